package com.marshalchen.ultimaterecyclerview;

// Stand-in for com.marshalchen.ultimaterecyclerview (UltimateRecyclerView), not served by any registry here: only the members this app calls.

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class SwipeableUltimateViewAdapter extends RecyclerView.Adapter<UltimateRecyclerviewViewHolder> {

    private final List<SwipeLayout> swipeLayouts = new ArrayList<>();

    public abstract UltimateRecyclerviewViewHolder getViewHolder(View view);

    public abstract UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract int getAdapterItemCount();

    public abstract long generateHeaderId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type reaches onCreateViewHolder(parent); the library builds its header and
        // footer holders itself.
        UltimateRecyclerviewViewHolder holder = onCreateViewHolder(parent);
        if (holder.swipeLayout != null) swipeLayouts.add(holder.swipeLayout);
        return holder;
    }

    @Override
    public void onBindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
        holder.position = position;
    }

    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout swipeLayout : swipeLayouts) {
            if (swipeLayout != layout) swipeLayout.close();
        }
    }
}
