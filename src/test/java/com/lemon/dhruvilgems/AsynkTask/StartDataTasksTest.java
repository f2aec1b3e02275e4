/*
 * Runs each start-up data task against the stub server and checks what it saved, as read back
 * through UserDataPreferences. The stub server starts once for the whole class. Each task runs on
 * the thread pool, and the main looper is idled afterwards so the task's completion callback runs
 * before any assertion.
 */
package com.lemon.dhruvilgems.AsynkTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The tasks SplashActivity starts, run as it runs them, against the stub server; then what the app reads back. */
@RunWith(RobolectricTestRunner.class)
public class StartDataTasksTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * get waits up to 20 seconds for the background work. onPostExecute, however, is posted to the
     * main looper, and Robolectric runs it only when the looper is idled.
     */
    private void run(AsyncTask<Void, Void, Void> task) throws Exception {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dollarRateIsSaved() throws Exception {
        run(new GetDollarPrice(context));
        assertEquals(83.25, UserDataPreferences.getDollarValue(context), 0);
    }

    @Test
    public void volumeDiscountBandsAreSaved() throws Exception {
        run(new GetVolumeDiscTask(context));
        // An amount of 120000 falls in a band with a 2.0 discount. For 45000, the alert's second
        // value is 50000.
        assertEquals(2.0, UserDataPreferences.getVolumeDiscount(context, 120000.0), 0);
        assertEquals(50000.0, UserDataPreferences.getVolumeDiscountAlert(context, 45000.0)[1], 0);
    }

    @Test
    public void discountsOfTheLoggedInCustomerAreSaved() throws Exception {
        // The user name is saved before the task runs; the two discount tests differ only in that
        // name.
        UserDataPreferences.saveUserName(context, "customer1");
        run(new GetDiscountTask(context));
        assertEquals(-1.0, UserDataPreferences.getCustomerDiscount(context), 0);
        assertEquals(-0.5, UserDataPreferences.getCashDiscount(context), 0);
    }

    @Test
    public void discountsOfAnUnknownUserAreRefusedAndNothingIsSaved() throws Exception {
        UserDataPreferences.saveUserName(context, "nobody");
        run(new GetDiscountTask(context));
        assertNull(UserDataPreferences.getDiscount(context));
    }
}
