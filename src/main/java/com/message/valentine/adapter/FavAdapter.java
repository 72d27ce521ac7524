/*
 * Adapts a list of Item objects for a RecyclerView, one row per item, using the layout passed in;
 * that layout's root must be a TextView, since binding casts itemView to one and sets the item
 * text. Rows have no click handling.
 */
package com.message.valentine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.message.valentine.model.Item;

import java.util.List;

/**
 * One row per item, showing its text.
 */
public class FavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int layout;
    private final List<Item> data;

    public FavAdapter(Context context, int layout, List<Item> data) {
        this.context = context;
        this.layout = layout;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as the
        // holder; binding reads itemView directly.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getItem());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
