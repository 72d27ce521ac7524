/*
 * Pages through up to 100 randomly chosen items and lets the user favourite, copy or share the one
 * on screen. data holds the items in the pager's order, so viewPager.getCurrentItem() indexes it
 * for every button. The favourite button's icon mirrors the current item's flag: CheckFav sets it
 * at start and again after each page change's ad closes. setFav flips the flag in the database and
 * in data together. Copy and every page change go through AdsManager.showNext first; share does
 * not.
 */
package com.message.valentine.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.message.valentine.R;
import com.message.valentine.adapter.RandomAdapter;
import com.message.valentine.data.DatabaseHelper;
import com.message.valentine.model.Item;
import com.message.valentine.utils.AdsManager;
import com.message.valentine.utils.sFunction;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.List;

public class FragmentRandom extends Fragment {
    private RandomAdapter mAdapter;
    private View view;
    private List<Item> data;
    private DatabaseHelper db;
    private FloatingActionButton Fav;
    private ViewPager viewPager;
    private ImageView Copy;
    private ImageView Share;

    public FragmentRandom() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_random, container, false);
        db = new DatabaseHelper(getContext());
        db.openDataBase();
        Fav = view.findViewById(R.id.Fav);
        Copy = view.findViewById(R.id.Copy);
        Share = view.findViewById(R.id.Share);
        viewPager = view.findViewById(R.id.viewPager);

        // Draws a new random sample each time the view is created; if there are fewer than 100
        // rows, all of them are returned.
        data = db.getRandomItems(100);
        mAdapter = new RandomAdapter(getContext(), data);
        viewPager.setAdapter(mAdapter);

        // Expects data to hold at least one item, because CheckFav reads index 0 before any page
        // has been selected.
        CheckFav();

        EditPgView();

        Fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFav();
            }
        });
        Copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsManager.showNext(requireActivity(), new AdsManager.AdCloseListener() {
                    @Override
                    public void AdClosed() {
                        // The current page is read when the ad closes, not when the button was
                        // tapped.
                        sFunction.Copy(getContext(), data.get(viewPager.getCurrentItem()).getItem());
                        TastyToast.makeText(getActivity(), "Copied", 1, 1);
                    }
                });
            }
        });
        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sFunction.Share(getContext(), data.get(viewPager.getCurrentItem()).getItem());
            }
        });
        return view;
    }

    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    private void CheckFav() {
        // matches tests the whole string against a regex, so only exactly "0" or "1" changes the
        // icon; any other value leaves the icon unchanged.
        if (data.get(viewPager.getCurrentItem()).getFav().matches("0")) {
            Fav.setImageResource(R.drawable.ic_fav_outline);
        } else if (data.get(viewPager.getCurrentItem()).getFav().matches("1")) {
            Fav.setImageResource(R.drawable.ic_fav_solid);
        }
    }

    private void setFav() {
        db = new DatabaseHelper(getContext());
        if (data.get(viewPager.getCurrentItem()).getFav().matches("0")) {
            Fav.setImageResource(R.drawable.ic_fav_solid);
            // The database row and the in-memory Item are updated together, so a later CheckFav,
            // which reads only data, shows the new state without querying again.
            db.UpdateFav(1, data.get(viewPager.getCurrentItem()).getId());
            data.get(viewPager.getCurrentItem()).setFav("1");
            TastyToast.makeText(getContext(), getContext().getResources().getString(R.string.addFav),
                    1, 1);

        } else if (data.get(viewPager.getCurrentItem()).getFav().matches("1")) {
            Fav.setImageResource(R.drawable.ic_fav_outline);
            db.UpdateFav(0, data.get(viewPager.getCurrentItem()).getId());
            data.get(viewPager.getCurrentItem()).setFav("0");
            TastyToast.makeText(getContext(), getContext().getResources().getString(R.string.removeFav),
                    1, 3);
        }
    }

    private void EditPgView() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The icon is refreshed only once the ad callback fires; until then it still shows
                // the previous page's flag.
                AdsManager.showNext(requireActivity(), new AdsManager.AdCloseListener() {
                    @Override
                    public void AdClosed() {
                        CheckFav();
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Leaves a 100-pixel gap between neighbouring pages.
        viewPager.setPageMargin(100);
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                int pageWidth = viewPager.getMeasuredWidth() -
                        viewPager.getPaddingLeft() - viewPager.getPaddingRight();
                int pageHeight = viewPager.getHeight();
                int paddingLeft = viewPager.getPaddingLeft();
                // The offset is computed in page widths from the page's layout position relative
                // to the scroll, not from the position argument. It is 0 for the centred page and
                // -1 or 1 for its neighbours.
                float transformPos = (float) (view.getLeft() -
                        (viewPager.getScrollX() + paddingLeft)) / pageWidth;
                // Alpha is 0.8 + ||p| - 1|, where p is the offset. That gives 1.8 at p = 0, 1.3 at
                // p = ±0.5, 0.8 at p = ±1, and it rises again beyond that, reaching 1.8 at p = 2.
                float alpha = 0.8f + Math.abs(Math.abs(transformPos) - 1);
                view.setAlpha(alpha);
                // This is integer division: a pager 1200 pixels tall gives -12, so the centred
                // page is lifted 12 pixels and a page at p = 0.5 is lifted 6.
                final int translationY = -pageHeight / 100;
                // Pages more than one width away are squashed to 70% height with no lift; pages
                // within one width keep their full height.
                if (transformPos < -1) {
                    view.setScaleY(0.7f);
                    view.setTranslationY(0);
                } else if (transformPos <= 1) {
                    view.setScaleY(1.0f);
                    view.setTranslationY(translationY * (1 - Math.abs(transformPos)));
                } else {
                    view.setTranslationY(0);
                    view.setScaleY(0.7f);
                }
            }
        });
    }
}
