/*
 * The constructor takes no argument, so the public flag stays zero until assigned.
 */
package com.gartero.chat.event;

public class CreateTeamEvent {
    public int flag;
    public CreateTeamEvent(){

    }
}
