/*
 * The flag is public and non-final, and the constructor assigns it once.
 */
package com.gartero.chat.event;

public class PostSuccessEvent {

    public PostSuccessEvent(int flag){
        this.flag = flag;
    }

    public int flag;
}
