/*
 * Represents one chat message as a serializable list item. msgType doubles as the MultiItem item
 * type, and the other fields cover text, image, video, sound and emoji content in one flat class.
 * No code checks which fields are filled for a given msgType; each setter stores its argument
 * unchanged and each getter returns it.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

import app.item.MultiItem;

/**
 * With no declared constructor, a new message has msgType, every other int and the timestamp at 0,
 * and every String and emojiData at null.
 */
public class MdtSummaryChatMsgEntity implements Serializable, MultiItem {

    private int msgType;//消息类型
    private String msgId;//消息id唯一标识
    private String uuid;//聊天发起者uuid
    private String groupId;//聊天对应的群组id
    private String nickName;//消息发起者昵称
    private String faceUrl;//消息发起者头像
    private String friendRemark;//消息发起者备注
    private String text;//文字消息text
    private String snapshotPath;//视频消息微缩图
    private String videoPath;//视频消息视频文件
    private long timestamp;//消息时间戳
    private String videoUuid;//视频消息视频文件的uuid
    private String imageUuid;//图片消息图片文件的uuid
    private String imagePath;//图片消息图片文件
    /**
     * height, width, duration and size are primitive ints, so messages that never set them report
     * 0 rather than null.
     */
    private int height;//图片高度
    private int width;//图片宽度
    private int duration;//音频文件时间长度
    private String soundPath;//音频文件
    private String soundLocalPath;//音频文件（本地路径）
    private String orderId;//订单id
    /**
     * timeFormat is stored separately from timestamp, and setTimestamp does not update it. A
     * caller changing the time must also set timeFormat to keep the two matching.
     */
    private String timeFormat;//时间格式化
    private int size;//大小
    /**
     * Java serialization handles a byte array field directly, and a null array is written and read
     * back as null.
     */
    private byte[] emojiData;//emoji信息
    private int emojiIndex;//emoji在表情页的位置


    // 列表条目类型即消息类型
    @Override
    public int getItemType() {
        // Because this returns msgType, whatever setMsgType last stored decides the item type the
        // list sees. A message left at the default reports type 0.
        return msgType;
    }


    public int getDuration() {
        return duration;
    }

    /**
     * Returns the stored array itself, so writing into the result changes this message's emoji
     * data.
     */
    public byte[] getEmojiData() {
        return emojiData;
    }

    public int getEmojiIndex() {
        return emojiIndex;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getHeight() {
        return height;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getSize() {
        return size;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public String getSoundLocalPath() {
        return soundLocalPath;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public String getText() {
        return text;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoUuid() {
        return videoUuid;
    }

    public int getWidth() {
        return width;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Keeps the caller's array reference without copying, so later changes the caller makes to it
     * appear here.
     */
    public void setEmojiData(byte[] emojiData) {
        this.emojiData = emojiData;
    }

    public void setEmojiIndex(int emojiIndex) {
        this.emojiIndex = emojiIndex;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Changing msgType also changes what getItemType returns.
     */
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSnapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath;
    }

    public void setSoundLocalPath(String soundLocalPath) {
        this.soundLocalPath = soundLocalPath;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoUuid(String videoUuid) {
        this.videoUuid = videoUuid;
    }

    /**
     * Stores the width unchecked, so zero or negative values are accepted as given.
     */
    public void setWidth(int width) {
        this.width = width;
    }
}
