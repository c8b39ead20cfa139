/*
 * Binds ApplyAddGroupActivity to its layout through Butter Knife. The InnerUnbinder constructor
 * finds the title text and the message input, stores them in the activity's fields, and attaches
 * debouncing listeners to the back button and the apply button. Both listeners call the same
 * onViewClicked, which tells them apart by view id.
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

public class ApplyAddGroupActivity$$ViewBinder<T extends ApplyAddGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ApplyAddGroupActivity> implements Unbinder {
    protected T target;

    /**
     * Each clickable view is held in its own field so unbind can clear its listener.
     */
    private View ivBackView;

    private View tvApplyAddGroupView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // view is reused for the second lookup; its earlier value is already saved in ivBackView.
      view = finder.findRequiredView(source, R.id.tv_apply_add_group, "method 'onViewClicked'");
      tvApplyAddGroupView = view;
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
      // A second unbind finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.editText = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvApplyAddGroupView.setOnClickListener(null);
      tvApplyAddGroupView = null;

      // Clearing target last is what marks this binding as released.
      this.target = null;
    }
  }
}
