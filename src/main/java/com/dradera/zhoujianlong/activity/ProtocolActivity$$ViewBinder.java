/*
 * Binds the protocol page's title and body text views, and wires the back arrow to the activity's
 * onViewClicked through a debouncing click listener. The unbinder keeps the arrow view so that
 * unbind can remove its listener. Unbind then nulls the fields and the target, so a second call
 * throws.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProtocolActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.tv_protocol = finder.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
      // The back arrow is looked up only for its click handler, so the activity gets no field for
      // it; the quoted text names the method for a failed lookup's message.
      View view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.tv_protocol = null;

      // The listener is removed before the reference is dropped, so the arrow no longer calls into
      // a target whose bindings are cleared.
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}
