/*
 * Drives the home screen's data and popups for the attached HomeFragment. Each load method builds
 * a request map and wraps a HttpResultCallback in a MySubcriber. It hands both to an ApiInterface
 * call, and results reach the view only while isAttached() holds. Banner results are cached in
 * bannerList so that clickBanner can map a tapped position back to its BannerInfo and route on
 * is_go. The room grid can be refreshed repeatedly by a Timer that calls loadDollData. The startup
 * popups run as a chain: checkNewAD calls checkVipCard from its onCompleted and onError, and
 * checkVipCard calls checkSign from its onCompleted.
 */
package com.zalvolin.cdh.wahaha.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.app.PocketDollApp;
import com.zalvolin.cdh.wahaha.manager.ConfigManager;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.BannerInfo;
import com.zalvolin.cdh.wahaha.network.bean.BatchInfo;
import com.zalvolin.cdh.wahaha.network.bean.DeviceInfo;
import com.zalvolin.cdh.wahaha.network.bean.GameRecordInfo;
import com.zalvolin.cdh.wahaha.network.bean.RoomInfo;
import com.zalvolin.cdh.wahaha.network.bean.UserInfo;
import com.zalvolin.cdh.wahaha.network.bean.VipRewardInfo;
import com.zalvolin.cdh.wahaha.network.response.HomeRoomResponse;
import com.zalvolin.cdh.wahaha.network.response.SignResponse;
import com.zalvolin.cdh.wahaha.ui.CDkeyActivity;
import com.zalvolin.cdh.wahaha.ui.GameRoomActivity;
import com.zalvolin.cdh.wahaha.ui.RechargeActivity;
import com.zalvolin.cdh.wahaha.ui.ShareInviteActivity;
import com.zalvolin.cdh.wahaha.ui.fragment.HomeFragment;
import com.zalvolin.cdh.wahaha.widget.dialog.HomeADWindow;
import com.zalvolin.cdh.wahaha.widget.dialog.SignInWindow;
import com.zalvolin.cdh.wahaha.widget.dialog.VipOverdueWindow;
import com.zalvolin.cdh.wahaha.widget.dialog.VipRewardWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HomePresenter extends BasePresenter<HomeFragment> {

    /**
     * Latest banner list kept by handleBannerResp. clickBanner indexes into it, so the positions
     * it receives must follow the order used to build the banner view.
     */
    public List<BannerInfo> bannerList;
    /**
     * Polling timer created by startPollingUpdate; null when no polling is running.
     */
    public Timer timer;

    public void loadCaughtLog() {
        HttpResultCallback<List<GameRecordInfo>> onResultCallback = new HttpResultCallback<List<GameRecordInfo>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<GameRecordInfo> gameRecordInfos) {
                // The response can arrive after the fragment has detached, so the view is touched
                // only while attached.
                if (isAttached()) {
                    getContext().setupNoticeMarquee(gameRecordInfos);
                }
            }
        };
        // The request map is empty, and MySubcriber exposes it as sub.req, which is what gets
        // passed to the API call.
        MySubcriber sub = new MySubcriber<>(onResultCallback, new HashMap<>());
        ApiInterface.getCaughtLog(sub.req, sub);
    }

    public void loadBannerData() {
        HashMap<String, String> req = new HashMap<>();
        HttpResultCallback<List<BannerInfo>> onResultCallback = new HttpResultCallback<List<BannerInfo>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<BannerInfo> resp) {
                HomePresenter.this.handleBannerResp(resp);
            }
        };
        MySubcriber sub = new MySubcriber<>(onResultCallback, req);
        ApiInterface.getV3BannerList(sub.req, sub);
    }

    /**
     * A null response leaves the previous bannerList in place. The list is stored even when
     * detached, so a later clickBanner still finds it. Image URLs are collected in list order, so
     * entry i in the banner view matches bannerList.get(i).
     */
    private void handleBannerResp(List<BannerInfo> resp) {
        if (resp != null) {
            bannerList = resp;
            if (isAttached()) {
                List<String> banners = new ArrayList<>();
                for (BannerInfo item : bannerList) {
                    banners.add(item.banner_imgurl);
                }
                getContext().setupBannerView(banners);
            }
        }
    }

    /**
     * Routes on is_go: 1 opens a web page with the banner's title and url; 2 starts an IM login
     * and then joins banner.room_info; 3 opens recharge; 4 opens share/invite; 5 opens the CD key
     * screen. Any other value does nothing.
     */
    public void clickBanner(int position) {
        BannerInfo banner = bannerList.get(position);
        if (banner.is_go == 1) {
            Intent it = new Intent(getContext().activity, WebLoadActivity.class);
            it.putExtra("params_title", banner.title);
            it.putExtra("params_url", banner.url);
            getContext().startActivity(it);
        } else if (banner.is_go == 2) {
            // The IM login is asynchronous and joinRoom does not wait for it, so the room request
            // may go out before the login finishes.
            loginIM(UserInfoManager.getUserInfo());
            joinRoom(banner.room_info);
        } else if (banner.is_go == 3) {
            getContext().startActivity(new Intent(getContext().activity, RechargeActivity.class));
        } else if (banner.is_go == 4) {
            getContext().startActivity(new Intent(getContext().activity, ShareInviteActivity.class));
        } else if (banner.is_go == 5) {
            getContext().startActivity(new Intent(getContext().activity, CDkeyActivity.class));
        }
    }

    /**
     * Any earlier IM session is logged out first, and then the user id, turned into a string, is
     * used as the login name. With a null userInfo only the logout happens, and the result is
     * reported only through log output.
     */
    public void loginIM(UserInfo userInfo) {
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().logout(true);
        }

        if (userInfo != null) {
            EMClient.getInstance().login(userInfo.id + "", "123456", new EMCallBack() {
                @Override
                public void onSuccess() {
                    Log.e("", "环信login succeed");
                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.e("", status);
                }

                @Override
                public void onError(int code, String error) {
                    Log.e("", "环信login error " + error);
                }
            });
        }
    }

    /**
     * Only item.id (sent as room_id) and item.doll_id come from the passed room. Every other extra
     * comes from the server's RoomInfo.
     */
    public void joinRoom(final RoomInfo item) {
        Map<String, String> req = new HashMap<>();
        req.put("room_id", item.id + "");

        HttpResultCallback<RoomInfo> callback = new HttpResultCallback<RoomInfo>() {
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
            public void onNext(RoomInfo roomInfo) {
                // The token and key are written to static app fields before GameRoomActivity
                // starts, so those fields hold the values of the most recently joined room.
                PocketDollApp.EZ_TOKEN = roomInfo.token;
                PocketDollApp.EZ_APP_KEY = roomInfo.key;

                Intent it = new Intent(getContext().activity, GameRoomActivity.class);
                Bundle data = new Bundle();
                it.putExtra("id", roomInfo.id);
                it.putExtra("dollId", item.doll_id);
                it.putExtra("deviceId", roomInfo.device_id);
                it.putExtra("needMoney", roomInfo.need_money);
                it.putExtra("needPoint", roomInfo.need_point);
                it.putExtra("curUser", roomInfo.cur_user);
                it.putExtra("introduce", roomInfo.photo);
                it.putExtra("imRoomId", roomInfo.im_group_id);
                it.putExtra("joinCount", roomInfo.all_join_count);
                it.putExtra("videoLevel", roomInfo.video_level);
                it.putExtra("videoChannel", roomInfo.video_type);
                it.putExtra("exchangeMoney", roomInfo.exchange_money);
                // The spectator list travels in a separate Bundle, which is attached as the "data"
                // extra further down.
                data.putParcelableArrayList("spectators", roomInfo.user_list);
                // device_list may be null. A device with place 1 becomes "front" and place 2
                // becomes "side", and other places are ignored. If two devices share a place, the
                // later one overwrites the extra.
                if (roomInfo.device_list != null) {
                    for (DeviceInfo device : roomInfo.device_list) {
                        if (device.place == 1) {
                            it.putExtra("front", device);
                        }
                        if (device.place == 2) {
                            it.putExtra("side", device);
                        }
                    }
                }
                it.putExtra("data", data);
                getContext().startActivity(it);
            }
        };
        // Unlike the other requests here, this one gives MySubcriber the activity, a flag and a
        // label text. It passes req directly rather than sub.req.
        MySubcriber sub = new MySubcriber<>(getContext().activity, callback, req, true, "加入中");
        ApiInterface.joinRoom(req, sub);
    }

    public void loadTabData() {
        HttpResultCallback<List<BatchInfo>> onResultCallback = new HttpResultCallback<List<BatchInfo>>() {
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
            public void onNext(List<BatchInfo> data) {
                if (isAttached()) {
                    getContext().setupBatchTab(data);
                }
            }
        };
        MySubcriber sub = new MySubcriber<>(onResultCallback, new HashMap<>());
        ApiInterface.getBatchList(sub.req, sub);
    }

    public void loadDollData() {
        Map<String, String> req = new HashMap<>();
        // Always asks for batch "0". onLoadComplete is called from both onNext and onCompleted, so
        // the view's loading state ends even when onNext is not called.
        req.put("batch_id", "0");
        HttpResultCallback<HomeRoomResponse> callback = new HttpResultCallback<HomeRoomResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                if (isAttached()) {
                    getContext().onLoadComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(HomeRoomResponse data) {
                if (isAttached()) {
                    getContext().onLoadComplete();
                    getContext().setupRoomGrid(data.list);
                }
            }
        };
        MySubcriber sub = new MySubcriber<>(callback, req);
        ApiInterface.getV3HomeDollGrid(req, sub);
    }

    /**
     * Any running timer is cancelled first, so repeated calls never leave two timers polling at
     * once.
     */
    public void startPollingUpdate() {
        if (timer != null) {
            timer.cancel();
        }
        // a cancelled Timer cannot be reused, so always start a fresh one
        timer = new Timer();
        // The first load fires after 1000 ms and then every 2000 ms. For example, started at t=0,
        // loads begin at 1 s, 3 s, 5 s and so on. They run on the Timer's own background thread,
        // not the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadDollData();
            }
        }, 1000, 2000);
    }

    /**
     * Does nothing when no timer exists. Clearing the field lets a later startPollingUpdate skip
     * its cancel step.
     */
    public void stopPollingUpdate() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The sign-in dialog is shown only when is_sign is 0. Errors are ignored, and this is the last
     * step of the popup chain.
     */
    public void checkSign() {
        HttpResultCallback<SignResponse> onResultCallback = new HttpResultCallback<SignResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SignResponse resp) {
                if (isAttached() && resp.is_sign == 0) {
                    SignInWindow dialog = new SignInWindow(getContext().activity);
                    dialog.show();
                }
            }
        };
        MySubcriber sub = new MySubcriber<>(onResultCallback, new HashMap<>());
        ApiInterface.getV3SignList(sub.req, sub);
    }

    /**
     * Cases: is_get_vip 0 shows nothing. A value of 1 with is_get 0 shows the reward dialog with
     * type, day count and money. A value of 2 shows the overdue dialog with type and money. A
     * value of 1 with is_get not 0 shows nothing. checkSign then runs from onCompleted.
     */
    public void checkVipCard() {
        HttpResultCallback<VipRewardInfo> onResultCallback = new HttpResultCallback<VipRewardInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                checkSign();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(VipRewardInfo resp) {
                if (isAttached() && resp.is_get_vip != 0) {
                    if (resp.is_get_vip == 1 && resp.is_get == 0) {
                        VipRewardWindow dialog = new VipRewardWindow(getContext().activity);
                        dialog.type = resp.vip_type;
                        dialog.day = resp.day_count;
                        dialog.money = resp.vip_money;
                        dialog.show();
                    } else if (resp.is_get_vip == 2) {
                        VipOverdueWindow dialog = new VipOverdueWindow(getContext().activity);
                        dialog.type = resp.vip_type;
                        dialog.money = resp.vip_money;
                        dialog.show();
                    }
                }
            }
        };
        MySubcriber sub = new MySubcriber<>(onResultCallback, new HashMap<>());
        ApiInterface.checkVip(sub.req, sub);
    }

    /**
     * Start of the popup chain: checkVipCard runs whether this request completes or fails. The ad
     * dialog is skipped once ConfigManager.isShowedAD is true, and the flag is set right after the
     * dialog shows, so later calls skip the ad while the flag stays true.
     */
    public void checkNewAD() {
        HttpResultCallback<BannerInfo> onResultCallback = new HttpResultCallback<BannerInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                checkVipCard();
            }

            @Override
            public void onError(Throwable e) {
                checkVipCard();
            }

            @Override
            public void onNext(BannerInfo resp) {
                if (isAttached() && resp != null) {
                    if (!ConfigManager.isShowedAD) {
                        HomeADWindow dialog = new HomeADWindow(getContext().activity, resp);
                        dialog.show();
                        ConfigManager.isShowedAD = true;
                    }
                }
            }
        };
        MySubcriber sub = new MySubcriber<>(onResultCallback, new HashMap<>());
        ApiInterface.checkHomeAD(sub.req, sub);
    }
}
