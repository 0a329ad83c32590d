/*
 * Collects a typed reason for refusing an application and submits it. The application is read from
 * the "entity" extra in initView2. Tapping the confirm button calls handleMessage2 with tag 0,
 * which builds dataMap from that entity plus the reason and posts it through HttpClient.getRaw.
 * The reply body goes to handleResponseString. onSuccess2 with tag 0 then broadcasts
 * CircleEventV2(2), shows the server message and closes with RESULT_OK.
 */
package com.gartero.chat.activity.find

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.XhApplyEntity
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import network.HttpClient
import org.json.JSONObject

class ApplyRefuseActivity : BaseCommonActivity<Any>() {
    /**
     * Set only in initView2. The non-null cast there throws if the extra is missing, so this
     * screen needs it to start.
     */
    lateinit var mEntity: XhApplyEntity.XhApplyingEntity

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_refuse
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "拒绝原因"
        mEntity = intent.getSerializableExtra("entity") as XhApplyEntity.XhApplyingEntity
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {
        dataMap = ArrayMap()
        if (tag == 0) {
            cachedString = ApiUrls.openAiAUrlAlt
            dataMap["arg"] = "a"
            dataMap["authId"] = mEntity.authId
            dataMap["cycleId"] = mEntity.cycleId
            // result is fixed at 2 here, and content is the typed reason. Every other field is
            // copied from mEntity.
            dataMap["result"] = 2
            dataMap["uuid"] = mEntity.uuid
            dataMap["authType"] = mEntity.authType
            dataMap["userId"] = mEntity.userId
            // The trimmed reason is sent even when it is empty.
            dataMap["content"] = strings[0]
        }
        showLoading()
        HttpClient.getRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // tag and strings are passed on unchanged so the reply is handled for the same
                // request that was sent.
                handleResponseString(tag, response.body(), *strings)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        if (tag == 0) {
            // Type 2 tells other subscribers about the refusal before this screen closes.
            EventBus.getDefault().post(CircleEventV2(2))
            ToastUtil.toastShortMessage(msg)
            setResult(RESULT_OK)
            finish()
        }
    }

    @OnClick(R.id.iv_back, R.id.bt_sure)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.bt_sure -> handleMessage2(0, findViewById<EditText>(R.id.et_nickname).text.toString().trim())
        }
    }
}
