/*
 * Connects MyFragment's annotated fields and its single click handler to the views found in a
 * source object, and later undoes that link. bind hands the Finder, target and source to
 * InnerUnbinder, whose constructor does every lookup, stores each result into the fragment, and
 * attaches a debouncing listener that forwards the clicked view to target.onViewClicked. The
 * unbinder keeps its own reference to each clickable view so unbind can detach those listeners.
 * unbind may run only once, after bind, and leaves the fragment's view fields null.
 */
package com.dradera.zhoujianlong.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

/**
 * Holds no state, so each bind call builds a fresh InnerUnbinder and one binder instance can serve
 * any number of fragments and rebinds.
 */
public class MyFragment$$ViewBinder<T extends com.dradera.zhoujianlong.fragment.MyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the constructor, so a layout lacking any required id fails here,
    // inside bind, rather than at the first use of a field.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the fragment plus one View per click-bound view; these references let unbind clear the
   * listeners, including for ll_reward_count, which has no fragment field to reach it through.
   */
  protected static class InnerUnbinder<T extends com.dradera.zhoujianlong.fragment.MyFragment> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared and makes a second unbind
     * throw.
     */
    protected T target;

    /**
     * Each view field below keeps a view that received a click listener in the constructor, and
     * only unbind reads it.
     */
    private View view2131297508;

    private View view2131297567;

    private View view2131296682;

    private View view2131296763;

    private View view2131297032;

    private View view2131297031;

    private View view2131297034;

    private View view2131296915;

    private View view2131296998;

    private View view2131296908;

    private View view2131296906;

    private View view2131296907;

    private View view2131297201;

    private View view2131297181;

    private View view2131297185;

    private View view2131297182;

    private View view2131297193;

    private View view2131297194;

    private View view2131297204;

    private View view2131297180;

    private View view2131296995;

    /**
     * Kept for ll_reward_count, which is bound to the click handler but to no fragment field;
     * without this reference its listener could not be removed.
     */
    private View view2131297014;

    /**
     * Lookups follow the fragment's field order. Any findRequiredView call throws when the id is
     * absent from source, with the quoted description naming the field or method in the error, and
     * the constructor stops there with the earlier fields already assigned.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each click-bound view: the view is looked up once, cast into its field, and
      // remembered in its own view field before the next lookup overwrites this variable.
      View view;
      // One lookup feeds both the tvMessage field and the click listener, which is why the
      // description names both the field and the method.
      view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
      // castView converts the view to the declared type of tvMessage, a TextView; a view of
      // another type under this id makes it fail with the field description in the error.
      target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
      view2131297508 = view;
      // The listener captures the final target parameter, so the view keeps the fragment reachable
      // until unbind removes the listener. DebouncingOnClickListener shares one enabled flag
      // across all such listeners and restores it with a runnable posted to the view, so clicks on
      // any bound view that land before that runnable runs are dropped; a fast double tap calls
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every bound view sends its click to this same method, which picks the screen to open
          // by view id.
          target.onViewClicked(p0);
        }
      });
      // Plain View fields need no cast, so findRequiredView alone is enough.
      target.viewMessage = finder.findRequiredView(source, R.id.view_message, "field 'viewMessage'");
      view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
      target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
      view2131297567 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_avatar, "field 'imgAvatar' and method 'onViewClicked'");
      target.imgAvatar = finder.castView(view, R.id.iv_avatar, "field 'imgAvatar'");
      view2131296682 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // findRequiredViewAsType combines lookup and cast for fields that take no click listener.
      target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
      target.tvProfile = finder.findRequiredViewAsType(source, R.id.tv_profile, "field 'tvProfile'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_recommend, "field 'ivRecommend' and method 'onViewClicked'");
      target.ivRecommend = finder.castView(view, R.id.iv_recommend, "field 'ivRecommend'");
      view2131296763 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llAnchorFanszan = finder.findRequiredViewAsType(source, R.id.ll_anchor_fanszan, "field 'llAnchorFanszan'", LinearLayout.class);
      target.tvFansCount = finder.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
      target.tvFans = finder.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
      target.viewFansMessage = finder.findRequiredView(source, R.id.view_fans_message, "field 'viewFansMessage'");
      target.tvZanCount = finder.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
      target.tvRewardCount = finder.findRequiredViewAsType(source, R.id.tv_reward_count, "field 'tvRewardCount'", TextView.class);
      target.layoutUserInfo = finder.findRequiredViewAsType(source, R.id.layout_user_info, "field 'layoutUserInfo'", LinearLayout.class);
      // The listener goes on the whole layout, so a tap anywhere inside it reaches onViewClicked
      // unless a child view consumes the touch.
      view = finder.findRequiredView(source, R.id.ll_user_group, "field 'llUserGroup' and method 'onViewClicked'");
      target.llUserGroup = finder.castView(view, R.id.ll_user_group, "field 'llUserGroup'");
      view2131297032 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_user_focus, "field 'llUserFocus' and method 'onViewClicked'");
      target.llUserFocus = finder.castView(view, R.id.ll_user_focus, "field 'llUserFocus'");
      view2131297031 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_user_reward, "field 'llUserReward' and method 'onViewClicked'");
      target.llUserReward = finder.castView(view, R.id.ll_user_reward, "field 'llUserReward'");
      view2131297034 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.layoutUserMode = finder.findRequiredViewAsType(source, R.id.layout_user_mode, "field 'layoutUserMode'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.layout_sign_in, "field 'layoutSignIn' and method 'onViewClicked'");
      target.layoutSignIn = finder.castView(view, R.id.layout_sign_in, "field 'layoutSignIn'");
      view2131296915 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_my_gift, "field 'llMyGift' and method 'onViewClicked'");
      target.llMyGift = finder.castView(view, R.id.ll_my_gift, "field 'llMyGift'");
      view2131296998 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.layoutAnchorMode = finder.findRequiredViewAsType(source, R.id.layout_anchor_mode, "field 'layoutAnchorMode'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.layout_my_works, "field 'layoutMyWorks' and method 'onViewClicked'");
      target.layoutMyWorks = finder.castView(view, R.id.layout_my_works, "field 'layoutMyWorks'");
      view2131296908 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_my_dynamic, "field 'layoutMyDynamic' and method 'onViewClicked'");
      target.layoutMyDynamic = finder.castView(view, R.id.layout_my_dynamic, "field 'layoutMyDynamic'");
      view2131296906 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_my_shop, "field 'layoutMyShop' and method 'onViewClicked'");
      target.layoutMyShop = finder.castView(view, R.id.layout_my_shop, "field 'layoutMyShop'");
      view2131296907 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_recharge_fenbei, "field 'rlRechargeFenbei' and method 'onViewClicked'");
      target.rlRechargeFenbei = finder.castView(view, R.id.rl_recharge_fenbei, "field 'rlRechargeFenbei'");
      view2131297201 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tvFenbei sits between two click bindings but takes no listener; the fragment only sets its
      // text.
      target.tvFenbei = finder.findRequiredViewAsType(source, R.id.tv_fenbei, "field 'tvFenbei'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_anchorCertificate, "field 'rlAnchorCertificate' and method 'onViewClicked'");
      target.rlAnchorCertificate = finder.castView(view, R.id.rl_anchorCertificate, "field 'rlAnchorCertificate'");
      view2131297181 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_anchor_sign_in, "field 'rlAnchorSignIn' and method 'onViewClicked'");
      target.rlAnchorSignIn = finder.castView(view, R.id.rl_anchor_sign_in, "field 'rlAnchorSignIn'");
      view2131297185 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.lineAnchorSignIn = finder.findRequiredView(source, R.id.line_anchor_sign_in, "field 'lineAnchorSignIn'");
      view = finder.findRequiredView(source, R.id.rl_anchor_gift, "field 'rlAnchorGift' and method 'onViewClicked'");
      target.rlAnchorGift = finder.castView(view, R.id.rl_anchor_gift, "field 'rlAnchorGift'");
      view2131297182 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.lineAnchorGift = finder.findRequiredView(source, R.id.line_anchor_gift, "field 'lineAnchorGift'");
      view = finder.findRequiredView(source, R.id.rl_exchange_mall, "field 'rlExchangeMall' and method 'onViewClicked'");
      target.rlExchangeMall = finder.castView(view, R.id.rl_exchange_mall, "field 'rlExchangeMall'");
      view2131297193 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_feed_back, "field 'rlFeedBack' and method 'onViewClicked'");
      target.rlFeedBack = finder.castView(view, R.id.rl_feed_back, "field 'rlFeedBack'");
      view2131297194 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onViewClicked'");
      target.rlUpdate = finder.castView(view, R.id.rl_update, "field 'rlUpdate'");
      view2131297204 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
      target.rlAboutUs = finder.castView(view, R.id.rl_about_us, "field 'rlAboutUs'");
      view2131297180 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_logOut, "field 'll_logOut' and method 'onViewClicked'");
      target.ll_logOut = finder.castView(view, R.id.ll_logOut, "field 'll_logOut'");
      view2131296995 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // ll_reward_count is bound only to the click handler. No fragment field receives it, so
      // view2131297014 is the only reference left for detaching its listener.
      view = finder.findRequiredView(source, R.id.ll_reward_count, "method 'onViewClicked'");
      view2131297014 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Clears the view fields first, then removes the listener from each stored view, and drops the
     * target last.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws IllegalStateException instead of
      // dereferencing views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields stops the fragment from holding these views after its view hierarchy is
      // gone; fragment code that touches them after this point gets a NullPointerException.
      target.tvMessage = null;
      target.viewMessage = null;
      target.tvSetting = null;
      target.imgAvatar = null;
      target.tvNickname = null;
      target.tvProfile = null;
      target.ivRecommend = null;
      target.llAnchorFanszan = null;
      target.tvFansCount = null;
      target.tvFans = null;
      target.viewFansMessage = null;
      target.tvZanCount = null;
      target.tvRewardCount = null;
      target.layoutUserInfo = null;
      target.llUserGroup = null;
      target.llUserFocus = null;
      target.llUserReward = null;
      target.layoutUserMode = null;
      target.layoutSignIn = null;
      target.llMyGift = null;
      target.layoutAnchorMode = null;
      target.layoutMyWorks = null;
      target.layoutMyDynamic = null;
      target.layoutMyShop = null;
      target.rlRechargeFenbei = null;
      target.tvFenbei = null;
      target.rlAnchorCertificate = null;
      target.rlAnchorSignIn = null;
      target.lineAnchorSignIn = null;
      target.rlAnchorGift = null;
      target.lineAnchorGift = null;
      target.rlExchangeMall = null;
      target.rlFeedBack = null;
      target.rlUpdate = null;
      target.rlAboutUs = null;
      target.ll_logOut = null;

      // Removing each listener breaks the link from the view back to the fragment that the
      // anonymous listener created; the stored reference is then dropped too.
      view2131297508.setOnClickListener(null);
      view2131297508 = null;
      view2131297567.setOnClickListener(null);
      view2131297567 = null;
      view2131296682.setOnClickListener(null);
      view2131296682 = null;
      view2131296763.setOnClickListener(null);
      view2131296763 = null;
      view2131297032.setOnClickListener(null);
      view2131297032 = null;
      view2131297031.setOnClickListener(null);
      view2131297031 = null;
      view2131297034.setOnClickListener(null);
      view2131297034 = null;
      view2131296915.setOnClickListener(null);
      view2131296915 = null;
      view2131296998.setOnClickListener(null);
      view2131296998 = null;
      view2131296908.setOnClickListener(null);
      view2131296908 = null;
      view2131296906.setOnClickListener(null);
      view2131296906 = null;
      view2131296907.setOnClickListener(null);
      view2131296907 = null;
      view2131297201.setOnClickListener(null);
      view2131297201 = null;
      view2131297181.setOnClickListener(null);
      view2131297181 = null;
      view2131297185.setOnClickListener(null);
      view2131297185 = null;
      view2131297182.setOnClickListener(null);
      view2131297182 = null;
      view2131297193.setOnClickListener(null);
      view2131297193 = null;
      view2131297194.setOnClickListener(null);
      view2131297194 = null;
      view2131297204.setOnClickListener(null);
      view2131297204 = null;
      view2131297180.setOnClickListener(null);
      view2131297180 = null;
      view2131296995.setOnClickListener(null);
      view2131296995 = null;
      // This listener can only be reached through this field, because the fragment has no field
      // for ll_reward_count.
      view2131297014.setOnClickListener(null);
      view2131297014 = null;

      // Done last so that the null check at the top guards against a repeated call.
      this.target = null;
    }
  }
}
