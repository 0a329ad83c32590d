/*
 * An abstract ImageView that shows its drawable clipped to a mask shape supplied by subclasses
 * through getBitmap. onDraw renders the drawable into a content-sized bitmap, then draws the mask
 * over it with DST_IN, which keeps image pixels only where the mask is opaque. The result is
 * cached behind a weak reference and drawn into a saved layer. invalidate drops the cache and
 * recycles the mask, so both are rebuilt on the next draw. If no masked bitmap gets drawn, plain
 * ImageView drawing is used instead.
 */
package com.gartero.chat.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

@SuppressLint("AppCompatCustomView")
public abstract class BaseImageView extends ImageView {

    public static final String TAG =
            BaseImageView.class.getSimpleName();

    /**
     * DST_IN keeps the destination, which is the drawable, scaled by the alpha of the source,
     * which is the mask. Transparent mask pixels therefore erase the image.
     */
    public final static Xfermode maskXfermode =
            new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public Context context;
    public Bitmap maskBitmap;
    /**
     * The weak reference lets the garbage collector reclaim the composited bitmap. onDraw treats a
     * cleared reference the same as no cache and rebuilds it.
     */
    public WeakReference<Bitmap> cachedBitmapRef;
    public Paint paint;

    public final void initContext(Context context) {
        this.context = context;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void invalidate() {
        cachedBitmapRef = null;
        // Once the mask is recycled it is unusable. onDraw checks isRecycled and calls getBitmap
        // again to get a new one.
        if (maskBitmap != null) maskBitmap.recycle();
        super.invalidate();
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        // In the layout editor preview the masking is skipped and the normal ImageView drawing is
        // used.
        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        }

        boolean drawn = false;
        // Drawing happens on an offscreen layer, and the finally block restores the canvas to this
        // save count whether drawing succeeds or throws.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        try {
            // 如果有缓存图片的 Bitmap 就把它作为当前 Bitmap
            Bitmap cachedBitmap = cachedBitmapRef == null ? null : cachedBitmapRef.get();

            // 如果已经回收则需要重新刷新
            if (cachedBitmap == null || cachedBitmap.isRecycled()) {
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    // The bitmap covers only the content area. For example, a 100 by 100 view with
                    // 10 px padding on each side gives 80 by 80. A zero or negative size makes
                    // createBitmap throw, which the catch below logs before falling back.
                    cachedBitmap = Bitmap.createBitmap(
                            getWidth() - getPaddingLeft() - getPaddingRight(),
                            getHeight() - getPaddingTop() - getPaddingBottom(),
                            Bitmap.Config.ARGB_8888
                    );
                    Canvas drawableCanvas = new Canvas(cachedBitmap);
                    drawable.setBounds(0, 0, getWidth(), getHeight());
                    drawable.draw(drawableCanvas);

                    // The mask is built lazily and reused across draws until invalidate recycles
                    // it.
                    if (maskBitmap == null || maskBitmap.isRecycled()) {
                        maskBitmap = getBitmap();
                    }

                    // Draw bitmap.
                    paint.reset();
                    // After reset the paint has no earlier xfermode or flags, and then only DST_IN
                    // is set for the mask pass.
                    paint.setFilterBitmap(false);
                    paint.setXfermode(maskXfermode);
                    drawableCanvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);

                    // The cache is stored only after masking succeeds, so a throw midway leaves no
                    // half-built bitmap cached.
                    cachedBitmapRef = new WeakReference<>(cachedBitmap);
                }
            }

            if (cachedBitmap != null) {
                // Clearing the xfermode draws the composited bitmap with normal source-over
                // blending onto the layer.
                paint.setXfermode(null);
                // Draw the masked output to display.
                canvas.drawBitmap(cachedBitmap, 0.0f, 0.0f, paint);
                drawn = true;
            }
        } catch (Exception e) {
            // Any exception during building or drawing is logged with the view id. drawn stays
            // false, so the fallback below runs.
            System.gc();
            Log.e(TAG, String.format("Failed to draw, Id :: %s. Error occurred :: %s", getId(), e.toString()));
        } finally {
            canvas.restoreToCount(saveCount);
        }
        // Fall back to the default drawing when nothing masked was drawn
        if (!drawn) {
            super.onDraw(canvas);
        }
    }

    /**
     * Subclasses return a mask sized to the content area, opaque where the image should show. It
     * is called only when no usable mask is held.
     */
    public abstract Bitmap getBitmap();

    public BaseImageView(Context context) {
        super(context);
        initContext(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }
}
