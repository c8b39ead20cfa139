/*
 * Pager adapter for guide pages, one page per drawable id in guides, each drawable used as the
 * background of an item_guide image. Pages are inflated and added in instantiateItem and removed
 * in destroyItem. Tapping the page at index 3 opens HomeActivity and finishes the hosting
 * activity.
 */
package com.dradera.zhoujianlong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.activity.GuideActivity;
import com.dradera.zhoujianlong.activity.HomeActivity;

/**
 * 引导页适配器
 */
public class GuigeAdapter extends PagerAdapter {

    private int[] guides;
    private Context context;

    public GuigeAdapter(int[] guides, Context context) {
        this.guides = guides;
        this.context = context;
    }

    @Override
    public int getCount() {
        return guides.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = View.inflate(context, R.layout.item_guide, null);
        final ImageView iv_guide = view.findViewById(R.id.iv_guide);

        // Only index 3 gets the handler that leaves the guide; with four drawables that is the
        // last page. finish is called after casting the context, so this adapter must be built
        // with a GuideActivity.
        if (position == 3) {
            iv_guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context,HomeActivity.class));
                    ((GuideActivity)context).finish();
                }
            });
        }
        iv_guide.setBackgroundResource(guides[position]);

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page instead of
        // keeping the existing ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the inflated view itself as the page key, so comparing identity
        // is enough to match a page.
        return view == object;
    }


}
