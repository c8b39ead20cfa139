/*
 * Wires LiveOverActivity's layout to its fields. bind returns an InnerUnbinder whose constructor
 * looks up six views as fields, plus the tv_back_see text view, which is both a field and a click
 * target. It also finds the back icon. Both clicks go through debounced listeners to
 * onViewClicked. unbind clears the seven fields and both listeners.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class LiveOverActivity$$ViewBinder<T extends com.dradera.zhoujianlong.activity.LiveOverActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new LiveOverActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.zhoujianlong.activity.LiveOverActivity> implements Unbinder {
    protected T target;

    /**
     * These two views are kept so that unbind can remove their click listeners.
     */
    private View view2131297378;

    private View view2131296685;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.ivAnchorAvatar = finder.findRequiredViewAsType(source, R.id.iv_anchor_avatar, "field 'ivAnchorAvatar'", ImageView.class);
      target.tvAnchorName = finder.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
      target.llLiveResult = finder.findRequiredViewAsType(source, R.id.ll_live_result, "field 'llLiveResult'", LinearLayout.class);
      target.tvLiveVisitCount = finder.findRequiredViewAsType(source, R.id.tv_live_visit_count, "field 'tvLiveVisitCount'", TextView.class);
      target.tvLiveRewardNum = finder.findRequiredViewAsType(source, R.id.tv_live_reward_num, "field 'tvLiveRewardNum'", TextView.class);
      // The view is looked up once as a plain View. It is then cast for the tvBackSee field and
      // reused for the listener, so the field and the click target are the same object.
      view = finder.findRequiredView(source, R.id.tv_back_see, "field 'tvBackSee' and method 'onViewClicked'");
      target.tvBackSee = (TextView) finder.castView(view, R.id.tv_back_see, "field 'tvBackSee'");
      view2131297378 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296685 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second call always throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.ivAnchorAvatar = null;
      target.tvAnchorName = null;
      target.llLiveResult = null;
      target.tvLiveVisitCount = null;
      target.tvLiveRewardNum = null;
      target.tvBackSee = null;

      view2131297378.setOnClickListener(null);
      view2131297378 = null;
      view2131296685.setOnClickListener(null);
      view2131296685 = null;

      this.target = null;
    }
  }
}
