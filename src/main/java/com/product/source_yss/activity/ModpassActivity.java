/*
 * Lets a user change their password. It reads the old password and the new one typed twice, checks
 * them locally, then posts them with the stored user id. The server's reply comes back to mHandle,
 * is parsed into an AbBean and shown as a toast. The screen closes only when the result is "0".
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

/**
 * 修改密码界面
 */
public class ModpassActivity extends BaseFragmentActivity {
    private String tag = "ModpassActivity";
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
    @Bind(R.id.login_pwd1)
    EditText loginPwd1;
    @Bind(R.id.lay_password1)
    LinearLayout layPassword1;
    @Bind(R.id.btn_reg1)
    Button btnReg1;
    @Bind(R.id.lay_btn)
    LinearLayout layBtn;
    @Bind(R.id.b1)
    RelativeLayout b1;

    /**
     * Shared state: onClick fills these from the inputs and request_modp sends them, so they hold
     * the last values submitted.
     */
    String oldpass = "";
    String newpass = "";
    String newpass1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up every bound view
        // in it.
        setContentView(R.layout.modpass_layout);
        /**--绑定注解*/
        ButterKnife.bind(this);
        /**初始化相关操作或内容*/
        tvTitle.setText("修改密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_title_left, R.id.btn_reg1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.btn_reg1:
                /**前端判断信息是否填写条件是否满足 */
                oldpass = loginId.getText().toString();
                newpass = loginPwd.getText().toString();
                newpass1 = loginPwd1.getText().toString();

                if (oldpass.length() == 0) {
                    ToastUtils.showSingleToast(this, "请填写原始密码");
                    return;
                }

                // The checks run in order and stop at the first failure. First an empty old
                // password, then a new password under 6 characters ("12345" fails, "123456"
                // passes), then a confirmation that differs.
                if (newpass.length() < 6) {
                    ToastUtils.showSingleToast(this, "重置密码必须大于5位");
                    return;
                }
                if (!newpass.equals(newpass1)) {
                    ToastUtils.showSingleToast(this, "确认密码不一致");
                    return;
                }

                /**提交修改密码请求 */
                request_modp();

                break;
        }
    }

    /**
     * 发送信息到服务器，等待反馈信息
     */
    public void request_modp() {
        Log.e(tag, "request_modp ");
        AjaxParams params = new AjaxParams();
        params.put("cid", Constant.cid);
        // The user id is whatever is stored under "userinfo" in mSharedPreferences, or an empty
        // string if nothing is stored.
        params.put("uid", mSharedPreferences.getString("userinfo", ""));
        params.put("oldp", oldpass);
        params.put("newp", newpass);
        params.put("newa", newpass);
        // mHandle is passed along with 0, the only message code its handleMessage acts on.
        fn.postFinal("https://api.example/ashx/app/alertpsw.ashx",params,mHandle,0,true);

    }

    /**
     * 服务器返回的信息的消息处理函数
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    /**解析服务器返回结果*/
                    AbBean abBean = gson.fromJson(msg.getData().getString("afinalNetStr", ""), AbBean.class);
                    if (abBean == null) {
                        break;
                    }
                    ToastUtils.showSingleToast(ModpassActivity.this, abBean.getMsg());
                    // The server's message is shown whatever the result. Only a result of "0"
                    // closes the screen; any other result keeps the inputs so the user can try
                    // again.
                    if (abBean.getRes().equals("0")) {
                        finish();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
