/*
 * Glide bitmap transformation that redraws an image with rounded corners, chosen per corner by a
 * bitmask, plus an optional border stroke. transform fills a same-size bitmap through a shader of
 * the source, clipped to the round-rect path built by drawRoundRect. describe, equals, hashCode
 * and the disk cache key identify the transformation to Glide's caches.
 */
package com.gartero.chat.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import java.nio.ByteBuffer
import java.security.MessageDigest
import com.bumptech.glide.util.Util
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/**
 * 基于glide的切圆角(可切单个角,切4个角)
 */
class RoundedTransformation(
    radius: Int,/**圆角大小 */
    borderWidth: Float,/**边界宽度 */
    private val mBorderColor: Int,/**边界颜色 */
    private val mCornerPos: Int = 15,/** 切角位掩码:8 左上角,4 右上角,2 右下角,1 左下角,15 所有角 */
) : com.bumptech.glide.load.resource.bitmap.BitmapTransformation() {
    /**
     * Radius and border width are given in dp and converted with the system display density.
     */
    private val mRadius: Float = radius * Resources.getSystem().displayMetrics.density //dp->px
    private val mBorderWidth: Float = borderWidth * Resources.getSystem().displayMetrics.density //dp->px
    private val mBorderPaint: Paint

    init {
        mBorderPaint = Paint()
        mBorderPaint.isDither = true
        mBorderPaint.isAntiAlias = true
        mBorderPaint.color = mBorderColor
        mBorderPaint.style = Paint.Style.STROKE
        mBorderPaint.strokeWidth = mBorderWidth
    }

    /**
     * 画圆角矩形
     * @param width 图宽
     * @param height 图高
     */
    fun drawRoundRect(canvas: Canvas, paint: Paint, width: Float, height: Float, borderPaint: Paint) {
        // The stroke is centred on the path, so the rectangle is inset by half the border width to
        // keep the whole stroke inside the bitmap.
        val halfBorderWidth = mBorderWidth / 2.0f
        //绘制路径
        val path = Path()

        //按位决定每个角是否切圆角
        var corners = mCornerPos
        val radii = FloatArray(8)
        // Reads the mask from its lowest bit upward into radii slots 3 to 0, which addRoundRect
        // orders as top-left, top-right, bottom-right, bottom-left. Example: mask 12 (binary 1100)
        // leaves bottom-left and bottom-right square and rounds top-right and top-left.
        for (i in 3 downTo 0) {
            radii[i * 2] = if ((corners and 0x1) > 0) mRadius else 0f
            radii[i * 2 + 1] = if ((corners and 0x1) > 0) mRadius else 0f
            corners = corners shr 1
        }

        RectF(
            halfBorderWidth,
            halfBorderWidth,
            (width - halfBorderWidth),
            (height - halfBorderWidth)
        ).let {
            path.addRoundRect(it, radii, Path.Direction.CW)
            canvas.drawPath(path, paint)
            // A zero border width skips the second pass, leaving only the filled image.
            if (borderPaint.strokeWidth > 0f) canvas.drawPath(path, borderPaint)
        }


    }


    /**
     * Hashes the description, which already holds radius, border and mask, plus the radius bytes.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((describe()).toByteArray(Key.CHARSET))
        messageDigest.update(
            ByteBuffer.allocate(4).putFloat(mRadius).array()
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedTransformation && mRadius == other.mRadius &&
                mBorderWidth == other.mBorderWidth && mBorderColor == other.mBorderColor &&
                mCornerPos == other.mCornerPos

    }

    override fun hashCode(): Int {
        return Util.hashCode(describe().hashCode(), Util.hashCode(mRadius))

    }

    fun describe(): String {
        return "RoundedTransformation(radius=$mRadius mBorderWidth$mBorderWidth, mBorderColor$mBorderColor" +
                "mCornerPos$mCornerPos)"
    }


    /**
     * outWidth and outHeight are not used; the result always has the source's dimensions.
     */
    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = source.width
        val height = source.height

        // Reuses a pooled ARGB_8888 bitmap of that size when one is returned, otherwise allocates
        // a new one.
        val bmpFromPool = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val result = bmpFromPool ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)

        val paint = Paint()
        paint.isAntiAlias = true
        // The CLAMP shader maps source pixels one to one, so the path fill paints the image only
        // inside the rounded shape.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        drawRoundRect(canvas, paint, width.toFloat(), height.toFloat(), mBorderPaint)
        return result
    }


}
