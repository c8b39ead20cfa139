/*
 * Shows the about screen: initView fills in the title and the app version, and onViewClicked
 * routes taps on the rows to other activities, a browser or a profile page. Each protocol row
 * opens ProtocolActivity with two extras, "title" for the header and "fileName" for a text file
 * path. jumpToWeiboProfileInfo picks between an app URI scheme and a web address. updateView only
 * cancels the floating toast.
 */
package com.dradera.zhoujianlong.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.utils.APPUtil;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;
import com.dradera.zhoujianlong.utils.PackageUtils;

/**
 * @Description 关于界面
 **/
public class AboutActivity extends BaseActivity {
    /**
     * Both fields are assigned by AboutActivity$$ViewBinder and nulled by its unbind; they are
     * package-visible so that binder can write them.
     */
    TextView titleBarText;
    TextView tvVersionNumber;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBarText.setText("关于我们");
        // The label is built from APPUtil.getVersionName; a version name of 1.2.0 gives the text
        // "Version 1.2.0".
        tvVersionNumber.setText("Version " + APPUtil.getVersionName(this));
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    public void onViewClicked(View view) {
        Intent intent;
        // An id with no matching case falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_business_cooperation:
                startActivity(new Intent(activity, BusinessCooperationActivity.class));
                break;
            case R.id.tv_official_site:
                Uri uri = Uri.parse("http://www.audiobook.example/");
                Intent web = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(web);
                break;
            case R.id.tv_sina_weibo:
                jumpToWeiboProfileInfo(AboutActivity.this, "WEIBO_USER_ID");
                break;
            case R.id.tv_use_protocol:
                // The four protocol cases differ only in the "title" and "fileName" extras, where
                // fileName is a path under protocol/.
                intent = new Intent(activity, ProtocolActivity.class);
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("fileName", "protocol/use_protocol.txt");
                startActivity(intent);
                break;
            case R.id.tv_personal_protocol:
                intent = new Intent(activity, ProtocolActivity.class);
                intent.putExtra("title", "用户隐私政策");
                intent.putExtra("fileName", "protocol/personal_protocol.txt");
                startActivity(intent);
                break;
            case R.id.tv_equipment_specification:
                intent = new Intent(activity, ProtocolActivity.class);
                intent.putExtra("title", "APP所需设备权限及使用说明");
                intent.putExtra("fileName", "protocol/equipment_specification.txt");
                startActivity(intent);
                break;
            case R.id.tv_payment_protocol:
                intent = new Intent(activity, ProtocolActivity.class);
                intent.putExtra("title", "付费服务及充值规则协议");
                intent.putExtra("fileName", "protocol/payment_protocol.txt");
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the profile of uid. When PackageUtils.isSinaWeiboInstalled
     * reports true, it uses the app's custom userinfo URI scheme so the installed app can take it;
     * otherwise it uses a web profile address for a browser.
     */
    public void jumpToWeiboProfileInfo(Context context, String uid) {
        Uri uri;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // The DEFAULT and BROWSABLE categories let the intent match activities that accept links
        // opened from outside, which both URI forms need.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (PackageUtils.isSinaWeiboInstalled(context)) {
            uri = Uri.parse("sinaweibo://userinfo?uid=" + uid);
        } else {
            uri = Uri.parse("http://weibo.cn/qr/userinfo?uid=" + uid);
        }
        intent.setData(uri);
        context.startActivity(intent);
    }
}
