/*
 * Connects a BatchLoadActivity to its layout. bind looks up four required views by id and stores
 * them in the activity's fields. It then attaches debounced click listeners to the back and
 * download views, and both listeners forward to onViewClicked. InnerUnbinder keeps the target and
 * both clicked views so that unbind can later null the fields and detach the listeners. unbind can
 * run only once, because it clears target at the end.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class BatchLoadActivity$$ViewBinder<T extends BatchLoadActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BatchLoadActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove the download view's click listener.
     */
    private View view2131296461;

    /**
     * Held only so that unbind can remove the back view's click listener.
     */
    private View view2131296685;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails with an error naming the quoted field if the id is missing from
      // the layout or the view has a different type.
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.checkbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
      target.selected = finder.findRequiredViewAsType(source, R.id.selected, "field 'selected'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296685 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.download, "method 'onViewClicked'");
      view2131296461 = view;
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
      // A null target means unbind already ran, so a second call is treated as an error rather
      // than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.recyclerView = null;
      target.checkbox = null;
      target.selected = null;

      view2131296685.setOnClickListener(null);
      view2131296685 = null;
      view2131296461.setOnClickListener(null);
      view2131296461 = null;

      this.target = null;
    }
  }
}
