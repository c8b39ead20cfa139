/*
 * Binds NewsDetailActivity's title TextView and WebView fields and routes debounced iv_back clicks
 * to onViewClicked. The returned unbinder nulls both fields, detaches the listener, and throws if
 * called a second time.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Only the back view is kept, because it is the one view given a listener that unbind has to
   * remove.
   */
  protected static class InnerUnbinder<T extends NewsDetailActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    /**
     * findRequiredViewAsType looks up and casts in one step, failing with the quoted field name if
     * the id is missing or the view has the wrong type.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.webView = null;

      // Removing the listener releases the anonymous listener's captured target reference.
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}
