/*
 * Edits a patient's health record. initView2 fills the form from the RecordEntity passed in the
 * intent, the radio-group listeners keep the status fields and the dependent inputs in step, and
 * the pickers and the area screen fill in the remaining labels. On submit, onClick validates the
 * inputs, then handleMessage2(1) copies the form state into dataMap and posts it;
 * handleMessage2(0) fetches the nation dictionary instead. onSuccess2 branches on the same tags:
 * tag 0 opens the nation picker, and tag 1 posts a RecordEvent and opens
 * DiseaseRecordInfoActivity. bindRadioGroups runs before the form is filled, so the check calls
 * made while filling also fire the listeners.
 */
package com.gartero.chat.activity.patient.pacase

import json.AppUtils
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.RadioGroup
import androidx.collection.ArrayMap
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.auth.AreaActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.entity.event.RecordEvent
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.widget.pop.PopAvatarSelector
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.config.PictureConfig
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import org.greenrobot.eventbus.EventBus
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.request.RequestOptions
import api.ApiUrls
import oss.OssService
import json.JsonUtils
import network.HttpClient
import kotlinx.android.synthetic.main.activity_update_records.*
import org.json.JSONObject

/**
 * 编辑病历
 */
class UpdateRecordsActivity : BaseCommonActivity<Any?>() {

