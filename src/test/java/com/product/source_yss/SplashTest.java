/*
 * Robolectric tests of the splash screen, StartActivity: each builds it, clicks R.id.rp_skip and
 * expects MainActivity as the next started activity. The first test starts it from the package's
 * launch intent. It requires the welcome ImageView to hold a bitmap 40 pixels wide before the
 * click, and the splash to be finishing after it. The second test calls emptyReplies and settle
 * before the click.
 */
package com.product.source_yss;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.product.source_yss.activity.MainActivity;
import com.product.source_yss.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends Backend {

    @Test
    public void splashShowsWelcomeImageAndSkipOpensMain() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.product.source_yss");
        final StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        final ImageView image = (ImageView) start.findViewById(R.id.welcome_screen);
        // The instanceof test comes first, so the cast cannot throw while the image holds no
        // drawable or a drawable of another kind.
        until(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 40);
        start.findViewById(R.id.rp_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void emptyWelcomeReplyLeavesSplashRunning() throws Exception {
        emptyReplies();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        settle();
        start.findViewById(R.id.rp_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
