/*
 * Builds a screen of tiles that open other activities, sizes the tiles from a stored width, and
 * asks the server for a check-code rule each time its view is created. The reply comes back
 * through mHandle: request_checkcode passes mHandle to fn.postFinal with code 0, and the handler
 * stores the rule in Constant.checkcode and shows ll11. Views are bound in onCreateView and
 * released in onDestroyView, so the handler must cope with a reply arriving after the views are
 * gone. Logging out clears the stored account strings and announces this by broadcast.
 */
package com.product.source_yss.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.product.source_yss.R;
import com.product.source_yss.activity.DealerActivity;
import com.product.source_yss.activity.ModpassActivity;
import com.product.source_yss.activity.SendActivity;
import com.product.source_yss.activity.WebViewActivity;
import com.product.source_yss.base.BaseFragment;
import com.product.source_yss.bean.AbruleBean;
import com.product.source_yss.uicontrol.ToastUtils;
import com.product.source_yss.util.Constant;

import net.tsz.afinal.http.AjaxParams;

public class UserFragment extends BaseFragment {
    String tag = "UserFragment";
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll11)
    LinearLayout ll11;
    @Bind(R.id.ll12)
    LinearLayout ll12;
    @Bind(R.id.ll13)
    LinearLayout ll13;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.btn_reg1)
    Button btnReg1;//退出登陆
    @Bind(R.id.ll14)
    LinearLayout ll14;
    @Bind(R.id.ll15)
    LinearLayout ll15;
    @Bind(R.id.ll16)
    LinearLayout ll16;
    @Bind(R.id.ll2)
    LinearLayout ll2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied here.
        mView = inflater.inflate(R.layout.fragment_user, null);
        ButterKnife.bind(this, mView);
        tvTitle.setText("代理商管理");
        // Each tile is a square one third of the stored "swidth" value. For 1080 that gives 360 by
        // 360 pixels; if the key is absent, the default 0 makes the tiles zero-sized.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mSharedPreferences.getInt("swidth", 0) / 3, mSharedPreferences.getInt("swidth", 0) / 3);
        ll11.setLayoutParams(lp);
        ll14.setLayoutParams(lp);
        // A separate params object, so the 15-pixel left margin applies only to ll12, ll13, ll15
        // and ll16, not to ll11 and ll14.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(mSharedPreferences.getInt("swidth", 0) / 3, mSharedPreferences.getInt("swidth", 0) / 3);
        lp1.setMargins(15, 0, 0, 0);
        ll12.setLayoutParams(lp1);
        ll13.setLayoutParams(lp1);
        ll15.setLayoutParams(lp1);
        ll16.setLayoutParams(lp1);
        // Runs on every view creation, so returning to the fragment after its view was destroyed
        // repeats the request.
        request_checkcode();

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. mHandle checks ll11 for null because a network reply can still
        // arrive after this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only these five ids are routed here. A new Intent is built per click and given its target
     * class or action inside the matching case.
     */
    @OnClick({R.id.ll11, R.id.ll12, R.id.ll13, R.id.btn_reg1, R.id.ll14})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll11://发货管理
                intent.setClass(getActivity(), SendActivity.class);
                startActivity(intent);
                break;
            case R.id.ll12://发货演示
                String url = "http://cid.vendor.example/page/app/fhys.aspx?cid=2302";//发货演示地址
                intent.setClass(getActivity(), WebViewActivity.class);
                // WebViewActivity receives the page address and its title through the weburl and
                // webtitle extras.
                intent.putExtra("weburl", url);
                intent.putExtra("webtitle", "发货演示");
                startActivity(intent);
                break;
            case R.id.ll13://修改密码
                intent.setClass(getActivity(), ModpassActivity.class);
                startActivity(intent);
                break;
            case R.id.ll14://代理商管理
                intent.setClass(getActivity(), DealerActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_reg1://清空账号数据
                // Empty strings overwrite the stored account data rather than removing the keys.
                // commit writes synchronously, so the data is cleared before the toast and
                // broadcast.
                mEditor.putString("userinfo", "");
                mEditor.putString("dealerinfo", "");
                mEditor.commit();
                ToastUtils.showSingleToast(getActivity(), "已退出当前账号");
                // The intent carries only the action, so it reaches whatever receivers are
                // registered for fragmentpos.
                intent.setAction("fragmentpos");
                getActivity().sendBroadcast(intent);
                break;
        }

    }


    public void request_checkcode() {
        Log.e(tag, "request_checkcode");
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("cid", Constant.cid);
        // showDialog is false, so no wait dialog appears and a failure shows no toast. A success
        // arrives at mHandle as what 0, with the JSON body under afinalNetStr.
        fn.postFinal("http://cid.vendor.example/ashx/app/GetCheckCodeRegexStr.ashx", ajaxParams, mHandle, 0, false);
    }

    /**
     * Created with the fragment, so it delivers messages on the looper of the thread that
     * constructed it. Only what 0 is handled; every other code falls through the switch unhandled.
     */
    private Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://检查
                    AbruleBean abruleBean = gson.fromJson(msg.getData().getString("afinalNetStr", ""), AbruleBean.class);
                    // A res of "0" counts as success. If fromJson yields null, nothing changes and
                    // Constant.checkcode keeps its previous value.
                    if (abruleBean != null && abruleBean.getRes().equals("0")) {
                        Constant.checkcode = abruleBean.getData().getRule();
                        if (ll11 != null) {//视图已销毁时不再显示
                            ll11.setVisibility(View.VISIBLE);
                        }

                    }
                    break;
            }
        }
    };
}
