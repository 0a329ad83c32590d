/*
 * Has no setter, so the position is fixed at construction; nothing checks that it is a valid row.
 */
package com.gartero.chat.event;

/**
 * 聊天列表中某条消息已变化，position 为需要刷新的那一行
 */
public class ChatMsgChangedEvent {

    private int position;

    public ChatMsgChangedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
