/*
 * Binds an AlbumRankActivity. The constructor finds the title text, refresh layout and list views,
 * stores them in the activity's fields, and sends back-button taps to onViewClicked. unbind
 * reverses this in one pass by clearing the listener and the fields, and it refuses a second call.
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

public class AlbumRankActivity$$ViewBinder<T extends AlbumRankActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AlbumRankActivity> implements Unbinder {
    protected T target;
  
    /**
     * Held only so unbind can take its click listener off again.
     */
    private View view2131296685;
    

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
  
      View view;
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      // The refresh layout is looked up and cast to RefreshLayout; a missing id or wrong type
      // fails the bind, with the quoted field name in the error.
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
      // A null target means unbind has already run once.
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
