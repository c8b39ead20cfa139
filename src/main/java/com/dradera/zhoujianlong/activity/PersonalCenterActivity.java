/*
 * Shows the user's profile header above five fragment tabs held in a ViewPager with a sliding tab
 * strip. updateView either requests the profile with the cached user id and token or shows a
 * logged-out placeholder. It runs again whenever a LoginEvent arrives on EventBus, so a login or
 * logout elsewhere refreshes the header. The profile POST replies through a Handler that dismisses
 * the progress dialog and fills in the avatar, name and profile. Clicks route through
 * onViewClicked, which sends logged-out users to LoginActivity from the avatar and the exchange
 * mall.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.UserInfoData;
import com.dradera.zhoujianlong.event.LoginEvent;
import com.dradera.zhoujianlong.fragment.MyBuyFragment;
import com.dradera.zhoujianlong.fragment.MyCollectFragment;
import com.dradera.zhoujianlong.fragment.MyDownloadFragment;
import com.dradera.zhoujianlong.fragment.MyHistoryFragment;
import com.dradera.zhoujianlong.fragment.MySubscribeFragment;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterActivity extends BaseActivity {

    @BindView(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @BindView(R.id.iv_user_name)
    TextView ivUserName;
    @BindView(R.id.tv_user_profile)
    TextView tvUserProfile;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * mFragments and mTitles are matched by index, since the adapter returns mFragments.get(i)
     * alongside mTitles[i]. Both must keep the same order and length (five).
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private final String[] mTitles = {
            "订阅", "收藏", "下载", "已购买", "历史"
    };
    private MyPagerAdapter mAdapter;
    private String user_id = "0";
    private String apptoken = "";

    /**
     * Every posted object arrives here on the main thread, but only a LoginEvent triggers a
     * refresh. Both login and logout events do, because updateView re-checks the login state
     * itself.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object msg) {
        if (msg instanceof LoginEvent) {
            updateView();
        }
    }

    @Override
    protected void initView() {
        initTabLayout();
    }

    @Override
    protected void updateView() {
        // The cache reads sit behind isLogin, which relies on getDataBean being non-null whenever
        // isLogin is true.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            requestUserInfo();
        } else {
            // The logged-out branch resets all three header views, so after a logout event no data
            // from the previous user stays on screen.
            ivUserAvatar.setImageResource(R.drawable.icon_user_avatar);
            ivUserName.setText("未登录");
            tvUserProfile.setVisibility(View.GONE);
        }

    }

    /**
     * It is an inner class so it can read mFragments and mTitles. FragmentPagerAdapter keeps
     * created fragments in the FragmentManager, so getItem is called only the first time a
     * position is needed.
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

    @Override
    protected void initData() {

    }

    /**
     * Fragments are added before setAdapter because getCount reads the list size, and setViewPager
     * takes the titles array, which has the same five entries. The offscreen limit equals the tab
     * count (5), so once pages are created they stay alive and switching tabs does not recreate
     * them.
     */
    private void initTabLayout() {
        mFragments.add(new MySubscribeFragment());
        mFragments.add(new MyCollectFragment());
        mFragments.add(new MyDownloadFragment());
        mFragments.add(new MyBuyFragment());
        mFragments.add(new MyHistoryFragment());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        slidingTab.setViewPager(viewPager, mTitles);
        viewPager.setOffscreenPageLimit(mFragments.size());
    }

    /**
     * The Handler is built during construction on the activity's thread, so replies run there and
     * can touch the header views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case HttpManager.REQUEST_FMAPP_USER://用户信息
                    MyLogger.i("REQUEST_FMAPP_USER", "response--" + response);
                    UserInfoData userInfoData = gson.fromJson(response, UserInfoData.class);
                    // isDestroyed guards Glide.with(activity), which rejects a destroyed activity,
                    // and stops views being filled after the screen is gone. A non-200 errorcode
                    // leaves the header as it was.
                    if (userInfoData.errorcode == 200 && !isDestroyed()) {
                        Glide.with(activity).load(userInfoData.results.avatar).apply(GlideRequestOptions.getInstance().circleRequestOption())
                                .into(ivUserAvatar);
                        ivUserName.setText(userInfoData.results.nickname);
                        tvUserProfile.setText(userInfoData.results.profile);
                        // A null or empty profile hides the line, so no blank row is left under
                        // the name.
                        if (!TextUtils.isEmpty(userInfoData.results.profile)) {
                            tvUserProfile.setVisibility(View.VISIBLE);
                        } else {
                            tvUserProfile.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Sends user_id and apptoken as params, tagged with REQUEST_FMAPP_USER so the reply lands in
     * the matching handler case.
     */
    private void requestUserInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String,Object> params = new HashMap<>();
        params.put("user_id",user_id);
        params.put("apptoken",apptoken);
        HttpManager.executeHttpPostRequest(handler, "https://api.example/api/fmapp_user", params, HttpManager.REQUEST_FMAPP_USER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center_layout;
    }

    @OnClick({R.id.iv_user_avatar, R.id.iv_back,R.id.iv_exchange_mail,R.id.iv_user_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The avatar opens LoginActivity when logged out and SettingActivity when logged in.
            // The settings icon below opens NewSettingActivity whatever the login state.
            case R.id.iv_user_avatar:
                if (!UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    startActivity(new Intent(activity, SettingActivity.class));
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_exchange_mail:
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, ExchangeMallActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.iv_user_setting:
                startActivity(new Intent(activity, NewSettingActivity.class));
                break;
            default:
                break;
        }
    }


}
