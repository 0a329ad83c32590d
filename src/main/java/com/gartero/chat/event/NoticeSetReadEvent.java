/*
 * Has two constructors: one sets flag, the other leaves it at zero.
 */
package com.gartero.chat.event;

/**
 * 全部已读--公告
 * */

public class NoticeSetReadEvent {
    public int flag;

    public NoticeSetReadEvent(int flag){
        this.flag = flag;
    }
    public NoticeSetReadEvent(){
    }
}
