package app.clinic;

import java.io.Serializable;

/**
 * A file row as the newer file list sends it; size may be empty, then fileSize is shown.
 */
public class FileNewEntity implements Serializable {
    private String name;
    private String size;
    private String fileSize;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
