/*
 * Drives a team detail screen identified by a group id: it shows the team's name, skills, intro,
 * member avatars, a photo banner and a member list, and it offers leader-only controls, a more
 * menu and sharing. initView2 binds any team passed in the intent and then requests tag 0 (team
 * info). The tag 0 handler in onSuccess2 replaces the team, rebinds the views, and then requests
 * tag 1 (members) and reloads the photos. handleMessage2 picks a URL and parameters for each tag
 * and posts them, and onSuccess2 handles each tag's response. EventBus events from other screens
 * can reload members, demote the leader, sync the team's text or close the screen.
 */
package com.gartero.chat.activity.mdt

import json.AppUtils
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.adapter.AvatarAdapter
import com.gartero.chat.adapter.TeamMemberV2Adapter
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.MdtEntity
import com.gartero.chat.entity.MdtUser
import com.gartero.chat.entity.OrgPhotoEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.TeamEvent
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.fragment.MdtTaskListFragment
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.GSSwipeRefreshLayout
import com.gartero.chat.widget.pop.PopFileShare
import com.gartero.chat.widget.pop.PopMoreSelect
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.Serializable
import kotlin.math.abs

class TeamDetailV2Activity : BaseRefreshActivity() {
    /**
     * Taken from the intent entity's id, or else from the "groupId" extra. It is the key for every
     * request and is passed to the fragment and to child screens.
     */
    var groupId: String? = null
    /**
     * Null until an intent entity or a tag 0 response arrives. Several handlers return early while
     * it is null.
     */
    var team: MdtEntity? = null
    var morePopup: PopMoreSelect? = null
    /**
     * True when isMaster is 1 or the team's uuid is the current user's. Only a type 3 TeamEvent
     * sets it back to false.
     */
    var isLeader: Boolean = false
    /**
     * Null until the tag 1 response arrives. The invite button and showMorePopup do nothing until
     * then.
     */
    var members: MutableList<MdtUser>? = null
    /**
     * Holds the first id in the tag 0 orderList, and discussCount holds that list's length. The
     * discussion row opens a list screen when the count is above 1 and a single detail screen
     * otherwise.
     */
    var discussOrderId: String? = null
    var discussCount = 0
    /**
     * Starts true and becomes false only when the loaded member list contains the current user's
     * uuid.
     */
    var notInTeam = true

    /**
     * These two flags let onAppBarOffsetChanged re-init the status bar only when it crosses the
     * collapse threshold, not on every scroll offset.
     */
    var titleBarDark: Boolean = false
    var darkFontApplied: Boolean = false
    
