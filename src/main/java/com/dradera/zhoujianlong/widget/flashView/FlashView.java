package com.dradera.zhoujianlong.widget.flashView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a gift animation from frame images in the assets (see {@link FlashDataParser} for the
 * folder layout): {@link #reload} picks the animation set, {@link #play} runs one animation a
 * number of times. Frames are drawn centred, scaled from their design density. START is sent when
 * the first frame shows and STOP when the last loop ends, both on the main thread.
 */
public class FlashView extends View {

    /** Frame time: 20 frames a second. */
    private static final long FRAME_MILLIS = 50L;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();
    private FlashDataParser parser;
    private FlashDataParser.IFlashViewEventCallback callback;
    private List<String> frames = new ArrayList<>();
    private String animName;
    private int loopTimes;
    private int loopsPlayed;
    private int frameIndex;
    private Bitmap frame;
    private boolean playing;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            showNextFrame();
        }
    };

    public FlashView(Context context) {
        super(context);
    }

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Selects the animation set {@code assets/<assetsDir>/<flashName>/}, with frames drawn 1:1.
     */
    public void reload(String flashName, String assetsDir) {
        reload(flashName, assetsDir, 0);
    }

    /**
     * Selects the animation set {@code assets/<assetsDir>/<flashName>/}, whose frames were drawn
     * for a screen of {@code designDpi}. Stops what is playing.
     */
    public void reload(String flashName, String assetsDir, int designDpi) {
        stopPlaying();
        parser = new FlashDataParser(getContext(), flashName, assetsDir, designDpi);
    }

    /**
     * Plays the animation {@code animName} of the loaded set.
     *
     * @param loopTimes how many times to run it; 0 or less repeats until stopped
     */
    public void play(String animName, int loopTimes) {
        stopPlaying();
        this.animName = animName;
        this.loopTimes = loopTimes;
        loopsPlayed = 0;
        frameIndex = 0;
        frames = parser == null ? new ArrayList<String>() : parser.listFrames(animName);
        playing = true;
        // Posted, so a callback set right after play() still gets START.
        post(nextFrame);
    }

    public void setEventCallback(FlashDataParser.IFlashViewEventCallback callback) {
        this.callback = callback;
    }

    private void showNextFrame() {
        if (!playing) {
            return;
        }
        if (frames.isEmpty()) {
            finish();
            return;
        }
        if (frameIndex >= frames.size()) {
            // One loop has run; its last frame has been up for one frame time.
            loopsPlayed++;
            frameIndex = 0;
            if (loopTimes > 0 && loopsPlayed >= loopTimes) {
                finish();
                return;
            }
        }
        setFrame(parser.decodeFrame(frames.get(frameIndex)));
        if (loopsPlayed == 0 && frameIndex == 0) {
            sendEvent(FlashDataParser.FlashViewEvent.START);
        }
        frameIndex++;
        postDelayed(nextFrame, FRAME_MILLIS);
    }

    private void finish() {
        stopPlaying();
        sendEvent(FlashDataParser.FlashViewEvent.STOP);
    }

    /** Stops without any event and clears the frame. */
    private void stopPlaying() {
        playing = false;
        removeCallbacks(nextFrame);
        setFrame(null);
    }

    private void setFrame(Bitmap bitmap) {
        frame = bitmap;
        invalidate();
    }

    private void sendEvent(FlashDataParser.FlashViewEvent event) {
        if (callback != null) {
            callback.onEvent(event, new FlashDataParser.FlashViewEventData(animName));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame == null || parser == null) {
            return;
        }
        float scale = parser.getScale();
        float w = frame.getWidth() * scale;
        float h = frame.getHeight() * scale;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        dst.set(left, top, left + w, top + h);
        canvas.drawBitmap(frame, null, dst, bitmapPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlaying();
        super.onDetachedFromWindow();
    }
}
