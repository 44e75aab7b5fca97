package com.zalvolin.cdh.wahaha;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the manifest's launcher activity against the stand-in game server,
 * prints the texts on the screen and writes target/screen.png. With -Dlogin=MOBILE the user first logs in by SMS
 * code, so the launcher goes on to the main tabs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String mobile = System.getProperty("login", "");
        // Login happens before launching, so the launcher finds a stored user.
        if (!mobile.isEmpty()) login(mobile);
        Activity screen = start((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        waitFor(() -> true);
        Intent next = shadowOf(screen).peekNextStartedActivity();
        // Only a started activity other than LoadingActivity is followed; otherwise the launcher
        // itself is drawn.
        if (next != null && !next.getComponent().getClassName().endsWith("LoadingActivity")) screen = next(screen);
        // This gives about three seconds of real and looper time (30 × 100 ms), so delayed posts
        // and background work settle before drawing.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String t : texts(root)) System.out.println(t);
        // The root must be laid out first: a zero width or height makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory, and the target folder must already exist.
        File out = new File("target/screen.png");
        try (FileOutputStream f = new FileOutputStream(out)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
