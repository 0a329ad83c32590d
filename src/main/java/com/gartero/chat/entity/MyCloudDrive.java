/*
 * Serializable holder of one cloud drive entry's ids, names, title and last time; it only stores
 * and returns values. Its serialization version id is computed from the class structure, so
 * adding, removing or retyping a field breaks reading of instances serialized earlier.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class MyCloudDrive implements Serializable {

    private String linked_id;
    private String groupid;
    private String title;
    /**
     * Primitive, so an unset time reads as 0 rather than null.
     */
    private long lastTime;
    private String hospName;
    private String name;
    public String getGroupid() {
        return groupid;
    }

    public String getHospName() {
        return hospName;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getLinked_id() {
        return linked_id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setLinked_id(String linked_id) {
        this.linked_id = linked_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }



}
