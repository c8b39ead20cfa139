package com.dradera.zhoujianlong.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.dradera.zhoujianlong.bean.Music;

/**
 * Makes the player's cover bitmaps from the album cover file of a Music (albumCover holds a local
 * path): a round one for the disc and the floating window, and a blurred one for the page
 * background. Results are cached by path. A missing or unreadable file gives a plain grey cover.
 */
public class CoverLoader {
    private static final String KEY_DEFAULT = "default";
    /**
     * The round cover is decoded at about this size (px) on its shorter side.
     */
    private static final int ROUND_SIZE = 500;
    /**
     * The blurred cover is worked on at this small size; it is stretched over the page anyway.
     */
    private static final int BLUR_SIZE = 80;
    private static final int BLUR_RADIUS = 6;
    private static final int DEFAULT_COLOR = Color.parseColor("#CCCCCC");
    private static final int DEFAULT_BLUR_COLOR = Color.parseColor("#555555");

    private final LruCache<String, Bitmap> roundCache = new LruCache<>(10);
    private final LruCache<String, Bitmap> blurCache = new LruCache<>(10);

    private static class SingletonHolder {
        private static final CoverLoader instance = new CoverLoader();
    }

    public static CoverLoader get() {
        return SingletonHolder.instance;
    }

    private CoverLoader() {
    }

    /**
     * 圆形封面
     */
    public Bitmap loadRound(Music music) {
        String path = coverPath(music);
        String key = path == null ? KEY_DEFAULT : path;
        Bitmap bitmap = roundCache.get(key);
        if (bitmap == null) {
            Bitmap source = path == null ? null : decode(path, ROUND_SIZE);
            if (source == null) {
                bitmap = circle(solid(ROUND_SIZE, DEFAULT_COLOR));
            } else {
                bitmap = circle(source);
            }
            roundCache.put(key, bitmap);
        }
        return bitmap;
    }

    /**
     * 模糊背景
     */
    public Bitmap loadBlur(Music music) {
        String path = coverPath(music);
        String key = path == null ? KEY_DEFAULT : path;
        Bitmap bitmap = blurCache.get(key);
        if (bitmap == null) {
            Bitmap source = path == null ? null : decode(path, BLUR_SIZE);
            if (source == null) {
                bitmap = solid(BLUR_SIZE, DEFAULT_BLUR_COLOR);
            } else {
                bitmap = blur(source);
            }
            blurCache.put(key, bitmap);
        }
        return bitmap;
    }

    private static String coverPath(Music music) {
        if (music == null || TextUtils.isEmpty(music.getAlbumCover())) {
            return null;
        }
        return music.getAlbumCover();
    }

    /**
     * Decodes the file, halving the size while the shorter side stays at least minSize.
     */
    private static Bitmap decode(String path, int minSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int shorter = Math.min(options.outWidth, options.outHeight);
        int sample = 1;
        while (shorter / (sample * 2) >= minSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static Bitmap solid(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * The centre square of the source drawn as a circle.
     */
    private static Bitmap circle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        return result;
    }

    /**
     * Scales the source down to BLUR_SIZE on its shorter side, then runs a box blur three times
     * over rows and columns, which comes close to a gaussian blur.
     */
    private static Bitmap blur(Bitmap source) {
        float scale = (float) BLUR_SIZE / Math.min(source.getWidth(), source.getHeight());
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, BLUR_RADIUS, true);
            boxBlur(buffer, pixels, w, h, BLUR_RADIUS, false);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, from src into dst. Pixels past the
     * edge repeat the edge pixel.
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = src[index(line, clamp(i, length), w, horizontal)];
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, w, horizontal)] = ((a / window) << 24) | ((r / window) << 16)
                        | ((g / window) << 8) | (b / window);
                int out = src[index(line, clamp(i - radius, length), w, horizontal)];
                int in = src[index(line, clamp(i + radius + 1, length), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
