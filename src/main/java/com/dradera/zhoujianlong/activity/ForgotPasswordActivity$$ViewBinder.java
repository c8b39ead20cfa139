/*
 * Binds the forgot-password screen's views to the activity and routes its button taps. The
 * constructor looks up five views by id and stores them in the activity's fields. It also attaches
 * debounced click listeners to three buttons, and all three forward to the activity's single
 * onViewClicked. InnerUnbinder keeps those three button views so that unbind can later detach
 * their listeners and clear every field it set. unbind can run only once, because it nulls the
 * target at the end.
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

public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups and listener wiring happen in the InnerUnbinder constructor, so the fields are
    // filled as soon as bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ForgotPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener; the same view is also stored in the target's
     * registeGetMessage field.
     */
    private View btnVerificateCodeView;

    private View btnChangePasswordView;

    private View btnToLoginView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The findRequired lookups throw when the id is not in the layout, so a missing view fails
      // at bind time rather than as a later null.
      target.emailAddressText = finder.findRequiredViewAsType(source, R.id.emailAddressText, "field 'emailAddressText'", EditText.class);
      // One lookup serves both the field and the click listener, and castView checks that the view
      // is a TextView.
      view = finder.findRequiredView(source, R.id.btnVerificateCode, "field 'registeGetMessage' and method 'onViewClicked'");
      target.registeGetMessage = (TextView) finder.castView(view, R.id.btnVerificateCode, "field 'registeGetMessage'");
      btnVerificateCodeView = view;
      // The debouncing listener drops taps that arrive before it re-enables itself, so a quick
      // double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.emailCodeText = finder.findRequiredViewAsType(source, R.id.emailCodeText, "field 'emailCodeText'", EditText.class);
      target.passwordText = finder.findRequiredViewAsType(source, R.id.passwordText, "field 'passwordText'", EditText.class);
      target.confirmPasswordText = finder.findRequiredViewAsType(source, R.id.confirmPasswordText, "field 'confirmPasswordText'", EditText.class);
      // This button and btnToLogin have no field on the target; only their view is kept, for
      // removing the listener.
      view = finder.findRequiredView(source, R.id.btnChangePassword, "method 'onViewClicked'");
      btnChangePasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btnToLogin, "method 'onViewClicked'");
      btnToLoginView = view;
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
      // target is nulled at the end of unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.emailAddressText = null;
      target.registeGetMessage = null;
      target.emailCodeText = null;
      target.passwordText = null;
      target.confirmPasswordText = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer reach the activity.
      btnVerificateCodeView.setOnClickListener(null);
      btnVerificateCodeView = null;
      btnChangePasswordView.setOnClickListener(null);
      btnChangePasswordView = null;
      btnToLoginView.setOnClickListener(null);
      btnToLoginView = null;

      this.target = null;
    }
  }
}
