/*
 * Describes one work service item with an int icon, a name, a description, a flag and a free
 * marker.
 */
package com.gartero.chat.entity;

public class WorkServiceEntity {
    private String desc;//服务描述
    private String flag;//标识
    /**
     * icon and isFree start at 0 from their initializers, and every constructor overwrites icon.
     */
    private int icon = 0;//服务图标
    private int isFree = 0;
    private String name;//服务名称


    /**
     * Sets the flag and leaves isFree at 0.
     */
    public WorkServiceEntity(int icon, String name, String desc, String flag) {
        this.icon = icon;
        this.name = name;
        this.desc = desc;
        this.flag = flag;
    }

    /**
     * Sets isFree and leaves flag null. The constructor a caller picks decides which of those two
     * fields carries a value.
     */
    public WorkServiceEntity(int icon, String name, String desc, int isFree) {
        this.icon = icon;
        this.name = name;
        this.desc = desc;
        this.isFree = isFree;
    }

    public String getDesc() {
        return desc;
    }

    public String getFlag() {
        return flag;
    }

    public int getIcon() {
        return icon;
    }

    public int getIsFree() {
        return isFree;
    }

    public String getName() {
        return name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setName(String name) {
        this.name = name;
    }
}
