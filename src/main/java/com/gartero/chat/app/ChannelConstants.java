/*
 * Holds two fixed channel identifier strings shared as public constants.
 */
package com.gartero.chat.app;

public class ChannelConstants {
    public final static String MINE_CHANNEL = "CHANNEL_MINE";
    public final static String MORE_CHANNEL = "CHANNEL_MORE";
}
