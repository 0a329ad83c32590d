/*
 * Smooth scroller for a RecyclerView that settles the target item flush with the start edge on
 * both axes, since -1 is the snap-to-start preference.
 */
package com.gartero.chat.utils

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class NoSnapScroller(context: Context) : LinearSmoothScroller(context) {

    // 对齐到起始位置
    override fun getHorizontalSnapPreference(): Int {
        return -1
    }

    override fun getVerticalSnapPreference(): Int {
        return -1
    }
}
