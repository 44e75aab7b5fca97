/*
 * Drives the dolls and game-record screens against the game server. Each test logs in a fresh
 * phone number, plays games through play, then opens the screens and checks their rows, dialogs,
 * toasts and the balances the server reports. In the assertions, play(1) games show up as a caught
 * 皮卡丘公仔 and play(3) games as a lost 小黄鸭.
 */
package com.zalvolin.cdh.wahaha;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.ui.AppealActivity;
import com.zalvolin.cdh.wahaha.ui.FailedDetailsActivity;
import com.zalvolin.cdh.wahaha.ui.GameRecordsActivity;
import com.zalvolin.cdh.wahaha.ui.MyCoinActivity;
import com.zalvolin.cdh.wahaha.ui.MyDollsActivity;
import com.zalvolin.cdh.wahaha.ui.PointLogActivity;
import com.zalvolin.cdh.wahaha.ui.SucceedDetailsActivity;
import com.zalvolin.cdh.wahaha.ui.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My dolls, game records and their details: exchange, luck draw, replay and appeal. */
public class DollsJobsTest extends MineAreaBase {

    @Test
    public void myDollsExchangedForCoinsAndPoints() {
        login("13900004201");
        play(1);
        play(1);
        play(1);
        MyDollsActivity dolls = start(MyDollsActivity.class, null);
        // rows is given the expected row count each time, so the later calls with 1 and then 0
        // prove that each exchange took a doll out of the saved list.
        RecyclerView saved = rows(dolls, R.id.rvData, 2);
        assertTrue(texts(row(saved, 0)).containsAll(Arrays.asList("X1", "皮卡丘公仔", "已寄存0天", "兑换")));

        row(saved, 0).findViewById(R.id.btnExchange).performClick();
        assertEquals(Arrays.asList("兑换80.0积分", "兑换8金币"), Arrays.asList(shadowOf(dialog("请选择")).getItems()));
        int before = UserInfoManager.getUserInfo().money;
        // Item 1 is 兑换8金币, as the item list above shows, so the stored balance must grow by
        // exactly 8.
        choose("请选择", 1);
        toast("恭喜您，兑换成功");
        rows(dolls, R.id.rvData, 1);
        assertEquals(before + 8, UserInfoManager.getUserInfo().money);
        row(saved, 0).findViewById(R.id.btnExchange).performClick();
        // The remaining doll takes item 0, the points option, which leaves the saved list empty.
        choose("请选择", 0);
        rows(dolls, R.id.rvData, 0);

        dolls.findViewById(R.id.rbDollExchanged).performClick();
        // Row 0 holds the coin exchange made first and row 1 the points exchange made second.
        RecyclerView exchanged = rows(dolls, R.id.rvData, 2);
        assertTrue(texts(row(exchanged, 0)).containsAll(Arrays.asList("娃娃：皮卡丘公仔", "兑换娃娃币：8")));
        assertTrue(texts(row(exchanged, 1)).contains("兑换积分：80.0"));

        MyCoinActivity coins = start(MyCoinActivity.class, null);
        RecyclerView coinLog = rows(coins, R.id.base_recycler_view, 5);
        // The balance label is awaited rather than read at once; the 78 includes the 8 from this
        // exchange on top of what the three games left.
        waitFor(() -> shown(coins).contains("金币：78"));
        assertTrue(texts(row(coinLog, 0)).containsAll(Arrays.asList("娃娃兑换娃娃币：皮卡丘公仔", "+8.0")));
        PointLogActivity points = start(PointLogActivity.class, null);
        RecyclerView pointLog = rows(points, R.id.base_recycler_view, 1);
        assertTrue(shown(points).contains("积分：80"));
        assertTrue(texts(row(pointLog, 0)).containsAll(Arrays.asList("娃娃兑换积分：皮卡丘公仔", "+80.0")));
    }

