/*
 * Collects a medical-staff verification form (hospital, department, specialty, title, post and up
 * to four photo grids) and posts it to ApiUrls.postUserAuthUrl. initView2 reads the launching
 * intent, builds the four PublishImgAdapter grids, shows the grids that fit authLabel, prefills
 * from an AuthInfoEntity or CircleEntity, and loads the post and title dictionaries. When authId
 * is nonzero, that load then calls loadAuthList to refill the form from the server. Choices return
 * through onActivityResult or option pickers and are kept as ids in compId, deptId, subjectId,
 * titleId and postId. submitAuth sends those ids after validateForm has checked the visible text.
 */
package com.gartero.chat.activity.auth.v2

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.Pair
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.auth.ChooseDept2Activity
import com.gartero.chat.activity.auth.ChooseHospitalActivity
import com.gartero.chat.activity.auth.ChooseMajorActivity
import com.gartero.chat.activity.auth.MedicalJobAndTitleActivity
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.adapter.PublishImgHelper
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.entity.AuthTypeEntity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PictureUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ViewUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import callback.PermissionCallback
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import json.JsonUtils
import api.ApiUrls
import org.json.JSONObject
import app.main.PermissionHelper2
import network.HttpClient

/**
 * Registered as the OnOptEventListener of all four image adapters, so add clicks and selection
 * changes from every grid arrive at this one activity.
 */
class AuthMedicalV2Activity : BaseCommonActivity<Any?>(), PublishImgAdapter.OnOptEventListener {
    /**
     * Filled from the intent extras "authTypeEntity", "entity" and "cycle". A non-null
     * authInfoEntity or circleEntity prefills the form during initView2.
     */
    private var authTypeEntity: AuthTypeEntity? = null
    private var authInfoEntity: AuthInfoEntity? = null
    private var circleEntity: CircleEntity? = null

    override fun getLayoutId(): Int = R.layout.activity_auth_medical_v2

    /**
     * Both arguments are ignored: the status bar is always given dark font, whatever color or
     * darkFont is passed.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    // --- Image grids (4 groups) ---
    private var photoAdapter1: PublishImgAdapter? = null
    /**
     * Each photoListN holds the last selection for its group and is replaced together with the
     * adapter data in setSelectedMedia.
     */
    private var photoList1: List<LocalMedia>? = null
    private var photoAdapter2: PublishImgAdapter? = null
    private var photoList2: List<LocalMedia>? = null
    private var photoAdapter3: PublishImgAdapter? = null
    private var photoList3: List<LocalMedia>? = null
    private var photoAdapter4: PublishImgAdapter? = null
    private var photoList4: List<LocalMedia>? = null

    // Tracks which adapter initiated the current picker session (1-4)
    private var imageGroupIndex: Int = 0

    /**
     * authLabel decides which photo groups applyAuthTypeLayout shows. authType selects the
     * matching entry in loadAuthList.
     */
    private var authLabel: String? = null
    private var authType: String? = null
    private var authTypeName: String? = null
    /**
     * A nonzero authId marks an existing verification. It triggers loadAuthList after the
     * dictionaries load and is added to the submit params.
     */
    private var authId: Int = 0

    // Auth state
    private var compId: String = ""
    /**
     * compName is written by loadAuthList, but submitAuth reads the hospital name from tv_hosp
     * instead.
     */
    private var compName: String = ""
    /**
     * deptId is cleared whenever a new hospital comes back, so a department picked under the
     * previous hospital is not submitted with the new one.
     */
    private var deptId: String = ""
    /**
     * 0 means no specialty has been chosen. submitAuth still sends it, as the string "0".
     */
    private var subjectId: Int = 0
    private var titleId: String = ""
    private var postId: String = ""

