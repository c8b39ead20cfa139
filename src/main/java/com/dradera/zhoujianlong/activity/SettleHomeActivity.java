/*
 * A shared shell for earnings screens: a subclass supplies the title and the way earnings are
 * shown, and it may handle its own requests through onReply. initData resolves anchor_id, then
 * posts to the settle endpoint with code 256. The handler parses that reply into
 * AnchorEarningsBean for showEarnings and passes every other code, with its raw text, to onReply.
 * Subclasses post further requests through post, which adds the user id, apptoken and anchor_id,
 * and they build the display with addRow.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.AnchorEarningsBean;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the earnings sub-screens opened from MyEarningsActivity: asks app_settle_home for the
 * anchor's earnings (anchor_id extra, else Constants.AnchorId) and shows them as label rows.
 */
public abstract class SettleHomeActivity extends BaseActivity {

    private LinearLayout llRows;
    /**
     * Set in initData before the first post; post sends whatever this holds at the time it is
     * called.
     */
    protected String anchor_id;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            // Any code other than 256 goes to the subclass; the progress dialog has already been
            // dismissed for it.
            if (msg.what != 256) {
                onReply(msg.what, response);
                return;
            }
            AnchorEarningsBean bean = gson.fromJson(response, AnchorEarningsBean.class);
            if (bean != null && bean.getCode() == 200) {
                showEarnings(bean);
            } else if (bean != null) {
                TXToastUtil.getInstatnce().showMessage(bean.getMsg());
            }
        }
    };

    protected abstract String titleText();

    protected abstract void showEarnings(AnchorEarningsBean bean);

    /** Replies to requests other than app_settle_home. */
    protected void onReply(int what, String response) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settle_info_layout;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText(titleText());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        llRows = findViewById(R.id.ll_rows);
    }

    @Override
    protected void initData() {
        // An anchor_id extra wins over Constants.AnchorId even when that extra holds null.
        anchor_id = getIntent().hasExtra("anchor_id") ? getIntent().getStringExtra("anchor_id") : Constants.AnchorId;
        post("https://api.app.example/api/app_settle_home", 256);
    }

    protected void post(String url, int what) {
        post(url, what, new HashMap<String, Object>());
    }

    /** Posts map with the user, apptoken and anchor_id added. */
    protected void post(String url, int what, Map<String, Object> map) {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        map.put("user_id", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
        // The caller's map is changed in place, and these three keys overwrite any the caller put.
        map.put("anchor_id", anchor_id);
        InterfaceManager.executeHttpPostRequest(handler, url, map, what);
    }

    protected void addRow(String label, String value) {
        // Inflated against llRows without being attached, so the row gets llRows' layout params
        // before addView.
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_settle_row, llRows, false);
        // A null value shows as an empty field; for example, addRow("余额", null) shows "余额：".
        row.setText(label + "：" + (value == null ? "" : value));
        llRows.addView(row);
    }
}
