/*
 * Looks up the activity's video player view in the given source when bound, and returns an
 * unbinder that clears that field again. The unbinder nulls its stored target, so a second unbind
 * call throws IllegalStateException.
 */
package com.dradera.zhoujianlong.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.dradera.zhoujianlong.R;

public class PlayVideoActivity$$ViewBinder<T extends PlayVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PlayVideoActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup: R.id.videoPlayer must exist in the source as a NiceVideoPlayer, and the
      // quoted text names the field for the lookup's error message.
      target.videoPlayer = finder.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", NiceVideoPlayer.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.videoPlayer = null;

      this.target = null;
    }
  }
}
