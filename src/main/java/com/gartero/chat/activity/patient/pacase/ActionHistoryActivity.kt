/*
 * Lets the user edit and save a patient's chief complaint. initView2 reads the patient number,
 * name, sex, age and an optional RecordEntity from the intent, and pre-fills the text box from
 * that entity. Saving checks for non-blank text, then handleMessage2(1) posts patNo and the
 * content to addHealthProceedingUrl. The response goes to the base class under the same number,
 * and onSuccess2 handles tag 1 by posting an EventBus event, returning RESULT_OK and closing the
 * screen.
 */
package com.gartero.chat.activity.patient.pacase

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.entity.event.RecordEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_action_history.*
import network.HttpClient
import org.json.JSONObject

/**
 * 填写并保存患者主诉
 */
class ActionHistoryActivity : BaseCommonActivity<Any>() {
    private var recordEntity: RecordEntity? = null
    private var patNo: String? = null
    private var name: String? = null
    private var sex: String? = null
    private var age: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_action_history
    }

    override fun handleMessage2(what: Int, vararg args: String?) {
        // what picks the endpoint and is handed back unchanged to handleResponseString, so it must
        // match the tag checked in onSuccess2.
        dataMap = ArrayMap()
        when (what) {
            1 -> {
                dataMap["patNo"] = patNo
                // The text is sent untrimmed; onClick has already refused input that is blank
                // after trimming.
                dataMap["content"] = if (!TextUtils.isEmpty(et_content.text.toString()))
                    et_content.text.toString() else ""
                cachedString = ApiUrls.addHealthProceedingUrl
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
                handleResponseString(what, response.body(), *args)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "主诉"
        patNo = intent.getStringExtra("patNo")
        name = intent.getStringExtra("name")
        sex = intent.getStringExtra("sex")
        age = intent.getStringExtra("age")
        tv_name.text = "· $name $sex $age"
        // Stays null when the screen is opened without an entity, which leaves the text box empty.
        recordEntity = intent.getSerializableExtra("entity") as RecordEntity?
        fillContent()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg args: String?) {
        if (tag == 1) {
            // Posts RecordEvent(5) on the default EventBus before the result is set and the screen
            // finishes.
            EventBus.getDefault().post(RecordEvent(5))
            ToastUtils.show(this, "保存成功")
            setResult(RESULT_OK)
            finish()
        }
    }

    @OnClick(R.id.img_back, R.id.tv_save)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_back -> finish()
            R.id.tv_save -> {
                // Whitespace-only input counts as empty, so no request is made and only a prompt
                // is shown.
                if (TextUtils.isEmpty(et_content.text.toString().trim())) {
                    ToastUtils.show(this, "请填写主诉内容")
                    return
                }
                handleMessage2(1)
            }
        }
    }

    private fun fillContent() {
        if (recordEntity != null && !TextUtils.isEmpty(recordEntity?.content)) {
            et_content.setText(recordEntity?.content)
        }
    }
}
