/*
 * Displays tags from the server in a flow layout and opens LableAlbumActivity with a tag's name
 * and id when it is tapped. requestTags sends a GET whose reply arrives in handler as what 32. The
 * handler stores every tag in tagsBeanAllList, then draws a random subset of 27 through UIUtils
 * into tagsBeanPartList, which is the list the adapter shows. Tapping ll_change draws a new subset
 * from the stored full list without another request.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.MoreLablesAdapter;
import com.dradera.zhoujianlong.bean.LablesBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;
import com.dradera.zhoujianlong.widget.flowlayout.FlowLayout;
import com.dradera.zhoujianlong.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

//更多热门标签
public class MoreLablesActivity extends BaseActivity {
    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    private MoreLablesAdapter adapter;
    /**
     * The full list is the source for every redraw; only the partial list is bound to the adapter.
     */
    private List<LablesBean.TagsBean> tagsBeanAllList = new ArrayList<>();  //全量数据
    private List<LablesBean.TagsBean> tagsBeanPartList = new ArrayList<>();  //部分数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_lables_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("全部标签");
        initFlowLayout();
    }

    @Override
    protected void initData() {
        requestTags();
    }

    /**
     * 初始化标签流式布局
     */
    private void initFlowLayout() {
        // The adapter keeps tagsBeanPartList, so the subset is replaced in place and then
        // notified.
        adapter = new MoreLablesAdapter(this, tagsBeanPartList);
        flowlayout.setAdapter(adapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes the displayed subset, so name and id are read from
                // tagsBeanPartList, not from the full list.
                startActivity(new Intent(activity, LableAlbumActivity.class).putExtra("tagTitle", tagsBeanPartList.get(position).getName())
                        .putExtra("tagId", tagsBeanPartList.get(position).getId()));
                // Returning true reports the tap as handled.
                return true;
            }
        });
    }

    private void requestTags() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String url = "https://api.example/api/" + "app_tags";
        InterfaceManager.executeHttpGetRequest(handler, url, 32);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            LablesBean lablesBean;
            switch (msg.what) {
                case 32:
                    lablesBean = gson.fromJson(response, LablesBean.class);
                    // Gson returns null for a null or empty response, which this check skips.
                    if (lablesBean != null) {
                        if (lablesBean.getCode() == 200) {
                            // On any code other than 200, both lists keep their previous contents.
                            tagsBeanAllList.clear();
                            tagsBeanAllList.addAll(lablesBean.getTags());
                            getSubStringByRadom(tagsBeanAllList);
                        }
                    }
                    break;
            }
        }
    };

    //从全部标签中随机取27个显示
    private void getSubStringByRadom(List<LablesBean.TagsBean> beanList) {
        tagsBeanPartList.clear();
        // The subset is chosen by UIUtils with a count of 27, and TagFlowLayout's adapter redraws
        // only after notifyDataChanged.
        tagsBeanPartList.addAll(UIUtils.getSubStringByRadom(beanList, 27));
        adapter.notifyDataChanged();
    }


    @OnClick({R.id.iv_back, R.id.ll_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_change:
                // This reuses the already fetched full list; no network request is made.
                getSubStringByRadom(tagsBeanAllList);
                break;
        }
    }
}
