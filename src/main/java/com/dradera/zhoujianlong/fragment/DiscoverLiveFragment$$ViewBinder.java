/*
 * Attaches a DiscoverLiveFragment to its layout: the InnerUnbinder constructor looks up the search
 * row, the anchor-mode row, the refresh layout and the recycler view and stores them in the
 * fragment's fields. It attaches debouncing click listeners to the search row and to the go-live
 * and history image views, and every listener calls onViewClicked. Every lookup is required, so a
 * layout that lacks any of these ids fails during binding. unbind clears the four fields, detaches
 * the three listeners and nulls target, so calling it again throws IllegalStateException.
 */
package com.dradera.zhoujianlong.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dradera.zhoujianlong.R;

public class DiscoverLiveFragment$$ViewBinder<T extends DiscoverLiveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DiscoverLiveFragment> implements Unbinder {
    protected T target;

    /**
     * The three View fields hold only the views that were given click listeners, so that unbind
     * can detach those listeners; the other bound views need no such cleanup.
     */
    private View view2131296914;

    private View view2131296716;

    private View view2131296732;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.layout_search, "field 'layout_search' and method 'onViewClicked'");
      target.layout_search = finder.castView(view, R.id.layout_search, "field 'layout_search'");
      view2131296914 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ll_anchor_mode = finder.findRequiredViewAsType(source, R.id.ll_anchor_mode, "field 'll_anchor_mode'", LinearLayout.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // The go-live and history views get a listener but no fragment field, so the local variable
      // is reused and the only reference kept is the one stored for unbind.
      view = finder.findRequiredView(source, R.id.iv_goto_live, "method 'onViewClicked'");
      view2131296716 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_live_history, "method 'onViewClicked'");
      view2131296732 = view;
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
      // target is nulled at the end of unbind, and that null is what detects a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layout_search = null;
      target.ll_anchor_mode = null;
      target.refreshLayout = null;
      target.recyclerView = null;

      view2131296914.setOnClickListener(null);
      view2131296914 = null;
      view2131296716.setOnClickListener(null);
      view2131296716 = null;
      view2131296732.setOnClickListener(null);
      view2131296732 = null;

      this.target = null;
    }
  }
}
