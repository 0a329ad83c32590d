// Stands in for OkGo 3.x Progress (transfer progress of a download or upload).
package com.lzy.okgo.model;

public class Progress {
    public String url;
    public String filePath;
    public String fileName;
    public float fraction;
    public long currentSize;
    public long totalSize = -1;

    public Progress update(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
        return this;
    }
}
