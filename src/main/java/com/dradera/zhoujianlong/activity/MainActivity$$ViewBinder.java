/*
 * Connects MainActivity's view fields and its three tab click handlers to views found through a
 * Butter Knife Finder, and undoes all of it on unbind. bind does no work itself: it builds an
 * InnerUnbinder, whose constructor looks up each view by id, stores it on the target, and gives
 * the three tab containers a listener that forwards to target.onViewClicked. The Unbinder it
 * returns must be called once to clear the fields and detach the listeners.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.widget.MyViewPager;

/**
 * All lookup work happens in InnerUnbinder's constructor, so the returned Unbinder is the only
 * handle for undoing the bindings.
 */
public class MainActivity$$ViewBinder<T extends com.dradera.zhoujianlong.activity.MainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MainActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.zhoujianlong.activity.MainActivity> implements Unbinder {
    /**
     * Kept until unbind; null marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Remembered so unbind can remove the home tab's click listener; the next two fields do the
     * same for the anchor and square tabs.
     */
    private View view2131296602;

    private View view2131296596;

    private View view2131296603;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails at bind time if the id is absent or the view has another type; the
      // quoted text names the field in that failure.
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
      target.indexPageHome = finder.findRequiredViewAsType(source, R.id.index_page_home, "field 'indexPageHome'", ImageView.class);
      // One lookup serves both the field and the click handler, so the same view is cast for the
      // field, kept for unbind and given the listener.
      view = finder.findRequiredView(source, R.id.ll_page_home, "field 'llPageHome' and method 'onViewClicked'");
      target.llPageHome = (LinearLayout) finder.castView(view, R.id.ll_page_home, "field 'llPageHome'");
      view2131296602 = view;
      // DebouncingOnClickListener filters out rapid repeat clicks; all three tabs call the same
      // onViewClicked, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.indexPageAnchor = finder.findRequiredViewAsType(source, R.id.index_page_anchor, "field 'indexPageAnchor'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_home_anchor, "field 'llHomeAnchor' and method 'onViewClicked'");
      target.llHomeAnchor = (LinearLayout) finder.castView(view, R.id.ll_home_anchor, "field 'llHomeAnchor'");
      view2131296596 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.indexPageSquare = finder.findRequiredViewAsType(source, R.id.index_page_square, "field 'indexPageSquare'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ll_page_square, "field 'llPageSquare' and method 'onViewClicked'");
      target.llPageSquare = (LinearLayout) finder.castView(view, R.id.ll_page_square, "field 'llPageSquare'");
      view2131296603 = view;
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
      // A second unbind fails here, because the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewPager = null;
      target.indexPageHome = null;
      target.llPageHome = null;
      target.indexPageAnchor = null;
      target.llHomeAnchor = null;
      target.indexPageSquare = null;
      target.llPageSquare = null;

      // Listeners are removed as well as the references dropped, since each anonymous listener
      // holds the target.
      view2131296602.setOnClickListener(null);
      view2131296602 = null;
      view2131296596.setOnClickListener(null);
      view2131296596 = null;
      view2131296603.setOnClickListener(null);
      view2131296603 = null;

      this.target = null;
    }
  }
}
