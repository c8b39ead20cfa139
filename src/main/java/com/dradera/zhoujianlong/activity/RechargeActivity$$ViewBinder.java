/*
 * Binds the recharge screen's views to fields of a RechargeActivity, routes clicks on four views
 * to its onViewClicked method, and later undoes both. bind only builds an InnerUnbinder, whose
 * constructor looks up each view in the source through the Finder, casts it and assigns it to the
 * target. It keeps the four clickable views so that unbind can detach their listeners. unbind
 * clears the target's fields, removes those listeners and drops the target, so it can succeed only
 * once.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

@SuppressWarnings("ALL")
public class RechargeActivity$$ViewBinder<T extends com.dradera.zhoujianlong.activity.RechargeActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    /**
     * Holds the target and the four views that got click listeners; all of them are cleared again
     * in unbind.
     */
    protected static class InnerUnbinder<T extends com.dradera.zhoujianlong.activity.RechargeActivity> implements Unbinder {
        protected T target;

        /**
         * Each of these fields is kept only so that unbind can remove the listener set on that
         * view; the names stand as they are.
         */
        private View view2131296358;

        private View view2131296359;

        private View view2131297534;

        private View view2131296685;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            View view;
            target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
            target.imageAvatar = finder.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
            target.tvAuthorName = finder.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
            target.tvFollowNum = finder.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
            target.tvBalanceValue = finder.findRequiredViewAsType(source, R.id.tv_balance_value, "field 'tvBalanceValue'", TextView.class);
            target.fenbeiGrid = finder.findRequiredViewAsType(source, R.id.fenbei_grid, "field 'fenbeiGrid'", GridView.class);
            // The view is both a field and a click source, so it is found once as a plain View and
            // then cast separately; the description string names both uses for the failure message
            // when the id is missing.
            view = finder.findRequiredView(source, R.id.btn_pay_alipay, "field 'btnPayAlipay' and method 'onViewClicked'");
            target.btnPayAlipay = finder.castView(view, R.id.btn_pay_alipay, "field 'btnPayAlipay'");
            view2131296358 = view;
            // The listener captures the target, so the view holds a reference to the activity
            // until unbind clears it; ButterKnife's debouncing base class drops repeat clicks that
            // arrive right after one has fired.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_pay_weixin, "field 'btnPayWeixin' and method 'onViewClicked'");
            target.btnPayWeixin = finder.castView(view, R.id.btn_pay_weixin, "field 'btnPayWeixin'");
            view2131296359 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
            target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
            view2131297534 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // The back view has no field on the target, so only its listener is bound and this
            // view reference exists just for unbind.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            view2131296685 = view;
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
            // The target is set to null as the last step of a successful unbind, so a second call
            // fails here instead of touching cleared fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.titleBarText = null;
            target.imageAvatar = null;
            target.tvAuthorName = null;
            target.tvFollowNum = null;
            target.tvBalanceValue = null;
            target.fenbeiGrid = null;
            target.btnPayAlipay = null;
            target.btnPayWeixin = null;
            target.tvPay = null;

            // The listeners are removed before the references are dropped, so the views no longer
            // reach the activity through the captured target.
            view2131296358.setOnClickListener(null);
            view2131296358 = null;
            view2131296359.setOnClickListener(null);
            view2131296359 = null;
            view2131297534.setOnClickListener(null);
            view2131297534 = null;
            view2131296685.setOnClickListener(null);
            view2131296685 = null;
            this.target = null;
        }
    }
}
