/*
 * Holds one task's id, title, content text and an int completion flag, with plain accessors that
 * store and return values unchanged.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * An education task sent to a patient; complete is 1 when done.
 */
public class PatEduTask implements Serializable {
    private String id;
    private String title;
    private String taskContent;
    /**
     * Defaults to 0 when never set, which differs from the done value 1 named above.
     */
    private int complete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }
}
