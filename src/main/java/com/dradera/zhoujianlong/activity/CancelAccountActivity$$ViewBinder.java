/*
 * Connects CancelAccountActivity's views through ButterKnife: bind creates an InnerUnbinder whose
 * constructor fills titleBarText and attaches debounced click listeners to the back and next
 * views, both sending clicks to the activity's onViewClicked. The unbinder keeps those two views
 * so that unbind can detach their listeners and clear the target's field. Unbind works once, and a
 * second call throws.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class CancelAccountActivity$$ViewBinder<T extends CancelAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views only until unbind clears them.
   */
  protected static class InnerUnbinder<T extends CancelAccountActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View btnNextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field in the error raised when the layout lacks this id.
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      // ButterKnife's debouncing listener drops a second click that arrives before the first has
      // been handled, so a double tap triggers onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
      btnNextView = view;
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
      // The target is nulled at the end of unbind, so a repeated call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;
      btnNextView.setOnClickListener(null);
      btnNextView = null;

      this.target = null;
    }
  }
}
