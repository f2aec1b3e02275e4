/*
 * Three rows are selected on the diamond list and its bottom-bar button backLin4 is tapped. The
 * comparison screen is built from the intent the list's activity started. columns reads the stock
 * id of every column by scrolling each one into view. A drag is replayed through the touch-helper
 * callback, then columns are deleted until only two remain.
 */
package com.lemon.dhruvilgems.UserInterface;

import static com.lemon.dhruvilgems.UserInterface.CartFragmentTest.onList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.Adapter.DiamondCompareListAdapter;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.TestApp;
import com.lemon.dhruvilgems.helper.SimpleItemTouchHelperCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Compare: stones selected on the diamond list side by side, reordered by a drag, deleted down to two. */
@RunWith(RobolectricTestRunner.class)
public class DiamondCompareActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        TestApp.logIn("customer1", false);
    }

    /**
     * RecyclerView only binds positions near the view, so each is scrolled to before its holder is
     * read; scrolling back to 0 lets callers find the holder at position 0.
     */
    static String columns(RecyclerView list) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestApp.idle();
            ids.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtCmpStockId)).getText()).append(" ");
        }
        list.scrollToPosition(0);
        TestApp.idle();
        return ids.toString().trim();
    }

    @Test
    public void threeStonesAreComparedReorderedAndDeletedDownToTwo() throws Exception {
        Intent intent = shadowOf(onList(R.id.backLin4, 0, 1, 2).getActivity()).getNextStartedActivity();
        DiamondCompareActivity compare = Robolectric.buildActivity(DiamondCompareActivity.class, intent).setup().get();
        RecyclerView list = compare.findViewById(R.id.list);
        // The columns follow the order in which rows 0, 1 and 2 were selected.
        assertEquals("1 2 3", columns(list));

        // a drag as ItemTouchHelper runs it: pick the first column up, move it over the second, drop it
        SimpleItemTouchHelperCallback drag = new SimpleItemTouchHelperCallback((DiamondCompareListAdapter) list.getAdapter());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0), second = list.findViewHolderForAdapterPosition(1);
        drag.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(list, first, second);
        drag.clearView(list, first);
        TestApp.idle();
        // The drop swaps the first two columns.
        assertEquals("2 1 3", columns(list));

        // Deleting the column at position 0 removes stone 2, leaving "1 3".
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgCmpDelete).performClick();
        TestApp.idle();
        assertEquals("1 3", columns(list));
        // With two columns left, a further delete is refused: the columns stay and an alert
        // explains why.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgCmpDelete).performClick();
        TestApp.idle();
        assertEquals("1 3", columns(list));
        assertEquals("Cannot compare single item", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
