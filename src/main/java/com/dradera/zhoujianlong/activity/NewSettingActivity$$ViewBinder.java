/*
 * Wires NewSettingActivity's views for ButterKnife. bind builds an InnerUnbinder whose constructor
 * finds the title text, the two RelativeLayout rows and four other clickable views in the source.
 * It stores them on the activity or in its own fields, and routes every click to
 * target.onViewClicked through a debouncing listener. unbind reverses this by nulling the activity
 * fields and detaching each listener. It may run only once per binding, because a second call
 * finds target null and throws.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

/**
 * Holds no state, so each bind call returns a fresh unbinder that keeps its own view references.
 */
public class NewSettingActivity$$ViewBinder<T extends NewSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the six views that got click listeners so unbind can detach them; target also serves as
   * the flag for whether the binding is still live.
   */
  protected static class InnerUnbinder<T extends NewSettingActivity> implements Unbinder {
    protected T target;

    private View rlCancelAccountView;

    private View llLogOutView;

    private View ivBackView;

    private View rlFeedBackView;

    private View rlUpdateView;

    private View rlAboutUsView;

    /**
     * ButterKnife's findRequiredView fails when an id is missing from the layout, and the quoted
     * description names the field or method in that error. The layout must therefore contain all
     * seven ids.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      View view;
      // A row that is both a field and a click source is looked up once. It is cast to
      // RelativeLayout for the field, and the same reference is kept for unbinding.
      view = finder.findRequiredView(source, R.id.rl_cancel_account, "field 'rl_cancel_account' and method 'onViewClicked'");
      target.rl_cancel_account = (RelativeLayout) finder.castView(view, R.id.rl_cancel_account, "field 'rl_cancel_account'");
      rlCancelAccountView = view;
      // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches onViewClicked
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_logOut, "field 'll_logOut' and method 'onViewClicked'");
      target.ll_logOut = (RelativeLayout) finder.castView(view, R.id.ll_logOut, "field 'll_logOut'");
      llLogOutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // iv_back and the three rows after it are only click sources, so they get no activity field,
      // just a saved reference.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_feed_back, "method 'onViewClicked'");
      rlFeedBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_update, "method 'onViewClicked'");
      rlUpdateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
      rlAboutUsView = view;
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
      // A null target means unbind already ran, and the earlier run also nulled the saved views.
      // Throwing here stops the calls below from hitting those nulled references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.rl_cancel_account = null;
      target.ll_logOut = null;

      // Clearing each listener releases the anonymous listener's captured target, so a view that
      // outlives the binding no longer holds the activity.
      rlCancelAccountView.setOnClickListener(null);
      rlCancelAccountView = null;
      llLogOutView.setOnClickListener(null);
      llLogOutView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      rlFeedBackView.setOnClickListener(null);
      rlFeedBackView = null;
      rlUpdateView.setOnClickListener(null);
      rlUpdateView = null;
      rlAboutUsView.setOnClickListener(null);
      rlAboutUsView = null;

      // target is nulled last, which is what the check at the top tests on a repeat call.
      this.target = null;
    }
  }
}
