/*
 * Shows one team's detail screen: a header, up to three avatars, the member list, a
 * discussion-status row, and actions that depend on the user's role. initView2 takes the team from
 * the intent, draws what it already has, and posts request 0 for the team info. onSuccess2
 * branches on the same codes 0, 1 and 2 that handleMessage2 sends. Code 0 stores the team and its
 * orders, then asks for the member list (code 1). Code 2 leaves the team. EventBus events for the
 * same team can reload members, remove leader controls, update the header or close the screen.
 */
package com.gartero.chat.activity.mdt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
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
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.TeamEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.PopMoreSelect
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.Serializable
import java.util.ArrayList

/**
 * Shared state: mdtEntity feeds the header, role and avatars, and userList feeds the member list
 * and menus; both start empty and fill from network replies.
 */
class TeamDetailActivity : BaseCommonActivity<Any?>() {
    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_team_detail
    }

    var groupId: String? = null
    var mdtEntity: MdtEntity? = null
    var moreSelectPop: PopMoreSelect? = null

    /**
     * Recomputed in refreshUi, and set back to false only by a type-3 TeamEvent.
     */
    var isLeader: Boolean = false

    /**
     * Null until the member-list reply (code 1) arrives; the invite button and the more menu do
     * nothing while it is null.
     */
    var userList: MutableList<MdtUser>? = null

    /**
     * Filled from the info reply's orderList; together they decide which screen the
     * discussion-status row opens.
     */
    var firstOrderId: String? = null
    var orderCount: Int = 0

    // 当前用户不在成员列表中时为true
    var canQuit = true

    /**
     * Builds the request for a code (0 team info, 1 member list, 2 leave team), each sending only
     * groupId. dataMap is replaced on every call, and dataArray is passed through unchanged to the
     * response handler.
     */
    override fun handleMessage2(what: Int, vararg dataArray: String?) {
        dataMap = ArrayMap()
        when (what) {
            0 -> {
                cachedString = ApiUrls.infoMdtUrl
                dataMap["groupId"] = groupId
            }

            1 -> {
                cachedString = ApiUrls.mdtUserListUrl
                dataMap["groupId"] = groupId
            }

            2 -> {
                cachedString = ApiUrls.exitMdtUrl
                dataMap["groupId"] = groupId
            }
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(this@TeamDetailActivity.simpleName,"onError:"+response.body())
                showNetworkError()
                // Only a failed info request closes the screen, because nothing else can be shown
                // without it; failures of codes 1 and 2 leave it open.
                if (what == 0) {
                    finish()
                }
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(this@TeamDetailActivity.simpleName,"onSuccess:"+response.body())
                dismissLoading()

                handleResponseString(what, response.body(), *dataArray)
            }
        })
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    /**
     * The "entity" extra wins over "groupId", so the header can be drawn from the passed entity
     * before the info reply replaces mdtEntity.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        if (intent.hasExtra("entity")) {
            mdtEntity = intent.getSerializableExtra("entity") as MdtEntity
            groupId = mdtEntity!!.id
        } else {
            groupId = intent.getStringExtra("groupId")
        }
        adjustTopPadding()
        handleMessage2(0)
        refreshUi()
        // Registered after the first request is sent and unregistered in onDestroy, so events
        // reach this screen only while it exists.
        EventBus.getDefault().register(this)
    }

    /**
     * An error whose jsonCode is 0 closes the screen; every other code leaves it open.
     */
    override fun onErrorCode(code: Int, jsonCode: Int) {
        if (0 == jsonCode) {
            finish()
        }
    }

    override fun onSuccess2(code: Int, response: JSONObject?, msg: String?, vararg dataArray: String?) {
        when (code) {
            0 -> {
                val data = response?.getJSONObject("data")
                mdtEntity = JsonUtils.fromJson(data?.getString("consultInfo"), MdtEntity::class.java)
                val orderList = data?.getJSONArray("orderList")
                // Example: an orderList of three ids stores the first id and a count of 3 and
                // shows the status row. An empty or missing list leaves firstOrderId null, and the
                // row is not made visible here.
                if (orderList?.length()?:0 > 0) {
                    firstOrderId = orderList?.getString(0)
                    orderCount = orderList?.length()?:0
                    findViewById<LinearLayout>(R.id.ll_discuss_status).visibility = View.VISIBLE
                }
                refreshUi()

                // The member list is requested only after the info reply, so requests 0 and 1
                // always run in that order.
                handleMessage2(1)
            }

            1 -> {
                val list = response?.getJSONObject("data")?.getString("list")
                userList = JsonUtils.fromJsonList(list, MdtUser::class.java)
                // Membership is matched by uuid against the logged-in user. Members get the more
                // button and canQuit becomes false.
                val userShip = userList!!.any { it.uuid == UserInfo.getInstance().uuid }
                canQuit = !userShip
                if (userShip){
                    findViewById<ImageButton>(R.id.iv_more).visibility = View.VISIBLE
                }
                showMembers()
            }

            2 -> {
                ToastUtils.show(this, msg)
                // The posted event carries only the team id, and teamEvent has no case for type 2,
                // so this screen ignores its own event.
                EventBus.getDefault().post(TeamEvent(2, MdtEntity(mdtEntity?.id)))
                finish()
            }

        }
    }

    @OnClick(
        R.id.iv_back, R.id.iv_more, R.id.fl_intro, R.id.btn_submit, R.id.ll_discuss_status, R.id.btn_discuss_create
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()

            R.id.iv_more -> showMoreMenu()
            R.id.fl_intro -> {
                startActivity(Intent(this, TeamIntroActivity::class.java).putExtra("intro", mdtEntity?.teamInfo))
            }

            R.id.ll_discuss_status -> {
                if (firstOrderId != null) {
                    // Several orders open the discussion list for the team; a single order opens
                    // that order's detail directly.
                    if (orderCount > 1) {
                        startActivity(Intent(this, TeamDiscussActivity::class.java).putExtra("groupId", groupId))
                    } else {
                        startActivity(
                            Intent(this, DiscussDetailActivity::class.java).putExtra("orderId", firstOrderId).putExtra(
                                "index", 2
                            )
                        )
                    }
                }
            }

            R.id.btn_discuss_create ->
                startActivity(Intent(this, DiscussCreateActivity::class.java).putExtra("consultId", mdtEntity?.id).putExtra("teamName", mdtEntity?.teamName))
            R.id.btn_submit -> {
                // Inviting is blocked until the member list has loaded, because that list is
                // passed on to the invite screen.
                if (userList == null) {
                    return
                }
                startActivity(Intent(this, TeamMemberInviteActivity::class.java).putExtra("groupId", mdtEntity?.id).putExtra("userList",
                    userList as Serializable
                ))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun refreshHeader() {
        findViewById<TextView>(R.id.tv_title).text = mdtEntity?.teamName
        findViewById<TextView>(R.id.tv_subject).text = "主治疾病：${mdtEntity?.teamSkill}"

        val intro = mdtEntity?.teamInfo
        findViewById<TextView>(R.id.tv_intro).text = intro ?: "特色未编写"
        findViewById<FrameLayout>(R.id.fl_intro).visibility = if (intro.isNullOrBlank()) View.GONE else View.VISIBLE
    }


    /**
     * Ignored until mdtEntity exists, and for any other team id. Type 1 reloads members; 3 removes
     * leader controls; 4 copies the shared fields from the event's entity and redraws the header;
     * 5 closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun teamEvent(event: TeamEvent) {
        if ((mdtEntity ?: return).id != event.entity.id) {
            return
        }
        when (event.type) {
            1 -> handleMessage2(1)

            3 -> {
                isLeader = false
                findViewById<TextView>(R.id.tv_leader).visibility = View.GONE
                findViewById<TextView>(R.id.btn_submit).visibility = View.GONE
                findViewById<TextView>(R.id.btn_discuss_create).visibility = View.GONE
                // This only has an effect if the menu was already built. Otherwise showMoreMenu
                // later builds it from isLeader and canQuit, and "分享" is not added.
                moreSelectPop?.setData(arrayListOf("退出团队", "分享"))
                handleMessage2(1)
            }

            4 -> {
                mdtEntity?.syncCommon(event.entity)
                refreshHeader()
            }

            5 -> {
                finish()
            }
        }
    }

    fun refreshUi() {
        refreshHeader()
        // The user counts as leader if isMaster is 1 or the team's uuid matches the logged-in
        // user. This method only shows leader controls and never hides them; hiding happens in the
        // type-3 event.
        isLeader = mdtEntity?.isMaster == 1 || mdtEntity?.uuid == UserInfo.getInstance().uuid

        if (isLeader) {
            findViewById<TextView>(R.id.tv_leader).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_submit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_discuss_create).visibility = View.VISIBLE
        }
        showAvatars()
    }

    fun showAvatars() {
        val entity = mdtEntity ?: return
        if (entity.userList.isNullOrEmpty()) {
            return
        }

        //前三个
        val imgList = ArrayList<String>()
        // any is used as a loop that stops once the predicate is true. For five members it adds
        // three URLs and stops, and a null imgUrl becomes an empty string.
        entity.userList!!.any {
            imgList.add(it.imgUrl ?: "")
            imgList.size >= 3
        }

        val adapter = AvatarAdapter(this, R.layout.item_avatar_list_small, imgList)
        val rvIcons = findViewById<RecyclerView>(R.id.rv_avatar)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // stackFromEnd combined with reverseLayout lays the avatars out from the right edge, with
        // the first one rightmost.
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.reverseLayout = true  // 反转布局RTL效果
        rvIcons.layoutManager = linearLayoutManager
        rvIcons.adapter = adapter
    }

    fun showMembers() {
        // When userList is null the count falls back to 1.
        findViewById<TextView>(R.id.tv_member_num).text = "团队成员${userList?.size ?: 1}人"
        // The adapter and its click listener are created once; later reloads only swap in the new
        // list through setList.
        if (findViewById<RecyclerView>(R.id.rv_members).adapter == null) {
            val adapter = TeamMemberAdapter2(this, userList)
            adapter.setOnItemClickListener { f, view, i ->
                onMemberItemClick(f, view, i)
            }
            findViewById<RecyclerView>(R.id.rv_members).apply {
                layoutManager = LinearLayoutManager(this@TeamDetailActivity)
                this.adapter = adapter
            }
        } else {
            (findViewById<RecyclerView>(R.id.rv_members).adapter as TeamMemberAdapter2).setList(userList)
        }
    }

    /**
     * 顶部视图高度加上状态栏高度
     */
    fun adjustTopPadding() {
        val layoutParams = findViewById<View>(R.id.view_top).layoutParams as ConstraintLayout.LayoutParams
        // Adds the status-bar height to the current height each time it runs, so it must run only
        // once per layout; initView2 is its only caller.
        layoutParams.height += ScreenUtils.getStatusBarHeight(this)
        findViewById<View>(R.id.view_top).layoutParams = layoutParams
    }

    private fun onMemberItemClick(adapter: Any?, view: View?, position: Int) {
        // position indexes userList directly, so the adapter's rows must match that list. A member
        // without a uuid gets a toast instead of a profile.
        if (userList!![position].uuid.isNullOrEmpty()){
            ToastUtils.show(this,"ta还没有注册")
        }else{
            startActivity(
                Intent(this, FriendCircleV2Activity::class.java).putExtra(
                    "uuid",
                    userList!![position].uuid
                )
            )
        }
    }

    fun showMoreMenu() {
        if (mdtEntity == null) {
            return
        }
        if (userList == null) {
            return //在团队列表数据返回(一个团队有成员了)才能弹出菜单
        }
        // The popup is built once, and its items are fixed at that moment: leaders get team
        // management, members get leave team, and non-members get no items here. Later role
        // changes reach it only through the type-3 event.
        if (moreSelectPop == null) {
            moreSelectPop = PopMoreSelect(this) { operatorType, entity, data ->
                onMoreItemClick(
                    operatorType, entity, data
                )
            }
            if (isLeader) {
                moreSelectPop!!.setData(arrayListOf("团队管理"))
            } else if (!canQuit) {
                moreSelectPop!!.setData(arrayListOf("退出团队"))
            }
        }
        moreSelectPop?.showAsDropDown(findViewById(R.id.iv_more))
    }

    private fun onMoreItemClick(type: Int, entity: Any?, data: Array<String>) {
        // Items are matched by their label text, so these strings must equal the ones passed to
        // setData.
        when (data[0]) {
            "团队管理" -> startActivity(Intent(this, TeamManagerActivity::class.java).putExtra("entity", mdtEntity).putExtra("userList", userList as Serializable))
            "退出团队" -> handleMessage2(2)
            "分享" -> ToastUtil.toastShortMessage("分享敬请期待!")
        }
    }
}
