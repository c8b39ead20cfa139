/*
 * Binds UserWorksActivity's title text and RecyclerView, and routes clicks on the back view to
 * onViewClicked. The constructor of InnerUnbinder does every lookup through the Finder. unbind
 * clears both fields and the listener, then nulls target, so a second unbind call throws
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

public class UserWorksActivity$$ViewBinder<T extends UserWorksActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserWorksActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the back view's click listener.
     */
    private View view2131296685;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      // Fails with the quoted description if the layout has no RecyclerView under this id.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296685 = view;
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

      target.titleBarText = null;
      target.recyclerView = null;

      // The listener is removed before the reference is dropped, so the view no longer points back
      // at the activity.
      view2131296685.setOnClickListener(null);
      view2131296685 = null;

      this.target = null;
    }
  }
}
