/*
 * Binds ExchangeMallActivity's card-number and password inputs, and sends clicks on the back and
 * convert buttons to its single onViewClicked, which tells them apart by view id. Every lookup
 * happens in the InnerUnbinder constructor, so all four ids must exist in the layout; unbind nulls
 * the fields, detaches both listeners and clears the target, after which a second call throws.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class ExchangeMallActivity$$ViewBinder<T extends ExchangeMallActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ExchangeMallActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    /**
     * Kept so unbind can detach the convert button's listener along with the back button's.
     */
    private View tvGoConvertView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.editCardNum = finder.findRequiredViewAsType(source, R.id.edit_cardNum, "field 'editCardNum'", EditText.class);
      target.editCardPassword = finder.findRequiredViewAsType(source, R.id.edit_cardPassword, "field 'editCardPassword'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The local is reused for the second button only after its first value has been saved in
      // ivBackView.
      view = finder.findRequiredView(source, R.id.tv_go_convert, "method 'onViewClicked'");
      tvGoConvertView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editCardNum = null;
      target.editCardPassword = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvGoConvertView.setOnClickListener(null);
      tvGoConvertView = null;

      this.target = null;
    }
  }
}
