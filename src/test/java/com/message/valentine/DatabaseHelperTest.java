/*
 * Robolectric tests of DatabaseHelper against the bundled database content, with a fresh helper
 * opened before each test. They cover favourites surviving another openDataBase call and being
 * cleared by onUpgrade, the search, by-category, details and random queries, and the cursor
 * getItemNotify returns.
 */
package com.message.valentine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;

import com.message.valentine.data.DatabaseHelper;
import com.message.valentine.model.Item;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private DatabaseHelper db;

    @Before
    public void open() {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.openDataBase();
    }

    /**
     * Reduces items to their ids so results compare as plain lists.
     */
    private static List<String> ids(List<Item> items) {
        List<String> ids = new ArrayList<>();
        for (Item item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void favouritesSurviveOpenDataBaseAndOnUpgradeResetsThem() {
        db.UpdateFav(1, "4");
        // A second helper opening the same database must keep the mark already written.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).openDataBase();
        assertEquals(Arrays.asList("4"), ids(db.getFavorite()));

        // onUpgrade works with a null database argument here; afterwards no item is marked.
        db.onUpgrade(null, 1, 2);
        assertEquals(Arrays.asList(), ids(db.getFavorite()));
    }

    @Test
    public void itemQueries() {
        // Search is limited to the given category: the same word yields ids 1 and 2 in category 1
        // but only 4 in category 2.
        assertEquals(Arrays.asList("1", "2"), ids(db.getItemSearch("1", "you")));
        assertEquals(Arrays.asList("4"), ids(db.getItemSearch("2", "you")));
        assertEquals(ids(db.getItemBy("3")), ids(db.getItemDetails("3")));
        assertEquals(Arrays.asList("7", "8", "9"), ids(db.getItemBy("3")));
        assertEquals(3, db.getRandomItems(3).size());
        // Asking for more random items than exist returns all 9 rows, not 100.
        assertEquals(9, db.getRandomItems(100).size());
    }

    @Test
    public void getItemNotifyLeavesAnOpenCursorOverEveryItem() {
        // The returned cursor is left open, so the caller owns it and must close it.
        Cursor cursor = db.getItemNotify();
        assertFalse(cursor.isClosed());
        assertEquals(9, cursor.getCount());
    }
}
