/*
 * Manages a doctor's personal groups (labels). It loads the full list once through PagingHelper,
 * with load-more turned off, and lets the user add, edit or delete groups and reorder them in an
 * edit mode. The position field is shared state: both adapter click listeners write it, and
 * deleteGroup reads it after the user confirms. Add and edit both open CreateNewIdeaLabelActivity
 * with request code 4208, and an OK result triggers a reload. Leaving edit mode posts the
 * adapter's current order to the server. Every successful add, edit, delete or save posts
 * DiseaseGroupEvent(4) on EventBus.
 */
package com.gartero.chat.activity.patient

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.adapter4.PersonGroupAdapter
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.idea.CreateNewIdeaLabelActivity
import com.gartero.chat.app.BaseCommonActivity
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
import org.json.JSONException
import org.json.JSONObject

/**
 * PagingHelper pulls the request URL from buildUrl and the rows from parseList.
 */
class PersonGroupActivity : BaseCommonActivity<Any?>(), PagingHelper.LoadMoreDataSource {
    private lateinit var mAdapter: PersonGroupAdapter
    private lateinit var mHelper: PagingHelper<NewLabelEntity, PersonGroupAdapter>
    private var labels: MutableList<NewLabelEntity>? = null

    /**
     * 拖动助手
     */
    private var itemTouchHelper: RVItemTouchHelper<NewLabelEntity>? = null

    /**
     * The delete confirmation dialog, rebuilt on each showDeleteDialog call.
     */
    private var dialog: Dialog? = null
    /**
     * Holds a row index, not an entity, so deleteGroup removes whatever row sits at this index
     * when the user confirms.
     */
    private var position: Int = 0
    /**
     * True while the adapter runs in business type "1" and the button reads "保存".
     */
    private var editMode = false

    override fun getLayoutId(): Int {
        return R.layout.activity_person_group
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "个人分组管理"
        setupAdapter()
    }

    override fun handleMessage2(what: Int, vararg obj: String?) {

    }

    override fun onSuccess2(
        tag: Int,
        response: JSONObject?,
        msg: String?,
        vararg obj: String?
    ) {
    }

