/*
 * Shows a team's detail page: header text, a row of up to three member avatars and a clickable
 * member list. On startup it reads groupId and orderId from the intent, pads the top bar for the
 * status bar, then requests the team info. Only when that response arrives does onSuccess2 request
 * the member list, so the two requests run one after the other. Both requests go through
 * handleMessage2, and onSuccess2 branches on the same 0 and 1 values. Team data and members are
 * kept in fields, so the click handlers read whatever was loaded last.
 */
package com.gartero.chat.activity.mdt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.adapter.AvatarAdapter
import com.gartero.chat.adapter.TeamMemberAdapter2
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.MdtEntity
import com.gartero.chat.entity.MdtUser
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter

class TeamDetailTwoActivity : BaseCommonActivity<Any?>() {

    /**
     * Sent as the key of the team info request (type 0).
     */
    private var groupId: String? = null
    /**
     * Sent as the key of the member list request (type 1).
     */
    private var orderId: String? = null
    /**
     * Parsed from consultInfo and null until the team info request succeeds.
     */
    private var teamEntity: MdtEntity? = null
    /**
     * Replaced as a whole on each member response; the item click listener reads this field at
     * click time rather than a captured list.
     */
    private var members: MutableList<MdtUser>? = null

    override fun isBackEnabled(): Boolean = false

    override fun getLayoutId() = R.layout.activity_team_detail

