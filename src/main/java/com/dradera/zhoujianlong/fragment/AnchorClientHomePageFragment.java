/*
 * Shows an anchor's home page as a full-width dialog: a flash animation header, the anchor's
 * avatar, name and description, a banner, an unread message count and buttons that open other
 * screens. onCreateView inflates and binds the views and starts the animation. Each onStart fires
 * up to three HTTP requests, and their replies come back as strings to one Handler, told apart by
 * the code passed with each request. The handler parses the JSON, then fills the views or, for the
 * live-status reply, chooses which activity to open. anchorInfoBean and anchor_id are set by the
 * info reply and read later by clicks and by the live request.
 */
package com.dradera.zhoujianlong.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.PlayAlbumActivity;
import com.dradera.zhoujianlong.activity.AnchorAudioBookActivity;
import com.dradera.zhoujianlong.activity.AnchorGroupActivity;
import com.dradera.zhoujianlong.activity.AnchorInfoActivity;
import com.dradera.zhoujianlong.activity.AnchorRecommendBookActivity;
import com.dradera.zhoujianlong.activity.CollectionToBuyActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;
import com.dradera.zhoujianlong.activity.LableAlbumActivity;
import com.dradera.zhoujianlong.activity.LiveRecordActivity;
import com.dradera.zhoujianlong.activity.LoginActivity;
import com.dradera.zhoujianlong.activity.PublishLivingActivity;
import com.dradera.zhoujianlong.activity.UserMessageRemindActivity;
import com.dradera.zhoujianlong.activity.WatchLivingActivity;
import com.dradera.zhoujianlong.activity.WebViewActivity;
import com.dradera.zhoujianlong.adapter.AnchorHomeBannerAdapter;
import com.dradera.zhoujianlong.adapter.AnchorListAdapter;
import com.dradera.zhoujianlong.anchorClientBean.AnchorHomeBannerBean;
import com.dradera.zhoujianlong.anchorClientBean.AnchorInfoBean;
import com.dradera.zhoujianlong.anchorClientBean.AnchorLiveStatusBean;
import com.dradera.zhoujianlong.bean.AnchorMsgCountBean;
import com.dradera.zhoujianlong.bean.DataImage;
import com.dradera.zhoujianlong.event.AnchorFoundEvent;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.utils.lib_mgson.MGson;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;
import com.dradera.zhoujianlong.widget.flashView.FlashView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the banner delegate so that taps on banner items arrive in onBannerItemClick.
 */
public class AnchorClientHomePageFragment extends DialogFragment implements BGABanner.Delegate<SimpleDraweeView, AnchorHomeBannerBean.ResultBean> {


    private String        TAG                 = AnchorClientHomePageFragment.class.getSimpleName();
    /**
     * Null until a 4098 reply with code 200 arrives. The avatar and chat-room clicks return early
     * while it is null.
     */
    private AnchorInfoBean anchorInfoBean;
    private Window         window;
    private View frView;
    /**
     * A new dialog is built on each change-anchor click. The close button and the row listener
     * dismiss whichever one is current.
     */
    private Dialog         changeAnchorDialog;
    /**
     * flashName and animName are the names handed to FlashView. They are set either in
     * startFlashAnimation for the default name or by the change-anchor list just before it calls
     * that method.
     */
    private String flashName;
    private String animName;
    @BindView(R.id.flashview)
    FlashView    mFlashView;
    @BindView(R.id.ll_anchor_bg)
    LinearLayout llAnchorBg;
    @BindView(R.id.iv_avatar)
    ImageView    ivAvatar;
    @BindView(R.id.tv_anchor_name)
    TextView     tvAnchorName;
    @BindView(R.id.tv_anchor_describe)
    TextView     tvAnchorDescribe;
    @BindView(R.id.banner)
    BGABanner    banner;
    private AnchorHomeBannerAdapter bannerAdapter;
    /**
     * Zero until the info reply arrives. requestAnchorLive puts it into the URL path as it is.
     */
    private int         anchor_id;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    private String taobaoPath = "https://shop.example/";
    /**
     * These defaults stay in use while no one is logged in. They are overwritten from the cache by
     * requestAnchorMsgCount and requestAnchorLive when a user is logged in.
     */
    private String user_id    = "0";
    private String apptoken   = "";
    @SuppressLint("HandlerLeak")
    private Handler handler  = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed on every reply, whatever its code, before the activity check.
            DialogProgressHelper.getInstance(getActivity()).dismissProgressDialog();
            // Replies that arrive after the fragment has left its activity are dropped, because
            // every branch needs the activity or the bound views.
            if (getActivity() == null) {
                return;
            }
            String response = (String) msg.obj;
            MyLogger.i(TAG, "response--" + response);

