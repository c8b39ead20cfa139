/*
 * Wires PlayAlbumActivity to its layout through ButterKnife. bind hands the target, finder and
 * source to InnerUnbinder, whose constructor looks up each required view, stores it in the
 * activity's fields and attaches click listeners that all forward to the activity's single
 * onViewClicked handler. The unbinder keeps the target and each clickable view so that unbind can
 * later clear the activity fields, detach every listener and drop its own references. bind must
 * run before the activity touches its view fields, and unbind may run only once per binding.
 */
package com.dradera.zhoujianlong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.widget.AlbumCoverView;

/**
 * The type bound lets the unbinder assign the package-visible view fields of PlayAlbumActivity and
 * call its click handler directly.
 */
public class PlayAlbumActivity$$ViewBinder<T extends PlayAlbumActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookups happen inside the constructor, so by the time bind returns every field is
        // set or an exception has already been thrown.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity plus one reference per clickable view; a null target marks bindings
     * that were already cleared.
     */
    protected static class InnerUnbinder<T extends PlayAlbumActivity> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can remove this view's click listener; the view fields below serve
         * the same purpose for their own views.
         */
        private View view2131296772;

        private View view2131296695;

        private View view2131296611;

        private View view2131296778;

        private View view2131296760;

        private View view2131296748;

        private View view2131296739;

        private View view2131296693;

        private View view2131296685;

        /**
         * Each lookup throws if the id is absent from source, so a layout missing any of these ids
         * fails here instead of leaving a null field; the quoted description names the field or
         * method in that error.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.ivPlayPageBg = finder.findRequiredViewAsType(source, R.id.iv_play_page_bg, "field 'ivPlayPageBg'", ImageView.class);
            target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
            target.tvAlbumName = finder.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
            target.tvChapterName = finder.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
            target.albumCoverView = finder.findRequiredViewAsType(source, R.id.album_cover_view, "field 'albumCoverView'", AlbumCoverView.class);
            // Clickable views are first found as plain View and kept in the holder field, then
            // cast for the activity field, so one instance serves both the field and the listener.
            view2131296772 = finder.findRequiredView(source, R.id.iv_speed, "field 'ivSpeed' and method 'onViewClicked'");
            target.ivSpeed = finder.castView(view2131296772, R.id.iv_speed, "field 'ivSpeed'");
            // The debouncing listener filters rapid repeat clicks before calling doClick; every
            // clickable view routes to the same onViewClicked, which tells them apart by view id.
            view2131296772.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view2131296695 = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
            target.ivCollect = finder.castView(view2131296695, R.id.iv_collect, "field 'ivCollect'");
            view2131296695.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view2131296611 = finder.findRequiredView(source, R.id.image_criticism, "field 'imageCriticism' and method 'onViewClicked'");
            target.imageCriticism = finder.castView(view2131296611, R.id.image_criticism, "field 'imageCriticism'");
            view2131296611.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view2131296778 = finder.findRequiredView(source, R.id.iv_transmit, "field 'ivTransmit' and method 'onViewClicked'");
            target.ivTransmit = finder.castView(view2131296778, R.id.iv_transmit, "field 'ivTransmit'");
            view2131296778.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvCurrentTime = finder.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
            target.sbProgress = finder.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
            target.tvTotalTime = finder.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
            view2131296760 = finder.findRequiredView(source, R.id.iv_prev, "field 'ivPrev' and method 'onViewClicked'");
            target.ivPrev = finder.castView(view2131296760, R.id.iv_prev, "field 'ivPrev'");
            view2131296760.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view2131296748 = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
            target.ivPlay = finder.castView(view2131296748, R.id.iv_play, "field 'ivPlay'");
            view2131296748.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view2131296739 = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
            target.ivNext = finder.castView(view2131296739, R.id.iv_next, "field 'ivNext'");
            view2131296739.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view2131296693 = finder.findRequiredView(source, R.id.iv_chapter, "field 'ivChapter' and method 'onViewClicked'");
            target.ivChapter = finder.castView(view2131296693, R.id.iv_chapter, "field 'ivChapter'");
            view2131296693.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.layoutPlay = finder.findRequiredViewAsType(source, R.id.layout_play, "field 'layoutPlay'", RelativeLayout.class);
            // The back button is bound only for its click, so no activity field receives it and
            // unbind has no field to clear for it.
            view2131296685 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            view2131296685.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        /**
         * Reverses the constructor: nulls each activity field, then detaches and drops every
         * stored clickable view.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target already null and throws, so unbind must run exactly once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.ivPlayPageBg = null;
            target.llTop = null;
            target.tvAlbumName = null;
            target.tvChapterName = null;
            target.albumCoverView = null;
            target.ivSpeed = null;
            target.ivCollect = null;
            target.imageCriticism = null;
            target.ivTransmit = null;
            target.tvCurrentTime = null;
            target.sbProgress = null;
            target.tvTotalTime = null;
            target.ivPrev = null;
            target.ivPlay = null;
            target.ivNext = null;
            target.ivChapter = null;
            target.layoutPlay = null;

            // Clearing the listener releases the anonymous listener, which captures the target
            // activity; otherwise the views would keep the activity reachable.
            view2131296772.setOnClickListener(null);
            view2131296772 = null;
            view2131296695.setOnClickListener(null);
            view2131296695 = null;
            view2131296611.setOnClickListener(null);
            view2131296611 = null;
            view2131296778.setOnClickListener(null);
            view2131296778 = null;
            view2131296760.setOnClickListener(null);
            view2131296760 = null;
            view2131296748.setOnClickListener(null);
            view2131296748 = null;
            view2131296739.setOnClickListener(null);
            view2131296739 = null;
            view2131296693.setOnClickListener(null);
            view2131296693 = null;
            view2131296685.setOnClickListener(null);
            view2131296685 = null;

            // Cleared last, which is what makes a repeated unbind hit the check above.
            this.target = null;
        }
    }
}
