/*
 * Lets a user pick up to ten disease group labels for one patient card and save them. On start it
 * fetches the card's existing labels into selectedLabels. It then fetches the common label list
 * and ticks every common label whose id matches a current selected label, while searching by name
 * fills a third list. Adding from search or toggling a common label updates selectedLabels and
 * keeps isChecked on the common list in step, so the three adapters share entity objects and each
 * change is followed by a manual refresh. All requests go through handleMessage2, whose type code
 * comes back to onSuccess2 to choose how the reply is applied.
 */
package com.gartero.chat.activity.patient.pacase

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.idea.CreateNewIdeaLabelActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.NewLabelEntity
import com.gartero.chat.event.DiseaseGroupEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.ClearEditText
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import androidx.collection.ArrayMap
import json.JsonUtils
import api.ApiUrls
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import network.HttpClient
import app.adapter4.GroupLabelAdapter2
import app.adapter4.GroupLabelCheckAdapter
import app.adapter4.DiseaseLabelAdapter
import org.greenrobot.eventbus.EventBus

class SetDiseaseGroupLabelActivity : BaseCommonActivity<Any?>() {

    // 请求类型
    companion object {
        /**
         * Request type codes passed to handleMessage2 and returned as the what argument of
         * onSuccess2; DeleteCustomLabel (8) is declared further down and must stay distinct from
         * these.
         */
        private const val RefreshLabelList = 0
        private const val SearchLabelList = 1
        private const val SaveLabelList = 2
        private const val GroupLabelListForMe = 3
    }

    /**
     * When true the save button is hidden, so the selection can be edited but never sent from this
     * screen.
     */
    private var isStranger = false

    /**
     * Common labels from the RefreshLabelList reply; null until that reply arrives, and isChecked
     * marks the ones currently in selectedLabels.
     */
    private var commonLabels: MutableList<NewLabelEntity>? = null
    private var commonLabelAdapter: GroupLabelCheckAdapter? = null

    private var searchLabelAdapter: DiseaseLabelAdapter? = null
    /**
     * The same list object is handed to searchLabelAdapter, so clearing and refilling it in
     * onSuccess2 changes what the adapter holds.
     */
    private var searchResults: MutableList<NewLabelEntity>? = mutableListOf()

    private var selectedLabelAdapter: GroupLabelAdapter2? = null
    private var patNo: String? = null
    private var cardNo: String? = null
    private var pending: Boolean = false

