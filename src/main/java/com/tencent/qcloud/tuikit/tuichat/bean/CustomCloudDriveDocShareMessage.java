/*
 * Data holder for a shared cloud-drive file, with public fields and accessors for some of them.
 * The defaults mark the message kind: businessID and type are both msg_share_cloud_file, and
 * version is 4.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 分享云盘文件
 */
public class CustomCloudDriveDocShareMessage {
    /**
     * Because the fields are public, the setters and direct field writes change the same values,
     * and either one replaces these defaults.
     */
    public String businessID = "msg_share_cloud_file";
    public int version = 4;
    public String type = "msg_share_cloud_file";
    public String title;
    public String filePath;
    public String fileType;
    /**
     * The numeric fileSize and the text sizeStr are set separately, and nothing here keeps the two
     * in step.
     */
    public long fileSize;
    public String groupId;
    public int fileId;
    public String parent;
    public String sizeStr;
    public String realPath;

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
