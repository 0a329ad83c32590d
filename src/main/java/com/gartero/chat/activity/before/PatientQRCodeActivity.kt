/*
 * Shows a team's patient QR code next to a card for the team's doctor, and lets the user save that
 * screen to the gallery. On start, handleMessage2 sends two requests. Code 0 fetches a URL that
 * onSuccess2 draws as a QR bitmap. Code 1 fetches the team's teamUuid, and its success sends code
 * 2 to load the doctor list. Each request overwrites the inherited dataMap and cachedString before
 * posting, and onSuccess2 branches on the same numeric codes.
 */
package com.gartero.chat.activity.before

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import butterknife.OnClick
import qrcode.QrCodeUtils
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.PatientUserEntity
import com.gartero.chat.utils.BitmapSaver
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import callback.PermissionCallback
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_patient_qrcode.*
import api.ApiUrls
import org.json.JSONObject
import app.main.PermissionHelper2
import network.HttpClient

class PatientQRCodeActivity : BaseCommonActivity<Any?>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_patient_qrcode
    }

    /**
     * Read from the intent and sent by requests 0 and 1.
     */
    private var teamId: String? = null
    /**
     * Stays null until request 1 succeeds; request 2 sends it as docUuid, so request 2 is only
     * sent from that success branch.
     */
    private var teamUuid: String? = null
    private var teamName: String? = null
    private var patients: List<PatientUserEntity>? = null

    /**
     * Builds the URL and parameters for request code what, shows loading, posts, and hands the
     * body with the same what and strings to handleResponseString.
     */
    override fun handleMessage2(what: Int, vararg strings: String) {
        val paramsMap = ArrayMap<String?, Any?>()
        dataMap = paramsMap
        showLoading()
        when (what) {
            0 -> {
                cachedString = ApiUrls.getLinkTeamQrCodeUrl
                paramsMap.put("teamId", teamId)
            }

            1 -> {
                cachedString = ApiUrls.openAiGUrl
                paramsMap.put("arg", "m")
                paramsMap.put("id", teamId)
            }

            2 -> {
                cachedString = ApiUrls.queryDoctorUrl
                paramsMap.put("docUuid", teamUuid)
            }
        }
        HttpClient.postRaw(
            this, cachedString, dataMap, object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(
                        simpleName,
                        "onSuccess:" + response.body()
                    )
                    dismissLoading()
                    handleResponseString(what, response.body(), *strings)
                }

                // On failure loading is not dismissed here; showNetworkError is called instead.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                }
            })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.title_bottom_divider).visibility = View.INVISIBLE

        teamId = intent.getStringExtra("teamId")
        teamName = intent.getStringExtra("teamName")
        tv_names.text = teamName + "患者报到码"
        // Request 1 is sent before request 0, but results arrive through callbacks, so the QR code
        // and the doctor card fill in independently of each other.
        handleMessage2(1)
        //获取团队二维码
        handleMessage2(0)
    }

    override fun onSuccess2(what: Int, json: JSONObject?, msg: String?, vararg strings: String?) {
        when (what) {
            0 -> {
                if (json != null && json.has("data") && !json.isNull("data")) {
                    val url = json.getString("data")
                    try {
                        // Renders the returned URL as a 400 by 400 pixel QR bitmap; if this
                        // throws, the trace is printed and iv_qr keeps its previous image.
                        val qrCodeBitmap = QrCodeUtils.createQrCode(url, 400, 400, null)
                        iv_qr.setImageBitmap(qrCodeBitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            1 -> {
                if (json != null && json.has("data") && !json.isNull("data")) {
                    teamUuid = json.getJSONObject("data").getString("teamUuid")
                    // Chains the doctor lookup now that teamUuid is known.
                    handleMessage2(2)
                }
            }

            2 -> {
                val jsonArray = json?.getJSONObject("data")?.getJSONArray("list")
                patients = JsonUtils.fromJsonList(
                    jsonArray.toString(),
                    PatientUserEntity::class.java
                )

                // Only the first entry of the list fills the card; an empty list leaves the card
                // views as laid out.
                if (patients != null && patients?.size!! > 0) {
                    Glide.with(this).load(patients?.get(0)?.imgUrl)
                        .apply(ImageOptions.defaultOptions())
                        .into(iv_avatar)
                    tv_name.text = patients?.get(0)?.realName
                    val hospTitleName = patients?.get(0)?.hospTitleName

                    // Empty or null text fields are shown as an empty string rather than left
                    // untouched.
                    if (TextUtils.isEmpty(hospTitleName)) {
                        tv_position.text = ""
                    } else {
                        tv_position.text = hospTitleName
                    }

                    val label = patients?.get(0)?.label
                    if (TextUtils.isEmpty(label)) {
                        tv_duty.text = ""
                    } else {
                        // label holds a JSON list of DictionaryEntity; only the first entry's
                        // dictLabel is shown, so a two-entry list shows just the first, and an
                        // empty parse result shows "".
                        val dictLabels =
                            JsonUtils.fromJsonList(label, DictionaryEntity::class.java)
                        tv_duty.text = dictLabels?.firstOrNull()?.dictLabel ?: ""
                    }

                    val deptName = patients?.get(0)?.deptName
                    if (TextUtils.isEmpty(deptName)) {
                        tv_dept.text = ""
                    } else {
                        tv_dept.text = deptName
                    }

                    val compName = patients?.get(0)?.compName
                    if (TextUtils.isEmpty(compName)) {
                        tv_org.text = ""
                    } else {
                        tv_org.text = compName
                    }
                }
            }
        }
    }

    @OnClick(R.id.back, R.id.tv_restart, R.id.tv_save)
    fun onClick(v: View) {
        when (v.id) {
            R.id.back -> finish()
            R.id.tv_save -> saveQrCodeImage()
            // Reruns only request 0, regenerating the QR code without reloading the doctor card.
            R.id.tv_restart -> handleMessage2(0)
        }
    }

    /**
     * Asks for media permissions first; capture and saving happen only after every permission is
     * granted.
     */
    fun saveQrCodeImage() {
        PermissionHelper2.requestMediaPermissions(
            this, object : PermissionCallback {
                override fun onAllGranted() {
                    // Captures the whole ctrl_main layout as it is drawn, so the saved image
                    // includes the doctor card and the QR code.
                    val bitmap = captureView(ctrl_main)
                    // Saves as JPEG at quality 90; a non-null Uri is treated as success.
                    val uri = BitmapSaver.saveToGallery(
                        this@PatientQRCodeActivity, bitmap, Bitmap.CompressFormat.JPEG, 90, true
                    )
                    if (uri != null) {
                        ToastUtils.show(this@PatientQRCodeActivity, "已保存")
                    } else {
                        ToastUtils.show(this@PatientQRCodeActivity, "保存失败")
                    }
                }

                // Refusal does nothing, so the user gets no toast.
                override fun onAllRefused() {}
            })
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap the size of the view; a null view gives null.
     */
    private fun captureView(view: View?): Bitmap? {
        if (view == null) {
            return null
        }
        // Bitmap.createBitmap rejects a zero width or height, so the view must already be laid
        // out.
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Shifting by the negative scroll puts the scrolled-to content at the bitmap origin; for
        // example, with scrollY 120, content at y 120 lands at the top row.
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)
        return bitmap
    }
}
