/*
 * Lets the user submit a new department for a chosen hospital. The hospital comes back from
 * ChooseHospitalActivity through onActivityResult, which shows its name and stores its id in
 * hospitalId. The department name is typed into a field that initView2 prefills from the launching
 * intent. On submit, isBackEnabled checks both inputs, then handleMessage2 with tag 1 posts them,
 * and onSuccess2 reports RESULT_OK to the caller and closes the screen.
 */
package com.gartero.chat.activity.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject
import network.HttpClient
import api.ApiUrls

class AddDeptForCircleActivity : BaseCommonActivity<Any?>() {
    /**
     * -1 means no hospital has been picked yet; it is replaced by the id from the chooser result.
     */
    private var hospitalId = -1

    /**
     * Serves as the submit check. The hospital is tested first, then the trimmed department name,
     * and each failure shows its own toast and returns false.
     */
    public override fun isBackEnabled(): Boolean {
        return if (hospitalId == -1) {
            ToastUtils.show(this, "请选择医院")
            false
        } else {
            val deptName: String =
                findViewById<EditText>(R.id.et_dept_name).getText().toString().trim()
            if (deptName.length == 0) {
                ToastUtils.show(this, "请填写科室名称")
                false
            } else {
                true
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_dept_for_circle
    }

    public override fun handleMessage2(tag: Int, vararg strings: String) {
        // A fresh map per call; only tag 1 fills it, and the loading indicator is shown only for
        // that tag.
        dataMap = HashMap()
        if (tag == 1) {
            showLoading()
            cachedString = ApiUrls.addDeptUrl
            dataMap.put("hospId", hospitalId)
            // Trimmed the same way as in isBackEnabled, so the value sent is the one that passed
            // the check.
            dataMap.put(
                "deptName",
                findViewById<EditText>(R.id.et_dept_name).getText().toString().trim())
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body())
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    public override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).setText("添加科室")
        val deptName: String? = getIntent().getStringExtra("deptName")
        findViewById<EditText>(R.id.et_dept_name).setText(deptName)
    }

    public override fun onSuccess2(
        tag: Int,
        data: JSONObject?,
        msg: String?,
        vararg strings: String
    ) {
        if (tag == 1) {
            ToastUtils.show(
                getApplicationContext(),
                "已提交, 请耐心等待审核结果"
            )
            // RESULT_OK tells the launching screen that a department was submitted before this one
            // closes.
            setResult(RESULT_OK)
            finish()
        }
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick leaves the current hospital and hospitalId unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        // 4129: result of ChooseHospitalActivity
        if (requestCode == 4129) {
            val hospital: String? = data?.getStringExtra("hospital")
            if (hospital != null) {
                // The chooser returns the hospital as a JSON string; hospName is displayed and id
                // becomes hospitalId.
                val hospitalJson = JSONObject(hospital)
                val name: String = hospitalJson.getString("hospName")
                findViewById<TextView>(R.id.tv_hosp_name).setText(name)
                hospitalId = hospitalJson.getInt("id")
            }
        }
    }

    @OnClick(com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.tv_hosp, com.gartero.chat.R.id.btn_submit)
    fun onClick(view: View) {
        when (view.getId()) {
            com.gartero.chat.R.id.iv_back -> finish()
            // The request code 4129 passed here is the one onActivityResult matches.
            com.gartero.chat.R.id.tv_hosp -> startActivityForResult(
                Intent(
                    this,
                    ChooseHospitalActivity::class.java
                ).putExtra("tag", "hospital"), 4129
            )

            // The post is sent only after both inputs pass the check.
            com.gartero.chat.R.id.btn_submit -> if (isBackEnabled()) {
                handleMessage2(1)
            }
        }
    }
}
