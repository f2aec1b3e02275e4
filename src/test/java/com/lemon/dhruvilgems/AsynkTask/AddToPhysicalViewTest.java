/*
 * Logs customer1 into the app backed by the stub server and opens the diamond list. It
 * long-presses the first row, enters a remark in the dialog that appears, and submits it. It then
 * waits for the confirmation toast and checks both the toast text and the remark the stub server
 * recorded.
 */
package com.lemon.dhruvilgems.AsynkTask;

import static com.lemon.dhruvilgems.TestApp.until;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.TestApp;
import com.lemon.dhruvilgems.UserInterface.DiamondFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A physical view asked for with a long press on a row of the list, and the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class AddToPhysicalViewTest {

    @Test
    public void longPressOnARowAsksForAPhysicalView() throws Exception {
        TestApp.server();
        TestApp.logIn("customer1", false);
        MainActivity main = TestApp.main(new DiamondFragment());
        RecyclerView recycler = main.findViewById(R.id.diamondRecyclerView);
        // Rows load asynchronously, so the test waits until the first child has its row layout
        // before pressing it.
        until(() -> recycler.getChildCount() > 0 && recycler.getChildAt(0).findViewById(R.id.layoutRow) != null);
        recycler.getChildAt(0).findViewById(R.id.layoutRow).performLongClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.etRemark)).setText("Tuesday & Wednesday at the Mumbai office");
        // The remark contains an ampersand, so the server-side check below shows the text arrives
        // unchanged.
        remark.findViewById(R.id.btnRemarkAdd).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your request for a physical view of 1 stone(s) has been sent.", ShadowToast.getTextOfLatestToast());
        // views() returns the requests the stub server recorded; the first one must hold the
        // remark exactly as typed.
        assertEquals("Tuesday & Wednesday at the Mumbai office", StubServer.views().get(0).getString("remark"));
    }
}
