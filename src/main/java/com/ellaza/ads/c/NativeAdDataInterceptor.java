/*
 * Wraps a NativeADData and forwards each overridden call to it unchanged, apart from the view and
 * media binding calls. Both bindView overloads and both bindMediaView overloads first hand the
 * caller's listener to an abstract hook. Whatever the hook returns is what the wrapped object
 * receives, so a subclass can replace or wrap the listener, or observe the root view or media view
 * before binding.
 */
package com.ellaza.ads.c;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ellaza.ads.c.media.MediaADView;
import com.ellaza.ads.c.media.NativeADMediaListener;
import com.ellaza.ads.v.processor.common.AbstractNativeADData;

import java.util.List;

public abstract class NativeAdDataInterceptor extends AbstractNativeADData {

    /**
     * The wrapped ad. Every forwarded call, including release and isRecycled, acts on this
     * instance, so the wrapper holds no ad state of its own.
     */
    private NativeADData nativeAdData;

    /**
     * A null argument is not checked here. It would fail on the first forwarded call.
     */
    public NativeAdDataInterceptor(NativeADData nativeAdData) {
        this.nativeAdData = nativeAdData;
    }

    @Override
    public <T> T getTag() {
        return nativeAdData.getTag();
    }

    @Override
    public void attach(Activity activity) {
        nativeAdData.attach(activity);
    }

    @Override
    public void resume() {
        nativeAdData.resume();
    }

    @Override
    public boolean isAppAd() {
        return nativeAdData.isAppAd();
    }

    @Override
    public View bindView(View root, ViewGroup.LayoutParams containerParams, FrameLayout.LayoutParams layoutChildContainerParams, List<View> clickViews, NativeADListener nadListener) {
        // The hook's return value replaces the caller's listener. Returning the same object keeps
        // the original behaviour, while returning null would pass null to the wrapped bindView.
        nadListener = onHandleBindViewBefore(root, nadListener, nativeAdData);
        return nativeAdData.bindView(root, containerParams, layoutChildContainerParams, clickViews, nadListener);
    }

    @Override
    public View bindView(View root, ViewGroup.LayoutParams containerParams, FrameLayout.LayoutParams layoutChildContainerParams, List<View> clickViews, View maskView, NativeADListener nadListener) {
        nadListener = onHandleBindViewBefore(root, nadListener, nativeAdData);
        return nativeAdData.bindView(root, containerParams, layoutChildContainerParams, clickViews, maskView, nadListener);
    }

    @Override
    public String getTitle() {
        return nativeAdData.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeAdData.getDesc();
    }

    @Override
    public List<String> getImageList() {
        return nativeAdData.getImageList();
    }

    @Override
    public String getImageUrl() {
        return nativeAdData.getImageUrl();
    }

    @Override
    public String getIconUrl() {
        return nativeAdData.getIconUrl();
    }

    @Override
    public boolean isVideoAd() {
        return nativeAdData.isVideoAd();
    }

    @Override
    public void startVideo() {
        nativeAdData.startVideo();
    }

    @Override
    public void pauseVideo() {
        nativeAdData.pauseVideo();
    }

    @Override
    public void resumeVideo() {
        nativeAdData.resumeVideo();
    }

    @Override
    public void stopVideo() {
        nativeAdData.stopVideo();
    }

    @Override
    public void setVideoMute(boolean mute) {
        nativeAdData.setVideoMute(mute);
    }

    @Override
    public void onVideoAdExposured(View exposuredView) {
        nativeAdData.onVideoAdExposured(exposuredView);
    }

    @Override
    public boolean isVideoAdExposured() {
        return nativeAdData.isVideoAdExposured();
    }

    @Override
    public boolean isBindedMediaView() {
        return nativeAdData.isBindedMediaView();
    }

    @Override
    public void bindMediaView(MediaADView mediaADView, VideoConfig videoConfig, NativeADMediaListener nativeADMediaListener) {
        // As with bindView, the listener passed on is the hook's result. The VideoConfig is
        // forwarded untouched.
        nativeADMediaListener = onHandleBindMediaViewBefore(mediaADView, nativeADMediaListener, nativeAdData);
        nativeAdData.bindMediaView(mediaADView, videoConfig, nativeADMediaListener);
    }

    @Override
    public void bindMediaView(MediaADView mediaADView, NativeADMediaListener nativeADMediaListener) {
        nativeADMediaListener = onHandleBindMediaViewBefore(mediaADView, nativeADMediaListener, nativeAdData);
        nativeAdData.bindMediaView(mediaADView, nativeADMediaListener);
    }

    @Override
    public int getVideoCurrentPosition() {
        return nativeAdData.getVideoCurrentPosition();
    }

    @Override
    public int getVideoDuration() {
        return nativeAdData.getVideoDuration();
    }

    @Override
    public boolean release() {
        return nativeAdData.release();
    }

    @Override
    public boolean isRecycled() {
        return nativeAdData.isRecycled();
    }

    /**
     * Called once per bindMediaView call, before the wrapped ad binds the media view. It receives
     * the wrapped ad so that subclasses need not keep their own reference.
     */
    protected abstract NativeADMediaListener onHandleBindMediaViewBefore(MediaADView mediaADView, NativeADMediaListener listener, NativeADData nativeADData);

    /**
     * Called once per bindView call, before the wrapped ad binds the root. It receives the same
     * root the wrapped ad will get.
     */
    protected abstract NativeADListener onHandleBindViewBefore(View root, NativeADListener listener, NativeADData nativeADData);
}
