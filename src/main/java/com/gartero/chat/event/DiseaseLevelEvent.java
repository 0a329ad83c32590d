/*
 * Holds one public type string from the constructor, and null is accepted unchecked.
 */
package com.gartero.chat.event;

public class DiseaseLevelEvent {
    public String type;

    public DiseaseLevelEvent(String type){
        this.type = type;
    }
}
