/*
 * Lets the user pick subjects from a server list and sends the picks back, reporting the outcome
 * to the caller through setResult. initView2 installs a wrapping flexbox layout, then request 0
 * loads the list and onSuccess2 tag 0 fills the adapter. Each item tap flips that entity's
 * isChoose and refreshes the submit button, and submit sends request 1 with the chosen ids. A
 * successful save returns RESULT_OK with no data, while skip returns RESULT_OK with isSkip=1. The
 * back key is swallowed, so skipping or saving is the way to leave.
 */
package com.gartero.chat.activity.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.entity.SubscribeNewEntity
import com.gartero.chat.adapter.SubscribeChooseAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.HashMap

/**
 * 异步状态 0：获取
 * 1：保存
 **/
class ChooseSubjectActivity : BaseCommonActivity<Any>(){
    var subjects: List<SubscribeNewEntity>? = null
    var adapter : SubscribeChooseAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_subject
    }
    override fun handleMessage2(requestType: Int, vararg args: String) {
        dataMap = HashMap()
        showLoading()
        when (requestType) {
            0 -> cachedString = ApiUrls.indexSubjectListUrl
            1 ->{
                cachedString = ApiUrls.syncUserSubjectUrl
                // Joins the ids of chosen entries with commas and skips entries with an empty id.
                // For example, ids 3 and 7 give "3,7," and the trailing comma is then removed to
                // send "3,7". With nothing chosen, an empty string is sent.
                val subjIds = StringBuilder()
                if (adapter?.data != null && adapter?.data!!.size > 0) {
                    for (entity in adapter?.data!!) {
                        if (entity?.isChoose == 1 && !TextUtils.isEmpty(entity!!.id)) {
                            subjIds.append(entity.id).append(",")
                        }
                    }
                    if (subjIds.isNotEmpty()) {
                        subjIds.deleteCharAt(subjIds.length - 1)
                    }
                }
                dataMap?.put("subjIds",subjIds.toString())
            }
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
                // requestType is passed through, so onSuccess2 sees 0 for the list and 1 for the
                // save.
                handleResponseString(requestType, response.body(), *args)
            }
        })
    }
    override fun initView2(savedInstanceState: Bundle?) {
        initLayoutManager()
        handleMessage2(0)
    }
    override fun onSuccess2(tag: Int, response: JSONObject?, resultMsg: String?, vararg args: String) {
        when (tag) {
            0 -> {
                subjects = JsonUtils.fromJsonList(response!!.getJSONObject("data")
                    .getString("subjectList"), SubscribeNewEntity::class.java)
                // An empty or missing list leaves any existing adapter and its items as they were.
                if (subjects != null && subjects!!.size > 0) {
                    setupAdapter()
                }
            }
            1 ->{
                ToastUtils.show(this,"添加成功")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
    @OnClick(R.id.tv_jump,R.id.tv_skip,R.id.btn_submit)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_jump,R.id.tv_skip -> {
                val intent = Intent()
                intent.putExtra("isSkip",1)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            R.id.btn_submit -> {
                handleMessage2(1)
            }
        }
    }

    /**
     * Consuming the back key keeps the user here until they skip or submit; other keys get the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun updateSubmitButton(){
        val btnSubmit = findViewById<Button>(R.id.btn_submit)
        // Enabled when any entry has isChoose other than 0, and also when subjects is null,
        // because the check then compares null with false.
        btnSubmit.isEnabled = subjects?.any { it.isChoose != 0 } != false
    }

    /**
     * Runs before the first load, so the RecyclerView already has a layout manager when
     * setupAdapter attaches the adapter.
     */
    fun initLayoutManager(){
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection=FlexDirection.ROW //主轴方向自左向右
        flexboxLayoutManager.flexWrap=FlexWrap.WRAP //自动换行。对于横向排列,第一行在最上方。
        flexboxLayoutManager.justifyContent=JustifyContent.FLEX_START //自左向右排列。
        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        recyclerView.layoutManager = flexboxLayoutManager
    }

    /**
     * The first call creates the adapter and attaches its click handler; later calls only swap in
     * the new list, so the listener is attached once.
     */
    fun setupAdapter(){
        if(adapter==null){
            adapter = SubscribeChooseAdapter(subjects, this)
            val recyclerView = findViewById<RecyclerView>(R.id.recycler)
            recyclerView.adapter = adapter
            adapter?.setOnItemClickListener{
                    adapter, view, position ->  toggleSubjectChoice(this,adapter,view,position)
            }
        }else{
            adapter?.setNewInstance(subjects)
        }
    }

    /**
     * Flips the entity's flag between 0 and 1, with any nonzero value becoming 0, then redraws
     * that row and rechecks the submit button.
     */
    fun toggleSubjectChoice(activity: ChooseSubjectActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
        val subscribeNewEntity = activity.adapter?.data?.get(position)!!
        if(subscribeNewEntity.isChoose==0){
            subscribeNewEntity.isChoose=1
        }else{
            subscribeNewEntity.isChoose=0
        }
        activity.adapter?.notifyItemChanged(position)
        activity.updateSubmitButton()
    }

}
