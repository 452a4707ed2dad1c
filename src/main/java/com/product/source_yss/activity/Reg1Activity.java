/*
 * First step of agent registration. It checks the username, the password, its confirmation and the
 * phone number, stores them in a RegUserBean and hands that bean to Reg2Activity under the
 * "reguser" extra. Validation stops at the first failing field and shows a toast. On success this
 * screen closes, so going back later does not return to the filled form.
 */
package com.product.source_yss.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.product.source_yss.bean.RegUserBean;
import com.product.source_yss.uicontrol.ToastUtils;

/**
 * 代理商注册第一步，负责填写用户名、密码和手机号码
 */
public class Reg1Activity extends BaseFragmentActivity {
    private String tag = "Reg1Activity";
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
    @Bind(R.id.login_phone)
    EditText loginPhone;
    @Bind(R.id.lay_phone)
    LinearLayout layPhone;
    @Bind(R.id.btn_reg1)
    Button btnReg1;
    @Bind(R.id.lay_btn)
    LinearLayout layBtn;
    @Bind(R.id.b1)
    RelativeLayout b1;

    /**
     * 注册用户信息对象对象
     */
    private RegUserBean ru = new RegUserBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_layout1);
        /**--绑定注解*/
        ButterKnife.bind(this);
        /**初始化相关操作或内容*/
        tvTitle.setText("代理商注册");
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
                String username = loginId.getText().toString();
                String userpwd = loginPwd.getText().toString();
                String userpwd1 = loginPwd1.getText().toString();
                String userphone = loginPhone.getText().toString();
                // The checks run in order and stop at the first failure: an empty username, then a
                // password under 6 characters ("abcde" fails), then a confirmation that differs,
                // then the phone.
                if (username.length() == 0) {
                    ToastUtils.showSingleToast(this, "请填写用户名");
                    return;
                }
                if (userpwd.length() < 6) {
                    ToastUtils.showSingleToast(this, "登录密码必须大于5位");
                    return;
                }
                if(!userpwd.equals(userpwd1)){
                    ToastUtils.showSingleToast(this, "确认密码不一致");
                    return;
                }
                // Only the length is checked. Any text of 11 or more characters passes, digits or
                // not, so both "12345678901" and "12345678901x" are accepted.
                if (userphone.length() < 11) {
                    ToastUtils.showSingleToast(this, "手机号码不正确");
                    return;
                }

                /**将信息存储至注册信息集合*/
                ru.setTelephone(userphone);
                ru.setUsercode(username);
                ru.setPassword(userpwd);

                /**跳转到另外界面*/
                Intent intent1 = new Intent();
                // Reg2Activity reads the bean back with getSerializableExtra under the same key,
                // so both sides must keep "reguser".
                intent1.putExtra("reguser", ru);//传递过去
                intent1.setClass(Reg1Activity.this, Reg2Activity.class);
                startActivity(intent1);
                // Finishing removes this step from the back stack, so leaving the next screen does
                // not come back here.
                finish();
                break;
        }
    }
}
