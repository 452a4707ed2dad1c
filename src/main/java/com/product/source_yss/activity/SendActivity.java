/*
 * Collects one shipment: the user picks a receiving dealer, scans codes, types an order number and
 * commits. Scanned codes live in the static list Constant.codelist, which this activity reads for
 * display and upload, caps at 20 entries, and clears on back or after a successful commit; scanner
 * results only trigger a redraw. Activity results and the server reply all go through handler,
 * whose codes 0, 1 and 2 redraw the code list, show the dealer name and handle the commit reply.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.product.source_yss.R;
import com.product.source_yss.base.BaseFragmentActivity;
import com.product.source_yss.bean.AbBean;
import com.product.source_yss.bean.DealerBean;
import com.product.source_yss.uicontrol.ToastUtils;
import com.product.source_yss.util.Constant;

import net.tsz.afinal.http.AjaxParams;

/*******
 * 发货扫描 界面
 */
public class SendActivity extends BaseFragmentActivity {

	/**
	 * Request codes that tell the dealer picker result from the scanner result in
	 * onActivityResult.
	 */
	private static final int DEALER_CODE = 0x1;
	private static final int SCANNING_CONTINUE_CODE = 0x2;

	@Bind(R.id.iv_title_left)
	ImageView ivTitleLeft;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.txt_dealer_name)
	TextView txtDealerName;
	@Bind(R.id.btn_select_dealer)
	Button btnSelectDealer;
	@Bind(R.id.btn_scan)
	Button btnScan;
	@Bind(R.id.txt_qrcodes)
	TextView txtQrcodes;
	@Bind(R.id.edt_order_number)
	EditText edtOrderNumber;
	@Bind(R.id.btn_commit)
	Button btnCommit;

	private String tag = "SendActivity";
	/**
	 * Order number read from the input on commit and cleared after success.
	 */
	String danhao = "";
	/**
	 * Dealer returned by the picker screen; it is null until one is chosen and again after a
	 * successful commit, and commit is refused while it is null.
	 */
	DealerBean dealerBean = null;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					String str = "";
					// Prepending puts the newest code first: for codes A then B the loop gives
					// "B\nA\n", and the substring drops the final line break, leaving "B\nA".
					for (int i = 0; i < Constant.codelist.size(); i++) {
						str = Constant.codelist.get(i) + "\n" + str;
					}
					str = str.substring(0, str.length() - 1);
					// Pads with line breaks up to ten lines, so two codes get eight more and the
					// box keeps the height of the ten-break text set after a commit.
					if (Constant.codelist.size() < 10) {
						for (int i = Constant.codelist.size(); i < 10; i++) {
							str = str + "\n";
						}
					}
					txtQrcodes.setText(str);
					break;

				case 1:
					// Sent by onActivityResult once dealerBean has been stored.
					txtDealerName.setText(dealerBean.getDealerName());
					break;

				case 2:
					AbBean abBean = gson.fromJson(msg.getData().getString("afinalNetStr", ""), AbBean.class);
					if (abBean == null) {
						break;
					}

					ToastUtils.showSingleToast(SendActivity.this, abBean.getMsg());

					// On res "0" the shipment is done, and codes, order number and dealer are all
					// reset so the next shipment starts empty.
					if (abBean.getRes().equals("0")) {
						Constant.codelist.clear();
						txtQrcodes.setText("\n\n\n\n\n\n\n\n\n\n");
						edtOrderNumber.setText("");

						txtDealerName.setText("");
						dealerBean = null;
						danhao = "";
					}
					break;

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send);
		ButterKnife.bind(this);
		tvTitle.setText("发货扫描");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick({R.id.iv_title_left, R.id.btn_select_dealer, R.id.btn_scan, R.id.btn_commit})
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.iv_title_left:
				// The code list is static, so without this clear the scans would still be there
				// the next time this screen opens.
				Constant.codelist.clear();
				finish();
				break;
			case R.id.btn_select_dealer:
				intent.setClass(SendActivity.this, DealerActivity.class);
				intent.putExtra("intype", Constant.intype1);
				startActivityForResult(intent, DEALER_CODE);
				break;
			case R.id.btn_scan:
				// Scanning stops at 20 codes per shipment until a successful commit clears the
				// list.
				if(Constant.codelist.size()==20){
					ToastUtils.showSingleToast(SendActivity.this, "已达到单次扫描数量上限，请上传后在进行扫描");
					return;
				}
				intent.putExtra("intype", Constant.intype1);
				intent.setClass(SendActivity.this, MipcaActivityCapture.class);
				startActivityForResult(intent, SCANNING_CONTINUE_CODE);
				break;
			case R.id.btn_commit:
				//上传

				danhao = edtOrderNumber.getText().toString();
				// Lengths below 6 are rejected, so at least six characters are needed.
				if (danhao.length() < 6) {
					ToastUtils.showSingleToast(SendActivity.this, "请填写5位数以上的单号");
					return;
				}
				if (dealerBean == null) {
					ToastUtils.showSingleToast(SendActivity.this, "请选择收货人");
					return;
				}
				if (Constant.codelist.size() == 0) {
					ToastUtils.showSingleToast(SendActivity.this, "当前未扫描条码");
					return;
				}
				request_sendcode();
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode){
			case DEALER_CODE:
				if(resultCode == RESULT_OK){
					// The picked dealer arrives as the Serializable extra dealer.
					dealerBean = (DealerBean) data.getExtras().getSerializable("dealer");
					handler.sendEmptyMessage(1);
				}
				break;
			case SCANNING_CONTINUE_CODE:
				if(resultCode == RESULT_OK){
					// Only a redraw is needed, because the new codes are already in
					// Constant.codelist.
					handler.sendEmptyMessage(0);
				}
				break;
		}
	}

	/** 提交发货单号、收货人和扫描的条码
	 * */
	public void request_sendcode() {
		Log.e(tag, "request_sendcode" );
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("cid", Constant.cid);
		ajaxParams.put("billcode", danhao);
		// dealerid is whatever is saved under dealerinfo, empty if nothing is saved; expdealerID
		// is the ID of the selected dealer.
		ajaxParams.put("dealerid", mSharedPreferences.getString("dealerinfo", ""));
		ajaxParams.put("expdealerID", dealerBean.getID());
		String str = "";
		for (int i = 0; i < Constant.codelist.size(); i++) {
			// Joins the codes newest first with commas: codes A then B give "B,A,", and the
			// substring trims the last comma to "B,A".
			str = Constant.codelist.get(i) + "," + str;
		}
		str = str.substring(0, str.length() - 1);
		ajaxParams.put("codes", str);
		// Code 2 routes the reply to the handler case that shows its message and resets the screen
		// on success.
		fn.postFinal("http://server.example/ashx/app/CommitExpCodes.ashx", ajaxParams, handler, 2, true);
	}
}
