/*
 * Lets the user reorder, hide, show, add, edit and delete labels in a list. On start it fetches
 * consult teams, then builds the adapter and a PagingHelper that uses this activity's buildUrl and
 * parseList as its data source. parseList splits labels with the six listed fixed names into
 * fixedLabels. Dragging and visibility toggles call saveSortOrder, which posts the full order,
 * fixed labels first. sortChanged records whether such a save was sent, so the back button can
 * report RESULT_OK to the caller.
 */
package com.gartero.chat.activity.patient

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.adapter4.GroupLabelAdapter

import api.ApiUrls

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.idea.CreateNewIdeaLabelActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.LoadCallback
import com.gartero.chat.entity.ConsultTeamEntity
import com.gartero.chat.entity.NewLabelEntity
import com.gartero.chat.event.DiseaseGroupEvent
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.widget.RVItemTouchHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import org.greenrobot.eventbus.EventBus

import json.JsonUtils

import network.HttpClient

import org.json.JSONArray
import org.json.JSONObject

class PersonGroupV2Activity : BaseCommonActivity<Any>(), PagingHelper.LoadMoreDataSource {
    private lateinit var mAdapter: GroupLabelAdapter
    private lateinit var mHelper: PagingHelper<NewLabelEntity, GroupLabelAdapter>
    private var itemTouchHelper: RVItemTouchHelper<NewLabelEntity>? = null
    @JvmField
    var dialog: Dialog? = null
    private var isLoaded = false
    /**
     * Set by both item and child clicks before anything else runs; delete and the visibility
     * toggles act on the row at this index.
     */
    private var selectedPosition = 0
    /**
     * Set by every saveSortOrder call, whether or not the request succeeds, and read only by the
     * back button.
     */
    private var sortChanged = false

