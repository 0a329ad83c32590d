/*
 * Hosts LiveMeetingFragment in the flContainer frame, created with the arguments "0" and an empty
 * string.
 */
package com.gartero.chat.activity.live

import android.os.Bundle

import com.gartero.chat.R
import com.gartero.chat.activity.live.fragment.LiveMeetingFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import androidx.collection.ArrayMap
import network.HttpClient

import org.json.JSONObject

class LiveMeetingActivity : BaseCommonActivity<Any>() {
    private var meetingFragment :LiveMeetingFragment? =null


    override fun getLayoutId(): Int {
        return R.layout.activity_live_meeting
    }

    /**
     * The what code is not checked here, only passed on. Each call shows loading, posts an empty
     * map to whatever URL cachedString holds, and hands the reply body, what and params to
     * handleResponseString.
     */
    override fun handleMessage2(what: Int, vararg params: String?) {
        dataMap = ArrayMap()
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(what, response.body(), *params)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        meetingFragment= LiveMeetingFragment.newInstance("0","")
        replaceFragment(R.id.flContainer,meetingFragment)
    }

    /**
     * This method is empty, so the activity itself takes no action on a successful reply.
     */
    override fun onSuccess2(what: Int, jsonResult: JSONObject?, msg: String?, vararg params: String?) {
    }
}
