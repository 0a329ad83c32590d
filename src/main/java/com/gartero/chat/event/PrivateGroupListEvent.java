package com.gartero.chat.event;

/**
 * Posted when the private group list must reload; flag 1 asks for it.
 */
public class PrivateGroupListEvent {
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
