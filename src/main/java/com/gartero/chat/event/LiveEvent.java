/*
 * Field-free type whose single constructor does nothing.
 */
package com.gartero.chat.event;

public class LiveEvent {

    public LiveEvent(){

    }
}
