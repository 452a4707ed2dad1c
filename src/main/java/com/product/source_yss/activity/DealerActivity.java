/*
 * Shows a list of entries loaded from a server, and when started in picking mode hands a tapped
 * entry back as the activity result. onResume calls request_getdealer each time the screen becomes
 * visible. That call posts the request through fn.postFinal, and the reply reaches mHandle with
 * what 0. There it is parsed into abDealerBean and shown through a new DealerAdapter. The pick
 * listener reads from that same abDealerBean. Tapping the add view opens DealerAddActivity, and
 * coming back from it reloads the list.
 */
package com.product.source_yss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.product.source_yss.R;
import com.product.source_yss.adapter.DealerAdapter;
import com.product.source_yss.base.BaseFragmentActivity;
import com.product.source_yss.bean.AbDealerBean;
import com.product.source_yss.uicontrol.ToastUtils;
import com.product.source_yss.util.Constant;

import net.tsz.afinal.http.AjaxParams;

public class DealerActivity extends BaseFragmentActivity {

    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.adddealer)
    LinearLayout adddealer;
    @Bind(R.id.list)
    ListView list;
    /**
     * Holds the latest parsed reply, replaced on each load; the pick listener indexes into it, so
     * it must match the adapter on screen.
     */
    private AbDealerBean abDealerBean;
    private DealerAdapter dealerAdapter;
    private String tag = "DealerActivity";
    /**
     * Mode read from the "intype" extra; Constant.intype0 when the caller passes none.
     */
    private int intype = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer);
        ButterKnife.bind(this);
        tvTitle.setText("收货人列表");
        intype = getIntent().getIntExtra("intype", Constant.intype0);
        // In picking mode a tapped entry is returned to the caller
        if (intype == Constant.intype1) {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    // The position indexes abDealerBean's data directly, which holds because the
                    // adapter was built from that same list; the chosen entry goes back serialized
                    // under "dealer".
                    bundle.putSerializable("dealer", abDealerBean.getData().get(position));
                    resultIntent.putExtras(bundle);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list after DealerAddActivity
        // finishes.
        request_getdealer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.adddealer, R.id.iv_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.adddealer:
                Intent intent = new Intent();
                intent.setClass(this,DealerAddActivity.class);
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
                    // A missing payload falls back to the empty string, for which Gson returns
                    // null, so the next check stops there.
                    abDealerBean = gson.fromJson(msg.getData().getString("afinalNetStr", ""), AbDealerBean.class);
                    if (abDealerBean == null) {
                        break;
                    }
                    // Only res "0" counts as success; any other value shows the server message and
                    // leaves the previous adapter in place.
                    if (abDealerBean.getRes().equals("0")) {
                        dealerAdapter = new DealerAdapter(DealerActivity.this,abDealerBean.getData());
                        list.setAdapter(dealerAdapter);
                    } else {
                        ToastUtils.showSingleToast(DealerActivity.this, abDealerBean.getMsg());
                    }
                    break;
            }
        }
    };
    /**
     * Asks for type "getsub" under the dealer id that LoginActivity stored in "dealerinfo", or an
     * empty string when none is stored.
     */
    public void request_getdealer() {
        Log.e(tag, "request_getdealer");
        AjaxParams ap = new AjaxParams();
        ap.put("cid", Constant.cid);
        ap.put("type", "getsub");
        ap.put("dealerid",mSharedPreferences.getString("dealerinfo",""));
        // The handler and what value 0 route the reply to case 0 of mHandle.
        fn.postFinal("http://app.example/ashx/app/SubDealerManager.ashx", ap, mHandle, 0, true);
    }
}
