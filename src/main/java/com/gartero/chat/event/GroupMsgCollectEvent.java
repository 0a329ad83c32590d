/*
 * Holds no fields, and its constructor body is empty.
 */
package com.gartero.chat.event;

public class GroupMsgCollectEvent {

    public GroupMsgCollectEvent(){

    }
}
