/*
 * Shows a voice-input hint whose title has an icon image between two pieces of text, made with
 * ChatUiUtils.createIconSpan. Its confirm button only closes the popup.
 */
package com.gartero.chat.widget.pop

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gartero.chat.R
import com.gartero.chat.utils.ChatUiUtils

class PopRecordHint(act: FragmentActivity, call: PopCallBack? = null) : BasePopWindow(act, call), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.pop_record_hint

    override fun initUI(view: View?) {
        val tvTitle: TextView? = view?.findViewById(com.gartero.chat.R.id.tv_title)
        tvTitle?.let { tv ->
            tv.text = "点击输入框，在弹起的输入法内，长按“"
            // append keeps the icon span inline, in order between the text before and after it.
            tv.append(ChatUiUtils.createIconSpan(mActivity, R.drawable.img_record_label))
            tv.append("”语音识别输入即可")
        }
        view?.findViewById<View>(R.id.btn_confirm)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        dismiss()
    }

}
