/*
 * Shows a fixed list of four private doctor service packages built locally rather than fetched.
 * Tapping a row opens LandeMexTimeSetActivity with that package's name as the "name" extra. The
 * network hook posts to whatever cachedString holds and routes the reply by tag, while onSuccess2
 * does nothing with a reply.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import app.cloud.adapter.LandeMexTimeAdapter
import com.gartero.chat.R
import com.gartero.chat.activity.ward.LandeMexTimeSetActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.LandeMexTimeEntity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import network.HttpClient
import org.json.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 *  描述：私人医生服务包
 */
class LandeMexServiceActivity : BaseCommonActivity<Any>(){
    var adapter: LandeMexTimeAdapter? = null
    var packages: MutableList<LandeMexTimeEntity>? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_ward_service
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (getCachedView(R.id.tv_title) as TextView).text = "私人医生服务"

        setupServiceList()
    }

    fun setupServiceList() {
        // List order is display order, and the name string given here is what a click passes on.
        packages = mutableListOf(LandeMexTimeEntity("30天尊享服务包"), LandeMexTimeEntity("2个月尊享服务包"), LandeMexTimeEntity("4个月尊享服务包"),LandeMexTimeEntity("1年尊享服务包"))
        (getCachedView(R.id.rv_recycle) as RecyclerView).layoutManager = CustomLinearLayoutManager(this@LandeMexServiceActivity)
        adapter = LandeMexTimeAdapter(this@LandeMexServiceActivity, packages)
        (getCachedView(R.id.rv_recycle) as RecyclerView).adapter = adapter
        adapter?.setOnItemClickListener{adapter, view, i->
            onItemClick(adapter, view, i)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // The item is read by position from the adapter field; if no item is found, the name extra
        // is null.
        startActivity(Intent(this@LandeMexServiceActivity, LandeMexTimeSetActivity::class.java).putExtra("name", (this.adapter?.getItem(i) as LandeMexTimeEntity?)?.getName()))
    }

    /**
     * Left empty, so any reply routed here is ignored for every tag.
     */
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg arg: String) {
    }

    override fun handleMessage2(tag: Int, vararg arg: String) {
        // Each call starts with an empty parameter map, and cachedString is not set here, so the
        // target URL is whatever it last held.
        dataMap = HashMap()

        showLoading()
        HttpClient.postRaw(this@LandeMexServiceActivity, cachedString, dataMap, object: StringCallback(){
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:"+response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:"+response.body())
                // On error, showNetworkError is called instead of dismissLoading.
                dismissLoading()
                handleResponseString(tag, response.body(), *arg)
            }

        })
    }

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when (v.getId()) {
            R.id.iv_back -> finish()
            else -> {

            }
        }
    }

    private val viewCache = mutableMapOf<Int?, View?>()

    /**
     * Views are cached by id after the first non-null lookup, and null results are looked up
     * again.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache[viewId] == null) {
            viewCache[viewId] = findViewById(viewId)
        }
        return viewCache[viewId]
    }
}
