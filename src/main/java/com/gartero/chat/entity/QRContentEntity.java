/*
 * Serializable holder of four strings, each stored and returned unchanged by its setter and
 * getter. type is a String rather than an int, so any code comparing it must use equals, not ==.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class QRContentEntity implements Serializable {
    private  String no;
    private  String type;
    private  String linkId;
    private  String mark;

    public String getNo() {
        return no;
    }

    public String getType() {
        return type;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getMark() {
        return mark;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
