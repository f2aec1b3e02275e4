package com.lemon.dhruvilgems.UserInterface;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lemon.dhruvilgems.AsynkTask.AddToCart;
import com.lemon.dhruvilgems.AsynkTask.AddToTrack;
import com.lemon.dhruvilgems.AsynkTask.MailToOther;
import com.lemon.dhruvilgems.AsynkTask.PurchaseFromResultTask;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.UserDataPreferences;
import com.lemon.dhruvilgems.customcontroll.CustomMessageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiamondDetailActivity extends AppCompatActivity implements View.OnClickListener {

    JSONObject jsonObject;
    int value;
    double Dicount, Amount;
    LinearLayout backLin1, backLin2, backLin3, backLin5, backLin6, layoutBack, detailBottom;
    private Dialog mailDialog;
    private CustomMessageView alertMsgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the stone is read by StoneFragment and ParameterFragment, which the pager creates below
        try {
            JSONObject data = new JSONObject(getIntent().getStringExtra("data"));
            jsonObject = data.has("rows") ? data.getJSONArray("rows").getJSONObject(0) : data;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        value = getIntent().getIntExtra("value", 3);
        Dicount = getIntent().getDoubleExtra("Dicount", 0);
        Amount = getIntent().getDoubleExtra("Amount", 0);
        setContentView(R.layout.activity_diamond_detail);
        ButterKnife.bind(this);
        alertMsgView = new CustomMessageView(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(jsonObject.optString("stoneid"));

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new StoneFragment() : new ParameterFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Stone" : "Parameter";
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);

        backLin1.setOnClickListener(this);
        backLin2.setOnClickListener(this);
        backLin3.setOnClickListener(this);
        backLin5.setOnClickListener(this);
        backLin6.setOnClickListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onClick(View view) {
        if (!UserDataPreferences.isLogin(this)) {
            alertMsgView.show("Please Login to use this feature", "Message", 3000, 1);
            return;
        }
        if (jsonObject.optString("SupplierUserName").equals(UserDataPreferences.getUserName(this))) {
            Toast.makeText(this, "Your can not do this for your own stone,so please select only other supplier's stone.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (view.getId() != R.id.backLin5 && !AppConstant.isNetworkAvailable(this)) {
            AppConstant.showNetworkError(this);
            return;
        }
        final String stoneId = jsonObject.optString("stoneid");
        final String id = jsonObject.optString("ID");
        String availableStatus = jsonObject.optString("availablestatus");
        switch (view.getId()) {
            case R.id.backLin1:
                if (availableStatus.equalsIgnoreCase("In show")) {
                    alertMsgView.show("This stone is In show, so please select only available stone(s).", "You can't add data for confirmation.", 5000, 1);
                    break;
                }
                new AlertDialog.Builder(this)
                        .setTitle("Confirm")
                        .setMessage("Are You Sure, You Want To Confirm This stone(s)?")
                        .setNegativeButton("Cancel", null)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new PurchaseFromResultTask(DiamondDetailActivity.this, id, null, null, null, null, null, DiamondDetailActivity.this).execute();
                            }
                        })
                        .show();
                break;
            case R.id.backLin2:
                if (jsonObject.optInt("InCart") > 0)
                    alertMsgView.show("This stone is already in your Cart", "You can't add stone(s) to the Cart", 5000, 1);
                else
                    new AddToCart(this, stoneId, id, null, this).execute();
                break;
            case R.id.backLin3:
                new AddToTrack(this, stoneId, id, null, this).execute();
                break;
            case R.id.backLin5:
                if (!availableStatus.equals("") && !availableStatus.equalsIgnoreCase("In show") && !availableStatus.equalsIgnoreCase("In discussion")
                        && jsonObject.optBoolean("CanBargain")) {
                    Intent intent = new Intent(this, OfferActivity.class);
                    intent.putExtra("data", new JSONArray().put(jsonObject).toString());
                    UserDataPreferences.saveResultCode(this, 1);
                    startActivityForResult(intent, 1);
                } else {
                    alertMsgView.show("This stone is Under offer/In show, so please select only available stone(s).", "Message", 6000, 1);
                }
                break;
            case R.id.backLin6:
                showMailDialog(id);
                break;
        }
    }

    private void showMailDialog(final String stockId) {
        mailDialog = new Dialog(this, R.style.MyAppTheme);
        mailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mailDialog.setContentView(R.layout.mail_dialog);
        mailDialog.setCancelable(true);
        mailDialog.show();

        final EditText etMailAddress = mailDialog.findViewById(R.id.etMailAddress);
        final EditText etMailMessage = mailDialog.findViewById(R.id.etMailMessage);
        final EditText etMailSubject = mailDialog.findViewById(R.id.etMailSubject);
        Button btnMailOk = mailDialog.findViewById(R.id.btnMailOk);
        btnMailOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppConstant.isNetworkAvailable(DiamondDetailActivity.this)) {
                    AppConstant.showNetworkError(DiamondDetailActivity.this);
                } else if (etMailAddress.getText().length() == 0 || etMailMessage.getText().length() == 0 || etMailSubject.getText().length() == 0) {
                    alertMsgView.show("Please fill all the necessary fields.", "Message", 3000, 1);
                } else if (!etMailAddress.getText().toString().matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$")) {
                    alertMsgView.show("Please enter valid Email Address.", "Message", 2000, 1);
                } else {
                    new MailToOther(DiamondDetailActivity.this, DiamondDetailActivity.this, etMailMessage.getText().toString(), stockId,
                            etMailSubject.getText().toString(), etMailAddress.getText().toString()).execute();
                }
            }
        });
    }

    // the same contract as DiamondFragment's callbacks; result 3 makes the calling list reload
    private void showResult(int responseCode, boolean result, String text, String msg) {
        if (responseCode == 200 && result) {
            alertMsgView.show(text, msg, 5000, 0);
            setResult(3);
        } else if (responseCode != 200) {
            AppConstant.unableConnectServer(this);
        } else {
            alertMsgView.show(msg, "Message", 3000, 1);
        }
    }

    public void updateConfirm(int responseCode, boolean result, String msg) {
        showResult(responseCode, result, "Success", msg);
    }

    public void updateCart(int responseCode, boolean result, String msg) {
        showResult(responseCode, result, "Addition to Cart does not Confirm your buy. Please add stone(s) to Confirm to Confirm.", msg);
    }

    public void updateTrack(int responseCode, boolean result, String msg) {
        showResult(responseCode, result, "", msg);
    }

    public void updateMail(int responseCode, boolean result) {
        mailDialog.dismiss();
        showResult(responseCode, result, "", result ? "Email successfully sent" : "An error occurred");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1)
            setResult(1);
    }

    // ParameterFragment asks for the storage permission through this activity
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments())
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
