/*
 * Bottom-anchored dialog that lets the user pick a gift from a grid and send it, or go to
 * recharging. onCreateView binds the views, sets up the grid adapter over giftBeanList and starts
 * the gift-list request. The reply comes back to the handler under code 72, which refills the
 * list, the balance text and user_fenbei. A grid click stores the chosen gift's id, name, price
 * and count, and the send click checks these before asking WatchLivingActivity to play the gift
 * animation. showGiftsLeft feeds a later reply through the same handler path.
 */
package com.dradera.zhoujianlong.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.BreadRechargeActivity;
import com.dradera.zhoujianlong.activity.LoginActivity;
import com.dradera.zhoujianlong.activity.WatchLivingActivity;
import com.dradera.zhoujianlong.adapter.GiftViewAdapter;
import com.dradera.zhoujianlong.bean.DanmuModel;
import com.dradera.zhoujianlong.bean.GiftModel;
import com.dradera.zhoujianlong.bean.LiveGiftBean;
import com.dradera.zhoujianlong.bean.RewardGiftBean;
import com.dradera.zhoujianlong.bean.RewardGiftData;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.utils.lib_mgson.MGson;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;
import com.dradera.zhoujianlong.widget.living.GiftSendModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftFragment extends DialogFragment implements AdapterView.OnItemClickListener{

    @BindView(R.id.tv_give)
    TextView mSendbtn;//发送按钮

    @BindView(R.id.gift_grid)
    GridView giftGrid;//礼物列表

    @BindView(R.id.tv_bread_count)
    TextView tvBreadCount;

    private View frView;
    private List<RewardGiftBean> giftBeanList = new ArrayList<RewardGiftBean>();
    private Window window;
    private  GiftViewAdapter adapter;
    /**
     * giftId 0 with an empty giftName means no gift has been picked yet; onItemClick sets giftId,
     * giftName, giftPrice and giftCount together.
     */
    private int giftId = 0;
    private String giftName = "";
    /**
     * Balance taken from the gift-list reply and compared with giftPrice when sending.
     */
    private int user_fenbei;
    private int giftCount = 0;
    private int giftPrice;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Has to happen before the dialog gets its content view, which DialogFragment sets after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.fragment_gift, null);
       // Binding must come before initView, which uses giftGrid.
       ButterKnife.bind(this,frView);
        initView();
        // The request starts last, once the adapter exists for the handler to notify.
        initData();
        return frView;
    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        // A transparent background, bottom gravity and full screen width make the dialog show as a
        // bottom sheet with only the layout visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.share_animation);
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.gravity = Gravity.BOTTOM;
        windowLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(windowLayoutParams);
    }

    protected void initData() {
        requestLiveGift();
    }

    private void initView(){
        // A transparent selector hides the grid's default pressed highlight; onItemClick marks the
        // choice through adapter.updateStatus instead.
        giftGrid.setSelector(new ColorDrawable(0));
        // The adapter shares giftBeanList, so the handler can refill that list in place and then
        // call only notifyDataSetChanged.
        adapter = new GiftViewAdapter(getActivity(),giftBeanList,true,true,false);
        giftGrid.setAdapter(adapter);
        giftGrid.setOnItemClickListener(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(getActivity()).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 72: {//礼物列表请求结果
                    LiveGiftBean data = MGson.newGson().fromJson(response,LiveGiftBean.class);
                    if(data!=null&&data.getCode()==200){
                        // The balance arrives as a string: it is parsed for the send check and
                        // shown unchanged in tvBreadCount.
                        user_fenbei = Integer.parseInt(data.getResult().getUser_fenbei());
                        tvBreadCount.setText(data.getResult().getUser_fenbei());
                        giftBeanList.clear();
                        giftBeanList.addAll(RewardGiftData.getLiveGiftList(data.getResult().getGift_list()));
                        // After a gift the list comes again: the chosen gift stays marked, with its new count.
                        for (RewardGiftBean gift : giftBeanList) {
                            // giftName stays empty until the user picks a gift, so on the first
                            // load no item is marked.
                            if (!TextUtils.isEmpty(giftName) && gift.getId() == giftId) {
                                gift.setChecked(true);
                                giftCount = gift.getGiftCount();
                            }
                        }
                        MyLogger.i("giftBeanList", JSON.toJSONString(giftBeanList));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    };

    /** After app_reward took a gift: its reply, in app_live_gift's form, shows the balance and gifts left. */
    public void showGiftsLeft(String reply) {
        // Routing the reply through the handler treats it like the first load: it refreshes the
        // balance and the list and dismisses the progress dialog.
        handler.obtainMessage(72, reply).sendToTarget();
    }

    private void requestLiveGift() {
        DialogProgressHelper.getInstance(getActivity()).showProgressDialog(getActivity());
        // User id and token come from the cached login data and are sent as the two request
        // parameters.
        String userId = UseridTokenCache.getUseridTokenCache(getActivity()).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(getActivity()).getDataBean().getApptoken();
        Map<String, Object> parmas = new HashMap<String, Object>();
        parmas.put("user_id", userId);
        parmas.put("apptoken", apptoken);
        // 72 is both the request tag and the handler case, so the reply reaches case 72 above.
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.app.example/api/app_live_gift", parmas, 72);
    }


    @OnClick({R.id.tv_give,R.id.ll_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_give://发送礼物

                // Both selection fields still hold their initial values, so no gift is chosen yet.
                if(TextUtils.isEmpty(giftName)&&giftId==0){
                    TXToastUtil.getInstatnce().showMessage("请先选择要赠送的礼物");
                    return;
                }
                // The balance check applies only when the chosen gift's count is 0. Example: with
                // price 10, balance 5 and count 0 the shortage toast shows; with count 2 the send
                // goes ahead.
                if (giftCount == 0&&giftPrice > user_fenbei) {
                    TXToastUtil.getInstatnce().showMessage("账户分贝不足，请充值！");
                    return;
                }
                ((WatchLivingActivity)getContext()).startGiftAnimation(giftId,giftName,Constants.userInfoBean.getAvatar(),Constants.userInfoBean.getNickname());
                break;
            case R.id.ll_recharge:
                // A user who is not logged in is sent to the login screen instead of recharge.
                if(UIUtils.isLogin(getActivity())){
                    startActivity(new Intent(getActivity(), BreadRechargeActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    //播放礼物动画
    public void showGiftAnim1(WatchLivingActivity liveActivity, DanmuModel danmuData, GiftModel item, int position){
        // Copies the sender's id, name, text and avatar from the danmu message and the gift id and
        // icon from the gift item, then hands the model to the activity to play.
        GiftSendModel giftModel = new GiftSendModel(position);
        giftModel.setGiftCount(position);
        giftModel.setGift_id(item.getGiftid());
        giftModel.setUserId(danmuData.getUserId());
        giftModel.setNickname(danmuData.getUserName());
        giftModel.setSig(danmuData.getContent());
        giftModel.setUserAvatarRes(danmuData.getAvatar());
        giftModel.setGiftRes(item.getGifticon());
        liveActivity.starGiftAnimation(giftModel);
    }

    //监听礼物列表点击切换效果
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes giftBeanList, the same list the adapter shows, so these reads match the
        // tapped cell.
        giftId = giftBeanList.get(position).getId();
        giftName = giftBeanList.get(position).getGiftName();
        giftPrice = giftBeanList.get(position).getGiftPrice();
        giftCount = giftBeanList.get(position).getGiftCount();
        // Marks this position as checked in the adapter.
        adapter.updateStatus(position,true);
    }


}
