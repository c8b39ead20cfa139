/*
 * Binds the certificate-edit screen's views into the activity's fields and sends clicks on six
 * views to its single onViewClicked handler. bind builds an InnerUnbinder whose constructor does
 * every lookup and listener setup. The InnerUnbinder keeps the target and each clickable view
 * until unbind is called. unbind clears the fields and listeners, and it may run only once.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;

public class AnchorCertificateEditActivity$$ViewBinder<T extends AnchorCertificateEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so a missing or wrongly typed view
    // fails here at bind time rather than at first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus every view that received a click listener, so unbind can detach
   * listeners from exactly those views.
   */
  protected static class InnerUnbinder<T extends AnchorCertificateEditActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these fields keeps one clicked view; unbind removes that view's listener and then
     * nulls the field.
     */
    private View view2131297465;

    private View view2131296714;

    private View view2131297419;

    private View view2131296765;

    private View view2131296722;

    private View view2131296685;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails if the id is absent or the view is not of the given class;
      // the quoted text only describes the field in that failure.
      target.titleBarText = finder.findRequiredViewAsType(source, R.id.titleBarText, "field 'titleBarText'", TextView.class);
      target.editTextRealname = finder.findRequiredViewAsType(source, R.id.editText_realname, "field 'editTextRealname'", EditText.class);
      target.editTextIdnumber = finder.findRequiredViewAsType(source, R.id.editText_idnumber, "field 'editTextIdnumber'", EditText.class);
      target.editTextMobile = finder.findRequiredViewAsType(source, R.id.editText_mobile, "field 'editTextMobile'", EditText.class);
      // tv_getcode is both a field and a click source, so it is looked up once as a plain View,
      // then cast for the field and kept in view2131297465 for unbinding.
      view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
      target.tvGetcode = (TextView) finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
      view2131297465 = view;
      // The debouncing listener filters rapid repeat clicks before calling doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener calls the same onViewClicked, and the activity tells the sources apart
          // by view id.
          target.onViewClicked(p0);
        }
      });
      target.editTextCode = finder.findRequiredViewAsType(source, R.id.editText_code, "field 'editTextCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
      target.ivFront = (ImageView) finder.castView(view, R.id.iv_front, "field 'ivFront'");
      view2131296714 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_reverse, "field 'ivReverse' and method 'onViewClicked'");
      target.ivReverse = (ImageView) finder.castView(view, R.id.iv_reverse, "field 'ivReverse'");
      view2131296765 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_handheld, "field 'ivHandheld' and method 'onViewClicked'");
      target.ivHandheld = (ImageView) finder.castView(view, R.id.iv_handheld, "field 'ivHandheld'");
      view2131296722 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // iv_back and tv_commit have no field in the activity, only the click handler, so their
      // views are kept solely to remove the listener later.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      view2131296685 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
      view2131297419 = view;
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
      // A second unbind finds target already null and throws, so callers must unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the activity stop referencing its views after unbinding.
      target.titleBarText = null;
      target.editTextRealname = null;
      target.editTextIdnumber = null;
      target.editTextMobile = null;
      target.tvGetcode = null;
      target.editTextCode = null;
      target.ivFront = null;
      target.ivReverse = null;
      target.ivHandheld = null;

      // Each anonymous listener captures target. Removing listeners before dropping the references
      // stops a view that outlives the binding from keeping the activity reachable.
      view2131297465.setOnClickListener(null);
      view2131297465 = null;
      view2131296714.setOnClickListener(null);
      view2131296714 = null;
      view2131297419.setOnClickListener(null);
      view2131297419 = null;
      view2131296765.setOnClickListener(null);
      view2131296765 = null;
      view2131296722.setOnClickListener(null);
      view2131296722 = null;
      view2131296685.setOnClickListener(null);
      view2131296685 = null;

      this.target = null;
    }
  }
}
