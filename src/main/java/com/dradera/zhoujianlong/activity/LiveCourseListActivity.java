/*
 * Shows a course screen split into two tabs, each a fragment in a view pager. initView colours the
 * status bar and top bar, sets a fixed title and adds one fragment per tab. It then attaches an
 * adapter over that list and hands the pager to the tab layout with the titles. The back button
 * finishes the activity.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.fragment.CourseListLiveFragment;
import com.dradera.zhoujianlong.fragment.CourseListVideoFragment;
import com.dradera.zhoujianlong.utils.UIUtils;

import java.util.ArrayList;

public class LiveCourseListActivity extends BaseActivity {

    @BindView(R.id.topBar)
    RelativeLayout topBar;
    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles are indexed like mFragments: entry 0 labels the CourseListLiveFragment page and entry
     * 1 labels the CourseListVideoFragment page.
     */
    private final String[] mTitles = {"直播","视频"};

    @Override
    protected int getLayoutId() {
        // Uses the same layout resource as HistoryLearnActivity, which binds the same view IDs.
        return R.layout.activity_live_course_list;
    }

    @Override
    protected void initView() {
        UIUtils.setStatusBarBgColor(this, getResources().getColor(R.color.cF6F6F6));
        topBar.setBackgroundColor(getResources().getColor(R.color.cF6F6F6));
        titleBarText.setText("晓雨教你读古诗");

        mFragments.add(CourseListLiveFragment.newInstance());
        mFragments.add(CourseListVideoFragment.newInstance());

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Titles are attached after the adapter is set, pairing each title with the page at the
        // same index.
        tabLayout.setViewPager(viewPager,mTitles);

    }

    @Override
    protected void initData() {

    }

    /**
     * getCount and getItem read mFragments, so the pager shows the two pages built once in
     * initView. getPageTitle indexes mTitles with the same position.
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

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