    private var consultTeams: MutableList<ConsultTeamEntity>? = null
    private val labels: MutableList<NewLabelEntity> = mutableListOf()
    /**
     * Refilled by each parseList call; these labels never reach the adapter but are still written
     * first in buildSortJson.
     */
    val fixedLabels: MutableList<NewLabelEntity> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_person_group_v2
    }

    override fun initView2(bundle: Bundle?) {
        (findViewById<View>(R.id.tv_title) as TextView).text = "标签管理"
        // The label list is built only after this request ends, on success or failure, because
        // parseList reads consultTeams.
        loadConsultTeams()
    }

    @OnClick(R.id.iv_back, R.id.btn_submit, R.id.iv_add)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                val intent = Intent()
                intent.putExtra("key", "返回的数据")
                // The caller gets RESULT_OK only if a sort save was sent; otherwise it sees the
                // default result.
                if (sortChanged) {
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
            }
            R.id.iv_add -> {
                val bundle = Bundle()
                bundle.putString("type", "6")
                // The edit button uses the same request code, so onActivityResult reloads the list
                // after either an add or an edit.
                openActivityForResult(CreateNewIdeaLabelActivity::class.java, bundle, 4208)
            }
            else -> Unit
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled return from the label editor leaves the list as it is.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            4208 -> {
                refreshLabels()
                EventBus.getDefault().post(DiseaseGroupEvent(4))
            }
        }
    }

    private fun loadConsultTeams() {
        showLoading()
        HttpClient.post(activity, ApiUrls.yqTeamListUrl, emptyMap<String, Any>(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
                // consultTeams stays null here, so parseList will drop the three team label ids.
                initAdapter()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                consultTeams = JsonUtils.fromJsonList(jsonObject.getString("data"), ConsultTeamEntity::class.java)
                initAdapter()
            }
        })
    }

    private fun initAdapter() {
        mAdapter = GroupLabelAdapter(this, "2", labels)
        mAdapter.let { ad ->
            ad.setOnItemClickListener { _, _, i ->
                selectedPosition = i
            }
            ad.addChildClickViewIds(
                R.id.iv_update,
                R.id.iv_delete,
                R.id.iv_visible,
                R.id.iv_gone
            )
            ad.setOnItemChildClickListener { _, view, i ->
                selectedPosition = i
                when (view.id) {
                    R.id.iv_delete -> showDeleteDialog()
                    R.id.iv_update -> {
                        val bundle = Bundle()
                        bundle.putString("type", "6")
                        bundle.putString("label", mAdapter.getItem(i).name)
                        bundle.putString("labelId", mAdapter.getItem(i).groupId.toString())
                        openActivityForResult(
                            CreateNewIdeaLabelActivity::class.java, bundle, 4208
                        )
                    }
                    R.id.iv_visible -> updateIsShow(1)
                    R.id.iv_gone -> updateIsShow(0)
                }
            }
        }

        val rvGroup = findViewById<RecyclerView>(R.id.rv_group)
        rvGroup.layoutManager = CustomLinearLayoutManager(this)
        rvGroup.adapter = mAdapter

        // A page size of 9999 with load-more off fetches the whole list in one request; the load
        // callback then attaches or rebinds the drag helper.
        mHelper = PagingHelper(
            mAdapter, findViewById(R.id.rv_group), this,
            14, pageSize = 9999, enableLoadMore = false,
            loadCallback = object : LoadCallback<NewLabelEntity> {
                override fun onLoadCallback(list: List<NewLabelEntity>?) {
                    setupItemTouchHelper()
                }
            }
        )
    }

    private fun setupItemTouchHelper() {
        // The ItemTouchHelper is attached only once. Later loads just hand the adapter's new data
        // list to the existing helper, so the RecyclerView never gets a second one.
        if (itemTouchHelper == null) {
            itemTouchHelper = RVItemTouchHelper(mAdapter.data, mAdapter)
            consultTeams?.isEmpty()
            ItemTouchHelper(itemTouchHelper!!).attachToRecyclerView(findViewById(R.id.rv_group))
            itemTouchHelper?.setItemSwipeEnabled(true)
            itemTouchHelper?.setOnItemMoveListener(object : RVItemTouchHelper.OnItemMoveListener {
                override fun <T> moveListener(t: T) {}

                // moveListener is empty, so a save is posted on each selection change rather than
                // on every intermediate move.
                override fun <T> onSelectedChanged(t: T) {
                    super.onSelectedChanged(t)
                    saveSortOrder()
                }
            })
        } else {
            itemTouchHelper!!.setDataAndAdapter(mAdapter.data, mAdapter)
        }
    }

    private fun showDeleteDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.view_del_dialog, null, false)
        dialog = AlertDialog.Builder(this, R.style.CustomDialog)
            .setView(dialogView).create()

        val btnPositive = dialogView.findViewById<Button>(R.id.positive)
        val btnNegative = dialogView.findViewById<Button>(R.id.negtive)

        btnPositive.setOnClickListener { v -> onConfirmDelete(v) }
        btnNegative.setOnClickListener { v -> onCancelDelete(v) }

        // Back presses and outside touches are ignored; only the two buttons close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
        // The width is divided before multiplying: a 1080 px screen gives 270 * 3 = 810 px, and so
        // does 1081 px.
        dialog?.window!!.setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun onCancelDelete(view: View) {
        dialog?.dismiss()
    }

    private fun onConfirmDelete(view: View) {
        dialog?.dismiss()
        deleteGroup()
    }

    private fun deleteGroup() {
        showLoading()
        val url = ApiUrls.deleteDoctorPersonalLabelUrl
        HttpClient.post(this, url,
            mapOf("groupId" to mAdapter.getItem(selectedPosition).groupId), object : HttpClient.Listener {

            override fun onFailure(msg: String) {
                // On failure the row stays and no message is shown.
                dismissLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                // The same index is removed locally only after the server accepts the delete.
                mAdapter.removeAt(selectedPosition)
                // Rebinding keeps drag and swipe working on the shortened list.
                itemTouchHelper?.setDataAndAdapter(mAdapter.data, mAdapter)
                EventBus.getDefault().post(DiseaseGroupEvent(4))
            }
        })
    }

    private fun refreshLabels() {
        mHelper.reload()
    }

    private fun updateIsShow(isShow: Int) {
        // Only the local item changes here; the new flag reaches the server inside the full sort
        // list, with no separate visibility request.
        mAdapter.getItem(selectedPosition).isShow = isShow
        mAdapter.notifyDataSetChanged()
        saveSortOrder()
    }

    override fun buildUrl(map: ArrayMap<String, Any>): String {
        return ApiUrls.patManageOtherGroupListV2Url
    }

    override fun parseList(jo: JSONObject): List<Any> {
        val labelList = JsonUtils.fromJsonList(jo.getString("list"), NewLabelEntity::class.java)
        // Without consult teams the team labels are dropped
        if (consultTeams == null || consultTeams!!.isEmpty()) {
            // Removal goes through the iterator so that the list can be changed while it is being
            // walked.
            val iterator = labelList.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val labelId = next.groupId
                if (arrayOf("-9", "-10", "-11").contains(labelId)) {
                    iterator.remove()
                }
            }
        }

        // Fixed labels are kept apart from the sortable list
        fixedLabels.clear()
        val iterator = labelList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Labels are matched by exact name and move to fixedLabels in their server order.
            if (arrayOf("全部", "报到", "星标", "院前", "在院", "出院").contains(next.name)) {
                fixedLabels.add(next)
                iterator.remove()
            }
        }
        // The returned list holds only the sortable labels, and these become the adapter's data.
        return labelList
    }

    private fun saveSortOrder() {
        sortChanged = true
        val saveUrl = ApiUrls.saveLabelSortSelectUrl
        // The JSONArray is sent as the value of sortList; SortSaveCallback handles the response.
        HttpClient.post(this, saveUrl, mapOf<String, Any>("sortList" to buildSortJson()), SortSaveCallback())
    }

    // Fixed labels come first, then the adapter's labels in their current order
    private fun buildSortJson(): JSONArray {
        val json = JSONArray()
        var sortIndex = 0
        for (item in fixedLabels) {
            val itemJson = JSONObject()
            itemJson.put("groupId", item.groupId)
            itemJson.put("sort", sortIndex++)
            itemJson.put("name", item.name)
            itemJson.put("isShow", item.isShow.toInt())
            json.put(itemJson)
        }
        for (i in 0 until mAdapter.data.size) {
            val item = mAdapter.data[i]
            val itemJson = JSONObject()
            itemJson.put("groupId", item.groupId)
            // Sorting continues after the fixed labels: with 2 fixed labels and 3 rows, the fixed
            // labels get 0 and 1 and the rows get 2, 3 and 4.
            itemJson.put("sort", fixedLabels.size + i)
            itemJson.put("name", item.name)
            itemJson.put("isShow", item.isShow.toInt())
            json.put(itemJson)
        }
        return json
    }
}
