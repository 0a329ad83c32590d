/*
 * Shows a department's group labels in a wrapping flex list, where users whose userAuthType starts
 * with "-10" can add, edit and delete them. Tag 0 loads the list into the adapter. The delete tag
 * removes a label on the server and then removes its row from the adapter by position. Adding and
 * editing both open CreateNewIdeaLabelActivity with request code 4208, and a successful result
 * reloads the list. Each change posts DiseaseGroupEvent(5) so that listeners can refresh the
 * department groups.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import api.ApiUrls
import app.adapter4.GroupLabelCheckAdapter
import butterknife.OnClick
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gartero.chat.R
import com.gartero.chat.activity.idea.CreateNewIdeaLabelActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.NewLabelEntity
import com.gartero.chat.event.DiseaseGroupEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_group_labels.*
import network.HttpClient
import org.json.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter

/** 科内分组标签管理 */
class GroupLabelsActivity : BaseCommonActivity<Any>() {
    /**
     * Replaced on each tag 0 reply and handed to the adapter.
     */
    private var labelList: List<NewLabelEntity>? = null
    private var labelAdapter: GroupLabelCheckAdapter? = null
    /**
     * Toggled by tv_update; an item click opens the editor only while this is true.
     */
    private var editMode = false
    private var bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var userAuthType: String? = null
    /**
     * Request tag for deleting a label; its args are the label id followed by the row's adapter
     * position.
     */
    val deleteTag = 8

    override fun getLayoutId(): Int =
        R.layout.activity_group_labels

    /**
     * Only the delete request adds a parameter, groupId from args[0]; the args travel with the
     * reply so that onSuccess2 can read the position.
     */
    override fun handleMessage2(tag: Int, vararg args: String) {
        dataMap = ArrayMap()
        showLoading()
        if (tag == 0) {
            cachedString = ApiUrls.patientGroupLabelListUrl
        } else if (tag == deleteTag) {
            cachedString = ApiUrls.groupLabelDeleteUrl
            dataMap.put("groupId", args[0])
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *args)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "科内分组标签管理"
        initFlexLayout()
        handleMessage2(0)
        userAuthType = intent.getStringExtra("userAuthType")
        // Only a userAuthType beginning with "-10" shows the edit and add controls; a null or
        // empty value hides them.
        if (!TextUtils.isEmpty(userAuthType) && userAuthType!!.startsWith("-10")) {
            tv_update.visibility = View.VISIBLE
            btn_add.visibility = View.VISIBLE
        } else {
            tv_update.visibility = View.GONE
            btn_add.visibility = View.GONE
        }
    }

    @OnClick(R.id.tv_update, R.id.btn_add, R.id.iv_back, R.id.tv_right)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_add -> {
                val bundle1 = Bundle()
                bundle1.putString("type", "5")
                openActivityForResult(CreateNewIdeaLabelActivity::class.java, bundle1, 4208)
            }
            R.id.iv_back -> finish()
            // Leaving edit mode resets the list mode to "2" and closes the screen; entering it
            // sets mode "1" and relabels the button 保存.
            R.id.tv_update -> if (editMode) {
                tv_update.text = "编辑"
                labelAdapter?.setListMode("2")
                labelAdapter?.notifyDataSetChanged()
                editMode = false
                finish()
            } else {
                tv_update.text = "保存"
                labelAdapter?.setListMode("1")
                labelAdapter?.notifyDataSetChanged()
                editMode = true
            }
        }
    }

    override fun onSuccess2(tag: Int, object2: JSONObject?, msg: String?, vararg args: String) {
        if (tag == 0) {
            // The whole data array is parsed and replaces the previous list.
            labelList = JsonUtils.fromJsonList(object2!!.getJSONArray("data")
                    .toString(), NewLabelEntity::class.java)
            setupAdapter()
        } else if (tag == deleteTag) {
            ToastUtils.show(this, msg)
            // args[1] is the position captured when delete was clicked, so the adapter drops that
            // row only after the server confirms.
            removeLabelAt(args[1].toInt())
            //刷新科内分组
            EventBus.getDefault().post(DiseaseGroupEvent(5))
        }
    }

    private fun removeLabelAt(position: Int) {
        if (labelAdapter != null) labelAdapter!!.removeAt(position)
    }

    private fun initFlexLayout() {
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.setFlexDirection(FlexDirection.ROW)
        layoutManager.setFlexWrap(FlexWrap.WRAP)
        layoutManager.setJustifyContent(JustifyContent.FLEX_START)
        rv_label.setLayoutManager(layoutManager)
    }

    /**
     * The adapter and its click listeners are created once; later loads swap the data with
     * setList, so the listeners are not registered again.
     */
    private fun setupAdapter() {
        if (labelAdapter == null) {
            labelAdapter = GroupLabelCheckAdapter(labelList, this)
            rv_label.setAdapter(labelAdapter)
            labelAdapter!!.addChildClickViewIds(R.id.tv_delete)
            labelAdapter!!.setOnItemChildClickListener {adapter, view, position -> onDeleteLabelClick(adapter, view, position) }
            labelAdapter!!.setOnItemClickListener {adapter, view, position -> onLabelItemClick(adapter, view, position) }
        } else {
            labelAdapter!!.setList(labelList)
        }
    }

    private fun onDeleteLabelClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_delete) {
            // Packs the label id and the row position as strings, in the order the delete branch
            // reads them.
            val params = arrayOf<String>(labelAdapter!!.data[position]!!.id.toString() + "", "" + position)
            handleMessage2(deleteTag, *params)
        }
    }

    private fun onLabelItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Outside edit mode a tap does nothing; in edit mode the label's id and name go to the
        // editor, so it opens on that label.
        if (editMode) { // 编辑模式下点击
            val bundle1 = Bundle()
            bundle1.putString("type", "5")
            bundle1.putString("labelId", labelAdapter!!.data[position]!!.id.toString() + "")
            bundle1.putString("label", labelAdapter!!.data[position]!!.name)
            openActivityForResult(CreateNewIdeaLabelActivity::class.java, bundle1, 4208)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Add and edit share code 4208, so a RESULT_OK from either one reloads the list and
        // notifies the groups.
        if (resultCode == RESULT_OK && requestCode == 4208) {
            handleMessage2(0)
            //刷新科内分组
            EventBus.getDefault().post(DiseaseGroupEvent(5))
        }
    }
}
