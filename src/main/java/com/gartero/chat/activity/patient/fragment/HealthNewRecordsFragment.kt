/*
 * Shows a patient's health record in sections, with images, files and videos attached, all fetched
 * by card number in one server call. onExtraData posts the request, and onResponseSuccess sends
 * tag 0 to bindRecordData. bindRecordData parses each key of the "data" object into a RecordEntity
 * field, turns coded values into display rows and gives them to that section's
 * NewHealthRecordAdapter. Tag 1 later replaces a numeric ethnicity code with its dictionary label.
 * Row taps and header clicks open the matching editor with the current record as "entity", and a
 * RecordEvent or refreshRecords reloads the data. readOnly must be set before initViews runs,
 * because the edit icons are shown or hidden only there.
 */
package com.gartero.chat.activity.patient.fragment

import com.gartero.chat.utils.DateUtils2
import json.AppUtils
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.patient.pacase.ActionHistoryActivity
import com.gartero.chat.activity.patient.pacase.AllergicHistoryActivity
import com.gartero.chat.activity.patient.pacase.BasicSituationActivity
import com.gartero.chat.activity.patient.pacase.DiseaseHistoryActivity
import com.gartero.chat.activity.patient.pacase.DiseaseRecordInfoActivity
import com.gartero.chat.activity.patient.pacase.PreviousHistoryActivity
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.BaseFragment2
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.HealthNameEntity
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.entity.event.RecordEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.adapter4.NewHealthRecordAdapter
import api.ApiUrls
import callback.PermissionCallback
import json.JsonUtils
import app.adapter4.FileAdapter
import app.image.ImageAdapter
import app.adapter4.VideoAdapter
import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.VideoEntity
import network.HttpClient
import app.main.PermissionHelper2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.File
import java.io.Serializable
import java.math.BigDecimal

/**
 * Holds the patient identity read from the arguments, the last parsed record of each section, and
 * one row list and adapter per section. The adapters are created once in initRecyclerViews, while
 * bindRecordData replaces the row lists on every load and pushes them in through setList.
 */
class HealthNewRecordsFragment : BaseFragment2() {
    /**
     * Read from the arguments in onCreate; nothing else in this class reads it.
     */
    var businessType: String? = null
    var sex: String? = null
    var age: String? = null
    var name: String? = null

    /**
     * Only forwarded as the "patNo" extra to the editor screens; the server query is keyed by
     * cardNo instead.
     */
    var patNo: String? = null
    /**
     * Each row list is replaced by a new empty list at the start of its section in bindRecordData,
     * so rows never pile up across reloads. The list stays empty when its section is missing from
     * the response.
     */
    var basicItems: MutableList<HealthNameEntity>? = null
    var pastItems: MutableList<HealthNameEntity>? = null
    var diseaseItems: MutableList<HealthNameEntity>? = null
    /**
     * These adapters are built in initRecyclerViews from the lists as they are at that moment,
     * which is before the first load. Later data reaches them only through setList.
     */
    private var basicAdapter: NewHealthRecordAdapter? = null
    private var proceedingAdapter: NewHealthRecordAdapter? = null
    private var pastAdapter: NewHealthRecordAdapter? = null
    private var diseaseAdapter: NewHealthRecordAdapter? = null

    //服务端返回基础数据
    var basicRecord: RecordEntity? = null
    /**
     * Parsed from the "past" and "present" keys of the response, and null when the key is absent
     * or is not an object. Each is passed unchanged as the "entity" extra to its editor.
     */
    var pastRecord: RecordEntity? = null
    var diseaseRecord: RecordEntity? = null

    //服务端返回文件数据
    var mediaRecord: RecordEntity? = null

    //过敏史
    private var allergicItems: MutableList<HealthNameEntity>? = null
    /**
     * Parsed from the "allergic" key. Its value replaces the allergy text taken from pastRecord
     * only when its own status or value yields one.
     */
    var allergicRecord: RecordEntity? = null
    private var allergicAdapter: NewHealthRecordAdapter? = null

    //身份证
    var cardNo: String? = null

    //只读模式，只看不操作
    var readOnly = false

    /**
     * Holds at most one row, taken from proceedingRecord.content.
     */
    private var proceedingItems: MutableList<HealthNameEntity>? = null
    /**
     * Parsed from the "proceeding" key. The header click passes this whole record, while a row tap
     * sends a new RecordEntity that carries only the row text.
     */
    var proceedingRecord: RecordEntity? = null

    //收到记录事件后刷新界面数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun signEvent(event: RecordEvent) {
        // The event's fields are not read. Any RecordEvent starts a fresh tag 0 load, and the
        // main-thread subscription lets the load touch views directly.
        onExtraData(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_health_new_records_list
    }

