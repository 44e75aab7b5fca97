package com.zalvolin.cdh.wahaha;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.zalvolin.cdh.projectbase.widget.MyGridView;
import com.zalvolin.cdh.wahaha.ui.GameRoomActivity;
import com.zalvolin.cdh.wahaha.ui.MachineGridActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/** Entering a game room the way the app does, and reading what the room shows. */
public abstract class GameRoomSteps extends AppTestBase {
    protected ActivityController<GameRoomActivity> room;
    protected EMClient peer;

    /** Animations off (as on a test device): a running animation would otherwise move the clock and end the claw countdown. */
    @Before
    public void quietRoom() {
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        // Any media source reports a 1000 ms duration and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void leaveRoom() {
        // Posted work runs first, so teardown does not race with it.
        shadowOf(Looper.getMainLooper()).idle();
        // Skipped when the test has already destroyed the room.
        if (room != null && !room.get().isDestroyed()) room.pause().stop().destroy();
        if (peer != null) peer.logout(true);
    }

    /** Logs a new user in and taps the index-th room in the room grid of the doll (as the home doll grid opens it). */
    protected GameRoomActivity enter(String mobile, int dollId, int index) {
        login(mobile);
        // The extras are those the home doll grid passes; "coin" is the cost shown in the room.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MachineGridActivity.class)
                .putExtra("id", dollId).putExtra("name", "娃娃").putExtra("coin", 10).putExtra("count", 2);
        MachineGridActivity grid = start(MachineGridActivity.class, it);
        MyGridView rooms = grid.findViewById(R.id.refreshView);
        waitFor(() -> rooms.getAdapter() != null);
        tap(rooms.getAdapter().getView(index, null, rooms));
        // Peek waits without taking the intent; get below takes it.
        waitFor(() -> shadowOf(grid).peekNextStartedActivity() != null);
        // setup() runs the room through create, start, postCreate, resume and visible with the
        // grid's intent.
        room = Robolectric.buildActivity(GameRoomActivity.class, shadowOf(grid).getNextStartedActivity()).setup();
        waitFor(() -> true);
        return room.get();
    }

    /** Taps start (coins or points) and waits until the claw controls show. */
    protected static void startGame(GameRoomActivity a, int button) {
        tap(a.findViewById(button));
        waitFor(() -> a.findViewById(R.id.llGameControl).getVisibility() == View.VISIBLE);
    }

    /** Taps catch and waits for the result window. */
    protected static View catchClaw(GameRoomActivity a) {
        tap(a.findViewById(R.id.rlGameCatch));
        return awaitPopup(R.id.tvResultTip1);
    }

    /** A tap, and the main looper runs what it posted (ButterKnife takes no second click before that). */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down and up on the view. */
    protected static void touch(View v) {
        // A down and an up at (1, 1). The looper is not idled, so callers wait for the effect.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The danmaku lines the room draws now. */
    protected static List<String> danmakus(GameRoomActivity a) {
        // Only the text drawn in this one draw call is returned.
        Canvas c = new Canvas();
        a.findViewById(R.id.danmakuView).draw(c);
        ShadowCanvas drawn = shadowOf(c);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) out.add(drawn.getDrawnTextEvent(i).text);
        return out;
    }

    protected static int count(String s, String part) {
        // Quoted, so braces, dots and equals signs in the part match literally; matches do not
        // overlap.
        Matcher m = Pattern.compile(Pattern.quote(part)).matcher(s);
        int n = 0;
        while (m.find()) n++;
        return n;
    }

    /** Another user signs in by SMS code on their own phone; returns the user id. */
    protected static int otherUser(String mobile) {
        // Goes straight to the server, not through the app's screens.
        String msgId = post("userinfo/sendsms", "mobile=" + mobile).get("data").getAsString();
        JsonObject login = post("userinfo/login", "mobile=" + mobile + "&msg_id=" + msgId + "&msg_code=" + smsCode(mobile));
        return login.getAsJsonObject("data").getAsJsonObject("user_info").get("id").getAsInt();
    }
}
