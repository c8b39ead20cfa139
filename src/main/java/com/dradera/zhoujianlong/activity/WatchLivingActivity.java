/*
 * Plays a live stream and runs its chat room. initData starts the player from the pull_url extra.
 * For a signed-in user, it also stores the user id and apptoken, asks app_live_in for the header
 * under code 137, and logs into IM to join the room group. Room messages travel as JSON maps with
 * type, avatar, userName and content, where type 1 is a gift, 2 is entering and 3 is leaving. A
 * gift goes through startGiftAnimation to app_reward under code 153; on success the handler lists
 * and broadcasts it, plays its animation, refreshes the header and updates GiftFragment.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.TIMSDK.utils.TXIMUtil;
import com.dradera.zhoujianlong.adapter.LiveMessageAdapter;
import com.dradera.zhoujianlong.bean.CurrentUserInfoBean;
import com.dradera.zhoujianlong.bean.LiveInBean;
import com.dradera.zhoujianlong.bean.LiveMessage;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.fragment.GiftFragment;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.service.AudioPlayer;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.flashView.FlashDataParser;
import com.dradera.zhoujianlong.widget.flashView.FlashView;
import com.dradera.zhoujianlong.widget.living.GiftSendModel;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 观看直播: plays "pull_url", joins the live room's IM group "tim_group_id" and shows its
 * messages (JSON LiveMessage texts, as PublishLivingActivity reads them), and sends gifts through
 * GiftFragment. "liveId" (int) fills the header from app_live_in. The last two need a signed-in user.
 */
public class WatchLivingActivity extends BaseActivity implements TIMMessageListener {

    /** A gift message's content is this prefix and the gift's name. */
    private static final String GIFT_PREFIX = "送出了一个";
    /** gift name, animation set under assets/flashAnims, animation name */
    private static final String[][] GIFT_FLASHES = {{"比心", "bixin", "bixin"}, {"飞吻", "feiwen", "feiwen"},
            {"棒棒糖", "bangbangtang", "bangbangtang"}, {"扩音器", "kuoyingqi", "kuoyingqi"}, {"耳机", "erji", "erji"},
            {"银话筒", "yinhuatong", "yinhuatong"}, {"金话筒", "jinhuatong", "jinhuatong"},
            {"钻石话筒", "zuanshihuatong", "zuanshihuatong"}};

    private TXCloudVideoView videoView;
    private TXLivePlayer livePlayer;
    private ImageView ivAnchorAvatar;
    private TextView tvAnchorName;
    private TextView tvGiftCount;
    private View giftBanner;
    private RecyclerView messageListView;
    private LiveMessageAdapter liveMessageAdapter;
    private FlashView flashView;

