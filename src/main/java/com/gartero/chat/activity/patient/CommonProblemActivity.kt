/*
 * Shows a titled page of rule or help text chosen by the integer "type" intent extra. initView2
 * reads type, sets the title, and starts one request through handleMessage2. The request tag is 2
 * for types 8–11 and otherwise equals type. Tag 2 fetches doctorPhoneAndInfoUrl, and any other tag
 * fetches the dictionary list for "consultation-groble-setting". The reply comes back to
 * onSuccess2 with the same tag, where type picks either one of four fields from data or, through
 * showRules, the remark of the matching dictionary entry.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.view.View
import android.widget.TextView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class CommonProblemActivity : BaseCommonActivity<Any>() {

    /**
     * Set once from the intent; onSuccess2 and showRules read it again after the reply arrives to
     * decide which text to show.
     */
    var type: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_common_problem
    }

    override fun handleMessage2(what: Int, vararg args: String) {
        // A fresh map on each call keeps a dictType put by an earlier call out of a later tag-2
        // request.
        dataMap = HashMap()
        if (what == 2) {
            cachedString = ApiUrls.doctorPhoneAndInfoUrl
        } else {
            cachedString = ApiUrls.dictListUrl
            dataMap["dictType"] = "consultation-groble-setting"
        }
        this.showLoading()
        HttpClient.postRaw(
            this@CommonProblemActivity,
            cachedString,
            dataMap,
            object : StringCallback() {
                // On failure the body is only logged and a network error is shown; onSuccess2 is
                // not reached.
                override fun onError(response: Response<String?>) {
                    super.onError(response)
                    LogUtils.log(this@CommonProblemActivity.simpleName, "onError:" + response.body())
                    this@CommonProblemActivity.showNetworkError()
                }

                override fun onSuccess(response: Response<String?>) {
                    LogUtils.log(
                        this@CommonProblemActivity.simpleName,
                        "onSuccess:" + response.body()
                    )

                    this@CommonProblemActivity.dismissLoading()
                    // The request tag what and the extra strings are passed on, so onSuccess2 gets
                    // the same tag.
                    this@CommonProblemActivity.handleResponseString(what, response.body(), *args)
                }

            })
    }

    override fun initView2(bundle: Bundle?) {

        // A missing extra gives 0, the common-problems page.
        type = this.intent.getIntExtra("type", 0)

        this.findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        // Types 12–14 and any unlisted value get an empty title.
        this.findViewById<TextView>(R.id.tv_title).text = when (type) {
            0 -> "常见问题"
            1, 2 -> "结算规则"
            3 -> "规则说明"
            4 -> "提现规则说明"
            5 -> "详细说明"
            6 -> "规则说明"
            7 -> "每日自助云查房介绍"
            8 -> "患友报到码使用说明"
            9 -> "患者报到码使用说明"
            10 -> "诊室宣传码使用说明"
            11 -> "添加好友码使用说明"
            15->"图文咨询服务说明"
            16->"视频咨询服务说明"
            17->"直通电话咨询服务说明"
            18->"如何描述问题"
            else -> ""
        }

        // Types 8–11 share tag 2 because a single reply carries all four texts, fields e, j, g and
        // h, and onSuccess2 picks one by type.
        if (type == 8 || type == 9 || type == 10 || type == 11) {
            handleMessage2(2)
        } else {
            handleMessage2(type)
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        if (tag == 2) {

            // The ?. only guards a null jsonObject; a missing data object or field makes
            // getJSONObject or getString throw.
            val e = jsonObject?.getJSONObject("data")?.getString("e")
            val j = jsonObject?.getJSONObject("data")?.getString("j")
            val g = jsonObject?.getJSONObject("data")?.getString("g")
            val h = jsonObject?.getJSONObject("data")?.getString("h")

            if (type == 8) {
                findViewById<TextView>(R.id.tv_content).text = e
            } else if (type == 9) {
                findViewById<TextView>(R.id.tv_content).text = j
            } else if (type == 10) {
                findViewById<TextView>(R.id.tv_content).text = g
            } else if (type == 11) {
                findViewById<TextView>(R.id.tv_content).text = h
            }
        } else {
            // The dictionary arrives as a JSON list string under
            // data."consultation-groble-setting" and is parsed into DictionaryEntity items; a null
            // jsonObject throws here.
            showRules(JsonUtils.fromJsonList(jsonObject!!.getJSONObject("data").getString("consultation-groble-setting"),DictionaryEntity::class.java))
        }
    }

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
        }
    }

    /**
     * A null or empty list shows a toast and closes the page; otherwise type maps to a dictValue
     * key, and the first entry with that key supplies the text. For example, type 4 looks up
     * "account_withdrawal_rules". With no match, the text is empty.
     */
    fun showRules(list:List<DictionaryEntity>?=null) {
        if (list==null||list.isEmpty()){
            ToastUtils.show(this,"系统出小差了，请稍候查看")
            finish()
            return
        }
        // This local shadows the field, and the when reads the field.
        val type=when(type){
            0->"income_questions"
            1->"jsgz"
            2->"ambassador_settlement_rules"
            3->"ambassador_rules_description"
            4->"account_withdrawal_rules"
            5->"group_teaching_rules"
            6->"dept_consortium_rules"
            7->"ycfjs"
            15->"twzx-describe"
            16->"spzx-describe"
            17->"ztdh-describe"
            18->"QA_quickquestion_description"
            else->""
        }

        findViewById<TextView>(R.id.tv_content).text=list.firstOrNull { type==it.dictValue }?.remark?:""
    }
}
