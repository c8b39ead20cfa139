/*
 * Shows the learning centre: a title bar, a vertical list of course rows, a history-learning entry
 * and an enter-class button. initView styles the bars, sets the title and builds the list. Tapping
 * any list row opens LiveCourseListActivity, the history row opens HistoryLearnActivity,
 * enter-class shows a toast, and back finishes the activity.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.CourseListAdapter;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

public class LearnCenterActivity extends BaseActivity {

    @BindView(R.id.topBar)
    RelativeLayout topBar;
    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CourseListAdapter adapter;
    /**
     * Backing data for CourseListAdapter; its size sets how many rows the list shows.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learn_center;
    }

    @Override
    protected void initView() {
        // The status bar and the top bar use the same colour resource, so the header reads as one
        // strip.
        UIUtils.setStatusBarBgColor(this, getResources().getColor(R.color.cF6F6F6));
        topBar.setBackgroundColor(getResources().getColor(R.color.cF6F6F6));
        titleBarText.setText("学习中心");
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    private void initRecyclerView() {

        // Adds three empty strings, so the list shows three rows.
        for (int i = 0; i < 3; i++) {
            list.add("");
        }

        /**创建线性布局*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        //创建CourseListAdapter的实例
        adapter = new CourseListAdapter(this, list);
        /** 设置 RecyclerView的分割线*/
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        //将recyclerView和Adapter绑定到一起
        recyclerView.setAdapter(adapter);

        // Every row, whatever its position, opens LiveCourseListActivity.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                startActivity(new Intent(activity, LiveCourseListActivity.class));
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_enter_class, R.id.rl_history_learn})
    public void onViewClicked(View view) {
        // These three IDs are the ones bound in the view binder. Any other view ID falls through
        // the switch with no effect.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_enter_class:
                TXToastUtil.getInstatnce().showMessage("进入班级");
                break;
            case R.id.rl_history_learn:
                startActivity(new Intent(activity, HistoryLearnActivity.class));
                break;
        }
    }
}
