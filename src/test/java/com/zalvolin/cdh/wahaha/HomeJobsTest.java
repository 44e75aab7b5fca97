/*
 * Tests the home screen and the screens it leads to: category lists, a doll's machine list, and
 * the pop-ups shown after login. Each test checks what these screens show against the app's
 * server. The tests that log in each use a different phone number. They open the main screen
 * through HomeFindSteps.main, find views by id, click them, and assert on shown texts, started
 * intents, toasts and dialogs. Several checks read server.log or call the server directly with
 * post, so that the screen is compared with the server's own data rather than with fixed values
 * alone.
 */
package com.zalvolin.cdh.wahaha;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zalvolin.cdh.projectbase.activity.WebLoadActivity;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.ui.GameRoomActivity;
import com.zalvolin.cdh.wahaha.ui.LoginActivity;
import com.zalvolin.cdh.wahaha.ui.Main2Activity;
import com.zalvolin.cdh.wahaha.ui.MachineGridActivity;
import com.zalvolin.cdh.wahaha.ui.RoomCateActivity;
import com.zalvolin.cdh.wahaha.widget.HomeNoticeMarquee;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.zalvolin.cdh.wahaha.HomeFindSteps.main;
import static com.zalvolin.cdh.wahaha.HomeFindSteps.tap;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends AppTestBase {

    /**
     * Runs after every test, including the one that never opens the main screen, and leaves the
     * teardown to HomeFindSteps.close.
     */
    @After
    public void closeMain() {
        HomeFindSteps.close();
    }

    /**
     * The grid is returned only after it has at least one laid-out child. Callers therefore never
     * inspect a grid that has been found but not yet filled. Every activity passed in must have a
     * view with id rvRoom.
     */
    private static GridView dolls(android.app.Activity a) {
        GridView grid = a.findViewById(R.id.rvRoom);
        waitFor(() -> grid.getChildCount() > 0);
        return grid;
    }

    /**
     * Scans only the children that are currently laid out, so a cell scrolled out of view cannot
     * be found. The first cell whose texts contain the name wins. If no cell matches, an
     * AssertionError is thrown, which fails the test with the name in its message.
     */
    private static View cell(GridView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(name)) return grid.getChildAt(i);
        }
        throw new AssertionError(name + " not shown");
    }

    /**
     * Re-reads the statistics text of the 皮卡丘公仔 cell on every call, so it can be polled inside
     * waitFor. The grid is looked up again each time as well.
     */
    private static String stats(Main2Activity a) {
        return ((TextView) cell(dolls(a), "皮卡丘公仔").findViewById(R.id.tvRoomStatistics)).getText().toString();
    }

    @Test
    public void homeShowsBannersBatchesDollsAndCatches() {
        login("13900002001");
        Main2Activity a = main();
        GridView grid = dolls(a);
        RecyclerView batches = a.findViewById(R.id.rvTabType);
        waitFor(() -> batches.getChildCount() == 3);
        assertEquals(asList("热门推荐", "毛绒公仔", "潮玩手办"), texts(batches));
        assertEquals(4, grid.getChildCount());
        // subList(0, 7) keeps only the name and the three label/value pairs. Any later texts in
        // the cell are not compared.
        assertEquals(asList("皮卡丘公仔", "金币", "10", "积分", "20", "可兑", "8"), texts(cell(grid, "皮卡丘公仔")).subList(0, 7));
        assertEquals(asList("哆啦A梦", "金币", "15", "积分", "30", "可兑", "12"), texts(cell(grid, "哆啦A梦")).subList(0, 7));
        // The ivRoomMad icon shows on 哆啦A梦 and is gone on 小黄鸭. madModeIconExplainsTheMode clicks
        // this same icon on 哆啦A梦.
        assertEquals(View.VISIBLE, cell(grid, "哆啦A梦").findViewById(R.id.ivRoomMad).getVisibility());
        assertEquals(View.GONE, cell(grid, "小黄鸭").findViewById(R.id.ivRoomMad).getVisibility());

        HomeNoticeMarquee marquee = a.findViewById(R.id.marqueeHome);
        waitFor(() -> marquee.getChildCount() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llHomeMarquee).getVisibility());
        List<String> notices = new ArrayList<>(), caught = new ArrayList<>();
        for (int i = 0; i < marquee.getChildCount(); i++) notices.add(((TextView) marquee.getChildAt(i)).getText().toString());
        // Builds the expected marquee lines straight from the data array of roominfo/homelist, as
        // nick_name + " 抓中了 " + room_name. The marquee must match both the order and the content
        // of that array exactly.
        for (JsonElement e : post("roominfo/homelist", "").getAsJsonArray("data")) {
            caught.add(e.getAsJsonObject().get("nick_name").getAsString() + " 抓中了 " + e.getAsJsonObject().get("room_name").getAsString());
        }
        // Keeps the equality check from passing trivially, since two empty lists would be equal.
        assertFalse(caught.isEmpty());
        assertEquals(caught, notices);
        // messagesClearTheUnreadMark treats this selected state of ivMsgCenter as the
        // unread-message mark.
        waitFor(() -> a.findViewById(R.id.ivMsgCenter).isSelected());
        a.findViewById(R.id.ivCloseMarquee).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.llHomeMarquee).getVisibility());

        // The cast assumes the banner wraps its ViewPager as its first child.
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.bannerHome)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        // The adapter reports all three pages. getChildCount only counts pages already created,
        // which is why the wait above only needs one.
        assertEquals(3, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        WebLoadActivity web = next(a);
        assertEquals("新手指南", ((TextView) web.findViewById(R.id.base_top_title)).getText().toString());
        // The first page opens WebLoadActivity on a URL ending in quest.html. This is the same
        // page that the FAQ link in AboutActivity loads in MineJobsTest.
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.base_web_view)).getLastLoadedUrl().endsWith("quest.html"));
    }

    @Test
    public void adThenSignInPopUpForANewUser() {
        login("13900002002");
        Main2Activity a = main();
        View ad = awaitPopup(R.id.ivAD);
        ad.findViewById(R.id.ivAD).performClick();
        // The wait needs both conditions: the ad pop-up has closed and a start is queued. peek
        // leaves the intent queued so that getNextStartedActivity can take it on the next line.
        waitFor(() -> popup(R.id.ivAD) == null && shadowOf(a).peekNextStartedActivity() != null);
        Intent room = shadowOf(a).getNextStartedActivity();
        assertEquals(GameRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room extras default to 0 when missing, so each of 3, 15 and 6 must really be sent by
        // the ad's click.
        assertEquals(asList(3, 15, 6), asList(room.getIntExtra("id", 0), room.getIntExtra("needPoint", 0), room.getIntExtra("exchangeMoney", 0)));

        View sign = awaitPopup(R.id.btnSignIn);
        // The streak text is waited for rather than asserted. A new user is expected to have a
        // streak of 0 days.
        waitFor(() -> texts(sign).contains("已连续签到0天"));
        assertTrue(sign.findViewById(R.id.btnSignIn).isEnabled());
        sign.findViewById(R.id.btnSignIn).performClick();
        waitFor(() -> popup(R.id.btnSignIn) == null);
        assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());
        // A log entry reads method, path, user id, parameters and result code. Sign-in is expected
        // to send no parameters ({}) and to get code 0.
        assertTrue(server.log().contains("POST dollinfobybatch/getsign user=" + UserInfoManager.getUserInfo().id + " {} -> 0"));
    }

    @Test
    public void weekCardHolderIsOfferedTheDailyReward() {
        login("13800000002");
        main();
        View vip = awaitPopup(R.id.btnGetReward);
        // The remaining days (5 of 7) and the daily amount (20) come from this account's card on
        // the server. vipCardsAreLockedForACardHolder logs in with the same number.
        assertEquals("剩余5/7天，周卡每日可领取20金币", ((TextView) vip.findViewById(R.id.tvVipDesc)).getText().toString());
    }

    @Test
    public void categoryShowsItsDollsAndOpensTheOnlyRoomOfADoll() {
        login("13900002003");
        Main2Activity a = main();
        RecyclerView batches = a.findViewById(R.id.rvTabType);
        waitFor(() -> batches.getChildCount() == 3);
        // Child 1 is the second tab, 毛绒公仔, going by the order asserted in the first test.
        batches.getChildAt(1).performClick();
        RoomCateActivity cate = next(a);
        assertEquals("毛绒公仔", ((TextView) cate.findViewById(R.id.base_top_title)).getText().toString());
        GridView grid = dolls(cate);
        assertEquals(2, grid.getChildCount());
        cell(grid, "熊本熊").performClick();
        // A room under maintenance only shows a toast. peekNextStartedActivity being null proves
        // nothing was started.
        assertEquals("房间维护中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cate).peekNextStartedActivity());

        // The tap on 小黄鸭 starts GameRoomActivity directly, with room id 3 and needMoney 8.
        cell(grid, "小黄鸭").performClick();
        waitFor(() -> shadowOf(cate).peekNextStartedActivity() != null);
        Intent room = shadowOf(cate).getNextStartedActivity();
        assertEquals(GameRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(3, room.getIntExtra("id", 0));
        assertEquals(8, room.getIntExtra("needMoney", 0));
    }

    @Test
    public void machineListTakesOneSuggestionAndEntersARoom() {
        login("13900002004");
        Main2Activity a = main();
        cell(dolls(a), "皮卡丘公仔").performClick();
        MachineGridActivity m = next(a);
        // The header repeats the coin price of 10 shown in the home cell, and the count text for
        // two machines.
        assertEquals(asList("皮卡丘公仔", "10", "共2台机器"), asList(
                ((TextView) m.findViewById(R.id.tvDollName)).getText().toString(),
                ((TextView) m.findViewById(R.id.tvNeedMoney)).getText().toString(),
                ((TextView) m.findViewById(R.id.tvRoomCount)).getText().toString()));
        GridView rooms = m.findViewById(R.id.refreshView);
        waitFor(() -> rooms.getChildCount() == 2);
        assertEquals("房号：A01", texts(rooms.getChildAt(0)).get(0));
        assertEquals("房号：A02", texts(rooms.getChildAt(1)).get(0));
        // Either status is accepted because room occupancy is server state that other tests
        // change. For example, dollGridFollowsTheServerWhileShown starts a game in room 1 or 2.
        assertTrue(asList("空闲中", "游戏中").contains(((TextView) rooms.getChildAt(0).findViewById(R.id.tvRoomStatus)).getText().toString()));

        tap(m.findViewById(R.id.btnUnlike));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("感谢您的建议！", shadowOf(ask).getTitle().toString());
        // The negative button of the dislike dialog cancels, so no type=2 request may reach the
        // server, as checked below.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        tap(m.findViewById(R.id.btnLike));
        // Confirming the like sends updateDollInfo with type=1. After that both buttons are
        // disabled, so only one suggestion is taken per doll.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(m.findViewById(R.id.btnLike).isEnabled());
        assertFalse(m.findViewById(R.id.btnUnlike).isEnabled());
        int uid = UserInfoManager.getUserInfo().id;
        assertTrue(server.log().contains("POST dollinfo/updateDollInfo user=" + uid + " {doll_id=1, type=1} -> 0"));
        assertFalse(server.log().contains("POST dollinfo/updateDollInfo user=" + uid + " {doll_id=1, type=2}"));

        // The list is reopened from a fresh activity. The disabled buttons must therefore come
        // from the checkfeedBack answer, not from the state of the finished screen.
        m.finish();
        cell(dolls(a), "皮卡丘公仔").performClick();
        MachineGridActivity again = next(a);
        waitFor(() -> server.log().contains("POST dollinfo/checkfeedBack user=" + uid + " {doll_id=1} -> 0"));
        waitFor(() -> !again.findViewById(R.id.btnLike).isEnabled() && !again.findViewById(R.id.btnUnlike).isEnabled());

        GridView rooms2 = again.findViewById(R.id.refreshView);
        waitFor(() -> rooms2.getChildCount() == 2);
        // Child 1 is the room labelled A02, which opens GameRoomActivity with id 2.
        rooms2.getChildAt(1).performClick();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent room = shadowOf(again).getNextStartedActivity();
        assertEquals(GameRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(2, room.getIntExtra("id", 0));
    }

    @Test
    public void madModeIconExplainsTheMode() {
        login("13900002005");
        Main2Activity a = main();
        cell(dolls(a), "哆啦A梦").findViewById(R.id.ivRoomMad).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("模式说明", dialog.getTitle().toString());
        assertEquals("疯狂模式：该房间抓力更强，连续游戏有更高的抓中机会，消耗的娃娃币也更多。", dialog.getMessage().toString());
    }

    @Test
    public void machineListWithoutLoginSendsToLoginAndAnUnknownDollClosesIt() {
        // The list is started directly without logging in. Extras id 1 and the name 皮卡丘公仔 identify
        // the doll.
        Intent it = new Intent().putExtra("id", 1).putExtra("name", "皮卡丘公仔");
        it.setClassName("com.zalvolin.cdh.wahaha", MachineGridActivity.class.getName());
        MachineGridActivity m = start(MachineGridActivity.class, it);
        GridView rooms = m.findViewById(R.id.refreshView);
        waitFor(() -> rooms.getChildCount() == 2);
        rooms.getChildAt(0).performClick();
        assertEquals("您尚未登录，请先登录", ShadowToast.getTextOfLatestToast());
        // Tapping a room while logged out shows a toast, starts LoginActivity and finishes the
        // list.
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertTrue(m.isFinishing());

        // A copy of the same intent with id 99. The activity must finish itself and show the toast
        // for a doll that does not exist.
        MachineGridActivity unknown = start(MachineGridActivity.class, new Intent(it).putExtra("id", 99));
        waitFor(unknown::isFinishing);
        assertEquals("娃娃不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dollGridFollowsTheServerWhileShown() {
        login("13900002006");
        int other = UserInfoManager.getUserInfo().id;
        login("13900002007");
        Main2Activity a = main();
        // Parses the number between 空闲 and 台 at the start, so "空闲2台…" gives 2. replaceAll returns
        // the text unchanged when the pattern does not match, and parseInt then throws.
        int free = Integer.parseInt(stats(a).replaceAll("^空闲(\\d+)台.*", "$1"));
        // The other user takes room 1 from the server side. A non-zero code means room 1 is busy,
        // so room 2 is used instead. The chosen room is kept for the leave call.
        int room = post("machine/startGame", "user_id=" + other + "&room_id=1").get("code").getAsInt() == 0 ? 1 : 2;
        if (room == 2) post("machine/startGame", "user_id=" + other + "&room_id=2");
        try {
            // No UI action follows the server change, so the idle count in the grid falling by one
            // shows that the grid follows the server on its own.
            waitFor(() -> stats(a).startsWith("空闲" + (free - 1) + "台"));
        } finally {
            // finally frees the room even when the wait fails, so the machine is not left busy for
            // later tests on the same server.
            post("roominfo/leave", "user_id=" + other + "&room_id=" + room);
        }
    }
}
