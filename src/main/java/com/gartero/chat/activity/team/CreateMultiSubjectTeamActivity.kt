/*
 * Builds a multi-subject consultation team from three text fields: team name, main disease and
 * team feature. Each field is edited on a separate screen opened for result, and the returned text
 * is written back into its TextView. Those TextViews are the only place the entered values are
 * kept. On submit, all three must be non-empty, and then they are posted with the current user's
 * uuid and teamType "2". On success it posts CreateTeamEvent, parses the returned team, opens
 * ResultOfCreateTeamActivity and finishes, so the form is not left on the back stack.
 */
package com.gartero.chat.activity.team

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.profile.PersonalIntroActivity
import com.gartero.chat.activity.profile.PersonalNickNameActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ConsultTeamEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.event.CreateTeamEvent
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ViewUtils

import api.ApiUrls

import json.JsonUtils

import kotlinx.android.synthetic.main.activity_create_multi_subject_team.*

import network.HttpClient

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CreateMultiSubjectTeamActivity : BaseCommonActivity<Any>() {

    /**
     * Holds the team parsed from the create response; it is only set in the success callback, just
     * before being passed to the result screen.
     */
    private var consultTeam: ConsultTeamEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_create_multi_subject_team
    }

    /**
     * Sets up the title and a visible right-hand text button, restyled to the default typeface and
     * a gray colour, that opens customer service.
     */
    override fun initView2(bundle: Bundle?) {
        tv_title.text = "创建多学科会诊团队"
        tv_right.text = "客服帮助"
        tv_right.typeface = Typeface.DEFAULT
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.gray_2))
        tv_right.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed editor leaves every field unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // 4000: team name, 4001: main disease, 4002: team feature
        when (requestCode) {
            // Both 4000 and 4001 are served by PersonalNickNameActivity, so both read the
            // "nickname" extra; 4002 comes from PersonalIntroActivity and reads "intro".
            4000 -> {
                var mName: String? = null
                if (data != null) {
                    mName = data.getStringExtra("nickname")
                }
                // An empty or missing result is ignored, so the previous name stays rather than
                // being cleared.
                if (!TextUtils.isEmpty(mName)) {
                    tv_name.text = mName
                }
            }
            4001 -> {
                var mData: String? = null
                if (data != null) {
                    mData = data.getStringExtra("nickname")
                }
                if (!TextUtils.isEmpty(mData)) {
                    tv_disease.text = mData
                }
            }
            4002 -> {
                var testIntro: String? = null
                if (data != null) {
                    testIntro = data.getStringExtra("intro")
                }
                if (!TextUtils.isEmpty(testIntro)) {
                    tv_team_desc.text = testIntro
                }
            }
        }
    }

    @OnClick(R.id.tv_back, R.id.tv_right, R.id.btn_submit, R.id.tv_name, R.id.tv_disease, R.id.tv_team_desc)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_back -> {
                finish()
            }
            R.id.tv_right -> {
                ViewUtils.openCustomerService(this)
            }
            // Checks run in the order name, disease, feature, and stop at the first empty one;
            // with a name but no disease, only the disease toast shows and no request is sent.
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

                submitTeam()
            }
            R.id.tv_name -> {
                // Passes the current text so the editor opens prefilled; the result returns under
                // request code 4000.
                startActivityForResult(
                    PersonalNickNameActivity.newIntent(
                        this, tv_name.text.toString(),
                        "团队名称", "请填写多学科会诊团队名称，如：张三的肺癌多学科会诊团队", "", 30
                    ),
                    4000
                )
            }
            R.id.tv_disease -> {
                startActivityForResult(
                    PersonalNickNameActivity.newIntent(
                        this, tv_disease.text.toString(),
                        "主诊疾病", "请填写主诊疾病", "", 30
                    ),
                    4001
                )
            }
            R.id.tv_team_desc -> {
                // Passes the current feature text as "intro" with a "max" of 400; the result
                // returns under 4002.
                startActivityForResult(
                    Intent(this, PersonalIntroActivity::class.java)
                        .putExtra("navTitle", "团队特色")
                        .putExtra("intro", tv_team_desc.text)
                        .putExtra("etHint", "请填写团队特色")
                        .putExtra("max", 400),
                    4002
                )
            }
            else -> {}
        }

    }

    /**
     * Shows loading first; both callbacks dismiss it, so each path must keep its dismissLoading
     * call.
     */
    private fun submitTeam() {
        showLoading()
        HttpClient.post(this,
            ApiUrls.openAiAUrlAlt,
            mapOf(
                "arg" to "h",
                "teamName" to tv_name.text.toString(),
                "teamType" to "2",
                "teamDisease" to tv_disease.text.toString(),
                "teamFeature" to tv_team_desc.text.toString(),
                "teamUuid" to UserInfo.getInstance().uuid
            ),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>?) {
                    dismissLoading()
                    // CreateTeamActivity subscribes to this event and finishes, so after success
                    // both the type picker and this form close, leaving the result screen.
                    EventBus.getDefault().post(CreateTeamEvent());
                    // Parses the "data" string of the response; the team id is forwarded as a
                    // string, or null when the parsed team or its id is null.
                    consultTeam = JsonUtils.fromJson<ConsultTeamEntity>(jsonObject.getString("data"),ConsultTeamEntity::class.java)
                    this@CreateMultiSubjectTeamActivity.startActivity(
                        Intent(this@CreateMultiSubjectTeamActivity, ResultOfCreateTeamActivity::class.java)
                            .putExtra("entity", consultTeam)
                            .putExtra("teamId", consultTeam?.id?.toString())
                            .putExtra("teamName", consultTeam?.teamName)
                    )

                    finish()

                }

                // On failure, only the loading indicator is removed; the fields keep their text,
                // so the user can submit again.
                override fun onFailure(msg: String?) {
                    dismissLoading()
                }
            })
    }
}
