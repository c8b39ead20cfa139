/*
 * A Glide bitmap transformation that draws the source image inside a rounded rectangle whose
 * radius is fixed in pixels at construction. equals, hashCode and updateDiskCacheKey all depend on
 * that pixel radius, so Glide's memory and disk caches keep results of different radii apart.
 */
package com.dradera.zhoujianlong.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    private int radius;
    private static final String ID = "com.xiaohe.www.lib.tools.glide.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * 构造函数
     *
     * @param radiusDp 单位dp
     */
    public GlideRoundTransform(int radiusDp) {
        //把dp的值转像素
        radius = ScreenUtils.dp2px(radiusDp);
    }

    /**
     * The result keeps the source size; outWidth and outHeight are not used.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        //获取宽高
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        //从BitmapPool里拿出中间媒介，这样不用每次都创建一个新的
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        //设置透明度
        result.setHasAlpha(true);
        //准备媒介画笔
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //渲染器 参数1，原图
        BitmapShader shader = new BitmapShader(
                toTransform
                , Shader.TileMode.CLAMP
                , Shader.TileMode.CLAMP);
        paint.setShader(shader);
        //画个圆角矩形
        RectF rectF = new RectF(0f, 0f, width, height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            GlideRoundTransform other = (GlideRoundTransform) o;
            return this.radius == other.radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The radius hash is combined with a fixed constant, so equal radii give equal hashes,
        // matching equals.
        int result = Util.hashCode(radius);
        result = Util.hashCode(-117402046, result);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as four big-endian bytes after the ID, so a radius of 24 px adds
        // 00 00 00 18.
        byte[] radiusData = ByteBuffer.allocate(4).putInt(radius).array();
        messageDigest.update(radiusData);
    }
}
