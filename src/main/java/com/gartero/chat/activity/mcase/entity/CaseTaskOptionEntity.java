/*
 * Describes one option of a case task by numeric id, name, content text, an int type and an int
 * imgUrl, all stored as given. The int fields read 0 until set, which cannot be told apart from a
 * real zero, and the class defines no constants for type.
 */
package com.gartero.chat.activity.mcase.entity;

import java.io.Serializable;

/**
 * One option of a case task; imgUrl counts the images attached to it.
 */
public class CaseTaskOptionEntity implements Serializable {
    private int id;
    private String name;
    private String content;
    private int type;
    private int imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }
}
