/*
 * Callback that starts a drag for a given view holder.
 */
package com.lemon.dhruvilgems.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
