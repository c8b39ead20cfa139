/*
 * Home screen with one pager page per hot tag, headed by a fixed recommended page, and a sliding
 * tab strip above it. initData sends the hot-tag GET request, and the handler turns a reply with
 * errorcode 200 into initViewPager. initViewPager builds the titles, the child fragments and
 * listData in matching order. That shared order lets the all-tags screen return a label name that
 * onActivityResult maps back to a page index. Clicks open search, recharge or login, or the
 * all-tags screen.
 */
package com.dradera.zhoujianlong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.AllLabelsActivity;
import com.dradera.zhoujianlong.activity.BreadRechargeActivity;
import com.dradera.zhoujianlong.activity.LoginActivity;
import com.dradera.zhoujianlong.activity.SearchBookActivity;
import com.dradera.zhoujianlong.bean.HotTagData;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment {
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private MyPagerAdapter mAdapter;
    private String[] mTitles;
    /**
     * mFragments, mTitles and listData are filled in the same order, so index i refers to the same
     * tag in all three.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<HotTagData.ResultBean> listData = new ArrayList<>();


    @Override
    protected void initData() {
        requestHotTag();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initView(View view) {

    }


    private void requestHotTag() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        HttpManager.executeHttpGetRequest(handler, "https://wx.app.example/api/fmapp_first_tag", HttpManager.REQUEST_FMAPP_HOT_TAG);
    }

    /**
     * Serves the prebuilt mFragments and mTitles; getItem returns the existing instances rather
     * than creating new ones.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog from requestHotTag is closed on any reply, whatever its content.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case HttpManager.REQUEST_FMAPP_HOT_TAG: {//热门标签请求结果
                    MyLogger.i("HttpManager", "REQUEST_FMAPP_HOT_TAG--" + response);
                    HotTagData data = gson.fromJson(response, HotTagData.class);
                    // Only errorcode 200 builds the pager; other replies leave it without pages.
                    if (data.getErrorcode() == 200) {
                        initViewPager(data.getResult());
                    }
                    break;
                }
            }
        }
    };

    private void initViewPager(List<HotTagData.ResultBean> result) {
        // The leading recommended entry uses the same text for name and id. Its page is
        // RecommendTagFragment rather than a TagBookFragment.
        HotTagData.ResultBean bean = new HotTagData.ResultBean();
        bean.setName("推荐");
        bean.setId("推荐");
        listData.add(bean);
        listData.addAll(result);
        // One slot more than the server tags, for the recommended page. Example: 3 tags give 4
        // titles, with the tags at indexes 1 to 3.
        mTitles = new String[result.size() + 1];
        mTitles[0] = "推荐";
        mFragments.add(RecommendTagFragment.getInstance());
        for (int i = 0; i < result.size(); i++) {
            mTitles[i + 1] = result.get(i).getName();
            TagBookFragment fragment = TagBookFragment.getInstance(result.get(i));
            mFragments.add(fragment);
        }
        // The child fragment manager is used because the pages live inside this fragment.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(mAdapter);
        // Passing mTitles explicitly makes the strip show these labels.
        slidingTab.setViewPager(viewpager, mTitles);

    }

    /**
     * Request code for the all-tags screen, matched in onActivityResult.
     */
    public static int REQUEST_CODE = 1;

    @OnClick({R.id.ll_search_view, R.id.iv_recharge, R.id.iv_all_tags})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_view:
                startActivity(new Intent(activity, SearchBookActivity.class));
                break;
            case R.id.iv_recharge:
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, BreadRechargeActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }

                break;
            case R.id.iv_all_tags:
                // listData is an ArrayList, so the cast to Serializable holds; the all-tags screen
                // also receives the leading recommended entry.
                startActivityForResult(new Intent(activity, AllLabelsActivity.class).putExtra("listData", (Serializable) listData), REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to the all-tags request that carries AllLabelsActivity's own result code is
        // handled.
        if (requestCode == REQUEST_CODE && resultCode == AllLabelsActivity.RESULT_CODE) {
            String label = data.getStringExtra("label");
            MyLogger.i("label", label);
            if (!TextUtils.isEmpty(label)) {
                // listData is in page order, so the matching index is the page to show. Example: a
                // label equal to the second server tag's name sits at index 2 and selects page 2.
                // The loop does not stop, so if names repeat, the last match wins.
                for (int i = 0; i < listData.size(); i++) {
                    if (TextUtils.equals(label, listData.get(i).getName())) {
                        viewpager.setCurrentItem(i);
                    }
                }

            }
        }
    }
}
