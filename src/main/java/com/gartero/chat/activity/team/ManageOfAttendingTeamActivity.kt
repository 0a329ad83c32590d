/*
 * Lets a manager view and edit one team's name, main disease and feature text, and opens related
 * screens for the gallery, members, patients, orders, QR code and articles. initView2 registers
 * with EventBus, reads teamId, loads the team entity and, separately, the patient count.
 * bindTeamInfo copies the entity into the views and into teamUuid and teamName. Edits go through
 * PersonalNickNameActivity or PersonalIntroActivity; on RESULT_OK the returned text is written to
 * its view, and saveTeamInfo sends the view texts back and posts CreateTeamEvent on success. A
 * CircleEventV2 reloads the entity without a loading indicator, and onDestroy unregisters from
 * EventBus.
 */
package com.gartero.chat.activity.team

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.before.PatientEducationArticleActivity
import com.gartero.chat.activity.before.PatientQRCodeActivity
import com.gartero.chat.activity.profile.PersonalIntroActivity
import com.gartero.chat.activity.profile.PersonalNickNameActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ConsultTeamEntity
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.event.CreateTeamEvent
import com.gartero.chat.utils.ViewUtils
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * 主治团队管理
 */
class ManageOfAttendingTeamActivity : BaseCommonActivity<Any>() {

    /**
     * Read once from the intent and passed as the id or teamId to every request and every screen
     * this activity opens.
     */
    private var teamId: String? = null
    /**
     * teamUuid and teamName are filled only by bindTeamInfo, so a screen opened before the entity
     * loads gets null extras for them.
     */
    private var teamUuid: String? = null
    private var teamName: String? = null
    private var teamEntity: ConsultTeamEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_manage_of_attending_team
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy; without this registration, circleEvent would
        // never be called.
        EventBus.getDefault().register(this@ManageOfAttendingTeamActivity)

        findViewById<TextView>(R.id.tv_title).text = "主诊团队管理"
        findViewById<TextView>(R.id.tv_right).text = "客服帮助"
        findViewById<TextView>(R.id.tv_right).typeface = Typeface.DEFAULT
        findViewById<TextView>(R.id.tv_right).setTextColor(ContextCompat.getColor(this, R.color.gray_2))
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE

