package com.gartero.chat.event;

/**
 * Posted when a friend's IM profile or remark changed.
 */
public class IMUpdateUserInfoEvent {
}
