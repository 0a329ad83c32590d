/*
 * Shows a prompt about pending organization invites, with a button to view the list and a button
 * to cancel. Each button reports its code to the callback and then dismisses the popup, and the
 * dismiss listener restores screen alpha and reports -1. A button tap therefore delivers two
 * callbacks in order, 1 or 0 followed by -1, while closing the popup any other way delivers only
 * -1.
 */
package com.gartero.chat.widget.pop

import android.annotation.SuppressLint
import android.graphics.Point
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gartero.chat.R

/**
 * 组织邀请主页
 */
@SuppressLint("NonConstantResourceId")
class PopInviteHome(
    activity: FragmentActivity,
    callBack: PopCallBack? = null
) : BasePopWindow(activity, callBack), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.pop_invite_home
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
        // 80% of the display width with integer division; for example, 1080 px gives 864.
        return point.x * 8 / 10;
    }

    private var tvContent: TextView? = null
    override fun initUI(view: View?) {
        // These ids must equal the constants matched in onClick, or clicks report nothing.
        view?.findViewById<View>(R.id.view_invite_list)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.view_invite_cancel)?.setOnClickListener(this)
        tvContent = view?.findViewById(com.gartero.chat.R.id.tv_content)
        // This runs on every dismissal, so callers must treat -1 as "closed" and not as a third
        // choice.
        setOnDismissListener {
            setScreenAlpha(mActivity, 1.0f)
            mCallBack?.onConfirm(-1, null)
        }
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.view_invite_list -> {
                mCallBack?.onConfirm(1, null)
            }

            R.id.view_invite_cancel -> {
                mCallBack?.onConfirm(0, null)
            }
        }
        // The dismiss comes after the callback, so the button code always arrives before the -1
        // from the dismiss listener.
        dismiss()
    }

    /**
     * This does nothing until initUI has found tv_content; for example, num 3 fills in the count
     * of 3 in the message.
     */
    fun setData(num:Int){
        tvContent?.let {
            it.text = "您有${num}个待处理的组织邀请"
        }
    }
}
