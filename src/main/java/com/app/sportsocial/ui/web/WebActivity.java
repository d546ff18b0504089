/*
 * Opens a page inside the app: the title bar shows the "title" extra and a WebView loads the
 * "link" extra.
 */
package com.app.sportsocial.ui.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.sportsocial.base.BaseActivity;
import com.cloudrui.sportsocial.R;

/**
 * Shows the page passed under "link" with the title passed under "title".
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initTitleBar();
        titleBar.setText(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.webView);
        // With a plain WebViewClient set, links clicked on the page load in this WebView instead
        // of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("link"));
    }
}
