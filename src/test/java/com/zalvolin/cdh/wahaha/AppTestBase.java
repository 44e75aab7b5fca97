package com.zalvolin.cdh.wahaha;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvolin.cdh.projectbase.network.ApiHost;

import com.zalvolin.cdh.projectbase.util.ProgressDialogUtil;
import com.zalvolin.cdh.wahaha.manager.ConfigManager;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.ui.LoginMobileActivity;
import com.zalvolin.cdh.wahaha.widget.CountDownButton;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.internal.DebouncingOnClickListener;
import doll.server.GameServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Robolectric runs the app against the stand-in game server, started once in this JVM on the port of ApiHost.HOST. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Shared by every test class in this JVM, so the server and its log live across tests; each
     * test therefore logs in with its own mobile number.
     */
    protected static GameServer server;

    @BeforeClass
    public static void startServer() {
        // @BeforeClass runs once per test class; the null check starts the server only the first
        // time, so a later class never binds the same port again.
        if (server == null) {
            server = GameServer.start(URI.create(ApiHost.HOST).getPort());
        }
    }

    /** Each test is a new process of the app: its singletons and caches start empty, as after a restart. */
    @After
    public void endProcess() throws Exception {
        // Pairs of class name under com.zalvolin.cdh.wahaha and static field name. Field.set(null,
        // null) works only on static fields, and nulling them makes the next access rebuild them.
        String[][] statics = {{"manager.DBManager", "instance"}, {"manager.UserInfoManager", "globalUserInfo"},
                {"manager.ConfigManager", "instance"}, {"manager.ConfigManager", "moduleConfig"},
                {"manager.IMManager", "instance"}, {"ui.LoadingActivity", "instance"}, {"util.BackgroundMusic", "instance"}};
        for (String[] f : statics) {
            Field field = Class.forName("com.zalvolin.cdh.wahaha." + f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field dlg = ProgressDialogUtil.class.getDeclaredField("dlg");
        dlg.setAccessible(true);
        dlg.set(null, null);
        ConfigManager.isShowedAD = false;
        // Without this, subscribers registered by the activities of an earlier test would still
        // get this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Butterknife turns this off after a click and turns it back on from a task posted to the
        // main looper. A test that ends before that task runs would make the next test's first
        // click be dropped.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** Runs the main looper until the condition holds, while the app's network calls go on in other threads. */
    public static void waitFor(Callable<Boolean> condition) {
        // Wall-clock deadline of 15 seconds from the first check.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                // fail throws an AssertionError, which is an Error and not an Exception, so it
                // passes the catch below unwrapped.
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                // Runs main-thread work posted so far, such as network callbacks; the sleep gives
                // the request threads time to finish.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static <A extends Activity> A start(Class<A> cls, Intent intent) {
        // setup() drives the activity through create, start and resume and makes it visible; idle
        // then runs what those steps posted.
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The activity that the given one started last, brought up as the system would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from) {
        // Reading the intent consumes it, so a second call returns the activity started after it.
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) fail("no activity started");
        try {
            return start((Class<A>) Class.forName(i.getComponent().getClassName()), i);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Phone login through LoginMobileActivity: asks for the SMS code, types the code from the server's log and logs in;
     *  done once the stored user, whose id every request carries, is the new one. Returns the user's id. */
    public static int login(String mobile) {
        LoginMobileActivity a = start(LoginMobileActivity.class, null);
        ((EditText) a.findViewById(R.id.edLoginMobile)).setText(mobile);
        CountDownButton vcode = a.findViewById(R.id.btnVCode);
        vcode.performClick();
        waitFor(() -> !vcode.getVCodeId().isEmpty());
        ((EditText) a.findViewById(R.id.edLoginVCode)).setText(smsCode(mobile));
        a.findViewById(R.id.btnLogin).performClick();
        // Both must hold: the login screen is closing and the stored user is the new mobile, so
        // later requests carry the new user's id.
        waitFor(() -> a.isFinishing() && mobile.equals(UserInfoManager.getUserName()));
        return UserInfoManager.getUserId();
    }

    /** The shown pop-up window holding a view with this id, the newest first; null if none. */
    public static View popup(int id) {
        // Windows are listed in the order they were added, so scanning from the end finds the
        // newest first.
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i);
            // Pop-up windows are told apart from dialogs and activities only by the simple class
            // name of their root view.
            if (v.getClass().getSimpleName().equals("PopupDecorView") && v.findViewById(id) != null) return v;
        }
        return null;
    }

    public static View awaitPopup(int id) {
        waitFor(() -> popup(id) != null);
        return popup(id);
    }

    /** A request to the game server as another client sends it (the app's own requests carry the stored user_id). */
    public static JsonObject post(String path, String form) {
        try {
            // The path is appended as it is, so it takes no leading slash.
            HttpURLConnection c = (HttpURLConnection) new URL(ApiHost.HOST + path).openConnection();
            // Turning on output makes this a POST. The form is sent unchanged, so the caller
            // encodes its values.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // With the "\\A" delimiter the whole body is one token. A status the connection
            // reports as an error throws IOException here, which becomes a test failure.
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return new JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static String smsCode(String mobile) {
        // The mobile goes into the pattern unescaped. The last match wins, so after a second code
        // request the newest code is typed; with no match the result is null.
        Matcher m = Pattern.compile("SMS to " + mobile + ": code (\\d{6})").matcher(server.log());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** The texts of the shown views under v, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree. Texts come depth-first in child
        // order, and empty texts are left out.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
