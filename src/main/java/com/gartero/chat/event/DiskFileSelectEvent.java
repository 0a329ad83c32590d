/*
 * The flag field is declared after the constructor but is still initialised by it.
 */
package com.gartero.chat.event;

public class DiskFileSelectEvent {

    public DiskFileSelectEvent(int flag){
        this.flag = flag;
    }
    public int flag;
}
