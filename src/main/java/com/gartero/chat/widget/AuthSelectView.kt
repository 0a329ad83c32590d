/*
 * A ConstraintLayout that inflates an auth-select layout, reads two icons and two strings from its
 * styled attributes, and switches between a checked and an unchecked look. Every constructor ends
 * in doInit, which fills the texts once and shows the unchecked icon. After that, switchStatus
 * changes the text colors, the icon and the divider background together, and the checked field
 * remembers the current state so that repeated calls can be skipped.
 */
package com.gartero.chat.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.gartero.chat.R

import app.databinding.AuthSelectBinding

class AuthSelectView : ConstraintLayout {

    private lateinit var binding: AuthSelectBinding
    private val colorB4 = Color.parseColor("#B4B4B4")
    private val colorGray = Color.parseColor("#818691")
    private val colorDark = Color.parseColor("#011340")
    /**
     * Starts false to match the unchecked icon that doInit shows, and switchStatus compares
     * against it.
     */
    private var checked = false
    private var enableDrawable: Drawable? = null
    private var disenableDrawable: Drawable? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    /**
     * The shorter constructors chain into this one, so doInit runs however the view is created.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        doInit(context, attrs)
    }

    private fun doInit(context: Context, attrs: AttributeSet?) {
        binding = AuthSelectBinding.inflate(LayoutInflater.from(context), this, true)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.AuthSelectView)
        // The indices are positions in R.styleable.AuthSelectView: 1 is the checked icon, 0 the
        // unchecked icon, 3 the title and 2 the hint.
        enableDrawable = typeArray.getDrawable(1)
        disenableDrawable = typeArray.getDrawable(0)
        val title = typeArray.getString(3)
        val hint = typeArray.getString(2)
        binding.titleText2.text = title
        binding.titleText1.text = hint
        binding.authIcon.setImageDrawable(disenableDrawable)
        // Recycling returns the TypedArray, so it must come after every read from it.
        typeArray.recycle()
    }

    fun setHint(hint: String?) {
        binding.titleText1.text = hint
    }


    fun setTitle(title: String?) {
        binding.titleText2.text = title
    }

    fun switchStatus(isChecked: Boolean) {
        // A call with the current state does nothing. For example, switchStatus(false) right after
        // construction leaves the text colors as the layout set them.
        if (checked == isChecked) {
            return
        }
        checked = isChecked
        if (checked) {
            binding.titleText2.setTextColor(colorDark)
            binding.titleText1.setTextColor(colorGray)
            binding.authIcon.setImageDrawable(enableDrawable)
            binding.divider.setBackgroundResource(R.drawable.shape_gray_tran_auth)
        } else {
            binding.titleText2.setTextColor(colorB4)
            binding.titleText1.setTextColor(colorB4)
            binding.authIcon.setImageDrawable(disenableDrawable)
            binding.divider.setBackgroundResource(R.drawable.shape_gray_f5f6f8_auth)
        }
    }
}
