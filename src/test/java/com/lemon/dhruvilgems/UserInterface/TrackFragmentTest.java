/*
 * Tests for the watch list that reuse CartFragmentTest's helpers for calls to the stub server, row
 * selection, taps and the shown stone ids. setUp starts the server and logs customer1 in, and each
 * test builds its own TrackFragment in MainActivity. Stones are put on the watch list either
 * through the list's bottom bar or by calling AddToWatchList on the server directly.
 */
package com.lemon.dhruvilgems.UserInterface;

import static com.lemon.dhruvilgems.UserInterface.CartFragmentTest.call;
import static com.lemon.dhruvilgems.UserInterface.CartFragmentTest.list;
import static com.lemon.dhruvilgems.UserInterface.CartFragmentTest.reboundWithoutPriceAndDays;
import static com.lemon.dhruvilgems.UserInterface.CartFragmentTest.select;
import static com.lemon.dhruvilgems.UserInterface.CartFragmentTest.shown;
import static com.lemon.dhruvilgems.UserInterface.CartFragmentTest.tap;
import static com.lemon.dhruvilgems.UserInterface.CartFragmentTest.twoInOneRemovedOneConfirmed;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lemon.dhruvilgems.Adapter.TrackAdapter;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.TestApp;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Watch list ("Track"): stones from the diamond list's bottom bar into the watch list, shown, removed and confirmed there. */
@RunWith(RobolectricTestRunner.class)
public class TrackFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestApp.server();
        TestApp.logIn("customer1", false);
    }

    @Test
    public void twoStonesGoIntoTheWatchListOneIsRemovedTheOtherConfirmed() throws Exception {
        // backLin3 adds the stones from the diamond list, and in the watch list backLin3 is the
        // action checked next by the shared scenario.
        twoInOneRemovedOneConfirmed(R.id.backLin3, "2 stone(s) added to your watch list.", new TrackFragment(), R.id.backLin3);
    }

    /** B1: back from an offer started on the watch list (result code 4), the list reloads. */
    @Test
    public void theListReloadsAfterAnOffer() throws Exception {
        // Puts DG1004 on the watch list on the server before the fragment loads.
        call("AddToWatchList?userName=customer1&lstStoneID=DG1004&lstStockId=4");
        TrackFragment track = new TrackFragment();
        MainActivity main = TestApp.main(track);
        select(track, 0);
        tap(track, R.id.backLin5);
        // The offer is started for a result, so the result handed back below reaches the fragment
        // that started it.
        Intent offer = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(OfferActivity.class.getName(), offer.getComponent().getClassName());

        // DG1005 is added while the offer is open, so it appears only if the list reloads once the
        // result arrives.
        call("AddToWatchList?userName=customer1&lstStoneID=DG1005&lstStockId=5");
        // The result code is read from UserDataPreferences, where the watch list's offer stored
        // it.
        shadowOf(main).receiveResult(offer, UserDataPreferences.getResultCode(main), new Intent());
        assertEquals("DG1004 DG1005", shown(track));
    }

    @Test
    public void aStoneWithoutPriceOrDaysIsBoundWhole() throws Exception {
        TrackFragment track = new TrackFragment();
        MainActivity main = TestApp.main(track);
        shown(track);
        // Row 0 gets an entry in the fragment's selection map, set to not selected, before the
        // rows are bound again.
        track.selectedHashMapItems.put("0", false);
        ArrayList<String> rows = new ArrayList<>();
        reboundWithoutPriceAndDays(new TrackAdapter(rows, main, track), rows, list(track));
    }
}
