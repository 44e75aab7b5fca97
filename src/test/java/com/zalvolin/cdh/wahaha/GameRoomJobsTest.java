/*
 * Drives the game room through its screens: each test logs in a new user with its own mobile
 * number, opens a room from the doll's machine grid through enter, taps or touches views, and then
 * checks both the texts the room shows and the request lines found in server.log(). The room
 * controller and the peer chat client are fields of GameRoomSteps, whose @After idles the looper,
 * destroys the room unless it is already destroyed and logs the peer out. A test that ends the
 * room itself therefore does so through room.
 */
package com.zalvolin.cdh.wahaha;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.zalvolin.cdh.projectbase.network.ApiHost;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.bean.UserInfo;
import com.zalvolin.cdh.wahaha.ui.GameRoomActivity;
import com.zalvolin.cdh.wahaha.ui.RechargeActivity;
import com.zalvolin.cdh.wahaha.ui.SucceedDetailsActivity;
import com.zalvolin.cdh.wahaha.ui.UserGameLogActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameRoomJobsTest extends GameRoomSteps {

    /**
     * Leaving through the exit button only finishes the activity; the leave request is awaited
     * after the controller has run pause, stop and destroy, since finish() alone does not move a
     * Robolectric activity through those steps.
     */
    @Test
    public void enterRoomFromGridAndLeave() {
        // Doll 1 with grid index 0 opens room 1, as the join line with room_id=1 shows.
        GameRoomActivity a = enter("13900030001", 1, 0);
        int me = UserInfoManager.getUserInfo().id;
        assertTrue(server.log().contains("POST roominfo/join user=" + me + " {room_id=1} -> 0"));
        // A new user starts with 100 coins and 0 points. Room 1 asks 10 coins or 20 points a game.
        assertEquals("10/次", text(a, R.id.tvNeedMoney));
        assertEquals("20/次", text(a, R.id.tvNeedPoint));
        assertEquals("金币：100", text(a, R.id.tvMyCoin));
        assertEquals("积分：0", text(a, R.id.tvMyPoint));
        assertEquals("8", text(a, R.id.tvExchangeMoney));
        assertTrue(a.findViewById(R.id.llStartGame).isEnabled());

        tap(a.findViewById(R.id.ivRoomExit));
        assertTrue(a.isFinishing());
        room.pause().stop().destroy();
        waitFor(() -> server.log().contains("POST roominfo/leave user=" + me + " {room_id=1} -> 0"));
    }

    /**
     * One coin game is played twice, a win with sharing and then a loss after retry, and the turn
     * is given up at the end.
     */
    @Test
    public void playWithCoinsWinShareRetryLoseGiveUp() {
        GameRoomActivity a = enter("13900030002", 1, 0);
        int me = UserInfoManager.getUserInfo().id;
        startGame(a, R.id.llStartGame);
        // The coin price is taken at start: 100 - 10 = 90.
        assertEquals("金币：90", text(a, R.id.tvMyCoin));
        assertTrue(server.log().contains("user " + me + " plays room 1 with coins"));
        // Moving the clock 100 ms lets the room run work it posted with a delay; the update
        // request that follows carries an img_url under ApiHost.HOST + "upload/".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> server.log().contains("POST roominfo/update user=" + me + " {img_url=" + ApiHost.HOST + "upload/"));

        // Each touch is a down and an up, so two buttons give four claw lines, two directions each
        // with type 0 and type 1; after the awaited line the other three are checked at once.
        touch(a.findViewById(R.id.btnGameLeft));
        touch(a.findViewById(R.id.btnGameTop));
        waitFor(() -> server.log().contains("claw in room 1: direction 3 type 0"));
        // The trailing newline ends the match at the end of the log line, so a longer direction or
        // type number cannot pass as this one.
        assertTrue(server.log().contains("claw in room 1: direction 0 type 1\n"));
        assertTrue(server.log().contains("claw in room 1: direction 0 type 0\n"));
        assertTrue(server.log().contains("claw in room 1: direction 3 type 1\n"));

        // The same catch steps give a win here and a loss after the retry, so the outcome is not
        // decided by the taps.
        View win = catchClaw(a);
        assertEquals("恭喜你，抓到娃娃啦！", text(win, R.id.tvResultTip1));
        tap(win.findViewById(R.id.btnCatchShare));
        tap(awaitPopup(R.id.btnShareMoments).findViewById(R.id.btnShareMoments));
        // Sharing is confirmed only by the toast.
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // Retry pays for a second game with coins: 80 - 10 = 70 would be the next step, and here
        // 90 - 10 = 80, with a second coin play logged for this user.
        tap(win.findViewById(R.id.btnRetry));
        waitFor(() -> "金币：80".equals(text(a, R.id.tvMyCoin)));
        assertEquals(2, count(server.log(), "user " + me + " plays room 1 with coins"));
        View lose = catchClaw(a);
        assertEquals("很遗憾，差一点就抓到了！", text(lose, R.id.tvResultTip1));
        // A lost catch hides the share button.
        assertEquals(View.GONE, lose.findViewById(R.id.btnCatchShare).getVisibility());

        // Giving up ends the turn: startNext is sent, the result window closes and the ready panel
        // replaces the claw controls.
        tap(lose.findViewById(R.id.btnGiveUp));
        waitFor(() -> server.log().contains("POST machine/startNext user=" + me));
        assertNull(popup(R.id.tvResultTip1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llReadyPanel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llGameControl).getVisibility());
    }

    @Test
    public void tooFewPointsOpensRechargeThenPlayWithPoints() {
        // Doll 2 with grid index 0 is room 3. A new user has 0 points, so the point start cannot
        // pay and opens recharge instead of a game.
        GameRoomActivity a = enter("13900030003", 2, 0);
        int me = UserInfoManager.getUserInfo().id;
        tap(a.findViewById(R.id.llStartGamePoint));
        Intent recharge = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(View.GONE, a.findViewById(R.id.llGameControl).getVisibility());
        tap(a.findViewById(R.id.llRecharge));
        assertEquals(RechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A coin game is caught and given up so that its record can be exchanged below.
        startGame(a, R.id.llStartGame);
        tap(catchClaw(a).findViewById(R.id.btnGiveUp));
        // The game id is read back from the log. For example, a line "game 7: user 12 plays room
        // 3" gives 7, which opens that record's detail page.
        Matcher game = Pattern.compile("game (\\d+): user " + me + " plays room 3").matcher(server.log());
        assertTrue(game.find());
        SucceedDetailsActivity details = start(SucceedDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SucceedDetailsActivity.class).putExtra("id", Integer.parseInt(game.group(1))));
        waitFor(() -> !text(details, R.id.tvRoomTitle).isEmpty());
        tap(details.findViewById(R.id.btnExchange));
        // Item 0 of the exchange dialog is chosen; success shows only as a toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "恭喜您，兑换成功".equals(ShadowToast.getTextOfLatestToast()));

        RechargeActivity offer = start(RechargeActivity.class, recharge);
        // The user info reaches 60 points once the recharge page has loaded. The point game then
        // costs 15: 60 - 15 = 45.
        waitFor(() -> UserInfoManager.getUserInfo().point == 60);
        offer.finish();
        startGame(a, R.id.llStartGamePoint);
        assertTrue(server.log().contains("user " + me + " plays room 3 with points"));
        // The coin balance is not changed by the point game.
        assertEquals("积分：45", text(a, R.id.tvMyPoint));
        assertEquals("金币：92", text(a, R.id.tvMyCoin));
        View lose = catchClaw(a);
        assertEquals("很遗憾，差一点就抓到了！", text(lose, R.id.tvResultTip1));
        // A retry with points goes through restartGame with money_type=2, and each retry takes 15
        // more: 45, 30, 15, 0.
        tap(lose.findViewById(R.id.btnRetry));
        waitFor(() -> "积分：30".equals(text(a, R.id.tvMyPoint)));
        assertTrue(server.log().contains("POST machine/restartGame user=" + me + " {device_id=DEV003, money_type=2, room_id=3} -> 0"));
        // left is effectively final per loop pass, so the lambda can read it.
        for (String left : new String[]{"积分：15", "积分：0"}) {
            tap(catchClaw(a).findViewById(R.id.btnRetry));
            waitFor(() -> left.equals(text(a, R.id.tvMyPoint)));
        }
        // At 0 points a retry cannot pay, so recharge opens and the turn ends with this user's
        // second startNext. The first came from the coin game given up above.
        tap(catchClaw(a).findViewById(R.id.btnRetry));
        assertEquals(RechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> count(server.log(), "POST machine/startNext user=" + me) == 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.llReadyPanel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llGameControl).getVisibility());
    }

    @Test
    public void chatWithAnotherRoomMember() {
        // The listener can add from the chat client's thread while the test reads, hence a
        // copy-on-write list.
        List<EMMessage> got = new CopyOnWriteArrayList<>();
        // A second IM user joins im_room_2 and records every text the room sends there.
        peer = new EMClient();
        peer.login("peer_t3", "pw", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        peer.chatroomManager().joinChatRoom("im_room_2", new EMValueCallBack<EMChatRoom>() {
            public void onSuccess(EMChatRoom value) {
            }

            public void onError(int error, String errorMsg) {
            }
        });
        peer.chatManager().addMessageListener(new EMMessageListener() {
            public void onMessageReceived(List<EMMessage> messages) {
                got.addAll(messages);
            }

            public void onCmdMessageReceived(List<EMMessage> messages) {
            }

            public void onMessageRead(List<EMMessage> messages) {
            }

            public void onMessageDelivered(List<EMMessage> messages) {
            }

            public void onMessageChanged(EMMessage message, Object change) {
            }
        });

        // Doll 1 with grid index 1 is room 2, whose chat room is im_room_2. Entering sends one
        // message with key 1 and the user's id.
        GameRoomActivity a = enter("13900030004", 1, 1);
        UserInfo me = UserInfoManager.getUserInfo();
        assertEquals(1, got.size());
        assertEquals(1, got.get(0).getIntAttribute("key", 0));
        assertEquals("" + me.id, got.get(0).getStringAttribute("user_id", ""));

        tap(a.findViewById(R.id.llSendMsg));
        View input = awaitPopup(R.id.edInput);
        // Sending with an empty input keeps the window open and sends nothing, so got stays at one
        // message until text is set.
        tap(input.findViewById(R.id.btnSend));
        assertNotNull(popup(R.id.edInput));
        ((EditText) input.findViewById(R.id.edInput)).setText("抓到了吗");
        tap(input.findViewById(R.id.btnSend));
        waitFor(() -> popup(R.id.edInput) == null);
        assertEquals(2, got.size());
        // A chat line goes out as key 6 with the nick name as "name", and the room also draws it
        // as "name:text".
        assertEquals(6, got.get(1).getIntAttribute("key", 0));
        assertEquals("抓到了吗", ((EMTextMessageBody) got.get(1).getBody()).getMessage());
        assertEquals(me.nick_name, got.get(1).getStringAttribute("name", ""));
        assertTrue(danmakus(a).contains(me.nick_name + ":抓到了吗"));

        String count = text(a, R.id.tvPlayerCount);
        RecyclerView players = a.findViewById(R.id.rvPlayerShow);
        int spectators = players.getAdapter().getItemCount();
        // A key 1 message from another member adds one to the count and one spectator, for example
        // "3人" becomes "4人".
        say(1, "进入了");
        assertEquals((Integer.parseInt(count.replace("人", "")) + 1) + "人", text(a, R.id.tvPlayerCount));
        assertEquals(spectators + 1, players.getAdapter().getItemCount());
        waitFor(() -> players.getChildCount() > 0);
        // The first avatar is measured to check that the list is at least as tall as one row.
        View avatar = players.getChildAt(0);
        avatar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(players.getHeight() >= avatar.getMeasuredHeight());
        // Key 6 is a chat line, key 5 with result 1 a catch, and key 2 a leave, which takes the
        // count back to its value before the join.
        say(6, "加油");
        say(5, "");
        say(2, "退出了");
        assertEquals(count, text(a, R.id.tvPlayerCount));
        // For keys 1, 2 and 5 the room draws its own wording with the sender's name, not the
        // message text.
        assertTrue(danmakus(a).containsAll(Arrays.asList("小明:进来了", "小明:加油", "恭喜小明抓中", "小明:离开了")));
        waitFor(() -> server.log().contains("POST roominfo/loglist user=" + me.id + " {room_id=2} -> 0"));

        // Destroying the room sends a key 2 message with content "退出了", the third message the peer
        // receives.
        room.pause().stop().destroy();
        assertEquals(3, got.size());
        assertEquals(2, got.get(2).getIntAttribute("key", 0));
        assertEquals("退出了", got.get(2).getStringAttribute("content", ""));
    }

    /**
     * Sends into im_room_2 as the fixed member 99 named 小明, with the given key and result 1 on
     * every message. Idling the main looper lets the room handle the message before the caller
     * asserts.
     */
    private void say(int key, String text) {
        EMMessage m = EMMessage.createTxtSendMessage(text, "im_room_2");
        m.setAttribute("user_id", "99");
        m.setAttribute("name", "小明");
        m.setAttribute("key", key);
        m.setAttribute("result", 1);
        m.setChatType(EMMessage.ChatType.ChatRoom);
        peer.chatManager().sendMessage(m);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportMachineFault() {
        GameRoomActivity a = enter("13900030005", 4, 0);
        int me = UserInfoManager.getUserInfo().id;
        tap(a.findViewById(R.id.btnTrouble));
        // Doll 4 with grid index 0 is room 5.
        View w = awaitPopup(R.id.rvData);
        RecyclerView reasons = w.findViewById(R.id.rvData);
        // Waits until row 3 is bound, so at least four reasons are laid out before row 1 is
        // tapped.
        waitFor(() -> reasons.getAdapter() != null && reasons.findViewHolderForAdapterPosition(3) != null);
        // Submitting with no reason picked keeps the window open.
        tap(w.findViewById(R.id.btnSubmit));
        assertNotNull(popup(R.id.rvData));
        // Row 1 is the reason "机器无响应", which the request sends with doll_id=4 and room_id=5.
        tap(reasons.findViewHolderForAdapterPosition(1).itemView);
        tap(w.findViewById(R.id.btnSubmit));
        waitFor(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(popup(R.id.rvData));
        assertTrue(server.log().contains("feedback from user " + me + ": 机器无响应"));
        // Counting rather than contains proves exactly one feedback request was sent.
        assertEquals(1, count(server.log(), "POST dollinfo/insertFeedback user=" + me + " "));
        assertTrue(server.log().contains("{doll_id=4, reason=机器无响应, room_id=5} -> 0"));
    }

    @Test
    public void roomTabsShowIntroRecentCatchesAndRank() {
        GameRoomActivity a = enter("13900030006", 2, 0);
        LinearLayout pics = a.findViewById(R.id.llDetailPics);
        assertEquals(View.VISIBLE, pics.getVisibility());
        assertEquals(2, pics.getChildCount());

        // The recent-catches tab swaps the detail pictures for the grid.
        tap(a.findViewById(R.id.rbRecentLog));
        GridView recent = a.findViewById(R.id.gvData);
        waitFor(() -> recent.getAdapter() != null);
        assertEquals(View.VISIBLE, recent.getVisibility());
        assertEquals(View.GONE, pics.getVisibility());
        // The last grid cell is built straight from the adapter; tapping it opens its catcher's
        // game log, user ID 3.
        View row = recent.getAdapter().getView(recent.getAdapter().getCount() - 1, null, recent);
        assertTrue(texts(row).contains("娃娃收藏家"));
        tap(row);
        UserGameLogActivity profile = next(a);
        waitFor(() -> "ID：3".equals(text(profile, R.id.tvUserId)));
        assertEquals("娃娃收藏家", text(profile, R.id.tvNickName));
        ListView log = profile.findViewById(R.id.lvData);
        waitFor(() -> log.getAdapter() != null);
        assertTrue(texts(log.getAdapter().getView(0, null, log)).contains("小黄鸭"));

        // The rank tab hides the grid and fills the first rank row once its data has loaded.
        tap(a.findViewById(R.id.rbRank));
        waitFor(() -> !text(a, R.id.tvRankName1).isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llCatchRank).getVisibility());
        assertEquals(View.GONE, recent.getVisibility());
        assertTrue(texts(a.findViewById(R.id.llCatchRank)).containsAll(Arrays.asList("娃娃收藏家", "1", "共抓中/次")));
    }

    @Test
    public void shareRoom() {
        GameRoomActivity a = enter("13900030007", 1, 0);
        tap(a.findViewById(R.id.ivRoomShare));
        // Sharing the room through QQ closes the share window after the success toast.
        tap(awaitPopup(R.id.btnShareQQ).findViewById(R.id.btnShareQQ));
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(popup(R.id.btnShareQQ));
    }
}
