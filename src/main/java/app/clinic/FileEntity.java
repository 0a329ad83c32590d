/*
 * Serializable holder of one attached file, with every field kept as a string behind plain getters
 * and setters. It has three separate location fields (path, ossUrl, filePath) and two size fields
 * (fileSize, size). Nothing here fills one from another, so a reader must use the same field that
 * the caller or the server wrote. Java serialization can carry it as long as its fields stay
 * strings.
 */
package app.clinic;

import java.io.Serializable;

/**
 * A file attached to a record: local path or uploaded OSS url, with its display name and size.
 */
public class FileEntity implements Serializable {
    private String fileId;
    private String name;
    private String path;
    private String ossUrl;
    private String filePath;
    private String parent;
    private String fileSize;
    private String size;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
