package com.marshalchen.ultimaterecyclerview;

// Stand-in for com.marshalchen.ultimaterecyclerview (UltimateRecyclerView), not served by any registry here: only the members this app calls.

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.swipe.SwipeLayout;

public class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder {

    public SwipeLayout swipeLayout;
    public int position = -1;

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
        // the row's SwipeLayout has android:id="@id/recyclerview_swipe" (declared in the app's res/values/ids.xml)
        swipeLayout = itemView.findViewById(itemView.getResources()
                .getIdentifier("recyclerview_swipe", "id", itemView.getContext().getPackageName()));
    }
}
