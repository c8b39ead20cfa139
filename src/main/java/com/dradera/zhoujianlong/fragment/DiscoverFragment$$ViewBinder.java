/*
 * Binds a DiscoverFragment's tab strip and pager from source when bind is called, and unbind
 * clears both fields. A second unbind throws IllegalStateException, because the first call sets
 * target to null.
 */
package com.dradera.zhoujianlong.fragment;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.zhoujianlong.R;

public class DiscoverFragment$$ViewBinder<T extends com.dradera.zhoujianlong.fragment.DiscoverFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.zhoujianlong.fragment.DiscoverFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both views are looked up as required, so a layout missing either of them fails at bind
      // time instead of leaving a null field.
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tabLayout = null;
      target.viewPager = null;

      this.target = null;
    }
  }
}
