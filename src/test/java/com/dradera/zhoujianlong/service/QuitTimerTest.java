/*
 * Tests the QuitTimer singleton against a playing AudioPlayer, and resets both singletons around
 * each test. setUp gives every track a 600000 ms duration so the track cannot end during a test,
 * starts chapter 1 and records each remaining-time value the timer reports. The tests compare that
 * ordered list to show which ticks arrived and whether playback was paused.
 */
package com.dradera.zhoujianlong.service;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sleep timer counts down once a second and pauses playback when it runs out; stop() cancels
 * it and playback goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuitTimerTest {

    private final List<Long> ticks = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        AudioPlayer.get().getMusicList().clear();
        AudioPlayer.get().addAndPlay(AudioPlayerTest.music(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioPlayer.get().isPlaying());

        QuitTimer.get().init(RuntimeEnvironment.getApplication());
        QuitTimer.get().setOnTimerListener(remain -> ticks.add(remain));
    }

    @After
    public void tearDown() {
        // stop plus a null listener keep this timer from adding to the next test's list.
        QuitTimer.get().stop();
        QuitTimer.get().setOnTimerListener(null);
        AudioPlayer.get().pausePlayer();
        AudioPlayer.get().getMusicList().clear();
    }

    @Test
    public void runningOutPausesPlayback() {
        QuitTimer.get().isFixedTime = true;
        QuitTimer.get().start(3000);
        assertTrue(QuitTimer.get().isTimerStart);

        // At 2500 ms the timer has not run out, so playback goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(AudioPlayer.get().isPlaying());

        // By 3100 ms the ticks are 3000 at the start and then 2000, 1000 and 0 a second apart; the
        // 0 tick pauses playback and clears isTimerStart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Arrays.asList(3000L, 2000L, 1000L, 0L), ticks);
        assertTrue(AudioPlayer.get().isPausing());
        assertFalse(QuitTimer.get().isTimerStart);
    }

    @Test
    public void stopCancelsAndPlaybackGoesOn() {
        QuitTimer.get().start(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Stopped at 1500 ms, after the ticks at 0 and 1000 ms.
        QuitTimer.get().stop();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The 5 s after stop add no tick, and playback is never paused.
        assertEquals(Arrays.asList(3000L, 2000L), ticks);
        assertTrue(AudioPlayer.get().isPlaying());
    }

    @Test
    public void startZeroOnlyCancels() {
        QuitTimer.get().start(3000);
        // start(0) cancels the 3000 ms timer at once; even its first tick never arrives, so that
        // tick is posted rather than sent from start.
        QuitTimer.get().start(0);
        assertFalse(QuitTimer.get().isTimerStart);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(ticks.isEmpty());
        assertTrue(AudioPlayer.get().isPlaying());
    }
}
