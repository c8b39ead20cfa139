/*
 * Wires an AlbumCommentActivity to its layout. bind returns an InnerUnbinder whose constructor
 * finds each required view in the source, stores it in the matching activity field, and routes
 * taps on the back and send views to the activity's onViewClicked. The unbinder keeps both clicked
 * views so that unbind can later remove their listeners, then clears every bound field and its own
 * target reference.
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

public class AlbumCommentActivity$$ViewBinder<T extends AlbumCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between binding and unbinding; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends AlbumCommentActivity> implements Unbinder {
    protected T target;
  
    /**
     * Kept only so unbind can remove the click listener set on this view; the other bound views
     * need no such handle.
     */
    private View view2131296685;
    
    private View view2131297565;
    

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;
  
      View view;
      // Each findRequiredViewAsType call fails at bind time if the id is missing from the source
      // or the view has another type; the quoted string names the field in that error.
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.ivAlbumCover = finder.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
      target.tvBookName = finder.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
      target.tvBookAuthor = finder.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
      target.tvBookAnchor = finder.findRequiredViewAsType(source, R.id.tv_book_anchor, "field 'tvBookAnchor'", TextView.class);
      target.tvBookStatus = finder.findRequiredViewAsType(source, R.id.tv_book_status, "field 'tvBookStatus'", TextView.class);
      target.tvFirstTagName = finder.findRequiredViewAsType(source, R.id.tv_first_tag_name, "field 'tvFirstTagName'", TextView.class);
      target.tvSecondTagName = finder.findRequiredViewAsType(source, R.id.tv_second_tag_name, "field 'tvSecondTagName'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296685 = view;
      // Both clickable views share one handler method, so onViewClicked must tell them apart by
      // view id. The debouncing listener drops rapid repeated taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
      view2131297565 = view;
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
      // A second call to unbind throws here rather than touching the cleared fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBarText = null;
      target.ivAlbumCover = null;
      target.tvBookName = null;
      target.tvBookAuthor = null;
      target.tvBookAnchor = null;
      target.tvBookStatus = null;
      target.tvFirstTagName = null;
      target.tvSecondTagName = null;
      target.recyclerView = null;
      target.editText = null;
  
      // Listeners are removed before the references are dropped, so the views no longer hold a
      // path back to the activity.
      view2131296685.setOnClickListener(null);
      view2131296685 = null;
      view2131297565.setOnClickListener(null);
      view2131297565 = null;
      
      this.target = null;
    }
  }
}
