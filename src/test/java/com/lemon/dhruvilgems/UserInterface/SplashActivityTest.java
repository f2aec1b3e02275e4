/*
 * Tests where the launcher screen hands the user on. The stub server is started once for the
 * class. next builds SplashActivity, runs the main looper on for 600 ms and returns the intent the
 * screen started. Each test sets the log-in state or fingerprint preference before calling next.
 */
package com.lemon.dhruvilgems.UserInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lemon.dhruvilgems.FingerprintActivity;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.TestApp;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/** The launcher screen fills the caches from the server and hands a new user on to the log-in screen, a logged-in one to the main
 * screen, or to the fingerprint sensor when fingerprint log-in is on. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    private static Intent next() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The hand-on is posted with a delay; moving the main looper 600 ms ahead lets it run, so
        // it must start its activity within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void newUserGoesOnToLogIn() {
        Intent next = next();
        assertEquals(LogInActivity.class.getName(), next.getComponent().getClassName());
        // The log-in screen is built from the handed-on intent to check that it can start from it.
        Robolectric.buildActivity(LogInActivity.class, next).setup();
    }

    @Test
    public void loggedInUserGoesToTheMainScreen() throws Exception {
        TestApp.logIn("customer1", false);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void fingerprintLogInGoesToTheSensor() throws Exception {
        TestApp.logIn("customer1", false);
        // With this preference on, a logged-in user is sent to FingerprintActivity and not to the
        // main screen.
        UserDataPreferences.saveLoginFingerPrint(TestApp.context(), true);
        assertEquals(FingerprintActivity.class.getName(), next().getComponent().getClassName());
    }
}
