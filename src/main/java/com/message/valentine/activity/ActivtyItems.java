/*
 * Builds its whole screen in code, with no layout file: it opens the database, asks it for the
 * items of the category whose id came in the launching intent, and shows them through a FavAdapter
 * in a plain RecyclerView that becomes the content view.
 */
package com.message.valentine.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.message.valentine.R;
import com.message.valentine.adapter.FavAdapter;
import com.message.valentine.data.DatabaseHelper;

/**
 * The items of the category named by the extras "CategoryID" and "CategoryName".
 */
public class ActivtyItems extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("CategoryName"));
        DatabaseHelper db = new DatabaseHelper(this);
        // The helper is opened before the query below reads from it.
        db.openDataBase();
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new FavAdapter(this, R.layout.item_fav, db.getItemBy(getIntent().getStringExtra("CategoryID"))));
        setContentView(list);
    }
}
