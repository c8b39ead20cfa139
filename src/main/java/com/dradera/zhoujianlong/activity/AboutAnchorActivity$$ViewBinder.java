/*
 * Binds AboutAnchorActivity's title view and two anchor text views, and wires the back button to
 * onViewClicked through ButterKnife. The InnerUnbinder keeps the target and the back view so that
 * unbind can remove the click listener and null the three view fields. A second unbind throws
 * IllegalStateException.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class AboutAnchorActivity$$ViewBinder<T extends AboutAnchorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AboutAnchorActivity> implements Unbinder {
    protected T target;

    private View view2131296501;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws IllegalStateException naming the field if the layout lacks the id or
      // the view is not a TextView.
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      target.tvAnchorName = finder.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
      target.tvAnchorDescription = finder.findRequiredViewAsType(source, R.id.tv_anchor_description, "field 'tvAnchorDescription'", TextView.class);
      view2131296501 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      // The listener captures target, so unbind removes it to stop the view from holding the
      // activity.
      view2131296501.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.tvAnchorName = null;
      target.tvAnchorDescription = null;

      view2131296501.setOnClickListener(null);
      view2131296501 = null;
      this.target = null;
    }
  }
}
