/*
 * The public flag can be reassigned directly because the field is not final.
 */
package com.gartero.chat.event;

/**
 * @desc 学习课程 event
 */

public class CourseStudyEvent {

    public int flag;

    public CourseStudyEvent(int flag){
        this.flag = flag;
    }
}
