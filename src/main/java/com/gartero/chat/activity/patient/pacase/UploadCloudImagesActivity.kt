/*
 * Lets the user type or scan a cloud image path plus a remark, and hands both back to the caller
 * with RESULT_OK. The caller's position and flag extras are returned unchanged, so the caller can
 * match the result to the item that opened this screen. The submit button is enabled only while
 * the path field holds non-blank text, and every edit to either field re-checks this. No network
 * requests are made, so the request and response hooks are empty.
 */
package com.gartero.chat.activity.patient.pacase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.addTextChangeListener

import org.json.JSONObject

import app.main.PermissionHelper2

class UploadCloudImagesActivity : BaseCommonActivity<Any>() {

    var scanPath: String? = null
    var remark: String? = null
    private var position = 0
    private var flag: String? = null

    override fun getLayoutId()= R.layout.activity_upload_cloud_image

    override fun handleMessage2(tag: Int, vararg strings: String) {

    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text="云影像"

        // position defaults to 0 when the extra is missing.
        position = intent.getIntExtra("position", 0)
        scanPath = intent.getStringExtra("path")
        remark = intent.getStringExtra("remark")
        flag = intent.getStringExtra("flag")
        if(!TextUtils.isEmpty(scanPath)){
            findViewById<EditText>(R.id.et_scan_content) .setText(scanPath)
            // Called directly because the text listeners are attached only below, so setting the
            // preset path here would not trigger them.
            updateSubmitState()
        }
        if(!TextUtils.isEmpty(remark)){
            findViewById<EditText>(R.id.et_content).setText(remark)
        }

        // 输入变化时刷新提交按钮状态
        val scanEdit = findViewById<EditText>(R.id.et_scan_content)
        scanEdit.addTextChangeListener { updateSubmitState() }

        val contentEdit = findViewById<EditText>(R.id.et_content)
        contentEdit.addTextChangeListener { updateSubmitState() }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Result code 129 carries the scanned text under codedContent; setting it fires the text
        // listener, which updates the submit button.
        if (resultCode == Activity.RESULT_OK && requestCode == 129) {
            intent ?: return
            val codeFilePath = intent.getStringExtra("codedContent")
            if (!TextUtils.isEmpty(codeFilePath)) {
                findViewById<EditText>(R.id.et_scan_content).setText(codeFilePath)
            }
        }
    }

    private fun updateSubmitState() {
        val content = findViewById<EditText>(R.id.et_scan_content).text.toString().trim()
        // The text is trimmed first, so a path made only of spaces leaves the button disabled.
        findViewById<Button>(R.id.btn_submit).isEnabled = content.isNotEmpty()
    }

    @OnClick(R.id.tv_back,R.id.btn_submit,R.id.tv_scan)
    fun onClick(v: View){
        when(v.id){
            R.id.btn_submit->{
                val intent=Intent()
                // The path is returned untrimmed, exactly as typed.
                intent.putExtra("path",findViewById<EditText>(R.id.et_scan_content).text.toString())
                intent.putExtra("remark",findViewById<EditText>(R.id.et_content).text.toString())
                intent.putExtra("position",position)
                intent.putExtra("flag",flag)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
            R.id.tv_back->{
                finish()
            }
            R.id.tv_scan->{
                PermissionHelper2.requestCameraAndStoragePermissions(this)
            }
        }
    }
}
