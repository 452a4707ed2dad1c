package com.product.source_yss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.product.source_yss.R;

/**
 * Dialog with a title text and two tappable text views; both taps go to the single listener given
 * at construction, which tells them apart by the clicked view's id.
 */
public class ChoiceDialog extends Dialog implements View.OnClickListener {

    private Context mContext; // 上下文
    private LeaveMyDialogListener mListener;

    private TextView tv1, tv3, tv4;

    public interface LeaveMyDialogListener {
        public void onClick(View v);
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so the constructor must receive a non-null
        // one.
        mListener.onClick(v);
    }

    public ChoiceDialog(Context context, int theme, String titleText, LeaveMyDialogListener listener) {
        super(context, theme);
        mContext = context;
        mListener = listener;
        this.setContentView(R.layout.dialog_choice);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);

        tv1.setText(titleText);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
    }
}
