/*
 * Shows one patient's health record as four swipeable tabs (basic information, past history,
 * present illness and case documents) under a collapsing header with the patient's avatar, name,
 * sex and age. initView2 reads the patient from the launching Intent and builds the pager first,
 * so the fragment fields exist. It then sends one request per data tab through handleMessage2, and
 * onSuccess2 turns each reply into label/value rows for the matching fragment. A numeric
 * nationality triggers a second dictionary request, whose reply replaces the first basic-info row.
 * The submit button opens an editor for the current tab with a fixed request code, and
 * onActivityResult reloads that tab when the editor returns RESULT_OK.
 */
package com.gartero.chat.activity.patient.pacase

import json.AppUtils
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.patient.fragment.HealthPersonalListFragment
import com.gartero.chat.activity.patient.fragment.HealthRecordsListFragment
import com.gartero.chat.activity.patient.fragment.RecordInformationFragment
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.HealthNameEntity
import com.gartero.chat.entity.PatientInfoEntity
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import api.ApiUrls
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_health_records.*
import network.HttpClient
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.min

/**
 * Overrides the BaseRefreshActivity hooks getLayoutId, initStatusBar, initView2, handleMessage2,
 * onSuccess2 and onRefreshData; the request map dataMap and the URL cachedString used below are
 * not declared in this class.
 */
class HealthRecordsActivity  : BaseRefreshActivity() {
    /**
     * Patient number from the "patNo" extra. Every data request and every editor launched here
     * carries it, and setupViewPager dereferences it with !!, so the activity cannot start without
     * it.
     */
    private var patNo: String? = null
    /**
     * Name, sex and age strings are only forwarded to the editor activities; the header shows the
     * values from patientInfo instead.
     */
    private var patientName: String? = null
    private var patientSex: String? = null
    private var patientAge: String? = null
    /**
     * Serialized patient from the "entity" extra. It fills the header and supplies the avatar URL
     * for full-screen preview; when it is null, the header fields are left unset.
     */
    private var patientInfo: PatientInfoEntity? = null
    /**
     * The fragments for pages 0 to 3 are assigned in setupViewPager. The reply handlers write into
     * them, so setupViewPager has to run before any request is sent.
     */
    private lateinit var basicInfoFragment: HealthRecordsListFragment
    private lateinit var previousHistoryFragment: HealthPersonalListFragment
    private lateinit var recordInfoFragment: RecordInformationFragment
    private lateinit var diseaseHistoryFragment: HealthPersonalListFragment
    /**
     * Index of the selected pager page, updated in onPageSelected; onRefreshData and the submit
     * button both branch on it.
     */
    private var currentTab = 0
    /**
     * Last parsed basic-info record. It is passed to the basic editor, and the nationality
     * dictionary reply rewrites its nationality in place.
     */
    private var basicRecord: RecordEntity? = null
    /**
     * Rows of the basic-info tab. The nationality row is added first, so the dictionary reply can
     * replace index 0.
     */
    private var healthNameList: MutableList<HealthNameEntity>? = null
    /**
     * Display texts for the past-history tab, rebuilt from previousHistoryRecord in onSuccess2.
     */
    private var smokingText = ""
    private var drinkText = ""
    /**
     * Raw special-contact remark, parsed as a JSON array of "0"/"1" strings.
     */
    private var specialRemark: String? = null
    private var birthNumber: String? = null
    private var remarkText: String? = null
    /**
     * Last parsed past-history record, passed as "entity" to PreviousHistoryActivity.
     */
    private var previousHistoryRecord: RecordEntity? = null
    private var marriageText = ""

    private var statureText = ""
    private var weightText = ""

    /**
     * Last parsed present-illness record, passed as "entity" to DiseaseHistoryActivity.
     */
    private var diseaseHistoryRecord: RecordEntity? = null
    /**
     * One-based "type" extra that picks the initial page: "1" to "4" select pages 0 to 3.
     */
    private var historyType: String? = null
    private var updateFlag = 0
    /**
     * When true, the submit button is hidden, and the value is also handed to the case documents
     * fragment's setEditable.
     */
    private var isStranger = false

    // 过敏史
    private var allergicText = ""

