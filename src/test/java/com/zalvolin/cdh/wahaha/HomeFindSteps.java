package com.zalvolin.cdh.wahaha;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvolin.cdh.projectbase.network.ApiHost;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.ui.Main2Activity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;

import static com.zalvolin.cdh.wahaha.AppTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the home and find tests. */
public class HomeFindSteps {
    private static ActivityController<Main2Activity> shown;

    /** The main tabs, shown once the module config has built them (before that the tab host is not set up). */
    public static Main2Activity main() {
        ActivityController<Main2Activity> c = Robolectric.buildActivity(Main2Activity.class).create();
        shown = c;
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The shown pop-up window that holds a view with this id, the newest first; null if none. */
    public static View popup(int id) {
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i);
            if (v.getClass().getSimpleName().equals("PopupDecorView") && v.findViewById(id) != null) return v;
        }
        return null;
    }

    public static View awaitPopup(int id) {
        waitFor(() -> popup(id) != null);
        return popup(id);
    }

    /** Phone login, complete once the stored user id (which every request carries) is the new user's. */
    public static void login(String mobile) {
        JobFlows.loginBySms(mobile);
        waitFor(() -> UserInfoManager.getUserName().equals(mobile));
    }

    /** The Find tab of a user just logged in, once Home's pop-ups (ad, sign-in) came up and were closed. */
    public static View find(String mobile) {
        login(mobile);
        Main2Activity a = main();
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
        waitFor(() -> rowOf(list, text) != null);
        return rowOf(list, text);
    }

    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestBase.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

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

    /** A request to the game server as another client would send it (the app's own requests add the same user_id). */
    public static JsonObject post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiHost.HOST + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return new JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The logged-in user plays one game on the first free room of the list and catches; returns the room and record ids. */
    public static int[] playOnce(int... rooms) {
        String user = "user_id=" + UserInfoManager.getUserInfo().id;
        for (int room : rooms) {
            JsonObject r = post("machine/startGame", user + "&room_id=" + room);
            if (r.get("code").getAsInt() != 0) continue;
            String log = r.getAsJsonObject("data").get("room_game_log_id").getAsString();
            post("machine/catchPress", user + "&room_id=" + room);
            post("room/checkUser", user + "&room_id=" + room + "&room_game_log_id=" + log);
            return new int[]{room, Integer.parseInt(log)};
        }
        throw new AssertionError("no free room");
    }
}
