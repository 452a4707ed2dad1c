/*
 * Collects a name and a phone number and submits them as a new entry. onClick copies both inputs
 * into fields, checks them, and calls request_adddealer. That posts the request with type "add"
 * through fn.postFinal, and the reply reaches mHandle with what 0. On res "0" the screen closes,
 * and DealerActivity reloads its list in onResume.
 */
package com.product.source_yss.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.product.source_yss.R;
import com.product.source_yss.base.BaseFragmentActivity;
import com.product.source_yss.bean.AbBean;
import com.product.source_yss.uicontrol.ToastUtils;
import com.product.source_yss.util.Constant;

import net.tsz.afinal.http.AjaxParams;

public class DealerAddActivity extends BaseFragmentActivity {

    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.login_id)
    EditText loginId;
    @Bind(R.id.lay_username)
    LinearLayout layUsername;
    @Bind(R.id.login_pwd)
    EditText loginPwd;
    @Bind(R.id.lay_password)
    LinearLayout layPassword;
    @Bind(R.id.btn_reg1)
    Button btnReg1;
    @Bind(R.id.lay_btn)
    LinearLayout layBtn;
    @Bind(R.id.b1)
    RelativeLayout b1;
    private String tag = "DealerAddActivity";
    /**
     * Filled from the inputs at click time and read by request_adddealer, so the request sends
     * exactly the values that passed the checks.
     */
    String username = "";
    String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adddealer);
        ButterKnife.bind(this);
        tvTitle.setText("添加收货人");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_reg1, R.id.iv_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.btn_reg1:
                username = loginId.getText().toString();
                phone = loginPwd.getText().toString();
                // The name only has to be non-empty. The phone only has to be at least 11
                // characters, with no digit or upper bound check: 10 characters fail, and 11 or
                // more pass.
                if (username.length() == 0) {
                    ToastUtils.showSingleToast(DealerAddActivity.this, "请填写收货人姓名");
                } else if (phone.length() < 11) {
                    ToastUtils.showSingleToast(DealerAddActivity.this, "手机号码不正确");
                } else {
                    request_adddealer();
                }
                break;
        }
    }

    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // An absent payload becomes the empty string, which Gson parses to null, so
                    // nothing is shown in that case.
                    AbBean abBean = gson.fromJson(msg.getData().getString("afinalNetStr", ""), AbBean.class);
                    if (abBean == null) {
                        break;
                    }
                    // The server message is shown whether or not the add worked, and only res "0"
                    // closes the screen.
                    ToastUtils.showSingleToast(DealerAddActivity.this, abBean.getMsg());
                    if (abBean.getRes().equals("0")) {
                        finish();
                    }
                    break;
            }
        }
    };

    public void request_adddealer() {
        Log.e(tag, "request_adddealer");
        AjaxParams ap = new AjaxParams();
        ap.put("cid", Constant.cid);
        ap.put("type", "add");
        // Uses the dealer id that LoginActivity stored under "dealerinfo", or an empty string if
        // it was never stored.
        ap.put("dealerid",mSharedPreferences.getString("dealerinfo",""));
        ap.put("Subdealername", username);
        ap.put("phone", phone);
        // Passing mHandle with what 0 routes the reply to case 0 above.
        fn.postFinal("http://app.example/ashx/app/SubDealerManager.ashx", ap, mHandle, 0, true);
    }
}
