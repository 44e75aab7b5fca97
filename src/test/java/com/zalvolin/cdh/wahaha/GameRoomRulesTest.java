/*
 * Checks the room's guards and timers by driving the UI and moving the main looper clock: the mode
 * help dialog, the side camera allowed only during a game, starts refused without a network,
 * starts locked while another user plays, a confirm before leaving a running game, and the claw
 * and result countdowns. A second player is made only through direct requests to the server, so
 * the room sees that player through its own updates.
 */
package com.zalvolin.cdh.wahaha;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.ui.GameRoomActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameRoomRulesTest extends GameRoomSteps {

    @Test
    public void modeRoomAndStartGuards() {
        GameRoomActivity a = enter("13900031001", 4, 0);
        int me = UserInfoManager.getUserInfo().id;
        View mode = a.findViewById(R.id.ivRoomMode);
        // The mode button stays hidden until the room has loaded, so it is tapped only once
        // visible.
        waitFor(() -> mode.getVisibility() == View.VISIBLE);
        tap(mode);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "模式说明".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("疯狂模式："));

        CheckBox side = a.findViewById(R.id.cbSwitchCamera);
        // Before a game the side-camera box is turned back off and a toast explains why.
        tap(side);
        assertFalse(side.isChecked());
        waitFor(() -> "游戏时才可切换侧面摄像头呢！".equals(ShadowToast.getTextOfLatestToast()));

        ShadowConnectivityManager net = shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The active network is kept so it can be restored; with none, each start button only
        // shows a toast.
        NetworkInfo online = ((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        net.setActiveNetworkInfo(null);
        tap(a.findViewById(R.id.llStartGame));
        waitFor(() -> "当前网络不可用，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toasts stops the second wait from passing on the first toast.
        ShadowToast.reset();
        tap(a.findViewById(R.id.llStartGamePoint));
        waitFor(() -> "当前网络不可用，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        net.setActiveNetworkInfo(online);

        // A second user starts a coin game on room 5 through direct requests; the room shows that
        // player and turns off both start buttons.
        int other = otherUser("13900031002");
        String play = "user_id=" + other + "&room_id=5&device_id=DEV005";
        assertEquals(0, post("machine/startGame", play + "&money_type=1").get("code").getAsInt());
        waitFor(() -> !a.findViewById(R.id.llStartGame).isEnabled());
        assertFalse(a.findViewById(R.id.llStartGamePoint).isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llCurPlayerPanel).getVisibility());
        assertEquals("玩家1002", text(a, R.id.tvCurName));

        // catchPress and then startNext end the other player's turn, the buttons come back, and
        // this user never played.
        post("machine/catchPress", play);
        post("machine/startNext", play);
        waitFor(() -> a.findViewById(R.id.llStartGame).isEnabled());
        assertTrue(a.findViewById(R.id.llStartGamePoint).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.llCurPlayerPanel).getVisibility());
        assertFalse(server.log().contains("user " + me + " plays"));
    }

    @Test
    public void leavingDuringGameAsksFirstAndEndsTheGame() {
        GameRoomActivity a = enter("13900031003", 1, 0);
        int me = UserInfoManager.getUserInfo().id;
        startGame(a, R.id.llStartGame);
        // During a game, exit asks first; the negative button keeps the activity and the claw
        // controls.
        tap(a.findViewById(R.id.ivRoomExit));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前在游戏中，是否结束游戏？", shadowOf(ask).getTitle());
        tap(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        waitFor(() -> true);
        assertFalse(a.isFinishing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llGameControl).getVisibility());

        // Back asks the same question; the positive button finishes the room and sends catchPress
        // to end the game.
        a.onBackPressed();
        ask = ShadowAlertDialog.getLatestAlertDialog();
        tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(a.isFinishing());
        waitFor(() -> server.log().contains("POST machine/catchPress user=" + me));
        room.pause().stop().destroy();
        waitFor(() -> server.log().contains("POST roominfo/leave user=" + me + " {room_id=1} -> 0"));
    }

    @Test
    public void timeouts() {
        // Doll 1 with grid index 1 is room 2.
        GameRoomActivity a = enter("13900031004", 1, 1);
        int me = UserInfoManager.getUserInfo().id;
        startGame(a, R.id.llStartGame);
        // During a game the side camera is allowed: the second video view shows and the first
        // hides.
        tap(a.findViewById(R.id.cbSwitchCamera));
        assertTrue(((CheckBox) a.findViewById(R.id.cbSwitchCamera)).isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.txVideoView2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.txVideoView).getVisibility());
        // With the side camera on, left logs direction 1, with a type 0 and a type 1 line.
        touch(a.findViewById(R.id.btnGameLeft));
        waitFor(() -> server.log().contains("claw in room 2: direction 1 type 0\n"));
        assertTrue(server.log().contains("claw in room 2: direction 1 type 1\n"));
        // After 29 s there is still no catch, and the 30th second sends catchPress by itself, so
        // the claw countdown is 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(server.log().contains("POST machine/catchPress user=" + me));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> server.log().contains("POST machine/catchPress user=" + me));
        View result = awaitPopup(R.id.tvResultTip1);
        assertEquals("恭喜你，抓到娃娃啦！", text(result, R.id.tvResultTip1));

        // The result window closes after 10 s, startNext ends the turn and the front camera comes
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(popup(R.id.tvResultTip1));
        waitFor(() -> server.log().contains("POST machine/startNext user=" + me));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llReadyPanel).getVisibility());
        assertFalse(((CheckBox) a.findViewById(R.id.cbSwitchCamera)).isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.txVideoView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.txVideoView2).getVisibility());

        startGame(a, R.id.llStartGame);
        // While paused and stopped, the room still runs its timers: catchPress after 30 s and
        // startNext within 20 s more, so it resumes on the ready panel with no result window.
        room.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> count(server.log(), "POST machine/catchPress user=" + me) == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitFor(() -> count(server.log(), "POST machine/startNext user=" + me) == 2);
        room.restart().resume();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llReadyPanel).getVisibility());
        assertNull(popup(R.id.tvResultTip1));
    }
}
