/*
 * Shows one green-access record, chosen by the "id" intent extra, together with an announcement
 * taken from the doctor-setting list. initView2 reads the id and then starts two requests through
 * handleMessage2: type 0 fetches the record and type 1 fetches the setting list. handleMessage2
 * passes each type number along with the response body, and onSuccess2 uses the same numbers 0 and
 * 1 to pick which views to fill. The two responses can arrive in either order, but they update
 * different views. The submit button opens a bottom sheet whose two buttons both just close it.
 */
package com.gartero.chat.activity.gcmft

import json.AppUtils
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.OnClick

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.GreenDetailEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import api.ApiUrls
import app.clinic.ConsultServiceInfo
import androidx.core.content.ContextCompat
import json.JsonUtils
import network.HttpClient

import org.json.JSONObject

class GreenAccessDetailsActivity : BaseCommonActivity<Any>() {
    /**
     * Read from the intent before the type 0 request uses it; it stays null if the extra is
     * absent.
     */
    private var recordId: String? = null
    /**
     * Filled by the tag 0 branch of onSuccess2; while it is null, none of the record views are
     * updated.
     */
    private var detailEntity: GreenDetailEntity? = null
    /**
     * Replaced with a new dialog every time showBottomDialog runs.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_green_access_detail
    }

    override fun handleMessage2(type: Int, vararg params: String) {
        // A new map for each call, so the second request started in initView2 does not overwrite
        // the parameters already passed to the first.
        dataMap = HashMap()
        // Each request shows the loading state; the success path dismisses it and the error path
        // shows the network error instead.
        showLoading()

        // 0：绿通详情，1：医生设置列表
        when (type) {
            0 -> {
                cachedString = ApiUrls.greenWardStartingDetailUrl
                // Only the detail request sends a parameter; the setting-list request posts an
                // empty map.
                dataMap["id"] = recordId
            }

            1 -> cachedString = ApiUrls.doctorSettingListUrl
            else -> {}
        }
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String?>) {
                    super.onError(response)
                    LogUtils.log(
                        simpleName,
                        "onError:" + response.body()
                    )
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String?>) {
                    LogUtils.log(
                        simpleName,
                        "onSuccess:" + response.body()
                    )
                    dismissLoading()
                    // The spread operator forwards the caller's vararg params unchanged, and type
                    // tells the handler which request this body answers.
                    handleResponseString(type, response.body(), *params)
                }
            })
    }

    /**
     * Ignores both parameters and only sets a dark status-bar font.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = ""
        // Must come before handleMessage2(0), which puts recordId into that request's parameters.
        recordId = intent.getStringExtra("id")
        handleMessage2(0)
        handleMessage2(1)
    }

    /**
     * tag is the type number given to handleMessage2: 0 is the record detail and 1 is the setting
     * list. content is the fallback text for fields that come back empty.
     */
    override fun onSuccess2(tag: Int, json: JSONObject?, msg: String?, vararg params: String) {
        var listContent: String? = null
        var content = ""
        when (tag) {
            0 -> {
                // The "data" field is read as a string and then parsed into GreenDetailEntity.
                detailEntity = JsonUtils.fromJson<GreenDetailEntity>(json?.getString("data").toString(), GreenDetailEntity::class.java)
                detailEntity?.let { entity ->
                    if (TextUtils.equals("2", entity.status)) {
                        findViewById<TextView>(R.id.tv_status).text = ""
                        findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(this, R.color.green_25d49d))
                    } else if (TextUtils.equals("1", detailEntity?.status)) {
                        findViewById<TextView>(R.id.tv_status).text = ""
                        findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(this, R.color.blacks))
                    } else if (TextUtils.equals("3", detailEntity?.status)) {
                        findViewById<TextView>(R.id.tv_status).text = ""
                        findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(this, R.color.gray_6))
                    }
                    // Builds the line as name, then an optional sex label, then age. Example:
                    // patName "A" with a non-empty sex gives "A" + " " + label, then " " +
                    // getAgeText(realAge, realMonth) is appended. An empty patName starts the line
                    // from the sex label or the age.
                    var name = ""
                    if (!TextUtils.isEmpty(detailEntity?.patName)) {
                        name = detailEntity?.patName.toString()
                    }
                    if (!TextUtils.isEmpty(detailEntity?.sex)) {
                        var sex = ""
                        sex = if (TextUtils.equals("1", detailEntity?.sex)) {
                            ""
                        } else if (TextUtils.equals("2", detailEntity?.sex)) {
                            ""
                        } else {
                            ""
                        }
                        name += " $sex"
                    }
                    name = name + " " + AppUtils.getAgeText(detailEntity?.realAge, detailEntity?.realMonth)
                    findViewById<TextView>(R.id.tv_name).text = name
                    // Appends the day unit. Example: dayNumber "7" gives "7天".
                    findViewById<TextView>(R.id.tv_expiration_time).text = if (!TextUtils.isEmpty(detailEntity?.dayNumber)) detailEntity?.dayNumber + "天" else content
                    // The remark block (constraint3) is visible only when remark has text.
                    if (!TextUtils.isEmpty(detailEntity?.remark)) {
                        findViewById<ConstraintLayout>(R.id.constraint3).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_cancel_explain).text = detailEntity?.remark
                    } else {
                        findViewById<ConstraintLayout>(R.id.constraint3).visibility = View.GONE
                    }
                }
            }

            1 -> {
                var dataObj: JSONObject? = null
                if (json != null) {
                    // org.json throws JSONException if "data" is missing or is not an object.
                    dataObj = json.getJSONObject("data")
                    if (dataObj != null) {
                        listContent = dataObj.getString("list")
                    }
                }
                val settingList = JsonUtils.fromJsonList(listContent, ConsultServiceInfo::class.java)
                // Only the first setting's greenAnnouncement is shown; an empty list leaves
                // tv_content unchanged.
                if (settingList.isNotEmpty()) {
                    findViewById<TextView>(R.id.tv_content).text =
                        if (!TextUtils.isEmpty(
                                settingList[0]!!.greenAnnouncement
                            )
                        ) settingList[0]!!.greenAnnouncement else content
                }
            }

            else -> {}
        }
    }

    @OnClick(R.id.tv_back, R.id.btn_submit)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_back -> finish()
            R.id.btn_submit -> showBottomDialog()
            else -> {}
        }
    }

    /**
     * Inflates a new sheet view on each call; it cannot be closed by an outside touch or by back,
     * so only its two buttons close it.
     */
    private fun showBottomDialog() {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.view_in_plus_dialog, null)
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.setCanceledOnTouchOutside(false)
        bottomSheetDialog?.setCancelable(false)
        //取消按钮
        view.findViewById<Button>(R.id.btn_cancel)
            .setOnClickListener(View.OnClickListener { v: View? -> onCancelClick(v!!) })
        //确定按钮
        view.findViewById<Button>(R.id.btn_submit)
            .setOnClickListener(View.OnClickListener { v: View? -> onSubmitClick(v!!) })
        bottomSheetDialog?.show()
    }

    fun onCancelClick(view: View) {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Closes the sheet in the same way as onCancelClick.
     */
    fun onSubmitClick(view: View) {
        bottomSheetDialog?.dismiss()
    }
}
