/*
 * Opens a stone's detail screen from the diamond list, from My diamonds and by stone id, and
 * checks its fields and IGI certificate download. detail polls until the app has started a screen,
 * checks that it is DiamondDetailActivity and builds it from that intent, so its extras carry the
 * stone. firstRow waits until a loaded list's first row holds the wanted view. Each test begins
 * from the stub server's seed with customer1 logged in, so stones bought or added in one test do
 * not show up in another. The last test destroys the detail screen mid-download and checks that
 * nothing is started afterwards.
 */
package com.lemon.dhruvilgems.UserInterface;

import static com.lemon.dhruvilgems.TestApp.idle;
import static com.lemon.dhruvilgems.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.AsynkTask.GetStones;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** A stone's detail opened from the list and from My diamonds, and its IGI certificate. */
@RunWith(RobolectricTestRunner.class)
public class DiamondDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        TestApp.logIn("customer1", false);
    }

    /** The first row of the list the fragment shows, once loaded, holding the given view. */
    private static View firstRow(Activity activity, int list, int view) throws Exception {
        RecyclerView recycler = activity.findViewById(list);
        // Both checks are needed: rows arrive after a background load, and a row may be laid out
        // before it holds the wanted view.
        until(() -> recycler.getChildCount() > 0 && recycler.getChildAt(0).findViewById(view) != null);
        return recycler.getChildAt(0);
    }

    /** The detail screen the app starts once GetStones has answered. */
    private static DiamondDetailActivity detail(Activity from) throws Exception {
        // The detail screen is only started once GetStones has answered in the background, hence
        // the polling.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(DiamondDetailActivity.class.getName(), intent.getComponent().getClassName());
        DiamondDetailActivity detail = Robolectric.buildActivity(DiamondDetailActivity.class, intent).setup().get();
        // Idling runs what the new activity posted while being created, before its fields are
        // read.
        idle();
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void viewDetailsOnARowOpensThatStone() throws Exception {
        MainActivity main = TestApp.main(new DiamondFragment());
        View row = firstRow(main, R.id.diamondRecyclerView, R.id.txtViewDetails);
        row.findViewById(R.id.txtViewDetails).performClick();
        DiamondDetailActivity detail = detail(main);
        // Expected values come from the JSON the screen holds, so the assertions follow whatever
        // stone is first.
        String stoneId = detail.jsonObject.getString("stoneid");
        assertEquals(stoneId, text(detail, R.id.txtStoneIdValue));
        // The row's parameter text is clarity and colour joined by a dash, e.g. "VVS2-E".
        assertEquals(((TextView) row.findViewById(R.id.txtParam)).getText().toString(),
                detail.jsonObject.getString("clarity") + "-" + detail.jsonObject.getString("color"));
        assertEquals(detail.jsonObject.getString("CertificateNo"), text(detail, R.id.txtCertNoValue));
        // Two decimals in the default locale, e.g. -23 shows as "-23.00".
        assertEquals(String.format("%.2f", detail.jsonObject.getDouble("C_rapnetdiscount")), text(detail, R.id.txtDiscountValue));
    }

    @Test
    public void myDiamondsShowsThePaidPrices() throws Exception {
        MainActivity main = TestApp.main(new MyDiamondFragment());
        // The confirmed tab is chosen before the first row is taken, and that row must be DG1037.
        main.findViewById(R.id.radioConfirm).performClick();
        firstRow(main, R.id.diamondDealRecyclerView, R.id.myDiamondRow).findViewById(R.id.myDiamondRow).performClick();
        DiamondDetailActivity detail = detail(main);
        // DG1037 lists at -23.00 and 5775.00/ct; customer1 paid -24.91 and 5631.78/ct (B21)
        assertEquals("DG1037", text(detail, R.id.txtStoneIdValue));
        assertEquals("-24.91", text(detail, R.id.txtDiscountValue));
        assertEquals("5631.78", text(detail, R.id.txtPriceValue));
    }

    @Test
    public void igiCertificateIsDownloadedAndShown() throws Exception {
        MainActivity main = TestApp.main(new DiamondFragment());
        // A GetStones call with a stone id opens that stone's detail screen without a row being
        // tapped.
        new GetStones(main, "DG1003").execute();
        DiamondDetailActivity detail = detail(main);
        detail.findViewById(R.id.linViewDownload).performClick();
        // The first tap only asks for storage permission, with request code 1.
        assertEquals(1, shadowOf(detail).getLastRequestedPermission().requestCode);
        // the first tap asks for storage; granting it goes through the activity to ParameterFragment (B13)
        shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The result is delivered by calling the callback directly, with 0 for each permission,
        // which is PERMISSION_GRANTED.
        detail.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0, 0});
        // The download runs off the main thread, so the start of the PDF viewer is polled.
        until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PdfviewActivity.class.getName(), intent.getComponent().getClassName());
        File file = new File(intent.getStringExtra("file"));
        // ISO-8859-1 maps every byte to one character, so the PDF's raw bytes can be searched for
        // the certificate text.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").contains("IGI Certificate No. 520100933"));
        // PdfRenderer needs Android's native pdfium, which Robolectric lacks: the pages are drawn on a device only
    }

    /** The screen is left (or rotated) while the certificate downloads: the finished download no longer needs it. */
    @Test
    public void leavingWhileTheCertificateDownloads() throws Exception {
        MainActivity main = TestApp.main(new DiamondFragment());
        new GetStones(main, "DG1003").execute();
        // With the permission already granted, the tap starts the download without asking.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<DiamondDetailActivity> left = Robolectric.buildActivity(DiamondDetailActivity.class, detail(main).getIntent()).setup();
        left.get().findViewById(R.id.linViewDownload).performClick();
        ShadowDialog.getLatestDialog().dismiss(); // Android closes a destroyed activity's windows, Robolectric keeps animating them
        // The download is still running when the screen reaches destroyed.
        left.pause().stop().destroy();
        // get waits at most 20 seconds and throws a TimeoutException if the empty task has not run
        // by then.
        FutureTask<Void> downloaded = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(downloaded); // runs once the download task is done
        downloaded.get(20, TimeUnit.SECONDS);
        // Idling runs what the finished download posted back to the main thread.
        idle();
        // The destroyed screen starts no PDF viewer.
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
