/*
 * Drives KGDealFragment end to end under Robolectric against the test server that setUp starts
 * before every test. Each test logs a customer in, hosts a new fragment in a MainActivity through
 * showDeals, taps the fragment's status buttons, and polls with until because every load finishes
 * asynchronously. Rows are read and typed through OfferActivityTest's static helpers, which force
 * a fixed-size layout so the RecyclerView has child views. The first test chains screens: it takes
 * each intent started for a result, builds that activity from it, and hands the finished
 * activity's result code back to the list.
 */
package com.lemon.dhruvilgems.UserInterface;

import static com.lemon.dhruvilgems.TestApp.*;
import static com.lemon.dhruvilgems.UserInterface.OfferActivityTest.layout;
import static com.lemon.dhruvilgems.UserInterface.OfferActivityTest.tapOfferOrDeal;
import static com.lemon.dhruvilgems.UserInterface.OfferActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Propose a deal from the diamond list's bottom bar, then follow it in KG deals and its detail. */
@RunWith(RobolectricTestRunner.class)
public class KGDealFragmentTest {

    /**
     * Set by showDeals and read by text() and the tests, so they always refer to the fragment
     * built last.
     */
    private KGDealFragment kg;
    private RecyclerView deals;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of any logIn, load or direct server call the test makes.
        server();
    }

    /**
     * Must run before text() or any use of kg and deals; each call replaces both with a new
     * fragment and its list.
     */
    private MainActivity showDeals() {
        kg = new KGDealFragment();
        MainActivity main = main(kg);
        deals = kg.getView().findViewById(R.id.recKGDealRecyclerView);
        return main;
    }

    /**
     * Layout comes first because rows only exist as children after a measure and layout pass; only
     * the first row is read, so callers rely on the deal of interest sitting at position 0.
     */
    private String text(int id) {
        layout(deals);
        return OfferActivityTest.text(deals.getChildAt(0), id);
    }

    @Test
    public void dealIsProposedListedUnderOpenDetailedAndConfirmed() throws Exception {
        logIn("customer2", false);
        // Request code 2 marks the deal screen; the offer screen is started with 1.
        MainActivity list = tapOfferOrDeal(2, 3, 4); // DG1003, DG1004, DG1005: 2.93 ct, enough for a deal
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        DealActivity deal = Robolectric.buildActivity(DealActivity.class, started.intent).setup().get();
        assertEquals("-14.71", ((TextView) deal.findViewById(R.id.txtKgDiscount)).getText().toString());
        type(deal.getWindow().getDecorView(), R.id.etOfferDiscount, "-16");
        deal.findViewById(R.id.btnDone).performClick();
        // Sending the deal is asynchronous, so the test polls until the screen finishes instead of
        // idling once.
        until(() -> deal.isFinishing());
        assertEquals(2, shadowOf(deal).getResultCode());

        MainActivity main = showDeals();
        // customer2 starts with no deals, so the one just sent is the only row, and its -16 comes
        // back formatted to two decimals.
        kg.getView().findViewById(R.id.btnUnderOffer).performClick();
        until(() -> deals.getVisibility() == View.VISIBLE);
        assertEquals(1, deals.getAdapter().getItemCount());
        assertEquals("-16.00", text(R.id.etDiscount));

        // the deal's request, edited in the list and updated
        String answer = text(R.id.txtKgDiscount);
        deals.getChildAt(0).findViewById(R.id.checkbox).performClick();
        type(deals.getChildAt(0), R.id.etDiscount, "-17");
        kg.getView().findViewById(R.id.btnUpdate).performClick();
        // The update counts as done once the row's checkbox is cleared; layout runs inside the
        // poll because the adapter rebinds rows as data arrives.
        until(() -> {
            layout(deals);
            return !((CheckBox) deals.getChildAt(0).findViewById(R.id.checkbox)).isChecked();
        });
        kg.getView().findViewById(R.id.btnUnderOffer).performClick();
        // A changed company answer after reloading shows that the -17 request reached the server.
        until(() -> deals.getVisibility() == View.VISIBLE && !text(R.id.txtKgDiscount).equals(answer));

        // its detail: one stone's request saved, result 3 reloads the list
        deals.getChildAt(0).findViewById(R.id.offerRow).performClick();
        started = shadowOf(main).getNextStartedActivityForResult();
        KGDealDetailActivity detail = Robolectric.buildActivity(KGDealDetailActivity.class, started.intent).setup().get();
        RecyclerView stones = detail.findViewById(R.id.recDealDetailRecyclerView);
        until(() -> stones.getAdapter().getItemCount() == 3);
        layout(stones);
        assertEquals("DG1003", OfferActivityTest.text(stones.getChildAt(0), R.id.txtStoneId));
        assertEquals("-33.00", type(stones.getChildAt(0), R.id.etDiscount, "-33").getText().toString());
        // The deal's discount before the save; the wait at the end of this block uses its change
        // to tell that the delivered result reloaded the list.
        String request = text(R.id.etDiscount);
        detail.findViewById(R.id.btnSave).performClick();
        until(() -> detail.isFinishing());
        // Delivers the detail's result code to the list as the platform would once the detail
        // finishes.
        shadowOf(main).receiveResult(started.intent, shadowOf(detail).getResultCode(), null);
        until(() -> deals.getVisibility() == View.VISIBLE && !text(R.id.etDiscount).equals(request));

        // confirmed: it leaves Open for Close
        deals.getChildAt(0).findViewById(R.id.checkbox).performClick();
        kg.getView().findViewById(R.id.btnConfirm).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No result appears once the only open deal has been confirmed away.
        until(() -> kg.getView().findViewById(R.id.txtNoResult).getVisibility() == View.VISIBLE);
        kg.getView().findViewById(R.id.btnClose).performClick();
        until(() -> deals.getVisibility() == View.VISIBLE);
        assertEquals(1, deals.getAdapter().getItemCount());
    }

    @Test
    public void aPriceTypedInRupeesIsShownAsTyped() throws Exception {
        logIn("customer1", false);
        // Currency and rate are stored before the fragment is built, so the rows are bound in
        // rupees at 83.25 per dollar.
        UserDataPreferences.setIndianCurrency(context(), true);
        UserDataPreferences.saveDollarValue(context(), "83.25");
        showDeals();
        kg.getView().findViewById(R.id.btnUnderOffer).performClick();
        until(() -> deals.getVisibility() == View.VISIBLE);
        // a discount inside the deal's range sets the price, shown in rupees; typed back, it stays as typed
        type(deals.getChildAt(0), R.id.etDiscount, String.valueOf(Double.parseDouble(text(R.id.txtDiscount)) - 1));
        String rupees = text(R.id.etPrice);
        type(deals.getChildAt(0), R.id.etPrice, rupees);
        assertEquals(rupees, text(R.id.etPrice));
    }

    /** 17 deals: the second page's rows join the list on the main thread, not behind the shown list's back. */
    @Test
    public void nextPageRowsWaitForTheMainThread() throws Exception {
        logIn("customer2", false);
        // Deals are added straight through the server call; with 15 rows to a page, 17 deals leave
        // two rows for the second page.
        for (int i = 0; i < 17; i++) CartFragmentTest.call("AddToDeal?userName=customer2&lstStockId=3,4,5&Discount=-16");
        showDeals();
        until(() -> deals.getAdapter().getItemCount() == 15);
        List<Runnable> loads = new ArrayList<>();
        // Background work of every AsyncTask is queued in loads instead of being run, so the test
        // decides when it runs.
        ShadowPausedAsyncTask.overrideExecutor(loads::add); // a load's background work waits until run here
        deals.scrollToPosition(14);
        idle(); // scrolled to its end, the list asks for its second page
        // Running the one queued load does its background work only; the new rows are posted to
        // the main looper and are not yet in the adapter.
        loads.remove(0).run();
        assertEquals(16, deals.getAdapter().getItemCount()); // the 15 rows shown and the loading footer
        // The posted main-thread step replaces the footer with the two remaining rows: 15 + 2 =
        // 17.
        idle();
        assertEquals(17, deals.getAdapter().getItemCount());
    }

    @Test
    public void failedLoadHidesTheListUnderNoResult() throws Exception {
        logIn("customer1", false);
        showDeals();
        until(() -> deals.getVisibility() == View.VISIBLE);
        UserDataPreferences.saveUserName(context(), "nobody"); // the server answers 400
        // All reloads the list with the changed user name, so this load fails where the first one
        // succeeded.
        kg.getView().findViewById(R.id.btnAll).performClick();
        until(() -> kg.getView().findViewById(R.id.txtNoResult).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, deals.getVisibility()); // B23
    }
}
