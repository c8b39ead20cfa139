/*
 * Binds the recharge screen's views to BreadRechargeActivity fields and routes clicks on six views
 * to its onViewClicked. bind creates an InnerUnbinder, whose constructor looks up each view in
 * source through the Finder and assigns the five field views. It also keeps each clickable view in
 * its own private field, so unbind can later detach that view's listener. unbind may run only once
 * per binding: it nulls the target's fields, clears every listener and drops the target.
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

public class BreadRechargeActivity$$ViewBinder<T extends BreadRechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding work happens in the InnerUnbinder constructor, so the returned object is both
    // the result of binding and the handle that undoes it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BreadRechargeActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on this view; the other view fields
     * below serve the same purpose.
     */
    private View view2131296343;

    private View view2131296344;

    private View view2131296501;

    private View view2131296604;

    private View view2131296605;

    private View view2131296943;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the view is missing or of another type, and the quoted
      // text names the field in that error.
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      target.tvPriceBread = finder.findRequiredViewAsType(source, R.id.tv_price_bread, "field 'tvPriceBread'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // btn_pay_alipay is both a field and a click target, so it is found once as a plain View,
      // then cast for the field and given a listener.
      view = finder.findRequiredView(source, R.id.btn_pay_alipay, "field 'btnPayAlipay' and method 'onViewClicked'");
      target.btnPayAlipay = finder.castView(view, R.id.btn_pay_alipay, "field 'btnPayAlipay'");
      view2131296343 = view;
      // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
      // tap calls onViewClicked once; each listener passes the clicked view so the activity can
      // switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_pay_wx, "field 'btnPayWx' and method 'onViewClicked'");
      target.btnPayWx = finder.castView(view, R.id.btn_pay_wx, "field 'btnPayWx'");
      view2131296344 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views from here on are click targets only, and no activity field receives them.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296501 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_pay_alipay, "method 'onViewClicked'");
      view2131296604 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_pay_wx, "method 'onViewClicked'");
      view2131296605 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
      view2131296943 = view;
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
      // A second unbind finds target already cleared by the first and fails here, instead of
      // dereferencing the nulled view fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.tvPriceBread = null;
      target.recyclerView = null;
      target.btnPayAlipay = null;
      target.btnPayWx = null;

      // Removing the listeners means these views no longer hold anonymous listeners that reference
      // target.
      view2131296343.setOnClickListener(null);
      view2131296343 = null;
      view2131296344.setOnClickListener(null);
      view2131296344 = null;
      view2131296501.setOnClickListener(null);
      view2131296501 = null;
      view2131296604.setOnClickListener(null);
      view2131296604 = null;
      view2131296605.setOnClickListener(null);
      view2131296605 = null;
      view2131296943.setOnClickListener(null);
      view2131296943 = null;

      this.target = null;
    }
  }
}
