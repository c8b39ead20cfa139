/*
 * Wires PublishLivingActivity to its layout. The InnerUnbinder constructor looks up each view
 * through the Finder and stores it in the activity's matching field. For the eleven clickable
 * views it also attaches a debounced listener that forwards to the activity's single
 * onViewClicked(View). The returned Unbinder keeps its own reference to each clickable view, so
 * unbind() can detach those listeners and null every field it set. bind() must run before the
 * activity touches any of these fields, and unbind() may run only once per binding.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.widget.flashView.FlashView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds no state: each bind call builds a fresh InnerUnbinder, so one binder instance can serve
 * any number of activity instances.
 */
public class PublishLivingActivity$$ViewBinder<T extends PublishLivingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the state of one binding: the target activity, plus the clickable views whose listeners
   * must be cleared on unbind.
   */
  protected static class InnerUnbinder<T extends PublishLivingActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind(), so a null target means the binding
     * has already been released.
     */
    protected T target;

    /**
     * Each of these view fields mirrors one view that got a click listener in the constructor.
     * They are read only by unbind(), which clears the listener and then the field.
     */
    private View view2131296697;

    private View view2131296742;

    private View view2131296743;

    private View view2131296780;

    private View view2131296779;

    private View view2131297576;

    private View view2131296685;

    private View view2131297495;

    private View view2131296383;

    private View view2131297251;

    private View view2131296694;

    /**
     * Every lookup is a required one, so a layout missing any of these views makes the Finder fail
     * here instead of leaving a field null. The description string names the field or method in
     * that failure message.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Views that are only displayed use findRequiredViewAsType, which finds and casts in one
      // step. Clickable views below are found first and cast separately, because the same View is
      // also kept for listener removal.
      target.ll_add_living = finder.findRequiredViewAsType(source, R.id.ll_add_living, "field 'll_add_living'", LinearLayout.class);
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.editTitle = finder.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
      target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
      // Kept so unbind() can remove this listener. Nulling the activity field alone would leave
      // the listener attached to the view.
      view2131296697 = view;
      // The debouncing wrapper suppresses rapid repeated clicks. Every clickable view funnels into
      // the same onViewClicked, which dispatches on the view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_permission_open, "field 'ivPermissionOpen' and method 'onViewClicked'");
      target.ivPermissionOpen = finder.castView(view, R.id.iv_permission_open, "field 'ivPermissionOpen'");
      view2131296742 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_permission_part, "field 'ivPermissionPart' and method 'onViewClicked'");
      target.ivPermissionPart = finder.castView(view, R.id.iv_permission_part, "field 'ivPermissionPart'");
      view2131296743 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_type_video, "field 'ivTypeVideo' and method 'onViewClicked'");
      target.ivTypeVideo = finder.castView(view, R.id.iv_type_video, "field 'ivTypeVideo'");
      view2131296780 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_type_audio, "field 'ivTypeAudio' and method 'onViewClicked'");
      target.ivTypeAudio = finder.castView(view, R.id.iv_type_audio, "field 'ivTypeAudio'");
      view2131296779 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_start_live, "field 'tvStartLive' and method 'onViewClicked'");
      target.tvStartLive = finder.castView(view, R.id.tv_start_live, "field 'tvStartLive'");
      view2131297576 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // From here on the views belong to the live-broadcast overlay. They are bound at the same
      // time as the setup form, so the one layout must contain both.
      target.mainView = finder.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", FrameLayout.class);
      target.mPusherView = finder.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'mPusherView'", TXCloudVideoView.class);
      target.live_viewflipper = finder.findRequiredViewAsType(source, R.id.live_viewflipper, "field 'live_viewflipper'", FrameLayout.class);
      target.mLiveTopLayer = finder.findRequiredViewAsType(source, R.id.live_top_layer, "field 'mLiveTopLayer'", FrameLayout.class);
      target.mLiveUserAvatar = finder.findRequiredViewAsType(source, R.id.live_user_avatar, "field 'mLiveUserAvatar'", CircleImageView.class);
      target.tvAnchorName = finder.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
      target.tvGiftCount = finder.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tvGiftCount'", TextView.class);
      target.onLineUsersRecyclerView = finder.findRequiredViewAsType(source, R.id.onLineUsersRecyclerView, "field 'onLineUsersRecyclerView'", RecyclerView.class);
      target.tvLivePeople = finder.findRequiredViewAsType(source, R.id.tv_live_people, "field 'tvLivePeople'", TextView.class);
      target.messageListView = finder.findRequiredViewAsType(source, R.id.recyclerview_message, "field 'messageListView'", RecyclerView.class);
      target.mFlashView = finder.findRequiredViewAsType(source, R.id.flashview, "field 'mFlashView'", FlashView.class);
      // These five views have no activity field, only a click handler. The View is therefore held
      // only in the unbinder, for unbind() to clear.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296685 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_live_agreement, "method 'onViewClicked'");
      view2131297495 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.change_camera, "method 'onViewClicked'");
      view2131296383 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.share_live, "method 'onViewClicked'");
      view2131297251 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
      view2131296694 = view;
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
      // Guards against a second unbind: target is nulled at the end of the first call, so
      // repeating the call throws instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields drops its references to the layout, so any later access from
      // the activity sees null.
      target.ll_add_living = null;
      target.titleBarText = null;
      target.editTitle = null;
      target.ivCover = null;
      target.ivPermissionOpen = null;
      target.ivPermissionPart = null;
      target.recyclerView = null;
      target.ivTypeVideo = null;
      target.ivTypeAudio = null;
      target.tvStartLive = null;
      target.mainView = null;
      target.mPusherView = null;
      target.live_viewflipper = null;
      target.mLiveTopLayer = null;
      target.mLiveUserAvatar = null;
      target.tvAnchorName = null;
      target.tvGiftCount = null;
      target.onLineUsersRecyclerView = null;
      target.tvLivePeople = null;
      target.messageListView = null;
      target.mFlashView = null;

      // Detaching each listener breaks the reference from the view back to the anonymous listener,
      // and through it to the target.
      view2131296697.setOnClickListener(null);
      view2131296697 = null;
      view2131296742.setOnClickListener(null);
      view2131296742 = null;
      view2131296743.setOnClickListener(null);
      view2131296743 = null;
      view2131296780.setOnClickListener(null);
      view2131296780 = null;
      view2131296779.setOnClickListener(null);
      view2131296779 = null;
      view2131297576.setOnClickListener(null);
      view2131297576 = null;
      view2131296685.setOnClickListener(null);
      view2131296685 = null;
      view2131297495.setOnClickListener(null);
      view2131297495 = null;
      view2131296383.setOnClickListener(null);
      view2131296383 = null;
      view2131297251.setOnClickListener(null);
      view2131297251 = null;
      view2131296694.setOnClickListener(null);
      view2131296694 = null;

      // Cleared last, so the guard above trips only after an unbind has fully completed.
      this.target = null;
    }
  }
}