    //=================================
    //============分页加载回调==========
    //=================================
    override fun buildUrl(params: ArrayMap<String, Any>): String {
        // The params map is left untouched, so every request goes to the same fixed URL.
        return ApiUrls.patManageOtherGroupListUrl
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<NewLabelEntity?> {
        // getString throws JSONException when the response has no "list" field; the @Throws
        // annotation passes that to the caller.
        val list =
            JsonUtils.fromJsonList(jo.getString("list"), NewLabelEntity::class.java)
        return list
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from the label screen change nothing.
        if (resultCode != RESULT_OK) {
            return
        }

        // 编辑并更新数据源
        if (requestCode == 4208) {
            reloadData()
            // Other screens are told about the change with the same event that delete and save
            // post.
            EventBus.getDefault().post(DiseaseGroupEvent(4))
        }
    }

    @OnClick(R.id.tv_update, R.id.iv_add, R.id.iv_back)
    fun onClick(view: View) {
        when(view.id) {
            R.id.iv_back -> finish()
            R.id.iv_add -> {
                val intent = Bundle()
                // Only "type" is sent, without the "label" and "labelId" extras that the edit path
                // adds.
                intent.putString("type", "6")
                openActivityForResult(CreateNewIdeaLabelActivity::class.java, intent, 4208)
            }
            R.id.tv_update -> {
                // Leaving edit mode turns swiping off and keeps the attached helper. The next entry
                // into edit mode then re-binds it and turns swiping back on.
                if (editMode) {
                    itemTouchHelper?.setItemSwipeEnabled(false)

                    findViewById<TextView>(R.id.tv_update).text = "编辑"
                    findViewById<LinearLayout>(R.id.line)!!.visibility = View.GONE
                    // "2" is the mode the adapter starts with in setupAdapter and "1" is the edit
                    // mode. notifyDataSetChanged redraws every row so each one reflects the new
                    // mode.
                    mAdapter!!.setBusinessType("2")
                    mAdapter!!.notifyDataSetChanged()
                    editMode = false

                    // 保存排序
                    saveDiseaseList()

                } else {
                    findViewById<TextView>(R.id.tv_update).text = "保存"
                    findViewById<LinearLayout>(R.id.line)!!.visibility = View.VISIBLE
                    mAdapter!!.setBusinessType("1")
                    mAdapter!!.notifyDataSetChanged()
                    editMode = true

                    setupItemTouchHelper()
                }
            }
        }
    }

    /**
     * 提交删除信息
     */
    private fun deleteGroup() {
        showLoading()
        val url = ApiUrls.deleteDoctorPersonalLabelUrl
        // Reads the entity at the confirmed index at the moment the request is built.
        val params = mapOf(
            "groupId" to (mAdapter?.getItem(position) as NewLabelEntity).id
        )

        HttpClient.post(this, url, params, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }

            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                params: Map<String, Any?>
            ) {
                dismissLoading()

                // The row is removed locally only after the server succeeds. The touch helper then
                // gets the current data and adapter again, so it works on the same list the
                // adapter shows.
                mAdapter?.removeAt(position)
                // The helper is null if edit mode has never been entered, and then this step is
                // skipped.
                itemTouchHelper?.setDataAndAdapter(mAdapter!!.data, mAdapter!!)
                EventBus.getDefault().post(DiseaseGroupEvent(4))
            }
        })
    }

    /**
     * List转JsonArray
     */
    private fun buildDiseaseListJson(): JSONArray {
        // Sends only ids, in adapter order. For example, rows with ids 3 then 1 produce
        // [{"id":3},{"id":1}].
        val array = JSONArray()
        val diseases = mAdapter?.data

        for (item in diseases as List<NewLabelEntity>) {
            val obj = JSONObject()
            obj.put("id", item.id)
            array.put(obj)
        }
        return array
    }

     /**
     * 设置Adapter
     */
    private fun setupAdapter() {
        // Starts in business type "2", the same value used for the non-edit mode.
        mAdapter = PersonGroupAdapter(this, "2", labels);
        mAdapter.setOnItemClickListener { adapter, view, position ->
            this.position = position
        }
        // Without this registration, the child click listener would not fire for these two views.
        mAdapter.addChildClickViewIds(R.id.tv_edit, R.id.tv_delete)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            this.position = position
            if (view.id == R.id.tv_edit) {
                var intent = Bundle()

                intent.putString("type", "6")
                intent.putString("label", (mAdapter?.getItem(position) as NewLabelEntity).name)
                // The id is sent as a String extra.
                intent.putString("labelId", (mAdapter?.getItem(position) as NewLabelEntity).id.toString())
                openActivityForResult(
                    CreateNewIdeaLabelActivity::class.java,
                    intent,
                    4208)
            }else if (view.id == R.id.tv_delete){
                showDeleteDialog()
            }
        }

        findViewById<RecyclerView>(R.id.rv_group).layoutManager =
            CustomLinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.rv_group).adapter = mAdapter

        // With pageSize 9999 and load-more off, the whole group list is expected from a single
        // request.
        mHelper = PagingHelper<NewLabelEntity, _>(mAdapter, findViewById(R.id.rv_group), this, 14, pageSize = 9999, enableLoadMore = false)
    }

    /**
     * 移动监听
     */
    class ItemMoveListener : RVItemTouchHelper.OnItemMoveListener {
        /**
         * Does nothing on each move; the order is persisted only when edit mode ends, through
         * buildDiseaseListJson.
         */
        override fun <T : Any?> moveListener(list: T) {}
	}

    /**
     * 设置拖动监听事件
     */
    private fun setupItemTouchHelper() {
        // The helper is created and attached only on the first entry into edit mode, so the
        // RecyclerView gets a single ItemTouchHelper.
        if (itemTouchHelper == null) {
            itemTouchHelper = RVItemTouchHelper(mAdapter!!.data, mAdapter!!)
            ItemTouchHelper(itemTouchHelper!!).attachToRecyclerView(findViewById<RecyclerView>(R.id.rv_group))
            itemTouchHelper!!.setItemSwipeEnabled(true)
            itemTouchHelper!!.setOnItemMoveListener(ItemMoveListener())
        } else {
            // Later entries pass in the adapter's current data again, because a reload may have
            // changed it since the helper was created.
            itemTouchHelper!!.setDataAndAdapter(mAdapter!!.data, mAdapter!!)
            itemTouchHelper!!.setItemSwipeEnabled(true)

        }
    }

    /**
     * 重新加载数据
     */
    private fun reloadData() {
        // The server list replaces the local rows, including any order changes.
        mHelper.reload()
    }

    /**
     * 保存排序的疾病分组
     */
    private fun saveDiseaseList() {
        showLoading()

        // Sends the ordered id array under the key "diseaseList".
        HttpClient.post(this, ApiUrls.saveLabelSortSelectUrl, mapOf("diseaseList" to buildDiseaseListJson()), object: HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }

            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                params: Map<String, Any?>
            ) {
                dismissLoading()
                // Reloads after a successful save, so the list shows the order the server stored.
                reloadData()
                EventBus.getDefault().post(DiseaseGroupEvent(4))
            }
        })
    }

    /**
     * 显示删除对话框
     */
    private fun showDeleteDialog() {
        val inflater = LayoutInflater.from(this)
        val contentView: View = inflater.inflate(R.layout.view_del_dialog, null, false)

        dialog = AlertDialog.Builder(this, R.style.CustomDialog)
            .setView(contentView)
            .create()
        val tv_sure: Button = contentView.findViewById(R.id.positive)
        val tv_cancle: Button = contentView.findViewById(R.id.negtive)
        // Confirming closes the dialog first, then deletes the row at position.
        tv_sure.setOnClickListener {
            dialog?.dismiss()

            deleteGroup()
        }
        tv_cancle.setOnClickListener {
            dialog?.dismiss()
        }
        // With these settings, the dialog can be closed only through its two buttons.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()

        val window = dialog?.getWindow()
        // The window is sized after show(): its width is three quarters of the screen, using
        // integer division first (1080 px gives 1080/4*3 = 810), and -2 is WRAP_CONTENT for the
        // height.
        window!!.setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, -2)
    }
}
