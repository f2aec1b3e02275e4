/*
 * Tests OfferActivity as opened from DiamondFragment's bottom bar, and the KG offers fragment that
 * lists what was sent. setUp starts the server, logs customer2 in, ticks rows 3 and 4, and builds
 * OfferActivity from the intent started for a result. The static helpers tapOfferOrDeal, layout,
 * type and text are package-visible and reused by KGDealFragmentTest. Rows are read only after
 * layout, and fields are typed through each FloatLabel's inner EditText followed by the keyboard's
 * Done.
 */
package com.lemon.dhruvilgems.UserInterface;

import static com.lemon.dhruvilgems.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.FloatLabel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Make an offer from the diamond list's bottom bar, then follow it in KG offers. customer2 has no offers yet. */
@RunWith(RobolectricTestRunner.class)
public class OfferActivityTest {

    private MainActivity list;
    private OfferActivity offer;
    private RecyclerView rows;
    /**
     * Kept so the offer's result can be delivered to the list through the same intent.
     */
    private ShadowActivity.IntentForResult started;

    @Before
    public void offerOnDG1004AndDG1005() throws Exception {
        server();
        logIn("customer2", false);
        list = tapOfferOrDeal(3, 4);
        started = shadowOf(list).getNextStartedActivityForResult();
        // Request code 1 marks the offer screen; the deal screen uses 2.
        assertEquals(1, started.requestCode);
        offer = Robolectric.buildActivity(OfferActivity.class, started.intent).setup().get();
        rows = offer.findViewById(R.id.diamondOfferRecyclerView);
        layout(rows);
    }

    /** The diamond list with the given rows ticked and its bottom bar's offer/deal tapped; returns the list's activity. */
    static MainActivity tapOfferOrDeal(int... ticked) throws Exception {
        DiamondFragment fragment = new DiamondFragment();
        MainActivity main = main(fragment);
        RecyclerView rv = fragment.getView().findViewById(R.id.diamondRecyclerView);
        // More than five rows must load so that row indices up to 4 exist.
        until(() -> rv.getAdapter().getItemCount() > 5);
        layout(rv);
        // Tapping a row's layoutRow ticks it for the bottom bar.
        for (int row : ticked) rv.getChildAt(row).findViewById(R.id.layoutRow).performClick();
        fragment.getView().findViewById(R.id.backLin5).performClick();
        return main;
    }

