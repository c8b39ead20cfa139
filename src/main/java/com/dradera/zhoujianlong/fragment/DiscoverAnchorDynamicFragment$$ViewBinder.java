/*
 * Wires a DiscoverAnchorDynamicFragment to its layout. bind builds an InnerUnbinder, whose
 * constructor looks up the list view and the send button in source, stores them on the target, and
 * routes button clicks to the target's onViewClicked. unbind reverses this: it nulls the fields
 * and detaches the click listener, and it may run only once per binding.
 */
package com.dradera.zhoujianlong.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class DiscoverAnchorDynamicFragment$$ViewBinder<T extends com.dradera.zhoujianlong.fragment.DiscoverAnchorDynamicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.zhoujianlong.fragment.DiscoverAnchorDynamicFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener set on the send button.
     */
    private View view2131296769;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_send_dynamic, "field 'ivSendDynamic' and method 'onViewClicked'");
      target.ivSendDynamic = (ImageView) finder.castView(view, R.id.iv_send_dynamic, "field 'ivSendDynamic'");
      view2131296769 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call ends here, because the first call sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.recyclerView = null;
      target.ivSendDynamic = null;

      view2131296769.setOnClickListener(null);
      view2131296769 = null;

      this.target = null;
    }
  }
}
