/*
 * Shows the disease groups in one list and lets the user pin or unpin a group. PagingHelper loads
 * the list through buildUrl and parseList, and onRefreshData reloads it. The header button
 * switches the adapter between browse mode (editMode 0) and edit mode (editMode 1). In browse mode
 * a row click opens that group's patients. In edit mode the row's tv_opt_top control sends a pin
 * or unpin request through handleMessage2. Both click handlers store the row index in position
 * before anything reads it, and onSuccess2 posts a DiseaseGroupEvent and reloads the list.
 */
package com.gartero.chat.activity.patient

import app.adapter4.DiseaseGroupManageAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.DiseaseGroupEntity
import com.gartero.chat.event.DiseaseGroupEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PagingHelper
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import androidx.core.content.ContextCompat
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter

class DiseaseGroupingManageActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {
  private var mDataList: MutableList<DiseaseGroupEntity>? = null
  private var mAdapter: DiseaseGroupManageAdapter? = null
  private var pagingHelper: PagingHelper<DiseaseGroupEntity, DiseaseGroupManageAdapter>? = null
  /**
   * Index of the last clicked row, written by both companion click handlers; handleMessage2 reads
   * it to pick the group id, so it must be set before that call.
   */
  private var position = 0
  override fun getLayoutId(): Int {
    return R.layout.activity_disease_grouping
  }

  override fun initStatusBar(color: Int, darkFont: Boolean) {
    // Ignores the passed color and font flag and always asks for a white bar with dark font.
    super.initStatusBar(R.color.white, true)
  }

  override fun initView2(savedInstanceState: Bundle?) {
    val title = findViewById<TextView>(R.id.tv_title)
    title.setText("疾病分组")
    val right = findViewById<TextView>(R.id.tv_right)
    right.setText("编辑")
    right.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
    right.setVisibility(View.VISIBLE)
    initAdapter()
  }

  private fun initAdapter() {
    val adapter = DiseaseGroupManageAdapter(this, mDataList)
    adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
      openPatientList(this, adapter, baseQuickAdapter, view, position)
    }
    // Registers tv_opt_top so that its taps reach the child click listener below rather than only
    // the row.
    adapter.addChildClickViewIds(R.id.tv_opt_top)
    adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
      handleTopOption(this, adapter, baseQuickAdapter, view, position)
    }
    mAdapter = adapter
    val rcv = findViewById<RecyclerView>(R.id.rv_group)
    rcv.setLayoutManager(CustomLinearLayoutManager(this))
    rcv.setAdapter(mAdapter)
    // A page size of 1000 with load-more turned off means the groups are fetched in a single
    // request.
    pagingHelper = PagingHelper(mAdapter!!, rcv, this, 14, pageSize = 1000, enableLoadMore = false)
  }

  @OnClick(R.id.iv_left, R.id.tv_right)
  fun onClick(v: View) {
    when (v.id) {
      R.id.iv_left -> {
        finish()
      }
      R.id.tv_right -> {
        // If mAdapter is null, the comparison with 0 is false, so the else branch runs and every
        // call in it is skipped by the safe calls.
        if (mAdapter?.editMode == 0) {
          mAdapter?.editMode = 1
          mAdapter?.notifyDataSetChanged()
          findViewById<TextView>(R.id.tv_right).text = "保存"
        } else {
          mAdapter?.editMode = 0
          findViewById<TextView>(R.id.tv_right).text = "编辑"
          mAdapter?.notifyDataSetChanged()
        }
      }
    }
  }

  override fun buildUrl(map: ArrayMap<String, Any>): String {
    return ApiUrls.doctorDiseaseListUrl
  }

  @Throws(JSONException::class)
  override fun parseList(jo: JSONObject): List<Any> {
    // Expects the array as a JSON string under the key list; if that key is missing, getString
    // throws JSONException.
    return JsonUtils.fromJsonList(jo.getString("list"), DiseaseGroupEntity::class.java)
  }

  override fun onRefreshData() {
    pagingHelper?.reload()
  }

  override fun handleMessage2(msg: Int, vararg args: String) {
    // The fresh map is stored in dataMap and the endpoint in cachedString, so both fields describe
    // the request about to be sent.
    val paramsMap = HashMap<String?, Any?>()
    dataMap = paramsMap
    // 0 pins the selected group to the top, 1 cancels the pin
    when (msg) {
      0 -> {
        cachedString = ApiUrls.doctorDiseaseTopUrl
        // The item comes from the stored position, not from an argument, so this relies on a click
        // handler having just set it.
        paramsMap.put("groupId", mAdapter?.getItem(position)?.group_id)
      }
      1 -> {
        cachedString = ApiUrls.doctorDiseaseUndoTopUrl
        paramsMap.put("groupId", mAdapter?.getItem(position)?.group_id)
      }
    }
    showLoading()
    HttpClient.postRaw(
      this,
      cachedString,
      dataMap,
      object : StringCallback() {
        override fun onSuccess(response: Response<String?>) {
          LogUtils.log(simpleName, "onSuccess:" + response.body())
          dismissLoading()
          // Passes msg and args along so the reply can be matched to the pin or unpin request that
          // produced it.
          handleResponseString(msg, response.body(), *args)
        }

        override fun onError(response: Response<String?>) {
          super.onError(response)
          LogUtils.log(simpleName, "onError:" + response.body())
          showNetworkError()
        }
      })
  }

  override fun onSuccess2(msgWhat: Int, data: JSONObject?, info: String?, vararg args: String) {
    when (msgWhat) {
      0 -> {
        // Both cases post an event carrying the same code as the request, then reload the list so
        // it reflects the changed pin state.
        org.greenrobot.eventbus.EventBus.getDefault().post(DiseaseGroupEvent(0))
        onRefreshData()
      }
      1 -> {
        org.greenrobot.eventbus.EventBus.getDefault().post(DiseaseGroupEvent(1))
        onRefreshData()
      }
    }
  }

  companion object {
    /**
     * These helpers take the activity as a parameter and use it to reach its private position and
     * mAdapter fields.
     */
    private fun openPatientList(
      activity: DiseaseGroupingManageActivity, adapter: DiseaseGroupManageAdapter,
      baseQuickAdapter: BaseQuickAdapter<*, *>, view: View,
      position: Int
    ) {
      activity.position = position
      // In edit mode a row click only records the position and opens nothing.
      if (activity.mAdapter?.editMode == 0) {
        // The patient list receives businessType "6" and the group id as secondBusinessType.
        activity.startActivity(
          Intent(activity, PatientListByGroupActivity::class.java)
            .putExtra("businessType", "6")
            .putExtra("secondBusinessType", adapter.getItem(position).getGroup_id())
        )
      }
    }

    private fun handleTopOption(
      activity: DiseaseGroupingManageActivity, adapter: DiseaseGroupManageAdapter,
      baseQuickAdapter: BaseQuickAdapter<*, *>,
      view: View, position: Int
    ) {
      activity.position = position
      if (view.id == R.id.tv_opt_top) {
        if (activity.mAdapter?.editMode == 1) {
          // A positive sort marks a pinned group: a sort of 2 sends message 1 to unpin it, and a
          // sort of 0 sends message 0 to pin it.
          activity.handleMessage2(if (adapter.getItem(position).getSort() > 0) 1 else 0)
        }
      }
    }
  }
}
