/*
 * Tests for the wishlist, run as customer1 against the stub server. Each test sets main by showing
 * a fragment in MainActivity, and shown reads the fragment now in the content frame, so a test can
 * follow the screen from the wishlist to a search and back. Wishes are made through the filter
 * dialog's add-wish panel and a second dialog for dates, pieces and remark, or in bulk with
 * AddToWishList calls. texts reads one view of every row of the diamond or wishlist list.
 */
package com.lemon.dhruvilgems.UserInterface;

import static com.lemon.dhruvilgems.UserInterface.SavedSearchTest.rows;
import static com.lemon.dhruvilgems.UserInterface.SavedSearchTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.TestApp;
import com.lemon.dhruvilgems.customcontroll.FloatLabel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The wishlist: make a wish through the filter dialog's add-wish panel, list it under "open", open it as a search, delete it. */
@RunWith(RobolectricTestRunner.class)
public class WishlistFragmentTest {
    /**
     * Set at the start of each test; shown depends on it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        TestApp.logIn("customer1", false);
    }

    @Test
    public void wishIsMadeListedUnderOpenOpenedAsASearchAndDeleted() throws Exception {
        main = TestApp.main(new WishlistFragment());
        shown().getView().findViewById(R.id.btnAddWishlist).performClick();
        TestApp.idle();
        // The add-wish button opens the filter dialog with its add-wish panel visible.
        Dialog filter = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.filter_addWish_popup).getVisibility());
        withText(filter.findViewById(R.id.shapeRecyclerView), "Oval").performClick();
        ((FloatLabel) filter.findViewById(R.id.etFromBack)).getEditText().setText("-30");
        ((FloatLabel) filter.findViewById(R.id.etToBack)).getEditText().setText("-20");
        ((EditText) filter.findViewById(R.id.etAddWishListName)).setText("Ovals wanted");
        filter.findViewById(R.id.btnSaveWishList).performClick();
        // Saving the name opens a second dialog for the dates, pieces and remark.
        Dialog wish = ShadowDialog.getLatestDialog();
        wish.findViewById(R.id.etWishlistFrDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        wish.findViewById(R.id.etWishlistTooDate).performClick();
        DatePickerDialog to = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The "to" date is set 30 days after today, so it comes after the "from" date.
        Calendar in30Days = Calendar.getInstance();
        in30Days.add(Calendar.DATE, 30);
        to.updateDate(in30Days.get(Calendar.YEAR), in30Days.get(Calendar.MONTH), in30Days.get(Calendar.DAY_OF_MONTH));
        to.getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        ((EditText) wish.findViewById(R.id.etWishlistPieces)).setText("3");
        ((EditText) wish.findViewById(R.id.etWishListRemark)).setText("GIA only");
        wish.findViewById(R.id.btnAddWishListOk).performClick();
        // The wish is stored and the wishlist fragment is shown again.
        TestApp.until(() -> shown() instanceof WishlistFragment);

        Fragment wishes = shown();
        View loading = wishes.getView().findViewById(R.id.progressBarr);
        // The first load has to finish before the tab is tapped.
        TestApp.until(() -> loading.getVisibility() == View.GONE);
        // Tapping txtWishListActive switches to the open wishes, where the new wish has to appear.
        wishes.getView().findViewById(R.id.txtWishListActive).performClick();
        TestApp.until(() -> loading.getVisibility() == View.GONE && texts(wishes, R.id.txtName).equals(Arrays.asList("Ovals wanted")));
        assertEquals(Arrays.asList("3"), texts(wishes, R.id.txtNoOfPieces));
        assertEquals(Arrays.asList("GIA only"), texts(wishes, R.id.txtRemark));

        // Tapping the wish row opens its search in place of the wishlist.
        rows(wishes.getView().findViewById(R.id.wishlistRecyclerView)).get(0).findViewById(R.id.linWishListMain).performClick();
        TestApp.idle();
        Fragment search = shown();
        TestApp.until(() -> texts(search, R.id.txtCarat).size() == 2);
        assertEquals(Arrays.asList("0.80", "2.20"), texts(search, R.id.txtCarat)); // ovals of Disc -30 to -20

        // Going back puts the same wishlist fragment, with its views, in front again.
        main.getSupportFragmentManager().popBackStackImmediate();
        rows(wishes.getView().findViewById(R.id.wishlistRecyclerView)).get(0).findViewById(R.id.txtDeleteFromWishList).performClick();
        // Deletion takes effect only after the alert is confirmed, and then the empty-list message
        // shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.until(() -> texts(wishes, R.id.txtName).isEmpty() && wishes.getView().findViewById(R.id.txtNoResult).getVisibility() == View.VISIBLE);
    }

    /** 41 open wishes: "Open" tapped while All's second page loads shows Open's rows in order, paging on from its first page. */
    @Test
    public void aTabTappedWhileTheNextPageLoadsShowsItsRowsInOrder() throws Exception {
        // 41 wishes leave one for a second page, since the list shows 40 after its first load.
        for (int i = 1; i <= 41; i++) CartFragmentTest.call("AddToWishList?userName=customer1&wishListName=Wish" + i);
        main = TestApp.main(new WishlistFragment());
        RecyclerView list = shown().getView().findViewById(R.id.wishlistRecyclerView);
        TestApp.until(() -> list.getAdapter().getItemCount() == 40);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // a load's background work is done when the scroll or tap returns
        // Scrolling to the last row and a little further asks for the next page.
        list.scrollToPosition(39);
        TestApp.idle();
        list.smoothScrollBy(0, 100);
        list.stopScroll();
        assertEquals(41, list.getAdapter().getItemCount()); // the 40 rows shown and the loading footer
        shown().getView().findViewById(R.id.txtWishListActive).performClick();
        TestApp.until(() -> list.getAdapter().getItemCount() == 41); // shown at its end, the list loads Open's second page too
        list.scrollToPosition(0);
        TestApp.idle();
        // The first row after switching is Wish1, so Open's rows were not mixed with the rows that
        // All was still loading.
        assertEquals("Wish1", texts(shown(), R.id.txtName).get(0));
    }

