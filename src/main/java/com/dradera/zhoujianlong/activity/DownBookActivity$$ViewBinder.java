/*
 * Binds DownBookActivity's header views, tab strip and pager by id onto its package-visible
 * fields, and sends back-button clicks to its onViewClicked. bind returns an InnerUnbinder whose
 * constructor does every lookup at once, so all listed ids must exist in the source layout. unbind
 * reverses each assignment and detaches the click listener, and can succeed only once per binding.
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

public class DownBookActivity$$ViewBinder<T extends DownBookActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the one view that gets a listener, so unbind can release both; a
   * null target marks the binding as cleared.
   */
  protected static class InnerUnbinder<T extends DownBookActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The quoted label names the field in ButterKnife's error when the id is missing or the view
      // has a different type.
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      target.ivAlbumCover = finder.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
      target.tvBookName = finder.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
      target.tvBookAuthor = finder.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
      target.tvBookAnchor = finder.findRequiredViewAsType(source, R.id.tv_book_anchor, "field 'tvBookAnchor'", TextView.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      // The debouncing listener drops a second click that arrives before the first has been
      // dispatched, so a fast double tap on back calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // The last step below sets this.target to null, so a second unbind call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.ivAlbumCover = null;
      target.tvBookName = null;
      target.tvBookAuthor = null;
      target.tvBookAnchor = null;
      target.tabLayout = null;
      target.viewPager = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}
