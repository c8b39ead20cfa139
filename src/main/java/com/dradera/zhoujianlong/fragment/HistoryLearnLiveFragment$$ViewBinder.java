/*
 * Wires the live-history fragment's two view fields to its layout's views. bind builds an
 * InnerUnbinder whose constructor does the lookups, and its unbind sets the same fields back to
 * null.
 */
package com.dradera.zhoujianlong.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dradera.zhoujianlong.R;

public class HistoryLearnLiveFragment$$ViewBinder<T extends HistoryLearnLiveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HistoryLearnLiveFragment> implements Unbinder {
    protected T target;

    /**
     * Both lookups are required, so the layout must hold views with these ids and types, or the
     * lookup throws before the fragment can use them.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already cleared and throws, so each binding can be released
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.refreshLayout = null;
      target.recyclerView = null;

      this.target = null;
    }
  }
}
