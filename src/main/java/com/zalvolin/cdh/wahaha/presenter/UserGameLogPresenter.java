/*
 * Shows another user's game records and profile. It pages the records through PagingPresenter and
 * loads that user's details in a separate request. Both requests send the userId read in attach as
 * look_user_id, so attach must run first. Page 1 goes to setupRecordList, later pages go to
 * appendData, and the profile goes to setupDetailView.
 */
package com.zalvolin.cdh.wahaha.presenter;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.response.PersonalInfoResponse;
import com.zalvolin.cdh.wahaha.ui.UserGameLogActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserGameLogPresenter extends PagingPresenter<UserGameLogActivity> {
    public int userId;

    @Override
    public void attach(UserGameLogActivity context) {
        super.attach(context);
        // If the userId extra is missing, the value falls back to 0 and "0" is sent.
        userId = getContext().getIntent().getIntExtra("userId", 0);
    }

    @Override
    protected Map<String, String> createRequest() {
        Map<String, String> req = new HashMap<>();
        req.put("look_user_id", "" + userId);
        return req;
    }

    @Override
    protected void postRequest(Map<String, String> req, MySubcriber s) {
        ApiInterface.getUserGameLog(req, s);
    }

    @Override
    protected void handleFirstResult(List data) {
        getContext().setupRecordList(data);
    }

    @Override
    protected void handleMoreResult(List data) {
        getContext().appendData(data);
    }

    @Override
    protected void loadCompleted() {
        // stopRefreshing runs after each page request, whether it succeeded or failed.
        getContext().stopRefreshing();
    }

    public void loadUserDetails() {
        Map<String, String> req = new HashMap<>();
        req.put("look_user_id", "" + userId);
        HttpResultCallback<PersonalInfoResponse> callback =
                new HttpResultCallback<PersonalInfoResponse>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalInfoResponse personalInfoResponse) {
                        if (isAttached()) {
                            getContext().setupDetailView(personalInfoResponse);
                        }
                    }
                };
        // Unlike the paged loads, the details request uses the MySubcriber form that also takes
        // the activity, true and a label string.
        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "加载中");
        ApiInterface.getPersonalInfo(req, s);
    }
}
