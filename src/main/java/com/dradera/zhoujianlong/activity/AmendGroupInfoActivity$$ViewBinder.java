/*
 * Connects an AmendGroupInfoActivity to its layout. bind returns an InnerUnbinder whose
 * constructor stores the title text and edit box in the activity's fields. It also sends clicks on
 * both the back button and the amend button to the same onViewClicked, which tells them apart by
 * view id. unbind nulls the two fields and removes both listeners.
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

public class AmendGroupInfoActivity$$ViewBinder<T extends com.dradera.zhoujianlong.activity.AmendGroupInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.zhoujianlong.activity.AmendGroupInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener, because the activity has no field for
     * either button.
     */
    private View ivBackView;

    private View tvAmendView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The local view is reused for the second button. ivBackView already holds the first one, so
      // unbind can still reach both.
      view = finder.findRequiredView(source, R.id.tv_amend, "method 'onViewClicked'");
      tvAmendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second call, because the first call clears this.target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.editText = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvAmendView.setOnClickListener(null);
      tvAmendView = null;

      this.target = null;
    }
  }
}
