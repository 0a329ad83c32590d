/*
 * Extension helpers that wire common listeners with a lambda: a search action on an EditText,
 * trimmed text changes, page-selection callbacks, and touch handling that lets a scrollable
 * EditText scroll itself inside a scrolling parent.
 */
package com.gartero.chat.utils

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.gartero.chat.widget.ClearEditText

/**
 * 通用搜索行为处理。
 */
fun EditText.onActionSearch(clearable: Boolean = true, block: (String) -> Unit) {
    // IME_ACTION_UNSPECIFIED is included so that an action reported as unspecified also runs the
    // search.
    setOnEditorActionListener { _, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Both key down and up are consumed, but the search runs only on up (or on an action
            // with no key event, the soft keyboard's search key), so once per press.
            if (event == null || event.action == KeyEvent.ACTION_UP) {
                block(text.toString().trim())
            }

            return@setOnEditorActionListener true
        }

        // Other actions are not consumed, so their default handling still runs.
        false
    }

    // Clearing the field reports an empty query, so callers can reset their results through the
    // same block.
    if (clearable && this is ClearEditText) {
        setClearListener { block("") }
    }
}

/**
 * 通用文字变化事件处理。
 */
fun EditText.addTextChangeListener(block: (String) -> Unit) {
    addTextChangedListener(object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Runs after every change, including programmatic `setText`, with leading and trailing
            // spaces removed.
            block(s.toString().trim())
        }
    })
}

/**
 * Only page selection is forwarded; scroll events are ignored.
 */
fun ViewPager.addPageChangeListener(block: (Int) -> Unit) {
    addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageSelected(position: Int) {
            block(position)
        }
    })
}

@SuppressLint("ClickableViewAccessibility")
fun EditText.preventScrollConflict() {
    // While the text can scroll either way, the parent is asked not to take the touch stream, and
    // that request is lifted on ACTION_UP. Returning false keeps the EditText's own touch
    // handling.
    setOnTouchListener { view, event ->
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            view.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        false
    }
}
