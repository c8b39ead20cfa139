/*
 * Binds a LiveCourseListActivity to its layout views. bind returns an InnerUnbinder whose
 * constructor assigns the top bar, title text, tab layout and view pager fields, failing if a
 * required view is missing or of the wrong type. It also forwards back-button clicks to
 * onViewClicked, and unbind later nulls those fields and removes the listener.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradera.zhoujianlong.R;

public class LiveCourseListActivity$$ViewBinder<T extends LiveCourseListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LiveCourseListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the back button's click listener.
     */
    private View view2131296676;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.topBar = finder.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      view2131296676 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ((View) view2131296676).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind: the first call ends by setting target to null, so the
      // bindings cannot be cleared twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBar = null;
      target.titleBarText = null;
      target.tabLayout = null;
      target.viewPager = null;

      ((View) view2131296676).setOnClickListener(null);
      view2131296676 = null;

      this.target = null;
    }
  }
}
