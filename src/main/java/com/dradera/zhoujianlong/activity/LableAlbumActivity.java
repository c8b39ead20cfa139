/*
 * Shows the albums of one tag. initView titles the bar with the tagTitle extra and places a
 * LabelBookFragment for that tag in fl_container.
 */
package com.dradera.zhoujianlong.activity;

import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.fragment.LabelBookFragment;

/**
 * 标签专辑: the albums of the tag "tagId" (int), titled "tagTitle", listed by LabelBookFragment.
 */
public class LableAlbumActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lable_album;
    }

    @Override
    protected void initView() {
        String tagTitle = getIntent().getStringExtra("tagTitle");
        ((TextView) findViewById(R.id.titleBarText)).setText(tagTitle);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The int tagId is passed on as a string, so a missing extra becomes "0".
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                LabelBookFragment.getInstance(String.valueOf(getIntent().getIntExtra("tagId", 0)), tagTitle)).commit();
    }

    @Override
    protected void initData() {
    }
}
