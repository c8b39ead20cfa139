/*
 * Runs the full-screen player page for an album: it mirrors the shared AudioPlayer's state onto
 * the cover, seek bar, time labels and play button, and its network requests answer through a
 * Handler keyed by request code. Each Music change sets the chapter and duration, and when its
 * album differs from book_id the book info is fetched again, refilling articleList with the
 * chapters not marked "unpay". The chapter dialog built from that list can replace the player's
 * list and start a chosen chapter. The activity registers as a player listener in initView and
 * removes itself in onDestroy.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonSyntaxException;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.PlayerChapterAdapter;
import com.dradera.zhoujianlong.bean.AlbumDetailBean;
import com.dradera.zhoujianlong.bean.AlbumFavBean;
import com.dradera.zhoujianlong.bean.AlbumShareInfoBean;
import com.dradera.zhoujianlong.bean.Music;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.service.AudioPlayer;
import com.dradera.zhoujianlong.service.OnPlayerEventListener;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.CoverLoader;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.PlayAlbumUtils;
import com.dradera.zhoujianlong.utils.ScreenUtils;
import com.dradera.zhoujianlong.utils.ShareUtils;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.AlbumCoverView;
import com.dradera.zhoujianlong.widget.CustomDecoration;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description：播放专辑页面
 */

