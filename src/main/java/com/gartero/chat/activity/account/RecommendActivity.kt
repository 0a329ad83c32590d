/*
 * Shows recommended circles in up to three horizontal rows, lets the user check circles, and posts
 * the checked circle ids back. Both requests go through handleMessage2, and each reply reaches
 * onSuccess2 under the same tag: 1 loads the list, 2 submits the choices. The circles field is
 * shared state: each row adapter holds a copy of a sublist but the same entity objects, so a
 * toggle in any row marks the entity that submitCheckedCircles later reads.
 */
package com.gartero.chat.activity.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.adapter.CircleRecommendAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.event.HomeTjEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import api.ApiUrls

import json.JsonUtils

import kotlinx.android.synthetic.main.activity_recommend.*

import network.HttpClient

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class RecommendActivity : BaseCommonActivity<Any>() {

    /**
     * Null until a tag 1 reply is parsed; submitting before then does nothing.
     */
    @JvmField
    var circles: List<CircleEntity>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_recommend
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun initView2(savedInstanceState: Bundle?) {
        handleMessage2(1)
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }


    override fun handleMessage2(what: Int, vararg args: String) {
        // Rebuilt on every call so list-paging parameters are never sent with a submit, and vice
        // versa.
        dataMap = ArrayMap<String, Any>()
        when (what) {
            1 -> {
                cachedString = ApiUrls.listCycleUrl
                dataMap.put("page", 1)
                // Eighteen fills the three rows of six laid out by showCircleRows.
                dataMap.put("pageSize", "18")
                dataMap.put("isIn", "0")
            }

            2 -> {
                cachedString = ApiUrls.likeCyclesUrl
                // args[0] is the id list's string form built in submitCheckedCircles, for example
                // "[3, 7]".
                dataMap.put("cycleIds", args[0])
            }
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The tag and args are passed on unchanged, so onSuccess2 branches on the request
                // that was sent.
                handleResponseString(what, response.body(), *args)
            }
        })
    }

    @Throws(JSONException::class)
    override fun onSuccess2(tag: Int, json: JSONObject?, errMsg: String?, vararg args: String) {
        when (tag) {
            1 -> {
                // A reply without a data object throws JSONException, which this method declares.
                val jsonArray = json?.getJSONObject("data")?.getString("cycleList")
                circles = JsonUtils.fromJsonList(jsonArray, CircleEntity::class.java)
                showCircleRows()
            }

            2 -> {
                ToastUtils.show(this, "操作成功")
                // Finishing after the move keeps Back from returning to a submitted screen.
                startActivity(Intent(this, TjPersonActivity::class.java))
                finish()
            }
        }
    }


    /**
     * 处理点击事件
     */
    @OnClick(R.id.iv_back, R.id.tv_pass, R.id.btn_submit)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            // Skipping, unlike submitting, leaves this screen open underneath.
            R.id.tv_pass -> startActivity(Intent(this, TjPersonActivity::class.java))
            com.gartero.chat.R.id.btn_submit -> //提交选中的圈子
                submitCheckedCircles()

            else -> {}
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTjEvent(event: HomeTjEvent?) {
        finish()
    }

    /**
     * 展示三行圈子
     */
    fun showCircleRows() {
        // With no circles, no row gets an adapter.
        if (circles.isNullOrEmpty()) {
            return
        }
        circles?.let { circles ->
            var rowList: List<CircleEntity>
            /**
             * 第三行
             */
            if (circles.size > 12) {
                // Rows split by index as 0–5, 6–11 and 12 onward; with 14 circles the rows hold 6,
                // 6 and 2.
                rowList = circles.subList(12, circles.size)
                rv_three.layoutManager = LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false)
                rv_three.adapter = createAdapter(rowList)
            }
            /**
             * 第二行
             */
            if (circles.size > 6) {
                // End is capped at 12; with 8 circles this row holds 2 and the third row is left
                // untouched.
                rowList = circles.subList(6, if (circles.size > 12) 12 else circles.size)
                rv_two.layoutManager = LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false)
                rv_two.adapter = createAdapter(rowList)
            }
            /**
             * 第一行
             */
            val rowOne = circles.subList(0, if (circles.size > 6) 6 else circles.size)
            rv_one.layoutManager = LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false)
            rv_one.adapter = createAdapter(rowOne)
        }
    }

    fun createAdapter(circles: List<CircleEntity>): CircleRecommendAdapter {
        // The list copy still holds the same entity objects as circles.
        val adapter = CircleRecommendAdapter(this, circles.toMutableList())
        adapter.addChildClickViewIds(R.id.ib_check)
        adapter.setOnItemChildClickListener { _, view, i ->
            val entity: CircleEntity = adapter.data[i]
            // Flips the shared entity's flag, then redraws only the tapped icon.
            entity.isChecked = !entity.isChecked
            adapter.updateCheckIcon(view as ImageView, entity)
        }
        return adapter
    }


    /**
     * 提交选中的圈子
     */
    fun submitCheckedCircles() {
        if (circles == null) {
            return
        }
        val attendCircles = mutableListOf<Any?>()

        // Scans the whole list, so checks from every row are gathered.
        circles!!.forEach {
            if (it.isChecked) {
                attendCircles.add(it.cycleId)
            }
        }

        // With nothing checked, a toast is shown and no request is sent.
        if (attendCircles.isEmpty()) {
            ToastUtils.show(this, "未勾选圈子")
            return
        }
        // The list's toString gives the bracketed, comma-separated form sent as cycleIds.
        handleMessage2(2, attendCircles.toString())
    }

}
