package com.dradera.zhoujianlong.activity;

import android.widget.TextView;

import com.dradera.zhoujianlong.R;

/**
 * 书籍合辑: the compilation "compilation_id" (int). No request of the app names a compilation's
 * contents, so it shows the id it is handed.
 */
public class CollectionToBuyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_to_buy;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText("书籍合辑");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_compilation)).setText("合辑编号：" + getIntent().getIntExtra("compilation_id", 0));
    }

    @Override
    protected void initData() {
    }
}
