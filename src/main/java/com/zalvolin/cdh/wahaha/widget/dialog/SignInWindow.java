/*
 * Shows a seven-day sign-in calendar with the user's coins and sign-in count, and lets the user
 * sign in for today. initDlgView binds the seven day slots and the buttons, then loadData fetches
 * the sign-in state. setupView fills in the header text, enables the button only when today is not
 * yet signed, and marks the days by status. signIn posts the sign-in and closes the dialog when
 * the request completes.
 */
package com.zalvolin.cdh.wahaha.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.SignInRewardInfo;
import com.zalvolin.cdh.wahaha.network.response.SignResponse;

import java.util.HashMap;

public class SignInWindow extends CommonDialog {
    private TextView[] tvItems;
    private Button btnSignIn;

    public SignInWindow(Context context) {
        super(context, R.layout.window_sign_in, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initDlgView() {
        btnSignIn = getView(R.id.btnSignIn);

        // Slots are held in day order, so index i lines up with entry i of sign_list.
        tvItems = new TextView[7];
        tvItems[0] = getView(R.id.tvSignItem1);
        tvItems[1] = getView(R.id.tvSignItem2);
        tvItems[2] = getView(R.id.tvSignItem3);
        tvItems[3] = getView(R.id.tvSignItem4);
        tvItems[4] = getView(R.id.tvSignItem5);
        tvItems[5] = getView(R.id.tvSignItem6);
        tvItems[6] = getView(R.id.tvSignItem7);

        getView(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });

        loadData();
    }

    public void loadData() {
        HttpResultCallback<SignResponse> callback = new HttpResultCallback<SignResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(SignResponse resp) {
                setupView(resp);
            }
        };
        MySubcriber<SignResponse> subscriber = new MySubcriber<>(callback, new HashMap<String, String>());
        ApiInterface.getV3SignList(subscriber.req, subscriber);
    }

    public void setupView(SignResponse resp) {
        // money is set as text directly, while sign_count is formatted through the sign_day_count
        // string.
        setText(R.id.tvUserCoin, resp.money);
        setText(R.id.tvSignDayCount, context.getString(R.string.sign_day_count, resp.sign_count));

        // is_sign of 0 means not yet signed today; any other value disables the button.
        btnSignIn.setEnabled(resp.is_sign == 0);

        // Caps the loop at seven. A list of 10 entries fills only the seven slots, and a list of 4
        // leaves slots 5 to 7 as the layout set them.
        int size = Math.min(resp.sign_list.size(), tvItems.length);
        for (int i = 0; i < size; i++) {
            SignInRewardInfo item = resp.sign_list.get(i);
            tvItems[i].setText(context.getString(R.string.increase_money, item.money));
            // Only entries whose status is 1 are shown as selected; other statuses clear the
            // selection.
            tvItems[i].setSelected(item.status == 1);
        }
    }

    public void signIn() {
        HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                // Success is reported in onCompleted because the response body is ignored and
                // onNext does nothing.
                T.showShort("签到成功！");
                SignInWindow.this.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(Object object) {
            }
        };
        MySubcriber<Object> subscriber = new MySubcriber<>(context, callback, new HashMap<String, String>(), true, "签到中");
        ApiInterface.signIn(subscriber.req, subscriber);
    }
}
