/*
 * Binds the login screen's views to LoginActivity and wires up its clicks, using ButterKnife's
 * Finder to look views up in the given source. bind() returns an InnerUnbinder, and its
 * constructor does all the work. It assigns four required views straight into the activity's
 * fields. It keeps seven more views privately and gives each a debouncing listener that forwards
 * to target.onViewClicked. unbind() must run once after binding, to null the activity fields and
 * detach every listener; a second call throws.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

/**
 * Holds no state, so each bind() call builds a fresh InnerUnbinder and every lookup happens at
 * once rather than on first use.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {

        protected T target;

        /**
         * These views are kept only so unbind() can remove the listener from each clicked view;
         * the activity itself gets no field for them.
         */
        private View tvMailRegist;
        private View tvForgotPassword;
        private View btnLogin;
        private View btnLoginWeixin;
        private View btnLoginQq;
        private View btnLoginWeibo;
        private View tvFinish;

        /**
         * findRequiredView and findRequiredViewAsType throw an exception naming the quoted
         * description when an id is absent from the layout or has the wrong type. Binding
         * therefore stops at the first missing view.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.userNameText = finder.findRequiredViewAsType(source, R.id.userNameText, "field 'userNameText'", EditText.class);
            target.userPasswordText = finder.findRequiredViewAsType(source, R.id.userPasswordText, "field 'userPasswordText'", EditText.class);
            target.checkBox = finder.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
            target.tv_protocol = finder.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);

            tvMailRegist = finder.findRequiredView(source, R.id.tv_mailRegist, "method 'onViewClicked'");
            // All seven listeners call one handler, and onViewClicked tells them apart by view id.
            // A new clickable view needs both a binding here and a case there.
            tvMailRegist.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            tvForgotPassword = finder.findRequiredView(source, R.id.tv_forgotPassword, "method 'onViewClicked'");
            tvForgotPassword.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            btnLogin = finder.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
            btnLogin.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            btnLoginWeixin = finder.findRequiredView(source, R.id.btn_login_weixin, "method 'onViewClicked'");
            btnLoginWeixin.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            btnLoginQq = finder.findRequiredView(source, R.id.btn_login_qq, "method 'onViewClicked'");
            btnLoginQq.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            btnLoginWeibo = finder.findRequiredView(source, R.id.btn_login_weibo, "method 'onViewClicked'");
            btnLoginWeibo.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            tvFinish = finder.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
            tvFinish.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target doubles as the bound flag. It is nulled last, so a repeated call finds null
            // and throws instead of calling setOnClickListener on already-nulled view fields.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.userNameText = null;
            target.userPasswordText = null;
            target.checkBox = null;
            target.tv_protocol = null;

            // Detaching the listeners drops each anonymous class's captured reference to target,
            // so views that outlive the activity do not keep it reachable.
            tvMailRegist.setOnClickListener(null);
            tvMailRegist = null;
            tvForgotPassword.setOnClickListener(null);
            tvForgotPassword = null;
            btnLogin.setOnClickListener(null);
            btnLogin = null;
            btnLoginWeixin.setOnClickListener(null);
            btnLoginWeixin = null;
            btnLoginQq.setOnClickListener(null);
            btnLoginQq = null;
            btnLoginWeibo.setOnClickListener(null);
            btnLoginWeibo = null;
            tvFinish.setOnClickListener(null);
            tvFinish = null;

            this.target = null;
        }

    }
}
