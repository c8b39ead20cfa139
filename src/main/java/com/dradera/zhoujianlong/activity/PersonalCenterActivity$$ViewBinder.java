/*
 * Binds PersonalCenterActivity's avatar, name and profile text, tab strip and pager fields. It
 * attaches debounced click listeners to the avatar, back, exchange-mall and settings views, all
 * calling onViewClicked. The avatar is both a field and a click source, so it is looked up once,
 * cast, and reused; the other three click views get no activity field. unbind clears the five
 * fields and the four listeners, then nulls target so that a repeat call throws.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.zhoujianlong.R;

public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the four views that carry listeners so unbind can detach them.
   */
  protected static class InnerUnbinder<T extends PersonalCenterActivity> implements Unbinder {
    protected T target;

    private View ivUserAvatarView;

    private View ivBackView;

    private View ivExchangeMailView;

    private View ivUserSettingView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent from the layout, and the description string
      // names both the field and the method in that error.
      view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar' and method 'onViewClicked'");
      target.ivUserAvatar = (ImageView) finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
      ivUserAvatarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These lookups combine finding and casting, so a view of another type fails with the quoted
      // field name.
      target.ivUserName = finder.findRequiredViewAsType(source, R.id.iv_user_name, "field 'ivUserName'", TextView.class);
      target.tvUserProfile = finder.findRequiredViewAsType(source, R.id.tv_user_profile, "field 'tvUserProfile'", TextView.class);
      target.slidingTab = finder.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      // These three views only drive onViewClicked, so only the unbinder's own reference is
      // stored.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_exchange_mail, "method 'onViewClicked'");
      ivExchangeMailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_user_setting, "method 'onViewClicked'");
      ivUserSettingView = view;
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
      // A second unbind finds target already null and throws rather than dereferencing the saved
      // views nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivUserAvatar = null;
      target.ivUserName = null;
      target.tvUserProfile = null;
      target.slidingTab = null;
      target.viewPager = null;

      // Clearing each listener drops its captured target, so a view that outlives the binding
      // stops holding the activity.
      ivUserAvatarView.setOnClickListener(null);
      ivUserAvatarView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      ivExchangeMailView.setOnClickListener(null);
      ivExchangeMailView = null;
      ivUserSettingView.setOnClickListener(null);
      ivUserSettingView = null;

      this.target = null;
    }
  }
}
