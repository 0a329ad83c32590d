/*
 * Lists plus-clinic appointment items page by page and lets each one be edited, or all of them
 * stopped at once. The activity serves as its own PagingHelper data source: buildUrl supplies the
 * page endpoint, and parseList turns each response's list array into PlusClinicEntity rows. Paging
 * restarts on refresh, after a successful edit and after a batch stop. A separate request fills a
 * header with the account's company and department names.
 */
package com.gartero.chat.activity.plus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import app.clinic.adapter.PlusClinicAdapter
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.entity.PlusClinicEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import java.util.HashMap
import json.JsonUtils
import kotlin.collections.emptyMap
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

class PlusClinicSetListActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {
    /**
     * Created in initAdapter and null before that, which is why each reload uses a safe call.
     */
    private var pageLoader: PagingHelper<PlusClinicEntity, PlusClinicAdapter>? = null
    private var adapter: PlusClinicAdapter? = null
    private var entityList: MutableList<PlusClinicEntity>? = null

    override fun getLayoutId(): Int = R.layout.activity_plus_clinic_set_list

    /**
     * Only the endpoint is returned; the map argument is left unchanged, so no extra fields are
     * added.
     */
    override fun buildUrl(map: androidx.collection.ArrayMap<String, Any?>): String =ApiUrls.outpatientAppointmentItemPageUrl

    override fun parseList(jo: JSONObject): List<Any> {
        // Expects a list array in jo; getJSONArray throws JSONException when it is missing.
        return JsonUtils.fromJsonList(jo.getJSONArray("list").toString(), PlusClinicEntity::class.java)
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "加号门诊设置"
        initAdapter()
        // initAdapter must run first so that the adapter and RecyclerView are wired before
        // pageLoader is built.
        loadAuthInfo()
    }

    /**
     * 获取个人信息
     */
    private fun loadAuthInfo() {
        HttpClient.post(this, ApiUrls.userLabelUrl, emptyMap(), object : HttpClient.Listener {
            // A failure leaves the header text unchanged.
            override fun onFailure(msg: String) {
            }

            @Throws(JSONException::class)
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                val data = jsonObject.getJSONObject("data")
                // userLabelList is parsed as one AuthDefaultEntity, and its authinfo is itself
                // JSON text that is parsed again below.
                val authinfo = JsonUtils.fromJson(data.getString("userLabelList"), AuthDefaultEntity::class.java).authinfo
                if (!TextUtils.isEmpty(authinfo)) {
                    val authInfoEntity = JsonUtils.fromJson(authinfo.toString(), AuthInfoEntity::class.java)
                    findViewById<TextView>(R.id.textView).text = authInfoEntity.compName + " " + authInfoEntity.compDeptName
                }
            }
        })
    }


    private fun initAdapter() {
        adapter = PlusClinicAdapter(this, entityList).also {
            it.setOnItemClickListener { _, _, position ->
                startActivityForResult(Intent(this, PlusClinicSetUpActivity::class.java).putExtra("entity", it.getItem(position)), 1)
            }
        }
        findViewById<RecyclerView>(R.id.rv_recycle).run {
            layoutManager = CustomLinearLayoutManager(this@PlusClinicSetListActivity)
            adapter = this@PlusClinicSetListActivity.adapter
        }
        // this is passed as the LoadMoreDataSource, which links buildUrl and parseList to the
        // pager.
        pageLoader = PagingHelper<PlusClinicEntity, PlusClinicAdapter>(adapter!!, findViewById(R.id.rv_recycle), this, 14)
    }

    /**
     * 重载
     */
    override fun onRefreshData() {
        pageLoader?.reload()
    }

    @OnClick(R.id.iv_add, R.id.tv_cancel, R.id.iv_back,R.id.tv_manage)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            // Both ids open the same visit-settings screen.
            R.id.iv_add , R.id.tv_manage-> startActivity(Intent(this, MyPatientVisitActivity::class.java))
            R.id.tv_cancel -> handleMessage2(0)
        }
    }

    override fun handleMessage2(type: Int, vararg strings: String) {
        // Each call starts from an empty map, so the batch stop sends no parameters.
        dataMap = HashMap()
        showLoading()
        if(type == 0){ //关闭
            // Only type 0 sets the endpoint; any other type posts to whatever cachedString already
            // holds.
            cachedString = ApiUrls.outpatientAppointmentItemBatchStopUrl
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // Loading is dismissed before the body is passed on with the same type.
                handleResponseString(type, response.body(), *strings)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg  strings: String) {
        // Tag 0 matches the batch stop started by handleMessage2(0); after a success toast, paging
        // restarts.
        if (tag == 0) {
            ToastUtils.show(this, "关闭成功")
            pageLoader?.reload()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the edit screen triggers a reload.
        if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
            pageLoader?.reload()
        }
    }
}
