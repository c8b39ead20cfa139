/*
 * Binds AnchorHostFragment's view fields to views looked up by resource id in a source, and wires
 * five of those views to the fragment's single onViewClicked handler. bind creates an
 * InnerUnbinder whose constructor does every lookup and attaches every listener at once, keeping
 * the clickable views in its own fields. unbind later nulls the fragment's fields, detaches each
 * listener and drops the target. The fragment's fields are filled only after bind, and unbind may
 * run only once per bind.
 */
package com.dradera.zhoujianlong.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.dradera.zhoujianlong.R;

public class AnchorHostFragment$$ViewBinder<T extends com.dradera.zhoujianlong.fragment.AnchorHostFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All work happens in the unbinder's constructor, so a missing required view fails here rather
    // than later inside the fragment.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.zhoujianlong.fragment.AnchorHostFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear this view's click listener; the other four view fields below
     * serve the same purpose.
     */
    private View view2131296850;

    private View view2131296642;

    private View view2131296643;

    private View view2131296600;

    private View view2131296641;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the id is absent or the view is not of the given class; the
      // quoted text names the field in that error.
      target.ivAnchorAvatar = finder.findRequiredViewAsType(source, R.id.iv_anchor_avatar, "field 'ivAnchorAvatar'", ImageView.class);
      target.tvAnchorName = finder.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
      target.tvUserProfile = finder.findRequiredViewAsType(source, R.id.tv_user_profile, "field 'tvUserProfile'", TextView.class);
      // Views that are both fields and click targets are found untyped first and then cast, so the
      // same View can be stored for unbind and given a listener.
      view = finder.findRequiredView(source, R.id.tv_about_anchor, "field 'tvAboutAnchor' and method 'onViewClicked'");
      target.tvAboutAnchor = finder.castView(view, R.id.tv_about_anchor, "field 'tvAboutAnchor'");
      view2131296850 = view;
      // DebouncingOnClickListener drops rapid repeat clicks; every listener forwards to the same
      // onViewClicked, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rcAnchorNews = finder.findRequiredViewAsType(source, R.id.rc_anchor_news, "field 'rcAnchorNews'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.more_anchor_trivia, "field 'moreAnchorTrivia' and method 'onViewClicked'");
      target.moreAnchorTrivia = finder.castView(view, R.id.more_anchor_trivia, "field 'moreAnchorTrivia'");
      view2131296642 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.videoPlayer = finder.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", NiceVideoPlayer.class);
      target.tvVideoName = finder.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
      view = finder.findRequiredView(source, R.id.more_member_book, "field 'moreMemberBook' and method 'onViewClicked'");
      target.moreMemberBook = finder.castView(view, R.id.more_member_book, "field 'moreMemberBook'");
      view2131296643 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.rcMemberBook = finder.findRequiredViewAsType(source, R.id.rc_member_book, "field 'rcMemberBook'", RecyclerView.class);
      // ll_member and more_anchor_news are click targets only, so no fragment field is set for
      // them.
      view = finder.findRequiredView(source, R.id.ll_member, "method 'onViewClicked'");
      view2131296600 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.more_anchor_news, "method 'onViewClicked'");
      view2131296641 = view;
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
      // A second unbind, or one after target was cleared, throws instead of touching the view
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivAnchorAvatar = null;
      target.tvAnchorName = null;
      target.tvUserProfile = null;
      target.tvAboutAnchor = null;
      target.rcAnchorNews = null;
      target.moreAnchorTrivia = null;
      target.videoPlayer = null;
      target.tvVideoName = null;
      target.moreMemberBook = null;
      target.rcMemberBook = null;

      // Each anonymous listener holds target, so removing the listeners stops the views from
      // keeping the fragment reachable.
      view2131296850.setOnClickListener(null);
      view2131296850 = null;
      view2131296642.setOnClickListener(null);
      view2131296642 = null;
      view2131296643.setOnClickListener(null);
      view2131296643 = null;
      view2131296600.setOnClickListener(null);
      view2131296600 = null;
      view2131296641.setOnClickListener(null);
      view2131296641 = null;

      // Clearing target last makes any later unbind hit the check above.
      this.target = null;
    }
  }
}
