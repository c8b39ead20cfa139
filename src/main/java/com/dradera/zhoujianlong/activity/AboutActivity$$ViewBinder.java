/*
 * Binds AboutActivity's two text fields and its nine clickable rows through ButterKnife. bind
 * builds an InnerUnbinder whose constructor does every lookup in source and sends each row's click
 * to the activity's onViewClicked. The InnerUnbinder keeps the target and each clicked view so
 * that unbind can later detach the listeners and null the activity's view fields. It allows unbind
 * only once.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps one field per clickable view only so that unbind can reach the same views again to clear
   * their listeners.
   */
  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    protected T target;

    private View view2131296501;

    private View view2131296880;

    private View view2131296929;

    private View view2131296970;

    private View view2131296950;

    private View view2131296965;

    private View view2131296933;

    private View view2131296904;

    private View view2131296932;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws IllegalStateException naming the field if source lacks the
      // id or the view is not a TextView, so a mismatched layout fails at bind time rather than
      // later.
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.tvVersionNumber = finder.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tvVersionNumber'", TextView.class);
      // Click-only views need no cast, just setOnClickListener; the description string is what
      // appears in the exception if the id is missing from source.
      view2131296501 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      // DebouncingOnClickListener ignores further clicks on any view that uses it until the
      // current click's frame has passed, so a quick double tap calls onViewClicked once.
      view2131296501.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131296880 = finder.findRequiredView(source, R.id.tv_business_cooperation, "method 'onViewClicked'");
      view2131296880.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131296929 = finder.findRequiredView(source, R.id.tv_official_site, "method 'onViewClicked'");
      view2131296929.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131296970 = finder.findRequiredView(source, R.id.tv_wechat_account, "method 'onViewClicked'");
      view2131296970.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131296950 = finder.findRequiredView(source, R.id.tv_sina_weibo, "method 'onViewClicked'");
      view2131296950.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131296965 = finder.findRequiredView(source, R.id.tv_use_protocol, "method 'onViewClicked'");
      view2131296965.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131296933 = finder.findRequiredView(source, R.id.tv_personal_protocol, "method 'onViewClicked'");
      view2131296933.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131296904 = finder.findRequiredView(source, R.id.tv_equipment_specification, "method 'onViewClicked'");
      view2131296904.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Every row passes the clicked view itself, so onViewClicked can tell the nine rows apart
      // only by view.getId().
      view2131296932 = finder.findRequiredView(source, R.id.tv_payment_protocol, "method 'onViewClicked'");
      view2131296932.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Copying target to a local lets the null check catch a second unbind, which throws rather
      // than touching fields that are already cleared.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.tvVersionNumber = null;

      // Each anonymous listener captures target, so it is removed before the field is nulled;
      // otherwise the view would keep the activity reachable.
      view2131296501.setOnClickListener(null);
      view2131296501 = null;
      view2131296880.setOnClickListener(null);
      view2131296880 = null;
      view2131296929.setOnClickListener(null);
      view2131296929 = null;
      view2131296970.setOnClickListener(null);
      view2131296970 = null;
      view2131296950.setOnClickListener(null);
      view2131296950 = null;
      view2131296965.setOnClickListener(null);
      view2131296965 = null;
      view2131296933.setOnClickListener(null);
      view2131296933 = null;
      view2131296904.setOnClickListener(null);
      view2131296904 = null;
      view2131296932.setOnClickListener(null);
      view2131296932 = null;
      // Nulling target last marks this binding as released, which the check at the top of unbind
      // relies on.
      this.target = null;
    }
  }
}
