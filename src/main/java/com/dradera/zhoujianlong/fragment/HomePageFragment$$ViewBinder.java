/*
 * Binds HomePageFragment's tab strip and pager fields to views in a layout root. It also sends
 * clicks on the search bar, the recharge icon and the all-tags icon to the fragment's
 * onViewClicked. All lookups happen in InnerUnbinder's constructor, and findRequiredView and
 * findRequiredViewAsType throw when an id is absent or the view has the wrong type, so the layout
 * must contain all five ids. The fragment has no fields for the three clicked views, so only the
 * unbinder holds them, and unbind uses them to drop the listeners.
 */
package com.dradera.zhoujianlong.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.zhoujianlong.R;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomePageFragment> implements Unbinder {
    protected T target;

    private View llSearchViewView;

    private View ivRechargeView;

    private View ivAllTagsView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType also casts, so sliding_tab must be a SlidingTabLayout and viewpager
      // a ViewPager.
      target.slidingTab = finder.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
      target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
      View view;
      view = finder.findRequiredView(source, R.id.ll_search_view, "method 'onViewClicked'");
      llSearchViewView = view;
      // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
      // double tap does not open the same screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_recharge, "method 'onViewClicked'");
      ivRechargeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_all_tags, "method 'onViewClicked'");
      ivAllTagsView = view;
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
      // target is set to null at the end of unbind, so a repeat call throws here instead of
      // touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Only the two bound fields are cleared on the fragment; the click-only views were never
      // stored there.
      target.slidingTab = null;
      target.viewpager = null;

      llSearchViewView.setOnClickListener(null);
      llSearchViewView = null;
      ivRechargeView.setOnClickListener(null);
      ivRechargeView = null;
      ivAllTagsView.setOnClickListener(null);
      ivAllTagsView = null;

      this.target = null;
    }
  }
}
