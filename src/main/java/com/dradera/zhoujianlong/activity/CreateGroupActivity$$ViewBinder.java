/*
 * Binds CreateGroupActivity's layout views to its fields and click handlers through ButterKnife,
 * and undoes that binding. bind creates an InnerUnbinder, and its constructor does every lookup
 * and attaches every listener, so the target's fields are set before bind returns. unbind may run
 * only once on the returned Unbinder, because a second call throws.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class CreateGroupActivity$$ViewBinder<T extends CreateGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target,finder,source);
  }

  /**
   * Holds the target and the three clicked views so unbind can detach their listeners. The back
   * and create-group views are kept only here, because the activity has no fields for them.
   */
  protected static class InnerUnbinder<T extends CreateGroupActivity>
    implements Unbinder {
    protected T target;
    private View ivCoverView;
    private View ivBackView;
    private View tvCreateGroupView;

    protected InnerUnbinder(final T target, final Finder finder, final Object source) {
      this.target = target;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
      View view;
      // One lookup serves both the ivCover field and its click listener. findRequiredView throws,
      // quoting the description text, if the id is absent from the layout.
      view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
      target.ivCover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'ivCover'");
      ivCoverView = view;
      // All three debounced listeners forward to the same onViewClicked, which tells them apart by
      // view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_create_group, "method 'onViewClicked'");
      tvCreateGroupView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.editText = null;
      target.ivCover = null;

      // Listeners are cleared before the references are dropped, so these views stop calling into
      // the target after unbinding.
      ivCoverView.setOnClickListener(null);
      ivCoverView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvCreateGroupView.setOnClickListener(null);
      tvCreateGroupView = null;

      this.target = null;
    }
  }
}
