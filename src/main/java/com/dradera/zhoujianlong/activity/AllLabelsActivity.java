/*
 * Shows a grid of tags handed in by the caller and returns the one the user picks. initData fills
 * listData from the "listData" intent extra and only notifies the adapter, so initView must
 * already have built the four-column grid and its adapter around that same list. Tapping a cell
 * logs an "enter_label" event with the tag name, returns the name under "label" with RESULT_CODE,
 * and finishes. The back button only finishes.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bytedance.applog.AppLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.AllLabelsAdapter;
import com.dradera.zhoujianlong.bean.HotTagData;
import com.dradera.zhoujianlong.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//分类
public class AllLabelsActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TextView titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set as the result only when a tag is picked. A back press finishes without calling
     * setResult.
     */
    public static int RESULT_CODE = 0x01;
    private AllLabelsAdapter allLabelsAdapter;
    /**
     * The adapter holds this same list, so filling it and calling notifyDataSetChanged is how data
     * reaches the grid. Replacing the list object would leave the adapter on the old one.
     */
    private List<HotTagData.ResultBean> listData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_labels_layout;
    }

    @Override
    protected void initView() {
        titleBar.setText("分类");
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // The extra is cast to a list of ResultBean and added in place, so the adapter keeps
        // seeing the same list instance.
        listData.addAll((List<HotTagData.ResultBean>) getIntent().getSerializableExtra("listData"));
        MyLogger.i("listData", JSON.toJSONString(listData));
        allLabelsAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        allLabelsAdapter = new AllLabelsAdapter(activity, listData);
        recyclerView.setAdapter(allLabelsAdapter);
        // The adapter shows this view while listData is empty, for example when the extra held an
        // empty list.
        View view = getLayoutInflater().inflate(R.layout.layout_empty_list_data, null);
        allLabelsAdapter.setEmptyView(view);
        allLabelsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject eventObJectJson = new JSONObject();
                // A JSONException from put is only printed, and the event is still sent, possibly
                // without label_name.
                try {
                    eventObJectJson.put("label_name", listData.get(position).getName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppLog.onEventV3("enter_label", eventObJectJson);
                Intent intent = new Intent();
                intent.putExtra("label", listData.get(position).getName());
                // Example: tapping position 2 returns listData.get(2).getName() under "label" with
                // result code 1.
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