    @Test
    public void wishWithoutANameIsRefused() throws Exception {
        // On the dashboard, ll_Three opens the filter dialog with the add-wish panel.
        main = TestApp.main(new DashBoardFragment());
        shown().getView().findViewById(R.id.ll_Three).performClick();
        TestApp.idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Saving without a name only shows a toast, and the filter dialog stays the latest dialog.
        filter.findViewById(R.id.btnSaveWishList).performClick();
        assertEquals("Please Enter Wishlist Name", ShadowToast.getTextOfLatestToast());
        assertSame(filter, ShadowDialog.getLatestDialog());
    }

    /** The list's Bookends passes on what its adapter says of single rows, not only a change of all. */
    @Test
    public void theListHearsOfRowsTheAdapterInsertsChangesAndRemoves() throws Exception {
        WishlistFragment wishes = new WishlistFragment();
        main = TestApp.main(wishes);
        List<String> heard = new ArrayList<>();
        ((RecyclerView) wishes.getView().findViewById(R.id.wishlistRecyclerView)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) { heard.add("inserted " + positionStart); }
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) { heard.add("changed " + positionStart); }
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) { heard.add("removed " + positionStart); }
        });
        wishes.adapter.notifyItemInserted(0);
        wishes.adapter.notifyItemChanged(0);
        wishes.adapter.notifyItemRemoved(0);
        assertEquals(Arrays.asList("inserted 0", "changed 0", "removed 0"), heard);
    }

    @Test
    public void typedWishDatesAskForPickedOnes() throws Exception {
        main = TestApp.main(new DashBoardFragment());
        shown().getView().findViewById(R.id.ll_Three).performClick();
        TestApp.idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.etAddWishListName)).setText("Rounds wanted");
        filter.findViewById(R.id.btnSaveWishList).performClick();
        Dialog wish = ShadowDialog.getLatestDialog();
        ((EditText) wish.findViewById(R.id.etWishlistFrDate)).setText("01-Jan-2030");
        ((EditText) wish.findViewById(R.id.etWishlistTooDate)).setText("31-Jan-2030");
        ((EditText) wish.findViewById(R.id.etWishlistPieces)).setText("2");
        wish.findViewById(R.id.btnAddWishListOk).performClick();
        assertEquals("Please select proper date", ShadowToast.getTextOfLatestToast());
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_contentframe);
    }

    /** The texts of one view in each row of a screen's list. */
    private static List<String> texts(Fragment screen, int id) {
        // txtCarat is read from the diamond list of a search screen; every other id is read from
        // the wishlist list.
        return SavedSearchTest.texts(screen.getView().findViewById(id == R.id.txtCarat ? R.id.diamondRecyclerView : R.id.wishlistRecyclerView), id);
    }
}
