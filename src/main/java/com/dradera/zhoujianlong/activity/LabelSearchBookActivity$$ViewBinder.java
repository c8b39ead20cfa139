/*
 * Binds the label-search screen's views to the activity and routes its taps. The constructor looks
 * up seven views by id into the activity's fields, and three of them are the sort tabs. It
 * attaches debounced click listeners to those tabs and to the back button, and every listener
 * forwards to the activity's single onViewClicked. InnerUnbinder keeps the four clicked views so
 * that unbind can detach their listeners. It also clears each field it set on the target, and
 * because unbind ends by nulling the target, it can run only once.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dradera.zhoujianlong.R;

public class LabelSearchBookActivity$$ViewBinder<T extends LabelSearchBookActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All work happens in the InnerUnbinder constructor, so the target's fields are set when bind
    // returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LabelSearchBookActivity> implements Unbinder {
    protected T target;

    /**
     * The view fields are held only for unbind; the three tab views are also stored on the target.
     */
    private View tvLabel1View;

    private View tvLabel2View;

    private View tvLabel3View;

    private View ivBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The required lookups throw when the id is not in the layout, so a layout mismatch fails at
      // bind time.
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TextView.class);
      // A single lookup feeds both the tab field and its click listener, and castView checks that
      // the view is a TextView.
      view = finder.findRequiredView(source, R.id.tv_label_1, "field 'tv_label_1' and method 'onViewClicked'");
      target.tv_label_1 = (TextView) finder.castView(view, R.id.tv_label_1, "field 'tv_label_1'");
      tvLabel1View = view;
      // Debouncing drops a tap that comes before the listener re-enables itself, so a quick double
      // tap sends one request, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_label_2, "field 'tv_label_2' and method 'onViewClicked'");
      target.tv_label_2 = (TextView) finder.castView(view, R.id.tv_label_2, "field 'tv_label_2'");
      tvLabel2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_label_3, "field 'tv_label_3' and method 'onViewClicked'");
      target.tv_label_3 = (TextView) finder.castView(view, R.id.tv_label_3, "field 'tv_label_3'");
      tvLabel3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These three views are only stored; they get no click listener.
      target.tv_count = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // The back button has no field on the target, so only its view is kept, for removing the
      // listener.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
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
      // target is nulled at the end, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.tv_label_1 = null;
      target.tv_label_2 = null;
      target.tv_label_3 = null;
      target.tv_count = null;
      target.refreshLayout = null;
      target.recyclerView = null;

      // Removing the listeners drops the anonymous classes holding target, so the views stop
      // referencing the activity.
      tvLabel1View.setOnClickListener(null);
      tvLabel1View = null;
      tvLabel2View.setOnClickListener(null);
      tvLabel2View = null;
      tvLabel3View.setOnClickListener(null);
      tvLabel3View = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}
