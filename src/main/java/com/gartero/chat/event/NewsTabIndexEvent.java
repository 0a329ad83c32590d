/*
 * The index is stored unchecked, with no range test against the tab count.
 */
package com.gartero.chat.event;

/**
 * 消息TAB页 切换
 * */
public class NewsTabIndexEvent {

    public int index;//第几个TAB

    public NewsTabIndexEvent(int index){
        this.index = index;
    }
}
