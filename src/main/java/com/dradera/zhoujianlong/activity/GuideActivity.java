/*
 * Builds the guide screen by giving its pager a GuigeAdapter over the four guide drawables, in
 * page order, together with this activity; initData has nothing to load.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v4.view.ViewPager;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.adapter.GuigeAdapter;

/**
 * 引导页, the launcher: four pages; tapping the last one opens HomeActivity (see GuigeAdapter).
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        ViewPager guidePager = findViewById(R.id.guide_pager);
        guidePager.setAdapter(new GuigeAdapter(new int[]{R.drawable.guide_1, R.drawable.guide_2,
                R.drawable.guide_3, R.drawable.guide_4}, this));
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returns false to BaseActivity's swipe-back hook, so this screen opts out of it.
        return false;
    }
}
