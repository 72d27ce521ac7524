/*
 * Supplies the app's content from a prebuilt SQLite database that ships in the assets folder. The
 * asset is copied into the app's databases directory, and the helper then queries it for
 * categories, items, favourites and random picks. openDataBase must run before the first query on
 * a fresh install, because onCreate creates no tables. Each query method opens the database with
 * getWritableDatabase, maps rows to Category or Item by column position, then closes both the
 * cursor and the database. The favourite flag is stored as the text "0" or "1": UpdateFav writes
 * it and getFavorite filters on it.
 */
package com.message.valentine.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.message.valentine.model.Category;
import com.message.valentine.model.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "data.db";
    private static final String DB_PATH_SUFFIX = "/databases/";
    /**
     * Static, so every instance shares the context given to the most recently built helper; the
     * copy routine and getDatabasePath both read it.
     */
    private static Context myContext;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        DatabaseHelper.myContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // database is already created in the assets folder, no need to do anything here
    }

    /**
     * Streams the bundled asset over the database file, replacing any file already there.
     * openDataBase calls it only when the file is absent; onUpgrade calls it every time.
     */
    public void CopyDataBaseFromAsset() throws IOException {
        // Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
        String outFileName = getDatabasePath();
        // Only the final databases directory is created, one level deep, inside the app's data
        // directory; FileOutputStream cannot create a file whose parent directory is missing.
        File f = new File(myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        if (!f.exists())
            f.mkdir();
        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        // transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop. For example, a 2500-byte
        // asset is written as 1024, 1024 and then 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Builds dataDir + "/databases/" + "data.db", the file the asset copy writes to.
     */
    private static String getDatabasePath() {
        return myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DATABASE_NAME;
    }

    /**
     * Opens no connection itself; it only makes sure the database file exists by copying the asset
     * on first use. A failed copy is rethrown as an unchecked RuntimeException, so callers need no
     * try block.
     */
    public void openDataBase() throws SQLException {
        File database = myContext.getDatabasePath(DATABASE_NAME);
        if (!database.exists()) {
            try {
                CopyDataBaseFromAsset();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs when DATABASE_VERSION is higher than the stored version. The file is overwritten
        // from the asset, so favourite flags the user set revert to the asset's values. A copy
        // failure is only printed, and the upgrade is still logged as done.
        Log.w(DatabaseHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        try {
            CopyDataBaseFromAsset();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.w(DatabaseHelper.class.getName(), "Data base is upgraded  ");
    }

    public List<Category> getCategory() {
        List<Category> data = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Casting _id to REAL sorts the ids numerically. Ids "2" and "10" therefore come out as 2
        // then 10, whereas text ordering would put "10" first.
        String query = "SELECT * FROM Category ORDER BY cast(_id as REAL) ASC";
        Cursor cursor = db.rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Category item = new Category();
                    // Columns are read by position: 0 is the id, 1 the name and 2 the image.
                    // Reordering the table's columns would shift these values without any error.
                    item.setId(cursor.getString(0));
                    item.setName(cursor.getString(1));
                    item.setImg(cursor.getString(2));
                    data.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            // Closing the database here means the next query on this helper opens a new connection
            // through getWritableDatabase.
            cursor.close();
            db.close();
        }
        return data;
    }

    public List<Item> getItemBy(String id) {
        List<Item> data = new ArrayList<>();
        String order = "ORDER BY cast(_id as REAL) ASC";
        String query = "SELECT * FROM Itemes where id_cat = ? " + order;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(id)});
        try {
            if (cursor.moveToFirst()) {
                do {
                    Item item = new Item();
                    // Column 1 is not read; columns 2, 3 and 4 fill the category name, the text
                    // and the favourite flag.
                    item.setId(cursor.getString(0));
                    item.setCatName(cursor.getString(2));
                    item.setItem(cursor.getString(3));
                    item.setFav(cursor.getString(4));
                    data.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return data;
    }

    /**
     * Runs the same query and row mapping as getItemBy.
     */
    public List<Item> getItemDetails(String id) {
        List<Item> data = new ArrayList<>();
        String order = " ORDER BY cast(_id as REAL) ASC";
        String query = "SELECT * FROM Itemes where id_cat = ? " + order;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(id)});
        try {
            if (cursor.moveToFirst()) {
                do {
                    Item item = new Item();
                    item.setId(cursor.getString(0));
                    item.setCatName(cursor.getString(2));
                    item.setItem(cursor.getString(3));
                    item.setFav(cursor.getString(4));
                    data.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return data;
    }

    public List<Item> getRandomItems(int count) {
        List<Item> data = new ArrayList<>();
        // count is concatenated straight into LIMIT. A count of 0 gives an empty list, and in
        // SQLite a negative limit means no limit. Each call draws a fresh random order.
        String query = "SELECT * FROM Itemes ORDER BY RANDOM() LIMIT " + count;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Item item = new Item();
                    item.setId(cursor.getString(0));
                    item.setCatName(cursor.getString(2));
                    item.setItem(cursor.getString(3));
                    item.setFav(cursor.getString(4));
                    data.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return data;
    }

    public List<Item> getItemSearch(String id, String text) {
        List<Item> data = new ArrayList<>();
        String order = "ORDER BY cast(_id as REAL) ASC";
        String query = "SELECT * FROM Itemes where id_cat = ? AND item LIKE ? " + order;
        SQLiteDatabase db = this.getWritableDatabase();
        // Appending % makes LIKE a prefix match, so "lo" matches "Love you", and SQLite's LIKE
        // ignores ASCII case by default. A % or _ inside text also acts as a wildcard.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(id), text + "%"});
        try {
            if (cursor.moveToFirst()) {
                do {
                    Item item = new Item();
                    item.setId(cursor.getString(0));
                    item.setCatName(cursor.getString(2));
                    item.setItem(cursor.getString(3));
                    item.setFav(cursor.getString(4));
                    data.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return data;
    }

    public List<Item> getFavorite() {
        List<Item> data = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Highest id comes first, the reverse of the other queries. fav is compared with the text
        // '1', which is what UpdateFav writes.
        String query = "SELECT * FROM Itemes where fav = '1' ORDER BY cast(_id as REAL) DESC";
        Cursor cursor = db.rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Item item = new Item();
                    item.setId(cursor.getString(0));
                    item.setCatName(cursor.getString(2));
                    item.setItem(cursor.getString(3));
                    item.setFav(cursor.getString(4));
                    data.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return data;
    }

    public void UpdateFav(int fav, String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Both values are bound as text, so fav is stored as "0" or "1", the form getFavorite and
        // the fragments compare against.
        db.execSQL("UPDATE Itemes SET fav  = ? WHERE _id = ?",
                new Object[]{String.valueOf(fav), String.valueOf(id)});
        db.close();
    }

    public Cursor getItemNotify() {
        // Returns an open cursor over every item in random order. The caller owns the cursor, and
        // the database is left open so the cursor can still be read.
        String query = "SELECT * FROM Itemes ORDER BY RANDOM()";
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery(query, null);
    }
}
