/*
 * Connects a HomeFragment to its inflated layout. bind creates an InnerUnbinder whose constructor
 * looks up each required view by resource id, stores it in the fragment's package-private fields,
 * and attaches debounced click listeners that all forward to the fragment's single onViewClicked
 * method. The unbinder keeps its own reference to every clickable view, so unbind can later null
 * the fragment's fields, detach those listeners and drop the target. unbind is valid once per
 * bind.
 */
package com.dradera.zhoujianlong.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.widget.textBanner.TextBannerView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener registrations happen in the constructor, so the returned Unbinder
    // is the only handle for undoing them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    /**
     * Cleared at the end of unbind; a null here is how a repeated unbind call is detected.
     */
    protected T target;

    /**
     * Clickable views are kept here, apart from the fragment's fields, because four of them
     * (recharge, people, item view, more-book) have no fragment field but still need their
     * listener removed in unbind.
     */
    private View llHomeNewsView;

    private View ivBookPlayView;

    private View ivHomeRechargeView;

    private View ivHomePeopleView;

    private View llItemViewView;

    private View ivMoreBookView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails if source has no view with this id or the view is not of the
      // given class; the quoted text names the binding in that failure message.
      target.tvHomeNews = finder.findRequiredViewAsType(source, R.id.tv_home_news, "field 'tvHomeNews'", TextBannerView.class);
      // A view that is both a field and a click target is found once, then cast into the field and
      // also kept by the unbinder, so one instance carries both the field value and the listener.
      view = finder.findRequiredView(source, R.id.ll_home_news, "field 'llHomeNews' and method 'onViewClicked'");
      target.llHomeNews = finder.castView(view, R.id.ll_home_news, "field 'llHomeNews'");
      llHomeNewsView = view;
      // The debouncing listener suppresses rapid repeated clicks before calling doClick; every
      // listener here passes the clicked view to onViewClicked, which tells them apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
      target.ivBookCover = finder.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'ivBookCover'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_book_play, "field 'ivBookPlay' and method 'onViewClicked'");
      target.ivBookPlay = finder.castView(view, R.id.iv_book_play, "field 'ivBookPlay'");
      ivBookPlayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvBookName = finder.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
      target.tvBookDescription = finder.findRequiredViewAsType(source, R.id.tv_book_description, "field 'tvBookDescription'", TextView.class);
      target.tvSubscribeNum = finder.findRequiredViewAsType(source, R.id.tv_subscribe_num, "field 'tvSubscribeNum'", TextView.class);
      // The field rcAnchorBook is bound from the layout id recyclerView, not from an id matching
      // its own name.
      target.rcAnchorBook = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'rcAnchorBook'", RecyclerView.class);
      // This view has only a click binding and no fragment field, so the unbinder's reference is
      // the only one kept.
      view = finder.findRequiredView(source, R.id.iv_home_recharge, "method 'onViewClicked'");
      ivHomeRechargeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_home_people, "method 'onViewClicked'");
      ivHomePeopleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_item_view, "method 'onViewClicked'");
      llItemViewView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_more_book, "method 'onViewClicked'");
      ivMoreBookView = view;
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
      // A second unbind call fails here instead of touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvHomeNews = null;
      target.llHomeNews = null;
      target.banner = null;
      target.ivBookCover = null;
      target.ivBookPlay = null;
      target.tvBookName = null;
      target.tvBookDescription = null;
      target.tvSubscribeNum = null;
      target.rcAnchorBook = null;

      // Each listener captures the target, so listeners are detached before the view references
      // are dropped; otherwise the views would still reach the fragment.
      llHomeNewsView.setOnClickListener(null);
      llHomeNewsView = null;
      ivBookPlayView.setOnClickListener(null);
      ivBookPlayView = null;
      ivHomeRechargeView.setOnClickListener(null);
      ivHomeRechargeView = null;
      ivHomePeopleView.setOnClickListener(null);
      ivHomePeopleView = null;
      llItemViewView.setOnClickListener(null);
      llItemViewView = null;
      ivMoreBookView.setOnClickListener(null);
      ivMoreBookView = null;

      this.target = null;
    }
  }
}
