/*
 * Connects MemberBookActivity's title, refresh layout and list fields to views found through a
 * Butter Knife Finder, and sends clicks on the back icon to target.onViewClicked. The
 * InnerUnbinder built by bind does the lookups in its constructor and must be unbound once to null
 * the fields and detach the listener.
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

/**
 * bind only builds the InnerUnbinder; the returned Unbinder is the handle for clearing the
 * bindings.
 */
public class MemberBookActivity$$ViewBinder<T extends com.dradera.zhoujianlong.activity.MemberBookActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MemberBookActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.zhoujianlong.activity.MemberBookActivity> implements Unbinder {
    protected T target;

    /**
     * The back icon view is kept only so unbind can detach its listener, since no field on the
     * target holds it.
     */
    private View view2131296501;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // The back icon is bound for its click alone, so it is looked up but never cast or stored on
      // the target.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296501 = view;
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
      // A second unbind fails here, because the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.refreshLayout = null;
      target.recyclerView = null;

      // Removing the listener drops the anonymous listener's hold on the target.
      view2131296501.setOnClickListener(null);
      view2131296501 = null;

      this.target = null;
    }
  }
}
