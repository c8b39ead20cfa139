/*
 * Builds the square page: a horizontal strip of hot labels kept in step with a ViewPager that has
 * one child fragment per label. initData requests the hot labels, and on errorcode 200 the Handler
 * calls initTabLayout. initTabLayout puts a fixed 推荐 entry first, fills the strip, and creates one
 * page per entry in the same loop, so strip position i matches page i. mposition holds the
 * selected index and is updated from both sides: a strip tap moves the pager, and a page change
 * updates the strip.
 */
package com.dradera.zhoujianlong.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.SearchBookActivity;
import com.dradera.zhoujianlong.adapter.FragmentIndexAdapter;
import com.dradera.zhoujianlong.adapter.HomeHotLabelAdapter;
import com.dradera.zhoujianlong.bean.HotLabelData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends BaseFragment {
    RecyclerView recyclerView;
    ViewPager viewPager;
    private HomeHotLabelAdapter labelAdapter;
    /**
     * This index is shared by the strip adapter, the item click listener and the page listener. It
     * starts at 0, which is the 推荐 entry once the labels load.
     */
    private int mposition = 0;

    public static SquareFragment getInstance() {
        return new SquareFragment();
    }

    private List<HotLabelData.ResultsBean> labelList = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * No progress dialog is shown or dismissed for this request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);

            switch (msg.what) {
                case HttpManager.REQUEST_FMAPP_HOT_TAG2:
                    MyLogger.i("HttpManager", "REQUEST_FMAPP_HOT_TAG2--" + response);
                    HotLabelData hotLabelData = gson.fromJson(response, HotLabelData.class);
                    // On any code other than 200, initTabLayout is not called, so the strip and
                    // the pager stay empty.
                    if (hotLabelData.errorcode == 200) {
                        initTabLayout(hotLabelData.results);

                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_square;
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
    }

    @Override
    protected void updateView() {

    }

    @Override
    protected void initData() {
        requestHotTag2();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        // mposition is passed as the starting selected index, and setMposition updates it later.
        labelAdapter = new HomeHotLabelAdapter(activity, labelList, mposition);
        recyclerView.setAdapter(labelAdapter);

        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap sets the index, updates the strip and moves the pager. If the page
                // changes, onPageSelected then stores the same value again.
                mposition = position;
                labelAdapter.setMposition(mposition);
                viewPager.setCurrentItem(mposition);
            }
        });
    }

    private void initTabLayout(List<HotLabelData.ResultsBean> results) {
        // This locally built entry always sits at index 0. Its type is the marker the loop below
        // tests to choose the recommend page.
        HotLabelData.ResultsBean firstBean = new HotLabelData.ResultsBean();
        firstBean.title = "推荐";
        firstBean.type = "推荐";
        firstBean.type_id = "推荐";
        labelList.add(firstBean);
        labelList.addAll(results);

        labelAdapter.notifyDataSetChanged();

        MyLogger.i("labelList", JSON.toJSONString(labelList));

        for (int i = 0; i < labelList.size(); i++) {
            // Each entry picks its page type: the 推荐 marker gets the recommend fragment, type_id
            // "-1" gets the other-tags fragment, and anything else gets a channel fragment.
            // Example: results A (type_id -1) and B (type_id 12) give the pages recommend,
            // other-tags A and channel B.
            if (labelList.get(i).type.equals("推荐")) {
                mFragments.add(NewHomeRecommendFragment.getInstance());
            } else {
                if (labelList.get(i).type_id.equals("-1")) {
                    mFragments.add(HomeOtherTagsFragment.getInstance(labelList.get(i)));
                } else {
                    mFragments.add(HomeChannelFragment.getInstance(labelList.get(i)));
                }
            }
        }

        FragmentIndexAdapter mAdapter = new FragmentIndexAdapter(getChildFragmentManager(), mFragments);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(mposition);
        // The limit equals the label count, so once a page has been created it is kept on both
        // sides of the current one.
        viewPager.setOffscreenPageLimit(labelList.size());//设置缓存页面的数量
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe or programmatic page change moves the strip's selection to the same
                // index.
                mposition = position;
                labelAdapter.setMposition(mposition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void requestHotTag2() {
        HttpManager.executeHttpGetRequest(handler, "https://api.example/api/sxjl_hot_tag2", HttpManager.REQUEST_FMAPP_HOT_TAG2);
    }

    /**
     * The view binder wires this to search icon taps; it opens the search screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_search:
                startActivity(new Intent(activity, SearchBookActivity.class));
                break;
        }
    }
}
