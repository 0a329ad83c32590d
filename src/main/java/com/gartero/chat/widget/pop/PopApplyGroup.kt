/*
 * Popup that lists groups for multi-select and hands the chosen group ids to the callback.
 * initRecycle builds the adapter from a given list and must run after initUI has set mRecycle,
 * which is lateinit. Submit keeps the checked rows and turns their groupid values into a JSON
 * array string. It passes that string as the third onConfirm argument with code 0, then dismisses.
 * Cancel only dismisses.
 */
package com.gartero.chat.widget.pop

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.gartero.chat.R
import com.gartero.chat.adapter.GroupSelectAdapter2
import com.gartero.chat.entity.JkhGroupEntity
import com.tencent.qcloud.tuicore.util.ToastUtil

class PopApplyGroup constructor(
    val cycleId: String?,
    activity: FragmentActivity,
    callback: BasePopWindow.PopCallBack? = null,
) : BasePopWindow(
    activity, callback
), View.OnClickListener {

    private lateinit var mRecycle: RecyclerView
    private var mAdapter: GroupSelectAdapter2? = null
    override fun getLayoutId(): Int {
        return R.layout.pop_article_label
    }

    fun initRecycle(list: List<JkhGroupEntity> ){

        mAdapter = GroupSelectAdapter2(mActivity, list.toMutableList())
        mRecycle.layoutManager =
            LinearLayoutManager(mActivity)
        mRecycle.adapter = mAdapter
    }
    override fun initUI(v: View) {
        // These ids come from the app's R class, so pop_article_label must contain views
        // with them.
        mRecycle = v.findViewById(com.gartero.chat.R.id.rv_recycle)
        // Reuses the article-label layout and overrides its title for this picker.
        v.findViewById<TextView>(com.gartero.chat.R.id.tv_title).text = "选择要加入的群组(可多选)"
        v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        v.findViewById<Button>(com.gartero.chat.R.id.btn_submit).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            com.gartero.chat.R.id.btn_submit -> {
                // The adapter exists only after initRecycle, so submitting before that shows the
                // no-groups message.
                if (mAdapter == null) {
                    ToastUtil.toastShortMessage("暂无可选群组")
                    return
                }
                // Comparing with == true also skips rows whose flag is null.
                val datas = mAdapter!!.data?.filter { x -> x.isChecked == true }
                if (datas == null || datas!!.isEmpty()) {
                    ToastUtil.toastShortMessage("未选择群组")
                    return
                }
                // Selected group ids are passed on as a JSON array string
                val groupIds = JsonArray()
                // Each checked row adds one element in adapter order, so duplicate ids are kept.
                datas.forEach {
                    groupIds.add(it.groupid)
                }
                mCallBack?.onConfirm(0, null, groupIds.toString())
                dismiss()
            }
        }
    }
}
