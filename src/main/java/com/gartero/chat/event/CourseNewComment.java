/*
 * Carries no data; instances differ only by their type.
 */
package com.gartero.chat.event;

/**
 * 课程评论
 */

public class CourseNewComment {

    public CourseNewComment(){
    }
}
