package com.zalvolin.cdh.wahaha;

import android.widget.EditText;

import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.ui.LoginMobileActivity;
import com.zalvolin.cdh.wahaha.widget.CountDownButton;

import static com.zalvolin.cdh.wahaha.AppTestBase.smsCode;
import static com.zalvolin.cdh.wahaha.AppTestBase.start;
import static com.zalvolin.cdh.wahaha.AppTestBase.waitFor;

/** Steps that several jobs begin with, taken through the screens as a user would. */
public class JobFlows {

    /** Phone login: asks for the SMS code, types the code from the server's log and logs in. */
    public static LoginMobileActivity loginBySms(String mobile) {
        LoginMobileActivity a = start(LoginMobileActivity.class, null);
        ((EditText) a.findViewById(R.id.edLoginMobile)).setText(mobile);
        CountDownButton vcode = a.findViewById(R.id.btnVCode);
        vcode.performClick();
        waitFor(() -> !vcode.getVCodeId().isEmpty());
        ((EditText) a.findViewById(R.id.edLoginVCode)).setText(smsCode(mobile));
        a.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> a.isFinishing() && UserInfoManager.getUserId() != 0);
        return a;
    }
}
