package com.dradera.zhoujianlong.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.bean.Music;
import com.dradera.zhoujianlong.event.PlayerEvent;
import com.dradera.zhoujianlong.constant.Actions;

import org.greenrobot.eventbus.EventBus;

/**
 * Foreground service started at app start (SXJLApplication) that keeps the process, and so
 * AudioPlayer, alive while audio plays in the background. Its notification shows the current
 * track and offers a close button (Actions.ACTION_STOP: pause, cancel the sleep timer, stop the
 * service). Start and pause go out as PlayerEvent for the home screen's mini player.
 */
public class PlayService extends Service implements OnPlayerEventListener {

    private static final String CHANNEL_ID = "play";
    private static final int NOTIFICATION_ID = 0x111;

    @Override
    public void onCreate() {
        super.onCreate();
        AudioPlayer.get().init(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.play_notification_channel), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        startForeground(NOTIFICATION_ID, buildNotification(AudioPlayer.get().getPlayMusic()));
        AudioPlayer.get().addOnPlayEventListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && Actions.ACTION_STOP.equals(intent.getAction())) {
            AudioPlayer.get().pausePlayer();
            QuitTimer.get().stop();
            QuitTimer.get().isTimerStart = false;
            stopForeground(true);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        AudioPlayer.get().removeOnPlayEventListener(this);
        super.onDestroy();
    }

    private Notification buildNotification(Music music) {
        int immutable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        Intent stopIntent = new Intent(this, PlayService.class).setAction(Actions.ACTION_STOP);
        PendingIntent stop = PendingIntent.getService(this, 0, stopIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | immutable);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .addAction(0, getString(R.string.play_notification_stop), stop);
        if (music != null) {
            builder.setContentTitle(music.getChapterName()).setContentText(music.getAlbumName());
        } else {
            builder.setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.play_notification_idle));
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | immutable));
        }
        return builder.build();
    }

    @Override
    public void onChange(Music music) {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(NOTIFICATION_ID, buildNotification(music));
    }

    @Override
    public void onPlayerStart() {
        EventBus.getDefault().post(new PlayerEvent(AudioPlayer.get().getPlayMusic(), true));
    }

    @Override
    public void onPlayerPause() {
        EventBus.getDefault().post(new PlayerEvent(AudioPlayer.get().getPlayMusic(), false));
    }

    @Override
    public void onPublish(int progress) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }
}
