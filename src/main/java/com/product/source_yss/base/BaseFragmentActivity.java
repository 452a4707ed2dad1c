package com.product.source_yss.base;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.product.source_yss.R;
import com.product.source_yss.tool.FinalNet;
import com.product.source_yss.tool.ImageTool;
import com.product.source_yss.uicontrol.SystemStatusManager;

/**
 * Base class for the app's activities. onCreate tints the status bar, locks portrait, and prepares
 * the "appinfo" preferences and editor, a Gson instance, the image loader and a FinalNet, which
 * subclasses such as StartActivity use after calling super.onCreate. mOptions is left for
 * subclasses to fill, and initData is an empty hook they override.
 */
public class BaseFragmentActivity extends FragmentActivity {
    protected FinalNet fn;
    protected ImageLoader mImageLoader;
    protected DisplayImageOptions mOptions;
    protected SharedPreferences mSharedPreferences;
    protected SharedPreferences.Editor mEditor;
    protected Gson gson = null;
    protected Activity context = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mSharedPreferences = getSharedPreferences("appinfo", MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        gson = new Gson();
        ImageTool.initImageLoader(this);
        mImageLoader = ImageTool.getImageLoad();
        // context is set before FinalNet is built because the constructor receives it.
        context = this;
        fn = new FinalNet(context);
    }

    protected void initData() {

    }

    /**
     * On API 19 and above the status bar gets the mainColortitle tint, and the decor view fits
     * system windows so content is laid out below the bar instead of under it.
     */
    private void setTranslucentStatus() {
        // 19及以上版本才显示
        if (Build.VERSION.SDK_INT >= 19) {
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.mainColortitle);
            getWindow().getDecorView().setFitsSystemWindows(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
