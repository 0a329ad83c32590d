/*
 * Shows a paged list of the current doctor's prescription records and marks a record as read when
 * it is opened. The base refresh activity and PagingHelper drive loading: buildUrl supplies the
 * list URL and adds the doctor id, and parseList turns each response into entities. Tapping a row
 * opens PrescriptionRecordDetailActivity with that row's entity. If the row is unread, a read
 * request is posted, and on success the list is reloaded through refreshHelper.
 */
package com.gartero.chat.activity.patient

import app.adapter4.PrescriptionRecordAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.PrescriptionRecordEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import java.io.Serializable
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_prescription_record.*
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

/**
 * 开方记录
 * 列表接口增加参数：doctorId
 * 点击查看处方详情，未读的处方调用已读接口后自动刷新列表
 */
class PrescriptionRecordActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {


    private var prescriptionRecords: MutableList<PrescriptionRecordEntity>? = null
    private var mAdapter: PrescriptionRecordAdapter? = null
    private var refreshHelper: PagingHelper<PrescriptionRecordEntity, PrescriptionRecordAdapter>? = null

    private fun initRecyclerView() {
        val adapter = PrescriptionRecordAdapter(this, prescriptionRecords)
        // The detail screen is started before the read request is sent, and both use the same
        // position in the adapter's current data.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(this, PrescriptionRecordDetailActivity::class.java)
                    .putExtra("entity", adapter.data[position] as Serializable)
            )
            // Only records whose docIsRead is exactly "0" are marked. TextUtils.equals returns
            // false for null, so a missing flag is treated as already read.
            if (TextUtils.equals("0", adapter.data[position].docIsRead)) {
                cancelRecord(position)
            }
        }
        mAdapter = adapter
        rv_recycle.layoutManager = CustomLinearLayoutManager(this)
        rv_recycle.adapter = mAdapter
        // refreshHelper stays null until this runs, so an earlier onRefreshData call would do
        // nothing because of the safe call.
        refreshHelper = PagingHelper<PrescriptionRecordEntity, PrescriptionRecordAdapter>(
            mAdapter!!, rv_recycle,
            this, 14
        )
    }

    // 标记处方为已读，成功后刷新列表
    private fun cancelRecord(pos: Int) {
        // The entity is looked up at call time, so it is the row at pos in the data as it stands
        // now.
        val entity = mAdapter?.data!![pos]
        HttpClient.post(
            this,
            ApiUrls.medicineSellOrderReadUrl,
            mapOf("orderId" to entity?.order_id),
            object : HttpClient.Listener {
                // A failed read request is ignored, and the row keeps showing as unread.
                override fun onFailure(msg: String) {

                }

                // The list is reloaded so that the read flag shown comes from the server.
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    onRefreshData()
                }
            }
        )
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<Any> {
        // The response must contain a "rows" JSON array string; if the key is missing, getString
        // throws the declared JSONException.
        return JsonUtils.fromJsonList(jo.getString("rows"), PrescriptionRecordEntity::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_prescription_record
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "开方记录"
        title_bottom_divider.visibility = View.GONE
        initRecyclerView()
    }


    override fun buildUrl(map: ArrayMap<String, Any>): String {
        // The doctor id is added to the shared request parameter map on every list request, taken
        // from the UserInfo singleton's uuid.
        map.put("doctorId", UserInfo.getInstance().uuid)
        return ApiUrls.prescriptionRecordListV2Url
    }

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
        }
    }

    override fun onRefreshData() {
        refreshHelper?.reload()
    }
}
