/*
 * Runs a student's live-course screen: the student's own camera preview, remote video in the
 * teacher area, and a text chat list. initData gets the RTC and RTM manager singletons and joins
 * both channels, and the listeners below feed remote-user and chat events back onto the UI thread.
 * Sent and received chat messages are appended to one list shared with the adapter. Orientation
 * changes hide or show the bottom area, resize the top area and decide which dialog layout is
 * used. onDestroy leaves both channels.
 */
package com.dradera.zhoujianlong.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.dradera.zhoujianlong.AgoraSdk.manager.RtcManager;
import com.dradera.zhoujianlong.AgoraSdk.manager.RtmManager;
import com.dradera.zhoujianlong.AgoraSdk.model.ChatMessage;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.StudentInteractAdapter;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.widget.CustomDecoration;
import com.dradera.zhoujianlong.widget.CustomerVideoView;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StudentWatchCourseActivity extends BaseActivity {
    @BindView(R.id.ll_root_view)
    RelativeLayout llRootView;
    @BindView(R.id.ll_top_view)
    RelativeLayout llTopView;
    @BindView(R.id.video_view)
    CustomerVideoView videoView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.iv_full_screen)
    ImageView ivFullScreen;
    @BindView(R.id.ll_bottom_view)
    RelativeLayout llBottomView;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fl_teacher_view)
    FrameLayout flTeacherView;
    @BindView(R.id.fl_student_view)
    FrameLayout flStudentView;
    @BindView(R.id.ll_inputdlg_view)
    LinearLayout llInputdlgView;
    @BindView(R.id.editText_msg)
    EditText editTextMsg;
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;
    private final String TAG = StudentWatchCourseActivity.class.getSimpleName();
    /**
     * Updated only in onConfigurationChanged; until then it assumes portrait. It decides both the
     * top view height and the dialog layout.
     */
    private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;
    private String videoPath = "http://vfx.mtime.cn/Video/2019/03/19/mp4/190319212559089721.mp4";


    /**
     * Shared with the adapter: every append here is followed by notifyItemInserted on the UI
     * thread so the adapter stays in step.
     */
    List<ChatMessage> mMessageBeanList = new ArrayList<>();
    StudentInteractAdapter adapter;
    private RtcManager rtcManager;
    private RtmManager rtmManager;
    /**
     * Sender name placed in each outgoing ChatMessage.
     */
    private String mUserId = "demo_student";
    /**
     * Name of the RTM channel used for chat.
     */
    private String channelId = "testIm";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_watch_course;
    }

    @Override
    protected void initView() {
        UIUtils.setStatusBarBgColor(this, getResources().getColor(R.color.transparent_black));
        // The list must have its layout manager and adapter before any chat message can be shown.
        initRecyclerView();
    }

    @Override
    protected void initData() {
        MyLogger.i("initData", "-------------------");
        // Both managers come from instance(...) with the application context rather than the
        // activity.
        rtcManager = RtcManager.instance(getApplicationContext());
        rtmManager = RtmManager.instance(getApplicationContext());
        initChatManager();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StudentInteractAdapter(this, mMessageBeanList);
        // Adds a vertical divider between chat rows using the given drawable and size value.
        recyclerView.addItemDecoration(new CustomDecoration(activity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage, 15));
        recyclerView.setAdapter(adapter);
    }


    private void initChatManager() {
        // The local preview is set up before the RTC channel is joined, and the RTC listener is
        // attached after the join call.
        setLocalView();
        rtcManager.joinChannel(Constants.agora_rtc_token, "1234", 110);
        rtcManager.setListener(mRtcListener);
        rtmManager.joinChannel(channelId, null);
        rtmManager.setListener(mRtmListener);
    }

    public void setLocalView() {

        // Local capture is switched on while the outgoing video and audio are muted, so the
        // student sees a preview in flStudentView without sending those streams.
        rtcManager.mRtcEngine.enableLocalAudio(true);
        rtcManager.mRtcEngine.enableLocalVideo(true);
        rtcManager.mRtcEngine.muteLocalVideoStream(true);
        rtcManager.muteLocalAudioStream(true);

        SurfaceView mLocalView = RtcEngine.CreateRendererView(activity);
        // 让本地画面叠加在其他视频画面之上
        mLocalView.setZOrderMediaOverlay(true);
        flStudentView.addView(mLocalView);
        // 设置本地视图
        VideoCanvas localVideoCanvas = new VideoCanvas(mLocalView, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        // A uid of 0 in the canvas means the local user, so this binds the preview surface to the
        // local camera.
        rtcManager.mRtcEngine.setupLocalVideo(localVideoCanvas);
        rtcManager.mRtcEngine.startPreview();
    }


    /**
     * 接受远端用户的视频，绑定到老师视图中
     *
     * @param uid 远端用户ID
     */
    private void setupRemoteVideo(int uid) {
        // Every call adds another SurfaceView to flTeacherView, tagged with the uid so that it is
        // removed when that user goes offline.
        SurfaceView surfaceView = RtcEngine.CreateRendererView(activity);
        surfaceView.setTag(uid);
        flTeacherView.addView(surfaceView);
        // The canvas uses the same uid as the tag, which ties this surface to that remote user's
        // video.
        rtcManager.mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_change, R.id.iv_full_screen, R.id.fl_teacher_view, R.id.fl_student_view, R.id.tv_send_msg})
    public void onViewClicked(View view) {
        // Every click bound in the view binder arrives here; fl_teacher_view and fl_student_view
        // have no case, so clicking them does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                // In landscape, back first returns to portrait and only finishes from portrait,
                // matching onBackPressed.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }

                break;
            case R.id.iv_share:
                TXToastUtil.getInstatnce().showMessage("分享");
                break;
            case R.id.iv_change:
                showEvenWheatDialog();
                break;
            case R.id.iv_full_screen:
                // Toggles orientation; the resulting layout change is handled in
                // onConfigurationChanged.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.tv_send_msg:
                String text = editTextMsg.getText().toString();
                // Empty input sends nothing, but the keyboard is still hidden below.
                if (!TextUtils.isEmpty(text)) {
                    String avatarUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1590488016987&di=68574d14d9cdc7ef3140b7b408393c55&imgtype=0&src=http%3A%2F%2Fimg2.imgtn.bdimg.com%2Fit%2Fu%3D2514175862%2C3346224610%26fm%3D214%26gp%3D0.jpg";
                    // The message is sent as JSON and is only shown locally once the send
                    // succeeds.
                    ChatMessage message = new ChatMessage(avatarUrl, mUserId, text, "send");
                    rtmManager.sendMessage(message.toJsonString(), new ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // The callback may come off the UI thread, so the list and view
                            // updates are posted.
                            runOnUiThread(() -> {
                                mMessageBeanList.add(message);
                                adapter.notifyItemInserted(mMessageBeanList.size() - 1);
                                recyclerView.scrollToPosition(mMessageBeanList.size() - 1);
                            });
                        }

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            // Posted to the UI thread, so the text is put back after the clear
                            // below even when the failure is reported at once.
                            editTextMsg.post(() -> {
                                TXToastUtil.getInstatnce().showMessage("发送失败");
                                editTextMsg.setText(text);
                            });
                        }
                    });

                    // The input is cleared as soon as the send starts, before its result is known;
                    // a failed send puts it back.
                    editTextMsg.setText("");
                }
                // Runs for every send click, whether or not anything was sent.
                hideKeyBroad();
                break;
        }
    }


    // 显示连麦对话框
    public Dialog showEvenWheatDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        // The dialog cannot be closed by back or outside touch; the hang-up button is its only way
        // out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);

        // Uses the stored screenOrientation, so the landscape layout is picked only after a
        // configuration change has reported landscape.
        int layoutId = screenOrientation == Configuration.ORIENTATION_PORTRAIT ? R.layout.dialog_even_wheat_layout : R.layout.dialog_even_wheat_layout_land;
        View view = View.inflate(this, layoutId, null);

        //设置对话框布局
        window.setContentView(view);
        // The dialog spans the full width and takes its height from its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();

        ImageView ivTeacherAvatar = view.findViewById(R.id.iv_teacher_avatar);
        ImageView ivStudentAvatar = view.findViewById(R.id.iv_student_avatar);

        view.findViewById(R.id.ll_switch_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXToastUtil.getInstatnce().showMessage("切换语音");
            }
        });

        view.findViewById(R.id.tv_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXToastUtil.getInstatnce().showMessage("接通");
            }
        });

        view.findViewById(R.id.tv_hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        String orientation = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? "横屏" : "竖屏";
        MyLogger.i("onConfigurationChanged", "orientation--->" + orientation);
        // Stored before setTopViewHeight, which reads it to choose the new height.
        screenOrientation = newConfig.orientation;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            llBottomView.setVisibility(View.GONE);

        } else {
            //竖屏
            llBottomView.setVisibility(View.VISIBLE);

        }

        setTopViewHeight();
        super.onConfigurationChanged(newConfig);

    }

    private void setTopViewHeight() {
        ViewGroup.LayoutParams params = llTopView.getLayoutParams();
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait the top area is fixed at 280 dp, converted to pixels; in landscape it
            // fills its parent for full-screen video.
            params.height = ScreenUtil.getPxByDp(280);
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        llTopView.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back icon: landscape goes to portrait instead of leaving.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both channels are left when the activity is destroyed, so a new instance must join again
        // in initData.
        rtcManager.leaveChannel();
        rtmManager.leaveChannel();
    }

    /**
     * 回调接口
     */
    private RtcManager.RtcEventListener mRtcListener = new RtcManager.RtcEventListener() {
        @Override
        public void onAudioMixingStateChanged(boolean isOver) {
        }

        @Override
        public void onAudioVolumeIndication(int uid, int volume) {
        }

        @Override
        public void onJoinChannelSuccess(String channel) {
        }

        /**
         * 声网sdk回调，远端用户在线状态变化
         * @param uid 用户ID
         * @param online  true 在线，false 离线
         */
        @Override
        public void onUserOnlineStateChanged(final int uid, boolean online) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The uid is logged as unsigned: for example a uid of -1 prints as 4294967295.
                    Log.i("RtcManager", "First remote video decoded, uid: " + (uid & 0xFFFFFFFFL));
                    if (online) {
                        // Every online event adds another surface, so repeated events for one uid
                        // stack several views under the same tag.
                        setupRemoteVideo(uid);
                    } else {
                        // findViewWithTag matches the boxed uid by equals, so this finds a surface
                        // that setupRemoteVideo tagged for this user.
                        flTeacherView.removeView(flTeacherView.findViewWithTag(uid));
                    }
                }
            });

        }

        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {

        }
    };

    /**
     * 声网RTM SDK Event handler
     */
    private RtmManager.RtmEventListener mRtmListener = new RtmManager.RtmEventListener() {
        @Override
        public void onMessageReceived(RtmMessage rtmMessage) {
            runOnUiThread(() -> {
                MyLogger.i("onMessageReceived", "message---" + rtmMessage.getText());
                // Incoming text is expected to be the JSON written by toJsonString on the sending
                // side.
                ChatMessage message = ChatMessage.fromJsonString(rtmMessage.getText());
                mMessageBeanList.add(message);
                // After the add, the new item is last: a list of 3 becomes 4 and index 3 is both
                // inserted and scrolled to.
                adapter.notifyItemInserted(mMessageBeanList.size() - 1);
                recyclerView.scrollToPosition(mMessageBeanList.size() - 1);

            });
        }

        @Override
        public void onMemberJoined(String member, Map<String, String> attributes) {

        }

        @Override
        public void onMemberLeft(String member) {

        }

        @Override
        public void onInitMembers(List<RtmChannelMember> members) {

        }

        @Override
        public void onChannelAttributesUpdated(Map<String, String> map) {

        }

        @Override
        public void onChannelAttributesLoaded() {

        }
    };
}
