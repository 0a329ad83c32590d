/*
 * Collects a reason for refusing an application and sends it as an audit request for the
 * application passed in through the intent. initView2 must run first because it sets mEntity and
 * flag from the intent extras. Tapping commit checks the reason, then calls handleMessage2, which
 * builds the request map and posts it. On success, onSuccess2 returns RESULT_OK to the calling
 * screen and closes this one.
 */
package com.gartero.chat.activity.lctest

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.entity.LcTestApplyEntity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import api.ApiUrls
import kotlinx.android.synthetic.main.activity_apply_refuse.*
import network.HttpClient
import org.json.JSONObject

class LcTestApplyRefuseActivity : BaseCommonActivity<Any>() {
    var flag: String? = null
    lateinit var mEntity: LcTestApplyEntity.LcTestApplyingEntity

    @OnClick(R.id.iv_back, R.id.tv_commit)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            // The text is trimmed before the check, so a reason made only of whitespace is
            // rejected like an empty one.
            R.id.tv_commit -> if (TextUtils.isEmpty(et_nickname?.text.toString().trim())) {
                ToastUtil.toastShortMessage("请添加拒绝原因")
            } else {
                handleMessage2(0, et_nickname.text.toString().trim())
            }
        }
    }

    override fun isBackEnabled() = false
    override fun getLayoutId() = R.layout.activity_apply_refuse

    override fun handleMessage2(tag: Int, vararg strings: String?) {
        // A fresh map is made for each request, so keys from an earlier attempt never carry over.
        dataMap = ArrayMap()
        if (tag == 0) {
            cachedString = ApiUrls.lcTestApplyAuditUrl
            dataMap.put("arg", "a")
            dataMap.put("authId", mEntity.authId)
            dataMap.put("cycleId", mEntity.cycleId)
            // The result value is fixed at 2 for every request from this screen.
            dataMap.put("result", 2)
            // Without a flag the request also carries the applicant's uuid and auth type
            if (TextUtils.isEmpty(flag)){
                dataMap.put("uuid", mEntity.uuid)
                dataMap.put("authType", mEntity.authType)
            }
            // strings[0] is the trimmed reason that the commit click passes in.
            dataMap.put("content", strings[0])

        }
        // The loading indicator stays up until onSuccess dismisses it; onError shows the network
        // error instead.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(this@LcTestApplyRefuseActivity.simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(this@LcTestApplyRefuseActivity.simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The tag and the original arguments are forwarded so the response can be matched
                // back to this request in onSuccess2.
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "拒绝原因"
        // The cast throws if the "entity" extra is missing or of another type, because mEntity
        // cannot be left unset.
        mEntity = intent.getSerializableExtra("entity") as LcTestApplyEntity.LcTestApplyingEntity

        flag = intent.getStringExtra("flag")
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            0 ->{
                ToastUtil.toastShortMessage(msg)
                // RESULT_OK tells the launching screen that the refusal was accepted.
                setResult(RESULT_OK)
                finish()
            }
            else -> {
            }
        }
    }
}
