/*
 * One row in a chat history list, holding sender details, raw message text and the parsed message
 * elements. Through MultiItemEntity it reports a view type, which a multi-type adapter uses to
 * pick a layout. That type depends only on the first element of msgJsonArr, so the order of that
 * list decides the layout.
 */
package com.gartero.chat.entity;

import android.text.TextUtils;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatMdtRecordEntity implements MultiItemEntity {
    private String imgUrl;
    private String isVisitor;
    private String msg;
    private List<ChatMdtRecordMsgEntity> msgJsonArr;
    private String nickName;
    private String orderId;
    private String realName;
    private int seq;
    private String uuid;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsVisitor() {
        return isVisitor;
    }

    /**
     * Returns 2 only when msgJsonArr is non-null and non-empty and its first element's type equals
     * "TIMCustomElem". Every other case returns 1: a null or empty list, a null type, or a first
     * element of any other type. For example, types [TIMCustomElem, TIMTextElem] give 2, while
     * [TIMTextElem, TIMCustomElem] give 1. The null and size checks come first, so get(0) is never
     * reached on an empty list.
     */
    @Override
    public int getItemType() {
        return msgJsonArr != null && msgJsonArr.size() > 0 && !TextUtils.equals("TIMTextElem", msgJsonArr.get(0).getMsgType()) && TextUtils.equals("TIMCustomElem", msgJsonArr.get(0).getMsgType()) ? 2 : 1;

    }

    public String getMsg() {
        return msg;
    }

    public List<ChatMdtRecordMsgEntity> getMsgJsonArr() {
        return msgJsonArr;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRealName() {
        return realName;
    }

    public int getSeq() {
        return seq;
    }

    public String getUuid() {
        return uuid;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsVisitor(String isVisitor) {
        this.isVisitor = isVisitor;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgJsonArr(List<ChatMdtRecordMsgEntity> msgJsonArr) {
        this.msgJsonArr = msgJsonArr;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
