/*
 * Drives the audio player detail screen: it loads a book's info from the server, shows chapter,
 * cover and subscription state, and mirrors the shared AudioPlayer's progress onto a SeekBar.
 * Control enters through initView, which registers for QuitTimer and player events and draws the
 * current Music, and through initData, which reads login credentials and then requests book info.
 * Every HTTP reply comes back through handler, which parses JSON by msg.what and then updates
 * views or re-requests book info. Clicks from bound views funnel into onViewClicked, which opens
 * chapter, sleep-timer and share dialogs or steps the player. The fields article_id, chapterIndex,
 * playtime and duration, kept current by onChangeImpl and onProgressChanged, feed both the
 * play-log request and the sleep-timer arithmetic.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.PlayerChapterListAdapter;
import com.dradera.zhoujianlong.bean.AlbumShareInfoBean;
import com.dradera.zhoujianlong.bean.BookInfoData;
import com.dradera.zhoujianlong.bean.Music;
import com.dradera.zhoujianlong.bean.StatusData;
import com.dradera.zhoujianlong.bean.TimerCloseData;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.event.RefreshBookInfoEvent;
import com.dradera.zhoujianlong.fragment.BookCommentFragment;
import com.dradera.zhoujianlong.fragment.BookDetailFragment;
import com.dradera.zhoujianlong.httpRequest.HttpCallback;
import com.dradera.zhoujianlong.httpRequest.HttpClient;
import com.dradera.zhoujianlong.httpRequest.HttpManager;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.service.AudioPlayer;
import com.dradera.zhoujianlong.service.OnPlayerEventListener;
import com.dradera.zhoujianlong.service.QuitTimer;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.FileUtils;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.ScreenUtils;
import com.dradera.zhoujianlong.utils.ShareUtils;
import com.dradera.zhoujianlong.utils.SystemUtils;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.defaults.view.PickerView;

/**
 * Listens to three sources: QuitTimer ticks via onTimer, SeekBar drags via the
 * OnSeekBarChangeListener methods, and AudioPlayer events via onChange, onPlayerStart,
 * onPlayerPause, onPublish and onBufferingUpdate. The listeners are registered in initView and
 * removed in onDestroy.
 */
