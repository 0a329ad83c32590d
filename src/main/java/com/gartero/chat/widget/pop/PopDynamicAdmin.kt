/*
 * Shows a two-action admin menu over the activity's decor view, with the screen dimmed behind it.
 * Each button dismisses the popup and reports its choice to the callback as code 1 for delete or 0
 * for put.
 */
package com.gartero.chat.widget.pop

import android.annotation.SuppressLint
import android.graphics.Point
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.gartero.chat.R

/**
 * 多功能弹框
 */
@SuppressLint("NonConstantResourceId")
class PopDynamicAdmin constructor(
    activity: FragmentActivity,
    callBack: PopCallBack?
) : BasePopWindow(activity, callBack), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.pop_dynamic_admin
    }

    override fun getWidthParam(): Int {
        val windowManager = mActivity.windowManager
        val display = windowManager.defaultDisplay

        // 保存窗口尺寸的类
        val point = Point()
        display.getSize(point)
        // 90% of the display width with integer division; for example, 1080 px gives 972.
        return point.x * 9 / 10;
    }

    override fun initUI(view: View) {
        view.findViewById<View>(R.id.tv_put).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_delete).setOnClickListener(this)
    }


    override fun onClick(v: View) {
        dismiss()
        when (v.id) {
            R.id.tv_delete -> {
                // Delete reports 1 and put reports 0, with null data, after the popup has already
                // been dismissed.
                mCallBack?.onConfirm(1, null)
            }

            R.id.tv_put -> {
                mCallBack?.onConfirm(0, null)
            }
        }
    }

    override fun show() {
        val decorView = mActivity.window.decorView
        // The y offset of 100 is applied relative to whatever gravity getLocation() returns.
        showAtLocation(decorView, getLocation(), 0, 100)
        // Dims the activity to 0.3 alpha while the popup is shown.
        setScreenAlpha(mActivity, 0.3f)
    }
}
