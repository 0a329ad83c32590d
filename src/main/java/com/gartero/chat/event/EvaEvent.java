/*
 * Data-free type with no fields and a no-argument constructor.
 */
package com.gartero.chat.event;

public class EvaEvent {

    public EvaEvent(){
    }
}