            switch (msg.what) {
                // Banner reply from requestBanner. When the code is 200 and the result list is
                // non-empty, the banner is shown with that list. Otherwise it is set INVISIBLE,
                // which keeps its space in the layout.
                case 4097:
                    AnchorHomeBannerBean anchorHomeBannerBean = MGson.newGson().fromJson(response, AnchorHomeBannerBean.class);
                    if (anchorHomeBannerBean != null) {
                        if (anchorHomeBannerBean.getCode() == 200) {
                            if (banner != null && anchorHomeBannerBean.getResult().size() > 0) {
                                banner.setVisibility(View.VISIBLE);
                                banner.setData(R.layout.item_image_banner, anchorHomeBannerBean.getResult(), null);
                            } else {
                                banner.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            banner.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                // Unread-count reply, which is only requested when a user is logged in. When the
                // reply fails, the count text is left as it was.
                case 89:
                    AnchorMsgCountBean anchorMsgCountBean = MGson.newGson().fromJson(response, AnchorMsgCountBean.class);
                    if (anchorMsgCountBean != null && anchorMsgCountBean.getCode() == 200) {
                        tvMsgCount.setText(anchorMsgCountBean.getMsg_num());
                    }
                    break;
                // Anchor info reply. It stores the whole bean and the anchor id that later clicks
                // and requestAnchorLive use, then loads the avatar with the circle-crop option and
                // fills in the name and description.
                case 4098:
                    AnchorInfoBean infoBean = MGson.newGson().fromJson(response, AnchorInfoBean.class);
                    if (infoBean != null && infoBean.getCode() == 200) {
                        anchorInfoBean = infoBean;
                        anchor_id = anchorInfoBean.getInfo().getAnchor_id();
                        Glide.with(getActivity())
                                .load(anchorInfoBean.getInfo().getAnchor_img())
                                .apply(GlideRequestOptions.getInstance().circleRequestOption())
                                .into(ivAvatar);
                        tvAnchorName.setText(anchorInfoBean.getInfo().getAnchor_name());
                        tvAnchorDescribe.setText(anchorInfoBean.getInfo().getAnchor_description());
                    }
                    break;
                // Live-status reply that decides where the live-room button leads. A create_live
                // of 1 opens the publish screen. Otherwise, a live_id of 0 opens the record list
                // for the anchor's user id, or login when no one is logged in. Any other live_id
                // opens the watch screen with the pull URL. Example: create_live 0, live_id 0 and
                // logged out leads to LoginActivity.
                case 81:
                    AnchorLiveStatusBean anchorLiveStatusBean = MGson.newGson().fromJson(response, AnchorLiveStatusBean.class);
                    if (anchorLiveStatusBean != null && anchorLiveStatusBean.getCode() == 200) {
                        if (anchorLiveStatusBean.getResult().getCreate_live() == 1) {
                            startActivity(new Intent(getActivity(), PublishLivingActivity.class));
                        } else {
                            if (anchorLiveStatusBean.getResult().getLive_id() == 0) {
                                if (UIUtils.isLogin(getActivity())) {
                                    startActivity(new Intent(getActivity(), LiveRecordActivity.class).putExtra("anchorUserid", anchorInfoBean.getInfo().getUser_id()));
                                } else {
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                }
                            } else {
                                startActivity(new Intent(getActivity(), WatchLivingActivity.class)
                                        .putExtra("pull_url", anchorLiveStatusBean.getResult().getPull_url()));
                            }
                        }
                    }
                    break;
            }
        }
    };


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MyLogger.i(TAG, "-------onCreateView-------");
        // Inflated without a parent, and the dialog window's width is set later in onStart.
        frView = inflater.inflate(R.layout.activity_anchor_client_home_page_layout, null);
        // Keeps the host activity's screen on while this view exists. onDestroyView clears the
        // flag, so the two calls must stay paired.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding must come before startFlashAnimation and the banner setup, which both use the
        // bound fields.
        ButterKnife.bind(this, frView);
        // Starts with the default animation, using the same literal that startFlashAnimation maps
        // to the default names.
        startFlashAnimation("李四");
        bannerAdapter = new AnchorHomeBannerAdapter();
        // The delegate and adapter are set once here, and the data arrives later through the
        // banner reply.
        banner.setDelegate(this);
        banner.setAdapter(bannerAdapter);
        return frView;
    }

