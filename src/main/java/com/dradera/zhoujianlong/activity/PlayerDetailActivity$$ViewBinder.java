/*
 * Wires a PlayerDetailActivity to its layout. InnerUnbinder's constructor looks up each required
 * view by id from the source, stores it into the activity's package-visible fields, and attaches a
 * DebouncingOnClickListener to eleven views that forwards every click to the activity's single
 * onViewClicked(View). bind creates one InnerUnbinder per call and all lookups happen inside that
 * constructor, so the layout must already exist when bind runs. unbind later clears the same
 * fields and listeners. The view* fields keep each clickable view so its listener can be detached
 * even for ids that have no field on the activity.
 */
package com.dradera.zhoujianlong.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

/**
 * Implements ButterKnife's ViewBinder contract for any PlayerDetailActivity subtype; it keeps no
 * state of its own, since all of it lives in the unbinder it returns.
 */
public class PlayerDetailActivity$$ViewBinder<T extends PlayerDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding is done eagerly in the constructor, so the returned Unbinder already holds every
    // view and listener it will later release.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the references needed to undo the binding. target also serves as the bound flag: it is
   * non-null from construction until unbind.
   */
  protected static class InnerUnbinder<T extends PlayerDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Each view#### field holds one view that received a click listener, kept only so unbind can
     * set that listener to null; the set assigned here must match the set cleared in unbind.
     */
    private View view2131296531;

    private View view2131296536;

    private View view2131296954;

    private View view2131296501;

    private View view2131296537;

    private View view2131296538;

    private View view2131296533;

    private View view2131296534;

    private View view2131296591;

    private View view2131296583;

    private View view2131296947;

    /**
     * ButterKnife's findRequired* calls throw when an id is missing from the source; the
     * description string names the field and/or method for that error. A layout lacking any of
     * these ids therefore fails at bind time instead of leaving a null field.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused as a scratch variable for every id that needs a listener, whether or not it also
      // has a field.
      View view;
      target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
      target.tvSectionTitle = finder.findRequiredViewAsType(source, R.id.tv_section_title, "field 'tvSectionTitle'", TextView.class);
      // For ids bound to both a field and the click method, the view is fetched once untyped;
      // castView then checks its type for the field, while that same instance gets the listener.
      view = finder.findRequiredView(source, R.id.iv_player_collect, "field 'ivPlayerCollect' and method 'onViewClicked'");
      target.ivPlayerCollect = (ImageView) finder.castView(view, R.id.iv_player_collect, "field 'ivPlayerCollect'");
      view2131296531 = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick; every
      // listener here routes to the same onViewClicked, which dispatches on the view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ivPlayerCover = finder.findRequiredViewAsType(source, R.id.iv_player_cover, "field 'ivPlayerCover'", ImageView.class);
      target.sbProgress = finder.findRequiredViewAsType(source, R.id.sbProgress, "field 'sbProgress'", SeekBar.class);
      target.tvCurrentTime = finder.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
      target.tvTotalTime = finder.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_player_play, "field 'ivPlayerPlay' and method 'onViewClicked'");
      target.ivPlayerPlay = (ImageView) finder.castView(view, R.id.iv_player_play, "field 'ivPlayerPlay'");
      view2131296536 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvStopTime = finder.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
      target.ivBookImg = finder.findRequiredViewAsType(source, R.id.iv_book_img, "field 'ivBookImg'", ImageView.class);
      target.tvBookName = finder.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
      target.tvArticleCount = finder.findRequiredViewAsType(source, R.id.tv_article_count, "field 'tvArticleCount'", TextView.class);
      target.tvShareNum = finder.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_subscribe, "field 'tvSubscribe' and method 'onViewClicked'");
      target.tvSubscribe = (TextView) finder.castView(view, R.id.tv_subscribe, "field 'tvSubscribe'");
      view2131296954 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      // Bound as a plain View, so no type check or cast is applied.
      target.view_line = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
      target.ll_comment = finder.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
      // From here on, ids are bound only for clicks: the activity has no field for them, so the
      // view is reachable only through its view#### field.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296501 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_player_share, "method 'onViewClicked'");
      view2131296537 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_player_zhangjie, "method 'onViewClicked'");
      view2131296538 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_player_last, "method 'onViewClicked'");
      view2131296533 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_player_next, "method 'onViewClicked'");
      view2131296534 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_dingshi_close, "method 'onViewClicked'");
      view2131296591 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_book_info, "method 'onViewClicked'");
      view2131296583 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
      view2131296947 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Clears the activity fields first, then detaches and drops each listener view, and finally
     * nulls target. A second call finds target null and throws, so unbind may run only once per
     * binding.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.appBarLayout = null;
      target.tvSectionTitle = null;
      target.ivPlayerCollect = null;
      target.ivPlayerCover = null;
      target.sbProgress = null;
      target.tvCurrentTime = null;
      target.tvTotalTime = null;
      target.ivPlayerPlay = null;
      target.tvStopTime = null;
      target.ivBookImg = null;
      target.tvBookName = null;
      target.tvArticleCount = null;
      target.tvShareNum = null;
      target.tvSubscribe = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.view_line = null;
      target.ll_comment = null;
      target.editText = null;

      // Setting the listener to null releases the anonymous listener, which captures target, so
      // the view no longer keeps the activity reachable.
      view2131296531.setOnClickListener(null);
      view2131296531 = null;
      view2131296536.setOnClickListener(null);
      view2131296536 = null;
      view2131296954.setOnClickListener(null);
      view2131296954 = null;
      view2131296501.setOnClickListener(null);
      view2131296501 = null;
      view2131296537.setOnClickListener(null);
      view2131296537 = null;
      view2131296538.setOnClickListener(null);
      view2131296538 = null;
      view2131296533.setOnClickListener(null);
      view2131296533 = null;
      view2131296534.setOnClickListener(null);
      view2131296534 = null;
      view2131296591.setOnClickListener(null);
      view2131296591 = null;
      view2131296583.setOnClickListener(null);
      view2131296583 = null;
      view2131296947.setOnClickListener(null);
      view2131296947 = null;

      this.target = null;
    }
  }
}
