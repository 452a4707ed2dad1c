/*
 * Signs a user in. onClick checks that the user name and password are non-empty and then calls
 * request_urlLogin, which posts them with cid and a device id. On res "0", mHandle stores the
 * returned uid under "userinfo" and the dealer id under "dealerinfo", then broadcasts the
 * "fragmentpos4" action and closes. DealerActivity and DealerAddActivity send that stored dealer
 * id with their requests. The goout button opens Reg1Activity.
 */
package com.product.source_yss.activity;

import android.content.Intent;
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
import com.product.source_yss.bean.AbUserBean;
import com.product.source_yss.uicontrol.ToastUtils;
import com.product.source_yss.util.Constant;
import com.product.source_yss.util.UItils;

import net.tsz.afinal.http.AjaxParams;

public class LoginActivity extends BaseFragmentActivity {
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
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.lay_btn)
    LinearLayout layBtn;
    @Bind(R.id.goout)
    Button goout;
    @Bind(R.id.lay_btncancel)
    LinearLayout layBtncancel;
    @Bind(R.id.b1)
    RelativeLayout b1;
    private String tag = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        ButterKnife.bind(this);
        tvTitle.setText("用户登录");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_title_left, R.id.btn_login, R.id.goout})
    public void onClick(View view) {
        // Built for every click, but only the goout case uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.btn_login:
                String username = loginId.getText().toString();
                String password = loginPwd.getText().toString();
                // Checks run in order: name first, then password. Only emptiness is tested, so a
                // one-character password is sent.
                if (username.length() == 0) {
                    ToastUtils.showSingleToast(LoginActivity.this, "请填写用户名");
                } else if (password.length() == 0) {
                    ToastUtils.showSingleToast(LoginActivity.this, "请填写密码");
                } else {
                    request_urlLogin(username, password);
                }
                break;
            case R.id.goout:
                intent.setClass(this,Reg1Activity.class);
                startActivity(intent);
                break;
        }
    }

    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A missing payload falls back to the empty string, which Gson parses to null,
                    // so the handler stops.
                    AbUserBean abUserBean = gson.fromJson(msg.getData().getString("afinalNetStr", ""), AbUserBean.class);
                    if (abUserBean == null) {
                        break;
                    }
                    if (abUserBean.getRes().equals("0")) {
                        // String concatenation stores both ids as text, and the dealer screens
                        // read them back with getString.
                        mEditor.putString("userinfo", "" + abUserBean.getData().getUid());
                        mEditor.putString("dealerinfo", "" + abUserBean.getData().getDealerid());
                        // commit writes synchronously, so the new ids are saved before the
                        // broadcast goes out and before the next screen reads them.
                        mEditor.commit();
                        ToastUtils.showSingleToast(LoginActivity.this, abUserBean.getMsg());
                        // Tell listeners that the login state has changed
                        Intent intent = new Intent();
                        // Receivers registered for "fragmentpos4" learn that the stored login ids
                        // have changed.
                        intent.setAction("fragmentpos4");
                        sendBroadcast(intent);
                        finish();
                    } else {
                        ToastUtils.showSingleToast(LoginActivity.this, abUserBean.getMsg());
                    }
                    break;
            }
        }
    };

    public void request_urlLogin(String username, String password) {
        Log.e(tag, "request_urlLogin  ");
        AjaxParams ap = new AjaxParams();
        ap.put("cid", Constant.cid);
        ap.put("usercode", username);
        ap.put("password", password);
        // The device id goes as "uid" along with the credentials.
        ap.put("uid", UItils.getDeviceID(this));
        // The reply reaches mHandle as what 0, which matches its only case.
        fn.postFinal("https://app.example/ashx/app/Login.ashx", ap, mHandle, 0, true);
    }
}
