/*
 * Data-free type whose constructor takes no arguments and stores nothing.
 */
package com.gartero.chat.event;

/**
 * 去评论
 */

public class CourseToComment {

    public CourseToComment(){
    }
}
