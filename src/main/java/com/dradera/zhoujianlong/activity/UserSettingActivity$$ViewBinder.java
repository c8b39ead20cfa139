/*
 * Binds UserSettingActivity's two text views and wires five clickable views to its single
 * onViewClicked method. bind returns an InnerUnbinder whose constructor does every lookup through
 * the Finder and attaches the click listeners. Each clickable view is also kept in its own field
 * so unbind can later detach that listener. unbind can run only once, because it nulls target and
 * a second call then throws IllegalStateException.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class UserSettingActivity$$ViewBinder<T extends UserSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder does all the binding in its constructor, so the returned object already holds
    // live views and listeners.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserSettingActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and it doubles as the flag that tells unbind
     * whether bindings were already cleared.
     */
    protected T target;

    /**
     * These five view fields are never handed to the target; they exist only so unbind can remove
     * the listener set on each view.
     */
    private View view2131296685;

    private View view2131297192;

    private View view2131297187;

    private View view2131297190;

    private View view2131297186;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with the quoted description if the id is missing or has
      // another view type, so the layout and the activity's fields must stay in step.
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.tvPhoneBind = finder.findRequiredViewAsType(source, R.id.tv_phone_bind, "field 'tvPhoneBind'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296685 = view;
      // All five listeners call the same target method, which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_edit_profile, "method 'onViewClicked'");
      view2131297192 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_blacklist, "method 'onViewClicked'");
      view2131297187 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_cancel_account, "method 'onViewClicked'");
      view2131297190 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_bind_phone, "method 'onViewClicked'");
      view2131297186 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call lands here, because this.target was set to null at the end of the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.tvPhoneBind = null;

      // The listener is detached before the field is dropped, so the view stops holding the
      // anonymous listener and, through it, the activity.
      view2131296685.setOnClickListener(null);
      view2131296685 = null;
      view2131297192.setOnClickListener(null);
      view2131297192 = null;
      view2131297187.setOnClickListener(null);
      view2131297187 = null;
      view2131297190.setOnClickListener(null);
      view2131297190 = null;
      view2131297186.setOnClickListener(null);
      view2131297186 = null;

      // target is cleared last, so an exception thrown part way through unbind leaves the guard
      // still able to pass.
      this.target = null;
    }
  }
}
