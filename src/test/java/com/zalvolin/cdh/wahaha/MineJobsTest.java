/*
 * Tests the Mine tab and the screens it opens: profile and avatar upload, entry links, sound
 * settings, messages, coin log and recharge, card locking, feedback and the about page. Most tests
 * log in, open Main2Activity with launch from MineAreaBase, and switch to the Mine tab with
 * mineTab. Others start a single screen directly. Set-up such as games goes through call and play,
 * which use the app's own API client, and server effects are checked in server.log. Payment is
 * observed through test hooks: WxPayHelper.requests lists the WeChat pay requests, and
 * PayTask.answerPaidForTest decides whether Alipay reports a payment.
 */
package com.zalvolin.cdh.wahaha;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.ui.AboutActivity;
import com.zalvolin.cdh.wahaha.ui.AddrSelectionActivity;
import com.zalvolin.cdh.wahaha.ui.DollAtlasActivity;
import com.zalvolin.cdh.wahaha.ui.FeedbackActivity;
import com.zalvolin.cdh.wahaha.ui.GameRecordsActivity;
import com.zalvolin.cdh.wahaha.ui.Main2Activity;
import com.zalvolin.cdh.wahaha.ui.MsgCenterActivity;
import com.zalvolin.cdh.wahaha.ui.MyCoinActivity;
import com.zalvolin.cdh.wahaha.ui.MyDollsActivity;
import com.zalvolin.cdh.wahaha.ui.PointLogActivity;
import com.zalvolin.cdh.wahaha.ui.RechargeActivity;
import com.zalvolin.cdh.wahaha.ui.SubmitOrderActivity;
import com.zalvolin.cdh.wahaha.ui.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import sourceforge.WxPayHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, its entries and the small screens behind them: coins and recharge, messages, feedback, about. */
public class MineJobsTest extends MineAreaBase {

    /**
     * Waits for fTabHost first, then selects the tab by its tag. The fragment is added after
     * setCurrentTabByTag returns, so it is looked up only once the fragment manager has it.
     */
    static MineFragment mineTab(ActivityController<Main2Activity> c) {
        Main2Activity main = c.get();
        waitFor(() -> main.fTabHost != null);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_mine");
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab_mine") != null);
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab_mine");
    }

