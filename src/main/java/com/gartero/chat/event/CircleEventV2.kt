package com.gartero.chat.event

/**
 * Both values default to 0, so CircleEventV2() carries type 0 and number 0.
 */
class CircleEventV2(val type: Int = 0, val number: Int = 0)
