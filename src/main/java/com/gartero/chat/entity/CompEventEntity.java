/*
 * Holds one conference or event entry as read from JSON, plus a local checked flag for list
 * selection. Gson's SerializedName annotations let host and name be read from several key
 * spellings. Every other field is matched by its exact name. checked is local UI state that rides
 * along with the data.
 */
package com.gartero.chat.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompEventEntity implements Serializable {

    /**
     * Gson writes "host" and, when reading, accepts "host", "HOST" or "Host". If more than one of
     * these appears in the same object, the last one read wins.
     */
    @SerializedName(alternate = {"HOST", "Host"}, value = "host")
    private String host;
    private long id;                  // 参会活动id
    private String imgUrl;              // 参会活动url
    private String isForm;
    private String liveno;
    private String logo;
    /**
     * A plain stored number; nothing here compares it with total.
     */
    private int mytotal;                // 参会人数
    /**
     * Same multi-spelling rule as host: "name" is written, and "NAME" or "Name" are also accepted
     * on read.
     */
    @SerializedName(alternate = {"NAME", "Name"}, value = "name")
    private String name;                // 参会名
    private String status;              // 状态
    private int total;                  // 参会总人数限制
    private String website;             // 网址

    /**
     * Not transient, so it is included in Java serialization and in Gson output along with the
     * server fields. It defaults to false.
     */
    private boolean checked;                // 是否已被选择

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsForm() {
        return isForm;
    }

    public void setIsForm(String isForm) {
        this.isForm = isForm;
    }

    public String getLiveno() {
        return liveno;
    }

    public void setLiveno(String liveno) {
        this.liveno = liveno;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getMytotal() {
        return mytotal;
    }

    public void setMytotal(int mytotal) {
        this.mytotal = mytotal;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
