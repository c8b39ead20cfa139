package com.dradera.zhoujianlong.widget.flashView;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the frame images of a gift animation from the assets. Layout of the assets:
 * {@code <assetsDir>/<flashName>/<animName>/} holds one image (png/jpg/webp) per frame, played
 * in the order of the number in the file name (e.g. {@code 1.png, 2.png ... 10.png}).
 * The images are drawn for a screen of {@code designDpi}, and scaled to this screen's density.
 */
public class FlashDataParser {

    private static final String TAG = "FlashDataParser";
    private static final Pattern NUMBER = Pattern.compile("(\\d+)");

    /** What a {@link FlashView} reports while playing. */
    public enum FlashViewEvent {
        /** The first frame is on screen. */
        START,
        /** The animation has ended (all loops played, or it has no frames). */
        STOP
    }

    /** Details sent with an event. */
    public static class FlashViewEventData {
        /** The animation the event is about. */
        public String animName;

        FlashViewEventData(String animName) {
            this.animName = animName;
        }
    }

    public interface IFlashViewEventCallback {
        void onEvent(FlashViewEvent e, FlashViewEventData d);
    }

    private final AssetManager assets;
    private final String flashDir;
    private final int designDpi;
    private final int screenDpi;

    /**
     * @param designDpi density the frames were drawn for; 0 or less draws them 1:1
     */
    public FlashDataParser(Context context, String flashName, String assetsDir, int designDpi) {
        this.assets = context.getAssets();
        this.flashDir = assetsDir + "/" + flashName;
        this.screenDpi = context.getResources().getDisplayMetrics().densityDpi;
        this.designDpi = designDpi > 0 ? designDpi : screenDpi;
    }

    /** Scale from the design density to this screen. */
    public float getScale() {
        return (float) screenDpi / designDpi;
    }

    /**
     * Asset paths of the frames of {@code animName}, in play order; empty when there are none.
     */
    public List<String> listFrames(String animName) {
        String dir = flashDir + "/" + animName;
        String[] names;
        try {
            names = assets.list(dir);
        } catch (IOException e) {
            names = null;
        }
        List<String> frames = new ArrayList<>();
        if (names == null || names.length == 0) {
            Log.w(TAG, "no frames in assets/" + dir);
            return frames;
        }
        List<String> images = new ArrayList<>();
        for (String name : names) {
            String lower = name.toLowerCase();
            if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".webp")) {
                images.add(name);
            }
        }
        Collections.sort(images, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                long na = frameNumber(a);
                long nb = frameNumber(b);
                if (na != nb) {
                    return na < nb ? -1 : 1;
                }
                return a.compareTo(b);
            }
        });
        for (String name : images) {
            frames.add(dir + "/" + name);
        }
        return frames;
    }

    /** The last number in a file name, or -1 without one. */
    private static long frameNumber(String name) {
        Matcher m = NUMBER.matcher(name);
        long number = -1;
        while (m.find()) {
            String digits = m.group(1);
            number = digits.length() > 18 ? Long.MAX_VALUE : Long.parseLong(digits);
        }
        return number;
    }

    /** Decodes one frame; null when it can't be read. */
    public Bitmap decodeFrame(String path) {
        InputStream in = null;
        try {
            in = assets.open(path);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.w(TAG, "can't read assets/" + path, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
