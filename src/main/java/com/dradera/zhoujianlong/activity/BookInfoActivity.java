/*
 * Shows one book's details and lets the user subscribe to it. initView reads book_id from the
 * launching Intent and sets up three pager tabs. initData picks up stored login credentials and
 * calls requestBookinfo, which posts to the server with result code 9. Responses come back through
 * handler, which closes the progress dialog, fills the header via setBookInfo for code 9, and
 * requests the book again after a successful subscribe (code 16). setBookInfo also posts the
 * result bean on the default EventBus, and a ChangeBookIdEvent with refresh set reloads the screen
 * for a different book.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.BookInfoData;
import com.dradera.zhoujianlong.bean.StatusData;
import com.dradera.zhoujianlong.event.ChangeBookIdEvent;
import com.dradera.zhoujianlong.fragment.BookInfoIntroduceFragment;
import com.dradera.zhoujianlong.fragment.BookInfoListFragment;
import com.dradera.zhoujianlong.fragment.BookInfoSimilarFragment;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookInfoActivity extends BaseActivity {

    // Views are bound by BookInfoActivity$$ViewBinder
    TextView titleBar;
    ImageView ivBookCover;
    TextView tvBookName;
    ImageView ivAuthorImg;
    TextView tvAuthorName;
    TextView tvShareNum;
    TextView tvSubscribe;
    SlidingTabLayout slidingTab;
    ViewPager viewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles pair by index with mFragments, so both must keep the same length: a fragment
     * without a title makes getPageTitle throw.
     */
    private final String[] mTitles = {"作品", "简介", "找相似"};
    private MyPagerAdapter mAdapter;
    /**
     * Set from the Intent extra "book_id" and replaced by ChangeBookIdEvent; every request sends
     * its current value.
     */
    private String book_id;
    /**
     * Guest defaults ("0" and an empty token) are sent as they are unless initData finds a
     * logged-in user. A subscribe reads the current login again, for a user who logged in after
     * initData.
     */
    private String user_id = "0";
    private String apptoken = "";
    /**
     * Last successfully loaded book, null until the first code-9 response with errorcode 200; the
     * author row needs it for anchor_id.
     */
    private BookInfoData.ResultsBean resultsBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(ChangeBookIdEvent event) {
        MyLogger.i("ChangeBookIdEvent", "event---" + JSON.toJSONString(event));
        // Events without the refresh flag are only logged; on refresh the pager returns to the
        // first tab before the new book is loaded.
        if (event != null && event.isRefresh()) {
            book_id = event.getBook_id();
            viewPager.setCurrentItem(0);
            requestBookinfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_info_layout;
    }

    @Override
    protected void initView() {
        book_id = getIntent().getStringExtra("book_id");
        initTabLayout();
    }

    @Override
    protected void initData() {
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }

        requestBookinfo();
    }

    private void initTabLayout() {
        mFragments.add(new BookInfoListFragment());
        mFragments.add(new BookInfoIntroduceFragment());
        mFragments.add(new BookInfoSimilarFragment());

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        slidingTab.setViewPager(viewPager, mTitles);
        // A limit equal to the page count (3 here) keeps every tab's fragment alive, so switching
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(mFragments.size());
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every message before its code is checked, closing the
            // dialog that each request shows.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                // Code 9 is the what value passed by requestBookinfo; a non-200 errorcode leaves
                // the views unchanged.
                case 9:
                    BookInfoData bookInfoData = gson.fromJson(response, BookInfoData.class);
                    if (bookInfoData.errorcode == 200)
                        setBookInfo(bookInfoData.results);
                    break;
                case 16:
                    StatusData statusData = gson.fromJson(response, StatusData.class);
                    MyLogger.i("REQUEST_FMAPP_BOOK_SUBSCRIBE", "response--" + response);
                    if (statusData.errorcode == 200) {
                        // After a successful subscribe the book is reloaded, so the button label
                        // and subscriber count come from the server rather than being changed
                        // locally.
                        requestBookinfo();
                    }
                    break;
            }
        }
    };

    private void requestBookinfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        params.put("book_id", book_id);
        // The trailing 9 comes back as msg.what in handler, which is how the response is routed to
        // the book-info branch.
        HttpManager.executeHttpPostRequest(handler, "https://api.audiobook.example/api/fmapp_bookinfo", params, 9);

    }

    private void requestBookSubscribe() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Only reached after UIUtils.isLogin passed in onViewClicked.
        user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> params = new HashMap();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        params.put("book_id", book_id);
        // Uses code 16 so that handler parses the reply as StatusData instead of as book data.
        HttpManager.executeHttpPostRequest(handler, "https://api.audiobook.example/api/fmapp_book_subscribe", params, 16);

    }

    private void setBookInfo(BookInfoData.ResultsBean resultsBean) {
        this.resultsBean = resultsBean;
        Glide.with(getApplicationContext()).load(resultsBean.book_cover).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5)).into(ivBookCover);
        tvBookName.setText(resultsBean.book_name);
        Glide.with(getApplicationContext()).load(resultsBean.anchor_info.author_img).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAuthorImg);
        tvAuthorName.setText(resultsBean.anchor_info.author_name);
        // For example, a share_num of 12 shows as "已订阅12人".
        tvShareNum.setText("已订阅" + resultsBean.share_num + "人");

        MyLogger.i("REQUEST_FMAPP_BOOK_SUBSCRIBE", "fav_info--" + resultsBean.fav_info);
        // A fav_info of 0 shows the "已订阅" label; any other value shows "+ 订阅".
        if (resultsBean.fav_info == 0) {
            tvSubscribe.setText("已订阅");
        } else {
            tvSubscribe.setText("+ 订阅");
        }

        // Posts the whole result bean on the default EventBus, so any subscriber for that type
        // receives the book each time one is loaded here.
        EventBus.getDefault().post(resultsBean);
    }


    // 数据适配器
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

            // Returns the instances built in initTabLayout rather than new fragments, so the same
            // three objects are reused for the adapter's lifetime.
            return mFragments.get(position);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_subscribe:
                // Logged-out users are sent to LoginActivity, and no subscribe request is made.
                if (UIUtils.isLogin(activity)) {
                    requestBookSubscribe();
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.ll_author_info:
                // The author screen opens only when isNullOrEmpty does not reject resultsBean,
                // which stays null until a book has loaded.
                if (!UIUtils.isNullOrEmpty(resultsBean)) {
                    startActivity(new Intent(activity, AnchorInfoActivity.class).putExtra(
                            "anchor_id", resultsBean.anchor_id));
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
