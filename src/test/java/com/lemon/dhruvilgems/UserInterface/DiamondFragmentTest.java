package com.lemon.dhruvilgems.UserInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.Adapter.DiamondSwipeAdapter;
import com.lemon.dhruvilgems.Adapter.MultipleChoiceAdapter;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Job 5: browse and filter the diamond list, as customer2 (no cash or customer discount, no past purchases) against the seed:
 * 36 unsold stones, IDs 1..20 on the first page in seed order.
 */
@RunWith(RobolectricTestRunner.class)
public class DiamondFragmentTest {

    /**
     * Set by open(), or by the dashboard test itself.
     */
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        TestApp.logIn("customer2", false);
    }

    private void open() throws Exception {
        main = TestApp.main(new DiamondFragment());
        list = main.findViewById(R.id.diamondRecyclerView);
        loaded();
    }

    private void loaded() throws Exception {
        // Returns at once if the bar is already gone, so it only waits for a load the app has
        // begun.
        TestApp.until(() -> main.findViewById(R.id.progressBarr).getVisibility() == View.GONE);
    }

    private void click(View view) throws Exception {
        view.performClick();
        loaded();
    }

    private void click(int id) throws Exception {
        click(main.findViewById(id));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int rows() {
        // Counts the loading footer too, while one is shown.
        return list.getAdapter().getItemCount();
    }

    private View row(int position) {
        // Scrolls first, because an off-screen row has no holder.
        list.scrollToPosition(position);
        TestApp.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** One column of every row shown, e.g. R.id.txtCarat. */
    private List<String> column(int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(); i++) out.add(((TextView) row(i).findViewById(id)).getText().toString());
        return out;
    }

    /** The filter dialog, opened by the menu's filter action. */
    private Dialog filter() {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_filter, 0);
        TestApp.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Ticks the choices with these labels in one of the dialog's choice lists (scrolling to each, as a user would). */
    private void tick(Dialog dialog, int listId, String... labels) {
        RecyclerView choices = dialog.findViewById(listId);
        for (String label : labels) {
            // A label that is not in the list gives -1, and then no holder is found.
            int at = ((MultipleChoiceAdapter) choices.getAdapter()).dataList.indexOf(label);
            choices.scrollToPosition(at);
            TestApp.idle();
            choices.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.checkbox).performClick();
        }
    }

    /** Picks the day so many days before today with the date picker that a dialog button opens. */
    private void pick(Dialog dialog, int buttonId, int daysAgo) {
        dialog.findViewById(buttonId).performClick();
        TestApp.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // add() crosses month and year ends, e.g. 20 days before the 5th of a month lands in the
        // month before.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // The month is 0-based in both Calendar and DatePickerDialog.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }

    @Test
    public void listLoadsWithItsMarksAndPagesOnScroll() throws Exception {
        open();
        // The first page holds 20 of the 36 unsold stones.
        assertEquals(20, rows());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.txtnew).getVisibility()); // NEW, 3 days old
        assertEquals(View.GONE, row(1).findViewById(R.id.txtnew).getVisibility());    // 40 days old
        assertEquals(View.GONE, row(1).findViewById(R.id.txtcart).getVisibility());

        list.scrollToPosition(19);
        TestApp.idle();
        // Scrolling past the last row asks for the next page.
        list.smoothScrollBy(0, 100);
        // Page 2 brings the 16 remaining unsold stones: 20 + 16 = 36.
        TestApp.until(() -> rows() == 36);
        assertEquals("0.52", ((TextView) row(35).findViewById(R.id.txtCarat)).getText().toString()); // ID 36, last of page 2
    }

    /** A next page's rows join the list on the main thread, not behind the shown list's back. */
    @Test
    public void nextPageRowsWaitForTheMainThread() throws Exception {
        open();
        // Background work runs inline, but the result still reaches the list through the main
        // looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // a load's background work is done when the scroll returns
        list.scrollToPosition(19);
        TestApp.idle();
        list.smoothScrollBy(0, 100);
        assertEquals(21, rows()); // the 20 rows shown and the loading footer
        TestApp.idle();
        assertEquals(36, rows());
    }

    @Test
    public void filterOfTwoShapesAndAColourRangeReturnsJustThoseStones() throws Exception {
        open();
        Dialog dialog = filter();
        tick(dialog, R.id.shapeRecyclerView, "Round", "Pear");
        tick(dialog, R.id.colorRecyclerView, "D", "E", "F");
        click(dialog.findViewById(R.id.btnApply));
        // Only IDs 2, 4, 5, 10 and 14 are Round or Pear and D, E or F.
        assertEquals(Arrays.asList("0.50", "1.01", "1.20", "5.02", "0.55"), column(R.id.txtCarat)); // IDs 2, 4, 5, 10, 14
        assertEquals(Arrays.asList("VVS2-E", "IF-D", "VS1-F", "FL-D", "VS2-E"), column(R.id.txtParam));
        // Each part of the filter is followed by four spaces, the last one included.
        assertEquals("Shape:Round,Pear    Color:D,E,F    ", text(R.id.filterData));

        // Reset clears the filter, so the first page of 20 comes back.
        click(filter().findViewById(R.id.btnReset)); // the dialog comes back with the filter; Reset shows all again
        assertEquals(20, rows());
        assertEquals("All Diamonds", text(R.id.filterData));
    }

    @Test
    public void aStoneWithoutPriceOrDaysIsBoundWhole() throws Exception {
        open();
        DiamondFragment fragment = (DiamondFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_contentframe);
        ArrayList<String> rows = new ArrayList<>();
        CartFragmentTest.reboundWithoutPriceAndDays(new DiamondSwipeAdapter(rows, main, fragment), rows, list);
    }

    /** A size field left holding just a decimal point keeps it when the row is bound again (scrolled back). */
    @Test
    public void aSizeRowIsBoundAgainWithAPartlyTypedNumber() throws Exception {
        open();
        // A size field holding just "." is not a number yet; binding the row again must keep the
        // text as typed.
        RecyclerView sizes = filter().findViewById(R.id.sizeRecyclerView);
        ((EditText) SavedSearchTest.rows(sizes).get(0).findViewById(R.id.etFrom)).setText(".");
        sizes.getAdapter().notifyDataSetChanged();
        assertEquals(".", ((EditText) SavedSearchTest.rows(sizes).get(0).findViewById(R.id.etFrom)).getText().toString());
    }

    @Test
    public void sortsReorderAndStatusTabsReduceTheList() throws Exception {
        open();
        // The first tap sorts by carat ascending; the second tap reverses it.
        click(R.id.txtHeader3);
        assertEquals("0.30", column(R.id.txtCarat).get(0));
        click(R.id.txtHeader3);
        assertEquals("5.02", column(R.id.txtCarat).get(0));
        click(R.id.txtHeader6);
        assertEquals("-48.00", column(R.id.txtDiscount).get(0)); // ID 16: -50 + 2
        click(R.id.txtHeader6);
        assertEquals("-3.00", column(R.id.txtDiscount).get(0));

        // Each status tab reloads the list with only that status.
        click(R.id.frontLin3);
        assertEquals(Arrays.asList("1.05", "1.80", "0.95"), column(R.id.txtCarat)); // in discussion: IDs 12, 22, 29
        click(R.id.frontLin5);
        assertEquals(11, rows()); // status NEW
        click(R.id.frontLin4);
        assertEquals(0, rows());  // nothing in customer2's cart yet
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtNoResult).getVisibility());

        click(R.id.frontLin1);
        // Selects row 1, ID 2.
        row(1).findViewById(R.id.layoutRow).performClick();
        click(R.id.backLin2); // add ID 2 to the cart: the list reloads with its mark
        // Waits for the reload to finish and for ID 2's cart mark to show.
        TestApp.until(() -> rows() == 20 && row(1).findViewById(R.id.txtcart).getVisibility() == View.VISIBLE);
        click(R.id.frontLin4);
        assertEquals(Arrays.asList("0.50"), column(R.id.txtCarat));
    }

    @Test
    public void uploadDatesAreComparedAsDatesAndARefusedRangeSaysSo() throws Exception {
        open();
        Dialog dialog = filter();
        pick(dialog, R.id.btToDate, 20);
        // Clearing the To date makes the From date on its own a valid range.
        dialog.findViewById(R.id.btnClear).performClick(); // a cleared To date no longer counts
        pick(dialog, R.id.btFromDate, 15);                  // a From date with no To date
        click(dialog.findViewById(R.id.btnApply));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(11, rows()); // uploaded in the last 15 days

        dialog = filter(); // comes back with the From date
        pick(dialog, R.id.btToDate, 20);
        click(dialog.findViewById(R.id.btnApply));
        // From 15 days ago with To 20 days ago puts To before From: the range is refused and the
        // dialog stays open.
        assertEquals("Please select proper date", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    /**
     * The calculator (DiamondFragment.setLayoutHeaderData) with SysConfig OnlineDiscount -1, MinCaratForDiscussion 1,
     * MinStoneForDiscussion 3, TotalminAmountForDeal 25000 and the volume discounts 1 % from 50000 (suggested from 40000).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen is drawn, so the bottom bar's flip animation runs
    public void calculatorAppliesTheDiscountsAndOffersADealOrAnOffer() throws Exception {
        open();
        // ID 8: 3.01 ct, rap 22000, customer discount -31: 15180/ct, online -1 % -> 15028.20/ct, 45234.88 (1 % needs 50000)
        row(7).findViewById(R.id.layoutRow).performClick();
        // Lets the bottom bar's flip animation finish before its halves are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutBack).getVisibility()); // the bottom bar flipped to the actions
        assertEquals(View.GONE, main.findViewById(R.id.layoutFront).getVisibility());
        // Worked: 22000 × 0.69 = 15180; × 0.99 = 15028.20; × 3.01 = 45234.88; 15028.20 / 22000
        // gives -31.69 %.
        assertEquals(Arrays.asList("1", "3.01", "22000.00", "15180.00", "-31.00", "-1.00", "0.00", "15028.20", "45234.88", "-31.69 %"),
                Arrays.asList(text(R.id.txtNoOfStone), text(R.id.txtTotalCarat), text(R.id.txtRapPrice), text(R.id.txtOtherPrice),
                        text(R.id.txtBackDisc), text(R.id.txtOnline), text(R.id.txtVolumeDisc), text(R.id.txtPricePerCarat),
                        text(R.id.txtTotalAmount), text(R.id.txtDiscount)));
        // 45234.88 is under 50000 but over the 40000 at which the extra discount is suggested.
        assertEquals("You will be eligible for an extra 1.00% discount, if your minimum amount is equal or greater than $50000.00",
                ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.backLin5).performClick(); // one stone of 1 ct or more: an offer
        assertEquals(OfferActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // with IDs 2 and 4: 3 stones, 4.52 ct, back -24.79, online -1 %, 70978.55 -> volume -1 %: a deal
        row(1).findViewById(R.id.layoutRow).performClick();
        row(3).findViewById(R.id.layoutRow).performClick();
        TestApp.idle();
        assertEquals(Arrays.asList("4.52", "-24.79", "-1.00", "15703.22", "70978.55", "-26.29 %"),
                Arrays.asList(text(R.id.txtTotalCarat), text(R.id.txtBackDisc), text(R.id.txtOnline), text(R.id.txtPricePerCarat),
                        text(R.id.txtTotalAmount), text(R.id.txtDiscount)));
        // 3 stones, 4.52 ct and 70978.55 meet the deal minimums (3 stones, 25000), so the Deal
        // screen opens instead of an offer.
        main.findViewById(R.id.backLin5).performClick();
        Intent deal = shadowOf(main).getNextStartedActivity();
        assertEquals(DealActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals(3, deal.getIntExtra("dealPcs", 0));

        // ID 2 alone: 0.5 ct, under the 1 ct an offer or a deal needs
        row(7).findViewById(R.id.layoutRow).performClick();
        // Tapping rows 7 and 3 again clears IDs 8 and 4 from the selection.
        row(3).findViewById(R.id.layoutRow).performClick();
        main.findViewById(R.id.backLin5).performClick();
        // Nothing is started; the toast is the text the app shows for this case.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Some of the selected stone(s) those are on Under offer/In show, so please select only available stone(s).",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dashboardTilesOpenExclusiveAndNewArrivals() throws Exception {
        // Built without a fragment, so the dashboard shows.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle();
        click(R.id.ll_Four);
        list = main.findViewById(R.id.diamondRecyclerView);
        loaded();
        assertEquals(Arrays.asList("1.01", "5.02", "0.90", "2.20", "0.61"), column(R.id.txtCarat)); // IsExclusive: IDs 4, 10, 17, 25, 34

        // Back to the dashboard before the next tile.
        main.getSupportFragmentManager().popBackStackImmediate();
        click(R.id.ll_Two);
        list = main.findViewById(R.id.diamondRecyclerView);
        loaded();
        // New arrivals: the same 11 stones as the NEW status tab.
        assertEquals(11, rows());
    }
}
