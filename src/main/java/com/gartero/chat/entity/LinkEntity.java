/*
 * Holds linkTitle, linkImg and link as three Strings, each stored and returned exactly as set. No
 * URL format is checked, and unset fields stay null.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class LinkEntity implements Serializable {

    private String linkTitle;
    private String linkImg;
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkImg() {
        return linkImg;
    }

    public void setLinkImg(String linkImg) {
        this.linkImg = linkImg;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }
}
