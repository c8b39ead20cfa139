/*
 * Shows a pull-to-refresh list of live courses inside a BaseFragment. initView hands off to
 * initRecyclerView, which fills the list with placeholder rows, attaches a LiveCourseListAdapter
 * and wires three listeners: row-child taps that open CoursePlayerActivity or one of two dialogs,
 * a refresh handler and a load-more handler. The offsetNum, total and refreshType fields are
 * shared state between those two handlers. The two dialog methods build, show and return a new
 * centred Dialog on each call.
 */
package com.dradera.zhoujianlong.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.CoursePlayerActivity;
import com.dradera.zhoujianlong.adapter.LiveCourseListAdapter;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

public class CourseListLiveFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout; // 刷新loading
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView; // 课程列表
    private LiveCourseListAdapter adapter; // 适配器

    /**
     * Backing list for the adapter; it holds only the placeholders added in initRecyclerView.
     */
    private List<String> list = new ArrayList<>();
    private int offsetNum = 0; // 开始数
    private int countNum = 20; // 每页数量
    /**
     * Upper bound that the load-more handler compares offsetNum against.
     */
    private int total;
    private boolean refreshType; // 下啦刷新 上拉加载的标记 true刷新 false 加载

    public static CourseListLiveFragment newInstance() {
        return new CourseListLiveFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_list_live;
    }

    @Override
    protected void initView(View view) {

        // initRecyclerView uses recyclerView and refreshLayout, so the Butter Knife bindings must
        // already be in place when initView runs.
        initRecyclerView();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {

    }


    private void initRecyclerView() {

        // Ten empty strings serve as rows; the adapter styles rows by position and ignores item
        // text, so all ten render with their position-based labels.
        for (int i = 0; i < 10; i++) {
            list.add("");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LiveCourseListAdapter(activity, list);
        recyclerView.addItemDecoration(new CustomDecoration(
                activity, 1, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
        // Inflated without a parent; BaseQuickAdapter shows it only when the data list is empty,
        // which it is not after the placeholders above.
        View emptyView = getLayoutInflater().inflate(
                R.layout.layout_empty_comment, null);
        adapter.setEmptyView(emptyView);
        // Dispatches on the id of the tapped child view; position is not used, so every row opens
        // the same screen or dialog.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.itemView: // 进入课程

                        startActivity(new Intent(activity, CoursePlayerActivity.class));
                        break;

                    case R.id.tv_course_profile: // 查看课程简介

                        showCourseProfileDialog();
                        break;

                    case R.id.tv_course_homework: // 查看课后作业

                        showHomeworkDialog();
                        break;

                }

            }
        });

        //设置srl的下拉刷新事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {

                // The reset is posted to run 150 ms later on the layout's view handler, while
                // finishRefresh below runs at once, so the indicator closes before offsetNum
                // returns to 0.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = true;
                        offsetNum = 0;
                    }
                }, 150);

                // Called synchronously so the refresh animation ends without waiting for the
                // posted runnable.
                refreshLayout.finishRefresh();
            }
        });

        //设置上拉加载某一次
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {

                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshType = false;
                        // The message appears only when offsetNum is strictly greater than total:
                        // offsetNum 40 with total 35 shows it, while 35 with 35 does not.
                        if (offsetNum > total) {
                            TXToastUtil.getInstatnce().showMessage("暂无更多数据");
                            // Clears the layout's no-more-data state so later pull-ups still reach
                            // onLoadMore.
                            refreshLayout.resetNoMoreData();
                        }
                    }
                }, 150);

                // Like finishRefresh above, this closes the footer immediately, before the delayed
                // check runs.
                refreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * Builds a centred dialog from the course profile layout, shows it and returns it so the
     * caller can dismiss it; each call creates a separate dialog.
     */
    public Dialog showCourseProfileDialog() {

        final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        // Outside taps are ignored but the back key cancels, so the back key and the guanbi view
        // are the two ways to close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);  // 添加动画
        View view = View.inflate(activity, R.layout.dialog_course_profile_layout, null);
        window.setContentView(view);
        // FILL_PARENT spans the screen width while the height follows the inflated content;
        // setLayout is applied after setContentView so it sizes the window that now holds the
        // view.
        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // The R.id.guanbi view must exist in the inflated layout, or findViewById yields null and
        // this call throws.
        view.findViewById(R.id.guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Same construction as showCourseProfileDialog with the homework layout; styling changes need
     * to be made in both.
     */
    public Dialog showHomeworkDialog() {

        final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);  // 添加动画
        View view = View.inflate(activity, R.layout.dialog_course_homework_layout, null);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        view.findViewById(R.id.guanbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        return dialog;
    }

}
