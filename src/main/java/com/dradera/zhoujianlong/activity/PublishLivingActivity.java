/*
 * Drives a host's live broadcast from setup to teardown. The form collects a title, a cover image,
 * an audience choice (public or selected groups) and a video or audio mode; a create-live request
 * then returns a live id and a push address. Every HTTP call hands over the shared Handler plus a
 * numeric code, and the Handler dispatches each reply by that code, so each reply triggers the
 * next step. Creating the live starts the pusher and the IM login; login creates a chat room;
 * binding that room to the live refreshes the anchor header and the viewer list. Incoming IM group
 * messages are appended to the chat and may start a gift animation or another refresh. isPushRtmp,
 * set once pushing starts, governs pause and resume, swipe handling, and whether closing asks for
 * confirmation before the stop request ends the live.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.TIMSDK.utils.TXIMUtil;
import com.dradera.zhoujianlong.adapter.LiveMessageAdapter;
import com.dradera.zhoujianlong.adapter.LiveOnLineUsersAdapter;
import com.dradera.zhoujianlong.adapter.SelectGropAdapter;
import com.dradera.zhoujianlong.bean.CreateLiveBean;
import com.dradera.zhoujianlong.bean.DataImage;
import com.dradera.zhoujianlong.bean.LiveInBean;
import com.dradera.zhoujianlong.bean.LiveMessage;
import com.dradera.zhoujianlong.bean.LiveRoomUserBean;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.bean.SelectGroupBean;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.service.AudioPlayer;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.SelectPictureHelper;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;
import com.dradera.zhoujianlong.widget.flashView.FlashDataParser;
import com.dradera.zhoujianlong.widget.flashView.FlashView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own IM message listener. It registers in updateView and unregisters in onPause, so
 * messages that arrive while paused never reach the chat list.
 */
public class PublishLivingActivity extends BaseActivity implements TIMMessageListener {

