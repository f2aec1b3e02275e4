/*
 * Shows the splash layout and, when a network is available, starts background tasks for dollar
 * price, parameters, volume discount, user discount and location. It then sends the user on after
 * a fixed 500 ms delay. The tasks are started but not awaited, so navigation can happen while they
 * are still running. The next screen depends on the stored login and fingerprint flags.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.lemon.dhruvilgems.AsynkTask.GetDiscountTask;
import com.lemon.dhruvilgems.AsynkTask.GetDollarPrice;
import com.lemon.dhruvilgems.AsynkTask.GetLocationTask;
import com.lemon.dhruvilgems.AsynkTask.GetParameterTask;
import com.lemon.dhruvilgems.AsynkTask.GetVolumeDiscTask;
import com.lemon.dhruvilgems.FingerprintActivity;
import com.lemon.dhruvilgems.MainActivity;
import com.lemon.dhruvilgems.R;
import com.lemon.dhruvilgems.Util.AppConstant;
import com.lemon.dhruvilgems.Util.CustomProgressDialog;
import com.lemon.dhruvilgems.Util.UserDataPreferences;

public class SplashActivity extends AppCompatActivity {
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    public static boolean checkapplauncher;
    public static SplashActivity instance;
    String currentVersion;
    Dialog dialog;
    CustomProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Other code can reach the running splash screen through this static field; it is not
        // cleared here, so it keeps its last value until the next onCreate.
        instance = this;
        checkapplauncher = false;
        pDialog = new CustomProgressDialog(this);
        UserDataPreferences.saveFilterData(SplashActivity.this);
        // With no network no task starts, but the delayed navigation below still runs.
        if (AppConstant.isNetworkAvailable(SplashActivity.this)) {

            new GetDollarPrice(SplashActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Without cached filter data the parameter task runs on the thread pool, in parallel
            // with the others. With cached data, execute() queues it on AsyncTask's serial
            // executor instead.
            if (!UserDataPreferences.hasFilterData(this)) {
                new GetParameterTask(SplashActivity.this, false, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new GetParameterTask(SplashActivity.this, false, null).execute();
            }

            new GetVolumeDiscTask(SplashActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // The per-user discount is only fetched once a user name has been stored.
            if (UserDataPreferences.getUserName(SplashActivity.this) != null)
                new GetDiscountTask(SplashActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Location is fetched only when none is saved yet.
            if (UserDataPreferences.getLocation(this) == null) {
                new GetLocationTask(this, false, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        // Runs on the thread that created the Handler after 500 ms. Logged-in users go to the
        // fingerprint screen or straight to MainActivity; everyone else goes to LogInActivity.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                if (UserDataPreferences.isLogin(SplashActivity.this)) {
                    if (UserDataPreferences.isLoginFingerPrint(SplashActivity.this)) {
                        Intent i = new Intent(SplashActivity.this, FingerprintActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(SplashActivity.this, LogInActivity.class);
                    startActivity(i);
                }
            }
        }, 500);
    }
}
