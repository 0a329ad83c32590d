/*
 * Lets the user pick organization circles to add. On start it reads a filter mark and the
 * already-selected list from the intent, then requests all circles. onSuccess2 narrows the reply
 * by mark, drops entries already selected and keeps titles that match the search box before
 * handing them to the adapter. Typing in the search box refetches the list. Tapping an item's add
 * icon posts that item on EventBus, records it as selected and removes its row.
 */
package com.gartero.chat.activity.patient

import app.adapter4.CircleTitleAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.widget.ClearEditText
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter

class AddOrganizationActivity : BaseCommonActivity<Any>(){
    var mark: String? = null
    var adapter: CircleTitleAdapter? = null
    /**
     * Entries here are left out of every later result, matched by cycleId.
     */
    private var selectedList = mutableListOf<CircleEntity>()
    private var circleList: MutableList<CircleEntity>? = mutableListOf()
    private var filteredList: MutableList<CircleEntity>? = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_add_organization
    }

    @OnClick( R.id.iv_back)
    fun onClick(view: View?) {
        view?.run {
            when(this.id){
               R.id.iv_back->{//返回
                    setResult(RESULT_OK)
                    this@AddOrganizationActivity.finish()
                }
                else -> {}
            }
        }
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (getCachedView(R.id.tv_title) as TextView).text = "添加其他组织"
        mark = intent.getStringExtra("mark")
        // The caller must supply a "list" extra, since the cast is to a non-null list.
        selectedList = intent.getSerializableExtra("list") as MutableList<CircleEntity>

        setupRecyclerView()

        // Runs after setupRecyclerView so the adapter exists when the reply is applied.
        handleMessage2(1)

        (getCachedView(R.id.et_search) as ClearEditText).setEditEvent {
            onSearchChanged(it)
        }
    }

    fun setupRecyclerView() {

        val manager = LinearLayoutManager(this@AddOrganizationActivity)
        (getCachedView(R.id.rv_disease_label) as RecyclerView).layoutManager = manager
        adapter = CircleTitleAdapter(this@AddOrganizationActivity, circleList)
        adapter?.addChildClickViewIds(R.id.ic_add)
        adapter?.setOnItemChildClickListener { adapter, view, i ->
            onItemChildClick(adapter, view, i)
        }
        (getCachedView(R.id.rv_disease_label) as RecyclerView).adapter = adapter
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when(view.id){
            R.id.ic_add->{//添加
                // Item i must be read for the post and the add before removeAt(i); after the
                // removal, index i points at the next row.
                EventBus.getDefault().post(this.adapter?.getItem(i) as CircleEntity?)
                (this.adapter?.getItem(i) as CircleEntity?)?.let { selectedList.add(it) }
                this.adapter?.removeAt(i)
            }

            else->{}
        }
    }
    private fun onSearchChanged(s: String?) {
        // The keyword goes to the adapter, and the refetched reply is then filtered against the
        // search box text.
        adapter?.keyword = s
        this@AddOrganizationActivity.handleMessage2(1)
    }

    override fun handleMessage2(tag: Int, vararg arg: String) {
        // dataMap is reset to an empty map, so this request sends no parameters.
        dataMap = HashMap()

        showLoading()
        when(tag){
            1->{
                // Only tag 1 sets the URL; any other tag reuses whatever cachedString already
                // holds.
                cachedString = ApiUrls.cycleAllPatUrl
            }
            else->{}
        }
        HttpClient.postRaw(this@AddOrganizationActivity, cachedString, dataMap, object: StringCallback(){
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:"+response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:"+response.body())
                dismissLoading()
                // The body is passed on with the same tag and extra arguments, so the reply is
                // routed by the tag that made the request.
                handleResponseString(tag, response.body(), *arg)
            }

        })
    }

    @Throws(JSONException::class)
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg arg: String) {
        if(tag==1){

            // data holds separate arrays under the keys "2", "3" and "7", and each one is parsed
            // whatever the mark is.
            val medicalGroup = jsonObject?.getJSONObject("data")?.getJSONArray("2")
            val medicalGroupList = JsonUtils.fromJsonList(medicalGroup.toString(), CircleEntity::class.java)

            val patientGroup = jsonObject?.getJSONObject("data")?.getJSONArray("3")
            val patientGroupList = JsonUtils.fromJsonList(patientGroup.toString(), CircleEntity::class.java)

            val magazineGroup = jsonObject?.getJSONObject("data")?.getJSONArray("7")
            val magazineGroupList = JsonUtils.fromJsonList(magazineGroup.toString(), CircleEntity::class.java)

            circleList?.clear()
            filteredList?.clear()
            // mark picks one array: "3" shows only the "3" array, while a null or any other mark
            // shows all three in the order 2, 3, 7.
            if(TextUtils.equals("2", mark)){
                circleList?.addAll(medicalGroupList)
            }else if(TextUtils.equals("3", mark)){
                circleList?.addAll(patientGroupList)
            }else if(TextUtils.equals("7", mark)){
                circleList?.addAll(magazineGroupList)
            }else{
                circleList?.addAll(medicalGroupList)
                circleList?.addAll(patientGroupList)
                circleList?.addAll(magazineGroupList)
            }

            // Example: selected cycleIds {5} and fetched ids 4, 5, 6 leave 4 and 6. The iterator's
            // remove lets entries be dropped during the loop.
            if(selectedList.isNotEmpty()){
                val iterator = circleList?.iterator()
                while (iterator!!.hasNext()) {
                    val circle = iterator.next()
                    val shouldRemove = selectedList.any { it.cycleId == circle.cycleId }
                    if (shouldRemove) {
                        iterator.remove()
                    }
                }
            }


            circleList!!.forEach {
                // The match is case-sensitive and uses the box text at reply time, and an empty
                // box matches every title. Each title must be non-null because of !!.
                if(it.title!!.contains((getCachedView(R.id.et_search) as ClearEditText).text.toString())){
                    filteredList?.add(it)
                }
            }

            adapter?.setList(filteredList)
        }

    }

    private val viewCache = mutableMapOf<Int?, View?>()

    /**
     * A found view is stored per id, but a null result is not cached, so a missing view is
     * searched for again.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache[viewId] == null) {
            viewCache[viewId] = findViewById(viewId)
        }
        return viewCache[viewId]
    }
}
