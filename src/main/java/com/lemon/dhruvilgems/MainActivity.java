package com.lemon.dhruvilgems;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lemon.dhruvilgems.AsynkTask.GetKgDailyTask;
import com.lemon.dhruvilgems.AsynkTask.GetStones;
import com.lemon.dhruvilgems.UserInterface.CartFragment;
import com.lemon.dhruvilgems.UserInterface.ContactUsFragment;
import com.lemon.dhruvilgems.UserInterface.DashBoardFragment;
import com.lemon.dhruvilgems.UserInterface.DiamondFragment;
import com.lemon.dhruvilgems.UserInterface.KGDealFragment;
import com.lemon.dhruvilgems.UserInterface.KGOfferFragment;
import com.lemon.dhruvilgems.UserInterface.LogInActivity;
import com.lemon.dhruvilgems.UserInterface.MyDiamondFragment;
import com.lemon.dhruvilgems.UserInterface.TermConditionFragment;
import com.lemon.dhruvilgems.UserInterface.TrackFragment;
import com.lemon.dhruvilgems.UserInterface.WishlistFragment;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.JSONData;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    // drawer entries; 1 = Diamonds, 2 = Exclusive diamonds, 9 = Wish list as the fragments set them
    private static final String[] MENU_ITEMS = {"Dashboard", "Diamonds", "Exclusive Diamonds", "Cart", "Track Diamonds", "KG Deal",
            "KG Offer", "My Diamonds", "Contact Us", "Wish List", "Terms & Conditions", "", "Log Out"};
    private static final int CURRENCY = 11, LOGOUT = 12;
    public static int mCurrentSelectedPosition = 0;
    public static ArrayAdapter<String> adap;
    public int fancyColorCount = 0;
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawerLayout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        adap = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, MENU_ITEMS) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (position == CURRENCY)
                    view.setText(UserDataPreferences.isIndianCurrency(MainActivity.this) ? "Show prices in USD" : "Show prices in INR");
                view.setBackgroundColor(position == mCurrentSelectedPosition ? getResources().getColor(R.color.bg_selected_kgoffer) : Color.TRANSPARENT);
                return view;
            }
        };
        ListView drawerList = findViewById(R.id.drawerList);
        drawerList.setAdapter(adap);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerLayout.closeDrawers();
                selectItem(position);
            }
        });

        // back from any screen returns to the dashboard, which is the screen outside the back stack
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    mCurrentSelectedPosition = 0;
                    setActionbarTitle(MENU_ITEMS[0]);
                    adap.notifyDataSetChanged();
                }
            }
        });
        if (savedInstanceState == null) {
            mCurrentSelectedPosition = 0;
            getSupportFragmentManager().beginTransaction().replace(R.id.nav_contentframe, new DashBoardFragment()).commit();
            setActionbarTitle(MENU_ITEMS[0]);
        }

        // the stone of the day, once a day: saveKgTime stamps 00:09 of the day it was shown
        if (System.currentTimeMillis() - UserDataPreferences.getKgTime(this) >= DateUtils.DAY_IN_MILLIS)
            new GetKgDailyTask(this, false).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    private void selectItem(int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            case 1:
            case 2:
                bundle.putBoolean("isExclusive", position == 2);
                fragment = new DiamondFragment();
                break;
            case 3:
                fragment = new CartFragment();
                break;
            case 4:
                fragment = new TrackFragment();
                break;
            case 5:
                fragment = new KGDealFragment();
                break;
            case 6:
                fragment = new KGOfferFragment();
                break;
            case 7:
                fragment = new MyDiamondFragment();
                break;
            case 8:
                fragment = new ContactUsFragment();
                break;
            case 9:
                fragment = new WishlistFragment();
                break;
            case 10:
                fragment = new TermConditionFragment();
                break;
            case CURRENCY:
                UserDataPreferences.setIndianCurrency(this, !UserDataPreferences.isIndianCurrency(this));
                adap.notifyDataSetChanged();
                // the shown screen anew, as the drawer opens one (a reattached fragment would go on from its last page)
                FragmentManager fm = getSupportFragmentManager();
                Fragment shown = fm.findFragmentById(R.id.nav_contentframe);
                if (fm.getBackStackEntryCount() > 0) {
                    String name = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
                    fm.popBackStack();
                    fm.beginTransaction().replace(R.id.nav_contentframe, Fragment.instantiate(this, shown.getClass().getName(), shown.getArguments()))
                            .addToBackStack(name).commit();
                }
                return;
            case LOGOUT:
                UserDataPreferences.logout(this);
                startActivity(new Intent(this, LogInActivity.class));
                finish();
                return;
        }
        fragment.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < manager.getBackStackEntryCount(); ++i) {
            manager.popBackStack();
        }
        manager.beginTransaction().replace(R.id.nav_contentframe, fragment).addToBackStack(MENU_ITEMS[position]).commit();
        mCurrentSelectedPosition = position;
        setActionbarTitle(MENU_ITEMS[position]);
        adap.notifyDataSetChanged();
    }

    public void setActionbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    // the fragments start activities through this activity, so their results come here
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_contentframe);
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    public void showKgDaily(String json) {
        try {
            final JSONObject stone = new JSONObject(json).getJSONArray("rows").getJSONObject(0);
            String message = "Stock Id : " + JSONData.getString(stone, "stoneid") + "\nShape : " + JSONData.getString(stone, "shape")
                    + "\nCarat : " + JSONData.getString(stone, "size") + "\nColor : " + JSONData.getString(stone, "color")
                    + "\nClarity : " + JSONData.getString(stone, "clarity") + "\nLab : " + JSONData.getString(stone, "lab")
                    + "\nDisc % : " + AppConstant.getRoundValue(JSONData.getDouble(stone, "C_rapnetdiscount"));
            new AlertDialog.Builder(this)
                    .setTitle("Stone of the Day")
                    .setMessage(message)
                    .setNegativeButton("Close", null)
                    .setPositiveButton("View Details", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (AppConstant.isNetworkAvailable(MainActivity.this))
                                new GetStones(MainActivity.this, JSONData.getStringDefNull(stone, "stoneid")).execute();
                            else
                                AppConstant.showNetworkError(MainActivity.this);
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
