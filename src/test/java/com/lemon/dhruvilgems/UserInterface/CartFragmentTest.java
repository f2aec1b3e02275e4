package com.lemon.dhruvilgems.UserInterface;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.Adapter.CartAdapter;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.TestApp;
import com.lemon.dhruvilgems.Util.Constants;
import com.lemon.dhruvilgems.Util.JSONParser;
import com.marshalchen.ultimaterecyclerview.SwipeableUltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Cart: stones from the diamond list's bottom bar into the cart, shown, removed and confirmed on the cart screen. */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from the seed, logged in as customer1, a customer.
        TestApp.server();
        TestApp.logIn("customer1", false);
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.diamondRecyclerView);
    }

    /** Taps the rows (selecting them) once the list shows, as a user does. */
    static void select(Fragment f, int... rows) throws Exception {
        // Row holders only exist once the list is visible and laid out.
        TestApp.until(() -> list(f).getVisibility() == View.VISIBLE && list(f).getChildCount() > 0);
        for (int row : rows) {
            // An off-screen row has no holder, and findViewHolderForAdapterPosition would return
            // null.
            list(f).scrollToPosition(row);
            TestApp.idle();
            list(f).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.layoutRow).performClick();
            TestApp.idle();
        }
    }

    /** The diamond list as MainActivity shows it, with the rows tapped and then a bottom-bar button. */
    public static DiamondFragment onList(int button, int... rows) throws Exception {
        DiamondFragment diamonds = new DiamondFragment();
        TestApp.main(diamonds);
        select(diamonds, rows);
        tap(diamonds, button);
        return diamonds;
    }

    static void tap(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        TestApp.idle();
    }

    /** Answers OK to the screen's "Are you sure" dialog. */
    static void ok() {
        // Presses OK on whichever alert dialog opened last, so it must be the confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }

    static void untilToast(String start) throws Exception {
        // Matches on the start only, so any text the toast adds after it does not matter.
        TestApp.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(start));
    }

    /** The stone ids a cart or watch screen shows, once it has loaded. */
    static String shown(Fragment f) throws Exception {
        // The progress bar going away marks the load as finished.
        TestApp.until(() -> f.getView().findViewById(R.id.progressBarr).getVisibility() == View.GONE);
        StringBuilder ids = new StringBuilder();
        // Only the laid-out children are read. A hidden list gives "".
        for (int i = 0; list(f).getVisibility() == View.VISIBLE && i < list(f).getChildCount(); i++)
            ids.append(((TextView) list(f).getChildAt(i).findViewById(R.id.txtStoneID)).getText()).append(" ");
        return ids.toString().trim();
    }

    static JSONObject call(String endpoint) throws Exception {
        // Element 1 of the reply is parsed as the JSON body.
        return new JSONObject(new JSONParser(TestApp.context()).sendPostReq(Constants.api + endpoint)[1]);
    }

    static String purchases(String user) throws Exception {
        // Reads only the first 40 rows, with no sales status filter.
        JSONArray rows = call("GetTransactionResult?page=1&rows=40&userName=" + user + "&salesStatus=").getJSONArray("rows");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < rows.length(); i++) ids.append(rows.getJSONObject(i).getString("stoneid")).append(" ");
        return ids.toString().trim();
    }

    /**
     * A row of the adapter bound to DG1001 (NEW, 3 days old), then rebound, as a recycled row, to the same stone sent without its
     * price and days: the binding runs to its end, so the row keeps no "new" badge from before.
     */
    static void reboundWithoutPriceAndDays(SwipeableUltimateViewAdapter adapter, ArrayList<String> rows, ViewGroup parent) throws Exception {
        // The where-clause is URL-encoded: stoneid='DG1001'.
        JSONObject stone = call("GetStones?page=1&rows=10&forUserName=customer1&p_Lang=0&strWhere=1=1%20and%20stoneid=%27DG1001%27").getJSONArray("rows").getJSONObject(0);
        rows.add(stone.toString());
        UltimateRecyclerviewViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.txtnew).getVisibility());
        // The same stone sent again without these two keys, into the same holder.
        stone.remove("C_rapnetprice");
        stone.remove("Days");
        rows.set(0, stone.toString());
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.txtnew).getVisibility());
    }

    /** Two stones from the diamond list's bottom bar show on the screen; one is removed, the other confirmed: gone, and bought. */
    static void twoInOneRemovedOneConfirmed(int add, String added, Fragment screen, int remove) throws Exception {
        // Rows 0 and 1 of the list are DG1001 and DG1002.
        onList(add, 0, 1);
        untilToast(added);
        TestApp.main(screen);
        assertEquals("DG1001 DG1002", shown(screen));

        // After the removal the list holds only DG1002, so it is row 0.
        select(screen, 0);
        tap(screen, remove);
        ok();
        untilToast("1 stone(s) removed.");
        assertEquals("DG1002", shown(screen));

        select(screen, 0);
        tap(screen, R.id.backLin1);
        ok();
        untilToast("1 stone(s) confirmed");
        assertEquals("", shown(screen));
        // DG1037 is customer1's seeded purchase; DG1002 joins it after the confirmation.
        assertEquals("DG1002 DG1037", purchases("customer1"));
    }

    @Test
    public void twoStonesGoIntoTheCartOneIsRemovedTheOtherConfirmed() throws Exception {
        // backLin2 adds to the cart on the list and removes from it on the cart screen.
        twoInOneRemovedOneConfirmed(R.id.backLin2, "2 stone(s) added to your cart.", new CartFragment(), R.id.backLin2);
    }

    @Test
    public void aStoneAlreadyInTheCartIsRefused() throws Exception {
        // DG1001 is put into the cart on the server before the list is opened.
        call("AddToCart?userName=customer1&lstStoneID=DG1001&lstStockId=1");
        onList(R.id.backLin2, 0, 1);
        untilToast("You can't add stone(s) to the Cart");

        CartFragment cart = new CartFragment();
        TestApp.main(cart);
        // The refusal adds nothing: DG1002 is not in the cart either.
        assertEquals("DG1001", shown(cart));
    }

    @Test
    public void aStoneWithoutPriceOrDaysIsBoundWhole() throws Exception {
        CartFragment cart = new CartFragment();
        MainActivity main = TestApp.main(cart);
        shown(cart);
        // Gives row 0 an unselected entry in the cart's selection map before the adapter below
        // binds that row.
        cart.selectedHashMapItems.put("0", false);
        ArrayList<String> rows = new ArrayList<>();
        reboundWithoutPriceAndDays(new CartAdapter(rows, main, cart), rows, list(cart));
    }

    /** B18: a selection holding one's own stone is refused, wherever in the selection it stands. */
    @Test
    public void searchScreenRefusesASelectionWithOwnStone() throws Exception {
        TestApp.logIn("supplier1", true);
        // The stone rows of size 3.01, with the DG1001 row appended after them.
        JSONArray rows = call("GetStones?page=1&rows=10&forUserName=supplier1&p_Lang=0&strWhere=1=1%20and%20size=%273.01%27").getJSONArray("rows")
                .put(call("GetStones?page=1&rows=10&forUserName=supplier1&p_Lang=0&strWhere=1=1%20and%20stoneid=%27DG1001%27").getJSONArray("rows").get(0));
        SearchDiamondFragment search = new SearchDiamondFragment();
        Bundle args = new Bundle();
        args.putString("searchArray", rows.toString());
        search.setArguments(args);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, search).commitNow();
        select(search, 0, 1);
        tap(search, R.id.backLin2);
        untilToast("Your can not add to cart for your own stone(s)");
        // The refused selection leaves supplier1's cart empty on the server.
        assertEquals(0, call("GetCartResult?page=1&rows=40&loginUserName=supplier1&p_Lang=0").getJSONArray("rows").length());
    }
}
