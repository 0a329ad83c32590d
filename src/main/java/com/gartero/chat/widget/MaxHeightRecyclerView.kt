/*
 * A RecyclerView that limits its height to a size read from a styled attribute. The constructors
 * that take attrs read the limit, and onMeasure turns it into an AT_MOST height spec, so the list
 * grows with its content up to that height. The one-argument constructor leaves the limit at 0,
 * which means no limit.
 */
package com.gartero.chat.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.gartero.chat.R

class MaxHeightRecyclerView : RecyclerView {
    private var mHeightMax = 0

    constructor(context: Context): super(context)

    constructor(context: Context,attrs: AttributeSet? ): super(context, attrs){
        initialize(context, attrs)
    }

    constructor(context: Context,attrs: AttributeSet?,defStyle: Int): super(context, attrs, defStyle){
        initialize(context, attrs)
    }

    private fun initialize(context: Context,attrs: AttributeSet?){
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.maxHeight_RecyclerView)
        // The default of 0 turns the limit off. Layout constants such as match_parent come back
        // negative, so they also fail the check in onMeasure.
        mHeightMax = styledAttrs.getLayoutDimension(0, mHeightMax)
        styledAttrs.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var heightSpec = heightSpec
        if (mHeightMax > 0) {
            // This replaces the parent's spec completely. With a 300px limit and a parent spec of
            // EXACTLY 500, the list measures at most 300.
            heightSpec = MeasureSpec.makeMeasureSpec(mHeightMax, MeasureSpec.AT_MOST)
        }

        super.onMeasure(widthSpec, heightSpec)
    }
}
