/*
 * Runs an authenticity check for one code, either typed into edtQuery or scanned by
 * MipcaActivityCapture. Both paths put the code in the field code and then call request_query. The
 * reply comes back to mHandle, whose case 0 parses an AbBean and shows its data in queryResult.
 * The view fields exist only between ButterKnife.bind and unbind, so the handler drops replies
 * that arrive after the view is gone.
 */
package com.product.source_yss.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.product.source_yss.R;
import com.product.source_yss.activity.MipcaActivityCapture;
import com.product.source_yss.base.BaseFragment;
import com.product.source_yss.bean.AbBean;
import com.product.source_yss.uicontrol.ToastUtils;
import com.product.source_yss.util.Constant;

import net.tsz.afinal.http.AjaxParams;

public class QueryFragment extends BaseFragment {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.edt_query)
    EditText edtQuery;
    @Bind(R.id.query_result)
    TextView queryResult;
    @Bind(R.id.btn_scan_code)
    Button btnScanCode;
    @Bind(R.id.btn_query)
    Button btnQuery;
    @Bind(R.id.lay_del_code)
    RelativeLayout layDelCode;
    String tag = "QueryFragment";
    /**
     * Holds the code most recently typed or scanned; request_query always sends this field.
     */
    String code = "";

    /**
     * Ties a scan result back to this fragment. onActivityResult acts only on this request code.
     */
    private static final int SCANNING_REQUEST_CODE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_query, null);
        ButterKnife.bind(this, mView);
        tvTitle.setText("真伪查询");

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // An empty or missing reply makes gson return null; it, like a reply that
                    // arrives after onDestroyView has unbound queryResult, is dropped.
                    AbBean abBean = gson.fromJson(msg.getData().getString("afinalNetStr", ""), AbBean.class);
                    if (abBean == null || queryResult == null) {
                        break;
                    }
                    // The reply's data is shown as sent, with no check of any result code.
                    queryResult.setText(abBean.getData());
                    break;
                default:
                    break;
            }
        }

    };

    @OnClick({R.id.btn_scan_code, R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan_code:
                gotoCaptureActivity();
                break;
            case R.id.btn_query:
                // A typed code replaces any earlier scanned one. An empty field shows a toast and
                // sends nothing.
                code = edtQuery.getText().toString();
                if (code.length() == 0) {
                    ToastUtils.showSingleToast(getActivity(), "请输入防伪码");
                } else {
                    request_query();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNING_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // A scanned code is sent at once and is not copied into edtQuery. A cancelled
                    // scan leaves code unchanged and sends nothing.
                    code = data.getExtras().getString("result");
                    Log.e(tag, "code:" + code);
                    request_query();
                }
                break;
            default:
                break;
        }
    }

    private void gotoCaptureActivity() {
        Intent intent = new Intent();
        // Tells the capture screen which mode to run in, using the value from Constant.
        intent.putExtra("intype", Constant.intype0);
        intent.setClass(getActivity(), MipcaActivityCapture.class);

        startActivityForResult(intent, SCANNING_REQUEST_CODE);
    }

    public void request_query() {

        Log.e(tag, "request_query");
        //   创建ajax 轻量级的网络请求
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("cid", Constant.cid);
        ajaxParams.put("code", code);
        // Sends whatever code holds at this moment, so a scan and a typed query that overlap use
        // the latest one.
        fn.postFinal("http://cid.service.example/ashx/app/FWQuery.ashx", ajaxParams, mHandle, 0, true);
    }

}
