/*
 * Lets the user choose group labels for one patient, identified by the cardNo and patNo intent
 * extras, and save the choice. Loading is a chain of requests. Tag 0 fetches the personal labels
 * and the labels already added to the patient. Its success handler then starts tag 4, which
 * appends common labels read from a dictionary entry, and that success handler builds the label
 * list adapter. The chosen labels live in one selectedLabels list, which selectedAdapter and the
 * touch helper share. Every request goes through handleMessage2, and its result comes back to
 * onSuccess2 with the same tag. Tag 2 saves the selection, tag 5 creates a common label on the
 * server and tag 8 deletes a label.
 */
package com.gartero.chat.activity.before

import app.adapter4.GroupLabelAdapter2
import app.adapter4.GroupLabelCheckAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.ItemTouchHelper
import api.ApiUrls
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.idea.CreateNewIdeaLabelActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.NewLabelEntity
import com.gartero.chat.event.DiseaseGroupEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.RVItemTouchHelper
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_patient_set_team_labels.*
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PatientSetTeamLabelActivity : BaseCommonActivity<Any?>() {
    /**
     * Read once from the intent. When true, tv_save and btn_add are hidden, so neither saving nor
     * label creation can start from those views.
     */
    private var isStranger = false
    private var labelAdapter: GroupLabelCheckAdapter? = null
    /**
     * Labels shown in rv_label: the personal groups from tag 0 followed by the common labels from
     * tag 4. Each tag 0 success replaces it with a new list.
     */
    private var labelList: MutableList<NewLabelEntity>? = null
    private var dictList: List<DictionaryEntity>? = null
    private var patNo: String? = null
    private var cardNo: String? = null
    /**
     * The selection, newest first. This same instance is given to selectedAdapter and to the touch
     * helper. It is only ever changed in place and never reassigned, so those holders stay in sync
     * with it.
     */
    private var selectedLabels: MutableList<NewLabelEntity> = ArrayList()
    private var selectedAdapter: GroupLabelAdapter2? = null
    private val deleteTag = 8
    private var deleteDialog: BottomSheetDialog? = null
    // 0 until the user changes the selection; afterwards reloads keep the local selection
    private var loadMode = 0
    /**
     * Name returned by the label creation screen. After a tag 0 reload, any label with this name
     * is checked and added to the selection.
     */
    private var newLabelName: String? = null
    private var itemTouchHelper: RVItemTouchHelper<NewLabelEntity>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_patient_set_team_labels
    }

    /**
     * Every call starts a fresh dataMap. Tags 5 and 8 read strings[0]; tag 8 also carries the
     * list position in strings[1]. strings is handed on to onSuccess2 unchanged, so it must hold
     * those values there too.
     */
    public override fun handleMessage2(tag: Int, vararg strings: String) {
        dataMap = ArrayMap()
        if (tag == 0) {
            dataMap.put("cardNo", cardNo)
            dataMap.put("patNo", patNo)
            cachedString = ApiUrls.personalLabelListSelectedUrl
        } else if (tag == deleteTag) {
            cachedString = ApiUrls.toolsLabelDelUrl
            dataMap.put("id", strings[0])
        } else if (tag == 4) {
            cachedString = ApiUrls.dictListUrl
            dataMap.put("dictType", "app_other_config")
        } else if (tag == 5) {
            cachedString = ApiUrls.addPersonalGroupUrl
            dataMap.put("name", strings[0])
        } else if (tag == 2) {
            // Returns before showLoading, so no request is sent without a cardNo.
            if (TextUtils.isEmpty(cardNo)) {
                ToastUtils.show(this, "数据异常，请稍后再试~")
                return
            }
            dataMap.put("cardNo", cardNo)
            dataMap.put("patNo", patNo)

            // Each entry carries only name and id, in selectedLabels order. An empty selection
            // sends an empty diseaseList.
            val array = JSONArray()
            if (!selectedLabels.isEmpty()) {
                for (entity in selectedLabels) {
                    val item = JSONObject()
                    item.put("name", entity.name)
                    item.put("id", entity.id)
                    array.put(item)
                }
            }
            dataMap.put("diseaseList", array)
            cachedString = ApiUrls.addPersonalLabelUrl
        }

        // dismissLoading is called only in onSuccess. The error path calls showNetworkError
        // instead.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(
                    simpleName,
                    "onError:" + response.body()
                )
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(
                    simpleName,
                    "onSuccess:" + response.body()
                )
                dismissLoading()
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "团队分组标签设置"

        isStranger = intent.getBooleanExtra("isStranger", false)
        patNo = intent.getStringExtra("patNo")
        cardNo = intent.getStringExtra("cardNo")
        if (isStranger) {
            tv_save.visibility = View.GONE
            btn_add.visibility = View.GONE
        } else {
            tv_save.visibility = View.VISIBLE
            btn_add.visibility = View.VISIBLE
        }
        // The request is asynchronous, so initRecyclerViews runs before any response arrives. The
        // label adapter is created later, at the end of the tag 4 chain.
        handleMessage2(0)
        initRecyclerViews()
    }

    /**
     * Removes the entry from labelList and notifies labelAdapter of that single position.
     */
    fun removeLabelAt(position: Int) {
        labelList!!.removeAt(position)
        labelAdapter!!.notifyItemRemoved(position)
    }

    fun initRecyclerViews() {
        // Both lists use identical flexbox managers: rows that wrap and pack from the start.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        rv_label.layoutManager = flexboxLayoutManager

        val flexboxLayoutManager2 = FlexboxLayoutManager(this)
        flexboxLayoutManager2.flexDirection = FlexDirection.ROW
        flexboxLayoutManager2.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager2.justifyContent = JustifyContent.FLEX_START
        rv_add_label.layoutManager = flexboxLayoutManager2

        // Built on selectedLabels itself, so notify calls after editing that list refresh this
        // view.
        selectedAdapter = GroupLabelAdapter2(selectedLabels, this)
        selectedAdapter!!.addChildClickViewIds(R.id.iv_delete)
        selectedAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            this.onLabelRemoveClick(
                adapter,
                view,
                position
            )
        }
        selectedAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            this.onAddedLabelClick(
                adapter,
                view,
                position
            )
        }
        rv_add_label.setAdapter(selectedAdapter)
    }

    /**
     * The first call creates the helper, attaches it to rv_add_label and enables swipe. Later
     * calls only rebind it to the current list and adapter.
     */
    fun initItemTouchHelper() {
        if (itemTouchHelper == null) {
            itemTouchHelper = RVItemTouchHelper(selectedLabels, selectedAdapter)
            val itemTouchHelperIns = ItemTouchHelper(itemTouchHelper!!)
            itemTouchHelperIns.attachToRecyclerView(rv_add_label)
            itemTouchHelper?.setItemSwipeEnabled(true)
            itemTouchHelper?.setOnItemMoveListener(LabelItemMoveListener())
        } else {
            itemTouchHelper?.setDataAndAdapter(selectedLabels, selectedAdapter)
        }
    }

    /**
     * The first call creates the adapter and its click listeners. Later reloads only call
     * setNewData with the freshly built labelList.
     */
    fun setupLabelAdapter() {
        if (labelAdapter == null) {
            labelAdapter = GroupLabelCheckAdapter(labelList, this)
            rv_label.setAdapter(labelAdapter)
            labelAdapter?.addChildClickViewIds(R.id.iv_delete)
            labelAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                this.onLabelDeleteIconClick(
                    adapter,
                    view,
                    position
                )
            }
            labelAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                this.onLabelItemClick(
                    adapter,
                    view,
                    position
                )
            }
        } else {
            labelAdapter?.setNewData(labelList)
        }
    }

    private fun onLabelItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Id 0 marks a common label that the server does not yet hold. Clicking it sends tag 5
        // with its name, whether the click checks or unchecks it. The entry added below is the
        // same object as the one in labelList, so the id written back by tag 5 updates both lists.
        // For example, if tag 5 returns "37", this label stops sending create requests.
        if (labelList!![position].id == 0) {
            handleMessage2(5, labelList!![position].name)
        }

        labelList!![position].isChecked = !labelList!![position].isChecked
        labelAdapter!!.notifyItemChanged(position)
        if (labelList!![position].isChecked) {
            if (!selectedLabels.contains(labelList!![position])) {
                // New picks go to the front. An entry that is already present is not added twice.
                selectedLabels.add(0, labelList!![position])
            }
        } else {
            // Unchecking removes every selected entry with that id, not just one. Entries still at
            // id 0 match only the same entry.
            val iterator = selectedLabels.iterator()
            while (iterator.hasNext()) {
                val selected = iterator.next()
                if (selected === labelList!![position] || (labelList!![position].id != 0 && selected.id == labelList!![position].id)) {
                    iterator.remove()
                }
            }
        }
        selectedAdapter?.notifyDataSetChanged()
    }

    /**
     * Asks for confirmation before deleting. The dialog captures this position.
     */
    private fun onLabelDeleteIconClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.iv_delete) {
            showDeleteDialog(position)
        }
    }

    private fun onAddedLabelClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    /**
     * The removed entry's id is read before removeAt. Every labelList entry with that id is
     * unchecked, so removing an entry that is still at id 0 unchecks all id-0 labels.
     */
    private fun onLabelRemoveClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.iv_delete) {
            if (labelList != null) {
                if (labelList!!.size > 0) {
                    for (entity in labelList!!) {
                        if (selectedLabels[position].id == entity.id) {
                            entity.isChecked = false
                        }
                    }
                }
            }
            labelAdapter?.notifyDataSetChanged()
            loadMode = 1
            selectedAdapter?.removeAt(position)
        }
    }


    @Throws(JSONException::class)
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        if (tag == 0) {
            labelList = ArrayList()
            // data.personalGroup becomes the base of labelList.
            var array = jsonObject?.getJSONObject("data")?.getJSONArray("personalGroup")
            val mList = JsonUtils.fromJsonList<NewLabelEntity>(
                array.toString(),
                NewLabelEntity::class.java
            )
            labelList?.addAll(mList)

            // addedGroup holds the labels already on the patient. It joins the selection only
            // while loadMode is 0, so reloads after local edits or label creation keep the local
            // selection instead.
            array = jsonObject?.getJSONObject("data")?.getJSONArray("addedGroup")
            val list = JsonUtils.fromJsonList(array.toString(), NewLabelEntity::class.java)
            if (loadMode == 0) {
                selectedLabels.addAll(list)
            }
            if (labelList != null) {
                if (labelList!!.size > 0) {
                    if (newLabelName != null) {
                        for (position in labelList!!.indices) {
                            if (labelList!![position].name.equals(newLabelName)) {
                                labelList!![position].isChecked = true
                                // labelAdapter exists here because newLabelName is set only after
                                // the first load chain has completed.
                                labelAdapter!!.notifyItemChanged(position)
                                if (!selectedLabels.contains(labelList!![position])) {
                                    selectedLabels.add(0, labelList!![position])
                                }
                            }
                        }
                        selectedAdapter?.notifyDataSetChanged()
                    }
                }
            }

            // labelList holds freshly parsed objects, so the check marks are restored by id. For
            // example, a selected entry with id 12 checks the new labelList entry with id 12.
            if (labelList != null) {
                if (labelList!!.size > 0) {
                    for (first in labelList!!) {
                        for (second in selectedLabels) {
                            if (second.id == first.id) {
                                first.isChecked = true
                            }
                        }
                    }
                }
            }

            selectedAdapter?.notifyDataSetChanged()
            // Runs after labelList is built, because the tag 4 handler filters the common labels
            // against it.
            handleMessage2(4)
        } else if (tag == 4) {
            val array = jsonObject?.getJSONObject("data")?.getJSONArray("app_other_config")
            dictList =
                JsonUtils.fromJsonList(array.toString(), DictionaryEntity::class.java)
            if (dictList != null) {
                if (!dictList!!.isEmpty()) {
                    for (entity in dictList!!) {
                        // This entry's remark holds a JSON list of labels. Any whose name already
                        // appears in labelList are dropped. For example, names [A, B] with remark
                        // [B, C] append only C. If labelList is empty, nothing is dropped.
                        if (entity.dictLabel.equals("personal_common_label")) {
                            val zdList = JsonUtils.fromJsonList<NewLabelEntity>(
                                entity.remark,
                                NewLabelEntity::class.java
                            )
                            if (labelList != null) {
                                if (labelList!!.size > 0) {
                                    val iterator = zdList!!.iterator()
                                    while (iterator.hasNext()) {
                                        val item = iterator.next()
                                        if (labelList!!.any { it.name == item.name }) {
                                            iterator.remove()
                                        }
                                    }
                                }
                            }
                            labelList?.addAll(zdList)
                        }
                    }
                }
            }

            // Ends the load chain, so the label adapter appears only after both requests have
            // succeeded.
            setupLabelAdapter()
        } else if (tag == deleteTag) {
            // strings[1] is the labelList position and strings[0] is the id, both as passed from
            // showDeleteDialog. Every selected entry with that id is dropped before the row itself
            // is removed.
            val action = strings[1].toInt()
            selectedLabels.removeAll { it.id.toString() == strings[0] }
            selectedAdapter?.notifyDataSetChanged()
            removeLabelAt(action)
            // Event 1 follows a delete or a save, and event 2 follows label creation.
            EventBus.getDefault().post(DiseaseGroupEvent(1))
        } else if (tag == 2) {
            ToastUtils.show(this, "保存成功")

            EventBus.getDefault().post(DiseaseGroupEvent(1))
            setResult(RESULT_OK)
            finish()
        } else if (tag == 5) {
            // data holds the new id. It is written to every selected entry whose name matches the
            // name sent in the request.
            val resultData = jsonObject?.getString("data")
            for (i in selectedLabels.indices) {
                if (selectedLabels[i].name.equals(strings[0])) {
                    selectedLabels[i].id = resultData?.toInt()!!
                }
            }
        }
    }

    fun showDeleteDialog(pos: Int) {
        // A new dialog is built on each call. Submit sends tag 8 with the id and position as they
        // were when the dialog opened.
        deleteDialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
        @SuppressLint("InflateParams") val v =
            LayoutInflater.from(activity).inflate(R.layout.view_del_idea_label, null)
        deleteDialog?.setContentView(v)
        v.findViewById<View>(com.gartero.chat.R.id.btn_cancel)
            .setOnClickListener { v1: View? -> deleteDialog?.dismiss() }

        v.findViewById<View>(com.gartero.chat.R.id.btn_submit).setOnClickListener { view: View? ->
            deleteDialog?.dismiss()
            handleMessage2(deleteTag, labelList!![pos].id.toString(), pos.toString())
        }
        deleteDialog?.show()
    }

    override fun onErrorCode(tag: Int, errCode: Int) {
        // The base calls onErrorCode(code, what), so errCode is the request tag: a failed label
        // load (tag 0) still runs the dictionary load, which ends in setupLabelAdapter.
        if (errCode == 0) {
            handleMessage2(4)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // 4208 is the request code used when onClick opens CreateNewIdeaLabelActivity. Setting
            // loadMode to 1 before the reload keeps the current selection, and the new label is
            // then checked by name.
            if (requestCode == 4208) {
                newLabelName = if (data != null) data.getStringExtra("name") else null
                loadMode = 1
                handleMessage2(0)

                EventBus.getDefault().post(DiseaseGroupEvent(2))
            }
        }
    }

    @OnClick(R.id.btn_back, R.id.tv_save, R.id.btn_add)
    fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btn_back) {
            finish()
        } else if (id == R.id.btn_add) {
            handleMessage2(2)
        } else if (id == R.id.tv_save) {
            val params = Bundle()
            params.putString("type", "6")
            openActivityForResult(CreateNewIdeaLabelActivity::class.java, params, 4208)
        }
    }

    class LabelItemMoveListener() : RVItemTouchHelper.OnItemMoveListener {
        override fun <T> moveListener(data: T) {
        }
    }
}
