/*
 * Collects a user's work-certification details (category, hospital, department, job, title, labels
 * and certificate photos) and submits them. initView2 locks identity fields already in UserInfo
 * and loads the post and title dictionaries. onClick then sends each tap to a picker, a child
 * activity started for result, the gallery, or a handleMessage2 request. onActivityResult writes
 * returned hospital, department, title and image data into fields and views. The label bottom
 * sheet works on jobEntities from request 4 and keeps checkedLabels in step with each entry's
 * isChecked flag. Call order matters: a hospital must be chosen before a department, and pickType
 * must be set before the gallery opens.
 */
package com.gartero.chat.activity.work

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.auth.ChooseDept2Activity
import com.gartero.chat.activity.auth.ChooseHospitalActivity
import com.gartero.chat.activity.auth.MedicalJobAndTitleActivity
import com.gartero.chat.adapter.AuthLabelAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PictureUtils
import com.gartero.chat.utils.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.PictureConfig
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import androidx.core.content.ContextCompat
import app.main.PermissionHelper2
import json.JsonUtils
import callback.PermissionCallback
import network.HttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 工作认证页面。
 */
class WorkAuthActivity : BaseCommonActivity<Any>() {

    /**
     * Local paths of the picked certificate images, one per pickType slot 0 to 3, each set in
     * showSelectedImage from the compressed path when the media was compressed and from the real
     * path otherwise.
     */
    private var idCertPath: String? = null
    private var workCertPath: String? = null
    private var qualCertPath: String? = null
    private var otherCertPath: String? = null

    /**
     * Label bottom sheet, built once on the first showLabelDialog call and reused after that; the
     * view, list and adapter fields below are created with it.
     */
    private var labelDialog: BottomSheetDialog? = null
    private var labelDialogView: View? = null
    private var labelListView: RecyclerView? = null
    private var dictAdapter: AuthLabelAdapter? = null

    /** 0：医务工作者，1：健康从业者，2：普通用户 */
    private var authType = 0
    private var hospitalId: String? = null
    /**
     * Chosen hospital id as a string, set only from the hospital result; the department tap
     * refuses to continue while it is empty and parses it with Integer.valueOf, which throws
     * NumberFormatException for non-numeric text.
     */
    private var compId: String? = null
    /**
     * Cleared whenever a new hospital is chosen, so a department picked under the previous
     * hospital is not submitted with the new one.
     */
    private var deptId: String? = null
    /** 所选职称带回的 remark，用于匹配标签的 dictValue */
    private var jobRemark: String? = null
    /**
     * Label dictionary entries from request 4; stays null until that request succeeds. Each
     * entry's isChecked flag is the selection state that the bottom sheet displays.
     */
    private var jobEntities: List<DictionaryEntity>? = null

    /** 0：身份证正面，1：工作证，2：资格证，3：其他证明 */
    private var pickType = 0
    /**
     * dictValue of the chosen post; it is submitted as postId and used as the dictValue filter in
     * request 3.
     */
    private var jobDictValue = ""
    /**
     * Title id returned by MedicalJobAndTitleActivity and submitted as title.
     */
    private var titleId = ""
    private val defaultText = ""
    private val defaultHint = ""
    private val defaultName = ""

    private val authTypeHealth = 1
    /**
     * Request code for ChooseDept2Activity; it must stay distinct from the other request codes
     * because onActivityResult branches on the code alone.
     */
    private val deptRequestCode = 2
    private val authTypeOther = 3

    /**
     * Parallel lists filled together from hosp_post: the job picker's option index selects the
     * same entry in both, so they must always be appended in pairs.
     */
    private val postJsonList = ArrayList<JSONObject>()
    private val postNames = ArrayList<String>()
    /**
     * Parallel lists filled together from hosp_title in onSuccess2, in the same pairwise way as
     * the post lists.
     */
    private val titleJsonList = ArrayList<JSONObject>()
    private val titleNames = ArrayList<String>()
    /**
     * Selected labels in insertion order; that order decides the order of the tv_label text and of
     * the submitted label array.
     */
    private val checkedLabels = LinkedHashSet<DictionaryEntity>()
    private val REQ_CODE_COMP = 0x1021
    private val REQ_CODE_TITLE = 0x1053
    /**
     * The list index equals the authType value, so this order must match the 0, 1 and 2 branches
     * of the typePicker callback.
     */
    private var authTypeNames = listOf("医务工作者", "健康从业者", "普通用户")

