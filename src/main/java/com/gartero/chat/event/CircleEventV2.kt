package com.gartero.chat.event

/**
 * Both values default to 0, so CircleEventV2() carries type 0 and number 0.
 * action and data carry a sub-action and its payload where a sender has them.
 */
class CircleEventV2 @JvmOverloads constructor(val type: Int = 0, val number: Int = 0, val action: Int = 0, val data: Any? = null)
