package com.zalvolin.cdh.wahaha;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.ui.Main2Activity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.zalvolin.cdh.wahaha.AppTestBase.awaitPopup;
import static com.zalvolin.cdh.wahaha.AppTestBase.login;
import static com.zalvolin.cdh.wahaha.AppTestBase.post;
import static com.zalvolin.cdh.wahaha.AppTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the home and find tests. */
public class HomeFindSteps {
    private static ActivityController<Main2Activity> shown;

    /** The main tabs, shown once the module config has built them (before that the tab host is not set up). */
    public static Main2Activity main() {
        ActivityController<Main2Activity> c = Robolectric.buildActivity(Main2Activity.class).create();
        shown = c;
        // The tabs are built only after the module config arrives, so start and resume must wait.
        // The controller is kept before that wait so close() can still tear it down.
        waitFor(() -> c.get().fTabHost != null);
        c.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Closes the main tabs of the test, so that the home poll (a java.util.Timer) ends with it. */
    public static void close() {
        if (shown != null) shown.pause().stop().destroy();
        shown = null;
    }

    /** Taps a view and lets the next frame come (a ButterKnife click is taken once per frame). */
    public static void tap(View v) {
        v.performClick();
        // 100 ms of clock lets a frame pass, so a next tap is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The Find tab of a user just logged in, once Home's pop-ups (ad, sign-in) came up and were closed. */
    public static View find(String mobile) {
        login(mobile);
        Main2Activity a = main();
        // The sign-in window is closed first, then the ad.
        awaitPopup(R.id.btnSignIn).findViewById(R.id.btnClose).performClick();
        awaitPopup(R.id.ivAD).findViewById(R.id.btnClose).performClick();
        a.fTabHost.setCurrentTabByTag("tab_find");
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("tab_find") != null
                && a.getSupportFragmentManager().findFragmentByTag("tab_find").getView() != null);
        return a.getSupportFragmentManager().findFragmentByTag("tab_find").getView();
    }

    /** The shown row of the first list under root that holds this text. */
    public static View row(View root, String text) {
        RecyclerView list = list(root);
        // Only laid-out rows are searched, so this waits until the row has been bound.
        waitFor(() -> rowOf(list, text) != null);
        return rowOf(list, text);
    }

    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestBase.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * The first RecyclerView found depth first, or null when there is none.
     */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The logged-in user plays one game on the first free room of the list and catches; returns the room and record ids. */
    public static int[] playOnce(int... rooms) {
        String user = "user_id=" + UserInfoManager.getUserInfo().id;
        for (int room : rooms) {
            JsonObject r = post("machine/startGame", user + "&room_id=" + room);
            // A room that refuses the start, for example because it is busy, is skipped.
            if (r.get("code").getAsInt() != 0) continue;
            String log = r.getAsJsonObject("data").get("room_game_log_id").getAsString();
            post("machine/catchPress", user + "&room_id=" + room);
            post("room/checkUser", user + "&room_id=" + room + "&room_game_log_id=" + log);
            return new int[]{room, Integer.parseInt(log)};
        }
        // Every listed room refused, or none was given.
        throw new AssertionError("no free room");
    }
}
