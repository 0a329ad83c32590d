package com.gartero.chat.event;

/**
 * Posted when a friend or group application was handled, so the lists of applications reload.
 */
public class ApplyChangeEvent {
}
