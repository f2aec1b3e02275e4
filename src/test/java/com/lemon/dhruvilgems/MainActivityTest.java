/*
 * Exercises MainActivity as customer1 against the stub server. It presses tiles and drawer
 * entries, then checks which fragment fills nav_contentframe and what the action bar title reads.
 * shown and drawer idle the main looper after each action, because fragment transactions and task
 * results are posted to it. The currency test fetches the dollar rate first so the INR view has a
 * rate to apply.
 */
package com.lemon.dhruvilgems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.AsynkTask.GetDollarPrice;
import com.lemon.dhruvilgems.UserInterface.CartFragment;
import com.lemon.dhruvilgems.UserInterface.DiamondFragment;
import com.lemon.dhruvilgems.UserInterface.LogInActivity;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

/** The main screen of a logged-in customer: dashboard tiles, drawer entries, log-out, the USD/INR switch and the stone of the day. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        TestApp.logIn("customer1", false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        TestApp.idle();
        // Returns whichever fragment the last transaction left in the content frame.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_contentframe);
    }

    private void drawer(int position) {
        ListView drawerList = main.findViewById(R.id.drawerList);
        // Simulates the ListView click with no view, passing the position as the id as well.
        drawerList.performItemClick(null, position, position);
        TestApp.idle();
    }

    @Test
    public void tileOpensItsDiamondList() {
        main.findViewById(R.id.ll_Four).performClick();
        assertTrue(shown().getArguments().getBoolean("isExclusive"));
        assertEquals("Exclusive Diamonds", main.getSupportActionBar().getTitle());
    }

    @Test
    public void drawerEntryOpensItsScreen() {
        drawer(1);
        // Opens two screens in turn; back is then expected to return to the dashboard, not to the
        // first of the two.
        drawer(3);
        assertTrue(shown() instanceof CartFragment);
        assertEquals("Cart", main.getSupportActionBar().getTitle());
        main.onBackPressed();
        assertEquals("Dashboard", main.getSupportActionBar().getTitle());
    }

    @Test
    public void logOutGoesBackToLogIn() {
        drawer(12);
        assertFalse(UserDataPreferences.isLogin(main));
        assertEquals(LogInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Log-out also finishes the main screen, so back cannot return to it.
        assertTrue(main.isFinishing());
    }

    /** Selects the first stone of the diamond list and returns its price per carat. */
    private String pricePerCarat() throws Exception {
        RecyclerView list = main.findViewById(R.id.diamondRecyclerView);
        // Rows load asynchronously, so the click waits until a row exists.
        TestApp.until(() -> list.findViewById(R.id.layoutRow) != null);
        list.findViewById(R.id.layoutRow).performClick();
        TestApp.idle();
        return ((TextView) main.findViewById(R.id.txtPricePerCarat)).getText().toString();
    }

    @Test
    public void inrPricesAreDollarPricesTimesTheRate() throws Exception {
        // Runs the rate task to completion first. The stub server answers with 83.25, the factor
        // used below.
        new GetDollarPrice(main).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get(20, TimeUnit.SECONDS);
        drawer(1);
        assertTrue(shown() instanceof DiamondFragment);
        BigDecimal usd = new BigDecimal(pricePerCarat());
        // Entry 11 switches the currency while the diamond list stays open, as the title check
        // below confirms.
        drawer(11);
        // Example: a USD price of 1000.00 times 83.25 is 83250.0000, which scales half-up to
        // 83250.00.
        assertEquals(usd.multiply(new BigDecimal("83.25")).setScale(2, BigDecimal.ROUND_HALF_UP).toString(), pricePerCarat());
        assertEquals("Diamonds", main.getSupportActionBar().getTitle());
    }

    @Test
    public void stoneOfTheDayShowsOnceADay() throws Exception {
        assertNull(ShadowDialog.getLatestDialog()); // logIn stamped today
        main.getSharedPreferences("KgDaily", 0).edit().clear().commit(); // no stamp: not yet shown today
        // A second activity is built so that its start-up check finds no stamp and shows the
        // dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Stock Id : DG1016")); // the unsold stone with the largest discount
    }
}
