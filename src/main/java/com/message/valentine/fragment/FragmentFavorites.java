/*
 * Lists the items flagged as favourites, highest id first, and shows a placeholder when there are
 * none. The list is read from the database once each time the view is created, so flags changed on
 * other screens show up only when this view is built again.
 */
package com.message.valentine.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.message.valentine.R;
import com.message.valentine.adapter.FavAdapter;
import com.message.valentine.data.DatabaseHelper;
import com.message.valentine.model.Item;

import java.util.List;

public class FragmentFavorites extends Fragment {
    private FavAdapter mAdapter;
    private View view;
    private List<Item> data;
    private DatabaseHelper db;
    private RecyclerView favoriteList;
    private LinearLayout noResult;

    public FragmentFavorites() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_favorites, container, false);
        db = new DatabaseHelper(getContext());
        // Makes sure the database file exists before getFavorite queries it.
        db.openDataBase();
        data = db.getFavorite();
        favoriteList = view.findViewById(R.id.List);
        favoriteList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        favoriteList.setHasFixedSize(true);
        favoriteList.setNestedScrollingEnabled(false);
        mAdapter = new FavAdapter(getContext(), R.layout.item_fav, data);
        favoriteList.setAdapter(mAdapter);
        noResult = view.findViewById(R.id.noResult);
        // Called only after noResult has been looked up, because validateItemCount uses it.
        validateItemCount();
        return view;
    }

    private void validateItemCount() {
        // An empty result shows the noResult layout; otherwise it is hidden. The list view is left
        // visible in both cases.
        if (data.isEmpty()) {
            noResult.setVisibility(View.VISIBLE);
        } else {
            noResult.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when there is no active network; otherwise reports whether it is connected or
     * connecting.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
