/*
 * Full-screen video page that reads the video address, title and cover image from its launching
 * intent. It feeds them into a native-type player whose controller shows the title and a cover
 * loaded through Glide. The screen is kept on while the page is shown. The shared player manager
 * releases the player whenever the activity stops.
 */
package com.dradera.zhoujianlong.activity;

import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.dradera.zhoujianlong.R;
import com.dradera.zhoujianlong.utils.FloatWindowLoader;
import com.dradera.zhoujianlong.utils.GlideRequestOptions;

public class PlayVideoActivity extends BaseActivity {
    NiceVideoPlayer videoPlayer;
    private String videoUrl = "https://media.w3.org/2010/05/sintel/trailer.mp4";
    private String liveTitle = "";
    private String livePic = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video_layout;
    }

    @Override
    protected void initView() {
        // Setting FLAG_FULLSCREEN as both the value and the mask turns on only that flag and
        // leaves the other window flags untouched.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,      // 设置全屏
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {
        // The field defaults are overwritten here by the intent extras, so the caller decides
        // which video, title and cover the page shows.
        videoUrl = getIntent().getStringExtra("videoUrl");
        liveTitle = getIntent().getStringExtra("liveTitle");
        livePic = getIntent().getStringExtra("livePic");
        setVideoData();
    }

    @Override
    protected void updateView() {
        FloatWindowLoader.cancelXToast();
    }

    private void setVideoData() {
        // The player type is set before setUp, so the address is handed to a player already
        // configured for the native type.
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        videoPlayer.setUp(videoUrl, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(activity);
        controller.setTitle(liveTitle);
        controller.setFullScreen(false);
        // The cover is loaded into the controller's own image view before the controller is
        // attached to the player on the next step.
        Glide.with(activity).load(livePic).apply(GlideRequestOptions.getInstance().normalRequestOption()).into(controller.imageView());
        videoPlayer.setController(controller);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 退出app时也要释放资源
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

}
