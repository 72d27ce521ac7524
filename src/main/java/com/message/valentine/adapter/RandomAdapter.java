/*
 * Supplies a ViewPager with one page per Item, each a TextView inflated from item_random showing
 * the item text. The pager asks instantiateItem for pages as they come near the screen and
 * destroyItem when they leave; the page view itself is the key object both sides track.
 */
package com.message.valentine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.message.valentine.R;
import com.message.valentine.model.Item;

import java.util.List;

/**
 * One page per item, showing its text.
 */
public class RandomAdapter extends PagerAdapter {
    private final Context context;
    private final List<Item> data;

    public RandomAdapter(Context context, List<Item> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = (TextView) LayoutInflater.from(context).inflate(R.layout.item_random, container, false);
        page.setText(data.get(position).getItem());
        // PagerAdapter leaves adding the page to the adapter, so it is added here before being
        // returned.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
