/*
 * Runs a drug search screen that shows a server-backed history of viewed drugs and a results pane
 * hosted by ClassicDrugFragment. handleMessage2 turns an integer tag (1 load, 2 clear, 3 delete
 * one) into a POST and passes the reply to handleResponseString. onSuccess2 then applies the same
 * tag to historyList and to the adapter built over that list. Typing creates the fragment once and
 * forwards later keywords to it, and a drug picked there goes to the front of the local history.
 * updateLayoutVisibility picks which pane shows, based on focus and whether history is empty.
 */
package com.gartero.chat.activity.drug

import com.gartero.chat.adapter.DrugSearchAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.drug.fragment.ClassicDrugFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DrugEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.addTextChangeListener
import com.gartero.chat.widget.ClearEditText
import com.gartero.chat.widget.pop.PopPublicCheck
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter

class DrugSearchActivity : BaseCommonActivity<Any>() {
    private var adapter: DrugSearchAdapter? = null
    /**
     * Row index of the history item whose delete icon was clicked. onSuccess2 tag 3 removes this
     * row only after the server replies, so the value must stay set until then.
     */
    private var selectedPosition = -1
    private var historyList: MutableList<DrugEntity> = ArrayList()
    private var fragment: ClassicDrugFragment? = null
    /**
     * Built on first use and reused afterwards. Confirming hides the history group at once, then
     * asks the server to clear with tag 2.
     */
    private val popCheck: PopPublicCheck by lazy {
        PopPublicCheck(this, null).apply {
            setTextAndCallBack("是否清空浏览记录?", null, null) { _, _, _ ->
                this@DrugSearchActivity.findViewById<Group>(R.id.group_history).visibility = View.GONE
                handleMessage2(2)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_drug_search
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {
        // A fresh map per call, so a parameter from an earlier tag, such as drugId, is not carried
        // into the next request.
        dataMap = ArrayMap<String, Any?>()
        when (tag) {
            1 -> {
                // 获取列表
                cachedString = ApiUrls.drugSeesListUrl
                dataMap["pageSize"] = 20
            }

            2 -> {
                //清空
                cachedString = ApiUrls.drugSeesClearUrl
            }

            3 -> {
                // 删除单条记录
                cachedString = ApiUrls.drugSeesDeleteUrl
                // strings[0] is the drug id. The same varargs travel on to handleResponseString
                // with the reply.
                dataMap["drugId"] = strings[0]
            }
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(data: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + data.body())
                dismissLoading()
                handleResponseString(tag, data.body(), *strings)
            }

            override fun onError(error: Response<String?>) {
                super.onError(error)
                LogUtils.log(simpleName, "onError:" + error.body())
                showNetworkError()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // The load request is sent before initAdapter creates the adapter. The reply only fills
        // historyList and notifies through adapter?., and the adapter is built over that same
        // list, so the rows still appear.
        handleMessage2(1)
        initAdapter()
        val etSearch = findViewById<ClearEditText>(R.id.et_search)
        // Each text change keeps focus and the keyboard, and switches to the results pane
        // before the search runs.
        etSearch.addTextChangeListener { text ->
            updateLayoutVisibility(false)
            searchDrug(text)
        }
        findViewById<ClearEditText>(R.id.et_search).onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                updateLayoutVisibility(hasFocus)
            }
    }

    @Throws(JSONException::class)
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            1 -> {
                // Expects the list as a JSON string under data.list. A missing data key makes
                // getJSONObject throw JSONException, which this method declares.
                val listString = jsonObject?.getJSONObject("data")?.getString("list")
                val list = JsonUtils.fromJsonList(listString, DrugEntity::class.java)
                historyList.clear()
                historyList.addAll(list)
                adapter?.notifyDataSetChanged()
                // Passing true shows the history pane when the loaded list is non-empty, even if
                // the search box has no focus yet.
                updateLayoutVisibility(true)
            }

            2 -> {
                historyList.clear()
                adapter?.notifyDataSetChanged()
                updateLayoutVisibility(false)
            }

            3 -> {
                // The emptiness check reads historyList, the list the adapter was created with in
                // initAdapter, to fall back to the results pane after the last row goes.
                adapter?.removeAt(selectedPosition)
                if (historyList.isEmpty()) {
                    updateLayoutVisibility(false)
                }
            }
        }
    }

    private fun searchDrug(keyword: String? = null) {
        // The first keyword creates and attaches the fragment with its pick listener. Every later
        // keyword reuses that fragment through searchByName instead of replacing it.
        if (fragment == null) {
            fragment = ClassicDrugFragment.newInstance(null, keyword, 3)
            fragment?.setItemClickListener(){drug->
                addToHistory(drug)
            }
            replaceFragment(R.id.fl_fragment, fragment)
        } else {
            fragment?.searchByName(keyword)
        }
    }

    @OnClick(R.id.tv_back, R.id.tv_clear)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_back -> finish()
            R.id.tv_clear -> getClearHistoryDialog().show()
        }
    }

    /**
     * 切换浏览记录与搜索结果的显示
     *
     * @param hasFocus 是否获得焦点 true-获得 false-失去
     */
    private fun updateLayoutVisibility(hasFocus: Boolean = false) {
        // History shows only when both hold. Example: focus gained with an empty list goes to the
        // else branch, so the results frame stays visible.
        if (hasFocus && historyList.isNotEmpty()) {
            findViewById<Group>(R.id.group_history).visibility = View.VISIBLE // 显示 Group
            findViewById<FrameLayout>(R.id.fl_fragment).visibility = View.GONE // 隐藏 FrameLayout
        } else {
            findViewById<Group>(R.id.group_history).visibility = View.GONE // 隐藏 Group
            findViewById<FrameLayout>(R.id.fl_fragment).visibility = View.VISIBLE // 显示 FrameLayout
        }
    }

    // 已存在的药品不重复添加，记录最多保留20条
    private fun addToHistory(drug: DrugEntity?) {
        if (drug == null) return
        // Duplicates are matched by drugId alone. A repeat pick returns early, leaving the order
        // and the visible pane unchanged.
        val isDrugExists = historyList.any { it.drugId == drug.drugId }
        if (isDrugExists) {
            return
        }
        // Example: with 20 rows, inserting at 0 makes 21, and removeAt(20) drops the last, oldest
        // entry. With 5 rows, the list simply becomes 6.
        if (historyList.size >= 20) {
            adapter?.addData(0, drug)
            adapter?.removeAt(20)
        } else {
            adapter?.addData(0, drug)
        }
        findViewById<RecyclerView>(R.id.rv_recycle).scrollToPosition(0)
        // A pick comes from the results, which stay on screen although the box keeps its focus.
        updateLayoutVisibility(false)
    }

    fun getClearHistoryDialog(): PopPublicCheck {
        return popCheck
    }

    private fun initAdapter() {
        adapter = DrugSearchAdapter(historyList).apply {
            addChildClickViewIds(
                R.id.tv_del_item
            )
            setOnItemChildClickListener { adapter, view, position ->
                onDeleteItemClick(
                    adapter,
                    view,
                    position
                )
            }
            setOnItemClickListener { baseQuickAdapter, view, i ->
                openDrugDetail(
                    baseQuickAdapter,
                    view,
                    i
                )
            }
        }
        findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = LinearLayoutManager(this@DrugSearchActivity)
            adapter = this@DrugSearchActivity.adapter
        }
    }

    private fun onDeleteItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        selectedPosition = position
        // Resolves the id through the activity's own adapter field rather than the callback's
        // adapter parameter. A row that is not a DrugEntity yields null.
        val drugId = selectedPosition.let {
            (this.adapter?.getItem(it) as? DrugEntity)?.drugId}
        handleMessage2(3,drugId.toString())
    }

    private fun openDrugDetail(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val intent = Intent(this, DrugDetailV2Activity::class.java)
        // The detail screen receives drugId as a String extra. It is null when the row is not a
        // DrugEntity or has no id.
        startActivity(intent.putExtra("drugId", (this.adapter?.getItem(position) as? DrugEntity)?.drugId?.toString()))
    }
}
