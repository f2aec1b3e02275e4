/*
 * Robolectric tests that fix AppConstant's behaviour: half-up rounding to two-place text, currency
 * text that switches from USD to rupees using the dollar rate UserDataPreferences stores, copying
 * and appending JSON arrays into string lists with a selection map, and turning date text into a
 * formatted day.
 */
package com.lemon.dhruvilgems.Util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AppConstantTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void roundValueIsHalfUpAndReadsBackAsDouble() {
        assertEquals("2.35", AppConstant.getRoundValue(2.345));
        assertEquals("-2.35", AppConstant.getRoundValue(-2.345));
        assertEquals("1234567.00", AppConstant.getRoundValue(1234567.0));
        // 1.005 is stored as a double just below itself, yet 1.01 is expected, so the rounding
        // must follow the decimal as written.
        assertEquals(1.01, Double.valueOf(AppConstant.getRoundValue(1.005)), 0);
    }

    @Test
    public void currencyTextIsUsdOrConvertedToInrAsAPlainNumber() {
        TextView textView = new TextView(context);
        UserDataPreferences.saveDollarValue(context, "70.5");
        AppConstant.setCurrencyText(context, textView, 10.005);
        assertEquals("10.01", textView.getText().toString());
        // With the flag on, 10.0 times the stored rate 70.5 gives 705.00, and dividing that text
        // by the rate must give 10 back.
        UserDataPreferences.setIndianCurrency(context, true);
        AppConstant.setCurrencyText(context, textView, 10.0);
        assertEquals("705.00", textView.getText().toString());
        assertEquals(10.0, Double.valueOf(textView.getText().toString()) / UserDataPreferences.getDollarValue(context), 1e-9);
    }

    @Test
    public void copyResetsListAndSelectionMapWhileBindAppendsUnselectedRows() throws Exception {
        ArrayList<String> list = new ArrayList<>(Arrays.asList("old1", "old2", "old3"));
        HashMap<String, Boolean> selected = new HashMap<>();
        selected.put("2", true);
        // Copy replaces the three old entries and rebuilds the map with one entry per row, so it
        // holds 2 entries whatever was set before.
        AppConstant.copyTrackJSONArray(new JSONArray("[{\"ID\":1},{\"ID\":2}]"), list, selected);
        assertEquals(Arrays.asList("{\"ID\":1}", "{\"ID\":2}"), list);
        assertEquals(2, selected.size());
        selected.put("1", true);
        // Bind appends at index 2 and adds "2" as false, while the "1" set to true by hand is
        // kept.
        AppConstant.bindTrackJSONArray(new JSONArray("[{\"ID\":3}]"), list, selected);
        assertEquals("{\"ID\":3}", list.get(2));
        assertEquals(Boolean.FALSE, selected.get("0"));
        assertEquals(Boolean.TRUE, selected.get("1"));
        assertEquals(Boolean.FALSE, selected.get("2"));

        // Without a map the same rule holds: copy resets the list and bind appends to it.
        AppConstant.copyJSONArray(new JSONArray("[{\"ID\":9}]"), list);
        AppConstant.bindJSONArray(new JSONArray("[{\"ID\":10}]"), list);
        assertEquals(Arrays.asList("{\"ID\":9}", "{\"ID\":10}"), list);
    }

    @Test
    public void longToDateReadsWcfDatesAndMillis() {
        // The WCF /Date(ms)/ form and plain milliseconds give the same text, and empty input gives
        // empty text.
        assertEquals("14-Jul-2017", AppConstant.longToDate("/Date(1500033600000)/"));
        assertEquals("14-Jul-2017", AppConstant.longToDate("1500033600000"));
        assertEquals("", AppConstant.longToDate(""));
    }
}
