/*
 * Opened for the web cards of the home rows and grids, with the page address as the only extra it
 * reads.
 */
package com.meldevo.zkchannel;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Loads the readUrl extra in a WebView.
 */
public class web_view extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);

        WebView webView = findViewById(R.id.webView);
        // Platform defaults apply here, so JavaScript stays off.
        webView.loadUrl(getIntent().getStringExtra("readUrl"));
    }
}
