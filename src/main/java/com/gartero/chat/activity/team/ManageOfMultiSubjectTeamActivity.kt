/*
 * Manages one multi-subject consultation team, identified by the "teamId" extra. On start it
 * fetches the team detail, stores it in consultTeam and renders it through showTeamInfo, and it
 * also fetches the patient count. Any CircleEventV2 fetches the detail again without the loading
 * indicator. Name, disease and feature are edited in child screens started for result with codes
 * 4000–4002. Each OK result writes the returned text into its label, then updateTeamInfo sends the
 * labels to the server and posts CreateTeamEvent on success. Registration with EventBus in
 * initView2 is paired with unregistration in onDestroy.
 */
package com.gartero.chat.activity.team

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.profile.PersonalIntroActivity
import com.gartero.chat.activity.profile.PersonalNickNameActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ConsultTeamEntity
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.event.CreateTeamEvent
import com.gartero.chat.utils.ViewUtils
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_manage_of_multi_subject_team.*
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class ManageOfMultiSubjectTeamActivity : BaseCommonActivity<Any>() {

    /**
     * Read from the intent in initView2 and sent with every request and child screen; it stays
     * null if the extra is absent.
     */
    var teamId: String? = null
    /**
     * teamUuid and teamName are only filled once a detail load succeeds, so the member screen
     * receives nulls if opened before that.
     */
    private var teamUuid: String? = null
    private var teamName: String? = null
    /**
     * Replaced on each successful detail load.
     */
    private var consultTeam: ConsultTeamEntity? = null

    /**
     * Delivered on the main thread because it updates views through showTeamInfo; the refresh
     * shows no loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun circleEvent(event: CircleEventV2) {
        loadTeamDetail(false)
    }

    override fun getLayoutId(): Int = R.layout.activity_manage_of_multi_subject_team

    override fun initView2(savedInstanceState: Bundle?) {
        // Registering before the first load means a CircleEventV2 posted during that load also
        // triggers a refresh.
        EventBus.getDefault().register(this)
        tv_title.text = "多学科会诊团队管理"
        tv_right.text = "客服帮助"
        tv_right.typeface = Typeface.DEFAULT
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.gray_2))
        tv_right.visibility = View.VISIBLE
        teamId = intent.getStringExtra("teamId")
        loadTeamDetail(true)
        // Both requests run at once, and either callback calls dismissLoading, so whichever
        // finishes first hides the indicator.
        loadPatientCount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled editor leaves the labels untouched and sends no update.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // 4000: team name, 4001: main disease, 4002: team feature
        when (requestCode) {
            4000 -> {
                val nickname = data?.getStringExtra("nickname")
                if (!TextUtils.isEmpty(nickname)) {
                    tv_name.text = nickname
                }
                // The update is sent even when the returned name is empty; the empty check only
                // keeps the old label text.
                updateTeamInfo()
            }
            4001 -> {
                val nickname = data?.getStringExtra("nickname")
                if (!TextUtils.isEmpty(nickname)) {
                    tv_disease.text = nickname
                }
                updateTeamInfo()
            }
            4002 -> {
                // PersonalIntroActivity returns its text under "intro" rather than "nickname".
                val nickname = data?.getStringExtra("intro")
                if (!TextUtils.isEmpty(nickname)) {
                    tv_team_desc.text = nickname
                }
                updateTeamInfo()
            }
        }
    }

    @OnClick(
            R.id.iv_back,
            R.id.tv_right,
            R.id.tv_name,
            R.id.tv_price,
            R.id.tv_gallery,
            R.id.tv_team_desc,
            R.id.tv_member,
            R.id.tv_patient,
            R.id.tv_disease,
            R.id.tv_order,
            R.id.tv_patient_num
    )
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_right -> {
                ViewUtils.openCustomerService(this)
            }
            R.id.tv_gallery -> {
                startActivity(Intent(this, ConsultTeamGalleryActivity::class.java)
                        .putExtra("teamId", teamId))
            }
            R.id.tv_name -> {
                // The editor starts from the current label text, and its result comes back to
                // onActivityResult under 4000.
                startActivityForResult(PersonalNickNameActivity.newIntent(this,
                        tv_name.text.toString(), "团队名称", "请填写多学科会诊团队名称，如：张三的肺癌多学科会诊团队", "", 30), 4000)
            }
            R.id.tv_team_desc -> {
                // The label's CharSequence is passed as the starting text, and the editor is
                // limited by "max" 400; the result returns under 4002.
                startActivityForResult(Intent(this, PersonalIntroActivity::class.java)
                        .putExtra("navTitle", "团队特色")
                        .putExtra("intro", tv_team_desc.text)
                        .putExtra("etHint", "请填写团队特色")
                        .putExtra("max", 400), 4002)
            }
            R.id.tv_member -> {
                // teamUuid and teamName come from the last successful detail load.
                startActivity(Intent(this, ConsultTeamMemberActivity::class.java)
                        .putExtra("teamId", teamId)
                        .putExtra("teamUuid", teamUuid)
                        .putExtra("teamName", teamName))

            }
            R.id.tv_patient -> {
                startActivity(Intent(this, ConsultTeamPatientActivity::class.java)
                        .putExtra("teamId", teamId))
            }
            R.id.tv_disease -> {
                startActivityForResult(PersonalNickNameActivity.newIntent(this,
                        tv_disease.text.toString(), "主诊疾病", "请填写主诊疾病", "", 30), 4001)
            }
            R.id.tv_price -> {
                startActivity(Intent(this, SetMultiConsultPriceActivity::class.java)
                        .putExtra("teamId", teamId))
            }
            R.id.tv_order -> {
                // No team id is passed to the order screen.
                startActivity(Intent(this, TeamOrderActivity::class.java))
            }
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so that no event reaches views after teardown.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun showTeamInfo() {
        // A null entity, for example before the first load, leaves every label as it was.
        if (consultTeam != null) {
            teamUuid = consultTeam?.teamUuid
            teamName = consultTeam?.teamName

            tv_name.text = consultTeam?.teamName
            // An empty disease or feature shows the "编辑" placeholder, which updateTeamInfo
            // recognises and leaves out of the request.
            tv_disease.text = if (TextUtils.isEmpty(consultTeam?.teamDisease)) "编辑" else consultTeam?.teamDisease
            tv_team_desc.text = if (TextUtils.isEmpty(consultTeam?.teamFeature)) "编辑" else consultTeam?.teamFeature

            // teamImg holds a JSON array of image entries
            val teamImg = consultTeam?.teamImg
            // The count is the array length, so "[{…},{…}]" shows "2张"; text that is not a JSON
            // array makes the JSONArray constructor throw JSONException.
            val num = if (TextUtils.isEmpty(teamImg)) {
                0
            } else {
                JSONArray(teamImg).length()
            }
            tv_gallery.text = "$num" + "张"

            // A null or empty member list shows "0人".
            tv_mem_num.text = "${
            if (consultTeam?.peopleNameListResponse.isNullOrEmpty()) {
                0
            } else {
                consultTeam?.peopleNameListResponse?.size
            }
            }" + "人"
        }
    }

    private fun loadPatientCount() {
        val params: MutableMap<String, Any?> = mutableMapOf()
        params["arg"] = "q"
        params["teamId"] = teamId
        HttpClient.post(this, ApiUrls.teamPatientCountUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String?) {
                dismissLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, attach: Map<String, Any>?) {
                dismissLoading()
                // getInt throws JSONException if "data" is missing or not a number.
                val num = jsonObject.getInt("data")
                tv_patient_num.text = "$num" + "人"
            }
        })
    }

    // The loading indicator is skipped when refreshing after an event
    private fun loadTeamDetail(withLoading: Boolean = true) {
        // Defaults to true; only the CircleEventV2 refresh passes false.
        if (withLoading) {
            showLoading()
        }
        val params: MutableMap<String, Any?> = mutableMapOf()
        params["arg"] = "m"
        params["id"] = teamId
        HttpClient.post(this, ApiUrls.teamDetailUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String?) {
                dismissLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, attach: Map<String, Any>?) {
                dismissLoading()
                // The "data" string is parsed into a new entity that replaces the previous one
                // before the labels are redrawn.
                consultTeam = JsonUtils.fromJson(jsonObject.getString("data"), ConsultTeamEntity::class.java)
                showTeamInfo()
            }
        })
    }

    /**
     * Sends only the fields whose labels are non-empty and do not show the "编辑" placeholder. A null
     * teamId is sent as the text "null".
     */
    private fun updateTeamInfo() {
        // No loading indicator is shown here, but both callbacks still call dismissLoading.
        val params = HashMap<String, Any>()
        params["arg"] = "i"
        params["id"] = "$teamId"
        if (!TextUtils.isEmpty(tv_name.text.toString())) {
            params["teamName"] = tv_name.text.toString()
        }
        if (!TextUtils.isEmpty(tv_disease.text.toString()) && tv_disease.text.toString() != "编辑") {
            params["teamDisease"] = tv_disease.text.toString()
        }
        if (!TextUtils.isEmpty(tv_team_desc.text.toString()) && tv_team_desc.text.toString() != "编辑") {
            params["teamFeature"] = tv_team_desc.text.toString()
        }
        HttpClient.post(this, ApiUrls.teamUpdateUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String?) {
                dismissLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, attach: Map<String, Any>?) {
                dismissLoading()
                // This activity subscribes only to CircleEventV2, so CreateTeamEvent does not make
                // it reload itself.
                EventBus.getDefault().post(CreateTeamEvent())
            }
        })
    }

}
