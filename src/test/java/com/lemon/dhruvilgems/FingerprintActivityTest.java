/*
 * Drives FingerprintActivity with Robolectric's fingerprint shadow acting as the sensor, and
 * checks which activity it starts. setUp builds the activity fully and extracts the shadow of its
 * FingerprintManager. Each test makes the sensor succeed or fail, then reads the class name of the
 * next started activity.
 */
package com.lemon.dhruvilgems;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.fingerprint.FingerprintManager;

import com.lemon.dhruvilgems.UserInterface.LogInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

/** Fingerprint log-in, with Robolectric's shadow as the sensor: a match opens the main screen, a failure the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintActivityTest {

    private FingerprintActivity fingerprint;
    private ShadowFingerprintManager sensor;

    @Before
    public void setUp() {
        fingerprint = Robolectric.buildActivity(FingerprintActivity.class).setup().get();
        // Shadow.extract returns the shadow behind the real system service, so the activity's own
        // authentication callback receives the faked results.
        sensor = Shadow.extract(fingerprint.getSystemService(FingerprintManager.class));
    }

    private String next() {
        // Idles the main looper so queued work, such as the activity start, runs before the
        // started activity is read.
        TestApp.idle();
        return shadowOf(fingerprint).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void matchOpensTheMainScreen() {
        sensor.authenticationSucceeds();
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void failureOpensLogIn() {
        sensor.authenticationFails();
        assertEquals(LogInActivity.class.getName(), next());
    }
}
