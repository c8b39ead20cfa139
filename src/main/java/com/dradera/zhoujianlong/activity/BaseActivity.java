/*
 * Base for the app's screens. onCreate sets up swipe-back, inflates the subclass layout, sets a
 * white status bar with light icons, registers with EventBus and binds views with ButterKnife,
 * then calls the subclass hooks initView and initData in that order and may add a floating player
 * menu. Resume and pause report page start and end to Umeng analytics, and each resume replaces
 * the network observer whose callbacks reach onNetworkConnected and onNetworkDisConnected.
 * onDestroy undoes the EventBus and network registrations and may pause Glide. requestPermission
 * turns the permission library's answer into one call to permissionSuccess or permissionFail.
 */
package com.dradera.zhoujianlong.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;
import cn.ycbjie.ycstatusbarlib.utils.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.ScreenUtils;
import com.dradera.zhoujianlong.utils.lib_mgson.MGson;
import com.dradera.zhoujianlong.utils.netWorkStateUtils.NetChangeObserver;
import com.dradera.zhoujianlong.utils.netWorkStateUtils.NetStateReceiver;
import com.dradera.zhoujianlong.utils.netWorkStateUtils.NetUtils;
import com.dradera.zhoujianlong.utils.permissions.OnPermissionCallback;
import com.dradera.zhoujianlong.utils.permissions.XXPermissions;
import com.dradera.zhoujianlong.widget.PlayerNewMenu;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AutoLayoutActivity implements BGASwipeBackHelper.Delegate {
    private static final String TAG = BaseActivity.class.getSimpleName();
    protected boolean isActive = true;
    public Activity activity;
    /**
     * Shared JSON parser; subclass reply handlers such as AnchorMemberActivity's use it.
     */
    public Gson gson = MGson.newGson();
    //侧滑返回辅助类
    protected BGASwipeBackHelper mSwipeBackHelper;
    protected NetChangeObserver mNetChangeObserver = null; //网络状态监听
    /**
     * Screens created and not yet destroyed. The application-level image loads are paused only
     * when the last of them is destroyed.
     */
    private static int liveScreens = 0;
    /**
     * Read only after initView and initData have run, so a subclass must set it true in a field
     * initializer or in one of those hooks for the overlay to be added.
     */
    public boolean isPlayerMenu = false;

    @Override
    protected void onCreate(Bundle bundle) {
        // The swipe-back helper is created before super.onCreate and before the content view is
        // set.
        initSwipeBackFinish();
        super.onCreate(bundle);
        // The layout must be in place before ButterKnife binds views below, because the binder
        // looks each required view up in it.
        setContentView(getLayoutId());
        activity = BaseActivity.this;
        liveScreens++;
        //初始化沉浸式状态栏
        Glide.with(getApplicationContext()).resumeRequests();
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtils.StatusBarLightMode(this);
        // Every subclass inherits the empty Object subscriber below, which gives EventBus at least
        // one subscriber method, so register does not throw.
        EventBus.getDefault().register(activity);
        //buttonknife处理view事件
        ButterKnife.bind(activity);
        isActive = true;
        // Runs after ButterKnife.bind has filled the view fields through the matching $$ViewBinder
        // class, so initView can already use them, as AnchorMemberActivity does with titleBar.
        initView();
        //View创建完后,进行数据的请求和加载
        initData();
        //需要的时候显示
        if (isPlayerMenu) {
            ((ViewGroup) getWindow().getDecorView()).addView(getMoveViewGroup());
        }
    }


    //获取一个用来悬浮的viewgroup
    private View getMoveViewGroup() {
        // A full-screen RelativeLayout laid over the decor view; top-right gravity and a top
        // padding of 300 dp put the PlayerNewMenu at the right edge, 300 dp below the top.
        RelativeLayout moveViewGroup = new RelativeLayout(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        moveViewGroup.setGravity(Gravity.TOP | Gravity.RIGHT);
        moveViewGroup.setPadding(0, ScreenUtils.dp2px(300), 0, 0);
        moveViewGroup.setLayoutParams(lp);
        PlayerNewMenu moveView = new PlayerNewMenu(this);
        moveViewGroup.addView(moveView);

        return moveViewGroup;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBroad() {
        // Does nothing when no view holds focus or its window has no token, since hiding the
        // keyboard needs that token.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 从EventBus中注册接受
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(Object event) {
    }

    @Override
    protected void onStart() {
        MyLogger.i(TAG, "----onStart----");
        FloatWindowLoader.showXToast();
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MyLogger.i("BaseActivity", "getSimpleName---" + getClass().getSimpleName());
        // updateView and a fresh network observer run on every resume, not only the first one.
        updateView();
        initNetChangeObserver();
        /**友盟设置成手动调用onResume和onPause分别统计页面*/
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        /** 友盟设置成手动调用onResume和onPause分别统计页面*/
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * 初始化网络状态监听变化类
     */
    private void initNetChangeObserver() {
        // Forwards network changes to onNetworkConnected and onNetworkDisConnected, which
        // subclasses override. The observer of an earlier resume is removed first, so one stays
        // registered and onDestroy removes it.
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                onNetworkConnected(type);
            }

            @Override
            public void onNetDisConnect() {
                onNetworkDisConnected();
            }
        };
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no EventBus event reaches the screen while it is being torn down.
        EventBus.getDefault().unregister(activity);
        isActive = false;
        // This acts on the application-level request manager, so it runs only when no other
        // screen is left; all image loads then pause until a later onCreate resumes them.
        if (--liveScreens == 0) {
            Glide.with(getApplicationContext()).pauseRequests();
        }
        // Removes the observer created by the most recent initNetChangeObserver call.
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        super.onDestroy();
    }

    /**
     * [初始化侧滑返回]
     */
    private void initSwipeBackFinish() {
        // The activity is both the host and the Delegate, so it receives the slide callbacks
        // overridden below.
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        // 设置滑动返回是否可用
        mSwipeBackHelper.setSwipeBackEnable(true);
        // 设置是否仅仅跟踪左侧边缘的滑动返回
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        // 设置是否是微信滑动返回样式
        mSwipeBackHelper.setIsWeChatStyle(true);
        // 设置阴影资源 id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        // 设置是否显示滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // 设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        // 设置底部导航条是否悬浮在内容上
        mSwipeBackHelper.setIsNavigationBarOverlap(false);

    }

    //控制是否开启侧滑返回
    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    //正在滑动返回
    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    //取消滑动返回、回调
    @Override
    public void onSwipeBackLayoutCancel() {

    }

    //滑动返回执行完毕、销毁当前Activity
    @Override
    public void onSwipeBackLayoutExecuted() {
        mSwipeBackHelper.swipeBackward();
    }

    //返回键终止侧滑返回
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called: a back press during a slide is ignored, and
        // otherwise the helper's backward handles leaving.
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        mSwipeBackHelper.backward();
    }

    /**
     * Layout resource that onCreate inflates before binding views.
     */
    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    /**
     * Empty hooks that subclasses may override; updateView runs on every resume, and the network
     * hooks run on each change reported to the observer.
     */
    protected void updateView() {
    }

    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    protected void onNetworkDisConnected() {
    }


    /**
     * 动态请求权限
     *
     * @param permissions 需要请求的权限数组
     */
    public void requestPermission(String[] permissions) {
        // When every requested permission is already held, permissionSuccess runs at once without
        // a prompt; otherwise one of the callbacks below decides.
        if (XXPermissions.isGrantedPermission(this, permissions)) {
            MyLogger.i("XXPermissions", "isGrantedPermission---全部含有所求权限");
            permissionSuccess();
        } else {
            XXPermissions.with(this)
                    //申请多个权限
                    .permission(permissions)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            MyLogger.i("XXPermissions", "onGranted---" + all + "\npermissions---" + JSON.toJSONString(permissions));
                            // Success follows only when all is true; otherwise even this granted
                            // callback ends in permissionFail.
                            if (all) {
                                permissionSuccess();
                            } else {
                                permissionFail();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            MyLogger.i("XXPermissions", "onDenied---" + never + "\npermissions---" + JSON.toJSONString(permissions));
                            permissionFail();
                        }
                    });
        }
    }

    /**
     * Default no-ops; BatchLoadBookActivity overrides both, to start downloads or to show a
     * message.
     */
    public void permissionSuccess() {

    }

    public void permissionFail() {

    }
}
