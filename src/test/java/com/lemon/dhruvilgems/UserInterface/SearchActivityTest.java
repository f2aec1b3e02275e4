/*
 * Tests for the quick search screen that is opened from the diamond list's search button. setUp
 * shows DiamondFragment for customer1, taps the button, checks that the started intent targets
 * SearchActivity and builds that activity from it through a controller. Each test types a value
 * into one field and taps its button through find, then waits in firstFound until the result list
 * has rows. Other tests read toasts or dialogs for empty, unknown or unselected input.
 */
package com.lemon.dhruvilgems.UserInterface;

import static com.lemon.dhruvilgems.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.Adapter.SearchAdapter;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Quick search from the list's search button: by stone id or certificate number, and what an empty or unknown value says. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * The controller is kept so a test can drive the activity's lifecycle while a search is still
     * running.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        TestApp.logIn("customer1", false);
        MainActivity main = TestApp.main(new DiamondFragment());
        main.findViewById(R.id.itemSearchBtn).performClick();
        // getNextStartedActivity takes the intent that the search button started, so it can be
        // used to build the real activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        search = controller.get();
    }

    private void find(int field, int button, String value) {
        ((EditText) search.findViewById(field)).setText(value);
        search.findViewById(button).performClick();
    }

    /** The stone id shown by the first row of the results, once they are shown. */
    private String firstFound() throws Exception {
        // The result list may not exist until the results fragment is shown, so the view is
        // checked for null before its children are counted.
        until(() -> search.findViewById(R.id.diamondRecyclerView) != null
                && ((RecyclerView) search.findViewById(R.id.diamondRecyclerView)).getChildCount() > 0);
        RecyclerView recycler = search.findViewById(R.id.diamondRecyclerView);
        // Child 0 is the first row that has been laid out, which is the first result.
        return ((TextView) recycler.getChildAt(0).findViewById(R.id.txtStoneID)).getText().toString();
    }

    @Test
    public void findsAStoneById() throws Exception {
        find(R.id.etStoneId, R.id.btnStoneSearch, "DG1003");
        assertEquals("DG1003", firstFound());
    }

    @Test
    public void findsEveryStoneOfACommaSeparatedList() throws Exception {
        // Spaces around the commas are allowed and the unknown DG9999 is dropped; the two known
        // stones are expected in the order typed.
        find(R.id.etStoneId, R.id.btnStoneSearch, "DG1024, DG9999 ,DG1028");
        // Called only to wait until the results are shown.
        firstFound();
        assertEquals(Arrays.asList("DG1024", "DG1028"), SavedSearchTest.texts(search.findViewById(R.id.diamondRecyclerView), R.id.txtStoneID));
    }

    /** A quote typed in a value stays in that value (doubled in the where clause), so the other values are looked for as typed. */
    @Test
    public void aQuoteTypedInOneValueLeavesTheOthersAsTyped() throws Exception {
        find(R.id.etStoneId, R.id.btnStoneSearch, "DG1024', DG1028");
        // DG1028 being found shows that the quote stayed in the first value and did not spoil the
        // second.
        assertEquals("DG1028", firstFound());
    }

    /** The found stones' actions with none selected: before any selection (offer), and after unselecting all (mail, confirm). */
    @Test
    public void actionsWithNoStoneSelectedSaySo() throws Exception {
        find(R.id.etStoneId, R.id.btnStoneSearch, "DG1024, DG1028");
        firstFound();
        // backLin5 is tapped before any row is selected, and only a toast comes back.
        search.findViewById(R.id.backLin5).performClick();
        assertEquals("Please select Diamond", ShadowToast.getTextOfLatestToast());
        RecyclerView list = search.findViewById(R.id.diamondRecyclerView);
        // Four taps go to rows 0, 1, 0, 1, so each row is selected and then unselected, leaving
        // none selected.
        for (int click = 0; click < 4; click++) {
            list.getChildAt(click % 2).findViewById(R.id.layoutRow).performClick();
            TestApp.idle();
        }
        // The latest dialog is kept so the check below shows that mail and confirm opened no new
        // one.
        Dialog shown = ShadowDialog.getLatestDialog();
        search.findViewById(R.id.backLin6).performClick();
        search.findViewById(R.id.backLin1).performClick();
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertEquals("Please select Diamond", ShadowToast.getTextOfLatestToast());
    }

    /** The user leaves the screen (home) while the search runs: the results are there on coming back. */
    @Test
    public void resultsArriveWhileTheScreenIsStopped() throws Exception {
        find(R.id.etStoneId, R.id.btnStoneSearch, "DG1003");
        // The screen is stopped and its state saved while the search is still running.
        controller.pause().stop().saveInstanceState(new Bundle());
        // The results fragment has to reach the container while the activity is stopped, before it
        // is started again.
        until(() -> search.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SearchDiamondFragment);
        controller.start().resume();
        assertEquals("DG1003", firstFound());
    }

    @Test
    public void findsAStoneByCertificate() throws Exception {
        find(R.id.etCertiNo, R.id.btnCertiSearch, "520100933");
        assertEquals("DG1003", firstFound());
    }

    @Test
    public void aStoneWithoutPriceOrDaysIsBoundWhole() throws Exception {
        find(R.id.etStoneId, R.id.btnStoneSearch, "DG1001");
        firstFound();
        SearchDiamondFragment found = (SearchDiamondFragment) search.getSupportFragmentManager().findFragmentById(R.id.container);
        ArrayList<String> rows = new ArrayList<>();
        // A new SearchAdapter over an empty rows list, with the found fragment, is handed to the
        // check it shares with CartFragmentTest.
        CartFragmentTest.reboundWithoutPriceAndDays(new SearchAdapter(rows, search, found), rows, search.findViewById(R.id.diamondRecyclerView));
    }

    @Test
    public void anUnknownIdSaysSo() throws Exception {
        find(R.id.etStoneId, R.id.btnStoneSearch, "DG9999");
        // The message dialog may show up later than the search tap, so the test waits for a dialog
        // that has a message view.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("No such Stone found.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void anEmptyFieldSaysSo() {
        // A value of only a space counts as empty.
        find(R.id.etStoneId, R.id.btnStoneSearch, " ");
        assertEquals("Please enter a value to search.", ShadowToast.getTextOfLatestToast());
    }
}
