package com.tormenix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.tormenix.app.activity.LaunchActivity;
import com.tormenix.server.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start, in its host: Robolectric stands in for the Android device. Run by
 * `bash stubs/start.sh`. It starts the API server stand-in, creates the manifest's Application and
 * the launcher activity, lets the splash run in real time and follows the screens that open, and
 * leaves a PNG and the visible texts of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        for (int n = 1; screen != null && n <= 5; n++) {
            save(screen, new File(dir, n + "-" + screen.getClass().getSimpleName()));
            Intent next = null;
            for (long end = System.currentTimeMillis() + 8000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            screen = next == null ? null : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        server.stop();
    }

    private static void save(Activity screen, File base) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(base + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String texts = Screens.texts(screen);
        Files.write(new File(base + ".txt").toPath(), texts.getBytes(StandardCharsets.UTF_8));
        System.out.println("[start] " + base.getName() + ": " + texts.replace('\n', ' '));
    }
}
