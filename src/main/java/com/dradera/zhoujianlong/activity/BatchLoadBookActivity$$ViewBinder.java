/*
 * Binds a BatchLoadBookActivity's title, chapter list and select-all label into its fields. Clicks
 * on the back button, the select-all row and the download row all go to the same onViewClicked,
 * which chooses the action by the clicked view's id. Each clickable view is kept in its own field,
 * so unbind can remove its listener, clear the activity's fields and drop the target; calling
 * unbind twice throws IllegalStateException.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class BatchLoadBookActivity$$ViewBinder<T extends BatchLoadBookActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BatchLoadBookActivity> implements Unbinder {
    protected T target;

    private View view2131296501;

    private View view2131296575;

    private View view2131296592;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      // findRequiredViewAsType fails when the id is missing from the layout or the view has
      // another type, so the layout must hold all three views.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.tvAllCheck = finder.findRequiredViewAsType(source, R.id.tv_all_check, "field 'tvAllCheck'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296501 = view;
      // DebouncingOnClickListener wraps the call, so a click that comes right after another one is
      // dropped before it reaches onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_all_select, "method 'onViewClicked'");
      view2131296575 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_down_book, "method 'onViewClicked'");
      view2131296592 = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.recyclerView = null;
      target.tvAllCheck = null;

      view2131296501.setOnClickListener(null);
      view2131296501 = null;
      view2131296575.setOnClickListener(null);
      view2131296575 = null;
      view2131296592.setOnClickListener(null);
      view2131296592 = null;

      this.target = null;
    }
  }
}
