/*
 * Shows one book's header and two download tabs. initView reads book_id from the launching intent,
 * passes it to both tab fragments and attaches them to the pager and tab strip. initData then
 * sends the book-info request, whose reply reaches the handler on the main thread and fills the
 * cover, name, author and anchor views through setDetailData. requestBookinfo reads book_id, so it
 * depends on initView having run first.
 */
package com.dradera.zhoujianlong.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.BookInfoData;
import com.dradera.zhoujianlong.fragment.DownIngFragment;
import com.dradera.zhoujianlong.fragment.DownOverFragment;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownBookActivity extends BaseActivity {


    TextView titleBar;
    ImageView ivAlbumCover;
    TextView tvBookName;
    TextView tvBookAuthor;
    TextView tvBookAnchor;

    SlidingTabLayout tabLayout;
    ViewPager viewPager;


    /**
     * Page order matters: index i is titled mTitles[i], so the first title labels loadedFragment
     * and the second labels loadingFragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "已下载", "下载中"
    };
    private MyPagerAdapter mAdapter;
    private int book_id;
    private DownOverFragment loadedFragment;
    private DownIngFragment loadingFragment;
    /**
     * Sent as-is when no user is logged in; requestBookinfo overwrites both from the cache only
     * after UIUtils.isLogin succeeds.
     */
    private String user_id = "0";
    private String apptoken = "";
    private BookInfoData.ResultsBean bookInfoBean;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_book_layout;
    }

    @Override
    protected void initView() {
        titleBar.setText("我的下载");
        // A missing extra yields -1, which is passed unchanged to both fragments and to the
        // request.
        book_id = getIntent().getIntExtra("book_id", -1);

        // Both fragments receive the same Bundle instance, which carries only book_id.
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", book_id);
        loadedFragment = new DownOverFragment();
        loadedFragment.setArguments(bundle);
        loadingFragment = new DownIngFragment();
        loadingFragment.setArguments(bundle);

        mFragments.add(loadedFragment);
        mFragments.add(loadingFragment);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager, mTitles);

    }

    @Override
    protected void initData() {
        requestBookinfo();
    }

    private void setDetailData() {
        // Requires bookInfoBean, which the handler sets just before calling this.
        Glide.with(this.getApplicationContext()).load(bookInfoBean.book_cover).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5)).into(ivAlbumCover);
        tvBookName.setText(bookInfoBean.book_name);
        tvBookAuthor.setText("作者：" + bookInfoBean.author);
        tvBookAnchor.setText("播音：" + bookInfoBean.anchor);
    }


    /**
     * 配置Fragment的PagerAdapter
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The count comes from mFragments, so it must stay at most the two entries of mTitles or
         * getPageTitle would index past the array.
         */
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


    private void requestBookinfo() {
        // The handler dismisses this dialog on every reply message, whatever its code.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        params.put("book_id", book_id);
        // Request code 9 comes back as msg.what and selects the case in the handler.
        HttpManager.executeHttpPostRequest(handler, "https://api.example/api/fmapp_bookinfo", params, 9);
    }

    /**
     * A Handler built without a Looper attaches to the creating thread; as a field initializer
     * that is the main thread, so setDetailData may touch views directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 9:
                    BookInfoData bookInfoData = gson.fromJson(response, BookInfoData.class);
                    // Any other errorcode leaves the header as laid out, with the progress dialog
                    // already gone.
                    if (bookInfoData.errorcode == 200) {
                        bookInfoBean = bookInfoData.results;
                        setDetailData();
                    }
                    break;
            }
        }

        ;
    };

    /**
     * Called by the ViewBinder's back-button listener; other ids do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }


}
