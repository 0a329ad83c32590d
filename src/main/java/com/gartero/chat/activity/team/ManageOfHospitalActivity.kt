/*
 * Shows and edits the settings of a hospital care team identified by the "teamId" intent extra.
 * Startup registers with EventBus and loads the team (arg "m"); a successful load fills the views,
 * copies the team's uuid and name into fields, and then requests the patient count (arg "q").
 * Editing the name, disease or description opens an editor screen for a result with codes
 * 4000–4002, and each returned edit is saved through updateTeamInfo. A CircleEventV2 reloads the
 * team without showing loading, and onDestroy undoes the registration made in initView2.
 */
package com.gartero.chat.activity.team

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.activity.before.PatientEducationArticleActivity
import com.gartero.chat.activity.before.PatientQRCodeActivity
import com.gartero.chat.activity.patient.PatientListNewV2Activity
import com.gartero.chat.activity.profile.PersonalIntroActivity
import com.gartero.chat.activity.profile.PersonalNickNameActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ConsultTeamEntity
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.event.CreateTeamEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 住院医疗团队管理
 */
class ManageOfHospitalActivity : BaseCommonActivity<Any?>() {

    private var teamId: String? = null
    /**
     * Set only by refreshTeamViews, so this and teamName stay null until the first team load
     * succeeds, and earlier taps forward null extras to the member, QR and patient-list screens.
     */
    private var teamUuid: String? = null
    private var teamName: String? = null
    /**
     * Last parsed team response; refreshTeamViews reads it and does nothing while it is null.
     */
    private var teamEntity: ConsultTeamEntity? = null
    @SuppressLint("SetTextI18n")
    override fun initView2(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy; without that pairing EventBus would keep delivering
        // CircleEventV2 to a finished activity.
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.tv_title).text = "住院团队管理"
        findViewById<TextView>(R.id.tv_right).text = "客服帮助"
        findViewById<TextView>(R.id.tv_right).typeface = Typeface.DEFAULT
        findViewById<TextView>(R.id.tv_right).setTextColor(ContextCompat.getColor(this@ManageOfHospitalActivity,
            R.color.gray_2))
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        teamId = intent.getStringExtra("teamId")
        // The first load shows loading; later reloads from circleEvent pass false because the
        // screen is already filled.
        loadTeamInfo(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_manage_of_hospital
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: CircleEventV2) {
        loadTeamInfo(false)
    }
    /**
     * Only RESULT_OK results are handled. The codes match those used in onClick. An empty returned
     * string leaves the old text in place, but updateTeamInfo still runs with whatever the views
     * currently show.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            4000 -> {
                val name =
                    data?.getStringExtra("nickname") ?: ""
                if (!TextUtils.isEmpty(name)) {
                    findViewById<TextView>(R.id.tv_name).text = name
                }
                updateTeamInfo()
            }
            4001 -> {
                val disease =
                    data?.getStringExtra("nickname") ?: ""
                if (!TextUtils.isEmpty(disease)) {
                    findViewById<TextView>(R.id.tv_disease).text = disease
                }
                updateTeamInfo()
            }
            4002 -> {
                val intro =
                    data?.getStringExtra("intro") ?: ""
                if (!TextUtils.isEmpty(intro)) {
                    findViewById<TextView>(R.id.tv_team_desc).text = intro
                }
                updateTeamInfo()

            }
        }
    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    @OnClick(R.id.iv_back,R.id.tv_right,R.id.tv_name,R.id.tv_team_desc,R.id.tv_disease,R.id.tv_auth_message,R.id.tv_member,R.id.tv_photos,R.id.tv_order,R.id.tv_statistics,R.id.tv_qr)
    fun onClick(view: View?) {
        when(view?.id){
            R.id.iv_back->{
                finish()
            }
            R.id.tv_right->{
                ViewUtils.openCustomerService(this@ManageOfHospitalActivity)
            }
            R.id.tv_name->{
                startActivityForResult(
                    PersonalNickNameActivity.newIntent(
                        this@ManageOfHospitalActivity,
                        findViewById<TextView>(R.id.tv_name).text.toString(),
                        "团队名称",
                        "请填写团队名称","", 30),
                    4000)
            }
            R.id.tv_disease->{
                startActivityForResult(PersonalNickNameActivity.newIntent(this@ManageOfHospitalActivity,
                    findViewById<TextView>(R.id.tv_disease).text.toString(), "主诊疾病", "请填写主诊疾病","",30), 4001)
            }
            R.id.tv_team_desc->{
                startActivityForResult(
                    Intent(this@ManageOfHospitalActivity, PersonalIntroActivity::class.java).putExtra("navTitle", "团队特色")
                        .putExtra("intro", findViewById<TextView>(R.id.tv_team_desc).text).putExtra("etHint", "请填写团队特色")
                        .putExtra("max", 400), 4002)
            }
            R.id.tv_member->{
                startActivity(
                    Intent(this@ManageOfHospitalActivity,
                        ConsultTeamMemberActivity::class.java).putExtra("teamId", teamId)
                        .putExtra("teamName",teamName)
                        .putExtra("teamUuid",teamUuid))
            }
            R.id.tv_photos->{
                startActivity(
                    Intent(this@ManageOfHospitalActivity,
                        ConsultTeamGalleryActivity::class.java).putExtra("teamId", teamId))
            }
            R.id.tv_auth_message->{
                ChatUiUtils.showEduStatusSelectDialog(activity, -1) { position: Int -> openPatientList(position) }

            }
            R.id.tv_order->{
                startActivity(
                    Intent(this@ManageOfHospitalActivity, TeamOrderActivity::class.java).putExtra("teamId", teamId))

            }
            R.id.tv_statistics->{
                startActivity(
                    Intent(this@ManageOfHospitalActivity, PatientEducationArticleActivity::class.java).putExtra("teamId", teamId))
            }
            R.id.tv_qr->{
                startActivity(
                    Intent(this@ManageOfHospitalActivity, PatientQRCodeActivity::class.java).putExtra("teamId", teamId).putExtra("teamName",teamName))
            }
        }

    }
    /**
     * Maps the dialog's position to the "position" extra for the patient list: 1, 2 and 3 become
     * 4, 5 and 6. Any other value, including 0, becomes 0. For example, choosing position 2 opens
     * the list with position 5.
     */
    private fun openPatientList(position: Int) {
        val pos = when (position) {
            1 -> 4
            2 -> 5
            3 -> 6
            else -> 0
        }
        startActivity(
            Intent(
                this@ManageOfHospitalActivity,
                PatientListNewV2Activity::class.java
            ).putExtra("teamId", teamId).putExtra("teamName",teamName).putExtra("position", pos)
        )
    }
    @SuppressLint("SetTextI18n")
    private fun refreshTeamViews() {
        val entity = teamEntity ?: return
        teamUuid = entity.teamUuid
        teamName = entity.teamName
        findViewById<TextView>(R.id.tv_name).text = entity.teamName
        // The placeholder is real text in tv_disease, so updateTeamInfo leaves it out of the
        // body.
        findViewById<TextView>(R.id.tv_disease).text = if (entity.teamDisease.isNullOrEmpty()) "编辑" else entity.teamDisease
        // A null or empty member list shows "0人"; a list of three names shows "3人".
        findViewById<TextView>(R.id.tv_mem_num).text =
            "${if (entity.peopleNameListResponse.isNullOrEmpty()) 0 else entity.peopleNameListResponse?.size}人"
    }
    /**
     * Runs only after a successful team load. dismissLoading is called on both paths although this
     * method never shows loading itself. org.json's getInt throws if "data" is missing or not
     * numeric.
     */
    private fun loadPatientCount() {
        HttpClient.post(
            this@ManageOfHospitalActivity,
            ApiUrls.openAiGUrl,
            mapOf("arg" to "q", "teamId" to teamId),
            object : HttpClient.Listener {
                override fun onFailure(reason: String?) {
                    dismissLoading()
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    ext: Map<String, Any>?
                ) {
                    dismissLoading()
                    val data = jsonObject.getInt("data")
                    findViewById<TextView>(R.id.tv_patient_num).text = "${data}人"
                }
            })
    }
    /**
     * Chains two requests: team details first, then loadPatientCount from inside the success
     * callback, so the patient count never loads when the team request fails.
     */
    private fun loadTeamInfo(isShowLoading: Boolean = true) {
        if (isShowLoading) {
            showLoading()
        }
        HttpClient.post(this@ManageOfHospitalActivity, ApiUrls.openAiGUrl,
            mapOf("arg" to "m", "id" to teamId),
            object : HttpClient.Listener {
                override fun onFailure(reason: String?) {
                    dismissLoading()
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    ext: Map<String, Any>?
                ) {
                    dismissLoading()

                    // "data" holds the team as a JSON string, which JsonUtils turns into a
                    // ConsultTeamEntity before the views are refreshed.
                    val data = jsonObject.getString("data")
                    val entity = JsonUtils.fromJson(data, ConsultTeamEntity::class.java)
                    teamEntity = entity
                    refreshTeamViews()
                    loadPatientCount()
                }
            })

    }
    /**
     * Builds the save body from the views rather than from teamEntity, so every save resends all
     * non-empty fields, not only the one just edited. For example, after a description edit, the
     * body carries id, teamName, teamFeature and also teamDisease when the disease view shows real
     * text.
     */
    private fun updateTeamInfo() {
        val body = HashMap<String, Any>()
        body["arg"] = "i"
        // Unlike the other requests, which pass teamId directly, this one stores teamId as a
        // string.
        body["id"] = teamId.toString()
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_name).text.toString())) {
            body["teamName"] = findViewById<TextView>(R.id.tv_name).text.toString()
        }
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_disease).text.toString())
            && findViewById<TextView>(R.id.tv_disease).text.toString() != "编辑") {
            body["teamDisease"] = findViewById<TextView>(R.id.tv_disease).text.toString()
        }
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_team_desc).text.toString())) {
            body["teamFeature"] = findViewById<TextView>(R.id.tv_team_desc).text.toString()
        }
        // Posts to openAiAUrlAlt with arg "i", unlike the loads, which use openAiGUrl.
        HttpClient.post(
            this@ManageOfHospitalActivity,
            ApiUrls.openAiAUrlAlt,
            body,
            object : HttpClient.Listener {
                override fun onFailure(reason: String?) {
                    dismissLoading()
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    ext: Map<String, Any>?
                ) {
                    dismissLoading()
                    // This screen does not reload itself after a save, since it subscribes only to
                    // CircleEventV2. The views already show the saved text.
                    val event = CreateTeamEvent()
                    EventBus.getDefault().post(event)

                }
            })
    }

}
