/*
 * Drives the app under Robolectric from a launcher start to the main screen, on a 360x640 dp xhdpi
 * screen with native graphics so drawing yields real pixels. show records each built activity in
 * the shared field shown and prints its visible text. next reads the intent that shown has started
 * and builds that activity, so show must have run first. answer waits for a new showing
 * AlertDialog and presses a button, and answered keeps it from being found twice. The main
 * screen's decor view is finally drawn into a bitmap.
 */
package com.lemon.dhruvilgems;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lemon.dhruvilgems.UserInterface.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The start command (README): the stub server, then SplashActivity as the launcher starts it, log-in of the seeded
 * customer through LogInActivity's fields, and the main screen; prints what each screen shows, saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /**
     * The activity last passed to show; next reads the activities it started, so it must be set
     * before next is called.
     */
    private Activity shown;
    /**
     * The dialog answer last pressed; ShadowDialog may still report it as the latest, so the next
     * wait skips it.
     */
    private Dialog answered;

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + StubServer.start());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher intent makes SplashActivity see ACTION_MAIN with CATEGORY_LAUNCHER, as when
        // started from the home screen.
        show(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
        Activity logIn = next();
        ((EditText) logIn.findViewById(R.id.etUserName)).setText("customer1");
        ((EditText) logIn.findViewById(R.id.etPassword)).setText("pass1");
        System.out.println("typed customer1 / pass1, clicked " + ((TextView) logIn.findViewById(R.id.btnLogin)).getText());
        logIn.findViewById(R.id.btnLogin).performClick();
        // The log-in click opens a dialog, which gets its negative button before the next screen
        // is taken.
        answer(DialogInterface.BUTTON_NEGATIVE);
        MainActivity main = (MainActivity) next();
        // The main screen opens a dialog of its own, answered before its title is read and it is
        // drawn.
        answer(DialogInterface.BUTTON_NEGATIVE);
        System.out.println("title: " + main.getSupportActionBar().getTitle());
        View decor = main.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size, e.g. 360 dp times xhdpi's factor of 2 gives
        // 720 pixels wide.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    /** The screen the shown one starts, once the app's tasks have started it. */
    private Activity next() throws Exception {
        // Advancing the main looper's clock by a second runs messages posted with a delay before
        // the polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // TestApp.until idles and sleeps 25 ms up to 400 times, so the test fails after about ten
        // seconds without a started screen.
        TestApp.until(() -> shadowOf(shown).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so a later next call only sees screens
        // started after this one.
        Intent intent = shadowOf(shown).getNextStartedActivity();
        // The intent is handed to the built activity so its extras reach it; asSubclass fails if
        // the named class is not an Activity.
        return show(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
    }

    /** Waits for the dialog the app opens, prints it and presses one of its buttons. */
    private void answer(int button) throws Exception {
        // All three checks are needed: the latest dialog must be an appcompat AlertDialog, not the
        // one pressed before, and on screen.
        TestApp.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != answered
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        answered = dialog;
        System.out.println("dialog:");
        print(dialog.getWindow().getDecorView());
        System.out.println("pressed " + dialog.getButton(button).getText());
        dialog.getButton(button).performClick();
        // Idling runs what the button click posted, such as starting the next screen.
        TestApp.idle();
    }

    private Activity show(Activity activity) {
        // Idling first lets posted work fill the views before their text is printed.
        TestApp.idle();
        shown = activity;
        System.out.println(activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is hidden, so a hidden subtree is
        // skipped whole.
        if (!view.isShown())
            return;
        // Empty texts are skipped; an EditText is also a TextView and gets the [field] mark, and
        // newlines are followed by the indent so multi-line text stays aligned.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + (view instanceof EditText ? "[field] " : "") + ((TextView) view).getText().toString().replace("\n", "\n  "));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
