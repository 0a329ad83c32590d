/*
 * Holds a short text note with an int add time, an id and a uuid, as a mutable serializable bean.
 */
package app.clinic;

import java.io.Serializable;

public class Note implements Serializable {
    /**
     * addTime is a primitive int, so it defaults to 0 and cannot exceed 2147483647.
     */
    private int     addTime;

    private String  content;

    private String  id;

    private String  uuid;

    public Note() {
    }

    public int getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Sets only content; addTime stays 0 and id and uuid stay null until their setters are called.
     */
    public Note(String content) {
        this.content = content;
    }
}
