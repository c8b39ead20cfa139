/*
 * Sets up process-wide state when the application starts. A static block gives every
 * pull-to-refresh layout shared defaults, and constructing the instance registers share-platform
 * keys. onCreate then initializes a chain of singletons and starts the playback service. The
 * download manager and the application context are published through static members, so other code
 * can use them only after onCreate has run. A lifecycle callback counts started activities to show
 * the floating window when the app comes to the foreground and cancel it when the app leaves,
 * ignoring configuration changes.
 */
package com.dradera.zhoujianlong;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.socialize.PlatformConfig;
import com.dradera.zhoujianlong.service.AppCache;
import com.dradera.zhoujianlong.service.ForegroundObserver;
import com.dradera.zhoujianlong.service.OpenUDID.OpenUDID_manager;
import com.dradera.zhoujianlong.service.PlayService;
import com.dradera.zhoujianlong.service.QuitTimer;
import com.dradera.zhoujianlong.service.xutilsdownload.DownloadInfo;
import com.dradera.zhoujianlong.service.xutilsdownload.DownloadManager;
import com.dradera.zhoujianlong.service.xutilsdownload.DownloadService;
import com.dradera.zhoujianlong.storage.database.DBManager;
import com.dradera.zhoujianlong.utils.DynamicTimeFormat;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.utils.netWorkStateUtils.NetStateReceiver;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.List;

public class SXJLApplication extends Application {

    /**
     * Stays null until onCreate assigns it, so getContext returns null if called from static
     * initializers or attachBaseContext.
     */
    private static Context context;
    /**
     * Public and mutable. It is assigned in onCreate from DownloadService, and other code reads it
     * directly.
     */
    public static  DownloadManager downloadManager;
    private static final String TAG = SXJLApplication.class.getSimpleName();

    static {
        //启用资源中的矢量图兼容
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Set in a static block, so the defaults are registered once at class load, before any
        // layout is inflated. Each new SmartRefreshLayout then runs this initializer.
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                //开始全局设置参数
                layout.setEnableAutoLoadMore(true);
                layout.setEnableOverScrollDrag(false);//禁止越界拖动
                layout.setEnableOverScrollBounce(true);//开启越界回弹功能
                layout.setEnableLoadMoreWhenContentNotFull(true);
                layout.setEnableScrollContentWhenRefreshed(true);
            }
        });
        //设置全局 Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Each layout gets its own header instance. The time format puts the last-update
                // time into the %s slot of the label.
                return new ClassicsHeader(context).setTimeFormat(new DynamicTimeFormat("更新于 %s"));//指定为经典Header
            }
        });
    }


    //在主工程对Application进行设置
    {
        // The instance initializer runs while the framework constructs the Application, before
        // attachBaseContext and onCreate. The share platforms are therefore configured before any
        // of the app's own code uses them.
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //配置分享文件的FileProvider
        PlatformConfig.setQQFileProvider("com.dradera.zhoujianlong.fileprovider");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //配置分享文件的FileProvider
        PlatformConfig.setWXFileProvider("com.dradera.zhoujianlong.fileprovider");
        // The third argument is the authorization callback address registered for that platform.
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET",
                "https://sns.whalecloud.com/sina2/callback");
        //配置分享文件的FileProvider
        PlatformConfig.setSinaFileProvider("com.dradera.zhoujianlong.fileprovider");
        PlatformConfig.setAlipay("YOUR_ALIPAY_APP_ID");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other step, so getContext is usable by everything that runs after
        // this line.
        context = this;
        //启用MultiDex
        MultiDex.install(this);
        //注册广播
         NetStateReceiver.registerNetworkStateReceiver(this);
       //获取下载管理器
        downloadManager = DownloadService.getDownloadManager(context);
        //查询数据库  将所有item返回
        List<DownloadInfo> allDown = downloadManager.getDownloadInfoList();
        // The records are serialized to JSON only when the list is non-empty. A null or empty list
        // produces no log line.
        if (!UIUtils.isNullOrEmpty(allDown)) {
            MyLogger.i("getDownloadInfoList", JSON.toJSONString(allDown));
        }
        AutoLayoutConifg.getInstance().useDeviceSize();

        //滑动退出
        BGASwipeBackHelper.init(this, null);
        //初始化Fresco
        Fresco.initialize(context);
        //app缓存初始化
        AppCache.get().init(this);
            //加载状态监听
        ForegroundObserver.init(this);
        //初始化播放数据库
        DBManager.get().init(this);
        //初始化定时器
        QuitTimer.get().init(this);
        //在当前线程创建或碰撞现有唯一标识符
        OpenUDID_manager.sync(this);
        //初始化悬浮窗
        FloatWindowLoader.get().init(this);
        //启动服务
        Intent intent = new Intent(this, PlayService.class);
        // From API 26 a background app may not start a plain service, so the foreground variant is
        // used there. The service must then call startForeground within the system time limit, or
        // the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        // Registered last, so the first activity start, which can call showXToast, happens after
        // FloatWindowLoader was initialized above.
        registerActivityLifecycleCallbacks();
    }



    /**
     * 判断当前进程是否为主进程
     * @return 当前进程是否为主进程
     */
    public boolean isMainProcess() {
        // Finds this process's entry by pid among the running app processes and compares its name
        // with the package name. The main process carries the package name, while processes
        // declared with android:process get a different name. Returns false if no entry matches
        // the pid.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                String packageName = getApplicationInfo().packageName;
                return packageName.equals(appProcess.processName);
            }
        }
        return false;
    }

    private void registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            // Shared by all the callbacks below. They run on the main thread, so the counter and
            // flag are never updated concurrently.
            private int foregroundActivities = 0;
            private boolean isChangingConfiguration;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.d("registerActivity", "-- onActivityCreated -- activity:" + activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.d("registerActivity", "-- onActivityStarted -- activity:" + activity);
                foregroundActivities++;
                // The window is shown only on a 0 → 1 transition that is a real return to the
                // foreground. For example, opening a second activity moves the count 1 → 2 and
                // shows nothing.
                if (foregroundActivities == 1 && !isChangingConfiguration) {
                    FloatWindowLoader.showXToast();
                }
                // Cleared after every start, so only the single start that follows a
                // configuration-change stop is skipped.
                isChangingConfiguration = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.d("registerActivity", "-- onActivityResumed -- activity:" + activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.d("registerActivity", "-- onActivityPaused -- activity:" + activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.d("registerActivity", "-- onActivityStopped -- activity:" + activity);
                // The counter holds activities started but not yet stopped. Reaching 0 means no
                // activity is visible, unless the stopping one is only being recreated.
                foregroundActivities--;
                if (foregroundActivities == 0 && !activity.isChangingConfigurations()) {
                    FloatWindowLoader.cancelXToast();
                }

                // Recorded at stop so the very next start can tell it belongs to a recreated
                // activity. For example, on rotation the count drops 1 → 0 here without a cancel,
                // then the next start brings it back to 1 and skips the show, the window still up.
                isChangingConfiguration = activity.isChangingConfigurations();

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Log.d("registerActivity", "-- onActivitySaveInstanceState -- activity:" + activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.d("registerActivity", "-- onActivityDestroyed -- activity:" + activity);
            }


        });

    }

    /** 获取全局的 Context*/
    public static Context getContext() {
        return context;
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate. Installing MultiDex here makes classes in secondary dex files
        // loadable before onCreate touches them.
        super.attachBaseContext(base);
        MultiDex.install(base);
    }


}
