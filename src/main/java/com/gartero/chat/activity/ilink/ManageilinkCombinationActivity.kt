/*
 * Shows a paged list of ilinkCombinationEntity rows and lets the user cancel a combination or open
 * its detail screen. setupRecycler wires the adapter to a PagingHelper, with this activity as its
 * data source, and a pull-to-refresh reloads through the helper. Each click stores its row in
 * selectedPosition, which cancelCombination reads after the user confirms the dialog, so the
 * dialog and the request act on that shared field. A successful cancel posts ilinkDeptChangeEvent
 * on EventBus, shows a toast and removes the item locally.
 */
package com.gartero.chat.activity.ilink

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.entity.ilinkCombinationEntity
import com.gartero.chat.entity.ilinkDeptChangeEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import ui.adapter.ManageIlinkCombinationAdapter
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

class ManageilinkCombinationActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {
    private var combinations: MutableList<ilinkCombinationEntity>? = null
    private var adapter: ManageIlinkCombinationAdapter? = null
    private var pagingHelper: PagingHelper<ilinkCombinationEntity, ManageIlinkCombinationAdapter>? =
        null
    override fun getLayoutId(): Int = R.layout.activity_manage_ilink_combination

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "\u79d1\u5ba4\u7ba1\u7406"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        setupRecycler()
    }

    /**
     * Reloads through the helper. Before setupRecycler runs, the null helper makes this a no-op.
     */
    override fun onRefreshData() {
        pagingHelper?.reload()
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): MutableList<*> = JsonUtils.fromJsonList(jo.getString("list"), ilinkCombinationEntity::class.java)

    /**
     * Adds no parameters, so every page request uses the same URL with only the helper's own
     * parameters.
     */
    override fun buildUrl(map: ArrayMap<String, Any>): String = ApiUrls.myIlinkDeptUrl

    /**
     * Starts at 0 and is updated by both the item click and the child click. Only
     * cancelCombination reads it.
     */
    var selectedPosition = 0
    fun setupRecycler() {
        adapter = ManageIlinkCombinationAdapter(this, combinations)
        // Registering these ids is what lets the child-click listener receive taps on the cancel
        // text and the department area.
        adapter!!.addChildClickViewIds(R.id.tv_ilink_cancel, R.id.ctrl_dept)
        adapter!!.setOnItemClickListener { _, _, p -> selectedPosition = p }
        adapter!!.setOnItemChildClickListener { _, view, p: Int ->
            selectedPosition = p
            if (R.id.tv_ilink_cancel == view.id) {
                // Confirming calls cancelCombination for the row just stored in selectedPosition.
                // The negative action does nothing.
                ChatUiUtils.showCommonDialogV2(
                    this,
                    null,
                    null,
                    "\u786e\u8ba4\u53d6\u6d88\u4e0e\u8be5\u79d1\u5ba4\u7684\u79d1\u8054\u4f53\u5173\u7cfb",
                    object : DialogOptCallback {
                        override fun onPositiveAction() {
                            cancelCombination()
                        }

                        override fun onNegtiveAction() {}
                    })
            } else if (R.id.ctrl_dept == view.id) {
                // Opens ZzDetailV2Activity with the row's cycleId and a fixed "mark" extra of "6".
                startActivity(
                    Intent(this, ZzDetailV2Activity::class.java)
                        .putExtra("cycleId", adapter!!.getItem(p).cycleId)
                        .putExtra("mark", "6")
                )
            }
        }
        val rv = findViewById<RecyclerView>(R.id.rv_recycler)
        rv.setLayoutManager(CustomLinearLayoutManager(this))
        rv.setAdapter(adapter)
        pagingHelper = PagingHelper(adapter!!, rv, this, 14)
    }

    fun cancelCombination() {
        // The item is read once, before the request, and captured. The later remove(item)
        // therefore targets this object rather than whatever sits at selectedPosition when the
        // response arrives.
        val item = adapter?.getItem(selectedPosition)
        showLoading()
        HttpClient.post(
            this,
            ApiUrls.cancelLinkDeptUrl,
            mapOf("id" to item?.id),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    dismissLoading()
                    // Notifies EventBus subscribers of the change before the row is removed
                    // locally.
                    EventBus.getDefault().post(ilinkDeptChangeEvent(0))
                    ToastUtils.show(this@ManageilinkCombinationActivity, "\u5df2\u53d6\u6d88")
                    adapter?.remove(item)
                }

                // A failure only hides the loading indicator, with no message and no change to the
                // list.
                override fun onFailure(msg: String) {
                    dismissLoading()
                }
            })
    }

    /**
     * The back icon closes the activity.
     */
    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
        }
    }
}
