/*
 * Home screen for one anchor: a rotating news ticker, an image banner, one featured latest work
 * with a playable audio preview, and a three-column grid of books. initData recreates the
 * MediaPlayer, reads the user id and token when logged in, and sends three requests. Each reply
 * arrives on the handler as a Message keyed by msg.what. The latest-work and book requests are
 * sent only from the anchor-info reply, after it has replaced anchor_id. Replies fill the shared
 * lists and fields that the banner delegate, the grid listener and onViewClicked read later, and a
 * LoginEvent reruns initData so later requests carry the new credentials.
 */
package com.dradera.zhoujianlong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.AnchorInfoActivity;
import com.dradera.zhoujianlong.activity.BookInfoActivity;
import com.dradera.zhoujianlong.activity.BreadRechargeActivity;
import com.dradera.zhoujianlong.activity.CollectionToBuyActivity;
import com.dradera.zhoujianlong.activity.LabelSearchBookActivity;
import com.dradera.zhoujianlong.activity.LoginActivity;
import com.dradera.zhoujianlong.activity.MoreAnchorNewsActivity;
import com.dradera.zhoujianlong.activity.MoreBookActivity;
import com.dradera.zhoujianlong.activity.NewsDetailActivity;
import com.dradera.zhoujianlong.activity.PersonalCenterActivity;
import com.dradera.zhoujianlong.activity.WebViewActivity;
import com.dradera.zhoujianlong.adapter.AnchorHomeBookAdapter;
import com.dradera.zhoujianlong.adapter.HomeAnchorBannerAdapter;
import com.dradera.zhoujianlong.bean.AnchorBookData;
import com.dradera.zhoujianlong.bean.AnchorInfoData;
import com.dradera.zhoujianlong.bean.AnchorNewBookData;
import com.dradera.zhoujianlong.bean.AnchorNewsData;
import com.dradera.zhoujianlong.bean.ZJLBannerData;
import com.dradera.zhoujianlong.event.LoginEvent;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.service.AudioPlayer;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;
import com.dradera.zhoujianlong.widget.textBanner.ITextBannerItemClickListener;
import com.dradera.zhoujianlong.widget.textBanner.TextBannerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    /**
     * Set by the generated view binder and nulled again by its unbind.
     */
    TextBannerView tvHomeNews;
    LinearLayout llHomeNews;
    BGABanner banner;
    ImageView ivBookCover;
    ImageView ivBookPlay;
    TextView tvBookName;
    TextView tvBookDescription;
    TextView tvSubscribeNum;
    RecyclerView rcAnchorBook;
    /**
     * Recreated on every initData call, prepared asynchronously in setAnchornewBook, and started
     * or paused from the play button.
     */
    private MediaPlayer mediaPlayer;
    private boolean isPrepared;//mediaPlayer已准备好, 可以start
    /**
     * Values sent when the user is not logged in; initData overwrites both from UseridTokenCache
     * once a login is present.
     */
    private String user_id = "0";
    private String apptoken = "";
    /**
     * Starting anchor for the news and info requests; a successful anchor-info reply replaces it,
     * and the latest-work and book requests then use the new value.
     */
    private String anchor_id = "399";
    /**
     * Stays null until an anchor-info reply with errorcode 200 arrives; the more-books click
     * returns early while it is null or empty.
     */
    private AnchorInfoData infoData;
    /**
     * Latest work from the most recent successful reply; the item-view click does nothing while
     * this is null.
     */
    private AnchorNewBookData.ResultsBean resultsBean;
    private HomeAnchorBannerAdapter anchorBannerAdapter;
    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    /**
     * Both lists are changed in place with clear and addAll, so the banner and the adapter that
     * hold these same list objects see the new contents.
     */
    private List<ZJLBannerData.ResultBean> bannerList = new ArrayList<>();
    private List<AnchorBookData.ResultsBean> anchorBookList = new ArrayList<>();
    private AnchorHomeBookAdapter anchorHomeBookAdapter;
    /**
     * Runs on the main thread; any non-null login event reloads everything, including a fresh
     * MediaPlayer and re-read credentials.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(LoginEvent event) {
        if (event != null){
            initData();
        }
    }

    @Override
    protected void initView(View view) {
        initAnchorBannerView();
        initAnchorBookRecyclerView();
    }

    @Override
    protected void initData() {
        // initData can run again after a login, so the previous player is released before it is
        // replaced and does not stay allocated.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // The play button works only once this flag is true, which happens in onPrepared after
        // prepareAsync finishes for the latest work's audio.
        isPrepared = false;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPrepared = true;
            }
        });
        //如果用户已经登陆 从本地获取user_id
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        // The news request uses anchor_id as it stands now, while the info reply may change
        // anchor_id before the latest-work and book requests are sent.
        requestAnchorNews();
        requestAnchorInfo();
        requestIndexBanner();
    }


    /**
     * 不可见时暂停播放
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MyLogger.i("HomeTAG","--Recommend--setUserVisibleHint----"+isVisibleToUser);
        if(!isVisibleToUser){
            if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                // The play button's selected state mirrors playback, so it is cleared whenever
                // playback is paused.
                ivBookPlay.setSelected(false);
            }
        }
    }

    /**
     * 暂停时停止播放
     */
    @Override
    public void onPause() {
        super.onPause();
        MyLogger.i("HomeTAG","--Recommend--onPause----");
        if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            ivBookPlay.setSelected(false);
        }
    }

    @Override
    protected void updateView() {
        //主页每个通知顺序播放
        tvHomeNews.startViewAnimator();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the news rotation that updateView starts.
        tvHomeNews.stopViewAnimator();
    }

    private void initAnchorBannerView() {
        anchorBannerAdapter = new HomeAnchorBannerAdapter();
        banner.setAdapter(anchorBannerAdapter);
        //点击事件banner
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                // position indexes bannerList, the same list passed to banner.setData, so the
                // clicked item and its data line up.
                String type = bannerList.get(position).type;
                //必须知道type的字段对应的item的点击事件
                //book：书籍，userlink：用户，link：外链，tag：标签，compilation：书籍合辑，player：主播
                int typeIndex = -1;
                // Two-step mapping: the type string picks an index, then the index picks the
                // target screen. A type not listed leaves typeIndex at -1, which matches no case,
                // so the click does nothing.
                switch (type) {
                    case "book":
                        typeIndex = 0;
                        break;
                    case "userlink":
                        typeIndex = 1;
                        break;
                    case "link":
                        typeIndex = 2;
                        break;
                    case "tag":
                        typeIndex = 3;
                        break;
                    case "compilation":
                        typeIndex = 4;
                        break;
                    case "player":
                        typeIndex = 5;
                        break;
                }
                switch (typeIndex) {
                    case 0:
                        //书籍
                        startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", bannerList.get(position).type_id));
                        break;
                    case 1:
                        //用户
                        if (UIUtils.isLogin(activity)) {
                            // The current user id is appended to the end of the banner link, e.g.
                            // a link ending in "?uid=" with user id "42" loads "...?uid=42".
                            String user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
                            startActivity(new Intent(activity, WebViewActivity.class).putExtra("title", bannerList.get(position).title).putExtra("loadUrl", bannerList.get(position).link + user_id));
                        } else {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                        break;
                    case 2:
                        //link：外链
                        startActivity(new Intent(activity, WebViewActivity.class).putExtra("title", bannerList.get(position).title).putExtra("loadUrl", bannerList.get(position).link));
                        break;
                    case 3:
                        //tag：标签
                        startActivity(new Intent(activity, LabelSearchBookActivity.class).putExtra("channelId", bannerList.get(position).type_id).putExtra("name", bannerList.get(position).title));
                        break;
                    case 4:
                        //compilation：书籍合辑
                        startActivity(new Intent(activity, CollectionToBuyActivity.class).putExtra("compilation_id", Integer.parseInt(bannerList.get(position).type_id)));
                        break;
                    case 5:
                        //player：主播
                        startActivity(new Intent(activity, AnchorInfoActivity.class).putExtra("anchor_id", bannerList.get(position).type_id).putExtra("isPlayerCome",false));
                        break;
                }
            }
        });

    }

    /**
     * 初始化主页书籍RecyclerView
     */
    private void initAnchorBookRecyclerView() {
        // Three columns, with nested scrolling turned off so the grid does not take part in nested
        // scrolling.
        rcAnchorBook.setLayoutManager(new GridLayoutManager(activity, 3));
        anchorHomeBookAdapter = new AnchorHomeBookAdapter(activity, anchorBookList);
        rcAnchorBook.setNestedScrollingEnabled(false);
        rcAnchorBook.setAdapter(anchorHomeBookAdapter);
        anchorHomeBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes anchorBookList, the list the adapter was built on.
                startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", anchorBookList.get(position).book_id));
            }
        });
    }

    /**
     * 请求电台Banner数据
     */
    private void requestIndexBanner() {
        // Every request shows the shared progress dialog, and the handler dismisses it on any
        // reply, so the first reply to arrive closes it even while others are still pending.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        HttpManager.executeHttpGetRequest(handler, "https://wx.example/api/zjl_anchor_index_banner", HttpManager.REQUEST_FMAPP_INDEX_BANNER_ZJL);
    }

    /**
     * 请求主页主播信息
     */
    private void requestAnchorInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("anchor_id", anchor_id);
        // The reply comes back as REQUEST_FMAPP_ANCHOR; only a success there sends the latest-work
        // and book requests.
        HttpManager.executeHttpPostRequest(handler, "https://wx.example/api/fmapp_anchor", map, HttpManager.REQUEST_FMAPP_ANCHOR);
    }

    /**
     * 主页请求主播新闻
     */
    private void requestAnchorNews() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // anchor_id goes into the request path, so the news belongs to whichever anchor id is
        // current when this runs.
        HttpManager.executeHttpGetRequest(handler, "https://wx.example/api/fmapp_news/" + anchor_id + "/0/99999", HttpManager.REQUEST_FMAPP_ANCHOR_NEWS);
    }

    /**
     * 请求主播最新作品
     */
    private void requestAnchornew() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("anchor_id", anchor_id);
        HttpManager.executeHttpPostRequest(handler, "https://wx.example/api/fmapp_anchor_new", map, HttpManager.REQUEST_FMAPP_ANCHOR_NEW);
    }

    /**
     * 请求主播书籍
     */
    private void requestAnchorBook() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("anchor_id", anchor_id);
        HttpManager.executeHttpPostRequest(handler, "https://wx.example/api/fmapp_anchorbook6", map, HttpManager.REQUEST_FMAPP_ANCHOR_BOOK);
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the fragment. For each HTTP reply, msg.obj holds the raw JSON text and msg.what holds the
     * request code that was passed to HttpManager.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed on every reply, whatever its type or result.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String msgContent = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + msgContent);
            switch (msg.what) {
                case HttpManager.REQUEST_FMAPP_INDEX_BANNER_ZJL:
                    MyLogger.i("REQUEST_FMAPP_INDEX_BANNER_ZJL", "REQUEST_FMAPP_INDEX_BANNER--" + msgContent);
                    ZJLBannerData data = gson.fromJson(msgContent, ZJLBannerData.class);
                    // The banner reply is checked through code, not errorcode; any code other than
                    // 200 leaves the previous banner in place.
                    if (data.code == 200) {
                        bannerList.clear();
                        bannerList.addAll(data.result);
                        banner.setData(R.layout.item_banner, bannerList, null);
                    }
                    break;
                case HttpManager.REQUEST_FMAPP_ANCHOR_NEWS:
                    AnchorNewsData newsDate = gson.fromJson(msgContent, AnchorNewsData.class);
                    if (newsDate.errorcode == 200) {
                        tvHomeNews.setDatas(newsDate.results);
                        // The click listener is attached again on each successful news reply, and
                        // it opens the detail screen with the clicked item's title and id.
                        tvHomeNews.setItemOnClickListener(new ITextBannerItemClickListener() {
                            @Override
                            public void onItemClick(AnchorNewsData.ResultsBean itemData, int index) {
                                //点击新闻
                                startActivity(new Intent(activity, NewsDetailActivity.class).putExtra("newsTitle", itemData.title).putExtra("newsId", itemData.news_id));
                            }
                        });
                    }
                    break;
                case HttpManager.REQUEST_FMAPP_ANCHOR:
                    AnchorInfoData anchorInfoData = gson.fromJson(msgContent, AnchorInfoData.class);
                    if (anchorInfoData != null && anchorInfoData.errorcode == 200) {
                        infoData = anchorInfoData;
                        // The returned anchor id replaces the field before the two dependent
                        // requests read it.
                        anchor_id = infoData.results.anchor_id;
                        requestAnchornew();
                        requestAnchorBook();
                    }
                    break;
                case HttpManager.REQUEST_FMAPP_ANCHOR_BOOK:
                    MyLogger.i("REQUEST_FMAPP_ANCHOR_BOOK", "response--" + msgContent);
                    AnchorBookData bookData = gson.fromJson(msgContent, AnchorBookData.class);
                    // The list is cleared before errorcode is checked, so a failed reply empties
                    // the grid; the adapter is notified in both cases.
                    anchorBookList.clear();
                    if (bookData.errorcode == 200) {
                        anchorBookList.addAll(bookData.results);
                        MyLogger.i("REQUEST_FMAPP_ANCHOR_BOOK","anchorBookList--"+anchorBookList.size());
                    }
                    anchorHomeBookAdapter.notifyDataSetChanged();
                    break;
                case HttpManager.REQUEST_FMAPP_ANCHOR_NEW:
                    MyLogger.i("REQUEST_FMAPP_INDEX_NEW", "response--" + msgContent);
                    AnchorNewBookData newBookData = gson.fromJson(msgContent, AnchorNewBookData.class);
                    if (newBookData.errorcode == 200) {
                        // The result is stored before setAnchornewBook reads it, and the item-view
                        // click reads it later.
                        resultsBean = newBookData.results;
                        setAnchornewBook();
                    }
                    break;
            }
        }
    };
   //最新作品
    private void setAnchornewBook() {

        Glide.with(activity).load(resultsBean.book_img).apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5)).into(ivBookCover);

        tvBookName.setText(resultsBean.book_name);

        tvBookDescription.setText(resultsBean.book_outline);

        // e.g. fav_num 120 shows as "120 订阅".
        tvSubscribeNum.setText(resultsBean.fav_num + " 订阅");
        try {
            // The flag is cleared before the new source is loaded, so the play button stays
            // inactive until this audio is prepared. reset returns the player to idle so a new
            // data source can be set even if earlier audio was loaded.
            isPrepared = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(resultsBean.audio);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After the reset above the player is not playing, so this sets the button to unselected.
        if (!mediaPlayer.isPlaying()) {
            ivBookPlay.setSelected(false);
        } else {
            ivBookPlay.setSelected(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home_news:
                startActivity(new Intent(activity, MoreAnchorNewsActivity.class));
                break;
            case R.id.iv_book_play:
                // Clicks are ignored until onPrepared has fired. A playing AudioPlayer is paused
                // first, so starting this preview does not overlap it.
                if (mediaPlayer != null && isPrepared) {
                    if (AudioPlayer.get().isPlaying()) {
                        AudioPlayer.get().playPause();
                    }
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        ivBookPlay.setSelected(true);
                    } else {
                        mediaPlayer.pause();
                        ivBookPlay.setSelected(false);
                    }
                }
                break;
            case R.id.iv_home_recharge:
                // Recharge needs a login, so a user who is not logged in is sent to the login
                // screen.
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, BreadRechargeActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.iv_home_people:
                startActivity(new Intent(activity, PersonalCenterActivity.class));
                break;
            case R.id.ll_item_view:
                //最新作品尚未加载
                if (resultsBean == null) {
                    return;
                }
                startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", resultsBean.book_id));
                break;
            case R.id.iv_more_book:
                // Nothing opens until an anchor-info reply has filled infoData, and the whole
                // object is then passed as an extra.
                if (UIUtils.isNullOrEmpty(infoData)) {
                    return;
                }
                startActivity(new Intent(activity, MoreBookActivity.class).putExtra("AnchorInfoData", infoData));
                break;
        }
    }
}
