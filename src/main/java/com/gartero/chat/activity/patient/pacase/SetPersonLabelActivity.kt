/*
 * Lets the user pick personal group labels for one patient, identified by the cardNo and patNo
 * extras, and save that choice. Every request goes through handleMessage2, keyed by an integer tag
 * (0 load, 1 save, deleteTag delete), and onSuccess2 handles the result for each tag. Two lists
 * are kept in step: personalGroups holds all labels with an isChecked flag, and addedGroups holds
 * the chosen ones shown as removable chips. Each check, uncheck, chip removal or label delete
 * updates both lists and refreshes both adapters. Saving or deleting posts DiseaseGroupEvent(2).
 */
package com.gartero.chat.activity.patient.pacase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView

import api.ApiUrls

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
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import app.adapter4.GroupLabelAdapter2
import app.adapter4.GroupLabelCheckAdapter

import org.greenrobot.eventbus.EventBus

import json.JsonUtils

import network.HttpClient

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SetPersonLabelActivity : BaseCommonActivity<Any?>() {

    /**
     * Every label returned by the load request, with isChecked marking those present in
     * addedGroups; null until the first load succeeds.
     */
    private var personalGroups: MutableList<NewLabelEntity>? = null
    private var labelAdapter: GroupLabelCheckAdapter? = null
    private var addedLabelAdapter: GroupLabelAdapter2? = null
    private var changed = false
    private var deleteDialog: BottomSheetDialog? = null
    private var patNo: String? = null
    private var cardNo: String? = null
    /**
     * Labels chosen for the patient, sent as diseaseList on save; it is never reassigned, only
     * mutated, so it must be cleared before a reload.
     */
    private val addedGroups: MutableList<NewLabelEntity> = ArrayList()
    /**
     * Request tag for deleting a label; its extra strings are the label id followed by its
     * position in personalGroups.
     */
    private val deleteTag = 8

    override fun getLayoutId(): Int = R.layout.activity_set_persion_label

    override fun handleMessage2(tag: Int, vararg strings: String) {
        // A fresh map per request, so keys set for an earlier tag are not sent again.
        dataMap = ArrayMap()
        showLoading()
        if (tag == 0) {
            dataMap["cardNo"] = cardNo
            dataMap["patNo"] = patNo
            cachedString = ApiUrls.personalLabelListSelectedUrl
        } else if (tag == deleteTag) {
            cachedString = ApiUrls.toolsLabelDelUrl
            dataMap["id"] = strings[0]
        } else if (tag == 1) {
            dataMap["cardNo"] = cardNo
            dataMap["patNo"] = patNo
            // Only the name and id of each chosen label are sent; an empty selection still sends
            // an empty array.
            val addedObject = JSONArray()
            if (addedGroups.isNotEmpty()) {
                for (group in addedGroups) {
                    val obj = JSONObject()
                    obj.put("name", group.name)
                    obj.put("id", group.id)
                    addedObject.put(obj)
                }
            }
            dataMap["diseaseList"] = addedObject
            cachedString = ApiUrls.addPersonalLabelUrl
        }

        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The tag and extra strings are passed on so the result can be handled per
                // request, such as the delete position in strings[1].
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "设置个人分组标签"
        patNo = intent.getStringExtra("patNo")
        cardNo = intent.getStringExtra("cardNo")
        setupLabelLists()
        handleMessage2(0)
    }

    @Throws(JSONException::class)
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        if (tag == 0) {
            val array = jsonObject?.getJSONObject("data")?.getJSONArray("personalGroup")
            personalGroups = JsonUtils.fromJsonList(array.toString(), NewLabelEntity::class.java)
            val array2 = jsonObject?.getJSONObject("data")?.getJSONArray("addedGroup")
            val list = JsonUtils.fromJsonList(array2.toString(), NewLabelEntity::class.java)
            // Appended rather than replaced, which is why onActivityResult clears addedGroups
            // before reloading.
            addedGroups.addAll(list)
            //遍历人员分组和已选分组，将已选分组中的分组id与人员分组id相同的分组，设置为选中状态
            if (personalGroups != null) {
                // Example: personal ids 1, 2, 3 and added ids 2, 3 leave 2 and 3 checked and 1
                // unchecked.
                for (group in personalGroups!!) {
                    for (groupAdded in addedGroups) {
                        if (groupAdded.id == group.id) {
                            group.isChecked = true
                        }
                    }
                }
            }
            addedLabelAdapter?.notifyDataSetChanged()
            // The first load builds the label adapter; later loads only hand it the new list.
            setupLabelAdapter()
        } else if (tag == deleteTag) {
            // strings[1] is the position passed by showDeleteDialog, so the local removal matches
            // the id sent in strings[0].
            removeLabelAt(Integer.valueOf(strings[1]))
            EventBus.getDefault().post(DiseaseGroupEvent(2))
        } else if (tag == 1) {
            ToastUtils.show(this, "保存成功")
            //广播刷新分组
            EventBus.getDefault().post(DiseaseGroupEvent(2))
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun setupLabelLists() {
        // A RecyclerView needs its own layout manager instance, so a second one is built for the
        // chosen list; both lay chips out in rows that wrap, aligned to the start.
        var manager = FlexboxLayoutManager(this)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap=FlexWrap.WRAP
        manager.justifyContent=JustifyContent.FLEX_START
        findViewById<RecyclerView>(R.id.rv_label).layoutManager = manager
        manager = FlexboxLayoutManager(this)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap=FlexWrap.WRAP
        manager.justifyContent=JustifyContent.FLEX_START
        findViewById<RecyclerView>(R.id.rv_add_label).layoutManager = manager
        addedLabelAdapter = GroupLabelAdapter2(addedGroups, this)
        addedLabelAdapter?.addChildClickViewIds(R.id.card_delete)
        // Removing a chip also unchecks the matching entry in the full list, so both views agree.
        addedLabelAdapter?.setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.card_delete) {
                //将人员分组中与所删已选分组id相同的分组设为未选中
                for (group in personalGroups!!) {
                    if (addedGroups[i].id == group.id) {
                        group.isChecked = false
                    }
                }
                if (labelAdapter != null) {
                    labelAdapter!!.notifyDataSetChanged()
                }
                // Removed only after the loop, because the loop still reads addedGroups[i].
                addedLabelAdapter?.removeAt(i)
            }
        }
        addedLabelAdapter?.setOnItemClickListener { _, _, _ -> }
        findViewById<RecyclerView>(R.id.rv_add_label).adapter = addedLabelAdapter
    }

    private fun setupLabelAdapter() {
        if (labelAdapter == null) {
            labelAdapter = GroupLabelCheckAdapter(personalGroups, this)
            findViewById<RecyclerView>(R.id.rv_label).adapter = labelAdapter
            labelAdapter?.addChildClickViewIds(R.id.card_delete)
            labelAdapter?.setOnItemChildClickListener { _, view, i ->

                if (view.id == R.id.card_delete) {
                    showDeleteDialog(i)
                }
            }
            // Tapping a label toggles it: checking adds it to addedGroups unless it is already
            // there, and unchecking removes every chosen entry with the same id.
            labelAdapter?.setOnItemClickListener { _, _, i ->
                personalGroups!![i].isChecked = !personalGroups!![i].isChecked
                labelAdapter!!.notifyItemChanged(i)
                if (personalGroups!![i].isChecked) {
                    if (!addedGroups.contains(personalGroups!![i])) {
                        addedGroups.add(personalGroups!![i])
                    }
                } else {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking the list.
                    val iterator = addedGroups.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().id == personalGroups!![i].id) {
                            iterator.remove()
                        }
                    }
                }
                if (addedLabelAdapter != null) addedLabelAdapter!!.notifyDataSetChanged()
            }
        } else labelAdapter?.setList(personalGroups)
    }

    /**
     * Drops the label at i from the full list and any chosen entry with the same id, then notifies
     * both adapters; it runs after a delete request succeeds.
     */
    private fun removeLabelAt(i: Int) {
        val removed = personalGroups!!.removeAt(i)
        addedGroups.removeAll { it.id == removed.id }
        labelAdapter!!.notifyItemRemoved(i)
        addedLabelAdapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // 4208 is the request code used when tv_right opens the label creation screen.
        if (resultCode == Activity.RESULT_OK && requestCode ==4208){
            // Cleared first because the load handler appends to addedGroups, so the selection is
            // rebuilt from the fresh response.
            addedGroups.clear()
            handleMessage2(0)
            EventBus.getDefault().post(DiseaseGroupEvent(2))
        }
    }

    @OnClick(R.id.tv_save, R.id.tv_group, R.id.tv_back, R.id.tv_right)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_save -> {
                handleMessage2(1)
            }
            R.id.tv_right -> {
                val b= Bundle()
                b.putString("type", "6")
                openActivityForResult(CreateNewIdeaLabelActivity::class.java,b, 4208)
            }
            R.id.tv_back -> {
                finish()
            }
        }
    }

    private fun showDeleteDialog(position: Int) {
        // A new dialog is built on every call, replacing the previous reference.
        deleteDialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.view_del_idea_label, null)
        deleteDialog?.setContentView(view)
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { v ->
            if (deleteDialog != null) {
                deleteDialog!!.dismiss()
            }
        }
        view.findViewById<View>(R.id.btn_submit).setOnClickListener { v ->
            if (deleteDialog != null) {
                deleteDialog!!.dismiss()
            }
            // Sends the label id first and its position second, the order onSuccess2 reads them
            // in.
            handleMessage2(deleteTag, personalGroups!![position].id.toString(), position.toString())
        }
        if (deleteDialog != null) {
            deleteDialog!!.show()
        }
    }
}
