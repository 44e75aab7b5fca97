/*
 * Lets the user enter an invite code and submits it, closing the page when the request completes.
 * The submit button calls submit only when ViewUtil.checkEditEmpty returns false. submit sends the
 * code under the share_code key through ApiInterface.inputInviteCode, with a MySubcriber wrapping
 * the callback.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.util.ViewUtil;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;

import java.util.HashMap;
import java.util.Map;

public class InputInviteActivity extends BaseTopActivity {
    private EditText edInputCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_invite);
        initTopBar("输入邀请码");
        edInputCode = (EditText) findViewById(R.id.edInputCode);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtil.checkEditEmpty(edInputCode, "请输入邀请码")) {
                    submit(edInputCode.getText().toString());
                }
            }
        });
    }

    public void submit(String code) {
        Map<String, String> req = new HashMap<>();
        req.put("share_code", code);
        // onCompleted is the success path and onNext ignores the response. onError only shows the
        // message and keeps the page open so the code can be corrected.
        HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                T.showShort("提交成功");
                // The user-info update is called before finish(), so it starts while this page is
                // still alive; null is passed as its argument.
                UserInfoManager.updateUserInfo(null);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
            }
        };
        MySubcriber s = new MySubcriber<>(this, callback, req, true, "提交中");
        ApiInterface.inputInviteCode(req, s);
    }
}
