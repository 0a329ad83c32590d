/*
 * Lets the user pick which department group labels apply to one patient, identified by the patNo
 * and cardNo intent extras. Every server call goes through handleMessage2, which picks an endpoint
 * and payload by tag, and onSuccess2 handles each reply by that same tag. Two lists are kept in
 * step: departmentGroups, whose isChecked flags drive the checkable grid, and selectedLabels,
 * shown as removable chips above it. Each click handler updates both and then refreshes both
 * adapters. The grid adapter is only created once the first load succeeds, and saving posts a
 * DiseaseGroupEvent and closes the screen with RESULT_OK.
 */
package com.gartero.chat.activity.patient.pacase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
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
import androidx.collection.ArrayMap
import app.adapter4.GroupLabelAdapter2
import app.adapter4.GroupLabelCheckAdapter
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONArray
import org.json.JSONObject

class SetGroupLabelActivity : BaseCommonActivity<Any?>() {

    /**
     * Labels of the department, parsed from departmentGroup. It is null until the first load, and
     * the grid's handlers index into it with !!, so they can only run after it is set.
     */
    var departmentGroups: MutableList<NewLabelEntity?>? = null
    var departmentAdapter: GroupLabelCheckAdapter? = null
    var addedLabelAdapter: GroupLabelAdapter2? = null
    /**
     * Labels currently chosen for the patient. It is filled from addedGroup on load, changed by
     * grid and chip clicks, and sent as diseaseList on save. Entries are matched to
     * departmentGroups by id.
     */
    val selectedLabels: MutableList<NewLabelEntity> = ArrayList()
    var patNo: String? = null
    var modified: Boolean = false
    var bottomSheet: BottomSheetDialog? = null
    // request tag for deleting a department label
    val deleteLabelTag = 8
    var cardNo: String? = null

    override fun getLayoutId(): Int
        = R.layout.activity_set_group_label

    // tag 0 loads the labels, 1 saves the selected labels
    override fun handleMessage2(tag: Int, vararg str: String?) {
        // A fresh map is built for each call, so a field from an earlier request, such as id from
        // a delete, is not carried into the next one.
        dataMap = ArrayMap<String?, Any?>()
        showLoading()
        if (tag == 0) {
            dataMap.put("cardNo", cardNo)
            dataMap.put("patNo", patNo)
            cachedString = ApiUrls.diseaseLabelListCurrentDepartmentUrl
        } else if (tag == deleteLabelTag) {
            cachedString = ApiUrls.toolsLabelDelUrl
            // str[0] is the label id. showDeleteDialog also passes the position as str[1], which
            // is used after success.
            dataMap.put("id", str[0])
        } else if (tag == 1) {
            dataMap.put("patNo", patNo)
            dataMap.put("cardNo", cardNo)
            val array = JSONArray()
            if (selectedLabels.isNotEmpty()) {
                for (labe in selectedLabels) {
                    val jsonObject = JSONObject()
                    jsonObject.put("name", labe!!.name)
                    jsonObject.put("id", labe.id)
                    array.put(jsonObject)
                }
            }
            // With nothing selected, diseaseList still goes out as an empty array; for example,
            // unchecking every label and saving sends [].
            dataMap.put("diseaseList", array)
            cachedString = ApiUrls.addDepartmentLabelUrl
        }

        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(this@SetGroupLabelActivity.simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(this@SetGroupLabelActivity.simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The tag and the extra strings are handed on with the body, and the delete branch
                // of onSuccess2 needs str[1] from here.
                handleResponseString(tag, response.body(), *str)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "设置科内分组标签"
        patNo = intent.getStringExtra("patNo")
        cardNo = intent.getStringExtra("cardNo")

        // Adapters are set up before the load request, so onSuccess2 has addedLabelAdapter to
        // notify.
        initRecyclerViews()
        handleMessage2(0)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg str: String?) {
        if (tag == 0) {
            departmentGroups = JsonUtils.fromJsonList<NewLabelEntity?>(
                jsonObject?.getJSONObject("data")?.getJSONArray("departmentGroup").toString(), NewLabelEntity::class.java
            )

            val addedArray = jsonObject?.getJSONObject("data")?.getJSONArray("addedGroup")
            val addedList = JsonUtils.fromJsonList<NewLabelEntity>(addedArray.toString(), NewLabelEntity::class.java)
            // This appends rather than replaces, which is why onActivityResult clears the list
            // before reloading; otherwise chips would be duplicated.
            selectedLabels.addAll(addedList)

            // Marks each department group whose id appears among the added labels. For example,
            // department ids 1, 3 and 5 with added id 3 check only 3. Each group is compared
            // against every selected label.
            departmentGroups?.forEach { group ->
                selectedLabels.forEach { selected ->
                    if (selected.id == group!!.id) {
                        group.isChecked = true
                    }
                }
            }

            addedLabelAdapter?.notifyDataSetChanged()
            refreshDepartmentGroups()
        } else if (tag == deleteLabelTag) {
            // str[1] is the position captured when the dialog opened, parsed back to Int. The grid
            // item at that index is removed.
            removeLabelAt(Integer.valueOf(str[1]))
            // The same event is posted after a save and after a new label is added, here only once
            // the server has confirmed the delete.
            EventBus.getDefault().post(DiseaseGroupEvent(2))
        } else if (tag == 1) {
            ToastUtils.show(this, "保存成功")
            EventBus.getDefault().post(DiseaseGroupEvent(2))
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4208 is the request code used when opening CreateNewIdeaLabelActivity from tv_add_label.
        if (resultCode == Activity.RESULT_OK && requestCode == 4208) {
            // Cleared before the reload because the load branch of onSuccess2 appends to this
            // list.
            selectedLabels.clear()
            handleMessage2(0)
            EventBus.getDefault().post(DiseaseGroupEvent(2))
        }
    }

    @OnClick(R.id.iv_back, R.id.tv_go, R.id.tv_add_label, R.id.tv_save)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.tv_save -> handleMessage2(1)
            R.id.tv_add_label -> {
                val bundle = Bundle()
                bundle.putString("type", "5")
                openActivityForResult(CreateNewIdeaLabelActivity::class.java, bundle, 4208)
            }
        }
    }

    fun removeLabelAt(pos: Int) {
        val removed = departmentGroups!!.removeAt(pos)
        departmentAdapter!!.notifyItemRemoved(pos)
        if (removed != null) {
            // Removes every selected entry with the deleted id, so the chip row drops it as well.
            selectedLabels.removeAll { it.id == removed.id }
            addedLabelAdapter?.notifyDataSetChanged()
        }
    }

    fun initRecyclerViews() {
        // Row direction with wrapping and start alignment lays the labels out as chips that flow
        // onto new lines from the left.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.setFlexDirection(FlexDirection.ROW)
        layoutManager.setFlexWrap(FlexWrap.WRAP)
        layoutManager.setJustifyContent(JustifyContent.FLEX_START)

        findViewById<RecyclerView>(R.id.rv_label).setLayoutManager(layoutManager)

        // A second manager is needed because a RecyclerView LayoutManager can be attached to only
        // one RecyclerView at a time.
        val manager = FlexboxLayoutManager(this)
        manager.setFlexDirection(FlexDirection.ROW)
        manager.setFlexWrap(FlexWrap.WRAP)
        manager.setJustifyContent(JustifyContent.FLEX_START)
        findViewById<RecyclerView>(R.id.rv_add_label).setLayoutManager(manager)

        addedLabelAdapter = GroupLabelAdapter2(selectedLabels, this)
        addedLabelAdapter?.addChildClickViewIds(R.id.iv_delete)
        addedLabelAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_delete) {
                // Looks up the department entry before removeAt removes the item, while position still
                // points at the label being deleted.
                departmentGroups!!.forEach { group ->
                    if (selectedLabels.get(position).id == group!!.id) {
                        group.isChecked = false
                    }
                }
                departmentAdapter?.notifyDataSetChanged()
                // Only the chip row changes here; the grid's isChecked flag for this label was
                // cleared just above.
                addedLabelAdapter?.removeAt(position)
            }
        }

