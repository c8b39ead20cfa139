/*
 * Binds AnchorInfoActivity's header views, image views and book RecyclerView through ButterKnife,
 * and routes clicks on the description icon and the back button to onViewClicked. bind builds an
 * InnerUnbinder that does every lookup in its constructor. It keeps the two clicked views so that
 * unbind can detach their listeners and null the six view fields on the target.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class AnchorInfoActivity$$ViewBinder<T extends AnchorInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AnchorInfoActivity> implements Unbinder {
    protected T target;

    private View view2131296511;

    private View view2131296501;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      target.ivAnchorImg = finder.findRequiredViewAsType(source, R.id.iv_anchor_img, "field 'ivAnchorImg'", ImageView.class);
      target.tvAnchorName = finder.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
      target.tvAnchorDescription = finder.findRequiredViewAsType(source, R.id.tv_anchor_description, "field 'tvAnchorDescription'", TextView.class);
      // iv_description is both a field and a click target, so it is looked up once and stored for
      // unbind. It is then cast with castView, which throws IllegalStateException if the view is
      // not the field's type.
      view2131296511 = finder.findRequiredView(source, R.id.iv_description, "field 'ivDescription' and method 'onViewClicked'");
      target.ivDescription = finder.castView(view2131296511, R.id.iv_description, "field 'ivDescription'");
      view2131296511.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view2131296501 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296501.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.ivAnchorImg = null;
      target.tvAnchorName = null;
      target.tvAnchorDescription = null;
      target.ivDescription = null;
      target.recyclerView = null;

      // Listeners are removed before the references are dropped because each one captures target.
      view2131296511.setOnClickListener(null);
      view2131296511 = null;
      view2131296501.setOnClickListener(null);
      view2131296501 = null;
      this.target = null;
    }
  }
}
