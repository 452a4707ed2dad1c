/*
 * Finishes the activity once INACTIVITY_DELAY_MS, five minutes, passes without a call to
 * onActivity. Construction starts the countdown, each onActivity restarts it, and shutdown cancels
 * it. The pending Runnable runs on the main thread.
 */
package com.product.source_yss.tool.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 一段时间内没有扫描就关闭扫描界面
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(final Activity activity) {
        finisher = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        onActivity();
    }

    /** 重新开始计时 */
    public void onActivity() {
        // Removing first keeps at most one pending finish, so repeated calls push the deadline
        // later instead of stacking up.
        handler.removeCallbacks(finisher);
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finisher);
    }
}
