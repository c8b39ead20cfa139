/*
 * Binds the recommend fragment's refresh layout, list and back-to-top button. Taps on the button
 * go to the fragment's onViewClicked through a debouncing listener. The unbinder keeps its own
 * reference to the button view, so unbind can still remove the listener after the target's fields
 * are nulled.
 */
package com.dradera.zhoujianlong.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradera.zhoujianlong.R;

public class RecommendTagFragment$$ViewBinder<T extends RecommendTagFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RecommendTagFragment> implements Unbinder {
    protected T target;

    private View btnTopView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      View view;
      // One view serves both the mToTopBtn field and the click handler. findRequiredView fails if
      // the id is missing, and castView checks that the view is a Button.
      view = finder.findRequiredView(source, R.id.btn_top, "field 'mToTopBtn' and method 'onViewClicked'");
      target.mToTopBtn = (Button) finder.castView(view, R.id.btn_top, "field 'mToTopBtn'");
      btnTopView = view;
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
      // This throws on a repeat call, because the first call sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.refreshLayout = null;
      target.recyclerView = null;
      target.mToTopBtn = null;

      // Removing the listener drops the anonymous listener's reference to target before the view
      // reference itself is released.
      btnTopView.setOnClickListener(null);
      btnTopView = null;

      this.target = null;
    }
  }
}