    /**
     * The keys param2 to param6 mirror newInstance. readOnly is not among them, so it has to be
     * set on the instance itself.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, every field stays null and the tag 0 request is sent with a null
        // cardNo.
        if (arguments != null) {
            businessType = requireArguments().getString("businessType")
            patNo = requireArguments().getString("param2")
            name = requireArguments().getString("param3")
            sex = requireArguments().getString("param4")
            age = requireArguments().getString("param5")
            cardNo = requireArguments().getString("param6")
        }
    }

    /**
     * Runs from onActivityCreated, so requireView() already has a view here. It registers with
     * EventBus before the first load, and onDestroyView unregisters, which keeps one registration
     * per created view.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // The adapters must exist before bindRecordData runs, because it reaches them through
        // ?.setList, and that call is silently skipped while an adapter is still null.
        initRecyclerViews()

        onExtraData(0)
        // The icons are decided only here. The tap listeners read readOnly at click time, so
        // changing it later changes what taps do but not which icons show.
        if (readOnly) {
            requireView().findViewById<View>(R.id.ic_update).visibility = View.GONE
            requireView().findViewById<View>(R.id.ic_update2).visibility = View.GONE
            requireView().findViewById<View>(R.id.ic_update3).visibility = View.GONE
            requireView().findViewById<View>(R.id.ic_update4).visibility = View.GONE
            requireView().findViewById<View>(R.id.ic_update_gs).visibility = View.GONE
            requireView().findViewById<View>(R.id.ic_gms).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.ic_update).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.ic_update2).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.ic_update3).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.ic_update4).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.ic_update_gs).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.ic_gms).visibility = View.VISIBLE
        }
    }

    /**
     * Every section follows the same pattern: an adapter over the current list and a
     * CustomLinearLayoutManager. A tap listener returns early when readOnly is set and otherwise
     * opens that section's editor with startActivityForResult.
     */
    private fun initRecyclerViews() {
        val basicListAdapter: NewHealthRecordAdapter = NewHealthRecordAdapter(mActivity, basicItems)
        // Any row opens the basic editor with the whole basicRecord; the tapped position is
        // ignored.
        basicListAdapter.setOnItemClickListener { _, _, _ ->
            if (readOnly) {
                return@setOnItemClickListener
            }
            val intent: Intent = Intent(
                mActivity,
                BasicSituationActivity::class.java
            ).putExtra("patNo", patNo).putExtra("entity", basicRecord).putExtra("name", name)
                .putExtra("sex", sex).putExtra("age", age)
            startActivityForResult(intent, 4391)
        }
        basicAdapter = basicListAdapter
        val basicLayoutManager = CustomLinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_information).layoutManager =
            basicLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_information).adapter = basicAdapter

        // Lists proceedingItems in rv_gs.
        val gsAdapter = NewHealthRecordAdapter(mActivity, proceedingItems)
        gsAdapter.setOnItemClickListener { _, _, position ->
            if (readOnly) {
                return@setOnItemClickListener
            }
            // Only the tapped row's colVal is copied into a fresh RecordEntity, so the editor
            // receives none of proceedingRecord's other fields.
            val entity = RecordEntity()
            entity.content = gsAdapter.getItem(position).colVal
            startActivityForResult(
                Intent(
                    mActivity,
                    ActionHistoryActivity::class.java
                ).putExtra("patNo", patNo).putExtra("entity", entity).putExtra("name", name)
                    .putExtra("sex", sex).putExtra("age", age),
                4392
            )
        }
        proceedingAdapter = gsAdapter
        val gsLayoutManager = CustomLinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_gs).layoutManager =
            gsLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_gs).adapter = proceedingAdapter

        // Lists allergicItems in rv_gms; any row opens the allergy editor with allergicRecord.
        val gmsAdapter = NewHealthRecordAdapter(mActivity, allergicItems)
        gmsAdapter.setOnItemClickListener { _, _, _ ->
            if (readOnly) {
                return@setOnItemClickListener
            }
            val intent = Intent(
                mActivity,
                AllergicHistoryActivity::class.java
            ).putExtra("patNo", patNo).putExtra("entity", allergicRecord).putExtra("name", name)
                .putExtra("sex", sex).putExtra("age", age)
            startActivityForResult(intent, 4392)
        }
        allergicAdapter = gmsAdapter
        val gmsLayoutManager = CustomLinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_gms).layoutManager =
            gmsLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_gms).adapter = allergicAdapter

        // Lists pastItems in recycler2; any row opens the past-history editor with pastRecord.
        val pastListAdapter: NewHealthRecordAdapter = NewHealthRecordAdapter(mActivity, pastItems)
        pastListAdapter.setOnItemClickListener { _, _, _ ->
            if (readOnly) {
                return@setOnItemClickListener
            }
            //跳转修改页面
            startActivityForResult(
                Intent(mActivity, PreviousHistoryActivity::class.java).putExtra("patNo", patNo)
                    .putExtra("entity", pastRecord).putExtra("name", name).putExtra("sex", sex)
                    .putExtra("age", age), 4392
            )
        }
        pastAdapter = pastListAdapter
        val pastLayoutManager = CustomLinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.recycler2).layoutManager =
            pastLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler2).adapter = pastAdapter

        // Lists diseaseItems in recycler3; any row opens the disease-history editor with
        // diseaseRecord.
        val diseaseListAdapter: NewHealthRecordAdapter =
            NewHealthRecordAdapter(mActivity, diseaseItems)
        diseaseListAdapter.setOnItemClickListener { _, _, _ ->
            if (readOnly) {
                return@setOnItemClickListener
            }
            //跳转修改页面
            startActivityForResult(
                Intent(
                    mActivity,
                    DiseaseHistoryActivity::class.java
                ).putExtra("patNo", patNo).putExtra("entity", diseaseRecord)
                    .putExtra("name", name).putExtra("sex", sex).putExtra("age", age),
                4393
            )
        }
        diseaseAdapter = diseaseListAdapter
        val diseaseLayoutManager = CustomLinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.recycler3).layoutManager =
            diseaseLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler3).adapter = diseaseAdapter
    }

    override fun onExtraData(tag: Int, vararg params: String) {
        // A fresh map on each call keeps a tag 1 request from carrying the cardNo of an earlier
        // tag 0 call.
        this.params = LinkedHashMap<String, Any?>()
        // Tag 0 asks for the health page by cardNo with searchType "5", and tag 1 asks for the
        // "sys_user_nation" dictionary. Any other tag sends an empty map to whatever requestTag
        // held before.
        when (tag) {
            1 -> {
                requestTag = ApiUrls.dictListUrl
                this.params["dictType"] = "sys_user_nation"
            }
            0 -> {
                this.params["cardNo"] = cardNo
                this.params["searchType"] = "5"
                requestTag = ApiUrls.selectPatientHealthPageUrl
            }
        }
        //request
        HttpClient.postRaw(this@HealthNewRecordsFragment, requestTag, this.params, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                //response.body()就是返回的String
                val result = response!!.body()
                LogUtils.log(className, "onSuccess:$result")
                hideLoading()
                // The raw body goes on with its tag. onResponseSuccess below handles tags 0 and 1.
                handleJsonResponse(tag, result)
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                // response!! here also assumes a non-null response in the error case.
                LogUtils.log(className, "onError:" + response!!.body())
                onSystemError()

                // Only the record load changes the layout on failure. A failed dictionary lookup
                // leaves the ethnicity row as it was.
                if (tag == 0) {
                    requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility =
                        View.GONE
                    // If nothing has been shown yet, the empty layout appears. If an earlier load
                    // had already shown content, that content stays and keeps its older data on
                    // screen.
                    if (requireView().findViewById<ConstraintLayout>(R.id.ctrl_main_content)
                            .visibility != View.VISIBLE
                    ) {
                        requireView().findViewById<ConstraintLayout>(R.id.ctrl_main_content).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.noBayLayout).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.ctrl_main_content).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.noBayLayout).visibility =
                            View.GONE
                    }
                }
            }
        })
    }

    override fun onResponseSuccess(tag: Int, jsonObject: JSONObject?, msg: String?, vararg params: String) {
        when (tag) {
            0 -> try {
                // A null jsonObject throws at !!, and the catch absorbs that like any parsing
                // error.
                this.bindRecordData(jsonObject!!)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The finally block runs even when parsing throws partway, so the progress bar is
                // hidden after every tag 0 response.
                requireView().findViewById<ContentLoadingProgressBar>(R.id.progressBar).visibility =
                    View.GONE
                // The empty view appears only when all six record fields are null. A response with
                // only "past" still shows the content. If parsing throws before the first record
                // is reassigned, the fields keep the previous load's values and decide the outcome
                // instead.
                if (basicRecord == null && pastRecord == null && diseaseRecord == null && mediaRecord == null && proceedingRecord == null && allergicRecord == null) {//没数据
                    requireView().findViewById<LinearLayout>(R.id.noBayLayout).visibility =
                        View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.ctrl_main_content).visibility =
                        View.GONE
                } else {//有数据
                    requireView().findViewById<ConstraintLayout>(R.id.ctrl_main_content).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.noBayLayout).visibility =
                        View.GONE
                }
            }

            1 -> {
                // This branch has no try block, so a missing "data" object or "sys_user_nation"
                // array throws a JSONException out of this method.
                val dictList = JsonUtils.fromJsonList(jsonObject!!.getJSONObject("data").getJSONArray("sys_user_nation").toString(), DictionaryEntity::class.java)
                if (!dictList.isEmpty()) {
                    for (dictEntity in dictList) {
                        // Each dictionary entry is compared with the current nat, and a match
                        // replaces nat with that entry's dictLabel. For example, nat "3" and an
                        // entry whose dictValue is "3" leave nat holding that entry's label. After
                        // a match, later entries are compared with the label.
                        if (basicRecord?.nat.equals(dictEntity.dictValue)) {
                            basicRecord?.nat = dictEntity.dictLabel
                        }
                    }

                    // Index 2 is the ethnicity row, the third row added in bindRecordData. A
                    // filled basic list always has six rows, so index 2 exists whenever size > 0.
                    // If no entry matched, the numeric code itself is written into the row.
                    if (basicItems != null && basicItems!!.size > 0) {
                        basicItems?.set(2, HealthNameEntity("民族", basicRecord?.nat))
                        basicAdapter?.setList(basicItems)
                    }
                }
            }
        }
    }

    /**
     * For each section this resets the row list, parses its key from "data" into the record field,
     * and, if the record exists, sets the header's update text and fills the rows. A missing
     * section leaves its views and adapter showing the previous load, while its list field becomes
     * empty. It throws when "data" is missing, and both callers catch that.
     */
    private fun bindRecordData(obj: JSONObject) {
        //0：基础情况
        basicItems = ArrayList<HealthNameEntity>()
        // getJSONObject throws JSONException when "data" is absent and never returns null, so the
        // ?. below only matters for the result of optJSONObject.
        val data = obj.getJSONObject("data")
        // optJSONObject gives null when the key is missing or is not an object, and that
        // section's record is then null.
        basicRecord = data?.optJSONObject("basic")?.let { JsonUtils.fromJson(it.toString(), RecordEntity::class.java) }
        if (basicRecord != null) {
            // An empty string hides the header label; otherwise " 更新" is appended after the time
            // and the person who made the change.
            val basicTime = formatUpdateTime(basicRecord)
            if (!TextUtils.isEmpty(basicTime)) {
                requireView().findViewById<TextView>(R.id.textView).text = basicTime + " 更新"
                requireView().findViewById<TextView>(R.id.textView).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.textView).visibility =
                    View.GONE
            }
            //头像
            Glide.with(mActivity)
                .load(AppUtils.getFullUrl(basicRecord?.headImg))
                .apply(ImageOptions.defaultOptions())
                .into(requireView().findViewById<CircleImageView>(R.id.iv_avatar))

            //身高
            var sg: String? = null
            // An empty stature leaves sg null. Otherwise the isNullVal result gets "cm" appended,
            // for example "170" becomes "170cm", or it becomes "未填写" when isNullVal returns empty.
            // Weight below follows the same rules with "kg".
            if (!TextUtils.isEmpty(basicRecord!!.stature)) {
                sg = StringUtils.isNullVal(basicRecord!!.stature)
                if (!TextUtils.isEmpty(sg)) {
                    sg = sg + "cm"
                } else {
                    sg = "未填写"
                }
            }
            //体重
            var tz: String? = null
            if (!TextUtils.isEmpty(basicRecord!!.weight)) {
                tz = StringUtils.isNullVal(basicRecord!!.weight)
                if (!TextUtils.isEmpty(tz)) {
                    tz = tz + "kg"
                } else {
                    tz = "未填写"
                }
            }
            // In the birthplace and domicile names every comma becomes a space, so "A,B,C" is
            // shown as "A B C".
            var csd: String? = null
            if (!TextUtils.isEmpty(basicRecord!!.birthplaceName)) {
                csd = StringUtils.isNullVal(basicRecord!!.birthplaceName)
                if (csd!!.contains(",")) csd = csd.replace(",", " ")
            }
            var jzd: String? = null
            if (!TextUtils.isEmpty(basicRecord!!.domicileName)) {
                jzd = StringUtils.isNullVal(basicRecord!!.domicileName)
                if (jzd!!.contains(",")) jzd = jzd.replace(",", " ")
            }
            var mz: String? = null
            // A numeric nat leaves mz null, so the ethnicity row starts blank and the tag 1
            // dictionary request is sent. onResponseSuccess fills the row when the answer arrives.
            // Any non-numeric text is shown directly.
            if (!TextUtils.isEmpty(basicRecord!!.nat)) {
                basicRecord!!.nat = StringUtils.isNullVal(basicRecord!!.nat)
                if (StringUtils.isNumeric(basicRecord!!.nat)) {
                    // 民族为编码时查询字典转换为名称
                    onExtraData(1)
                } else {
                    mz = basicRecord!!.nat.toString()
                }
            }
            // Row order matters, because onResponseSuccess tag 1 overwrites index 2. Adding a row
            // before ethnicity would make it replace the wrong row.
            basicItems!!.add(HealthNameEntity("身高", sg))
            basicItems!!.add(HealthNameEntity("体重", tz))
            basicItems!!.add(HealthNameEntity("民族", mz))
            basicItems!!.add(HealthNameEntity("出生地", csd))
            basicItems!!.add(HealthNameEntity("居住地", jzd))
            basicItems!!.add(HealthNameEntity("职业", basicRecord!!.occupation))
            // Each non-empty value passes through isNullVal once more before display. The size
            // check always passes here, since six rows were just added.
            if (basicItems != null && basicItems!!.size > 0) {
                for (bean in basicItems!!) {
                    if (!TextUtils.isEmpty(bean.colVal)) {
                        bean.colVal = StringUtils.isNullVal(bean.colVal)
                    }
                }
                basicAdapter?.setList(basicItems)
            }
        }
        //1：既往病史
        pastItems = ArrayList<HealthNameEntity>()
        val data2 = obj.getJSONObject("data")
        pastRecord = data2?.optJSONObject("past")?.let { JsonUtils.fromJson(it.toString(), RecordEntity::class.java) }
        // Declared outside the past block so that the allergic section below can reuse it. This
        // value never appears in the past-history list itself.
        var gmsStr: String? = null //过敏史
        if (pastRecord != null) {
            var gms: String? = null
            // Status "1" shows previousRecord, or "有" when it is empty. Status "0" shows "无", and
            // any other non-empty status leaves gms null. With no status, previousRecord itself
            // may hold "0" or "1" codes, or free text.
            if (!TextUtils.isEmpty(pastRecord!!.previousRecordStatus)) {
                if (TextUtils.equals("1", pastRecord!!.previousRecordStatus)) {
                    gms = if (!TextUtils.isEmpty(pastRecord!!.previousRecord)) {
                        StringUtils.isNullVal(
                            pastRecord!!.previousRecord
                        )
                    } else {
                        "有"
                    }
                } else if (TextUtils.equals("0", pastRecord!!.previousRecordStatus)) {
                    gms = "无"
                }
            } else {
                if (!TextUtils.isEmpty(pastRecord!!.previousRecord)) {
                    if (pastRecord!!.previousRecord.equals("0")) {
                        gms = "无"
                    } else if (pastRecord!!.previousRecord.equals("1")) {
                        gms = "有"
                    } else {
                        gms = StringUtils.isNullVal(pastRecord!!.previousRecord)
                    }
                }
            }
            val pastTime = formatUpdateTime(pastRecord)
            if (!TextUtils.isEmpty(pastTime)) {
                requireView().findViewById<TextView>(R.id.textView2).text = pastTime + " 更新"
                requireView().findViewById<TextView>(R.id.textView2).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.textView2).visibility =
                    View.GONE
            }
            // The birth count is shown only as part of the marriage row.
            var yeStr: String = "" //生育情况
            if (!TextUtils.isEmpty(pastRecord!!.birthNumber)) yeStr =
                StringUtils.isNullVal(pastRecord!!.birthNumber)
            var xyStr: String? = null //吸烟史
            // A years value takes priority and gets "年" appended, so smokingAge "10" gives "10年".
            // When it is absent, or isNullVal reduces it to empty, the smoking code goes through
            // formatSmoking. If both are absent the row is null.
            if (TextUtils.isEmpty(pastRecord!!.smokingAge)) {
                if (!TextUtils.isEmpty(pastRecord!!.smoking)) xyStr =
                    formatSmoking(pastRecord!!.smoking!!)
            } else {
                xyStr = StringUtils.isNullVal(pastRecord!!.smokingAge)
                if (!TextUtils.isEmpty(xyStr)) xyStr = xyStr + "年"
                else if (!TextUtils.isEmpty(pastRecord!!.smoking)) xyStr =
                    formatSmoking(pastRecord!!.smoking!!)
            }
            var yjStr: String? = null //饮酒史
            // Drinking uses the same rules as smoking, with drinkAge and formatDrinking.
            if (TextUtils.isEmpty(pastRecord!!.drinkAge)) {
                if (!TextUtils.isEmpty(pastRecord!!.drink)) yjStr = formatDrinking(pastRecord!!.drink!!)
            } else {
                yjStr = StringUtils.isNullVal(pastRecord!!.drinkAge)
                if (!TextUtils.isEmpty(yjStr)) yjStr = yjStr + "年"
                else if (!TextUtils.isEmpty(pastRecord!!.drink)) yjStr =
                    formatDrinking(pastRecord!!.drink!!)
            }
            var hyStr: String? = null //婚姻史
            // Codes "0" to "3" map to fixed marriage labels, and any other value is shown through
            // isNullVal.
            if (!TextUtils.isEmpty(pastRecord!!.marriage)) {
                if (pastRecord!!.marriage.equals("0")) hyStr =
                    "未婚"
                else if (pastRecord!!.marriage.equals("1")) hyStr =
                    "已婚"
                else if (pastRecord!!.marriage.equals("2")) hyStr =
                    "离婚"
                else if (pastRecord!!.marriage.equals("3")) hyStr =
                    "丧偶"
                else hyStr = StringUtils.isNullVal(pastRecord!!.marriage)
            }
            // Marriage and birth count share one row, separated by a space: marriage "1" with
            // birthNumber "2" gives "已婚 2". With no marriage only the birth count remains, and
            // with neither the row is "".
            hyStr = (if (!TextUtils.isEmpty(hyStr)) "$hyStr " else "") + yeStr
            var xueStr: String = "" //输血史
            // Transfusion has no status field, only the code-or-text form; an empty value stays
            // "".
            if (!TextUtils.isEmpty(pastRecord!!.bloodTransfusion)) {
                if (pastRecord!!.bloodTransfusion.equals("0")) xueStr =
                    "无"
                else if (pastRecord!!.bloodTransfusion.equals("1")) xueStr =
                    "有"
                else xueStr =
                    StringUtils.isNullVal(pastRecord!!.bloodTransfusion)
            }
            // Allergy from the past record follows the same status and value rules as the
            // past-history row.
            if (!TextUtils.isEmpty(pastRecord!!.allergicStatus)) {
                if (TextUtils.equals("1", pastRecord!!.allergicStatus)) {
                    gmsStr = if (!TextUtils.isEmpty(pastRecord!!.allergic)) {
                        StringUtils.isNullVal(
                            pastRecord!!.allergic
                        )
                    } else {
                        "有"
                    }
                } else if (TextUtils.equals("0", pastRecord!!.allergicStatus)) {
                    gmsStr = "无"
                }
            } else {
                if (!TextUtils.isEmpty(pastRecord!!.allergic)) {
                    if (pastRecord!!.allergic.equals("0")) gmsStr =
                        "无"
                    else if (pastRecord!!.allergic.equals("1")) gmsStr =
                        "有"
                    else gmsStr = StringUtils.isNullVal(pastRecord!!.allergic)
                }
            }
            var shuStr: String? = null //手术史
            // Surgery follows the same status and value rules: status first, then codes "0" and
            // "1" in the value, then free text.
            if (!TextUtils.isEmpty(pastRecord!!.surgeryStatus)) {
                if (TextUtils.equals("1", pastRecord!!.surgeryStatus)) {
                    shuStr = if (!TextUtils.isEmpty(pastRecord!!.surgery)) {
                        StringUtils.isNullVal(
                            pastRecord!!.surgery
                        )
                    } else {
                        "有"
                    }
                } else if (TextUtils.equals("0", pastRecord!!.surgeryStatus)) {
                    shuStr = "无"
                }
            } else {
                if (!TextUtils.isEmpty(pastRecord!!.surgery)) {
                    if (pastRecord!!.surgery.equals("0")) shuStr = "无"
                    else if (pastRecord!!.surgery.equals("1")) shuStr =
                        "有"
                    else shuStr = StringUtils.isNullVal(pastRecord!!.surgery)
                }
            }
            var jzStr: String? = null //家族遗传病史
            // Family history follows the same status and value rules as surgery.
            if (!TextUtils.isEmpty(pastRecord!!.familyLegacyDiseaseStatus)) {
                if (TextUtils.equals("1", pastRecord!!.familyLegacyDiseaseStatus)) {
                    jzStr = if (!TextUtils.isEmpty(
                            pastRecord!!.familyLegacyDisease
                        )
                    ) {
                        StringUtils.isNullVal(
                            pastRecord!!.familyLegacyDisease
                        )
                    } else {
                        "有"
                    }
                } else if (TextUtils.equals("0", pastRecord!!.familyLegacyDiseaseStatus)) {
                    jzStr = "无"
                }
            } else {
                if (!TextUtils.isEmpty(pastRecord!!.familyLegacyDisease)) {
                    if (pastRecord!!.familyLegacyDisease.equals("0")) jzStr =
                        "无"
                    else if (pastRecord!!.familyLegacyDisease.equals(
                            "1"
                        )
                    ) jzStr = "有"
                    else jzStr = StringUtils.isNullVal(pastRecord!!.familyLegacyDisease)
                }
            }
            // Seven rows in fixed order. A null value stays null, because the loop below touches
            // only non-empty values.
            pastItems!!.add(HealthNameEntity("既往病史", gms))
            pastItems!!.add(HealthNameEntity("手术外伤史", shuStr))
            pastItems!!.add(HealthNameEntity("输血史", xueStr))
            pastItems!!.add(HealthNameEntity("吸烟史", xyStr))
            pastItems!!.add(HealthNameEntity("饮酒史", yjStr))
            pastItems!!.add(HealthNameEntity("婚育史", if (!TextUtils.isEmpty(hyStr)) hyStr else ""))
            pastItems!!.add(HealthNameEntity("家族史", jzStr))
            if (pastItems != null && pastItems!!.size > 0) {
                for (bean in pastItems!!) {
                    if (!TextUtils.isEmpty(bean.colVal)) {
                        bean.colVal = StringUtils.isNullVal(bean.colVal)
                    }
                }
                pastAdapter?.setList(pastItems)
            }
        }
        //2：proceeding
        proceedingItems = ArrayList<HealthNameEntity>()
        val data3 = obj.getJSONObject("data")
        proceedingRecord = data3?.optJSONObject("proceeding")?.let { JsonUtils.fromJson(it.toString(), RecordEntity::class.java) }
        if (proceedingRecord != null) {
            val proceedingTime = formatUpdateTime(proceedingRecord)
            if (!TextUtils.isEmpty(proceedingTime)) {
                requireView().findViewById<TextView>(R.id.tv_zs_time).text = proceedingTime + " 更新"
                requireView().findViewById<TextView>(R.id.tv_zs_time).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_zs_time).visibility =
                    View.GONE
            }
            // The section shows a single row, taken from content.
            proceedingItems!!.add(HealthNameEntity("描述", proceedingRecord!!.content))
            proceedingAdapter?.setList(proceedingItems)
        }
        //3：过敏史
        allergicItems = ArrayList<HealthNameEntity>()
        val data4 = obj.getJSONObject("data")
        allergicRecord = data4?.optJSONObject("allergic")?.let { JsonUtils.fromJson(it.toString(), RecordEntity::class.java) }
        // Parsed from the "allergic" key. The time label and row are updated only when this record
        // exists.
        if (allergicRecord != null) {
            val allergicTime = formatUpdateTime(allergicRecord)
            if (!TextUtils.isEmpty(allergicTime)) {
                requireView().findViewById<TextView>(R.id.textView6).text = allergicTime + " 更新"
                requireView().findViewById<TextView>(R.id.textView6).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.textView6).visibility =
                    View.GONE
            }
            // 未匹配到时沿用既往病史中的过敏史
            if (!TextUtils.isEmpty(allergicRecord!!.allergicStatus)) {
                if (TextUtils.equals("1", allergicRecord!!.allergicStatus)) {
                    gmsStr = if (!TextUtils.isEmpty(allergicRecord!!.allergic)) {
                        StringUtils.isNullVal(
                            allergicRecord!!.allergic
                        )
                    } else {
                        "有"
                    }
                } else if (TextUtils.equals("0", allergicRecord!!.allergicStatus)) {
                    gmsStr = "无"
                }
            } else {
                if (!TextUtils.isEmpty(allergicRecord!!.allergic)) {
                    if (allergicRecord!!.allergic.equals("0")) gmsStr =
                        "无"
                    else if (allergicRecord!!.allergic.equals("1")) gmsStr =
                        "有"
                    else gmsStr = StringUtils.isNullVal(allergicRecord!!.allergic)
                }
            }
            // The row shows allergicRecord's value when it produced one, otherwise the value from
            // the past record. When allergicRecord is null, this row is not rebuilt and the past
            // record's allergy value is not shown anywhere.
            allergicItems!!.add(HealthNameEntity("描述", gmsStr))
            allergicAdapter?.setList(allergicItems)
        }
        //4：疾病记录
        diseaseItems = ArrayList<HealthNameEntity>()
        val data5 = obj.getJSONObject("data")
        diseaseRecord =
            data5?.optJSONObject("present")?.let { JsonUtils.fromJson(it.toString(), RecordEntity::class.java) }
        // Parsed from the "present" key; its single row shows diseaseDescribe.
        if (diseaseRecord != null) {
            val diseaseTime = formatUpdateTime(diseaseRecord)
            if (!TextUtils.isEmpty(diseaseTime)) {
                requireView().findViewById<TextView>(R.id.textView3).text = diseaseTime + " 更新"
                requireView().findViewById<TextView>(R.id.textView3).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.textView3).visibility =
                    View.GONE
            }
            diseaseItems!!.add(HealthNameEntity("描述", diseaseRecord!!.diseaseDescribe))
            if (diseaseItems != null && diseaseItems!!.size > 0) {
                for (bean in diseaseItems!!) {
                    if (!TextUtils.isEmpty(bean.colVal)) {
                        bean.colVal = StringUtils.isNullVal(bean.colVal)
                    }
                }
                diseaseAdapter?.setList(diseaseItems)
            }
        }
        //5：文件
        val dataFile = obj.getJSONObject("data")
        // Parsed from the "record" key. Images, files and videos are each stored as a JSON array
        // inside a string field and decoded separately. Each group's container is hidden when its
        // string is empty or decodes to an empty list.
        mediaRecord = dataFile?.optJSONObject("record")?.let { JsonUtils.fromJson(it.toString(), RecordEntity::class.java) }
        if (mediaRecord != null) {
            val mediaTime = formatUpdateTime(mediaRecord)
            if (!TextUtils.isEmpty(mediaTime)) {
                requireView().findViewById<TextView>(R.id.textView4).text = mediaTime + " 更新"
                requireView().findViewById<TextView>(R.id.textView4).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.textView4).visibility =
                    View.GONE
            }
            if (!TextUtils.isEmpty(mediaRecord!!.img)) {
                // 图片
                val imgDatas = JsonUtils.fromJsonList(
                    mediaRecord!!.img,
                    String::class.java
                )
                // Decoded as a list of path strings and shown in a four-column grid.
                if (imgDatas != null && imgDatas.size > 0) {
                    requireView().findViewById<ConstraintLayout>(R.id.constraint).visibility =
                        View.VISIBLE
                    //图片集合
                    val imgAdapter = ImageAdapter(mActivity, imgDatas, 0)
                    requireView().findViewById<RecyclerView>(R.id.recycler_img).layoutManager =
                        GridLayoutManager(mActivity, 4)
                    requireView().findViewById<RecyclerView>(R.id.recycler_img).adapter = imgAdapter
                    // The nodes are built in the same order as imgDatas, so a tapped position
                    // points to the same image in the preview list.
                    val datas: MutableList<ContentNode> =
                        java.util.ArrayList<ContentNode>(imgDatas.size)
                    for (path in imgDatas) {
                        val node: ContentNode = ContentNode()
                        node.setImgUrl(path)
                        datas.add(node)
                    }
                    // Each touch is forwarded to con_all, and returning false lets the
                    // RecyclerView still handle the touch itself.
                    requireView().findViewById<RecyclerView>(R.id.recycler_img)
                        .setOnTouchListener { v: View?, e: MotionEvent? ->
                            // 事件传递给父容器
                            requireView().findViewById<ConstraintLayout>(R.id.con_all).onTouchEvent(e)
                            false
                        }
                    // The preview receives the whole node list, cast to Serializable for the
                    // extra, and the index of the tapped image.
                    imgAdapter.setOnItemClickListener { _, _, position ->
                        //图片列表点击开始预览
                        startActivity(
                            Intent(BaseApplication.getInstance(), PicturePreviewV2Activity::class.java)
                                .putExtra("list", datas as Serializable?)
                                .putExtra("position", position)
                        )
                    }
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.constraint).visibility =
                        View.GONE
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.constraint).visibility =
                    View.GONE
            }
            if (!TextUtils.isEmpty(mediaRecord!!.file)) {
                // 文件
                val fileDatas = JsonUtils.fromJsonList(
                    mediaRecord!!.file,
                    FileEntity::class.java
                )
                if (!fileDatas.isEmpty()) {
                    requireView().findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                        View.VISIBLE
                    // Files are listed vertically. A new adapter and new listeners are attached on
                    // every load that has files.
                    val fileAdapter = FileAdapter(mActivity, fileDatas)
                    requireView().findViewById<RecyclerView>(R.id.recycler6).layoutManager =
                        CustomLinearLayoutManager(mActivity)
                    requireView().findViewById<RecyclerView>(R.id.recycler6).adapter = fileAdapter
                    requireView().findViewById<RecyclerView>(R.id.recycler6)
                        .setOnTouchListener { v: View?, e: MotionEvent? ->
                            // 事件传递给父容器
                            requireView().findViewById<ConstraintLayout>(R.id.con_all).onTouchEvent(e)
                            false
                        }
                    fileAdapter.setOnItemClickListener { _, _, position ->
                        val entity: FileEntity = fileAdapter.getItem(position)
                        // A file counts as remote when either path or ossUrl starts with "http".
                        // path is used whenever it is non-empty, otherwise ossUrl: an empty path
                        // with an ossUrl starting with "http" downloads from ossUrl.
                        if ((entity.path != null && entity.path!!.startsWith("http")) || (entity.ossUrl != null && entity.ossUrl!!.startsWith("http"))) {
                            //网络文件
                            val file = ChatUiUtils.getDownloadFile(if (TextUtils.isEmpty(entity.path)) entity.ossUrl else entity.path, entity.name)
                            // A copy already found by getDownloadFile opens at once, with no
                            // permission request and no network call.
                            if (file.exists()) {
                                ChatUiUtils.openFile(mActivity, file)
                            } else {
                                // The download starts only after every requested media permission
                                // is granted; a refusal does nothing.
                                PermissionHelper2.requestMediaPermissions(
                                    mActivity,
                                    object : PermissionCallback {
                                        override fun onAllGranted() {
                                            //下载
                                            downloadFile(entity)
                                        }

                                        override fun onAllRefused() {
                                            // 权限被拒绝
                                        }
                                    })
                            }
                        } else {
                            //本地文件
                            val localPath = if (TextUtils.isEmpty(
                                    entity.path
                                )
                            ) entity.ossUrl else entity.path
                            ChatUiUtils.openFile(
                                mActivity, if (localPath != null) File(localPath) else null
                            )
                        }
                    }
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                        View.GONE
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.constraint2).visibility =
                    View.GONE
            }
            if (!TextUtils.isEmpty(mediaRecord!!.video)) {
                // 视频
                val videoDatas = JsonUtils.fromJsonList(
                    mediaRecord!!.video,
                    VideoEntity::class.java
                )
                if (!videoDatas.isEmpty()) {
                    requireView().findViewById<ConstraintLayout>(R.id.constraint3).visibility =
                        View.VISIBLE
                    //视频集合
                    val videoAdapter = VideoAdapter(mActivity, videoDatas)
                    requireView().findViewById<RecyclerView>(R.id.recycler4).layoutManager =
                        CustomLinearLayoutManager(mActivity)
                    requireView().findViewById<RecyclerView>(R.id.recycler4).adapter = videoAdapter
                    requireView().findViewById<RecyclerView>(R.id.recycler4)
                        .setOnTouchListener { v: View?, e: MotionEvent? ->
                            // 事件传递给父容器
                            requireView().findViewById<ConstraintLayout>(R.id.con_all).onTouchEvent(e)
                            false
                        }
                    // Only tv_copy is registered for child clicks, and tapping it copies the
                    // video's remark to the clipboard.
                    videoAdapter.addChildClickViewIds(
                        R.id.tv_copy
                    )
                    videoAdapter.setOnItemChildClickListener { _, view, position ->
                        if (R.id.tv_copy == view.getId()) {
                            val entity: VideoEntity = videoAdapter.getItem(position)
                            ChatUiUtils.copyToClipboard(mActivity, entity.getRemark())
                        }
                    }
                    // Tapping the item itself opens the video's path in the in-app web view.
                    videoAdapter.setOnItemClickListener { _, _, position ->
                        val entity: VideoEntity = videoAdapter.getItem(position)
                        startActivity(
                            Intent(mActivity, MyWebViewActivity::class.java).putExtra(
                                "url",
                                entity.getPath()
                            )
                        )
                    }
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.constraint3).visibility =
                        View.GONE
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.constraint3).visibility =
                    View.GONE
            }
        }
    }

    private fun downloadFile(entity: FileEntity? = null) {
        //下载文件
        if (entity == null) return
        // Uses the same rule as the click handler: path when it is non-empty, otherwise ossUrl.
        // The directory is derived from that path and the file is saved under entity.name.
        val path = if (TextUtils.isEmpty(entity.path)) entity.ossUrl else entity.path
        loading()
        HttpClient.downloadFile(
            this,
            path,
            ChatUiUtils.getDownloadDirectory(mActivity, path),
            entity.name,
            object : FileCallback() {
                override fun onSuccess(response: Response<File>?) {
                    // hideLoading is called in success, error and finish, so the spinner clears
                    // however the download ends.
                    hideLoading()
                    ChatUiUtils.openFile(mActivity, response?.body())
                }

                override fun onError(response: Response<File>?) {
                    hideLoading()
                    super.onError(response)
                }

                override fun onFinish() {
                    hideLoading()
                    super.onFinish()
                }
            })
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setting up views here, after the fragment's view exists, means requireView() inside
        // initViews does not throw.
        initViews(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initViews; without it, the next initViews on a recreated
        // view would register this fragment a second time.
        EventBus.getDefault().unregister(this)
    }

    fun formatUpdateTime(bean: RecordEntity?): String {
        var result: String = ""
        var updateTime = ""
        // bean!! requires a non-null record, and every caller passes one only after a null check.
        // ROUND_DOWN drops any fraction before the value goes to formatShortDateTimeFromSeconds,
        // and an addTime of 0 or less leaves the time empty.
        if (bean!!.addTime > 0) updateTime = DateUtils2.formatShortDateTimeFromSeconds(
            BigDecimal(bean.addTime)
                .setScale(0, BigDecimal.ROUND_DOWN).toLong()
        )
        // patType "0" appends " 患者" plus the relation name for kinship. patType "1" appends
        // hospTitleName and patName, each with a leading space. Any other value appends nothing.
        // For example, patType "1" with title "T" and name "N" gives time + " T N".
        if (!TextUtils.isEmpty(bean.patType)) {
            if (bean.patType == "0") {
                result = " 患者"
                var relation = ""
                if (!TextUtils.isEmpty(bean.kinship)) relation = AppUtils.getRelationName(bean.kinship)
                result += relation
            } else if (bean.patType == "1") {
                result = ""
                if (!TextUtils.isEmpty(bean.hospTitleName)) result += ' '.toString() + bean.hospTitleName
                if (!TextUtils.isEmpty(bean.patName)) result += ' '.toString() + bean.patName
            }
        }
        // The time comes first, then the person. The result is "" when neither applies, and that
        // makes callers hide the label.
        result = updateTime + result
        return result
    }

    /**
     * "0", "1" and "2" map to fixed phrases, and any other value passes through isNullVal. An
     * empty input returns "", although callers pass only non-empty values.
     */
    private fun formatSmoking(colVal: String): String? {
        var result: String? = ""
        if (!TextUtils.isEmpty(colVal)) {
            if ("0" == colVal) {
                result = "从不吸烟"
            } else if ("1" == colVal) {
                result = "偶尔吸烟"
            } else if ("2" == colVal) {
                result = "经常吸烟"
            } else {
                result = StringUtils.isNullVal(colVal)
            }
        }
        return result
    }

    /**
     * Drinking codes follow the same mapping as smoking: "0", "1" and "2" map to fixed phrases,
     * and any other value goes through isNullVal.
     */
    private fun formatDrinking(colVal: String): String? {
        var result: String? = ""
        if (!TextUtils.isEmpty(colVal)) {
            if ("0" == colVal) {
                result = "从不喝酒"
            } else if ("1" == colVal) {
                result = "偶尔喝酒"
            } else if ("2" == colVal) {
                result = "经常喝酒"
            } else {
                result = StringUtils.isNullVal(colVal)
            }
        }
        return result
    }

    @OnClick(R.id.id_056d, R.id.view_action_history, R.id.view_allergic_history, R.id.view_previous_history, R.id.view_disease_history, R.id.view_disease_record, R.id.id_0218)
    fun onClick(view: View) {
        val id = view.id

        // This is the only branch that returns early when readOnly is set; the other headers open
        // their editors either way.
        if (id == R.id.id_0218) {
            if (readOnly) {
                return
            }
            // This id and R.id.view_disease_record open the same screen with the same entity and request code
            // 4400.
            startActivityForResult(
                Intent(mActivity, DiseaseRecordInfoActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("entity", mediaRecord)
                    .putExtra("name", name)
                    .putExtra("sex", sex)
                    .putExtra("age", age),
                4400
            )
        } else if (id == R.id.view_allergic_history) {
            // The allergy header passes the whole allergicRecord, which may be null when the
            // response had no "allergic" key.
            startActivityForResult(
                Intent(mActivity, AllergicHistoryActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("entity", allergicRecord)
                    .putExtra("name", name)
                    .putExtra("sex", sex)
                    .putExtra("age", age),
                4391
            )
        } else if (id == R.id.id_056d) {
            startActivityForResult(
                Intent(mActivity, BasicSituationActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("entity", basicRecord)
                    .putExtra("name", name)
                    .putExtra("sex", sex)
                    .putExtra("age", age),
                4391
            )
        } else if (id == R.id.view_previous_history) {
            startActivityForResult(
                Intent(mActivity, PreviousHistoryActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("entity", pastRecord)
                    .putExtra("name", name)
                    .putExtra("sex", sex)
                    .putExtra("age", age),
                4392
            )
        } else if (id == R.id.view_disease_history) {
            startActivityForResult(
                Intent(mActivity, DiseaseHistoryActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("entity", diseaseRecord)
                    .putExtra("name", name)
                    .putExtra("sex", sex)
                    .putExtra("age", age),
                4393
            )
        } else if (id == R.id.view_disease_record) {
            startActivityForResult(
                Intent(mActivity, DiseaseRecordInfoActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("entity", mediaRecord)
                    .putExtra("name", name)
                    .putExtra("sex", sex)
                    .putExtra("age", age),
                4400
            )
        } else if (id == R.id.view_action_history) {
            // Unlike a row tap in rv_gs, the header click passes the full proceedingRecord.
            startActivityForResult(
                Intent(mActivity, ActionHistoryActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("entity", proceedingRecord)
                    .putExtra("name", name)
                    .putExtra("sex", sex)
                    .putExtra("age", age),
                4391
            )
        }
    }

    // 重新请求并刷新档案数据
    fun refreshRecords(showLoading: Boolean = false) {
        // A public reload that posts the same query but binds the result directly. It skips the
        // progress bar and empty-view switching in onResponseSuccess, so a reload that finds no
        // sections keeps the content layout showing.
        if (showLoading) {
            loading()
        }
        HttpClient.post(
            this,
            ApiUrls.selectPatientHealthPageUrl,
            mapOf("cardNo" to cardNo, "searchType" to "5"),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    // A failure only clears the spinner, and the data already on screen stays.
                    hideLoading()
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    // A parse error is printed, and the finally block still clears the spinner.
                    try {
                        //刷新档案数据
                        bindRecordData(jsonObject)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    } finally {
                        hideLoading()
                    }
                }
            }
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(
            businessType: String,
            patNo: String?,
            name: String?,
            sex: String?,
            age: String?,
            cardNo: String?
        ): HealthNewRecordsFragment {
            // These bundle keys must match the reads in onCreate. businessType is non-null here,
            // while the other values may be null.
            val fragment = HealthNewRecordsFragment()
            val bundle = Bundle()
            bundle.putString("businessType", businessType)
            bundle.putString("param2", patNo)
            bundle.putString("param3", name)
            bundle.putString("param4", sex)
            bundle.putString("param5", age)
            bundle.putString("param6", cardNo)
            fragment.arguments = bundle
            return fragment
        }
    }
}