    @Test
    public void profileShownAndAvatarChangedFromTheGallery() throws Exception {
        int id = login("13900004101");
        MineFragment mine = mineTab(launch(Main2Activity.class, null));
        // Here the nick name is 玩家 plus the phone's last four digits, so 13900004101 shows 玩家4101
        // next to the ID line.
        assertTrue(texts(mine.getView()).containsAll(Arrays.asList("玩家4101", "ID：" + id)));

        mine.getView(R.id.ivUserAvatar).performClick();
        PopupWindow sheet = popup();
        assertEquals(Arrays.asList("拍照", "从相册选择", "取消"), texts(sheet.getContentView()));
        // Choosing the album closes the sheet and starts an ACTION_PICK for a result from the
        // fragment's activity.
        sheet.getContentView().findViewById(R.id.btnPickAlbum).performClick();
        assertFalse(sheet.isShowing());
        Intent pick = shadowOf(mine.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Writes a real 8x8 JPEG to the cache directory, then hands its file Uri back as the pick
        // result.
        File photo = new File(mine.getActivity().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(mine.getActivity()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is done once the stored photo URL contains /upload/. Cutting HOST off that
        // URL gives the path that must appear in the log as fetched with status 200.
        waitFor(() -> UserInfoManager.getUserInfo().user_photo.contains("/upload/"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String uploaded = UserInfoManager.getUserInfo().user_photo;
        assertTrue(server.log().contains("GET " + uploaded.substring(ApiInterface.HOST.length()) + " -> 200"));
    }

    @Test
    public void entriesOpenTheirScreens() {
        login("13900004102");
        MineFragment mine = mineTab(launch(Main2Activity.class, null));
        // These are parallel arrays: entries[i] must start screens[i]. Each start except the last
        // is taken off the queue so the next peek sees only the next click. The last start is left
        // for next to open the online-service page.
        int[] entries = {R.id.ivMsgCenter, R.id.llAllDoll, R.id.llMyCoins, R.id.btnMyDolls, R.id.btnGameRecord, R.id.llMyPoint,
                R.id.llMyAddr, R.id.llReqDeliver, R.id.llFeedback, R.id.llAboutUs, R.id.llOnlineService};
        Class[] screens = {MsgCenterActivity.class, DollAtlasActivity.class, MyCoinActivity.class, MyDollsActivity.class,
                GameRecordsActivity.class, PointLogActivity.class, AddrSelectionActivity.class, SubmitOrderActivity.class,
                FeedbackActivity.class, AboutActivity.class, WebLoadActivity.class};
        for (int i = 0; i < entries.length; i++) {
            mine.getView(entries[i]).performClick();
            settle();
            assertEquals(screens[i].getName(), shadowOf(mine.getActivity()).peekNextStartedActivity().getComponent().getClassName());
            if (i < entries.length - 1) shadowOf(mine.getActivity()).getNextStartedActivity();
        }
        WebLoadActivity service = next(mine.getActivity());
        assertEquals("在线客服", title(service));
        assertEquals(ApiInterface.HOST + "dollMachine-wap/views/module/kefu.html",
                shadowOf((WebView) service.findViewById(R.id.base_web_view)).getLastLoadedUrl());
    }

    @Test
    public void soundTogglesAreKept() {
        login("13900004103");
        MineFragment mine = mineTab(launch(Main2Activity.class, null));
        CheckBox bgm = (CheckBox) mine.getView(R.id.cbBgmToggle);
        CheckBox sound = (CheckBox) mine.getView(R.id.cbSoundToggle);
        // Both toggles start checked. Each change must still hold after Main2Activity is launched
        // again, and the two are kept apart: flipping one leaves the other as it was.
        assertTrue(bgm.isChecked() && sound.isChecked());
        bgm.performClick();
        MineFragment again = mineTab(launch(Main2Activity.class, null));
        assertFalse(((CheckBox) again.getView(R.id.cbBgmToggle)).isChecked());
        assertTrue(((CheckBox) again.getView(R.id.cbSoundToggle)).isChecked());
        ((CheckBox) again.getView(R.id.cbSoundToggle)).performClick();
        ((CheckBox) again.getView(R.id.cbBgmToggle)).performClick();
        MineFragment third = mineTab(launch(Main2Activity.class, null));
        assertTrue(((CheckBox) third.getView(R.id.cbBgmToggle)).isChecked());
        assertFalse(((CheckBox) third.getView(R.id.cbSoundToggle)).isChecked());
    }

    @Test
    public void messagesClearTheUnreadMark() {
        login("13900004104");
        ActivityController<Main2Activity> c = launch(Main2Activity.class, null);
        MineFragment mine = mineTab(c);
        // The selected state of ivMsgCenter is the unread mark. Viewing the messages and coming
        // back to the main screen must clear it.
        waitFor(() -> mine.getView(R.id.ivMsgCenter).isSelected());
        mine.getView(R.id.ivMsgCenter).performClick();
        MsgCenterActivity msgs = next(mine.getActivity());
        RecyclerView list = rows(msgs, R.id.base_recycler_view, 2);
        assertEquals("我的消息", title(msgs));
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("新娃娃上架", "哆啦A梦疯狂模式房间已上线，快来挑战！")));
        assertTrue(texts(row(list, 1)).contains("欢迎来到口袋娃娃机"));
        // comeBack pauses, stops, restarts and resumes the main screen, which is when the mark is
        // read again.
        comeBack(c);
        waitFor(() -> !mine.getView(R.id.ivMsgCenter).isSelected());
    }

    @Test
    public void coinsShownAndRechargeCreditsNothingUnpaid() {
        int id = login("13900004105");
        MyCoinActivity coins = start(MyCoinActivity.class, null);
        RecyclerView log = rows(coins, R.id.base_recycler_view, 1);
        waitFor(() -> shown(coins).contains("金币：100"));
        // A new user's log holds one entry, the registration reward of 100.
        assertTrue(texts(row(log, 0)).containsAll(Arrays.asList("新用户注册奖励", "+100.0")));

        coins.findViewById(R.id.llRecharge).performClick();
        RechargeActivity recharge = next(coins);
        RecyclerView pkgs = rows(recharge, R.id.rvRechargePkg, 4);
        RecyclerView cards = rows(recharge, R.id.rvVipCard, 2);
        waitFor(() -> shown(recharge).contains("金币：100"));
        assertTrue(texts(row(pkgs, 0)).containsAll(Arrays.asList("60金币", "首充推荐", "60娃娃币", "¥6.0")));
        assertTrue(texts(row(cards, 0)).containsAll(Arrays.asList("每天可领20娃娃币，共7天", "140.0金币", "¥12.0")));
        assertEquals(View.GONE, row(cards, 0).findViewById(R.id.ivDisableMask).getVisibility());

        // WeChat is the channel before any choice is made. The tap records a request for package 1
        // at 6.0 with pay_channel=2.
        row(pkgs, 0).performClick();
        assertEquals("body=充值&pkg_id=1&fee=6.0&user_id=" + id + "&pay_channel=2&order_type=1",
                WxPayHelper.requests().get(WxPayHelper.requests().size() - 1));
        recharge.findViewById(R.id.rbPayAli).performClick();
        row(pkgs, 1).performClick();
        // With Alipay chosen and the hook answering unpaid, package 2 ends in a toast. The certify
        // call is still logged with order_type=1.
        toast("未成功支付");
        assertTrue(server.log().contains("POST pay/getPayCertify user=" + id + " {order_type=1, pay_type=1, recharge_package_id=2} -> 0"));

        // The game lowers the coins on the server while the screen still shows 100. Only after the
        // paid card purchase does the screen show 90, together with two more details refreshes.
        play(1);
        String refresh = "POST userinfo/details user=" + id + " ";
        int refreshes = server.log().split(refresh, -1).length;
        PayTask.answerPaidForTest(true);
        try {
            row(cards, 0).performClick();
            waitFor(() -> shown(recharge).contains("金币：90") && server.log().split(refresh, -1).length == refreshes + 2);
        } finally {
            // Resets the hook even when the wait fails, so later Alipay payments are unpaid again.
            PayTask.answerPaidForTest(false);
        }
        assertTrue(server.log().contains("POST pay/getPayCertify user=" + id + " {order_type=2, pay_type=1, recharge_package_id=1} -> 0"));
    }

    @Test
    public void coinLogPagesUntilNothingMore() {
        login("13900004107");
        // Eleven games plus the registration reward make twelve log entries. The first page shows
        // 10, one scroll loads the other 2, and a further scroll finds nothing more.
        for (int i = 0; i < 11; i++) call(ApiInterface::startGame, "room_id", "3", "money_type", "1");
        call(ApiInterface::notifyGameOver, "room_id", "3");
        MyCoinActivity coins = start(MyCoinActivity.class, null);
        RecyclerView log = coins.findViewById(R.id.base_recycler_view);
        waitFor(() -> log.getAdapter() != null && log.getAdapter().getItemCount() == 10);
        // settle lets a frame pass before scrolling, so the scroll reaches a list that has been
        // laid out.
        settle();
        log.scrollBy(0, 10000);
        waitFor(() -> log.getAdapter().getItemCount() == 12);
        settle();
        log.scrollBy(0, 10000);
        toast("已无更多数据");
        // Row 11, the last one, is the registration reward, so the log lists newest entries first.
        assertTrue(texts(row(log, 11)).containsAll(Arrays.asList("新用户注册奖励", "+100.0")));
    }

    @Test
    public void vipCardsAreLockedForACardHolder() {
        login("13800000002");
        RechargeActivity recharge = start(RechargeActivity.class, null);
        RecyclerView cards = rows(recharge, R.id.rvVipCard, 2);
        // The card holder's card rows show the disable mask.
        assertEquals(View.VISIBLE, row(cards, 0).findViewById(R.id.ivDisableMask).getVisibility());
        int requests = WxPayHelper.requests().size();
        row(cards, 1).performClick();
        recharge.findViewById(R.id.rbPayAli).performClick();
        // Card taps under both channels must send nothing. The package tap after them ends in the
        // unpaid toast, which marks that the taps before it have been handled.
        row(cards, 1).performClick();
        row(rows(recharge, R.id.rvRechargePkg, 4), 0).performClick();
        toast("未成功支付");
        assertEquals(requests, WxPayHelper.requests().size());
        assertFalse(server.log().contains("POST pay/getPayCertify user=2 {order_type=2"));
    }

    @Test
    public void feedbackIsSent() {
        int id = login("13900004106");
        FeedbackActivity feedback = start(FeedbackActivity.class, null);
        // Empty content is refused on the device: a toast appears and nothing from this user
        // reaches the server log.
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log().contains("feedback from user " + id));
        ((EditText) feedback.findViewById(R.id.edFeedback)).setText("希望多上新娃娃");
        feedback.findViewById(R.id.btnSubmit).performClick();
        toast("提交成功，感谢您的反馈");
        // A successful send shows the toast and closes the screen, and the server log holds the
        // text as sent.
        assertTrue(feedback.isFinishing());
        assertTrue(server.log().contains("feedback from user " + id + ": 希望多上新娃娃"));
    }

    @Test
    public void aboutShowsVersionFaqAndProtocol() {
        AboutActivity about = start(AboutActivity.class, null);
        // No login is needed here; the page must show its title and version 1.0.
        assertTrue(shown(about).containsAll(Arrays.asList("关于我们", "1.0")));
        // pages[i] pairs the title and html file under dollMachine-wap/views/module/ that links[i]
        // must open.
        String[][] pages = {{"常见问题", "quest.html"}, {"协议详情", "xieyi.html"}};
        int[] links = {R.id.tvFAQ, R.id.tvUserProtocol};
        for (int i = 0; i < 2; i++) {
            about.findViewById(links[i]).performClick();
            WebLoadActivity web = next(about);
            assertEquals(pages[i][0], title(web));
            assertEquals(ApiInterface.HOST + "dollMachine-wap/views/module/" + pages[i][1],
                    shadowOf((WebView) web.findViewById(R.id.base_web_view)).getLastLoadedUrl());
        }
    }
}
