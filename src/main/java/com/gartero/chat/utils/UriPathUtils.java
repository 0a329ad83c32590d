/*
 * Resolves a Uri to a readable file path. File Uris and other non-content Uris give their path
 * part. Content Uris use the provider's DATA column when it names an existing file and are
 * otherwise copied into the cache directory. The query step only picks a file name, so a failed or
 * empty query still leads to a copy.
 */
package com.gartero.chat.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 转本地文件路径；无法直接得到路径的内容 Uri 复制到缓存目录
 */
public class UriPathUtils {

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The DATA path is used only if that file exists on disk; otherwise the content is
                // copied.
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).exists()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0) {
                    name = cursor.getString(display);
                    if (name != null) {
                        // getName keeps only the last segment, so "a/b.pdf" becomes "b.pdf" and
                        // the copy lands directly in the cache directory. An empty name, "." or
                        // ".." falls back to a generated name.
                        name = new File(name).getName();
                        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
                            name = null;
                        }
                    }
                }
            } 
        } catch (Exception e) {
            LogUtils.log("UriPathUtils", "query: " + e.getMessage());
        }
        // A cached file with the same name is overwritten. Without a name, file_ plus the current
        // milliseconds is used.
        File out = new File(context.getCacheDir(), name != null ? name : "file_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.log("UriPathUtils", "copy: " + e.getMessage());
            return null;
        }
    }
}
