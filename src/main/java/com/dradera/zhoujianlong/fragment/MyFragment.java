/*
 * Drives a user profile screen that switches between a logged-out look, a regular-user layout and
 * an anchor layout. On updateView or a LoginEvent(true), requestGetUserInfo fires two network
 * requests whose replies arrive on the shared handler, keyed by the what codes 73, 151 and 19. The
 * 73 reply fills the profile, stores the anchor flag in is_anchor and in Constants, and posts an
 * IsAnchorEvent. Taps on bound views all reach onViewClicked, which mostly opens a screen when
 * logged in and the login screen otherwise. logOut clears the cached credentials and posts
 * LoginEvent(false), whose handling restores the logged-out look.
 */
package com.dradera.zhoujianlong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.AboutActivity;
import com.dradera.zhoujianlong.activity.AnchorCertificateActivity;
import com.dradera.zhoujianlong.activity.AnchorUserRewardActivity;
import com.dradera.zhoujianlong.activity.BreadRechargeActivity;
import com.dradera.zhoujianlong.activity.DailySignInActivity;
import com.dradera.zhoujianlong.activity.ExchangeMallActivity;
import com.dradera.zhoujianlong.activity.FeedBackActivity;
import com.dradera.zhoujianlong.activity.LoginActivity;
import com.dradera.zhoujianlong.activity.MyEarningsActivity;
import com.dradera.zhoujianlong.activity.MyGiftActivity;
import com.dradera.zhoujianlong.activity.UserDynamicActivity;
import com.dradera.zhoujianlong.activity.UserFocusActivity;
import com.dradera.zhoujianlong.activity.UserGroupActivity;
import com.dradera.zhoujianlong.activity.UserMessageRemindActivity;
import com.dradera.zhoujianlong.activity.UserRewardActivity;
import com.dradera.zhoujianlong.activity.UserSettingActivity;
import com.dradera.zhoujianlong.activity.UserWorksActivity;
import com.dradera.zhoujianlong.bean.AnchorReceiveFenbeiBean;
import com.dradera.zhoujianlong.bean.CurrentUserInfoBean;
import com.dradera.zhoujianlong.bean.VersonCodeBean;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.event.IsAnchorEvent;
import com.dradera.zhoujianlong.event.LoginEvent;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.APPUtil;
import com.dradera.zhoujianlong.utils.ChannelUtil;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.utils.versonUtils.VersonUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {

    /**
     * Each id bound below must exist in R.layout.fragment_my with a view type compatible with its
     * field, or binding throws.
     */
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.view_message)
    View viewMessage;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.iv_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_profile)
    TextView tvProfile;
    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;
    @BindView(R.id.ll_anchor_fanszan)
    LinearLayout llAnchorFanszan;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.view_fans_message)
    View viewFansMessage;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.tv_reward_count)
    TextView tvRewardCount;
    @BindView(R.id.layout_user_info)
    LinearLayout layoutUserInfo;
    @BindView(R.id.ll_user_group)
    LinearLayout llUserGroup;
    @BindView(R.id.ll_user_focus)
    LinearLayout llUserFocus;
    @BindView(R.id.ll_user_reward)
    LinearLayout llUserReward;
    @BindView(R.id.layout_user_mode)
    LinearLayout layoutUserMode;
    @BindView(R.id.layout_sign_in)
    LinearLayout layoutSignIn;
    @BindView(R.id.ll_my_gift)
    LinearLayout llMyGift;
    @BindView(R.id.layout_anchor_mode)
    LinearLayout layoutAnchorMode;
    @BindView(R.id.layout_my_works)
    LinearLayout layoutMyWorks;
    @BindView(R.id.layout_my_dynamic)
    LinearLayout layoutMyDynamic;
    @BindView(R.id.layout_my_shop)
    LinearLayout layoutMyShop;
    @BindView(R.id.rl_recharge_fenbei)
    RelativeLayout rlRechargeFenbei;
    @BindView(R.id.tv_fenbei)
    TextView tvFenbei;
    @BindView(R.id.rl_anchorCertificate)
    RelativeLayout rlAnchorCertificate;
    @BindView(R.id.rl_anchor_sign_in)
    RelativeLayout rlAnchorSignIn;
    @BindView(R.id.line_anchor_sign_in)
    View lineAnchorSignIn;
    @BindView(R.id.rl_anchor_gift)
    RelativeLayout rlAnchorGift;
    @BindView(R.id.line_anchor_gift)
    View lineAnchorGift;
    @BindView(R.id.rl_exchange_mall)
    RelativeLayout rlExchangeMall;
    @BindView(R.id.rl_feed_back)
    RelativeLayout rlFeedBack;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    /**
     * Named ll_logOut but typed RelativeLayout; the binder casts to the declared type, so the view
     * under this id must be a RelativeLayout or a subclass of it.
     */
    @BindView(R.id.ll_logOut)
    RelativeLayout ll_logOut;
    /**
     * Last parsed user-info reply, whatever its code; null until the first 73 reply parses.
     */
    private CurrentUserInfoBean userInfoBean;
    /**
     * Anchor flag from the last code-200 user-info reply: 1 means anchor and any other value
     * counts as a regular user. It stays 0 until such a reply arrives, and onViewClicked reads it
     * to pick the reward screen.
     */
    private int is_anchor;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Left empty; loading happens in updateView and when a LoginEvent arrives.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Delivered on the main thread, so it may touch views directly. Only LoginEvent is handled,
     * and events of any other type are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object event) {
        if (event instanceof LoginEvent) {
            if (((LoginEvent) event).isLoginStatus()) {
                // Logged in: only starts the fetch; the views are updated later by the handler,
                // not here.
                requestGetUserInfo();
            } else {
                // Logged out: resets the avatar and texts, shows the regular-user parts and hides
                // every anchor-only view, the same visibility as the non-anchor branch of the 73
                // reply.
                imgAvatar.setImageResource(R.drawable.default_avatar);
                tvNickname.setText("未登录");
                tvProfile.setText("暂无个性签名");
                tvFenbei.setText("0.0");
                ivRecommend.setVisibility(View.VISIBLE);
                layoutUserMode.setVisibility(View.VISIBLE);
                llAnchorFanszan.setVisibility(View.GONE);
                layoutAnchorMode.setVisibility(View.GONE);
                rlAnchorSignIn.setVisibility(View.GONE);
                lineAnchorSignIn.setVisibility(View.GONE);
                rlAnchorGift.setVisibility(View.GONE);
                lineAnchorGift.setVisibility(View.GONE);

                // The logout entry is shown again only by a code-200 user-info reply.
                ll_logOut.setVisibility(View.GONE);

                // Tells other subscribers the user is no longer an anchor, and clears the shared
                // Constants flags so that code reading AnchorId gets an empty string.
                EventBus.getDefault().post(new IsAnchorEvent(false));
                Constants.isTypeAnchor=false;
                Constants.AnchorId = "";
            }
        }
    }

    @Override
    protected void updateView() {
        // Logged-out users get no network request, and the views keep whatever they currently
        // show.
        if (!UIUtils.isLogin(activity)) return;
        requestGetUserInfo();
    }


    /**
     * Called only after a login check or a login event, because the user id is read straight from
     * the token cache.
     */
    private void requestGetUserInfo() {
        // The handler dismisses this dialog on the first message of any kind, which may be the 151
        // reply rather than the profile reply.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String userid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        InterfaceManager.executeHttpGetRequest(handler, "https://api.app.example/api/app_user/" + userid, 73);

        //获取主播奖励的粉贝
        requestRewardfenbei();

    }

    /**
     * Main-thread handler shared by all three requests: msg.what selects the parser and msg.obj
     * carries the raw response string.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before what is checked, so any reply ends the progress spinner.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 73:
                    MyLogger.i("CurrentUserInfoBean", "response--" + response);
                    userInfoBean = gson.fromJson(response, CurrentUserInfoBean.class);
                    // An empty or unparsable body gives null and leaves the screen unchanged.
                    if (userInfoBean == null) break;
                    if (userInfoBean.getCode() == 200) {
                        // Shared copy of user_info for other screens, written only on code 200.
                        Constants.userInfoBean = userInfoBean.getUser_info();
                        //当前用户信息
                        Glide.with(activity).load(userInfoBean.getUser_info().getAvatar())
                                .apply(GlideRequestOptions.getInstance().circleRequestOption())
                                .into(imgAvatar);
                        //用户昵称
                        tvNickname.setText(TextUtils.isEmpty(userInfoBean.getUser_info().getNickname()) ? "暂无昵称" : userInfoBean.getUser_info().getNickname());
                        //个性签名
                        tvProfile.setText(TextUtils.isEmpty(userInfoBean.getUser_info().getProfile()) ? "暂无个性签名" : userInfoBean.getUser_info().getProfile());
                        //当前余额
                        tvFenbei.setText(String.valueOf(userInfoBean.getUser_info().getFenbei()));


                        // The logout entry appears once the server confirms a logged-in user.
                        ll_logOut.setVisibility(View.VISIBLE);

                        is_anchor = userInfoBean.getUser_info().getIs_anchor();
                        // Example: is_anchor 1 posts IsAnchorEvent(true) and sets isTypeAnchor to
                        // true; 0 or 2 both count as not an anchor.
                        EventBus.getDefault().post(new IsAnchorEvent(is_anchor == 1 ? true : false));
                        Constants.isTypeAnchor = is_anchor == 1 ? true : false;
                        Constants.AnchorId = userInfoBean.getUser_info().getAnchor_id();
                        // The anchor branch hides the certification prompt and user mode and shows
                        // fan and like counts plus the anchor-only rows; the else branch sets the
                        // opposite visibility on the same views.
                        if (is_anchor == 1) { //当前用户为主播
                            ivRecommend.setVisibility(View.GONE);
                            layoutUserMode.setVisibility(View.GONE);
                            llAnchorFanszan.setVisibility(View.VISIBLE);
                            //主播粉丝数
                            tvFansCount.setText(userInfoBean.getUser_info().getFans_num());
                            //主播总点赞数
                            tvZanCount.setText(userInfoBean.getUser_info().getReward_num());
                            layoutAnchorMode.setVisibility(View.VISIBLE);
                            rlAnchorSignIn.setVisibility(View.VISIBLE);
                            lineAnchorSignIn.setVisibility(View.VISIBLE);
                            rlAnchorGift.setVisibility(View.VISIBLE);
                            lineAnchorGift.setVisibility(View.VISIBLE);

                        } else {
                            ivRecommend.setVisibility(View.VISIBLE);
                            layoutUserMode.setVisibility(View.VISIBLE);
                            llAnchorFanszan.setVisibility(View.GONE);
                            layoutAnchorMode.setVisibility(View.GONE);
                            rlAnchorSignIn.setVisibility(View.GONE);
                            lineAnchorSignIn.setVisibility(View.GONE);
                            rlAnchorGift.setVisibility(View.GONE);
                            lineAnchorGift.setVisibility(View.GONE);
                        }
                    } else {
                        // Non-200 reply: only a toast, and the views keep their previous content.
                        TXToastUtil.getInstatnce().showMessage(userInfoBean.getError_msg());
                    }
                    break;
                case 151://主播奖励的粉贝
                    MyLogger.i("REQUEST_APP_MY_RECEIVE_REWARDFENBEI", "response--" + response);
                    AnchorReceiveFenbeiBean anchorReceiveFenbeiBean = gson.fromJson(response, AnchorReceiveFenbeiBean.class);
                    // Only a code-200 reply updates tvRewardCount; otherwise the count stays as it
                    // was.
                    if (anchorReceiveFenbeiBean.getCode() == 200) {
                        tvRewardCount.setText(anchorReceiveFenbeiBean.getTotalfenbei());
                    }
                    break;
                case 19:
                    MyLogger.i("REQUEST_APP_VERSION_UPDATE", "response--" + response);
                    VersonCodeBean versonCodeBean = gson.fromJson(response, VersonCodeBean.class);
                    // Another code 200 reply shows the "already latest" toast, and a failed one its
                    // msg. A "found" reply that does not qualify for the dialog shows nothing at
                    // all.
                    if (versonCodeBean == null) break;
                    // Shows the update dialog only when the server reports a newer release and
                    // asks for a reminder. Example: installed code 12 with version_no 13 and
                    // remind 1 shows the dialog; version_no 12 or remind 0 shows nothing.
                    if (versonCodeBean.getCode() == 200 && "found".equals(versonCodeBean.getMsg())) {
                        int verCode = APPUtil.getVersionCode(activity);
                        int version_no = versonCodeBean.getInfo().getVersion_no();
                        int remind = versonCodeBean.getInfo().getRemind();
                        if (version_no > verCode && remind == 1) {
                            VersonUtils.getVersonUtils().showUpdateDialog(activity, versonCodeBean.getInfo());
                        }
                    } else if (versonCodeBean.getCode() == 200) {
                        TXToastUtil.getInstatnce().showMessage("当前最新版");
                    } else {
                        TXToastUtil.getInstatnce().showMessage(versonCodeBean.getMsg());
                    }
                    break;
            }
        }
    };

    //请求主播奖励的粉贝
    private void requestRewardfenbei() {
        // Sends user_id and apptoken as POST fields, and the reply returns with what 151. Unlike
        // requestGetUserInfo, this request opens no progress dialog of its own.
        String userid = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userid);
        map.put("apptoken", apptoken);
        InterfaceManager.executeHttpPostRequest(handler, "https://api.app.example/api/app_my_receive_rewardfenbei", map, 151);
    }

    /**
     * Runs only from the rl_update tap, whether or not the user is logged in. The URL carries the
     * installed version code and the channel value read from the app's manifest metadata, and the
     * reply returns with what 19.
     */
    private void requestVersionUpdate() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        int curVersonCode = APPUtil.getVersionCode(activity);
        String channelNumber = ChannelUtil.getAppMetaData(activity, "UMENG_CHANNEL");
        MyLogger.i("quaryVersonCode", "curVersonCode==" + curVersonCode + " channelNumber==" + channelNumber);
        InterfaceManager.executeHttpGetRequest(handler, "https://api.app.example/api/app_versionupdate/" + curVersonCode + "/" + channelNumber, 19);
    }

    /**
     * Every id listed here is also bound in the view binder, which attaches one debouncing
     * listener per id that calls this method.
     */
    @OnClick({R.id.tv_message, R.id.tv_setting, R.id.iv_avatar, R.id.iv_recommend,
            R.id.ll_user_group, R.id.ll_user_focus, R.id.ll_user_reward, R.id.layout_sign_in,
            R.id.ll_my_gift, R.id.layout_my_works, R.id.layout_my_dynamic, R.id.layout_my_shop,
            R.id.rl_recharge_fenbei, R.id.rl_anchorCertificate, R.id.rl_anchor_sign_in, R.id.rl_anchor_gift,
            R.id.rl_exchange_mall, R.id.rl_feed_back, R.id.rl_update, R.id.rl_about_us,R.id.ll_logOut,R.id.ll_reward_count})
    public void onViewClicked(View view) {
        // Most cases open their screen when logged in and LoginActivity otherwise; the cases that
        // differ are noted where they occur.
        switch (view.getId()) {
            case R.id.tv_message:  //消息
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(getActivity(), UserMessageRemindActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.tv_setting://设置
                if (UIUtils.isLogin(activity)) {
                    // Passes user_info from the last user-info reply, or null until request 73 has
                    // answered.
                    startActivity(new Intent(activity, UserSettingActivity.class).putExtra("userInfoBean", userInfoBean == null ? null : userInfoBean.getUser_info()));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.iv_avatar://头像
                // Acts only for logged-out users; a logged-in tap on the avatar does nothing.
                if (!UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.iv_recommend:
                if (UIUtils.isLogin(activity)) {
                    //主播证书资料认证
                    startActivity(new Intent(activity, AnchorCertificateActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.ll_user_group://群聊
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, UserGroupActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.ll_user_focus://关注
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, UserFocusActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.ll_user_reward://打赏
                if (UIUtils.isLogin(activity)) {
                    // is_anchor is 0 until a user-info reply arrives, so before that even an
                    // anchor is sent to the user reward screen.
                    if (is_anchor == 1) {//主播
                        startActivity(new Intent(activity, AnchorUserRewardActivity.class));
                    } else {//用户
                        startActivity(new Intent(activity, UserRewardActivity.class));
                    }
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.layout_sign_in:   //签到
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, DailySignInActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.ll_my_gift:    //礼物
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, MyGiftActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.layout_my_works:   //我的作品
                if (UIUtils.isLogin(activity)) {
                    // The anchor id comes from the last user-info reply, not from
                    // Constants.AnchorId, so the tap does nothing until one has brought user_info.
                    if (userInfoBean == null || userInfoBean.getUser_info() == null) {
                        return;
                    }
                    startActivity(new Intent(activity, UserWorksActivity.class).
                            putExtra("isAnchorCome", true).
                            putExtra("anchorId", userInfoBean.getUser_info().getAnchor_id()));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.layout_my_dynamic:  //我的动态
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, UserDynamicActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.layout_my_shop:   //我的橱窗
                if (UIUtils.isLogin(activity)) {
                    // Logged in: shows a toast only, and no screen opens.
                    TXToastUtil.getInstatnce().showMessage("我的橱窗");
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.rl_recharge_fenbei: //粉贝充值
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, BreadRechargeActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.rl_anchorCertificate://主播证书认证  认证
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, AnchorCertificateActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.rl_anchor_sign_in: //主播签到
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, DailySignInActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.rl_anchor_gift: //主播礼物
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, MyGiftActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.rl_exchange_mall: //兑换商城
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, ExchangeMallActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.rl_feed_back://意见反馈
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, FeedBackActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.rl_update://更新
                // No login check, since the version request needs no user id.
                requestVersionUpdate();
                break;
            case R.id.rl_about_us:
                // Opens for logged-out users too.
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.ll_logOut:
                // No login check, so logOut runs even when nobody is logged in.
                logOut();
                break;
            case R.id.ll_reward_count:
                if (UIUtils.isLogin(activity)){
                    // Passes the shared Constants.AnchorId, which is an empty string after a
                    // LoginEvent(false) has been handled.
                    startActivity(new Intent(activity, MyEarningsActivity.class).putExtra("anchor_id",Constants.AnchorId));
                }else{
                    startActivity(new Intent(activity,LoginActivity.class));
                }
                break;
        }
    }

    //退出登录
    public void logOut(){
        // Order: delete the cached credentials, show a toast, then post LoginEvent(false), which
        // onRecvNativeMessage handles by resetting the screen. An exception at any step skips the
        // remaining steps and is only printed.
        try {
            UseridTokenCache.getUseridTokenCache(activity).del();
            TXToastUtil.getInstatnce().showMessage("已退出登录");
            EventBus.getDefault().post(new LoginEvent(false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
