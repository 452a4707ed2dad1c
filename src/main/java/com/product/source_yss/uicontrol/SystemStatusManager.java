/*
 * Colours the status bar from a colour resource, but only after tinting has been enabled and only
 * on API 21 or newer. On older versions setStatusBarTintResource does nothing.
 */
package com.product.source_yss.uicontrol;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色：启用后把状态栏区域设为指定颜色
 */
public class SystemStatusManager {
    private Activity mActivity;
    private boolean mTintEnabled;

    public SystemStatusManager(Activity activity) {
        mActivity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mTintEnabled = enabled;
    }

    public void setStatusBarTintResource(int res) {
        if (mTintEnabled && Build.VERSION.SDK_INT >= 21) {
            Window window = mActivity.getWindow();
            // The translucent flag must be cleared and the draws-bar-backgrounds flag set, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mActivity.getResources().getColor(res));
        }
    }
}
