/*
 * Tracks the touched ClickableModeSpan through a gesture. On down, the span is marked selected and
 * its text range is highlighted. Moving off it clears that state. On up or any other action, the
 * event goes to LinkMovementMethod only if a span is still active, so dragging away cancels the
 * click. Every event is reported as consumed.
 */
package app.autolink

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

internal class LinkTouchMovementMethod : LinkMovementMethod() {
	private var activeSpan: ClickableModeSpan? = null

	private fun findClickableSpan(
		textView: TextView,
		spannable: Spannable,
		event: MotionEvent
	): ClickableModeSpan? {
		var x = event.x.toInt()
		var y = event.y.toInt()

		// The touch point is moved into text-layout space by taking off the padding and adding the
		// scroll before it is mapped to a line and a character offset; the first span at that
		// offset wins.
		x -= textView.totalPaddingLeft
		y -= textView.totalPaddingTop

		x += textView.scrollX
		y += textView.scrollY

		val layout = textView.layout
		val line = layout.getLineForVertical(y)
		val off = layout.getOffsetForHorizontal(line, x.toFloat())
		return spannable.getSpans(off, off, ClickableModeSpan::class.java)
			.getOrNull(0)
	}

	override fun onTouchEvent(
		textView: TextView,
		spannable: Spannable,
		event: MotionEvent
	): Boolean {
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				val span = findClickableSpan(textView, spannable, event)
				activeSpan = span
				activeSpan?.apply {
					isSelected = true
					Selection.setSelection(
						spannable, spannable.getSpanStart(activeSpan),
						spannable.getSpanEnd(activeSpan)
					)
				}
			}
			MotionEvent.ACTION_MOVE -> {
				val span = findClickableSpan(textView, spannable, event)
				// Once cleared, the span is not reactivated if the finger moves back onto it.
				if (span != activeSpan && activeSpan != null) {
					activeSpan?.isSelected = false
					activeSpan = null
					Selection.removeSelection(spannable)
				}

			}
			else -> {
				activeSpan?.let {
					activeSpan?.isSelected = false
					super.onTouchEvent(textView, spannable, event)
				}
				activeSpan = null
				Selection.removeSelection(spannable)
			}
		}
		return true
	}
}