    /**
     * Type 0 posts groupId to the team info URL and type 1 posts orderId to the member list URL;
     * any other type keeps whatever cachedString already held and sends an empty map.
     */
    override fun handleMessage2(type: Int, vararg args: String?) {
        // A fresh map on each call keeps one request's key out of the next request.
        dataMap = ArrayMap()
        when (type) {
            0 -> {
                cachedString = ApiUrls.infoMdtUrl
                dataMap["groupId"] = groupId
            }
            1 -> {
                cachedString = ApiUrls.orderUserListUrl
                dataMap["orderId"] = orderId
            }
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The extra args are passed on with the type, so the response handling receives
                // the same extras the request was made with.
                handleResponseString(type, response.body(), *args)
            }

            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                // Without team info the page has nothing to show, so a failed type 0 request
                // closes it; a failed member list leaves the header in place.
                showNetworkError()
                if (type == 0) {
                    finish()
                }
            }
        })
    }


    override fun initStatusBar(color: Int, darkFont: Boolean) {
        // Ignores both parameters, so the status bar font on this screen is always light.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        groupId = intent.getStringExtra("groupId")
        orderId = intent.getStringExtra("orderId")
        // Must run only once, since each call adds to the height already set.
        adjustTitleBarHeight()
        // Starts the chain: team info first, then members from onSuccess2.
        handleMessage2(0)
    }

    override fun onErrorCode(code: Int, position: Int) {
        // Matches onError: an error code for position 0 closes the screen.
        if (position == 0) {
            finish()
        }
    }

    override fun onSuccess2(code: Int, data: JSONObject?, msg: String?, vararg args: String?) {
        when (code) {
            0 -> {
                var json: String? = null
                // The org.json getJSONObject and getString calls throw if a key is missing, so the
                // response must contain data.consultInfo.
                val jsonObject = data?.getJSONObject("data")
                json = jsonObject?.getString("consultInfo")
                teamEntity = JsonUtils.fromJson(json, MdtEntity::class.java)
                // The header is filled before the member request starts, so it stays on screen
                // even if the member request fails.
                refreshTeamDetail()

                // 获取群成员
                handleMessage2(1)
            }
            1 -> {
                var json: String? = null
                // When data is null, json stays null and that null is what reaches fromJsonList.
                data?.let {
                    val jsonObject = it.getJSONObject("data")
                    json = jsonObject?.getString("list")
                }
                members = JsonUtils.fromJsonList(json, MdtUser::class.java)
                // Both views are built from the same members list; setupAvatars requires it to be
                // non-null.
                setupAvatars()
                setupMemberList()
            }
        }
    }

    /**
     * fl_intro is visible only when teamInfo is non-blank, so the intro screen can only be opened
     * when there is text to show.
     */
    @OnClick(R.id.iv_back, R.id.fl_intro)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.fl_intro -> {
                val teamIntro = Intent(this, TeamIntroActivity::class.java)
                startActivity(teamIntro.putExtra("intro", teamEntity?.teamInfo))
            }
        }
    }


    private fun refreshTeamDetail() {
        fillTeamDetail()
    }

    // region 填充团队数据
    private fun fillTeamDetail() {
        findViewById<TextView>(R.id.tv_title).text = teamEntity?.teamName
        findViewById<TextView>(R.id.tv_subject).text = "主治疾病：" + teamEntity?.teamSkill
        val teamInfo = teamEntity?.teamInfo
        // The placeholder covers only a null teamInfo; a blank one is shown as it is, and the
        // panel below is then hidden.
        findViewById<TextView>(R.id.tv_intro).text = teamInfo ?: "特色未编写"
        findViewById<FrameLayout>(R.id.fl_intro).visibility = if (teamInfo.isNullOrBlank()) View.GONE else View.VISIBLE
    }
    // endregion

    // region avatars
    private fun setupAvatars() {
        val imageDatas = ArrayList<String>()
        // Takes at most the first three members. With five members, indexes 0, 1 and 2 are added,
        // and the loop stops once index + 1 reaches 3. A missing image URL becomes an empty
        // string, so each kept member still gets a slot.
        for ((index, member) in members!!.withIndex()) {
            imageDatas.add(member.imgUrl ?: "")
            if (index + 1 >= 3) break
        }
        val avatarAdapter = AvatarAdapter(this, R.layout.item_avatar_list_small, imageDatas)
        val rvAvatar = findViewById<RecyclerView>(R.id.rv_avatar)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // reverseLayout lays the row out in reverse order, and stackFromEnd sets which end of the
        // row the avatars gather against.
        layoutManager.stackFromEnd = true
        layoutManager.reverseLayout = true
        rvAvatar.layoutManager = layoutManager
        rvAvatar.adapter = avatarAdapter
    }
    // endregion

    // region 成员列表
    private fun setupMemberList() {
        val tvMdtMemNum = findViewById<TextView>(R.id.tv_member_num)
        // Falls back to 1 when members is null; otherwise it uses the real size, so 4 members
        // gives 团队成员4人.
        tvMdtMemNum.text = "团队成员" + (members?.size ?: 1) + "人"
        val rvMembers = findViewById<RecyclerView>(R.id.rv_members)
        // The adapter and its click listener are created only on the first call; later calls just
        // hand the new list to the existing adapter.
        if (rvMembers.adapter == null) {
            val teamMemberAdapter = TeamMemberAdapter2(this, members)
            teamMemberAdapter.setOnItemClickListener { f: BaseQuickAdapter<*, *>, v: View, position: Int ->
                val id = members!![position].uuid
                // A member without a uuid gets a toast instead of opening a friend circle.
                if (id.isNullOrEmpty()) {
                    ToastUtils.show(this@TeamDetailTwoActivity, "ta还没有注册")
                    return@setOnItemClickListener
                }
                val friendCircle = Intent(this@TeamDetailTwoActivity, FriendCircleV2Activity::class.java)
                startActivity(friendCircle.putExtra("uuid", id))
            }
            rvMembers.layoutManager = LinearLayoutManager(this)
            rvMembers.adapter = teamMemberAdapter
        } else {
            (rvMembers.adapter as TeamMemberAdapter2).setList(members)
        }
    }


    // endregion

    // region 状态栏
    private fun adjustTitleBarHeight() {
        findViewById<View>(R.id.view_top).let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            // Adds the status bar height to the layout height, so the title bar content sits below
            // the status bar.
            layoutParams.height += ScreenUtils.getStatusBarHeight(this)
            it.layoutParams = layoutParams
        }
    }
    // endregion
}
