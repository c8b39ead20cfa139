/*
 * Shows one label's books as a vertical list with a total count. The static factory stores the
 * label id and name; initView builds the adapter over lableList, then initData sends one GET
 * request whose reply reaches the Handler. The Handler clears and refills that same list object
 * and notifies the adapter. offsetNum is 0 and countNum is 20, and no shown code changes them, so
 * only the first 20 rows are fetched.
 */
package com.dradera.zhoujianlong.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.LabelBookAdapter;
import com.dradera.zhoujianlong.bean.LableBookData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class LabelBookFragment extends BaseFragment {
    TextView tv_count;
    RecyclerView recyclerView;

    private LabelBookAdapter labelBookAdapter;
    private String channelId;//标签ID
    private String name;//标签名称
    private String orderType = "public_time";//排序
    private int offsetNum = 0;//分页起始
    private int countNum = 20;//一次请求数量

    public static LabelBookFragment getInstance(String channelId, String name) {
        LabelBookFragment fragment = new LabelBookFragment();
        // channelId and name are plain fields set on the new instance; they are not put into an
        // arguments Bundle.
        fragment.channelId = channelId;
        fragment.name = name;
        return fragment;
    }

    private List<LableBookData.ResultsBean> lableList = new ArrayList<>();

    /**
     * The no-argument Handler uses the Looper of the thread that builds the fragment. It hides the
     * progress dialog for every message before it checks msg.what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case HttpManager.REQUEST_FMAPP_WATERFALL:
                    MyLogger.i("HttpManager", "REQUEST_FMAPP_WATERFALL--" + response);
                    LableBookData lableBookData = gson.fromJson(response, LableBookData.class);
                    // Cleared before the errorcode check, so a non-200 or empty reply leaves the list
                    // empty and the empty view shows instead of old rows.
                    lableList.clear();
                    // Example: a reply with errorcode 200, three results and total 57 fills three
                    // rows and sets the count text to 共57个.
                    if (lableBookData != null && lableBookData.getErrorcode() == 200) {
                        if (!UIUtils.isNullOrEmpty(lableBookData.getResults())) {
                            lableList.addAll(lableBookData.getResults());
                        }
                        tv_count.setText("共" + lableBookData.getTotal() + "个");
                    }
                    // This runs on both success and failure, so the list cleared above is always
                    // redrawn.
                    labelBookAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_label_book_list;
    }

    @Override
    protected void initView(View view) {
        MyLogger.i("LabelBookFragment", "----------initView----------" + name);

        initRecyclerView();
    }

    @Override
    protected void initData() {
        MyLogger.i("LabelBookFragment", "----------initData----------" + name);

        requestWaterfall();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The Handler changes this same list object in place and never replaces it.
        // notifyDataSetChanged is what tells the adapter about the new contents.
        labelBookAdapter = new LabelBookAdapter(activity, lableList);
        recyclerView.setAdapter(labelBookAdapter);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_comment, null);
        labelBookAdapter.setEmptyView(emptyView);
    }

    private void requestWaterfall() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The path segments are the label id, the sort order, the offset and the page size. With
        // the defaults they end in public_time/0/20.
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/fmapp_waterfall/" + channelId + "/" + orderType + "/" + offsetNum + "/" + countNum, HttpManager.REQUEST_FMAPP_WATERFALL);
    }

}
