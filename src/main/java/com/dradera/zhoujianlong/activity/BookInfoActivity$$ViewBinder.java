/*
 * Wires a BookInfoActivity to its layout: bind hands off to InnerUnbinder, whose constructor looks
 * up nine views in source, stores them into the target's fields and attaches debounced click
 * listeners that all forward to target.onViewClicked. The three clickable views are also kept in
 * InnerUnbinder's own fields so that unbind can detach their listeners later. unbind clears every
 * field it set and then drops the target, so it can run only once per bind.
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

public class BookInfoActivity$$ViewBinder<T extends BookInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates a fresh InnerUnbinder, and the caller must keep it in order to call unbind
    // later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BookInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the subscribe view so unbind can remove its listener; the two fields below do the same
     * for the back button and the author row.
     */
    private View view2131296954;

    private View view2131296501;

    private View view2131296578;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      target.ivBookCover = finder.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'ivBookCover'", ImageView.class);
      target.tvBookName = finder.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
      target.ivAuthorImg = finder.findRequiredViewAsType(source, R.id.iv_author_img, "field 'ivAuthorImg'", ImageView.class);
      target.tvAuthorName = finder.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
      target.tvShareNum = finder.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
      // Fetched as a plain View first because it is both cast into tvSubscribe and given a click
      // listener.
      view2131296954 = finder.findRequiredView(source, R.id.tv_subscribe, "field 'tvSubscribe' and method 'onViewClicked'");
      target.tvSubscribe = finder.castView(view2131296954, R.id.tv_subscribe, "field 'tvSubscribe'");
      // The debouncing listener ignores clicks that arrive in quick succession before it forwards
      // one to onViewClicked.
      view2131296954.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.slidingTab = finder.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      view2131296501 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296501.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131296578 = finder.findRequiredView(source, R.id.ll_author_info, "method 'onViewClicked'");
      view2131296578.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of touching fields that were already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.ivBookCover = null;
      target.tvBookName = null;
      target.ivAuthorImg = null;
      target.tvAuthorName = null;
      target.tvShareNum = null;
      target.tvSubscribe = null;
      target.slidingTab = null;
      target.viewPager = null;

      // The anonymous listeners capture target, so removing them stops these views from calling
      // onViewClicked after unbinding.
      view2131296954.setOnClickListener(null);
      view2131296954 = null;
      view2131296501.setOnClickListener(null);
      view2131296501 = null;
      view2131296578.setOnClickListener(null);
      view2131296578 = null;

      this.target = null;
    }
  }
}
