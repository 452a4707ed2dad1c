/*
 * Hosts the app's four main screens as fragments in one container and swaps between them from a
 * bottom tab bar. setIndex is the single switch point: it starts a transaction in the shared ft
 * field, hides every fragment created so far, creates the requested one on first use, shows it and
 * recolours the tab icons and labels. Tab taps, the "fragmentpos" and "fragmentpos4" broadcasts
 * and onCreate all go through setIndex. The last tab needs a stored login and opens LoginActivity
 * otherwise, and the back key needs two presses within two seconds to close the screen.
 */
package com.product.source_yss.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.product.source_yss.R;
import com.product.source_yss.base.BaseFragmentActivity;
import com.product.source_yss.fragment.HomeFragment;
import com.product.source_yss.fragment.LogisticsFragment;
import com.product.source_yss.fragment.QueryFragment;
import com.product.source_yss.fragment.UserFragment;
import com.product.source_yss.uicontrol.ToastUtils;
import com.ixdevia.update.UpdateHelper;

public class MainActivity extends BaseFragmentActivity {
    @Bind(R.id.ivhome)
    ImageView ivhome;
    @Bind(R.id.ivqurey)
    ImageView ivqurey;
    @Bind(R.id.ivlogistics)
    ImageView ivlogistics;
    @Bind(R.id.ivuser)
    ImageView ivuser;
    @Bind(R.id.tvhome)
    TextView tvhome;
    @Bind(R.id.tvquery)
    TextView tvquery;
    @Bind(R.id.tvlogistics)
    TextView tvlogistics;
    @Bind(R.id.tvuser)
    TextView tvuser;

    @Bind(R.id.ll_home)
    LinearLayout llHome;
    @Bind(R.id.ll_collection)
    LinearLayout llCollection;
    @Bind(R.id.ll_user)
    LinearLayout llUser;
    @Bind(R.id.ll_setting)
    LinearLayout llSetting;
    @Bind(R.id.ll_main_bottom)
    LinearLayout llMainBottom;
    @Bind(R.id.fl_main_container)
    FrameLayout flMainContainer;
    private FrameLayout fl_main_container;
    private EditText et_search;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime;
    private final String tag = MainActivity.class.getSimpleName();
    /**
     * Each fragment is created on first selection and then kept, hidden or shown, so it keeps its
     * state while other tabs are active.
     */
    private HomeFragment homeFragment = null;
    private QueryFragment queryFragment = null;
    private LogisticsFragment logisticsFragment = null;
    private UserFragment userFragment = null;
    /**
     * Transaction for the current setIndex call, shared with hideFragments, which adds its hide
     * operations to it.
     */
    private FragmentTransaction ft;
    /**
     * Lets other components switch tabs: "fragmentpos" selects the first tab and "fragmentpos4"
     * selects the user tab at index 3. It is registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals("fragmentpos")) {
                setIndex(0);
            } else if (action.equals("fragmentpos4")) {
                setIndex(3);
            }
        }

    };

    /**
     * Back never reaches the superclass, so the default back handling that would finish the
     * activity doesn't run; exit() decides instead.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Example: a press at time t shows a toast and stores t. A press at t+1500 ms falls within
     * 2000 ms and finishes. A press at t+2500 ms shows the toast again and restarts the window.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showSingleToast(context, "再按一次退出应用");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
        //注册接收外界的事件广播器
        IntentFilter filter = new IntentFilter();
        filter.addAction("fragmentpos");
        filter.addAction("fragmentpos4");
        registerReceiver(mBroadcastReceiver, filter);


        setIndex(0);

        // Any exception from building or starting the update check is dropped, so startup carries
        // on.
        try {//检查更新
            UpdateHelper updateHelper = new UpdateHelper.Builder(this).
                    checkUrl("https://cid.updates.example/ashx/app/APPSoftUpdate.ashx?cid=2302").isAutoInstall(true).build();
            updateHelper.check();
        } catch (Exception e) {
        }

    }

    // 解绑广播
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Resets all four tabs to their unselected icon and the grey label colour. setIndex calls it
     * before highlighting the chosen tab.
     */
    private void initView() {
        ivhome.setImageResource(R.mipmap.homepage);
        ivqurey.setImageResource(R.mipmap.qurey);
        ivlogistics.setImageResource(R.mipmap.logistics);
        ivuser.setImageResource(R.mipmap.user);
        tvhome.setTextColor(Color.parseColor("#dbdbdb"));
        tvquery.setTextColor(Color.parseColor("#dbdbdb"));
        tvlogistics.setTextColor(Color.parseColor("#dbdbdb"));
        tvuser.setTextColor(Color.parseColor("#dbdbdb"));
    }

    /**
     * index 0 is home, 1 is query, 2 is logistics and 3 is user. Any other value only hides the
     * fragments and commits.
     */
    private void setIndex(int index) {
        FragmentManager fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        hideFragments();
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.fl_main_container, homeFragment);
                }
                ft.show(homeFragment);
                initView();
                ivhome.setImageResource(R.mipmap.homepage1);
                tvhome.setTextColor(Color.parseColor("#284036"));
                break;
            case 1:
                if (queryFragment == null) {
                    queryFragment = new QueryFragment();
                    ft.add(R.id.fl_main_container, queryFragment);
                }
                ft.show(queryFragment);
                initView();
                ivqurey.setImageResource(R.mipmap.qurey1);
                tvquery.setTextColor(Color.parseColor("#284036"));

                break;
            case 2:
                if (logisticsFragment == null) {
                    logisticsFragment = new LogisticsFragment();
                    ft.add(R.id.fl_main_container, logisticsFragment);
                }
                ft.show(logisticsFragment);
                initView();
                ivlogistics.setImageResource(R.mipmap.logistics1);
                tvlogistics.setTextColor(Color.parseColor("#284036"));

                break;
            case 3:
                // An empty or missing "userinfo" entry in the inherited mSharedPreferences counts
                // as logged out.
                if (mSharedPreferences.getString("userinfo", "").equals("")) {
                    ToastUtils.showSingleToast(this, "请先进行用户登录");
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                    // Returning here skips the commit, so the hide operations queued on ft never
                    // apply and the current tab stays on screen while LoginActivity opens.
                    return;
                } else {
                    if (userFragment == null) {
                        userFragment = new UserFragment();
                        ft.add(R.id.fl_main_container, userFragment);
                    }
                    ft.show(userFragment);
                    initView();
                    ivuser.setImageResource(R.mipmap.user1);
                    tvuser.setTextColor(Color.parseColor("#284036"));
                    break;
                }

        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, for example when a broadcast arrives while the activity is stopped. Such a
        // change may be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    /**
     * Hides each fragment created so far, whichever is visible, so only the selected one is shown
     * after the commit.
     */
    private void hideFragments() {
        if (homeFragment != null)
            ft.hide(homeFragment);
        if (queryFragment != null)
            ft.hide(queryFragment);
        if (userFragment != null)
            ft.hide(userFragment);
        if (logisticsFragment != null)
            ft.hide(logisticsFragment);

    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };

    /**
     * Tab containers map by position, not by id name: ll_collection opens index 1 (query), ll_user
     * opens index 2 (logistics) and ll_setting opens index 3 (user, login required).
     */
    @OnClick({R.id.ll_home, R.id.ll_collection, R.id.ll_user, R.id.ll_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                setIndex(0);
                break;
            case R.id.ll_collection:
                setIndex(1);
                break;
            case R.id.ll_user:
                setIndex(2);
                break;
            case R.id.ll_setting:
                setIndex(3);
                break;
        }
    }
}
