/*
 * Second step of agent registration. It receives the RegUserBean filled in the first step and
 * passes it unchanged to Reg3Activity when the button is pressed. It adds no data of its own, and
 * it closes itself after forwarding.
 */
package com.product.source_yss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

/**
 * 代理商注册第二步，将注册信息传递到下一界面
 */
public class Reg2Activity extends BaseFragmentActivity {
    private String tag = "Reg2Activity";
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tvc1)
    TextView tvc1;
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
        setContentView(R.layout.reg_layout2);
        /**--绑定注解*/
        ButterKnife.bind(this);
        /**初始化相关操作或内容*/
        tvTitle.setText("代理商注册");
        // This replaces the empty default bean. If the intent has no "reguser" extra,
        // getSerializableExtra returns null and ru becomes null.
        ru = (RegUserBean)getIntent().getSerializableExtra("reguser");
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
                Intent intent1 = new Intent();
                intent1.setClass(Reg2Activity.this, Reg3Activity.class);
                // The same "reguser" key is used again, so the next step reads the bean just as
                // this one did.
                intent1.putExtra("reguser", ru);//传递过去
                startActivity(intent1);
                // Finishing here means leaving Reg3Activity does not return to this step.
                finish();
                break;
        }
    }
}
