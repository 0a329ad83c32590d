package com.gartero.chat.event;

/**
 * Asks the medical message screen to show the page at position.
 */
public class MedicalMsgEvent {
    private final int position;

    public MedicalMsgEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
