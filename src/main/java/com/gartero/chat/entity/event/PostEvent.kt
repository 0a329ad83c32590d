/*
 * Read-only holder of a single required integer type, with no default value.
 */
package com.gartero.chat.entity.event

class PostEvent(val type: Int)
