package com.dradera.zhoujianlong.activity;

import android.widget.TextView;

import com.dradera.zhoujianlong.R;

/**
 * Player of a live course from CourseListLiveFragment. The caller hands it no course and the code
 * names no course data, so it shows the empty player.
 */
public class CoursePlayerActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_player_layout;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.titleBarText)).setText("课程");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
