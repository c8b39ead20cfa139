/*
 * Shows one news article. The title and id arrive as intent extras, initData requests the article
 * by id, and handler loads the returned HTML into a WebView set up for JavaScript, DOM storage and
 * zoom. The progress dialog shown before the request is dismissed on every reply, whatever its
 * code.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.NewsDetailData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TextView titleBar;
    @BindView(R.id.webView)
    WebView webView;
    private String newsTitle;
    private String newsId;

    @Override
    protected void initView() {
        // newsId is stored here so that requestAnchorNews can append it to the request path later.
        newsTitle = getIntent().getStringExtra("newsTitle");
        newsId = getIntent().getStringExtra("newsId");
        titleBar.setText(newsTitle);
        initWebViewSettings(webView);

    }

    @Override
    protected void initData() {
        requestAnchorNews();
    }

    /**
     * A wide viewport with overview mode fits the page to the screen width, and SINGLE_COLUMN
     * reflows text into one column. Pinch zoom is allowed while the on-screen zoom buttons stay
     * hidden. The database path points at the app's private cache directory.
     */
    private void initWebViewSettings(WebView mWebView) {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        String dir = activity.getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(dir);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        mWebView.requestFocus();
    }

    /**
     * The Handler is created during construction on the activity's thread, so replies are handled
     * there and can update the WebView.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                // A reply whose errorcode is not 200 is dropped without any message, which leaves
                // the WebView empty.
                case HttpManager.REQUEST_FMAPP_NEWS_INFO://资讯详情
                    NewsDetailData newsDetailData = gson.fromJson(response, NewsDetailData.class);
                    if (newsDetailData.errorcode == 200) {
                        // webView can be null if the reply arrives after the view binder's unbind
                        // has cleared it.
                        if (webView != null) {
                            webView.getSettings().setJavaScriptEnabled(true);
                            // The HTML is loaded from the string itself with a null base URL, so
                            // it has no server origin to resolve relative links against.
                            webView.loadDataWithBaseURL(null, newsDetailData.results.content, "text/html", "utf-8", null);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    private void requestAnchorNews() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The reply comes back through handler under REQUEST_FMAPP_NEWS_INFO, the same code the
        // handler switches on.
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/fmapp_news_info/" + newsId, HttpManager.REQUEST_FMAPP_NEWS_INFO);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail_layout;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
