/*
 * Shows an explanation of the clinical-trial collaboration group, with confirm and cancel buttons.
 * The text is built from three pieces, with the middle one in the accent color. Both buttons
 * dismiss the popup, but only confirm reports to the callback, using code 0.
 */
package com.gartero.chat.widget.pop

import json.AppUtils
import android.graphics.Point
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.utils.ChatUiUtils

/**
 * 临床试验 -开启
 */

class PopLcTestAuth constructor(
    act: FragmentActivity,
    call: PopCallBack? = null
) : BasePopWindow(act, call), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.pop_lc_test_auth
    }

    override fun getMyAnimationStyle(): Int {
        return R.style.pop_scale_alpha_anim
    }

    override fun getWidthParam(): Int {
        val windowManager = mActivity.windowManager
        val display = windowManager.defaultDisplay
        // 保存窗口尺寸的类
        val point = Point()
        display.getSize(point)
        // 70% of the display width with integer division; for example, 1080 px gives 756.
        return point.x * 7 / 10;
    }

    private var tvContent: TextView? = null

    override fun initUI(view: View?) {
        tvContent = view?.findViewById(com.gartero.chat.R.id.tv_content)

        view?.findViewById<View>(R.id.btn_confirm)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.btn_cancel)?.setOnClickListener(this)


        // The accent color is resolved from resources at runtime and applied only to the
        // highlighted middle phrase.
        val accentColor = ContextCompat.getColor(mActivity, R.color.colorAccent)

        tvContent?.text = "临床试验协作组为试验团队成员专属群，加入可进行"

        tvContent?.append(
            AppUtils.getColoredText("试验状态跟踪、推荐患者管理",accentColor)
        )

        // The embedded newlines put the two join methods on separate lines below the first
        // sentence.
        tvContent?.append("等操作；\n加入方式：\n1.通过用户主动申请加入；\n2.通过临床试验成员邀请加入；")


    }

    override fun onClick(view: View?) {
        this.dismiss()
        // Cancel has no branch, so it only dismisses and the callback is never told about it.
        when (view?.id) {
            R.id.btn_confirm -> {
                // This uses the three-argument onConfirm with two nulls, unlike the two-argument
                // form used by the other popups.
                mCallBack?.onConfirm(0, null, null)
            }
        }
    }

}
