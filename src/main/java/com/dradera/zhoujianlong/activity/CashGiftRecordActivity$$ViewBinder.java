/*
 * Connects a CashGiftRecordActivity to its layout. bind assigns the title text and recycler view
 * fields and sets a debounced click listener on the back view that forwards to onViewClicked.
 * InnerUnbinder keeps the target and the back view so unbind can null those fields and remove the
 * listener. Once unbind has cleared target, calling it again throws IllegalStateException.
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

public class CashGiftRecordActivity$$ViewBinder<T extends CashGiftRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CashGiftRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Remembered only so unbind can detach the back view's listener.
     */
    private View view2131296685;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296685 = view;
      // Repeated quick taps are suppressed before reaching onViewClicked.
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
      // Prevents a second unbind after the bindings are gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.recyclerView = null;

      view2131296685.setOnClickListener(null);
      view2131296685 = null;

      this.target = null;
    }
  }
}
