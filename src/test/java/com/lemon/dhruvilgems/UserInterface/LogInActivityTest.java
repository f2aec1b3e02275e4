/*
 * Runs LogInActivity against the test server on a fresh activity built in setUp, filling both
 * fields and tapping log in through a private helper. Each test then checks the toast, the dialog,
 * the values stored in UserDataPreferences and the next started activity. A successful log-in
 * answers the fingerprint dialog with No before its stored values are checked.
 */
package com.lemon.dhruvilgems.UserInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.TestApp;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log-in against the server's authenticate: a seeded customer gets in; an empty field or a refusal says so and stays. */
@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {

    private LogInActivity logIn;
    private Context c;

    @Before
    public void setUp() throws Exception {
        // The server must be running before the activity is built and any log-in request goes out.
        TestApp.server();
        c = TestApp.context();
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked at once.
        logIn = Robolectric.buildActivity(LogInActivity.class).setup().get();
    }

    /**
     * Either value may be empty; the helper only fills the fields and taps log in, and leaves
     * waiting to the caller.
     */
    private void logIn(String user, String password) {
        ((EditText) logIn.findViewById(R.id.etUserName)).setText(user);
        ((EditText) logIn.findViewById(R.id.etPassword)).setText(password);
        logIn.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void customerLogsInToTheMainScreen() throws Exception {
        logIn("customer1", "pass1");
        // The log-in request is asynchronous, so the test polls until an appcompat AlertDialog is
        // the latest dialog.
        TestApp.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog); // "log in by fingerprint next time?"
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the work queued by the No button run before the stored values and the started
        // activity are checked.
        TestApp.idle();
        assertEquals("customer1", UserDataPreferences.getUserName(c));
        assertTrue(UserDataPreferences.isLogin(c));
        assertFalse(UserDataPreferences.getIsSupplier(c));
        assertNotNull(UserDataPreferences.getToken(c));
        assertTrue(UserDataPreferences.getUserInfo(c).contains("customer1"));
        // Answering No leaves fingerprint log-in off.
        assertFalse(UserDataPreferences.isLoginFingerPrint(c));
        assertEquals(MainActivity.class.getName(), shadowOf(logIn).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user name saved after the other log-in values keeps them. */
    @Test
    public void savingTheUserNameKeepsTheOtherLogInValues() {
        // The user name is saved last, so the test fails if saving it wipes the status or discount
        // saved before it.
        UserDataPreferences.saveLoginStatus(c, true);
        UserDataPreferences.saveDiscount(c, "[]");
        UserDataPreferences.saveUserName(c, "customer1");
        assertTrue(UserDataPreferences.isLogin(c));
        assertEquals("[]", UserDataPreferences.getDiscount(c));
    }

    @Test
    public void emptyPasswordSaysSoAndStays() {
        logIn("customer1", "");
        // A single idle is enough here; with no dialog and no started activity, the screen did not
        // get past the empty check.
        TestApp.idle();
        assertEquals("Please enter user name and password.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(logIn).getNextStartedActivity());
    }

    @Test
    public void refusedLogInSaysSoAndStays() throws Exception {
        logIn("customer1", "wrong");
        // The refusal comes back from the server asynchronously, so the test polls for the toast
        // before reading it.
        TestApp.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid user name or password.", ShadowToast.getTextOfLatestToast());
        assertFalse(UserDataPreferences.isLogin(c));
        assertNull(shadowOf(logIn).getNextStartedActivity());
    }
}