        addedLabelAdapter?.setOnItemClickListener { adapter, view, position -> }
        findViewById<RecyclerView>(R.id.rv_add_label).setAdapter(addedLabelAdapter)
    }

    fun refreshDepartmentGroups() {
        // The adapter and its click listeners are created once, on the first successful load, and
        // later loads only swap in the new list. The listeners read departmentGroups at click
        // time, so they follow the reloaded list.
        if(departmentAdapter == null){
            departmentAdapter = GroupLabelCheckAdapter(departmentGroups, this)
            findViewById<RecyclerView>(R.id.rv_label).setAdapter(departmentAdapter)

            departmentAdapter?.addChildClickViewIds(R.id.iv_delete)
            departmentAdapter?.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.iv_delete) {
                    showDeleteDialog(position)
                }
            }

            departmentAdapter?.setOnItemClickListener { adapter, view, position ->
                departmentGroups!![position]!!.isChecked = !departmentGroups!![position]!!.isChecked
                departmentAdapter!!.notifyItemChanged(position)
                if (departmentGroups!![position]!!.isChecked) {
                    if (!selectedLabels.contains(departmentGroups!![position])) {
                        selectedLabels.add(departmentGroups!![position]!!)
                    }
                } else {
                    // Removal goes by id, so it also drops a matching entry that came from
                    // addedGroup rather than from this grid.
                    val iterator = selectedLabels.iterator()
                    while (iterator.hasNext()) {
                        val labe = iterator.next()
                        if (labe.id == departmentGroups!![position]!!.id) {
                            iterator.remove()
                        }
                    }
                }
                addedLabelAdapter?.notifyDataSetChanged()
            }
        }else{
            departmentAdapter?.setList(departmentGroups)
        }
    }

    fun showDeleteDialog(position: Int) {
        // A new dialog is built on each delete tap and kept in bottomSheet, so both buttons can
        // dismiss it.
        bottomSheet = BottomSheetDialog(activity, R.style.BottomSheetDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.view_del_idea_label, null)
        bottomSheet?.setContentView(view)
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener(View.OnClickListener { bottomSheet?.dismiss() })
        view.findViewById<View>(R.id.btn_submit).setOnClickListener(View.OnClickListener {
            bottomSheet?.dismiss()

            // The id goes to the server, and the position travels as a second string so
            // removeLabelAt can drop the same row on success. Both values are read when Submit is
            // tapped, using the position from when the dialog opened.
            handleMessage2(this.deleteLabelTag, departmentGroups!![position]!!.id.toString(), position.toString())
        })
        bottomSheet?.show()
    }
}
