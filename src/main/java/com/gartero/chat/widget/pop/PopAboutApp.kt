/*
 * Popup sized to 80% of the screen width that reports choices through the callback: 0 for cancel,
 * 1 for the centre image, and -1 from the dismiss listener, so a tap that closes the popup sends
 * two calls.
 */
package com.gartero.chat.widget.pop

import android.graphics.Point
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.gartero.chat.R

class PopAboutApp  constructor(
    activity: FragmentActivity,
    callBack: BasePopWindow.PopCallBack? = null,
) : BasePopWindow(activity, callBack) {
    override fun getLayoutId(): Int {
        return R.layout.pop_about_app
    }

    private var iv_center: ImageView? = null
    override fun getMyAnimationStyle(): Int {
        return R.style.pop_scale_alpha_anim
    }

    override fun getWidthParam(): Int {
        val win = mActivity.windowManager
        val display = win.defaultDisplay
        val point = Point()
        display.getSize(point)
        // Example: a display 1080 pixels wide gives 864.
        return point.x * 80 / 100
    }

    override fun initUI(rootView: View?) {
        rootView?.findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
            mCallBack?.onConfirm(0, null)
            dismiss()
        }
        iv_center = rootView?.findViewById(R.id.iv_center)
        iv_center?.setOnClickListener {
            mCallBack?.onConfirm(1, null)
            dismiss()
        }
        setOnDismissListener {
            // Sets the window alpha back to fully opaque when the popup closes.
            setScreenAlpha(mActivity, 1.0f)
            mCallBack?.onConfirm(-1,null)
        }
    }
}
