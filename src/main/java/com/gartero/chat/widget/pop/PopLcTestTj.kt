/*
 * Shows a popup with four tappable views that share one onClick. It turns the tapped view into a
 * type code, passes that code to the callback and then closes the popup.
 */
package com.gartero.chat.widget.pop

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gartero.chat.R

class PopLcTestTj(activity: FragmentActivity, callBack: BasePopWindow.PopCallBack?) :
    BasePopWindow(activity, callBack),
    View.OnClickListener {
    private var tvTjhz: TextView? = null
    override fun getLayoutId(): Int {
        return R.layout.pop_lc_test_tj
    }

    override fun initUI(view: View?) {
        view?.findViewById<View>(R.id.tv_hz)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.tv_tj)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.tv_qx)?.setOnClickListener(this)
        tvTjhz = view?.findViewById(R.id.tv_tjhz)
        tvTjhz?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // With no callback set, the method returns before dismiss, so the popup stays open.
        if (mCallBack == null) return
        // tv_hz, and any view not matched below, keeps type 0.
        var type = 0
        when (view?.id) {
            R.id.tv_tj -> type = 1
            R.id.tv_qx -> type = 2
            R.id.tv_tjhz -> type = 3
        }
        mCallBack?.onConfirm(type, null)
        dismiss()
    }

    /**
     * Call this only after initUI has bound tvTjhz; before that, the safe call does nothing.
     */
    fun setTjhzText(tjhz: Boolean) {
        tvTjhz?.text = if (tjhz) "向医生推荐患者 >" else "新建患者推荐 >"
    }
}
