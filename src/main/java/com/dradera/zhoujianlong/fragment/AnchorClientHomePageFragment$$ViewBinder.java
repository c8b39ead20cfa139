/*
 * Wires seven of the fragment's layout views into its fields and routes clicks on eleven views to
 * the fragment's single onViewClicked handler, then undoes all of it on unbind. bind only creates
 * an InnerUnbinder, whose constructor does every lookup through the Finder against the given
 * source. The unbinder keeps the target and each click-bound view, so that unbind can null the
 * fields and detach the listeners. unbind may run once per bind, and a second call throws.
 */
package com.dradera.zhoujianlong.fragment;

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
import com.dradera.zhoujianlong.widget.flashView.FlashView;

/**
 * The type parameter lets one binder serve subclasses of the fragment, because the fields and the
 * handler are reached through T.
 */
public class AnchorClientHomePageFragment$$ViewBinder<T extends AnchorClientHomePageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen at once in the constructor, so a missing required view fails at bind time
    // instead of on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the click-bound views between bind and unbind, and nothing else.
   */
  protected static class InnerUnbinder<T extends AnchorClientHomePageFragment> implements Unbinder {
    /**
     * Nulled by unbind, and a null here is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can clear the avatar's listener. The ten view fields below play the same
     * role for the other click targets.
     */
    private View view2131296682;

    private View view2131296692;

    private View view2131296672;

    private View view2131296671;

    private View view2131296667;

    private View view2131296664;

    private View view2131296676;

    private View view2131296677;

    private View view2131296669;

    private View view2131296668;

    private View view2131296666;

    /**
     * Each findRequired call throws if the id is absent from source. The quoted text names the
     * field or method for that error message.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mFlashView = finder.findRequiredViewAsType(source, R.id.flashview, "field 'mFlashView'", FlashView.class);
      target.llAnchorBg = finder.findRequiredViewAsType(source, R.id.ll_anchor_bg, "field 'llAnchorBg'", LinearLayout.class);
      // The avatar is both a field and a click target, so it is fetched once as a plain View, cast
      // for the field and reused for the listener.
      view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
      target.ivAvatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
      view2131296682 = view;
      // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
      // next main-thread pass, so a quick double tap gives one onViewClicked call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvAnchorName = finder.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
      target.tvAnchorDescribe = finder.findRequiredViewAsType(source, R.id.tv_anchor_describe, "field 'tvAnchorDescribe'", TextView.class);
      target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
      target.tvMsgCount = finder.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
      // The remaining ten views are click-only: no fragment field is set, and the view is kept
      // just so its listener can be detached later.
      view = finder.findRequiredView(source, R.id.iv_change_anchor, "method 'onViewClicked'");
      view2131296692 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_message, "method 'onViewClicked'");
      view2131296672 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_live_room, "method 'onViewClicked'");
      view2131296671 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_chat_room, "method 'onViewClicked'");
      view2131296667 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_audio, "method 'onViewClicked'");
      view2131296664 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_recommend, "method 'onViewClicked'");
      view2131296676 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_shop, "method 'onViewClicked'");
      view2131296677 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_home_page, "method 'onViewClicked'");
      view2131296669 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_found, "method 'onViewClicked'");
      view2131296668 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_anchor_center, "method 'onViewClicked'");
      view2131296666 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Copied to a local so the null check and the clearing act on one reference.
      T target = this.target;
      // A second unbind fails fast here instead of running into the already-nulled view fields
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, the fragment's bound fields read null, so code touching them after unbind must
      // check for that.
      target.mFlashView = null;
      target.llAnchorBg = null;
      target.ivAvatar = null;
      target.tvAnchorName = null;
      target.tvAnchorDescribe = null;
      target.banner = null;
      target.tvMsgCount = null;

      // The listener is removed before the reference is dropped, so the view no longer holds an
      // anonymous listener that captures the target.
      view2131296682.setOnClickListener(null);
      view2131296682 = null;
      view2131296692.setOnClickListener(null);
      view2131296692 = null;
      view2131296672.setOnClickListener(null);
      view2131296672 = null;
      view2131296671.setOnClickListener(null);
      view2131296671 = null;
      view2131296667.setOnClickListener(null);
      view2131296667 = null;
      view2131296664.setOnClickListener(null);
      view2131296664 = null;
      view2131296676.setOnClickListener(null);
      view2131296676 = null;
      view2131296677.setOnClickListener(null);
      view2131296677 = null;
      view2131296669.setOnClickListener(null);
      view2131296669 = null;
      view2131296668.setOnClickListener(null);
      view2131296668 = null;
      view2131296666.setOnClickListener(null);
      view2131296666 = null;

      // Marks this unbinder as spent, which the check at the top relies on.
      this.target = null;
    }
  }
}
