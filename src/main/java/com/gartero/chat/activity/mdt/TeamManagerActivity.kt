/*
 * Edits one MDT team's name, main diseases and introduction, and shows its photo count. Each text
 * row opens an editor with its own request code. onActivityResult stores the returned text in
 * pendingText and calls handleMessage2 with a tag: 1 for the name, 2 for the disease, 3 for the
 * intro. That method posts the change. The response goes to handleResponseString with the same
 * tag, and onSuccess2 for that tag writes pendingText into team, redraws the row and posts
 * TeamEvent type 4 for TeamListActivity. Through EventBus, imgEvent receives photo counts and
 * teamEvent closes the screen.
 */
package com.gartero.chat.activity.mdt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.find.OrgPhotosActivity
import com.gartero.chat.activity.profile.PersonalIntroActivity
import com.gartero.chat.activity.profile.PersonalNickNameActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.MdtEntity
import com.gartero.chat.entity.MdtUser
import com.gartero.chat.entity.event.TeamEvent
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import network.HttpClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.Serializable

class TeamManagerActivity : BaseCommonActivity<Any>() {

    /**
     * Filled from the "entity" extra in initView2. onSuccess2 mutates this same object and posts
     * it.
     */
    private var team: MdtEntity? = null
    /**
     * Holds the edited text between onActivityResult and onSuccess2. A second edit made before the
     * first response arrives overwrites it.
     */
    private var pendingText: String? = null
    /**
     * Passed unchanged to TeamMemberActivity.
     */
    private var userList: List<MdtUser>? = null

