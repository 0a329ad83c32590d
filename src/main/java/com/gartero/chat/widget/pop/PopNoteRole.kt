/*
 * Shows a role notice 84% of the screen wide, with text set through setContent and a tv_to_auth
 * button that closes the popup and opens MyAuthActivity. setContent needs initUI to have found
 * tvContent first, or it changes nothing.
 */
package com.gartero.chat.widget.pop

import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gartero.chat.R
import com.gartero.chat.activity.auth.MyAuthActivity
import com.gartero.chat.utils.StringUtils

class PopNoteRole(activity: FragmentActivity, callBack: PopCallBack? = null) : BasePopWindow(activity, callBack) {

    private var tvContent: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.pop_note_role
    }

    override fun getMyAnimationStyle(): Int {
        return R.style.pop_scale_alpha_anim
    }

    override fun getWidthParam(): Int {
        val display = mActivity.getWindowManager().getDefaultDisplay()
        val outSize = Point()
        display.getSize(outSize)
        // A 1080 px wide display gives 1080 * 84 / 100 = 907 px.
        return outSize.x * 84 / 100
    }

    override fun initUI(view: View?) {
        view?.findViewById<View>(R.id.tv_to_auth)?.setOnClickListener {
            dismiss()
            mActivity.startActivity(Intent(mActivity, MyAuthActivity::class.java))
        }
        tvContent = view?.findViewById(com.gartero.chat.R.id.tv_content)
    }

    fun setContent(content1: String?, content2: String?) {
        var s = content1
        if (!s.isNullOrEmpty()) {
            // The pattern is a literal backslash followed by n, so escaped sequences in the text
            // become real line breaks. Null or empty input skips this step and is passed on
            // unchanged.
            s = s.replace("\\n", "\n")
        }
        // content2 is the keyword passed to StringUtils.highlightKeyword together with a fixed
        // color.
        tvContent?.text = StringUtils.highlightKeyword(s, content2, Color.parseColor("#2c74fe"))
    }

}
