/*
 * Supplies the picture selector with a Glide-backed image loader, and adds two extras: copying a
 * remote image into the gallery and a transformation that center-crops and then rounds corners.
 * The loader methods keep no state, so one shared instance serves every selector. downloadAsync
 * runs the Glide file download and the MediaStore copy on an IO thread. It then delivers the saved
 * URI, or null on any error, on the main thread. RoundCropTransform stands apart from the loader
 * and plugs into Glide as a BitmapTransformation.
 */
package com.gartero.chat.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.luck.picture.lib.engine.ImageEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 图片选择器使用的 Glide 加载引擎，另含圆角裁剪与保存网络图片到相册
 */
public class GlideImageEngine implements ImageEngine {

    /**
     * The field and getInstance give the same object; PictureUtils hands it to the selectors it
     * opens with an image engine.
     */
    public static final GlideImageEngine instance = new GlideImageEngine();

    public static GlideImageEngine getInstance() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // override makes Glide size the decoded image for maxWidth by maxHeight instead of for the
        // view's own measured size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // Album covers load as a bitmap at 180×180 px, center-cropped; grid cells below use
        // 200×200 px.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Requests paused for this context stay waiting until resumeRequests is called with the
        // same context.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * 后台下载 url 指向的图片并存入相册，完成后在主线程回调保存后的 uri，失败时回调 null
     */
    public static Disposable downloadAsync(Context context, String url, Consumer<String> callback) {
        // The application context is kept instead of the caller's, so the background download
        // neither holds an activity nor runs under a Glide manager tied to that activity's
        // lifecycle.
        Context app = context.getApplicationContext();
        // submit().get() blocks until Glide has the image as a file, which is why the whole
        // callable runs on an IO thread. Any exception from the download or the copy goes to the
        // error handler, which reports null through the same callback. Disposing the returned
        // Disposable stops the callback from firing.
        return Observable.fromCallable(() -> saveToGallery(app, Glide.with(app).asFile().load(url).submit().get()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, e -> callback.accept(null));
    }

    /**
     * Copies the downloaded file byte for byte into a new Pictures entry, which is always named
     * and typed as a JPEG whatever the source format is. Any failure after the insert deletes the
     * entry and rethrows, so downloadAsync reports null.
     */
    private static String saveToGallery(Context context, File file) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            // Throwing rather than returning null sends this case to downloadAsync's error handler
            // too.
            throw new IllegalStateException("insert failed");
        }
        // try-with-resources accepts a null resource without failing, so the explicit null check
        // below is what turns an entry that cannot be opened into an error.
        try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                throw new IllegalStateException("open failed");
            }
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read signals end of file with -1.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            context.getContentResolver().delete(uri, null, null);
            throw e;
        }
        return uri.toString();
    }

    /**
     * 居中裁剪后切圆角，radius 为 dp
     */
    public static class RoundCropTransform extends BitmapTransformation {

        /**
         * The radius is stored in pixels, scaled without rounding: for example, 6 dp at density 3
         * gives 18.0. Because it stays a float, equals compares exact float values.
         */
        public final float radius;

        public RoundCropTransform(Context context, int radius) {
            this.radius = radius * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Cropping to the requested output size comes first, so the corners are cut on the
            // visible shape rather than on the original image's edges.
            Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            // pool.get returns a cleared bitmap, so pixels outside the rounded rectangle stay
            // transparent.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The rectangle matches the cropped source exactly, so the shader maps pixel for pixel
            // and CLAMP tiling is never reached.
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(("RoundCropTransform" + radius).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof RoundCropTransform && ((RoundCropTransform) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return ("RoundCropTransform" + radius).hashCode();
        }
    }
}
