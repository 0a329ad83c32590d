/*
 * Holds a single public int flag, assigned in the constructor and writable directly.
 */
package com.gartero.chat.event;

/**
 * @desc 购买课程 event
 */

public class CourseBuyEvent {


    public int flag;

    public CourseBuyEvent(int flag){
        this.flag = flag;
    }
}