    /**
     * Holds the dictValue of the nation last chosen in showNationPicker; the nat field of the save
     * request is taken from the label text, not from this code.
     */
    var nationCode : String? = null
    /**
     * Read from the "patNo" extra, sent with every save request and forwarded to
     * DiseaseRecordInfoActivity.
     */
    private var patNo: String? = null
    private var cardNo: String? = null
    /**
     * Area code sent as "birthplace". It starts as the record's stored code and is replaced by the
     * "areaCode" returned for request 4401.
     */
    private var birthplaceCode: String? = null
    /**
     * Area code sent as "domicile". It starts as the record's stored code and is replaced by the
     * "areaCode" returned for request 4402.
     */
    private var domicileCode: String? = null
    /**
     * Province and city names from the 4401 area result, used only to build the birthplace label.
     */
    var birthProvince: String? = null
    var birthCity: String? = null
    /**
     * Province and city names from the 4402 area result, used only to build the residence label.
     */
    var liveProvince: String? = null
    var liveCity: String? = null
    /**
     * Local path of a newly picked avatar. When non-empty it takes precedence over the record's
     * headImg in the save request.
     */
    private var avatarPath: String? = null
    /**
     * Created on the first avatar tap and reused afterwards, so its callback keeps writing to this
     * activity's avatarPath.
     */
    private var avatarSelector: PopAvatarSelector? = null
    /**
     * Dictionary type sent with tag 0. onSuccess2 parses the reply only when this equals
     * "sys_user_nation".
     */
    private var dictType: String? = null
    /**
     * Filled from the tag 0 response. Picker positions index into it directly.
     */
    var nationList: List<DictionaryEntity>? = null
    private var name: String? = null
    private var sex: String? = null
    private var age: String? = null
    /**
     * Record from the "entity" extra. When it is null the form starts empty and no img, file or
     * video keys are sent. initView2 writes normalised values back into it, and it is forwarded
     * as-is after saving.
     */
    private var recordEntity: RecordEntity? = null
    /**
     * Rebuilt each time showAgeOptionPicker opens. onAgeOptionPicked indexes into it, so it must
     * match the picker currently shown.
     */
    private var ageOptions: MutableList<String> = ArrayList<String>()
    /**
     * Status codes for drinking, transfusion, marriage and smoking. They are set from the record
     * or by the group listeners, stay null if never set, and are sent as "" when empty.
     */
    private var drinkStatus: String? = null
    private var transfusionStatus: String? = null
    private var maritalStatus: String? = null
    private var smokingStatus: String? = null
    /**
     * Display text for the loaded birthplace and residence, with commas replaced by spaces.
     */
    private var birthplaceLabel : String? = null
    private var domicileLabel : String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_update_records
    }

    /**
     * Reads the intent extras, sets up the submit button text and listeners, then, only if a
     * record was passed, copies each record field into its view and status field.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "编辑患者病历"
        // name, sex and age are only displayed and forwarded to the next screen. They are never
        // sent in the save request.
        patNo = intent.getStringExtra("patNo")
        name = intent.getStringExtra("name")
        sex = intent.getStringExtra("sex")
        age = intent.getStringExtra("age")
        cardNo = this.intent.getStringExtra("cardNo")
        recordEntity = intent.getSerializableExtra("entity") as RecordEntity?
        tv_name.text = "$name $sex $age"
        // The first two characters (span 0 until 2) are drawn at 18 dip in normal style; the
        // bracketed remainder keeps the button's default text size.
        val spannableString = SpannableString("保存(下一步添加检查报告)")
        spannableString.setSpan(AbsoluteSizeSpan(18, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.NORMAL), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        btn_submit.text = spannableString
        btn_submit.movementMethod = LinkMovementMethod.getInstance()
        // Must run before the record is applied below, so that checking radio buttons while
        // loading also updates the status fields and the visibility of the dependent inputs.
        bindRadioGroups()
        if (recordEntity != null) {
            Glide.with(this)
                .load(AppUtils.getFullUrl(recordEntity?.getHeadImg()))
                .apply(ImageOptions.avatarOptions())
                .into(iv_avatar)
            // If a getter returns null, Kotlin's toString on the nullable result produces the text
            // "null", and that text is what StringUtils.isNullVal receives.
            et_stature.setText((StringUtils.isNullVal(recordEntity?.getStature().toString())))
            et_weights.setText((StringUtils.isNullVal(recordEntity?.getWeight().toString())))
            tv_national_label.setText((StringUtils.isNullVal(recordEntity?.getNat().toString())))
            birthplaceCode = recordEntity?.getBirthplace()
            domicileCode = recordEntity?.getDomicile()
            // The stored name is shown with commas turned into spaces; for example "A,B" is
            // displayed as "A B". birthplaceCode is left unchanged.
            if (!TextUtils.isEmpty(recordEntity?.getBirthplaceName())) {
                birthplaceLabel = StringUtils.isNullVal(recordEntity?.birthplaceName)
                if(this.birthplaceLabel?.contains(",")!!){
                    this.birthplaceLabel = this.birthplaceLabel?.replace(",", " ")
                }
            }else{
                birthplaceLabel = ""
            }
            tv_birthplace_label.setText(birthplaceLabel)
            // Same comma-to-space handling as the birthplace, applied to the residence name.
            if (!TextUtils.isEmpty(recordEntity?.getDomicileName())) {
                domicileLabel = StringUtils.isNullVal(recordEntity?.domicileName)
                if(domicileLabel?.contains(",")!!){
                    domicileLabel = domicileLabel?.replace(",", " ")
                }
            }else{
                domicileLabel = ""
            }
            tv_live_label.setText(domicileLabel)
            et_professional.setText((StringUtils.isNullVal(recordEntity?.getOccupation().toString())))
            // Left untouched when empty, so the field keeps its layout default.
            if (!TextUtils.isEmpty(recordEntity?.getComplained())) {

                et_zs.setText(recordEntity?.getComplained())
            }
            et_xbs.setText((StringUtils.isNullVal(recordEntity?.getDiseaseDescribe().toString())))

            // The explicit status wins: "1" means yes and shows the detail text, "0" means no, and
            // any other value clears the group. Without a status, previousRecord itself decides:
            // "0" means no, and any other non-empty text means yes with that text shown.
            if (!TextUtils.isEmpty(recordEntity?.getPreviousRecordStatus())) {
                if (TextUtils.equals("1", recordEntity?.getPreviousRecordStatus())) {
                    rg_jwbs.check(R.id.rb_jwbs_you)
                    et_jwbs.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(recordEntity?.getPreviousRecord())) {
                        et_jwbs.setText(recordEntity?.getPreviousRecord())
                    }
                } else if (TextUtils.equals("0", recordEntity?.getPreviousRecordStatus())) {
                    rg_jwbs.check(R.id.rb_jwbs_wu)
                    et_jwbs.setText("")
                    et_jwbs.visibility = View.GONE
                } else {
                    rg_jwbs.clearCheck()
                    et_jwbs.setText("")
                    et_jwbs.visibility = View.GONE
                }
            } else {
                if (!TextUtils.isEmpty(recordEntity?.getPreviousRecord()) && !TextUtils.equals("0", recordEntity?.getPreviousRecord())) {
                    rg_jwbs.check(R.id.rb_jwbs_you)
                    et_jwbs.setText(recordEntity?.getPreviousRecord())
                    et_jwbs.visibility = View.VISIBLE
                } else if (TextUtils.equals("0", recordEntity?.getPreviousRecord())) {
                    rg_jwbs.check(R.id.rb_jwbs_wu)
                    et_jwbs.setText("")
                    et_jwbs.visibility = View.GONE
                } else {
                    rg_jwbs.clearCheck()
                    et_jwbs.setText("")
                    et_jwbs.visibility = View.GONE
                }
            }
            // Same rule as the previous-record group, except that an unrecognised status leaves
            // the group unchecked and the input in its layout state. In the fallback, any
            // non-empty value other than "0" counts as yes.
            if (!TextUtils.isEmpty(recordEntity?.getSurgeryStatus())) {
                if (TextUtils.equals("1", recordEntity?.getSurgeryStatus())) {
                    rb_surgery_you.isChecked = true
                    et_surgery.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(recordEntity?.getSurgery())) {
                        et_surgery.setText(recordEntity?.getSurgery())
                    }
                } else if (TextUtils.equals("0", recordEntity?.getSurgeryStatus())) {
                    rb_surgery_wu.isChecked = true
                    et_surgery.visibility = View.GONE
                }
            } else {
                if (!TextUtils.isEmpty(recordEntity?.getSurgery())) {
                    // The normalised value is written back into recordEntity, which is later
                    // passed on to DiseaseRecordInfoActivity.
                    recordEntity?.setSurgery((StringUtils.isNullVal(recordEntity?.getSurgery())))
                    if (recordEntity?.getSurgery().equals("0")) {
                        rb_surgery_wu.isChecked = true
                        et_surgery.visibility = View.GONE
                    } else {
                        rb_surgery_you.isChecked = true
                        et_surgery.visibility = View.VISIBLE
                        et_surgery.setText(recordEntity?.getSurgery())
                    }
                }
            }

            // The raw value is stored first. Checking a previously unchecked button then fires
            // onTransfusionChecked, which rewrites transfusionStatus to "0" or "1". Any value
            // other than "0" checks the yes button.
            if (!TextUtils.isEmpty(recordEntity?.getBloodTransfusion())) {
                recordEntity?.setBloodTransfusion((StringUtils.isNullVal(recordEntity?.getBloodTransfusion())))
                transfusionStatus = recordEntity?.getBloodTransfusion()
                if (recordEntity?.getBloodTransfusion().equals("0")) {
                    rb_transfusion_wu.isChecked = true
                } else {
                    rb_transfusion_you.isChecked = true
                }
            }

            // "0" and "1" check their buttons and hide the age row, and only "2" shows it. Any
            // other value clears the group and the age label. Because onSmokingChecked ignores a
            // cleared id, smokingStatus keeps that raw value and it is still sent.
            if (!TextUtils.isEmpty(recordEntity?.getSmoking())) {
                recordEntity?.setSmoking((StringUtils.isNullVal(recordEntity?.getSmoking())))
                smokingStatus = recordEntity?.getSmoking()
                if (recordEntity?.getSmoking().equals("0")) {
                    rb_cbxy.isChecked = true
                    smoked_group.visibility = View.GONE
                } else if (recordEntity?.getSmoking().equals("1")) {
                    rb_oexy.isChecked = true
                    smoked_group.visibility = View.GONE
                } else if (recordEntity?.getSmoking().equals("2")) {
                    rb_jcxy.isChecked = true
                    smoked_group.visibility = View.VISIBLE
                } else {
                    rg_smoking.clearCheck()
                    tv_smoked_label.setText("")
                    smoked_group.visibility = View.GONE
                }
            }
            // The smoking age is shown whatever the status is, but handleMessage2 sends it only
            // when smokingStatus is "2".
            if (!TextUtils.isEmpty(recordEntity?.getSmokingAge())) {
                recordEntity?.setSmokingAge((StringUtils.isNullVal(recordEntity?.getSmokingAge())))
                tv_smoked_label.setText(recordEntity?.getSmokingAge())
            }
            // Unlike smoking, there is no else branch. An unrecognised value leaves the group
            // unchecked while drinkStatus keeps the raw value, which is then sent on save.
            if (!TextUtils.isEmpty(recordEntity?.getDrink())) {
                recordEntity?.setDrink((StringUtils.isNullVal(recordEntity?.getDrink())))
                drinkStatus = recordEntity?.getDrink()
                if (recordEntity?.getDrink().equals("0")) {
                    rb_cbhj.isChecked = true
                    wine_group.visibility = View.GONE
                } else if (recordEntity?.getDrink().equals("1")) {
                    rb_oehj.isChecked = true
                    wine_group.visibility = View.GONE
                } else if (recordEntity?.getDrink().equals("2")) {
                    rb_jchj.isChecked = true
                    wine_group.visibility = View.VISIBLE
                }
            }
            if (!TextUtils.isEmpty(recordEntity?.getDrinkAge())) {
                recordEntity?.setDrinkAge((StringUtils.isNullVal(recordEntity?.getDrinkAge())))
                tv_wine_label.setText(recordEntity?.getDrinkAge())
            }
            // "0" hides the children-count row, and "1" to "3" show it. Any other value clears the
            // group, and maritalStatus keeps the raw value because onMaritalChecked has no branch
            // for a cleared id.
            if (!TextUtils.isEmpty(recordEntity?.getMarriage())) {
                recordEntity?.setMarriage((StringUtils.isNullVal(recordEntity?.getMarriage())))
                maritalStatus = recordEntity?.getMarriage()
                if (recordEntity?.getMarriage().equals("0")) {
                    rb_weihun.isChecked = true
                    marital_group.visibility = View.GONE
                } else if (recordEntity?.getMarriage().equals("1")) {
                    rb_yihun.isChecked = true
                    marital_group.visibility = View.VISIBLE
                } else if (recordEntity?.getMarriage().equals("2")) {
                    rb_lihun.isChecked = true
                    marital_group.visibility = View.VISIBLE
                } else if (recordEntity?.getMarriage().equals("3")) {
                    rb_so.isChecked = true
                    marital_group.visibility = View.VISIBLE
                } else {
                    rg_marital.clearCheck()
                    marital_group.visibility = View.GONE
                }
            }
            // Shown regardless of marital status. On save it is sent unless maritalStatus is "0".
            if (!TextUtils.isEmpty(recordEntity?.getBirthNumber())) {
                recordEntity?.setBirthNumber((StringUtils.isNullVal(recordEntity?.getBirthNumber())))
                tv_marital_label.setText(recordEntity?.getBirthNumber())
            }
            // Same status-then-fallback rule as the surgery group.
            if (!TextUtils.isEmpty(recordEntity?.getFamilyLegacyDiseaseStatus())) {
                if (TextUtils.equals("1", recordEntity?.getFamilyLegacyDiseaseStatus())) {
                    rb_family_you.isChecked = true
                    et_family.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(recordEntity?.getFamilyLegacyDisease())) {
                        et_family.setText(recordEntity?.getFamilyLegacyDisease())
                    }
                } else if (TextUtils.equals("0", recordEntity?.getFamilyLegacyDiseaseStatus())) {
                    rb_family_wu.isChecked = true
                    et_family.visibility = View.GONE
                }
            } else {
                if (!TextUtils.isEmpty(recordEntity?.getFamilyLegacyDisease())) {
                    recordEntity?.setFamilyLegacyDisease((StringUtils.isNullVal(recordEntity?.getFamilyLegacyDisease())))
                    if (recordEntity?.getFamilyLegacyDisease().equals("0")) {
                        rb_family_wu.isChecked = true
                        et_family.visibility = View.GONE
                    } else {
                        rb_family_you.isChecked = true
                        et_family.visibility = View.VISIBLE
                        et_family.setText(recordEntity?.getFamilyLegacyDisease())
                    }
                }
            }

            // Same status-then-fallback rule as the surgery group.
            if (!TextUtils.isEmpty(recordEntity?.getAllergicStatus())) {
                if (TextUtils.equals("1", recordEntity?.getAllergicStatus())) {
                    rb_allergy_you.isChecked = true
                    et_allergy.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(recordEntity?.getAllergic())) {
                        et_allergy.setText(recordEntity?.getAllergic())
                    }
                } else if (TextUtils.equals("0", recordEntity?.getAllergicStatus())) {
                    rb_allergy_wu.isChecked = true
                    et_allergy.visibility = View.GONE
                }
            } else {
                if (!TextUtils.isEmpty(recordEntity?.getAllergic())) {
                    recordEntity?.setAllergic((StringUtils.isNullVal(recordEntity?.getAllergic())))
                    if (recordEntity?.getAllergic().equals("0")) {
                        rb_allergy_wu.isChecked = true
                        et_allergy.visibility = View.GONE
                    } else {
                        rb_allergy_you.isChecked = true
                        et_allergy.visibility = View.VISIBLE
                        et_allergy.setText(recordEntity?.getAllergic())
                    }
                }
            }
        }
    }

    /**
     * Rebuilds dataMap on every call, so keys from one tag never leak into the other. Tag 0
     * requests a dictionary, tag 1 saves the record, and both are posted the same way below with
     * the tag and strings carried through.
     */
    override fun handleMessage2(tag: Int, vararg strings: String) {
        this.dataMap = ArrayMap<String, Any?>()

        when (tag) {
            0 -> {
                cachedString = ApiUrls.dictListUrl
                dataMap["dictType"] = dictType
            }
            1 -> {
                cachedString = ApiUrls.addPatientHealthUrl
                dataMap["patNo"] = patNo
                dataMap["cardNo"] = cardNo
                // The record's existing headImg is put first, and a newly picked avatarPath then
                // overwrites it. With both present, only the OssService.pathToUpload result for
                // the new path is sent.
                if (!TextUtils.isEmpty(recordEntity?.headImg)) {
                    dataMap["headImg"] = recordEntity?.headImg
                }
                if(!TextUtils.isEmpty(avatarPath)){
                    dataMap["headImg"]= OssService.pathToUpload(avatarPath!!)
                }
                // Empty text fields are sent as "" rather than left out, so every key is present
                // in the save request.
                dataMap["stature"] = if (!(TextUtils.isEmpty(et_stature.text.toString()))) et_stature.text.toString() else ""
                dataMap["weight"] = if (!(TextUtils.isEmpty(et_weights.text.toString()))) et_weights.text.toString() else ""
                dataMap["nat"] = if (!(TextUtils.isEmpty(tv_national_label.text.toString()))) tv_national_label.text.toString() else ""
                dataMap["birthplace"] = if (!(TextUtils.isEmpty(birthplaceCode))) birthplaceCode else ""
                dataMap["domicile"] = if (!(TextUtils.isEmpty(domicileCode))) domicileCode else ""
                dataMap["occupation"] = if (!(TextUtils.isEmpty(et_professional.text.toString()))) et_professional.text.toString() else ""
                dataMap["complained"] = if (!(TextUtils.isEmpty(et_zs.text.toString()))) et_zs.text.toString() else ""
                dataMap["diseaseDescribe"] = if (!(TextUtils.isEmpty(et_xbs.text.toString()))) et_xbs.text.toString() else ""
                // Three states are sent: "1" for the yes button, "0" for the no button, and ""
                // when neither is checked.
                dataMap["previousRecordStatus"] = if (rb_jwbs_you.isChecked) {
                    "1"
                } else {
                    if (rb_jwbs_wu.isChecked) "0" else ""
                }
                // Detail text is sent only while the yes button is checked, so text left in the
                // hidden field is dropped. Only this detail is trimmed.
                dataMap["previousRecord"] = if (rb_jwbs_you.isChecked) et_jwbs.text.toString().trim() else ""
                dataMap["surgeryStatus"] = if (rb_surgery_you.isChecked) {
                    "1"
                } else {
                    if (rb_surgery_wu.isChecked) "0" else ""
                }
                dataMap["surgery"] = if (rb_surgery_you.isChecked) et_surgery.text.toString() else ""
                dataMap["bloodTransfusion"] = if (!(TextUtils.isEmpty(transfusionStatus))) {
                    transfusionStatus
                } else {
                    ""
                }
                dataMap["smoking"] = if (!(TextUtils.isEmpty(smokingStatus))) {
                    smokingStatus
                } else {
                    ""
                }
                // On a null String, Kotlin's equals returns false, so an unset status sends an
                // empty smokingAge.
                if (smokingStatus.equals("2")) {
                    dataMap["smokingAge"] = tv_smoked_label.text.toString()
                } else {
                    dataMap["smokingAge"] = ""
                }


                dataMap["drink"] = if (!(TextUtils.isEmpty(drinkStatus))) {
                    drinkStatus
                } else {
                    ""
                }
                if (drinkStatus.equals("2")) {
                    dataMap["drinkAge"] = tv_wine_label.text.toString()
                } else {
                    dataMap["drinkAge"] = ""
                }
                dataMap["marriage"] = if (!(TextUtils.isEmpty(maritalStatus))) {
                    maritalStatus
                } else {
                    ""
                }
                // The count is sent for any status other than "0", including null. Submit
                // validation only requires it for the three married-type buttons.
                if (!maritalStatus.equals("0")) {
                    dataMap["birthNumber"] = tv_marital_label.text.toString()
                } else {
                    dataMap["birthNumber"] = ""
                }

                dataMap["familyLegacyDiseaseStatus"] = if (rb_family_you.isChecked) {
                    "1"
                } else {
                    if (rb_family_wu.isChecked) "0" else ""
                }
                dataMap["familyLegacyDisease"] = if (rb_family_you.isChecked) et_family.text.toString() else ""

                dataMap["allergicStatus"] = if (rb_allergy_you.isChecked) {
                    "1"
                } else {
                    if (rb_allergy_wu.isChecked) "0" else ""
                }
                dataMap["allergic"] = if (rb_allergy_you.isChecked) et_allergy.text.toString() else ""

                // The record's attachments are sent back unchanged alongside the edited fields.
                if (recordEntity != null) {
                    dataMap["img"] = recordEntity?.img
                    dataMap["file"] = recordEntity?.file
                    dataMap["video"] = recordEntity?.video
                }

            }

        }
        // showLoading is paired with dismissLoading on success. On error, showNetworkError is
        // called.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                val msg: String? = response.body()
                LogUtils.log(simpleName, "onSuccess:$msg")
                dismissLoading()
                   // The raw body goes to the base class's handleResponseString with the original
                   // tag and strings.
                   handleResponseString(tag, response.body(), *strings)
                }
        })
    }

    /**
     * Handles the parsed replies by tag. Tag 0 reads data.sys_user_nation into nationList and
     * opens the picker; tag 1 moves on to the next step of record entry.
     */
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        when (tag) {
            0 -> {
                if(this.dictType=="sys_user_nation"){
                    // The !! throws if jsonObject is null. The array name must match the dictType
                    // that was requested.
                    nationList = JsonUtils.fromJsonList(jsonObject!!.getJSONObject("data").getJSONArray("sys_user_nation").toString(), DictionaryEntity::class.java)
                    showNationPicker()
                }
            }
            1 -> {
                // RecordEvent(4) is posted before the reply is parsed, so subscribers are notified
                // even when data yields no record.
                EventBus.getDefault().post(RecordEvent(4))
                // DiseaseRecordInfoActivity is opened with request code 4400 and given the
                // returned record's id plus the loaded recordEntity, not the values just
                // submitted.
                val health: RecordEntity? = JsonUtils.fromJson(jsonObject?.getJSONObject("data").toString(), RecordEntity::class.java)
                if(health!=null){
                    startActivityForResult(Intent(this, DiseaseRecordInfoActivity::class.java).putExtra("patNo", patNo).putExtra("name", name).putExtra("cardNo",cardNo)
                        .putExtra("sex", sex).putExtra("id",health.id).putExtra("entity", recordEntity).putExtra("age", age), 4400)
                }
            }

        }
    }

    /**
     * Routes results by request code: the image picker sets the avatar, 4401 sets the birthplace,
     * and 4402 sets the residence.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or area screen leaves every field as it was.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                // Only the first selected item is used, and its compressed path is preferred when
                // compression ran.
                val selectList = PictureSelector.obtainSelectorList(data)
                if (selectList.size > 0) {
                    avatarPath = if (selectList[0].isCompressed()) {
                        selectList[0].getCompressPath()
                    } else {
                        selectList[0].getRealPath()
                    }
                    Glide.with(this).load(avatarPath).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.bitmapTransform(CircleCrop())).into(
                        iv_avatar
                    )
                }
            }
            4401->{
                this.birthProvince = data?.getStringExtra("provinceName")
                this.birthCity = data?.getStringExtra("cityName")
                this.birthplaceCode = data?.getStringExtra("areaCode")
                // When the province and city names match, the name is shown once. Otherwise they
                // are joined with no separator; for example "X" and "Y" show as "XY".
                if (birthProvince.equals(birthCity)) {
                    tv_birthplace_label.setText(birthProvince)
                } else {
                    tv_birthplace_label.setText(birthProvince + birthCity)
                }
            }
            4402->{
                this.liveProvince = data?.getStringExtra("provinceName")
                this.liveCity = data?.getStringExtra("cityName")
                this.domicileCode = data?.getStringExtra("areaCode")
                // Same display rule as the birthplace, for the residence result.
                if (liveProvince.equals(liveCity)) {
                    tv_live_label.setText(liveProvince)
                } else {
                    tv_live_label.setText(liveProvince + liveCity)
                }
            }

        }
    }

    /**
     * One handler for every clickable view, routed by view id.
     */
    @OnClick(R.id.iv_back, R.id.btn_submit, R.id.iv_avatar, R.id.tv_wine, R.id.tv_smoked,R.id.tv_marital,R.id.tv_national,R.id.tv_birthplace,R.id.tv_live)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.iv_avatar -> {
                // Created once. Its result callback uses the same first-item,
                // compressed-path-first rule as onActivityResult.
                if (avatarSelector == null) {
                    avatarSelector = PopAvatarSelector(this, null, object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            // An empty selection keeps the previous avatar.
                            if (!result.isEmpty()) {
                                avatarPath =
                                    if (result[0].isCompressed()) result[0].getCompressPath() else result[0].getRealPath()
                                Glide.with(this@UpdateRecordsActivity).load(avatarPath).apply(RequestOptions.circleCropTransform())
                                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                    .into(iv_avatar)
                            }
                        }

                        // Cancelling keeps any previously chosen avatar.
                        override fun onCancel() {

                        }
                    })
                }
                avatarSelector?.show()
            }
            // Checks run in order and the first failure shows a toast and returns. Stature and
            // weight must parse as integers within 0..250 and 0..300 inclusive, so 250 passes and
            // 251 fails. Each checked yes option must then have non-blank detail text.
            R.id.btn_submit -> {
                if (!TextUtils.isEmpty(et_stature.text.toString())){
                    if(et_stature.text.toString().toInt() <0 || et_stature.text.toString().toInt()>250){
                        ToastUtils.show(this,"请输入身高范围(0 ~ 250cm)")
                        return
                    }
                }

                if (!TextUtils.isEmpty(et_weights.text.toString())){
                    if(et_weights.text.toString().toInt() <0 || et_weights.text.toString().toInt()>300){
                        ToastUtils.show(this,"请输入体重范围(0 ~ 300kg)")
                        return
                    }
                }
                if(rb_jwbs_you.isChecked){
                    if (TextUtils.isEmpty(et_jwbs.text.toString().trim())) {
                        ToastUtils.show(this, "请填写选项内容")
                        return
                    }
                }
                // Any of the three married-type buttons requires a children count. The unmarried
                // button does not.
                if(rb_yihun.isChecked || rb_lihun.isChecked || rb_so.isChecked){
                    if (TextUtils.isEmpty(tv_marital_label.text.toString().trim())) {
                        ToastUtils.show(applicationContext, "请填写选项内容")
                        return
                    }
                }
                if(rb_jcxy.isChecked){
                    if(TextUtils.isEmpty(tv_smoked_label.text.toString().trim())){
                        ToastUtils.show(this,"请填写选项内容")
                        return
                    }
                }
                if(rb_jchj.isChecked){
                    if(TextUtils.isEmpty(tv_wine_label.text.toString().trim())){
                        ToastUtils.show(this,"请填写选项内容")
                        return
                    }
                }

                if(rb_surgery_you.isChecked){
                    if(TextUtils.isEmpty(et_surgery.text.toString().trim())){
                        ToastUtils.show(this,"请填写选项内容")
                        return
                    }
                }
                if(rb_family_you.isChecked){
                    if(TextUtils.isEmpty(et_family.text.toString().trim())){
                        ToastUtils.show(this,"请填写选项内容")
                        return
                    }
                }
                if(rb_allergy_you.isChecked){
                    if(TextUtils.isEmpty(et_allergy.text.toString().trim())){
                        ToastUtils.show(this,"请填写选项内容")
                        return
                    }
                }
                // Reached only after every check passes. Tag 1 builds and posts the save request.
                handleMessage2(1)
            }
            // The type codes select the label: "2" for the smoked row, "3" for the children-count
            // row, and "1" for the wine row. The keyboard is hidden before the picker dialog
            // opens.
            R.id.tv_smoked -> {
                ScreenUtils.hideKeyboard(this)
                showAgeOptionPicker("2")
            }
            R.id.tv_marital -> {
                ScreenUtils.hideKeyboard(this)
                showAgeOptionPicker("3")
            }
            R.id.tv_wine -> {
                ScreenUtils.hideKeyboard(this)
                showAgeOptionPicker("1")
            }
            // dictType is set before the request so that onSuccess2 recognises the reply. Each tap
            // fetches the list again.
            R.id.tv_national -> {
                ScreenUtils.hideKeyboard(this)
                dictType="sys_user_nation"
                handleMessage2(0)
            }
            // Both area requests carry the same extras. Only the request code, 4401 or 4402, tells
            // onActivityResult which field to fill.
            R.id.tv_birthplace -> {
                startActivityForResult(Intent(this, AreaActivity::class.java).putExtra("isFlag", true).putExtra("selectArea",true), 4401)
            }
            R.id.tv_live -> {
                startActivityForResult(Intent(this, AreaActivity::class.java).putExtra("isFlag", true).putExtra("selectArea",true), 4402)
            }
        }
    }
    /**
     * 疾病史
     */
    fun bindRadioGroups() {
        rg_jwbs.setOnCheckedChangeListener { group, checkedId ->
            onPreviousRecordChecked(group, checkedId)
        }

        rg_surgery.setOnCheckedChangeListener { group, checkedId ->
            onSurgeryChecked(group, checkedId)
        }

        rg_transfusion.setOnCheckedChangeListener { group, checkedId ->
            onTransfusionChecked(group, checkedId)
        }

        rg_smoking.setOnCheckedChangeListener { group, checkedId ->
            onSmokingChecked(group, checkedId)
        }

        rg_drinking.setOnCheckedChangeListener { group, checkedId ->
            onDrinkingChecked(group, checkedId)
        }

        rg_marital.setOnCheckedChangeListener { group, checkedId ->
            onMaritalChecked(group, checkedId)
        }

        rg_family.setOnCheckedChangeListener { group, checkedId ->
            onFamilyChecked(group, checkedId)
        }

        rg_allergy.setOnCheckedChangeListener { group, checkedId ->
            onAllergyChecked(group, checkedId)
        }


    }
    /**
     * Any id other than the yes button, including the -1 that clearCheck produces, hides the
     * detail input.
     */
    private fun onPreviousRecordChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_jwbs_you ->   et_jwbs.visibility = View.VISIBLE
            else->   et_jwbs.visibility = View.GONE
        }
    }


    /**
     * Maps each button to status "0" to "3". Only unmarried hides the children-count row. A
     * cleared group matches no branch, so the status and the row stay as they were.
     */
    private fun onMaritalChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_weihun -> {
                maritalStatus="0"
                marital_group.visibility = View.GONE
            }
            R.id.rb_yihun -> {
                maritalStatus="1"
                marital_group.visibility = View.VISIBLE
            }
            R.id.rb_lihun -> {
                maritalStatus="2"
                marital_group.visibility = View.VISIBLE
            }
            R.id.rb_so-> {
                maritalStatus="3"
                marital_group.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the third button ("2") shows the drinking-age row. A cleared group leaves drinkStatus
     * unchanged.
     */
    private fun onDrinkingChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_cbhj -> {
                drinkStatus="0"
                wine_group.visibility = View.GONE
            }
            R.id.rb_oehj-> {
                drinkStatus="1"
                wine_group.visibility = View.GONE
            }
            R.id.rb_jchj -> {
                drinkStatus="2"
                wine_group.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the third button ("2") shows the smoking-age row. A cleared group leaves smokingStatus
     * unchanged.
     */
    private fun onSmokingChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_cbxy -> {
                smokingStatus="0"
                smoked_group.visibility = View.GONE
            }
            R.id.rb_oexy->  {
                smokingStatus="1"
                smoked_group.visibility = View.GONE
            }
            R.id.rb_jcxy -> {
                smokingStatus="2"
                smoked_group.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Records "0" or "1" for the save request. This group has no dependent input.
     */
    private fun onTransfusionChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_transfusion_wu -> transfusionStatus="0"
            R.id.rb_transfusion_you -> transfusionStatus="1"
        }
    }
    /**
     * Any id other than the yes button, including a cleared group, hides the surgery input.
     */
    private fun onSurgeryChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_surgery_you -> et_surgery.visibility = View.VISIBLE
            else -> et_surgery.visibility = View.GONE
        }
    }
    /**
     * Any id other than the yes button, including a cleared group, hides the family input.
     */
    private fun onFamilyChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_family_you -> et_family.visibility = View.VISIBLE
            else -> et_family.visibility = View.GONE
        }
    }
    /**
     * Only the two buttons are handled, so a cleared group leaves the allergy input's visibility
     * as it was.
     */
    private fun onAllergyChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_allergy_you -> et_allergy.visibility = View.VISIBLE
            R.id.rb_allergy_wu -> et_allergy.visibility = View.GONE
        }
    }
    /**
     * 选择酒龄、烟龄或子女数量
     *
     * @param type "1" 酒龄，"2" 烟龄，其他为子女数量
     */
    fun showAgeOptionPicker(type: String) {
        // Type "3" offers 0 to 10 (11 entries), and every other type offers 1 to 70 (70 entries).
        // So position 0 means "0" for children but "1" for years.
        if (type == "3") {
            ageOptions = ArrayList<String>()
            for (i in 0..10) {
                ageOptions.add(i.toString())
            }
        } else {
            ageOptions = ArrayList<String>()
            for (i in 1..70) {
                ageOptions.add(i.toString())
            }
        }
        // The builder's callback passes the chosen position to onAgeOptionPicked with the same
        // type, so the label and the list stay matched.
        val pvOptions: OptionsPickerView<String> = OptionsPickerBuilder(this) { options, option2, option3, v ->
            onAgeOptionPicked(type, options, option2, option3, v)
        }.setTitleText(
            if (type == "1") "选择酒龄" else if (type == "2") "选择烟龄" else "选择子女数量"
        ).setTitleBgColor(ContextCompat.getColor(this, R.color.gray_f5))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent)).setCancelColor(ContextCompat.getColor(this, R.color.gray_9)).isDialog(true).build()
        // A single-level picker; the second and third levels are null.
        pvOptions.setPicker(ageOptions, null, null)
        pvOptions.show()
    }
    /**
     * options indexes ageOptions. For example, type "2" at position 4 writes "5" to the smoked
     * label. Types other than "1" and "2" write the children-count label.
     */
    private fun onAgeOptionPicked(type: String, options: Int, option2: Int, option3: Int, v: View?) { //返回的分别是三个级别的选中位置
        if (type == "1") {
            tv_wine_label.setText(ageOptions[options])
        } else if (type == "2") {
            tv_smoked_label.setText(ageOptions[options])
        } else {
            tv_marital_label.setText(ageOptions[options])
        }
    }

    /**
     * The chosen position indexes nationList. Its dictLabel is shown, and that text is sent as nat
     * on save, while its dictValue is kept in nationCode.
     */
    fun showNationPicker() { //条件选择器
        val pvOptions: OptionsPickerView<DictionaryEntity> = OptionsPickerBuilder(this) { options1: Int, option2: Int, option3: Int, v: View? -> //返回的分别是三个级别的选中位置
            this.nationCode = nationList?.get(options1)?.dictValue
            tv_national_label.text = nationList?.get(options1)?.dictLabel
        } .setTitleText("选择民族").setTitleBgColor(ContextCompat.getColor(this, R.color.gray_f5))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent)).setCancelColor(ContextCompat.getColor(this, R.color.gray_9)).isDialog(true).build()
        // nationList is null until a tag 0 reply has been parsed. This method is called only from
        // that reply handler.
        pvOptions.setPicker(nationList, null, null)
        pvOptions.show()
    }
}
