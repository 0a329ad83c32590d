/*
 * Immutable event object carrying one integer type that defaults to 1 when omitted.
 */
package com.gartero.chat.entity.event

class DiscussEvent(val type: Int = 1)
