/*
 * Lets the user choose between an attending team (selectedType 0) and a multi-subject team
 * (selectedType 1). A description text is loaded from the server on start. Submitting type 0 first
 * asks the server for the user's existing teams with teamType "1" and opens
 * CreateAttendingTeamActivity only when none come back. Type 1 opens
 * CreateMultiSubjectTeamActivity directly. The screen registers with EventBus in initView2 and
 * unregisters in onDestroy, and a CreateTeamEvent from the multi-subject flow finishes it.
 */
package com.gartero.chat.activity.team

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ConsultTeamEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.event.CreateTeamEvent
import com.gartero.chat.utils.ToastUtils

import api.ApiUrls

import json.JsonUtils

import kotlinx.android.synthetic.main.activity_create_team.*

import network.HttpClient

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class CreateTeamActivity : BaseCommonActivity<Any>() {

    // -1: none selected, 0: attending team, 1: multi-subject team
    private var selectedType: Int = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_create_team
    }

    override fun initView2(bundle: Bundle?) {
        // Registration here is paired with the unregister in onDestroy; without it, cte would
        // never receive CreateTeamEvent.
        EventBus.getDefault().register(this)
        tv_title.text = "创建团队"
        loadDescription()
    }

    @OnClick(R.id.tv_back, R.id.tv_main, R.id.tv_multi, R.id.btn_submit)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_back -> {
                finish()
            }
            R.id.tv_main -> {
                selectTeamType(0)
            }
            R.id.tv_multi -> {
                selectTeamType(1)
            }
            R.id.btn_submit -> {
                // selectedType stays -1 until one of the two type buttons is tapped.
                if (selectedType == -1) {
                    ToastUtils.show(this, "请选择团队类型")
                    return
                }

                if (selectedType == 0) {
                    checkAndCreateSingleTeam()
                } else {
                    // This screen is not finished here; it stays underneath until cte receives
                    // CreateTeamEvent.
                    this@CreateTeamActivity.startActivity(Intent(this@CreateTeamActivity, CreateMultiSubjectTeamActivity::class.java))
                }
            }
        }
    }

    /**
     * Runs on the main thread after CreateMultiSubjectTeamActivity reports a successful create,
     * closing this picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cte(event: CreateTeamEvent) {
        finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Sends "arg" "v" with teamType "1" and the user's uuid, and treats the returned list as the
     * user's existing teams of that type.
     */
    private fun checkAndCreateSingleTeam() {
        showLoading()
        HttpClient.post(this,
            ApiUrls.openAiGUrl,
            mapOf("arg" to "v", "teamType" to "1", "teamUuid" to UserInfo.getInstance().uuid),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>?) {
                    dismissLoading()
                    // Reads data.list as a string and parses it; org.json's getJSONObject and
                    // getString throw JSONException when the key is missing.
                    val teamList: List<ConsultTeamEntity>? = JsonUtils.fromJsonList<ConsultTeamEntity>(
                        jsonObject.getJSONObject("data").getString("list"),
                        ConsultTeamEntity::class.java
                    )
                    // Any non-empty list blocks creation with a toast; a null or empty list opens
                    // the attending-team form.
                    if (teamList != null && teamList.isNotEmpty() && teamList.size > 0) {
                        ToastUtils.show(this@CreateTeamActivity,"主诊组团队已存在，请勿重复创建")
                    } else {
                        this@CreateTeamActivity.startActivity(
                            Intent(
                                this@CreateTeamActivity,
                                CreateAttendingTeamActivity::class.java
                            )
                        )
                    }
                }

                override fun onFailure(msg: String?) {
                    dismissLoading()
                }
            })
    }

    /**
     * Called once from initView2; on failure tv_desc keeps its layout text.
     */
    private fun loadDescription() {
        showLoading()
        HttpClient.post(this,
            ApiUrls.openAiGUrl,
            mapOf("arg" to "h"),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    dismissLoading()
                    var zzMsg: String = jsonObject.getJSONObject("data").getString("zzMsg")
                    var dxMsg: String = jsonObject.getJSONObject("data").getString("dxMsg")
                    // Joins the two messages with a newline, zzMsg first.
                    tv_desc.text = zzMsg + "\n" + dxMsg
                }

                override fun onFailure(msg: String) {
                    dismissLoading()
                }
            })

    }

    /**
     * Fills the chosen button with the accent background and white text, and gives the other a
     * bordered background with accent text; any other value, including the default -1, changes
     * neither the state nor the views.
     */
    private fun selectTeamType(type: Int = -1) {
        when (type) {
            0 -> {
                selectedType = 0
                tv_main.setTextColor(ContextCompat.getColor(this, R.color.white))
                tv_multi.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                tv_main.setBackgroundResource(R.drawable.shape_accent_round_corner_8)
                tv_multi.setBackgroundResource(R.drawable.shape_accent_border_r8)
            }
            1 -> {
                selectedType = 1
                tv_main.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                tv_multi.setTextColor(ContextCompat.getColor(this, R.color.white))
                tv_main.setBackgroundResource(R.drawable.shape_accent_border_r8)
                tv_multi.setBackgroundResource(R.drawable.shape_accent_round_corner_8)
            }
            else -> {

            }
        }
    }
}
