/*
 * Lists one cycle's labels and lets the user add, rename and delete them, with each change sent to
 * the server first. handleMessage2 picks a URL and parameters by tag, then posts them; onSuccess2
 * applies the matching change to the adapter for the same tag. selectedPosition is set when a
 * row's button is clicked and read again when the request is built and when the reply arrives. New
 * names come from ArticleLabelAddActivity through request code 4130 or from the rename dialog.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.adapter.JkhLabelAdapter
import api.ApiUrls
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.JkhLabelEntity
import json.JsonUtils
import network.HttpClient
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.widget.pop.PopFileRename
import com.gartero.chat.widget.pop.PopPublicCheck
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil

import org.json.JSONObject

class ArticleLabelManagerActivity : BaseCommonActivity<Any>() {
    /**
     * Read from the launching intent in initView2 and sent with every request.
     */
    var cycleId: String? = null
    lateinit var mAdapter: JkhLabelAdapter
    /**
     * Stays -1 until a row's button is clicked; tags 1 and 2 index the adapter with it.
     */
    var selectedPosition = -1
    override fun getLayoutId(): Int {
        return R.layout.activity_article_label_manager
    }

    // tag 0: load the list, 1: rename, 2: delete, 3: add
    override fun handleMessage2(tag: Int, vararg strings: String?) {
        // A fresh map per call keeps one tag's parameters out of the next request.
        dataMap = ArrayMap()
        when (tag) {
            0 -> {
                cachedString = ApiUrls.cycleLabelListUrl
                dataMap["cycleId"] = cycleId
                // Requests only the first page of up to 100 labels; no further pages are loaded.
                dataMap["page"] = 1
                dataMap["pageSize"] = 100
            }

            1 -> {
                cachedString = ApiUrls.cycleLabelEditUrl
                dataMap["cycleId"] = cycleId
                dataMap["id"] = mAdapter.getItem(selectedPosition).id
                dataMap["label"] = strings[0]
            }

            2 -> {
                cachedString = ApiUrls.cycleLabelDeleteUrl
                dataMap["cycleId"] = (cycleId)
                // The one id is sent as a list string, so id 7 becomes "[7]".
                dataMap["ids"] = arrayOf(mAdapter.getItem(selectedPosition).id).toList().toString()
            }

            3 -> {
                cachedString = ApiUrls.cycleLabelAddUrl
                dataMap["cycleId"] = (cycleId)
                dataMap["label"] = strings[0]
            }
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // Passes the tag and strings on so the reply step knows which change to apply and,
                // for a rename, the new name.
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "分类管理"
        cycleId = intent.getStringExtra("cycleId")
        handleMessage2(0)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            0 -> {
                // Expects data.helpList to hold a JSON array of labels.
                val listStr = jsonObject?.getJSONObject("data")?.getString("helpList")
                val list = JsonUtils.fromJsonList(
                    listStr,
                    JkhLabelEntity::class.java
                )
                showLabelList(list)
            }

            1 -> {
                // Uses the name sent in the request, not a value from the reply.
                mAdapter.getItem(selectedPosition).label = strings[0]
                mAdapter.notifyItemChanged(selectedPosition)
                ToastUtil.toastShortMessage(msg)
            }

            2 -> {
                mAdapter.removeAt(selectedPosition)
                ToastUtil.toastShortMessage("删除成功")
            }

            3 -> {
                // The add reply's data holds the new label, which is appended at the end of the
                // list.
                val entity = JsonUtils.fromJson(jsonObject?.getString("data"), JkhLabelEntity::class.java)
                mAdapter.addData(entity)
            }
        }
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4130 matches the request code used when opening the add screen.
        if (resultCode == RESULT_OK && requestCode == 4130) {
            if (data != null) {
                val nickname = data.getStringExtra("nickname")
                // The returned name becomes the label in an add request (tag 3).
                handleMessage2(3, nickname)
            }
        }
    }

    @OnClick(R.id.image_back, R.id.view_add)
    fun onClick(view: View) {
        when (view.id) {
            R.id.image_back -> finish()
            R.id.view_add -> startActivityForResult(
                Intent(this@ArticleLabelManagerActivity, ArticleLabelAddActivity::class.java),
                4130
            )
        }
    }

    fun showLabelList(list: List<JkhLabelEntity>) {
        // Builds a new adapter on each load from a mutable copy, so later adds and removals can
        // change the list.
        mAdapter = JkhLabelAdapter(this, list.toMutableList())
        mAdapter.addChildClickViewIds(R.id.btn_allow_item,R.id.ib_close_item)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            selectedPosition = position
            when (view.id) {
                R.id.btn_allow_item -> {
                    renameDialog.setName(mAdapter.getItem(position).label)
                    // Caps renames at 6, the same limit the add screen shows in its counter.
                    renameDialog.setEditLength(6)
                    renameDialog.show()
                }

                R.id.ib_close_item -> deleteDialog.show()
            }
        }
        val recycler = findViewById<RecyclerView>(R.id.rv_recycle)
        recycler.layoutManager = LinearLayoutManager(applicationContext)
        recycler.adapter = mAdapter
    }


    /**
     * Built on first use; the callback ignores its arguments and deletes whichever row
     * selectedPosition points to.
     */
    private val deleteDialog: PopPublicCheck by lazy {
        PopPublicCheck(this, null).apply {
            setTextAndCallBack(
                "是否删除此分类?",
                null,
                null
            ) { action, data, others -> handleMessage2(2) }
        }
    }

    private val renameDialog: PopFileRename by lazy {
        // The new name is taken from others[0].
        PopFileRename(this) { action, data, others ->
            handleMessage2(
                1,
                others[0]
            )
        }
    }

}
