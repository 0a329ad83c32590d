/*
 * Wraps one integer type value, fixed at construction and read-only afterward.
 */
package com.gartero.chat.event

class LabelEvent(val type: Int)
