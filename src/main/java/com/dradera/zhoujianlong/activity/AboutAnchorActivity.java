/*
 * Displays an anchor's name and description handed over by the caller, with no network request of
 * its own; the back button finishes the activity.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.AnchorInfoData;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;

/**
 * 关于主播
 */

public class AboutAnchorActivity extends BaseActivity {
    TextView titleBar;
    TextView tvAnchorName;
    TextView tvAnchorDescription;

    private AnchorInfoData infoData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_anchor_layout;
    }

    @Override
    protected void initData() {
        // The extra under "AnchorInfoData" is read and dereferenced directly, so the starting
        // intent must carry a serialized AnchorInfoData with results filled in.
        infoData = (AnchorInfoData) getIntent().getSerializableExtra("AnchorInfoData");
        tvAnchorName.setText(infoData.results.anchor_name);
        tvAnchorDescription.setText(infoData.results.anchor_description);
    }

    @Override
    protected void initView() {
        titleBar.setText("关于他");
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
