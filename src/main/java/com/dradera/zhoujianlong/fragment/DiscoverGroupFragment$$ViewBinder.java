/*
 * Attaches a DiscoverGroupFragment to its layout: bind returns an InnerUnbinder whose constructor
 * looks up the search row and the recycler view in the source and stores them in the fragment's
 * fields. Clicks on the search row go through a debouncing listener to onViewClicked. unbind
 * clears those fields and the listener and then nulls target, so a second call throws
 * IllegalStateException.
 */
package com.dradera.zhoujianlong.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class DiscoverGroupFragment$$ViewBinder<T extends DiscoverGroupFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DiscoverGroupFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the search view so that unbind can still remove its click listener after the
     * fragment's field has been nulled.
     */
    private View view2131296914;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Both lookups are required, so a layout that lacks either id fails here instead of leaving
      // a null field.
      view = finder.findRequiredView(source, R.id.layout_search, "field 'layout_search' and method 'onViewClicked'");
      target.layout_search = finder.castView(view, R.id.layout_search, "field 'layout_search'");
      view2131296914 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layout_search = null;
      target.recyclerView = null;

      view2131296914.setOnClickListener(null);
      view2131296914 = null;

      this.target = null;
    }
  }
}
