/*
 * Shows the dashboard with four tiles. Each tile opens a DiamondFragment in the main content frame
 * with a different boolean flag in its arguments, then sets the activity's action-bar title. The
 * tile listeners read and write the static MainActivity.mCurrentSelectedPosition and refresh
 * MainActivity.adap. A click is ignored when that position already equals the tile's own.
 * makeFragmentVisible empties the back stack before each replace, so the new screen becomes the
 * only entry.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;

public class DashBoardFragment extends Fragment {

    /**
     * Set only when the host is a MainActivity; otherwise it stays null.
     */
    private MainActivity mainActivity;
    /**
     * Holds the DiamondFragment most recently opened from a tile.
     */
    public Fragment currentFragment;

    LinearLayout ll_one;

    LinearLayout ll_2;

    LinearLayout ll_3;

    LinearLayout ll_4;

    ImageView imgWish;

    ImageView imgNew;

    ImageView imgExcluive;

    ImageView imgSearch;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    /*
     * Deprecated in API 23
     * */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On API 23 (M) and later the Context overload does this work, so this overload runs it
        // only on earlier releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    /*
     *
     * Called when the fragment attaches to the context
     * */
    protected void onAttachToContext(Context context) {
        if (context instanceof MainActivity) {
            mainActivity = ((MainActivity) context);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only three items are hidden here; itemDelete keeps its visibility.
        menu.findItem(R.id.action_filter).setVisible(false);
        menu.findItem(R.id.itemRemove).setVisible(false);
        menu.findItem(R.id.itemSearch).setVisible(false);
    }


    private void initializeView(View view){
        ll_one = view.findViewById(R.id.ll_One);
        ll_2 = view.findViewById(R.id.ll_Two);
        ll_3 = view.findViewById(R.id.ll_Three);
        ll_4 = view.findViewById(R.id.ll_Four);
        imgWish = view.findViewById(R.id.imgWishlist);
        imgNew = view.findViewById(R.id.imgNew);
        imgExcluive = view.findViewById(R.id.imgExcluive);
        imgSearch = view.findViewById(R.id.imgSearch);
        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tiles one to three all use position 1. Once any of them has set it, clicks on
                // all three are ignored until other code changes the position.
                if (MainActivity.mCurrentSelectedPosition != 1) {

                    MainActivity.mCurrentSelectedPosition = 1;
                    Bundle bundle = new Bundle();
                    // The tiles' arguments differ only in these flags: isFilter here, isNew,
                    // fromDashboard with isAddWishList, and isExclusive.
                    bundle.putBoolean("isFilter", true);
                    currentFragment = new DiamondFragment();
                    currentFragment.setArguments(bundle);
                    makeFragmentVisible(currentFragment, getResources().getString(R.string.Diamond));
                    MainActivity.mCurrentSelectedPosition = 1;
                    ((MainActivity) getActivity()).setActionbarTitle(getResources().getString(R.string.Diamond));
                    // Tells MainActivity's adapter that its data changed, after the selected
                    // position has been updated.
                    MainActivity.adap.notifyDataSetChanged();


                }

            }
        });
        ll_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.mCurrentSelectedPosition != 1) {

                    MainActivity.mCurrentSelectedPosition = 1;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isNew", true);
                    currentFragment = new DiamondFragment();
                    currentFragment.setArguments(bundle);
                    makeFragmentVisible(currentFragment, getResources().getString(R.string.Diamond));

                    // The title is set twice, and the later "New Arrival" is the one left showing.
                    MainActivity.mCurrentSelectedPosition = 1;
                    ((MainActivity) getActivity()).setActionbarTitle(getResources().getString(R.string.Diamond));
                    ((MainActivity) getActivity()).setActionbarTitle("New Arrival");
                    MainActivity.adap.notifyDataSetChanged();
                }
            }
        });
        ll_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.mCurrentSelectedPosition != 1) {

                    MainActivity.mCurrentSelectedPosition = 1;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("fromDashboard", true);
                    bundle.putBoolean("isAddWishList", true);
                    currentFragment = new DiamondFragment();
                    currentFragment.setArguments(bundle);
                    makeFragmentVisible(currentFragment, getResources().getString(R.string.Diamond));
                    MainActivity.mCurrentSelectedPosition = 1;
                    ((MainActivity) getActivity()).setActionbarTitle(getResources().getString(R.string.Diamond));
                    MainActivity.adap.notifyDataSetChanged();
                }
            }
        });
        ll_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tile uses position 2, so it responds while position 1 is current and is
                // skipped only when position 2 is already selected.
                if (MainActivity.mCurrentSelectedPosition != 2) {

                    MainActivity.mCurrentSelectedPosition = 2;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isExclusive", true);
                    currentFragment = new DiamondFragment();
                    currentFragment.setArguments(bundle);
                    makeFragmentVisible(currentFragment, getResources().getString(R.string.Diamond));
                    // As with the second tile, the later "Exclusive Diamonds" title replaces the
                    // Diamond one.
                    MainActivity.mCurrentSelectedPosition = 2;
                    ((MainActivity) getActivity()).setActionbarTitle(getResources().getString(R.string.Diamond));
                    ((MainActivity) getActivity()).setActionbarTitle("Exclusive Diamonds");
                    MainActivity.adap.notifyDataSetChanged();
                }
            }
        });
    }
    /*
     * Android lifecycle
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        Context mcontext = new ContextThemeWrapper(mainActivity, R.style.PollsTheme);
        // Inflates the layout with an inflater taken from the host activity rather than the one
        // passed in.
        LayoutInflater localInflater =LayoutInflater.from(getActivity());
        View view = localInflater.inflate(R.layout.activity_dashboard, container, false);
        // initializeView finds the tiles by id in this new view, so it must run after the inflate.
        initializeView(view);
        return view;
    }


    /**
     * Make a fragment visible to the user
     * */
    public void makeFragmentVisible(Fragment fragment, String tag_name) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // popBackStack only queues a pop, so the count does not change during the loop and one pop
        // is queued per entry. With 3 entries, 3 pops are queued, and they run before the replace
        // below, leaving the new fragment as the only entry.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
            fragmentManager.popBackStack();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The entry is added under tag_name, so the next call's loop pops it too.
        fragmentTransaction.replace(R.id.nav_contentframe, fragment).addToBackStack(tag_name).commit();

    }
}
