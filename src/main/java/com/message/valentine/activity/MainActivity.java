/*
 * Hosts one fragment at a time in R.id.container: the category list on a fresh start, then
 * whichever fragment the bottom bar item picks. Every pick builds a new fragment instance, so a
 * fragment's state is not kept when the user switches away and back.
 */
package com.message.valentine.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.message.valentine.R;
import com.message.valentine.fragment.FragmentCategory;
import com.message.valentine.fragment.FragmentFavorites;
import com.message.valentine.fragment.FragmentRandom;

/**
 * The launcher: shows FragmentCategory first; the bottom bar swaps in FragmentRandom and
 * FragmentFavorites.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                if (item.getItemId() == R.id.random) {
                    show(new FragmentRandom());
                } else if (item.getItemId() == R.id.favorites) {
                    show(new FragmentFavorites());
                } else {
                    show(new FragmentCategory());
                }
                // Returning true lets the bar mark the tapped item as selected.
                return true;
            }
        });
        // After recreation the fragment manager restores the previous fragment itself, so only a
        // first start adds one; adding here too would replace the restored fragment.
        if (savedInstanceState == null) {
            show(new FragmentCategory());
        }
    }

    private void show(Fragment fragment) {
        // replace removes whatever the container holds first; commit runs later on the main
        // thread, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
