/*
 * Binds the book list screen's title text and list fields to views in the source, and forwards
 * back-view clicks to the activity's onViewClicked. bind returns an unbinder holding the target
 * and the back view. unbind nulls both fields and detaches the listener. A second unbind throws
 * IllegalStateException.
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

public class MoreBookActivity$$ViewBinder<T extends MoreBookActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MoreBookActivity> implements Unbinder {
    protected T target;

    private View view2131296501;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // These required lookups make ButterKnife fail at bind time if an id is missing or its view
      // has another type.
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      // The back view is kept so unbind can clear its listener.
      view2131296501 = view;
      // The debounced listener collapses rapid repeat taps into one onViewClicked call.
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
      target.recyclerView = null;

      view2131296501.setOnClickListener(null);
      view2131296501 = null;

      this.target = null;
    }
  }
}
