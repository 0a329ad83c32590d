/*
 * Holds one required, read-only integer type with no other state.
 */
package com.gartero.chat.event

class VoteEvent(val type: Int)
