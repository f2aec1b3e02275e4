/*
 * Exercises the screens that MainActivity's drawer opens, with a new activity built per test after
 * the server starts and customer1 is logged in. The helpers confirm a stone through its detail
 * screen, open a drawer item by position and cast the fragment found in nav_contentframe, and find
 * a tab among My diamonds' child fragments. Drawer positions 5, 7, 8 and 10 open KG deals, My
 * diamonds, Contact us and Terms. Tests poll with TestApp.until on a tab's diamondList or row
 * count because the lists load asynchronously.
 */
package com.lemon.dhruvilgems.UserInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.AsynkTask.GetStones;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.TestApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** From the drawer: My diamonds (the customer's purchases and bought deals), Contact us and Terms and conditions. */
@RunWith(RobolectricTestRunner.class)
public class MyDiamondFragmentTest {

    /**
     * The controller is kept so a test can recreate the activity; main has to be read from it
     * again after that.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        TestApp.logIn("customer1", false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @Test
    public void confirmedStoneShowsUnderPending() throws Exception {
        confirm("DG1001");
        MyDiamondTabFragment tab = diamondTab();
        TestApp.until(() -> tab.diamondList.size() == 1);
        RecyclerView list = tab.getView().findViewById(R.id.diamondDealRecyclerView);
        assertEquals("2141438137", ((TextView) list.getChildAt(0).findViewById(R.id.txtStoneId)).getText().toString());
    }

    /** A row bound again to a stone of a shape the list has no icon for, and no lab: no icon stays from the stone before. */
    @Test
    public void reboundRowShowsNoIconsOfTheStoneBefore() throws Exception {
        confirm("DG1001");
        MyDiamondTabFragment tab = diamondTab();
        TestApp.until(() -> tab.diamondList.size() == 1);
        RecyclerView list = tab.getView().findViewById(R.id.diamondDealRecyclerView);
        // The lab icon is checked present first, so the nulls after the rebind show it was cleared
        // rather than never set.
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.iconLab)).getDrawable());
        // Replaces the JSON string held in the tab's list with a copy whose shape is Asscher and
        // whose lab is empty.
        tab.diamondList.set(0, new JSONObject(tab.diamondList.get(0)).put("shape", "Asscher").put("lab", "").toString());
        // Rebinds the same row view, which still carries the drawables set for the stone before.
        list.getAdapter().notifyDataSetChanged();
        TestApp.idle();
        assertNull(((ImageView) list.getChildAt(0).findViewById(R.id.iconShape)).getDrawable());
        assertNull(((ImageView) list.getChildAt(0).findViewById(R.id.iconLab)).getDrawable());
    }

    @Test
    public void dateRangeNarrowsTheList() throws Exception {
        MyDiamondFragment my = open(7, MyDiamondFragment.class);
        MyDiamondTabFragment tab = tab(my, MyDiamondTabFragment.class);
        // With the confirmed status chosen, customer1 has one stone in the list.
        my.radioConfirm.performClick();
        TestApp.until(() -> tab.diamondList.size() == 1);
        // The stone drops out of a 7-day range and returns in a 50-day one, so its date lies
        // between 7 and 50 days back.
        search(my, 7);
        TestApp.until(() -> tab.getView().findViewById(R.id.txtNoResult).getVisibility() == View.VISIBLE);
        assertEquals(0, tab.diamondList.size());
        search(my, 50);
        TestApp.until(() -> tab.diamondList.size() == 1);
    }

    /** Also when My diamonds is opened again: the earlier tab's selection is not what gets removed. */
    @Test
    public void selectedStonesAreRemoved() throws Exception {
        confirm("DG1001");
        confirm("DG1002");
        MyDiamondTabFragment first = diamondTab();
        TestApp.until(() -> first.diamondList.size() == 2);
        // Selecting both stones totals 0.80 carat.
        main.findViewById(R.id.checkboxSelectAll).performClick();
        assertTrue(((TextView) main.findViewById(R.id.txtCaratAmount)).getText().toString().startsWith("Carat : 0.80"));
        // Leaving for Terms makes the next open of My diamonds build new tabs, so the removal
        // below must use the new tab's selection.
        open(10, TermConditionFragment.class);

        MyDiamondTabFragment tab = diamondTab();
        TestApp.until(() -> tab.diamondList.size() == 2);
        RecyclerView list = tab.getView().findViewById(R.id.diamondDealRecyclerView);
        // Removing this row leaves DG1002, so it holds DG1001, whose 0.30 carat alone is now the
        // total.
        list.getChildAt(1).findViewById(R.id.checkboxStoneID).performClick();
        assertTrue(((TextView) main.findViewById(R.id.txtCaratAmount)).getText().toString().startsWith("Carat : 0.30"));
        assertTrue(tab.menuItem.isVisible());
        shadowOf(main).clickMenuItem(R.id.itemRemove);
        TestApp.until(() -> tab.diamondList.size() == 1);
        assertEquals("DG1002", new JSONObject(tab.diamondList.get(0)).optString("stoneid"));
    }

    /** 16 pending stones: the second page's row joins the list on the main thread, not behind the shown list's back. */
    @Test
    public void nextPageRowsWaitForTheMainThread() throws Exception {
        // The 16 purchases are made straight through the server; the first page holds 15, leaving
        // one row for the second page.
        CartFragmentTest.call("PurchaseFromResult?userName=customer1&lstStockId=1,2,3,4,5,6,8,9,10,11,12,13,14,15,16,17");
        MyDiamondTabFragment tab = diamondTab();
        TestApp.until(() -> tab.diamondList.size() == 15);
        // Background work runs inline on the calling thread, so only the main-thread step of a
        // load is left for idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // a load's background work is done when the scroll returns
        RecyclerView list = tab.getView().findViewById(R.id.diamondDealRecyclerView);
        list.scrollToPosition(14);
        TestApp.idle();
        list.smoothScrollBy(0, 100);
        // Right after the scroll the background work is done but the row is not in the list yet.
        assertEquals(15, tab.diamondList.size());
        TestApp.idle();
        // The posted main-thread step adds the one remaining row: 15 + 1 = 16.
        assertEquals(16, tab.diamondList.size());
    }

    /** A rotation recreates My diamonds and restores its tabs: the sales status still switches the list. */
    @Test
    public void salesStatusSwitchesAfterARotation() throws Exception {
        open(7, MyDiamondFragment.class);
        // Destroys and rebuilds the activity, so the old fragment references are gone and the
        // fragment is looked up again.
        controller.recreate();
        main = controller.get();
        TestApp.idle();
        MyDiamondFragment my = (MyDiamondFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_contentframe);
        my.radioConfirm.performClick();
        MyDiamondTabFragment tab = tab(my, MyDiamondTabFragment.class);
        TestApp.until(() -> tab.diamondList.size() == 1);
    }

    @Test
    public void confirmedDealShowsInDealTabAndOpensItsDetail() throws Exception {
        // customer1 has two deals here; the one to confirm is picked by its name, not by its row
        // position.
        KGDealFragment kgDeals = open(5, KGDealFragment.class);
        TestApp.until(() -> kgDeals.recKGDealRecyclerView.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            View row = kgDeals.recKGDealRecyclerView.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txtDealName)).getText().toString().equals("Mixed fancy shapes"))
                row.findViewById(R.id.checkbox).performClick();
        }
        kgDeals.btnConfirm.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        MyDiamondFragment my = open(7, MyDiamondFragment.class);
        // Page 1 of the pager is the deal tab.
        my.viewPager.setCurrentItem(1);
        TestApp.idle();
        MyDealTabFragment tab = tab(my, MyDealTabFragment.class);
        RecyclerView list = tab.diamondDealRecyclerView;
        TestApp.until(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Mixed fancy shapes", ((TextView) row.findViewById(R.id.txtDealName)).getText().toString());

        // Checking a deal shows the menu item; the box is cleared again before the row is tapped.
        row.findViewById(R.id.checkbox).performClick();
        assertTrue(tab.menuItem.isVisible());
        row.findViewById(R.id.checkbox).performClick();
        row.findViewById(R.id.rowMyDeal).performClick();
        Intent detail = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(KGDealDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is opened for deal 2 with status Close and both flags set.
        assertEquals(2, detail.getIntExtra("dealId", 0));
        assertEquals("Close", detail.getStringExtra("dealstatus"));
        assertTrue(detail.getBooleanExtra("isConfirm", false) && detail.getBooleanExtra("isMyDeal", false));
        RecyclerView stones = Robolectric.buildActivity(KGDealDetailActivity.class, detail).setup().get().findViewById(R.id.recDealDetailRecyclerView);
        TestApp.until(() -> stones.getAdapter().getItemCount() == 3);
    }

    /** One deal is selected at a time: checking a second deal unchecks the first. */
    @Test
    public void checkingASecondDealUnchecksTheFirst() throws Exception {
        // The new deal's id is taken as the second space-separated word of the Value the server
        // returns.
        String sent = CartFragmentTest.call("AddToDeal?userName=customer1&lstStockId=3,4,5&Discount=-16").getString("Value");
        CartFragmentTest.call("PurchaseDeal?userName=customer1&dealID=" + sent.split(" ")[1]);
        // Deal 2 is bought too, so the deal tab has two rows.
        CartFragmentTest.call("PurchaseDeal?userName=customer1&dealID=2");
        MyDiamondFragment my = open(7, MyDiamondFragment.class);
        my.viewPager.setCurrentItem(1);
        TestApp.idle();
        MyDealTabFragment tab = tab(my, MyDealTabFragment.class);
        RecyclerView list = tab.diamondDealRecyclerView;
        TestApp.until(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        list.getChildAt(1).findViewById(R.id.checkbox).performClick();
        // Lets the first checkbox's update reach its row before both boxes are read.
        TestApp.idle();
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
        assertTrue(tab.menuItem.isVisible());
    }

    @Test
    public void contactUsOpensFromTheDrawerWithSuratsCard() {
        ContactUsFragment contact = open(8, ContactUsFragment.class);
        // Surat is the first tab, and Mumbai's card is shown as well.
        assertEquals("Surat", contact.tabLayout.getTabAt(0).getText());
        assertEquals(View.VISIBLE, contact.getView().findViewById(R.id.cardLocMumbai).getVisibility());
    }

    @Test
    public void termsOpenFromTheDrawer() {
        assertEquals("Introduction", open(10, TermConditionFragment.class).txtAgreement.getText().toString());
        assertEquals("Terms & Conditions", main.getSupportActionBar().getTitle());
    }

    /** Purchases from the given number of days ago up to today. */
    private void search(MyDiamondFragment my, int days) {
        // Dates use dd-MMM-yyyy with English month names; the long 86400000L keeps the product in
        // long, since 50 days is 4,320,000,000 ms, beyond the int maximum of 2,147,483,647.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        my.etFromDate.setText(format.format(System.currentTimeMillis() - days * 86400000L));
        my.etToDate.setText(format.format(System.currentTimeMillis()));
        my.btnSearch.performClick();
    }

    private void confirm(String stoneId) throws Exception {
        // GetStones runs asynchronously and starts the stone's detail screen, so the test polls
        // for that intent.
        new GetStones(main, stoneId).execute();
        // A one-element array lets the polling lambda store the intent, since a lambda cannot
        // assign a local variable.
        Intent[] detail = new Intent[1];
        TestApp.until(() -> (detail[0] = shadowOf(main).getNextStartedActivity()) != null);
        DiamondDetailActivity activity = Robolectric.buildActivity(DiamondDetailActivity.class, detail[0]).setup().get();
        // This button asks for confirmation in an appcompat dialog, and the positive button
        // confirms the stone.
        activity.findViewById(R.id.backLin1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private <T extends Fragment> T open(int position, Class<T> type) {
        ListView drawer = main.findViewById(R.id.drawerList);
        // Idle lets the fragment transaction of the clicked drawer item commit before
        // nav_contentframe is read.
        shadowOf(drawer).performItemClick(position);
        TestApp.idle();
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.nav_contentframe));
    }

    private MyDiamondTabFragment diamondTab() {
        return tab(open(7, MyDiamondFragment.class), MyDiamondTabFragment.class);
    }

    /**
     * Throws an AssertionError naming the wanted type when no child fragment matches, so a missing
     * tab fails the test clearly.
     */
    private <T extends Fragment> T tab(MyDiamondFragment my, Class<T> type) {
        for (Fragment f : my.getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }
}
