/*
 * Dialog offering three choices: start the camera intent passed in, open the image picker, or
 * cancel. Both launches go through the owning Activity's startActivityForResult with request codes
 * defined on Reg3Activity, so results come back to that Activity's onActivityResult. Every click
 * dismisses the dialog.
 */
package com.product.source_yss.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.product.source_yss.R;
import com.product.source_yss.activity.Reg3Activity;

/**
 * 选择照片来源：拍照、从相册选择或取消。布局由调用方在显示前设置。
 */
public class GetImageModeDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private Intent mCameraIntent;

    public GetImageModeDialog(Context context, int theme, Intent cameraIntent) {
        super(context, theme);
        // The cast throws ClassCastException unless context is an Activity, which
        // startActivityForResult needs.
        mActivity = (Activity) context;
        mCameraIntent = cameraIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the layout lacks any of these ids, findViewById returns null and the following
        // setOnClickListener call throws.
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_from_album).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_take_photo:
                mActivity.startActivityForResult(mCameraIntent, Reg3Activity.REQUEST_CODE_TACK_PICTURE_ZOOM);
                break;
            case R.id.tv_from_album:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                mActivity.startActivityForResult(intent, Reg3Activity.REQUEST_CODE_FROM_ALBUM_ZOOM);
                break;
        }
        // Reached for all three ids. Cancel has no case of its own, so it only dismisses.
        dismiss();
    }
}
