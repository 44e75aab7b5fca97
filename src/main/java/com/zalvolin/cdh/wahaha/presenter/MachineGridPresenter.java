/*
 * Drives a machine-grid screen for one doll id. It loads the rooms for that doll, asks the server
 * whether a suggestion may be sent, and lets the user send a like or unlike suggestion after
 * confirming in a dialog. Every request reads the activity's dollId, turns it into a string and
 * passes a map and a MySubcriber to an ApiInterface call. Results come back through
 * HttpResultCallback methods, and most callbacks that touch the activity first check isAttached.
 */
package com.zalvolin.cdh.wahaha.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.response.CheckSuggestResponse;
import com.zalvolin.cdh.wahaha.network.response.DollMachineResponse;
import com.zalvolin.cdh.wahaha.ui.MachineGridActivity;

import java.util.HashMap;
import java.util.Map;

public class MachineGridPresenter extends BasePresenter<MachineGridActivity> {
    public void loadRoomData() {
        Map<String, String> req = new HashMap<>();
        // The request map holds strings only, so the numeric dollId is joined to an empty string,
        // e.g. 42 becomes "42".
        req.put("doll_id", "" + getContext().dollId);
        HttpResultCallback<DollMachineResponse> callback =
                new HttpResultCallback<DollMachineResponse>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onCompleted() {
                        // onCompleted and onError both end the refresh indicator, so it is cleared
                        // however the request finishes.
                        if (isAttached()) {
                            getContext().setRefreshCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAttached()) {
                            getContext().setRefreshCompleted();
                            T.showShort(e.getMessage());
                            // A failed room load shows the error message and then closes the
                            // screen, since there is no grid to show.
                            getContext().finish();
                        }
                    }

                    @Override
                    public void onNext(DollMachineResponse dollMachineResponse) {
                        if (isAttached()) {
                            getContext().setupRoomView(dollMachineResponse.room_list);
                        }
                    }
                };
        MySubcriber s = new MySubcriber<>(callback, req);
        ApiInterface.getDollMachineGrid(req, s);
    }

    public void checkSuggestStatus() {
        Map<String, String> req = new HashMap<>();
        req.put("doll_id", "" + getContext().dollId);
        HttpResultCallback<CheckSuggestResponse> callback =
                new HttpResultCallback<CheckSuggestResponse>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(CheckSuggestResponse checkSuggestResponse) {
                        if (isAttached()) {
                            // The button gets true only for status 0; any other status, e.g. 1,
                            // passes false. Errors are ignored, so the button keeps its current
                            // state.
                            getContext().updateSuggestBtn(checkSuggestResponse.status == 0);
                        }
                    }
                };
        MySubcriber s = new MySubcriber<>(callback, req);
        ApiInterface.checkSuggest(req, s);
    }

    public void like() {
        // like and unlike differ only in the type code sent to the server: 1 for like, 2 for
        // unlike.
        requestSuggest(1);
    }

    public void unlike() {
        requestSuggest(2);
    }

    private void requestSuggest(final int type) {
        // Nothing is sent until the positive button is pressed; the negative button has no
        // listener, so it only closes the dialog.
        new android.app.AlertDialog.Builder(getContext())
                .setTitle("感谢您的建议！")
                .setMessage("平台将会根据平台用户提供的建议，综合评估分析，对平台娃娃机进行更合理的分配和调整，以满足更多用户的需求")
                .setNegativeButton("暂且放弃", null)
                .setPositiveButton(
                        "果断提交",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Map<String, String> req = new HashMap<>();
                                req.put("doll_id", "" + getContext().dollId);
                                // type is the final parameter captured by the listener, so the
                                // code chosen by like or unlike is what reaches the server.
                                req.put("type", "" + type);
                                HttpResultCallback<Object> callback =
                                        new HttpResultCallback<Object>() {
                                            @Override
                                            public void onStart() {}

                                            @Override
                                            public void onCompleted() {
                                                T.showShort("提交成功");
                                                // After a successful submission the suggest button
                                                // is set to false, the same state checkSuggestStatus
                                                // gives for a non-zero status.
                                                getContext().updateSuggestBtn(false);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                T.showShort(e.getMessage());
                                            }

                                            @Override
                                            public void onNext(Object o) {}
                                        };
                                // This MySubcriber form also takes the activity, true and a label
                                // string, unlike the two-argument form used by the loads above.
                                MySubcriber s =
                                        new MySubcriber<>(
                                                getContext(), callback, req, true, "提交中");
                                ApiInterface.submitRoomSuggest(req, s);
                            }
                        })
                .show();
    }
}
