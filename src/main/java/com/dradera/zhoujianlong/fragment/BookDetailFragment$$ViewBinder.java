/*
 * Binds BookDetailFragment's five view fields to views found by id in a source, and clears them
 * again on unbind; no click listeners are attached. The constructor does all lookups at once, and
 * unbind may be called only once per bind.
 */
package com.dradera.zhoujianlong.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class BookDetailFragment$$ViewBinder<T extends com.dradera.zhoujianlong.fragment.BookDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.dradera.zhoujianlong.fragment.BookDetailFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if its id is missing or the view has the wrong class; the quoted text
      // names the field in that error.
      target.tvBookOutline = finder.findRequiredViewAsType(source, R.id.tv_book_outline, "field 'tvBookOutline'", TextView.class);
      target.ivAuthorImg = finder.findRequiredViewAsType(source, R.id.iv_author_img, "field 'ivAuthorImg'", ImageView.class);
      target.tvAuthorName = finder.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
      target.tvAuthorDescription = finder.findRequiredViewAsType(source, R.id.tv_author_description, "field 'tvAuthorDescription'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind throws rather than clearing fields that are already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvBookOutline = null;
      target.ivAuthorImg = null;
      target.tvAuthorName = null;
      target.tvAuthorDescription = null;
      target.recyclerView = null;

      this.target = null;
    }
  }
}