    /**
     * Built on first access and then reused. On confirm it stores the option index in authType and
     * swaps sections: 0 shows ctrl_medical, while 1 and 2 show ctrl_health and differ only in its
     * three tag texts. For example, picking the second entry gives options1 = 1, which hides the
     * medical section and shows unit, department and duty tags.
     */
    private val typePicker by lazy {
        val pv = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            authType = options1
            findViewById<TextView>(R.id.tv_auth_type).text = authTypeNames[options1]
            when (authType) {
                0 -> {
                    // Visibility is compared before it is set, so a view already in the wanted
                    // state is not written again.
                    if (findViewById<ConstraintLayout>(R.id.ctrl_medical).visibility != View.VISIBLE) {
                        findViewById<ConstraintLayout>(R.id.ctrl_medical).visibility = View.VISIBLE
                    }
                    if (findViewById<ConstraintLayout>(R.id.ctrl_health).visibility != View.GONE) {
                        findViewById<ConstraintLayout>(R.id.ctrl_health).visibility = View.GONE
                    }
                }
                1 -> {
                    if (findViewById<ConstraintLayout>(R.id.ctrl_medical).visibility != View.GONE) {
                        findViewById<ConstraintLayout>(R.id.ctrl_medical).visibility = View.GONE
                    }
                    if (findViewById<ConstraintLayout>(R.id.ctrl_health).visibility != View.VISIBLE) {
                        findViewById<ConstraintLayout>(R.id.ctrl_health).visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.tv_company_tag).text = "所在单位"
                    findViewById<TextView>(R.id.tv_comp_dept_tag).text = "部门"
                    findViewById<TextView>(R.id.tv_comp_job_tag).text = "工作职务"
                }
                2 -> {
                    if (findViewById<ConstraintLayout>(R.id.ctrl_medical).visibility != View.GONE) {
                        findViewById<ConstraintLayout>(R.id.ctrl_medical).visibility = View.GONE
                    }
                    if (findViewById<ConstraintLayout>(R.id.ctrl_health).visibility != View.VISIBLE) {
                        findViewById<ConstraintLayout>(R.id.ctrl_health).visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.tv_company_tag).text = "所在机构/学校"
                    findViewById<TextView>(R.id.tv_comp_dept_tag).text = "部门/院系"
                    findViewById<TextView>(R.id.tv_comp_job_tag).text = "职务"
                }
            }
        }.setTitleText("认证类型")
            .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(this, R.color.gray_9)).setOutSideCancelable(false).build<String>()
        // Single-column picker; options1 in the callback is an index into authTypeNames.
        pv.setPicker(authTypeNames)
        pv
    }

    override fun isBackEnabled(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_work_auth

    /**
     * Only the ids listed here are bound to onClick; an id missing from this list never reaches
     * the when branches below.
     */
    @OnClick(
        R.id.imgBack, R.id.btn_submit, R.id.view_auth_type, R.id.tv_hosp, R.id.tv_dept, R.id.view_select_job,
        R.id.tv_job_title, R.id.view_select_label, R.id.view_pick_id_cert, R.id.view_pick_work_cert, R.id.view_pick_qua_cert, R.id.id_0709, R.id.id_0662
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_submit -> handleMessage2(1)
            // A department can only be chosen within a hospital, so the chooser gets the hospital
            // id and its displayed name.
            R.id.tv_dept -> if (TextUtils.isEmpty(compId)) {
                ToastUtils.show(this, "请先选择医院")
            } else {
                val intent = Intent(this, ChooseDept2Activity::class.java)
                intent.putExtra("hospId", Integer.valueOf(compId))
                intent.putExtra("hospName", findViewById<TextView>(R.id.tv_hosp).text.toString())
                startActivityForResult(intent, deptRequestCode)
            }
            R.id.view_auth_type -> typePicker.show()
            R.id.tv_hosp -> {
                val intent = Intent(this, ChooseHospitalActivity::class.java)
                intent.putExtra("tag", "hospital")
                startActivityForResult(intent, REQ_CODE_COMP)
            }
            // Each pick button records its slot before the permission check, because the gallery
            // result comes back later and is routed by pickType.
            R.id.view_pick_id_cert -> {
                pickType = 0
                checkPermissionThenPick()
            }
            R.id.view_pick_work_cert -> {
                pickType = 1
                checkPermissionThenPick()
            }
            R.id.view_pick_qua_cert -> {
                pickType = 2
                checkPermissionThenPick()
            }
            R.id.imgBack -> this@WorkAuthActivity.finish()
            // When labels are not loaded yet (null or empty), request 4 fetches them and
            // onSuccess2 opens the sheet; otherwise the sheet opens at once with the cached
            // entries.
            R.id.view_select_label -> if (jobEntities == null || jobEntities!!.size < 1) {
                handleMessage2(4)
            } else {
                showLabelDialog()
            }
            R.id.view_select_job -> showJobPicker()
            // The result is handled under REQ_CODE_TITLE and carries the title name, id and
            // remark.
            R.id.tv_job_title -> openActivityForResult(MedicalJobAndTitleActivity::class.java, null, REQ_CODE_TITLE)
            // Both ids feed slot 3; showSelectedImage picks the target preview from authType when
            // the image returns.
            R.id.id_0662, R.id.id_0709 -> {
                pickType = 3
                checkPermissionThenPick()
            }
        }
    }

    /**
     * what selects the endpoint and parameters, and the same value routes the response to
     * handleResponseString together with strings. dataMap is replaced on every call, so nothing
     * carries over from an earlier request.
     */
    override fun handleMessage2(what: Int, vararg strings: String) {
        // Loading is shown before the request is built; the success callback dismisses it before
        // handing on the body.
        showLoading()
        dataMap = HashMap()
        when (what) {
            // Submit request: fields are added only for authType 0, so for the other types the map
            // is posted empty.
            1 -> {
                cachedString = ApiUrls.postUserAuthUrl
                if (authType == 0) {
                    // A name or ID number already in UserInfo takes precedence over the edit text;
                    // fillUserInfo disables those inputs in the same cases, so the screen and the
                    // request agree.
                    if (TextUtils.isEmpty(UserInfo.getInstance().realname)) {
                        dataMap.put("realname", findViewById<EditText>(R.id.et_name).text.toString().trim())
                    } else {
                        dataMap.put("realname", UserInfo.getInstance().realname)
                    }
                    if (TextUtils.isEmpty(UserInfo.getInstance().cardid)) {
                        dataMap.put("cardid", findViewById<EditText>(R.id.et_id).text.toString().trim())
                    } else {
                        dataMap.put("cardid", UserInfo.getInstance().cardid)
                    }
                    // compId and deptId go in as they stand, including null if the user never
                    // picked a hospital or department.
                    dataMap.put("compId", compId)
                    dataMap.put("compName", findViewById<TextView>(R.id.tv_hosp).text.toString())
                    dataMap.put("deptId", deptId)
                    dataMap.put("postId", jobDictValue)
                    dataMap.put("title", titleId)
                    dataMap.put("type", "")
                    dataMap.put("subject", "")

                    // Labels are sent as a JSON array string of {dictLabel, dictValue} objects in
                    // checkedLabels order; two picks give a two-element array. The key is left out
                    // when nothing is picked or when a JSONException occurs.
                    if (checkedLabels.size > 0) {
                        try {
                            val array = JSONArray()
                            for (entity in checkedLabels) {
                                val obj = JSONObject()
                                obj.put("dictLabel", entity.dictLabel)
                                obj.put("dictValue", entity.dictValue)
                                array.put(obj)
                            }
                            dataMap.put("label", array.toString())
                        } catch (ex: JSONException) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
            // One call requests both dictionary types; onSuccess2 tag 2 expects a data object
            // holding hosp_post and hosp_title arrays.
            2 -> {
                cachedString = ApiUrls.dictListUrl
                dataMap["dictType"] = "hosp_post,hosp_title"
            }
            // Titles are filtered to the currently chosen post through its dictValue.
            3 -> {
                cachedString = ApiUrls.dictListUrl
                dataMap["dictType"] = "hosp_title"
                dataMap["dictValue"] = jobDictValue
            }
            // Requests 4, 5 and 6 differ only in the label dictionary type; onSuccess2 reads the
            // mark_ylwk array for request 4.
            4 -> {
                cachedString = ApiUrls.dictListUrl
                dataMap["dictType"] = "mark_ylwk"
            }
            5 -> {
                cachedString = ApiUrls.dictListUrl
                dataMap["dictType"] = "mark_jkwk"
            }
            6 -> {
                cachedString = ApiUrls.dictListUrl
                dataMap["dictType"] = "mark_qtwk"
            }
            else -> {}
        }
        // The callback keeps what and strings, so the response is dispatched under the same number
        // that built the request.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                // Failures are logged with their body and reported through showNetworkError.
                LogUtils.log(this@WorkAuthActivity.simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(this@WorkAuthActivity.simpleName, "onSuccess:" + response.body())
                dismissLoading()
                val s = response.body()
                handleResponseString(what, s, *strings)
            }
        })
    }

    /**
     * Both parameters are ignored; the bar is always gray_10 with dark icons.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarColor(R.color.gray_10).statusBarDarkFont(true).init()
    }

    /**
     * Request 2 starts at page open, so postNames is normally filled before showJobPicker runs;
     * until the response arrives the job picker has no options.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "认证"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        fillUserInfo()
        handleMessage2(2)
    }

    /**
     * Tags match the request numbers used in handleMessage2. Tag 2 appends to the parallel lists
     * without clearing them first.
     */
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        when (tag) {
            2 -> {
                val jobs = jsonObject!!.getJSONObject("data").getJSONArray("hosp_post")
                val jobLen = jobs.length()
                for (i in 0 until jobLen) {
                    postJsonList.add(jobs.getJSONObject(i))
                    postNames.add(jobs.getJSONObject(i).getString("dictLabel"))
                }

                val titles = jsonObject.getJSONObject("data").getJSONArray("hosp_title")
                val len = titles.length()
                for (i in 0 until len) {
                    titleJsonList.add(titles.getJSONObject(i))
                    titleNames.add(titles.getJSONObject(i).getString("dictLabel"))
                }
            }
            4 -> {
                jobEntities = JsonUtils.fromJsonList(
                    jsonObject!!.getJSONObject("data").getJSONArray("mark_ylwk").toString(),
                    DictionaryEntity::class.java
                )
                // Entries are rebuilt from JSON with fresh flags, so earlier picks are reapplied
                // by matching dictLabel.
                if (checkedLabels.size > 0) {
                    for (it in jobEntities!!) {
                        for (labelEntity in checkedLabels) {
                            if (TextUtils.equals(it.dictLabel, labelEntity.dictLabel)) {
                                it.isChecked = true
                            }
                        }
                    }
                }

                // A title remark overrides the pass above: an entry whose dictValue equals
                // jobRemark is checked and added to checkedLabels, and every other entry is
                // unchecked.
                if (!TextUtils.isEmpty(jobRemark)) {
                    for (it in jobEntities!!) {
                        if (it.dictValue == jobRemark) {
                            it.isChecked = true
                            checkedLabels.add(it)
                        } else {
                            it.isChecked = false
                        }
                    }
                }
                // The sheet opens only after the entries and their flags are ready.
                showLabelDialog()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed child activities return here, leaving every field unchanged.
        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == REQ_CODE_COMP) {
            // 选择医院
            val hospital = JSONObject(data?.getStringExtra("hospital"))
            findViewById<TextView>(R.id.tv_hosp).text = hospital.getString("hospName")
            findViewById<TextView>(R.id.tv_hosp).hint = defaultHint
            compId = "" + hospital.getInt("id")

            // An isDel of 2 shows the waiting tag plus an arrow; any other value clears all
            // drawables. The department result uses the same rule.
            if (hospital.getInt("isDel") == 2) {
                findViewById<TextView>(R.id.tv_hosp).setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.iv_tag_auth_waiting), null, ContextCompat.getDrawable(this, R.drawable.icon_arrow_right_gray), null
                )
            } else {
                findViewById<TextView>(R.id.tv_hosp).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            // 单位修改后，部门清空
            findViewById<TextView>(R.id.tv_dept).text = defaultText
            findViewById<TextView>(R.id.tv_dept).hint = "请选择科室"
            findViewById<TextView>(R.id.tv_dept).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            deptId = ""
        } else if (requestCode == deptRequestCode) {
            // A missing isDel extra reads as 0, so no waiting tag is shown.
            val deptName = data!!.getStringExtra("deptName")
            findViewById<TextView>(R.id.tv_dept).text = deptName
            findViewById<TextView>(R.id.tv_dept).hint = defaultHint
            deptId = data.getStringExtra("deptId")

            if (data.getIntExtra("isDel", 0) == 2) {
                findViewById<TextView>(R.id.tv_dept).setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.iv_tag_auth_waiting), null, ContextCompat.getDrawable(this, R.drawable.icon_arrow_right_gray), null
                )
            } else {
                findViewById<TextView>(R.id.tv_dept).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        } else if (requestCode == REQ_CODE_TITLE) {
            findViewById<TextView>(R.id.tv_job_title).text = data!!.getStringExtra("titleName")
            titleId = data.getStringExtra("titleId")!!
            // The remark links the title to a label: the label whose dictValue equals it becomes
            // preselected.
            jobRemark = data.getStringExtra("remark")

            // Earlier labels are discarded. If labels are loaded, the matching entry becomes the
            // only selection and is shown in tv_label; otherwise onSuccess2 tag 4 applies the
            // remark when the labels arrive.
            checkedLabels.clear()
            if (jobEntities != null && !jobEntities!!.isEmpty()) {
                for (it in jobEntities!!) {
                    if (it.dictValue == jobRemark) {
                        it.isChecked = true
                        checkedLabels.add(it)
                        findViewById<TextView>(R.id.tv_label).text = it.dictLabel
                    } else {
                        it.isChecked = false
                    }
                }
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first selected item is used; an empty or null selection leaves the previews
            // unchanged.
            val selectList = PictureSelector.obtainSelectorList(data)
            if (selectList == null || selectList.isEmpty()) {
                return
            }
            showSelectedImage(pickType, selectList[0])
        }
    }

    /**
     * Nothing is locked unless an ID number exists; the name is locked only when both values
     * exist. For example, an ID number with no name locks the ID field and keeps the name
     * editable.
     */
    private fun fillUserInfo() {
        if (TextUtils.isEmpty(UserInfo.getInstance().cardid)) {
            return
        }
        // 已完善身份证号
        findViewById<EditText>(R.id.et_id).setText(UserInfo.getInstance().cardid)
        findViewById<EditText>(R.id.et_id).isEnabled = false
        if (TextUtils.isEmpty(UserInfo.getInstance().realname)) {
            findViewById<EditText>(R.id.et_name).isEnabled = true
        } else {
            findViewById<EditText>(R.id.et_name).setText(UserInfo.getInstance().realname)
            findViewById<EditText>(R.id.et_name).isEnabled = false
        }
    }

    /**
     * Stores the path for the slot and shows a centre-cropped preview with corners rounded by 20
     * pixels.
     */
    private fun showSelectedImage(type: Int, media: LocalMedia) {
        when (type) {
            0 -> {
                idCertPath = if (media.isCompressed) media.compressPath else media.realPath
                Glide.with(this)
                    .load(idCertPath)
                    .transform(CenterCrop(), RoundedCorners(20))
                    .into(findViewById<ImageView>(R.id.iv_id_zheng))
            }
            1 -> {
                workCertPath = if (media.isCompressed) media.compressPath else media.realPath
                Glide.with(this)
                    .load(workCertPath)
                    .transform(CenterCrop(), RoundedCorners(20))
                    .into(findViewById<ImageView>(R.id.iv_work_cert))
            }
            2 -> {
                qualCertPath = if (media.isCompressed) media.compressPath else media.realPath
                Glide.with(this)
                    .load(qualCertPath)
                    .transform(CenterCrop(), RoundedCorners(20))
                    .into(findViewById<ImageView>(R.id.iv_qua_cert))
            }
            3 -> {
                otherCertPath = if (media.isCompressed) media.compressPath else media.realPath
                // The preview target depends on authType at the moment the image returns: 0 uses
                // iv_other_cert, and any other type uses iv_comp_work_cert.
                if (authType == 0) {
                    Glide.with(this)
                        .load(otherCertPath)
                        .transform(CenterCrop(), RoundedCorners(20))
                        .into(findViewById<ImageView>(R.id.iv_other_cert))
                } else {
                    Glide.with(this)
                        .load(otherCertPath)
                        .transform(CenterCrop(), RoundedCorners(20))
                        .into(findViewById<ImageView>(R.id.iv_comp_work_cert))
                }
            }
        }
    }

    /**
     * A new picker is built on each call from postNames; the chosen index is read back from
     * postJsonList. An exception, such as a missing key, is logged and the previous job stays.
     */
    fun showJobPicker() {
        val jobPicker = OptionsPickerBuilder(this) { options1, options2, options3, v ->
            try {
                findViewById<TextView>(R.id.tv_job).text = postJsonList[options1].getString("dictLabel")
                jobDictValue = postJsonList[options1].getString("dictValue")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
            .setTitleText("选择职务")
            .setTitleBgColor(ContextCompat.getColor(activity, R.color.gray_f5))
            .setSubmitColor(ContextCompat.getColor(activity, R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(activity, R.color.account_edit_hint_color))
            .setOutSideCancelable(true)
            .build<String>()
        jobPicker.setPicker(postNames, null, null)
        jobPicker.show()
    }

    /**
     * The gallery opens only when all media permissions are granted; a refusal does nothing and
     * leaves pickType as it was.
     */
    private fun checkPermissionThenPick() {
        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
            override fun onAllGranted() {
                PictureUtils.openGallery(this@WorkAuthActivity)
            }

            override fun onAllRefused() {}
        })
    }

    /**
     * The adapter is created once, bound to jobEntities and given the toggle listener; later calls
     * pass the current jobEntities to setList, which covers a list replaced by a new request 4.
     */
    private fun setupLabelAdapter() {
        if (dictAdapter == null) {
            dictAdapter = AuthLabelAdapter(this, jobEntities)
            labelListView!!.adapter = dictAdapter
            dictAdapter?.setOnItemClickListener { adapter, view, position ->
                toggleLabelChecked(adapter, view, position)
            }
        } else {
            dictAdapter?.setList(jobEntities)
        }
    }

    /**
     * Flips the tapped entry, redraws its row and mirrors the change into checkedLabels. Removal
     * matches by dictLabel and breaks right after remove, so the set is not iterated again after
     * it has been modified.
     */
    private fun toggleLabelChecked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        jobEntities!![position].isChecked = !jobEntities!![position].isChecked
        dictAdapter?.notifyItemChanged(position)

        if (!jobEntities!![position].isChecked) {
            for (entity in checkedLabels) {
                if (TextUtils.equals(entity.dictLabel, jobEntities!![position].dictLabel)) {
                    checkedLabels.remove(entity)
                    break
                }
            }
        } else {
            checkedLabels.add(jobEntities!![position])
        }
    }

    /**
     * On the first call the sheet is built and wired. Cancelable and outside-touch are off, so
     * only the cancel and ok buttons close it. Every call then shows it and refreshes the adapter.
     */
    private fun showLabelDialog() {
        if (labelDialog == null) {
            labelDialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
            val inflater = LayoutInflater.from(activity)
            labelDialogView = inflater.inflate(R.layout.view_auth_label_list, null)
            labelDialog?.setContentView(labelDialogView!!)
            labelDialog?.setCanceledOnTouchOutside(false)
            labelDialog?.setCancelable(false)

            labelListView = labelDialogView?.findViewById(R.id.rv_jobs)
            labelListView?.layoutManager = CustomLinearLayoutManager(this)
            labelListView?.setHasFixedSize(true)
            labelListView?.isNestedScrollingEnabled = false

            labelDialogView?.findViewById<TextView>(R.id.tv_dialog_title)?.text = "选择标签"
            labelDialogView?.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener { v -> dismissLabelDialog(v) }
            labelDialogView?.findViewById<View>(R.id.tv_ok)!!.setOnClickListener { v -> confirmLabels(v) }

            labelDialog?.setOnDismissListener { dialog -> onLabelDialogDismiss(dialog) }
        }

        labelDialog?.show()
        setupLabelAdapter()
    }

    /**
     * Cancel only dismisses; toggles made in the sheet stay in jobEntities and checkedLabels.
     */
    fun dismissLabelDialog(v: View) {
        labelDialog?.dismiss()
    }

    /**
     * Needs at least one selected label. It joins the labels still flagged isChecked with "/" and
     * drops the trailing slash; for example, A and B give "A/B/" and then "A/B".
     */
    fun confirmLabels(v: View) {
        if (checkedLabels.size > 0) {
            labelDialog?.dismiss()

            val stringBuilder = StringBuilder()
            for (entity in checkedLabels) {
                if (entity.isChecked) {
                    stringBuilder.append(entity.dictLabel)
                    stringBuilder.append("/")
                }
            }
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
            findViewById<TextView>(R.id.tv_label).text = stringBuilder.toString()
        } else {
            ToastUtils.show(activity, "请选择职业")
        }
    }

    private fun onLabelDialogDismiss(dialog: DialogInterface?) {
    }
}
