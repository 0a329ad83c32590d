/*
 * Builds a team-creation form with three fields: name, disease and description. initView2 prefills
 * the name from the current user's realname or nickName. Tapping a field opens an editor screen
 * under request code 4000, 4001 or 4002, and onActivityResult writes the returned text back into
 * that field. Submit checks that all three fields are non-empty and then calls createTeam. On
 * success it posts CreateTeamEvent, parses the returned team, opens ResultOfCreateTeamActivity
 * with it and finishes this screen.
 */
package com.gartero.chat.activity.team

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import butterknife.OnClick

import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.profile.PersonalIntroActivity
import com.gartero.chat.activity.profile.PersonalNickNameActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ConsultTeamEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.event.CreateTeamEvent
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ViewUtils

import androidx.core.content.ContextCompat

import org.greenrobot.eventbus.EventBus

import json.JsonUtils

import kotlinx.android.synthetic.main.activity_create_attending_team.*

import network.HttpClient

import org.json.JSONObject

class CreateAttendingTeamActivity : BaseCommonActivity<Any>() {

    /**
     * This is set only after a successful create and is passed whole to the result screen.
     */
    private var team: ConsultTeamEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_create_attending_team
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "创建主诊组团队"
        tv_right.text = ""
        tv_right.typeface = Typeface.DEFAULT
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.gray_2))
        tv_right.visibility = View.VISIBLE

        // realname is preferred and nickName is the fallback. If both are empty, tv_name keeps
        // whatever text the layout gives it.
        val realname = if (!TextUtils.isEmpty(UserInfo.getInstance().realname)) {
            UserInfo.getInstance().realname
        } else {
            UserInfo.getInstance().nickName
        }
        if (!TextUtils.isEmpty(realname)) {
            // For example, a realname of X sets tv_name to "X的主诊组咨询团队".
            tv_name.text = "${realname}的主诊组咨询团队"
        }
    }

    @OnClick(
        R.id.img_back,
        R.id.tv_right,
        R.id.btn_submit,
        R.id.tv_name,
        R.id.tv_disease,
        R.id.tv_team_desc
    )
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.tv_right -> {
                // The right title button opens customer service through ViewUtils.
                ViewUtils.openCustomerService(this)
            }
            // The checks run in order (name, disease, description), and the first empty one shows
            // its toast and stops. So one tap reports at most one missing field.
            R.id.btn_submit -> {
                if (TextUtils.isEmpty(tv_name.text.toString())) {
                    ToastUtils.show(this, "请填写团队名称")
                    return
                }

                if (TextUtils.isEmpty(tv_disease.text.toString())) {
                    ToastUtils.show(this, "请填写主诊疾病")
                    return
                }

                if (TextUtils.isEmpty(tv_team_desc.text.toString())) {
                    ToastUtils.show(this, "请填写团队特色")
                    return
                }

                // create team
                createTeam()
            }
            // Request code 4000 routes the editor's result back to tv_name in onActivityResult.
            // The current text is passed in as the starting value.
            R.id.tv_name -> {
                startActivityForResult(
                    PersonalNickNameActivity.newIntent(
                        this,
                        tv_name.text.toString(),
                        "",
                        "",
                        "",
                        30
                    ),
                    4000
                )
            }
            // The same nickname editor is reused under request code 4001, so its result also
            // arrives under the "nickname" extra.
            R.id.tv_disease -> {
                startActivityForResult(
                    PersonalNickNameActivity.newIntent(
                        this,
                        tv_disease.text.toString(),
                        "",
                        "请填写主诊疾病",
                        "",
                        30
                    ),
                    4001
                )
            }
            // The description uses PersonalIntroActivity instead, with a "max" extra of 400. It
            // returns its text under "intro" for request code 4002.
            R.id.tv_team_desc -> {
                startActivityForResult(
                    Intent(this, PersonalIntroActivity::class.java)
                        .putExtra("navTitle", "")
                        .putExtra("intro", tv_team_desc.text)
                        .putExtra("etHint", "")
                        .putExtra("max", 400),
                    4002
                )
            }
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored for every request code, so the fields keep their
        // previous text.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            4000 -> {
                val nickName = data?.getStringExtra("nickname")
                // A missing or empty result leaves the name unchanged, so a field cannot be
                // cleared through the editor.
                if (!TextUtils.isEmpty(nickName)) {
                    tv_name.text = nickName
                }
            }
            4001 -> {
                // The disease is read from the "nickname" key because it comes back from the same
                // editor as the name.
                val disease = data?.getStringExtra("nickname")
                if (!TextUtils.isEmpty(disease)) {
                    tv_disease.text = disease
                }
            }
            4002 -> {
                val intro = data?.getStringExtra("intro")
                if (!TextUtils.isEmpty(intro)) {
                    tv_team_desc.text = intro
                }
            }
            else -> {}
        }
    }

    /**
     * The three field texts are posted with teamType fixed to "1" and the current user's uuid as
     * teamUuid.
     */
    private fun createTeam() {
        showLoading()
        val url = ApiUrls.openAiAUrlAlt
        val params = HashMap<String, Any?>()
        params["arg"] = ""
        params["teamName"] = tv_name.text.toString()
        params["teamType"] = "1"
        params["teamDisease"] = tv_disease.text.toString()
        params["teamFeature"] = tv_team_desc.text.toString()
        params["teamUuid"] = UserInfo.getInstance().uuid

        HttpClient.post(this, url, params, object : HttpClient.Listener {
            override fun onSuccess(data: JSONObject, msg: String, result: Map<String, Any>?) {

                dismissLoading()
                // The event is posted before the response is parsed, so subscribers are told even
                // if parsing then throws.
                EventBus.getDefault().post(CreateTeamEvent())

                // The "data" field is read as a JSON string and mapped to ConsultTeamEntity. A
                // null team or id yields null teamId and teamName extras.
                team = JsonUtils.fromJson(
                    data.getString("data"),
                    ConsultTeamEntity::class.java
                )

                startActivity(
                    Intent(this@CreateAttendingTeamActivity, ResultOfCreateTeamActivity::class.java)
                        .putExtra("entity", team)
                        .putExtra("teamId", team?.id?.toString())
                        .putExtra("teamName", team?.teamName)
                )
                // Finishing here means pressing back on the result screen does not return to this
                // filled-in form.
                finish()
            }

            // On failure the server message is shown and the form stays as it was, so the user can
            // submit again.
            override fun onFailure(msg: String?) {
                ToastUtils.show(this@CreateAttendingTeamActivity, msg)
                dismissLoading()
            }
        })
    }
}
