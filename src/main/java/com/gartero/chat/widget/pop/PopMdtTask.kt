/*
 * Shows a task-completion list in a popup 88% of the screen wide, where each row's finish button
 * closes the popup and may open another screen. initUI must run before setData, because setData
 * attaches its adapter to the RecyclerView that initUI looks up. Each dismissal restores screen
 * alpha and reports -1 to the callback, whether it came from the close icon or from a row.
 */
package com.gartero.chat.widget.pop

import android.content.Intent
import android.graphics.Point
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.activity.find.DynamicIssueActivity
import com.gartero.chat.activity.mdt.DiscussListActivity
import com.gartero.chat.adapter.TeamTaskAdapter
import com.gartero.chat.entity.TeamPopStep
import com.gartero.chat.utils.ChatUiUtils

/**
 * 任务完成度 弹窗
 */
class PopMdtTask(activity: FragmentActivity, callBack: PopCallBack? = null) : BasePopWindow(activity, callBack) {

    /**
     * Stays null until initUI finds it, and while it is null setData shows nothing.
     */
    private var rvRecycle: RecyclerView? = null

    override fun getLayoutId(): Int {
        return R.layout.pop_mdt_task
    }

    override fun getMyAnimationStyle(): Int {
        return R.style.pop_scale_alpha_anim
    }

    override fun getWidthParam(): Int {
        val display = mActivity.getWindowManager().getDefaultDisplay()
        val outSize = Point()
        display.getSize(outSize)
        // Integer math truncates: a 1080 px wide display gives 1080 * 88 / 100 = 950 px.
        return outSize.x * 88 / 100
    }

    override fun initUI(view: View?) {
        view?.findViewById<View>(R.id.iv_close)?.setOnClickListener { dismiss() }
        rvRecycle = view?.findViewById(com.gartero.chat.R.id.rv_recycle)
        setOnDismissListener {
            setScreenAlpha(mActivity, 1f)
            mCallBack?.onConfirm(-1, null)
        }
    }

    fun setData(data: MutableList<TeamPopStep>) {
        val adapter = TeamTaskAdapter(data).apply {
            // registers the child view whose clicks reach the listener below
            addChildClickViewIds(R.id.btn_finish_item)
            setOnItemChildClickListener { _, _, position ->
                val item = data[position]
                // Dismissing first fires the dismiss listener, which resets alpha and calls
                // onConfirm(-1, null), before any new activity starts.
                dismiss()
                when (item.actionType) {
                    "toNew" -> {
                        // The target screen opens only when ChatUiUtils.ensureRealNameAuth returns
                        // true; otherwise the popup just closes.
                        if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
                            mActivity.startActivity(Intent(mActivity, DynamicIssueActivity::class.java))
                        }
                    }
                    "toAuth" -> {
                        if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
                            mActivity.startActivity(Intent(mActivity, DiscussListActivity::class.java))
                        }
                    }
                    "toNews" -> {
                    }
                }
            }
        }
        // A new LinearLayoutManager and adapter are set on each call, which replaces any list
        // shown before.
        rvRecycle?.apply {
            layoutManager = LinearLayoutManager(mActivity)
            this.adapter = adapter
        }
    }

}
