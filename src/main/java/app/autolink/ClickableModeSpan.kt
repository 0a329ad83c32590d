/*
 * Clickable span whose color follows its isSelected flag. LinkTouchMovementMethod sets that flag
 * while the span is pressed, and subclasses supply onClick.
 */
package app.autolink

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan

internal abstract class ClickableModeSpan(
	private val normalTextColor: Int,
	private val pressedTextColor: Int
) : ClickableSpan() {
	var isSelected: Boolean = false

	override fun updateDrawState(textPaint: TextPaint) {
		super.updateDrawState(textPaint)
		// The underline and background are always turned off, so color alone marks the link.
		val textColor = if (isSelected) pressedTextColor else normalTextColor
		with(textPaint) {
			isAntiAlias = true
			color = textColor
			isUnderlineText = false
			bgColor = Color.TRANSPARENT
		}
	}
}
