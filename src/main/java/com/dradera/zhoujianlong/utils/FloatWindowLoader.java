/*
 * Keeps a single draggable floating window that shows the current track's round cover and a
 * play-state animation, and updates it as an AudioPlayer listener. init must run first: it builds
 * the window, fills the static musicView and gifView fields that the playback callbacks and the
 * static show and cancel methods use, and registers the listener. Tapping the window opens
 * PlayerDetailActivity for the held track. showXToast and cancelXToast act only while isShowToast
 * is set.
 */
package com.dradera.zhoujianlong.utils;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.cunoraz.gifview.library.GifView;
import com.hjq.xtoast.OnEventListener;
import com.hjq.xtoast.XToast;
import com.hjq.xtoast.draggable.SpringDraggable;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.SXJLApplication;
import com.dradera.zhoujianlong.activity.PlayerDetailActivity;
import com.dradera.zhoujianlong.bean.Music;
import com.dradera.zhoujianlong.constant.Constants;
import com.dradera.zhoujianlong.service.AudioPlayer;
import com.dradera.zhoujianlong.service.OnPlayerEventListener;
import com.dradera.zhoujianlong.widget.MusicView;

public class FloatWindowLoader implements OnPlayerEventListener {
    public static XToast xToast;
    public static boolean isShowToast;
    public static MusicView musicView;
    public static GifView gifView;//播放状态指示
    private Music music;
    private SXJLApplication mContext;

    /**
     * Holder-class idiom: the instance is created on the first call to get(), and class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static FloatWindowLoader instance = new FloatWindowLoader();
    }

    public static FloatWindowLoader get() {
        return SingletonHolder.instance;
    }

    private FloatWindowLoader() {
    }

    public void init(SXJLApplication application) {
        mContext = application;
        xToast = new XToast<>(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_toast_float_window, null);
        xToast.setView(view);
        xToast.setGravity(Gravity.CENTER_VERTICAL | Gravity.END)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDraggable(new SpringDraggable(new OnEventListener() {
                    @Override
                    public void onEvent() {
                        // music stays null until onChangeImpl or the saved bean supplies a track,
                        // so a tap before that only shows a message.
                        if (music != null) {
                            Intent intent = new Intent(mContext, PlayerDetailActivity.class);
                            intent.putExtra("book_id", String.valueOf(music.getAlbumId()));
                            // The history chapter index is sent only when saved history exists and
                            // isToPlayerView is false.
                            if (Constants.isHavePlayHistory && !Constants.isToPlayerView) {
                                intent.putExtra("historyIndex", music.getChapterIndex());//传入历史播放的章节序号
                            }
                            // NEW_TASK is required because the activity is started from the
                            // application context, not from an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } else {
                            TXToastUtil.getInstatnce().showMessage("暂无播放内容");
                        }
                    }
                }));

        musicView = view.findViewById(R.id.musicView);
        gifView = view.findViewById(R.id.gifView);
        // The animation starts paused; onPlayerStart and onPlayerPause toggle it later.
        gifView.pause();
        onChangeImpl(AudioPlayer.get().getPlayMusic());
        AudioPlayer.get().addOnPlayEventListener(this);
        // The saved bean is read after the listener is registered and overrides any track set from
        // the player just above. It also marks that play history exists, and the cover animation
        // is switched off.
        Music savedMusic = (Music) SPUtils.getBeanFromSp(application, "musicData", "musicBean");
        if (savedMusic != null) {
            music = savedMusic;
            MyLogger.i("getBeanFromSp", "music--" + JSON.toJSONString(music));
            Constants.isHavePlayHistory = true;
            musicView.setImageBitmap(CoverLoader.get().loadRound(music));
            musicView.setPlayAnimatorStatus(false);
        }

    }

    /**
     * Throws a NullPointerException if init has not run, since xToast is null until then.
     */
    public static boolean isShow() {
        return xToast.isShow();
    }

    public static void showXToast() {
        if (isShowToast) {
            xToast.show();
        }
    }

    public static void cancelXToast() {
        if (isShowToast) {
            xToast.cancel();
        }
    }

    private void onChangeImpl(Music mMusic) {
        MyLogger.i("onChangeImpl", "music---" + JSON.toJSONString(mMusic));
        // A null track is ignored, so the previous cover and tap target stay in place.
        if (null == mMusic)
            return;
        this.music = mMusic;
        musicView.setImageBitmap(CoverLoader.get().loadRound(mMusic));
    }

    @Override
    public void onChange(Music music) {
        onChangeImpl(music);
    }

    @Override
    public void onPlayerStart() {
        musicView.setPlayAnimatorStatus(true);
        gifView.play();
    }

    @Override
    public void onPlayerPause() {
        musicView.setPlayAnimatorStatus(false);
        gifView.pause();
    }

    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onBufferingUpdate(int percent) {
    }
}
