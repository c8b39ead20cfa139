/*
 * Hosts three tab fragments in a MyViewPager and keeps the tab bar's selected state in step with
 * the current page. Start-up runs through initData: initHomeData checks the float window
 * permission and sends a version request, then storage permissions are requested, and the grant,
 * denial and return-from-settings paths each run initHomeData again. The version reply comes back
 * through handler, which may show an update dialog. The back key needs two presses within 2000 ms
 * to exit.
 */
package com.dradera.zhoujianlong.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.FragmentIndexAdapter;
import com.dradera.zhoujianlong.bean.VersonCodeBean;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.fragment.AnchorHostFragment;
import com.dradera.zhoujianlong.fragment.HomeFragment;
import com.dradera.zhoujianlong.fragment.SquareFragment;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.utils.APPUtil;
import com.dradera.zhoujianlong.utils.ChannelUtil;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.SharedPreferenceUtils;
import com.dradera.zhoujianlong.utils.TXFileUtils;
import com.dradera.zhoujianlong.utils.permissions.OnPermissionCallback;
import com.dradera.zhoujianlong.utils.permissions.PermissionUtils;
import com.dradera.zhoujianlong.utils.permissions.XXPermissions;
import com.dradera.zhoujianlong.utils.versonUtils.VersonUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;
import com.dradera.zhoujianlong.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity {

    /**
     * View fields are assigned by MainActivity$$ViewBinder and set back to null by its unbind.
     */
    MyViewPager viewPager;
    ImageView indexPageHome;
    LinearLayout llPageHome;
    ImageView indexPageAnchor;
    LinearLayout llHomeAnchor;
    ImageView indexPageSquare;
    LinearLayout llPageSquare;
    private List<Fragment> mFragments;
    private final int REQUEST_PHONE_PERMISSIONS = 0;
    /**
     * Copy of the stored "isOpenFloatWindow" flag, reloaded on each initHomeData call; it becomes
     * true once the float window prompt has been shown.
     */
    private boolean isOpenFloatWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_layout;
    }

    /**
     * Pages 0, 1 and 2 map to the home, anchor and square containers, the same order in which
     * initView adds the fragments.
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // All three are cleared first so only one container stays selected; a position outside
            // 0 to 2 leaves none selected.
            resetTextView();
            switch (position) {
                case 0:
                    llPageHome.setSelected(true);
                    break;
                case 1:
                    llHomeAnchor.setSelected(true);
                    break;
                case 2:
                    llPageSquare.setSelected(true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    @Override
    protected void initView() {
        // The order of these adds fixes the page index that onViewClicked and
        // TabOnPageChangeListener rely on.
        mFragments = new ArrayList<>();
        mFragments.add(HomeFragment.getInstance());
        mFragments.add(AnchorHostFragment.getInstance());
        mFragments.add(SquareFragment.getInstance());
        FragmentIndexAdapter adapter = new FragmentIndexAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);
        // The home tab is marked by hand because the page listener is attached only afterwards and
        // does not see this first selection.
        llPageHome.setSelected(true);
        viewPager.setCurrentItem(0);
        // A limit equal to the fragment count (3) keeps every page alive while off screen, so
        // switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.addOnPageChangeListener(new TabOnPageChangeListener());
    }

    /**
     * 取设备ID和mac地址
     */
    public static String[] getTestDeviceInfo(Context context){
        // Index 0 holds the device id and index 1 the MAC address; both stay null when context is
        // null, and any exception is swallowed, so a failure in the first lookup also leaves the
        // second null.
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                // 取设备ID
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                // 获取 MAC 地址
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {}
        }
        return deviceInfo;
    }

    @Override
    protected void initData() {
        // initHomeData runs before the storage request and again in permissionSuccess, so the
        // float window check and version request can run twice in one start.
        initHomeData();
        requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    public void permissionSuccess() {
        super.permissionSuccess();
        initHomeData();
        // Within this class the app directories are created only here and in onActivityResult once
        // storage has been granted.
        createAppDir(this);
    }

    @Override
    public void permissionFail() {
        super.permissionFail();
        // On denial the storage dialog offers to open the settings page or to continue without
        // storage.
        showPermissionsDialog();
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.showXToast();
    }

    private void resetTextView() {
        llPageHome.setSelected(false);
        llHomeAnchor.setSelected(false);
        llPageSquare.setSelected(false);
    }

    /**
     * Container ids map to pages 0 to 2; a page change fires TabOnPageChangeListener, which
     * updates the selected state, so this method leaves it alone.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_page_home:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_home_anchor:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_page_square:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化首页数据
     */
    private void initHomeData() {
        // The float window prompt appears only while this flag is false and the permission is
        // missing; the flag is stored as true right after the first prompt, whatever the user
        // picks.
        isOpenFloatWindow = SharedPreferenceUtils.getBooleanData("isOpenFloatWindow", false);
        if (PermissionUtils.isGrantedWindowPermission(this)) { //当前是否允许悬浮窗权限
            MyLogger.i("isGrantedWindowPermission", "----悬浮框权限已开启!----");
            FloatWindowLoader.isShowToast = true;
            FloatWindowLoader.showXToast();
        } else if (!isOpenFloatWindow) {
            MyLogger.i("isGrantedWindowPermission", "----没有悬浮框权限!----");
            showPermissionDialog();
            SharedPreferenceUtils.setBooleanData("isOpenFloatWindow", true);
        }
        //自动请求版本更新
        requestVersionUpdate();
    }

    /**
     * 创建项目文件夹
     */
    public void createAppDir(Context context) {
        // Directories are created only when external storage reports "mounted" (the value of
        // Environment.MEDIA_MOUNTED) and its root is writable; otherwise nothing is created and no
        // error is raised.
        if ("mounted".equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().canWrite()) {
            TXFileUtils.createDir(Constants.APP_DIR);
            TXFileUtils.createDir(Constants.ALBUM_DIR);
            TXFileUtils.createDir(Constants.AUDIO_DIR);
            TXFileUtils.createDir(Constants.IMAGE_DIR);
            TXFileUtils.createDir(Constants.CACHE_DIR);
            TXFileUtils.createDir(Constants.LOG_DIR);
            TXFileUtils.createDir(Constants.APK_DIR);
        }
    }

    /**
     * 检查版本更新
     */
    private void requestVersionUpdate() {
        // The progress dialog opened here is closed in handler.handleMessage, which does that
        // before looking at any reply.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        // The installed version code and the channel meta-data value become the last two path
        // segments of the request.
        int curVersonCode = APPUtil.getVersionCode(activity);
        String channelNumber = ChannelUtil.getAppMetaData(activity, "UMENG_CHANNEL"); //渠道标识
        MyLogger.i("quaryVersonCode", "curVersonCode==" + curVersonCode + " channelNumber==" + channelNumber);
        // The 19 passed as the message code is the value that handler's case 19 matches.
        InterfaceManager.executeHttpGetRequest(handler, "https://app.example/api/zjl_versionupdate/" + curVersonCode + "/" + channelNumber, 19); //请求版本更新
    }

    /**
     * 引导开启悬浮窗权限
     */
    private void showPermissionDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        // Neither an outside touch nor back closes the dialog, so the user has to pick one of its
        // two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);  //添加动画
        View view = View.inflate(this, R.layout.dialog_permissions_confirm_layout, null);
        window.setContentView(view);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.show();

        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText("应用需要开启悬浮窗权限来展示快捷常驻播放器,确定去开启悬浮窗权限吗？");

        view.findViewById(R.id.tv_not_agree).setOnClickListener(new View.OnClickListener() { //取消
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_to_agree).setOnClickListener(new View.OnClickListener() {  //去开启
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Asks for the overlay permission; the floating toast is switched on only when the
                // grant reports all as true, and a denial is only logged.
                XXPermissions.with(activity)
                        .permission("android.permission.SYSTEM_ALERT_WINDOW")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                MyLogger.i("isGrantedWindowPermission", "----all----" + all);
                                if (all) {
                                    FloatWindowLoader.isShowToast = true;
                                    FloatWindowLoader.showXToast();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                MyLogger.i("isGrantedWindowPermission", "----never----" + never);
                            }
                        });
            }
        });
    }

    /**
     * 引导开启存储权限
     */
    private void showPermissionsDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(false);
        // Like the float window prompt, this dialog can only be closed through its buttons.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);  //添加动画
        View view = View.inflate(this, R.layout.dialog_permissions_confirm_layout, null);
        window.setContentView(view);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.show();

        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText("应用需要获取存储权限,来保证声音的正常播放及下载\n请在【设置-应用信息页-权限】中重新授权");

        view.findViewById(R.id.tv_not_agree).setOnClickListener(new View.OnClickListener() { //取消
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling still runs initHomeData, so the float window check and the version
                // request go ahead without storage.
                initHomeData();
            }
        });

        view.findViewById(R.id.tv_to_agree).setOnClickListener(new View.OnClickListener() {  //去开启
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the app's settings page; onActivityResult handles the return under
                // XXPermissions.REQUEST_CODE_APPLICATION_DETAILS.
                XXPermissions.startApplicationDetails(MainActivity.this);
            }
        });
    }

    /**
     * Receives HTTP replies, with the response body as a String in msg.obj and the request code in
     * msg.what.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);
            switch (msg.what) {
                case 19: //版本更新
                    MyLogger.i("REQUEST_APP_VERSION_UPDATE", "response--" + response);
                    VersonCodeBean versonCodeBean = gson.fromJson(response, VersonCodeBean.class);
                    // An update dialog needs all of the following: a parsed reply, code 200, msg
                    // "found", a server version above the installed one and remind equal to 1.
                    // With installed 12, server 13 and remind 1 it shows; with server 13 and
                    // remind 0, or with server 12, it does not.
                    if (versonCodeBean != null && versonCodeBean.getCode() == 200 && "found".equals(versonCodeBean.getMsg())) {
                        int localVersionNumber = APPUtil.getVersionCode(activity); //当前版本号
                        int serviceVersionNumber = versonCodeBean.getInfo().getVersion_no(); //服务器上版本号
                        int isRemind = versonCodeBean.getInfo().getRemind(); //是否提醒更新 1---是
                        if (serviceVersionNumber > localVersionNumber && isRemind == 1) {
                            VersonUtils.getVersonUtils().showUpdateDialog(activity, versonCodeBean.getInfo());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings page re-runs the home setup and creates the directories if
        // storage was granted there.
        if (requestCode == XXPermissions.REQUEST_CODE_APPLICATION_DETAILS) {
            initHomeData();
            if (PermissionUtils.isGrantedStoragePermission(this)) {
                createAppDir(this);
            }
        }
    }

    /**
     * Time of the last back press that showed the exit hint; at 0 the first press always shows it.
     */
    private long exitTime = 0;

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Super is skipped for the back key, so the default back handling does not run and
            // exit decides instead.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Example: a press at t=5000 shows the hint and stores 5000; a press at 6500 (1500 ms
        // later) finishes and ends the process, while one at 7500 would only show the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }
}
