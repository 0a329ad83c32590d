/*
 * Bundles an int flag, a path string and a FileEntity into one serializable object, set together
 * by the constructor and replaceable one at a time through setters.
 */
package app.clinic;

import java.io.Serializable;

public class EntityHolder implements Serializable {
    private int flag;
    private String path;
    private FileEntity entity;

    /**
     * No no-argument constructor exists, so every holder is created with all three values, though
     * path and entity may be null.
     */
    public EntityHolder(int flag, String path, FileEntity entity) {
        this.flag = flag;
        this.path = path;
        this.entity = entity;
    }

    public FileEntity getEntity() {
        return entity;
    }

    public int getFlag() {
        return flag;
    }

    public String getPath() {
        return path;
    }

    public void setEntity(FileEntity entity) {
        this.entity = entity;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
