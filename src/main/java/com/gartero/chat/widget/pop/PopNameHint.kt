/*
 * Shows a real-name verification hint, 90% of the screen wide. Its last line is a tappable link
 * that opens customer service and closes the popup, and its submit button only closes it. show
 * places the popup with a vertical offset and passes 0.3 to setScreenAlpha.
 */
package com.gartero.chat.widget.pop

import android.graphics.Point
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.utils.ViewUtils

/**
 * 实名认证提示
 */
class PopNameHint(activity: FragmentActivity, callback: PopCallBack? = null) : BasePopWindow(activity, callback) {

    override fun getLayoutId(): Int {
        return R.layout.pop_name_hint
    }

    override fun getWidthParam(): Int {
        val display = mActivity.getWindowManager().getDefaultDisplay()
        val outSize = Point()
        display.getSize(outSize)
        // A 1080 px wide display gives 1080 * 9 / 10 = 972 px.
        return outSize.x * 9 / 10
    }

    override fun initUI(view: View?) {
        view?.findViewById<View>(com.gartero.chat.R.id.btn_submit)?.setOnClickListener { dismiss() }
        val tvBtn: TextView? = view?.findViewById(R.id.tv_btn)
        // This step is skipped if the layout has no tv_btn view.
        tvBtn?.let { tv ->
            val spanStr = SpannableString("提交工单 >")
            val clickable = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ViewUtils.openCustomerService(mActivity)
                    dismiss()
                }

                // super applies the default link style first, and then the color and underline are
                // overridden.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(mActivity, R.color.colorAccent)
                    ds.isUnderlineText = false
                }

            }
            // The span covers the whole string, from 0 to its length, so every character of the
            // link text is clickable.
            spanStr.setSpan(clickable, 0, spanStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // append keeps any text the layout already gave this view and adds the link after it.
            tv.append(spanStr)
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            tv.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun show() {
        // Offset x 0 and y 100 are applied relative to the gravity returned by getLocation.
        showAtLocation(mActivity.window.decorView, getLocation(), 0, 100)
        setScreenAlpha(mActivity, 0.3f)
    }

}
