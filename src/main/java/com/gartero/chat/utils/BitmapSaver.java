/*
 * Writes a bitmap into the shared Pictures collection through MediaStore and returns the new
 * entry's content URI as a string, or null on failure. The entry is inserted first and then filled
 * by compressing the bitmap into its output stream. If that stream cannot be opened, compression
 * reports false or an exception is thrown, the half-made entry is deleted so no empty image stays
 * in the gallery. Recycling, when requested, happens in finally, so it runs after success and
 * failure alike.
 */
package com.gartero.chat.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * 把图片存入系统相册，成功返回 uri 字符串，失败返回 null；recycle 为 true 时保存后回收 bitmap
 */
public class BitmapSaver {

    public static String saveToGallery(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        boolean png = format == Bitmap.CompressFormat.PNG;
        ContentValues values = new ContentValues();
        // Only PNG gets a .png name and image/png; every other format is labelled as a JPEG.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        values.put(MediaStore.Images.Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = null;
        try {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                if (out == null || !bitmap.compress(format, quality, out)) {
                    context.getContentResolver().delete(uri, null, null);
                    return null;
                }
            }
            return uri.toString();
        } catch (Exception e) {
            LogUtils.log("BitmapSaver", "save failed: " + e.getMessage());
            if (uri != null) {
                context.getContentResolver().delete(uri, null, null);
            }
            return null;
        } finally {
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
