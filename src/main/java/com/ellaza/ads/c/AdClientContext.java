/*
 * Holds the ad SDK's process-wide static state and runs its start-up. The two-argument init checks
 * its inputs, stores the context and a rebuilt config, records screen metrics, and starts the base
 * utilities. It then builds the tracker chain and loads the core, starts the service manager and
 * the event dispatcher, and records how long this took. The public init(Context) later loads the
 * ad cache and starts the application listener through ServiceManager. The remaining static
 * methods expose the stored context, config, core and timings, or forward calls to an ADLoader.
 */
package com.ellaza.ads.c;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.ellaza.ads.a.AdSdkCoreProvider;
import com.ellaza.ads.base.a.LocalCache;
import com.ellaza.ads.base.a.SdkCoreLoader;
import com.ellaza.ads.base.b.BaseEnvironment;
import com.ellaza.ads.base.c.Logger;
import com.ellaza.ads.base.e.AdSdkException;
import com.ellaza.ads.base.e.AdSdkRuntimeException;
import com.ellaza.ads.base.helper.ScreenHelper;
import com.ellaza.ads.base.http.a.HttpManager;
import com.ellaza.ads.base.rt.TaskRunner;
import com.ellaza.ads.d.DebugOpener;
import com.ellaza.ads.d.c.CacheTracker;
import com.ellaza.ads.d.c.CpuTracker;
import com.ellaza.ads.d.c.SdkTrackerImpl;
import com.ellaza.ads.d.c.Tracker;
import com.ellaza.ads.s.ServiceManager;
import com.ellaza.ads.s.ad.AdCacheService;
import com.ellaza.ads.s.d.ApplicationListenerService;
import com.ellaza.ads.s.e.EventDispatcher;
import com.ellaza.ads.s.e.a.ErrorEventFactory;
import com.ellaza.ads.view.policy.CoreIndexFlags;
import com.ellaza.ads.view.policy.SdkCore;
import com.ellaza.ads.v.policy.a.ContextMethodRouter;
import com.ellaza.ads.v.policy.a.RouterContext;
import com.ellaza.ads.v.policy.d.PolicyEnvironment;

import org.json.JSONException;

/**
 * 该类主要为了给 SDK 初始化，获取SDK 对应配置，
 */
public class AdClientContext {

    static final String TAG = AdClientContext.class.getSimpleName();
    /**
     * Set by init from ScreenHelper and stay 0 until then.
     */
    public static int displayWidth = 0, displayHeight = 0;
    public static int statusBarHeight = 0;
    public static float displayDensity;
    static Context gContext;
    static AdClientConfig gAdClientConfig;
    static RouterContext clientContextMethodRouter;
    static Context clientWrapBeforeContext;
    static SdkCore sdkCore;
    /**
     * This class only reads this value and resets it to 0 in resetCollectTime.
     */
    public static long sInitApplicationTimeWithCold = 0L;
    public static long sInitTime = 0L;
    public static long sSdkInitUsedTime = 0L;
    /**
     * Bit set tested by hasItemValue, assigned from getEspValue during init.
     */
    public static int sdkCfgEspValues = 0;
    static String sLaunchActivityClassName;
    /**
     * Result of sdkCore.init; differs from isRealy(), which only checks that gContext is set.
     */
    private static boolean isRealy;
    private static Tracker sdkTracker;

    /**
     * Throws AdSdkRuntimeException on a null context or config, before any static state changes.
     * gContext is assigned before the ScreenHelper calls because they read it.
     */
    static void init(Context context, AdClientConfig adClientConfig) {
        if (context == null) {
            throw new AdSdkRuntimeException("context is null");
        }
        if (adClientConfig == null) {
            throw new AdSdkRuntimeException("adClientConfig is null");
        }

        sInitTime = System.currentTimeMillis();
        gContext = context;
        // Stores the object built from a Builder seeded with the caller's config, not the passed
        // reference.
        gAdClientConfig = new AdClientConfig.Builder(adClientConfig).build();
        displayWidth = ScreenHelper.getScreenWidth(gContext);
        displayHeight = ScreenHelper.getScreenHeight(gContext);
        statusBarHeight = ScreenHelper.getStatusBarHeight(gContext);
        displayDensity = context.getResources().getDisplayMetrics().density;

        // Taken after the screen metrics, so sSdkInitUsedTime excludes them: a start of 1000 and
        // an end of 1250 give 250 ms.
        long useTime = System.currentTimeMillis();

        sdkCfgEspValues = getEspValue(adClientConfig);
        // Base utilities start before initCore because a failed core init reads and writes
        // LocalCache.
        TaskRunner.init();
        LocalCache.init(gContext);
        HttpManager.init(gContext);
        BaseEnvironment.init(gContext);
        Logger.log("timeTrace", "init base used time " + (System.currentTimeMillis() - useTime) + " ms");
        initLaunchActivityClassName();
        initTracker();
        // If the core fails to initialize, initCore returns early but the rest of init still runs.
        initCore(context);
        setAdConfigFromCache();
        setAdConfigFromSdkConfig();

        AdSdkCoreProvider.preload();
        ServiceManager.init(context);
        // prepare must come before start.
        EventDispatcher.prepare();
        EventDispatcher.start();

        AdSdkCoreProvider.getInstance();

        PolicyEnvironment.init(gContext);
        DebugOpener.init(context);
        sSdkInitUsedTime = System.currentTimeMillis() - useTime;
        Logger.log("timeTrace", "init used time " + sSdkInitUsedTime + " ms");
    }


