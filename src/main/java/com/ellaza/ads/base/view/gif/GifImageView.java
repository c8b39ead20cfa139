/*
 * Shows a GIF in an ImageView by decoding the given bytes with a GifDecoder on a background thread
 * and handing the result to the main thread. setBytes builds the decoder and, when the data can
 * animate, starts a thread that runs this view's run method. run advances the decoder, reads a
 * frame (replaced by the listener's frame when one is set) and posts frameUpdater. On detachment,
 * animating is cleared, any thread is interrupted and stopNotifier is posted. Fields shared
 * between the threads are volatile.
 */
package com.ellaza.ads.base.view.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.ellaza.ads.base.http.HttpFrameSource;

public class GifImageView extends ImageView implements Runnable {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    volatile GifDecoder decoder;
    Bitmap currentFrame;
    volatile Thread animationThread;
    volatile boolean detached;
    private HttpFrameSource.OnFrameAvailableListener frameAvailableListener = null;
    private volatile boolean animating;

    private final Runnable frameUpdater = new GifFrameUpdater(this);

    private final Runnable stopNotifier = new GifStopNotifier(this);

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFramesDisplayDuration(long duration) {
    }

    public void setOnAnimationStart(HttpFrameSource.OnFrameAvailableListener onAnimationStart) {
    }

    public void setOnAnimationStop(HttpFrameSource.OnFrameAvailableListener onAnimationStop) {
    }

    public void setBytes(byte[] bytes) {
        // The new decoder replaces the old one even if reading fails; on failure the field is
        // nulled so run finds no decoder.
        decoder = new GifDecoder();
        try {
            decoder.read(bytes);
        } catch (Exception ex) {
            decoder = null;
            Log.e("GifDecoderView", ex.getMessage(), ex);
            return;
        }

        // With zero frames the decoder is kept but no thread is started.
        if (decoder.getFrameCount() == 0) {
            return; // No frames to show.
        }

        if (decoder.canAnimate()) {

            animating = true;

            // A thread that is still running blocks a new one; that thread keeps the decoder it
            // already read.
            final boolean shouldUpdate = animating && decoder != null && animationThread == null;
            if (shouldUpdate) {
                animationThread = new Thread(this);
                animationThread.start();
            }

        }
    }

    @Override
    public void run() {

        // A pass decodes a single frame and then clears animating, so each started thread renders
        // at most one frame. It works on the decoder it reads here, which a failed setBytes may null.
        final GifDecoder gifDecoder = decoder;
        if (animating && gifDecoder != null) {

            gifDecoder.advance();

            try {
                currentFrame = gifDecoder.getNextFrame();
                // The listener's return value replaces the decoded frame entirely.
                if (frameAvailableListener != null)
                    currentFrame = frameAvailableListener.onFrameAvailable();

                // Draw new frame
                mainHandler.post(frameUpdater);

            } catch (ArrayIndexOutOfBoundsException ex) {
                Log.w("GifDecoderView", ex);
            } catch (IllegalArgumentException ex) {
                Log.w("GifDecoderView", ex);
            }

            // Cleared even after a caught exception, so a failed frame is not retried.
            animating = false;
        }

        // Also posted from onDetachedFromWindow, so the stop notice can arrive twice.
        if (detached) {
            mainHandler.post(stopNotifier);
        }

        animationThread = null;
    }

    public void setOnFrameAvailable(HttpFrameSource.OnFrameAvailableListener frameAvailableListener) {
        this.frameAvailableListener = frameAvailableListener;
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        // Clearing animating first means a thread that has not yet checked the flag skips
        // decoding.
        animating = false;
        detached = true;

        if (animationThread != null) {
            animationThread.interrupt();
            animationThread = null;
        }

        // Posted whether or not a thread was running.
        mainHandler.post(stopNotifier);

    }
}
