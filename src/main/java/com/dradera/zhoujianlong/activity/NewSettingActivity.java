/*
 * Runs the settings screen. initView titles the page and shows the cancel-account and log-out rows
 * together only for a logged-in user, and updateView copies the cached user id and token into
 * fields. The update check is asynchronous: requestVersionUpdate shows a progress dialog and
 * issues a GET tagged with request code 19. The handler then dismisses the dialog and compares the
 * server's version number with the installed one. Logging out clears the token cache, posts a
 * LoginEvent(false) on EventBus and finishes the screen. activity and gson are inherited from
 * BaseActivity.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.VersonCodeBean;
import com.dradera.zhoujianlong.event.LoginEvent;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.APPUtil;
import com.dradera.zhoujianlong.utils.ChannelUtil;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.utils.UIUtils;
import com.dradera.zhoujianlong.utils.versonUtils.VersonUtils;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import org.greenrobot.eventbus.EventBus;

public class NewSettingActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TextView titleBar;
    @BindView(R.id.rl_cancel_account)
    RelativeLayout rl_cancel_account;
    @BindView(R.id.ll_logOut)
    RelativeLayout ll_logOut;
    /**
     * These defaults stay in place when no user is cached; updateView overwrites them otherwise.
     */
    private String user_id = "0";
    private String apptoken = "";


    /**
     * Both account rows hang on the same login check, so they are always shown or hidden as a
     * pair.
     */
    @Override
    protected void initView() {
        titleBar.setText("设置");
        if (UIUtils.isLogin(activity)) {
            rl_cancel_account.setVisibility(View.VISIBLE);
            ll_logOut.setVisibility(View.VISIBLE);
        } else {
            rl_cancel_account.setVisibility(View.GONE);
            ll_logOut.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateView() {
        // When the cache holds no data bean, this check leaves the "0" and empty-string defaults
        // untouched.
        if (UseridTokenCache.getUseridTokenCache(activity).getDataBean() != null) {
            user_id = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getUserid();
            apptoken = UseridTokenCache.getUseridTokenCache(activity).getDataBean().getApptoken();
        }
    }

    @Override
    protected void initData() {


    }

    /**
     * The Handler is created during field initialisation on the thread that builds the activity,
     * so handleMessage runs on that thread's looper and may touch views. Every reply dismisses the
     * progress dialog first, whatever its request code.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogProgressHelper.getInstance(activity).dismissProgressDialog();
            // The request layer is expected to put the response body string in obj. Gson returns
            // null for a null string, and the check just below covers that case.
            String response = (String) msg.obj;
            MyLogger.i("handleMessage", "response--" + response);

            switch (msg.what) {

                case 19://检查更新结果
                    MyLogger.i("REQUEST_APP_VERSION_UPDATE", "response--" + response);
                    VersonCodeBean versonCodeBean = gson.fromJson(response, VersonCodeBean.class);
                    if (versonCodeBean == null) break;
                    // Worked case: code 200, msg "found", installed versionCode 5, server
                    // version_no 6 and remind 1 shows the update dialog. With remind 0, or with
                    // version_no 5 or lower, nothing is shown. Code 200 with any other msg shows
                    // the up-to-date toast, and any other code shows the server's msg as a toast.
                    if (versonCodeBean.getCode() == 200 && "found".equals(versonCodeBean.getMsg())) {//有新版本
                        int curVersonCode = APPUtil.getVersionCode(activity);
                        int newVersonCode = versonCodeBean.getInfo().getVersion_no();
                        int remind = versonCodeBean.getInfo().getRemind();
                        if (newVersonCode > curVersonCode) {
                            if (remind == 1) {//显示弹窗,0无提示弹窗，1有提示弹窗
                                VersonUtils.getVersonUtils().showUpdateDialog(activity, versonCodeBean
                                        .getInfo());
                            }
                        }
                    } else if (versonCodeBean.getCode() == 200) {
                        TXToastUtil.getInstatnce().showMessage("当前最新版");
                    } else {
                        TXToastUtil.getInstatnce().showMessage(versonCodeBean.getMsg());
                    }

                    break;

                default:
                    break;
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_setting_layout;
    }


    /**
     * The installed versionCode and the channel read under the UMENG_CHANNEL key both go into the
     * URL path, so the server answers for this build and channel. Request code 19 is what routes
     * the reply to the matching case in handler.
     */
    private void requestVersionUpdate() {
        DialogProgressHelper.getInstance(activity).showProgressDialog(activity);
        int curVersonCode = APPUtil.getVersionCode(activity);
        String appChannelNumber = ChannelUtil.getAppMetaData(activity, "UMENG_CHANNEL");
        MyLogger.i("quaryVersonCode", "curVersonCode==" + curVersonCode + " channelNumber==" + appChannelNumber);
        InterfaceManager.executeHttpGetRequest(handler, "https://api.example/api/zjl_versionupdate/" + curVersonCode + "/" + appChannelNumber, 19);
    }

    /**
     * One method serves all six ids. The view binder calls it on each debounced click, and it
     * branches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.rl_about_us, R.id.rl_feed_back, R.id.rl_update, R.id.rl_cancel_account, R.id.ll_logOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            // Feedback and account cancellation open only for a logged-in user; otherwise the
            // click leads to LoginActivity instead.
            case R.id.rl_feed_back:
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, FeedBackActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            // The check result arrives later through handler, not as a return value here.
            case R.id.rl_update:
                requestVersionUpdate();
                break;
            case R.id.rl_cancel_account:
                if (UIUtils.isLogin(activity)) {
                    startActivity(new Intent(activity, CancelAccountActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.ll_logOut:
                logOut();
                break;
        }
    }

    /**
     * The cache is deleted before the event is posted, so subscribers that re-check login state on
     * LoginEvent already see the user as logged out. If anything here throws, the exception is
     * only printed and the later steps, including finish, are skipped.
     */
    public void logOut() {
        try {
            UseridTokenCache.getUseridTokenCache(activity).del();
            TXToastUtil.getInstatnce().showMessage("已退出登录");
            //发送退出登录事件
            EventBus.getDefault().post(new LoginEvent(false));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
