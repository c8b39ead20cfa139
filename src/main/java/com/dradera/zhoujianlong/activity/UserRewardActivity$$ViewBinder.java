/*
 * Binds UserRewardActivity's title text and RecyclerView fields, routes debounced back-icon clicks
 * to onViewClicked, and releases all of them on unbind. bind returns an InnerUnbinder that does
 * the lookups in its constructor. It keeps the back icon only so unbind can detach that listener.
 * unbind nulls the activity's fields and its own. A second call throws IllegalStateException
 * because target is already null.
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

public class UserRewardActivity$$ViewBinder<T extends UserRewardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserRewardActivity> implements Unbinder {
    protected T target;

    private View view2131296685;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // findRequiredView fails if iv_back is missing from source, and the description string names
      // the method that needed it.
      view2131296685 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ((View)view2131296685).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.recyclerView = null;

      view2131296685.setOnClickListener(null);
      view2131296685 = null;

      this.target = null;
    }
  }
}
