/*
 * Wires LatestAlbumActivity's layout to its fields. bind returns an InnerUnbinder whose
 * constructor looks up the title text, refresh layout and recycler view by id, and hangs a
 * debounced click listener on the back icon that forwards to onViewClicked. unbind reverses every
 * step, clearing the fields and detaching the listener.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dradera.zhoujianlong.R;

public class LatestAlbumActivity$$ViewBinder<T extends com.dradera.zhoujianlong.activity.LatestAlbumActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new LatestAlbumActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.zhoujianlong.activity.LatestAlbumActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back icon so that unbind can remove its click listener later.
     */
    private View view2131296685;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296685 = view;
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
      // target is set to null at the end of the first unbind, so a second call always throws here;
      // each binder can be unbound only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.refreshLayout = null;
      target.recyclerView = null;

      view2131296685.setOnClickListener(null);
      view2131296685 = null;

      this.target = null;
    }
  }
}
