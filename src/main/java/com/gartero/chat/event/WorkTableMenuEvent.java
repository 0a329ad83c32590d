/*
 * Holds nothing, and construction takes no arguments and has no effect.
 */
package com.gartero.chat.event;

public class WorkTableMenuEvent {

    public WorkTableMenuEvent(){

    }
}
