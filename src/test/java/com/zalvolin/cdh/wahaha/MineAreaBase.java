package com.zalvolin.cdh.wahaha;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the tests of the Mine tab's screens (MineJobsTest, DollsJobsTest, AddressJobsTest). */
public abstract class MineAreaBase extends AppTestBase {

    /** Lets the next frame pass (ButterKnife takes a second click only after it). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Calls the server through the app's client, as a set-up step that must succeed. */
    static void call(BiConsumer<Map<String, String>, MySubcriber> api, String... kv) {
        Map<String, String> req = new HashMap<>();
        // Arguments alternate key, value. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < kv.length; i += 2) req.put(kv[i], kv[i + 1]);
        // null while the call runs, "" on completion, or an error text. onNext results are
        // ignored.
        final String[] result = {null};
        api.accept(req, new MySubcriber<>(new HttpResultCallback<Object>() {
            public void onStart() {
            }

            public void onCompleted() {
                result[0] = "";
            }

            public void onError(Throwable e) {
                result[0] = "set-up call failed: " + e.getMessage();
            }

            public void onNext(Object o) {
            }
        }, req));
        waitFor(() -> result[0] != null);
        // Compared with "" so that a failure shows the server's error message.
        assertEquals("", result[0]);
    }

    /** One game with coins, as the game room plays it; the server lets a user's 1st, 3rd, 5th... catch win. */
    static void play(int room) {
        call(ApiInterface::startGame, "room_id", "" + room, "money_type", "1");
        call(ApiInterface::catchKey, "room_id", "" + room);
        call(ApiInterface::notifyGameOver, "room_id", "" + room);
    }

    static <A extends Activity> ActivityController<A> launch(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        waitFor(() -> true);
        return c;
    }

    /** The user leaves the screen for another one and comes back to it. */
    static void comeBack(ActivityController<?> c) {
        c.pause().stop().restart().resume();
        waitFor(() -> true);
    }

    /** The list once it shows exactly count rows. */
    static RecyclerView rows(Activity a, int id, int count) {
        waitFor(() -> {
            RecyclerView rv = a.findViewById(id);
            // Both the adapter count and the laid-out child count must equal count. A list longer
            // than fits on screen never passes.
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count && rv.getChildCount() == count;
        });
        return a.findViewById(id);
    }

    static View row(RecyclerView rv, int i) {
        // A holder exists only once that position has been laid out, so the row is scrolled into
        // view or waited for first.
        waitFor(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.base_top_title)).getText().toString();
    }

    /** Waits for the toast, then forgets it, so that the same text shown again is waited for anew. */
    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    static AlertDialog dialog(String title) {
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // String.valueOf because the title may be null, which then reads "null" and does not
            // throw.
            return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void choose(String title, int item) {
        shadowOf(dialog(title)).clickOnItem(item);
        waitFor(() -> true);
    }

    static PopupWindow popup() {
        // The latest popup shown anywhere in the app, not only on the current screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
