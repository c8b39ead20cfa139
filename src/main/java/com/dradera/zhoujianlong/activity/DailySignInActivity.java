/*
 * Daily sign-in screen that shows the user's points, streak days, next reward and a calendar of
 * signed dates, and lets the user sign in once a day. requestUserSigninInfo fetches the state, and
 * handler stores the reply in signinBean and draws it through setSigninInfo. The sign-in button
 * reads signinBean to decide whether to call requestUserSignin. A successful sign-in opens a
 * reward dialog whose close button fetches the state again. Both requests read the cached user id
 * and token and show a progress dialog that handler dismisses on any reply.
 */
package com.dradera.zhoujianlong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.SigninBean;
import com.dradera.zhoujianlong.bean.SigninStatusBean;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;
import com.dradera.zhoujianlong.widget.addialog.AdDialog;
import com.dradera.zhoujianlong.widget.dataSignView.BaseDateEntity;
import com.dradera.zhoujianlong.widget.dataSignView.CalendarRecycleView;
import com.dradera.zhoujianlong.widget.dataSignView.DateEntity;
import com.dradera.zhoujianlong.widget.dataSignView.OnCalendarDateListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailySignInActivity extends BaseActivity {
    @BindView(R.id.topBar)
    RelativeLayout topBar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.titleBarText)
    TextView titleBarText;
    @BindView(R.id.iv_immediately_sign_in)
    ImageView ivImmediatelySignIn;
    @BindView(R.id.tv_my_core)
    TextView tvMyCore;
    @BindView(R.id.tv_running_days)
    TextView tvRunningDays;
    @BindView(R.id.tv_next_core)
    TextView tvNextCore;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.recycle_view)
    CalendarRecycleView rcDate;

    /**
     * Dates of the calendar entries from the last drawn info reply. The list is rebuilt on every
     * setSigninInfo call and handed to rcDate.
     */
    private ArrayList<BaseDateEntity> list;
    /**
     * Latest parsed info reply, kept even when its code is not 200. The sign-in button reads its
     * is_signin flag.
     */
    private SigninBean signinBean = null;
    private int index = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);

            switch (msg.what) {
                case 66://签到配置信息
                    signinBean = gson.fromJson(response, SigninBean.class);
                    if (signinBean != null) {
                        if (signinBean.getCode() == 200) {
                            setSigninInfo();
                        } else {
                            TXToastUtil.getInstatnce().showMessage(signinBean.getMsg());
                        }
                    }
                    break;
                case 67://签到
                    SigninStatusBean bean = gson.fromJson(response, SigninStatusBean.class);
                    if (bean != null) {
                        if (bean.getCode() == 200) {
                            showAdDialog(bean.getCore());
                        } else {
                            TXToastUtil.getInstatnce().showMessage(bean.getMsg());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_sign_in_layout;
    }

    @Override
    protected void initView() {
        //状态栏颜色
        StateAppBar.setStatusBarColor(activity, ContextCompat.getColor(activity,R.color.cFFA55D));
        // The bar background is made transparent, and the back arrow and title are turned white,
        // to sit on the status bar colour set above.
        topBar.setBackgroundResource(R.color.transparent);
        iv_back.setImageResource(R.drawable.icon_jiantou_left_white);
        titleBarText.setText("签到");
        titleBarText.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1: in March get returns 2 and the label
        // shows 3.
        tvDate.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
        initEvent();
    }

    @Override
    protected void updateView() {
        // The sign-in state is requested again on every updateView call.
        requestUserSigninInfo();
    }

    private void initEvent() {

        rcDate.setOnCalendarDateListener(new OnCalendarDateListener() {
            @Override
            public void onDateChange(Point date, int selectedIndex, int monthIndex, boolean isSelectedInCurrentMonth, boolean isFilledItem) {
                // The label follows the month the calendar moves to, reading the year from date.x
                // and the month from date.y.
                tvDate.setText(date.x + "年" + date.y + "月");
            }

            @Override
            public void onDateItemClick(DateEntity dateEntity) {
            }
        });
    }

    /**
     * 签到配置信息
     */
    private void requestUserSigninInfo() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        // 66 selects the info case in handler.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_user_signin_info", map, 66);
    }

    /**
     * 签到接口
     */
    private void requestUserSignin() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        String user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
        String apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("apptoken", apptoken);
        // 67 selects the sign-in case in handler, which opens the reward dialog on success.
        InterfaceManager.executeHttpPostRequest(handler, "https://api.example/api/app_user_signin", map, 67);
    }

    @OnClick({R.id.iv_back, R.id.iv_immediately_sign_in, R.id.iv_integral_mall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_immediately_sign_in://立即签到
                // Nothing to go on until the sign-in info has been parsed.
                if (signinBean == null) {
                    break;
                }
                // An is_signin of 0 sends the sign-in request. Any other value only shows a toast
                // and sends nothing.
                if (signinBean.getIs_signin() == 0) {
                    requestUserSignin();
                } else {
                    TXToastUtil.getInstatnce().showMessage("今日已签到");
                }
                break;
            case R.id.iv_integral_mall:
                startActivity(new Intent(this, IntegralMallActivity.class));
                break;
        }
    }

    private void setSigninInfo() {
        tvMyCore.setText(String.valueOf(signinBean.getMy_core()));
        tvRunningDays.setText(signinBean.getRunning_days() + "天");
        tvNextCore.setText(signinBean.getNext_core() + "积分");

        // The button icon follows the same is_signin test as the click handler, so icon and
        // behaviour agree.
        if (signinBean.getIs_signin() == 0) {
            ivImmediatelySignIn.setImageResource(R.drawable.icon_immediately_sign_in);
        } else {
            ivImmediatelySignIn.setImageResource(R.drawable.icon_today_sign_in);
        }

        List<SigninBean.CalendarBean> calendar = signinBean.getCalendar();
        list = new ArrayList<>();
        // Each calendar date string is split on '-', and its first three parts are parsed as
        // integers into a BaseDateEntity. An empty calendar gives an empty list.
        for (int i = 0; i < calendar.size(); i++) {
            String[] split = calendar.get(i).getDate().split("-");
            list.add(new BaseDateEntity(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2])));
        }
        rcDate.initRecordList(list);
    }

    /**
     * 签到成功弹框
     */
    private void showAdDialog(int core) {
        // Inflated without a parent, so the root's layout params are not applied here.
        View contentView = LayoutInflater.from(this).inflate(R.layout.ad_dialog_contentview, null);//引入自定义View
        TextView tv_core = contentView.findViewById(R.id.tv_core);
        tv_core.setText("恭喜您获得 " + core + " 积分奖励");

        AdDialog dialog = new AdDialog(this, contentView, AdDialog.ViewType.BLEND);//建立弹框
        dialog.setContentView_Margin_Top(0)//中间的View到屏幕顶部的边距
                .setContentView_Margin_Bottom(0)//中间的View到屏幕底部的边距
                .setContentView_Margin_Left(0)//中间的View到屏幕左部的边距
                .setContentView_Margin_Right(0)//中间的View到屏幕右部的边距
                .setContentViewWidth(300)
                .setContentViewHeight(250)
                .setOverScreen(true)//是否允许中间的View超出屏幕
                .setCloseButtonImg(R.drawable.icon_sign_close)//关闭按钮图标
                .setCloseButtonListener(new View.OnClickListener() {//点击关闭监听
                    @Override
                    public void onClick(View v) {
                        // Closing the dialog re-fetches the sign-in state, which redraws the
                        // points, streak and button icon after the successful sign-in.
                        requestUserSigninInfo();
                    }
                })
                .show();
    }
}