    static void layout(View view) {
        // Measures and lays out at exactly 1080 by 4000 pixels; without this pass the RecyclerView
        // has no child views for getChildAt to return.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** Types into a row's field and presses the keyboard's Done. */
    static TextView type(View row, int field, String text) {
        TextView edit = ((FloatLabel) row.findViewById(field)).getEditText();
        edit.setText(text);
        // Done lets the screen check and reformat the value, so the EditText is returned for the
        // caller to read what it shows afterwards.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return edit;
    }

    static String text(View row, int id) {
        View view = row.findViewById(id);
        // Works for a FloatLabel field and for a plain TextView alike, reading the inner EditText
        // of a FloatLabel.
        return String.valueOf((view instanceof FloatLabel ? ((FloatLabel) view).getEditText() : (TextView) view).getText());
    }

    private void send() throws Exception {
        offer.findViewById(R.id.btnOffer).performClick();
        // Sending is asynchronous, so the test polls until the screen finishes with result code 1.
        until(() -> offer.isFinishing());
        assertEquals(1, shadowOf(offer).getResultCode());
    }

    @Test
    public void offerOnTwoStonesIsSentAsShownListedUpdatedRemovedAndConfirmed() throws Exception {
        assertEquals("-10.90", text(rows.getChildAt(0), R.id.etOfferDiscount));
        type(rows.getChildAt(0), R.id.etOfferDiscount, "-12");
        rows.getAdapter().notifyDataSetChanged(); // B10: a rebind (scrolling) must keep the edited offer, shown and sent
        layout(rows);
        assertEquals("-12.00", text(rows.getChildAt(0), R.id.etOfferDiscount));
        send();
        // Hands the offer's result to the list, which reloads with nothing ticked.
        shadowOf(list).receiveResult(started.intent, shadowOf(offer).getResultCode(), null);
        assertEquals("0", ((TextView) list.findViewById(R.id.txtNoOfStone)).getText()); // the list reloads, nothing ticked

        KGOfferFragment kg = new KGOfferFragment();
        MainActivity main = main(kg);
        RecyclerView offers = kg.getView().findViewById(R.id.recKGOfferRecyclerView);
        until(() -> offers.getAdapter().getItemCount() == 2);
        layout(offers);
        assertEquals("DG1004", text(offers.getChildAt(0), R.id.txtStoneId));
        assertEquals("-12.00", text(offers.getChildAt(0), R.id.etDiscount));
        assertEquals("-11.00", text(offers.getChildAt(0), R.id.txtKgDiscount)); // the company's answer
        assertEquals("-21.30", text(offers.getChildAt(1), R.id.etDiscount));

        type(offers.getChildAt(1), R.id.etDiscount, "-22");
        offers.getChildAt(1).findViewById(R.id.checkboxStoneID).performClick();
        kg.getView().findViewById(R.id.btnUpdate).performClick();
        // The update counts as done once the company's answer to the -22 request shows -21.25.
        until(() -> {
            layout(offers);
            return text(offers.getChildAt(1), R.id.txtKgDiscount).equals("-21.25");
        });

        // Removing the first row, DG1004, through the menu item leaves DG1005 alone.
        offers.getChildAt(0).findViewById(R.id.checkboxStoneID).performClick();
        shadowOf(main).clickMenuItem(R.id.itemRemove);
        until(() -> offers.getAdapter().getItemCount() == 1);
        layout(offers);
        assertEquals("DG1005", text(offers.getChildAt(0), R.id.txtStoneId));

        kg.getView().findViewById(R.id.checkboxSelectAll).performClick();
        kg.getView().findViewById(R.id.btnConfirm).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> offers.getAdapter().getItemCount() == 0 && kg.getView().findViewById(R.id.txtNoResult).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anAmountTypedInRupeesIsShownAsTyped() throws Exception {
        send();
        // The offer is sent before rupees are turned on; only the KG offers fragment built
        // afterwards shows rupees at 83.25.
        UserDataPreferences.setIndianCurrency(context(), true);
        UserDataPreferences.saveDollarValue(context(), "83.25");
        KGOfferFragment kg = new KGOfferFragment();
        main(kg);
        RecyclerView offers = kg.getView().findViewById(R.id.recKGOfferRecyclerView);
        until(() -> offers.getAdapter().getItemCount() == 2);
        layout(offers);
        type(offers.getChildAt(0), R.id.etDiscount, "-12");
        String rupees = text(offers.getChildAt(0), R.id.etAmount);
        type(offers.getChildAt(0), R.id.etAmount, rupees);
        assertEquals(rupees, text(offers.getChildAt(0), R.id.etAmount));
    }

    @Test
    public void offerOutsideTheAllowedRangeIsRefused() throws Exception {
        // OfferDiscRange -5: DG1004 may be offered from -15.90 to -10.90
        assertEquals("-10.90", type(rows.getChildAt(0), R.id.etOfferDiscount, "-16").getText().toString());
        assertEquals("-10.90", type(rows.getChildAt(0), R.id.etOfferDiscount, "-9").getText().toString());
        assertEquals("-15.50", type(rows.getChildAt(0), R.id.etOfferDiscount, "-15.5").getText().toString());
    }

    /** In rupees, a price or amount out of the allowed range falls back to the row's value in rupees. */
    @Test
    public void anOutOfRangePriceOrAmountInRupeesFallsBackInRupees() throws Exception {
        UserDataPreferences.setIndianCurrency(context(), true);
        UserDataPreferences.saveDollarValue(context(), "83.25");
        // The offer screen is built again from the same intent, so it reads the rupee settings
        // stored above.
        offer = Robolectric.buildActivity(OfferActivity.class, started.intent).setup().get();
        rows = offer.findViewById(R.id.diamondOfferRecyclerView);
        layout(rows);
        for (int field : new int[]{R.id.etOfferPrice, R.id.etOfferAmount}) {
            String rupees = text(rows.getChildAt(0), field);
            // A typed 1 is out of range, so the field goes back to the row's rupee value read just
            // before.
            assertEquals(rupees, type(rows.getChildAt(0), field, "1").getText().toString());
        }
    }

    @Test
    public void tappingARowLeavesItsStoneOut() throws Exception {
        // Tapping row 1 leaves DG1005 out, so one stone is counted and only DG1004 is offered.
        rows.getChildAt(1).performClick(); // B11
        assertEquals("1", ((TextView) offer.findViewById(R.id.txtOfferNoOfStone)).getText());
        send();
        KGOfferFragment kg = new KGOfferFragment();
        main(kg);
        RecyclerView offers = kg.getView().findViewById(R.id.recKGOfferRecyclerView);
        until(() -> offers.getVisibility() == View.VISIBLE);
        assertEquals(1, offers.getAdapter().getItemCount());
    }
}
