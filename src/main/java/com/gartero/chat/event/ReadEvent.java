package com.gartero.chat.event;

/**
 * Posted when a patient notice was marked read.
 */
public class ReadEvent {
}
