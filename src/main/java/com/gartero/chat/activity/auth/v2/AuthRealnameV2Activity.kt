/*
 * Drives an ID check screen. Two text fields and two gallery picks feed updateSubmitButton, which
 * enables submit only when all four are filled. The side being picked is stored in pictureType
 * before the gallery opens, so onActivityResult knows which path and preview to fill. Submit
 * either starts a follow-up page with request code 4000, whose OK result makes this screen return
 * OK too, or posts the name and ID through handleMessage2, after which onSuccess2 closes the
 * screen.
 */
package com.gartero.chat.activity.auth.v2

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PictureUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ViewUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import api.ApiUrls
import callback.PermissionCallback
import app.main.PermissionHelper2
import network.HttpClient

import java.util.HashMap

import org.json.JSONObject

/**
 * Real-name step of the auth flow. It collects a name, an ID number and photos of both sides of
 * the ID card, then opens the follow-up page picked by the "authType" extra, or sends the name and
 * ID when no page matches.
 */
class AuthRealnameV2Activity : BaseCommonActivity<Any?>() {
    override fun getLayoutId(): Int = R.layout.activity_work_auth_for_realname

    /**
     * Read once in initView2 and only compared in navigateToAuthPage, where "1" to "4" and "6"
     * each choose a page.
     */
    private var authType: String? = null
    /**
     * Builds a fresh dataMap on each call so no earlier fields go into the post. The response body
     * goes to handleResponseString under the same tag, and args are not passed on.
     */
    override fun handleMessage2(tag: Int, vararg args: String) {
        showLoading()
        dataMap = HashMap()
        cachedString = ApiUrls.updateUserInfoUrl
        // Trimming with it <= ' ' strips every leading and trailing space and control character,
        // so "  Li\n" is sent as "Li".
        dataMap["nickName"] = findViewById<EditText>(R.id.et_name).text.toString().trim { it <= ' ' }
        // The ID is trimmed and upper-cased, so "12ab " is sent as "12AB".
        dataMap["cardid"] =
            findViewById<EditText>(R.id.et_id).text.toString().trim().uppercase()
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

    /**
     * Both arguments are ignored, so this screen always uses dark status bar text.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // This can be null. A null or unknown value falls through to the send in
        // navigateToAuthPage.
        authType = intent.getStringExtra("authType")

        findViewById<TextView>(R.id.tv_title).text = "实名认证"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_team_helper)
        // Both fields share one watcher, so editing either one re-checks the submit button.
        findViewById<EditText>(R.id.et_name).addTextChangedListener(inputWatcher)
        findViewById<EditText>(R.id.et_id).addTextChangedListener(inputWatcher)

    }

    /**
     * Tag, response and args are not read. Any success toasts the server message, returns
     * RESULT_OK and closes.
     */
    override fun onSuccess2(tag: Int, response: JSONObject?, msg: String?, vararg args: String) {
        ToastUtils.show(this, msg)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * These stay null until the matching side is picked, and updateSubmitButton treats null or
     * empty as missing.
     */
    private var idCardFrontPath: String? = null
    private var idCardBackPath: String? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns here, which keeps any earlier photo and preview in place.
        if (resultCode != RESULT_OK) {
            return
        }
        // 188: picture selector result, 4000: the next auth step finished
        if (requestCode == 188) {
            val resultList = PictureSelector.obtainSelectorList(data)
            if (resultList == null || resultList.isEmpty()) {
                return
            }

            // Only the first selected item is used, and the compressed file is preferred when the
            // selector produced one.
            val localMedia: LocalMedia = resultList[0]
            // pictureType was set by the image that was tapped. For example, tapping iv_id_fan
            // sets 1, so the result fills idCardBackPath and that preview.
            when (pictureType) {
                0 -> {
                    idCardFrontPath = if (localMedia.isCompressed) localMedia.compressPath else localMedia.realPath
                    Glide.with(this).load(idCardFrontPath)
                        .transform(CenterCrop(), RoundedCorners(20))
                        .into(findViewById<ImageView>(R.id.iv_id_zheng))
                    updateSubmitButton()
                }

                1 -> {
                    idCardBackPath = if (localMedia.isCompressed) localMedia.compressPath else localMedia.realPath
                    Glide.with(this).load(idCardBackPath)
                        .transform(CenterCrop(), RoundedCorners(20))
                        .into(findViewById<ImageView>(R.id.iv_id_fan))
                    updateSubmitButton()
                }

                else -> {}
            }
        } else if (requestCode == 4000) {
            // The follow-up page finished OK, so this screen reports OK as well, passing success
            // back to whatever started it.
            setResult(RESULT_OK)
            finish()
        }
    }

    // 0: front side of the ID card, 1: back side
    private var pictureType = 0

    @OnClick(R.id.btn_back, R.id.btn_submit, R.id.iv_id_zheng, R.id.iv_id_fan, R.id.ll_help)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.btn_submit -> navigateToAuthPage()
            R.id.iv_id_zheng -> {
                PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                    override fun onAllGranted() {
                        // pictureType is set only after permission is granted. On refusal nothing
                        // changes and the gallery stays closed.
                        pictureType = 0
                        PictureUtils.openGallery(this@AuthRealnameV2Activity)
                    }

                    override fun onAllRefused() {}
                })

            }

            R.id.iv_id_fan -> {
                PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                    override fun onAllGranted() {
                        pictureType = 1
                        PictureUtils.openGallery(this@AuthRealnameV2Activity)
                    }

                    override fun onAllRefused() {}
                })
            }

            R.id.ll_help -> ViewUtils.openCustomerService(this)
            else -> {}
        }
    }

    /**
     * Only afterTextChanged does anything, and the other two callbacks are empty.
     */
    var inputWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            updateSubmitButton()
        }
    }

    /**
     * The checks run in order and the first empty value disables the button. For example, with
     * name and ID typed and the front picked but the back still null, it stays disabled. The
     * button is enabled only when all four are present.
     */
    private fun updateSubmitButton() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_name).text.toString().trim())) {
            findViewById<Button>(R.id.btn_submit).isEnabled = false
        } else if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_id).text.toString().trim())) {
            findViewById<Button>(R.id.btn_submit).isEnabled = false
        } else if (TextUtils.isEmpty(idCardFrontPath)) {
            findViewById<Button>(R.id.btn_submit).isEnabled = false
        } else if (TextUtils.isEmpty(idCardBackPath)) {
            findViewById<Button>(R.id.btn_submit).isEnabled = false
        } else {
            findViewById<Button>(R.id.btn_submit).isEnabled = true
        }
    }

    private fun navigateToAuthPage() {
        // Each numbered branch copies all of this screen's extras, authType included, into the
        // next page. The !! cannot fail in those branches because a non-null authType was itself
        // read from those extras. Any other value, including null and "5", posts the data instead.
        when (authType) {
            "1" -> startActivityForResult(
                Intent(this, AuthMedicalV2Activity::class.java).putExtras(intent.getExtras()!!),
                4000
            )

            "2" -> startActivityForResult(
                Intent(this, AuthHealthV2Activity::class.java).putExtras(intent.getExtras()!!),
                4000
            )

            "3" -> startActivityForResult(
                Intent(this, AuthCommonV2Activity::class.java).putExtras(intent.getExtras()!!),
                4000
            )

            "4" -> startActivityForResult(
                Intent(this, AuthAssV2Activity::class.java).putExtras(intent.getExtras()!!),
                4000
            )

            "6" -> startActivityForResult(
                Intent(
                    this,
                    AuthMagazineV2Activity::class.java
                ).putExtras(intent.getExtras()!!), 4000
            )

            // No follow-up page: the name and ID are sent here, and onSuccess2 reports OK and closes.
            else -> handleMessage2(0)
        }
    }
}
