/*
 * Binds PhoneBindUserActivity's title text and phone field to their views, and sends clicks on the
 * back and next views to its onViewClicked, using ButterKnife's ViewBinder and Unbinder. bind
 * builds an InnerUnbinder, and its constructor does every lookup; the findRequired calls fail if a
 * view is missing from the layout. unbind undoes each step and may run only once per binding.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class PhoneBindUserActivity$$ViewBinder<T extends PhoneBindUserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PhoneBindUserActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the back view, which has no field on the
     * target.
     */
    private View view2131296685;

    private View view2131297525;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.editTextPhone = finder.findRequiredViewAsType(source, R.id.editText_phone, "field 'editTextPhone'", EditText.class);
      view2131296685 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      // DebouncingOnClickListener ignores repeat clicks fired in quick succession, so fast taps do
      // not call onViewClicked twice.
      view2131296685.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view2131297525 = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      view2131297525.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one ends by setting target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.editTextPhone = null;

      view2131296685.setOnClickListener(null);
      view2131296685 = null;
      view2131297525.setOnClickListener(null);
      view2131297525 = null;

      this.target = null;
    }
  }
}
