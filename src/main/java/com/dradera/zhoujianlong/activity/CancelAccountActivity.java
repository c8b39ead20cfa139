/*
 * Lets a signed-in user delete their account. Tapping next opens a full-screen confirmation
 * dialog, and confirming posts the cached user id and app token to the cancel endpoint while a
 * progress dialog is shown. The handler then parses the reply. When errorcode is 200, it shows the
 * server's message, clears the cached credentials, posts a logged-out LoginEvent, closes this
 * screen and opens MainActivity. Any other code shows a failure toast. The dialog field is shared
 * between showCancelAccountDialog and the button listener, so a dialog must be shown before its
 * buttons can be clicked.
 */
package com.dradera.zhoujianlong.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.CancelAccountBean;
import com.dradera.zhoujianlong.event.LoginEvent;
import com.dradera.zhoujianlong.httpRequest.InterfaceManager;
import com.dradera.zhoujianlong.storage.impl.UseridTokenCache;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXToastUtil;
import com.dradera.zhoujianlong.widget.DialogProgressHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CancelAccountActivity extends BaseActivity {

    /**
     * Set and cleared by the view binder, so it is null after unbind.
     */
    TextView titleBarText;
    /**
     * Replaced on each showCancelAccountDialog call, and the button listener dismisses whichever
     * instance is current.
     */
    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_account;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBarText.setText("注销账户");
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    /**
     * Both body values come from the cached login. The handler dismisses the progress dialog shown
     * here on every message, so a success and a failure both clear it.
     */
    private void requestAppUsercancel() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", UseridTokenCache.getUseridTokenCache(this).getDataBean().getUserid());
        map.put("apptoken", UseridTokenCache.getUseridTokenCache(this).getDataBean().getApptoken());
        DialogProgressHelper.getInstance(this).showProgressDialog(this);
        String url = "https://app.example/api/app_usercancel";
        // 281 is the request code the handler matches for this call
        InterfaceManager.executeHttpPostRequest(
                handler, url, map, 281);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                // Each tap on next builds a new dialog and a new listener.
                showCancelAccountDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // Close only dismisses the dialog and sends no request.
                            case R.id.btn_close: {
                                dialog.dismiss();
                            }
                            break;
                            // The confirmation dialog is dismissed first, and the progress dialog
                            // then covers the wait for the reply.
                            case R.id.tv_confirm_cancel: {
                                dialog.dismiss();
                                requestAppUsercancel();
                            }
                            break;
                        }
                    }
                });
                break;
        }
    }

    public Dialog showCancelAccountDialog(Context context, View.OnClickListener onClickListener) {
        dialog = new Dialog(context, R.style.Dialog);
        // Touches outside the dialog are ignored, but the back key still cancels it because
        // setCancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(context, R.layout.dialog_cancel_account_layout, null);
        window.setContentView(view);
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();

        // Listeners are attached after show(). The one listener serves both buttons and tells them
        // apart by view id.
        view.findViewById(R.id.btn_close).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_confirm_cancel).setOnClickListener(onClickListener);

        return dialog;
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the constructing thread,
     * which is the main thread during activity construction. handleMessage can therefore touch
     * views.
     */
    private Handler handler =
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    DialogProgressHelper.getInstance(activity).dismissProgressDialog();
                    // msg.obj is cast to String for every message. Messages with other what values
                    // still dismiss the progress dialog and log, but only 281 is acted on.
                    String response = (String) msg.obj;
                    MyLogger.i("handleMessage", "response--" + response);
                    if (msg.what == 281) {
                        MyLogger.i("handleMessage", "---REQUEST_APP_USERCANCEL---" + response);
                        CancelAccountBean accountBean =
                                gson.fromJson(response, CancelAccountBean.class);
                        // Only errorcode 200 counts as success. Any other code keeps the cached
                        // credentials and stays on this screen.
                        if (accountBean.getErrorcode() == 200) {
                            TXToastUtil.getInstatnce().showMessage(accountBean.getMsg());

                            // Credentials are cleared before MainActivity starts, so it opens in
                            // the logged-out state.
                            logOut();

                            finish();
                            startActivity(new Intent(activity, MainActivity.class));
                        } else {
                            TXToastUtil.getInstatnce().showMessage("注销失败");
                        }
                    }
                }
            };

    public void logOut() {
        // Exceptions are printed and swallowed, so the caller still finishes and opens
        // MainActivity. If del throws, the LoginEvent is never posted.
        try {
            UseridTokenCache.getUseridTokenCache(activity).del();
            EventBus.getDefault().post(new LoginEvent(false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
