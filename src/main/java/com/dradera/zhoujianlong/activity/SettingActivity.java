package com.dradera.zhoujianlong.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.CurrentUserInfoBean;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

/**
 * The user's profile ("编辑个人资料" in UserSettingActivity, the avatar in PersonalCenterActivity):
 * shows the userInfoBean it is handed, else the one MyFragment kept in Constants. No endpoint
 * saves a profile, so it only shows it.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_profile_layout;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText("个人资料");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        CurrentUserInfoBean.UserInfoBean bean = (CurrentUserInfoBean.UserInfoBean) getIntent().getSerializableExtra("userInfoBean");
        if (bean == null) {
            bean = Constants.userInfoBean;
        }
        if (bean == null) {
            return;
        }
        Glide.with(activity).load(bean.getAvatar()).apply(GlideRequestOptions.getInstance().circleRequestOption())
                .into((ImageView) findViewById(R.id.iv_user_avatar));
        ((TextView) findViewById(R.id.tv_nickname)).setText(bean.getNickname());
        ((TextView) findViewById(R.id.tv_profile)).setText(bean.getProfile());
    }
}
