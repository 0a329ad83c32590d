/*
 * Shows a confirmation popup sized to 80% of the screen width, with text built from a count. It
 * reports the choice to the callback: 1 for tv_sure and 0 for tv_qux. The dismiss listener also
 * reports -1 on every dismissal, including those caused by a button tap.
 */
package com.gartero.chat.widget.pop

import android.graphics.Point
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gartero.chat.R

class PopLeTestHome(activity: FragmentActivity, callBack: BasePopWindow.PopCallBack? = null) : BasePopWindow(activity, callBack), View.OnClickListener {
    private var tvContent: TextView? = null
    override fun getLayoutId(): Int {
        return R.layout.pop_lctest_home
    }

    override fun getMyAnimationStyle(): Int {
        return R.style.pop_scale_alpha_anim
    }

    override fun getWidthParam(): Int {
        val defaultDisplay = mActivity.windowManager.defaultDisplay
        val outPoint = Point()
        defaultDisplay.getSize(outPoint)
        // Example: a 1080-pixel-wide display gives 1080 * 8 / 10 = 864. Integer division drops any
        // fraction.
        return outPoint.x * 8 / 10
    }

    override fun initUI(view: View?) {
        view?.findViewById<View>(R.id.tv_sure)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.tv_qux)?.setOnClickListener(this)
        tvContent = view?.findViewById(com.gartero.chat.R.id.tv_content)
        // Because this listener runs on every dismiss, a button tap gives the callback two calls:
        // the button's code first, then -1 after onClick calls dismiss. It also resets the screen
        // alpha to 1.
        setOnDismissListener {
            setScreenAlpha(mActivity, 1f)
            mCallBack?.onConfirm(-1, null)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_sure -> mCallBack?.onConfirm(1, null)
            R.id.tv_qux -> mCallBack?.onConfirm(0, null)
        }
        dismiss()
    }

    /**
     * num is inserted as given. Call this after initUI so tvContent is set.
     */
    fun setData(num: Int) {
        tvContent?.text = "您负责的" + num + "个临床试验待领取是否前往认领？"
    }
}
