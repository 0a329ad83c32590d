/*
 * Holds one public, non-final int flag supplied through its constructor.
 */
package com.gartero.chat.event;

public class DiseaseGroupEvent {

    public int flag;

    public DiseaseGroupEvent(int flag){
        this.flag = flag;
    }
}
