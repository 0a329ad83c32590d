/*
 * Lets the user search disease labels by name and return one to the calling screen. Each edit
 * event with non-empty text sets the adapter keyword and sends tag 1. The results are reordered so
 * the typed name sits first, and a label for it is created locally when needed. Tapping a row's
 * add icon returns an existing label directly, or sends tag 2 to create the name on the server and
 * returns what the server sends back, always as id, code and name extras with RESULT_OK.
 */
package com.gartero.chat.activity.prescription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import app.adapter4.DiseaseLabelAdapter
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.NewLabelEntity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_search_disease.*
import network.HttpClient
import org.json.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter

class SearchDiseaseActivity : BaseCommonActivity<Any?>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_search_disease
    }

    /**
     * Both tags send the current et_search text as "name", read when the request is built, so tag
     * 2 creates whatever the field holds at the tap, not a value taken from the tapped row.
     */
    override fun handleMessage2(tag: Int, vararg strings: String?) {
        dataMap = HashMap()
        showLoading()

        when (tag) {
            1 -> {
                dataMap["name"] = et_search.text.toString()
                cachedString = ApiUrls.searchPlatformDiseaseUrl
            }
            2 -> {
                dataMap.put("name", et_search.text.toString())
                cachedString = ApiUrls.addDiseaseUrl
            }
        }

        HttpClient.postRaw(
                this,
                cachedString,
                dataMap,
                object : StringCallback() {
                    override fun onError(response: Response<String?>) {
                        super.onError(response)
                        LogUtils.log(simpleName, "onError:" + response.body())
                        showNetworkError()
                    }

                    override fun onSuccess(response: Response<String?>) {
                        LogUtils.log(simpleName, "onSuccess:" + response.body())
                        dismissLoading()
                        handleResponseString(tag, response.body(), *strings)


                    }
                })
    }

    /**
     * Initial list handed to the adapter; search results replace the adapter data through setList
     * rather than editing this list.
     */
    private var labels: MutableList<NewLabelEntity>? = ArrayList()
    private var adapter: DiseaseLabelAdapter? = null

    override fun initView2(arguments: Bundle?) {
        setupRecyclerView()
        et_search.setEditEvent { onSearchInput(this, it) }
    }

    override fun onSuccess2(
            tag: Int,
            jsonObject: JSONObject?,
            msg: String?,
            vararg strings: String?
    ) {
        when (tag) {
            1 -> {
                var list: MutableList<NewLabelEntity> = JsonUtils.fromJsonList(
                        (jsonObject?.getJSONObject("data")
                                ?.getJSONArray("list")
                                ?: null).toString(), NewLabelEntity::class.java
                )
                // Put the typed text first, adding it as a new label when no result matches it
                if(!list.isNullOrEmpty()){
                 // A row counts as a match only when its name is exactly equal to the search text,
                 // letter case included.
                 if(!list.any { it!!.name==et_search.text.toString()}){
                        val entity = NewLabelEntity()
                     entity?.name=et_search.text.toString()
                        list?.add(0,entity)

                    }
                    // Moves each exact match to the front. Example: for results [A, Flu, B] with
                    // the text Flu, no new row is added; index 1 is removed and reinserted at 0,
                    // giving [Flu, A, B]. The loop bound is taken once, and each move leaves the
                    // size unchanged.
                    var size = list?.size ?: 0
                    for (index in 0..size - 1) {
                        if(list[index].name.equals(et_search.text.toString())){
                            var entity= list[index]
                            list?.removeAt(index)
                            list?.add(0,entity)
                        }
                    }
                }else{
                    // An empty result still yields one row holding the typed text, so even a
                    // search with no hits offers that name as an addable label.
                    val entity = NewLabelEntity()
                    entity?.name=et_search.text.toString()
                    list?.add(0,entity)
                }
                adapter?.setList(list)
            }
            2 -> {
                // The create reply's data object becomes the new label, and its server-assigned
                // id, code and name are returned the same way as for an existing row.
                val entity = JsonUtils.fromJson(
                        jsonObject?.getJSONObject("data").toString(),
                        NewLabelEntity::class.java
                )
                if (entity != null) {
                    val intent = Intent()
                    intent.putExtra("id", entity.id.toString())
                    intent.putExtra("code", entity.code)
                    intent.putExtra("name", entity.name)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    @OnClick(R.id.tv_cancel)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_cancel -> {
                finish()
            }
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        rv_disease_label.layoutManager = layoutManager
        adapter = DiseaseLabelAdapter(this, labels)
        adapter?.addChildClickViewIds(R.id.ic_add)
        adapter?.setOnItemChildClickListener{ adapter, view, position -> onAddLabelClick(this, adapter, view, position) }
        rv_disease_label.adapter = adapter
    }

    /**
     * Empty text is ignored, so clearing the field leaves the last results on screen; otherwise
     * the adapter keyword is updated before the search is sent.
     */
    private fun onSearchInput(activity: SearchDiseaseActivity, text: String?) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        activity.adapter?.keyword = text!!
        activity.handleMessage2(1)
    }

    fun onAddLabelClick(activity: SearchDiseaseActivity, adapter: BaseQuickAdapter<*,*>, view: View, position: Int) {
        when (view.id) {
            R.id.ic_add -> {
                // An id above 0 marks a label that already exists on the server and is returned at
                // once; rows with an id of 0 or less are first created through tag 2.
                if (activity.adapter?.data!![position]!!.id> 0) {
                    val intent = Intent()
                    intent.putExtra("id", activity.adapter?.data!![position]!!.id.toString())
                    intent.putExtra("code", activity.adapter?.data!![position]!!.code)
                    intent.putExtra("name", activity.adapter?.data!![position]!!.name)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    handleMessage2(2)
                }
            }
        }
    }
}
