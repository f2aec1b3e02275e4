package com.lemon.dhruvilgems;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lemon.dhruvilgems.AsynkTask.GetDiscountTask;
import com.lemon.dhruvilgems.AsynkTask.GetParameterTask;
import com.lemon.dhruvilgems.AsynkTask.GetVolumeDiscTask;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** What the job tests share: the stub server from its seed, a user logged in as LogInActivity leaves one, the main screen, waiting for tasks. */
public final class TestApp {

    /** Starts the stub server once and puts its seeded state back; returns its api address. */
    public static String server() throws Exception {
        String api = StubServer.start();
        // Each test starts from the seed, so carts and purchases from earlier tests are not seen.
        StubServer.reset();
        return api;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The state LogInActivity and SplashActivity leave: user, log-in status, supplier flag, the server's parameters and discounts. */
    public static void logIn(String user, boolean supplier) throws Exception {
        Context c = context();
        UserDataPreferences.saveUserName(c, user);
        UserDataPreferences.saveLoginStatus(c, true);
        UserDataPreferences.saveIsSupplier(c, supplier);
        UserDataPreferences.saveKgTime(c);
        UserDataPreferences.saveFilterData(c);
        // Each get() blocks for up to 20 s, so the three tasks run in this order, one after
        // another. A task that takes longer fails the test with a TimeoutException.
        new GetParameterTask(c, false, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get(20, TimeUnit.SECONDS);
        new GetVolumeDiscTask(c).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get(20, TimeUnit.SECONDS);
        new GetDiscountTask(c).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get(20, TimeUnit.SECONDS);
        // Runs whatever the tasks posted to the main looper.
        idle();
    }

    /** MainActivity showing the given fragment in its container, as its drawer shows one. */
    public static MainActivity main(Fragment fragment) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow, so the fragment's view exists when this returns.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.nav_contentframe, fragment).commitNow();
        idle();
        return main;
    }

    public static void idle() {
        // Runs only what is already due on the main looper, not posts delayed to later.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's AsyncTasks run on background threads). */
    public static void until(Callable<Boolean> condition) throws Exception {
        // At most 400 rounds with 25 ms sleeps, about 10 s plus idle time, before the test fails.
        for (int i = 0; i < 400; i++) {
            idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        fail("timed out waiting for the app");
    }
}
