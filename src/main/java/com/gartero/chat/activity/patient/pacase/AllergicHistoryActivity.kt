/*
 * Lets the user record whether a patient has allergies and what they are, then saves this to the
 * server. initView2 reads the patient details and an optional RecordEntity from the intent, then
 * pre-selects the yes or no option and fills in the text field. The radio group listener shows or
 * hides that field. The confirm button checks the input and calls handleMessage2(1), which posts
 * dataMap. The reply goes to handleResponseString, and onSuccess2 with identification 1 then posts
 * an event, sets RESULT_OK and closes the screen.
 */
package com.gartero.chat.activity.patient.pacase

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import network.HttpClient
import org.json.JSONObject

/**
 * 过敏史
 */
class AllergicHistoryActivity : BaseCommonActivity<Any>() {

    private var recordEntity: com.gartero.chat.entity.RecordEntity? = null
    private var patientNo: String? = null
    private var patientName: String? = null
    private var sex: String? = null
    private var age: String? = null

    /**
     * Shows the text field only while rb_allergy_you is checked. Any other id leaves its
     * visibility unchanged.
     */
    private fun onAllergyOptionChanged(group: RadioGroup, i: Int) {
        when (i) {
            R.id.rb_allergy_you -> findViewById<EditText>(R.id.et_allergy).visibility = View.VISIBLE
            R.id.rb_allergy_wu -> findViewById<EditText>(R.id.et_allergy).visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_allergic_history

    /**
     * Only identification 1 fills the save fields and picks the URL. For any other value, dataMap
     * holds only patNo and cachedString keeps whatever it held before.
     */
    override fun handleMessage2(identification: Int, vararg argument: String) {
        dataMap = ArrayMap()
        dataMap.put("patNo", patientNo)
        if (identification == 1) {
            dataMap.put(
                "allergicStatus",
                when {
                    // Sends "1" for yes and "0" for no. If neither button is checked, it sends an
                    // empty string.
                    findViewById<RadioButton>(R.id.rb_allergy_you).isChecked -> "1"
                    findViewById<RadioButton>(R.id.rb_allergy_wu).isChecked -> "0"
                    else -> ""
                }
            )
            // The typed text is sent only when yes is checked. If the user typed something and
            // then switched to no, an empty string is sent instead.
            dataMap.put(
                "allergic",
                if (findViewById<RadioButton>(R.id.rb_allergy_you).isChecked)
                    findViewById<EditText>(R.id.et_allergy).text.toString()
                else ""
            )
            cachedString = ApiUrls.addHealthAllergicUrl
        }

        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            // Loading is dismissed before the body and the original identification and argument
            // values are passed to handleResponseString.
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(identification, response.body(), *argument)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "过敏史"
        patientNo = intent.getStringExtra("patNo")
        patientName = intent.getStringExtra("name")
        sex = intent.getStringExtra("sex")
        age = intent.getStringExtra("age")
        findViewById<TextView>(R.id.tv_name).text = "· $patientName $sex $age"
        // The entity may be absent from the intent; then no option is pre-selected.
        recordEntity = intent.getSerializableExtra("entity") as RecordEntity?
        recordEntity?.let {
            // A non-empty allergicStatus decides the selection. Any value other than "1" or "0"
            // leaves both buttons unchecked.
            if (!TextUtils.isEmpty(it.allergicStatus)) {
                // 如果选择了有选项：)
                if (TextUtils.equals("1", recordEntity!!.allergicStatus)) {
                    findViewById<RadioButton>(R.id.rb_allergy_you).isChecked = true
                    findViewById<EditText>(R.id.et_allergy).visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(recordEntity!!.allergic)) {
                        findViewById<EditText>(R.id.et_allergy).setText(recordEntity!!.allergic)
                    }
                    // 如果选择了无选项：)
                } else if (TextUtils.equals("0", recordEntity!!.allergicStatus)) {
                    findViewById<RadioButton>(R.id.rb_allergy_wu).isChecked = true
                    findViewById<EditText>(R.id.et_allergy).visibility = View.GONE
                }
            } else if (!TextUtils.isEmpty(recordEntity!!.allergic)) {
                // 没有过敏状态时，按过敏内容判断
                recordEntity!!.allergic = StringUtils.isNullVal(recordEntity!!.allergic)
                // With no status, the allergic text decides. It is first normalized by
                // StringUtils.isNullVal and written back to the entity. The text "0" selects no;
                // any other text selects yes and is shown in the field.
                val isWu = recordEntity?.allergic.equals("0")
                if (isWu) {
                    findViewById<RadioButton>(R.id.rb_allergy_wu).isChecked = true
                    findViewById<EditText>(R.id.et_allergy).visibility = View.GONE
                } else {
                    findViewById<RadioButton>(R.id.rb_allergy_you).isChecked = true
                    findViewById<EditText>(R.id.et_allergy).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.et_allergy).setText(recordEntity!!.allergic)
                }
            }
        }


        // The listener is attached after the pre-selection above, so those programmatic checks do
        // not trigger it. That is why visibility is set by hand there.
        findViewById<RadioGroup>(R.id.rg_allergy).setOnCheckedChangeListener { radioGroup, i ->
            onAllergyOptionChanged(
                radioGroup,
                i
            )
        }
    }

    @OnClick(R.id.iv_back, R.id.tv_certain)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.tv_certain -> {
                // Blocks saving when yes is chosen but the text is blank after trimming, for
                // example "  ". If neither option is checked, the save still goes ahead with an
                // empty allergicStatus.
                if (findViewById<RadioButton>(R.id.rb_allergy_you).isChecked && TextUtils.isEmpty(
                        findViewById<EditText>(
                            R.id.et_allergy
                        ).text.toString().trim())
                ) {
                    ToastUtils.show(this, "请填写过敏的药物、食物、花粉等")
                    return
                }
                handleMessage2(1)
            }
        }
    }

    override fun onSuccess2(
        identification: Int,
        jSONObject: JSONObject?,
        fromJson: String?,
        vararg argument: String
    ) {
        if (identification == 1) {
            // Posts RecordEvent(6) on the default EventBus so that any subscribers learn the
            // record was saved.
            EventBus.getDefault().post(com.gartero.chat.entity.event.RecordEvent(6))
            ToastUtils.show(this@AllergicHistoryActivity, "保存成功")
            setResult(RESULT_OK)
            finish()
        }
    }
}
