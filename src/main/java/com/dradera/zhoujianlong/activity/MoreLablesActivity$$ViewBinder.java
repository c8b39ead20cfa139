/*
 * Attaches MoreLablesActivity's title text, tag layout and two clickable views using Butter Knife.
 * bind returns an InnerUnbinder that does the lookups in its constructor. Both clickable views,
 * the back icon and the ll_change view, route to the activity's single onViewClicked, which tells
 * them apart by id. unbind clears the fields and listeners once; a second call throws.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.widget.flowlayout.TagFlowLayout;

public class MoreLablesActivity$$ViewBinder<T extends MoreLablesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MoreLablesActivity> implements Unbinder {
    protected T target;

    private View view2131296685;

    private View view2131296971;

    /**
     * Every lookup is required, so the layout must contain all four ids or binding fails.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.flowlayout = finder.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
      view2131296685 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296685.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131296971 = finder.findRequiredView(source, R.id.ll_change, "method 'onViewClicked'");
      // This second listener forwards to the same method; the click is told apart by view id, not
      // by listener.
      view2131296971.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Once target is nulled, further unbind calls are rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.flowlayout = null;

      // Listeners are removed before the view fields are dropped, so the views no longer reach the
      // activity.
      view2131296685.setOnClickListener(null);
      view2131296685 = null;
      view2131296971.setOnClickListener(null);
      view2131296971 = null;

      this.target = null;
    }
  }
}
