/*
 * Binds the square fragment's label strip and page pager. Taps on the search icon go to the
 * fragment's onViewClicked through a debouncing listener. The search view has no field on the
 * target, so the unbinder keeps it privately and removes its listener during unbind.
 */
package com.dradera.zhoujianlong.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class SquareFragment$$ViewBinder<T extends SquareFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SquareFragment> implements Unbinder {
    protected T target;

    private View ivHomeSearchView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      View view;
      // Only the click method is bound to this view. Binding fails if iv_home_search is missing
      // from the layout.
      view = finder.findRequiredView(source, R.id.iv_home_search, "method 'onViewClicked'");
      ivHomeSearchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This throws on a second call, because the first call clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.viewPager = null;

      // The listener is removed before the reference is dropped, so the view no longer calls into
      // the old target.
      ivHomeSearchView.setOnClickListener(null);
      ivHomeSearchView = null;

      this.target = null;
    }
  }
}
