package com.gartero.chat.widget.centertext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.utils.ChatUiUtils

class SignTextView : AppCompatTextView {
    private var hasTask: Boolean = false
    private var content: String? = null
    private val imgSpan by lazy { ChatUiUtils.createIconSpan(context, R.drawable.ic_auth_thin_v) }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun fillText() {
        val content = content ?: return
        // Measures with " 一一" in the place of the space and icon, to test whether the icon would
        // still fit on the last line. A wrap-content width drops the layout when the text is set,
        // so the measuring then waits for the next layout, which keeps the placeholder text.
        if (text.toString() != content + " 一一") text = content + " 一一"
        val layout = layout ?: run { hasTask = true; return }
        // If it fits, the icon goes inline. Otherwise it becomes an end compound drawable, so it
        // stays visible beside the ellipsis.
        if (layout.getEllipsisCount(layout.lineCount - 1) <= 0) {
            text = content
            append(" ")
            append(imgSpan)
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(context,R.drawable.ic_auth_thin_v), null)
            text = content
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A deferred fill requested before layout existed runs once here.
        if (hasTask) {
            hasTask = false
            fillText()
        }
    }

    fun setSignText(
        content: String?,type:String? = "1",
        maxLength: Int = 12,
        emptyText: String? = "未职业认证"
    ) {
        // Clears any end drawable and any deferred fill left by an earlier call.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        hasTask = false
        if (content.isNullOrEmpty()) {
            text = emptyText
            return
        }
        this.content = content
        // Type "5" never shows the icon.
        if(type == "5"){
            text =content
            return
        }
        // Text up to maxLength (12 by default) gets the inline icon without measuring.
        if (content.length <= maxLength) {
            text = content
            if(type !="5") {
                append(" ")
                append(imgSpan)
            }
        } else {
            if (layout != null) {
                fillText()
            } else {
                hasTask = true
            }
        }
    }
}