    public static long getSdkInitUsedTime() {
        return sSdkInitUsedTime;
    }

    private static void initLaunchActivityClassName() {
    }


    private static void setAdConfigFromSdkConfig() {
    }

    private static void setAdConfigFromCache() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Bitwise test: with sdkCfgEspValues 6 (binary 110), key 4 gives true and key 1 gives false.
     */
    public static boolean hasItemValue(int key) {
        return (sdkCfgEspValues & key) != 0;
    }


    private static int getEspValue(AdClientConfig cfg) {
        return 0;
    }

    static void initTracker() {
        getSdkTracker();
    }

    /**
     * Lazily builds and caches a chain of trackers. CacheTracker is innermost, CpuTracker takes
     * its getTracker(), and SdkTrackerImpl takes CpuTracker's getTracker(). Later calls return the
     * cached instance.
     */
    public static Tracker getSdkTracker() {
        if (sdkTracker != null) {
            return sdkTracker;
        }

        Tracker cacheTracker = new CacheTracker();
        Tracker cpuTracker = new CpuTracker(cacheTracker.getTracker());
        sdkTracker = new SdkTrackerImpl(cpuTracker.getTracker());
        return sdkTracker;
    }

    /**
     * Loads the core from the provider's source and initializes it with the context. On failure it
     * reports at most one error event per lifetime of the "sdkcore_init" cache entry, and then
     * returns.
     */
    private static void initCore(Context context) {
        AdSdkCoreProvider provider = AdSdkCoreProvider.getInstance();
        sdkCore = SdkCoreLoader.load(provider.getCoreSource());
        boolean isRoc = sdkCore.init(context);
        isRealy = isRoc;
        if (!isRoc) {
            try {
                String hasSendErrorEventAt = LocalCache.getInstance().get("sdkcore_init");
                // An empty entry means no report has been sent while the last entry is still
                // alive. The put below stores it with an expiry of 21600 (60*60*6).
                boolean sdkErrorEventValid = TextUtils.isEmpty(hasSendErrorEventAt);
                Logger.e(TAG, "hasSubmit = " + hasSendErrorEventAt + " , canSubmit = " + sdkErrorEventValid);
                if (sdkErrorEventValid) {
                    ADError error = new ADError(-3, "sdk_core_init_error");
                    ErrorEventFactory.create(error, "sdk_core_init_error").report();
                    LocalCache.getInstance().put("sdkcore_init", "error", 60 * 60 * 6);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // Skips the handleIndex calls, so the CoreIndexFlags fields keep their previous
            // values.
            return;
        }
        // This local shadows the static field and holds the same object.
        SdkCore sdkCore = getSdkCore();

        // Each call passes an index and three ints to the core. Some results are kept in the
        // CoreIndexFlags fields named after the index, and the rest are discarded.
        sdkCore.handleIndex(161, 7, -1, 5);
        sdkCore.handleIndex(49680, 15, 14, 9);
        sdkCore.handleIndex(49667, 15, 14, 9);
        sdkCore.handleIndex(4, -1, -1, 5);

        CoreIndexFlags.index36870 = sdkCore.handleIndex(36870, 15, 12, -1);
        CoreIndexFlags.index36882 = sdkCore.handleIndex(36882, 15, 12, -1);
        CoreIndexFlags.index49669 = sdkCore.handleIndex(49669, 15, 14, 9);
        CoreIndexFlags.index36871 = sdkCore.handleIndex(36871, 15, 12, -1);
        CoreIndexFlags.index49674 = sdkCore.handleIndex(49674, 15, 14, 9);
        CoreIndexFlags.index41480 = sdkCore.handleIndex(41480, 15, 13, 9);
        sdkCore.handleIndex(36879, 15, 12, -1);
        sdkCore.handleIndex(162, 7, 5, -1);
        CoreIndexFlags.index49673 = sdkCore.handleIndex(49673, 15, 14, 9);
        sdkCore.handleIndex(35341, 15, 11, 9);
        sdkCore.handleIndex(35339, 15, 11, 9);
        sdkCore.handleIndex(36876, 15, 12, -1);
        sdkCore.handleIndex(49678, 15, 14, 9);
        CoreIndexFlags.index49681 = sdkCore.handleIndex(49681, 15, 14, 9);
        CoreIndexFlags.index49683 = sdkCore.handleIndex(49683, 15, 14, 9);

        Logger.log("init", "srv index ok");
    }

    /**
     * True only when the core was loaded and its init returned true.
     */
    public static boolean isCoreRealy() {
        return isRealy && sdkCore != null;
    }


    public static SdkCore getSdkCore() {
        return sdkCore;
    }

    /**
     * Throws AdSdkRuntimeException on a null context. The services come from ServiceManager, which
     * the two-argument init starts. A JSONException from load is printed, and the listener is
     * still started.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new AdSdkRuntimeException("context is null");
        }
        AdCacheService adCache = (AdCacheService) ServiceManager.getService(AdCacheService.class);
        try {
            adCache.load();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApplicationListenerService applicationListener = (ApplicationListenerService) ServiceManager.getService(ApplicationListenerService.class);
        applicationListener.start();
    }

    //[START]收集信息相关
    public static long getInitTime() {
        return sInitTime;
    }

    public static long getInitApplicationCreateTime() {
        return sInitApplicationTimeWithCold;
    }

    /**
     * 重置时间值
     */
    public static void resetCollectTime() {
        // Clears all three timing fields, including the cold-start time.
        sInitApplicationTimeWithCold = 0L;
        sInitTime = 0L;
        sSdkInitUsedTime = 0L;
    }
    //[END]收集信息相关

    /**
     * SDK 的基础上下文
     */
    public static Context getClientContext() {
        // Fails until the two-argument init has stored the context.
        if (gContext == null) {
            throw new RuntimeException("please init Sdk");
        }
        return gContext;
    }

    /**
     * Becomes true once init stores gContext, even if the core later fails.
     */
    public static boolean isRealy() {
        return gContext != null;
    }

    /**
     * Keeps both the original context and its RouterContext wrapper, and returns the wrapper. Each
     * call replaces both.
     */
    public static Context wrapContext(Context context) {
        clientWrapBeforeContext = context;
        clientContextMethodRouter = new RouterContext(context);
        return clientContextMethodRouter;
    }

    public static AdClientConfig getSdkConfiguration() {
        return gAdClientConfig;
    }

    public static Context getClientWrapBeforeContext() {
        return clientWrapBeforeContext;
    }

    public static boolean hasClientContextMethodRouter() {
        return clientContextMethodRouter != null;
    }

    public static ContextMethodRouter getClientContextMethodRouter() {
        return clientContextMethodRouter;
    }

    /**
     * 获取相对可用的context
     *
     * @return 不为null
     * @throws AdSdkException 抛出异常的时候，context 一定为null
     */
    public static Context findAvailableContext() throws AdSdkException {
        // Tries gContext, then ActivityThread.currentApplication(), then the current
        // ActivityThread's Application. An exception from either lookup, such as a null
        // Application, is printed and the next source is tried.
        Context context = gContext;
        if (context == null) {
            //从Application context 获取
            try {
                context = ActivityThread.currentApplication().getApplicationContext();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (context == null) {
                try {
                    context = ActivityThread.currentActivityThread().getApplication().getApplicationContext();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (context == null) {
            throw new AdSdkException("available context not found");
        }

        return context;
    }

    /**
     * These static helpers forward to ADLoader methods unchanged.
     */
    public static void resetAdRequestCount(ADLoader adLoader, int adRequestCount) {
        adLoader.resetAdRequestCount(adRequestCount);
    }

    public static void attachActivity(ADLoader self, Activity activity) {
        self.attach(activity);
    }

    public static void setAdType(ADLoader self, AdType type) {
        self.setAdType(type);
    }

    /**
     * 获取Activity， 当参数registerActivity 获取不到的时候，则从上下文中获取并返回
     *
     * @param registerActivity 注册进来的Activity, 当前一般指的是广告显示的Activity
     */
    public static Activity getActivity(ADLoader self, Activity registerActivity) {
        // Prefers the passed Activity, then the loader's own, and otherwise returns null.
        if (registerActivity != null) {
            return registerActivity;
        }

        Activity adLoaderActivity = self.getActivity();
        if (adLoaderActivity != null) {
            return adLoaderActivity;
        }

        return null;
    }


    public static boolean addParameterBitValue(ADLoader adLoader, String parameter, int setValue) {
        return adLoader.addParameterBitValue(parameter, setValue);
    }

    /**
     * 一般这样为了表示一个ADLoader 被回收
     */
    public static void simpleRecycle(ADLoader self) {
        // Clears the retry policy, then the business state, then the client relation.
        self.recycleRetryPolicy();
        self.recycleBiz();
        self.recycleClientRelation();
    }

    public static LayoutInflater getLayoutInflater(ADLoader loader) {
        // Uses the Activity's inflater when the loader has one, and otherwise one built from the
        // loader's context.
        if (loader.getActivity() != null) {
            return loader.getActivity().getLayoutInflater();
        }

        return LayoutInflater.from(loader.getContext());
    }
}
