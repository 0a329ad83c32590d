/*
 * Shows one team patient's hospitalization details and that patient's education task list.
 * initView2 reads patNo and a PatientEntity from the intent, then calls loadPatient with loadTasks
 * set to true. loadPatient fetches the record and passes it to bindPatientInfo, which fills the
 * header and copies status, teamId and patNo into fields. After that fetch, loadEduTasks runs,
 * using those fields. A status change goes through the dialog and updateStatus, then reloads the
 * header without reloading tasks. The status codes "01", "02" and "03" mean before admission, in
 * hospital and discharged.
 */
package com.gartero.chat.activity.before

import app.adapter2.PatEduTaskAdapter
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.patient.pacase.FenraLiaV2Activity
import com.gartero.chat.activity.referral.ContactPersonActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.PatEduTask
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.entity.PatientListEntity
import com.gartero.chat.event.ReadEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_patient_hospitalization_details.*
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

//住院详情
class PatientHospitalizationDetailsActivity : BaseCommonActivity<Any>() {
    /**
     * The patient's current status code, set in bindPatientInfo. The edit-status click reads it to
     * preselect the matching option in the dialog.
     */
    private var status: String? = null
    private var patNo: String? = null
    /**
     * Starts null, so the first loadPatient request sends a null teamId. It is filled from the
     * returned record before loadEduTasks uses it, but only when that request returns at least one
     * row.
     */
    private var teamId: String? = null
    /**
     * Starts as the "entity" extra, which is null when the extra is absent. It is replaced by the
     * first row loadPatient receives.
     */
    private var patient: PatientEntity? = null
    private var eduTasks: List<PatEduTask>? = null
    /**
     * Created once by setupEduAdapter. Any later call to setupEduAdapter only swaps its list.
     */
    private var adapter: PatEduTaskAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_patient_hospitalization_details
    }

    /**
     * The title-bar right button is restyled here to act as the record-management entry.
     */
    override fun initView2(bundle: Bundle?) {
        tv_right.setText("病历管理")
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        tv_right.typeface = Typeface.DEFAULT
        tv_right.visibility = View.VISIBLE
        patNo = intent?.getStringExtra("patNo")
        patient = intent?.getSerializableExtra("entity") as PatientEntity?

        loadPatient(patient?.status, true)
    }

    @OnClick(
        R.id.iv_back,
        R.id.tv_edit_status,
        R.id.tv_right,
        R.id.tv_manage_label,
        R.id.tv_contact_pat
    )
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> finish()
            // Uses the patient's patNo, which is the server value once loadPatient has bound a
            // record.
            R.id.tv_right ->
                startActivity(
                    Intent(this, FenraLiaV2Activity::class.java).putExtra(
                        "patNo",
                        patient?.patNo
                    )
                )
            // Maps the status code to a dialog option: "01" to 1, "02" to 2, "03" to 3. Null or
            // any other code gives -1.
            R.id.tv_edit_status -> {
                //判断当前状态并进行修改
                val status = when (status) {
                    "01" -> {
                        1
                    }
                    "02" -> {
                        2
                    }
                    "03" -> 3
                    else -> -1
                }
                // The callback maps the chosen option back to a code. For example, 2 becomes "02",
                // and any option outside 1 to 3 becomes null, which updateStatus ignores.
                ChatUiUtils.showPatientEduStatusDialog(activity, status) {
                    val status = when (it) {
                        1 -> {
                            "01"
                        }
                        2 -> {
                            "02"
                        }
                        3 -> {
                            "03"
                        }
                        else -> null
                    }
                    updateStatus(status)
                }
            }
            R.id.tv_manage_label -> {
                // Sends the patNo field and the patient's cardNo to the label page.
                startActivity(Intent(this,PatientSetTeamLabelActivity::class.java).putExtra("patNo", patNo).putExtra("cardNo", patient?.cardNo))
            }
            R.id.tv_contact_pat -> {
                //联系患者
                ChatUiUtils.openGroupChat(patient?.groupId, this)
            }
        }
    }

    // 按卡号查询患者列表，有结果时打开联系人页面
    fun openContactPerson() {
        // A failure only hides the loading indicator. An empty result list opens nothing.
        showLoading()
        HttpClient.post(
            activity,
            ApiUrls.patListByCardNoUrl,
            mapOf("cardNo" to patient?.cardNo),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    dismissLoading()
                    val list = JsonUtils.fromJsonList(
                        jsonObject.getJSONObject("data").getJSONArray("list").toString(),
                        PatientListEntity::class.java
                    )
                    if (list.isNotEmpty()) {
                        startActivity(
                            Intent(
                                this@PatientHospitalizationDetailsActivity,
                                ContactPersonActivity::class.java
                            ).putExtra("patientList", list as Serializable)
                        )
                    }
                }
            })
    }

    /**
     * Asks for page 1 with pageSize 1, filtered by teamId and patNo, so at most one row is
     * expected. If the list is empty, the previous patient and header stay as they were.
     */
    private fun loadPatient(status: String?, loadTasks: Boolean = false) {
        showLoading()
        HttpClient.post(
            activity,
            ApiUrls.teamPatsUrl,
            mapOf(
                "page" to 1,
                "pageSize" to 1,
                "teamId" to teamId,
                "patNo" to patNo
            ),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    dismissLoading()
                    val list = JsonUtils.fromJsonList(
                        jsonObject.getJSONObject("data").getString("rows"),
                        PatientEntity::class.java
                    )
                    if (list.isNotEmpty()) {
                        patient = list[0]
                        bindPatientInfo()
                    }
                    //加载教育计划
                    if (loadTasks) {
                        loadEduTasks()
                    }
                }
            })


    }

    private fun bindPatientInfo() {
        patient?.let {
            // These copies are what later requests and the status dialog read, so they must be set
            // before loadEduTasks runs.
            status = it.status
            teamId = it.teamId
            patNo = it.patNo

            // "1" gives 男 and any other value, including null, gives 女. If the server already
            // sends 男 or 女, that text is used unchanged.
            var sex = if (TextUtils.equals("1", it.sex)) {
                "男"
            } else {
                "女"
            }
            if (listOf("男", "女").contains(it.sex)) {
                sex = it.sex.toString()
            }
            tv_name.text = it.patName
            tv_title.text =   "患者管理-${it.patName}"
            tv_gender.text = sex
            tv_age.text = it.age.toString() + "岁"
            tv_disease.text = it.disease
            // Unknown or null codes show the placeholder text 患者状态.
            tv_status.text = when (it.status) {
                "01" -> {
                    "院前"
                }
                "02" -> {
                    "在院"
                }
                "03" -> {
                    "出院"
                }
                else -> {
                    "患者状态"
                }
            }


            if (TextUtils.isEmpty(patient?.addTime.toString())) {
                patient?.addTime = 0
            }
            if (TextUtils.isEmpty(patient?.ryTime.toString())) {
                patient?.ryTime = 0
            }
            if (TextUtils.isEmpty(patient?.cyTime.toString())) {
                patient?.cyTime = 0
            }
            // The three times are treated as epoch seconds and scaled to milliseconds before
            // formatting.
            val addString = DateUtils2.formatIsoDate(patient?.addTime!! * 1000)
            val ryString = DateUtils2.formatIsoDate(patient?.ryTime!! * 1000)
            val cyString = DateUtils2.formatIsoDate(patient?.cyTime!! * 1000)
            // Whole days elapsed plus one, so the first day counts as day 1. For example, 3 days
            // and 5 hours is 277200 s, which divides by 86400 to give 3, plus 1 gives 4.
            val p = (System.currentTimeMillis() / 1000 - patient?.addTime!!) / (24 * 60 * 60) + 1
            val h = (System.currentTimeMillis() / 1000 - patient?.ryTime!!) / (24 * 60 * 60) + 1
            val c = (System.currentTimeMillis() / 1000 - patient?.cyTime!!) / (24 * 60 * 60) + 1

            // Only the date that matches the current status is shown. An unknown status gives
            // empty text.
            val tag3 = when (patient?.status) {
                "01" -> {
                    "开始排队日期：${addString}(已排队${p}天)"
                }
                "02" -> {
                    "入院日期：${ryString}(已在院${h}天)"
                }
                "03" -> {
                    "出院日期：${cyString}(已离院${c}天)"
                }
                else -> {
                    ""
                }
            }
            tv_tag_3.text = tag3
            val taskAll = it.taskAll
            val currentAll = it.taskOk


            tv_task_current.text = currentAll.toString()
            tv_task_total.text = taskAll.toString()
            // The color is gray when there are no tasks, green when completed tasks reach or
            // exceed the total, and red otherwise. For example, 3 of 5 is red and 5 of 5 is green.
            tv_task_current.setTextColor(run {
                val red = ContextCompat.getColor(activity, R.color.red)
                val green = ContextCompat.getColor(activity, R.color.green)
                val gray2 = ContextCompat.getColor(activity, R.color.gray_2)
                if (taskAll == 0) {
                    gray2
                } else {
                    if (currentAll >= taskAll) {
                        green
                    } else {
                        red
                    }
                }
            })
        }
    }

    /**
     * Wraps this patient's reportId, as an Int, in a one-element array. This way the status
     * request targets only this patient's report.
     */
    private fun getReportIds(): JSONArray {
        val array = JSONArray()
        array.put(patient?.reportId?.toInt())
        return array
    }

    /**
     * Returns early on null or empty status, so dialog choices outside 1 to 3 send no request.
     */
    private fun updateStatus(status: String?) {
        if (TextUtils.isEmpty(status)) {
            return
        }
        showLoading()
        HttpClient.post(
            activity,
            ApiUrls.yqTeamChgPatStatusUrl,
            mapOf("status" to status,"reportIds" to getReportIds()),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    dismissLoading()
                    // The ReadEvent tells other EventBus subscribers that patient data changed.
                    // Then the header is reloaded with the new status.
                    EventBus.getDefault().post(ReadEvent())
                    loadPatient(status)
                }
            })
    }

    /**
     * Sends the teamId field, which bindPatientInfo set from the record, together with the current
     * patient's patNo.
     */
    private fun loadEduTasks() {
        showLoading()
        HttpClient.post(
            activity,
            ApiUrls.patYqTeamTaskListUrl,
            mapOf(
                "teamId" to teamId,
                "patNo" to patient?.patNo
            ),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    dismissLoading()
                    // The whole "data" array replaces the previous task list.
                    eduTasks = JsonUtils.fromJsonList(
                        jsonObject.getString("data"),
                        PatEduTask::class.java
                    )
                    setupEduAdapter()
                }
            })
    }

    /**
     * The first call builds the adapter, its click handling and the layout manager. Later calls
     * only hand the new list to the existing adapter.
     */
    private fun setupEduAdapter() {
        if (adapter == null) {
            adapter = PatEduTaskAdapter(this, eduTasks).also {
                it.setOnItemClickListener { _, _, position ->
                    if (TextUtils.isEmpty(it.data[position].taskContent)) {
                        return@setOnItemClickListener
                    }
                    startActivity(
                        Intent(
                            this@PatientHospitalizationDetailsActivity,
                            MyWebViewActivity::class.java
                        )
                            .putExtra(
                                "url",
                                it.data[position].taskContent
                            )
                            .putExtra("title", it.data[position].title)
                    )
                }
            }
            rv_edu.layoutManager = CustomLinearLayoutManager(this)
            rv_edu.adapter = adapter
        } else {
            adapter?.setList(eduTasks)
        }
    }

}
