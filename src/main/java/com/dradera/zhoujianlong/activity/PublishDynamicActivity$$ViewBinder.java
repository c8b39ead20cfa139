/*
 * Connects PublishDynamicActivity's fields to its layout views and sends clicks on five views to
 * its onViewClicked, using ButterKnife's ViewBinder and Unbinder. The InnerUnbinder constructor
 * looks up every view. unbind later clears the same fields and listeners and drops the target, and
 * a second call throws. A view that is both a field and a click source is looked up once and then
 * cast. The back and agreement views are kept only so their listeners can be removed.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class PublishDynamicActivity$$ViewBinder<T extends PublishDynamicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PublishDynamicActivity> implements Unbinder {
    protected T target;

    /**
     * This field and the four below keep the clicked views, so unbind can remove their listeners
     * without relying on the target's fields, which it clears first.
     */
    private View view2131297558;

    private View view2131296742;

    private View view2131296743;

    private View view2131296685;

    private View view2131296949;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      // tv_right is found once as a plain View for the listener and then cast to the target
      // field's type; castView fails if the view does not have that type.
      view2131297558 = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
      target.tv_right = finder.castView(view2131297558, R.id.tv_right, "field 'tv_right'");
      view2131297558.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.editTitle = finder.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // Both permission checkboxes are fields and click sources. The binder only wires them, and
      // onViewClicked sets their checked state.
      view2131296742 = finder.findRequiredView(source, R.id.iv_permission_open, "field 'ivPermissionOpen' and method 'onViewClicked'");
      target.ivPermissionOpen = finder.castView(view2131296742, R.id.iv_permission_open, "field 'ivPermissionOpen'");
      view2131296742.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view2131296743 = finder.findRequiredView(source, R.id.iv_permission_part, "field 'ivPermissionPart' and method 'onViewClicked'");
      target.ivPermissionPart = finder.castView(view2131296743, R.id.iv_permission_part, "field 'ivPermissionPart'");
      view2131296743.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.groupRecyclerView = finder.findRequiredViewAsType(source, R.id.groupRecyclerView, "field 'groupRecyclerView'", RecyclerView.class);
      // The back and agreement views have no field on the target, so only this unbinder holds
      // them.
      view2131296685 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296685.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view2131296949 = finder.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
      view2131296949.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since target is set to null at the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The target's fields are cleared first. Then each listener is detached before its view
      // reference is dropped.
      target.titleBarText = null;
      target.tv_right = null;
      target.editTitle = null;
      target.recyclerView = null;
      target.ivPermissionOpen = null;
      target.ivPermissionPart = null;
      target.groupRecyclerView = null;

      view2131297558.setOnClickListener(null);
      view2131297558 = null;
      view2131296742.setOnClickListener(null);
      view2131296742 = null;
      view2131296743.setOnClickListener(null);
      view2131296743 = null;
      view2131296685.setOnClickListener(null);
      view2131296685 = null;
      view2131296949.setOnClickListener(null);
      view2131296949 = null;

      this.target = null;
    }
  }
}