    @BindView(R.id.ll_add_living)
    LinearLayout ll_add_living;
    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_permission_open)
    CheckBox ivPermissionOpen;
    @BindView(R.id.iv_permission_part)
    CheckBox ivPermissionPart;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_type_video)
    CheckBox ivTypeVideo;
    @BindView(R.id.iv_type_audio)
    CheckBox ivTypeAudio;
    @BindView(R.id.tv_start_live)
    TextView tvStartLive;

    //相机预览 View
    @BindView(R.id.mainView)
    FrameLayout mainView;
    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView mPusherView;

    @BindView(R.id.live_viewflipper)
    FrameLayout live_viewflipper;
    @BindView(R.id.live_top_layer)
    FrameLayout mLiveTopLayer;
    @BindView(R.id.live_user_avatar)
    CircleImageView mLiveUserAvatar;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    @BindView(R.id.tv_gift_count)
    TextView tvGiftCount;
    @BindView(R.id.onLineUsersRecyclerView)
    RecyclerView onLineUsersRecyclerView;
    @BindView(R.id.tv_live_people)
    TextView tvLivePeople;
    @BindView(R.id.recyclerview_message)
    RecyclerView messageListView;
    @BindView(R.id.flashview)
    FlashView mFlashView;

    private String TAG = PublishLivingActivity.class.getSimpleName();

    private LiveMessageAdapter liveMessageAdapter;
    private LiveOnLineUsersAdapter liveOnLineUsersAdapter;


    //Live 直播
    private TXLivePushConfig mLivePushConfig;
    private TXLivePusher mLivePusher;

    private int mCurrentVideoResolution = 2;

    /**
     * Passed together to setBeautyFilter in initLivePusher, in the order style, beauty, whitening,
     * ruddy; nothing in this class changes them afterwards.
     */
    private int mBeautyLevel = 5;
    private int mBeautyStyle = 0;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;

    /**
     * livePath and live_id both come from the create-live reply (code 82). Every later live
     * request sends live_id, so it stays 0 until that reply arrives.
     */
    private String livePath;
    private int live_id;    //直播
    /**
     * Set true only when initLivePusher first starts pushing, and set false again in onDestroy. It
     * stops initLivePusher from calling startPusher twice, and tells the lifecycle, touch and
     * close handlers whether a broadcast is running.
     */
    private boolean isPushRtmp = false;

    /**
     * Reused for the seeded system notice and then for each parsed incoming chat message.
     */
    private LiveMessage liveMessage;

    private float mLastX;   //滑动起点
    private float mLastY;

    /**
     * This list, mUserItems and groupBeanList are each handed to their adapter once, in
     * initLiveView. The handler and onNewMessages then change them in place and notify, so these
     * lists must never be reassigned.
     */
    private List<LiveMessage> mLiveMsgList = new ArrayList<>();  //消息列表
    private List<LiveRoomUserBean.ResultBean.UserListBean> mUserItems = new ArrayList<>();    //在线人员数据

    private String user_id, apptoken;

    /**
     * Empty until a picture is picked in onActivityResult. The start button refuses to create a
     * live while it is empty, and its value is sent as the uploadimg parameter.
     */
    private String chooseCover = "";

    private List<SelectGroupBean.ResultBean> groupBeanList = new ArrayList<>();
    private SelectGropAdapter selectGropAdapter;
    private String flashName;
    private String animName;
    /**
     * Rebuilt on every start tap, and filled only when partial visibility is chosen.
     */
    private List<Integer> groupIds;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                //创建直播
                case 82:
                    CreateLiveBean createLiveBean = gson.fromJson(response, CreateLiveBean.class);
                    if (createLiveBean.getCode() == 200) {
                        live_id = createLiveBean.getResult().getLive_id();
                        livePath = createLiveBean.getResult().getPush_url();
                        ll_add_living.setVisibility(View.GONE);
                        live_viewflipper.setVisibility(View.VISIBLE);
                        initLivePusher();
                        autoLoginTxIm();
                    } else {
                        TXToastUtil.getInstatnce().showMessage(createLiveBean.getMsg());
                    }
                    break;
                // Every fetched group starts checked, so choosing partial visibility initially
                // targets all groups. A reply with a non-200 code leaves the list empty but still
                // refreshes the adapter.
                case 99:
                    //获取分组列表
                    SelectGroupBean groupBean = gson.fromJson(response, SelectGroupBean.class);
                    if (groupBean != null) {
                        groupBeanList.clear();
                        if (groupBean.getCode() == 200) {
                            groupBeanList.addAll(groupBean.getResult());
                            for (int i = 0; i < groupBeanList.size(); i++) {
                                groupBeanList.get(i).setChecked(true);
                            }
                        }
                        selectGropAdapter.notifyDataSetChanged();
                    }
                    break;
                case 137:
                    //刷新头部
                    LiveInBean liveInBean = gson.fromJson(response, LiveInBean.class);
                    // Skips the update once the activity is destroyed, so Glide is never asked to
                    // load into a finished activity.
                    if (liveInBean.getCode() == 200 && !isDestroyed()) {
                        Glide.with(activity).load(liveInBean.getResult().getAnchor_img()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(mLiveUserAvatar);
                        tvAnchorName.setText(liveInBean.getResult().getAnchor_name());
                        tvGiftCount.setText(liveInBean.getResult().getReward_num());
                    }
                    break;
                // The chat room is now linked to the live, so the header and the viewer list can
                // be fetched for it.
                case 147:
                    MyLogger.i("REQUEST_APP_LIVE_BIND_TGID", "response--" + response);
                    ReqResultBean reqResultBean = gson.fromJson(response, ReqResultBean.class);
                    if (reqResultBean.getCode() == 200) {
                        requestLiveIn();
                        requestLiveUserlist();
                    }
                    break;
                case 145:
                    LiveRoomUserBean liveRoomUserBean = gson.fromJson(response, LiveRoomUserBean.class);
                    // The list is cleared before the code check, so a failed reply empties the
                    // viewer row and also hides the count.
                    mUserItems.clear();
                    if (liveRoomUserBean.getCode() == 200) {
                        tvLivePeople.setVisibility(View.VISIBLE);
                        tvLivePeople.setText(String.valueOf(liveRoomUserBean.getResult().getUser_count()));
                        if (!UIUtils.isNullOrEmpty(liveRoomUserBean.getResult().getUser_list())) {
                            mUserItems.addAll(liveRoomUserBean.getResult().getUser_list());
                        }
                    } else {
                        tvLivePeople.setVisibility(View.GONE);
                    }
                    liveOnLineUsersAdapter.notifyDataSetChanged();
                    break;
                // On success, the IM group stored in Constants.DEFAULT_LIVE_ROOM is dissolved and
                // the summary screen opens with this live's id. A failed stop leaves the broadcast
                // running and shows the server's message.
                case 83:
                    ReqResultBean stopLiveResultBean = gson.fromJson(response, ReqResultBean.class);
                    if (stopLiveResultBean != null) {
                        if (stopLiveResultBean.getCode() == 200) {
                            //解散群聊
                            TXIMUtil.deleteGroup(Constants.DEFAULT_LIVE_ROOM);
                            //跳转结束页面
                            startActivity(new Intent(activity, LiveOverActivity.class).putExtra("isAnchorCome", true).putExtra("liveId", live_id).putExtra("liveTitle", ""));
                            finish();
                        } else {
                            TXToastUtil.getInstatnce().showMessage(stopLiveResultBean.getMsg());
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_living_layout;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // The translucent status bar is requested only from KitKat onward, where that window flag
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //停止可能的音频播放
        if (AudioPlayer.get().isPlaying()) {
            AudioPlayer.get().pausePlayer();
        }

        titleBarText.setText("我要直播");

        //初始化界面
        initLiveView();
    }

    @Override
    protected void initData() {
        user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
        MyLogger.i("initTxImWithGroup", "---user_id---" + user_id);
        requestLiveGrouplist();
    }

    //初始化界面
    private void initLiveView() {
        //初始化分组列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The three adapters receive the activity's own lists, which later code fills in place.
        selectGropAdapter = new SelectGropAdapter(this, groupBeanList);
        recyclerView.setAdapter(selectGropAdapter);

        // The loop runs once and seeds the chat with a single system notice; its avatar is the
        // first entry of DataImage's image list.
        mLiveMsgList.clear();
        //初始系统消息
        for (int i = 0; i < 1; i++) {
            liveMessage = new LiveMessage();
            if (i == 0) {
                liveMessage.setAvatar((String) DataImage.getImageList().get(i));
                liveMessage.setUserName("系统消息");
                liveMessage.setContent("我们提倡绿色直播，封面和直播内容含吸烟、低俗、引诱、暴露等都将被封停账号，网警24小时在线巡查哦！");
            }
            mLiveMsgList.add(liveMessage);
        }
        //收发消息列表
        messageListView.setLayoutManager(new LinearLayoutManager(this));
        liveMessageAdapter = new LiveMessageAdapter(this, mLiveMsgList);
        messageListView.setAdapter(liveMessageAdapter);
        //在线人员列表
        onLineUsersRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        liveOnLineUsersAdapter = new LiveOnLineUsersAdapter(this, mUserItems);
        onLineUsersRecyclerView.setAdapter(liveOnLineUsersAdapter);
    }

    //初始化直播
    private void initLivePusher() {
        // Called only from the create-live reply, after livePath is set. Audio mode turns on
        // pure-audio push and never starts the camera; video mode starts the preview into
        // mPusherView. Every option is set on mLivePushConfig before the single setConfig call.
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setTouchFocus(false);

        mLivePusher.setVideoQuality(1, true, false);

        if (ivTypeAudio.isChecked()) {
            //设置为纯音频推流
            mLivePushConfig.enablePureAudioPush(true);
        } else {
            mLivePusher.startCameraPreview(mPusherView);
        }

        mLivePushConfig.setVideoResolution(mCurrentVideoResolution);

        //设置后台推流图片
        mLivePushConfig.setPauseImg(decodeResource(getResources(), R.drawable.pause_publish));
        //后台推流图片的时长与帧率
        mLivePushConfig.setPauseImg(300, 5);
        mLivePushConfig.setPauseFlag(1);
        //美颜
        mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
        mLivePusher.setConfig(mLivePushConfig);

        // If pushing has already begun, it returns before startPusher, although the pusher and
        // config objects above are still created again.
        if (isPushRtmp) {
            return;
        }
        isPushRtmp = true;
        //开始RTMP推流
        int ret = mLivePusher.startPusher(livePath);

        // A result of -5 is logged as a license check failure; any other result is not inspected.
        if (ret == -5) {
            Log.i(TAG, "startRTMPPush: license 校验失败");
        }
    }

    /**
     * Sets inTargetDensity to the resource's own density, so BitmapFactory applies no density
     * scaling and the pause image keeps its native pixel size on any screen.
     */
    private Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        resources.getValue(id, value, true);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, opts);
    }

    //初始化并登录IM
    private void autoLoginTxIm() {
        // The IM login runs only for a logged-in user; otherwise no chat room is created or bound
        // for this live.
        if (UIUtils.isLogin(activity)) {
            TXIMUtil.getInstatnce().initTxImWithGroup(user_id, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    MyLogger.i("initTxImWithGroup", "login failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess() {
                    MyLogger.i("initTxImWithGroup", "login succ");
                    createChatRoom();
                }
            });
        }
    }

    //打赏动画
    public void startGiftAnimation(String str) {
        // Maps each known gift name to an animation name. A name not in this list leaves flashName
        // and animName as the previous gift set them, or null before any gift.
        if (str.equals("比心")) {
            flashName = "bixin";
            animName = "bixin";
        } else if (str.equals("飞吻")) {
            flashName = "feiwen";
            animName = "feiwen";
        } else if (str.equals("棒棒糖")) {
            flashName = "bangbangtang";
            animName = "bangbangtang";
        } else if (str.equals("扩音器")) {
            flashName = "kuoyingqi";
            animName = "kuoyingqi";
        } else if (str.equals("耳机")) {
            flashName = "erji";
            animName = "erji";
        } else if (str.equals("银话筒")) {
            flashName = "yinhuatong";
            animName = "yinhuatong";
        } else if (str.equals("金话筒")) {
            flashName = "jinhuatong";
            animName = "jinhuatong";
        } else if (str.equals("钻石话筒")) {
            flashName = "zuanshihuatong";
            animName = "zuanshihuatong";
        }

        // Loads the animation data from the flashAnims set and plays it. The callback below keeps
        // the view visible only between the START and STOP events.
        mFlashView.reload(flashName, "flashAnims");
        mFlashView.play(animName, 1);
        mFlashView.setEventCallback(new FlashDataParser.IFlashViewEventCallback() {
            @Override
            public void onEvent(FlashDataParser.FlashViewEvent e, FlashDataParser.FlashViewEventData d) {
                MyLogger.i("setEventCallback", "e---" + e);
                if (e == FlashDataParser.FlashViewEvent.START) {
                    mFlashView.setVisibility(View.VISIBLE);
                } else if (e == FlashDataParser.FlashViewEvent.STOP) {
                    mFlashView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void updateView() {
        // Resumes the preview and, if a broadcast was running, restarts the push that onStop
        // stopped. Registering the IM listener here pairs with its removal in onPause.
        mPusherView.onResume();
        if (isPushRtmp) {
            mLivePusher.resumePusher(); //继续推流
            mLivePusher.startPusher(livePath);
        }
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TIMManager.getInstance().removeMessageListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pushing stops whenever the activity stops being visible. isPushRtmp stays true, so
        // updateView can restart the push.
        mPusherView.onPause();
        if (isPushRtmp) {
            mLivePusher.stopPusher();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs only if a push was started. The camera preview is stopped only in video
        // mode, since audio mode never started it.
        if (isPushRtmp) {
            isPushRtmp = false;
            if (ivTypeVideo.isChecked()) {
                mLivePusher.stopCameraPreview(true);
                mPusherView.setVisibility(View.GONE);
            }
            mLivePusher.setPushListener(null);
            mLivePusher.stopPusher();
            mLivePushConfig.setPauseImg(null);
        }
    }

    /**
     * 获取分组列表
     */
    private void requestLiveGrouplist() {
        // The group list reply arrives as code 99. user_id must already be loaded, which initData
        // does just before calling this.
        StringBuilder requestUrl = new StringBuilder("https://app.example/api/app_timeline_grouplist").append("/").append(user_id);
        InterfaceManager.executeHttpGetRequest(handler, requestUrl.toString(), 99);
    }

    /**
     * 创建直播
     */
    private void requestCreateLive() {
        // Public visibility sends view_type 0 with an empty group id. Partial visibility sends
        // view_type 1 with the ids in groupIds joined by commas, which the start-button handler
        // has already filled.
        if (UseridTokenCache.getUseridTokenCache(this).getDataBean() != null) {
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("user_id", user_id);
            paramMap.put("apptoken", apptoken);
            paramMap.put("title", editTitle.getText().toString());
            paramMap.put("live_type", ivTypeVideo.isChecked() ? "video" : "audio");
            if (ivPermissionOpen.isChecked()) {
                paramMap.put("view_type", "0");//公开发布或分组发布  view_type:0 公开发布 1部分可见
                paramMap.put("view_group_id", "");//分组id 以逗号隔开
            } else {
                paramMap.put("view_type", "1");//公开发布或分组发布  view_type:0 公开发布 1部分可见
                paramMap.put("view_group_id", listToString(groupIds, ","));//分组id 以逗号隔开
            }
            paramMap.put("uploadimg", chooseCover);
            InterfaceManager.createLive(handler, "https://app.example/api/create_live", paramMap, 82);
        }
    }

    /**
     * Appends each element followed by the separator, then drops the last character, so it assumes
     * a one-character separator. For example, [3, 7] with "," builds "3,7," and returns "3,7". It
     * is reached here only after the start handler has rejected an empty group selection.
     */
    public String listToString(List list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * 刷新头部
     */
    private void requestLiveIn() {
        // Rereads user_id and apptoken from the cache before building the request; when not logged
        // in, the values loaded by initData are sent instead.
        if (UIUtils.isLogin(activity)) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
        Map<String, Object> paramsMao = new HashMap<>();
        paramsMao.put("user_id", user_id);
        paramsMao.put("apptoken", apptoken);
        paramsMao.put("live_id", live_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_live_in", paramsMao, 137);
    }

    /**
     * 聊天室关联直播id
     */
    private void requestLiveBindTgid(String group_id) {
        // Links the IM group id to live_id on the server. A success reply (code 147) triggers the
        // header and viewer refresh.
        Map<String, Object> paramsMao = new HashMap<>();
        paramsMao.put("user_id", user_id);
        paramsMao.put("apptoken", apptoken);
        paramsMao.put("live_id", live_id);
        paramsMao.put("tim_group_id", group_id);
        InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/app_live_bind_tgid", paramsMao, 147);
    }

    /**
     * 在线人员列表
     */
    private void requestLiveUserlist() {
        // A GET with live_id in the path; the reply is handled as code 145.
        InterfaceManager.executeHttpGetRequest(handler, "https://app.example/api/app_live_userlist" + "/" + live_id, 145);
    }

    /**
     * 停止直播
     */
    private void requestStopLive() {
        // When not logged in, no request is sent, so confirming the stop dialog has no effect.
        if (UIUtils.isLogin(activity)) {
            Map<String, Object> paramsMao = new HashMap<>();
            paramsMao.put("user_id", user_id);
            paramsMao.put("apptoken", apptoken);
            paramsMao.put("live_id", live_id);
            InterfaceManager.executeHttpPostRequest(handler, "https://app.example/api/stop_live", paramsMao, 83);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_live_agreement, R.id.change_camera, R.id.share_live, R.id.iv_close,
            R.id.iv_cover, R.id.iv_permission_open, R.id.iv_permission_part, R.id.iv_type_video,
            R.id.iv_type_audio, R.id.tv_start_live})
    public void onViewClicked(View view) {
        Intent liveAgreementIntent;
        // Every bound click arrives here. The audience boxes and the mode boxes are each handled
        // as a pair, so after any tap on them exactly one box of that pair is checked.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_live_agreement:
                liveAgreementIntent = new Intent(this, ProtocolActivity.class);
                liveAgreementIntent.putExtra("title", "面包FM直播协议");
                liveAgreementIntent.putExtra("fileName", "protocol/live_protocol.txt");
                startActivity(liveAgreementIntent);
                break;
            case R.id.change_camera:
                // mLivePusher exists only after a live has been created, so switching the camera
                // before that does nothing.
                if (mLivePusher != null) {
                    mLivePusher.switchCamera();
                }
                break;
            case R.id.share_live:
                TXToastUtil.getInstatnce().showMessage("分享直播");
                break;
            case R.id.iv_close:
                // Before any push, closing simply finishes. During a broadcast a confirm dialog
                // appears, and only the server's stop reply (code 83) finishes the activity.
                if (!isPushRtmp) {
                    finish();
                } else {
                    new TUIKitDialog(this)
                            .builder()
                            .setCancelable(true)
                            .setCancelOutside(true)
                            .setTitle("是否结束直播?")
                            .setDialogWidth(0.75f)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //请求接口停止直播
                                    requestStopLive();
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
                break;
            case R.id.iv_cover:
                // Opens the picker for one image; the result comes back to onActivityResult under
                // REQUEST_CODE_ONE.
                SelectPictureHelper.openGallery(activity, 1, null, SelectPictureHelper.REQUEST_CODE_ONE);
                break;
            case R.id.iv_permission_open:
                ivPermissionOpen.setChecked(true);
                ivPermissionPart.setChecked(false);
                recyclerView.setVisibility(View.GONE);
                break;
            case R.id.iv_permission_part:
                ivPermissionPart.setChecked(true);
                ivPermissionOpen.setChecked(false);
                recyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_type_video:
                ivTypeVideo.setChecked(true);
                ivTypeAudio.setChecked(false);
                break;
            case R.id.iv_type_audio:
                ivTypeAudio.setChecked(true);
                ivTypeVideo.setChecked(false);
                break;
            case R.id.tv_start_live:
                // Checks run in order: title, then cover, then (for partial visibility) at least
                // one checked group. The first failure shows a toast and returns without sending
                // any request.
                if (TextUtils.isEmpty(editTitle.getText().toString())) {
                    TXToastUtil.getInstatnce().showMessage("请填写直播标题");
                    return;
                }
                if (TextUtils.isEmpty(chooseCover)) {
                    TXToastUtil.getInstatnce().showMessage("请选择一张封面图");
                    return;
                }
                //获取所选择的部分分组集合
                groupIds = new ArrayList<>();
                if (ivPermissionPart.isChecked()) {
                    for (int i = 0; i < groupBeanList.size(); i++) {
                        if (groupBeanList.get(i).isChecked()) {
                            groupIds.add(Integer.valueOf(groupBeanList.get(i).getGroup_id()));
                        }
                    }
                    MyLogger.i("groupBeanList", JSON.toJSONString(groupIds));
                    if (UIUtils.isNullOrEmpty(groupIds)) {
                        TXToastUtil.getInstatnce().showMessage("请选择可见群");
                        return;
                    }
                }
                //接口创建直播
                requestCreateLive();
                break;
        }
    }

    /**
     * 创建群聊
     */
    private void createChatRoom() {
        // The room is named after the live id. On success its group id goes into
        // Constants.DEFAULT_LIVE_ROOM, which the stop reply later dissolves, and is also sent to
        // the server for binding.
        TXIMUtil.getInstatnce().createChatRoom("聊天室_" + live_id, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                MyLogger.i("createChatRoom", "code---" + code + "---s---" + desc);
                TXToastUtil.getInstatnce().showMessage("聊天室创建失败");
            }

            @Override
            public void onSuccess(String groupId) {
                MyLogger.i("createChatRoom", "---groupId---" + groupId);
                Constants.DEFAULT_LIVE_ROOM = groupId;
                requestLiveBindTgid(groupId);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under REQUEST_CODE_ONE updates the cover: the compressed path of
        // the first item is stored in chooseCover and shown in ivCover.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SelectPictureHelper.REQUEST_CODE_ONE) {
                // 图片选择结果回调
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                MyLogger.i("mediaList", "mediaList---" + JSON.toJSONString(mediaList));
                chooseCover = mediaList.get(0).getCompressPath();
                Glide.with(activity).load(chooseCover).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(ivCover);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Gestures are tracked only during a broadcast, using the raw screen position from
        // ACTION_DOWN as the origin.
        if (isPushRtmp) {
            //横向滑动切换浮层显隐，检测当前点击距离上次点击横向和纵向哪个大
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = event.getRawX();
                    mLastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    float mCurrentX = event.getRawX();
                    float mCurrentY = event.getRawY();
                    float xDistance = Math.abs(mCurrentX - mLastX);
                    float yDistance = Math.abs(mCurrentY - mLastY);
                    // A release counts as a swipe when horizontal travel exceeds 100 px and also
                    // beats vertical travel. For example, down at (100, 500) and up at (260, 540)
                    // gives 160 > 100 and 160 > 40; the move is rightward, so the overlay is
                    // hidden, while a leftward swipe shows it. Every branch still passes the event
                    // to super, so child views receive it as well.
                    if (xDistance > 100 && xDistance > yDistance) {
                        if ((mCurrentX - mLastX) > 0) {
                            live_viewflipper.setVisibility(View.GONE);
                        } else {
                            live_viewflipper.setVisibility(View.VISIBLE);
                        }
                        return super.dispatchTouchEvent(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    xDistance = Math.abs(event.getRawX() - mLastX);
                    yDistance = Math.abs(event.getRawY() - mLastY);
                    if (yDistance > xDistance) {
                        return super.dispatchTouchEvent(event);
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed by returning true. During a broadcast it shows the same
        // confirm dialog as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isPushRtmp) {
                finish();
            } else {
                new TUIKitDialog(this)
                        .builder()
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .setTitle("是否结束直播?")
                        .setDialogWidth(0.75f)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //请求接口停止直播
                                requestStopLive();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        MyLogger.i("im_sendMessage", "living---list--" + list.toString());
        // A message that fails to parse or show is skipped; the rest of the batch is still shown.
        for (TIMMessage msg : list) {
            try {
                // Only group messages whose first element is text are handled, and that text is
                // parsed as LiveMessage JSON.
                if (msg.getConversation().getType() == TIMConversationType.Group) {
                    //消息的内容是文本消息
                    if (msg.getElement(0).getType() == TIMElemType.Text) {
                        TIMTextElem textElem = (TIMTextElem) msg.getElement(0);
                        liveMessage = gson.fromJson(textElem.getText(), LiveMessage.class);
                        //添加到消息列表
                        liveMessageAdapter.addData(liveMessage);
                        //列表滚动到最后一条
                        messageListView.smoothScrollToPosition(liveMessageAdapter.getData().size() - 1);

                        if (liveMessage.getType() == 1) {
                            //礼物消息
                            String giftName = liveMessage.getContent().substring(5, liveMessage.getContent().length());
                            startGiftAnimation(giftName);

                            //刷新头部
                            requestLiveIn();
                        } else if (liveMessage.getType() == 2 || liveMessage.getType() == 3) {
                            //在线人员
                            requestLiveUserlist();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Turns off the base activity's swipe-back for this screen.
        return false;
    }
}
