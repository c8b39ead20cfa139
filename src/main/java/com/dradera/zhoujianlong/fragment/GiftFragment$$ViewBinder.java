/*
 * Binds GiftFragment's views and click handling to a layout root, and can undo that binding once.
 * bind hands the work to InnerUnbinder. Its constructor looks up the send button, gift grid and
 * count text by id and stores them in the fragment's fields. It also sends clicks on the send
 * button and on the recharge area to the fragment's onViewClicked through debouncing listeners.
 * The unbinder keeps the two clicked views so that unbind can detach their listeners.
 */
package com.dradera.zhoujianlong.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class GiftFragment$$ViewBinder<T extends GiftFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GiftFragment> implements Unbinder {
    protected T target;

    private View tvGiveView;

    private View llRechargeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if tv_give is absent from the layout, and the description string
      // names the field and method in that error.
      view = finder.findRequiredView(source, R.id.tv_give, "field 'mSendbtn' and method 'onViewClicked'");
      target.mSendbtn = finder.castView(view, R.id.tv_give, "field 'mSendbtn'");
      // Kept here so unbind can remove the listener; the fragment field alone would leave the
      // listener attached.
      tvGiveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.giftGrid = finder.findRequiredViewAsType(source, R.id.gift_grid, "field 'giftGrid'", GridView.class);
      target.tvBreadCount = finder.findRequiredViewAsType(source, R.id.tv_bread_count, "field 'tvBreadCount'", TextView.class);
      // ll_recharge gets a click listener but no fragment field, so this unbinder is the only
      // holder of the view.
      view = finder.findRequiredView(source, R.id.ll_recharge, "method 'onViewClicked'");
      llRechargeView = view;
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
      // target is cleared at the end of unbind, so a second call lands here and throws instead of
      // touching null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSendbtn = null;
      target.giftGrid = null;
      target.tvBreadCount = null;

      tvGiveView.setOnClickListener(null);
      tvGiveView = null;
      llRechargeView.setOnClickListener(null);
      llRechargeView = null;

      this.target = null;
    }
  }
}
