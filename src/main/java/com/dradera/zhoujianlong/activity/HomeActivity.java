/*
 * Hosts the app's four main tabs in a view pager and keeps the bottom bar's selected state in step
 * with both tab taps and page swipes. On launch it first requires agreement to the user terms,
 * remembered in the "appProtocol" preferences; after agreement it asks for storage, camera and
 * audio permissions, creates the storage folders, checks for a newer app version, imports the
 * logged-in user into TIM and reads OpenInstall install and wake-up data. Both network replies
 * return through one Handler, told apart by the request codes 19 and 150. A mini player icon
 * follows PlayerEvent updates and opens the album that is playing.
 */
package com.dradera.zhoujianlong.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.TIMSDK.utils.TXIMUtil;
import com.dradera.zhoujianlong.adapter.FragmentIndexAdapter;
import com.dradera.zhoujianlong.bean.Music;
import com.dradera.zhoujianlong.bean.ReqResultBean;
import com.dradera.zhoujianlong.bean.VersonCodeBean;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.event.ExchangeEvent;
import com.dradera.zhoujianlong.event.PlayerEvent;
import com.dradera.zhoujianlong.fragment.AnchorClientHomePageFragment;
import com.dradera.zhoujianlong.fragment.BookCaseFragment;
import com.dradera.zhoujianlong.fragment.DiscoverFragment;
import com.dradera.zhoujianlong.fragment.HomeFragment;
import com.dradera.zhoujianlong.fragment.MyFragment;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.service.AudioPlayer;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.APPUtil;
import com.dradera.zhoujianlong.utils.ChannelUtil;
import com.dradera.zhoujianlong.utils.CoverLoader;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXFileUtils;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.utils.netWorkStateUtils.NetUtils;
import com.dradera.zhoujianlong.utils.versonUtils.VersonUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;
import com.dradera.zhoujianlong.widget.MusicView;
import com.dradera.zhoujianlong.widget.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {

    private MyViewPager indexVpFragmentListTop;
    private LinearLayout indexBottomBarHome;
    private LinearLayout indexBottomBarBookcase;
    private LinearLayout indexBottomBarDiscover;
    private LinearLayout indexBottomBarMe;
    private FrameLayout indexFlBottomBar;
    private RelativeLayout indexRlContain;
    /**
     * Holds the four tab pages in bottom-bar order: home, bookcase, discover and me; positions 0
     * to 3 here match the TabOnClickListener indexes and the onPageSelected cases.
     */
    private List<Fragment> mFragments;
    private FragmentIndexAdapter mFragmentIndexAdapter;
    private ImageView iv_avatar;
    private RelativeLayout ll_avatar;
    private AnchorClientHomePageFragment anchorClientHomePageFragment;

    /**
     * Kept in fields so that the case 150 reply in the handler can pass the same user id to the
     * TIM login after the import request succeeds.
     */
    private String user_id;
    private String apptoken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // Each view must be found before initEvent runs, because initEvent attaches listeners to
        // these fields, musicView among them.
        indexVpFragmentListTop = findViewById(R.id.index_vp_fragment_list_top);
        ll_avatar = findViewById(R.id.ll_avatar);
        iv_avatar = findViewById(R.id.iv_avatar);
        indexBottomBarHome = findViewById(R.id.index_bottom_bar_home);
        indexBottomBarBookcase = findViewById(R.id.index_bottom_bar_bookcase);
        indexBottomBarDiscover = findViewById(R.id.index_bottom_bar_discover);
        indexBottomBarMe = findViewById(R.id.index_bottom_bar_me);
        indexFlBottomBar = findViewById(R.id.index_fl_bottom_bar);
        musicView = findViewById(R.id.musicView);
        indexRlContain = findViewById(R.id.index_rl_contain);
        initEvent();
        mFragments = new ArrayList<>();
        mFragments.add(HomeFragment.getInstance());
        mFragments.add(BookCaseFragment.newInstance());
        mFragments.add(DiscoverFragment.newInstance());
        mFragments.add(MyFragment.newInstance());
        initIndexFragmentAdapter();
        // Restores the mini player cover from the track the player already holds; it stays blank
        // until a PlayerEvent arrives if nothing is loaded.
        music = AudioPlayer.get().getPlayMusic();
        if (music!=null){
            Bitmap bitmap = CoverLoader.get().loadRound(music);
            musicView.setImageBitmap(bitmap);
        }
        initWindowManager();
    }

    /**
     * Only logs the display metrics and changes no state; for example, 1080 px wide at density 3.0
     * logs screenWidth 360 dp.
     */
    private void initWindowManager() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        //获取手机物理分辨率
        DisplayMetrics dm = new DisplayMetrics();
        //获取当前屏幕的显示数据
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;// 手机屏幕的宽度 单位：px(像素)
        int height = dm.heightPixels;// 手机屏幕的高度 单位：px
        float density = dm.density;//屏幕密度（ 0.75 /1/ 1.5 /2 /3 ）
        int densityDPI = dm.densityDpi; // 屏幕密度DPI（ 120 / 160 / 240 /320 ）
        int screenWidth = (int) (width / density);  //屏幕宽（dp，如：320dp）
        int screenHeight = (int) (height / density);    //屏幕高（dp，如：533dp）
        MyLogger.i("getDefaultDisplay","width--"+width+"\n"+
                "height--"+height+"\n"+
                "density--"+density+"\n"+
                "densityDpi--"+densityDPI+"\n"+
                "screenWidth--"+screenWidth+"\n"+
                "screenHeight--"+screenHeight);
    }

    //未同意用户协议时先弹出协议对话框
    @Override
    protected void initData() {
        // The flag is written only by the agree button in showAgreeProtocolDialog, so every launch
        // before agreement shows the dialog again and holds back initHomeData.
        SharedPreferences preferences = getSharedPreferences("appProtocol", MODE_PRIVATE);
        if(!preferences.getBoolean("agreeProtocol", false)){
            showAgreeProtocolDialog(preferences);
        }else {
            initHomeData();
        }
    }

    private void showAgreeProtocolDialog(SharedPreferences preferences) {
        // The dialog cannot be dismissed by an outside tap or the back key, so only the agree or
        // not-agree buttons can close it.
        Dialog dialog = new Dialog(activity, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(false);//点击外部不可取消
        dialog.setCancelable(false);//按返回键不可取消
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.dialog_agreement_layout,null);
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        TextView tvProtocol = view.findViewById(R.id.tv_protocol);

        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.app_agreement_content_2));
        // Character ranges 4–10 and 11–17 of the agreement text are coloured and made clickable;
        // TextClick(0) and TextClick(1) pick which protocol page opens, so these offsets must
        // match the string resource if its wording changes.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7E18")),4,10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextClick(0),4,10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7E18")),11,17,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextClick(1),11,17,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(builder);
        // The transparent highlight removes the background flash a tapped ClickableSpan would
        // show, and LinkMovementMethod is what lets the spans receive taps at all.
        tvProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.tv_not_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                System.exit(0);
            }
        });
        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Saves the agreement before loading home data, so later launches go straight from
                // initData to initHomeData.
                preferences.edit().putBoolean("agreeProtocol",true).apply();
                initHomeData();
            }
        });
    }

    /**
     * Permission requests run asynchronously, so the version check, TIM login and OpenInstall
     * calls below start at once, without waiting for the user's answer; the folders are created
     * here only when nothing is missing, otherwise in onRequestPermissionsResult.
     */
    private void initHomeData() {
        //请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissList = new ArrayList<>();
            int readPermissionResult = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermissionResult = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermissionResult = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int audioPermissionResult = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

            if (readPermissionResult != PackageManager.PERMISSION_GRANTED) {
                permissList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writePermissionResult != PackageManager.PERMISSION_GRANTED) {
                permissList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (cameraPermissionResult != PackageManager.PERMISSION_GRANTED) {
                permissList.add(Manifest.permission.CAMERA);
            }
            if (audioPermissionResult!=PackageManager.PERMISSION_GRANTED){
                permissList.add(Manifest.permission.RECORD_AUDIO);
            }

            if (permissList.size() != 0) {
                // toArray copies the list into a new array of the right size when the one-element
                // array passed in is too small, for example three missing permissions give a
                // three-element array.
                String[] permissions = permissList.toArray(new String[1]);
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_PHONE_PERMISSIONS);
            }else {
                start();
            }
        }else{
            start();
        }
        //动态获取版本信息
        requestVersionUpdate();
        autoLoginTxIm();
        // The install callback only logs the channel and custom data; the two locals are read but
        // not used further.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                //获取渠道数据
                String channelCode = appData.getChannel();
                //获取自定义数据
                String bindData = appData.getData();
                MyLogger.i("OpenInstall","onInstall---"+appData.toString());
            }
        });
        // 获取活动参数
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
    }

    /**
     * app已存在，通过分享的链接uri启动,唤醒数据
     */
    AppWakeUpAdapter wakeUpAdapter=new AppWakeUpAdapter() {

        @Override
        public void onWakeUp(AppData appData) {
            // Skips the callback when the data's string form is empty.
            if(UIUtils.isNullOrEmpty(appData.toString())){
                return;
            }
            //获取渠道数据
            String channelCode = appData.getChannel();
            //获取绑定数据
            String bindData = appData.getData();
            MyLogger.i("OpenInstall","onWakeUp---"+appData.toString());
            try {
                // The bound data must be JSON holding both "name" and "scheme_id"; a missing key
                // or non-JSON text throws JSONException, which is caught and logged, so nothing
                // opens.
                JSONObject object = new JSONObject(bindData);
                String name = object.getString("name");
                String schemeId = object.getString("scheme_id");
                MyLogger.i("OpenInstall","name---"+name+"---scheme_id---"+schemeId);
                // "book" opens the album player and "compilation" opens the collection purchase
                // screen, each with scheme_id parsed to an int id; any other name does nothing.
                if (name.equals("book")&&!UIUtils.isNullOrEmpty(schemeId)) {
                    startActivity(new Intent(activity,PlayAlbumActivity.class)
                            .putExtra("book_id",Integer.parseInt(schemeId)));
                }else if (name.equals("compilation")&&!UIUtils.isNullOrEmpty(schemeId)) {
                    startActivity(new Intent(activity,CollectionToBuyActivity.class)
                            .putExtra("compilation_id",Integer.parseInt(schemeId)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        // Lets a wake-up link that reaches the activity while it is already running be handled the
        // same way as at launch.
        super.onNewIntent(intent);
        // 获取活动参数
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wakeUpAdapter=null;
    }

    /*** 自动登录tim ***/
    private void autoLoginTxIm(){
        // Runs only for a logged-in user, reading the id and token from the cached login data and
        // sending them to the import request.
        if (UIUtils.isLogin(activity)){
            user_id = UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken();
            requestTimImportUser(user_id,apptoken);
        }
    }
    /*** 请求 TIM - APP */
    private void requestTimImportUser(String user_id,String apptoken) {
        // Shows the progress dialog, which handleMessage dismisses when any reply arrives.
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("apptoken", apptoken);
        // The last argument, 150, comes back as msg.what and selects the TIM import branch in the
        // handler.
        InterfaceManager.executeHttpPostRequest(handler, "https://wx.audioapp.example/api/app_tim_import_user",params, 150);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply dismisses the progress dialog first, whichever request it answers.
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            String response = (String) msg.obj;
            MyLogger.i("handleMessage","response--"+response);
            switch (msg.what){
                // Version check reply: the update dialog appears only if the code is 200, the
                // message is "found", the server version is above the installed one and remind is
                // 1; for example server 12, installed 10 and remind 1 shows it, while remind 0 or
                // server 10 shows nothing.
                case 19:
                    MyLogger.i("REQUEST_APP_VERSION_UPDATE","response--"+response);
                    VersonCodeBean versonCodeBean = gson.fromJson(response, VersonCodeBean.class);
                    if (versonCodeBean != null && versonCodeBean.getCode()==200
                            && "found".equals(versonCodeBean.getMsg())) {
                        int curVersonCode = APPUtil.getVersionCode(activity);
                        int serverVersonCode = versonCodeBean.getInfo().getVersion_no();
                        int remindUpdate = versonCodeBean.getInfo().getRemind();

                        if (serverVersonCode>curVersonCode&&remindUpdate==1) {
                            VersonUtils.getVersonUtils().showUpdateDialog(activity,versonCodeBean.getInfo());;
                        }
                    }
                    break;
                // TIM import reply: only code 200 starts the TIM auto-login, using the user_id
                // saved by autoLoginTxIm.
                case 150:
                    MyLogger.i("REQUEST_APP_TIM_IMPORT_USER","response--home--"+response);
                    ReqResultBean simpleResultBean = gson.fromJson(response, ReqResultBean.class);
                    int code = simpleResultBean.getCode();
                    if (code==200){
                        TXIMUtil.getInstatnce().autoLoginTxIm(activity,user_id);;
                    }
                    break;
            }
        }
    };

    /**
     * 创建应用目录
     */
    private void start(){
        createAppDir(HomeActivity.this);
    }

    /**
     * 在外部存储上创建应用所需的目录
     */
    public void createAppDir(Context mContext){
        // Folders are created only when external storage reports "mounted" and its root is
        // writable; otherwise a toast says the SD card is not writable and no folder is created.
        if ("mounted".equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().canWrite()) {//判断是否可写
            TXFileUtils.createDir(Constants.APP_DIR);
            TXFileUtils.createDir(Constants.ALBUM_DIR);
            TXFileUtils.createDir(Constants.AUDIO_DIR);
            TXFileUtils.createDir(Constants.IMAGE_DIR);
            TXFileUtils.createDir(Constants.CACHE_DIR);
            TXFileUtils.createDir(Constants.LOG_DIR);
            TXFileUtils.createDir(Constants.APK_DIR);
        } else {
            Toast.makeText(mContext, "SD卡不可写", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 请求版本更新检测
     */
    private void requestVersionUpdate() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        //查找应用程序版本号
        int curVersonCode = APPUtil.getVersionCode(activity);
        // The installed version code and the channel meta-data value are both part of the URL
        // path, and request code 19 sends the reply to the version branch of the handler.
        String channelNumber = ChannelUtil.getAppMetaData(activity, "UMENG_CHANNEL");
        MyLogger.i("quaryVersonCode","curVersonCode=="+curVersonCode+" channelNumber=="+channelNumber);
        String url = "https://wx.audioapp.example/api/zjl_versionupdate/"+curVersonCode+"/"+channelNumber;
        InterfaceManager.executeHttpGetRequest(handler, url, 19);
    }

    /**
     * 底部导航点击：0-3 切换页面，4 打开播放页，5 打开主播主页
     */
    public class TabOnClickListener implements View.OnClickListener {
        private int index = 0;
        public TabOnClickListener(int index) {
            this.index = index;
        }
        @Override
        public void onClick(View v) {
            // Index 4 is the mini player: it opens the album of the current track, narrowing the
            // Long album id to an int, and does nothing when no track is set.
            if (index==4){
                if (music != null && music !=null){
                    startActivity(new Intent(activity, PlayAlbumActivity.class)
                            .putExtra("book_id", (int)music.getAlbumId().longValue()));
                }
            }else if (index==5){
                showAnchorClientHomePageFragment();
            }else {
                // Switches without the scroll animation; the page change listener then updates the
                // tab selection.
                indexVpFragmentListTop.setCurrentItem(index,false);
            }
        }
    }

    private void showAnchorClientHomePageFragment(){
        // Only the anchor build shows the anchor home page sheet; initEvent also attaches index 5
        // only in that build.
        if (Constants.isAnchorClient){
            anchorClientHomePageFragment = new AnchorClientHomePageFragment();
            anchorClientHomePageFragment.show(getSupportFragmentManager(),"ACHPF");
        }
    }

    /**
     * Moves the pager and then reselects the matching tab; only indexes 0, 2 and 3 reselect one
     * here.
     */
    public void changeAnchorHomePage(int index){
        indexVpFragmentListTop.setCurrentItem(index, false);
        resetTextView();
        if (index==0) {
            indexBottomBarHome.setSelected(true);
        }else if (index==2) {
            indexBottomBarDiscover.setSelected(true);
        } else if (index==3) {
            indexBottomBarMe.setSelected(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(final PlayerEvent event) {
        MyLogger.i("playerEvent", "playerEvent---" + JSON.toJSONString(event));
        if (event != null){
            music = event.getMusic();
            Bitmap bitmap = CoverLoader.get().loadRound(music);
            musicView.setImageBitmap(bitmap);
            if (event.isPlaying()){
                musicView.setPlayAnimatorStatus(true);
            }else {
                musicView.setPlayAnimatorStatus(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecvNativeMessage(ExchangeEvent event) {
        MyLogger.i("exchangeEvent", "exchangeEvent---" + JSON.toJSONString(event));
        // A successful exchange jumps to the bookcase tab (page 1) and marks its button as
        // selected.
        if (event != null && event.isSuccess()){
            indexVpFragmentListTop.setCurrentItem(1, false);
            resetTextView();
            indexBottomBarBookcase.setSelected(true);
        }
    }


    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageSelected(int position) {
            // Clears all four buttons first so that exactly one tab is marked after a swipe;
            // positions outside 0–3 leave none selected.
            resetTextView();
            switch (position) {
                case 0:
                    indexBottomBarHome.setSelected(true);
                    break;
                case 1:
                    indexBottomBarBookcase.setSelected(true);
                    break;
                case 2:
                    indexBottomBarDiscover.setSelected(true);
                    break;
                case 3:
                    indexBottomBarMe.setSelected(true);
                    break;
            }
        }

    }

    /**
     * Tabs 0–3 map to pager pages, musicView uses 4 and the avatar uses 5; the avatar is shown and
     * clickable only in the anchor build and is hidden otherwise.
     */
    private void initEvent() {
        indexBottomBarHome.setOnClickListener(new TabOnClickListener(0));
        indexBottomBarBookcase.setOnClickListener(new TabOnClickListener(1));
        indexBottomBarDiscover.setOnClickListener(new TabOnClickListener(2));
        indexBottomBarMe.setOnClickListener(new TabOnClickListener(3));
        musicView.setOnClickListener(new TabOnClickListener(4));
        if (Constants.isAnchorClient){
            ll_avatar.setVisibility(View.VISIBLE);
            ll_avatar.setOnClickListener(new TabOnClickListener(5));
        }else {
            ll_avatar.setVisibility(View.GONE);
        }
    }

    private void initIndexFragmentAdapter() {
        mFragmentIndexAdapter = new FragmentIndexAdapter(getSupportFragmentManager(), mFragments);
        indexVpFragmentListTop.setAdapter(mFragmentIndexAdapter);
        indexBottomBarHome.setSelected(true);
        indexVpFragmentListTop.setCurrentItem(0);
        // Setting the limit to the page count (four) keeps every tab fragment alive, so switching
        // tabs does not rebuild them.
        indexVpFragmentListTop.setOffscreenPageLimit(mFragments.size());
        indexVpFragmentListTop.addOnPageChangeListener(new TabOnPageChangeListener());
    }

    private void resetTextView() {
        indexBottomBarHome.setSelected(false);
        indexBottomBarBookcase.setSelected(false);
        indexBottomBarDiscover.setSelected(false);
        indexBottomBarMe.setSelected(false);
    }

    /**
     * Request code for the single permission request; onRequestPermissionsResult matches it to
     * tell this request apart from others passed to super.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 0;

    /*** 6.0 权限获取后回调 ***/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_PERMISSIONS:
                // Only the first entry of grantResults is checked: if it is granted, the folders
                // are created; a null or empty array, or a denied first entry, shows a toast and
                // finishes the activity.
                if (grantResults == null || grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    TXToastUtil.getInstatnce().showMessage(getString(R.string.need_permission));
                    finish();
                } else {
                    start();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Time of the last back press that showed the exit prompt; 0 makes the first press always show
     * the prompt.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so it never goes to the default handling that
        // would finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {

        // A second press within 2000 ms exits; for example a press at 5000 ms shows the toast and
        // stores 5000, and a press at 6500 ms (1500 ms later) finishes and ends the process.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            TXToastUtil.getInstatnce().showMessage("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        MyLogger.i("NetChangeObserver", "网络连接正常---" + type.name());
    }

    @Override
    protected void onNetworkDisConnected() {
        MyLogger.i("NetChangeObserver", "网络连接断开");
    }

    /**
     * Current track shown by the mini player, set in initView and by each PlayerEvent.
     */
    private Music music;
    private MusicView musicView;

    /**
     * Click target for the two protocol links in the agreement text; position 0 opens the service
     * agreement file and 1 the privacy policy file in ProtocolActivity.
     */
    private class TextClick extends ClickableSpan {

        private int position;

        public TextClick(int position){
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(activity,ProtocolActivity.class);
            if (position==0){
                intent.putExtra("title","用户服务协议");
                intent.putExtra("fileName","protocol/use_protocol.txt");
            }else if (position==1){
                intent.putExtra("title","用户隐私政策");
                intent.putExtra("fileName","protocol/personal_protocol.txt");
            }
            // For any position other than 0 or 1 the activity still starts, but without a title or
            // file name.
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Uses the paint's link colour and an underline, so the span looks like a link.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);
        }
    }
}
