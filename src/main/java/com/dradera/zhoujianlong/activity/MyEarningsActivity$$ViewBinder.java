/*
 * Connects a MyEarningsActivity instance to the views in its layout and later releases them. bind
 * creates an InnerUnbinder whose constructor looks up each required view through the Finder and
 * stores nine of them in the activity's fields. It also attaches a debounced click listener to
 * five views, each forwarding to target.onViewClicked. Those five views are kept in private fields
 * so unbind can detach their listeners. unbind may run only once, since a second call finds target
 * null and throws.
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

public class MyEarningsActivity$$ViewBinder<T extends com.dradera.zhoujianlong.activity.MyEarningsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }
  
  /**
   * Holds the bound target and the five clickable views so the bindings made in the constructor
   * can be undone in unbind.
   */
  protected static class InnerUnbinder<T extends com.dradera.zhoujianlong.activity.MyEarningsActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View checkDetailsView;

    private View withdrawalView;

    private View cashAccountView;

    private View paymentDetailsView;

    
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.topBar = finder.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
      View view;
      // findRequiredView is used here rather than findRequiredViewAsType because this view both
      // fills a field and needs a listener; the description names both, so an error for a missing
      // id says which binding failed.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
      ivBackView = view;
      // Each listener is a DebouncingOnClickListener, so rapid repeated taps are collapsed; all
      // five forward to the single onViewClicked, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.tvCurrentMonthMoney = finder.findRequiredViewAsType(source, R.id.tv_current_month_money, "field 'tvCurrentMonthMoney'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_check_details, "field 'tvCheckDetails' and method 'onViewClicked'");
      target.tvCheckDetails = (TextView) finder.castView(view, R.id.tv_check_details, "field 'tvCheckDetails'");
      checkDetailsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvCurrentMonthUnsettled = finder.findRequiredViewAsType(source, R.id.tv_current_month_unsettled, "field 'tvCurrentMonthUnsettled'", TextView.class);
      target.tvSettledMoney = finder.findRequiredViewAsType(source, R.id.tv_settled_money, "field 'tvSettledMoney'", TextView.class);
      target.tvUserUnsettled = finder.findRequiredViewAsType(source, R.id.tv_user_unsettled, "field 'tvUserUnsettled'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onViewClicked'");
      target.tvWithdrawal = (TextView) finder.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'");
      withdrawalView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The cash account and payment details rows have no field in the activity, so only a
      // listener is attached and the view is kept here for unbind.
      view = finder.findRequiredView(source, R.id.rl_cash_account, "method 'onViewClicked'");
      cashAccountView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_payment_details, "method 'onViewClicked'");
      paymentDetailsView = view;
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
      // Guards against a second unbind: target is set to null at the end, so calling again throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBar = null;
      target.iv_back = null;
      target.titleBarText = null;
      target.tvCurrentMonthMoney = null;
      target.tvCheckDetails = null;
      target.tvCurrentMonthUnsettled = null;
      target.tvSettledMoney = null;
      target.tvUserUnsettled = null;
      target.tvWithdrawal = null;

      // Listeners are removed before the references are dropped so the views no longer hold the
      // anonymous listeners, which capture target.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      checkDetailsView.setOnClickListener(null);
      checkDetailsView = null;
      withdrawalView.setOnClickListener(null);
      withdrawalView = null;
      cashAccountView.setOnClickListener(null);
      cashAccountView = null;
      paymentDetailsView.setOnClickListener(null);
      paymentDetailsView = null;

      this.target = null;
    }
  }
}
