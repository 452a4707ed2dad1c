/*
 * Keeps one static Toast, so each new message cancels the previous one instead of queuing behind
 * it. Using the application context avoids holding on to an Activity.
 */
package com.product.source_yss.uicontrol;

import android.content.Context;
import android.widget.Toast;

/**
 * 单一提示：新的提示会替换正在显示的提示
 */
public class ToastUtils {
    private static Toast mToast;

    public static void showSingleToast(Context context, String text) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
