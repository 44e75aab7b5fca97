/*
 * Signs a user in with a mobile number and an SMS code, then signs the same user into the
 * Hyphenate chat service. Taps go through onViewClicked. The code button asks the CountDownButton
 * to send a code for the entered number. The login button calls login once neither field is empty.
 * login posts the number, the code id held by the button, the typed code and the JPush
 * registration id. onNext then stores the returned user and closes the screen, and onCompleted
 * passes that stored userInfo on to loginIM.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.manager.ConfigManager;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.UserInfo;
import com.zalvolin.cdh.wahaha.network.response.LoginResponse;
import com.zalvolin.cdh.wahaha.widget.CountDownButton;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginMobileActivity extends BaseTopActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.edLoginMobile)
    EditText edLoginMobile;
    /**
     * This button both requests the code and keeps the id of the last code requested, which login
     * reads back through getVCodeId.
     */
    @BindView(R.id.btnVCode)
    CountDownButton btnVCode;
    @BindView(R.id.edLoginVCode)
    EditText edLoginVCode;
    @BindView(R.id.btnLogin)
    Button btnLogin;

    /**
     * Assigned in onNext and read in onCompleted, so the chat login uses the user returned by this
     * request; it is null until a response arrives.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mobile);
        ButterKnife.bind(this);

        ViewUtil.setEditWithClearButton(edLoginMobile, R.mipmap.btn_close_gray);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Passes the screen's start to the countdown button, and onStop passes the matching stop,
        // so the button's calls stay paired with the activity's.
        btnVCode.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        btnVCode.onStop();
    }

    @OnClick({R.id.ivBack, R.id.btnVCode, R.id.btnLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnVCode:
                // Goes on only when checkEditEmpty returns false for the number field; the text
                // passed asks for a phone number.
                if (!ViewUtil.checkEditEmpty(edLoginMobile, "请输入手机号")) {
                    btnVCode.getVCode(edLoginMobile.getText().toString(), null);
                }
                break;
            case R.id.btnLogin:
                if (!ViewUtil.checkEditEmpty(edLoginMobile, "请输入手机号")) {
                    // The code field is checked only after the number field passes, so login runs
                    // only when both checks pass.
                    if (!ViewUtil.checkEditEmpty(edLoginVCode, "请输入验证码")) {
                        login();
                    }
                }
                break;
        }
    }

    public void login() {
        Map<String, String> req = new HashMap<>();
        req.put("mobile", edLoginMobile.getText().toString());
        // The id ties the typed code to the code the button last requested.
        req.put("msg_id", btnVCode.getVCodeId());
        req.put("msg_code", edLoginVCode.getText().toString());
        req.put("registration_id", JPushInterface.getRegistrationID(this));

        HttpResultCallback<LoginResponse> callback = new HttpResultCallback<LoginResponse>() {
            @Override
            public void onStart() {

            }

            // Depends on onNext having run first, because it reads the userInfo field that onNext
            // assigns.
            @Override
            public void onCompleted() {
                //登录IM
                loginIM(userInfo);
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(LoginResponse resp) {
                // Kept in a field rather than a local so that onCompleted can reach it later.
                userInfo = resp.user_info;
                ConfigManager.saveShareCoin(resp.share_money, resp.max_get_money);

                //保存用户状态
                UserInfoManager.setUserName(userInfo.account);
                UserInfoManager.saveUserInfo(userInfo);
                UserInfoManager.setLoginStatus(true);

                // Posts an event of type 12 on the default bus for any subscribed screen, then
                // finish closes this screen.
                EventBus.getDefault().post(new MessageEvent(12, 0, null));
                finish();
            }
        };
        // The subscriber wraps the callback and carries the request map and the 登录中 text into the
        // api call.
        MySubcriber subcriber = new MySubcriber(this, callback, req, true, "登录中");
        ApiInterface.loginMobile(req, subcriber);
    }

    /**
     * Logs in to the chat service only when EMClient reports no earlier login, and only logs the
     * outcome. The user id becomes the chat user name through string concatenation, so an id of
     * 1024 becomes "1024".
     */
    public void loginIM(UserInfo userInfo) {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().login(userInfo.id + "", "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {
                @Override
                public void onSuccess() {
                    Log.e("", "环信login succeed");
                }

                @Override
                public void onProgress(int progress, String status) {
                    //登录进度
                    Log.e("", status);
                }

                @Override
                public void onError(int code, String error) {
                    Log.e("", "环信login error " + error);
                }
            });
        }
    }
}
