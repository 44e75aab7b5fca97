/*
 * The entry login page, offering QQ, WeChat and mobile-number login. onCreate wires the buttons,
 * subscribes to EventBus, shows LoadingActivity on top, and then has LoginPresenter try automatic
 * login and check the version. A MessageEvent of type 12 opens Main2Activity for a result, and
 * that result decides whether this page stays open.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.presenter.LoginPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BasePActivity<LoginActivity, LoginPresenter> implements View.OnClickListener {
    /**
     * Request code matched in onActivityResult to recognise the return from Main2Activity.
     */
    private static final int REQUEST_MAIN = 0x10;

    private View btnMobileLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        btnMobileLogin = findViewById(R.id.btnMobileLogin);
        btnMobileLogin.setOnClickListener(this);
        findViewById(R.id.btnLoginQQ).setOnClickListener(this);
        findViewById(R.id.btnLoginWechat).setOnClickListener(this);
        // Registration comes before autoLogin, so an event posted as a result of it can still be
        // received.
        EventBus.getDefault().register(this);

        startActivity(new Intent(this, LoadingActivity.class));
        presenter.autoLogin();
        presenter.checkVersion();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLoginQQ:
                presenter.authQQ();
                break;
            case R.id.btnLoginWechat:
                presenter.authWechat();
                break;
            case R.id.btnMobileLogin:
                startActivity(new Intent(this, LoginMobileActivity.class));
                break;
        }
    }

    /**
     * This is the only code in this class that changes the mobile login button's visibility.
     */
    public void showMobileEntry() {
        btnMobileLogin.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Other event types are ignored. ThreadMode.MAIN makes this run on the main thread, where
        // starting an activity belongs.
        if (event.type == 12) {
            startActivityForResult(new Intent(this, Main2Activity.class), REQUEST_MAIN);
        }
    }

    //退出登录时Main2返回RESULT_OK，留在登录页；按返回键退出时一并关闭
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MAIN && resultCode != RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering lets EventBus drop its reference to this activity, so events stop arriving
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
