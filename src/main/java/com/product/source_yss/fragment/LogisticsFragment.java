/*
 * Fragment tab that shows a web page built from Constant.URL_WLCX with cid appended as a query
 * parameter. JavaScript is on, and links stay inside the WebView.
 */
package com.product.source_yss.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.product.source_yss.R;
import com.product.source_yss.base.BaseFragment;
import com.product.source_yss.util.Constant;

/**
 * 物流查询：在标签页中显示物流查询网页
 */
public class LogisticsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in mView, a field from BaseFragment. Inflating with a null parent means the
        // layout root's own layout params are not applied.
        mView = inflater.inflate(R.layout.fragment_logistics, null);
        ((TextView) mView.findViewById(R.id.tv_title)).setText("物流查询");
        WebView webView = (WebView) mView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // cid is appended after a plain "?", so URL_WLCX must not already carry a query string.
        webView.loadUrl(Constant.URL_WLCX + "?cid=" + Constant.cid);
        return mView;
    }
}
