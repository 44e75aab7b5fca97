/*
 * Shows the points mall page. Once ConfigManager delivers the module config, if the "jifen" entry
 * has status 1, a WebLoadFragment for that entry's url is placed into flContainer; otherwise the
 * container stays empty. A button opens the point log, and the fragment uses no presenter.
 */
package com.zalvolin.cdh.wahaha.ui.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BaseFragment;
import com.zalvolin.cdh.projectbase.activity.WebLoadFragment;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.manager.ConfigManager;
import com.zalvolin.cdh.wahaha.network.bean.ConfigInfo;
import com.zalvolin.cdh.wahaha.ui.PointLogActivity;

import java.util.Map;

public class MallFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.frag_mall;
    }

    @Override
    protected void init(View rootView) {
        ConfigManager.loadMineConfig(new ConfigManager.ConfigCallback() {
            @Override
            public void loaded(Map<String, ConfigInfo> moduleConfig) {
                if (moduleConfig.get("jifen").status == 1) {
                    FragmentTransaction t = getChildFragmentManager().beginTransaction();
                    // commitAllowingStateLoss keeps the commit from throwing when the callback
                    // arrives after the fragment's state has been saved; the replacement may then
                    // be lost on restore.
                    t.replace(R.id.flContainer, WebLoadFragment.getInstance(moduleConfig.get("jifen").url)).commitAllowingStateLoss();
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, so null is returned.
        return null;
    }

    @OnClick(R.id.btnPointLog)
    public void onViewClicked() {
        startActivity(new Intent(activity, PointLogActivity.class));
    }
}
