/*
 * Fetches the user's medal list for AchievementActivity and hands the response to its setupView.
 * loadData gives MySubcriber an empty request map and calls ApiInterface with the subscriber's
 * req. onNext touches the view only while the presenter is still attached, so a response that
 * arrives after the activity has gone is dropped.
 */
package com.zalvolin.cdh.wahaha.presenter;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.response.MedalListResponse;
import com.zalvolin.cdh.wahaha.ui.AchievementActivity;

import java.util.HashMap;

public class AchievementPresenter extends BasePresenter<AchievementActivity> {
    public void loadData() {
        HttpResultCallback<MedalListResponse> callback =
                new HttpResultCallback<MedalListResponse>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(MedalListResponse resp) {
                        if (isAttached()) {
                            getContext().setupView(resp);
                        }
                    }
                };
        MySubcriber s =
                new MySubcriber<>(getContext(), callback, new HashMap(), true, "加载中");
        ApiInterface.getMyAchievement(s.req, s);
    }
}
