/*
 * Glide bitmap transformation that crops the input to a centred square, paints it as an
 * anti-aliased circle, and can overlay a stroked ring in a fixed colour. transform ignores
 * outWidth and outHeight and hands off to cropCircleWithBorder. The constructor converts the
 * border width from dp to pixels once and prepares the stroke paint. updateDiskCacheKey, equals
 * and hashCode all read the same pixel width and paint colour, so two instances with equal
 * settings share cached results.
 */
package com.gartero.chat.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class BorderCircleTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    public static final String ID = "com.my.glide.BorderCircleTransformation";

    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public float borderWidth;

    public Paint borderPaint;

    public BorderCircleTransformation(float borderWidth, int borderColor) {

        // System display density converts dp to pixels, so a width of 2 at density 3 is stored as
        // 6 px; every later use, including the cache key, sees the pixel value.
        this.borderWidth = borderWidth * Resources.getSystem().getDisplayMetrics().density;

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on its path, so half of it falls outside the circle drawn; the
        // radius adjustment in cropCircleWithBorder depends on this.
        borderPaint.setStrokeWidth(this.borderWidth);

    }


    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {

        return cropCircleWithBorder(pool,toTransform);

    }

    public final Bitmap cropCircleWithBorder(BitmapPool mBitmapPool, Bitmap bitmap) {

        if (bitmap == null) {
            return null;
        }

        // Shorter side minus half the border, truncated: a 200x300 bitmap with a 6 px border gives
        // 197, then x = (200-197)/2 = 1 and y = (300-197)/2 = 51.
        int minSize = (int) (Math.min(bitmap.getWidth(), bitmap.getHeight()) - (borderWidth / 2));
        int x = (bitmap.getWidth() - minSize) / 2;
        int y = (bitmap.getHeight() - minSize) / 2;
        Bitmap squared = Bitmap.createBitmap(bitmap, x, y, minSize, minSize);

        // A pool bitmap of the exact square size is reused when one is offered; a null from the
        // pool falls back to a fresh ARGB_8888 allocation below.
        Bitmap result = mBitmapPool.get(minSize,minSize,Bitmap.Config.ARGB_8888);

        if (result == null) {

            result = Bitmap.createBitmap(minSize, minSize, Bitmap.Config.ARGB_8888);

        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        // squared and result are the same size, so the shader samples the crop one-to-one from the
        // canvas origin; CLAMP only matters at the edges.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = minSize / 2f;
        canvas.drawCircle(r, r, r, paint);

        if(borderPaint != null && borderWidth > 0){
            // For r = 98.5 and a 6 px stroke the ring is drawn at radius 95.5, so its outer edge
            // lands on 98.5 and stays inside the bitmap.
            float borderRadius = r - borderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }

        return result;
    }

    /**
     * ID, borderWidth and the border color feed the cache key, equals and hashCode.
     * Keep all three in step.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        messageDigest.update(ID_BYTES);

        // Eight bytes hold exactly the 4-byte float width followed by the 4-byte int colour.
        byte[] radiusData = ByteBuffer.allocate(8).putFloat(borderWidth).putInt(borderColor()).array();
        messageDigest.update(radiusData);

    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BorderCircleTransformation && borderWidth == ((BorderCircleTransformation) o).borderWidth
                && borderColor() == ((BorderCircleTransformation) o).borderColor();
    }

    private int borderColor() {
        return borderPaint != null ? borderPaint.getColor() : 0;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(844627043, Util.hashCode(borderWidth, Util.hashCode(borderColor())));
    }
}
