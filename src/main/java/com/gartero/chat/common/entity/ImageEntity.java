package com.gartero.chat.common.entity;

import java.io.Serializable;

public class ImageEntity implements Serializable {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