public class PlayerDetailActivity extends BaseActivity implements QuitTimer.OnTimerListener,
        SeekBar.OnSeekBarChangeListener, OnPlayerEventListener {

    /**
     * These package-visible view fields are assigned by PlayerDetailActivity$$ViewBinder and
     * nulled by its unbind; initView reads several of them, so binding has to happen first.
     */
    AppBarLayout appBarLayout;
    TextView tvSectionTitle;
    ImageView ivPlayerCollect;
    ImageView ivPlayerCover;
    SeekBar sbProgress;
    TextView tvCurrentTime;
    TextView tvTotalTime;
    ImageView ivPlayerPlay;
    TextView tvStopTime;
    ImageView ivBookImg;
    TextView tvBookName;
    TextView tvArticleCount;
    TextView tvShareNum;
    TextView tvSubscribe;
    TabLayout tabLayout;
    ViewPager viewPager;
    View view_line;
    LinearLayout ll_comment;
    EditText editText;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles in pager order. Index 1 is rewritten by setPageTitle with the comment count, so
     * this order must stay in step with mFragments.
     */
    private String[] mTitles = {"详情", "评论"};
    private BookDetailFragment detailFragment;
    private BookCommentFragment commentFragment;
    private MyPagerAdapter mAdapter;
    private String book_id;
    /**
     * Start as the logged-out defaults sent with book-info requests; initData and the subscribe
     * and favourite requests overwrite them from UseridTokenCache.
     */
    private String user_id = "0", apptoken = "";
    /**
     * Holds the chapters whose pay_status is not "unpay" and is rebuilt on every book-info reply.
     * The chapter dialog sorts it in place, so its order reflects the last sort chosen.
     */
    private List<BookInfoData.ResultsBean.BookArticlesBean> articlesList = new ArrayList<>();
    private PlayerChapterListAdapter chapterAdapter;
    private RecyclerView recyclerView;
    /**
     * false means ascending by the articles' natural ordering. Only the chapter dialog's sort
     * button toggles it, and the choice is remembered between openings of that dialog.
     */
    private boolean isSortBook = false;
    private BookInfoData.ResultsBean resultsBean;
    /**
     * article_id and chapterIndex track the playing Music and are set in onChangeImpl;
     * historyIndex is the section_index to resume from, or -1 when the intent carries none.
     */
    private int article_id, historyIndex;
    /**
     * Current position in whole seconds, derived from SeekBar progress and reset to 0 on each
     * track change; the timer code multiplies it by 1000 to compare it with duration.
     */
    private long playtime = 0;
    private int chapterIndex = 0;

    /**
     * 定时关闭界面
     */
    private Dialog timedCloseDialog, chapterDialog;
    private String timedCloseText;
    /**
     * 0 means stop when the current track ends; any other value is a countdown length in minutes.
     */
    private int timedCloseMinute;
    /**
     * Length of the current Music from getDuration, in milliseconds (setPlayAlbumList stores
     * durationtime * 1000L).
     */
    private long duration;
    /**
     * true while the user holds the seek thumb, so onPublish does not move the bar under their
     * finger.
     */
    private boolean isDraggingProgress;
    /**
     * Progress value at which the time label was last refreshed; onProgressChanged refreshes the
     * label only once progress has moved 1000 or more away from it.
     */
    private int mLastProgress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player_detail_new_layout;
    }

    @Override
    protected void initView() {
        // book_id is null if the intent lacks the extra; it is passed on unchanged to the comment
        // fragment and to every request map.
        book_id = getIntent().getStringExtra("book_id");
        historyIndex = getIntent().getIntExtra("historyIndex", -1);

        MyLogger.i("MyLogger", "--book_id= " + book_id + "--historyIndex= " + historyIndex);
        initTabLayout();
        QuitTimer.get().setOnTimerListener(this);
        // Draws whatever AudioPlayer already holds, so the screen is filled in before any player
        // event arrives; a null Music is ignored by onChangeImpl.
        onChangeImpl(AudioPlayer.get().getPlayMusic());
        AudioPlayer.get().addOnPlayEventListener(this);
        sbProgress.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initData() {
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }

        requestBookinfo();
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }


    private void initTabLayout() {
        detailFragment = new BookDetailFragment();
        commentFragment = BookCommentFragment.getInstance(book_id);
        mFragments.add(detailFragment);
        mFragments.add(commentFragment);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeping all pages (here 2) alive off-screen means the comment fragment is not destroyed
        // while the detail tab shows, so commentFragment stays usable for tv_send.
        viewPager.setOffscreenPageLimit(mFragments.size());

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MyLogger.i("onPageSelected", "position---" + position);
                // Position 1 is the comment tab; the comment input bar and its divider are shown
                // only there.
                if (position == 1) {
                    view_line.setVisibility(View.VISIBLE);
                    ll_comment.setVisibility(View.VISIBLE);
                } else {
                    view_line.setVisibility(View.GONE);
                    ll_comment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置标题栏可拖动
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        // Returning true allows dragging the app bar at any time, whatever the
                        // scroll state.
                        return true;
                    }
                });
            }
        });

    }

    private void requestBookinfo() {
        // handler dismisses this dialog on every message it receives, so the dialog closes once
        // the reply has been handled.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("book_id", book_id);
        HttpManager.executeHttpPostRequest(handler, "https://api.audiobook.example/api/fmapp_bookinfo", map, HttpManager.REQUEST_FMAPP_BOOKINFO);
    }

    private void requestBookSubscribe() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Callers check the login first; a login made after initData is taken up here, and the
        // book info reload that follows a success sends it as well.
        user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("book_id", book_id);
        HttpManager.executeHttpPostRequest(handler, "https://api.audiobook.example/api/fmapp_book_subscribe", map, HttpManager.REQUEST_FMAPP_BOOK_SUBSCRIBE);
    }

    private void requestBookFav() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        map.put("book_id", book_id);
        // Identifies the chapter being favourited; it stays 0 until onChangeImpl has seen a Music.
        map.put("article_id", article_id);
        HttpManager.executeHttpPostRequest(handler, "https://api.audiobook.example/api/fmapp_book_fav", map, HttpManager.REQUEST_FMAPP_BOOK_FAV);
    }

    private void requestShareinfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Uses 38 as its message code, which the case 38 branch in handler matches.
        InterfaceManager.executeHttpGetRequest(handler, "https://api.audiobook.example/api/album_shareinfo/" + book_id, 38);
    }

    /**
     * 请求保存播放记录
     */
    private void requestPlaylog() {
        // Skipped entirely for logged-out users. It sends the field values current at call time,
        // so onChangeImpl, the play button and onDestroy each record whatever chapter and position
        // the fields hold at that moment.
        if (UIUtils.isLogin(this)) {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
            map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
            map.put("book_id", book_id);
            map.put("article_id", article_id);
            map.put("article_index", chapterIndex);
            map.put("play_time", playtime);
            map.put("client", "sxjl");
            HttpManager.executeHttpPostRequest(handler, "https://api.audiobook.example/api/save_playlog", map, HttpManager.REQUEST_FMAPP_PLAYLOG);
        }
    }

    /**
     * Created on the activity's main thread, so view updates here need no posting. The progress
     * dialog is dismissed for every message, including play-log replies for which no dialog was
     * shown.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case HttpManager.REQUEST_FMAPP_BOOKINFO:
                    // An errorcode of 200 is treated as success for each reply type handled here;
                    // other codes are ignored without feedback.
                    BookInfoData infoData = gson.fromJson(response, BookInfoData.class);
                    if (infoData.errorcode == 200) {
                        // The results are posted on EventBus before this screen's own views are
                        // updated.
                        EventBus.getDefault().post(infoData.results);
                        setBookInfoView(infoData.results);
                    }
                    break;
                case HttpManager.REQUEST_FMAPP_BOOK_SUBSCRIBE:
                    StatusData bookSubscribeData = gson.fromJson(response, StatusData.class);
                    MyLogger.i("REQUEST_FMAPP_BOOK_SUBSCRIBE", "response--" + response);
                    if (bookSubscribeData.errorcode == 200) {
                        // On success, book info is reloaded so the subscription and collect state
                        // come from the server instead of being toggled locally.
                        requestBookinfo();
                    }
                    break;
                case HttpManager.REQUEST_FMAPP_BOOK_FAV:
                    StatusData bookFavData = gson.fromJson(response, StatusData.class);
                    if (bookFavData.errorcode == 200) {
                        requestBookinfo();
                    }
                    break;
                case 38:
                    AlbumShareInfoBean albumShareInfoBean = gson.fromJson(response, AlbumShareInfoBean.class);
                    MyLogger.i("albumShareInfoBean", JSON.toJSONString(albumShareInfoBean));
                    // The share dialog opens only when both the wrapper and its result are
                    // present; resultBean then stays set for setShareAuthorization.
                    if (albumShareInfoBean != null && albumShareInfoBean.getCode() == 200) {
                        resultBean = albumShareInfoBean.getResult();
                        if (resultBean != null) {
                            initShareDialog();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Rebuilds articlesList, fills the cover and book labels, and picks the collect icon for the
     * chapter matching article_id; fav_info == 0 selects both the subscribed label and the
     * collected icon. It can also restore play history.
     */
    private void setBookInfoView(BookInfoData.ResultsBean bean) {
        resultsBean = bean;
        articlesList.clear();
        for (int i = 0; i < resultsBean.book_articles.size(); i++) {
            // TextUtils.equals treats a null pay_status as not equal to "unpay", so such chapters
            // are kept.
            if (!TextUtils.equals(resultsBean.book_articles.get(i).pay_status, "unpay")) {
                articlesList.add(resultsBean.book_articles.get(i));
            }
        }

        Glide.with(getApplicationContext()).load(bean.book_cover)
                .apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5)).into(ivPlayerCover);
        Glide.with(getApplicationContext()).load(bean.book_cover)
                .apply(GlideRequestOptions.getInstance().roundCornerRequestOption(5)).into(ivBookImg);
        tvBookName.setText(bean.book_name);
        tvShareNum.setText(bean.share_num + "人订阅");
        tvArticleCount.setText(bean.article_count + "集");
        if (bean.fav_info == 0) {
            tvSubscribe.setText("已订阅");
        } else {
            tvSubscribe.setText("免费订阅");
        }

        // Scans every chapter; if none matches article_id, the collect icon keeps its previous
        // image.
        for (int i = 0; i < bean.book_articles.size(); i++) {
            if (article_id == bean.book_articles.get(i).id) {
                if (bean.book_articles.get(i).fav_info == 0) {
                    ivPlayerCollect.setImageResource(R.drawable.icon_player_book_collected);
                } else {
                    ivPlayerCollect.setImageResource(R.drawable.icon_player_book_uncollected);
                }
            }
        }

        // Restores history only when a history flag is pending, isToPlayerView is false and a
        // resume index was passed. Both flags are then reset, so later reloads here, for example
        // after subscribing, skip the restore unless other code sets them again.
        if (Constants.isHavePlayHistory && !Constants.isToPlayerView && historyIndex != -1) {
            setPlayAlbumList(bean);
        }
        Constants.isHavePlayHistory = false;
        Constants.isToPlayerView = true;
    }

    /**
     * Replaces AudioPlayer's queue with the book's playable chapters converted to Music, then
     * starts each entry whose chapter index equals historyIndex. A null bean or an empty chapter
     * list leaves the queue untouched.
     */
    private void setPlayAlbumList(BookInfoData.ResultsBean bean) {
        if (bean == null || UIUtils.isNullOrEmpty(bean.book_articles)) {
            return;
        }
        // Cleared in place, so anything holding AudioPlayer's list sees the new queue.
        AudioPlayer.get().getMusicList().clear();
        for (int index = 0; index < bean.book_articles.size(); index++) {
            if (!TextUtils.equals(bean.book_articles.get(index).pay_status, "unpay")) {
                Music item = new Music();
                item.setAlbumId(Long.valueOf(bean.book_id));
                item.setAlbumName(bean.book_name);
                item.setAlbumAnchor(bean.anchor);
                // A cover path is set only while external storage is mounted; when it is, the path
                // is set even if the file is still downloading.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 本地专辑封面路径
                    String albumFileName = FileUtils.getAlbumFileName(bean.book_name);
                    File albumFile = new File(FileUtils.getAlbumDir(), albumFileName);
                    if (!albumFile.exists() && !TextUtils.isEmpty(bean.book_cover)) {
                        downloadAlbum(bean.book_cover, albumFileName);
                    }
                    item.setAlbumCover(albumFile.getPath());
                }
                item.setType(1);
                item.setChapterId(bean.book_articles.get(index).id);
                item.setChapterName(bean.book_articles.get(index).section_title);
                item.setAudioPath(bean.book_articles.get(index).audio);
                // durationtime is in seconds: 300 becomes 300000 ms, the unit that onChangeImpl
                // later uses for the SeekBar max.
                item.setDuration(bean.book_articles.get(index).durationtime * 1000L);
                item.setChapterIndex(bean.book_articles.get(index).section_index);
                item.setFilesize(bean.book_articles.get(index).filesize);
                AudioPlayer.get().getMusicList().add(item);
            }
        }
        // Each matching entry is passed to addAndPlay; the loop does not stop at the first match.
        for (int i = 0; i < AudioPlayer.get().getMusicList().size(); i++) {
            if (AudioPlayer.get().getMusicList().get(i).getChapterIndex() == historyIndex) {
                MyLogger.i("isHavePlayHistory", "position*** " + i);
                AudioPlayer.get().addAndPlay(AudioPlayer.get().getMusicList().get(i));
            }
        }
    }

    private void downloadAlbum(String url, final String albumFileName) {
        // The callbacks are empty, so the download result is never checked and the Music keeps the
        // target path either way.
        HttpClient.downloadFile(url, FileUtils.getAlbumDir(), albumFileName, new HttpCallback<File>() {
            @Override
            public void onSuccess(File response) {
            }

            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * The single click entry point for every view bound by the ViewBinder, dispatched on the view
     * id; ids not listed are ignored.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_player_collect:
                // Collect, subscribe and send all require login; otherwise LoginActivity opens and
                // the action is dropped rather than retried after login.
                if (UIUtils.isLogin(activity)) {
                    requestBookFav();
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.iv_player_share:
                if (!TextUtils.isEmpty(book_id)) {
                    requestShareinfo();
                }
                break;
            case R.id.iv_player_zhangjie:
                // Not shown while Constants.isPlayLocalAudio is set; the list is built from the
                // server's chapter data.
                if (!Constants.isPlayLocalAudio) {
                    initChapterView();
                }
                break;
            case R.id.iv_player_last:
                // Skipping a track cancels an end-of-track timer (QuitTimer.isFixedTime false),
                // whose length was computed for the old track; a minute-based countdown keeps
                // running.
                if (QuitTimer.get() != null && !QuitTimer.get().isFixedTime) {
                    QuitTimer.get().isTimerStart = false;
                    QuitTimer.get().stop();
                    tvStopTime.setVisibility(View.INVISIBLE);
                }
                AudioPlayer.get().prev();
                break;

            case R.id.iv_player_play:
                // The play log is saved before the toggle, so the position is recorded on both
                // play and pause.
                requestPlaylog();
                // For an end-of-track timer, pausing stops the countdown and resuming restarts it
                // with the time left: duration 300000 ms and playtime 120 s give 300000 - 120000 =
                // 180000 ms. isPlaying is read before playPause flips the state.
                if (QuitTimer.get().isTimerStart && !QuitTimer.get().isFixedTime) {
                    if (AudioPlayer.get().isPlaying()) {
                        QuitTimer.get().stop();
                    } else {
                        startTimer(true, 0, duration - playtime * 1000);
                    }
                }
                AudioPlayer.get().playPause();
                break;
            case R.id.iv_player_next:
                if (QuitTimer.get() != null && !QuitTimer.get().isFixedTime) {
                    QuitTimer.get().isTimerStart = false;
                    QuitTimer.get().stop();
                    tvStopTime.setVisibility(View.INVISIBLE);
                }
                AudioPlayer.get().next();
                break;
            case R.id.tv_subscribe:
                if (UIUtils.isLogin(activity)) {
                    requestBookSubscribe();
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.ll_dingshi_close:
                initTimedClose();
                break;
            case R.id.ll_book_info:
                startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", book_id));
                break;
            case R.id.tv_send:
                if (UIUtils.isLogin(activity)) {
                    // A non-empty comment is sent through commentFragment and the box is then
                    // cleared; an empty box shows a toast instead.
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        hideKeyBroad();
                        commentFragment.requestBookComment(editText.getText().toString());
                        editText.setText("");
                    } else {
                        TXToastUtil.getInstatnce().showMessage("请先编辑评论");
                    }
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Builds a new bottom dialog on every call, so any state inside it comes from the fields, not
     * from a previous dialog.
     */
    private void initChapterView() {
        chapterDialog = new Dialog(activity, R.style.dialog_bottom_full);
        chapterDialog.setCanceledOnTouchOutside(true);
        chapterDialog.setCancelable(true);
        Window window = chapterDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View inflate = View.inflate(activity, R.layout.dialog_player_chapter_layout, null);
        window.setContentView(inflate);
        // -1 is MATCH_PARENT for the width; a 1920 px tall screen gives 1920 * 3 / 5 = 1152 px of
        // height.
        window.setLayout(-1, ScreenUtils.getScreenHeight() * 3 / 5);
        chapterDialog.show();

        ImageView iv_sort_book = inflate.findViewById(R.id.iv_sort_book);
        TextView tv_sort_book = inflate.findViewById(R.id.tv_sort_book);
        // Re-sorts articlesList in place to the remembered order each time the dialog opens;
        // Collections.sort relies on the chapter bean's natural ordering.
        if (!isSortBook) {
            iv_sort_book.setImageResource(R.drawable.icon_sort_rev);
            tv_sort_book.setText("倒序");
            Collections.sort(articlesList);
        } else {
            iv_sort_book.setImageResource(R.drawable.icon_sort_pos);
            tv_sort_book.setText("正序");
            Collections.sort(articlesList, Collections.reverseOrder());
        }

        recyclerView = inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list object, so in-place sorts show up after
        // notifyDataSetChanged.
        chapterAdapter = new PlayerChapterListAdapter(this, articlesList, chapterIndex);
        recyclerView.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chapterDialog.dismiss();
                chapterAdapter.updateChapterIndex(position);
                for (int i = 0; i < AudioPlayer.get().getMusicList().size(); i++) {
                    // position indexes the sorted articlesList, so the player queue is matched by
                    // section_index rather than by position.
                    if (AudioPlayer.get().getMusicList().get(i).getChapterIndex() == articlesList.get(position).section_index) {
                        AudioPlayer.get().addAndPlay(AudioPlayer.get().getMusicList().get(i));
                    }
                }
            }
        });

        inflate.findViewById(R.id.ll_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sorts to the opposite order, flips the flag, and scrolls to the top so the first
                // item of the new order is visible.
                if (!isSortBook) {
                    iv_sort_book.setImageResource(R.drawable.icon_sort_pos);
                    tv_sort_book.setText("正序");
                    Collections.sort(articlesList, Collections.reverseOrder());
                } else {
                    iv_sort_book.setImageResource(R.drawable.icon_sort_rev);
                    tv_sort_book.setText("倒序");
                    Collections.sort(articlesList);
                }

                isSortBook = !isSortBook;
                recyclerView.scrollToPosition(0);
                chapterAdapter.notifyDataSetChanged();
            }
        });

        inflate.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapterDialog.dismiss();
            }
        });
    }

    private void initTimedClose() {
        // The pending choice is reset to minute 0 before the picker shows, so cancelling and
        // reopening starts fresh.
        timedCloseText = "播完当前声音";
        timedCloseMinute = 0;
        timedCloseDialog = new Dialog(activity, R.style.dialog_bottom_full);
        timedCloseDialog.setCanceledOnTouchOutside(true);
        timedCloseDialog.setCancelable(true);
        Window window = timedCloseDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View inflate = View.inflate(activity, R.layout.dialog_timed_close_layout, null);
        window.setContentView(inflate);
        window.setLayout(-1, -2);
        timedCloseDialog.show();

        PickerView pickerView = inflate.findViewById(R.id.pickerView);
        // The callback only records the selection; nothing starts until tv_sure is pressed.
        pickerView.setItems(TimerCloseData.getTimerCloseData(activity), selectedItem -> {
            timedCloseText = selectedItem.text;
            timedCloseMinute = selectedItem.minute;
        });
        pickerView.setSelectedItemPosition(0);
        pickerView.setTypeface(Typeface.createFromAsset(getAssets(), "SpaceMono-Regular.ttf"));

        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timedCloseDialog.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timedCloseDialog.dismiss();
                // Minute 0 means stop at the end of the current track, so the timer length is what
                // remains, duration minus playtime in ms; any other value is a plain countdown of
                // that many minutes.
                if (timedCloseMinute == 0) {
                    startTimer(true, 0, duration - playtime * 1000);
                } else {
                    startTimer(false, timedCloseMinute, 0);
                }
            }
        });
    }

    /**
     * The isFixedTime argument and QuitTimer.isFixedTime have opposite meanings. Passing false
     * starts a minute countdown and sets QuitTimer.isFixedTime to true; passing true starts an
     * end-of-track timer of fixedTime ms and sets it to false. The click and seek handlers read
     * false as end-of-track.
     */
    private void startTimer(boolean isFixedTime, int minute, long fixedTime) {
        if (!isFixedTime) {
            QuitTimer.get().isFixedTime = true;
            // 30 minutes gives 30 * 60 * 1000 = 1800000 ms; the int product stays in range only
            // below about 35791 minutes.
            QuitTimer.get().start(minute * 60 * 1000); // 开启定时任务
        } else {
            QuitTimer.get().isFixedTime = false;
            QuitTimer.get().start(fixedTime); // 开启定时任务
        }
    }

    @Override
    public void onTimer(long remain) {
        // Each nonzero tick shows the remainder as mm:ss; a zero tick stops the timer, hides the
        // label and pauses playback if it is running.
        if (remain != 0) {
            tvStopTime.setVisibility(View.VISIBLE);
            tvStopTime.setText(SystemUtils.formatTime("mm:ss", remain));
        } else {
            QuitTimer.get().stop();
            tvStopTime.setVisibility(View.INVISIBLE);
            if (AudioPlayer.get().isPlaying()) {
                AudioPlayer.get().pausePlayer();
            }
        }

    }


    private void onChangeImpl(Music music) {
        MyLogger.i("onChangeImpl", "music---" + JSON.toJSONString(music));
        if (music == null) {
            return;
        }
        article_id = music.getChapterId();
        chapterIndex = music.getChapterIndex();
        tvSectionTitle.setText(music.getChapterName());
        // playtime is reset to 0 even though the bar is set from the player's current position; it
        // is recomputed on the next progress change of 1000 or more.
        playtime = 0;
        duration = music.getDuration();
        // The long duration is cast to int for the SeekBar; progress, max and duration all share
        // the millisecond unit.
        sbProgress.setMax((int) music.getDuration());
        sbProgress.setProgress((int) AudioPlayer.get().getAudioPosition());
        sbProgress.setSecondaryProgress(0);
        // Resetting this lets the time label refresh as soon as progress reaches 1000.
        mLastProgress = 0;

        tvCurrentTime.setText(R.string.play_time_start);
        tvTotalTime.setText(UIUtils.formatTime(music.getDuration()));

        if (!AudioPlayer.get().isPlaying() && !AudioPlayer.get().isPreparing()) {
            ivPlayerPlay.setSelected(false);
        } else {
            ivPlayerPlay.setSelected(true);
        }

        // Each track change records a play log, so switching chapters saves the new chapter with
        // playtime 0.
        requestPlaylog();

        // Posts the new Music for EventBus subscribers.
        EventBus.getDefault().post(new RefreshBookInfoEvent(true, music));
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == sbProgress) {
            // Throttles label updates to one per 1000 units of progress: starting from 0, progress
            // 999 is ignored, while 1500 updates the label and sets mLastProgress to 1500.
            // playtime is the formatted time parsed back to seconds, so it drops the sub-second
            // part.
            if (Math.abs(progress - mLastProgress) >= 1000L) {
                tvCurrentTime.setText(UIUtils.formatTime(progress));
                mLastProgress = progress;
                playtime = UIUtils.durationToSecond(UIUtils.formatTime(progress));
                MyLogger.i("onProgressChanged", "duration---" + duration + "---playtime---" + playtime);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            isDraggingProgress = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == sbProgress) {
            isDraggingProgress = false;
            // A seek is passed on only while a track is playing or paused; otherwise the bar snaps
            // back to 0.
            if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                int progress = seekBar.getProgress();
                MyLogger.i("onProgressChanged", "progress---" + progress + "---playtime---" + playtime);
                // A running end-of-track timer is restarted with the time left after the seek,
                // using playtime as last set by onProgressChanged during the drag.
                if (QuitTimer.get().isTimerStart && !QuitTimer.get().isFixedTime && AudioPlayer.get().isPlaying()) {
                    startTimer(true, 0, duration - playtime * 1000);
                }
                AudioPlayer.get().seekTo(progress);
            } else {
                seekBar.setProgress(0);
            }
        }
    }

    // 当切歌时回调
    @Override
    public void onChange(Music music) {
        onChangeImpl(music);
    }

    // 播放
    @Override
    public void onPlayerStart() {
        ivPlayerPlay.setSelected(true);
    }

    // 暂停
    @Override
    public void onPlayerPause() {
        ivPlayerPlay.setSelected(false);
    }

    // 更新进度
    @Override
    public void onPublish(int progress) {
        if (!isDraggingProgress) {
            sbProgress.setProgress(progress);
        }
    }

    //缓冲更新
    @Override
    public void onBufferingUpdate(int percent) {
        // percent scales the current max: max 200000 at 40 percent gives 80000. Zero is skipped,
        // which leaves the secondary bar as onChangeImpl reset it.
        if (percent > 0) {
            sbProgress.setSecondaryProgress(sbProgress.getMax() * percent / 100);
        }
    }

    /**
     * Serves pages and titles straight from mFragments and mTitles, so both must have the same
     * length and order.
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

    /**
     * Relabels the comment tab with a count; notifyDataSetChanged makes the TabLayout, linked
     * through setupWithViewPager, re-read the titles.
     */
    public void setPageTitle(int count) {
        mTitles[1] = "评论(" + count + ")";
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 分享
     */
    private Dialog shareDialog;
    private AlbumShareInfoBean.ResultBean resultBean;

    /**
     * Opens a new bottom share dialog for each successful share-info reply; all four buttons use
     * clickListener, which relies on resultBean having just been set.
     */
    private void initShareDialog() {
        shareDialog = new Dialog(activity, R.style.dialog_bottom_full);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);

        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);

        View inflate = View.inflate(activity, R.layout.layout_album_share_dialog, null);
        window.setContentView(inflate);

        window.setLayout(-1, -2);
        shareDialog.show();
        // 分享
        inflate.findViewById(R.id.ll_share_wx).setOnClickListener(clickListener);
        inflate.findViewById(R.id.ll_share_pengyouquan).setOnClickListener(clickListener);
        inflate.findViewById(R.id.ll_share_weibo).setOnClickListener(clickListener);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_share_wx:
                    setShareAuthorization(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.ll_share_pengyouquan:
                    setShareAuthorization(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.ll_share_weibo:
                    setShareAuthorization(SHARE_MEDIA.SINA);
                    break;
                case R.id.tv_cancel:
                    break;
            }
            // The dialog closes after any button, whether the share was started, refused or
            // cancelled.
            shareDialog.dismiss();
        }
    };

    /**
     * For the two WEIXIN targets, the share is refused with a toast when the package checked by
     * hasApp is not installed; SINA skips that check. resultBean is set before the share dialog
     * that leads here is opened.
     */
    private void setShareAuthorization(SHARE_MEDIA media) {
        if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!UIUtils.hasApp(activity, "com.tencent.mm")) {
                TXToastUtil.getInstatnce().showMessage("请安装微信客户端");
                return;
            }
        }
        ShareUtils.shareWeb(activity, resultBean.getBook_url(), resultBean.getBook_name(),
                resultBean.getBook_outline(), resultBean.getBook_cover(), media);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share library can finish flows that
        // return through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The last play log is sent first, while the fields still hold the final position. Both
        // listeners are then detached so the singletons stop calling into this activity; setting
        // the timer listener to null clears it even if another screen registered afterwards.
        requestPlaylog();
        AudioPlayer.get().removeOnPlayEventListener(this);
        QuitTimer.get().setOnTimerListener(null);
        super.onDestroy();
    }
}
