// Stands in for Luban (PictureSelector's compressor): scales images down and re-encodes them as JPEG in the cache folder.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) { return new Builder(context); }

    public static class Builder {
        private final Context context;
        private final List<Uri> sources = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private OnRenameListener renameListener;
        private CompressionPredicate predicate;
        private OnNewCompressListener listener;

        Builder(Context context) { this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context; }

        public <T> Builder load(List<T> list) {
            for (T t : list) {
                if (t instanceof Uri) sources.add((Uri) t);
                else if (t instanceof File) sources.add(Uri.fromFile((File) t));
                else if (t instanceof String) {
                    String s = (String) t;
                    sources.add(s.contains("://") ? Uri.parse(s) : Uri.fromFile(new File(s)));
                }
            }
            return this;
        }

        public Builder ignoreBy(int kb) { ignoreKb = kb; return this; }

        public Builder setTargetDir(String dir) { targetDir = dir; return this; }

        public Builder setRenameListener(OnRenameListener l) { renameListener = l; return this; }

        public Builder filter(CompressionPredicate p) { predicate = p; return this; }

        public Builder setCompressListener(OnNewCompressListener l) { listener = l; return this; }

        /** Compresses on a background thread; the listener hears on the main thread. */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            for (Uri uri : sources) {
                String src = uri.toString();
                if (listener != null) main.post(listener::onStart);
                new Thread(() -> {
                    try {
                        File out = compress(uri, src);
                        if (listener != null) main.post(() -> listener.onSuccess(src, out));
                    } catch (Exception e) {
                        if (listener != null) main.post(() -> listener.onError(src, e));
                    }
                }).start();
            }
        }

        private File compress(Uri uri, String src) throws IOException {
            // A source that the filter rejects is reported through onError in this stub, unlike
            // Luban, which skips compressing it and hands back the original file through
            // onSuccess.
            if (predicate != null && !predicate.apply(src)) throw new IOException("not compressed: " + src);
            if ("file".equals(uri.getScheme()) && new File(uri.getPath()).length() <= ignoreKb * 1024L) {
                return new File(uri.getPath());
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image: " + src);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= MAX_SIDE) opts.inSampleSize *= 2;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, opts);
            }
            if (bitmap == null) throw new IOException("cannot decode: " + src);
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("no folder: " + dir);
            String name = renameListener != null ? renameListener.rename(src) : null;
            if (name == null || name.isEmpty()) name = System.currentTimeMillis() + ".jpg";
            File out = new File(dir, name);
            int quality = 60;
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
