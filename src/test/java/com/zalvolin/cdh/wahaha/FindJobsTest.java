/*
 * Checks the tiles of the home screen's find tab against the game server. Each test gets the find
 * tab for a phone number of its own through HomeFindSteps.find, taps a tile, brings up the
 * activity or popup it opens, and compares the shown texts, toasts and server log lines. The coin
 * balance is read back from the sign-in window, where a new account shows 100 coins; that figure
 * is the base for the expected balances below.
 */
package com.zalvolin.cdh.wahaha;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zalvolin.cdh.projectbase.network.ApiHost;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.ui.AchievementActivity;
import com.zalvolin.cdh.wahaha.ui.CDkeyActivity;
import com.zalvolin.cdh.wahaha.ui.DollAtlasActivity;
import com.zalvolin.cdh.wahaha.ui.InputInviteActivity;
import com.zalvolin.cdh.wahaha.ui.Main2Activity;
import com.zalvolin.cdh.wahaha.ui.OpenBoxActivity;
import com.zalvolin.cdh.wahaha.ui.PointShopActivity;
import com.zalvolin.cdh.wahaha.ui.RankListActivity;
import com.zalvolin.cdh.wahaha.ui.ShareInviteActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.zalvolin.cdh.wahaha.HomeFindSteps.find;
import static com.zalvolin.cdh.wahaha.HomeFindSteps.playOnce;
import static com.zalvolin.cdh.wahaha.HomeFindSteps.row;
import static com.zalvolin.cdh.wahaha.HomeFindSteps.tap;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindJobsTest extends AppTestBase {

    @After
    public void closeMain() {
        HomeFindSteps.close();
    }

    /**
     * The tile's activity is started by the one hosting the find view, so that view's context must
     * be the activity itself, both for the cast and for next.
     */
    private static <A extends Activity> A open(View find, int tile) {
        tap(find.findViewById(tile));
        return next((Activity) find.getContext());
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Opens the sign-in popup and waits for its coin count to be filled in; tests reopen it just
     * to read the current balance.
     */
    private static View signInWindow(View find) {
        tap(find.findViewById(R.id.btnSignIn));
        View w = awaitPopup(R.id.btnSignIn);
        waitFor(() -> !text(w, R.id.tvUserCoin).isEmpty());
        return w;
    }

    /**
     * Both the CD key screen and the invite code screen use edInputCode and btnSubmit, so this one
     * helper serves both.
     */
    private static void submit(Activity a, String code) {
        ((EditText) a.findViewById(R.id.edInputCode)).setText(code);
        tap(a.findViewById(R.id.btnSubmit));
    }

    /**
     * Only the latest toast is compared, so a toast with the same text shown earlier satisfies the
     * wait at once.
     */
    private static void awaitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tilesFollowTheModuleConfig() {
        // Nine tiles are shown and the gold egg and public interest panels are hidden; the share
        // banner text is awaited separately.
        View find = find("13900002101");
        for (int tile : new int[]{R.id.llLottery, R.id.btnSignIn, R.id.llDailyTask, R.id.llMyAchievement, R.id.llAllDoll,
                R.id.llCDkey, R.id.llShare, R.id.llRankList, R.id.llInviteCode}) {
            assertEquals(View.VISIBLE, find.findViewById(tile).getVisibility());
        }
        assertEquals(View.GONE, find.findViewById(R.id.rlGoldEgg).getVisibility());
        assertEquals(View.GONE, find.findViewById(R.id.rlPublicInterest).getVisibility());
        waitFor(() -> text(find, R.id.tvCoinCount).equals("分享最高可得200金币"));
    }

    @Test
    public void signInCountsOnTheServer() {
        View find = find("13900002102");
        View w = signInWindow(find);
        // Before signing in: 100 coins and zero days in a row, with +5 offered for day one and +50
        // for day seven.
        assertEquals(asList("100", "已连续签到0天"), asList(text(w, R.id.tvUserCoin), text(w, R.id.tvSignDayCount)));
        assertEquals(asList("+5", "+50"), asList(text(w, R.id.tvSignItem1), text(w, R.id.tvSignItem7)));
        assertFalse(w.findViewById(R.id.tvSignItem1).isSelected());
        w.findViewById(R.id.btnSignIn).performClick();
        waitFor(() -> popup(R.id.btnSignIn) == null);
        assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());

        // Reopened after the popup closed, the window shows 105, that is 100 plus the day-one 5,
        // with day one marked and the button disabled.
        View again = signInWindow(find);
        assertEquals(asList("105", "已连续签到1天"), asList(text(again, R.id.tvUserCoin), text(again, R.id.tvSignDayCount)));
        assertTrue(again.findViewById(R.id.tvSignItem1).isSelected());
        assertFalse(again.findViewById(R.id.tvSignItem2).isSelected());
        assertFalse(again.findViewById(R.id.btnSignIn).isEnabled());
    }

    @Test
    public void doneDailyTaskIsClaimedOnce() {
        View find = find("13900002103");
        // playOnce's first value sets the game's cost: 8 when it is 3, otherwise 10. The final
        // balance is 100 less that cost plus 20 from the catch task, e.g. 100 - 10 + 20 = 110.
        int cost = playOnce(3, 1, 2)[0] == 3 ? 8 : 10;
        tap(find.findViewById(R.id.llDailyTask));
        View w = awaitPopup(R.id.rvData);
        assertEquals(asList("每日签到", "+5金币", "未完成"), texts(row(w, "每日签到")));
        assertEquals(asList("每日游戏3次", "+10金币", "未完成"), texts(row(w, "每日游戏3次")));
        assertEquals(asList("每日抓中1个娃娃", "+20金币", "立即领取"), texts(row(w, "每日抓中1个娃娃")));
        // Clicking the unfinished game task must send nothing: the log holds a claim for task 3
        // answered with code 0 and no line for task 2.
        row(w, "每日游戏3次").performClick();
        row(w, "每日抓中1个娃娃").performClick();
        waitFor(() -> texts(row(w, "每日抓中1个娃娃")).contains("已领取"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        String user = "POST dollinfobybatch/getRenwu user=" + UserInfoManager.getUserInfo().id;
        assertTrue(server.log().contains(user + " {renwu_id=3} -> 0"));
        assertFalse(server.log().contains(user + " {renwu_id=2}"));
        assertEquals("" + (100 - cost + 20), text(signInWindow(find), R.id.tvUserCoin));
    }

    @Test
    public void reachedMedalIsClaimedAndTheListReloads() {
        View find = find("13900002104");
        playOnce(3, 1, 2);
        AchievementActivity a = open(find, R.id.llMyAchievement);
        View first = row(a.getWindow().getDecorView(), "初出茅庐");
        assertEquals(asList("初出茅庐", "累计游戏1次，奖励5金币"), texts(first).subList(0, 2));
        assertEquals("暂未获得勋章", text(a, R.id.tvPlayMedalName));
        // 小试牛刀 is clicked too, and the log check shows that only medal 1 was requested.
        row(a.getWindow().getDecorView(), "小试牛刀").findViewById(R.id.btnGet).performClick();
        first.findViewById(R.id.btnGet).performClick();
        waitFor(() -> text(a, R.id.tvPlayMedalName).equals("初出茅庐"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        String user = "POST usermedal/getMedal user=" + UserInfoManager.getUserInfo().id;
        assertTrue(server.log().contains(user + " {medal_id=1, type=1} -> 0"));
        assertFalse(server.log().contains(user + " {medal_id=2"));

        // The recharge tab shows its medals with its mask hidden; on the catch tab, 首次抓中 can be
        // claimed after the one game.
        tap(a.findViewById(R.id.rlRechargeMedal));
        assertEquals(asList("小有积蓄", "累计充值60元，奖励5金币"), texts(row(a.getWindow().getDecorView(), "小有积蓄")).subList(0, 2));
        assertEquals(View.GONE, a.findViewById(R.id.maskRechargeMedal).getVisibility());
        tap(a.findViewById(R.id.rlCatchMedal));
        assertEquals(asList("首次抓中", "累计抓中1次，奖励10金币"), texts(row(a.getWindow().getDecorView(), "首次抓中")).subList(0, 2));
        row(a.getWindow().getDecorView(), "首次抓中").findViewById(R.id.btnGet).performClick();
        waitFor(() -> text(a, R.id.tvCatchMedalName).equals("首次抓中"));
        // The row is looked up again after the medal name changed, so the reloaded list must still
        // contain it.
        row(a.getWindow().getDecorView(), "首次抓中");
    }

    @Test
    public void dollAtlasMarksTheCaughtDoll() {
        View find = find("13900002105");
        String caught = playOnce(3, 1, 2)[0] == 3 ? "小黄鸭" : "皮卡丘公仔";
        DollAtlasActivity a = open(find, R.id.llAllDoll);
        View root = a.getWindow().getDecorView();
        // In the atlas, the doll the game caught is drawn at full opacity and every other doll at
        // 0.3, within 0.01.
        waitFor(() -> text(a, R.id.tvDollStatistics).equals("共4款娃娃，已抓到1款"));
        for (String doll : asList("皮卡丘公仔", "小黄鸭", "熊本熊", "哆啦A梦")) {
            float alpha = row(root, doll).findViewById(R.id.ivAtlasPhoto).getAlpha();
            assertEquals(doll, doll.equals(caught) ? 1f : 0.3f, alpha, 0.01f);
        }
    }

    @Test
    public void cdKeyAddsCoinsOnlyOnce() {
        View find = find("13900002106");
        CDkeyActivity a = open(find, R.id.llCDkey);
        // A single space counts as empty input. WAWA2024 yields 50 coins and clears the field;
        // reusing it, or entering an unknown code, gives only a toast and leaves the field as
        // typed. The balance ends at 100 + 50 = 150.
        submit(a, " ");
        assertEquals("请输入福利码", ShadowToast.getTextOfLatestToast());
        submit(a, "WAWA2024");
        View won = awaitPopup(R.id.tvWinMoney);
        assertEquals("50娃娃币", text(won, R.id.tvWinMoney));
        assertEquals("", text(a, R.id.edInputCode));
        won.findViewById(R.id.btnOK).performClick();
        submit(a, "WAWA2024");
        awaitToast("您已经使用过该福利码");
        submit(a, "WAWA2025");
        awaitToast("福利码无效，请检查后重新输入");
        assertNull(popup(R.id.tvWinMoney));
        assertEquals("WAWA2025", text(a, R.id.edInputCode));
        assertEquals("150", text(signInWindow(find), R.id.tvUserCoin));
    }

    @Test
    public void inviteShowsOwnCodeAndShares() {
        View find = find("13900002107");
        ShareInviteActivity a = open(find, R.id.llShare);
        assertEquals(UserInfoManager.getUserInfo().share_code, text(a, R.id.tvUserID));
        assertEquals("每邀请一位好友注册可得20金币，最高可得200金币", text(a, R.id.tvShareIntroduce));
        a.findViewById(R.id.btnShare).performClick();
        awaitPopup(R.id.btnShareWechat).findViewById(R.id.btnShareWechat).performClick();
        awaitToast("分享成功");
    }

    @Test
    public void friendsInviteCodeRewardsOnce() {
        // The friend's account is logged in first only to learn its share code; find then switches
        // to the account under test, so getUserInfo below reads the second user.
        login("13900002108");
        String friend = UserInfoManager.getUserInfo().share_code;
        View find = find("13900002109");
        InputInviteActivity a = open(find, R.id.llInviteCode);
        submit(a, "");
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        submit(a, UserInfoManager.getUserInfo().share_code);
        awaitToast("不能填写自己的邀请码");
        // The friend's code is accepted once: the screen finishes, a second attempt is refused,
        // and the balance reaches 100 + 20 = 120.
        submit(a, friend);
        waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        InputInviteActivity again = open(find, R.id.llInviteCode);
        submit(again, friend);
        awaitToast("您已经填写过邀请码");
        assertEquals("120", text(signInWindow(find), R.id.tvUserCoin));
    }

    /**
     * The rank screen's container fragment holds one child fragment per list, told apart by its
     * type argument. The child list can be null before any child is added, hence the wait. Throws
     * when no child has the type; the tests use 1 for the day list and 2 for the week list.
     */
    private static View rankList(FragmentActivity a, int type) {
        Fragment host = a.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        waitFor(() -> host.getChildFragmentManager().getFragments() != null);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == type) return f.getView();
        }
        throw new AssertionError("no list " + type);
    }

    private static List<String> header(View list, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(text(list, id));
        return out;
    }

    @Test
    public void rankingsShowTheServersLists() {
        View find = find("13900002110");
        // The recharge card is posted directly, as another client would send it, under this user's
        // id before the rankings open.
        post("rechargecard/addRechargeCard", "user_id=" + UserInfoManager.getUserInfo().id + "&card_password=NEWUSER");
        RankListActivity a = open(find, R.id.llRankList);
        assertTrue(texts(a.getWindow().getDecorView()).containsAll(asList("日榜", "周榜", "总榜")));
        View day = rankList(a, 1);
        // The expected day ranking is fetched from the server itself, so the test follows whatever
        // catch list it holds; names.get(0) needs at least one entry.
        JsonArray catches = post("paihang/catchList", "type=1&page_no=1&page_size=20").getAsJsonArray("data");
        List<String> names = new ArrayList<>();
        for (JsonElement e : catches) names.add(e.getAsJsonObject().get("nick_name").getAsString());
        waitFor(() -> text(day, R.id.tvRankName1).equals(names.get(0)));
        assertEquals("抓中次数", text(day, R.id.tvRankDesc1));
        assertEquals(catches.get(0).getAsJsonObject().get("getcount").getAsString(), text(day, R.id.tvRankValue1));
        // The first three entries fill the header slots, and entries from the fourth on appear as
        // rows numbered from 1, so index 3 shows NO.4.
        for (int i = 3; i < names.size(); i++) assertEquals(asList("NO." + (i + 1), names.get(i)), texts(row(day, names.get(i))).subList(0, 2));

        a.findViewById(R.id.rbRankMoney).performClick();
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("豪迈值按充值金额排名"));
        // After switching to the money ranking, the day list is looked up again: it is empty and
        // its top slot blank, while the week list has named entries.
        View payDay = rankList(a, 1);
        waitFor(() -> texts(payDay).contains("暂无数据"));
        assertEquals("", text(payDay, R.id.tvRankName1));
        View week = rankList(a, 2);
        waitFor(() -> !text(week, R.id.tvRankName1).isEmpty());
        assertEquals(asList("抓娃娃达人", "500", "豪迈值指数", "幸运星", "300"), header(week, R.id.tvRankName1, R.id.tvRankValue1,
                R.id.tvRankDesc1, R.id.tvRankName2, R.id.tvRankValue2));
    }

    @Test
    public void treasureBoxOpensForPoints() {
        View find = find("13900002111");
        // The game record's id, playOnce's second value, is exchanged for points directly on the
        // server, and the resulting point total is what the box screen must show.
        int record = playOnce(3, 1, 2)[1];
        String user = "user_id=" + UserInfoManager.getUserInfo().id;
        assertEquals(0, post("dollinfobybatch/exchangePoint", user + "&game_log_id=" + record).get("code").getAsInt());
        int points = post("userpointlog/list", user).getAsJsonObject("data").get("point").getAsInt();
        OpenBoxActivity a = open(find, R.id.llLottery);
        View root = a.getWindow().getDecorView();
        waitFor(() -> text(a, R.id.tvMyPoint).equals("积分：" + points));
        assertEquals(asList("铜宝箱", "50积分", "开启"), texts(row(root, "铜宝箱")));
        assertEquals(asList("金宝箱", "200积分", "开启"), texts(row(root, "金宝箱")));
        // The 200-point gold box is refused, so the balance is below 200; the 50-point copper box
        // opens with a prize of 5, 10 or 20 coins, and the balance drops by 50.
        row(root, "金宝箱").findViewById(R.id.btnOpen).performClick();
        awaitToast("积分不足");
        row(root, "铜宝箱").findViewById(R.id.btnOpen).performClick();
        View won = awaitPopup(R.id.tvWinMoney);
        assertTrue(asList("5娃娃币", "10娃娃币", "20娃娃币").contains(text(won, R.id.tvWinMoney)));
        waitFor(() -> text(a, R.id.tvMyPoint).equals("积分：" + (points - 50)));
    }

    @Test
    public void mallTabOpensThePointsMallPage() {
        View find = find("13900002112");
        Main2Activity a = (Main2Activity) find.getContext();
        View mallTab = a.fTabHost.getTabWidget().getChildAt(1);
        assertEquals("商城", text(mallTab, R.id.tvMainTabTitle));
        // A touch-down alone must start nothing. The shop starts on touch-up, exactly once, while
        // the find tab's fragment stays visible.
        mallTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertNull(shadowOf(a).peekNextStartedActivity());
        mallTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        PointShopActivity shop = next(a);
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals("积分商城", text(shop, R.id.base_top_title));
        // The shop page loads mall.html from the same host the API uses.
        assertEquals(ApiHost.HOST + "dollMachine-wap/views/module/mall.html",
                shadowOf((WebView) shop.findViewById(R.id.base_web_view)).getLastLoadedUrl());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("tab_find").isVisible());
    }
}
