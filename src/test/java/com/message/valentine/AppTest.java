/*
 * Robolectric tests driving the app through MainActivity: they start it, tap bottom bar items, lay
 * out lists so their rows exist, and read the shown texts. They check that categories appear in id
 * order, that a tapped category launches the items screen with its id and name, that marked
 * favourites appear with the latest mark first, and that every fragment's isInternetAvailable
 * follows the active network. They rely on the bundled database content, for example category 2
 * being Romantic with three items.
 */
package com.message.valentine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.message.valentine.activity.ActivtyItems;
import com.message.valentine.activity.MainActivity;
import com.message.valentine.data.DatabaseHelper;
import com.message.valentine.fragment.FragmentCategory;
import com.message.valentine.fragment.FragmentFavorites;
import com.message.valentine.fragment.FragmentRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static MainActivity start() {
        // setup runs the lifecycle through resume and makes the activity visible, so the first
        // fragment's views can be found at once.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a bottom bar item and returns the view of the fragment it shows. */
    static View open(MainActivity activity, int navigationItem) {
        activity.findViewById(navigationItem).performClick();
        // The listener's replace is committed later on the main looper; idling the looper runs it
        // before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** The rows' texts, once the list is laid out on a 1000 px square. */
    static List<String> texts(RecyclerView list) {
        // Fixing an exact size lets the RecyclerView create and bind its rows; before measure and
        // layout it has no children.
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1000, 1000);
        List<String> texts = new ArrayList<>();
        // Only rows that fit in the 1000 px square are laid out, so the result lists visible rows
        // from the top, in adapter order.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void startShowsCategoriesInIdOrder() {
        MainActivity activity = start();
        assertEquals(Arrays.asList("Love", "Romantic", "Friendship"),
                texts(activity.findViewById(R.id.Category)));
    }

    @Test
    public void tappedCategoryOpensItsItems() {
        MainActivity activity = start();
        RecyclerView categories = activity.findViewById(R.id.Category);
        // Laying out creates the rows; without it getChildAt(1) would be null.
        texts(categories);
        // Row 1 is the second category, Romantic, whose id is 2.
        categories.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivtyItems.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("CategoryID"));
        assertEquals("Romantic", intent.getStringExtra("CategoryName"));

        // The items screen is built from the captured intent itself, so its extras drive both the
        // title and the query.
        ActivtyItems items = Robolectric.buildActivity(ActivtyItems.class, intent).setup().get();
        assertEquals("Romantic", items.getTitle().toString());
        // ActivtyItems sets the list as its content view, so it is the only child of
        // android.R.id.content.
        assertEquals(Arrays.asList("You and me, always.", "Dinner for two tonight?", "My heart beats for you."),
                texts((RecyclerView) ((ViewGroup) items.findViewById(android.R.id.content)).getChildAt(0)));
    }

    @Test
    public void favoritesListMarkedItemsNewestFirst() {
        MainActivity activity = start();
        View favorites = open(activity, R.id.favorites);
        // On a fresh database nothing is marked, so the empty message shows.
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.noResult).getVisibility());

        DatabaseHelper db = new DatabaseHelper(activity);
        // Item 2 is marked before item 5, and the list below shows item 5's text first.
        db.UpdateFav(1, "2");
        db.UpdateFav(1, "5");
        // Leaving and coming back builds a new FragmentFavorites, which reads the two marks from
        // the database.
        open(activity, R.id.categories);
        favorites = open(activity, R.id.favorites);
        assertEquals(Arrays.asList("Dinner for two tonight?", "You make my heart smile."),
                texts(favorites.findViewById(R.id.List)));
        assertEquals(View.GONE, favorites.findViewById(R.id.noResult).getVisibility());
    }

    @Test
    public void isInternetAvailableFollowsTheActiveNetwork() {
        MainActivity activity = start();
        FragmentCategory category = new FragmentCategory();
        FragmentRandom random = new FragmentRandom();
        FragmentFavorites favorites = new FragmentFavorites();
        // commitNow attaches the fragments at once, without views, so each has a context to ask
        // about the network.
        activity.getSupportFragmentManager().beginTransaction()
                .add(category, "c").add(random, "r").add(favorites, "f").commitNow();
        // Robolectric reports a connected active network by default.
        assertTrue(category.isInternetAvailable() && random.isInternetAvailable()
                && favorites.isInternetAvailable());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info every fragment must report no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(category.isInternetAvailable() || random.isInternetAvailable()
                || favorites.isInternetAvailable());
    }
}
