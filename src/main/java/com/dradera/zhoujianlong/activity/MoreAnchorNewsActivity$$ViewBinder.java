/*
 * Binds the news list screen's title text, refresh layout and list fields to views found in the
 * source, and sends clicks on the back view to the activity's onViewClicked. bind returns an
 * unbinder that keeps the target and the back view. Its unbind nulls those fields and removes the
 * listener. A second unbind throws IllegalStateException, so unbind may run only once per bind.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradera.zhoujianlong.R;

public class MoreAnchorNewsActivity$$ViewBinder<T extends MoreAnchorNewsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MoreAnchorNewsActivity> implements Unbinder {
    protected T target;

    private View view2131296501;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // These lookups are required ones: ButterKnife fails here if an id is absent or the view has
      // the wrong type, rather than leaving the field null.
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      // The back view is kept so unbind can detach its listener later.
      view2131296501 = view;
      // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
      // still being handled, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.refreshLayout = null;
      target.recyclerView = null;

      view2131296501.setOnClickListener(null);
      view2131296501 = null;

      this.target = null;
    }
  }
}
