/*
 * Lets the user pick an avatar and then moves on to an authentication screen chosen by the
 * "authType" extra, passing on all of this screen's extras. When that screen returns RESULT_OK,
 * this one also finishes with RESULT_OK. An avatar can arrive through onActivityResult for
 * PictureConfig.CHOOSE_REQUEST or through the PopAvatarSelector callback, and both prefer the
 * compressed path and show the image circle-cropped. When authType matches no screen, a dialog
 * reports success and closing it finishes the activity with RESULT_OK.
 */
package com.gartero.chat.activity.account

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.auth.v2.AuthAssV2Activity
import com.gartero.chat.activity.auth.v2.AuthCommonV2Activity
import com.gartero.chat.activity.auth.v2.AuthHealthV2Activity
import com.gartero.chat.activity.auth.v2.AuthMagazineV2Activity
import com.gartero.chat.activity.auth.v2.AuthMedicalV2Activity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.widget.pop.PopAvatarSelector
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.gartero.chat.utils.ImageOptions
import network.HttpClient
import org.json.JSONObject
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

/**
 * 完善资料
 */
class PerfectDataActivity : BaseCommonActivity<Any?>() {
    /**
     * Read from the launching intent in initView2; "1", "2", "3", "4" and "6" select an
     * authentication screen.
     */
    private var authType: String? = null
    private var avatarSelector: PopAvatarSelector? = null
    /**
     * Local path of the most recently picked image; in this class it is only used to display the
     * avatar.
     */
    private var avatarPath: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_perfect_data
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View>(R.id.tv_title) as TextView).text = "完善资料"
        authType = intent.getStringExtra("authType")
    }

    override fun handleMessage2(what: Int, vararg strings: String) {
        // Posts an empty parameter map to whatever cachedString holds.
        dataMap = HashMap()
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(
                    simpleName, "onSuccess:" + response.body()
                )
                dismissLoading()
                handleResponseString(what, response.body(), *strings)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    /**
     * Responses need no handling here.
     */
    override fun onSuccess2(
        tag: Int, jsonObject: JSONObject?, msg: String?,
        vararg strings: String
    ) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val selectList: ArrayList<LocalMedia> = PictureSelector.obtainSelectorList(data)
                if (selectList.size > 0) {
                    // Uses compressPath when present and otherwise falls back to realPath.
                    avatarPath = if (TextUtils.isEmpty(selectList[0].compressPath)) selectList[0].realPath else selectList[0].compressPath
                    Glide.with(this)
                        .load(avatarPath).apply(ImageOptions.defaultOptions())
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(findViewById<CircleImageView>(R.id.iv_avatar))
                }
            } else if (requestCode == AUTH_OK) {
                // Passes the authentication screen's success back to this activity's caller.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    @OnClick(R.id.iv_back, R.id.id_054e, R.id.btn_left)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.ib_back ->
                //返回
                finish()
            R.id.ib_edit -> {
                // The selector is created once and reused on later taps.
                if (avatarSelector == null) {
                    avatarSelector = PopAvatarSelector(this, null,
                            object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>) {
                                    if (result.isNotEmpty()) {
                                        avatarPath =
                                            if (TextUtils.isEmpty(result[0].compressPath)) result[0].realPath else result[0].compressPath
                                        Glide.with(this@PerfectDataActivity)
                                            .load(avatarPath).apply(ImageOptions.defaultOptions())
                                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                            .into(findViewById<CircleImageView>(R.id.iv_avatar))
                                    }
                                }

                                override fun onCancel() {}
                            })
                }
                avatarSelector?.show()
            }
            R.id.btn_left -> navigateToAuth()
            else -> {}
        }
    }

    /**
     * 跳转认证页面
     */
    private fun navigateToAuth() {
        // A null authType, or any value not listed below, falls through to the success dialog.
        if (authType != null) {
            when (authType) {
                "1" -> {
                    // authType was read from the intent's extras, so those extras exist when this
                    // branch runs and are copied to the next screen.
                    startActivityForResult(
                        Intent(this, AuthMedicalV2Activity::class.java)
                            .putExtras(
                                intent.extras!!
                            ), AUTH_OK
                    )
                    // Returning here skips the success dialog, because the result now comes back
                    // through onActivityResult.
                    return
                }
                "2" -> {
                    startActivityForResult(
                        Intent(this, AuthHealthV2Activity::class.java)
                            .putExtras(
                                intent.extras!!
                            ), AUTH_OK
                    )
                    return
                }
                "3" -> {
                    startActivityForResult(
                        Intent(this, AuthCommonV2Activity::class.java)
                            .putExtras(
                                intent.extras!!
                            ), AUTH_OK
                    )
                    return
                }
                "4" -> {
                    startActivityForResult(
                        Intent(this, AuthAssV2Activity::class.java)
                            .putExtras(
                                intent.extras!!
                            ), AUTH_OK
                    )
                    return
                }
                "6" -> {
                    startActivityForResult(
                        Intent(this, AuthMagazineV2Activity::class.java)
                            .putExtras(
                                intent.extras!!
                            ), AUTH_OK
                    )
                    return
                }
            }
        }
        // Reached for a null authType or an unlisted value such as "5".
        ChatUiUtils.showConfirmDialog(
            this,
            "温馨提示",
            "提交成功！",
            "知道了",
            null,
            true,
            object : DialogOptCallback {
                override fun onNegtiveAction() {}
                // Confirming closes this screen and reports RESULT_OK to its caller.
                override fun onPositiveAction() {
                    setResult(RESULT_OK)
                    finish()
                }
            })
    }

    companion object {
        /**
         * Request code shared by every authentication screen, so onActivityResult treats a success
         * from any of them the same way.
         */
        private const val AUTH_OK = 4000
    }
}