    override fun initView2(savedInstanceState: Bundle?) {
        // Registration happens before the data check. finish() on that path still leads to
        // onDestroy, which unregisters.
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.tv_title).text = "团队管理"
        team = intent.getSerializableExtra("entity") as MdtEntity
        userList = intent.getSerializableExtra("userList") as MutableList<MdtUser>
        if(team==null){
            ToastUtils.show(this, "数据错误!!")
            finish()
            return
        }
        // teamPhotoNum must be non-null, or !! throws. A count of 3 shows "已传3张" and a count of 0
        // shows "添加图片". imgEvent repeats this logic.
        findViewById<TextView>(R.id.tv_photo).text = if(team?.teamPhotoNum!!>0){
            "已传${team?.teamPhotoNum}张"
        } else "添加图片"
        findViewById<TextView>(R.id.tv_name).text = team?.teamName
        // onSuccess2 uses the same truncation length of 10, so an edited row looks the same as the
        // initial one.
        findViewById<TextView>(R.id.tv_disease).text = StringUtils.truncate(team?.teamSkill, 10)
        findViewById<TextView>(R.id.tv_intro).text = StringUtils.truncate(team?.teamInfo, 10)
    }

    @OnClick(R.id.ll_back,
            R.id.tv_name,
            R.id.tv_intro,
            R.id.tv_disease,
            R.id.tv_member,
            R.id.btn_submit,
            R.id.v_photo)
    fun onClick(v: View) {
        when (v.id) {
            R.id.ll_back -> {
                finish()
            }
            R.id.v_photo -> {
                // Request code 4002 has no branch in onActivityResult. New photo counts arrive
                // through imgEvent instead.
                openActivityForResult(OrgPhotosActivity::class.java,
                        Bundle().apply {
                            putString("groupId", team?.id)
                            putBoolean("isMDT", true)
                        }, 4002)
            }
            R.id.tv_disease -> {
                // Request code 2 maps to tag 2, which posts teamSkill.
                startActivityForResult(Intent(this, PersonalIntroActivity::class.java)
                        .putExtra("intro", team?.teamSkill)
                        .putExtra("navTitle", "主诊疾病")
                        .putExtra("etHint", "填写主诊疾病")
                        .putExtra("max", -1), 2)
            }
            R.id.tv_member -> {
                startActivity(Intent(this, TeamMemberActivity::class.java)
                        .putExtra("groupId", team?.id)
                        .putExtra("userList", userList as Serializable))
            }
            R.id.btn_submit -> {
                startActivity(Intent(this, TeamTransferActivity::class.java)
                        .putExtra("groupId", team?.id))
            }
            R.id.tv_intro -> {
                // Request code 4131 maps to tag 3, which posts teamInfo.
                startActivityForResult(Intent(this, PersonalIntroActivity::class.java)
                        .putExtra("intro", team?.teamInfo)
                        .putExtra("navTitle", "团队介绍").putExtra("etHint", "添加团队介绍")
                        .putExtra("max", -1), 4131)
            }
            R.id.tv_name -> {
                // Request code 4130 maps to tag 1, which posts teamName. The editor's result is
                // read from the "nickname" extra.
                startActivityForResult(PersonalNickNameActivity.newIntent(this, team?.teamName, "团队名称",
                        "请输入名称(最多20个字符）", null, 20),
                        4130)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled editor sends nothing.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                // 团队名称
                4130 -> {
                    data?.let {
                        pendingText = it.getStringExtra("nickname")
                        handleMessage2(1)
                    }
                }
                // 主诊疾病
                2 -> {
                    data?.let {
                        pendingText = it.getStringExtra("intro")
                        handleMessage2(2)
                    }
                }
                // 团队简介
                4131 -> {
                    data?.let {
                        pendingText = it.getStringExtra("intro")
                        handleMessage2(3)
                    }
                }
            }
        }
    }

    /**
     * dataMap is rebuilt on every call, so fields from an earlier edit are never resent. All three
     * tags post to postMdtUpUrl and differ only in the field name. For example, tag 2 with
     * pendingText "X" sends groupId and teamSkill="X".
     */
    override fun handleMessage2(tag: Int, vararg strings: String) {
        dataMap = ArrayMap()
        when (tag) {
            1 -> {
                cachedString = ApiUrls.postMdtUpUrl
                dataMap["groupId"] = team?.id
                dataMap["teamName"] = pendingText
            }
            2 -> {
                cachedString = ApiUrls.postMdtUpUrl
                dataMap["groupId"] = team?.id
                dataMap["teamSkill"] = pendingText
            }
            3 -> {
                cachedString = ApiUrls.postMdtUpUrl
                dataMap["groupId"] = team?.id
                dataMap["teamInfo"] = pendingText
            }
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The tag and strings are forwarded so the result reaches the matching onSuccess2
                // branch.
                handleResponseString(tag, response.body(), *strings)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        ToastUtils.show(this, msg)
        when (tag) {
            1 -> {
                team?.teamName = pendingText
                findViewById<TextView>(R.id.tv_name).text = team?.teamName
                // TeamListActivity matches the team by id and copies these values into its row.
                EventBus.getDefault().post(TeamEvent(4, team!!))
            }
            2 -> {
                team?.teamSkill = pendingText
                findViewById<TextView>(R.id.tv_disease).text = StringUtils.truncate(team?.teamSkill, 10)
                EventBus.getDefault().post(TeamEvent(4, team!!))
            }
            3 -> {
                team?.teamInfo = pendingText
                findViewById<TextView>(R.id.tv_intro).text = StringUtils.truncate(team?.teamInfo, 10)
                EventBus.getDefault().post(TeamEvent(4, team!!))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun imgEvent(event: CircleEventV2){
        // Only type 1 changes the stored count, but the label is redrawn for every CircleEventV2.
        if(1==event.type){
            team?.teamPhotoNum = event.number
        }
        findViewById<TextView>(R.id.tv_photo).text = if(team?.teamPhotoNum!!>0){
            "已传${team?.teamPhotoNum}张"
        } else "添加图片"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun teamEvent(event: TeamEvent) {
        when (event.type) {
            // TeamListActivity reacts to these same types by reloading (3) or removing the row
            // (5), and this screen closes for both.
            3,
            5 -> {
                finish()
            }
        }
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_team_manager
    }
}
