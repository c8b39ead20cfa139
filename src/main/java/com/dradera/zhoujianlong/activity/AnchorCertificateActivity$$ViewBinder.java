/*
 * Binds the views of AnchorCertificateActivity and later clears them. bind hands the finder,
 * target and source to InnerUnbinder, whose constructor looks up each required view by id, casts
 * it into the activity's field and gives the back arrow and the three edit buttons a debouncing
 * listener that forwards to onViewClicked. Those four clickable views are kept so unbind can
 * detach their listeners before nulling the activity's fields and its own target.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class AnchorCertificateActivity$$ViewBinder<T extends AnchorCertificateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Binding happens inside the unbinder's constructor, so the views must already exist in source
    // when bind is called.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AnchorCertificateActivity> implements Unbinder {
    protected T target;

    /**
     * The four View fields hold only the views given a click listener, so unbind can still reach
     * them after the target's fields are nulled.
     */
    private View view2131296685;

    private View view2131297375;

    private View view2131297533;

    private View view2131297365;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.topBar = finder.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
      // Fetched first as a plain View so the same instance can be cast into the field and also
      // kept for unbinding.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
      target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
      view2131296685 = view;
      // DebouncingOnClickListener passes the click on as doClick; all four listeners call the same
      // onViewClicked, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_anchor_edit, "field 'tvAnchorEdit' and method 'onViewClicked'");
      target.tvAnchorEdit = (TextView) finder.castView(view, R.id.tv_anchor_edit, "field 'tvAnchorEdit'");
      view2131297365 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_author_edit, "field 'tvAuthorEdit' and method 'onViewClicked'");
      target.tvAuthorEdit = (TextView) finder.castView(view, R.id.tv_author_edit, "field 'tvAuthorEdit'");
      view2131297375 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_organize_edit, "field 'tvOrganizeEdit' and method 'onViewClicked'");
      target.tvOrganizeEdit = (TextView) finder.castView(view, R.id.tv_organize_edit, "field 'tvOrganizeEdit'");
      view2131297533 = view;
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
      // target is nulled at the end of unbind, so a second call fails here instead of touching
      // views already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBar = null;
      target.iv_back = null;
      target.titleBarText = null;
      target.tvAnchorEdit = null;
      target.tvAuthorEdit = null;
      target.tvOrganizeEdit = null;

      // Listeners are removed through the kept views because the target's fields were nulled just
      // above.
      view2131296685.setOnClickListener(null);
      view2131296685 = null;
      view2131297375.setOnClickListener(null);
      view2131297375 = null;
      view2131297533.setOnClickListener(null);
      view2131297533 = null;
      view2131297365.setOnClickListener(null);
      view2131297365 = null;

      this.target = null;
    }
  }
}
