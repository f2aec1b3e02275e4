/*
 * Hosts a two-page pager of diamond and deal tab fragments under a filter bar made of date fields,
 * a search button, a pending/confirmed radio group and a select-all checkbox. onCreateView
 * inflates a themed layout, binds the views, starts a highlight tour over the two radio buttons
 * and links the pager to the tabs. Each tab fragment is built with a reference to this fragment,
 * and this fragment keeps references back to both tabs. Changing the radio selection tells both
 * tabs to reload, and getSalesStatus turns the current selection into a status string.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class MyDiamondFragment extends Fragment {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private MainActivity mainActivity;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * onCreateView replaces these with localized strings before the adapter exists, and getItem
     * matches pages against the same resources.
     */
    String TITLES[] = {"Diamond", "Deal"};


    /**
     * Set by getItem or onAttachFragment; the radio and page listeners use these without null
     * checks, so both must be assigned before those listeners fire.
     */
    private MyDiamondTabFragment myDiamondTabFragment;
    private MyDealTabFragment myDealTabFragment;
    @BindView(R.id.etFromDate)
    EditText etFromDate;
    @BindView(R.id.etToDate)
    EditText etToDate;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.radioSaleStatus)
    RadioGroup radioSaleStatus;
    @BindView(R.id.radioPending)
    RadioButton radioPending;
    @BindView(R.id.radioConfirm)
    RadioButton radioConfirm;
    @BindView(R.id.checkboxSelectAll)
    CheckBox checkboxSelectAll;
    @BindView(R.id.txtCaratAmount)
    TextView txtCaratAmount;
    private static final String SHOWCASE_RADIOBUTTON_ID = "radioButton";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On M and later the Context overload above already stores the activity, so the check
        // leaves that job to it there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    protected void onAttachToContext(Context context) {
        // Any other host leaves mainActivity null, and onCreateView uses it unconditionally, so
        // this fragment needs a MainActivity host.
        if (context instanceof MainActivity) {
            this.mainActivity = (MainActivity) context;
        }
    }

    // the pager restores its tabs after a recreation (rotation) without calling getItem
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof MyDiamondTabFragment) {
            myDiamondTabFragment = (MyDiamondTabFragment) childFragment;
        } else if (childFragment instanceof MyDealTabFragment) {
            myDealTabFragment = (MyDealTabFragment) childFragment;
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // findItem returns null for an id the menu lacks, so this assumes the host has already
        // inflated a menu with all four items; they are only hidden, not removed.
        MenuItem menuItem = menu.findItem(R.id.action_filter);
        menuItem.setVisible(false);

        menuItem = menu.findItem(R.id.itemRemove);
        menuItem.setVisible(false);

        menuItem = menu.findItem(R.id.itemDelete);
        menuItem.setVisible(false);

        menuItem = menu.findItem(R.id.itemSearch);
        menuItem.setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater localinflater, final ViewGroup container, Bundle savedInstanceState) {
        TITLES = new String[]{getResources().getString(R.string.Diamond),
                getResources().getString(R.string.Deal)};
        // Cloning the inflater with a wrapped context applies PollsTheme to this layout only,
        // leaving the activity's theme unchanged.
        LayoutInflater inflater = localinflater.cloneInContext(new ContextThemeWrapper(mainActivity, R.style.PollsTheme));
        View view = inflater.inflate(R.layout.mydiamond_fragment, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(50); // 50 ms between each showcase view
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(mainActivity, SHOWCASE_RADIOBUTTON_ID);
        sequence.setConfig(config);
        sequence.addSequenceItem(radioPending, "Will show Pending Diamonds", "GOT IT");
        sequence.addSequenceItem(radioConfirm, "Will show Confirmed Diamonds", "GOT IT");

        sequence.start();

        Drawable calImg = mainActivity.getResources().getDrawable(R.drawable.icon_calander_gray);
        // setCompoundDrawables needs bounds set beforehand, unlike its WithIntrinsicBounds
        // variant; 28 is in pixels. Both fields share this one drawable instance.
        calImg.setBounds(0, 0, 28, 28);
        etFromDate.setCompoundDrawables(null, null, calImg, null);
        etToDate.setCompoundDrawables(null, null, calImg, null);
        MyPagerAdapter adapterViewPager = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapterViewPager);
        tabLayout.setupWithViewPager(viewPager);

        radioSaleStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checkbox is cleared before the network check, so it resets even when the
                // reload is refused.
                checkboxSelectAll.setChecked(false);
                if (AppConstant.isNetworkAvailable(mainActivity)) {
                    // Both tabs reload, not just the visible one, so the hidden tab already shows
                    // the new status when the user switches to it.
                    myDiamondTabFragment.changeSalesStatus();
                    myDealTabFragment.changeSalesStatus();
                } else {
                    AppConstant.showNetworkError(mainActivity);
                }

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // position is the left-hand page of the current scroll. While swiping from Diamond
                // to Deal it stays 0 until Deal settles, then becomes 1 and the checkbox is
                // hidden. On page 0 an empty diamond list leaves the visibility unchanged.
                if (position == 0) {
                    if (myDiamondTabFragment.diamondList.size() > 0) {
                        checkboxSelectAll.setVisibility(View.VISIBLE);
                    }
                } else {
                    checkboxSelectAll.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }


    String getSalesStatus() {
        String status = "Pending";

        // With neither button checked the initial Pending is kept, so Pending is also the default.
        if (radioPending.isChecked() == true) {
            status = "Pending";
        } else if (radioConfirm.isChecked() == true) {
            status = "Confirmed";
        }

        return status;
    }

    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }


        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are identified by title text, case-insensitively, so the order of TITLES sets
            // the tab order; each call also stores the new instance in the matching field.
            if (TITLES[position].equalsIgnoreCase(getResources().getString(R.string.Diamond))) {

                myDiamondTabFragment = new MyDiamondTabFragment(MyDiamondFragment.this);

                return myDiamondTabFragment;

            } else if (TITLES[position].equalsIgnoreCase(getResources().getString(R.string.Deal))) {

                myDealTabFragment = new MyDealTabFragment(MyDiamondFragment.this);

                return myDealTabFragment;

            }

            return null;
        }


    }
}
