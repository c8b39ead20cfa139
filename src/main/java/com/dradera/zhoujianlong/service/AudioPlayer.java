package com.dradera.zhoujianlong.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.dradera.zhoujianlong.bean.Music;
import com.dradera.zhoujianlong.service.xutilsdownload.DownloadService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's one player: a play list of chapters (Music) played one at a time through a
 * MediaPlayer. Screens may fill the list themselves (getMusicList().clear()/add()) and then start
 * a track with addAndPlay. next() and prev() wrap around the list; when a track ends by itself the
 * following one starts, and the player stops after the last one.
 * <p>
 * A chapter whose download has finished plays from its file. The track started last is kept in
 * SharedPreferences "musicData" under "musicBean" (read back by FloatWindowLoader).
 * <p>
 * Listeners are called on the main thread. Use it from the main thread.
 */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    private static final long TIME_UPDATE = 300L;

    private static final String SP_MUSIC = "musicData";
    private static final String KEY_MUSIC = "musicBean";

    private Context context;
    private MediaPlayer mediaPlayer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Music> musicList = new ArrayList<>();
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    /**
     * The track played last; it stays set when the list is cleared or refilled.
     */
    private Music playMusic;
    private int state = STATE_IDLE;

    public static AudioPlayer get() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static AudioPlayer instance = new AudioPlayer();
    }

    private AudioPlayer() {
    }

    /**
     * Called by PlayService. Without it the player still plays, but neither finds downloaded
     * files nor keeps the last track.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        createPlayer();
        mediaPlayer.setWakeMode(this.context, PowerManager.PARTIAL_WAKE_LOCK);
    }

    private void createPlayer() {
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (isPreparing()) {
                    startPlayer();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onTrackEnd();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                for (OnPlayerEventListener listener : listenersCopy()) {
                    listener.onBufferingUpdate(percent);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.w(TAG, "playback error " + what + "/" + extra);
                stopPlayer();
                return true;
            }
        });
    }

    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Plays music: the list item of the same chapter if there is one, otherwise music added at
     * the end of the list.
     */
    public void addAndPlay(Music music) {
        int position = indexOf(music);
        if (position < 0) {
            musicList.add(music);
            position = musicList.size() - 1;
        }
        play(position);
    }

    /**
     * Plays the list item at position; a position before the start gives the last item, one
     * past the end the first.
     */
    public void play(int position) {
        if (musicList.isEmpty()) {
            return;
        }
        if (position < 0) {
            position = musicList.size() - 1;
        } else if (position >= musicList.size()) {
            position = 0;
        }
        playMusic = musicList.get(position);
        saveLastMusic(playMusic);
        handler.removeCallbacks(publishRunnable);
        createPlayer();
        state = STATE_PREPARING;
        for (OnPlayerEventListener listener : listenersCopy()) {
            listener.onChange(playMusic);
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(sourceOf(playMusic));
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + playMusic.getAudioPath(), e);
            stopPlayer();
        }
    }

    public void playPause() {
        if (isPreparing()) {
            stopPlayer();
        } else if (isPlaying()) {
            pausePlayer();
        } else if (isPausing()) {
            startPlayer();
        } else if (playMusic != null) {
            addAndPlay(playMusic);
        } else {
            play(0);
        }
    }

    /**
     * Pauses a playing track; a track still being prepared is dropped instead.
     */
    public void pausePlayer() {
        if (isPreparing()) {
            stopPlayer();
            return;
        }
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSE;
        handler.removeCallbacks(publishRunnable);
        for (OnPlayerEventListener listener : listenersCopy()) {
            listener.onPlayerPause();
        }
    }

    public void next() {
        play(indexOf(playMusic) + 1);
    }

    public void prev() {
        int position = indexOf(playMusic);
        play(position < 0 ? musicList.size() - 1 : position - 1);
    }

    /**
     * Moves to msec (ms) in a playing or paused track.
     */
    public void seekTo(int msec) {
        if (isPlaying() || isPausing()) {
            mediaPlayer.seekTo(msec);
            for (OnPlayerEventListener listener : listenersCopy()) {
                listener.onPublish(msec);
            }
        }
    }

    /**
     * Position in the current track in ms, 0 when nothing is playing or paused.
     */
    public long getAudioPosition() {
        if (isPlaying() || isPausing()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public Music getPlayMusic() {
        return playMusic;
    }

    /**
     * The play list itself (not a copy).
     */
    public List<Music> getMusicList() {
        return musicList;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    private void startPlayer() {
        if (!isPreparing() && !isPausing()) {
            return;
        }
        mediaPlayer.start();
        state = STATE_PLAYING;
        handler.post(publishRunnable);
        for (OnPlayerEventListener listener : listenersCopy()) {
            listener.onPlayerStart();
        }
    }

    private void stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        state = STATE_IDLE;
        handler.removeCallbacks(publishRunnable);
        for (OnPlayerEventListener listener : listenersCopy()) {
            listener.onPlayerPause();
        }
    }

    /**
     * A track played to its end: the next list item follows, after the last one the player stops.
     */
    private void onTrackEnd() {
        int position = indexOf(playMusic);
        if (position >= 0 && position < musicList.size() - 1) {
            play(position + 1);
        } else {
            stopPlayer();
        }
    }

    /**
     * Position of music in the list: the same object, or an item of the same chapter (album,
     * chapter id and audio address); -1 if none.
     */
    private int indexOf(Music music) {
        if (music == null) {
            return -1;
        }
        for (int i = 0; i < musicList.size(); i++) {
            if (musicList.get(i) == music) {
                return i;
            }
        }
        for (int i = 0; i < musicList.size(); i++) {
            Music item = musicList.get(i);
            if (item != null && sameLong(item.getAlbumId(), music.getAlbumId())
                    && item.getChapterId() == music.getChapterId()
                    && TextUtils.equals(item.getAudioPath(), music.getAudioPath())) {
                return i;
            }
        }
        return -1;
    }

    private static boolean sameLong(Long a, Long b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The downloaded file of the chapter if its download has finished, else its own address.
     */
    private String sourceOf(Music music) {
        if (context != null && music.getAlbumId() != null) {
            String path = DownloadService.getDownloadManager(context)
                    .getDownloadedPath(music.getAlbumId(), music.getChapterId());
            if (path != null) {
                return path;
            }
        }
        return music.getAudioPath();
    }

    /**
     * Stores music as Base64 of its Java serialization, the form SPUtils.getBeanFromSp reads.
     */
    private void saveLastMusic(Music music) {
        if (context == null) {
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            try {
                out.writeObject(music);
            } finally {
                out.close();
            }
            context.getSharedPreferences(SP_MUSIC, Context.MODE_PRIVATE).edit()
                    .putString(KEY_MUSIC, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT))
                    .apply();
        } catch (IOException e) {
            Log.w(TAG, "cannot keep the last track", e);
        }
    }

    private List<OnPlayerEventListener> listenersCopy() {
        return new ArrayList<>(listeners);
    }

    private final Runnable publishRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                int position = mediaPlayer.getCurrentPosition();
                for (OnPlayerEventListener listener : listenersCopy()) {
                    listener.onPublish(position);
                }
                handler.postDelayed(this, TIME_UPDATE);
            }
        }
    };
}