    // Dictionary data for post/title pickers
    private val postJsonList: MutableList<JSONObject> = mutableListOf()
    /**
     * postLabels and postJsonList stay index-aligned: picker position i shows postLabels[i] and
     * takes dictValue from postJsonList[i].
     */
    private val postLabels: MutableList<String> = mutableListOf()
    /**
     * titleJsonList and titleLabels are filled the same way from hosp_title. The title itself is
     * chosen through MedicalJobAndTitleActivity, not from these lists.
     */
    private val titleJsonList: MutableList<JSONObject> = mutableListOf()
    private val titleLabels: MutableList<String> = mutableListOf()

    /**
     * These request codes must differ from 188, 0x1021 and 0x1053, because onActivityResult
     * branches on requestCode alone.
     */
    private val activityForDept = 2
    private val activityForMajor = 3
    private var reservedText1: String? = null
    private var reservedText2: String? = null
    private var reservedText3: String? = null
    /**
     * Set from the title result returned by MedicalJobAndTitleActivity.
     */
    private var remark: String? = null

    // --- Photo selection callback ---
    override fun onSelectionChanged(groupIndex: Int, list: List<LocalMedia>?, index: Int) {
        // setSelectedMedia switches on the value stored here. Any value outside 1–4 makes the next
        // picker result change no grid.
        imageGroupIndex = index
    }

