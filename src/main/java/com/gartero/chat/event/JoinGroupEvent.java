/*
 * Carries no state; only the no-argument constructor exists.
 */
package com.gartero.chat.event;

public class JoinGroupEvent {

    public JoinGroupEvent(){

    }
}
