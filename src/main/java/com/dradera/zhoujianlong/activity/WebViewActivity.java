/*
 * Shows a web page in the app. initView sets the title bar from the intent extra and sets up the
 * WebView, and initData loads the page, so initData needs initView to have run first because
 * webView is assigned there. Back first steps through the page history, and the WebView is
 * destroyed when the screen is.
 */
package com.dradera.zhoujianlong.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;

/**
 * 网页: shows the page at the extra "loadUrl" under the extra "title".
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this screen.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("loadUrl"));
    }

    @Override
    public void onBackPressed() {
        // Back moves through visited pages first and leaves the screen only when there is no page
        // to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
