/*
 * Binds the activity's view fields by resource ID from the given source, and fails with the quoted
 * field description if a view is missing or has the wrong type. It also gives seven of those views
 * debounced click listeners that all forward to target.onViewClicked. bind does all of this at
 * once by constructing an InnerUnbinder. The unbinder keeps the target and the seven clickable
 * views, so that unbind can null every bound field, detach each listener and then drop the target.
 * unbind may be called only once.
 */
package com.dradera.zhoujianlong.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.widget.CustomerVideoView;

public class StudentWatchCourseActivity$$ViewBinder<T extends StudentWatchCourseActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // Each call binds afresh and returns its own unbinder; the caller must keep it to undo the
        // bindings later.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Owns the binding state for one target; construction performs the binding and unbind reverses
     * it in full.
     */
    protected static class InnerUnbinder<T extends StudentWatchCourseActivity> implements Unbinder {
        /**
         * Non-null from construction until unbind; a null value is what marks the bindings as
         * already cleared.
         */
        protected T target;

        /**
         * This field and the six like it below hold the clickable views themselves, so unbind can
         * still reach them to remove listeners after the target's fields have been set to null.
         */
        private View view2131296676;

        private View view2131296747;

        private View view2131296687;

        private View view2131296704;

        private View view2131296521;

        private View view2131296520;

        private View view2131297379;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Reused for each clickable view: it is found, cast into the target field, stored in
            // its own field, then given a listener.
            View view;
            target.llRootView = finder.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", RelativeLayout.class);
            target.llTopView = finder.findRequiredViewAsType(source, R.id.ll_top_view, "field 'llTopView'", RelativeLayout.class);
            target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", CustomerVideoView.class);
            // The description string only feeds the error raised when the view is absent; for
            // these views it names both the field and the click method.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
            view2131296676 = view;
            // The debouncing listener filters out rapid repeat clicks before doClick runs.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The clicked view is passed through so onViewClicked can tell the seven
                    // sources apart by their IDs.
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
            target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
            view2131296747 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onViewClicked'");
            target.ivChange = finder.castView(view, R.id.iv_change, "field 'ivChange'");
            view2131296687 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'onViewClicked'");
            target.ivFullScreen = finder.castView(view, R.id.iv_full_screen, "field 'ivFullScreen'");
            view2131296704 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // Views with no click handler need only the typed lookup, and they are not stored for
            // unbind.
            target.llBottomView = finder.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", RelativeLayout.class);
            target.tvCourseName = finder.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
            view = finder.findRequiredView(source, R.id.fl_teacher_view, "field 'flTeacherView' and method 'onViewClicked'");
            target.flTeacherView = finder.castView(view, R.id.fl_teacher_view, "field 'flTeacherView'");
            view2131296521 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.fl_student_view, "field 'flStudentView' and method 'onViewClicked'");
            target.flStudentView = finder.castView(view, R.id.fl_student_view, "field 'flStudentView'");
            view2131296520 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.llInputdlgView = finder.findRequiredViewAsType(source, R.id.ll_inputdlg_view, "field 'llInputdlgView'", LinearLayout.class);
            target.editTextMsg = finder.findRequiredViewAsType(source, R.id.editText_msg, "field 'editTextMsg'", EditText.class);
            view = finder.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
            target.tvSendMsg = finder.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'");
            view2131297379 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind, or any unbind after the first, throws instead of silently doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Every bound field is cleared so the activity no longer refers to the inflated views.
            target.llRootView = null;
            target.llTopView = null;
            target.videoView = null;
            target.ivBack = null;
            target.ivShare = null;
            target.ivChange = null;
            target.ivFullScreen = null;
            target.llBottomView = null;
            target.tvCourseName = null;
            target.recyclerView = null;
            target.flTeacherView = null;
            target.flStudentView = null;
            target.llInputdlgView = null;
            target.editTextMsg = null;
            target.tvSendMsg = null;

            // Listeners are removed through the stored views, because the matching target fields
            // were already nulled above.
            view2131296676.setOnClickListener(null);
            view2131296676 = null;
            view2131296747.setOnClickListener(null);
            view2131296747 = null;
            view2131296687.setOnClickListener(null);
            view2131296687 = null;
            view2131296704.setOnClickListener(null);
            view2131296704 = null;
            view2131296521.setOnClickListener(null);
            view2131296521 = null;
            view2131296520.setOnClickListener(null);
            view2131296520 = null;
            view2131297379.setOnClickListener(null);
            view2131297379 = null;

            // Cleared last, so a later unbind call hits the exception above.
            this.target = null;
        }
    }
}
