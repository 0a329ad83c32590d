/*
 * Edits a patient's basic health profile (avatar, height, weight, ethnicity, birthplace,
 * residence, occupation and marital status) and saves it to the server. initView2 fills the form
 * from the RecordEntity passed in the intent, and the click handlers, pickers and onActivityResult
 * update the state fields as the user edits. handleMessage2 builds one POST request per tag, and
 * its response is handled in onSuccess2. The profile is sent as tag 2, which posts a RecordEvent,
 * returns RESULT_OK and closes the screen.
 */
package com.gartero.chat.activity.patient.pacase

import json.AppUtils
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.auth.AreaActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.entity.event.RecordEvent
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.PopAvatarSelector
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.config.PictureConfig
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import api.ApiUrls
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_basic_situation.*
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.request.RequestOptions
import network.HttpClient
import oss.OssService
import org.json.JSONObject

/**
 * 基础情况
 */
class BasicSituationActivity : BaseCommonActivity<Any>(){

    /**
     * Local path of a newly picked image; when set, it replaces the record's existing headImg on
     * save.
     */
    private var avatarPath: String? = null
    private var avatarSelector: PopAvatarSelector? = null
    /**
     * Created on first show and reused after that. Index 0 (unmarried) stores "0" and any other
     * index stores "1", so picking the second entry sets marriageStatus to "1" and the label to
     * married.
     */
    val optionsPicker: OptionsPickerView<String> by lazy {
        OptionsPickerBuilder(this){options1,_,_,_ ->
            marriageStatus = if(options1 == 0)"0" else "1"
            tv_marital_label.text = if(options1 == 0) "未婚" else "已婚"
        }.setTitleText("选择婚否")
            .setTitleBgColor(ContextCompat.getColor(this,R.color.gray_f5))
            .setSubmitColor(ContextCompat.getColor(this,R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(this,R.color.account_edit_hint_color))
            .isDialog(true)
            .build<String>().apply {
                setPicker(listOf("未婚","已婚"))
            }
    }
    /**
     * Stays empty until the record or the picker sets it; the save request leaves out "marriage"
     * while it is empty or the text "null".
     */
    private var marriageStatus :String = ""
    var nationalityValue: String? = null
    private var nationList: List<DictionaryEntity>? = null
    /**
     * The codes are what gets saved, while the province and city names only build the labels shown
     * on screen.
     */
    private var birthplaceCode: String? = null
    private var birthplaceProvince: String? = null
    private var birthplaceCity: String? = null
    private var domicileCode: String? = null
    private var liveProvince: String? = null
    private var liveCity: String? = null
    private var patNo: String? =null
    /**
     * Comes from the "entity" extra; when it is null, the form starts blank and nothing is
     * prefilled.
     */
    private var record: RecordEntity? = null
    private var patientName: String? = null
    private var sex: String? = null
    private var age: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_basic_situation
    }

