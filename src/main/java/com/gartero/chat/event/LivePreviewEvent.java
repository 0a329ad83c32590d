/*
 * The public flag defaults to zero because the constructor never sets it.
 */
package com.gartero.chat.event;

public class LivePreviewEvent {
    public int flag;

    public LivePreviewEvent(){

    }
}
