/*
 * Callbacks a view holder implements to react when a gesture picks it up and releases it.
 */
package com.lemon.dhruvilgems.helper;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
