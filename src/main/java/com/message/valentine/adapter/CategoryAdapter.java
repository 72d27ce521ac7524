/*
 * Feeds a RecyclerView from a list of Category objects: each row is inflated from the layout
 * passed in, whose root must be a TextView since binding casts to one, and shows the category
 * name. Each view holder catches taps on its row and forwards the view and row position to the
 * single listener given through setClickListener, which must be set before any row is tapped.
 */
package com.message.valentine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.message.valentine.model.Category;
import com.message.valentine.utils.ItemClickListener;

import java.util.List;

/**
 * One row per category, showing its name. A tap hands the row's position to the click listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private final Context context;
    private final int layout;
    private final List<Category> data;
    /**
     * Not final: it is null until setClickListener runs.
     */
    private ItemClickListener clickListener;

    public CategoryAdapter(Context context, int layout, List<Category> data) {
        this.context = context;
        this.layout = layout;
        this.data = data;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's params resolve.
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewHolder(View itemView) {
            super(itemView);
            // The holder registers itself once per inflated row, so a recycled row keeps its
            // listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at tap time, so it matches the current data; it can be
            // NO_POSITION (-1) while the list is being updated.
            clickListener.onClick(v, getAdapterPosition());
        }
    }
}
