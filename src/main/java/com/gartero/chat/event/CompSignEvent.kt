/*
 * Holds a single required integer type, exposed as a read-only property.
 */
package com.gartero.chat.event

class CompSignEvent(val type: Int)