    /**
     * Zero when the extra is missing, and requestLiveIn then sends nothing.
     */
    private int liveId;
    /**
     * The room's IM group. If it is empty or null, joining is skipped; onNewMessages compares each
     * message's peer with it.
     */
    private String timGroupId;
    /**
     * Set, along with apptoken, only for a signed-in user in initData; otherwise both stay null.
     */
    private String userId;
    private String apptoken;
    /** Whether this user is in the live room's IM group. */
    private boolean joined;
    /** The gift being given (name, giver's avatar and nickname), shown when app_reward takes it. */
    private String giftName;
    private String giftAvatar;
    private String giftNickname;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handles the gift reply. It uses the gift fields set by the latest startGiftAnimation
            // call. On code 200 it adds the gift to this screen's list and sends it to the room,
            // plays its animation and reloads the header. If GiftFragment is shown, it also
            // receives the raw reply so it can show what is left.
            if (msg.what == 153) {
                ReqResultBean reply = gson.fromJson((String) msg.obj, ReqResultBean.class);
                if (reply != null && reply.getCode() == 200) {
                    addMessage(sendLiveMessage(1, giftAvatar, giftNickname, GIFT_PREFIX + giftName));
                    playGiftFlash(giftName);
                    requestLiveIn();
                    GiftFragment gifts = (GiftFragment) getSupportFragmentManager().findFragmentByTag("GiftFragment");
                    if (gifts != null) {
                        gifts.showGiftsLeft((String) msg.obj);
                    }
                } else if (reply != null) {
                    TXToastUtil.getInstatnce().showMessage(reply.getMsg());
                }
                return;
            }
            // Every other reply is parsed as LiveInBean, but only code 137 with server code 200
            // updates the header.
            LiveInBean liveInBean = gson.fromJson((String) msg.obj, LiveInBean.class);
            if (msg.what == 137 && liveInBean != null && liveInBean.getCode() == 200) {
                Glide.with(activity).load(liveInBean.getResult().getAnchor_img())
                        .apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAnchorAvatar);
                tvAnchorName.setText(liveInBean.getResult().getAnchor_name());
                tvGiftCount.setText("礼物 " + liveInBean.getResult().getReward_num());
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_watch_living;
    }

    @Override
    protected void initView() {
        // Keeps the screen on while the stream plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Pauses any playing audio so it does not overlap the stream.
        if (AudioPlayer.get().isPlaying()) {
            AudioPlayer.get().pausePlayer();
        }
        liveId = getIntent().getIntExtra("liveId", 0);
        timGroupId = getIntent().getStringExtra("tim_group_id");
        videoView = findViewById(R.id.video_view);
        ivAnchorAvatar = findViewById(R.id.iv_anchor_avatar);
        tvAnchorName = findViewById(R.id.tv_anchor_name);
        tvGiftCount = findViewById(R.id.tv_gift_count);
        giftBanner = findViewById(R.id.ll_gift_banner);
        flashView = findViewById(R.id.flashview);
        // The animation view is visible while it plays and hides itself when it reports STOP.
        flashView.setEventCallback((e, d) ->
                flashView.setVisibility(e == FlashDataParser.FlashViewEvent.STOP ? View.GONE : View.VISIBLE));
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        // Giving gifts needs a login; without one, the login screen opens instead.
        findViewById(R.id.tv_gift).setOnClickListener(v -> {
            if (UIUtils.isLogin(activity)) {
                new GiftFragment().show(getSupportFragmentManager(), "GiftFragment");
            } else {
                startActivity(new Intent(activity, LoginActivity.class));
            }
        });

        // The list always starts with a fixed system notice as its first row.
        List<LiveMessage> liveMessages = new ArrayList<>();
        LiveMessage notice = new LiveMessage();
        notice.setUserName("系统消息");
        notice.setContent("我们提倡绿色直播，直播内容含吸烟、低俗、引诱、暴露等都将被封停账号，网警24小时在线巡查哦！");
        liveMessages.add(notice);
        messageListView = findViewById(R.id.recyclerview_message);
        messageListView.setLayoutManager(new LinearLayoutManager(this));
        liveMessageAdapter = new LiveMessageAdapter(this, liveMessages);
        messageListView.setAdapter(liveMessageAdapter);
    }

    @Override
    protected void initData() {
        livePlayer = new TXLivePlayer(this);
        livePlayer.setPlayerView(videoView);
        String pullUrl = getIntent().getStringExtra("pull_url");
        int playType = pullUrl != null && pullUrl.startsWith("rtmp://")
                ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        // Any result other than 0 from startPlay only leads to a toast, and the rest of setup
        // continues.
        if (livePlayer.startPlay(pullUrl, playType) != 0) {
            TXToastUtil.getInstatnce().showMessage("直播地址无效");
        }
        // Without a login the user only watches: no header request, no chat room and no stored
        // credentials.
        if (UIUtils.isLogin(activity)) {
            userId = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
            requestLiveIn();
            joinChatRoom();
        }
    }

    /** 刷新头部: the anchor and the gift count of the live. */
    private void requestLiveIn() {
        // A liveId of 0 means no liveId extra was given.
        if (liveId == 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("apptoken", apptoken);
        params.put("live_id", liveId);
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_live_in", params, 137);
    }

    private void joinChatRoom() {
        if (TextUtils.isEmpty(timGroupId)) {
            return;
        }
        // Logs into IM as userId first; joining the group is attempted only after that login
        // succeeds.
        TXIMUtil.getInstatnce().initTxImWithGroup(userId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                MyLogger.i("joinChatRoom", "IM login failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                TIMGroupManager.getInstance().applyJoinGroup(timGroupId, "", new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        MyLogger.i("joinChatRoom", "join failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        // joined gates sending, listening and the leave notice in onDestroy, so it
                        // is set only after the join succeeds.
                        joined = true;
                        TIMManager.getInstance().addMessageListener(WatchLivingActivity.this);
                        announce(2, "进入了直播间");
                    }
                });
            }
        });
    }

    /** Tells the room that this user came (type 2) or left (type 3). */
    private void announce(int type, String content) {
        // When Constants holds no profile, userId serves as the name and no avatar is sent.
        CurrentUserInfoBean.UserInfoBean me = Constants.userInfoBean;
        sendLiveMessage(type, me == null ? null : me.getAvatar(), me == null ? userId : me.getNickname(), content);
    }

    /** Sends a LiveMessage to the room when joined, and returns it. */
    private LiveMessage sendLiveMessage(int type, String avatar, String userName, String content) {
        // The message is built as a map, turned into JSON and parsed back, so the returned
        // LiveMessage matches what the room receives. Example: type 1 with the content "送出了一个比心".
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("avatar", avatar);
        map.put("userName", userName);
        map.put("content", content);
        String json = gson.toJson(map);
        // When the user has not joined, the message is only returned, so a gift still shows on
        // this screen.
        if (joined) {
            TIMTextElem elem = new TIMTextElem();
            elem.setText(json);
            TIMMessage message = new TIMMessage();
            message.addElement(elem);
            // Sent without a callback, so a failed send is not reported.
            TIMManager.getInstance().getConversation(TIMConversationType.Group, timGroupId).sendMessage(message, null);
        }
        return gson.fromJson(json, LiveMessage.class);
    }

    private void addMessage(LiveMessage liveMessage) {
        liveMessageAdapter.addData(liveMessage);
        // Scrolls to the row just added, the last one.
        messageListView.smoothScrollToPosition(liveMessageAdapter.getData().size() - 1);
    }

    private void playGiftFlash(String giftName) {
        // Names that are not in GIFT_FLASHES play nothing. Example: "飞吻" reloads the feiwen set
        // from flashAnims and plays its feiwen animation.
        for (String[] flash : GIFT_FLASHES) {
            if (flash[0].equals(giftName)) {
                flashView.reload(flash[1], "flashAnims");
                flashView.play(flash[2], 1);
            }
        }
    }

    /** GiftFragment's 赠送: this user gives the gift to the live's anchor (app_reward), then the room sees it. */
    public void startGiftAnimation(int giftId, String giftName, String avatar, String nickname) {
        // Stored for the handler, which reads these fields when the reward reply arrives.
        this.giftName = giftName;
        giftAvatar = avatar;
        giftNickname = nickname;
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("apptoken", apptoken);
        params.put("gift_id", giftId);
        params.put("live_id", liveId);
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.app.example/api/app_reward", params, 153);
    }

    /** Shows who gave which gift for three seconds. */
    public void starGiftAnimation(GiftSendModel giftModel) {
        Glide.with(activity).load(giftModel.getUserAvatarRes())
                .apply(GlideRequestOptions.getInstance().circleRequestOption()).into((ImageView) findViewById(R.id.iv_gift_avatar));
        Glide.with(activity).load(giftModel.getGiftRes())
                .apply(GlideRequestOptions.getInstance().normalRequestOption()).into((ImageView) findViewById(R.id.iv_gift_icon));
        ((TextView) findViewById(R.id.tv_gift_sender)).setText(giftModel.getNickname() + " 送出 ×" + giftModel.getGiftCount());
        giftBanner.setVisibility(View.VISIBLE);
        // Hides the banner 3000 ms after it is shown.
        giftBanner.postDelayed(() -> giftBanner.setVisibility(View.GONE), 3000);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        for (TIMMessage message : messages) {
            // Own messages, messages from other conversations and messages whose first element is
            // not text are skipped.
            TIMElem elem = message.getElement(0);
            // Own messages are shown when sent.
            if (message.isSelf() || !timGroupId.equals(message.getConversation().getPeer())
                    || !(elem instanceof TIMTextElem)) {
                continue;
            }
            // Text that fails to parse, a null parse, or a gift text shorter than the prefix
            // throws a RuntimeException that is only logged. Example: "送出了一个金话筒" drops the
            // five-character prefix, leaving "金话筒".
            try {
                LiveMessage liveMessage = gson.fromJson(((TIMTextElem) elem).getText(), LiveMessage.class);
                addMessage(liveMessage);
                if (liveMessage.getType() == 1) {
                    playGiftFlash(liveMessage.getContent().substring(GIFT_PREFIX.length()));
                    requestLiveIn();
                }
            } catch (RuntimeException e) {
                MyLogger.i("onNewMessages", "not a live message: " + e);
            }
        }
        // Returning false lets other message listeners receive these messages as well.
        return false;
    }

    @Override
    protected void updateView() {
        // Resumes the video view, pairing with onPause, which pauses it.
        videoView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The stream stops before the room is left.
        livePlayer.stopPlay(true);
        if (joined) {
            // The leave notice goes out first, while joined still lets sendLiveMessage send; the
            // listener is removed and the group quit afterwards.
            announce(3, "离开了直播间");
            TIMManager.getInstance().removeMessageListener(this);
            TIMGroupManager.getInstance().quitGroup(timGroupId, null);
        }
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is off for this screen as well.
        return false;
    }
}
