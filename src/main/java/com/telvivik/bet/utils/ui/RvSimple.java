/*
 * Shows items of one type in a vertical RecyclerView that owns both its adapter and its data.
 * Every constructor builds the list and the adapter; a subclass supplies the row layout and a
 * holder factory, and its holder's bind receives each item with its position. Callers only append
 * data, through addData, which tells the adapter exactly which range is new.
 */
package com.telvivik.bet.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A vertical list of items of one layout; subclasses give the layout and the holder that binds
 * an item.
 */
public abstract class RvSimple<T, VH extends RvSimple.ViewHolder> extends RecyclerView {

    /**
     * Read by the inner adapter for its count and for binding; it only ever grows.
     */
    private List<T> items;

    public RvSimple(Context context) {
        super(context);
        init(context);
    }

    public RvSimple(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RvSimple(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor; the list must exist before setAdapter, because the adapter asks
     * for its size.
     */
    private void init(Context context) {
        items = new ArrayList<>();
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter());
    }

    protected abstract VH createViewHolder(View view);

    protected abstract int getItemLayoutRes();

    /**
     * Appends after the current items and announces only the new range, e.g. 3 items plus 2 notify
     * positions 3 and 4; an empty array notifies a range of length zero.
     */
    public void addData(T[] data) {
        int start = items.size();
        items.addAll(Arrays.asList(data));
        getAdapter().notifyItemRangeInserted(start, data.length);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing here; subclasses override it to fill their row, and they cast the Object
         * item to their own type.
         */
        public void bind(Object item, int position) {
        }
    }

    private class Adapter extends RecyclerView.Adapter<VH> {

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(), parent, false);
            return RvSimple.this.createViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            holder.bind(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
