/*
 * Edits a patient's present-illness record, made of a disease field and a free-text description,
 * prefilled from a serialized RecordEntity when one is passed. Quick-insert buttons append section
 * headings to the description, and a touch listener lets that field scroll by itself. Submit
 * checks the description, then sends both fields with the patient number to the present-health
 * edit URL through handleMessage2 with tag 1. On success, onSuccess2 posts RecordEvent(3) on the
 * default EventBus, shows a toast and closes with RESULT_OK.
 */
package com.gartero.chat.activity.patient.pacase

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.collection.ArrayMap
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.entity.event.RecordEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import api.ApiUrls
import kotlinx.android.synthetic.main.activity_disease_history.*
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 现病史
 */
class DiseaseHistoryActivity : BaseCommonActivity<Any>() {
    /**
     * Optional existing record; when it is null, both fields start empty.
     */
    private var recordEntity: RecordEntity? = null
    private var patientNo: String? = null
    private var patientName: String? = null
    private var patientSex: String? = null
    private var patientAge: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_disease_history
    }

    /**
     * Only tag 1 fills the map and sets the URL. The response body goes to handleResponseString
     * with the same tag and arguments, and tag 1 is what onSuccess2 checks for.
     */
    override fun handleMessage2(tag: Int, vararg arg: String) {
        dataMap = ArrayMap<String, Any>()
        if (tag == 1) {
            dataMap.put("patNo", patientNo)
            val disease = et_disease.text.toString()
            // Empty fields are sent as empty strings rather than left out, so the request always
            // carries both keys.
            dataMap.put("disease", if (!TextUtils.isEmpty(disease)) disease else "")
            val diseaseDescribe = et_content.text.toString()
            dataMap.put("diseaseDescribe", if (!TextUtils.isEmpty(diseaseDescribe)) diseaseDescribe else "")
            cachedString = ApiUrls.editPresentHealthInfoUrl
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
                handleResponseString(tag, response.body(), *arg)
            }
        })
    }

    /**
     * Reads the patient extras and record, builds the header line, and attaches the content touch
     * listener before prefilling the fields.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.setText("现病史")
        patientNo = intent.getStringExtra("patNo")
        patientName = intent.getStringExtra("name")
        patientSex = intent.getStringExtra("sex")
        patientAge = intent.getStringExtra("age")
        tv_name.setText("· " + patientName + " " + patientSex + " " + patientAge)
        recordEntity = intent.getSerializableExtra("entity") as RecordEntity?
        bindContentTouch()
        if (recordEntity != null) {
            et_disease.setText(StringUtils.isNullVal(recordEntity!!.disease.toString()))
            et_content.setText(StringUtils.isNullVal(recordEntity!!.diseaseDescribe.toString()))
        }
    }

    fun bindContentTouch() {
        et_content.setOnTouchListener { v, event -> handleContentTouch(this@DiseaseHistoryActivity, v, event) }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg arg: String) {
        if (tag == 1) {
            // Posted before finishing, so RecordEvent subscribers learn of the save while this
            // screen closes.
            EventBus.getDefault().post(RecordEvent(3))
            ToastUtils.show(this, "保存成功")
            setResult(RESULT_OK)
            finish()
        }
    }

    @OnClick(
        R.id.tv_left,
        R.id.tv_submit,
        R.id.tv_zzms,
        R.id.tv_yyjc,
        R.id.tv_hbsc,
        R.id.tv_yyqk
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_left -> finish()
            R.id.tv_submit -> {
                // The check trims, so text made only of whitespace is rejected, but handleMessage2
                // sends the untrimmed text.
                val s = et_content.text.toString().trim()
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.show(this, "请填写病情描述")
                    return
                }
                handleMessage2(1)
            }
            R.id.tv_zzms -> appendText("症状描述：")
            R.id.tv_yyjc -> appendText("医院检查：")
            R.id.tv_hbsc -> appendText("患病时长：")
            R.id.tv_yyqk -> appendText("用药情况：")
            else -> {}
        }
    }

    /**
     * Adds a heading to the description. An empty field becomes just the heading; otherwise a
     * blank line separates it, e.g. "abc" plus "用药情况：" gives "abc\n\n用药情况：". The whole field text
     * is replaced each time.
     */
    fun appendText(text: String) {
        if (TextUtils.isEmpty(et_content.text.toString())) {
            et_content.setText(text)
        } else {
            et_content.setText(et_content.text.toString() + "\n\n" + text)
        }
    }

    companion object {
        // Lets the content field scroll inside a scrolling parent
        private fun handleContentTouch(activity: DiseaseHistoryActivity, v: View, event: MotionEvent): Boolean {
            // The parent stops intercepting only when the text can scroll up or down; short text
            // leaves the parent's scrolling alone. On ACTION_UP the hold is released, so the
            // parent can intercept again on the next gesture.
            if (activity.et_content.canScrollVertically(1) || activity.et_content.canScrollVertically(-1)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves the event unconsumed, so the EditText still handles the touch
            // itself.
            return false
        }
    }
}
