/*
 * Shows the update prompt through one lazily created instance that holds no fields, so each call
 * builds a fresh dialog. Confirming with a URL swaps the text for a downloading notice, turns both
 * buttons off and calls downloadApk. downloadApk saves the apk under Constants.APK_DIR through
 * HttpClient. On success, installApk runs on the UI thread, and onFinish closes the dialog if it
 * is still showing. Cancel, or confirm with an empty URL, only closes the dialog.
 */
package com.dradera.zhoujianlong.utils.versonUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.VersonCodeBean;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.httpRequest.HttpCallback;
import com.dradera.zhoujianlong.httpRequest.HttpClient;
import com.dradera.zhoujianlong.utils.MyLogger;
import com.dradera.zhoujianlong.utils.TXFileUtils;
import com.dradera.zhoujianlong.utils.TXToastUtil;

import java.io.File;

/**
 * The "new version" prompt. "立即更新" downloads the apk into Constants.APK_DIR and hands it to the
 * system installer; "以后再说" closes the prompt. The callers decide whether to show it (server
 * version above the installed one, remind == 1).
 */
public class VersonUtils {
    private static final String TAG = "VersonUtils";
    private static VersonUtils instance;

    private VersonUtils() {
    }

    /**
     * Synchronized, so two threads cannot each create an instance; with no fields, sharing it
     * carries nothing between dialogs.
     */
    public static synchronized VersonUtils getVersonUtils() {
        if (instance == null) {
            instance = new VersonUtils();
        }
        return instance;
    }

    /**
     * 显示版本更新弹窗
     *
     * @param info the info part of the zjl_versionupdate / app_versionupdate reply
     */
    public void showUpdateDialog(final Activity activity, final VersonCodeBean.InfoBean info) {
        // A null or finishing activity gets no dialog, since its window can no longer show one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.utils_dialog);
        // Neither the back key nor a touch outside closes the prompt; only the buttons or the end
        // of a download do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(activity, R.layout.dialog_verson_update_layout, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // The dialog is 80% of the screen width: a 1080 px wide screen gives 864 px, and the
            // height follows the content.
            int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        final TextView tvContent = view.findViewById(R.id.tv_update_content);
        final TextView tvCancel = view.findViewById(R.id.tv_update_cancel);
        final TextView tvConfirm = view.findViewById(R.id.tv_update_confirm);
        tvContent.setText(info.getContent());

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty URL shows the failure toast and closes the prompt instead of
                // starting a download.
                if (TextUtils.isEmpty(info.getUrl())) {
                    TXToastUtil.getInstatnce().showMessage(activity.getString(R.string.utils_update_failed));
                    dialog.dismiss();
                    return;
                }
                // The buttons stay off while the download runs; the dialog closes when it ends.
                tvContent.setText(R.string.utils_update_downloading);
                tvCancel.setEnabled(false);
                tvConfirm.setEnabled(false);
                downloadApk(activity, dialog, info);
            }
        });
        dialog.show();
    }

    private void downloadApk(final Activity activity, final Dialog dialog, VersonCodeBean.InfoBean info) {
        TXFileUtils.createDir(Constants.APK_DIR);
        // For example, package com.dradera.zhoujianlong with version_no 2.1 gives the file name
        // com.dradera.zhoujianlong_2.1.apk inside APK_DIR.
        String fileName = activity.getPackageName() + "_" + info.getVersion_no() + ".apk";
        MyLogger.i(TAG, "download---" + info.getUrl() + " -> " + Constants.APK_DIR + fileName);
        HttpClient.downloadFile(info.getUrl(), Constants.APK_DIR, fileName, new HttpCallback<File>() {
            @Override
            public void onSuccess(final File file) {
                // runOnUiThread starts the installer on the main thread, whatever thread the
                // download callback arrives on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        installApk(activity, file);
                    }
                });
            }

            @Override
            public void onFail(Exception e) {
                MyLogger.i(TAG, "download failed---" + e);
                TXToastUtil.getInstatnce().showMessage(activity.getString(R.string.utils_update_failed));
            }

            @Override
            public void onFinish() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The isShowing check skips the dismiss when the dialog is already closed.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the system installer on the apk. From 7.0 on the file goes through the app's
     * FileProvider (authority "<package>.fileprovider").
     */
    private void installApk(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the installer activity start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