    // 用药史
    private var medicationText = ""

    // 手术史
    private var surgeryText = ""

    // 输血史
    private var bloodTransfusionText = ""

    // 传染病史
    private var contagiousDiseaseText = ""

    // 重大疾病史
    private var majorIllnessText = ""

    // 慢性病史
    private var chronicText = ""

    // 家族遗传史
    private var familyLegacyText = ""
    private var birthplace: String? = null
    private var domicile: String? = null
    /**
     * Marriage text for the basic-info tab: "0" maps to 未婚, and any other non-empty code maps to
     * 已婚.
     */
    private var marriageStatus = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_health_records
    }

    /**
     * Sends one of two POST requests. Tag 0 posts patNo and the tab type from args[0] to
     * cachedString; tag 1 posts the nationality dictionary type to dictListUrl. dataMap is
     * replaced on each call, so keys from an earlier request are not sent with the next one.
     */
    override fun handleMessage2(tag: Int, vararg args: String?) {
        dataMap = ArrayMap()
        var url = cachedString
        when (tag) {
            0 -> {
                dataMap.put("patNo", patNo)
                dataMap.put("type", args[0])
            }
            1 -> {
                url = ApiUrls.dictListUrl
                dataMap.put("dictType", "sys_user_nation")
            }
        }
        // On success, the loading indicator is dismissed and the body is handed on; on error, only
        // the network error view is shown.
        HttpClient.postRaw(this, url, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The tag and the original args are forwarded with the body, so the three tag-0
                // requests, which differ only in args[0], can be told apart when their replies are
                // handled.
                handleResponseString(tag, response.body(), *args)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                // 请求错误
                showNetworkError()
            }
        })
    }

    /**
     * Ignores both parameters and always uses dark status bar icons.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.setText("健康档案")

        patNo = intent.getStringExtra("patNo")
        patientName = intent.getStringExtra("name")
        patientSex = intent.getStringExtra("sex")
        patientAge = intent.getStringExtra("age")
        patientInfo = intent.getSerializableExtra("entity") as PatientInfoEntity?
        historyType = intent.getStringExtra("type")
        updateFlag = intent.getIntExtra("isUpdate", 0)
        isStranger = intent.getBooleanExtra("isStranger", false)
        // isStranger hides the submit button, so no editor can be opened from this screen.
        if (isStranger) {
            tv_submit.setVisibility(View.GONE)
        } else {
            tv_submit.setVisibility(View.VISIBLE)
        }
        if (null != patientInfo) {
            Glide.with(this).load(AppUtils.getFullUrl(patientInfo?.getImgUrl())).apply(ImageOptions.defaultOptions()).into(iv_avatars)
            tv_name_common.setText(patientInfo?.getPatName())
            if (!TextUtils.isEmpty(patientInfo?.getSex())) {
                // Sex code "1" shows 男, "2" shows 女, and any other non-empty value shows 未知. An
                // empty code leaves the field untouched.
                tv_sex_common.setText(if ((TextUtils.equals("1", patientInfo?.getSex()))) "男" else if (TextUtils.equals("2", patientInfo?.getSex())) "女" else "未知")
            }
            tv_age_common.setText(AppUtils.getAgeText(patientInfo?.getRealAge(), patientInfo?.getRealMonth()))
        }
        // setupViewPager must come before the requests below, because their reply handlers write
        // into the fragments it creates.
        setupViewPager()
        bindAppBarListener()
        // Three independent requests, one per data tab (types "0", "1", "2"). Their replies can
        // arrive in any order; each one fills only its own tab.
        handleMessage2(0, "0")
        handleMessage2(0, "1")
        handleMessage2(0, "2")

    }

    /**
     * Handles parsed replies. For tag 0, args[0] tells which tab's record came back and which
     * fragment to fill. Tag 1 is the nationality dictionary reply.
     */
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg args: String) {
        when(tag) {
            0 -> {
                if (args[0] == "0") {
                    healthNameList = ArrayList()
                    // The record is read from the "data" object; if that key is absent, org.json's
                    // getJSONObject throws a JSONException.
                    basicRecord = JsonUtils.fromJson(
                        jsonObject?.getJSONObject("data").toString(),
                        RecordEntity::class.java
                    )
                    if (basicRecord != null) {
                        // Height "170" is shown as 身高：170cm. A value that is empty, before or
                        // after StringUtils.isNullVal, is shown as 身高：未填写.
                        if (!TextUtils.isEmpty(basicRecord?.getStature())) {
                            statureText = StringUtils.isNullVal(basicRecord?.getStature())
                            if (!TextUtils.isEmpty(statureText)) {
                                statureText = "身高：" + statureText + "cm"
                            } else {
                                statureText = "身高：未填写"
                            }
                        } else {
                            statureText = "身高：未填写"
                        }
                        tv_stature_common.setText(statureText)
                        // Weight follows the same rule, so "60" becomes 体重：60kg and an empty value
                        // becomes 体重：未填写.
                        if (!TextUtils.isEmpty(basicRecord?.getWeight())) {
                            weightText = StringUtils.isNullVal(basicRecord?.getWeight())
                            if (!TextUtils.isEmpty(weightText)) {
                                weightText = "体重：" + basicRecord?.getWeight() + "kg"
                            } else {
                                weightText = "体重：未填写"
                            }
                        } else {
                            weightText = "体重：未填写"
                        }
                        tv_weight_common.setText(weightText)
                        // The normalized marriage code is written back into basicRecord, which is
                        // the object later passed to the basic editor.
                        if (!TextUtils.isEmpty(basicRecord?.getMarriage())) {
                            basicRecord?.setMarriage(StringUtils.isNullVal(basicRecord?.getMarriage()))
                            if (basicRecord?.getMarriage() == "0") {
                                marriageStatus = "未婚"
                            } else {
                                marriageStatus = "已婚"
                            }
                        }
                        // Place names are stored comma-separated and shown with spaces, so "A,B,C"
                        // becomes "A B C". An empty name becomes "".
                        birthplace = basicRecord?.getBirthplaceName()
                        if (!TextUtils.isEmpty(birthplace)) {
                            birthplace = StringUtils.isNullVal(birthplace)
                            if (birthplace!!.contains(",")) {
                                birthplace = birthplace?.replace(",", " ")
                            }
                        } else {
                            birthplace = ""
                        }
                        domicile = basicRecord?.getDomicileName()
                        if (!TextUtils.isEmpty(domicile)) {
                            domicile = StringUtils.isNullVal(domicile)
                            if (domicile!!.contains(",")) {
                                domicile = domicile?.replace(",", " ")
                            }
                        } else {
                            domicile = ""
                        }
                        var nation = ""
                        // A numeric nationality is a dictionary code: the row is added empty now
                        // and filled in when the tag 1 reply arrives. A non-numeric value is shown
                        // as it is, and an empty one leaves the row empty.
                        if (!TextUtils.isEmpty(basicRecord?.getNat())) {
                            basicRecord?.setNat(StringUtils.isNullVal(basicRecord?.getNat()))
                            // 民族为编码时查询字典转换为名称
                            if (StringUtils.isNumeric(basicRecord?.getNat())) {
                                handleMessage2(1)
                            } else {
                                nation = basicRecord?.getNat().toString()
                            }
                        }
                        // Row order matters: the dictionary reply overwrites index 0, so the
                        // nationality row must stay first.
                        healthNameList?.add(HealthNameEntity("民族", nation))
                        healthNameList?.add(HealthNameEntity("婚否", marriageStatus))
                        healthNameList?.add(HealthNameEntity("出生地", birthplace))
                        healthNameList?.add(HealthNameEntity("居住地", domicile))
                        healthNameList?.add(HealthNameEntity("职业", basicRecord?.getOccupation()))
                        healthNameList?.add(HealthNameEntity("工作单位", basicRecord?.getCompany()))
                        if (healthNameList != null) {
                            if (healthNameList!!.size > 0) {
                                // Each non-empty row value is passed through StringUtils.isNullVal
                                // once more before display.
                                for (bean in healthNameList!!) {
                                    if (!TextUtils.isEmpty(bean.getColVal())) {
                                        bean.setColVal(StringUtils.isNullVal(bean.getColVal()))
                                    }
                                }
                            }
                        }
                        basicInfoFragment.setRecords(healthNameList)
                    }
                } else if (args[0] == "1") {
                    previousHistoryRecord = JsonUtils.fromJson(
                        jsonObject?.getJSONObject("data").toString(),
                        RecordEntity::class.java
                    )
                    if (previousHistoryRecord != null) {
                        // Birth count, normalized when present and "" otherwise; it is always a
                        // string, so the combined marriage row below never contains "null".
                        birthNumber = if (!TextUtils.isEmpty(previousHistoryRecord?.getBirthNumber())) StringUtils.isNullVal(
                            previousHistoryRecord?.getBirthNumber()
                        ) else ""
                        // Smoking prefers the smoking age, so "5" becomes 5年. If the age is empty,
                        // before or after normalizing, the smoking code is shown through
                        // parseSmokingCode. If both are empty, smokingText keeps its current
                        // value.
                        if (TextUtils.isEmpty(previousHistoryRecord?.getSmokingAge())) {
                            if (!TextUtils.isEmpty(previousHistoryRecord?.getSmoking())) {
                                smokingText = parseSmokingCode(previousHistoryRecord?.getSmoking()!!)
                            }
                        } else {
                            smokingText = StringUtils.isNullVal(previousHistoryRecord?.getSmokingAge())
                            if (!TextUtils.isEmpty(smokingText)) {
                                smokingText = "${smokingText}年"
                            } else {
                                if (!TextUtils.isEmpty(previousHistoryRecord?.getSmoking())) {
                                    smokingText =
                                        parseSmokingCode(previousHistoryRecord?.getSmoking()!!)
                                }
                            }
                        }
                        // Drinking uses the same precedence, with the drink age first and
                        // parseDrinkCode as the fallback.
                        if (TextUtils.isEmpty(previousHistoryRecord?.getDrinkAge())) {
                            if (!TextUtils.isEmpty(previousHistoryRecord?.getDrink())) {
                                drinkText = parseDrinkCode(previousHistoryRecord?.getDrink()!!)
                            }
                        } else {
                            drinkText = StringUtils.isNullVal(previousHistoryRecord?.getDrinkAge())
                            if (!TextUtils.isEmpty(drinkText)) {
                                drinkText = "${drinkText}年"
                            } else {
                                if (!TextUtils.isEmpty(previousHistoryRecord?.getDrink())) {
                                    drinkText = parseDrinkCode(previousHistoryRecord?.getDrink()!!)
                                }
                            }
                        }
                        // 特殊接触史：列表各项依次对应下列类别，值为 1 表示有
                        specialRemark = previousHistoryRecord?.getSpecialRemark()
                        // The special-contact row gets its label now; its value stays unset when
                        // neither the remark list nor specialContact yields text.
                        val bean = HealthNameEntity()
                        bean.setColLabel("特殊接触史")
                        if (!TextUtils.isEmpty(specialRemark)) {
                            var strValue = ""
                            // The remark parses to a list like ["1","0","1","0"] whose positions
                            // line up with strList. Each "1" appends its category, so that example
                            // gives "工业废物 放射性物质 " with a trailing space.
                            val valus: List<String> =
                                JsonUtils.fromJsonList(specialRemark, String::class.java)
                            val strList =
                                arrayOf("工业废物", "粉尘", "放射性物质", "疫区、疫情、疫水")
                            // Taking the smaller size means extra list entries are ignored and
                            // missing ones count as not flagged.
                            val listSize = min(strList.size, valus.size)
                            for (i in 0 until listSize) {
                                if ("1" == valus[i]) {
                                    strValue += strList[i] + " "
                                }
                            }
                            // When no category is flagged, the yes/no specialContact code decides:
                            // "1" shows 有, "0" shows 无, and anything else leaves the value empty.
                            if (TextUtils.isEmpty(strValue)) {
                                if (!TextUtils.isEmpty(previousHistoryRecord?.getSpecialContact())) {
                                    if (previousHistoryRecord?.getSpecialContact() == "1") {
                                        strValue = "有"
                                    } else if (previousHistoryRecord?.getSpecialContact() == "0") {
                                        strValue = "无"
                                    }
                                }
                            }
                            bean.setColVal(strValue)
                        } else {
                            // Without a remark list, only specialContact decides the value, using
                            // the same 有/无 mapping.
                            if (!TextUtils.isEmpty(previousHistoryRecord?.getSpecialContact())) {
                                if (previousHistoryRecord?.getSpecialContact() == "1") {
                                    bean.setColVal("有")
                                } else if (previousHistoryRecord?.getSpecialContact() == "0") {
                                    bean.setColVal("无")
                                }
                            }
                        }
                        // Rows of the past-history tab, in display order.
                        val names: MutableList<HealthNameEntity> = ArrayList()
                        // 根据婚否字段0未婚、1已婚、2离婚、3丧偶 转换为汉字
                        if (!TextUtils.isEmpty(previousHistoryRecord?.getMarriage())) {
                            if (previousHistoryRecord?.getMarriage() == "0") {
                                marriageText = "未婚"
                            } else if (previousHistoryRecord?.getMarriage() == "1") {
                                marriageText = "已婚"
                            } else if (previousHistoryRecord?.getMarriage() == "2") {
                                marriageText = "离婚"
                            } else if (previousHistoryRecord?.getMarriage() == "3") {
                                marriageText = "丧偶"
                            } else {
                                // Codes outside 0 to 3 are shown as their normalized raw value.
                                marriageText =
                                    StringUtils.isNullVal(previousHistoryRecord?.getMarriage())
                            }
                        }
                        // Marriage and birth count share one row, separated by a space, so 已婚 with
                        // "2" gives "已婚 2". With no marriage text, only the birth count appears.
                        val text = (if (!TextUtils.isEmpty(marriageText)) "$marriageText " else "") + birthNumber
                        names.add(HealthNameEntity("婚育史", if (TextUtils.isEmpty(text)) "" else text))
                        names.add(HealthNameEntity("吸烟史", smokingText))
                        names.add(HealthNameEntity("喝酒史", drinkText))
                        // The special-contact row is placed after smoking and drinking.
                        names.add(bean)
                        // Transfusion, allergy, medication, surgery, contagious disease, major
                        // illness, chronic disease and family history all map "0" to 无 and "1" to
                        // 有, and show any other value normalized. Only transfusion is reset to ""
                        // when its code is empty; the other seven keep their previous text.
                        if (!TextUtils.isEmpty(previousHistoryRecord?.getBloodTransfusion())) {
                            if (previousHistoryRecord?.getBloodTransfusion() == "0") {
                                bloodTransfusionText = "无"
                            } else if (previousHistoryRecord?.getBloodTransfusion() == "1") {
                                bloodTransfusionText = "有"
                            } else {
                                bloodTransfusionText =
                                    StringUtils.isNullVal(previousHistoryRecord?.getBloodTransfusion())
                            }
                        } else {
                            bloodTransfusionText = ""
                        }
                        if (!TextUtils.isEmpty(previousHistoryRecord?.getAllergic())) {
                            if (previousHistoryRecord?.getAllergic() == "0") {
                                //                                     过敏史;
                                allergicText = "无"
                            } else if (previousHistoryRecord?.getAllergic() == "1") {
                                allergicText = "有"
                            } else {
                                allergicText =
                                    StringUtils.isNullVal(previousHistoryRecord?.getAllergic())
                            }
                        }
                        if (!TextUtils.isEmpty(previousHistoryRecord?.getMedication())) {
                            if (previousHistoryRecord?.getMedication() == "0") {
                                //                                     用药史;
                                medicationText = "无"
                            } else if (previousHistoryRecord?.getMedication() == "1") {
                                medicationText = "有"
                            } else {
                                medicationText =
                                    StringUtils.isNullVal(previousHistoryRecord?.getMedication())
                            }
                        }
                        if (!TextUtils.isEmpty(previousHistoryRecord?.getSurgery())) {
                            if (previousHistoryRecord?.getSurgery() == "0") {
                                // 是否手术;
                                surgeryText = "无"
                            } else if (previousHistoryRecord?.getSurgery() == "1") {
                                surgeryText = "有"
                            } else {
                                surgeryText =
                                    StringUtils.isNullVal(previousHistoryRecord?.getSurgery())
                            }
                        }
                        if (!TextUtils.isEmpty(previousHistoryRecord?.getContagiousDisease())) {
                            if (previousHistoryRecord?.getContagiousDisease() == "0") {
                                // 是否患有传染病;
                                contagiousDiseaseText = "无"
                            } else if (previousHistoryRecord?.getContagiousDisease() == "1") {
                                contagiousDiseaseText = "有"
                            } else {
                                contagiousDiseaseText =
                                    StringUtils.isNullVal(previousHistoryRecord?.getContagiousDisease())
                            }
                        }
                        if (!TextUtils.isEmpty(previousHistoryRecord?.getMajorIllness())) {
                            if (previousHistoryRecord?.getMajorIllness() == "0") {
                                // 是否重大疾病;
                                majorIllnessText = "无"
                            } else if (previousHistoryRecord?.getMajorIllness() == "1") {
                                majorIllnessText = "有"
                            } else {
                                majorIllnessText =
                                    StringUtils.isNullVal(previousHistoryRecord?.getMajorIllness())
                            }
                        }
                        if (!TextUtils.isEmpty(previousHistoryRecord?.getChronic())) {
                            if (previousHistoryRecord?.getChronic() == "0") {
                                // 是否慢性病;
                                chronicText = "无"
                            } else if (previousHistoryRecord?.getChronic() == "1") {
                                chronicText = "有"
                            } else {
                                chronicText =
                                    StringUtils.isNullVal(previousHistoryRecord?.getChronic())
                            }
                        }
                        if (!TextUtils.isEmpty(previousHistoryRecord?.getFamilyLegacyDisease())) {
                            if (previousHistoryRecord?.getFamilyLegacyDisease() == "0") {
                                // 是否有家族遗传史;
                                familyLegacyText = "无"
                            } else if (previousHistoryRecord?.getFamilyLegacyDisease() == "1") {
                                familyLegacyText = "有"
                            } else {
                                familyLegacyText =
                                    StringUtils.isNullVal(previousHistoryRecord?.getFamilyLegacyDisease())
                            }
                        }
                        // These eight rows appear in this order below the marriage, smoking,
                        // drinking and special-contact rows.
                        names.add(HealthNameEntity("过敏史", allergicText))
                        names.add(HealthNameEntity("用药史", medicationText))
                        names.add(HealthNameEntity("手术史", surgeryText))
                        names.add(HealthNameEntity("输血史", bloodTransfusionText))
                        names.add(HealthNameEntity("传染病史", contagiousDiseaseText))
                        names.add(HealthNameEntity("重大疾病史", majorIllnessText))
                        names.add(HealthNameEntity("慢性病史", chronicText))
                        names.add(HealthNameEntity("家族遗传史", familyLegacyText))
                        for (bean in names) {
                            if (!TextUtils.isEmpty(bean.getColVal())) {
                                bean.setColVal(StringUtils.isNullVal(bean.getColVal()))
                            }
                        }
                        previousHistoryFragment.setHealthNames(names)
                    }
                } else if (args[0] == "2") {
                    // Present illness has two rows, the disease name and its description, taken
                    // straight from the record.
                    diseaseHistoryRecord = JsonUtils.fromJson(
                        jsonObject?.getJSONObject("data").toString(),
                        RecordEntity::class.java
                    )
                    if (diseaseHistoryRecord != null) {
                        val names: MutableList<HealthNameEntity> = ArrayList()
                        names.add(
                            HealthNameEntity(
                                "所患疾病",
                                diseaseHistoryRecord?.getDisease()
                            )
                        )
                        names.add(
                            HealthNameEntity(
                                "病情描述",
                                diseaseHistoryRecord?.getDiseaseDescribe()
                            )
                        )
                        for (bean in names) {
                            if (!TextUtils.isEmpty(bean.getColVal())) {
                                bean.setColVal(StringUtils.isNullVal(bean.getColVal()))
                            }
                        }
                        diseaseHistoryFragment.setHealthNames(names)
                    }
                }
            }
            1 -> {
                // The dictionary sits under data.sys_user_nation. Any entry whose dictValue equals
                // the stored nationality code replaces it with that entry's dictLabel.
                val lists: List<DictionaryEntity> = JsonUtils.fromJsonList(jsonObject!!.getJSONObject("data").getJSONArray("sys_user_nation").toString(), DictionaryEntity::class.java)
                if (lists.isNotEmpty()) {
                    for (bean in lists) {
                        if (basicRecord?.getNat() == bean.getDictValue()) {
                            basicRecord?.setNat(bean.getDictLabel())
                        }
                    }
                    // Only the nationality row is rebuilt. If no entry matched, it shows the raw
                    // code; if the basic-info list is missing or empty, nothing is pushed.
                    if (healthNameList != null) {
                        if (healthNameList!!.size > 0) {
                            healthNameList?.set(0, HealthNameEntity("民族", basicRecord?.getNat()))
                            basicInfoFragment.setRecords(healthNameList)
                        }
                    }
                }
            }

        }

    }

    /**
     * Builds four fragments in page order, each created with its tab type "0" to "3" and patNo,
     * and stores them in the fields the reply handlers use. The !! on patNo throws if the Intent
     * had no "patNo" extra.
     */
    fun setupViewPager() {
        // 分类tab
        val projectList =
            arrayOf<CharSequence>("基本信息", "既往史", "现病史", "病案资料")
        val fragments = arrayListOf<Fragment>(
            HealthRecordsListFragment.create("0", patNo!!).also {
                basicInfoFragment = it
            },
            HealthPersonalListFragment.create("1", patNo!!).also {
                previousHistoryFragment =
                    it
            },
            HealthPersonalListFragment.create("2", patNo!!).also {
                diseaseHistoryFragment =
                    it
            },
            RecordInformationFragment.newInstance("3", patNo!!, "", "", "","").also {
                recordInfoFragment = it
                recordInfoFragment.setEditable(isStranger)
            })

        vp_pager.adapter = ContactPagerAdapter(supportFragmentManager, projectList, fragments)
        // A limit equal to the page count keeps every page within range, so the four fragments are
        // not destroyed and recreated while swiping.
        vp_pager.offscreenPageLimit = fragments.size
        vp_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Page 3 (case documents) labels the button 添加资料; the three data pages label it 编辑修改.
            override fun onPageSelected(position: Int) {
                currentTab = position
                if(position == 3){
                    tv_submit.setText("添加资料")
                }else{
                    tv_submit.setText("编辑修改")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // 设置选项卡
        tabLayout.setViewPager(vp_pager)
        // The listener is attached before these calls, so jumping to another page also updates
        // currentTab and the button text. Any type other than "1" to "4" leaves the first page
        // selected.
        if (!TextUtils.isEmpty(historyType)) {
            when (historyType) {
                "1" -> { // 基本信息
                    vp_pager.setCurrentItem(0)
                }
                "2" -> { // 既往史
                    vp_pager.setCurrentItem(1)
                }
                "3" -> { // 现病史
                    vp_pager.setCurrentItem(2)

                }
                "4" -> { // 病案资料
                    vp_pager.setCurrentItem(3)
                }
            }
        }
    }

    /**
     * Fades the header background as the app bar collapses, using alpha = (300 - |offset|) / 300.
     * An offset of 0 gives 1, -150 gives 0.5, and -300 or beyond gives 0.
     */
    fun bindAppBarListener() {
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            /* 向上滑动时，偏移量的绝对值逐渐变大 */
            /* 背景透明度 透明[0,1]不透明 */
            val absOffset = abs(verticalOffset)

            iv_top_bg.alpha = when {
                absOffset > 300 -> 0f
                else -> (300f - absOffset) / 300
            }
        })
    }

    /**
     * Drink code "0", "1" and "2" map to never, occasionally and often. Any other value is shown
     * normalized, and null or empty gives "".
     */
    fun parseDrinkCode(colVal: String?): String {
        var strValue = ""
        if (!TextUtils.isEmpty(colVal)) {
            when (colVal) {
                "0" -> strValue = "从不喝酒"
                "1" -> strValue = "偶尔喝酒"
                "2" -> strValue = "经常喝酒"
                else -> strValue = StringUtils.isNullVal(colVal)
            }
        }
        return strValue
    }

    /**
     * Smoking codes use the same three-way mapping as drinking, with the same fallback for other
     * values and "" for null or empty.
     */
    fun parseSmokingCode(colVal: String?): String {
        var strValue = ""
        if (!TextUtils.isEmpty(colVal)) {
            when (colVal) {
                "0" -> strValue = "从不吸烟"
                "1" -> strValue = "偶尔吸烟"
                "2" -> strValue = "经常吸烟"
                else -> strValue = StringUtils.isNullVal(colVal)
            }
        }
        return strValue
    }

    /**
     * Pull-to-refresh reloads only the current tab: pages 0 to 2 resend their request, and page 3
     * asks the case documents fragment to refresh itself.
     */
    public override fun onRefreshData() {
        if (currentTab == 0) {
            handleMessage2(0, "0")
        } else if (currentTab == 1) {
            handleMessage2(0, "1")
        } else if (currentTab == 2) {
            handleMessage2(0, "2")
        } else if (currentTab == 3) {
            recordInfoFragment?.refresh()
        }
    }

    /**
     * The back icon reports RESULT_OK and closes. The avatar opens a full-screen preview only when
     * an image URL exists. Submit opens the editor for the current page.
     */
    @OnClick(R.id.iv_back, R.id.iv_avatars, R.id.tv_submit)
    fun onClick(v: View) {
        when (v.getId()) {
            R.id.iv_back -> {
                setResult(RESULT_OK)
                this.finish()
            }
            R.id.iv_avatars -> {
                if (!TextUtils.isEmpty(patientInfo?.getImgUrl())) {
                    startActivity(
                        PicturePreviewV2Activity.createIntent(
                            this,
                            patientInfo?.getImgUrl()
                        )
                    );
                }
            }
            R.id.tv_submit -> {
                // Request codes 4391 to 4393 and 4400 pair each editor with its page in
                // onActivityResult. Pages 0 to 2 pass their last loaded record as "entity", which
                // may be null if that reply has not arrived; the documents editor gets no record.
                if (currentTab == 0) {
                    startActivityForResult(
                        Intent(this@HealthRecordsActivity, BasicSituationActivity::class.java)
                            .putExtra("patNo", patNo)
                            .putExtra("entity", basicRecord)
                            .putExtra("name", patientName)
                            .putExtra("sex", patientSex)
                            .putExtra("age", patientAge), 4391
                    )

                } else if (currentTab == 1) {
                    startActivityForResult(
                        Intent(this, PreviousHistoryActivity::class.java)
                            .putExtra("patNo", patNo)
                            .putExtra("entity", previousHistoryRecord)
                            .putExtra("name", patientName)
                            .putExtra("sex", patientSex)
                            .putExtra("age", patientAge),
                        4392
                    )

                } else if (currentTab == 2) {
                    startActivityForResult(
                        Intent(this, DiseaseHistoryActivity::class.java)
                            .putExtra("patNo", patNo)
                            .putExtra("entity", diseaseHistoryRecord)
                            .putExtra("name", patientName)
                            .putExtra("sex", patientSex)
                            .putExtra("age", patientAge),
                        4393
                    )

                } else if (currentTab == 3) {
                    startActivityForResult(
                        Intent(this, DiseaseRecordInfoActivity::class.java)
                            .putExtra("patNo", patNo)
                            .putExtra("name", patientName)
                            .putExtra("sex", patientSex)
                            .putExtra("age", patientAge),
                        4400
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        // Reports the same RESULT_OK as the back icon, so both ways out look alike to the caller.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    /**
     * On RESULT_OK from an editor, reloads that editor's tab and moves the pager to it. Any other
     * result code, including cancel, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                4391 -> {
                    handleMessage2(0, "0")
                    vp_pager.setCurrentItem(0)
                }
                4392 -> {
                    handleMessage2(0, "1")
                    vp_pager.setCurrentItem(1)
                }
                4393 -> {
                    handleMessage2(0, "2")
                    vp_pager.setCurrentItem(2)
                }
                4400 -> {
                    recordInfoFragment.refresh()
                    vp_pager.setCurrentItem(3)
                }
            }
        }
    }

}
