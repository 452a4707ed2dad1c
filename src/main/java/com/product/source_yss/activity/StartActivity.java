/*
 * Shows a splash screen whose image is fetched from the server, then moves on to MainActivity
 * either after a fixed delay or when the user taps the round skip control. onCreate caches the
 * screen size, builds the views, sets the image options, sends the request and posts runnable on
 * mHandle. The reply comes back to the same handler as message 0, which loads the image into
 * mImageView. Both exits start MainActivity and finish this activity, so the skip path must cancel
 * the delayed runnable first.
 */
package com.product.source_yss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.product.source_yss.R;
import com.product.source_yss.base.BaseFragmentActivity;
import com.product.source_yss.bean.AbImageBean;
import com.product.source_yss.tool.ImageTool;
import com.product.source_yss.uicontrol.RoundProgress;
import com.product.source_yss.util.Constant;

import net.tsz.afinal.http.AjaxParams;

public class StartActivity extends BaseFragmentActivity implements View.OnClickListener {

    private String tag = "StartActivity";

    private ImageView mImageView;
    private View welcomeImage;
    private RoundProgress rp_skip;
    private TextView mtitle,mcontext;
    private String mWelcomeUrl;

    @Override
    public void onBackPressed() {
        // After the normal back handling, System.exit ends the process, so the still-pending
        // runnable never gets to open MainActivity.
        super.onBackPressed();
        System.exit(0);
    }

    /**
     * 获取开屏页面内容
     */
    public void request_startimg() {
        Log.e(tag, "request_startimg");
        // cid and type are sent as form parameters; the handler and what-code 0 passed below are
        // how the reply reaches case 0 in handleMessage.
        AjaxParams mAjaxParams = new AjaxParams();
        mAjaxParams.put("cid", Constant.cid);
        mAjaxParams.put("type", "welcome");

        fn.postFinal("http://app.example/ashx/app/getimage.ashx", mAjaxParams, mHandle, 0, false);
    }

    /**
     * This is the delayed exit posted in onCreate; finish() takes the splash off the back stack so
     * Back from MainActivity does not return here.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent();
            intent.setClass(StartActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    };
    private Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A missing payload is parsed from an empty string, so abImageBean may be null
                    // here and nothing is shown; else the image is shown only when res is "0",
                    // taking the first entry of data.
                    AbImageBean abImageBean = gson.fromJson(msg.getData().getString("afinalNetStr", ""), AbImageBean.class);
                    if (abImageBean != null && abImageBean.getRes().equals("0")) {
                        mImageLoader.displayImage(abImageBean.getData().get(0).getImg(), mImageView, mOptions);
                    }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Screen width and height are measured once and kept in the shared "appinfo" preferences;
        // a missing or zero value for either one triggers a fresh measurement.
        if (mSharedPreferences.getInt("swidth", 0) == 0 || mSharedPreferences.getInt("sheight", 0) == 0) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            mEditor.putInt("swidth", wm.getDefaultDisplay().getWidth()).putInt("sheight", wm.getDefaultDisplay().getHeight()).commit();
        }
        // The views and mOptions must exist before the request goes out, since the reply's handler
        // writes into mImageView using mOptions.
        initView();
        initData();
        request_startimg();
        mHandle.postDelayed(runnable, Constant.StartTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void initView() {
        RelativeLayout rlt  = (RelativeLayout) findViewById(R.id.rlt);
        welcomeImage = LayoutInflater.from(this).inflate(R.layout.layout_welcome_image, null);
        rlt.addView(welcomeImage);
        mImageView = (ImageView) welcomeImage.findViewById(R.id.welcome_screen);
        rp_skip = (RoundProgress) welcomeImage.findViewById(R.id.rp_skip);
        rp_skip.setOnClickListener(this);
        rp_skip.start();
    }

    @Override
    protected void initData() {
        mOptions = ImageTool.getDisplayImageOptions(R.mipmap.startback);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rp_skip:
                // Cancels the pending delayed launch; without it runnable would start MainActivity
                // a second time.
                mHandle.removeCallbacks(runnable);
                rp_skip.stop();
                Intent intent = new Intent();
                intent.setClass(StartActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
