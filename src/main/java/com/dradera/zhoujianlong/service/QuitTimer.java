package com.dradera.zhoujianlong.service;

import android.content.Context;
import android.os.Handler;

/**
 * Sleep timer: start(ms) counts down, telling the listener the time left once a second; when it
 * runs out, playback is paused, isTimerStart is cleared and the listener gets onTimer(0).
 * <p>
 * isFixedTime and isTimerStart are also set by the player screen. isFixedTime is true for a
 * timer of some minutes and false for one that ends with the current track (see
 * PlayerDetailActivity.startTimer). stop() only cancels the countdown and leaves both flags as
 * they are, so the screen can stop an end-of-track timer on pause and start it again on resume.
 */
public class QuitTimer {

    private static final long TICK = 1000L;

    public boolean isFixedTime;
    public boolean isTimerStart;

    private Handler handler;
    private OnTimerListener listener;
    private long timerRemain;

    public interface OnTimerListener {
        /**
         * @param remain ms left; 0 when the timer has run out
         */
        void onTimer(long remain);
    }

    public static QuitTimer get() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QuitTimer instance = new QuitTimer();
    }

    private QuitTimer() {
    }

    public void init(Context context) {
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
        handler = new Handler(context.getMainLooper());
    }

    public void setOnTimerListener(OnTimerListener listener) {
        this.listener = listener;
    }

    /**
     * Counts down from milli ms, replacing a countdown already running; 0 or less only cancels.
     */
    public void start(long milli) {
        stop();
        if (milli <= 0) {
            isTimerStart = false;
            return;
        }
        timerRemain = milli;
        isTimerStart = true;
        handler.post(tickRunnable);
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
        timerRemain = 0;
    }

    private void quit() {
        isTimerStart = false;
        isFixedTime = false;
        timerRemain = 0;
        AudioPlayer.get().pausePlayer();
        if (listener != null) {
            listener.onTimer(0);
        }
    }

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (timerRemain <= 0) {
                quit();
                return;
            }
            if (listener != null) {
                listener.onTimer(timerRemain);
            }
            long step = Math.min(TICK, timerRemain);
            timerRemain -= step;
            handler.postDelayed(this, step);
        }
    };
}
