/*
 * Creates or edits a nursing record for one patient, taking the patient number, name and an
 * optional record id from the launching intent. With an id it first loads the record, then lets
 * the user pick a risk level and write up to 2000 characters. handleMessage2 builds the parameters
 * and URL for a tag and posts them, handing the body to handleResponseString with that same tag,
 * and onSuccess2 handles the results by the same tag numbers. Tag 0 fills the form from the loaded
 * record and tag 1 confirms the save and closes. dangerLevel is written by the dialog and by the
 * loaded record and read by the save request, and updateSubmitState reruns after every input
 * change.
 */
package com.gartero.chat.activity.patient.pacase

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import androidx.collection.ArrayMap

import butterknife.OnClick

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.HospitalRecordEntity
import com.gartero.chat.event.EvaEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.addTextChangeListener
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_add_medical_record.*
import network.HttpClient
import org.json.JSONObject
import api.ApiUrls

class AddMedicalRecordActivity : BaseCommonActivity<Any>() {

    private var patientNo: String? = null
    private var patientName: String? = null
    private var recordId: String? = null
    private var hospitalRecord: HospitalRecordEntity? = null
    private var riskDialog: BottomSheetDialog? = null
    /**
     * Limit shown in the counter, so 15 typed characters display as 15/2000.
     */
    private val maxLength = 2000
    /**
     * Risk level sent as dangerLevel: 0 until one is chosen, then 2, 3 or 4 from the dialog or
     * from the loaded record.
     */
    private var dangerLevel = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_add_medical_record
    }

    override fun initView2(savedInstanceState: Bundle?) {
        patientNo = intent.getStringExtra("patNo")
        patientName = intent.getStringExtra("name")
        recordId = intent.getStringExtra("id")
        if (!TextUtils.isEmpty(patientName)) {
            tv_title.text = patientName + "·医护记录"
        }
        // An id means edit mode, so the existing record is fetched first with tag 0 before the
        // user changes anything.
        if (!TextUtils.isEmpty(recordId)) {
            handleMessage2(0)
        }
        bindTouchListener()
        // Each text change refreshes both the counter and the submit button.
        et_content.addTextChangeListener {
            showTextCount(et_content.length())
            updateSubmitState()
        }
    }

    /**
     * Tag 0 loads the record detail and tag 1 saves it. dataMap and url are fields passed to
     * HttpClient.postRaw, so both must be set before the request.
     */
    override fun handleMessage2(tag: Int, vararg params: String) {
        val paramMap = ArrayMap<String?, Any?>()
        // dataMap refers to the same map object, so the entries added below are still part of the
        // request.
        dataMap = paramMap
        // For other tags the request goes to the previously set url
        if (tag == 0) {
            paramMap["id"] = recordId
            cachedString = ApiUrls.nursingRecordDetailUrl
        } else if (tag == 1) {
            paramMap["patNo"] = patientNo
            paramMap["dangerLevel"] = dangerLevel
            paramMap["introduce"] = et_content.text.toString()
            // With a record id the save goes to the edit URL and carries that id; without one it
            // goes to the add URL.
            if (!TextUtils.isEmpty(recordId)) {
                paramMap["id"] = recordId
                cachedString = ApiUrls.editNursingRecordUrl
            } else {
                cachedString = ApiUrls.addNursingRecordUrl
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
                val bodyString = response.body()
                // The tag and extra params travel on with the body so the reply is handled for the
                // same kind of request.
                handleResponseString(tag, bodyString, *params)
            }
        })
    }

    override fun onSuccess2(tag: Int, data: JSONObject?, msg: String?, vararg params: String) {
        if (tag == 0) {
            // Only a present, non-null "data" object fills the form; any other reply leaves the
            // fields unchanged.
            if (data != null && data.has("data") && !data.isNull("data")) {
                EventBus.getDefault().post(EvaEvent())
                val content = data.getJSONObject("data").toString()
                hospitalRecord = JsonUtils.fromJson(content, HospitalRecordEntity::class.java)
                if (hospitalRecord != null) {
                    et_disease.setText(hospitalRecord!!.disease)
                    if (!TextUtils.isEmpty(hospitalRecord!!.introduce)) {
                        et_content.setText(hospitalRecord!!.introduce)
                        // Puts the cursor after the loaded text so typing continues at the end.
                        et_content.setSelection(et_content.length())
                        showTextCount(et_content.length())
                    } else {
                        showTextCount(0)
                    }
                    if (!TextUtils.isEmpty(hospitalRecord!!.dangerLevel)) {
                        // The stored level is parsed so a save without reopening the dialog sends
                        // it back unchanged, e.g. "3" gives dangerLevel 3 and the medium-risk
                        // label.
                        dangerLevel = hospitalRecord!!.dangerLevel!!.toInt()
                        if (hospitalRecord?.dangerLevel.equals("2")) {
                            tv_types.text = "低风险"
                        } else if (hospitalRecord?.dangerLevel.equals("3")) {
                            tv_types.text = "中风险"
                        } else if (hospitalRecord?.dangerLevel.equals("4")) {
                            tv_types.text = "高风险"
                        }
                    }
                    // Filling the fields programmatically may leave the button state stale, so it
                    // is recomputed here.
                    updateSubmitState()
                }
            }
        } else if (tag == 1) {
            // After a save, other screens are told through EvaEvent, the caller gets RESULT_OK and
            // this screen closes.
            ToastUtils.show(this, "保存成功")
            EventBus.getDefault().post(EvaEvent())
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun showTextCount(size: Int) {
        if (maxLength == -1) {
            return
        }
        tx_num.text = "$size/$maxLength"
    }

    fun showRiskDialog() {
        // The dialog is built once and reused on later calls; each risk option sets the label and
        // dangerLevel together, rechecks the button and closes the dialog.
        if (riskDialog == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.view_level, null)
            riskDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG)
                    .apply { setContentView(view) }
            view.apply {
                findViewById<View>(R.id.tv_High_risk).setOnClickListener {
                    tv_types.text = "高风险"
                    dangerLevel = 4
                    updateSubmitState()
                    riskDialog?.dismiss()
                }

                findViewById<View>(R.id.tv_center_risk).setOnClickListener {
                    tv_types.text = "中风险"
                    dangerLevel = 3
                    updateSubmitState()
                    riskDialog?.dismiss()
                }

                findViewById<View>(R.id.tv_low_risk).setOnClickListener {
                    tv_types.text = "低风险"
                    dangerLevel = 2
                    updateSubmitState()
                    riskDialog?.dismiss()
                }

                findViewById<View>(R.id.tv_cancel).setOnClickListener {
                    riskDialog?.dismiss()
                }
            }
        }
        riskDialog?.show()
    }

    @OnClick(R.id.btn_back, R.id.btn_submit, R.id.select_type)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> finish()
            com.gartero.chat.R.id.btn_submit -> handleMessage2(1)
            R.id.select_type -> showRiskDialog()
            else -> {
            }
        }
    }

    fun updateSubmitState() {
        // The button is disabled only when both the risk label and the text are empty; either one
        // alone enables it.
        if (TextUtils.isEmpty(tv_types.text.toString()) && TextUtils.isEmpty(et_content.text.toString())) {
            btn_submit.isEnabled = false
        } else {
            btn_submit.isEnabled = true
        }
    }

    fun bindTouchListener() {
        // While the text can scroll, the parent is asked not to intercept touches so the field
        // scrolls instead of the page, and the claim is released on ACTION_UP.
        et_content.setOnTouchListener { v, event ->
            if (et_content.canScrollVertically(1) || et_content.canScrollVertically(-1)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false lets the EditText still handle the touch itself.
            false
        }
    }
}
