/*
 * Shows one compilation, chosen by the int extra compilation_id, and lets a logged-in user buy it
 * as a whole. initData loads the compilation under code 21 into the name, the price, the buy
 * button and the book list that the adapter reads. Buying posts an order request under code 17. A
 * reply read as JSON is shown as an error toast, and any other non-empty reply goes to PayHelper
 * as the Alipay order. When PayHelper reports success, the compilation is reloaded so the button
 * shows the bought state.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.AnchorBookAdapter;
import com.dradera.zhoujianlong.bean.AnchorBookData;
import com.dradera.zhoujianlong.bean.CompilationBean;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.APPUtil;
import com.dradera.zhoujianlong.utils.ChannelUtil;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.PayHelper;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书籍合辑: the compilation "compilation_id" (int): its name, price and albums (a tap opens the
 * album), bought as a whole through Alipay as BreadRechargeActivity pays a top-up.
 */
public class CollectionToBuyActivity extends BaseActivity implements PayHelper.IPayListener {

    private int compilationId;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvBuy;
    private AnchorBookAdapter adapter;
    private List<AnchorBookData.ResultsBean> books = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_to_buy;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText("书籍合辑");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Defaults to 0 when the extra is missing, and the request then asks for compilation 0.
        compilationId = getIntent().getIntExtra("compilation_id", 0);
        tvName = findViewById(R.id.tv_compilation_name);
        tvPrice = findViewById(R.id.tv_price);
        tvBuy = findViewById(R.id.tv_buy);
        // Guests go to LoginActivity, because requestAliPay reads the cached user id and token.
        tvBuy.setOnClickListener(v -> {
            if (UIUtils.isLogin(activity)) {
                requestAliPay();
            } else {
                startActivity(new Intent(activity, LoginActivity.class));
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnchorBookAdapter(this, books);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(activity, BookInfoActivity.class)
                .putExtra("book_id", books.get(position).book_id)));
    }

    @Override
    protected void initData() {
        requestCompilation();
    }

    private void requestCompilation() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The user id is part of the path, with "0" for guests; for example, compilation 12 for a
        // guest ends in /12/0.
        String userId = UIUtils.isLogin(activity) ? UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid() : "0";
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/app_compilation/" + compilationId + "/" + userId, 21);
    }

    // 支付宝支付
    private void requestAliPay() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid());
        params.put("apptoken", UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken());
        params.put("compilation_id", compilationId);
        params.put("version", APPUtil.getVersionName(getBaseContext()));
        params.put("client", "android");
        // The channel name is read from the app's meta-data under UMENG_CHANNEL.
        params.put("fromid", ChannelUtil.getAppMetaData(getBaseContext(), "UMENG_CHANNEL"));
        params.put("product", "sxjl");
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_compilation_alipay", params, 17);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 21:
                    CompilationBean bean = gson.fromJson(response, CompilationBean.class);
                    if (bean != null && bean.code == 200) {
                        tvName.setText(bean.name);
                        tvPrice.setText("¥" + bean.price);
                        // is_buy 1 shows the bought label and disables the button, so no second
                        // purchase can start from it; any other value allows buying.
                        tvBuy.setText(bean.is_buy == 1 ? "已购买" : "购买");
                        tvBuy.setEnabled(bean.is_buy != 1);
                        books.clear();
                        // The rows are replaced, not appended, so a reload after payment does not
                        // duplicate books.
                        books.addAll(bean.books);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 17:
                    // An empty reply means the request failed. When UIUtils.getJSONType reports
                    // JSON, the reply is read as ReqResultBean and its msg is shown. Anything else
                    // is handed to Alipay as the order.
                    if (TextUtils.isEmpty(response)) {
                        TXToastUtil.getInstatnce().showMessage("请求失败!");
                    } else if (UIUtils.getJSONType(response)) {
                        TXToastUtil.getInstatnce().showMessage(gson.fromJson(response, ReqResultBean.class).getMsg());
                    } else {
                        // The listener is registered before paying so that the payment result
                        // reaches this activity.
                        PayHelper.getInstance().setIPayListener(CollectionToBuyActivity.this);
                        PayHelper.getInstance().AliPay(activity, response);
                    }
                    break;
            }
        }
    };

    @Override
    public void onSuccess() {
        // Reloads so that is_buy and the button show the purchase.
        requestCompilation();
    }

    @Override
    public void onFail() {
    }
}
