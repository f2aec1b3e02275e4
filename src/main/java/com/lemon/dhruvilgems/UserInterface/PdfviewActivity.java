package com.lemon.dhruvilgems.UserInterface;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lemon.dhruvilgems.R;

public class PdfviewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
    }
}
