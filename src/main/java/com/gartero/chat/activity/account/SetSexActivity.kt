/*
 * Lets the user choose male or female, posts that choice as "sex" to the user-update endpoint,
 * then opens SetBasicsActivity. gender starts at 0. Tapping ll_man or ll_woman sets it to 1 or 2,
 * swaps the two avatar images between their on and off drawables, and on the first choice restyles
 * the submit button. btn_submit does nothing while gender is 0. On success, onSuccess2 stores the
 * returned user, posts UserUpdEvent and replaces this screen with SetBasicsActivity.
 */
package com.gartero.chat.activity.account

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.UserUpdEvent
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class SetSexActivity : BaseCommonActivity<Any>() {

    override fun isBackEnabled(): Boolean = false

    /**
     * 0-未选择 1-男 2-女
     */
    private var gender = 0
    /**
     * Border colours: light grey for the unselected avatar and blue for the selected one.
     */
    private val unselectedColor = Color.parseColor("#EFEFEF")
    private val selectedColor = Color.parseColor("#2c74fe")
    override fun getLayoutId(): Int {
        return R.layout.activity_set_sex
    }

    override fun initView2(savedInstanceState: Bundle?) {
        loadAvatarImage(findViewById(R.id.iv_man), unselectedColor, R.drawable.avatar_man_off)
        loadAvatarImage(findViewById(R.id.iv_woman), unselectedColor, R.drawable.avatar_woman_off)
    }

    @OnClick(R.id.iv_back, R.id.ll_man, R.id.ll_woman, R.id.btn_submit)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.btn_submit -> if (gender != 0) handleMessage2(5)
            R.id.ll_man -> {
                // The button is restyled only on the change from 0, so later switches between the
                // two options do not reset its background.
                if (gender == 0) {
                    setSubmitButtonStyle()
                }
                // Tapping the option that is already selected changes nothing.
                if (gender != 1) {
                    gender = 1
                    loadAvatarImage(findViewById(R.id.iv_man), selectedColor, R.drawable.avatar_man_on)
                    loadAvatarImage(findViewById(R.id.iv_woman), unselectedColor, R.drawable.avatar_woman_off)
                }
            }
            R.id.ll_woman -> {
                if (gender == 0) {
                    setSubmitButtonStyle()
                }
                if (gender != 2) {
                    gender = 2
                    loadAvatarImage(findViewById(R.id.iv_man), unselectedColor, R.drawable.avatar_man_off)
                    loadAvatarImage(findViewById(R.id.iv_woman), selectedColor, R.drawable.avatar_woman_on)
                }
            }
        }    }

    /**
     * Draws the resource with a 2.5 border in the given colour through ImageOptions.border.
     */
    fun loadAvatarImage(imageView: ImageView, color: Int, res: Int) {
        Glide.with(this).load(res).apply(ImageOptions.border(2.5f, color, res)).into(imageView)
    }    fun setSubmitButtonStyle() {
        findViewById<ImageButton>(R.id.btn_submit).setBackgroundResource(R.drawable.shape_blue_7671f8)
    }

    /**
     * "sex" is put as an Int (1 or 2), while SetBasicsActivity sends it as the string "1" or "2".
     */
    override fun handleMessage2(what: Int, vararg param: String) {
        dataMap = ArrayMap()
        if (what == 5) {
            cachedString = ApiUrls.updateUserInfoUrl
            dataMap.put("sex", gender)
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
                handleResponseString(what, response.body(), *param)
            }
        })
    }

    @Throws(JSONException::class)
    override fun onSuccess2(what: Int, jsonObject: JSONObject?, msg: String?, vararg param: String) {
        when (what) {
            5 -> {
                // Parses data.userInfo the same way SetBasicsActivity does; a missing "data" key
                // throws the declared JSONException.
                val userInfo: UserInfo? = JsonUtils.fromJson(jsonObject?.getJSONObject("data")?.getString("userInfo"), UserInfo::class.java)
                UserInfo.getInstance().setUserInfo(userInfo)
                EventBus.getDefault().post(UserUpdEvent(0))
                // Starts SetBasicsActivity without a "type" extra, so its type reads as 0.
                startActivity(Intent(this, SetBasicsActivity::class.java))
                finish()
            }
        }
    }
}
