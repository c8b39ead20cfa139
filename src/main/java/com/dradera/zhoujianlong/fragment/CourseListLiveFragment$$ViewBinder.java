/*
 * Butter Knife binder for CourseListLiveFragment. bind creates an InnerUnbinder, whose constructor
 * finds the refresh layout and recycler view in the source and stores them in the fragment's
 * package-visible fields. unbind clears those fields and drops the target, so it may run only once
 * per bind.
 */
package com.dradera.zhoujianlong.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dradera.zhoujianlong.R;

public class CourseListLiveFragment$$ViewBinder<T extends CourseListLiveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CourseListLiveFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent or the view has another type, naming the
      // field from this description string in the error.
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws rather than passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.refreshLayout = null;
      target.recyclerView = null;

      this.target = null;
    }
  }
}
