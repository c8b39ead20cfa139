/*
 * Shows an anchor's home page: profile header, an intro video, a short list of the anchor's news
 * and a list of member books. initData fires three network requests through HttpManager, and all
 * of them answer on one Handler that switches on msg.what, fills infoData or one of the two
 * adapter-backed lists, and refreshes the views. initView must run before those replies arrive,
 * because the handler writes into the adapters and views it sets up. Clicks bound by the view
 * binder reach onViewClicked, which opens detail screens and passes the last anchor response to
 * four of them. A LoginEvent reruns the requests.
 */
package com.dradera.zhoujianlong.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.AboutAnchorActivity;
import com.dradera.zhoujianlong.activity.AnchorMemberActivity;
import com.dradera.zhoujianlong.activity.BookInfoActivity;
import com.dradera.zhoujianlong.activity.MemberBookActivity;
import com.dradera.zhoujianlong.activity.MoreAnchorNewsActivity;
import com.dradera.zhoujianlong.activity.MoreAnchorTriviaActivity;
import com.dradera.zhoujianlong.activity.NewsDetailActivity;
import com.dradera.zhoujianlong.adapter.AnchorMemberBookAdapter;
import com.dradera.zhoujianlong.adapter.AnchorNewsAdapter;
import com.dradera.zhoujianlong.bean.AnchorInfoData;
import com.dradera.zhoujianlong.bean.AnchorNewsData;
import com.dradera.zhoujianlong.bean.MemberBookData;
import com.dradera.zhoujianlong.event.LoginEvent;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.CustomDecoration;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnchorHostFragment extends BaseFragment {
    /**
     * Filled and cleared by AnchorHostFragment$$ViewBinder from the same package, so they are null
     * before binding and after unbind.
     */
    ImageView ivAnchorAvatar;
    TextView tvAnchorName;
    TextView tvUserProfile;
    TextView tvAboutAnchor;
    RecyclerView rcAnchorNews;
    TextView moreAnchorTrivia;
    NiceVideoPlayer videoPlayer;
    TextView tvVideoName;
    TextView moreMemberBook;
    RecyclerView rcMemberBook;

    /**
     * Holds the last anchor response whatever its errorcode; onViewClicked reads it to gate and
     * fill the detail screens.
     */
    private AnchorInfoData infoData;
    private AnchorNewsAdapter anchorNewsAdapter;
    private AnchorMemberBookAdapter anchorMemberBookAdapter;

    /**
     * Sent with the anchor request and replaced from the cached login data only when the user is
     * logged in; otherwise they keep their last values, starting from these initial ones.
     */
    private String user_id = "0";
    private String apptoken = "";
    private String anchor_id = "399";
    /**
     * The handler clears and refills these same list instances rather than replacing them, because
     * the adapters were built with them.
     */
    private List<AnchorNewsData.ResultsBean> anchorNewList = new ArrayList<>();
    private List<MemberBookData.BooksBean> anchorMemberBookList = new ArrayList<>();
    /**
     * Used as the last two path segments of the member book URL; nothing changes them, so each
     * request sends 0 and 6.
     */
    private int offset = 0;
    private int size = 6;

    public static AnchorHostFragment getInstance() {
        return new AnchorHostFragment();
    }

    /**
     * Runs on the main thread, so initData can touch views; any non-null LoginEvent reloads all
     * three sections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(LoginEvent bean) {
        if (bean != null) {
            initData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_host_layout;
    }

    @Override
    protected void initView(View view) {
        initAnchorNewRecyclerView();
        initAnchorMemberBookRecyclerView();
    }

    @Override
    protected void initData() {
        initRequest();
    }

    private void initAnchorNewRecyclerView() {
        rcAnchorNews.setLayoutManager(new LinearLayoutManager(activity));
        anchorNewsAdapter = new AnchorNewsAdapter(activity, anchorNewList);
        rcAnchorNews.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15));
        rcAnchorNews.setNestedScrollingEnabled(false);
        rcAnchorNews.setAdapter(anchorNewsAdapter);
        anchorNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes anchorNewList directly, which lines up with the adapter's rows
                // because the adapter was built on this list.
                startActivity(new Intent(activity, NewsDetailActivity.class)
                        .putExtra("newsTitle",anchorNewList.get(position).title)
                        .putExtra("newsId",anchorNewList.get(position).news_id));
            }
        });
    }

    private void initAnchorMemberBookRecyclerView() {
        rcMemberBook.setLayoutManager(new LinearLayoutManager(activity));
        anchorMemberBookAdapter = new AnchorMemberBookAdapter(activity, anchorMemberBookList);
        rcMemberBook.addItemDecoration(new CustomDecoration(activity, 1, R.drawable.divider_mileage, 15));
        rcMemberBook.setNestedScrollingEnabled(false);
        rcMemberBook.setAdapter(anchorMemberBookAdapter);
        anchorMemberBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(activity, BookInfoActivity.class)
                        .putExtra("book_id", anchorMemberBookList.get(position).book_id));
            }
        });
    }

    private void initRequest() {
        // Only requestAnchorInfo sends these credentials; the two GET requests depend on anchor_id
        // alone.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        // Three show calls are made here, and each reply makes one dismiss call; how overlapping
        // calls combine is up to DialogProgressHelper.
        requestAnchorInfo();
        requestAnchorNews();
        requestApprenticebook();
    }

    private void requestAnchorInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("user_id", user_id);
        mapParams.put("apptoken", apptoken);
        mapParams.put("anchor_id", anchor_id);
        HttpManager.executeHttpPostRequest(handler, "https://app.example/api/fmapp_anchor", mapParams, HttpManager.REQUEST_FMAPP_ANCHOR);
    }

    private void requestAnchorNews() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Uses the same path shape as requestApprenticebook, but with a fixed 0 and 2 where that
        // method puts offset and size.
        HttpManager.executeHttpGetRequest(handler, "https://app.example/api/fmapp_news/" + anchor_id + "/" + 0 + "/" + 2, HttpManager.REQUEST_FMAPP_ANCHOR_NEWS);
    }

    private void requestApprenticebook() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        HttpManager.executeHttpGetRequest(handler, "https://app.example/api/fmapp_apprenticebook/" + anchor_id + "/" + offset + "/" + size, HttpManager.REQUEST_FMAPP_APPRENTICE_BOOK);
    }

    /**
     * Created with the no-argument constructor, so it delivers on the looper of the thread that
     * builds the fragment; all three replies land here, each read as a JSON string from msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case HttpManager.REQUEST_FMAPP_ANCHOR://主播个人主页
                    // infoData is assigned before the errorcode check, so onViewClicked sees this
                    // reply whatever its errorcode, while the views update only on 200.
                    infoData = gson.fromJson(response, AnchorInfoData.class);
                    if (infoData != null && infoData.errorcode == 200) {
                        Glide.with(activity.getApplicationContext()).load(infoData.results.anchor_img).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAnchorAvatar);
                        tvAnchorName.setText(infoData.results.anchor_name);
                        tvUserProfile.setText(infoData.results.anchor_description);
                        tvVideoName.setText(infoData.results.anchor_sidelights_title);

                        videoPlayer.setPlayerType(222); // IjkPlayer or MediaPlayer
                        String videoUrl = infoData.results.anchor_sidelights;
                        // The player gets the sidelight video URL and a new controller each time
                        // this reply arrives; the controller's title repeats the video name shown
                        // in tvVideoName.
                        videoPlayer.setUp(videoUrl, null);
                        TxVideoPlayerController controller = new TxVideoPlayerController(activity);
                        controller.setTitle(infoData.results.anchor_sidelights_title);
                        controller.setFullScreen(false);
                        Glide.with(activity).load(infoData.results.anchor_sidelights_img).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(controller.imageView());
                        videoPlayer.setController(controller);
                    }
                    break;
                case HttpManager.REQUEST_FMAPP_ANCHOR_NEWS://主播动态
                    AnchorNewsData newsData = gson.fromJson(response, AnchorNewsData.class);
                    // The list is cleared before the errorcode check, so a non-200 reply leaves
                    // the news section empty rather than showing stale items.
                    anchorNewList.clear();
                    if (newsData.errorcode == 200) {
                        anchorNewList.addAll(newsData.results);
                    }
                    anchorNewsAdapter.notifyDataSetChanged();
                    break;
                case HttpManager.REQUEST_FMAPP_APPRENTICE_BOOK://会员书籍
                    MemberBookData data = gson.fromJson(response, MemberBookData.class);
                    anchorMemberBookList.clear();
                    // This branch checks the books field itself, not errorcode: when
                    // UIUtils.isNullOrEmpty reports books as empty, the section is left empty.
                    if (!UIUtils.isNullOrEmpty(data.books)) {
                        anchorMemberBookList.addAll(data.books);
                    }
                    anchorMemberBookAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_about_anchor://关于主播
                // The first three targets need a parsed anchor with results, so they do nothing
                // until such a reply has arrived.
                if (infoData == null || infoData.results == null) {
                    return;
                }
                startActivity(new Intent(activity, AboutAnchorActivity.class)
                        .putExtra("AnchorInfoData",infoData));
                break;
            case R.id.more_anchor_trivia:
                if (infoData == null || infoData.results == null) {
                    return;
                }
                startActivity(new Intent(activity, MoreAnchorTriviaActivity.class)
                        .putExtra("AnchorInfoData",infoData));
                break;
            case R.id.more_member_book:
                if (infoData == null || infoData.results == null) {
                    return;
                }
                startActivity(new Intent(activity, MemberBookActivity.class)
                        .putExtra("AnchorInfoData",infoData));
                break;
            case R.id.ll_member:
                startActivity(new Intent(activity, AnchorMemberActivity.class)
                        .putExtra("AnchorInfoData",infoData));
                break;
            case R.id.more_anchor_news:
                // Starts without extras, unlike the other four destinations.
                startActivity(new Intent(activity,MoreAnchorNewsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the player NiceVideoPlayerManager is tracking, so the intro video stops with
        // the fragment; a later anchor reply sets the player up again.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
