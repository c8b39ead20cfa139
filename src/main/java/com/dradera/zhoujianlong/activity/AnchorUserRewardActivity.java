/*
 * Hosts two fragment pages, rewards received and rewards sent, in a ViewPager under a sliding tab
 * strip. initView builds both fragments into mFragments, wraps them in MyPagerAdapter and hands
 * the pager plus mTitles to the tab layout. The adapter reads both lists by page index.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.fragment.AnchorReceivedRewardFragment;
import com.dradera.zhoujianlong.fragment.AnchorSendoutRewardFragment;

import java.util.ArrayList;

/**
 * Description :我收到的、我赠送的打赏
 */
public class AnchorUserRewardActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Indexed by the same position as mFragments, so the titles must stay in fragment order; more
     * fragments than titles would make getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    private final String[] mTitles = {"我收到的", "我送出的"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_user_reward_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setText("我的打赏");
        mFragments.add(AnchorReceivedRewardFragment.newInstance());
        mFragments.add(AnchorSendoutRewardFragment.newInstance());

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The pager gets its adapter before the tab strip is attached, so the strip has pages to
        // build tabs from.
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager, mTitles);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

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
            // Returns the instances created in initView rather than a new one per call.
            return mFragments.get(position);
        }
    }
}
