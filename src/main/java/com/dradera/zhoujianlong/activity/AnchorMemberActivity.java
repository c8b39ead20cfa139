/*
 * Shows a titled page whose web view loads an address fetched from the server. After BaseActivity
 * binds the views, initView sets the title and the web view options. initData then shows a
 * progress dialog and starts an HTTP GET, whose reply comes back to the handler as a message with
 * what 64. The handler closes the dialog, parses the JSON and loads the returned pic address when
 * errorcode is 200.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.ZhouJiaBanData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

/**
 * 主播会员界面
 */
public class AnchorMemberActivity extends BaseActivity {

    TextView titleBar;
    WebView webView;

    /**
     * Bound to the looper of the thread that constructs the activity, so replies are handled on
     * the main thread; the dialog is dismissed before the switch, so it closes whatever the reply
     * code is.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                // 64 is the same code passed with the request in requestSxjlZhoujiaban, so only
                // that reply is parsed; any other code just closes the dialog and logs the reply.
                case 64:
                    ZhouJiaBanData data = gson.fromJson(response, ZhouJiaBanData.class);
                    if (data.errorcode == 200) {
                        webView.loadUrl(data.pic);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_member_layout;
    }

    @Override
    protected void initView() {
        titleBar.setText("周家班");
        initWebViewSettings(webView);
    }

    @Override
    protected void initData() {
        requestSxjlZhoujiaban();
    }

    private void initWebViewSettings(WebView mWebView) {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        // The web storage database files go in the app's private cache directory.
        String dir = activity.getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(dir);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true);
        //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 缩放至屏幕的大小
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件
        settings.setDisplayZoomControls(false);//隐藏缩放控件
        settings.setAppCacheEnabled(true);
        mWebView.requestFocus();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    private void requestSxjlZhoujiaban() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        HttpManager.executeHttpGetRequest(handler, "https://wx.example/api/sxjl_zhoujiaban", 64);
    }
}
