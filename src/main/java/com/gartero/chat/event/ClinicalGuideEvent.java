/*
 * Field-free type whose only member is an empty no-argument constructor.
 */
package com.gartero.chat.event;

public class ClinicalGuideEvent {


    public ClinicalGuideEvent(){

    }
}
