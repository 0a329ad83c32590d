/*
 * Loads one link record by the id from the intent and shows its time, patient name and linked
 * name. initView2 stores the id and immediately calls handleMessage2(0). That call fills a fresh
 * dataMap with the id, sets cachedString to the link detail URL, posts it, and hands the raw body
 * to handleResponseString. onSuccess2 acts only on type 0: it parses data.result into
 * MeDetailEntity and fills three text views. Any other responseType posts an empty map to whatever
 * cachedString already holds.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.MeDetailEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class PaMedicalLinkDetailActivity : BaseCommonActivity<Any?>() {


    private var linkId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_medical_link_detail;
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // If the extra is absent, linkId is null and is put into the request map as null.
        linkId = intent.getStringExtra("");
        findViewById<TextView>(R.id.tv_title).text = ""
        handleMessage2(0);
    }

    override fun handleMessage2(responseType: Int, vararg params: String?) {
        this.dataMap = ArrayMap()
        // Only type 0 sets a parameter and a URL.
        if (responseType == 0) {
            dataMap.put("", linkId)
            cachedString = ApiUrls.patientLinkDetailUrl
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
                handleResponseString(responseType, response.body(), *params)
            }
        })
    }

    override fun onSuccess2(responseType: Int, o: JSONObject?, msg: String?, vararg params: String?) {
        if (responseType == 0) {
            // If o is null, result is null and result.toString() gives the text "null"; if either
            // key is missing, org.json's getJSONObject throws JSONException.
            val result = o?.getJSONObject("data")?.getJSONObject("result")
            val detailEntity = JsonUtils.fromJson(result.toString(), MeDetailEntity::class.java)

            // A null entity leaves all three views unchanged.
            if (detailEntity != null) {
                findViewById<TextView>(R.id.tv_time).text =
                    if (detailEntity.addTime > 0) DateUtils2.formatDateTime(detailEntity.addTime * 1000) else ""
                // TextUtils.isEmpty is true for null as well as "", so neither case reaches the
                // view as the name.
                findViewById<TextView>(R.id.tv_name).text = if (!TextUtils.isEmpty(detailEntity.patName)) {
                    detailEntity.patName
                } else {
                    ""
                }
                findViewById<TextView>(R.id.tv_link_name).text = if (!TextUtils.isEmpty(detailEntity.realName)) {
                    detailEntity.realName
                } else {
                    ""
                }
            }
        }
    }


    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            finish()
        }
    }
}
