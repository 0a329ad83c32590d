/*
 * Lets the user recommend a patient by entering a name, mobile, remark and gender, picking a
 * doctor on a separate screen, and posting all of it in one request. The doctor pick comes back
 * through onActivityResult and fills docName, docPhone and docUuid, which the submit request sends
 * as the store fields. updateSubmitButton runs again after each name edit, gender change and
 * doctor pick, so submit is enabled only once a name, a gender and a doctor phone all exist. A
 * successful tag 0 reply shows the server message and closes the page.
 */
package com.gartero.chat.activity.lctest

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.addTextChangeListener
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import network.HttpClient
import org.json.JSONObject

/**
 * 推荐患者页面
 */
class LcTestRecommendActivity : BaseCommonActivity<Any?>() {
    
    /**
     * Read from the launching intent's "ctraId" extra in initView2 and sent with every
     * recommendation.
     */
    private var ctraId: String? = null
    /**
     * The three doc fields stay null until a doctor is picked, and they are sent as storeUuid,
     * storePhone and storeName.
     */
    private var docUuid: String? = null
    private var docPhone: String? = null
    private var docName: String? = null
    
    override fun getLayoutId() = R.layout.activity_lctest_recommend
    
    override fun handleMessage2(tag: Int, vararg strings: String?) {
        // A new map is created on each call, so fields from an earlier request are never carried
        // into this one.
        dataMap = ArrayMap()
        
        when (tag) {
            0 -> { // 推荐患者
                cachedString = ApiUrls.ctraAddPatUrl
                dataMap["ctraId"] = ctraId
                dataMap["patPhone"] = findViewById<EditText>(R.id.et_mobile).text.toString().trim()
                dataMap["patName"] = findViewById<EditText>(R.id.et_name).text.toString().trim()
                dataMap["remark"] = findViewById<EditText>(R.id.et_remark).text.toString().trim()
                
                // 获取性别
                val rgGender = findViewById<RadioGroup>(R.id.rg_gender)
                // Any state other than rb_male maps to "0", including no selection. Submit stays
                // disabled while nothing is checked, so a sent request normally carries "1" for
                // male or "0" for the other button.
                val gender = if (rgGender.checkedRadioButtonId == R.id.rb_male) "1" else "0"
                dataMap["sex"] = gender
                
                dataMap["storePhone"] = docPhone
                dataMap["storeUuid"] = docUuid
                dataMap["storeName"] = docName
            }
        }
        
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
                // Forwards the tag and extra strings together with the raw body, and onSuccess2
                // below switches on that same tag.
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }
    
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "推荐患者"
        
        ctraId = intent.getStringExtra("ctraId")
        
        // 姓名输入监听
        val etName = findViewById<EditText>(R.id.et_name)
        etName.addTextChangeListener { updateSubmitButton() }

        // 性别选择监听
        val rgGender = findViewById<RadioGroup>(R.id.rg_gender)
        rgGender.setOnCheckedChangeListener { _, _ -> updateSubmitButton() }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one used to open LcTestChooseDoctorActivity. A cancelled pick
        // or a null intent leaves the previously chosen doctor as it was.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            docName = data.getStringExtra("docName")
            docPhone = data.getStringExtra("docPhone")
            docUuid = data.getStringExtra("docUuid")
            findViewById<TextView>(R.id.tv_doctor).text = "$docName $docPhone"
            updateSubmitButton()
        }
    }
    
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            0 -> { // 推荐成功
                ToastUtils.show(this, msg)
                finish()
            }
        }
    }
    
    @OnClick(R.id.iv_back, R.id.ll_select_doctor, R.id.tv_submit)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> finish()
            R.id.ll_select_doctor -> {
                val intent = Intent(this, LcTestChooseDoctorActivity::class.java)
                startActivityForResult(intent, 1)
            }
            R.id.tv_submit -> {
                handleMessage2(0)
            }
        }
    }
    
    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitButton() {
        val name = findViewById<EditText>(R.id.et_name).text.toString().trim()
        val rgGender = findViewById<RadioGroup>(R.id.rg_gender)
        // RadioGroup reports -1 when no button is checked.
        val hasGender = rgGender.checkedRadioButtonId != -1
        // Only the phone decides whether a doctor counts as chosen, and mobile and remark are not
        // needed to enable submit.
        val hasDoctor = !docPhone.isNullOrEmpty()
        
        findViewById<TextView>(R.id.tv_submit).isEnabled = name.isNotEmpty() && hasGender && hasDoctor
    }
}
