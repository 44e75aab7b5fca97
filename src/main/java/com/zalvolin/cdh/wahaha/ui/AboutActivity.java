/*
 * Shows the "About us" page: the app's version name plus two links that each open a web page.
 * ButterKnife binds the three text views and routes taps on the FAQ and user-protocol items to
 * onViewClicked. That method starts WebLoadActivity with a title and a URL taken from
 * ApiInterface.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.projectbase.util.ApkUtil;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.ApiInterface;

public class AboutActivity extends BaseTopActivity {


    @BindView(R.id.tvFAQ)
    TextView tvFAQ;
    @BindView(R.id.tvUserProtocol)
    TextView tvUserProtocol;
    @BindView(R.id.tvVersionCode)
    TextView tvVersionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView and come before tvVersionCode is used.
        ButterKnife.bind(this);
        initTopBar("关于我们");

        try {
            // If the package lookup fails, the version view keeps whatever text the layout gives
            // it.
            tvVersionCode.setText(ApkUtil.getVersionName(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both links open the same activity and differ only in the title and URL passed under the keys
     * params_title and params_url.
     */
    @OnClick({R.id.tvFAQ, R.id.tvUserProtocol})
    public void onViewClicked(View view) {
        Intent it;
        switch (view.getId()) {
            case R.id.tvFAQ:
                it = new Intent(this, WebLoadActivity.class);
                it.putExtra("params_title", "常见问题");
                it.putExtra("params_url", ApiInterface.WAP_FAQ);
                startActivity(it);
                break;
            case R.id.tvUserProtocol:
                it = new Intent(this, WebLoadActivity.class);
                it.putExtra("params_title", "协议详情");
                it.putExtra("params_url", ApiInterface.WAP_REGISTER_PROTOCOL);
                startActivity(it);
                break;
        }
    }
}