    /**
     * Labels shown in rv_add_label; only entries whose isCurrent is "1" count toward the ten-label
     * limit and are sent on save, so entries loaded with another isCurrent value stay visible but
     * are neither counted nor saved.
     */
    private val selectedLabels: MutableList<NewLabelEntity> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_disease_group_labels
    }


    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "设置疾病分组标签"
        isStranger = intent.getBooleanExtra("isStranger", false)
        patNo = intent.getStringExtra("patNo")
        cardNo = intent.getStringExtra("cardNo")

        if (isStranger) {
            findViewById<TextView>(R.id.tv_save).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_save).visibility = View.VISIBLE
        }


        // Loads the card's existing labels first; its reply then triggers RefreshLabelList, so
        // common labels are ticked against an already filled selectedLabels.
        handleMessage2(GroupLabelListForMe)

        initRecyclerViews()

        // 为搜索框添加监听器
        findViewById<ClearEditText>(R.id.et_search).setEditEvent { keyword ->
            if (TextUtils.isEmpty(keyword)) {
                return@setEditEvent  // 如果搜索关键词为空，直接返回
            }
            // The adapter gets the keyword, while the SearchLabelList request reads the search box
            // text again when it builds its parameters.
            searchLabelAdapter?.keyword = keyword
            handleMessage2(SearchLabelList)
        }
    }

    /**
     * Both label areas use wrapping flexbox rows for chip-style labels, while search results use a
     * plain vertical list.
     */
    private fun initRecyclerViews() {
        // 初始化RecyclerViews的布局管理器
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW // 切换到水平方向
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP // 允许换行
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START // 让对齐方式设置为起始位置
        findViewById<RecyclerView>(R.id.rv_label).layoutManager = flexboxLayoutManager

        val flexboxLayoutManager2 = FlexboxLayoutManager(this)
        flexboxLayoutManager2.flexDirection = FlexDirection.ROW // 切换到水平方向
        flexboxLayoutManager2.flexWrap = FlexWrap.WRAP // 允许换行
        flexboxLayoutManager2.justifyContent = JustifyContent.FLEX_START // 让对齐方式设置为起始位置
        findViewById<RecyclerView>(R.id.rv_add_label).layoutManager = flexboxLayoutManager2

        findViewById<RecyclerView>(R.id.rv_disease_label).layoutManager =
            LinearLayoutManager(this)

        // 初始化适配器并设置
        searchLabelAdapter = DiseaseLabelAdapter(this, searchResults)
        searchLabelAdapter?.addChildClickViewIds(R.id.ic_add)
        searchLabelAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ic_add) {

                // Refuses a search result whose name matches any current selected label, even when
                // the ids differ.
                for (labelEntity in selectedLabels) {

                    if (TextUtils.equals("1", labelEntity.isCurrent)) {
                        if (searchResults!![position].name.equals(labelEntity.name)) {
                            ToastUtils.show(this, "相同疾病名称不能添加")
                            return@setOnItemChildClickListener
                        }

                    }
                }
                if (selectedLabels.isNotEmpty()) {
                    // With ten current labels already selected the add is refused; at nine it goes
                    // through and makes ten.
                    if (selectedLabels.filter { "1" == it.isCurrent }.size >= 10) {
                        ToastUtils.show(this, "添加疾病不能超过10条")
                        return@setOnItemChildClickListener
                    }
                }

                // Marks the result current so it counts toward the limit and is sent on save, then
                // ticks any common label with the same id so both lists agree.
                searchResults!![position].isCurrent = "1"
                selectedLabels.add(searchResults!![position])
                selectedLabelAdapter?.notifyDataSetChanged()
                if (commonLabels != null && commonLabels!!.size > 0) {
                    for (labelEntity in commonLabels!!) {
                        if (searchResults!![position].id == labelEntity.id) {
                            labelEntity.isChecked = true
                        }
                    }
                    commonLabelAdapter?.notifyDataSetChanged()
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_disease_label).adapter = searchLabelAdapter

        selectedLabelAdapter = GroupLabelAdapter2(selectedLabels, this)
        selectedLabelAdapter?.addChildClickViewIds(R.id.ic_delete)
        selectedLabelAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ic_delete) {

                // The common label is unticked by the id of the item being deleted, which has to
                // be read before removeAt shifts the list.
                if (commonLabels != null && commonLabels!!.size > 0) {
                    for (labelEntity in commonLabels!!) {
                        if (selectedLabels[position].id == labelEntity.id) {
                            labelEntity.isChecked = false
                        }
                    }
                }
                commonLabelAdapter?.notifyDataSetChanged()

                selectedLabelAdapter?.removeAt(position)
            }
        }
        selectedLabelAdapter?.setOnItemClickListener { _, _, _ ->
        }
        findViewById<RecyclerView>(R.id.rv_add_label).adapter = selectedLabelAdapter
    }

    /**
     * 刷新当前用户的病历标签列表
     */
    private fun refreshCommonLabels() {
        if (commonLabelAdapter == null) {
            // The first reply creates the adapter and wires its listeners; later refreshes only
            // swap in the new list.
            commonLabelAdapter = GroupLabelCheckAdapter(commonLabels, this)
            findViewById<RecyclerView>(R.id.rv_label).adapter = commonLabelAdapter
            commonLabelAdapter?.addChildClickViewIds(R.id.ic_delete)
            commonLabelAdapter?.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.ic_delete) {
                    // 弹框询问是否删除
                    showDeleteDialog(position)
                }
            }
            // The limit is checked only when this click would tick the label, so unticking is
            // always allowed. Example: three current labels selected and this one unticked, so it
            // is ticked, gets isCurrent "1" and is appended, making four.
            commonLabelAdapter?.setOnItemClickListener { _, _, position ->
                if (selectedLabels.isNotEmpty() && !commonLabels!![position].isChecked) {
                    if (selectedLabels.filter { "1" == it.isCurrent }.size >= 10) {
                        ToastUtils.show(this, "添加疾病不能超过10条")
                        return@setOnItemClickListener
                    }
                }
                // Toggles first, then adds or removes according to the new state.
                commonLabels!![position].isChecked = !commonLabels!![position].isChecked
                commonLabelAdapter!!.notifyItemChanged(position)
                if (commonLabels!![position].isChecked) {
                    // Skips adding when selectedLabels already contains this entity, so repeated
                    // ticks do not duplicate it.
                    if (!selectedLabels.contains(commonLabels!![position])) {
                        commonLabels!![position].isCurrent = "1"
                        selectedLabels.add(commonLabels!![position])
                    }
                } else {
                    // Unticking removes every current selected label with this id, including one
                    // that was added from the search list.
                    val iterator = selectedLabels.iterator()
                    while (iterator.hasNext()) {
                        val labelEntity = iterator.next()
                        if (labelEntity.id == commonLabels!![position].id) {
                            if (TextUtils.equals(
                                    "1", labelEntity.isCurrent
                                )
                            ) iterator.remove()
                        }
                    }
                }
                selectedLabelAdapter?.notifyDataSetChanged()
            }
        } else commonLabelAdapter?.setNewInstance(commonLabels)

    }

    /**
     * Removes the deleted common label and every selected label with its id; position must still
     * point at the label the delete dialog was opened for.
     */
    private fun removeLabelAt(position: Int) {
        val removed = commonLabels!!.removeAt(position)
        commonLabelAdapter!!.notifyItemRemoved(position)
        selectedLabels.removeAll { it.id == removed.id }
        selectedLabelAdapter?.notifyDataSetChanged()
    }

    override fun handleMessage2(type: Int, vararg params: String) {
        // A fresh map per call keeps parameters of an earlier request type out of this one.
        dataMap = ArrayMap<String, Any>()

        if (type == RefreshLabelList) {
            dataMap.put("cardNo", cardNo)
            dataMap.put("patNo", patNo)
            dataMap.put("labelNumber", "10")
            cachedString = ApiUrls.diseaseLabelListCurrentDoctorUrl
        } else if (type == GroupLabelListForMe) {
            dataMap.put("cardNo", cardNo)

            cachedString = ApiUrls.patientGroupLabelListForMeUrl
        } else if (type == DeleteCustomLabel) {
            cachedString = ApiUrls.toolsLabelDelUrl
            // params[0] is the label id; params[1], the list position, is not sent and only
            // travels through to onSuccess2.
            dataMap.put("id", params[0])
        } else if (type == SearchLabelList) {
            dataMap.put("name", findViewById<ClearEditText>(R.id.et_search).text.toString())
            cachedString = ApiUrls.searchDiseaseByNameUrl
        } else if (type == SaveLabelList) {
            // Save stops with a toast when no card number was supplied, before the loading
            // indicator is shown.
            if (TextUtils.isEmpty(cardNo)) {
                ToastUtils.show(this, "数据异常，请稍后再试~")
                return
            }
            dataMap.put("cardNo", cardNo)
            dataMap.put("patNo", patNo)


            // Only current labels are sent, as name and id pairs; an empty selection sends an
            // empty array.
            val jsonArray = JSONArray()

            if (selectedLabels.isNotEmpty()) {
                for (labelEntity in selectedLabels) {
                    if (TextUtils.equals("1", labelEntity.isCurrent)) {
                        val jsonObject = JSONObject()
                        jsonObject.put("name", labelEntity.name)
                        jsonObject.put("id", labelEntity.id)
                        jsonArray.put(jsonObject)
                    }
                }
            }
            dataMap.put("diseaseList", jsonArray)
            cachedString = ApiUrls.addDiseaseLabelUrl
        }
        this.showLoading()


        // On success the loading indicator is dismissed and the original type and params go on to
        // handleResponseString.
        HttpClient.postRaw(this, cachedString, this.dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(
                    this@SetDiseaseGroupLabelActivity.simpleName, "onError:" + response.body()
                )
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(
                    this@SetDiseaseGroupLabelActivity.simpleName, "onSuccess:" + response.body()
                )
                dismissLoading()
                handleResponseString(type, response.body(), *params)

            }
        })

    }

    @Throws(JSONException::class)
    override fun onSuccess2(what: Int, jo: JSONObject?, result: String?, vararg params: String?) {
        if (what == RefreshLabelList) {
            var jsonArray: JSONArray? = null
            if (jo != null) {
                // getJSONObject and getJSONArray throw JSONException when a key is missing, which
                // this method declares rather than catches.
                val jsonObject = jo.getJSONObject("data")
                if (jsonObject != null) {
                    jsonArray = jsonObject.getJSONArray("commonGroup")
                }
            }
            // If jo is null, jsonArray stays null and its toString yields "null", which is what
            // fromJsonList receives.
            commonLabels = JsonUtils.fromJsonList(jsonArray.toString(), NewLabelEntity::class.java)
            if (commonLabels != null) {
                // Ticks each common label whose id matches a current selected label, so a reload
                // keeps earlier picks visible.
                for (labelEntity in commonLabels!!) {
                    for (labelEntity2 in selectedLabels) {
                        if (TextUtils.equals("1", labelEntity2.isCurrent)) {
                            if (labelEntity2.id == labelEntity.id) {
                                labelEntity.isChecked = true
                            }
                        }
                    }
                }
            }
            // 刷新请求到的病历标签列表
            refreshCommonLabels()
        } else if (what == GroupLabelListForMe) {
            var jsonArray: JSONArray? = null
            if (jo != null) {
                val jsonObject = jo.getJSONObject("data")
                if (jsonObject != null) {
                    jsonArray = jsonObject.getJSONArray("list")
                }
            }
            val tempList =
                JsonUtils.fromJsonList(
                    jsonArray.toString(),
                    NewLabelEntity::class.java
                )
            if (tempList.isNotEmpty()) {
                // Appended without clearing; this request is only made from initView2.
                selectedLabels.addAll(tempList)
                if (selectedLabelAdapter != null) {
                    selectedLabelAdapter?.notifyDataSetChanged()
                }
            }
            // Chained here so the common list is fetched after the selection is known.
            handleMessage2(RefreshLabelList)
        } else if (what == DeleteCustomLabel) {
            // The position is the second param supplied by showDeleteDialog.
            val position = params[1]!!.toInt()

            removeLabelAt(position)


            // Posts DiseaseGroupEvent(1) once the server has confirmed the delete.
            EventBus.getDefault().post(DiseaseGroupEvent(1))

        } else if (what == SearchLabelList) {
            val jsonArray = jo?.getJSONArray("data")
            val tempList = JsonUtils.fromJsonList(
                jsonArray.toString(),
                NewLabelEntity::class.java
            )//过滤掉重复的，这里的病历标签是不允许重复的
            searchResults?.clear()
            if (tempList.isNotEmpty()) {
                for (labelEntity in tempList) {
                    // Keeps the first result for each name; two results with the same name and
                    // different ids yield one row.
                    var isExit = searchResults?.any { it.name == labelEntity.name } ?: false
                    if (!isExit) {
                        searchResults?.add(labelEntity)
                    }
                }
            }

            // 刷新适配器
            searchLabelAdapter?.setList(searchResults)

        } else if (what == SaveLabelList) {

            ToastUtils.show(this, "保存成功")
            EventBus.getDefault().post(DiseaseGroupEvent(1))

            // Hands RESULT_OK back to the caller before the screen closes.
            this@SetDiseaseGroupLabelActivity.setResult(RESULT_OK)
            finish()
        }

    }

    @OnClick(R.id.rl_back, R.id.tv_save, R.id.rl_add)
    fun onClick(view: View) {
        when (view.id) {
            R.id.rl_back -> finish()
            R.id.tv_save -> handleMessage2(SaveLabelList)
            R.id.rl_add -> {
                val bundle = Bundle()
                // Opens the label creation screen; a RESULT_OK reply under request code 4208 is
                // handled in onActivityResult.
                bundle.putString("type", "7")
                openActivityForResult(CreateNewIdeaLabelActivity::class.java, bundle, 4208)
            }


        }

    }

    /**
     * Type code for deleting a common label, handled by handleMessage2 and onSuccess2 the same way
     * as the companion codes.
     */
    private val DeleteCustomLabel = 8
    private var labelDialog: BottomSheetDialog? = null
    private fun showDeleteDialog(position: Int) {

        // A new dialog is built each time; its submit button captures this position and sends both
        // the label id and the position for deletion.
        labelDialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
        // 加载弹框的布局
        val dialogView: View =
            LayoutInflater.from(activity).inflate(R.layout.view_del_idea_label, null)
        labelDialog?.setContentView(dialogView)
        dialogView.findViewById<View>(R.id.btn_cancel)
            .setOnClickListener { labelDialog?.dismiss() }
        dialogView.findViewById<View>(R.id.btn_submit).setOnClickListener {
            labelDialog?.dismiss()

            handleMessage2(
                DeleteCustomLabel,
                commonLabels!![position].id.toString(),
                position.toString()

            )

        }
        labelDialog?.show()

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a new label is created, the common list is reloaded so the new label appears, with
        // selected ones ticked again, and DiseaseGroupEvent(0) is posted.
        if (resultCode == RESULT_OK && requestCode == 4208) {
            // 刷新病历标签列表

            handleMessage2(RefreshLabelList)

            EventBus.getDefault().post(DiseaseGroupEvent(0))

        }
    }
}
