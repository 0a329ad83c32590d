/*
 * Lets the user choose which personal category labels apply to one patient, identified by the card
 * and patient numbers from the intent, and save that choice. handleMessage2 sends each request,
 * picking the URL and parameters by a numeric code, and onSuccess2 handles each reply by the same
 * code. Opening runs a chain: code 0 loads the personal labels and those already applied, then
 * code 4 loads a dictionary whose common labels are appended, and only after that is the upper
 * label list built. Two lists are shared: labels feeds the upper checkable list and selectedLabels
 * feeds the lower list of chosen labels. The checked flags in labels are kept in step with
 * selectedLabels by id or by reference, and codes 2, 8 and 5 save the selection, delete a label
 * and create a label on the server.
 */
package com.gartero.chat.activity.patient.pacase

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.adapter4.GroupLabelAdapter2
import app.adapter4.GroupLabelCheckAdapter
import butterknife.OnClick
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
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import network.HttpClient
import com.chad.library.adapter.base.BaseQuickAdapter
import org.json.JSONArray
import org.json.JSONObject

class SetCategoryLabelActivity : BaseCommonActivity<Any>() {
    /**
     * When true the save text and the add button are hidden, so the selection can be browsed but
     * not saved from this screen.
     */
    private var isStranger = false
    private var patientNo: String? = null
    private var cardNo: String? = null
    /**
     * Upper list: personal labels from the server followed by common labels from the dictionary.
     * Each code-0 reply replaces it with a new list, which setupLabelAdapter then hands to
     * labelAdapter.
     */
    private var labels: MutableList<NewLabelEntity>? = null
    /**
     * Chosen labels, newest first. It is never reassigned, so the lower adapter built from it in
     * setupRecyclerViews stays on this same list, and each edit needs a notify call before it
     * shows.
     */
    private var selectedLabels: MutableList<NewLabelEntity> = ArrayList()
    private var labelAdapter: GroupLabelCheckAdapter? = null
    private var addLabelAdapter: GroupLabelAdapter2? = null
    private var itemTouchHelper: RVItemTouchHelper<NewLabelEntity>? = null
    private var dictionaries: List<DictionaryEntity>? = null
    private var bottomSheetShown = false
    private var bottomSheet: BottomSheetDialog? = null
    /**
     * Name returned by the create screen. Each code-0 reply checks every label with this name, and
     * the value is never cleared, so later reloads repeat that step.
     */
    private var newLabelName: String? = null
    /**
     * Stays 0 until a chosen label is removed or the create screen returns. While it is 0, a
     * code-0 reply adds the server's applied labels to selectedLabels; once it is 1 they are
     * skipped, so local edits are neither overwritten nor doubled.
     */
    private var reloadFlag = 0

    // Request tag used for deleting a label
    private val deleteLabelTag = 8

    override fun getLayoutId(): Int = R.layout.activity_category_labels

    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "设置分类标签"
        isStranger = intent.getBooleanExtra("isStranger", false)
        patientNo = intent.getStringExtra("patNo")
        cardNo = intent.getStringExtra("cardNo")

