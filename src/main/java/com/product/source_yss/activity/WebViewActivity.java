/*
 * Reads a title and a URL from the launching Intent's extras, puts the title in the title bar and
 * loads the URL in the WebView. The left title icon finishes the activity.
 */
package com.product.source_yss.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.product.source_yss.R;
import com.product.source_yss.base.BaseFragmentActivity;
import com.product.source_yss.util.Constant;

/**
 * 网页界面：标题栏显示 webtitle，下方加载 weburl
 */
public class WebViewActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(Constant.webtitle));
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.webview);
        // JavaScript is turned on so that script-driven pages work.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(Constant.weburl));
    }
}