    /**
     * Opens the gallery through PictureUtils once all media permissions are granted. A refusal
     * does nothing and gives the user no message.
     */
    fun requestMediaPermission() {
        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
            override fun onAllGranted() {
                PictureUtils.openGallery(this@AuthMedicalV2Activity)
            }

            override fun onAllRefused() {}
        })
    }

    // --- Lifecycle ---
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_team_helper)
        findViewById<TextView>(R.id.tv_title).text = "认证填写"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

        // Intent extras supply the defaults. fillAuthInfo, called below, overwrites authTypeName,
        // authType and authId when an "entity" extra is present.
        authId = intent.getIntExtra("authId", 0)
        authType = intent.getStringExtra("authType")
        authLabel = intent.getStringExtra("authLabel")
        authTypeName = intent.getStringExtra("authTypeName")
        // A missing extra yields null. An extra of another type makes the cast throw
        // ClassCastException.
        authTypeEntity = intent.getSerializableExtra("authTypeEntity") as AuthTypeEntity?
        authInfoEntity = intent.getSerializableExtra("entity") as AuthInfoEntity?
        circleEntity = intent.getSerializableExtra("cycle") as CircleEntity?

        initFirstImageGrid()
        initSecondImageGrid()
        initThirdImageGrid()
        initFourthImageGrid()
        applyAuthTypeLayout()
        // Order matters here: fillCircleInfo runs after fillAuthInfo, so when both extras are
        // present the circle's hospital and department overwrite compId, deptId and both text
        // views.
        fillAuthInfo()
        fillCircleInfo()
        // Runs last. Its success callback may call loadAuthList, which overwrites everything
        // prefilled above with the server entry whose authType matches.
        loadDictionaries()
    }

    // --- Activity Result ---
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored and keep the previous selections.
        if (resultCode != RESULT_OK) return

        // Results with code 188 are read as media picker output. A null or empty selection leaves
        // the current grid unchanged.
        if (requestCode == 188) {
            // Photo selection result
            val result = PictureSelector.obtainSelectorList(data)
            if (result == null || result.isEmpty()) return
            setSelectedMedia(result)

        } else if (requestCode == 0x1021) {
            // Hospital selected
            val json = JSONObject(data?.getStringExtra("hospital"))
            // The "hospital" extra is a JSON string that carries hospName and a numeric id.
            findViewById<TextView>(R.id.tv_hosp).text = json.getString("hospName")
            // The department text and id are cleared together, so validateForm requires a new
            // department for the new hospital.
            findViewById<TextView>(R.id.tv_dept).text = ""
            deptId = ""
            // compId is kept as a string. The tv_dept click turns it back into an int, e.g. id 57
            // becomes "57" and then 57 again.
            compId = "" + json.getInt("id")

        } else if (requestCode == activityForDept) {
            val deptName = data?.getStringExtra("deptName")
            findViewById<TextView>(R.id.tv_dept).text = deptName
            // The !! throws NullPointerException if the result carries no deptId extra.
            deptId = data?.getStringExtra("deptId")!!

        } else if (requestCode == 0x1053) {
            // A null titleName leaves tv_job_title empty, which validateForm then rejects.
            findViewById<TextView>(R.id.tv_job_title).text = data?.getStringExtra("titleName")
            titleId = data?.getStringExtra("titleId")!!
            remark = data?.getStringExtra("remark")

        } else if (requestCode == activityForMajor) {
            // The "major" extra is JSON with name and id. The text view shows the name and
            // subjectId takes the id.
            val json = JSONObject(data?.getStringExtra("major"))
            findViewById<TextView>(R.id.tv_profession).text = json.getString("name")
            subjectId = json.getInt("id")
        }
    }

    // --- View helpers ---
    private fun setSelectedMedia(list: List<LocalMedia>) {
        // The stored list for the chosen group is replaced by the new selection, not appended to.
        when (imageGroupIndex) {
            1 -> {
                photoList1 = list
                photoAdapter1?.setData(list)
            }

            2 -> {
                photoList2 = list
                photoAdapter2?.setData(list)
            }

            3 -> {
                photoList3 = list
                photoAdapter3?.setData(list)
            }

            4 -> {
                photoList4 = list
                photoAdapter4?.setData(list)
            }
        }
    }

    /**
     * Every grid gets its own adapter with this activity as listener and a 4-column layout. Its
     * setSelectedPosition number must match a branch in setSelectedMedia.
     */
    private fun initFirstImageGrid() {
        photoAdapter1 = PublishImgAdapter.ImageAdapterBuilder()
            .build(this)
        photoAdapter1?.setOnOptEventListener(this)
        photoAdapter1?.setSelectedPosition(1) // designate as group 1
        findViewById<RecyclerView>(R.id.rv_1).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rv_1).setAdapter(photoAdapter1)
    }

    /**
     * Same setup as the first grid, tagged 2 and bound to rv_2.
     */
    private fun initSecondImageGrid() {
        photoAdapter2 = PublishImgAdapter.ImageAdapterBuilder()
            .build(this)
        photoAdapter2?.setOnOptEventListener(this)
        photoAdapter2?.setSelectedPosition(2)
        findViewById<RecyclerView>(R.id.rv_2).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rv_2).setAdapter(photoAdapter2)
    }

    /**
     * Same setup, tagged 3 and bound to rv_3.
     */
    private fun initThirdImageGrid() {
        photoAdapter3 = PublishImgAdapter.ImageAdapterBuilder()
            .build(this)
        photoAdapter3?.setOnOptEventListener(this)
        photoAdapter3?.setSelectedPosition(3)
        findViewById<RecyclerView>(R.id.rv_3).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rv_3).setAdapter(photoAdapter3)
    }

    /**
     * Same setup, tagged 4 and bound to rv_4.
     */
    private fun initFourthImageGrid() {
        photoAdapter4 = PublishImgAdapter.ImageAdapterBuilder()
            .build(this)
        photoAdapter4?.setOnOptEventListener(this)
        photoAdapter4?.setSelectedPosition(4)
        findViewById<RecyclerView>(R.id.rv_4).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rv_4).setAdapter(photoAdapter4)
    }

    /**
     * Prefills the form from an existing verification record and locks hospital and department.
     * Specialty is locked only when subjectName is present, while post and title stay editable.
     */
    private fun fillAuthInfo() {
        if (authInfoEntity == null) return
        authTypeName = authInfoEntity!!.authTypeName
        authType = authInfoEntity!!.authType
        authId = authInfoEntity!!.authId
        compId = authInfoEntity!!.compId
        deptId = authInfoEntity!!.compDept
        postId = authInfoEntity!!.compPost
        titleId = authInfoEntity!!.hostTitle
        // subject is a numeric string, e.g. "12" gives subjectId 12. An empty value keeps 0.
        if (!TextUtils.isEmpty(authInfoEntity!!.subject)) {
            subjectId = authInfoEntity!!.subject.toInt()
        }
        findViewById<TextView>(R.id.tv_hosp).setText(authInfoEntity!!.compName)
        findViewById<TextView>(R.id.tv_hosp).setEnabled(false)
        // Replacing the listener with null detaches the @OnClick binding, so tapping no longer
        // opens ChooseHospitalActivity.
        findViewById<TextView>(R.id.tv_hosp).setOnClickListener(null)
        findViewById<TextView>(R.id.tv_dept).setText(authInfoEntity!!.compDeptName)
        findViewById<TextView>(R.id.tv_dept).setEnabled(false)
        findViewById<TextView>(R.id.tv_dept).setOnClickListener(null)
        if (!TextUtils.isEmpty(authInfoEntity!!.subjectName)) {
            findViewById<TextView>(R.id.tv_profession).setText(authInfoEntity!!.subjectName)
            findViewById<TextView>(R.id.tv_profession).setEnabled(false)
            findViewById<TextView>(R.id.tv_profession).setOnClickListener(null)
        }
        findViewById<TextView>(R.id.tv_job).setText(authInfoEntity!!.compPostName)
        findViewById<TextView>(R.id.tv_job_title).setText(authInfoEntity!!.hostTitleName)
    }

    /**
     * Prefills hospital and department from a circle without locking either field. linkId takes
     * precedence over deptId, e.g. linkId "8" with deptId "3" gives deptId "8". The department
     * text comes from the circle's title.
     */
    private fun fillCircleInfo() {
        if (circleEntity == null) return
        compId = "" + circleEntity!!.hospId
        if (!TextUtils.isEmpty(circleEntity!!.linkId)) {
            deptId = circleEntity!!.linkId.toString()
        } else if (!TextUtils.isEmpty(circleEntity!!.deptId)) {
            deptId = circleEntity!!.deptId.toString()
        }
        findViewById<TextView>(R.id.tv_hosp).setText(circleEntity!!.hospName)
        findViewById<TextView>(R.id.tv_dept).setText(circleEntity!!.title)
    }

    // --- Validation ---
    private fun validateForm(): Boolean {
        // Checks the visible text, not the stored ids, in the order hospital, department,
        // specialty, title, post. It stops with a toast at the first blank field, and
        // whitespace-only text counts as blank.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_hosp).getText().toString().trim())) {
            ToastUtils.show(this, "医院不能为空")
            return false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_dept).getText().toString().trim())) {
            ToastUtils.show(this, "科室不能为空")
            return false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_profession).getText().toString().trim())) {
            ToastUtils.show(this, "专业不能为空")
            return false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_job_title).getText().toString().trim())) {
            ToastUtils.show(this, "请选择职称")
            return false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_job).getText().toString().trim())) {
            ToastUtils.show(this, "请选择职务")
            return false
        }
        return true
    }

    // --- Data loading ---
    private fun loadAuthList() {
        // Fetches the verification list for authType and authId, then fills ids and texts from the
        // first entry whose authType equals this screen's authType.
        val params = mapOf(
            Pair("authType", authType),
            Pair("authId", authId)
        )
        HttpClient.post(this,
            ApiUrls.authVerifyListUrl,
            params,
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject,
                    message: String,
                    extra: Map<String, Any>
                ) {
                    val authList = JsonUtils.fromJsonList(
                        jsonObject.getJSONObject("data").getJSONArray("authList").toString(),
                        AuthInfoEntity::class.java
                    )
                    // An empty list leaves the form as it was.
                    if (authList.isEmpty()) return
                    for (entity in authList) {
                        if (entity.authType != authType) continue
                        authId = entity.authId
                        compId = entity.compId
                        compName = entity.compName
                        deptId = entity.compDept
                        subjectId = entity.subject.toInt()
                        titleId = entity.hostTitle
                        postId = entity.compPost
                        findViewById<TextView>(R.id.tv_hosp).text = entity.compName
                        findViewById<TextView>(R.id.tv_dept).text = entity.compDeptName
                        findViewById<TextView>(R.id.tv_profession).text = entity.subjectName
                        findViewById<TextView>(R.id.tv_job_title).text = entity.hostTitleName
                        findViewById<TextView>(R.id.tv_job).text = entity.compPostName
                        // break keeps the first matching entry, so later entries of the same type
                        // are ignored.
                        break
                    }
                }

                // A failure leaves the prefilled values in place.
                override fun onFailure(msg: String) {}
            })
    }

    /**
     * markList starts empty, and that is what makes the first tap on tv_label fetch options. title
     * receives the chosen dictValue.
     */
    private var markList: List<DictionaryEntity> = ArrayList()
    private var title: String? = null

    /**
     * Asks for hosp_post and hosp_title in one request through a comma-separated dictType. The
     * loading indicator is dismissed on success and on failure.
     */
    private fun loadDictionaries() {
        showLoading()
        val params = mapOf(
            Pair("dictType", "hosp_post,hosp_title")
        )
        HttpClient.post(this,
            ApiUrls.dictListUrl,
            params,
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject,
                    message: String,
                    extra: Map<String, Any>
                ) {
                    dismissLoading()
                    val posts = jsonObject.getJSONObject("data").getJSONArray("hosp_post")
                    // Clearing first keeps a repeated load from duplicating entries.
                    postJsonList.clear()
                    postLabels.clear()
                    for (i in 0..<posts.length()) {
                        postJsonList.add(posts.getJSONObject(i))
                        postLabels.add(posts.getJSONObject(i).getString("dictLabel"))
                    }

                    val mhospTitles = jsonObject.getJSONObject("data").getJSONArray("hosp_title")
                    titleJsonList.clear()
                    titleLabels.clear()
                    for (i in 0..<mhospTitles.length()) {
                        titleJsonList.add(mhospTitles.getJSONObject(i))
                        titleLabels.add(mhospTitles.getJSONObject(i).getString("dictLabel"))
                    }

                    // Chaining loadAuthList here makes the server refill happen after the
                    // dictionaries arrive. With authId 0, no lookup runs.
                    if (authId != 0) {
                        loadAuthList()
                    }
                }

                override fun onFailure(msg: String) {
                    dismissLoading()
                }
            })
    }

    // --- Picker helpers ---
    private fun showPostPicker() {
        // Single-level picker over postLabels. Choosing position i shows that label in tv_job and
        // stores dictValue from postJsonList[i] as postId. Before the dictionaries load, both
        // lists are empty.
        val builder = OptionsPickerBuilder(
            this
        ) { options1: Int, options2: Int, options3: Int, v: View? ->
            try {
                findViewById<TextView>(R.id.tv_job).setText(postJsonList.get(options1).getString("dictLabel"))
                postId = postJsonList[options1].getString("dictValue")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
            .setTitleText("选择职务")
            .setBgColor(ContextCompat.getColor(this, R.color.gray_f5))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(this, R.color.account_edit_hint_color))
            .isDialog(true)
            .build<String>()
        // toMutableList passes the picker a copy, so clearing postLabels during a reload does not
        // empty an open picker.
        builder.setPicker(postLabels.toMutableList(),null,null)
        builder.show()
    }

    /**
     * Same pattern over markList: dictLabel goes to tv_label and dictValue goes to title.
     */
    private fun showMarkPicker() {
        val builder = OptionsPickerBuilder(
            this
        ) { options1: Int, options2: Int, options3: Int, v: View? ->
            try {
                findViewById<TextView>(R.id.tv_label).setText(markList.get(options1).dictLabel)
                title = markList[options1].dictValue
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
            .setTitleText("选择职业")
            .setBgColor(ContextCompat.getColor(this, R.color.gray_f5))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(this, R.color.gray_9))
            .isDialog(true)
            .build<DictionaryEntity>()
        builder.setPicker(markList.toMutableList(),null,null)
        builder.show()
    }

    /**
     * Fetches the mark_ylwk dictionary and opens the picker as soon as it arrives. Later taps
     * reuse markList, but an empty server list makes every tap fetch again.
     */
    private fun loadMarkOptions() {
        showLoading()
        val params = mapOf(
            Pair("dictType", "mark_ylwk")
        )
        HttpClient.post(this,
            ApiUrls.dictListUrl,
            params,
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject,
                    message: String,
                    extra: Map<String, Any>
                ) {
                    dismissLoading()
                    markList = JsonUtils.fromJsonList(
                        jsonObject.getJSONObject("data").getJSONArray("mark_ylwk").toString(),
                        DictionaryEntity::class.java
                    )
                    showMarkPicker()
                }

                override fun onFailure(msg: String) {
                    dismissLoading()
                }
            })
    }

    // --- Auth type layout ---
    private fun applyAuthTypeLayout() {
        // Shows one photo group for "医疗辅助工作者", "研究人员" and "行管后勤", two for "临床药师", three for "医师",
        // "护士" and "助理医师", and all four for "技师". Any other value, including null, leaves the
        // layout's defaults.
        when (authLabel) {
            "医疗辅助工作者" -> {
                findViewById<TextView>(R.id.tv_img_1).text = "工作证/工牌/职称证书"
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_1).visibility =
                    View.VISIBLE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_2).visibility =
                    View.GONE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_3).visibility =
                    View.GONE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_4).visibility =
                    View.GONE
            }

            "医师", "护士", "助理医师" -> {
                // "护士" gets the nurse certificate captions. "医师" and "助理医师" share the physician
                // captions.
                findViewById<TextView>(R.id.tv_img_1).text = if (authLabel == "护士")
                    "护士执业证"
                else
                    "医师执业证"
                findViewById<TextView>(R.id.tv_img_2).text = if (authLabel == "护士")
                    "护士资格证"
                else
                    "医师资格证"
                findViewById<TextView>(R.id.tv_img_3).text = "工作证/工牌/职称证书"
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_1).visibility =
                    View.VISIBLE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_2).visibility =
                    View.VISIBLE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_3).visibility =
                    View.VISIBLE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_4).visibility =
                    View.GONE
            }

            "技师" -> {
                findViewById<TextView>(R.id.tv_img_1).text = "技师资格证"
                findViewById<TextView>(R.id.tv_img_2).text = "学历证书"
                findViewById<TextView>(R.id.tv_img_3).text = "学位证书"
                findViewById<TextView>(R.id.tv_img_4).text = "工作证/工牌/职称证书"
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_1).visibility =
                    View.VISIBLE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_2).visibility =
                    View.VISIBLE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_3).visibility =
                    View.VISIBLE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_4).visibility =
                    View.VISIBLE
            }

            "临床药师" -> {
                findViewById<TextView>(R.id.tv_img_1).text = "药师资格证"
                findViewById<TextView>(R.id.tv_img_2).text = "工作证/工牌/职称证书"
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_1).visibility =
                    View.VISIBLE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_2).visibility =
                    View.VISIBLE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_3).visibility =
                    View.GONE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_4).visibility =
                    View.GONE
            }

            "研究人员", "行管后勤" -> {
                findViewById<TextView>(R.id.tv_img_1).text = "工作证/工牌/职称证书"
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_1).visibility =
                    View.VISIBLE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_2).visibility =
                    View.GONE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_3).visibility =
                    View.GONE
                findViewById<androidx.constraintlayout.widget.Group>(R.id.group_4).visibility =
                    View.GONE
            }
        }
    }

    // --- Submit ---
    private fun submitAuth() {
        // Params come from the stored ids, except compName, which is read from tv_hosp. type is
        // fixed to "1", and authId is added only for an existing verification.
        showLoading()
        val params = HashMap<String, Any>()
        params["compId"] = compId
        params["compName"] = findViewById<TextView>(R.id.tv_hosp).text.toString()
        params["deptId"] = deptId
        params["postId"] = postId
        params["title"] = titleId
        params["type"] = "1"
        // For example, subjectId 12 is sent as "12".
        params["subject"] = "" + subjectId
        if (authId != 0) {
            params["authId"] = authId
        }

        // Every auth label currently submits the same parameters
        when (authLabel) {
            "医疗辅助工作者" -> {}
            "医师" -> {}
            "护士" -> {}
            "技师" -> {}
            "临床药师" -> {}
            "助理医师" -> {}
            "研究人员" -> {}
            "行管后勤" -> {}
        }

        HttpClient.post(
            this@AuthMedicalV2Activity,
            ApiUrls.postUserAuthUrl,
            params,
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject,
                    message: String,
                    extra: Map<String, Any>
                ) {
                    dismissLoading()
                    // On success a confirm dialog opens. Its positive action goes through
                    // ExitCallback, which returns RESULT_OK and closes this screen.
                    ChatUiUtils.showConfirmDialog(
                        this@AuthMedicalV2Activity,
                        "温馨提示",
                        "提交成功！审核通过后我们会\n以短信通知您",
                        "知道了",
                        null,
                        true,
                        ExitCallback(
                            this@AuthMedicalV2Activity
                        )
                    )
                }

                override fun onFailure(msg: String) {
                    // On failure the loading indicator is hidden and the form stays as it is.
                    dismissLoading()
                }
            })
    }

    // --- Click handlers (OnOptEventListener) ---
    override fun onAddClicked() {
        // Every grid's add button starts the same image flow. Which grid receives the result
        // depends on imageGroupIndex.
        PublishImgHelper.bindPublishImg(this)
    }

    @OnClick(
        R.id.back, R.id.tv_dept, R.id.btn_custom_service, R.id.btn_submit,
        R.id.tv_hosp, R.id.tv_job_title, R.id.tv_label, R.id.tv_job, R.id.tv_profession
    )
    /**
     * Handles the Butterknife-bound clicks by view id. Fields locked by fillAuthInfo have lost
     * their listener, so their branches are not reached for them.
     */
    fun onClick(v: View) {
        if (v.id == R.id.back) {
            finish()
        } else if (v.id == R.id.btn_submit) {
            // The request is sent only after every required text field passes.
            if (validateForm()) {
                submitAuth()
            }
        } else if (v.id == R.id.btn_custom_service) {
            ViewUtils.openCustomerService(this)
        } else if (v.id == R.id.tv_dept) {
            // A hospital is required first because ChooseDept2Activity receives compId converted
            // with toInt(). A non-numeric compId would throw NumberFormatException.
            if (TextUtils.isEmpty(compId)) {
                ToastUtils.show(this, "请先选择医院")
                return
            }
            val intent = Intent(this, ChooseDept2Activity::class.java)
            startActivityForResult(
                intent.putExtra("hospId", compId.toInt())
                    .putExtra("hospName", findViewById<TextView>(R.id.tv_hosp).text.toString()),
                activityForDept
            )
        } else if (v.id == R.id.tv_hosp) {
            startActivityForResult(
                Intent(this, ChooseHospitalActivity::class.java).putExtra("tag", "hospital"),
                0x1021
            )
        } else if (v.id == R.id.tv_job) {
            showPostPicker()
        } else if (v.id == R.id.tv_job_title) {
            // The title result comes back with request code 0x1053 and is handled in
            // onActivityResult.
            openActivityForResult(MedicalJobAndTitleActivity::class.java, null, 0x1053)
        } else if (v.id == R.id.tv_label) {
            // Options are loaded on the first tap. After that, the cached markList is shown.
            if (markList.isEmpty()) {
                loadMarkOptions()
            } else {
                showMarkPicker()
            }
        } else if (v.id == R.id.tv_profession) {
            startActivityForResult(
                Intent(this, ChooseMajorActivity::class.java),
                activityForMajor
            )
        }
    }
}
