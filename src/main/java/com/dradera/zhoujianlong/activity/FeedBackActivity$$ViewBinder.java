/*
 * Binds FeedBackActivity's title text and feedback input, and sends clicks on the back and submit
 * buttons to its single onViewClicked, which tells them apart by id. Every lookup runs in the
 * InnerUnbinder constructor, so all four ids must exist in the layout. unbind nulls the fields,
 * detaches both listeners and clears the target, after which another call throws.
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

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View tvFeedbackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted labels appear in ButterKnife's error if an id is missing or holds the wrong
      // view type.
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.etKey = finder.findRequiredViewAsType(source, R.id.etKey, "field 'etKey'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
      tvFeedbackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.etKey = null;

      // Listeners are removed before the references are dropped, so the views stop holding the
      // target through their click listeners.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvFeedbackView.setOnClickListener(null);
      tvFeedbackView = null;

      this.target = null;
    }
  }
}
