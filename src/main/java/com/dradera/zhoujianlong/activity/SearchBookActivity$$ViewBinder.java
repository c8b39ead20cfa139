/*
 * Binds the search page's title, input box, clear icon and two lists to the activity's fields.
 * Clicks on the clear icon and on the back arrow both go to the one onViewClicked method, which
 * tells them apart by view id. The unbinder holds both clickable views so their listeners can be
 * removed later.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class SearchBookActivity$$ViewBinder<T extends SearchBookActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchBookActivity> implements Unbinder {
    protected T target;

    private View ivDelWordView;

    private View ivBackView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
      // The clear icon is both a field and a click source, so it is found once as a plain View,
      // then cast for the field, and the same view carries the listener.
      View view = finder.findRequiredView(source, R.id.iv_del_word, "field 'iv_del_word' and method 'onViewClicked'");
      target.iv_del_word = (ImageView) finder.castView(view, R.id.iv_del_word, "field 'iv_del_word'");
      ivDelWordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.rc_search_word = finder.findRequiredViewAsType(source, R.id.rc_search_word, "field 'rc_search_word'", RecyclerView.class);
      target.rc_search_result = finder.findRequiredViewAsType(source, R.id.rc_search_result, "field 'rc_search_result'", RecyclerView.class);
      // The local view variable is reused for the back arrow, because the clear icon's reference
      // is already stored in ivDelWordView.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.editText = null;
      target.iv_del_word = null;
      target.rc_search_word = null;
      target.rc_search_result = null;

      // Each listener is removed before its reference is dropped, so neither view calls into the
      // activity after unbinding.
      ivDelWordView.setOnClickListener(null);
      ivDelWordView = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;

      // Clearing the target last makes any second unbind fail the null check at the top.
      this.target = null;
    }
  }
}
