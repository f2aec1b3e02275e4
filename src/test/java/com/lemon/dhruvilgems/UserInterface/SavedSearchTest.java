/*
 * Tests for saved searches in DiamondFragment's filter dialog, run as customer1 against the stub
 * server. setUp shows the fragment in MainActivity, waits for the diamond list to fill, then opens
 * the filter and keeps the dialog it shows in `filter`, which every helper reads. The tests reopen
 * the filter with openFilter and go on using that same object, so they rely on the fragment
 * showing the same dialog again. save, pick and saved act on the saved-search list inside that
 * dialog. The static helpers rows, texts and withText lay a RecyclerView out at a fixed size so
 * its rows exist as children, and the other UI test classes reuse them.
 */
package com.lemon.dhruvilgems.UserInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.AsynkTask.GetSavedSearchList;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.Model.get_savedList;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.TestApp;
import com.lemon.dhruvilgems.customcontroll.FloatLabel;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Saved searches in DiamondFragment's filter dialog: save, list, load, rename, delete (customer1 against the stub server). */
@RunWith(RobolectricTestRunner.class)
public class SavedSearchTest {
    private MainActivity main;
    private DiamondFragment fragment;
    /**
     * The dialog taken right after the first openFilter in setUp; the tests use this same object
     * after every later reopen.
     */
    private Dialog filter;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        TestApp.logIn("customer1", false);
        fragment = new DiamondFragment();
        main = TestApp.main(fragment);
        // The filter is opened only once the first load has put rows in the diamond list.
        TestApp.until(() -> list().getAdapter().getItemCount() > 0);
        openFilter();
        // The latest dialog at this point is the one opened by the filter menu action just above.
        filter = ShadowDialog.getLatestDialog();
    }

    @Test
    public void searchIsSavedListedAndLoadedOverThePreviousFilter() throws Exception {
        save("Pears", "Pear");
        assertEquals(View.VISIBLE, list().getVisibility());
        // a previous filter with an advanced value, a fluorescence and a size group, which the loaded search has not
        check(R.id.fluoRecyclerView, "NONE");
        sizeBox("1.00-1.49").performClick();
        ((FloatLabel) filter.findViewById(R.id.etFromTable)).getEditText().setText("65");
        filter.findViewById(R.id.btnApply).performClick();
        // Apply closes the dialog and reloads the list; both have to be done before the filter is
        // opened again.
        TestApp.until(() -> !filter.isShowing() && list().getVisibility() == View.VISIBLE);
        openFilter();

        pick("Pears");
        // The Pears search gives four stones, so the wait ends only once the list shows its
        // result.
        TestApp.until(() -> !filter.isShowing() && carats().size() == 4);
        assertEquals(Arrays.asList("0.55", "1.10", "2.50", "0.52"), carats());
        assertTrue(box(R.id.shapeRecyclerView, "Pear").isChecked());
        // Loading must replace the earlier filter, not merge with it: the fluorescence box, the
        // size box and the table field all come back empty.
        assertFalse(box(R.id.fluoRecyclerView, "NONE").isChecked());
        assertFalse(sizeBox("1.00-1.49").isChecked());
        assertEquals("", ((FloatLabel) filter.findViewById(R.id.etFromTable)).getEditText().getText().toString());
    }

    @Test
    public void searchIsRenamedAndDeleted() throws Exception {
        save("Pears", "Pear");
        save("Ovals", "Oval");
        pick("Pears");
        TestApp.until(() -> !filter.isShowing());
        openFilter();
        ((EditText) filter.findViewById(R.id.etSearchName)).setText("Pear stones");
        filter.findViewById(R.id.btnSave).performClick();
        TestApp.until(() -> saved().equals(Arrays.asList("Pear stones", "Ovals")));

        // Delete asks for confirmation first, and only the positive button of that alert removes
        // the picked search.
        filter.findViewById(R.id.btnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.until(() -> saved().equals(Arrays.asList("Ovals")));
    }

    /** AsynkTask.GetSavedSearchList fills the list its caller hands it with the saved searches. */
    @Test
    public void savedSearchListTaskFillsTheCallersList() throws Exception {
        save("Pears", "Pear");
        ArrayList<get_savedList> searches = new ArrayList<>();
        // The task runs in the background, so the list handed to it is read only once it is no
        // longer empty.
        new GetSavedSearchList(main, searches).execute();
        TestApp.until(() -> !searches.isEmpty());
        assertEquals("Pears", searches.get(0).getText());
    }

    @Test
    public void cancelKeepsTheServerParameters() {
        // Cancelling the dialog has to leave the filter data and the size filter in
        // UserDataPreferences, as checked below.
        filter.findViewById(R.id.btnCancell).performClick();
        assertTrue(UserDataPreferences.hasFilterData(main));
        assertFalse(UserDataPreferences.getFilterSize(main).isEmpty());
    }

    private void openFilter() {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_filter, 0);
    }

    private void save(String name, String shape) throws Exception {
        // btnAdd is clicked first, then a shape is ticked and the name typed, and btnSaveNew
        // stores the search.
        filter.findViewById(R.id.btnAdd).performClick();
        check(R.id.shapeRecyclerView, shape);
        ((EditText) filter.findViewById(R.id.etSearchName)).setText(name);
        filter.findViewById(R.id.btnSaveNew).performClick();
        // The save is done only when its name appears in the dialog's saved list.
        TestApp.until(() -> saved().contains(name));
    }

    private void pick(String name) {
        // Clicks checkboxOne in every laid-out row whose name matches; when no row matches,
        // nothing is clicked and nothing fails here.
        for (View row : rows(filter.findViewById(R.id.savedRecyclerView)))
            if (((TextView) row.findViewById(R.id.txtName)).getText().toString().equals(name)) row.findViewById(R.id.checkboxOne).performClick();
    }

    private List<String> saved() {
        // Pending work is run first so the list read below holds any save, rename or delete that
        // has just finished.
        TestApp.idle();
        return texts(filter.findViewById(R.id.savedRecyclerView), R.id.txtName);
    }

    private RecyclerView list() {
        return fragment.getView().findViewById(R.id.diamondRecyclerView);
    }

    private List<String> carats() {
        return texts(list(), R.id.txtCarat);
    }

    private void check(int recycler, String text) {
        box(recycler, text).performClick();
    }

    private CheckBox sizeBox(String name) {
        for (View row : rows(filter.findViewById(R.id.sizeRecyclerView)))
            if (((CheckBox) row.findViewById(R.id.checkbox)).getText().toString().equals(name)) return row.findViewById(R.id.checkbox);
        fail("no " + name);
        return null;
    }

    private CheckBox box(int recycler, String text) {
        // The matched item view itself is cast to CheckBox, so each row of the shape and
        // fluorescence lists has to be a CheckBox.
        return (CheckBox) withText(filter.findViewById(recycler), text);
    }

    /** The rows a RecyclerView shows, laid out on a large screen. */
    static List<View> rows(RecyclerView recycler) {
        // Measuring and laying out at an exact 1080 by 1920 size makes the RecyclerView create its
        // child rows without a real window.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        // Only laid-out children are collected, so rows beyond the screen height and rows scrolled
        // off are left out.
        for (int i = 0; i < recycler.getChildCount(); i++) rows.add(recycler.getChildAt(i));
        return rows;
    }

    /** The texts of one view in each row a RecyclerView shows. */
    static List<String> texts(RecyclerView recycler, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(recycler)) texts.add(((TextView) row.findViewById(id)).getText().toString());
        return texts;
    }

    /** The item of a RecyclerView showing the text, scrolled to. */
    static View withText(RecyclerView recycler, String text) {
        // Each position is scrolled to and laid out again before findViewHolderForAdapterPosition,
        // so items lower down than one screen still get a holder.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            recycler.scrollToPosition(i);
            rows(recycler);
            View item = recycler.findViewHolderForAdapterPosition(i).itemView;
            // The item view is cast to TextView and compared as a whole, so the label has to be
            // its whole text.
            if (((TextView) item).getText().toString().equals(text)) return item;
        }
        fail("no " + text);
        return null;
    }
}
