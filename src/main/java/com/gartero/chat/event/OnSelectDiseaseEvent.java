/*
 * Has a single abstract method, so it can be implemented with a lambda.
 */
package com.gartero.chat.event;

public interface OnSelectDiseaseEvent {

    /**
     * 点击二级分类
     * */
    void onSecondLevelClickEvent(int twoPosition);
}
