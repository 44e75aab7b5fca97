/*
 * Shows a web page in a WebView under the shared top bar, taking the title and URL from the
 * params_title and params_url intent extras. JavaScript is enabled, and link clicks stay inside
 * the WebView through the plain WebViewClient.
 */
package com.zalvolin.cdh.projectbase.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvolin.cdh.projectbase.R;

public class WebLoadActivity extends BaseTopActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_web_load);
        initTopBar(getIntent().getStringExtra("params_title"));
        webView = (WebView) getView(R.id.base_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("params_url"));
    }
}
