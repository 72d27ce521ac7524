/*
 * Shows the category list and opens a category's items once an interstitial ad has closed.
 * onCreateView makes sure the bundled database file exists, reads all categories once into data,
 * and binds them to a one-column grid. The grid's adapter reports taps back through onClick. A tap
 * waits for AdsManager to report the ad closed, then starts ActivtyItems with the tapped
 * category's id and name as extras.
 */
package com.message.valentine.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.message.valentine.R;
import com.message.valentine.activity.ActivtyItems;
import com.message.valentine.adapter.CategoryAdapter;
import com.message.valentine.data.DatabaseHelper;
import com.message.valentine.model.Category;
import com.message.valentine.utils.AdsManager;
import com.message.valentine.utils.ItemClickListener;

import java.util.List;

public class FragmentCategory extends Fragment implements ItemClickListener {
    private CategoryAdapter mAdapter;
    private View view;
    private List<Category> data;
    private DatabaseHelper db;
    private RecyclerView categoryList;

    public FragmentCategory() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_category, container, false);
        db = new DatabaseHelper(getContext());
        // Must come before getCategory, so that on a first run the asset database is copied before
        // it is queried.
        db.openDataBase();
        data = db.getCategory();
        categoryList = view.findViewById(R.id.Category);
        categoryList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        categoryList.setHasFixedSize(true);
        categoryList.setNestedScrollingEnabled(false);
        // The adapter receives the same list held in data, so an adapter position is also an index
        // into data.
        mAdapter = new CategoryAdapter(getContext(), R.layout.item_category, data);
        categoryList.setAdapter(mAdapter);
        mAdapter.setClickListener(this);
        loadInter();
        CheckAds();
        return view;
    }

    @Override
    public void onClick(View v, final int position) {
        AdsManager.showNext(requireActivity(), new AdsManager.AdCloseListener() {
            @Override
            public void AdClosed() {
                Intent details = new Intent(getContext(), ActivtyItems.class);
                details.putExtra("CategoryID", data.get(position).getId());
                details.putExtra("CategoryName", data.get(position).getName());
                details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(details);
            }
        });
    }

    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network, getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    private void loadInter() {
        getActivity().getResources().getString(R.string.Admob_interstitial);
    }

    private void CheckAds() {
    }
}
