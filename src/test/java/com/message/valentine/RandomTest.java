/*
 * Robolectric tests of the random screen reached through the bottom bar: a ViewPager over every
 * item, plus Fav, Copy and Share buttons acting on the page in view. Each test starts a new
 * MainActivity and opens the random fragment first. Favourite toggling is checked through the
 * button icon, the toast text, the database and the favourites screen, and also that no database
 * connection stays open after a toggle.
 */
package com.message.valentine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDebug;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.message.valentine.activity.MainActivity;
import com.message.valentine.data.DatabaseHelper;
import com.message.valentine.model.Item;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RandomTest {
    private MainActivity activity;
    private View random;
    private ViewPager pager;

    @Before
    public void openRandom() {
        activity = AppTest.start();
        random = AppTest.open(activity, R.id.random);
        pager = random.findViewById(R.id.viewPager);
    }

    /** The text of the page in view, as the pager's adapter draws it. */
    private String shown() {
        // Rendering into a throwaway FrameLayout gives the current page's text without touching
        // the pager's own children.
        return ((TextView) pager.getAdapter().instantiateItem(new FrameLayout(activity), pager.getCurrentItem()))
                .getText().toString();
    }

    private int favIcon() {
        // getCreatedFromResId tells which drawable resource the icon was last set from.
        return shadowOf(((ImageView) random.findViewById(R.id.Fav)).getDrawable()).getCreatedFromResId();
    }

    private List<String> favorites() {
        List<String> texts = new ArrayList<>();
        // Reads favourites straight from a new helper, apart from any fragment.
        for (Item item : new DatabaseHelper(activity).getFavorite()) {
            texts.add(item.getItem());
        }
        return texts;
    }

    @Test
    public void pagerShowsEveryItemOnePageEach() {
        // 9 is the total number of items in the bundled database.
        assertEquals(9, pager.getAdapter().getCount());
        List<String> all = new ArrayList<>();
        for (Item item : new DatabaseHelper(activity).getRandomItems(100)) {
            all.add(item.getItem());
        }
        // The order is random, so only membership of the shown text is checked.
        assertTrue(all.contains(shown()));
        // Nothing is marked at the start, so the icon is the outline.
        assertEquals(R.drawable.ic_fav_outline, favIcon());
    }

    @Test
    public void favButtonTogglesTheShownItem() {
        String text = shown();
        View fav = random.findViewById(R.id.Fav);
        fav.performClick();
        assertEquals(R.drawable.ic_fav_solid, favIcon());
        assertEquals(activity.getString(R.string.addFav), ShadowToast.getTextOfLatestToast());
        // An empty dbStats list means no SQLite connection remains open after the toggle.
        assertTrue("the database is left open", SQLiteDebug.getDatabaseInfo().dbStats.isEmpty());
        assertEquals(Collections.singletonList(text), favorites());

        // Changing page must refresh the icon to the new item's state, then back again.
        pager.setCurrentItem(1);
        assertEquals(R.drawable.ic_fav_outline, favIcon());
        pager.setCurrentItem(0);
        assertEquals(R.drawable.ic_fav_solid, favIcon());

        // A second tap unmarks the item, swapping the icon, toast and database row back.
        fav.performClick();
        assertEquals(R.drawable.ic_fav_outline, favIcon());
        assertEquals(activity.getString(R.string.removeFav), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), favorites());

        // A third tap marks it again, and the favourites tab must list it.
        fav.performClick();
        assertEquals(Collections.singletonList(text),
                AppTest.texts(AppTest.open(activity, R.id.favorites).findViewById(R.id.List)));
    }

    @Test
    public void copyPutsTheShownTextOnTheClipboard() {
        pager.setCurrentItem(2);
        random.findViewById(R.id.Copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copy shows a fixed "Copied" toast, not a resource string.
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheShownText() {
        pager.setCurrentItem(1);
        random.findViewById(R.id.Share).performClick();
        // Share wraps the send intent in a chooser, so the started intent is ACTION_CHOOSER
        // carrying the send intent as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(shown(), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
