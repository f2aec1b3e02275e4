/*
 * Logs customer1 in against the stub server before each test, opens the mail dialog for the first
 * stone, and fills and submits it twice. An address without an at sign must keep the dialog open
 * and show a toast. A valid address must close the dialog and reach the stub server as exactly one
 * mail naming that address and stone 1.
 */
package com.lemon.dhruvilgems.AsynkTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.TestApp;
import com.lemon.dhruvilgems.UserInterface.CartFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Mail: a stone selected on the diamond list mailed from the bottom bar's mail dialog; a bad address is refused. */
@RunWith(RobolectricTestRunner.class)
public class MailToOtherTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        TestApp.logIn("customer1", false);
    }

    /**
     * Fills every field, so the address is the only difference between the two sends. It then
     * clicks OK and idles the main looper.
     */
    private static void send(Dialog mail, String address) {
        ((EditText) mail.findViewById(R.id.etMailAddress)).setText(address);
        ((EditText) mail.findViewById(R.id.etMailSubject)).setText("Round 0.30");
        ((EditText) mail.findViewById(R.id.etMailMessage)).setText("For your client");
        mail.findViewById(R.id.btnMailOk).performClick();
        TestApp.idle();
    }

    @Test
    public void aBadAddressIsRefusedAGoodOneSent() throws Exception {
        // Passes the backLin6 button and row 0 to CartFragmentTest.onList, which the test relies
        // on to leave the mail dialog as the latest dialog.
        CartFragmentTest.onList(R.id.backLin6, 0);
        Dialog mail = ShadowDialog.getLatestDialog();

        send(mail, "buyer.example.com");
        assertEquals("Please enter valid Email Address.", ShadowToast.getTextOfLatestToast());
        assertTrue(mail.isShowing());

        send(mail, "buyer@example.com");
        // The send completes asynchronously, so the test waits for both the recorded mail and the
        // closed dialog before asserting.
        TestApp.until(() -> !StubServer.mails().isEmpty() && !mail.isShowing());
        assertEquals("Email successfully sent", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubServer.mails().size());
        assertEquals("buyer@example.com", StubServer.mails().get(0).getString("ToEmailId"));
        // StockIdList arrives as a string; with one stone selected it holds just 1.
        assertEquals("1", StubServer.mails().get(0).getString("StockIdList"));
    }
}