public class PlayAlbumActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
        OnPlayerEventListener {

    @BindView(R.id.iv_play_page_bg)
    ImageView ivPlayPageBg;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_album_name)
    TextView tvAlbumName;
    @BindView(R.id.tv_chapter_name)
    TextView tvChapterName;
    @BindView(R.id.album_cover_view)
    AlbumCoverView albumCoverView;
    @BindView(R.id.iv_speed)
    ImageView ivSpeed;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.image_criticism)
    ImageView imageCriticism;
    @BindView(R.id.iv_transmit)
    ImageView ivTransmit;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.iv_prev)
    ImageView ivPrev;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_chapter)
    ImageView ivChapter;
    @BindView(R.id.layout_play)
    RelativeLayout layoutPlay;


    //定义成员变量、
    private int book_id = 0;  //书籍id
    private String user_id = "0";
    private String apptoken = "";

    /**
     * Only the chapters the user may play; the chapter dialog shows this list, and its positions
     * map one-to-one onto the rebuilt player list.
     */
    private List<AlbumDetailBean.BookInfoBean.BookArticlesBean> articleList = new ArrayList<>();
    /**
     * Set from each successful book-info reply and null until the first one arrives; the comment,
     * collect and chapter-to-Music paths read it.
     */
    private AlbumDetailBean.BookInfoBean bookInfoBean;

    /**
     * Progress value at the last time-label rewrite, used to throttle text changes in
     * onProgressChanged.
     */
    private int mLastProgress;
    /**
     * True while the user drags the seek bar, so that player progress pushes in onPublish do not
     * move the thumb under the finger.
     */
    private boolean isDraggingProgress;
    /**
     * Index of the playing chapter, taken from the current Music and passed to the chapter adapter
     * for highlighting.
     */
    private int chapterIndex = 0;

    private PlayerChapterAdapter chapterAdapter;
    private Dialog shareDialog, chapterDialog;
    private AlbumShareInfoBean.ResultBean resultBean;  //分享信息

    //处理消息消息
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 20:  //书籍信息
                    try {
                        AlbumDetailBean albumDetailBean = gson.fromJson(response, AlbumDetailBean.class);
                        // A null parse or any code other than 200 leaves the previous book info
                        // and chapter list untouched.
                        if (albumDetailBean == null || albumDetailBean.getCode() != 200) {
                            return;
                        }
                        bookInfoBean=albumDetailBean.getBook_info();
                        //显示收藏状态
                        if (bookInfoBean.getFav_info() == 0) {
                        ivCollect.setImageResource(R.drawable.icon_has_collect);
                         } else {
                        ivCollect.setImageResource(R.drawable.icon_playing_collect);
                        }
                        //拿到所有的章节，但是不包括付费的
                        List<AlbumDetailBean.BookInfoBean.BookArticlesBean> articles = bookInfoBean.getBook_articles();
                        // Cleared before refilling so a refetch for another album does not append
                        // to the old chapters; with three articles where only the second has
                        // pay_status "unpay", the list ends with the first and third.
                        articleList.clear();
                        for (int i = 0; i < articles.size(); i++) {
                            if (!TextUtils.equals(articles.get(i).getPay_status(), "unpay")) {
                                articleList.add(articles.get(i));
                            }
                        }
                        MyLogger.i("articleList", JSON.toJSONString(articleList));  //打印从网络拿到的数据
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                case 25:   //收藏
                    AlbumFavBean albumFavBean = gson.fromJson(response, AlbumFavBean.class);
                    if (albumFavBean != null && albumFavBean.getCode() == 200) {
                        // The icon is first set from the fav_info of the stored book info; the
                        // refetch below then replaces bookInfoBean, and case 20 sets the icon
                        // again from the new value.
                        if (bookInfoBean != null && bookInfoBean.getFav_info() == 0) {
                            ivCollect.setImageResource(R.drawable.icon_has_collect);
                        } else if (bookInfoBean != null) {
                            ivCollect.setImageResource(R.drawable.icon_playing_collect);
                        }
                        requestBookinfo();
                    }
                    break;
                case 38:  //分享
                    AlbumShareInfoBean albumShareInfoBean = gson.fromJson(response, AlbumShareInfoBean.class);
                    MyLogger.i("albumShareInfoBean", JSON.toJSONString(albumShareInfoBean));  //打印从网络拿到的数据
                    if (albumShareInfoBean != null && albumShareInfoBean.getCode() == 200) {
                        // The share dialog opens only once share data is present, because its
                        // buttons read the url, name, outline and cover from resultBean.
                        resultBean = albumShareInfoBean.getResult();
                        if (resultBean != null) {
                            initShareDialog();
                        }
                    }
                    break;
            }
        }
    };


    @Override
    protected void initView() {
        // The translucent status bar flag needs API 19 or later; older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Fills the page from whatever the player already holds before listening, so opening the
        // page mid-playback shows the current chapter at once.
        onChangeImpl(AudioPlayer.get().getPlayMusic());
        AudioPlayer.get().addOnPlayEventListener(this);
        sbProgress.setOnSeekBarChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playing_album;
    }

    @Override
    protected void initData() {
        // Defaults to 0 without the extra; with 0 the share button does nothing and onChangeImpl
        // never refetches for a different album.
        book_id = getIntent().getIntExtra("book_id", 0);
    }

    @Override
    protected void updateView() {
        // Starts the first book-info request; its reply fills bookInfoBean and articleList.
        requestBookinfo();
    }

    //请求书籍信息
    private void requestBookinfo() {

        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // Without a cached login, user_id and apptoken keep "0" and "", so the request still goes
        // out.
        if (UseridTokenCache.getUseridTokenCache(this).getDataBean() != null) {
            user_id=UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken=UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        params.put("book_id", book_id);
        // The channel check picks between two book-info endpoints; both replies use request code
        // 20 and so share the same parsing.
        if (UIUtils.isFreeChannel(activity))
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/sogou_app_bookinfo", params, 20);
        else
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_bookinfo", params, 20);
    }

    @Override
    public void onChange(Music music) {   //切换音频时更新界面，专辑不同时请求书籍信息
        onChangeImpl(music);
    }

    @Override
    public void onPlayerStart() {
        ivPlay.setSelected(true);
        albumCoverView.start();
    }

    @Override
    public void onPlayerPause() {
        ivPlay.setSelected(false);
        albumCoverView.pause();
    }


    @Override
    public void onPublish(int progress) {
        // Pushes are dropped while dragging, so onStopTrackingTouch seeks to where the user let go
        // rather than to a value the player wrote meanwhile.
        if (!isDraggingProgress) {
            sbProgress.setProgress(progress);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (percent > 0) {
            // Converts a buffer percentage to seek-bar units, e.g. max 60000 at 25 percent gives
            // secondary progress 15000; a percentage of 0 leaves the previous value.
            sbProgress.setSecondaryProgress(sbProgress.getMax() * percent / 100);
        }
    }

    /**
     * Resets the page for a new track: max and position come from the player, and the time label
     * and mLastProgress return to their start so the next move of at least 1000 rewrites the
     * label. The play button and cover rotation follow isPlaying or isPreparing, so a track still
     * preparing already shows as playing.
     */
    private void onChangeImpl(Music music) {
        MyLogger.i("onChangeImpl", "music---" + JSON.toJSONString(music));
        if (music == null)
            return;

        chapterIndex = music.getChapterIndex();
        tvAlbumName.setText(music.getAlbumName());
        tvChapterName.setText(music.getChapterName());

        sbProgress.setMax((int) music.getDuration());
        sbProgress.setProgress((int) AudioPlayer.get().getAudioPosition());
        sbProgress.setSecondaryProgress(0);
        mLastProgress = 0;
        tvCurrentTime.setText(R.string.play_time_start);
        tvTotalTime.setText(UIUtils.formatTime(music.getDuration()));

        setCoverAndBg(music);

        if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing()) {
            ivPlay.setSelected(true);
            albumCoverView.start();
        } else {
            ivPlay.setSelected(false);
            albumCoverView.pause();
        }

        // From initView book_id is still 0: the page then keeps the album that initData reads.
        if (book_id != 0 && book_id != (int) music.getAlbumId().longValue()) {//当播放的不是当前专辑时，请求一次书籍信息
            book_id = (int) music.getAlbumId().longValue();
            requestBookinfo();
        } else if (chapterAdapter != null) {
            chapterAdapter.updateChapterIndex(chapterIndex);
        }
    }

    private void setCoverAndBg(Music music) {
        // The same Music gives both the round cover for the rotating view and the blurred page
        // background.
        albumCoverView.setCoverBitmap(CoverLoader.get().loadRound(music));
        ivPlayPageBg.setImageBitmap(CoverLoader.get().loadBlur(music));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == sbProgress) {
            // Rewrites the label only after a move of at least 1000 from the last rewrite; with
            // durations built from seconds times 1000 that is once per second. From 0, progress
            // 999 changes nothing, while 1000 updates the label and becomes the new mark.
            if (Math.abs(progress - mLastProgress) >= 1000L) {
                tvCurrentTime.setText(UIUtils.formatTime(progress));
                mLastProgress = progress;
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
            // Seeks only while playing or paused; in any other state the thumb snaps back to 0.
            if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                AudioPlayer.get().seekTo(seekBar.getProgress());
            } else {
                seekBar.setProgress(0);
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_speed, R.id.iv_collect, R.id.image_criticism, R.id.iv_transmit,
            R.id.iv_prev, R.id.iv_play, R.id.iv_next, R.id.iv_chapter})
    public void onViewClicked(View view) {
        // One handler for all bound buttons, told apart by view id; an id with no case does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:           //退出
                finish();
                break;
            case R.id.iv_collect:           //收藏
                // 判断是否登录
                if (UIUtils.isLogin(activity)) {
                    requestBookFav();
                } else {
                    TXToastUtil.getInstatnce().showMessage("请先登录");
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.image_criticism:           //评论
                Intent intent = new Intent(this, AlbumCommentActivity.class);
                // Passes whatever book info the last reply stored.
                intent.putExtra("bookInfoBean", bookInfoBean);
                startActivity(intent);
                break;
            case R.id.iv_transmit:           //分享
                if (book_id != 0) {
                    // The dialog opens only after the share reply arrives as code 38.
                    requestShareinfo();
                }
                break;
            case R.id.iv_prev:           //上一个
                prev();
                break;
            case R.id.iv_play:           //播放或暂停
                play();
                break;
            case R.id.iv_next:           //下一首
                next();
                break;
            case R.id.iv_chapter:           //章节弹窗
                if (Constants.isPlayLocalAudio) {   //判断是否是播放本地音频 本地音频不需要显示章节
                } else {
                    initChapterView();
                }
                break;
        }
    }

    //收藏
    private void requestBookFav() {
        // Like requestBookinfo, it refreshes the login from cache and posts user, token and book
        // id; the reply arrives as code 25.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        if (UseridTokenCache.getUseridTokenCache(this).getDataBean() != null) {
            user_id=UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken=UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        params.put("book_id", book_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_book_fav", params, 25);
    }


    //请求分享信息
    private void requestShareinfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/shareinfo/" + book_id, 38);
    }


    //播放或暂停
    private void play() {
        // The play, next and prev buttons only ask the player; the views change later through
        // onChange, onPlayerStart and onPlayerPause.
        AudioPlayer.get().playPause();
    }

    //下一首
    private void next() {
        AudioPlayer.get().next();
    }

    //上一首
    private void prev() {
        AudioPlayer.get().prev();
    }


    //初始化分享弹窗
    private void initShareDialog() {
        // A new dialog is built for each successful share reply; it is pinned to the bottom at
        // full width and content height.
        shareDialog = new Dialog(activity, R.style.dialog_bottom_full);
        shareDialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        shareDialog.setCancelable(true);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);  //添加动画
        View view = View.inflate(activity, R.layout.layout_album_share_dialog, null);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); //宽度铺满屏幕，高度自适应
        shareDialog.show();

        //分享到微信
        view.findViewById(R.id.ll_share_wx).setOnClickListener(clickListener);
        //分享到朋友圈
        view.findViewById(R.id.ll_share_pengyouquan).setOnClickListener(clickListener);
        //分享到微博
        view.findViewById(R.id.ll_share_weibo).setOnClickListener(clickListener);
        //取消
        view.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
    }

    /**
     * Each share button maps to one SHARE_MEDIA target; any click, cancel included, dismisses the
     * dialog afterwards.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_share_wx://分享到微信
                    setShareAuthorization(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.ll_share_pengyouquan://分享到朋友圈
                    setShareAuthorization(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.ll_share_weibo://分享到微博
                    setShareAuthorization(SHARE_MEDIA.SINA);
                    break;
            }
            shareDialog.dismiss();
        }
    };

    /**
     * 分享专辑网页到指定平台，分享到微信或朋友圈时需要已安装微信客户端
     *
     * @param share_media
     */
    private void setShareAuthorization(final SHARE_MEDIA share_media) {
        // Both WeChat targets require the client, checked by package name; Weibo skips the check.
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!UIUtils.hasApp(activity, "com.tencent.mm")) {
                TXToastUtil.getInstatnce().showMessage("请安装微信客户端");
                return;
            }
        }
        ShareUtils.shareWeb(activity, resultBean.getBook_url(), resultBean.getBook_name(), resultBean.getBook_outline(), resultBean.getBook_cover(), share_media);
    }


    //弹出章节弹窗
    private void initChapterView() {
        // A new dialog and adapter are built on each tap; the adapter is kept in chapterAdapter so
        // onChangeImpl can move its highlight.
        chapterDialog = new Dialog(activity, R.style.dialog_bottom_full);
        chapterDialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        chapterDialog.setCancelable(true);
        Window window = chapterDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);  //添加动画
        View view = View.inflate(activity, R.layout.layout_player_chapter_dialog, null);
        window.setContentView(view);
        // Height is two fifths of the screen, e.g. a 1920 px screen gives 768 px.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() * 2 / 5); //宽度铺满屏幕，高度为屏幕的五分之二
        chapterDialog.show();
        //全部章节
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chapterAdapter = new PlayerChapterAdapter(this, articleList, chapterIndex);
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(chapterAdapter);

        chapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {  //播放选中的章节
                chapterDialog.dismiss();

                //播放列表换成本专辑列出的章节，再播放选中的这一章
                AudioPlayer.get().getMusicList().clear();
                for (AlbumDetailBean.BookInfoBean.BookArticlesBean article : articleList) {
                    AudioPlayer.get().getMusicList().add(toMusic(article));
                }
                PlayAlbumUtils.getInstatnce();
                PlayAlbumUtils.playAlbum(AudioPlayer.get().getMusicList().get(position));
            }
        });
    }

    /**
     * Builds a player Music from a chapter plus the stored book info; type is always 1, and the
     * duration in seconds is multiplied by 1000, so 90 becomes 90000.
     */
    private Music toMusic(AlbumDetailBean.BookInfoBean.BookArticlesBean article) {
        Music music = new Music();
        music.setAlbumId((long) bookInfoBean.getBook_id());
        music.setAlbumName(bookInfoBean.getBook_name());
        music.setAlbumAnchor(bookInfoBean.getAnchor());
        music.setType(1);
        music.setChapterId(article.getId());
        music.setChapterName(article.getSection_title());
        music.setAudioPath(article.getAudio());
        music.setDuration(article.getDurationtime() * 1000L);
        music.setChapterIndex(article.getSection_index());
        music.setFilesize(article.getFilesize());
        return music;
    }


    @Override
    public void onDestroy() {
        // Removing the listener stops the long-lived player from calling into this destroyed
        // page's views.
        AudioPlayer.get().removeOnPlayEventListener(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK can finish flows that returned
        // from the apps it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
