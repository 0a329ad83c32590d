// Stands in for OkGo 3.x FileCallback (saves the body to destFileDir/destFileName, reporting progress).
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private static final long REFRESH_MILLIS = 300;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String url = response.request().url().toString();
        // With no folder given, this stub saves to the public Downloads directory, while OkGo uses
        // a download folder at the root of external storage.
        File dir = destFileDir != null ? new File(destFileDir)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String name = destFileName;
        // The name comes only from the last URL path segment, else "download"; OkGo first tries
        // the Content-Disposition header.
        if (name == null || name.isEmpty()) {
            String last = response.request().url().pathSegments().isEmpty() ? ""
                    : response.request().url().pathSegments().get(response.request().url().pathSegments().size() - 1);
            name = last.isEmpty() ? "download" : last;
        }
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) throw new IOException("Cannot create " + dir);
        File file = new File(dir, name);
        if (file.exists()) file.delete();

        ResponseBody body = response.body();
        if (body == null) throw new IOException("Empty body: " + url);
        Progress progress = new Progress();
        progress.url = url;
        progress.fileName = name;
        progress.filePath = file.getAbsolutePath();
        long total = body.contentLength();
        long current = 0;
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = SystemClock.uptimeMillis();
                if (now - lastReport >= REFRESH_MILLIS || current == total) {
                    lastReport = now;
                    report(progress, current, total);
                }
            }
        }
        if (current != total) report(progress, current, total);
        return file;
    }

    private void report(Progress progress, long current, long total) {
        final Progress snapshot = new Progress();
        snapshot.url = progress.url;
        snapshot.fileName = progress.fileName;
        snapshot.filePath = progress.filePath;
        snapshot.update(current, total);
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(snapshot));
    }
}
