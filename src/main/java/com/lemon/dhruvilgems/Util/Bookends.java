/*
 * Wraps a base RecyclerView adapter and appends footer views after its items. The base adapter's
 * change events are forwarded so positions stay aligned. Base positions map one to one. Each
 * footer gets its own view type counting up from Integer.MIN_VALUE, and onCreateViewHolder maps
 * that type back to the footer's view.
 */
package com.lemon.dhruvilgems.Util;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class Bookends<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer types are FOOTER_TYPE plus the footer's index. Base view types must stay outside that
     * range, or they would be taken for footers.
     */
    private static final int FOOTER_TYPE = Integer.MIN_VALUE;
    private final T mBase;
    private final ArrayList<View> mFooters = new ArrayList<View>();

    public Bookends(T base) {
        mBase = base;
        // Footers sit after every base item, so base positions are forwarded without any shift.
        mBase.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    /**
     * Neither adding nor removing a footer notifies the RecyclerView, so the caller must notify
     * after changing footers.
     */
    public void addFooter(View view) {
        mFooters.add(view);
    }

    public void removeFooter(View view) {
        mFooters.remove(view);
    }

    @Override
    public int getItemCount() {
        return mBase.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        int baseCount = mBase.getItemCount();
        // Example: with 5 base items and 2 footers, positions 5 and 6 get types MIN_VALUE and
        // MIN_VALUE + 1.
        return position < baseCount ? mBase.getItemViewType(position) : FOOTER_TYPE + position - baseCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + mFooters.size()) {
            // ViewHolder is abstract, so the footer's view is wrapped in an empty anonymous
            // subclass.
            return new RecyclerView.ViewHolder(mFooters.get(viewType - FOOTER_TYPE)) {
            };
        }
        return mBase.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // a footer's holder is told by its view: the base count may have grown since its type was asked
        if (!mFooters.contains(holder.itemView)) {
            mBase.onBindViewHolder(holder, position);
        }
    }
}
