/*
 * Collects the basic profile (avatar, name, sex, hometown and place of residence) and posts it to
 * the user-update endpoint. initView2 fills the form from the UserInfo singleton. The avatar
 * picker and LocationSelectActivity results are written into avatarPath and the two groups of
 * region fields. The submit button runs isBackEnabled as a validation gate before
 * handleMessage2(5) builds the request map. On success, onSuccess2 stores the returned user, posts
 * a UserUpdEvent and finishes with RESULT_OK; the activity stays registered with EventBus from
 * initView2 until onDestroy, and a HomeTjEvent also closes it.
 */
package com.gartero.chat.activity.account

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.auth.LocationSelectActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.HomeTjEvent
import com.gartero.chat.entity.event.UserUpdEvent
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.addTextChangeListener
import com.gartero.chat.widget.centertext.DrawableStartCenterRadioButton
import com.gartero.chat.widget.pop.PopAvatarSelector
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import api.ApiUrls
import json.JsonUtils
import com.bumptech.glide.request.RequestOptions
import network.HttpClient
import oss.OssService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class SetBasicsActivity : BaseCommonActivity<Any>() {
    
    /**
     * Read from the "type" intent extra in initView2; no other shown code reads it.
     */
    private var type = 0
    /**
     * Local path of the avatar picked on this screen. It stays null until a picker returns, even
     * when the stored profile already has an imgUrl, so the submit checks need a fresh pick.
     */
    private var avatarPath: String? = null
    
    // 选中的居住地信息
    private var selectedProvinceId: Int = 0
    /**
     * Ids stay 0 until LocationSelectActivity returns a result, and handleMessage2 treats a
     * province id of 0 as nothing picked.
     */
    private var selectedCityId: Int = 0
    private var selectedAreaId: Int = 0
    private var selectedProvinceName: String? = null
    private var selectedCityName: String? = null
    private var selectedAreaName: String? = null
    
    // 选中的家乡信息
    private var hometownProvinceId: Int = 0
    /**
     * A hometownProvinceId of 0 means no pick on this screen; validation then falls back to the
     * stored addrProvinceName.
     */
    private var hometownCityId: Int = 0
    private var hometownAreaId: Int = 0
    private var hometownProvinceName: String? = null
    private var hometownCityName: String? = null
    private var hometownAreaName: String? = null
    
    /**
     * Ignores both parameters and always requests dark status-bar icons.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
    }
    
    override fun getLayoutId(): Int {
        return R.layout.activity_set_basics
    }
    
    override fun initView2(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
        val userInfo = UserInfo.getInstance()
        // With no stored image it shows the bundled headimg with a blue border; otherwise it loads
        // the server image through ApiUrls.getFullUrl, cropped to a circle.
        if (userInfo.imgUrl.isNullOrEmpty()) {
            loadAvatar(findViewById(R.id.iv_avatar), Color.parseColor("#2c74fe"), R.drawable.headimg)
        } else {
            Glide.with(this).load(ApiUrls.getFullUrl(userInfo.imgUrl)).apply(RequestOptions.bitmapTransform(CircleCrop())).into(findViewById<ImageView>(R.id.iv_avatar))
        }
        // A name already on the profile is shown and locked, so the name that gets submitted is
        // the stored one.
        if (!TextUtils.isEmpty(userInfo.realname)) {
            findViewById<EditText>(R.id.et_name).run {
                setText(userInfo.realname)
                isEnabled = false
            }
        }
        
        // 设置家乡
        if (!TextUtils.isEmpty(userInfo.addrProvinceName)) {
            // Joins the stored hometown parts with spaces and skips empty ones, e.g. province "A",
            // city "B" and no district shows "A B".
            findViewById<TextView>(R.id.tv_hometown).run {
                setText(userInfo.addrProvinceName)
                if (!TextUtils.isEmpty(userInfo.addrCityName)) {
                    append(" ${userInfo.addrCityName}")
                }
                if (!TextUtils.isEmpty(userInfo.addrDistrictsName)) {
                    append(" ${userInfo.addrDistrictsName}")
                }
            }
        }

        // Only "1" and "2" preselect a button; any other value leaves the group unchecked, and
        // then the sex check fails on submit.
        val sex = userInfo.sex
        if (sex == "1") {
            findViewById<DrawableStartCenterRadioButton>(R.id.rb_one).isChecked = true
        } else if (sex == "2") {
            findViewById<DrawableStartCenterRadioButton>(R.id.rb_two).isChecked = true
        }
        // Both listeners have empty bodies, so typing or changing sex does not call
        // refreshSubmitState.
        findViewById<EditText>(R.id.et_name).addTextChangeListener { }
        findViewById<RadioGroup>(R.id.rg_group).setOnCheckedChangeListener { _, _ -> }
        // Needed for onTjEvent to receive events; it pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }
    /**
     * Created on first use; AvatarPickCallback writes the chosen file back into avatarPath.
     */
    val avatarSelector: PopAvatarSelector by lazy { PopAvatarSelector(this, null, AvatarPickCallback(this)) }

    /**
     * Enables the submit button only when the same four conditions as isBackEnabled hold: a picked
     * avatar, a non-blank name, a hometown picked here or stored, and a checked sex button. It
     * disables and returns at the first failing check.
     */
    fun refreshSubmitState() {
        if (TextUtils.isEmpty(avatarPath)) {
            setSubmitEnabled(false)
            return
        }
        if (findViewById<EditText>(R.id.et_name).text.toString().trim().isEmpty()) {
            setSubmitEnabled(false)
            return
        }
        if (hometownProvinceId == 0 && TextUtils.isEmpty(UserInfo.getInstance().addrProvinceName)) {
            setSubmitEnabled(false)
            return
        }
        setSubmitEnabled(findViewById<RadioGroup>(R.id.rg_group).checkedRadioButtonId != -1)
    }

    fun setSubmitEnabled(enabled: Boolean) {
        findViewById<Button>(R.id.btn_left).isEnabled = enabled
    }

    /**
     * Loads a drawable resource with a coloured border of width 2.5 through ImageOptions.border.
     */
    fun loadAvatar(imageView: ImageView, color: Int, res: Int) {
        Glide.with(this).load(res).apply(ImageOptions.border(2.5f, color, res)).into(imageView)
    }

    /**
     * onClick calls this as the submit check. It toasts the first missing field in the order
     * avatar, name, sex, hometown and returns false; true lets handleMessage2(5) run.
     */
    override fun isBackEnabled(): Boolean {
        if (TextUtils.isEmpty(avatarPath)) {
            ToastUtils.show(this, "请上传头像")
            return false
        }
        val name = findViewById<EditText>(R.id.et_name).text.toString().trim()
        if (name.isEmpty()) {
            ToastUtils.show(this, "请填写姓名")
            return false
        }
        if (findViewById<RadioGroup>(R.id.rg_group).checkedRadioButtonId == -1) {
            ToastUtils.show(this, "请选择性别")
            return false
        }
        // The hometown counts as filled when it was picked on this screen or when the stored
        // profile already has a province name.
        if (hometownProvinceId == 0 && TextUtils.isEmpty(UserInfo.getInstance().addrProvinceName)) {
            ToastUtils.show(this, "请选择家乡")
            return false
        }
        return true
    }

    @OnClick(
            R.id.btn_left,
            R.id.iv_avatar,
            R.id.ll_location,
            R.id.ll_hometown,
            R.id.iv_tack_avatar,
            R.id.tv_skip,
            R.id.iv_back
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.btn_left -> {
                if (isBackEnabled()) {
                    handleMessage2(5)
                }
            }
            R.id.iv_tack_avatar, R.id.iv_avatar -> avatarSelector.show()
            R.id.tv_skip -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            // Both rows open the same LocationSelectActivity; only the request code tells
            // onActivityResult which field group to fill.
            R.id.ll_location -> startActivityForResult(Intent(this, LocationSelectActivity::class.java), REQUEST_REGION_LIVING)
            R.id.ll_hometown -> startActivityForResult(Intent(this, LocationSelectActivity::class.java), REQUEST_REGION_HOMETOWN)
        }
    }
    
    /**
     * Builds a fresh dataMap on each call. Only what == 5 sets cachedString and fills the map; any
     * other value posts an empty map to whatever cachedString already holds.
     */
    override fun handleMessage2(what: Int, vararg param: String) {
        showLoading()
        dataMap = ArrayMap()
        if (what == 5) {
            cachedString = ApiUrls.updateUserInfoUrl
            // The one trimmed name is sent as both realName and nickName.
            val nickName = findViewById<EditText>(R.id.et_name).text.toString().trim()
            dataMap["realName"] = nickName
            dataMap["nickName"] = nickName
            // Any checked id other than rb_one maps to "2"; isBackEnabled has already ensured that
            // one button is checked.
            dataMap["sex"] = if (findViewById<RadioGroup>(R.id.rg_group).checkedRadioButtonId == R.id.rb_one) "1" else "2"
            // Hometown keys are sent only when a hometown was picked on this screen. If the
            // hometown comes from the stored profile, no addr* keys are sent.
            if (hometownProvinceId != 0) {
                dataMap["addrProvince"] = hometownProvinceId
                dataMap["addrProvinceName"] = hometownProvinceName
                dataMap["addrCity"] = hometownCityId
                dataMap["addrCityName"] = hometownCityName
                dataMap["addrDistricts"] = hometownAreaId
                dataMap["addrDistrictsName"] = hometownAreaName
            }
            // 居住地: sent only when one was picked on this screen.
            if (selectedProvinceId != 0) {
                dataMap["provinceId"] = selectedProvinceId
                dataMap["province"] = selectedProvinceName
                dataMap["cityId"] = selectedCityId
                dataMap["city"] = selectedCityName
                dataMap["districtsId"] = selectedAreaId
                dataMap["districts"] = selectedAreaName
            }
            // The avatar is sent as a JSON string with type "png" and the path returned by
            // OssService.pathToUpload.
            if (!TextUtils.isEmpty(avatarPath)) {
                val imgUrl = JsonObject()
                imgUrl.addProperty("type", "png")
                imgUrl.addProperty("imgUrl", OssService.pathToUpload(avatarPath!!))
                dataMap["imgUrl"] = imgUrl.toString()
            }
        }
        // onError logs and shows the network error. onSuccess dismisses the loading view and
        // passes what, the body and the params on to handleResponseString.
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
                // Reads data.userInfo from the response as a string and parses it into UserInfo. A
                // missing "data" key makes getJSONObject throw the declared JSONException.
                val userInfo: UserInfo? = JsonUtils.fromJson(jsonObject?.getJSONObject("data")?.getString("userInfo"), UserInfo::class.java)
                UserInfo.getInstance().setUserInfo(userInfo)
                // RESULT_OK tells the caller that the profile was saved, in contrast to the
                // result-less iv_back.
                EventBus.getDefault().post(UserUpdEvent(0))
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
    
    /**
     * Holds the activity so that it can set avatarPath and redraw iv_avatar from the picker
     * result.
     */
    private class AvatarPickCallback(private val activity: SetBasicsActivity) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            if (result.isNotEmpty()) {
                // Only the first item is used. compressPath is preferred, with realPath as the
                // fallback when the compressed path is empty.
                activity.avatarPath = if (TextUtils.isEmpty(result[0].compressPath)) result[0].realPath else result[0].compressPath
                Glide.with(activity).load(activity.avatarPath).apply(RequestOptions.bitmapTransform(CircleCrop())).into(activity.findViewById<ImageView>(R.id.iv_avatar))
            }
        }
        
        /**
         * Cancelling keeps the previous avatarPath.
         */
        override fun onCancel() {
        }
    }
    
    
    /**
     * Runs on the main thread; any HomeTjEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTjEvent(event: HomeTjEvent) {
        finish()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK leave every field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request code 188 handles a PictureSelector result the same way
                // AvatarPickCallback does.
                188 -> {
                    val selectList: ArrayList<LocalMedia>? = PictureSelector.obtainSelectorList(data)
                    if (!selectList.isNullOrEmpty()) {
                        avatarPath = if (TextUtils.isEmpty(selectList[0].compressPath)) selectList[0].realPath else selectList[0].compressPath
                        Glide.with(this).load(avatarPath).apply(RequestOptions.bitmapTransform(CircleCrop())).into(findViewById<ImageView>(R.id.iv_avatar))
                    }
                }
                REQUEST_REGION_LIVING -> {
                    // 居住地选择结果
                    if (data != null) {
                        // Missing extras give an id of 0 and null names; a province id of 0 then
                        // keeps the residence keys out of the request.
                        selectedProvinceId = data.getIntExtra("provinceId", 0)
                        selectedProvinceName = data.getStringExtra("provinceName")
                        selectedCityId = data.getIntExtra("cityId", 0)
                        selectedCityName = data.getStringExtra("cityName")
                        selectedAreaId = data.getIntExtra("areaId", 0)
                        selectedAreaName = data.getStringExtra("areaName")

                        // 更新显示
                        findViewById<TextView>(R.id.tv_location).text = "$selectedProvinceName $selectedCityName $selectedAreaName"
                    }
                }
                REQUEST_REGION_HOMETOWN -> {
                    // 家乡选择结果
                    if (data != null) {
                        // A returned province id of 0 leaves the hometown counted as unpicked, so
                        // validation again depends on the stored addrProvinceName.
                        hometownProvinceId = data.getIntExtra("provinceId", 0)
                        hometownProvinceName = data.getStringExtra("provinceName")
                        hometownCityId = data.getIntExtra("cityId", 0)
                        hometownCityName = data.getStringExtra("cityName")
                        hometownAreaId = data.getIntExtra("areaId", 0)
                        hometownAreaName = data.getStringExtra("areaName")
                        
                        // 更新显示
                        if (!TextUtils.isEmpty(hometownProvinceName)) {
                            findViewById<TextView>(R.id.tv_hometown).run {
                                setText(hometownProvinceName)
                                if (!TextUtils.isEmpty(hometownCityName)) {
                                    append(" $hometownCityName")
                                }
                                if (!TextUtils.isEmpty(hometownAreaName)) {
                                    append(" $hometownAreaName")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * The two codes must differ from each other and from 188 so that onActivityResult can route
     * each result.
     */
    companion object {
        private const val REQUEST_REGION_LIVING = 4116
        private const val REQUEST_REGION_HOMETOWN = 9
    }
    
}
