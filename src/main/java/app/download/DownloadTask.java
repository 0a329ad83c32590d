/*
 * Holds the state of one download: its URL, request headers, cache flag, ratio, finished flag,
 * target file and tag. All of these are public mutable fields with plain getters and setters.
 */
package app.download;

import java.io.File;
import java.util.Map;

public class DownloadTask {
    public String url;
    public Map<String, String> headers;
    public boolean cacheEnabled;
    public float ratio;
    public boolean finished;
    public File file;
    public String tag;

    /**
     * Each argument is stored as given, with no checks. The headers map is kept by reference, so
     * later changes the caller makes to that map are seen here.
     */
    public DownloadTask(String url, Map<String, String> headers, boolean cacheEnabled, float ratio, boolean finished, File file, String tag) {
        this.url = url;
        this.headers = headers;
        this.cacheEnabled = cacheEnabled;
        this.ratio = ratio;
        this.finished = finished;
        this.file = file;
        this.tag = tag;
    }

    public File getFile() {
        return file;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getTag() {
        return tag;
    }

    public float getRatio() {
        return ratio;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * finished and ratio are set independently, and neither setter changes the other field.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