    @Test
    public void gameRecordsOpenDetailsAndReplay() {
        login("13900004202");
        play(1);
        play(3);
        GameRecordsActivity records = start(GameRecordsActivity.class, null);
        RecyclerView list = rows(records, R.id.base_recycler_view, 2);
        // Row 0 is the play(3) game, played last, so the records list runs newest first; that row
        // must not also carry the success label.
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("小黄鸭", "抓取失败")));
        assertFalse(texts(row(list, 0)).contains("抓取成功"));
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("皮卡丘公仔", "抓取成功")));

        row(list, 1).performClick();
        SucceedDetailsActivity won = next(records);
        // The details arrive from the server, so the storage status is awaited before the other
        // texts are read.
        waitFor(() -> shown(won).contains("当前状态：寄存中15"));
        assertTrue(shown(won).containsAll(Arrays.asList("皮卡丘公仔", "可兑换8.0金币或80.0积分", "申请发货")));
        assertEquals(View.VISIBLE, won.findViewById(R.id.ivGameSucceed).getVisibility());
        // Replay still opens the video screen, titled with the doll's name, and the toast reports
        // that there is no recording.
        won.findViewById(R.id.btnReplay).performClick();
        VideoPlayActivity video = next(won);
        assertEquals("皮卡丘公仔", title(video));
        assertEquals("暂无录像", ShadowToast.getTextOfLatestToast());

        // The records activity is still held here, so the lost game's row can be clicked after the
        // replay screens were opened.
        row(list, 0).performClick();
        FailedDetailsActivity lost = next(records);
        waitFor(() -> shown(lost).contains("小黄鸭"));
        assertTrue(shown(lost).containsAll(Arrays.asList("观看视频", "我要申诉")));
        assertEquals(View.VISIBLE, lost.findViewById(R.id.ivGameFailed).getVisibility());
        lost.findViewById(R.id.btnReplay).performClick();
        next(lost);
        assertEquals("暂无录像", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsExchangeAndLuckDraw() {
        login("13900004203");
        for (int i = 0; i < 5; i++) play(1);
        GameRecordsActivity records = start(GameRecordsActivity.class, null);
        RecyclerView list = rows(records, R.id.base_recycler_view, 5);

        int before = UserInfoManager.getUserInfo().money;
        String[] after = {"当前状态：已兑换金币8.0", "当前状态：已兑换银币80.0", "当前状态：已用于拼手气"};
        for (int k = 0; k < 3; k++) {
            // Five caught games give five rows, and the loop opens rows 0, 2 and 4, so each pass
            // works on a different doll.
            row(list, 2 * k).performClick();
            SucceedDetailsActivity won = next(records);
            waitFor(() -> shown(won).contains("当前状态：寄存中15"));
            won.findViewById(R.id.btnExchange).performClick();
            assertEquals(Arrays.asList("兑换80.0积分", "兑换8.0金币", "拼手气"), Arrays.asList(shadowOf(dialog("请选择")).getItems()));
            // Choices 1, 0 and 2 pick coins, points and the luck draw in turn, matching the
            // statuses in after; only the coin exchange changes the balance checked here.
            choose("请选择", new int[]{1, 0, 2}[k]);
            if (k == 0) {
                toast("恭喜您，换币成功");
                assertEquals(before + 8, UserInfoManager.getUserInfo().money);
            }
            if (k == 2) {
                // The luck draw asks for confirmation first, then shows a popup whose second text
                // is either a win with a coin amount or the no-win message; OK must close it.
                AlertDialog confirm = dialog("拼手气");
                confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                waitFor(() -> popup() != null && popup().isShowing());
                String result = texts(popup().getContentView()).get(1);
                assertTrue(result, result.matches("恭喜您抽中\\d+娃娃币！|很遗憾，这次没有抽中大礼，再接再厉！"));
                popup().getContentView().findViewById(R.id.btnOK).performClick();
                assertFalse(popup().isShowing());
            }
            String status = after[k];
            // Whatever the choice, the details reload with the new status and without the shipping
            // button.
            waitFor(() -> shown(won).contains(status));
            assertFalse(shown(won).contains("申请发货"));
        }
    }

    @Test
    public void appealLostGame() {
        login("13900004204");
        for (int i = 0; i < 4; i++) play(3);
        GameRecordsActivity records = start(GameRecordsActivity.class, null);
        RecyclerView list = rows(records, R.id.base_recycler_view, 4);
        // typed holds the other-reason text for each pass: empty in the first, so the server logs
        // the chosen reason's word, and filled in the second, so it logs the typed text instead.
        String[] typed = {"", "爪子没有下去"};
        for (int k = 0; k < 2; k++) {
            row(list, 2 * k).performClick();
            Intent details = shadowOf(records).getNextStartedActivity();
            // The details activity is built through its controller instead of next, so comeBack
            // can bring the same instance back after the appeal screen finishes.
            ActivityController<FailedDetailsActivity> c = launch(FailedDetailsActivity.class, details);
            FailedDetailsActivity lost = c.get();
            waitFor(() -> shown(lost).contains("我要申诉"));
            lost.findViewById(R.id.btnAppeal).performClick();
            AppealActivity appeal = next(lost);
            assertTrue(shown(appeal).contains("小黄鸭"));
            if (k == 0) {
                appeal.findViewById(R.id.btnSubmit).performClick();
                // Submitting with no reason picked is refused with a toast.
                assertEquals("请选择申诉理由", ShadowToast.getTextOfLatestToast());
                settle();
            }
            RecyclerView reasons = rows(appeal, R.id.rvReason, 4);
            String word = texts(row(reasons, 1)).get(0);
            row(reasons, 1).performClick();
            assertTrue(row(reasons, 1).findViewById(R.id.tvItem).isSelected());
            ((EditText) appeal.findViewById(R.id.edOtherReason)).setText(typed[k]);
            appeal.findViewById(R.id.btnSubmit).performClick();
            toast("已经收到您的申请，请耐心等待");
            assertTrue(appeal.isFinishing());
            // The id extra of the details intent is the game id that the server writes into its
            // appeal log line.
            int id = details.getIntExtra("id", 0);
            assertTrue(server.log().contains("appeal for game " + id + ": " + (k == 0 ? word : typed[k])));

            comeBack(c);
            // Back on the details screen, the appeal state is awaited before the disabled button
            // is checked.
            waitFor(() -> shown(lost).contains("已申诉"));
            assertFalse(lost.findViewById(R.id.btnAppeal).isEnabled());
        }
    }
}
