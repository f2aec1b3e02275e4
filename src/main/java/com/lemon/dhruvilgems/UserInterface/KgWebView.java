/*
 * Shows a single web page, passed in the launching intent's "url" extra, in a WebView with
 * JavaScript and DOM storage enabled. The toolbar shows an up button, and a progress bar
 * disappears once a page finishes loading. The inner Callback keeps every link the page follows
 * inside the same WebView and hides the progress bar on each finished load.
 */
package com.lemon.dhruvilgems.UserInterface;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lemon.dhruvilgems.R;

public class KgWebView extends AppCompatActivity {
    WebView webView;
    private WebSettings webSettings;
    private Toolbar mToolbar;
    private ProgressBar webViewProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // With an empty title, the toolbar shows only the up button.
            getSupportActionBar().setTitle("");
        }

        webView = (WebView) findViewById(R.id.webView);
        webViewProgressBar=(ProgressBar)findViewById(R.id.webViewProgressBar);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setBuiltInZoomControls(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl(getIntent().getStringExtra("url"));

        webView.setWebViewClient(new Callback());

    }

    private class Callback extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The url is loaded in this same view, and returning true stops the system from
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String stringUrl) {
            // This runs after every page load, not only the first, so the bar stays gone once
            // hidden.
            webViewProgressBar.setVisibility(View.GONE);
        }

    }
}
