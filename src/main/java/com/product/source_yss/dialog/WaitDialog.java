package com.product.source_yss.dialog;

import android.app.Dialog;
import android.content.Context;

import com.product.source_yss.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * 请等待
 * Dialog that only shows the dialog_wait layout; the theme is passed by the caller.
 */
public class WaitDialog extends Dialog {

    private String tag = "WaitDialog";

    private Context mContext; // 上下文
    GifImageView gfiv;

    public WaitDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;

        this.setContentView(R.layout.dialog_wait);
    }
}
