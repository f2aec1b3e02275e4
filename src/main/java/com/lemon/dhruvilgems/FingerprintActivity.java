package com.lemon.dhruvilgems;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lemon.dhruvilgems.UserInterface.LogInActivity;

public class FingerprintActivity extends AppCompatActivity {

    private CancellationSignal cancellationSignal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(LogInActivity.class);
            }
        });

        FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager == null) {
            open(LogInActivity.class);
            return;
        }
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                open(MainActivity.class);
            }

            @Override
            public void onAuthenticationFailed() {
                open(LogInActivity.class);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                open(LogInActivity.class);
            }
        }, null);
    }

    private void open(Class<?> screen) {
        if (isFinishing())
            return;
        if (cancellationSignal != null)
            cancellationSignal.cancel();
        startActivity(new Intent(this, screen));
        finish();
    }
}
