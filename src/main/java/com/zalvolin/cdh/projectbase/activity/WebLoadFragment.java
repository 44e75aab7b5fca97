/*
 * Fragment whose whole view is a WebView that loads the URL given to getInstance, with JavaScript
 * enabled.
 */
package com.zalvolin.cdh.projectbase.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebLoadFragment extends Fragment {

    public static WebLoadFragment getInstance(String url) {
        WebLoadFragment fragment = new WebLoadFragment();
        Bundle args = new Bundle();
        // The URL goes into the arguments bundle so it survives the system recreating the
        // fragment, which uses the no-argument constructor.
        args.putString("params_url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("params_url"));
        return webView;
    }
}
