/*
 * Binds a LearnCenterActivity to its layout views. bind returns an InnerUnbinder whose constructor
 * fills the top bar, title text, live-time text and recycler view fields. It also routes clicks on
 * three views (the back button, the enter-class text and the history-learn row) to the activity's
 * single onViewClicked, which tells them apart by view ID. The Unbinder clears fields and
 * listeners exactly once.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class LearnCenterActivity$$ViewBinder<T extends LearnCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LearnCenterActivity> implements Unbinder {
    protected T target;

    /**
     * These three fields keep the clickable views so that unbind can remove their listeners. Each
     * one pairs with one click target set up in the constructor.
     */
    private View view2131296676;

    private View view2131297271;

    private View view2131297038;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.topBar = finder.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.tvLiveTime = finder.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      // All three listeners forward the clicked view to the same onViewClicked, so a new click
      // target also needs a matching case in the activity's switch.
      view2131296676 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ((View) view2131296676).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131297271 = finder.findRequiredView(source, R.id.tv_enter_class, "method 'onViewClicked'");
      ((View) view2131297271).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131297038 = finder.findRequiredView(source, R.id.rl_history_learn, "method 'onViewClicked'");
      ((View) view2131297038).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind ends here, because the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBar = null;
      target.titleBarText = null;
      target.tvLiveTime = null;
      target.recyclerView = null;

      ((View) view2131296676).setOnClickListener(null);
      view2131296676 = null;
      ((View) view2131297271).setOnClickListener(null);
      view2131297271 = null;
      ((View) view2131297038).setOnClickListener(null);
      view2131297038 = null;

      this.target = null;
    }
  }
}
