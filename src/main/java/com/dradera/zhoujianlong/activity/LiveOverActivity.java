/*
 * Shows a summary screen after a live broadcast ends. initData reads the intent extras and picks
 * one of two modes. For the anchor, the result panel is visible and the button closes the screen;
 * for a viewer, the panel is hidden and the button opens the replay. It then requests the live
 * info for liveId. The reply comes back on handler, which fills in the avatar, name, visit count
 * and reward number on code 200, and otherwise shows the server's message as a toast.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.LiveOverInfoBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

public class LiveOverActivity extends BaseActivity {

    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.iv_anchor_avatar)
    ImageView ivAnchorAvatar;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    @BindView(R.id.ll_live_result)
    LinearLayout llLiveResult;
    @BindView(R.id.tv_live_visit_count)
    TextView tvLiveVisitCount;
    @BindView(R.id.tv_live_reward_num)
    TextView tvLiveRewardNum;
    @BindView(R.id.tv_back_see)
    TextView tvBackSee;

    /**
     * Taken from the isAnchorCome extra and false when it is absent. It controls both the layout
     * in initData and what tv_back_see does when clicked.
     */
    private boolean isAnchorCome;
    /**
     * -1 when the intent has no liveId; that value is still put into the request URL.
     */
    private int liveId;
    private String video_url;
    /**
     * The initial empty string is always overwritten in initData, and getStringExtra returns null
     * when the extra is missing.
     */
    private String  liveTitle="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_over_layout;
    }

    @Override
    protected void initView() {
        titleBarText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        isAnchorCome=getIntent().getBooleanExtra("isAnchorCome",false);
        liveId=getIntent().getIntExtra("liveId",-1);
        video_url=getIntent().getStringExtra("video_url");
        liveTitle=getIntent().getStringExtra("liveTitle");

        MyLogger.i("liveTitle","liveTitle---"+liveTitle);
        if (isAnchorCome){
            llLiveResult.setVisibility(View.VISIBLE);
            tvBackSee.setText("关闭");
        }else {
            llLiveResult.setVisibility(View.GONE);
            tvBackSee.setText("观看回放");
        }
        // The request is sent whichever mode was chosen. The reward and visit figures are filled
        // in even when their panel is hidden.
        requestLiveOverInfo();
    }

    private void setLiveOverInfo(LiveOverInfoBean.ResultBean resultBean){
        Glide.with(activity).load(resultBean.getAnchor_img()).apply(GlideRequestOptions.getInstance().circleRequestOption()).into(ivAnchorAvatar);
        tvAnchorName.setText(resultBean.getAnchor_name());
        tvLiveVisitCount.setText(resultBean.getVisit_count());
        tvLiveRewardNum.setText(resultBean.getReward_num());
    }

    @OnClick({R.id.iv_back, R.id.tv_back_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back_see:
                // The same button closes the screen for the anchor and starts replay for a viewer,
                // passing on video_url (as videoUrl) and liveTitle.
                if (isAnchorCome){
                    finish();
                }else {
                    startActivity(new Intent(this,PlayVideoActivity.class).putExtra("videoUrl",video_url).putExtra("liveTitle",liveTitle));
                }
                break;
        }
    }

    private void requestLiveOverInfo(){
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // liveId is the last path segment, so with the default -1 the URL ends in "/-1".
        String url="https://api.service.example/api/app_live_info/"+liveId;
        // 131 is the message code that handleMessage checks to pick out this reply.
        InterfaceManager.executeHttpGetRequest(handler,url, 131);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every message, before the response is read.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            if (msg.what==131){
                LiveOverInfoBean liveOverInfoBean=gson.fromJson(response,LiveOverInfoBean.class);
                // Only code 200 fills the screen; any other code shows the reply's msg and leaves
                // the views as they are.
                if (liveOverInfoBean.getCode()==200){
                    setLiveOverInfo(liveOverInfoBean.getResult());
                }else {
                    TXToastUtil.getInstatnce().showMessage(liveOverInfoBean.getMsg());
                }
            }
        }
    };

}
