/*
 * Tests for showing a stone's image and video from its detail screen. setUp runs GetStones for
 * DG1001 from MainActivity, waits until that starts an activity and builds DiamondDetailActivity
 * from that intent. open taps a button of the detail screen, checks that the intent targets
 * VideoImageDisplayActivity with the given title, and builds that activity. Each test checks that
 * the matching view is shown and the other one is gone.
 */
package com.lemon.dhruvilgems.UserInterface;

import static com.lemon.dhruvilgems.TestApp.idle;
import static com.lemon.dhruvilgems.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lemon.dhruvilgems.AsynkTask.GetStones;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** A stone's image and video from its detail (ParameterFragment) shown by VideoImageDisplayActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideoImageDisplayActivityTest {

    private DiamondDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        TestApp.logIn("customer1", false);
        MainActivity main = TestApp.main(new DiamondFragment());
        new GetStones(main, "DG1001").execute();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still gets it.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        detail = Robolectric.buildActivity(DiamondDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Pending work on the detail screen is run so its image and video buttons are set up
        // before a test taps them.
        idle();
    }

    /** Taps the detail's button and starts the activity it asks for. */
    private VideoImageDisplayActivity open(int button, String title) throws Exception {
        View view = detail.findViewById(button);
        // A hidden button fails the test here rather than being clicked.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoImageDisplayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        return Robolectric.buildActivity(VideoImageDisplayActivity.class, intent).setup().get();
    }

    @Test
    public void imageIsShown() throws Exception {
        Activity shown = open(R.id.imgImage, "Diamond Image");
        ImageView image = shown.findViewById(R.id.imgImage);
        // The image is set after the activity starts, so the test waits for a drawable.
        until(() -> image.getDrawable() != null);
        assertEquals(View.GONE, shown.findViewById(R.id.videoView).getVisibility());
    }

    @Test
    public void videoIsPlayed() throws Exception {
        Activity shown = open(R.id.imgVideo, "Diamond Video");
        VideoView view = shown.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, view.getVisibility());
        ShadowVideoView video = shadowOf(view);
        // Only the end of the URI is checked, the media path that the stub server serves.
        assertTrue(video.getVideoURIString().endsWith("/media/diamond.mp4"));
        // START shows that playback was started, not only that a URI was set.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, shown.findViewById(R.id.imgImage).getVisibility());
    }
}
