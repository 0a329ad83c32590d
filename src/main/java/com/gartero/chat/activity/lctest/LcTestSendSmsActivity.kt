/*
 * Runs a send-SMS flow for one ctraId using three requests chosen by tag. Tag 0 fetches a uuidNo
 * and an image string, tag 1 fetches a new image only, and tag 2 sends the patient name, phone and
 * code together with the stored uuidNo. initView2 fires tag 0 at once, and submitForm refuses to
 * send until that reply has set uuidNo. The submit button only checks that the three fields are
 * non-empty, and the phone format is checked at submit time. A successful send shows the server
 * message and closes the page.
 */
package com.gartero.chat.activity.lctest

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.addTextChangeListener
import com.gartero.chat.widget.ClearEditText
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import network.HttpClient
import org.json.JSONObject

/**
 * 发送短信页面
 */
class LcTestSendSmsActivity : BaseCommonActivity<Any?>() {
    
    private var ctraId: String? = null
    /**
     * Set only by the tag 0 reply; tag 1 replaces the picture but keeps this value.
     */
    private var uuidNo: String? = null
    
    override fun getLayoutId() = R.layout.activity_lc_test_send_sms
    
    override fun handleMessage2(tag: Int, vararg strings: String?) {
        dataMap = ArrayMap()
        
        when (tag) {
            0 -> { // 获取uuidNo和图片
                cachedString = ApiUrls.ctraShareCodeUrl
                dataMap["ctraId"] = ctraId
            }
            1 -> { // 刷新图片
                cachedString = ApiUrls.ctraShareImgUrl
                dataMap["ctraId"] = ctraId
            }
            2 -> { // 发送短信
                cachedString = ApiUrls.ctraSendSmsUrl
                // The arguments are positional, so callers must pass name, phone and code in this
                // order, as submitForm does.
                dataMap["patName"] = strings[0]
                dataMap["patTel"] = strings[1]
                dataMap["code"] = strings[2]
                dataMap["uuidNo"] = uuidNo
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
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }
    
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "发送短信"
        
        // ctraId has to be read before the tag 0 request started just below, because that request
        // sends it.
        ctraId = intent.getStringExtra("ctraId")
        
        // 加载图片
        handleMessage2(0)
        
        // 输入框监听
        val etName = findViewById<ClearEditText>(R.id.et_name)
        etName.addTextChangeListener { updateSubmitButton() }
        
        val etPhone = findViewById<ClearEditText>(R.id.et_phone)
        etPhone.addTextChangeListener { updateSubmitButton() }
        
        val etTxm = findViewById<ClearEditText>(R.id.et_txm)
        etTxm.addTextChangeListener { updateSubmitButton() }
    }
    
    override fun onErrorCode(service: Int, errorCode: Int) {
        // Only error code 0 closes the page, and any other code keeps it open.
        if (errorCode == 0) {
            finish()
        }
    }
    
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            0 -> { // 获取uuidNo和图片成功
                try {
                    // getString throws when a key is missing, which leads into the catch and
                    // closes the page, since without a uuidNo nothing can be sent.
                    uuidNo = jsonObject?.getString("uuidNo")
                    val qrBitmap = StringUtils.decodeBitmap(jsonObject?.getString("img"))
                    findViewById<ImageView>(R.id.iv_code).setImageBitmap(qrBitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show(this, "系统开小差了，请稍候再试")
                    finish()
                }
            }
            1 -> { // 刷新图片成功
                try {
                    val qrBitmap = StringUtils.decodeBitmap(jsonObject?.getString("img"))
                    findViewById<ImageView>(R.id.iv_code).setImageBitmap(qrBitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show(this, "刷新失败: ${e.message}")
                }
            }
            2 -> { // 发送短信成功
                ToastUtils.show(this, msg)
                finish()
            }
        }
    }
    
    @OnClick(R.id.iv_back, R.id.tv_refresh, R.id.tv_resend_sms, R.id.tv_submit)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> finish()
            // Both buttons only request a new image, and neither sends an SMS nor renews uuidNo.
            R.id.tv_refresh, R.id.tv_resend_sms -> {
                handleMessage2(1)
            }
            R.id.tv_submit -> {
                submitForm()
            }
        }
    }
    
    /**
     * 提交表单
     */
    private fun submitForm() {
        // Blocks submission until the tag 0 reply has set uuidNo.
        if (uuidNo.isNullOrEmpty()) {
            ToastUtils.show(this, "uuidNo未生成")
            return
        }
        
        val patName = findViewById<ClearEditText>(R.id.et_name).text.toString().trim()
        // Inner spaces are removed before validation, so "138 0000 0000" is checked and sent as
        // "13800000000".
        val patTel = findViewById<ClearEditText>(R.id.et_phone).text.toString().trim().replace(" ", "")
        val code = findViewById<ClearEditText>(R.id.et_txm).text.toString().trim()
        
        // 校验手机号格式
        if (!StringUtils.isPhoneNumber(patTel)) {
            ToastUtils.show(this, "请输入正确格式的手机号码")
            return
        }
        
        handleMessage2(2, patName, patTel, code)
    }
    
    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitButton() {
        val patName = findViewById<ClearEditText>(R.id.et_name).text.toString().trim()
        val patTel = findViewById<ClearEditText>(R.id.et_phone).text.toString().trim()
        val code = findViewById<ClearEditText>(R.id.et_txm).text.toString().trim()
        
        // The phone is only checked for being non-empty here, and the format check, with spaces
        // removed, happens in submitForm.
        findViewById<TextView>(R.id.tv_submit).isEnabled = 
            patName.isNotEmpty() && patTel.isNotEmpty() && code.isNotEmpty()
    }
}
