/*
 * Cuts a text taken from an ActivityFormEntity so its last shown line ends in "... ", and shows a
 * separate "more" image when it was cut. setFoldText picks the text. It then measures at once,
 * after the next global layout, or not at all when the entity already holds a cut span. A width
 * change measures again, and each result is stored on the entity.
 */
package com.gartero.chat.widget.centertext

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.gartero.chat.entity.ActivityFormEntity

class FoldTextView : AppCompatTextView, View.OnLayoutChangeListener,
    ViewTreeObserver.OnGlobalLayoutListener {
    private var originalText: String? = null
    /**
     * Starts at 0, so the first layout with a real width also measures.
     */
    private var lastWidth = 0
    private var imgMore: ImageView? = null
    private var item: ActivityFormEntity?=null

    constructor(context: Context) : super(context) {
        addOnLayoutChangeListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addOnLayoutChangeListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addOnLayoutChangeListener(this)
    }

    private fun addEndImageSpan(markFinal: Boolean = false) {
        // Characters the layout dropped from the last line; this is 0 when the text fits, and then
        // nothing changes.
        val ellipsisCount = layout.getEllipsisCount(layout.lineCount - 1)
        // Example: 50 characters with 10 dropped keep the first 38 plus "... ", 42 in all.
        if (ellipsisCount > 0) {
            // Cut the ellipsized tail plus room for the "... " suffix
            val span = originalText?.substring(0, originalText!!.length - ellipsisCount - 2) + "... "
            if (item != null) {
                item!!.span = span
            }
            // Only the width-change path marks the span final, which stops onLayoutChange from
            // measuring it again.
            if (markFinal && item != null){
                item!!.isFinalSpan = true
            }
            text = span
            imgMore?.visibility = View.VISIBLE
        }
    }

    private fun preDrowText() {
        if (originalText == null) return
        if (layout != null) {
            addEndImageSpan()
        } else {
            // Without a layout, measuring waits for the next global layout; onGlobalLayout removes
            // the listener so it runs once.
            viewTreeObserver.addOnGlobalLayoutListener(this)
        }
    }

    override fun onGlobalLayout() {
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        addEndImageSpan()
    }

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v ?: return
        if (lastWidth != v.width) {
            lastWidth = v.width
            if (originalText == null) return
            if (item?.isFinalSpan != true){
                // Restores the full text first, as the shown text may already be cut and would
                // measure short.
                text = originalText
                addEndImageSpan(true)
            }
        }
    }

    fun setFoldText(item: ActivityFormEntity?, imgMore: ImageView?) {
        imgMore?.visibility = View.GONE
        this.imgMore = imgMore
        this.item = item
        originalText = if (!TextUtils.isEmpty(item?.name) && item?.name.equals("parent_jdzs")) {
            item?.hotelValue?.replace("\n", "")
        } else {
            item?.content?.replace("\n", "")
        }
        // A cached span skips measuring. It is always a cut text, so the "more" image is shown.
        if(item?.span == null) {
            text = originalText
            preDrowText()
        }else{
            text = item?.span
            imgMore?.visibility = View.VISIBLE
        }
    }
}
