/*
 * Wraps one string message in a public final field that is fixed at construction.
 */
package com.gartero.chat.entity;

/**
 * 事件消息
 */

public class MessageEvent {
	public final String message;

	public MessageEvent(String message) {
		this.message = message;
	}

}
