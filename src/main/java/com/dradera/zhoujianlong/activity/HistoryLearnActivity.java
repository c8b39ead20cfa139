/*
 * Shows a history-learning screen with two tabs, each backed by a fragment in a view pager.
 * initView works on the views bound through the @BindView fields. It colours the status bar and
 * top bar, sets the title, builds the two fragments, and hands the pager to the tab layout along
 * with the matching titles. The back button, wired by @OnClick, finishes the activity.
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
import com.dradera.zhoujianlong.fragment.HistoryLearnLiveFragment;
import com.dradera.zhoujianlong.fragment.HistoryLearnVideoFragment;
import com.dradera.zhoujianlong.utils.UIUtils;

import java.util.ArrayList;

public class HistoryLearnActivity extends BaseActivity {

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
     * Tab titles by position. Their order must match the order in which fragments are added to
     * mFragments, since getPageTitle and getItem use the same index.
     */
    private final String[] mTitles = {"直播", "视频"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_course_list;
    }

    @Override
    protected void initView() {
        UIUtils.setStatusBarBgColor(this, getResources().getColor(R.color.cF6F6F6));
        topBar.setBackgroundColor(getResources().getColor(R.color.cF6F6F6));
        titleBarText.setText("历史学习");

        mFragments.add(HistoryLearnLiveFragment.newInstance());
        mFragments.add(HistoryLearnVideoFragment.newInstance());

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Titles are passed in the same order as mFragments, so tab 0 shows the first title and
        // the first fragment added, the live one.
        tabLayout.setViewPager(viewPager,mTitles);
    }

    @Override
    protected void initData() {

    }

    /**
     * Serves pages straight from mFragments, so the page count is the list size (2 here) and
     * position n gives the n-th fragment and the n-th title.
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