        teamId = intent.getStringExtra("teamId")
        // Starts the entity request with a loading indicator; the patient count request runs
        // alongside it, and either callback may dismiss the indicator first.
        loadTeamEntity(true)
        loadPatientCount()
    }

    @OnClick(
        R.id.iv_back,
        R.id.tv_right,
        R.id.tv_team_desc,
        R.id.tv_name,
        R.id.tv_gallery,
        R.id.tv_disease,
        R.id.tv_mem_num,
        R.id.tv_patient_num,
        R.id.tv_order,
        R.id.tv_qr,
        R.id.tv_statistics
    )
    /**
     * Checks the view id branch by branch; a null view matches none. The editors opened here
     * receive the current view text as their starting value, and their request codes 4000, 4001
     * and 4002 must match the cases in onActivityResult.
     */
    fun onClick(view: View?) {
        if (view?.id == R.id.iv_back) {
            finish()
        } else if (view?.id == R.id.tv_right) {
            ViewUtils.openCustomerService(this)
        } else if (view?.id == R.id.tv_gallery) {
            startActivity(Intent(this, ConsultTeamGalleryActivity::class.java).putExtra("teamId", teamId))
        } else if (view?.id == R.id.tv_name) {
            // Request 4000 edits the team name, passing the name currently shown and the number
            // 30.
            startActivityForResult(
                PersonalNickNameActivity.newIntent(
                    this,
                    findViewById<TextView>(R.id.tv_name).text.toString(),
                    "团队名称",
                    "请填写团队名称",
                    "",
                    30
                ), 4000
            )
        } else if (view?.id == R.id.tv_disease) {
            startActivityForResult(
                PersonalNickNameActivity.newIntent(
                    this,
                    findViewById<TextView>(R.id.tv_disease).text.toString(),
                    "主诊疾病",
                    "请填写主诊疾病",
                    "",
                    30
                ), 4001
            )
        } else if (view?.id == R.id.tv_team_desc) {
            // Request 4002 edits the feature text, passing the current text, a hint and a max
            // extra of 400.
            startActivityForResult(
                Intent(this, PersonalIntroActivity::class.java)
                    .putExtra("navTitle", "团队特色")
                    .putExtra("intro", findViewById<TextView>(R.id.tv_team_desc).text)
                    .putExtra("etHint", "请填写团队特色")
                    .putExtra("max", 400),
                4002
            )
        } else if (view?.id == R.id.tv_mem_num) {
            startActivity(
                Intent(this, ConsultTeamMemberActivity::class.java)
                    .putExtra("teamId", teamId)
                    .putExtra("teamName", teamName)
                    .putExtra("teamUuid", teamUuid)
            )
        } else if (view?.id == R.id.tv_patient_num) {
            startActivity(Intent(this, ConsultTeamPatientActivity::class.java).putExtra("teamId", teamId))
        } else if (view?.id == R.id.tv_order) {
            startActivity(Intent(this, TeamOrderActivity::class.java).putExtra("teamId", teamId))
        } else if (view?.id == R.id.tv_qr) {
            startActivity(
                Intent(this, PatientQRCodeActivity::class.java)
                    .putExtra("teamId", teamId)
                    .putExtra("teamName", this.teamName)
            )
        } else if (view?.id == R.id.tv_statistics) {
            startActivity(
                Intent(this, PatientEducationArticleActivity::class.java)
                    .putExtra("teamId", teamId)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK returns before the request code is checked, so nothing
        // is saved.
        when (resultCode) {
            RESULT_OK -> {}
            else -> return
        }
        when (requestCode) {
            4000 -> {
                var nickname: String? = null
                if (data != null) nickname = data.getStringExtra("nickname")
                // An empty or missing returned value keeps the old view text, but saveTeamInfo
                // still runs and resends the fields unchanged.
                if (!TextUtils.isEmpty(nickname)) findViewById<TextView>(R.id.tv_name).text = nickname
                saveTeamInfo()
            }

            4001 -> {
                var position: String? = null
                if (data != null) position = data.getStringExtra("nickname")
                if (!TextUtils.isEmpty(position)) findViewById<TextView>(R.id.tv_disease).text = position
                saveTeamInfo()
            }

            4002 -> {
                var abs: String? = null
                if (data != null) {
                    abs = data.getStringExtra("intro")
                }
                if (!TextUtils.isEmpty(abs)) findViewById<TextView>(R.id.tv_team_desc).text = abs
                saveTeamInfo()
            }
        }
    }

    private fun bindTeamInfo() {
        // Runs only when an entity has loaded. An empty disease or feature shows the "编辑"
        // placeholder, which saveTeamInfo recognises and leaves out.
        teamEntity?.run {
            this@ManageOfAttendingTeamActivity.teamUuid = this?.teamUuid
            this@ManageOfAttendingTeamActivity.teamName = this?.teamName

            findViewById<TextView>(R.id.tv_name).text = this?.teamName
            findViewById<TextView>(R.id.tv_disease).text = (if (!TextUtils.isEmpty(this?.teamDisease)) this?.teamDisease else "编辑")
            findViewById<TextView>(R.id.tv_team_desc).text = (if (!TextUtils.isEmpty(this?.teamFeature)) this?.teamFeature else "编辑")
            var imgLength = 0
            if (!TextUtils.isEmpty(this?.teamImg)) {
                // teamImg is read as a JSON array string; for example, a two-element array shows
                // "2张" and an empty field shows "0张".
                val imgsJa = JSONArray(teamImg)
                imgLength = imgsJa.length()
            }
            findViewById<TextView>(R.id.tv_gallery).text = "${imgLength}张"
            // Counts the entries in peopleNameListResponse; a null or empty list shows 0人.
            findViewById<TextView>(R.id.tv_mem_num).text =
                "${this?.peopleNameListResponse.let { if (it != null && !it.isEmpty()) peopleNameListResponse?.size else 0 }}人"
        }
    }

    private fun loadPatientCount() {
        HttpClient.post(
            this,
            ApiUrls.openAiGUrl,
            mapOf(
                "arg" to "q",
                "teamId" to teamId
            ), object : HttpClient.Listener {
                override fun onFailure(error: String?) {
                    dismissLoading()
                }

                override fun onSuccess(json: JSONObject, data: String, desp: MutableMap<String, Any>?) {
                    dismissLoading()
                    // The data field is the patient count itself; for example, data 12 shows
                    // "12人".
                    val count = json.getInt("data")
                    findViewById<TextView>(R.id.tv_patient_num).text = "${count}人"
                }
            })
    }

    /**
     * Event-driven refreshes pass false, so the screen is reloaded without being covered by the
     * loading indicator.
     */
    private fun loadTeamEntity(showLoading: Boolean = true) {
        if (showLoading) showLoading()
        HttpClient.post(
            this,
            ApiUrls.openAiGUrl, mapOf(
                "arg" to "m",
                "id" to teamId
            ), object : HttpClient.Listener {
                override fun onFailure(error: String?) {
                    dismissLoading()
                }

                override fun onSuccess(json: JSONObject, data: String, desp: MutableMap<String, Any>?) {
                    dismissLoading()
                    // Replaces teamEntity as a whole and rebinds every field, which overwrites any
                    // text in the views that was not saved.
                    teamEntity = JsonUtils.fromJson(json.getString("data"), ConsultTeamEntity::class.java)
                    bindTeamInfo()
                }
            }
        )
    }

    /**
     * Fields whose views are empty or show the "编辑" placeholder are left out of the request.
     */
    private fun saveTeamInfo() {
        val paramMap = HashMap<String, Any>()
        paramMap["arg"] = "i"
        paramMap["id"] = "$teamId"
        // The name is checked only for emptiness, because bindTeamInfo never writes the
        // placeholder into tv_name.
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_name).text.toString())) {
            paramMap["teamName"] = findViewById<TextView>(R.id.tv_name).text.toString()
        }
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_disease).text.toString()) && findViewById<TextView>(R.id.tv_disease).text.toString() != "编辑") {
            paramMap["teamDisease"] = findViewById<TextView>(R.id.tv_disease).text.toString()
        }
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_team_desc).text.toString()) && findViewById<TextView>(R.id.tv_team_desc).text.toString() != "编辑") {
            paramMap["teamFeature"] = findViewById<TextView>(R.id.tv_team_desc).text.toString()
        }
        // Sent to openAiAUrlAlt, a different endpoint from the openAiGUrl reads; no indicator is
        // shown here, although both callbacks dismiss it.
        HttpClient.post(
            this,
            ApiUrls.openAiAUrlAlt,
            paramMap, object : HttpClient.Listener {
                override fun onFailure(error: String?) {
                    dismissLoading()
                }

                override fun onSuccess(json: JSONObject, data: String, desp: MutableMap<String, Any>?) {
                    dismissLoading()
                    // Tells other subscribers that the team data changed. This activity has no
                    // handler for CreateTeamEvent and refreshes only on CircleEventV2.
                    EventBus.getDefault().post(CreateTeamEvent())
                }
            }
        )
    }

    /**
     * Delivered on the main thread because the reload ends in bindTeamInfo writing to views; every
     * CircleEventV2 triggers a reload without the indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: CircleEventV2) {
        loadTeamEntity(false)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, so events posted during teardown no longer reach
        // this activity.
        EventBus.getDefault().unregister(this@ManageOfAttendingTeamActivity)
        super.onDestroy()
    }

}
