/*
 * Drives the app from its launcher on a 360x640dp xhdpi screen with native graphics, moving the
 * main looper's clock by hand. After setup, the clock advances by Constant.StartTime / 2 for the
 * splash picture and then by a full StartTime. The splash's next started activity is therefore
 * read at 1.5 × StartTime. With a StartTime of 3000 ms, that is the picture at 1500 ms and the
 * read at 4500 ms.
 */
package com.product.source_yss;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.product.source_yss.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: plays the host. With the backend stand-in up, it starts the app from
 * the launcher that the manifest names, lets the splash run out into the main screen, and writes a
 * screenshot of each into target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends Backend {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity,
        // before anything is built.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        final Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // A real-time pause for work on other threads; idleFor moves only the main looper's own
        // clock and runs what has been posted there.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.StartTime / 2));
        screenshot(splash, "splash");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.StartTime));
        Intent next = shadowOf(splash).getNextStartedActivity();
        final Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        until(() -> ((ViewPager) main.findViewById(R.id.viewpager1)).getAdapter() != null);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(main, "main");
    }

    /**
     * The decor view must already be laid out, since createBitmap throws on a zero width or
     * height. The PNG goes to the target folder relative to the working directory, and that folder
     * must already exist.
     */
    private static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println(activity.getClass().getSimpleName() + " screenshot: " + file.getAbsolutePath());
    }
}
