package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;

import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;

/**
 * Points mall page; Main2Activity passes its address as "params_url".
 */
public class PointShopActivity extends WebLoadActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the extra is already in the intent when the base class
        // runs.
        getIntent().putExtra("params_title", "积分商城");
        super.onCreate(savedInstanceState);
    }
}
