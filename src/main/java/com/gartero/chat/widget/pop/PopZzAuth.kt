/*
 * Explains how to join an organization in a popup 70% of the screen wide, with two feature names
 * shown in the accent color. Both buttons close the popup, but only the confirm button reports
 * onConfirm(0, null, null) to the callback. Cancel reports nothing.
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
 * 组织加入方式
 */
class PopZzAuth(act: FragmentActivity, call: PopCallBack? = null) : BasePopWindow(act, call), View.OnClickListener {

    private var tvContent: TextView? = null

    override fun getLayoutId(): Int = R.layout.pop_zz_auth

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
        view?.findViewById<View>(R.id.btn_confirm)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.btn_cancel)?.setOnClickListener(this)
        val color = ContextCompat.getColor(mActivity, R.color.colorAccent)
        // Setting text first resets the view, and then the appends build the message in order,
        // with colored parts made by AppUtils.getColoredText.
        tvContent?.text = "公务群为组织内部成员使用，加入后可解锁"
        tvContent?.append(AppUtils.getColoredText("通知公告", color))
        tvContent?.append("和")
        tvContent?.append(AppUtils.getColoredText("免费云盘", color))
        tvContent?.append("等功能; \n加入方式：\n1.通过主动申请组织认证加入；\n2.通过组织成员邀请加入。")
    }

    override fun onClick(view: View?) {
        dismiss()
        // The popup is already dismissed for either button, and this id check only decides whether
        // to report.
        if (view != null && view.id == R.id.btn_confirm) {
            mCallBack?.onConfirm(0, null, null)
        }
    }

}