    /**
     * Refilled on each successful loadPhotos. Its first entry becomes the share image.
     */
    val photos = ArrayList<OrgPhotoEntity>()
    var memberFragment: MdtTaskListFragment? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_team_detail_v2
    }

    /**
     * Built on first use. Positions 10, 11 and 12 map to WeChat, WeChat Moments and QQ, and any
     * other position is ignored. Three of the popup's entries are hidden right after it is built.
     */
    val sharePop by lazy {
        PopFileShare(this@TeamDetailV2Activity) { position, any, value ->
            when (position) {
                10 -> shareToPlatform(SHARE_MEDIA.WEIXIN)
                11 -> shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                12 -> shareToPlatform(SHARE_MEDIA.QQ)
            }
        }.also {
            it.hideYyq()
            it.hideGroup()
            it.hideFriend()
        }
    }

    @OnClick(R.id.iv_back, R.id.iv_more, R.id.tv_team_intro, R.id.btn_submit, R.id.btn_discuss_create, R.id.rl_mdt_task, R.id.tv_more_mem)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.iv_more -> showMorePopup()
            R.id.tv_team_intro -> startActivity(Intent(this, TeamIntroActivity::class.java).putExtra("intro", team?.teamInfo))
            // Does nothing until members has loaded. The list is passed as a Serializable extra.
            R.id.btn_submit -> if (members != null) startActivity(Intent(this, TeamMemberInviteActivity::class.java).putExtra("groupId", team?.id).putExtra("userList", members as Serializable))
            // onActivityResult checks request code 4111 and refreshes the task fragment when the
            // result is RESULT_OK.
            R.id.btn_discuss_create -> startActivityForResult(Intent(this, DiscussCreateActivity::class.java).putExtra("consultId", team?.id).putExtra("teamName", team?.teamName), 4111)
            R.id.rl_mdt_task -> {
                // Does nothing when tag 0 returned an empty orderList.
                if (discussOrderId != null) {
                    if (discussCount > 1) {
                        startActivity(Intent(this, TeamDiscussActivity::class.java).putExtra("groupId", groupId))
                    } else {
                        startActivity(Intent(this, DiscussDetailActivity::class.java).putExtra("orderId", discussOrderId).putExtra("index", 2))
                    }
                }
            }
            R.id.tv_more_mem -> startActivity(Intent(this, TeamMemberV2Activity::class.java).putExtra("groupId", groupId))
        }
    }

    /**
     * Ignores both parameters and always starts with a light status bar font.
     * onAppBarOffsetChanged switches to the dark font later.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar
            .with(this)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView2(bundle: Bundle?) {
        // A serialized entity in the intent takes precedence, and its id becomes groupId.
        if (intent.hasExtra("entity")) {
            team = intent.getSerializableExtra("entity") as MdtEntity?
            groupId = team?.id
        } else {
            groupId = intent.getStringExtra("groupId")
        }


        // AppBar滚动监听
        setupAppBarListener()
        
        // 获取团队详情
        handleMessage2(0)
        // Binds only what the intent supplied. The tag 0 handler calls this again with the fetched
        // team.
        bindTeamState()
        // 加载轮播图片
        loadPhotos()
        
        // 注册EventBus
        EventBus.getDefault().register(this)

        // 初始化列表Fragment
        memberFragment = MdtTaskListFragment.newInstance(3, groupId)
        // The task list fragment is created with type 3 and groupId, and onRefreshData and
        // onActivityResult refresh it.
        memberFragment?.let { replaceFragment(R.id.rl_fragment_mem, it) }
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    /**
     * The intro container is hidden when the intro is null or blank. The fallback text is used
     * only when the intro is null.
     */
    fun updateTeamInfo() {
        findViewById<TextView>(R.id.tv_title).text = team?.teamName
        findViewById<TextView>(R.id.tv_subject).text = "主治疾病：" + team?.teamSkill
        val intro = team?.teamInfo
        findViewById<TextView>(R.id.tv_intro).text = intro ?: "特色未编写"
        findViewById<FrameLayout>(R.id.fl_intro).visibility = if (!intro.isNullOrBlank()) View.VISIBLE else View.GONE
    }

    fun bindTeamState() {
        updateTeamInfo()
        isLeader = team?.isMaster == 1 || team?.uuid == UserInfo.getInstance().uuid
        // This branch only shows the leader controls and never hides them. The type 3 branch of
        // teamEvent hides them.
        if (isLeader) {
            findViewById<TextView>(R.id.tv_leader).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_submit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_discuss_create).visibility = View.VISIBLE
            findViewById<Space>(R.id.sp_bottom).visibility = View.VISIBLE
            findViewById<View>(R.id.v_bottom_bg).visibility = View.VISIBLE
        }

        loadAvatarList()
    }

    private fun loadAvatarList() {
        val userList = team?.userList
        // With no users it returns without setting an adapter, so any earlier avatars stay on
        // screen.
        if (userList.isNullOrEmpty()) return
        // Takes at most the first three users, and a null image URL becomes an empty string.
        val urls = userList.take(3).map { it.imgUrl ?: "" }.toMutableList()
        val adapter = AvatarAdapter(this, R.layout.item_avatar_list_small, urls)
        findViewById<RecyclerView>(R.id.rv_avatar).apply {
            layoutManager = LinearLayoutManager(this@TeamDetailV2Activity, RecyclerView.HORIZONTAL, false).also { it.stackFromEnd = true; it.reverseLayout = true }
            this.adapter = adapter
        }
    }

    /**
     * Requests the team's images as one comma-separated string in data.img. For example,
     * "a.jpg,b.jpg" produces two photos and sets teamPhotoNum to 2. An empty string or the literal
     * "null" produces no photos, yet the banner is still rebuilt with the empty list. On failure,
     * the previous photos and banner remain.
     */
    private fun loadPhotos() {
        HttpClient.post(this, ApiUrls.getStoreDataConsultImgUrl,
                mapOf("id" to groupId),
                object : HttpClient.Listener {
                    override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                        // Clearing first stops repeated loads from piling up duplicates, because
                        // this runs at start, after tag 0 and on every CircleEventV2.
                        photos.clear()

                        val data = jsonObject.getJSONObject("data")
                        val imgStr = data?.getString("img")
                        if (!imgStr.isNullOrEmpty() && imgStr != "null") {
                            val array = imgStr.split(",")
                            if (array.isNotEmpty()) {
                                team?.teamPhotoNum = array.size
                                for (str in array) {
                                    photos.add(OrgPhotoEntity().apply {
                                        imgUrl = str
                                    })
                                }
                            }
                        }
                        setupBanner(photos)
                    }

                    override fun onFailure(msg: String) {
                    }
                })
    }



    /**
     * Maps tag 0 to team info, tag 1 to the member list and tag 2 to leaving the team, each keyed
     * by groupId. The URL and parameters are stored in the inherited cachedString and dataMap
     * before posting.
     */
    override fun handleMessage2(tag: Int, vararg strings: String) {
        dataMap = ArrayMap<String, Any>()
        if (tag == 0) {
            cachedString = ApiUrls.infoMdtUrl
            dataMap["groupId"] = groupId
        }else if (tag == 1) {
            cachedString = ApiUrls.mdtUserListUrl
            dataMap["groupId"] = groupId
        }else if (tag == 2) {
            cachedString = ApiUrls.exitMdtUrl
            dataMap["groupId"] = groupId
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
                // Only a failed team info load closes the screen. Member and exit failures leave
                // it open.
                if (tag == 0) {
                    finish()
                }
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // Passes the tag and any extra strings along, so the response is processed by the
                // matching branch of onSuccess2.
                handleResponseString(tag, response.body(),*strings)
            }
        })
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        when (tag) {
            0 -> {
                val jsonJSONObject = jsonObject?.getJSONObject("data")
                // consultInfo replaces whatever team came from the intent.
                team = JsonUtils.fromJson(jsonJSONObject?.getString("consultInfo"), MdtEntity::class.java)
                val arr = jsonJSONObject?.getJSONArray("orderList")
                // For example, an orderList of ["x","y"] sets discussOrderId to "x" and
                // discussCount to 2, so tapping the row opens the discussion list screen.
                if ((arr?.length()?:0) > 0) {
                    discussOrderId = arr?.getString(0)
                    discussCount = arr?.length()?:0
                    findViewById<LinearLayout>(R.id.ll_discuss_status).visibility = View.VISIBLE
                }
                bindTeamState()
                
                // The member and photo loads run only after team info succeeds, so a refresh
                // reloads all three.
                handleMessage2(1)
                loadPhotos()
            }
            1 -> {
                // data.list is a JSON string that is parsed into MdtUser objects.
                members = jsonObject?.getJSONObject("data")?.getString("list").let {
                    JsonUtils.fromJsonList(it, MdtUser::class.java)
                }

                notInTeam = members!!.find { it.uuid == UserInfo.getInstance().uuid } ==null

                // The more button is only made visible here and is never hidden again.
                if (!notInTeam) findViewById<ImageView>(R.id.iv_more).visibility = View.VISIBLE
                
                showMembers()
            }

            2 -> {
                ToastUtils.show(this, msg)
                // Other screens learn of the exit through a type 2 TeamEvent that carries only the
                // team id.
                EventBus.getDefault().post(TeamEvent(2, MdtEntity(team?.id)))
                finish()
            }
        }
    }

    override fun onErrorCode(tag: Int, code: Int) {
        // A code of 0 closes the screen no matter which tag failed.
        if (code == 0) {
            finish()
        }
    }

    override fun onRefreshData() {
        // 刷新数据
        handleMessage2(0)
        // 刷新Fragment
        memberFragment?.refresh()
    }


    fun showMembers() {
        // The title shows 1 member when the list is null.
        findViewById<TextView>(R.id.tv_member_num).text = "团队成员" + (members?.size ?: 1) + "人"
        
        // The adapter is created once. Later member loads pass the new list to setList instead of
        // replacing the adapter.
        if (findViewById<RecyclerView>(R.id.rv_members).adapter == null) {
            val adapter = TeamMemberV2Adapter(this, members).also {
                it.setOnItemClickListener { _, _, position ->
                    if (members!![position].uuid.isNullOrEmpty())
                        ToastUtils.show(this, "ta还没有注册")
                    else
                        startActivity(Intent(this, FriendCircleV2Activity::class.java).putExtra("uuid", members!![position].uuid))
                }
            }
            findViewById<RecyclerView>(R.id.rv_members).apply {
                layoutManager = LinearLayoutManager(this@TeamDetailV2Activity).also {
                    it.orientation = RecyclerView.HORIZONTAL
                }
                this.adapter = adapter
            }
        } else {
            (findViewById<RecyclerView>(R.id.rv_members).adapter as TeamMemberV2Adapter).setList(members)
        }
    }

    fun setupAppBarListener() {
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            }
        )
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
        // collapses. Pull-to-refresh is enabled only at 0.
        findViewById<GSSwipeRefreshLayout>(R.id.grl_refresh).isEnabled = verticalOffset >= 0
        if (verticalOffset > -380) {
            // The title background fades in linearly. For example, an offset of -190 gives an
            // alpha of 190/380 = 0.5.
            findViewById<View>(R.id.v_title_bg).alpha = abs(verticalOffset / 380f)
            titleBarDark = false
            // Above -220, the icons are white on a rounded dark background. From -220 to -380 they
            // turn black with no background.
            if (verticalOffset > -220) {
                findViewById<ImageView>(R.id.iv_back).drawable.mutate().setTint(Color.WHITE)
                findViewById<ImageView>(R.id.iv_back).setBackgroundResource(R.drawable.shape_202020_r8)
                findViewById<ImageView>(R.id.iv_more).drawable.mutate().setTint(Color.WHITE)
                findViewById<ImageView>(R.id.iv_more).setBackgroundResource(R.drawable.shape_202020_r8)
                
            } else {
                findViewById<ImageView>(R.id.iv_back).drawable.mutate().setTint(Color.BLACK)
                findViewById<ImageView>(R.id.iv_back).setBackgroundResource(0)
                findViewById<ImageView>(R.id.iv_more).drawable.mutate().setTint(Color.BLACK)
                findViewById<ImageView>(R.id.iv_more).setBackgroundResource(0)
            }
            // Coming back above -380 restores the light status bar font once, and only if the dark
            // font was applied.
            if (darkFontApplied) {
                darkFontApplied = false
                ImmersionBar.with(activity).statusBarDarkFont(false).init()
            }
        } else if (!titleBarDark) {
            titleBarDark = true
            darkFontApplied = true
            findViewById<View>(R.id.v_title_bg).alpha = 1f
            findViewById<ImageView>(R.id.iv_back).drawable.mutate().setTint(Color.BLACK)
            findViewById<ImageView>(R.id.iv_back).setBackgroundResource(0)
            findViewById<ImageView>(R.id.iv_more).drawable.mutate().setTint(Color.BLACK)
            findViewById<ImageView>(R.id.iv_more).setBackgroundResource(0)
            ImmersionBar.with(activity).statusBarDarkFont(true).init()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        if (4111 == requestCode) {
            memberFragment?.refresh()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun imgEvent(event: CircleEventV2) {
        loadPhotos()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun teamEvent(event: TeamEvent) {
        // Events for another team, or events arriving before a team is known, are ignored.
        team ?: return
        if (team!!.id != event.entity.id) return
        // Type 1 reloads members. Type 3 removes leader status. Type 4 merges the event entity's
        // fields into team and refreshes the text. Type 5 closes the screen. Any other type is
        // ignored.
        when (event.type) {
            1 -> handleMessage2(1)
            3 -> {
                isLeader = false
                findViewById<TextView>(R.id.tv_leader).visibility = View.GONE
                findViewById<TextView>(R.id.btn_submit).visibility = View.GONE
                findViewById<Space>(R.id.sp_bottom).visibility = View.GONE
                findViewById<View>(R.id.v_bottom_bg).visibility = View.GONE
                findViewById<TextView>(R.id.btn_discuss_create).visibility = View.GONE
                // If the popup was never opened this is skipped, and the popup is later built with
                // the non-leader items because isLeader is now false.
                morePopup?.setData(listOf("退出团队", "分享"))
                handleMessage2(1)
            }

            4 -> {
                team?.syncCommon(event.entity)
                updateTeamInfo()
            }

            5 -> {
                finish()
            }
        }
    }

    /**
     * Waits until both team and members have loaded. The popup is built once, so its items reflect
     * the role at first open, and only a type 3 event changes them afterwards. Each item is chosen
     * by comparing its label text.
     */
    fun showMorePopup() {
        team ?: return
        members ?: return
        if (morePopup == null) {
            morePopup = PopMoreSelect(this) { position, any, value ->
                when (value[0]) {
                    "团队管理" -> {

                        startActivity(Intent(this, TeamManagerActivity::class.java).putExtra("entity", team).putExtra("userList", members as Serializable))
                    }

                    "退出团队" -> {
                        handleMessage2(2)
                    }

                    "分享" -> {
                        sharePop.show()
                    }
                }
            }
            if (isLeader) {
                morePopup?.setData(listOf("团队管理", "分享"))
            } else if (notInTeam) {
                morePopup?.setData(listOf("分享"))
            } else {
                morePopup?.setData(listOf("退出团队", "分享"))
            }
        }
        morePopup?.showAsDropDown(findViewById<ImageView>(R.id.iv_more))
    }



    /**
     * Auto-turning every 4000 ms, looping and the "current/total" indicator are enabled only when
     * there is more than one photo.
     */
    private fun setupBanner(b: List<OrgPhotoEntity>) {
        findViewById<ConvenientBanner<OrgPhotoEntity>>(R.id.banner_head).setPages(
            { ImageHolder() },
            b
        )
        findViewById<ConvenientBanner<OrgPhotoEntity>>(R.id.banner_head).setcurrentitem(0)
        if (b.size > 1) {
            findViewById<ConvenientBanner<OrgPhotoEntity>>(R.id.banner_head).startTurning(4000L)
            findViewById<ConvenientBanner<OrgPhotoEntity>>(R.id.banner_head).setCanLoop(true)
            findViewById<TextView>(R.id.tv_indicator).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_indicator).text = "1/${b.size}"
        } else {
            findViewById<ConvenientBanner<OrgPhotoEntity>>(R.id.banner_head).setCanLoop(false)
            findViewById<TextView>(R.id.tv_indicator).visibility = View.GONE
        }

        findViewById<ConvenientBanner<OrgPhotoEntity>>(R.id.banner_head).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Returns early if the indicator view cannot be found.
                findViewById<TextView>(R.id.tv_indicator) ?: return
                // Pages are zero-based, so with 3 photos position 2 displays "3/3".
                findViewById<TextView>(R.id.tv_indicator).text = "${position + 1}/${b.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * The ConvenientBanner calls createView before UpdateUI, which fills the lateinit imageView.
     * UpdateUI then loads the image through ApiUrls.getFullUrl.
     */
    class ImageHolder : Holder<OrgPhotoEntity> {
        private lateinit var imageView: ImageView
        override fun createView(context: Context): View {

            imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return imageView
        }

        override fun UpdateUI(context: Context, position: Int, data: OrgPhotoEntity) {
            val url = data.imgUrl

            Glide.with(context)
                .load(ApiUrls.getFullUrl(url))
                .into(imageView)
        }
    }

    private fun shareToPlatform(platform: SHARE_MEDIA) {
        // The share result callback is replaced with one that ignores the outcome.
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, msg: String) {
            }
        })

        var shareTitle = team?.teamName
        // "团队" is appended unless the name already ends with it. For example, "心内" becomes "心内团队".
        shareTitle = if (shareTitle != null && shareTitle.endsWith("团队")) {
            shareTitle
        } else {
            team?.teamName + "团队"
        }
        val shareLink = ApiUrls.getH5Host() + "/pages/mdtTeam/mdtTeam?groupId=" + groupId
        // Uses the first banner photo when there is one, and otherwise a fixed default image.
        val shareImg = if (photos.isNotEmpty()) UMImage(this, ApiUrls.getFullUrl(photos[0].imgUrl)) else UMImage(this@TeamDetailV2Activity, "https://assets.example/imlogo/mdt_talk.png")
        // The description starts with the member count (1 when members are unknown), then adds the
        // skill and intro, each only when it is non-empty.
        var shareContent = "由${members?.size ?: 1}名专家组成，"
        if (!TextUtils.isEmpty(team?.teamSkill)) {
            shareContent += "主治疾病：${team?.teamSkill}；"
        }
        if (!TextUtils.isEmpty(team?.teamInfo)) {
            shareContent += "团队特色：${team?.teamInfo}；"
        }

        UmengShareHelper.INSTANCE.shareLink(
            shareLink,
            shareTitle,
            shareContent,
            shareImg,
            platform,
            this@TeamDetailV2Activity
        )
    }
}
