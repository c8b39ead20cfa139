/*
 * Connects DailySignInActivity's layout views to its fields, and its back, sign-in and mall
 * buttons to onViewClicked, through ButterKnife. The InnerUnbinder constructor finds each required
 * view, assigns the fields and attaches debounced click listeners. unbind then clears those fields
 * and listeners, and may be called only once.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.widget.dataSignView.CalendarRecycleView;

public class DailySignInActivity$$ViewBinder<T extends DailySignInActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target,finder,source);
  }

  protected static class InnerUnbinder<T extends DailySignInActivity>
    implements Unbinder {
    /**
     * Kept so unbind can reach the activity. It is set to null at the end of unbind, which makes a
     * second call throw.
     */
    protected T target;
    private View ivBackView;
    private View ivImmediatelySignInView;
    /**
     * The integral mall button has no field in the activity, so this reference is the only way
     * unbind can detach its listener.
     */
    private View ivIntegralMallView;

    protected InnerUnbinder(final T target, final Finder finder, final Object source) {
      this.target = target;
      target.topBar = finder.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
      View view;
      // The back and sign-in buttons are each looked up once and used for both the field and the
      // listener. A missing id makes findRequiredView throw with the description text.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_immediately_sign_in, "field 'ivImmediatelySignIn' and method 'onViewClicked'");
      target.ivImmediatelySignIn = (ImageView) finder.castView(view, R.id.iv_immediately_sign_in, "field 'ivImmediatelySignIn'");
      ivImmediatelySignInView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvMyCore = finder.findRequiredViewAsType(source, R.id.tv_my_core, "field 'tvMyCore'", TextView.class);
      target.tvRunningDays = finder.findRequiredViewAsType(source, R.id.tv_running_days, "field 'tvRunningDays'", TextView.class);
      target.tvNextCore = finder.findRequiredViewAsType(source, R.id.tv_next_core, "field 'tvNextCore'", TextView.class);
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      // The calendar list is bound under the recycle_view id to the rcDate field, so the field
      // name and the layout id differ.
      target.rcDate = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'rcDate'", CalendarRecycleView.class);
      view = finder.findRequiredView(source, R.id.iv_integral_mall, "method 'onViewClicked'");
      ivIntegralMallView = view;
      // Each listener is debounced and forwards to the single onViewClicked, which branches on the
      // clicked view's id.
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

      target.topBar = null;
      target.iv_back = null;
      target.titleBarText = null;
      target.ivImmediatelySignIn = null;
      target.tvMyCore = null;
      target.tvRunningDays = null;
      target.tvNextCore = null;
      target.tvDate = null;
      target.rcDate = null;

      // Listeners are removed before the view references are dropped, so a click after unbinding
      // cannot reach the cleared activity.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      ivImmediatelySignInView.setOnClickListener(null);
      ivImmediatelySignInView = null;
      ivIntegralMallView.setOnClickListener(null);
      ivIntegralMallView = null;

      this.target = null;
    }
  }
}
