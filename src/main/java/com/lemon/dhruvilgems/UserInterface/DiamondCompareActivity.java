/*
 * Shows a horizontal, reorderable list of diamonds for side-by-side comparison, built from a JSON
 * array passed in the launching intent under "data". onCreate parses that array into
 * CompareDiamondDetail objects, hands them to DiamondCompareListAdapter, and attaches an
 * ItemTouchHelper whose callback wraps the same adapter. The adapter reaches back through the
 * OnStartDragListener interface, and onStartDrag forwards to the helper, so the helper must exist
 * before any drag begins. After the first layout pass a one-time tutorial overlay points at the
 * second column to show the long-press-and-swipe gesture. The toolbar's Up button closes the
 * activity.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.graphics.Point;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.dhruvilgems.Adapter.DiamondCompareListAdapter;
import com.lemon.dhruvilgems.Model.CompareDiamondDetail;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.helper.OnStartDragListener;
import com.lemon.dhruvilgems.helper.SimpleItemTouchHelperCallback;
import com.lemon.dhruvilgems.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import recycler.MaterialShowcaseView;

/**
 * Implements OnStartDragListener so the adapter can begin a drag through this activity's
 * ItemTouchHelper.
 */
public class DiamondCompareActivity extends AppCompatActivity implements OnStartDragListener {
    private Toolbar mToolbar;
    RecyclerView recyclerView;
    /**
     * Filled only by setData; the adapter receives this same list object.
     */
    List<CompareDiamondDetail> data;
    /**
     * Created in onCreate and read by onStartDrag, so drags can only start after onCreate
     * finishes.
     */
    private ItemTouchHelper mItemTouchHelper;
    LinearLayout layoutLabel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);
        setUpToolbar();
        // Must run before the adapter is built, since the adapter is given the list that this call
        // assigns.
        setData();
        layoutLabel = findViewById(R.id.layoutLabel);
        DiamondCompareListAdapter adapter = new DiamondCompareListAdapter(DiamondCompareActivity.this, data, this);
        recyclerView = findViewById(R.id.list);
        // Item size changes will not trigger a relayout of the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Horizontal orientation lays each diamond out as its own column, which is why the
        // decoration below draws vertical dividers between them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).build());
        // The callback wraps the adapter, so reorder gestures reach the adapter that also displays
        // the data.
        final SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        // Registered last, after adapter and layout manager, so the listener fires once children
        // have been laid out.
        showcaseRecyclerView();

    }

    /**
     * Waits for layout because child views and their on-screen positions do not exist until the
     * RecyclerView has measured and placed them.
     */
    private void showcaseRecyclerView() {

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // Uses the second attached child; with fewer than two items getChildAt returns
                    // null and the call below throws NullPointerException, which is caught.
                    LinearLayout view = (LinearLayout) recyclerView.getChildAt(1).findViewById(R.id.layoutRowCompare);
                    int[] loc = new int[2];
                    view.getLocationInWindow(loc);
                    // Example: loc (400, 200), width 300, height 900 gives centreX 550 and centreY
                    // 650.
                    int centreX = (loc[0] + (view.getWidth() / 2));
                    int centreY = loc[1] + (view.getHeight() / 2);
                    int leftColumnY = loc[1];
                    // Despite its name this holds the bottom edge in window coordinates: 200 + 900
                    // = 1100 in the example.
                    int leftColumnHeight = leftColumnY + view.getHeight();
                    int leftColumnWidth = view.getWidth();
                    // With the example numbers this is {550, 200, 300, 366}, where 1100 / 3 rounds
                    // down to 366 by integer division.
                    int[] swipeArea = {centreX, leftColumnY, leftColumnWidth, leftColumnHeight / 3};
                    new MaterialShowcaseView.Builder(DiamondCompareActivity.this)
                            .setTarget(recyclerView, new Point(centreX, centreY), swipeArea, 2)
                            .setDismissText("GOT IT")
                            .setDismissOnTouch(true)
                            .setUseAutoRadius(false)
                            .setRadius(0)
                            .setImage(getResources().getDrawable(R.drawable.press_hold))
                            .setContentText("Press long and Swipe to change order of Diamonds.")
                            .setDelay(10)
                            .singleUse("comparediamond") // provide a unique ID used to ensure it is only shown once
                            .show();
                    // Removing the listener here stops the overlay being rebuilt on every later
                    // layout pass; it only runs on the path that got through the lookups above.
                    recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * If the intent string is not a valid JSON array, the outer catch runs and data is never
     * assigned.
     */
    private void setData() {
        try {
            JSONArray jsonArray = new JSONArray(getIntent().getStringExtra("data"));
            // Sized to the array length up front, though skipped entries leave the list shorter.
            data = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                // a non-object entry aborts the whole list; a bad field only skips its entry
                JSONObject jsonChildObject = jsonArray.getJSONObject(i);
                try {
                    // Arguments are positional, 51 of them, and must follow the constructor's
                    // parameter order exactly; a missing key or a JSON null becomes an empty
                    // string, and keys are matched case-sensitively as spelled, including
                    // "Incription" and "StarLenght".
                    data.add(new CompareDiamondDetail(jsonChildObject.has("ID") && !jsonChildObject.isNull("ID") ? jsonChildObject.getString("ID") : "",
                            jsonChildObject.has("stoneid") && !jsonChildObject.isNull("stoneid") ? jsonChildObject.getString("stoneid") : "",
                            jsonChildObject.has("color") && !jsonChildObject.isNull("color") ? jsonChildObject.getString("color") : "",
                            jsonChildObject.has("clarity") && !jsonChildObject.isNull("clarity") ? jsonChildObject.getString("clarity") : "",
                            jsonChildObject.has("size") && !jsonChildObject.isNull("size") ? jsonChildObject.getString("size") : "",
                            jsonChildObject.has("fluorescence") && !jsonChildObject.isNull("fluorescence") ? jsonChildObject.getString("fluorescence") : "",
                            jsonChildObject.has("cut") && !jsonChildObject.isNull("cut") ? jsonChildObject.getString("cut") : "",
                            jsonChildObject.has("polish") && !jsonChildObject.isNull("polish") ? jsonChildObject.getString("polish") : "",
                            jsonChildObject.has("symmetry") && !jsonChildObject.isNull("symmetry") ? jsonChildObject.getString("symmetry") : "",
                            jsonChildObject.has("shape") && !jsonChildObject.isNull("shape") ? jsonChildObject.getString("shape") : "",
                            jsonChildObject.has("lab") && !jsonChildObject.isNull("lab") ? jsonChildObject.getString("lab") : "",
                            jsonChildObject.has("rapnetcaratprice") && !jsonChildObject.isNull("rapnetcaratprice") ? jsonChildObject.getString("rapnetcaratprice") : "",
                            jsonChildObject.has("O_rapnetdiscount") && !jsonChildObject.isNull("O_rapnetdiscount") ? jsonChildObject.getString("O_rapnetdiscount") : "",
                            jsonChildObject.has("O_rapnetprice") && !jsonChildObject.isNull("O_rapnetprice") ? jsonChildObject.getString("O_rapnetprice") : "",
                            jsonChildObject.has("O_rapnetamount") && !jsonChildObject.isNull("O_rapnetamount") ? jsonChildObject.getString("O_rapnetamount") : "",
                            jsonChildObject.has("CustomDisc") && !jsonChildObject.isNull("CustomDisc") ? jsonChildObject.getString("CustomDisc") : "",
                            jsonChildObject.has("C_rapnetdiscount") && !jsonChildObject.isNull("C_rapnetdiscount") ? jsonChildObject.getString("C_rapnetdiscount") : "",
                            jsonChildObject.has("C_rapnetprice") && !jsonChildObject.isNull("C_rapnetprice") ? jsonChildObject.getString("C_rapnetprice") : "",
                            jsonChildObject.has("C_rapnetamount") && !jsonChildObject.isNull("C_rapnetamount") ? jsonChildObject.getString("C_rapnetamount") : "",
                            jsonChildObject.has("availablestatus") && !jsonChildObject.isNull("availablestatus") ? jsonChildObject.getString("availablestatus") : "",
                            jsonChildObject.has("status") && !jsonChildObject.isNull("status") ? jsonChildObject.getString("status") : "",
                            jsonChildObject.has("country") && !jsonChildObject.isNull("country") ? jsonChildObject.getString("country") : "",
                            jsonChildObject.has("measurements") && !jsonChildObject.isNull("measurements") ? jsonChildObject.getString("measurements") : "",
                            jsonChildObject.has("brown") && !jsonChildObject.isNull("brown") ? jsonChildObject.getString("brown") : "",
                            jsonChildObject.has("Milky") && !jsonChildObject.isNull("Milky") ? jsonChildObject.getString("Milky") : "",
                            jsonChildObject.has("remark") && !jsonChildObject.isNull("remark") ? jsonChildObject.getString("remark") : "",
                            jsonChildObject.has("tablepercent") && !jsonChildObject.isNull("tablepercent") ? jsonChildObject.getString("tablepercent") : "",
                            jsonChildObject.has("depthpercent") && !jsonChildObject.isNull("depthpercent") ? jsonChildObject.getString("depthpercent") : "",
                            jsonChildObject.has("CertificateNo") && !jsonChildObject.isNull("CertificateNo") ? jsonChildObject.getString("CertificateNo") : "",
                            jsonChildObject.has("HA") && !jsonChildObject.isNull("HA") ? jsonChildObject.getString("HA") : "",
                            jsonChildObject.has("BlackInclusion") && !jsonChildObject.isNull("BlackInclusion") ? jsonChildObject.getString("BlackInclusion") : "",
                            jsonChildObject.has("OtherInclusion") && !jsonChildObject.isNull("OtherInclusion") ? jsonChildObject.getString("OtherInclusion") : "",
                            jsonChildObject.has("OpenInclusion") && !jsonChildObject.isNull("OpenInclusion") ? jsonChildObject.getString("OpenInclusion") : "",
                            jsonChildObject.has("Natural") && !jsonChildObject.isNull("Natural") ? jsonChildObject.getString("Natural") : "",
                            jsonChildObject.has("ExFac") && !jsonChildObject.isNull("ExFac") ? jsonChildObject.getString("ExFac") : "",
                            jsonChildObject.has("Luster") && !jsonChildObject.isNull("Luster") ? jsonChildObject.getString("Luster") : "",
                            jsonChildObject.has("CrownAngle") && !jsonChildObject.isNull("CrownAngle") ? jsonChildObject.getString("CrownAngle") : "",
                            jsonChildObject.has("GirdlePercent") && !jsonChildObject.isNull("GirdlePercent") ? jsonChildObject.getString("GirdlePercent") : "",
                            jsonChildObject.has("EyeClean") && !jsonChildObject.isNull("EyeClean") ? jsonChildObject.getString("EyeClean") : "",
                            jsonChildObject.has("PavilionAngle") && !jsonChildObject.isNull("PavilionAngle") ? jsonChildObject.getString("PavilionAngle") : "",
                            jsonChildObject.has("CrownHeight") && !jsonChildObject.isNull("CrownHeight") ? jsonChildObject.getString("CrownHeight") : "",
                            jsonChildObject.has("CuletSize") && !jsonChildObject.isNull("CuletSize") ? jsonChildObject.getString("CuletSize") : "",
                            jsonChildObject.has("GirdleThick") && !jsonChildObject.isNull("GirdleThick") ? jsonChildObject.getString("GirdleThick") : "",
                            jsonChildObject.has("PavilionDepth") && !jsonChildObject.isNull("PavilionDepth") ? jsonChildObject.getString("PavilionDepth") : "",
                            jsonChildObject.has("Incription") && !jsonChildObject.isNull("Incription") ? jsonChildObject.getString("Incription") : "",
                            jsonChildObject.has("InCart") && !jsonChildObject.isNull("InCart") ? jsonChildObject.getString("InCart") : "",
                            jsonChildObject.has("uploaddate") && !jsonChildObject.isNull("uploaddate") ? jsonChildObject.getString("uploaddate") : "",
                            jsonChildObject.has("CanBargain") && !jsonChildObject.isNull("CanBargain") ? jsonChildObject.getString("CanBargain") : "",
                            jsonChildObject.has("KeyToSymbols") && !jsonChildObject.isNull("KeyToSymbols") ? jsonChildObject.getString("KeyToSymbols") : "",
                            jsonChildObject.has("Tinge") && !jsonChildObject.isNull("Tinge") ? jsonChildObject.getString("Tinge") : "",
                            jsonChildObject.has("StarLenght") && !jsonChildObject.isNull("StarLenght") ? jsonChildObject.getString("StarLenght") : ""));
                } catch (JSONException j) {
                    // The failed entry is left out and the loop continues with the next index, so
                    // list positions no longer match array indices.
                    j.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the adapter, typically from a touch on a row, to start dragging that holder
     * immediately.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * The null check lets the method do nothing if the layout has no toolbar view, skipping the
     * action bar setup as well.
     */
    private void setUpToolbar() {

        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // Enables the Up arrow whose click arrives in onOptionsItemSelected as
            // android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            setActionbarTitle("Diamond Compare");
        }
    }


    /**
     * Sets the bar title from the Compare string resource through the support action bar installed
     * in setUpToolbar.
     */
    private void setActionbarTitle(String title) {
        getSupportActionBar().setTitle(getResources().getString(R.string.Compare));
    }

    /**
     * android.R.id.home is the Up arrow enabled in setUpToolbar; finishing returns to whatever
     * screen launched this one, and every other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
