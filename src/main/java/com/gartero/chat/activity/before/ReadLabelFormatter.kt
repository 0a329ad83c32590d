/*
 * Turns an x-axis value into a month label by truncating and wrapping: 6.0 with five labels gives
 * labels[1].
 */
package com.gartero.chat.activity.before

import com.github.mikephil.charting.formatter.ValueFormatter

class ReadLabelFormatter(private val labels: Array<out String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return labels[value.toInt() % labels.size]
    }
}
