package com.gartero.chat.event;

/**
 * 会话列表需要重新加载
 */
public class ChatListRefreshEvent {
}
