/*
 * Holds a single public int flag, set through the one-argument constructor.
 */
package com.gartero.chat.event;

public class HomeTabSwitchEvent {

    public int flag;

    public HomeTabSwitchEvent(int flag){
        this.flag = flag;
    }
}
