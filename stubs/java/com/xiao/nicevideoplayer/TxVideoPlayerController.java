/* Stand-in for NiceVideoPlayer's com.xiao.nicevideoplayer.TxVideoPlayerController (not served here): the layer
 * over the picture: a cover image, the title and a play sign, with a spinner while the video loads. A tap
 * starts the player, pauses it, or resumes it. setFullScreen(true) turns the screen to landscape while the
 * video plays. */
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout implements View.OnClickListener {

    private final ImageView cover;
    private final TextView title;
    private final ImageView playSign;
    private final ProgressBar loading;
    private NiceVideoPlayer player;
    private boolean fullScreen;
    private boolean turnedLandscape;

    public TxVideoPlayerController(Context context) {
        super(context);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        title.setPadding(pad, pad, pad, pad);
        title.setSingleLine(true);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        playSign = new ImageView(context);
        playSign.setImageResource(android.R.drawable.ic_media_play);
        addView(playSign, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setOnClickListener(this);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** true: the screen turns to landscape while the video plays, and back when the player is released. */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /** The cover image shown until the video plays. */
    public ImageView imageView() {
        return cover;
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    void onPlayStateChanged(int state) {
        boolean playing = state == NiceVideoPlayer.STATE_PLAYING;
        cover.setVisibility(state == NiceVideoPlayer.STATE_IDLE || state == NiceVideoPlayer.STATE_PREPARING
                || state == NiceVideoPlayer.STATE_ERROR ? VISIBLE : GONE);
        loading.setVisibility(state == NiceVideoPlayer.STATE_PREPARING ? VISIBLE : GONE);
        playSign.setVisibility(playing || state == NiceVideoPlayer.STATE_PREPARING ? GONE : VISIBLE);
        title.setVisibility(playing ? GONE : VISIBLE);
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (fullScreen && playing && !turnedLandscape) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                turnedLandscape = true;
            } else if (turnedLandscape && state == NiceVideoPlayer.STATE_IDLE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                turnedLandscape = false;
            }
        }
    }

    /**
     * A tap on this controller starts, pauses, resumes or retries playback directly; in
     * NiceVideoPlayer's own TxVideoPlayerController, a tap on the controller while playing or
     * paused only shows or hides its top and bottom bars, and that controller also has a seek bar,
     * position and duration text and a full-screen button, none of which this stub has.
     */
    @Override
    public void onClick(View v) {
        if (player == null) {
            return;
        }
        switch (player.getState()) {
            case NiceVideoPlayer.STATE_IDLE:
                player.start();
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                player.pause();
                break;
            case NiceVideoPlayer.STATE_PAUSED:
            case NiceVideoPlayer.STATE_COMPLETED:
                player.restart();
                break;
            case NiceVideoPlayer.STATE_ERROR:
                player.release();
                player.start();
                break;
            default:
                break;
        }
    }
}