        if (isStranger) {
            findViewById<TextView>(R.id.tv_save).visibility = View.GONE
            findViewById<Button>(R.id.btn_add).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_save).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_add).visibility = View.VISIBLE
        }

        // setupRecyclerViews runs right after this in the same call, so addLabelAdapter exists
        // before any reply is handled on the main thread.
        handleMessage2(0)
        setupRecyclerViews()
    }

    override fun handleMessage2(what: Int, vararg obj: String) {
        // A fresh map is made on every call, so parameters from an earlier request never carry
        // into this one.
        dataMap = ArrayMap()
        dataMap?.let { dataMap ->
            when (what) {
                0 -> {
                    dataMap["cardNo"] = cardNo
                    dataMap["patNo"] = patientNo
                    cachedString = ApiUrls.personalLabelListSelectedUrl
                }

                deleteLabelTag -> {
                    cachedString = ApiUrls.toolsLabelDelUrl
                    dataMap["id"] = obj[0]
                }

                4 -> {
                    cachedString = ApiUrls.dictListUrl
                    dataMap["dictType"] = "app_other_config"
                }

                5 -> {
                    cachedString = ApiUrls.addPersonalGroupUrl
                    dataMap["name"] = obj[0]
                }

                2 -> {
                    // Returns before showLoading, so a missing card number only shows a toast and
                    // nothing is sent.
                    if (TextUtils.isEmpty(cardNo)) {
                        ToastUtils.show(this, "数据异常，请稍后再试~")
                        return
                    }
                    dataMap["cardNo"] = cardNo
                    dataMap["patNo"] = patientNo
                    // Each selected label goes out as an object with its name and id, in list
                    // order, newest first. An empty selection sends an empty diseaseList.
                    val arr = JSONArray()
                    if (selectedLabels.isNotEmpty()) {
                        for (label in selectedLabels) {
                            val labJson = JSONObject()
                            labJson.put("name", label.name)
                            labJson.put("id", label.id)
                            arr.put(labJson)
                        }
                    }
                    dataMap["diseaseList"] = arr
                    cachedString = ApiUrls.addPersonalLabelUrl
                }
            }
        }
        showLoading()
        // The reply is passed on with the same what and obj, so it is handled by the code of the
        // request that produced it.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(this@SetCategoryLabelActivity.simpleName, "onError:${response.body()}")
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(this@SetCategoryLabelActivity.simpleName, "onSuccess:${response.body()}")
                dismissLoading()
                handleResponseString(what, response.body(), *obj)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4208 is the request code used when tv_create opens the create screen.
        if (resultCode == RESULT_OK && requestCode == 4208) {
            newLabelName = data?.getStringExtra("name")
            // Reloads with reloadFlag at 1, so the server's applied labels are not stacked onto
            // the current selection. The new label is then checked by name in the code-0 reply.
            reloadFlag = 1
            handleMessage2(0)
            EventBus.getDefault().post(DiseaseGroupEvent(2))
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg obj: String) {
        when (tag) {
            0 -> {
                labels = ArrayList()
                labels?.addAll(
                    JsonUtils.fromJsonList(
                        jsonObject?.getJSONObject("data")?.getJSONArray("personalGroup").toString(),
                        NewLabelEntity::class.java
                    )
                )
                // Example on first load: personalGroup [A id 3, B id 5] and addedGroup [B id 5]
                // make selectedLabels [B]. The loop below then checks B in labels because the ids
                // match, even though the two are separately parsed objects.
                val addedLabels = JsonUtils.fromJsonList(
                    jsonObject?.getJSONObject("data")?.getJSONArray("addedGroup").toString(),
                    NewLabelEntity::class.java
                )
                if (reloadFlag == 0) {
                    selectedLabels.addAll(addedLabels)
                }
                // Matching goes by name because the create screen returns only a name. A match is
                // put at the head of selectedLabels unless contains already finds it there.
                if (!labels.isNullOrEmpty() && newLabelName != null) {
                    for (i in labels!!.indices) {
                        if (labels!![i].name.equals(newLabelName)) {
                            labels!![i].isChecked = true
                            labelAdapter!!.notifyItemChanged(i)
                            if (!selectedLabels.contains(labels!![i])) {
                                selectedLabels.add(0, labels!![i])
                            }
                        }
                    }
                    addLabelAdapter?.notifyDataSetChanged()
                }
                // Labels are only set to checked here, never cleared, so the flags rely on the
                // fresh objects parsed above.
                labels?.forEach { label ->
                    selectedLabels.forEach { selected ->
                        if (selected.id == label.id) {
                            label.isChecked = true
                        }
                    }
                }
                addLabelAdapter?.notifyDataSetChanged()
                // Chains the dictionary request, so common labels are appended after the personal
                // ones.
                handleMessage2(4)
            }

            4 -> {
                dictionaries = JsonUtils.fromJsonList(
                    jsonObject?.getJSONObject("data")?.getJSONArray("app_other_config").toString(),
                    DictionaryEntity::class.java
                )
                // Only the entry labelled personal_common_label is used, and its remark field is
                // parsed as a JSON list of labels. Example: personal [A, B] with common [B, C]
                // yields labels [A, B, C].
                if (!dictionaries.isNullOrEmpty()) {
                    dictionaries!!.forEach { dict ->
                        if (dict.dictLabel.equals("personal_common_label")) {
                            val commonLabels = JsonUtils.fromJsonList(dict.remark, NewLabelEntity::class.java)
                            if (!labels.isNullOrEmpty()) {
                                // Drop common labels whose name already exists in the personal list
                                val iterator = commonLabels?.iterator()
                                while (iterator!!.hasNext()) {
                                    val label = iterator.next()
                                    if (labels!!.any { it.name == label.name }) {
                                        iterator.remove()
                                    }
                                }
                            }
                            labels?.addAll(commonLabels)
                        }
                    }
                }
                // The first reply creates labelAdapter; later replies replace its data with the
                // new labels list.
                setupLabelAdapter()
            }

            deleteLabelTag -> {
                // obj[1] is the position string sent with the delete request, and the label is
                // removed at that index in labels.
                removeLabelAt(obj[1].toInt())
                EventBus.getDefault().post(DiseaseGroupEvent(1))
            }

            2 -> {
                ToastUtils.show(this, "保存成功")
                EventBus.getDefault().post(DiseaseGroupEvent(1))
                setResult(RESULT_OK)
                finish()
            }

            5 -> {
                // data holds the new id as a string. It is set on each selected entry whose name
                // equals the name sent, which also updates the same object in labels, since
                // onLabelItemClick added it by reference. Example: tapping common label C with id
                // 0 sends "C", and a reply with data "12" gives C id 12, which a later save sends.
                val id = jsonObject?.getString("data")
                selectedLabels.forEach { selected ->
                    if (selected.name.equals(obj[0])) {
                        selected.id = id?.toInt()!!
                    }
                }
            }
        }
    }

    override fun onErrorCode(action: Int, errorCode: Int) {
        // An error reply with code 0 still requests the dictionary, whatever the action was, so
        // the common labels and the upper list are set up even then.
        if (errorCode == 0) {
            handleMessage2(4)
        }
    }

    @OnClick(R.id.btn_add, R.id.iv_back, R.id.tv_create)
    fun onClick(view: View) {
        when (view.id) {
            // Saves the selection with code 2; this button is hidden for strangers.
            R.id.btn_add -> handleMessage2(2)
            R.id.iv_back -> finish()
            R.id.tv_create -> {
                val intent = Bundle()
                // The type value "6" is passed through as given, and the result comes back to
                // onActivityResult under request code 4208.
                intent.putString("type", "6")
                openActivityForResult(CreateNewIdeaLabelActivity::class.java, intent, 4208)
            }
        }
    }

    private fun setupRecyclerViews() {
        // Both lists use a flexbox layout that places labels in rows and wraps them onto new
        // lines.
        val requestLabelLayoutManager = FlexboxLayoutManager(this)
        requestLabelLayoutManager.flexDirection = FlexDirection.ROW
        requestLabelLayoutManager.flexWrap = FlexWrap.WRAP
        requestLabelLayoutManager.justifyContent = JustifyContent.FLEX_START
        findViewById<RecyclerView>(R.id.rv_label).layoutManager = requestLabelLayoutManager
        val addLabelLayoutManager = FlexboxLayoutManager(this)
        addLabelLayoutManager.flexDirection = FlexDirection.ROW
        addLabelLayoutManager.flexWrap = FlexWrap.WRAP
        addLabelLayoutManager.justifyContent = JustifyContent.FLEX_START
        findViewById<RecyclerView>(R.id.rv_add_label).layoutManager = addLabelLayoutManager
        // The lower list shows selectedLabels itself, and its delete icon drops a label from the
        // selection only, with no server call.
        addLabelAdapter = GroupLabelAdapter2(selectedLabels, this)
        addLabelAdapter?.addChildClickViewIds(R.id.iv_delete)
        addLabelAdapter?.setOnItemChildClickListener { adapter, v, p2 ->
            onRemoveChildClick(
                this@SetCategoryLabelActivity,
                adapter,
                v,
                p2
            )
        }
        addLabelAdapter?.setOnItemClickListener { adapter, v, p2 -> onAddLabelItemClick(adapter, v, p2) }
        findViewById<RecyclerView>(R.id.rv_add_label).adapter = addLabelAdapter
    }

    private fun setupItemTouchHelper() {
        if (itemTouchHelper == null) {
            itemTouchHelper = RVItemTouchHelper(selectedLabels, addLabelAdapter)
            ItemTouchHelper(itemTouchHelper!!).attachToRecyclerView(findViewById(R.id.rv_add_label))
            itemTouchHelper!!.setItemSwipeEnabled(true)
            itemTouchHelper!!.setOnItemMoveListener(ItemMoveCallback())
        } else {
            itemTouchHelper!!.setDataAndAdapter(selectedLabels, addLabelAdapter)
        }
    }

    /**
     * position indexes selectedLabels. The id is read before removeAt removes that row, so the matching
     * entries in labels can be unchecked first.
     */
    private fun onRemoveChildClick(activity: SetCategoryLabelActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.iv_delete) {
            labels?.let { labelList ->
                if (labelList.size > 0) {
                    for (label in labelList) {
                        if (activity.selectedLabels[position].id == label.id) {
                            label.isChecked = false
                        }
                    }
                }
            }
            // Unchecks every upper entry whose id equals the removed selection before that row
            // goes, then refreshes the whole upper list.
            labelAdapter?.notifyDataSetChanged()
            // Stops a later code-0 reply from re-adding the server's saved labels, which would
            // bring back the label just removed.
            activity.reloadFlag = 1
            activity.addLabelAdapter?.removeAt(position)
        }
    }

    private fun onAddLabelItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    private fun onLabelChildClick(activity: SetCategoryLabelActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.iv_delete) {
            activity.showDeleteDialog(position)
        }
    }

    private fun onLabelItemClick(activity: SetCategoryLabelActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        activity.labels!!.let { labelList ->
            // A label without an id has not been created on the server yet
            if (labelList[position].id == 0) {
                // The create request runs alongside the toggle. Until its reply arrives the label
                // keeps id 0, so a save sent in between carries id 0 for it.
                activity.handleMessage2(5, labelList[position].name)
            }
            // Checking puts the label at the head of selectedLabels; unchecking removes it as
            // described below. Both paths end with a refresh of the lower list.
            labelList[position].isChecked = !labelList[position].isChecked
            activity.labelAdapter!!.notifyItemChanged(position)
            if (labelList[position].isChecked) {
                if (!activity.selectedLabels.contains(labelList[position])) {
                    activity.selectedLabels.add(0, labelList[position])
                }
            } else {
                // Every selected entry with this id is removed. Entries still at id 0 match only
                // the same entry.
                val iterator = activity.selectedLabels.iterator()
                while (iterator.hasNext()) {
                    val selected = iterator.next()
                    if (selected === labelList[position] || (labelList[position].id != 0 && selected.id == labelList[position].id)) {
                        iterator.remove()
                    }
                }
            }
            activity.addLabelAdapter?.notifyDataSetChanged()
        }
    }

    private fun setupLabelAdapter() {
        if (labelAdapter == null) {
            // Tapping a row toggles its selection, and its delete icon opens a confirmation sheet
            // for deleting the label on the server.
            labelAdapter = GroupLabelCheckAdapter(labels, this)
            findViewById<RecyclerView>(R.id.rv_label).adapter = labelAdapter
            labelAdapter?.addChildClickViewIds(R.id.iv_delete)
            labelAdapter?.setOnItemChildClickListener { adapter, v, p2 -> onLabelChildClick(this@SetCategoryLabelActivity, adapter, v, p2) }
            labelAdapter?.setOnItemClickListener { adapter, v, p2 -> onLabelItemClick(this@SetCategoryLabelActivity, adapter, v, p2) }
        } else {
            labelAdapter?.setList(labels)
        }
    }

    /**
     * The label is also dropped from selectedLabels, matched as in onLabelItemClick.
     */
    fun removeLabelAt(position: Int) {
        // The label is read before the removal, and selectedLabels is cleaned first, so no chosen
        // entry still points at a label that has left the upper list.
        val deleted = labels!![position]
        selectedLabels.removeAll { it === deleted || (deleted.id != 0 && it.id == deleted.id) }
        addLabelAdapter?.notifyDataSetChanged()
        labels!!.removeAt(position)
        labelAdapter!!.notifyItemRemoved(position)
    }

    /**
     * The position is captured by the confirm listener, and confirming sends a code-8 request for
     * the label at that index.
     */
    private fun showDeleteDialog(position: Int) {
        bottomSheet = BottomSheetDialog(activity, R.style.BottomSheetDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.view_del_idea_label, null)
        bottomSheet?.setContentView(view)
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { onCancelSheetClick(this@SetCategoryLabelActivity, it) }
        view.findViewById<View>(R.id.btn_submit).setOnClickListener { onConfirmDeleteClick(this@SetCategoryLabelActivity, position, it) }
        bottomSheet?.show()
    }

    private fun onConfirmDeleteClick(activity: SetCategoryLabelActivity, position: Int, view: View) {
        activity.bottomSheet?.dismiss()
        // Sends the label's id and its position as strings; the position returns as obj[1] in
        // onSuccess2 and picks the row to remove. A label with id 0 sends "0".
        activity.handleMessage2(activity.deleteLabelTag, activity.labels!![position].id.toString(), position.toString())
    }

    private fun onCancelSheetClick(activity: SetCategoryLabelActivity, view: View) {
        activity.bottomSheet?.dismiss()
    }

    class ItemMoveCallback : RVItemTouchHelper.OnItemMoveListener {
        override fun <T> moveListener(param: T) {}
    }
}
