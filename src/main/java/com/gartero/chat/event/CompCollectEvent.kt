/*
 * Carries one required read-only integer type; unlike DiscussEvent, no default applies.
 */
package com.gartero.chat.event

class CompCollectEvent(val type: Int)
