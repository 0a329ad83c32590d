/*
 * Shows a share sheet. Each row maps to a numeric code: 10, 11 and 12 for ll_wx, ll_circle and
 * ll_qq; 1 for friend and 2 for group; 20, 21 and 22 for copy, collect and refresh. The popup
 * closes first and then the code goes to the callback, while cancel only closes. Callers choose
 * which optional rows are shown and the collect state through the setters. These act on views
 * bound in initUI, so they only take effect after it has run.
 */
package com.gartero.chat.widget.pop

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gartero.chat.R

class PopLinkShare(activity: FragmentActivity, callBack: BasePopWindow.PopCallBack?) : BasePopWindow(activity, callBack), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.pop_link_share
    }

    /**
     * Optional rows are kept in fields so the visibility setters can reach them later. The fixed
     * rows only need click listeners.
     */
    override fun initUI(view: View) {
        tvCollect = view.findViewById(R.id.tv_collect)
        ivCollect = view.findViewById(R.id.iv_collect)
        llCollect = view.findViewById(R.id.ll_collect)
        ll_group = view.findViewById(R.id.ll_group)
        ll_firend = view.findViewById(R.id.ll_firend)
        ll_copy = view.findViewById(R.id.ll_copy)
        ll_refresh = view.findViewById(R.id.ll_refresh)
        // These lookups use non-null calls, so the layout must contain each of these ids.
        view.findViewById<View>(R.id.tv_cancle).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_wx).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_circle).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_qq).setOnClickListener(this)
        ll_copy?.setOnClickListener(this)
        ll_group?.setOnClickListener(this)
        ll_firend?.setOnClickListener(this)
        llCollect?.setOnClickListener(this)
        ll_refresh?.setOnClickListener(this)
    }

    /**
     * GONE removes the row from the layout, so the remaining rows close up.
     */
    fun toGroupEnable(enabled: Boolean) {
        ll_group?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun toFriendEnable(enabled: Boolean) {
        ll_firend?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun hideCollect() {
        llCollect?.visibility = View.GONE
    }

    fun toRefreshEnable(enabled: Boolean) {
        ll_refresh?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun hideCopy() {
        ll_copy?.visibility = View.GONE
    }

    /**
     * The text and icon change only when ivCollect is bound. tvCollect keeps its own safe call.
     */
    fun setCollect(isCollect: Boolean) {
        if (ivCollect != null) {
            tvCollect?.text = if (isCollect) "已收藏" else "收藏"
            ivCollect!!.setImageResource(if (isCollect) R.drawable.ic_link_collected else R.drawable.ic_drug_collect)
        }
    }

    override fun onClick(v: View) {
        // Every branch except cancel calls dismiss and then falls through to the callback with its
        // code.
        var pos = 0
        when (v.id) {
            R.id.tv_cancle -> {
                dismiss()
                return
            }

            R.id.ll_wx -> {
                dismiss()
                pos = 10
            }

            R.id.ll_circle -> {
                dismiss()
                pos = 11
            }

            R.id.ll_qq -> {
                dismiss()
                pos = 12
            }

            R.id.ll_group -> {
                dismiss()
                pos = 2
            }

            R.id.ll_firend -> {
                dismiss()
                pos = 1
            }

            R.id.ll_copy -> {
                dismiss()
                pos = 20
            }

            R.id.ll_collect -> {
                dismiss()
                pos = 21
            }

            R.id.ll_refresh -> {
                dismiss()
                pos = 22
            }
        }
        // This is reached after dismiss, carrying the code set by the matching branch.
        if (mCallBack != null) mCallBack.onConfirm(pos, null)
    }

    /**
     * These fields start as null and are assigned only in initUI.
     */
    private var ivCollect: ImageView? = null
    private var tvCollect: TextView? = null
    private var llCollect: LinearLayout? = null
    private var ll_group: LinearLayout? = null
    private var ll_firend: LinearLayout? = null
    private var ll_copy: LinearLayout? = null
    private var ll_refresh: LinearLayout? = null
}
