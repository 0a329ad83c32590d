/*
 * Shows a scaled, fading dialog at 80% of screen width that reports the points earned from a
 * banana check-in. It passes codes to the callback: 1 for submit, 0 for tv_good, 2 for subscribe
 * when not already subscribed, and -1 on every dismiss. Every click dismisses, so -1 follows each
 * action code. Call setData after initUI: before then the text views are null and the safe calls
 * skip the writes.
 */
package com.gartero.chat.widget.pop

import android.graphics.Point
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gartero.chat.R
import util.ColorUtils

class PopBananaPoint(activity: FragmentActivity,callBack: BasePopWindow.PopCallBack? = null)
    : BasePopWindow(activity, callBack), View.OnClickListener {

    private var tvContent: TextView?=null
    private var tvSubscribe: TextView?=null

    // 用来判断该用户是否订阅了香蕉打卡通知
    private var flag = false

    override fun getLayoutId(): Int {
       return R.layout.add_banana_clock
    }

    override fun getMyAnimationStyle(): Int {
        return R.style.pop_scale_alpha_anim
    }

    override fun getWidthParam(): Int {
        val display = mActivity.windowManager.defaultDisplay // 为获取屏幕宽、高
        val point = Point()
        display.getSize(point)
        // Multiplies before dividing so integer division loses less; a 1080-pixel-wide display
        // gives 864.
        return point.x*8/10
    }

    override fun initUI(v: View?) {
        v?.findViewById<View>(R.id.btn_submit)?.setOnClickListener(this)
        v?.findViewById<View>(R.id.tv_good)?.setOnClickListener(this)
        v?.findViewById<View>(R.id.tv_subscribe)?.setOnClickListener(this)
        tvContent = v?.findViewById(R.id.tvContent)
        tvSubscribe = v?.findViewById(R.id.tv_subscribe)
        // Resets the activity's screen alpha to 1 whenever the dialog closes, by any path.
        setOnDismissListener {
            BasePopWindow.setScreenAlpha(mActivity, 1f)
            mCallBack?.onConfirm(-1, null) // -1 为弹窗消失的回调
        }
    }

    override fun onClick(v: View?) {

       when (v?.id) {
           R.id.btn_submit -> {
               mCallBack?.onConfirm(1, null)
           }
           R.id.tv_good -> mCallBack?.onConfirm(0, null)
           R.id.tv_subscribe -> {
               // An already-subscribed user gets no code, but the dialog is still dismissed below.
               if (!flag) mCallBack?.onConfirm(2, null) //订阅
           }
       }
        dismiss()
    }

    fun setData(alert: String?,pointNum: String) {
        //  用来判断该用户是否订阅了香蕉打卡通知
        flag = if (TextUtils.isEmpty(alert) || alert.equals("null")) {
            tvSubscribe?.text = "未订阅打卡提醒，去订阅>"
            false
        } else {
            tvSubscribe?.text = "已订阅打卡提醒，每日12点通知您"
            true
        }
        val spannableString = SpannableString("成功领取${pointNum}积分")
        // The colored range starts at index 4, the length of the fixed prefix, so pointNum "20"
        // colors indices 4 to 6.
        spannableString.setSpan(
            ForegroundColorSpan(
                ColorUtils.getColor(
                    mActivity,
                    R.color.orange_reason
                )
            ),4,pointNum.length + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvContent?.text =spannableString
    }

    fun hideSubscribe() {
        tvSubscribe?.visibility = View.GONE
    }
}
