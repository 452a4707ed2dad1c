/*
 * Binds a list of DealerBean to list rows, showing each dealer's name and phone. A row is inflated
 * only when no recycled view is offered, and its texts are refilled on every call.
 */
package com.product.source_yss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.product.source_yss.R;
import com.product.source_yss.bean.DealerBean;

import java.util.List;

/**
 * 收货人列表的适配器，每行显示名称和手机号码
 */
public class DealerAdapter extends BaseAdapter {
    private Context mContext;
    private List<DealerBean> mList;

    public DealerAdapter(Context context, List<DealerBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the ListView attaches the row itself, while parent
            // still supplies the layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dealer, parent, false);
        }
        // Both text fields are set on every call, so a recycled row never keeps another dealer's
        // text.
        DealerBean dealer = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_dealer_name)).setText(dealer.getDealerName());
        ((TextView) convertView.findViewById(R.id.tv_dealer_phone)).setText(dealer.getPhone());
        return convertView;
    }
}
