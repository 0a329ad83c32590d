/*
 * Supplies chart marker views whose text comes from parallel string lists rather than from the
 * entry's value. refreshContent reads the selected entry's x as an index into each list and shows
 * one line per list that has that index. EduReportMarkerView adds nothing beyond its parent.
 */
package com.gartero.chat.activity.before.pop

import android.content.Context
import android.widget.TextView
import com.gartero.chat.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

/**
 * 患教阅读折线图的数值提示：显示 lists 中各条线在选中点位置的文字
 */
open class EduReadMarkerView(context: Context, layoutResource: Int, private val lists: List<List<String>>) :
    MarkerView(context, layoutResource) {

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // x is truncated to an index. With x 2.0 and lists [[a,b,c],[d]], the second list has no
        // index 2, so getOrNull drops it and only "c" is shown.
        val index = e.x.toInt()
        findViewById<TextView>(R.id.tv_content).text =
            lists.mapNotNull { it.getOrNull(index) }.joinToString("\n")
        // Called after the text is set, because MarkerView's refreshContent measures and lays out
        // the marker with its current content.
        super.refreshContent(e, highlight)
    }
}

/**
 * 患教报告折线图的数值提示
 */
class EduReportMarkerView(context: Context, layoutResource: Int, lists: List<List<String>>) :
    EduReadMarkerView(context, layoutResource, lists)
