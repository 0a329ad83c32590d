/*
 * Holds one required integer type, set at construction and never reassigned.
 */
package com.gartero.chat.event

class SearchEvent(
        val type: Int)