    /**
     * Set by the nation click just before the tag 0 request; onSuccess2 checks it before parsing
     * the dictionary response.
     */
    private var dictType:String? = null
    /**
     * The tag picks the endpoint and parameters. Tag 0 fetches a dictionary, tag 1 fetches
     * top-level regions with parentId "0", and tag 2 saves the profile. dataMap is replaced on
     * every call so parameters from an earlier request are not sent again.
     */
    override fun handleMessage2(tag: Int, vararg strings: String) {
        dataMap = ArrayMap()
        when(tag){
            0->{
                this.cachedString = ApiUrls.dictListUrl
                dataMap["dictType"] = dictType
            }
            1->{
                dataMap["parentId"] = "0"
                this.cachedString = ApiUrls.publicRegionListUrl
            }
            2->{
                // The existing headImg is added first and then overwritten when a new local image
                // exists, so a save without a new pick keeps the old avatar.
                if(!TextUtils.isEmpty(record?.headImg)) dataMap["headImg"] = record?.headImg
                if(!TextUtils.isEmpty(avatarPath)){
                    val uploadPath = OssService.pathToUpload(avatarPath!!)
                    dataMap["headImg"] = uploadPath
                }
                dataMap["patNo"] = patNo
                // Empty inputs are sent as "" instead of being left out, so clearing a field also
                // clears it on the server.
                dataMap["stature"] = if(!TextUtils.isEmpty(et_stature.text.toString())) et_stature.text.toString() else ""
                dataMap["weight"] = if(!TextUtils.isEmpty(et_weights.text.toString())) et_weights.text.toString() else ""
                // The nationality is sent as the displayed label text, not as a dictionary value.
                dataMap["nat"] = if(!TextUtils.isEmpty(tv_national_label.text.toString())) tv_national_label.text.toString() else ""
                dataMap["birthplace"] = if(!TextUtils.isEmpty(birthplaceCode)) birthplaceCode else ""
                dataMap["domicile"] = if(!TextUtils.isEmpty(domicileCode)) domicileCode else ""
                dataMap["occupation"] = if(!TextUtils.isEmpty(et_professional.text.toString())) et_professional.text.toString() else ""
                // The check against "null" is needed because initView2 fills marriageStatus with
                // toString() of a possibly null value.
                if(!TextUtils.isEmpty(marriageStatus) && marriageStatus != "null") dataMap["marriage"] = marriageStatus
                cachedString = ApiUrls.editBasicHealthInfoUrl
            }
        }


        // The loading indicator is shown before the request, and the success callback dismisses
        // it.
        showLoading()

        // cachedString holds the URL chosen by the tag branch above.
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:${response.body()}")
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(simpleName, "onSuccess:${response.body()}")
                    dismissLoading()
                    val body = response.body()
                    // The tag and extra strings are passed on so the response handling can tell
                    // the request kinds apart.
                    handleResponseString(tag, body, *strings)

                }
            }
        )
    }
    /**
     * Reads the patient extras and fills the form from the passed record.
     */
    override fun initView2(bundle: Bundle?) {
        tv_title.text = "基本信息"
        patNo = intent.getStringExtra("patNo")
        patientName = intent.getStringExtra("name")
        sex = intent.getStringExtra("sex")
        age = intent.getStringExtra("age")
        // For example, name "A", sex "M" and age "30" give "· A M 30". Missing extras appear as
        // the text "null".
        tv_name.text = "· $patientName $sex $age"
        record = intent.getSerializableExtra("entity") as RecordEntity?

        if(record != null){
            Glide.with(this).load(AppUtils.getFullUrl(record?.headImg)).apply(ImageOptions.avatarOptions()).into(iv_avatar)
            // toString() on a null property yields the text "null", which is what
            // StringUtils.isNullVal receives here.
            et_stature.setText(StringUtils.isNullVal(record?.stature.toString()))
            et_weights.setText(StringUtils.isNullVal(record?.weight.toString()))
            et_professional.setText(StringUtils.isNullVal(record?.occupation.toString()))
            et_post.setText(StringUtils.isNullVal(record?.post.toString()))
            et_work.setText(StringUtils.isNullVal(record?.company.toString()))
            if(!TextUtils.isEmpty(record?.birthplaceName)){
                birthplaceName = StringUtils.isNullVal(record?.birthplaceName)
                // Comma-separated names are shown with spaces, so "P,C" becomes "P C".
                if(birthplaceName?.contains(",")!!){
                    birthplaceName = birthplaceName?.replace(",", " ")
                }
            }else{
                birthplaceName = ""
            }
            tv_birthplace_label.text = birthplaceName
            if(!TextUtils.isEmpty(record?.domicileName)){
                domicileName = StringUtils.isNullVal(record?.domicileName)
                if(domicileName?.contains(",")!!){
                    domicileName = domicileName?.replace(",", " ")
                }
            }else{
                domicileName = ""
            }

            tv_live_label.text =domicileName

            tv_national_label.text = StringUtils.isNullVal(record?.nat.toString())

            // This becomes the text "null" when the record has no marriage value.
            marriageStatus = record?.marriage.toString()

            if(!TextUtils.isEmpty(record?.marriage)){
                // Only "0" shows as unmarried; any other non-empty value shows as married.
                if(record?.marriage.equals("0")){
                    tv_marital_label.text = "未婚"
                }else{
                    tv_marital_label.text = "已婚"
                }
            }
            // The stored codes are kept so that a save without picking new areas sends the same
            // birthplace and domicile again.
            birthplaceCode = record?.birthplace
            domicileCode = record?.domicile
        }
    }

    /**
     * Display names for the two area labels, set in initView2 after commas are replaced.
     */
    private var birthplaceName:String? = null
    private var domicileName:String? = null
    /**
     * Reacts to tag 0 (nation list) and tag 2 (saved profile).
     */
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when(tag){
            0->{//获取民族列表
                if(dictType  == "sys_user_nation"){
                    // Parses the array at data.sys_user_nation into the list, then opens the
                    // picker straight away.
                    nationList = JsonUtils.fromJsonList(jsonObject!!.getJSONObject("data").getJSONArray("sys_user_nation").toString(), DictionaryEntity::class.java)
                    showNationPicker()
                }
            }
            2->{
                // RecordEvent(1) is posted before the screen finishes so that other screens can
                // refresh, and the caller also gets RESULT_OK.
                EventBus.getDefault().post(RecordEvent(1))
                ToastUtils.show(this,"保存成功")
                setResult(RESULT_OK)
                finish()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so no field changes.
        if(resultCode != RESULT_OK) return
        when(requestCode){
            // For CHOOSE_REQUEST, the compressed file is preferred when the selector produced one, otherwise
            // the original path is used.
            PictureConfig.CHOOSE_REQUEST->{
                val selectList = PictureSelector.obtainSelectorList(data)
                if(selectList.size > 0){
                    // The compressed file is used when the selector produced one; otherwise the
                    // original path is used.
                    avatarPath = if(selectList[0].isCompressed) selectList[0].compressPath else selectList[0].realPath
                    Glide.with(this).load(avatarPath).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.bitmapTransform(
                        CircleCrop())).into(iv_avatar)
                }
            }
            // 4401 is the birthplace request started from ll_birthplace.
            4401->{ //选择地区
                birthplaceProvince = data?.getStringExtra("provinceName")
                birthplaceCity = data?.getStringExtra("cityName")
                birthplaceCode = data?.getStringExtra("areaCode")
                // When province and city match, the name is shown once. Otherwise the two are
                // joined with no separator, so "A" and "B" give "AB".
                if(birthplaceProvince.equals(birthplaceCity)){
                    tv_birthplace_label.text = birthplaceProvince
                }else{
                    tv_birthplace_label.text = birthplaceProvince + birthplaceCity
                }
            }
            // 4402 is the residence request started from ll_live; it updates domicileCode and the
            // residence label.
            4402->{ //选择地区
                liveProvince = data?.getStringExtra("provinceName")
                liveCity = data?.getStringExtra("cityName")
                domicileCode = data?.getStringExtra("areaCode")
                if(liveProvince.equals(liveCity)){
                    tv_live_label.text =liveProvince
                }else{
                    tv_live_label.text =liveProvince+liveCity
                }
            }
        }
    }

    /**
     * One handler covers every bound view, dispatching on the view id.
     */
    @OnClick(R.id.iv_avatar,R.id.tv_cancel,R.id.tv_submit,R.id.tv_nation,R.id.ll_marital,R.id.ll_live,R.id.ll_birthplace)
    fun onClick(v: View){
        when(v.id){
            R.id.iv_avatar->{
                // The selector is built on the first tap and reused after that. Its callback sets
                // avatarPath the same way as the CHOOSE_REQUEST branch.
                if (avatarSelector == null) {
                    avatarSelector =
                        PopAvatarSelector(this, null, object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                if (result.isNotEmpty()) {
                                    avatarPath =
                                        if (result[0].isCompressed) result[0].compressPath else result[0].realPath
                                    Glide.with(this@BasicSituationActivity)
                                        .load(avatarPath)
                                        .apply(RequestOptions.circleCropTransform())
                                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                        .into(iv_avatar)
                                }
                            }

                            override fun onCancel() {

                            }
                        })
                }
                avatarSelector?.show()
            }
            R.id.tv_cancel->{
                finish()
            }
            R.id.tv_submit->{
                // Empty height is skipped. Otherwise the value must lie in 0..250 inclusive, so
                // 250 passes and 251 stops the save with a toast.
                if(!TextUtils.isEmpty(et_stature.text.toString())){
                    val stature = Integer.parseInt(et_stature.text.toString())
                    if(stature < 0 || stature > 250){
                        ToastUtils.show(this,"请输入身高范围(0 ~ 250cm)")
                        return
                    }
                }
                if(!TextUtils.isEmpty(et_weights.text.toString())){
                    // Weight follows the same rule with an upper limit of 300.
                    val weight = Integer.parseInt(et_weights.text.toString())
                    if(weight < 0 || weight > 300){
                        ToastUtils.show(this,"请输入体重范围(0 ~ 300kg)")
                        return
                    }
                }


                // The save runs only after both range checks pass.
                handleMessage2(2)
            }
            R.id.tv_nation->{ //选择民族
                ScreenUtils.hideKeyboard(this)
                // dictType must be set before the request, because onSuccess2 only handles the
                // nation type.
                dictType = "sys_user_nation"
                handleMessage2(0)
            }
            R.id.ll_marital->{//选择婚姻状况
                ScreenUtils.hideKeyboard(this)
                optionsPicker.show()
            }
            R.id.ll_live->{//选择居住省市
                // The request codes 4402 and 4401 choose which area fields onActivityResult
                // updates.
                startActivityForResult(Intent(this, AreaActivity::class.java).putExtra("isFlag",true).putExtra("selectArea", true),4402)
            }
            R.id.ll_birthplace -> { //选择出生地区
                startActivityForResult(Intent(this, AreaActivity::class.java).putExtra("isFlag",true).putExtra("selectArea", true), 4401);
            }
        }
    }

    /**
     * 民族
     */
    fun showNationPicker() {
        // A new picker is built on every call, unlike the lazily cached marital picker. The chosen
        // index reads the value and label from nationList.
        val pvOptions = OptionsPickerBuilder(this) { options1: Int, _: Int, _: Int, _: View? ->
            nationalityValue = nationList?.get(options1)?.dictValue
            tv_national_label.text = nationList?.get(options1)?.dictLabel
        }.setTitleText("选择民族")
            .setTitleBgColor(ContextCompat.getColor(this,R.color.gray_f5))
            .setSubmitColor(ContextCompat.getColor(this,R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(this,R.color.gray_9))
            .isDialog(true)
            .build<DictionaryEntity>()
        // The options come from nationList as loaded by the tag 0 response.
        pvOptions.setPicker(nationList, null, null)
        pvOptions.show()
    }

}
