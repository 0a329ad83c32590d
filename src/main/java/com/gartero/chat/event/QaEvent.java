/*
 * Has no fields; the empty constructor is its only member.
 */
package com.gartero.chat.event;

public class QaEvent {

    public QaEvent(){

    }
}
