/*
 * Shows a rank explanation 70% of the screen wide. setTitle sets the title, fillText fills the
 * body from dictionary entries, and the confirm button only closes the popup. Both setters need
 * initUI to have run first.
 */
package com.gartero.chat.widget.pop

import android.graphics.Point
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gartero.chat.R
import com.gartero.chat.entity.DictionaryEntity

/**
 * 名次说明
 */
class PopRankExplain(act: FragmentActivity, call: PopCallBack? = null) : BasePopWindow(act, call), View.OnClickListener {

    private var tvContent: TextView? = null
    private var tvTip: TextView? = null

    fun fillText(list: List<DictionaryEntity>?) {
        // A null list and an empty list both show the placeholder text.
        if (list.isNullOrEmpty()) {
            tvContent?.text = "暂无内容!"
            return
        }
        // The view is cleared first, so repeated calls replace the old text instead of adding to
        // it.
        tvContent?.text = ""
        // Each remark is followed by a newline, so remarks "A" and "B" give "A\nB\n", with a
        // trailing line break.
        list.forEach {
            tvContent?.append(it.remark)
            tvContent?.append("\n")
        }
    }

    override fun getLayoutId(): Int = R.layout.pop_rank_explain

    override fun getMyAnimationStyle(): Int {
        return R.style.pop_scale_alpha_anim
    }

    override fun getWidthParam(): Int {
        val display = mActivity.getWindowManager().getDefaultDisplay()
        val outSize = Point()
        display.getSize(outSize)
        // A 1080 px wide display gives 1080 * 7 / 10 = 756 px.
        return outSize.x * 7 / 10
    }

    override fun initUI(view: View?) {
        tvContent = view?.findViewById(com.gartero.chat.R.id.tv_content)
        tvTip = view?.findViewById(com.gartero.chat.R.id.tv_tip)
        view?.findViewById<View>(R.id.btn_confirm)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        dismiss()
    }

    fun setTitle(title: String?) {
        tvTip?.text = title
    }

}
