/*
 * Callbacks an adapter implements to move or remove items by position.
 */
package com.lemon.dhruvilgems.helper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
