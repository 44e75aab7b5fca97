/*
 * Builds the main screen as a bottom tab host whose tabs depend on module config loaded by
 * ConfigManager. When the "jifen" entry has status 1, four tabs including a mall tab are set up;
 * otherwise three. Only then does initTabHost build the tabs from four parallel arrays, with
 * getTabView making each indicator. Touching the mall tab opens PointShopActivity with the "jifen"
 * URL instead of switching tabs. Back must be pressed twice within 1.5 seconds to finish the
 * screen.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.manager.ConfigManager;
import com.zalvolin.cdh.wahaha.manager.VersionManager;
import com.zalvolin.cdh.wahaha.network.bean.ConfigInfo;
import com.zalvolin.cdh.wahaha.ui.fragment.FindFragment;
import com.zalvolin.cdh.wahaha.ui.fragment.HomeFragment;
import com.zalvolin.cdh.wahaha.ui.fragment.MallFragment;
import com.zalvolin.cdh.wahaha.ui.fragment.MineFragment;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class Main2Activity extends BasePActivity {
    /**
     * These four arrays run in parallel: index i in each describes the same tab. They must be the
     * same length, since initTabHost loops over the length of tabFragments.
     */
    private String[] tabTags;
    private Class[] tabFragments;
    private String[] tabTitles;
    private int[] tabIcons;

    public FragmentTabHost fTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        //加载mineConfig
        ConfigManager.loadMineConfig(new ConfigManager.ConfigCallback() {
            @Override
            public void loaded(Map<String, ConfigInfo> moduleConfig) {
                // The config map must hold a "jifen" entry, because its status is read directly.
                if (moduleConfig.get("jifen").status == 1) {
                    tabTags = new String[]{"tab_home", "tab_mall", "tab_find", "tab_mine"};
                    tabFragments = new Class[]{HomeFragment.class, MallFragment.class, FindFragment.class, MineFragment.class};
                    tabTitles = new String[]{"首页", "商城", "发现", "我的"};
                    tabIcons = new int[]{R.drawable.tab_home, R.drawable.tab_mall, R.drawable.tab_find, R.drawable.tab_mine};
                } else {
                    tabTags = new String[]{"tab_home", "tab_find", "tab_mine"};
                    tabFragments = new Class[]{HomeFragment.class, FindFragment.class, MineFragment.class};
                    tabTitles = new String[]{"首页", "发现", "我的"};
                    tabIcons = new int[]{R.drawable.tab_home, R.drawable.tab_find, R.drawable.tab_mine};
                }
                // Tabs are built inside the callback because the arrays are only filled here.
                initTabHost();
            }
        });

        //检查版本
        VersionManager.checkVersion(this, false);
        ConfigManager.getDescString(null);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter and returns null.
        return null;
    }

    public void initTabHost() {
        fTabHost = findViewById(android.R.id.tabhost);
        fTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // Removes any tabs already present before the loop adds the new set.
        fTabHost.clearAllTabs();

        for (int i = 0; i < tabFragments.length; i++) {
            TabHost.TabSpec tabSpec = fTabHost.newTabSpec(tabTags[i]);
            tabSpec.setIndicator(getTabView(i));
            fTabHost.addTab(tabSpec, tabFragments[i], null);
            // 商城页签点击时直接打开积分商城
            if (tabFragments.length == 4 && i == 1) {

                fTabHost.getTabWidget().getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Opens the shop when the finger lifts. Returning true for every event
                        // consumes the touch, so the host never switches to the MallFragment tab.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            Intent it = new Intent(Main2Activity.this, PointShopActivity.class);
                            it.putExtra("params_url", ConfigManager.moduleConfig.get("jifen").url);
                            startActivity(it);
                        }
                        return true;
                    }
                });
            }
        }

        // Turns off divider lines between the tab indicators.
        fTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
    }

    public View getTabView(int i) {
        // Inflated with no parent so it can be handed to setIndicator as a standalone view.
        View tabView = LayoutInflater.from(this).inflate(R.layout.view_tab_main, null);
        ImageView ivIcon = tabView.findViewById(R.id.ivMainTabIcon);
        TextView tvTitle = tabView.findViewById(R.id.tvMainTabTitle);

        ivIcon.setImageResource(tabIcons[i]);
        tvTitle.setText(tabTitles[i]);

        return tabView;
    }

    @Override
    public void onBackPressed() {
        exitBy2Click();
    }

    //标识是否退出，默认false
    private static boolean isExit = false;

    /**
     * isExit is static, so every instance shares it. The first press sets it and shows a prompt,
     * and a Timer clears it again after 1500 ms on its own thread. A second press inside that
     * window finishes the activity.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            T.showShort("再按一次退出程序");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 1500);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls ConfigManager.recycle when the main screen is destroyed.
        ConfigManager.recycle();
    }
}