    @Override
    public void onDestroyView() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroyView();
    }


    @Override
    public void onStart() {
        super.onStart();
        MyLogger.i(TAG, "-------onStart-------");
        // The dialog window is only available from onStart on, so the window setup lives here
        // instead of in onCreateView.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.share_animation);
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width changes, and the height keeps what the dialog style gives it.
        params.width = getResources().getDisplayMetrics().widthPixels;//宽度占满屏幕
        window.setAttributes(params);

        // Runs on every onStart, so coming back to this page fetches the info, banner and count
        // again.
        initData();
    }

    /**
     * Only the fixed default name sets the names here. Any other argument reuses whatever
     * flashName and animName the caller set beforehand, as the change-anchor list does for row 0.
     */
    public void startFlashAnimation(String name) {
        if (name.equals("李四")) {
            flashName = "beijing";
            animName = "beijing";
        }
        MyLogger.i("isPad", "isPad---" + UIUtils.isPad(getActivity()));
        // The third argument to reload depends on the device class: 445 when UIUtils.isPad is
        // false, 320 when it is true.
        if (!UIUtils.isPad(getActivity())) {
            mFlashView.reload(flashName, "flashAnims", 445);
        } else {
            mFlashView.reload(flashName, "flashAnims", 320);
        }
        mFlashView.play(animName, 0);
    }

    /**
     * The requests run independently, so their replies may arrive in any order. Each reply is
     * handled under its own code.
     */
    private void initData() {
        requestAnchorInfo();
        requestBanner();
        requestAnchorMsgCount();
    }

    private void requestAnchorInfo() {
        DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
        // Reply arrives under code 4098.
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/zjl_anchor", 4098);
    }

    private void requestBanner() {
        DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
        // Reply arrives under code 4097.
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/zjl_anchor_index_banner", 4097);
    }

    private void requestAnchorMsgCount() {
        // Skipped entirely when logged out, so no progress is shown and the count keeps its layout
        // text.
        if (UIUtils.isLogin(getActivity())) {
            DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
            Map<String, Object> map = new HashMap<>();
            // The user id and token are read from the cache on each call and kept in fields.
            user_id = UseridTokenCache.getUseridTokenCache(getActivity()).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(getActivity()).getDataBean().getApptoken();
            map.put("user_id", user_id);
            map.put("apptoken", apptoken);
            InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/my_unread_msg_num", map, 89);
        }
    }

    /**
     * Progress is shown before the login check, so it appears for logged-in and logged-out users
     * alike.
     */
    private void requestAnchorLive() {
        DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
        if (UIUtils.isLogin(getActivity())) {
            user_id = UseridTokenCache.getUseridTokenCache(getActivity()).getDataBean().getUserid();
        }
        // The path is the anchor id followed by the user id. Example: anchor 12 with no login
        // gives the segments 12 and 0. If the info reply has not arrived yet, the anchor id is
        // still 0.
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/anchor_live/" + anchor_id + "/" + user_id, 81);
    }


    @OnClick({R.id.iv_avatar, R.id.iv_change_anchor, R.id.iv_anchor_message, R.id.iv_anchor_live_room, R.id.iv_anchor_chat_room, R.id.iv_anchor_audio, R.id.iv_anchor_recommend, R.id.iv_anchor_shop, R.id.iv_anchor_home_page, R.id.iv_anchor_found, R.id.iv_anchor_center})
    public void onViewClicked(View view) {
        // Every id listed in the annotation lands here. An id with no case does nothing.
        switch (view.getId()) {
            // Returns silently until the anchor info has loaded. The anchor id is sent as a String
            // extra.
            case R.id.iv_avatar:
                if (anchorInfoBean == null) {
                    return;
                }
                startActivity(new Intent(getActivity(), AnchorInfoActivity.class).putExtra("isPlayerCome", false)
                        .putExtra("anchor_id", String.valueOf(anchorInfoBean.getInfo().getAnchor_id())));
                break;
            case R.id.iv_change_anchor:
                initChangeAnchorDialog();
                break;
            case R.id.iv_anchor_message:
                if (UIUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), UserMessageRemindActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.iv_anchor_live_room:
                requestAnchorLive();
                break;
            case R.id.iv_anchor_chat_room:
                if (anchorInfoBean == null) {
                    return;
                }
                // Passes the anchor's user id, not the anchor id.
                startActivity(new Intent(getActivity(), AnchorGroupActivity.class).putExtra("anchor_user_id", anchorInfoBean.getInfo().getUser_id()));
                break;
            case R.id.iv_anchor_audio:
                startActivity(new Intent(getActivity(), AnchorAudioBookActivity.class));
                break;
            case R.id.iv_anchor_recommend:
                startActivity(new Intent(getActivity(), AnchorRecommendBookActivity.class));
                break;
            case R.id.iv_anchor_shop:
                // Opens the fixed shop address in whatever app handles ACTION_VIEW for it.
                Uri uri = Uri.parse(taobaoPath);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            // The home page, found and center buttons map to host positions 0, 2 and 3. The found
            // case also posts an event before switching.
            case R.id.iv_anchor_home_page:
                changeAnchorHomePage(0);
                break;
            case R.id.iv_anchor_found:
                EventBus.getDefault().post(new AnchorFoundEvent(true));
                changeAnchorHomePage(2);
                break;
            case R.id.iv_anchor_center:
                changeAnchorHomePage(3);
                break;
        }
    }

    /**
     * Requires the host context to be HomeActivity, or the cast throws. The dialog closes after
     * the switch.
     */
    private void changeAnchorHomePage(int position) {
        ((HomeActivity) getContext()).changeAnchorHomePage(position);
        dismiss();
    }

    private void initChangeAnchorDialog() {
        // 初始化Dialog
        changeAnchorDialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
        // Neither outside taps nor back close it. Only the close button or picking a row does.
        changeAnchorDialog.setCanceledOnTouchOutside(false);
        changeAnchorDialog.setCancelable(false);

        Window window = changeAnchorDialog.getWindow();

        // 设置窗口的内容页面,layout_change_anchor_dialog.xml文件中定义view内容
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(getActivity(), R.layout.layout_change_anchor_dialog, null);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        changeAnchorDialog.show();
        //关闭按钮监听事件
        view.findViewById(R.id.iv_anchor_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAnchorDialog.dismiss();
            }
        });

        // Copies the shared image list into a new list, so the adapter gets its own list object.
        List mDatas = new ArrayList<>();

        for (int i = 0; i < DataImage.getImageList().size(); i++) {
            mDatas.add(DataImage.getImageList().get(i));
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        AnchorListAdapter anchorListAdapter = new AnchorListAdapter(getActivity(), mDatas);
        recyclerView.setAdapter(anchorListAdapter);
        // The adapter shows this view when the list is empty. Its button only shows a toast.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_anchor, null);

        //设置空类型布局
        anchorListAdapter.setEmptyView(emptyView);
        emptyView.findViewById(R.id.ll_to_square).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXToastUtil.getInstatnce().showMessage("去广场看看");
            }
        });
        // Only taps on a row's change button count. Row 0 sets the other animation names and
        // passes an empty name so that startFlashAnimation keeps them. Any other row passes the
        // default name, which restores the default names. The dialog then closes.
        anchorListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_change_anchor) {
                    if (position == 0) {
                        flashName = "zhangsankehuduan";
                        animName = "zhangsankehuduan";
                        startFlashAnimation("");
                    } else {
                        startFlashAnimation("李四");
                    }
                    changeAnchorDialog.dismiss();
                }
            }
        });

    }

    @Override
    public void onBannerItemClick(BGABanner banner, SimpleDraweeView itemView, AnchorHomeBannerBean.ResultBean model, int position) {
        if (model.getType().equals("book") || model.getType().equals("picbook")) {
            startActivity(new Intent(getActivity(), PlayAlbumActivity.class)
                    .putExtra("book_id", model.getType_id()));
        } else if (model.getType().equals("tag")) {
            startActivity(new Intent(getActivity(), LableAlbumActivity.class)
                    .putExtra("tagTitle", model.getTitle())
                    .putExtra("tagId", model.getType_id()));
        } else if (model.getType().equals("link")) {
            if (!TextUtils.isEmpty(model.getLink()))
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("title", model.getTitle())
                        .putExtra("loadUrl", model.getLink()));
        } else if (model.getType().equals("compilation")) {
            startActivity(new Intent(getActivity(), CollectionToBuyActivity.class)
                    .putExtra("compilation_id", model.getType_id()));
        }
    }
}
