/*
 * Sends free-text feedback to the server and closes the page when the request completes. The
 * submit button calls submit only when ViewUtil.checkEditEmpty returns false for the text box.
 * submit puts the text under a single map key, then passes the map and a MySubcriber wrapping the
 * callback to ApiInterface.submitTrouble.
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
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseTopActivity {
    private EditText edFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initTopBar("意见反馈");
        edFeedback = (EditText) findViewById(R.id.edFeedback);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtil.checkEditEmpty(edFeedback, "请输入反馈内容")) {
                    submit(edFeedback.getText().toString());
                }
            }
        });
    }

    public void submit(String reason) {
        Map<String, String> req = new HashMap<>();
        req.put("reason", reason);
        // Success is signalled by onCompleted, not onNext, so the response body is ignored.
        // onError only shows the message and leaves the page open for another try.
        HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                T.showShort("提交成功，感谢您的反馈");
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
        // The same request map is given both to the subscriber and to the API call.
        MySubcriber s = new MySubcriber(this, callback, req, true, "提交中");
        ApiInterface.submitTrouble(req, s);
    }
}
