/*
 * One entry inside a course catalog section: its own id, the directoryId it belongs under, its
 * chaptersName and a video string, all stored as text with no checks.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class CourseCatalogChildEntity implements Serializable {
    /**
     * Both ids are kept as Strings, so a numeric id from the server is stored as text and never
     * parsed here.
     */
    private String id;
    private String directoryId;
    private String chaptersName;
    private String video;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDirectoryId() {
        return directoryId;
    }

    public void setDirectoryId(String directoryId) {
        this.directoryId = directoryId;
    }

    public String getChaptersName() {
        return chaptersName;
    }

    public void setChaptersName(String chaptersName) {
        this.chaptersName = chaptersName;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
