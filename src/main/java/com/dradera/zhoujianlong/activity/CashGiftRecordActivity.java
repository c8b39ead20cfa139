/*
 * Lists the user's gift exchange records. initView sets the title and builds the adapter with an
 * empty view. initData posts one request carrying the cached user id and app token. The handler
 * parses the reply with what 70 into a GiftExchangeLogBean. A 200 code hands the result rows to
 * the adapter; any other code shows the server's message as a toast.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.CashGiftRecordAdapter;
import com.dradera.zhoujianlong.bean.GiftExchangeLogBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//兑换记录
public class CashGiftRecordActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CashGiftRecordAdapter adapter;
    /**
     * Initial empty data; a successful reply swaps in the result list through setNewData.
     */
    private List<GiftExchangeLogBean.ResultBean> resultBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_gift_record_layout;
    }

    @Override
    protected void initView() {//初始化控件
        titleBarText.setText("兑换记录");
        initRecyclerView();
    }

    @Override
    protected void initData() {//初始化数据
        requestExchangeLog();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//创建布局管理

        //创建并设置Adapter
        adapter = new CashGiftRecordAdapter(this, resultBeans);

        recyclerView.setAdapter(adapter);

        // Inflated without a parent and shown by the adapter while there are no records.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        adapter.setEmptyView(view);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before parsing, so the dialog closes whatever the reply contains.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 70://兑换记录
                    GiftExchangeLogBean giftExchangeLogBean = gson.fromJson(response, GiftExchangeLogBean.class);
                    // A null result from Gson, as with an empty body, skips both branches and
                    // leaves the list unchanged.
                    if (giftExchangeLogBean != null) {
                        if (giftExchangeLogBean.getCode() == 200) {
                            adapter.setNewData(giftExchangeLogBean.getResult());
                        } else {
                            TXToastUtil.getInstatnce().showMessage(giftExchangeLogBean.getMsg());
                        }
                    }
                    break;
                default:
            }
        }
    };

    //兑换记录
    private void requestExchangeLog() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String userid = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        Map<String, Object> pargram = new HashMap<>();
        pargram.put("user_id", userid);
        pargram.put("apptoken", apptoken);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.audioapp.example/api/app_exchange_log", pargram, 70);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back view is bound to this handler; it closes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

}
