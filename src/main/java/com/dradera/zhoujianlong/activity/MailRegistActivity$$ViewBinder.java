/*
 * Connects MailRegistActivity's six view fields and three click targets to views in the layout,
 * and undoes that link on unbind. bind hands the work to InnerUnbinder, whose constructor looks up
 * each view through the Finder by id. It either stores the view into the target or keeps it in a
 * private field, and attaches a DebouncingOnClickListener that forwards to onViewClicked. unbind
 * may run only once: it nulls the target's fields, clears the three click listeners and then drops
 * the target, so a second call throws.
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

public class MailRegistActivity$$ViewBinder<T extends MailRegistActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All lookups and listener wiring happen immediately in the constructor, so the target's
        // fields are set by the time bind returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MailRegistActivity> implements Unbinder {
        protected T target;

        /**
         * These three fields keep the clicked views so unbind can detach their listeners:
         * view2131296334 holds btnVerificateCode, view2131296332 holds btnRegist and
         * view2131296333 holds btnToLogin.
         */
        private View view2131296334;

        private View view2131296332;

        private View view2131296333;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.userNickNameText = finder.findRequiredViewAsType(source, R.id.userNickNameText, "field 'userNickNameText'", EditText.class);
            target.emailAddressText = finder.findRequiredViewAsType(source, R.id.emailAddressText, "field 'emailAddressText'", EditText.class);
            // findRequiredView throws rather than returning null when the id is missing from the
            // layout. The same view then serves both as the registeGetMessage field and as a click
            // source.
            view = finder.findRequiredView(source, R.id.btnVerificateCode, "field 'registeGetMessage' and method 'onViewClicked'");
            target.registeGetMessage = (TextView) finder.castView(view, R.id.btnVerificateCode, "field 'registeGetMessage'");
            view2131296334 = view;
            // The debouncing listener drops clicks that arrive in quick succession, so a double
            // tap does not call onViewClicked twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.emailCodeText = finder.findRequiredViewAsType(source, R.id.emailCodeText, "field 'emailCodeText'", EditText.class);
            target.passwordText = finder.findRequiredViewAsType(source, R.id.passwordText, "field 'passwordText'", EditText.class);
            target.confirmPasswordText = finder.findRequiredViewAsType(source, R.id.confirmPasswordText, "field 'confirmPasswordText'", EditText.class);
            // btnRegist and btnToLogin get no field on the target; they are kept only here so
            // their listeners can be removed.
            view = finder.findRequiredView(source, R.id.btnRegist, "method 'onViewClicked'");
            view2131296332 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btnToLogin, "method 'onViewClicked'");
            view2131296333 = view;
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
            // target doubles as the bound flag: it is set in the constructor and nulled last, so a
            // second unbind throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.userNickNameText = null;
            target.emailAddressText = null;
            target.registeGetMessage = null;
            target.emailCodeText = null;
            target.passwordText = null;
            target.confirmPasswordText = null;

            // Listeners are cleared before the views are dropped because each anonymous listener
            // captures target and would keep it reachable from its view.
            view2131296334.setOnClickListener(null);
            view2131296334 = null;
            view2131296332.setOnClickListener(null);
            view2131296332 = null;
            view2131296333.setOnClickListener(null);
            view2131296333 = null;

            this.target = null;
        }
    }
}
