/*
 * Describes one released app version: where to download it, whether it must be installed, whether
 * it is the current one, which operating system it targets, its type, and who created and updated
 * the record and when. It extends BaseEntity and adds only plain fields with getters and setters,
 * with no logic.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class VersionEntity extends BaseEntity implements Serializable {

    /**
     * Both timestamps, addTime and updTime, are longs that read 0 when unset.
     */
    private long addTime;//创建时间
    private String addUser;//创建人
    private String downurl;//下载地址
    private int id;
    /**
     * isForce and isLast are strings rather than booleans, so callers compare their text. Either
     * may be null when absent.
     */
    private String isForce;//是否强制更新
    private String isLast;//是否当前版本
    private String operSys;//操作系统
    private String operSysName;//操作系统名称
    private String type;//版本类型
    private String typeName;
    private long updTime;//更新时间
    private String updUser;//更新人
    /**
     * The version number is held twice: version as text and versionV as an int that can be
     * compared numerically without parsing. Nothing here keeps the two in step.
     */
    private String version;//升级版本号
    private int versionV;//升级版本号V


    public long getAddTime() {
        return addTime;
    }

    public String getAddUser() {
        return addUser;
    }

    public String getDownurl() {
        return downurl;
    }

    public int getId() {
        return id;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getIsLast() {
        return isLast;
    }

    public String getOperSys() {
        return operSys;
    }

    public String getOperSysName() {
        return operSysName;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public long getUpdTime() {
        return updTime;
    }

    public String getUpdUser() {
        return updUser;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionV() {
        return versionV;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAddUser(String addUser) {
        this.addUser = addUser;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }

    public void setIsLast(String isLast) {
        this.isLast = isLast;
    }

    public void setOperSys(String operSys) {
        this.operSys = operSys;
    }

    public void setOperSysName(String operSysName) {
        this.operSysName = operSysName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdTime(long updTime) {
        this.updTime = updTime;
    }

    public void setUpdUser(String updUser) {
        this.updUser = updUser;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionV(int versionV) {
        this.versionV = versionV;
    }
}
