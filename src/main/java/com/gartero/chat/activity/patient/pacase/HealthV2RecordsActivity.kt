/*
 * Shows one patient's health record: either the newest record for a card number or one chosen
 * record by id, picked by the flag extra read in initView2. initView2 reads the intent extras,
 * decides which navigation rows show and fires handleMessage2, where tag 0 fetches the record and
 * tag 1 fetches the check-record count. onSuccess2 parses the record into bean, fills the text
 * rows, builds one combined past-history paragraph and sets up the image, file and video lists. A
 * RecordEvent on the EventBus reloads both requests, and the subscription lasts from initView2
 * until onDestroy. Tapping a remote file opens a cached copy, or asks for media permissions and
 * then downloads it through downloadFile.
 */
package com.gartero.chat.activity.patient.pacase

import json.AppUtils
import app.adapter4.FileAdapter
import app.image.ImageAdapter
import app.adapter4.VideoAdapter
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import callback.PermissionCallback
import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.VideoEntity
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.entity.event.RecordEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.StringUtils
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import java.io.File
import java.io.Serializable
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.main.PermissionHelper2

class HealthV2RecordsActivity : BaseCommonActivity<Any?>() {
    /**
     * Read from the intent and only handed on to InspectReportActivity and UpdateRecordsActivity;
     * no request in this screen sends it.
     */
    var patNo: String? = null
    /**
     * name, sex and age come from intent extras and build the title as "name sex age"; a missing
     * extra is printed as the text null by Kotlin's string template.
     */
    var name: String? = null
    var sex: String? = null
    var age: String? = null
    /**
     * Keys the newest-record request (flag 0) and the count request, and is passed to every screen
     * opened from onClick.
     */
    var cardNo: String? = null
    /**
     * Only read from the intent when flag is 1, and then only sent by the tag 0 request.
     */
    var recordId: String? = null
    /**
     * Last parsed record; it stays null until a tag 0 response parses, and is passed whole to
     * UpdateRecordsActivity.
     */
    var bean: RecordEntity? = null
    var flag = 0//如果是0，是最新一份，如果flag为1，就是具体一份
    var isStranger = false//false显示补充按钮 true 不显示
    override fun getLayoutId(): Int {
        return R.layout.activity_v2_health_records
    }
    /**
     * tag 0 loads the record itself and tag 1 loads the check-record count. dataMap is replaced
     * on every call, so the two requests fired back to back never share parameters.
     */
    override fun handleMessage2(tag: Int, vararg strings: String) {
        dataMap = ArrayMap()
        if (tag == 0) {
            if (flag == 0) {
                dataMap["cardNo"] = cardNo
                cachedString = ApiUrls.lastestHealthUrl
            } else {
                dataMap["id"] = recordId
                cachedString = ApiUrls.healthDetailUrl
            }
            // Loading is shown only for the record request; the matching dismissLoading sits in
            // the finally block of onSuccess2's tag 0 branch.
            showLoading()
        } else if (tag == 1) {
            dataMap["cardNo"] = cardNo
            cachedString = ApiUrls.healthCountUrl
        }
        // cachedString is a shared field, but its value is read here at call time, and the
        // callback captures tag and strings, so each response is routed by the request that made
        // it, not by the order in which responses arrive.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                // A failed request of either tag ends in showNetworkError; the record views keep
                // whatever they showed before.
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                // The raw body goes to handleResponseString together with the tag and the extra
                // strings passed to handleMessage2.
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {

        // Registration here is paired with the unregister in onDestroy; between the two, each
        // RecordEvent triggers signEvent.
        EventBus.getDefault().register(this)

        patNo = intent.getStringExtra("patNo")
        name = intent.getStringExtra("name")

        // A missing flag extra gives 0, so the screen falls back to the newest record for cardNo.
        flag = intent.getIntExtra("flag", 0)
        if (flag == 1) {
            // recordId is only read in the specific-record mode; in flag 0 mode it stays null.
            recordId = intent.getStringExtra("id")
        }
        sex = intent.getStringExtra("sex")
        age = intent.getStringExtra("age")
        cardNo = intent.getStringExtra("cardNo")
        isStranger = intent.getBooleanExtra("isStranger", false)
        (findViewById<View>(R.id.tv_title) as TextView).text = "$name $sex $age"
        // Newest-record mode: both requests go out and the all-records and check-record rows are
        // shown; isStranger only decides whether the submit button is visible.
        if (flag == 0) {
            handleMessage2(0)
            handleMessage2(1)
            findViewById<View>(R.id.v11).visibility = View.VISIBLE
            if (isStranger) {
                (findViewById<View>(R.id.tv_qb) as TextView).visibility = View.VISIBLE
                (findViewById<View>(R.id.tv_jcjl) as TextView).visibility = View.VISIBLE
                (findViewById<View>(R.id.btn_submit) as Button)
                    .visibility = View.GONE
            } else {
                (findViewById<View>(R.id.tv_qb) as TextView).visibility = View.VISIBLE
                (findViewById<View>(R.id.tv_jcjl) as TextView).visibility = View.VISIBLE
                (findViewById<View>(R.id.btn_submit) as Button)
                    .visibility = View.VISIBLE
            }
        } else {
            (findViewById<View>(R.id.tv_qb) as TextView).visibility = View.GONE
            (findViewById<View>(R.id.tv_jcjl) as TextView).visibility = View.GONE
            (findViewById<View>(R.id.btn_submit) as Button)
                .visibility = View.GONE
            // Specific-record mode hides navigation, the submit button and v11.
            findViewById<View>(R.id.v11).visibility = View.GONE
            // Only the record is fetched here, since the check-record label that the count fills
            // is hidden.
            handleMessage2(0)
        }
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String
    ) {
        if (tag == 0) {
            try {
                // A response without a data object throws inside getJSONObject; the catch below
                // logs it, the views keep their old contents and the finally block still dismisses
                // loading.
                bean = JsonUtils.fromJson(jsonObject?.getJSONObject("data")?.toString(), RecordEntity::class.java)
                if (bean != null) {
                    var tempStr = ""
                    // A null addTime leaves the update line hidden. addTime is
                    // in seconds and is scaled to milliseconds for formatting, e.g. 1700000000
                    // becomes 1700000000000.
                    if (bean!!.addTime != null && bean!!.addTime!! > 0) {
                        tempStr = DateUtils2.formatDateTime(bean!!.addTime!! * 1000)
                    }
                    var realNameStr = ""
                    // The updater text prefers the doctor's realName when updateUuid is set;
                    // otherwise, when submitUserId is set, it uses patRealName prefixed by a
                    // relation name from AppUtils.getRelationName; with neither, realNameStr stays
                    // empty and the line is just the time and the suffix.
                    if (!TextUtils.isEmpty(bean!!.updateUuid)) {
                        realNameStr = "由医生" + bean!!.realName
                    } else if (!TextUtils.isEmpty(bean!!.submitUserId)) {
                        var kinshipStr = ""
                        if (!TextUtils.isEmpty(bean!!.kinship)) {
                            kinshipStr = AppUtils.getRelationName(bean!!.kinship)
                        }
                        realNameStr = "由患者$kinshipStr" + bean!!.patRealName
                    }
                    // The update line depends only on the formatted time: a record with an updater
                    // but no addTime keeps the line hidden.
                    if (!TextUtils.isEmpty(tempStr)) {
                        findViewById<TextView>(R.id.textView).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.textView).text =
                            tempStr + realNameStr + "更新"
                    } else {
                        findViewById<TextView>(R.id.textView).visibility = View.GONE
                    }
                    // Each row below follows one shape: a fixed label followed by the value, or by
                    // the placeholder text when the value is empty.
                    val patName = if (!TextUtils.isEmpty(bean!!.patName)) {
                        "姓名: " + bean!!.patName
                    } else {
                        "姓名: 暂无"
                    }
                    findViewById<TextView>(R.id.tv_name).text = patName
                    val heightStr = if (!TextUtils.isEmpty(bean!!.stature)) {
                        "身高: " + bean!!.stature + "cm"
                    } else {
                        "身高: 暂无"
                    }
                    findViewById<TextView>(R.id.tv_height).text = heightStr
                    // This local sex shadows the field, so the sex extra used in the title and in
                    // onClick is left unchanged; codes "1" and "2" map to the two labels and any
                    // other value, null included, maps to the third.
                    var sex = ""
                    if (TextUtils.equals("1", bean!!.sex)) {
                        sex = "男"
                    } else if (TextUtils.equals("2", bean!!.sex)) {
                        sex = "女"
                    } else {
                        sex = "未知"
                    }
                    sex = if (!TextUtils.isEmpty(sex)) {
                        "性别: $sex"
                    } else {
                        "性别: 暂无"
                    }
                    findViewById<TextView>(R.id.tv_sex).text = sex
                    var weightStr = ""

                    // weight, nat and occupation are turned into text with toString and passed
                    // through StringUtils.isNullVal before the emptiness test, so the row reads
                    // whatever that helper returns.
                    weightStr = if (!TextUtils.isEmpty(StringUtils.isNullVal(bean!!.weight.toString()))) {
                        "体重: " + StringUtils.isNullVal(bean!!.weight.toString()) + "kg"
                    } else {
                        "体重: 暂无"
                    }
                    findViewById<TextView>(R.id.tv_weight).text = weightStr

                    // Age text is built by AppUtils.getAgeText from the year and month parts; an
                    // empty result shows the placeholder.
                    val ageText = AppUtils.getAgeText(bean!!.realAge, bean!!.realMonth)
                    findViewById<TextView>(R.id.tv_age).text = if (!TextUtils.isEmpty(ageText)) {
                        "年龄：$ageText"
                    } else {
                        "年龄：暂无"
                    }
                    var mm: String? = null
                    // Commas in the birthplace are all replaced by spaces, e.g. "A,B,C" becomes "A
                    // B C"; an empty birthplace leaves mm null and the placeholder is shown.
                    if (!TextUtils.isEmpty(bean!!.birthplaceName)) {
                        mm = StringUtils.isNullVal(bean!!.birthplaceName)
                        if (mm!!.contains(",")) {
                            mm = mm.replace(",", " ")
                        }
                    }
                    findViewById<TextView>(R.id.tv_birthplaceName).text =
                        if (!TextUtils.isEmpty(mm)) "出生地：$mm" else "出生地：暂无"
                    val minzu = StringUtils.isNullVal(bean!!.nat.toString())
                    findViewById<TextView>(R.id.tv_nat).text =
                        if (!TextUtils.isEmpty(minzu)) "民族：$minzu" else "民族：暂无"
                    var juzhu: String? = null
                    // Same comma handling as the birthplace, applied to the place of residence.
                    if (!TextUtils.isEmpty(bean!!.domicileName)) {
                        juzhu = StringUtils.isNullVal(bean!!.domicileName)
                        if (juzhu!!.contains(",")) {
                            juzhu = juzhu.replace(",", " ")
                        }
                    }
                    findViewById<TextView>(R.id.tv_domicileName).text =
                        if (!TextUtils.isEmpty(juzhu)) "居住地：$juzhu" else "居住地：暂无"
                    var hunyinStr: String? = null
                    // Marriage codes "0" to "3" map to four labels; any other code leaves
                    // hunyinStr null so the row shows the placeholder. The same field is read
                    // again below, with the birth count, for the past-history paragraph.
                    if (!TextUtils.isEmpty(bean!!.marriage)) {
                        if (bean!!.marriage.equals("0")) {
                            hunyinStr = "未婚"
                        } else if (bean!!.marriage.equals("1")) {
                            hunyinStr = "已婚"
                        } else if (bean!!.marriage.equals("2")) {
                            hunyinStr = "离婚"
                        } else if (bean!!.marriage.equals("3")) {
                            hunyinStr = "丧偶"
                        }
                    }
                    findViewById<TextView>(R.id.tv_marriage).text =
                        if (!TextUtils.isEmpty(hunyinStr)) "婚姻：$hunyinStr" else "婚姻：暂无"
                    val zhiye = StringUtils.isNullVal(bean!!.occupation.toString())
                    findViewById<TextView>(R.id.tv_occupation).text =
                        if (!TextUtils.isEmpty(zhiye)) "职业：$zhiye" else "职业：暂无"
                    val xwString: String = if (!TextUtils.isEmpty(bean!!.complained)) {
                        bean!!.complained
                    } else {
                        "暂无"
                    }
                    // The label "主诉: " is four characters (two label characters, colon and space),
                    // so the bold span 0 to 4 covers exactly the label.
                    val sp_zs = SpannableString("主诉: $xwString")
                    sp_zs.setSpan(StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    findViewById<TextView>(R.id.tv_zs_tag).text = sp_zs
                    // LinkMovementMethod lets clickable spans in the text react to taps; the spans
                    // set here are only the bold label.
                    findViewById<TextView>(R.id.tv_zs_tag).movementMethod =
                        LinkMovementMethod.getInstance()
                    val jbString: String = if (!TextUtils.isEmpty(bean!!.diseaseDescribe)) {
                        bean!!.diseaseDescribe
                    } else {
                        "暂无"
                    }
                    // Here the label is three characters plus a full-width colon, again four, so
                    // the same 0 to 4 span bolds just the label.
                    val sp_xbs = SpannableString("现病史：$jbString")
                    sp_xbs.setSpan(StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    findViewById<TextView>(R.id.tv_xbs_tag).text = sp_xbs
                    findViewById<TextView>(R.id.tv_xbs_tag).movementMethod =
                        LinkMovementMethod.getInstance()
                    var gms: String? = null
                    // allergicStatus wins when present: "1" shows the allergic text or a plain
                    // yes, "0" a plain no, any other status the placeholder. Without a status,
                    // allergic itself is read as code "0" or "1", and any other text is shown as
                    // written.
                    gms = if (TextUtils.isEmpty(bean!!.allergicStatus)) {
                        if (TextUtils.isEmpty(bean!!.allergic)) {
                            "暂无"
                        } else {
                            if (bean!!.allergic.equals("0")) {
                                "无"
                            } else if (bean!!.allergic.equals("1")) {
                                "有"
                            } else {
                                StringUtils.isNullVal(bean!!.allergic)
                            }
                        }
                    } else {
                        if (TextUtils.equals("1", bean!!.allergicStatus)) {
                            if (!TextUtils.isEmpty(bean!!.allergic)) {
                                StringUtils.isNullVal(bean!!.allergic)
                            } else {
                                "有"
                            }
                        } else if (TextUtils.equals("0", bean!!.allergicStatus)) {
                            "无"
                        } else {
                            "暂无"
                        }
                    }
                    // Same four-character label rule as the two rows above.
                    val sp_gms = SpannableString("过敏史：$gms")
                    sp_gms.setSpan(StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    findViewById<TextView>(R.id.tv_gms_tag).text = sp_gms
                    findViewById<TextView>(R.id.tv_gms_tag).movementMethod =
                        LinkMovementMethod.getInstance()
                    var jws: String
                    // previousRecordStatus wins when present, "1" optionally followed by the
                    // previousRecord text and "0" as a denial. Without a status, previousRecord is
                    // read only as code "0" or "1", and other text is dropped, unlike the allergy
                    // fallback which keeps it.
                    if (!TextUtils.isEmpty(bean!!.previousRecordStatus)) {
                        if (TextUtils.equals("1", bean!!.previousRecordStatus)) {
                            jws = "有既往病史"
                            if (!TextUtils.isEmpty(bean!!.previousRecord)) {
                                jws = "有既往病史，${bean!!.previousRecord}"
                            }
                        } else if (TextUtils.equals("0", bean!!.previousRecordStatus)) {
                            jws = "否认既往病史"
                        } else {
                            jws = ""
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean!!.previousRecord)) {
                            if (bean!!.previousRecord.equals("0")) {
                                jws = "否认既往病史"
                            } else if (bean!!.previousRecord.equals("1")) {
                                jws = "有既往病史"
                            } else {
                                jws = ""
                            }
                        } else {
                            jws = ""
                        }
                    }
                    // Each non-empty piece gets a full-width semicolon so that the pieces joined
                    // below stay separated; empty pieces add nothing.
                    if (!TextUtils.isEmpty(jws)) {
                        jws += "；"
                    }
                    var ssws: String
                    // Surgery history follows the same status-then-code rules as the past medical
                    // history above.
                    if (!TextUtils.isEmpty(bean!!.surgeryStatus)) {
                        if (TextUtils.equals("1", bean!!.surgeryStatus)) {
                            ssws = "有手术史/外伤史"
                            if (!TextUtils.isEmpty(bean!!.surgery)) {
                                ssws = "有手术史/外伤史，${bean!!.surgery}"
                            }
                        } else if (TextUtils.equals("0", bean!!.surgeryStatus)) {
                            ssws = "否认手术史/外伤史"
                        } else {
                            ssws = ""
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean!!.surgery)) {
                            if (bean!!.surgery.equals("0")) {
                                ssws = "否认手术史/外伤史"
                            } else if (bean!!.surgery.equals("1")) {
                                ssws = "有手术史/外伤史"
                            } else {
                                ssws = ""
                            }
                        } else {
                            ssws = ""
                        }
                    }
                    if (!TextUtils.isEmpty(ssws)) {
                        ssws += "；"
                    }
                    var sxString: String = ""
                    // Blood transfusion has no status field: only codes "0" and "1" produce text,
                    // anything else leaves the piece empty.
                    if (!TextUtils.isEmpty(bean!!.bloodTransfusion)) {
                        if (bean!!.bloodTransfusion.equals("0")) {
                            sxString = "否认输血史"
                        } else if (bean!!.bloodTransfusion.equals("1")) {
                            sxString = "有输血史"
                        }
                    }
                    if (!TextUtils.isEmpty(sxString)) {
                        sxString += "；"
                    }
                    var smokingStr = ""
                    // Codes "0" and "1" are fixed phrases; "2" adds the smoking age when given,
                    // e.g. smokingAge "10" puts 10 between the age word and the year unit.
                    if (!TextUtils.isEmpty(bean!!.smoking)) {
                        if (bean!!.smoking == "0") {
                            smokingStr = "从不吸烟"
                        } else if (bean!!.smoking == "1") {
                            smokingStr = "偶尔吸烟"
                        } else if (bean!!.smoking == "2") {
                            if (!TextUtils.isEmpty(bean!!.smokingAge)) {
                                smokingStr = "经常吸烟，烟龄" +
                                    StringUtils.isNullVal(bean!!.smokingAge) + "年"
                            } else {
                                smokingStr = "经常吸烟"
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(smokingStr)) {
                        smokingStr += "；"
                    }
                    var drinkStr = ""
                    // Drinking uses the same three codes and optional age as smoking.
                    if (!TextUtils.isEmpty(bean!!.drink)) {
                        if (bean!!.drink == "0") {
                            drinkStr = "从不喝酒"
                        } else if (bean!!.drink == "1") {
                            drinkStr = "偶尔喝酒"
                        } else if (bean!!.drink == "2") {
                            if (!TextUtils.isEmpty(bean!!.drinkAge)) {
                                drinkStr = "经常喝酒，酒龄" +
                                    StringUtils.isNullVal(bean!!.drinkAge) + "年"
                            } else {
                                drinkStr = "经常喝酒"
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(drinkStr)) {
                        drinkStr += "；"
                    }
                    var marriageStr = ""
                    // Married, divorced and widowed codes append birthNumber when it is set; the
                    // unmarried code never shows a birth count.
                    if (!TextUtils.isEmpty(bean!!.marriage)) {
                        if (bean!!.marriage.equals("0")) {
                            marriageStr = "未婚"
                        } else if (bean!!.marriage.equals("1")) {
                            if (!TextUtils.isEmpty(bean!!.birthNumber)) {
                                marriageStr = "已婚，生育子女" +
                                    StringUtils.isNullVal(bean!!.birthNumber)
                            } else {
                                marriageStr = "已婚"
                            }
                        } else if (bean!!.marriage.equals("2")) {
                            if (!TextUtils.isEmpty(bean!!.birthNumber)) {
                                marriageStr = "离婚，生育子女" +
                                    StringUtils.isNullVal(bean!!.birthNumber)
                            } else {
                                marriageStr = "离婚"
                            }
                        } else if (bean!!.marriage.equals("3")) {
                            if (!TextUtils.isEmpty(bean!!.birthNumber)) {
                                marriageStr = "丧偶，生育子女" +
                                    StringUtils.isNullVal(bean!!.birthNumber)
                            } else {
                                marriageStr = "丧偶"
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(marriageStr)) {
                        marriageStr += "；"
                    }
                    var jiazuString: String = ""
                    // Family history is filled only for status "1" or "0"; any other status leaves
                    // it empty, and without a status the disease field is read as code "0" or "1".
                    if (!TextUtils.isEmpty(bean!!.familyLegacyDiseaseStatus)) {
                        if (TextUtils.equals("1", bean!!.familyLegacyDiseaseStatus)) {
                            jiazuString = "有家族遗传病史"
                            if (!TextUtils.isEmpty(bean!!.familyLegacyDisease)) {
                                jiazuString = "有家族遗传病史，" + bean!!.familyLegacyDisease as String
                            }
                        } else if (TextUtils.equals("0", bean!!.familyLegacyDiseaseStatus)) {
                            jiazuString = "否认家族遗传病史"
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean!!.familyLegacyDisease)) {
                            if (bean!!.familyLegacyDisease.equals("0")) {
                                jiazuString = "否认家族遗传病史"
                            } else if (bean!!.familyLegacyDisease.equals("1")) {
                                jiazuString = "有家族遗传病史"
                            }
                        }
                    }
                    // Order of the paragraph: past illness, surgery, transfusion, smoking,
                    // drinking, marriage, family history. For example, status "0" for past illness
                    // plus smoking "2" with age 10 gives the denial piece, then the smoking piece,
                    // each ending in a full-width semicolon.
                    jws += ssws + sxString + smokingStr + drinkStr + marriageStr + if (!TextUtils.isEmpty(jiazuString)) {
                        jiazuString + "；"
                    } else {
                        jiazuString
                    }
                    // When every piece is empty the paragraph shows the placeholder instead.
                    var jws_str: String = if (TextUtils.isEmpty(jws)) {
                        "暂无"
                    } else {
                        jws
                    }
                    val sp_bse = SpannableString("既往史：$jws_str")
                    sp_bse.setSpan(StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    findViewById<TextView>(R.id.tv_jws_tag).text = sp_bse
                    findViewById<TextView>(R.id.tv_jws_tag).movementMethod =
                        LinkMovementMethod.getInstance()
                    // img holds a JSON array of image URLs; a failed parse or an empty list hides
                    // the image section.
                    if (!TextUtils.isEmpty(bean!!.img)) {
                        val imgUrls =
                            JsonUtils.fromJsonList(bean!!.img, String::class.java)
                        if (imgUrls != null && imgUrls.size > 0) {
                            findViewById<TextView>(R.id.textView3).visibility =
                                View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.constraint).visibility =
                                View.VISIBLE
                            val imageAdapter = ImageAdapter(this, imgUrls, 0)
                            // Images are laid out in a four-column grid.
                            findViewById<RecyclerView>(R.id.recycler_img).layoutManager =
                                GridLayoutManager(this, 4)
                            findViewById<RecyclerView>(R.id.recycler_img).adapter =
                                imageAdapter
                            // The preview screen gets every image wrapped as ContentNode plus the
                            // tapped position, so it can page through the whole set.
                            val urls = imgUrls.map { imgUrl ->
                                val contentNode = ContentNode()
                                contentNode.imgUrl = imgUrl
                                contentNode
                            }
                            // Pass the touch on to the root layout and let the list handle it too
                            findViewById<RecyclerView>(R.id.recycler_img).setOnTouchListener { _, event ->
                                findViewById<ConstraintLayout>(R.id.con_all).onTouchEvent(
                                    event
                                )
                                false
                            }

                            // The preview is started from the application context; the list is
                            // passed as a Serializable extra.
                            imageAdapter.setOnItemClickListener { adapter, view, position ->
                                startActivity(
                                    Intent(
                                        BaseApplication.getInstance(),
                                        PicturePreviewV2Activity::class.java
                                    )
                                        .putExtra("list", urls as Serializable)
                                        .putExtra("position", position)
                                )
                            }
                        } else {
                            findViewById<TextView>(R.id.textView3).visibility =
                                View.GONE
                            findViewById<ConstraintLayout>(R.id.constraint).visibility =
                                View.GONE
                        }
                    } else {
                        findViewById<TextView>(R.id.textView3).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.constraint).visibility =
                            View.GONE
                    }
                    if (!TextUtils.isEmpty(bean!!.file)) {
                        val fileList =
                            JsonUtils.fromJsonList(bean!!.file, FileEntity::class.java)
                        // As in the image block, an unparsable list counts as empty.
                        if (fileList != null && !fileList.isEmpty()) {
                            // textView3 is set again by the file and video blocks, and is set
                            // once more after the video block from all three sections.
                            findViewById<TextView>(R.id.textView3).visibility =
                                View.VISIBLE
                            findViewById<View>(R.id.constraint2).visibility = View.VISIBLE
                            // Files use a vertical list with the same touch forwarding to con_all
                            // as the image grid.
                            val fileAdapter = FileAdapter(this, fileList)
                            findViewById<RecyclerView>(R.id.recycler6).layoutManager =
                                CustomLinearLayoutManager(this)
                            findViewById<RecyclerView>(R.id.recycler6).adapter = fileAdapter
                            findViewById<RecyclerView>(R.id.recycler6).setOnTouchListener { v, event ->
                                findViewById<ConstraintLayout>(R.id.con_all).onTouchEvent(
                                    event
                                )
                                false
                            }
                            fileAdapter.setOnItemClickListener { adapter, view, position ->
                                val fileEntity = fileAdapter.getItem(position)
                                // A file counts as remote when path or ossUrl starts with "http",
                                // which also matches "https"; otherwise it is opened as a local
                                // path.
                                if (fileEntity.path?.startsWith("http") == true ||
                                    fileEntity.ossUrl?.startsWith("http") == true) {
                                    // The local copy is looked up by the last segment of name in
                                    // a folder named from the file's address, so two remote files
                                    // with the same name keep apart copies.
                                    val localFile = ChatUiUtils.getDownloadFile(if (TextUtils.isEmpty(fileEntity.path)) fileEntity.ossUrl else fileEntity.path, downloadName(fileEntity.name))
                                    if (localFile.exists()) {
                                        ChatUiUtils.openFile(this, localFile)
                                    } else {
                                        // A missing local copy is downloaded only after media
                                        // permissions are granted; a refusal leaves the tap with
                                        // no effect.
                                        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                                            override fun onAllGranted() {
                                                downloadFile(fileEntity)
                                            }

                                            override fun onAllRefused() {}
                                        })
                                    }
                                } else {
                                    // Local files prefer path and fall back to ossUrl; with both
                                    // null, null is passed to ChatUiUtils.openFile.
                                    val filePath = if (TextUtils.isEmpty(fileEntity.path)) {
                                        fileEntity.ossUrl
                                    } else {
                                        fileEntity.path
                                    }
                                    ChatUiUtils.openFile(this, if (filePath != null) File(filePath) else null)
                                }
                            }
                        } else {
                            findViewById<TextView>(R.id.textView3).visibility =
                                View.GONE
                            findViewById<View>(R.id.constraint2).visibility = View.GONE
                        }
                    } else {
                        findViewById<TextView>(R.id.textView3).visibility = View.GONE
                        findViewById<View>(R.id.constraint2).visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(bean!!.video)) {
                        val videoList =
                            JsonUtils.fromJsonList(bean!!.video, VideoEntity::class.java)
                        // Videos get their own list, with the same empty and unparsable handling
                        // as images and files.
                        if (videoList != null && !videoList.isEmpty()) {
                            findViewById<TextView>(R.id.textView3).visibility =
                                View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.constraint3).visibility =
                                View.VISIBLE
                            val videoAdapter = VideoAdapter(this, videoList)
                            findViewById<RecyclerView>(R.id.recycler4).layoutManager =
                                CustomLinearLayoutManager(this)
                            findViewById<RecyclerView>(R.id.recycler4).adapter = videoAdapter
                            findViewById<RecyclerView>(R.id.recycler4).setOnTouchListener { v, event ->
                                findViewById<ConstraintLayout>(R.id.con_all).onTouchEvent(
                                    event
                                )
                                false
                            }
                            // tv_copy must be registered as a child click id before the child
                            // listener fires; a tap on it copies the item's remark.
                            videoAdapter.addChildClickViewIds(R.id.tv_copy)
                            videoAdapter.setOnItemChildClickListener { adapter, view, position ->
                                if (R.id.tv_copy == view.id) {
                                    ChatUiUtils.copyToClipboard(this, videoAdapter.getItem(position).remark)
                                }
                            }
                            // A tap anywhere else on a video item opens its path in
                            // MyWebViewActivity.
                            videoAdapter.setOnItemClickListener { adapter, view, position ->
                                startActivity(
                                    Intent(
                                        this,
                                        MyWebViewActivity::class.java
                                    )
                                        .putExtra(
                                            "url",
                                            videoAdapter.getItem(position).path
                                        )
                                )
                            }
                        } else {
                            findViewById<TextView>(R.id.textView3).visibility =
                                View.GONE
                            findViewById<ConstraintLayout>(R.id.constraint3).visibility =
                                View.GONE
                        }
                    } else {
                        findViewById<TextView>(R.id.textView3).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.constraint3).visibility =
                            View.GONE
                    }
                    // Recomputing from all three sections means a later empty section that set the
                    // header GONE cannot hide it while an earlier section is still visible.
                    findViewById<TextView>(R.id.textView3).visibility =
                        if (findViewById<View>(R.id.constraint).visibility == View.VISIBLE ||
                            findViewById<View>(R.id.constraint2).visibility == View.VISIBLE ||
                            findViewById<View>(R.id.constraint3).visibility == View.VISIBLE
                        ) View.VISIBLE else View.GONE
                }
            } catch (e: Exception) {
                // Any exception, including a parse or view error midway, stops filling the
                // remaining views; rows set before it keep their new values.
                e.printStackTrace()
            } finally {
                // Loading is dismissed whether parsing succeeded, threw or bean came back null.
                dismissLoading()
            }
        } else if (tag == 1) {
            // The count shows in the check-record label, e.g. result 3 is shown inside brackets as
            // (3); a response without data leaves the label unchanged.
            if (jsonObject != null && jsonObject.has("data")) {
                val result = jsonObject.getJSONObject("data").getInt("result")
                (findViewById<View>(R.id.tv_jcjl) as TextView).text = "检查记录($result)"
            }
        }
    }

    /**
     * ButterKnife routes taps on these four views to this method.
     */
    @OnClick(R.id.btn_back, R.id.tv_qb, R.id.tv_jcjl, R.id.btn_submit)
    fun onClick(v: View) {
        val intent: Intent
        when (v.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.tv_qb -> {
                // The all-records screen gets the card number and the display fields, but not
                // patNo.
                intent = Intent(this, AllMedicalRecordActivity::class.java)
                    .putExtra("cardNo", cardNo)
                    .putExtra("name", name)
                    .putExtra("sex", sex)
                    .putExtra("age", age)
                startActivity(intent)
            }
            R.id.tv_jcjl -> {
                intent = Intent(this, InspectReportActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("name", name)
                    .putExtra("isStranger", isStranger)
                    .putExtra("sex", sex)
                    .putExtra("age", age)
                    .putExtra("cardNo", cardNo)
                startActivity(intent)
            }
            R.id.btn_submit -> {
                // bean is null until the first record loads, so the update screen may receive a
                // null entity.
                intent = Intent(this, UpdateRecordsActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("name", name)
                    .putExtra("entity", bean)
                    .putExtra("cardNo", cardNo)
                    .putExtra("sex", sex)
                    .putExtra("age", age)
                startActivity(intent)
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a finishing activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread because handleMessage2 shows loading and the responses update
     * views. Both requests are reloaded whatever the flag, so in specific-record mode the record
     * is refetched by recordId and the hidden count label is refreshed too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun signEvent(event: RecordEvent) {
        handleMessage2(0)
        handleMessage2(1)
    }

    /**
     * Keeps only the last path segment, e.g. "dir/report.pdf" gives "report.pdf"; a null name
     * gives null.
     */
    private fun downloadName(name: String?): String? = name?.let { File(it).name }


    /**
     * With the default null argument nothing happens and no loading is shown.
     */
    fun downloadFile(fileEntity: FileEntity? = null) {
        if (fileEntity != null) {
            // The address is chosen with the same path-before-ossUrl rule used for the cache
            // lookup.
            val url = if (TextUtils.isEmpty(fileEntity.path)) fileEntity.ossUrl else fileEntity.path
            showLoading()
            // The file is saved under the same folder and name used for the cache lookup, so the
            // next tap opens the local copy.
            HttpClient.downloadFile(this, url, ChatUiUtils.getDownloadDirectory(this, url), downloadName(fileEntity.name), object : FileCallback() {
                // Loading is dismissed on every outcome: error, finish and success each call
                // dismissLoading.
                override fun onError(response: Response<File>?) {
                    dismissLoading()
                    super.onError(response)
                }

                override fun onFinish() {
                    dismissLoading()
                    super.onFinish()
                }

                // The downloaded file is opened right away; a null response passes null to
                // ChatUiUtils.openFile.
                override fun onSuccess(response: Response<File>?) {
                    dismissLoading()
                    ChatUiUtils.openFile(this@HealthV2RecordsActivity, response?.body())
                }
            })
        }
    }
}
