/*
 * Exercises the play list of the AudioPlayer singleton under Robolectric's MediaPlayer shadow.
 * Every test gets the same instance, so setUp clears its list and refills it with chapters 1 to 3,
 * and tearDown pauses the player and clears the list again. The music helper builds an album 42
 * track whose chapter id, index and name all follow its argument; QuitTimerTest reuses it.
 */
package com.dradera.zhoujianlong.service;

import android.app.Application;
import android.os.Looper;

import com.dradera.zhoujianlong.bean.Music;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The play list: next/prev wrap around, addAndPlay finds the same chapter, a track that ends
 * hands over to the next one and the player stops after the last. Every track lasts 1 s.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioPlayerTest {

    private final AudioPlayer player = AudioPlayer.get();

    @Before
    public void setUp() {
        // Every data source reports a 1000 ms duration and no preparation delay, so a track ends
        // after 1 s of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        player.getMusicList().clear();
        for (int i = 1; i <= 3; i++) {
            player.getMusicList().add(music(i));
        }
    }

    @After
    public void tearDown() {
        player.pausePlayer();
        player.getMusicList().clear();
    }

    @Test
    public void nextAndPrevWrapAroundTheList() {
        // From the last item (index 2), next wraps to 0, prev from 0 wraps back to 2, and prev
        // again gives 1.
        player.addAndPlay(player.getMusicList().get(2));
        player.next();
        assertSame(player.getMusicList().get(0), player.getPlayMusic());
        player.prev();
        assertSame(player.getMusicList().get(2), player.getPlayMusic());
        player.prev();
        assertSame(player.getMusicList().get(1), player.getPlayMusic());
    }

    @Test
    public void addAndPlayOfAChapterAlreadyListedPlaysThatItem() {
        // A new Music with chapter 2 matches the listed one by chapter, so the list stays at 3 and
        // the listed object is the one played.
        player.addAndPlay(music(2));
        assertEquals(3, player.getMusicList().size());
        assertSame(player.getMusicList().get(1), player.getPlayMusic());

        // Chapter 7 is not listed, so it is appended as the fourth item; next from the end of the
        // list wraps to chapter 1.
        player.addAndPlay(music(7));
        assertEquals(4, player.getMusicList().size());
        assertEquals(7, player.getPlayMusic().getChapterId());
        player.next();
        assertEquals(1, player.getPlayMusic().getChapterId());
    }

    @Test
    public void endedTrackGoesOnWithTheNextAndStopsAfterTheLast() {
        player.addAndPlay(player.getMusicList().get(1));
        // Runs the posted prepare so playback has begun.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());

        // 1100 ms passes the 1000 ms duration: chapter 2 ends and chapter 3 plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(3, player.getPlayMusic().getChapterId());
        assertTrue(player.isPlaying());

        // Chapter 3 is last, so it ends without wrapping and the player stops on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(player.isPlaying());
        assertFalse(player.isPreparing());
        assertEquals(3, player.getPlayMusic().getChapterId());
    }

    static Music music(int chapterId) {
        Music music = new Music();
        music.setAlbumId(42L);
        music.setChapterId(chapterId);
        music.setChapterIndex(chapterId);
        music.setChapterName("第" + chapterId + "章");
        music.setAudioPath("http://audio.example/42/" + chapterId + ".mp3");
        music.setDuration(1000);
        return music;
    }
}
