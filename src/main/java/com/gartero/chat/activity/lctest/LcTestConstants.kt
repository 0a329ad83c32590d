/*
 * Holds one compile-time integer constant, detailTag, with value 6.
 */
package com.gartero.chat.activity.lctest

object LcTestConstants {
    const val detailTag = 6
}
