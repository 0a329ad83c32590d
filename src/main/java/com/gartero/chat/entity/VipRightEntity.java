/*
 * Serializable holder for one VIP privilege: four string fields for display plus a checked flag,
 * all with plain getters and setters.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A VIP privilege.
 */
public class VipRightEntity implements Serializable {
    private String id;
    private String title;
    private String introduce;
    private String imgUrl;
    /**
     * A primitive boolean, so it starts false on every new instance and changes only through
     * setChecked.
     */
    private boolean checked;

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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
