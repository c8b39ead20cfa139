/*
 * Hosts three pages (live, anchor posts and groups) in a ViewPager with a sliding tab strip.
 * initView creates the page fragments in order, wraps them in MyPagerAdapter over the child
 * fragment manager, and attaches the tabs with mTitles. An AnchorFoundEvent whose isSwitch is true
 * jumps to the posts page.
 */
package com.dradera.zhoujianlong.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.event.AnchorFoundEvent;
import com.dradera.zhoujianlong.utils.MyLogger;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The order must match the fragments added in initView, since getPageTitle indexes this array
     * by the same position as mFragments.
     */
    private final String[] mTitles = { "直播", "主播动态", "群组"};


    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(AnchorFoundEvent event) {
        MyLogger.i("AnchorFoundEvent","AnchorFoundEvent---"+JSON.toJSONString(event));
        if (event != null) {
            if (event.isSwitch()) {
                // Index 1 is DiscoverAnchorDynamicFragment, the second fragment added in initView.
                viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    protected void initView(View view) {
        mFragments.add(DiscoverLiveFragment.newInstance());
        mFragments.add(DiscoverAnchorDynamicFragment.newInstance());
        mFragments.add(DiscoverGroupFragment.newInstance());
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager, mTitles);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    /**
     * Serves the instances already held in mFragments rather than creating pages in getItem, so
     * getCount follows how many fragments initView added.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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
}
