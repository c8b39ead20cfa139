/*
 * Shows a text document read from the app's assets, with both its file name and its page title
 * taken from the launching intent; the back arrow closes the page.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.utils.AssetsUtil;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;

public class ProtocolActivity extends BaseActivity {

    TextView titleBarText;
    TextView tv_protocol;

    private String title = "";
    private String fileName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        fileName = getIntent().getStringExtra("fileName");
        titleBarText.setText(title);
        // The body comes from the asset named by the fileName extra, so the same page serves any
        // document the caller names.
        tv_protocol.setText(AssetsUtil.getTxtFromAssets(this, fileName));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();

    }

    public void onViewClicked(View view) {
        // The binder routes only the back arrow's clicks here.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
