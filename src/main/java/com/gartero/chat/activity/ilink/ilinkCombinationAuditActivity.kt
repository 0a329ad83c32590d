/*
 * Shows the departments waiting for combination audit and lets the user approve, refuse or open
 * one. setupList builds the adapter and its click handlers, then hands the adapter and this
 * activity to PagingHelper, which loads pages through buildUrl and parseList. A child click stores
 * the row index in selectedPosition, and approveCombination later reads the row id from that
 * index. Refusal runs in RefuseilinkCombinationActivity, started with request code 2022. Both a
 * successful approval and a refusal that returns RESULT_OK reload the list through onRefreshData.
 */
package com.gartero.chat.activity.ilink

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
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
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_my_apply_ilink_combination.*
import network.HttpClient
import org.json.JSONObject
import ui.adapter.IlinkCombinationAuditAdapter

/**
 * Lists pending department applications to join the combination, paged by PagingHelper; each row
 * can be approved, refused or opened for details.
 */
class ilinkCombinationAuditActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {
    override fun getLayoutId () =
        R.layout.activity_my_apply_ilink_combination
    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "科联体审核"
        title_bottom_divider.visibility = View.GONE
        setupList()
    }

    var adapter: IlinkCombinationAuditAdapter? = null
    /**
     * Index of the last clicked row, starting at 0; approveCombination reads it after the dialog
     * closes, so the click handler must set it before the dialog opens.
     */
    var selectedPosition = 0
    var pagingHelper:  PagingHelper<ilinkCombinationEntity, IlinkCombinationAuditAdapter> ? = null
    /**
     * Never assigned in this class; the adapter is built with it as its starting list.
     */
    var combinations:MutableList<ilinkCombinationEntity>?=null
    /**
     * Reads the page rows from the "list" field; getString throws JSONException when that key is
     * absent.
     */
    override fun parseList(jo: JSONObject): MutableList<*> {
        return JsonUtils.fromJsonList(jo.getString("list"), ilinkCombinationEntity::class.java)
    }


    /**
     * The paging parameters in map are not used here, so every page is requested from the same
     * URL.
     */
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        return ApiUrls.ilinkAuditDeptListUrl
    }

    fun setupList() {
        adapter = IlinkCombinationAuditAdapter(this, combinations).also {
            it.addChildClickViewIds(R.id.tv_action, R.id.ctrl_dept)
            it.setOnItemChildClickListener { _, view, position ->
                selectedPosition = position
                if(R.id.tv_action == view.id){
                    // In this dialog the negative button leads to refusal and the positive button
                    // approves the clicked row.
                    ChatUiUtils.showCommonDialogV2(this, null, "拒绝", "是否同意该科室的科联体申请？", object :
                        DialogOptCallback {
                        override fun onNegtiveAction() {
                            // Passes the clicked row's id, and 2022 must match the request code
                            // checked in onActivityResult.
                            startActivityForResult(Intent(this@ilinkCombinationAuditActivity, RefuseilinkCombinationActivity::class.java).putExtra("ilinkId", it.getItem(position).id),
                                2022)
                        }

                        override fun onPositiveAction() {
                            approveCombination()
                        }
                    })
                }
                else if(R.id.ctrl_dept == view.id){
                    // The details screen gets the row's cycleId together with mark "6".
                    startActivity(
                        Intent(this, ZzDetailV2Activity::class.java).putExtra(
                            "cycleId", it.getItem(position).cycleId ).putExtra(
                            "mark", "6" ))
                }
            }
            // A plain row tap only records the position and starts nothing.
            it.setOnItemClickListener { _, _, position ->
                selectedPosition = position
            }
        }
        rv_recycler.layoutManager= CustomLinearLayoutManager(this)
        rv_recycler.adapter = adapter
        // Runs only after the adapter and layout manager are attached to rv_recycler; this
        // activity serves as the load-more data source.
        pagingHelper =  PagingHelper(adapter!!, rv_recycler, this, 14)
    }


    /**
     * Pull-to-refresh, approval and a confirmed refusal all reload from the first page here.
     */
    override fun onRefreshData() {
        pagingHelper?.reload()
    }

    fun approveCombination(){
        showLoading()
        var tUrl = ApiUrls.auditLinkDeptUrl
        val id = adapter?.getItem(selectedPosition)?.id
        // Sends the selected row id with type "1"; if the adapter is null, the id is null.
        val map = mapOf("id" to id,  "type" to "1")
        HttpClient.post(this, tUrl, map, object : HttpClient.Listener{
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                // The change event is posted before the loading indicator is hidden and the list
                // is reloaded.
                EventBus.getDefault().post(ilinkDeptChangeEvent(1))
                dismissLoading()
                ToastUtils.show(this@ilinkCombinationAuditActivity, "已通过")
                onRefreshData()
            }

            // On failure only the loading indicator is hidden, and the list stays unchanged.
            override fun onFailure(msg: String) {
                dismissLoading()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A refusal screen closed without RESULT_OK leaves the list as it is.
        if (resultCode != RESULT_OK) return
        if (requestCode == 2022) {
            onRefreshData()
        }

    }

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            finish()
        }
    }

}
