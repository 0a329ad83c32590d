/*
 * Base for a profile settings screen whose back, name, avatar and intro views react to ButterKnife
 * clicks. The avatar comes from the PopAvatarSelector callback or a CHOOSE_REQUEST result and is
 * drawn with Glide. The name and intro are edited in other activities started for result with
 * codes 4130 and 4131, and their returned extras update the views. handleMessage2 resets dataMap
 * and lets the subclass fill it in onFieldSelected. It then posts the map with cachedString and
 * passes the reply to handleResponseString.
 */
package com.gartero.chat.app.partial

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.profile.PersonalIntroActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.pop.PopAvatarSelector
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import network.HttpClient

abstract class BaseSettingsActivity : BaseCommonActivity<Any>() {

    /**
     * Holds the compressed copy's path when the picker made one, otherwise the real path; it stays
     * null until an image is chosen.
     */
    var avatarPath: String? = null
    var intro: String? = null

    /**
     * Built lazily, on the first tap of iv_img.
     */
    val avatarSelector: PopAvatarSelector by lazy {
        PopAvatarSelector(this, null, object : OnResultCallbackListener<LocalMedia> {
            override fun onCancel() {

            }
            override fun onResult(result: ArrayList<LocalMedia>) {
                // Only the first picked item is used; an empty result leaves avatarPath and the
                // image unchanged.
                if (result.isNotEmpty()) {
                    avatarPath = if (result[0].isCompressed) {
                        result[0].compressPath
                    } else {
                        result[0].realPath
                    }
                    loadAvatar(avatarPath)
                }
            }
        })
    }

    abstract fun onFieldSelected(position: Int)

    /**
     * Final, so every subclass request goes through onFieldSelected. dataMap is replaced first, so
     * fields from an earlier request are not sent again.
     */
    final override fun handleMessage2(what: Int, vararg strings: String) {
        dataMap = HashMap()
        onFieldSelected(what)
        showLoading()
        HttpClient.postRaw(
            "1",
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())

                    dismissLoading()

                    // The same what and strings given to this call reach handleResponseString, so
                    // it can tell which field the reply belongs to.
                    handleResponseString(what, response.body(), *strings)
                }
            }
        )
    }

    abstract fun getAvatarBorderColor() : Int

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainSelectorList(data)
                    selectList?.let {
                        if (it.isNotEmpty()) {
                            avatarPath = if (it[0].isCompressed) it[0].compressPath else it[0].realPath
                            loadAvatar(avatarPath)
                        }
                    }
                }
                // Pairs with the nickname intent that onClick starts; the returned "nickname"
                // extra becomes the text of tv_name.
                4130 -> {
                    data?.let {
                        findViewById<TextView>(R.id.tv_name).text = it.getStringExtra("nickname")
                    }
                }
                4131 -> {
                    data?.let {
                        updateIntro(it.getStringExtra("intro"))
                    }
                }
            }
        }
    }

    @OnClick(R.id.iv_back, R.id.tv_name, R.id.iv_img, R.id.tv_intro)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.iv_img -> avatarSelector.show()
            // The current name is handed to the editor intent, and its result comes back under
            // 4130.
            R.id.tv_name -> startActivityForResult(createNicknameIntent(findViewById<TextView>(R.id.tv_name).text.toString()), 4130)
            R.id.tv_intro -> {
                val bundle = Bundle().apply {
                    putString("intro", intro)
                    putInt("max", -1)
                }
                openActivityForResult(PersonalIntroActivity::class.java, bundle, 4131)
            }
        }
    }

    abstract fun createNicknameIntent(text: String): Intent

    override fun isBackEnabled(): Boolean {
        return false
    }

    fun loadAvatar(path: String?) {
        Glide.with(this)
            .load(path)
            .apply(
                ImageOptions.roundedBorder(
                    6,
                    1.0f,
                    Color.parseColor("#E5E5E5"),
                    getAvatarBorderColor()
                )
            )
            .into(findViewById<ImageView>(R.id.iv_img))
    }

    open fun updateIntro(text: String?) {
        intro = text
        // tv_intro shows the text shortened by StringUtils.truncate(intro, 10), while intro keeps
        // the full text that onClick sends back to PersonalIntroActivity.
        findViewById<TextView>(R.id.tv_intro).text = StringUtils.truncate(intro, 10)
    }
}
