/*
 * Loads and shows the details of one patient's service from two separate POST requests. initView2
 * reads patientId from the launching intent, then fires request 0 for the patient detail and
 * request 1 for the doctor settings list, one after the other. Both requests go through
 * handleMessage2, which uses the shared dataMap and cachedString fields. Each response is handed
 * to handleResponseString with its type, and onSuccess2 uses that type to decide which views to
 * fill.
 */
package com.gartero.chat.activity.ward

import json.AppUtils
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.LandeMexDetailEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import api.ApiUrls
import app.clinic.ConsultServiceInfo
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_cloud_service_detail.*
import network.HttpClient
import org.json.JSONObject

class CloudServiceDetailsActivity : BaseCommonActivity<Any>() {
    /**
     * Read once in initView2 and sent as the only parameter of request 0.
     */
    private var patientId: String? = null
    /**
     * Holds the last parsed type-0 response; it stays null until that response arrives.
     */
    private var detail: LandeMexDetailEntity?=null
    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_service_detail
    }
    override fun handleMessage2(type: Int, vararg requestData: String) {
        // dataMap is replaced on every call, so request 1 goes out with an empty map even though
        // request 0 filled it.
        dataMap = HashMap()
        showLoading()
        if (type == 0) {
            cachedString = ApiUrls.exclusiveInpatientWardStartingDetailUrl
            dataMap[""] = patientId
        } else if (type == 1) {
            cachedString = ApiUrls.doctorSettingListUrl
        }
        // The type and requestData are captured by the callback, so the two requests in flight can
        // be told apart when they return, whatever their order.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // Loading is dismissed here before the body is parsed; the error path shows the
                // network error view instead.
                handleResponseString(type, response.body(), *requestData)
            }
        })
    }

    override fun initStatusBar(StatusBarstyle: Int, hidenavgationBar: Boolean) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = ""

        patientId = intent.getStringExtra("")
        // Both requests start at once; neither waits for the other.
        handleMessage2(0)
        handleMessage2(1)
    }


    override fun onSuccess2(
        type: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg requestData: String
    ) {
        // Empty prefix reused as the fallback text for both response types.
        var popeResu=""
        var data :String?=null
        if (type == 0) {
            // If jsonObject is null, the safe call yields null and toString turns it into the
            // string "null", which is what the parser receives.
            detail = JsonUtils.fromJson(
                jsonObject?.getString("data").toString(),
                LandeMexDetailEntity::class.java
            )
            if (detail != null) {
                // Only status "1", "2" and "3" set the text colour (black, green, grey); any other
                // status leaves tv_status as it was.
                when {
                    TextUtils.equals("2", detail!!.status) -> {
                        tv_status.text = ""
                        tv_status.setTextColor(ContextCompat.getColor(this, R.color.green_25d49d))
                    }
                    TextUtils.equals("1", detail!!.status) -> {
                        tv_status.text = ""
                        tv_status.setTextColor(ContextCompat.getColor(this, R.color.blacks))
                    }
                    TextUtils.equals("3", detail!!.status) -> {
                        tv_status.text = ""
                        tv_status.setTextColor(ContextCompat.getColor(this, R.color.gray_6))
                    }

                }
                var patName=""
                if (!TextUtils.isEmpty(detail!!.patName)){
                    patName=detail!!.patName.toString()
                }
                // The sex suffix is appended only when sex is non-empty; "1", "2" and any other
                // value each add a space and their own label.
                if (!TextUtils.isEmpty(detail!!.sex)){
                    patName = if(TextUtils.equals("1", detail!!.sex)) {patName + " " + ""
                    }else if(TextUtils.equals("2", detail!!.sex)){patName + " " + ""
                    }else{patName + " " + ""}

                }
                // The age text is always appended, so the name line reads name, then sex label,
                // then age, each separated by a space.
                patName+=" "+AppUtils.getAgeText(detail!!.realAge, detail!!.realMonth)
                tv_name.text=patName
                // With dayNumber "7" this shows "7天"; an empty dayNumber shows only the prefix.
                tv_expiration_time.text=if (!TextUtils.isEmpty(detail!!.dayNumber))
                    popeResu+detail!!.dayNumber+"天"
                else popeResu
                // The cancel-explanation block is shown only when a remark exists; otherwise it is
                // hidden so no stale text remains.
                if (!TextUtils.isEmpty(detail!!.remark)){
                    constraint3.visibility = View.VISIBLE
                    tv_cancel_explain.text=detail!!.remark
                }else constraint3.visibility = View.GONE



            }

        } else if (type == 1) {
            // When "data" is absent, data stays null and is handed to the list parser as is.
            val jsonObject1= jsonObject?.getJSONObject("data")
            if (jsonObject1!=null) {
                data = jsonObject1.getString("list")
            }
            val list = JsonUtils.fromJsonList(
                data,
                ConsultServiceInfo::class.java
            )

            // Only the first list entry is used; an empty list leaves tv_content unchanged, and an
            // empty cloudA in that entry clears it to the prefix.
            if (!list.isEmpty()) tv_content.text=if (!TextUtils.isEmpty(list[0].cloudA)) list[0].cloudA else popeResu
        }
    }
    @OnClick(R.id.tv_left)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_left -> {
                finish()
            }

        }
    }
    /**
     * Highlights the given value, falling back to "0" when it is empty
     */
    private fun buildHighlightValue(title: String?): SpannableString {
        // For title null or "" the text becomes "0", so the span covers 0 to 1.
        val safeTitle = if (!TextUtils.isEmpty(title)) title else "0"
        val spStr = SpannableString(safeTitle + "")
        val what = ForegroundColorSpan(ContextCompat.getColor(this, R.color.yellow4))
        // The span covers the whole text, from 0 to its length.
        spStr.setSpan(
            what,
            0,
            safeTitle!!.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spStr
    }
    /**
     * Same result as buildHighlightValue: the text, or "0" when empty, coloured yellow4 across its
     * full length.
     */
    private fun buildHighlightCount(title: String?): SpannableString {
        val safeTitle = if (!TextUtils.isEmpty(title)) title else "0"
        val spStr = SpannableString(safeTitle + "")
        val what = ForegroundColorSpan(ContextCompat.getColor(this, R.color.yellow4))
        spStr.setSpan(
            what,
            0,
            safeTitle!!.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spStr
    }
    /**
     * Highlights the given value, falling back to "0" when it is empty;
     * values containing "65535" are shown as empty
     */
    private fun buildHighlightValueOrEmpty(title: String?): SpannableString {
        var safeTitle = if (TextUtils.isEmpty(title)) "0" else title
        // Any value containing "65535", for example "65535" or "165535", becomes "", and the span
        // then runs from 0 to 0.
        if (safeTitle!!.contains("65535")) {
            safeTitle = ""
        }
        val spStr = SpannableString(safeTitle + "")
        val what = ForegroundColorSpan(ContextCompat.getColor(this, R.color.yellow4))
        spStr.setSpan(
            what,
            0,
            safeTitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spStr
    }
}
