package com.dradera.zhoujianlong.activity;

import android.widget.TextView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.TimeLineBean;

/**
 * 动态评论详情 of the post "resultBean" (TimeLineBean.ResultBean). No request of the app names a
 * post's comments, so it shows the post it is handed.
 */
public class DynamicCommentDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_comment_details;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText("评论详情");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TimeLineBean.ResultBean bean = (TimeLineBean.ResultBean) getIntent().getSerializableExtra("resultBean");
        ((TextView) findViewById(R.id.tv_dynamic)).setText("动态编号：" + bean.getId() + "\n发布者：" + bean.getUser_id()
                + "\n" + (bean.getIs_praise() == 0 ? "未点赞" : "已点赞"));
    }

    @Override
    protected void initData() {
    }
}
