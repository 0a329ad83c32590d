package app.clinic;

import java.io.Serializable;

/**
 * A video attached to a record: its path (local or remote) and a remark.
 */
public class VideoEntity implements Serializable {
    private String path;
    private String remark;

    public VideoEntity(String path, String remark) {
        this.path = path;
        this.remark = remark;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
