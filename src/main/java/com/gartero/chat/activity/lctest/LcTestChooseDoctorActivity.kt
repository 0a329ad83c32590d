/*
 * Shows a searchable, paged list of doctors and returns the chosen one to the calling screen
 * through setResult. A PagingHelper drives the loading: it uses this activity as its data source,
 * with buildUrl adding the search filter and parseList turning each page's JSON into entries.
 * Typing a search stores the keyword and reloads the pager. A doctor can be picked from the list,
 * which returns name, phone and uuid, or entered through a popup, which returns only name and
 * phone.
 */
package com.gartero.chat.activity.lctest

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.adapter.DoctorAdapter
import com.gartero.chat.activity.lctest.entity.LcTestDoctorEntity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.pop.PopLcTestDoctor
import api.ApiUrls
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_lctest_choose_doctor.*
import org.json.JSONException
import org.json.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter

class LcTestChooseDoctorActivity : BaseCommonActivity<Any>(),PagingHelper.LoadMoreDataSource {
    private var searchKeyword: String? = null
    var doctorAdapter: DoctorAdapter? = null
    var listPager: PagingHelper<LcTestDoctorEntity, DoctorAdapter>? = null

    /**
     * Built lazily, so the popup is created only on the first tap of the add button and then
     * reused.
     */
    private val doctorPop: PopLcTestDoctor by lazy {
        PopLcTestDoctor(this) {_,_,data ->
            setResult(RESULT_OK, Intent()
                .putExtra("docName", data[0])
                .putExtra("docPhone", data[1]))
            finish()
        }
    }

    @OnClick(R.id.iv_back,R.id.iv_add)
    fun onClick(view: View?) {
        when (view?.id) {
             R.id.iv_back -> finish()
             R.id.iv_add -> {
                 doctorPop.show()
             }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lctest_choose_doctor
    }

    /**
     * Left empty because the list requests go through the pager, not this method.
     */
    override fun handleMessage2(tag: Int, vararg strings: String?) {

    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.setText("选择主管医生")
        initRecycler()

        //搜索事件
        et_search.setEditEvent { keyWord ->
            searchKeyword = keyWord
            doctorAdapter?.searchKey = keyWord
            // Reloading restarts paging, so the next buildUrl call sees the new keyword.
            listPager?.reload()
        }
    }

    fun initRecycler() {
        doctorAdapter = DoctorAdapter(this)
        doctorAdapter!!.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val user = doctorAdapter!!.getItem(position) as LcTestDoctorEntity
            setResult(
                RESULT_OK, Intent().putExtra("docName", user.nickName)
                    .putExtra("docPhone", user.phone)
                    .putExtra("docUuid", user.uuid)
            )
            finish()
        }
        rv_recycle.setLayoutManager(LinearLayoutManager(this))
        rv_recycle.setAdapter(doctorAdapter)
        // The pager is created only after the adapter and layout manager are attached, since it
        // takes both the adapter and the RecyclerView.
        listPager = PagingHelper(doctorAdapter!!, rv_recycle, this)
    }
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
    }


    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<Any> {
        // The page's entries come from the "imUserList" field; if that field is missing, getString
        // throws JSONException.
        return JsonUtils.fromJsonList(
            jo.getString("imUserList"),
            LcTestDoctorEntity::class.java
        )
    }

    override fun buildUrl(map: ArrayMap<String, Any>): String {
        // A null or empty keyword leaves out searchValue, so the request is unfiltered.
        if (!searchKeyword.isNullOrEmpty()) {
            map.put("searchValue", searchKeyword!!)
        }
        return ApiUrls.lcTestPatientQueryDoctorUrl
    }
}
