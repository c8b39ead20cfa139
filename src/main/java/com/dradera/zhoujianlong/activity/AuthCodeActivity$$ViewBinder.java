/*
 * Binds AuthCodeActivity to its layout through Butter Knife. The InnerUnbinder constructor finds
 * the title text, the phone number text and the code input view, stores them in the activity's
 * fields, and attaches debouncing listeners to the back and bind buttons. Both listeners forward
 * to onViewClicked, which picks the action by view id.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.widget.CodeInputView;

public class AuthCodeActivity$$ViewBinder<T extends AuthCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AuthCodeActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    /**
     * Paired with ivBackView so unbind can clear both listeners.
     */
    private View tvBindView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.tvPhoneNum = finder.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
      // Looked up as CodeInputView; a view with that id but another type fails the lookup at bind
      // time.
      target.codeInputView = finder.findRequiredViewAsType(source, R.id.codeInputView, "field 'codeInputView'", CodeInputView.class);
      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
      tvBindView = view;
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
      // A null target means this binding was already released, so a repeated unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.tvPhoneNum = null;
      target.codeInputView = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvBindView.setOnClickListener(null);
      tvBindView = null;

      // Nulled last so the check above catches a second call.
      this.target = null;
    }
  }
}
