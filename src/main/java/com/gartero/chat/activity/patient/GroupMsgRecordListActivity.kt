/*
 * Shows a paged list of group-message records, each of which can be opened for editing or
 * previewing. The activity overrides buildUrl and parseList, which supply the request endpoint and
 * turn each response's "list" field into ConsultRecord items. initRecyclerView builds the adapter
 * and attaches it to the RecyclerView. It then creates a PagingHelper with this activity as its
 * LoadMoreDataSource, and onRefreshData reloads the list through that helper. Tapping either
 * detail view opens PostNoticeActivity with request code 2011, and a RESULT_OK return triggers a
 * reload.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.collection.ArrayMap

import api.ApiUrls

import app.adapter4.GroupMsgRecordAdapter
import app.clinic.ConsultRecord

import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import json.JsonUtils

import kotlinx.android.synthetic.main.activity_group_msg_record_list.*

import org.json.JSONObject

/**
 * 群发记录
 */
class GroupMsgRecordListActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {

    var notices: MutableList<ConsultRecord>? = null
    var adapter: GroupMsgRecordAdapter? = null

    /**
     * Stays null until initRecyclerView runs, so onRefreshData's safe call does nothing if a
     * refresh comes before that.
     */
    var loadHelper: PagingHelper<ConsultRecord, GroupMsgRecordAdapter>? = null

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_group_msg_record_list

    override fun handleMessage2(tag: Int, vararg args: String?) {
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = ""

        //初始化recyclerview
        initRecyclerView()
    }

    /**
     * 建立初始请求
     */
    override fun buildUrl(params: ArrayMap<String, Any?>): String {
        return ApiUrls.postGroupMsgRecordUrl
    }

    override fun parseList(jo: JSONObject): MutableList<Any> {
        // Expects "list" to hold a JSON array string; org.json's getString throws JSONException
        // when the key is absent.
        val list: MutableList<ConsultRecord> =
            JsonUtils.fromJsonList(jo.getString("list"), ConsultRecord::class.java)
        // The cast is unchecked and succeeds because generics are erased, so callers get the
        // ConsultRecord objects typed as Any.
        return list as MutableList<Any>
    }

    private fun initRecyclerView() {
        adapter = GroupMsgRecordAdapter(this@GroupMsgRecordListActivity, notices)
        // Only views registered here send their taps to the child click listener set below.
        adapter!!.addChildClickViewIds(R.id.llyt_check_detail, R.id.tv_check_detail)
        // Both detail views open PostNoticeActivity with businessType "1" and the tapped record.
        // Only the text view adds IS_PREVIEW true. They share request code 2011, so
        // onActivityResult handles both the same way.
        adapter!!.setOnItemChildClickListener { _, view, position ->
            if (R.id.llyt_check_detail == view.id) {
                startActivityForResult(
                    Intent(this, PostNoticeActivity::class.java)
                        .putExtra("businessType", "1")
                        .putExtra("entity", adapter!!.getItem(position)),
                    2011
                )
            } else if (R.id.tv_check_detail == view.id) {
                startActivityForResult(
                    Intent(this, PostNoticeActivity::class.java)
                        .putExtra("businessType", "1")
                        .putExtra("IS_PREVIEW", true)
                        .putExtra("entity", adapter!!.getItem(position)),
                    2011
                )
            }
        }
        adapter!!.setOnItemClickListener { _, view, position ->
        }

        rv_recycler.layoutManager = CustomLinearLayoutManager(this)
        rv_recycler.adapter = adapter

        // Created after the adapter is attached to the RecyclerView; this activity is passed in as
        // the helper's data source.
        loadHelper =
            PagingHelper(
                adapter!!,
                rv_recycler,
                this
            )
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg extra: String?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed return leaves the list as it is.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 2011) {
            // Reloads after PostNoticeActivity reports RESULT_OK, so the list reflects what was
            // posted there.
            onRefreshData()
        }
    }

    override fun onRefreshData() {
        loadHelper?.reload()
    }
}
