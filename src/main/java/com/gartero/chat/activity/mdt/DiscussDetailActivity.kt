/*
 * Displays one MDT discussion for an order and lets its members chat, comment, like, share and
 * close it with a verdict. handleIntent resolves the order id and makes sure the user is logged
 * in, then init sends request code 0 for the task and code 1 for the extras. Each request goes out
 * through handleMessage2 with an integer code, and the reply is handed on with that same code;
 * onSuccess2 switches on matching codes. Code 0 fills task, isVisitor, canTalk, noTimeLimit,
 * isLeader and mutedUsers, and then setupViewPager builds the comment and group-chat pages. Those
 * flags decide who may close the discussion, and EventBus events change them after loading.
 * Closing goes from the verdict activity's result (2432) to code 3, which sends the selected chat
 * messages as JSON.
 */
package com.gartero.chat.activity.mdt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.transition.Fade
import androidx.transition.TransitionManager
import api.ApiUrls
import com.bigkoo.convenientbanner.holder.Holder
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity
import com.gartero.chat.activity.contact.FriendSelectActivity
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.app.HomeActivity
import com.gartero.chat.app.SplashActivity
import com.gartero.chat.callback.LoginCallback
import com.gartero.chat.entity.DiscussUser
import com.gartero.chat.entity.MdtEntity
import com.gartero.chat.entity.MdtOrderImageEntity
import com.gartero.chat.entity.MdtSummaryChatMsgEntity
import com.gartero.chat.entity.MdtTaskEntity
import com.gartero.chat.entity.MdtTaskOptionEntity
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.DiscussEvent
import com.gartero.chat.event.ConversationEvent
import com.gartero.chat.event.VoteEvent
import com.gartero.chat.fragment.DiscussCommentFragment
import com.gartero.chat.fragment.DiscussDetailFragment
import com.gartero.chat.fragment.DiscussVerdictFragment
import com.gartero.chat.im.chat.ConsultGroupChatFragment
import com.gartero.chat.im.helper.MdtInviteMsg
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.utils.addPageChangeListener
import com.gartero.chat.widget.pop.PopDiscussMenu
import com.gartero.chat.widget.pop.PopLinkShare
import com.gartero.chat.widget.pop.PopMcaseGift
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import app.databinding.DiscussFinishHeaderBinding
import com.gartero.chat.event.GroupInviteEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_discuss_detail.*
import app.main.AccountManager
import app.main.ShareMessageBuilder
import app.clinic.ContentNode
import network.HttpClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DiscussDetailActivity : BaseCommonActivity<Any>() {

    /**
     * Stays true until the code 0 reply says otherwise. A visitor is never a leader, and a visitor
     * of a public discussion (type 0) leaves the IM group in onDestroy.
     */
    private var isVisitor = true
    private var isLeader = false
    /**
     * True when the current user's talkStatus in listUser is 1, or after a GroupInviteEvent for
     * this user has sent code 4.
     */
    private var canTalk = false
    /**
     * Set to false only while an open task's endTime, in seconds, is still ahead at load time. For
     * example, endTime 1000 and now 900 gives false. DiscussEvent type 1 sets it back to true for
     * a leader.
     */
    private var noTimeLimit = true
    /**
     * Captured from ConsultGroupChatFragment.selectedMessages when the verdict activity returns,
     * and sent as endImMsg by code 3.
     */
    private var imMessages: List<TUIMessageBean>? = null
    private var summaryMessages: List<MdtSummaryChatMsgEntity>? = null
    private var imMessagesJson: JSONArray? = null
    private var fromScheme = false //是否来自外部Scheme
    /**
     * 3-second timer that fades out the "more" hint. It is disposed when the menu is opened, when
     * the hint is dismissed, and in onDestroy.
     */
    private var tipTimer: Disposable? = null
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * getPageTitle indexes this array by position, and setupViewPager adds the comment fragment
     * first and the chat fragment second, so the titles must keep that order.
     */
    private var tabTitles = arrayOf("病例详情", "讨论过程")
    private val detailFragment by lazy { DiscussDetailFragment() }
    /**
     * The first access inflates the finish-header binding and hands its root and tvFinish to the
     * fragment. binding is therefore null until setupViewPager touches this property, and the
     * later binding?.vDivider writes depend on that.
     */
    private val commentFragment by lazy {
        initBinding()
        return@lazy DiscussCommentFragment(task?.id, isLeader).apply {
            showCommentPanel(binding!!.root, binding!!.tvFinish)
        }
    }
    /**
     * Built from task?.newsId as it is at first use. onClick only opens it when newsId is
     * non-empty.
     */
    private val giftPop by lazy {
        PopMcaseGift(
            this,
            task?.newsId,
            3
        )
    }

    /**
     * Menu callback types: 3 shares, but only for public discussions (type 0); 2 opens the verdict
     * page; 4 delegates to the verdict fragment. finishTask and showAgain are applied from the
     * state at first use, and later changes are pushed in by code 3 and by the event handlers.
     */
    private val discussMenu by lazy {
        return@lazy PopDiscussMenu(this) { type, `object`, object1 ->
            when (type) {
                3 -> if (task?.type == 0) {
                    sharePop.show()
                } else {
                    ToastUtils.show(this, "内部讨论不可分享公开")
                }

                2 -> openVerdictPageView()
                4 -> verdictFragment?.openCreateActivity()
            }
        }.apply {
            finishTask(canVerdict())
            if (task?.status != 1 && !isVisitor) {
                showAgain()
            }
        } }

    /**
     * Returns true only for an open task (status 1) and a leader, and then only when no one is
     * muted or the time limit has passed. Example: a leader, status 1, two muted users and endTime
     * still ahead gives false. It follows the same rules as the checks in openVerdictPageView.
     */
    private fun canVerdict(): Boolean {
        if (task?.status != 1) return false
        if (!isLeader) return false
        if (mutedUsers.isNullOrEmpty()) return true
        return noTimeLimit
    }

    /**
     * Types 1 and 2 open pickers under request codes 4177 and 4178. Types 10 to 12 share the web
     * link to WeChat, WeChat Moments or QQ.
     */
    private val sharePop by lazy {
        return@lazy PopLinkShare(
            this
        ) { type, `object`, object1 ->
            when (type) {
                1 -> openFriendSelectPage()
                2 -> openBusinessGroupsPage()
                10 -> shareLink(SHARE_MEDIA.WEIXIN)
                11 -> shareLink(SHARE_MEDIA.WEIXIN_CIRCLE)
                12 -> shareLink(SHARE_MEDIA.QQ)
            }
        }.apply {
            hideCollect()
            hideCopy()
            toFriendEnable(true)
            toGroupEnable(true)
        } }
    private var groupChatPresenter: GroupChatPresenter? = null
    /**
     * Assigned only in setupViewPager. Code 3 replies and MdtInviteMsg events dereference it, so
     * they rely on the pager having been built.
     */
    private lateinit var groupChatFragment: ConsultGroupChatFragment
    private var verdictFragment: DiscussVerdictFragment? = null
    private var binding: DiscussFinishHeaderBinding? = null
    private var loadTimer: Disposable? = null
    /**
     * Filled with the checked contacts' ids on result 4177 and read by code 11's share payload. It
     * is cleared when code 11 succeeds.
     */
    private var selectedFriendIds: MutableList<String> = ArrayList()
    private var medicalCases: MutableList<FenraLiaCompEntity>? = null
    /**
     * True when any case from code 6 has a status other than "3". refreshPraiseView then shows
     * "+1" or nothing instead of the count.
     */
    private var hasCompletedCase = false
    private var orderImages: List<MdtOrderImageEntity>? = null
    private var discussUsers: List<DiscussUser>? = null
    /**
     * Built only for leaders of open tasks, holding members whose talkStatus is 0.
     * GroupInviteEvent removes entries, and an empty list means everyone has spoken.
     */
    private var mutedUsers: MutableList<DiscussUser>? = null

    private var groupId: String? = null //群ID
    private var orderId: String? = null

    /**
     * String map from the code 1 reply. It supplies title, info, star and template to the verdict
     * activity, and star to the verdict fragment.
     */
    private var extras: Map<String, String>? = null
    private var task: MdtTaskEntity? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_discuss_detail
    }

    /**
     * Example: isLikes 1 and likesCount 12 with no completed case shows "12" with the filled icon.
     * With a completed case it shows "+1" instead.
     */
    private fun refreshPraiseView() {
        task?.let {
            if (hasCompletedCase) {
                tv_praise.text = if (it.isLikes == 1) "+1" else ""
            } else {
                tv_praise.text = it.likesCount.toString() + ""
            }
            val drawLeft = ContextCompat.getDrawable(
                this@DiscussDetailActivity,
                if (it.isLikes == 1) R.drawable.ic_detail_like_on else R.drawable.ic_detail_like
            )
            tv_praise.setCompoundDrawablesWithIntrinsicBounds(drawLeft, null, null, null)
        }
    }

    /**
     * Each code picks its endpoint into cachedString and fills a fresh dataMap. The same what and
     * strings are passed to handleResponseString on success, so reply handling can read arguments
     * such as the end message. Code 11 replaces dataMap with the share payload built from
     * selectedFriendIds, task and orderImages.
     */
    override fun handleMessage2(what: Int, vararg strings: String?) {
        dataMap = ArrayMap()
        when (what) {
            -1 -> {
                cachedString = ApiUrls.newsDetailForReadUrl
                dataMap["newsId"] = task?.newsId
            }

            0 -> {
                cachedString = ApiUrls.getMDTInfoUrl
                dataMap["orderId"] = strings[0]
            }

            1 -> {
                cachedString = ApiUrls.getEpilogInfoUrl
            }

            2 -> {
                cachedString = ApiUrls.intoMdtChatUrl
                dataMap["orderId"] = task?.orderId
            }

            3 -> {
                cachedString = ApiUrls.closeTalkUrl
                dataMap["orderId"] = task?.orderId
                dataMap["endMsg"] = strings[0]
                // buildImJson dereferences imMessages with !!, so this check also keeps it from
                // running on null. Without selected messages no endImMsg field is sent.
                if (!imMessages.isNullOrEmpty()) {
                    dataMap["endImMsg"] = buildImJson().toString()
                }
            }

            4 -> {
                cachedString = ApiUrls.speakMdtChatUrl
                dataMap["orderId"] = task?.orderId
            }

            5 -> {
                cachedString = ApiUrls.likeNewsAltUrl
                dataMap["newsId"] = task?.newsId
            }

            6 -> {
                cachedString = ApiUrls.healthnoListCasesUrl
                dataMap["newsId"] = task?.newsId
            }

            11 -> {
                cachedString = ApiUrls.batchSendMsgUrl
                try {
                    dataMap = ShareMessageBuilder.buildMdtShare(selectedFriendIds, task, orderImages)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                showLoading()
            } else -> {

            }
        }
        // onSuccess dismisses the loading view before dispatching; onError only logs and calls
        // showNetworkError.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(what, response.body(), *strings)
            }
        })
    }

    /**
     * The share image is the first order image, or a fixed logo when there are none. The link is
     * getMdtDetailUrl plus orderId, with task title and team name as title and description.
     */
    private fun shareLink(media: SHARE_MEDIA) {
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, msg: String) {
                ToastUtils.show(application, msg)
            }
        })
        val uMImage = if (orderImages.isNullOrEmpty()) {
            UMImage(this, "https://assets.example/imlogo/mdt_talk.png")
        } else {
            UMImage(this, orderImages?.firstOrNull()?.imgUrl)
        }
        UmengShareHelper.INSTANCE.shareLink(
            ApiUrls.getMdtDetailUrl() + orderId, task?.title,
            task?.teamName, uMImage, media, this
        )
    }

    /**
     * Request code 4177 is matched in onActivityResult, which reads the static selectedContacts of
     * FriendSelectActivity.
     */
    private fun openFriendSelectPage() {
        val intent = FriendSelectActivity.newIntent(this, null)
        startActivityForResult(intent, 4177)
    }

    /**
     * Registers with EventBus before loading starts, so invite and discussion events that arrive
     * while the task is loading are still delivered. onDestroy unregisters.
     */
    public override fun initView2(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        tv_title.text = "MDT讨论"
        handleIntent()
    }

    /**
     * Request code 4178 is matched in onActivityResult, which reads the "data" and "names"
     * string-list extras.
     */
    private fun openBusinessGroupsPage() {
        val intent = Intent(this, ShareToMyBusinessGroupsActivity::class.java)
        startActivityForResult(intent, 4178)
    }

    /**
     * Shown when a leader tries to close the discussion while some members are still muted and the
     * end time has not passed.
     */
    private fun showEndTip() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示：")
        builder.setMessage("当组员全部发言或24小时自动结束后组长可进行结论关闭该讨论。")
        builder.setCancelable(true)
        builder.setPositiveButton("知道了", null)
        builder.create().show()
    }

    /**
     * Two independent requests. The verdict page later reads extras, so it depends on code 1
     * having returned.
     */
    private fun init() {
        handleMessage2(0, orderId)
        handleMessage2(1)
    }

    /**
     * Checks run in order: the task is still open, the user is a leader, then no muted users
     * remain or the time limit is over. Only then does it start DiscussVerdictActivity with order,
     * group and extras fields; its result comes back under 2432.
     */
    private fun openVerdictPageView() {
        task?.let {
            if (it.status != 1) {
                ToastUtils.show(this@DiscussDetailActivity, "讨论已结束")
                return
            }
            if (!isLeader) {
                ToastUtils.show(this@DiscussDetailActivity, "无操作权限")
                return
            }
            if (!mutedUsers.isNullOrEmpty() && !noTimeLimit) {
                showEndTip()
                return
            }
            val intent = Intent(this@DiscussDetailActivity, DiscussVerdictActivity::class.java)
            intent.putExtra("orderId", task?.orderId)
                .putExtra("groupId", groupId)
                .putExtra("discussTitle", task?.title)
                .putExtra("title", extras?.get("title"))
                .putExtra("info", extras?.get("info"))
                .putExtra("star", extras?.get("star"))
            startActivityForResult(
                intent.putExtra("template", extras?.get("template")),
                2432
            )
        }
    }

    /**
     * Without an API token it goes to the splash screen and finishes. A plain launch takes orderId
     * from the extras. A scheme launch takes it from the URI query: if IM is already logged in it
     * loads at once, otherwise it sets up components and logs in first. fromScheme then makes back
     * navigation open HomeActivity. A scheme intent without data loads nothing.
     */
    private fun handleIntent() {
        if (TextUtils.isEmpty(PrefUtils.getString2("API_TOKEN", null))) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            return
        }
        if (TextUtils.isEmpty(intent.scheme)) {
            orderId = intent.getStringExtra("orderId")
            init()
        } else {
            val uri = intent.data
            if (uri != null) {
                showLoading()
                orderId = uri.getQueryParameter("orderId")
                if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
                    fromScheme = false
                    init()
                    return
                }
                fromScheme = true
                BaseApplication.getInstance().initComponents()
                loginIm()
            }
        }
    }

    /**
     * init runs on both failure and success, so the page loads even when IM login fails.
     */
    private fun loginIm() {
        val userSig = PrefUtils.getString2("CHAT_USERSIG", null)
        val uuid = UserInfo.getInstance().uuid
        AccountManager.loginIm(this, uuid, userSig, object : LoginCallback {
            override fun onFailure(msg: String?) {
                init()
            }

            override fun onSuccess(data: UserInfo?) {
                init()
            }
        })
    }

    private fun initBinding() {
        binding = DiscussFinishHeaderBinding.inflate(layoutInflater)
    }

    /**
     * The sixth argument follows the same muted/time rule as canVerdict, and the seventh is true
     * once the task is not open. It reads the current flags, so it must run after the code 0
     * reply. It is called from the pager timer or from the code 3 reply.
     */
    private fun initVerdictFragment() {
        verdictFragment =
            DiscussVerdictFragment(
                extras?.get("star"), orderId, canTalk, isLeader, task?.endMsg,
                mutedUsers.isNullOrEmpty() || noTimeLimit, task?.status != 1
            )
        // 传递团队信息
        verdictFragment?.teamName = task?.teamName
        verdictFragment?.consultId = task?.consultId
    }

    /**
     * Does nothing until the task is loaded. The adapter returns POSITION_NONE so pages are
     * recreated whenever the adapter is notified. The chat page gets a GroupInfo of type 2 for
     * groupId plus the visitor flag, members and task status.
     */
    private fun setupViewPager() {
        if (task == null) return

        fragments.clear()
        val pagerAdapter: FragmentPagerAdapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getPageTitle(position: Int): CharSequence {
                    return tabTitles[position]
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItemPosition(`object`: Any): Int {
                    return POSITION_NONE
                }

            }
        vp_pager.offscreenPageLimit = fragments.size

        // First access to commentFragment here inflates binding.
        fragments.add(commentFragment)

        val info = GroupInfo()
        info.type = 2
        info.id = groupId
        info.chatName = ""
        groupChatFragment = ConsultGroupChatFragment.newInstance(
            info,
            isVisitor,
            discussUsers,
            orderId,
            task!!.status,
            true
        )
        // The presenter's listeners are started before it is handed to the chat fragment.
        groupChatPresenter = GroupChatPresenter()
        groupChatPresenter!!.initListener()
        groupChatFragment.setPresenter(groupChatPresenter)
        fragments.add(groupChatFragment as Fragment)
        vp_pager.adapter = pagerAdapter
        tabLayout.setViewPager(vp_pager)
        // After 600 ms the detail fragment is placed, and the verdict fragment too unless a
        // visitor is viewing an open discussion. Both paths then request the case list (code 6).
        // loadTimer is cleared when it fires and disposed in onDestroy.
        loadTimer = Observable.timer(600, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { // 设置接收数据的线程
                loadTimer = null
                replaceFragment(R.id.fl_detail, detailFragment)
                if (isVisitor && task?.status == 1) {
                    handleMessage2(6)
                    return@subscribe
                }
                if (verdictFragment == null) {
                    initVerdictFragment()
                }
                replaceFragment(R.id.fl_verdict, verdictFragment!!)
                binding?.vDivider?.visibility = View.VISIBLE
                handleMessage2(6)
            }
        // Refreshes the bottom bar on every page change, and once for the initial page.
        vp_pager.addPageChangeListener {
            updateBottomBar()
        }
        updateBottomBar()
    }

    /**
     * Builds one JSON object per selected message with group, order and sender fields. Text
     * messages add their text, and image messages add the original-size image's url, size,
     * dimensions and uuid when such an image exists. Other element types carry only the common
     * fields. Requires imMessages to be non-null.
     */
    fun buildImJson(): JSONArray {
        val data = JSONArray()
        for (bean in imMessages!!) {
            val json = JSONObject()
            json.put("groupId", groupId)
            json.put("orderId", task?.orderId)
            json.put("msgId", bean.v2TIMMessage.msgID)
            json.put("nickName", bean.v2TIMMessage.nickName)
            json.put("friendRemark", bean.v2TIMMessage.friendRemark)
            json.put("faceUrl", bean.v2TIMMessage.faceUrl)
            json.put("timestamp", bean.v2TIMMessage.timestamp)
            json.put("msgType", bean.v2TIMMessage.elemType)
            json.put("uuid", bean.v2TIMMessage.sender)
            when (bean.v2TIMMessage.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                    json.put("text", bean.v2TIMMessage.textElem.text)
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                    val imeg = bean.v2TIMMessage.imageElem.imageList
                        .find { it.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN }
                    if (imeg != null) {
                        json.put("imagePath", imeg.url)
                        json.put("width", imeg.width)
                        json.put("height", imeg.height)
                        json.put("size", imeg.size)
                        json.put("imageUuid", imeg.uuid)
                    }
                }
            }
            data.put(json)
        }
        return data
    }

    public override fun onSuccess2(what: Int, response: JSONObject?, msg: String?, vararg strings: String?) {
        when (what) {
            0 -> {
                val data = response?.getJSONObject("data")
                // basicInfo becomes task. If its endImMsg is non-empty, it is parsed as the
                // summary message list.
                task = JsonUtils.fromJson(data?.getString("basicInfo"), MdtTaskEntity::class.java)
                if (!TextUtils.isEmpty(task?.endImMsg)) {
                    summaryMessages =
                        JsonUtils.fromJsonList(task?.endImMsg, MdtSummaryChatMsgEntity::class.java)
                }
                val consultInfo =
                    JsonUtils.fromJson(data?.getString("consultInfo"), MdtEntity::class.java)
                // Team name and skill are copied from consultInfo onto task, where the verdict
                // fragment and link sharing read them.
                if (consultInfo != null) {
                    task?.teamName = consultInfo.teamName
                    task?.teamSkill = consultInfo.teamSkill
                }
                val taskOptions =
                    JsonUtils.fromJsonList(
                        data?.getString("listDetail"),
                        MdtTaskOptionEntity::class.java
                    )

                orderImages = JsonUtils.fromJsonList(
                    data?.getString("listImg"),
                    MdtOrderImageEntity::class.java
                )
                // A null data object makes the user a visitor.
                isVisitor = data?.getBoolean("iSvisitor") ?: true
                detailFragment.setData(task, taskOptions, orderImages, isVisitor)
                // A missing or malformed groupInfo is swallowed, leaving groupId as it was. A null
                // data object sets the type to 1.
                try {
                    val group = data?.getJSONObject("groupInfo")
                    groupId = group?.getString("groupId")
                    task?.type = group?.getInt("type") ?: 1
                } catch (ignored: Exception) {
                }
                discussUsers = JsonUtils.fromJsonList(
                    data?.getString("listUser"),
                    DiscussUser::class.java
                )
                // Only open tasks compute the time limit, the entry report, talk permission,
                // leadership and the muted list. For other tasks isLeader and canTalk keep their
                // earlier values.
                if (task?.status == 1) {
                    val now = System.currentTimeMillis() / 1000L
                    if (now < (task?.endTime ?: 0L)) {
                        noTimeLimit = false
                    }
                    if (discussUsers != null) {
                        val myUuid = UserInfo.getInstance().uuid
                        val user = discussUsers!!.find { it.uuid == myUuid }
                        if (user != null) {
                            // A member with status 0 triggers code 2 and is then marked 1 locally,
                            // so the request is not repeated for this loaded list.
                            if (user.status == 0) {
                                handleMessage2(2)
                                user.status = 1
                            }
                            canTalk = user.talkStatus == 1
                        }
                    }
                    // Must run after isVisitor and discussUsers are set, because updateLeaderFlag
                    // reads both.
                    updateLeaderFlag()
                    if (isLeader && discussUsers != null) {
                        mutedUsers = ArrayList()
                        for (user in discussUsers!!) {
                            if (user.talkStatus == 0) {
                                mutedUsers?.add(user)
                            }
                        }
                    }
                }
                // For public discussions the group id is added to the stored visitor set and the
                // IM group is joined. The pager is built in both join callbacks, so a failed join
                // still shows the page.
                if (task?.type == 0) {
                    var visitorGroupIds = PrefUtils.getStringSet2("SP_MDT_VISITOR_GROUP_IDS", null)
                    if (visitorGroupIds.isNullOrEmpty()) {
                        visitorGroupIds = LinkedHashSet()
                    }
                    visitorGroupIds.add(groupId)
                    PrefUtils.putStringSet2("SP_MDT_VISITOR_GROUP_IDS", visitorGroupIds)
                    V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
                        override fun onSuccess() {
                            setupViewPager()
                        }

                        override fun onError(code: Int, desc: String) {
                            setupViewPager() // 入群失败也继续初始化
                        }
                    })
                } else {
                    setupViewPager() // 内部讨论直接初始化
                }
                showGuideMore()
                // Like counts come through loadNewsLikes, which uses its own listener rather than
                // the code dispatch.
                if (!task?.newsId.isNullOrEmpty()) {
                    loadNewsLikes()
                }
            }

            -1 -> {
                // Handles the same reply shape as loadNewsLikes: without news data both like
                // fields are reset to 0.
                val news = JsonUtils.fromJson(
                    response?.getJSONObject("data").toString(),
                    NewsEntity::class.java
                )
                if (news == null) {
                    task?.isLikes = 0
                    task?.likesCount = 0
                } else {
                    task?.isLikes = news.isLikes
                    task?.likesCount = news.likesCount
                }
                refreshPraiseView()
            }

            1 -> {
                val data = response?.getString("data")
                // The extras map is read later by the verdict page and fragment.
                extras = JsonUtils.fromJsonMap(data)
            }

            3 -> {
                // Marks the task closed locally and stores the end message sent with code 3.
                task?.status = 0
                task?.endMsg = strings[0]
                showGuideMore()

                discussMenu.showAgain()
                detailFragment.finishDiscussion()
                // Shows the conclusion in the existing verdict fragment, or creates and places one
                // when visitors had none.
                verdictFragment?.let {
                    it.showConclusion(strings[0])
                } ?: run {
                    initVerdictFragment()
                    replaceFragment(R.id.fl_verdict, verdictFragment!!)
                }
                binding?.vDivider?.visibility = View.VISIBLE
                // Passes the new status to the chat page and drops the selection that was just
                // sent.
                groupChatFragment.setMdtStatus(task!!.status)
                ConsultGroupChatFragment.clearSelectedMessages()
            }

            4 -> {
                // Tells the verdict fragment the user can now talk, with the same muted/time rule.
                verdictFragment?.updateTalkStatus(
                    true,
                    mutedUsers.isNullOrEmpty() || noTimeLimit
                )
            }

            5 -> {
                // 文章点赞结果
                val vote = task
                if (vote != null) {
                    // isLike 1 adds one like and posts VoteEvent(3); any other value removes one.
                    // For example, 5 becomes 6 or 4.
                    val isLikeVal = response?.getJSONObject("data")?.getInt("isLike")
                    if (isLikeVal == 1) {
                        vote.isLikes = 1
                        vote.likesCount += 1
                        EventBus.getDefault().post(VoteEvent(3))
                    } else {
                        vote.isLikes = 0
                        vote.likesCount -= 1
                    }
                    refreshPraiseView()
                }
            }

            6 -> {
                // 文章下病例列表
                val listStr = response?.getJSONObject("data")?.getString("list")
                medicalCases = JsonUtils.fromJsonList(listStr, FenraLiaCompEntity::class.java)
                medicalCases?.let { list ->
                    if (list.isNotEmpty()) {
                        // Any case with a status other than "3" switches the praise label to the
                        // completed-case form.
                        hasCompletedCase = list.any { it.status != "3" }
                        if (hasCompletedCase) {
                            refreshPraiseView()
                        }
                    }
                }
                updateBottomBar()
                medicalCases?.let { detailFragment.setCaseList(it) }
                // The gift hint is shown only on the first page, with a non-empty case list, while
                // the hint has not been dismissed.
                if (!medicalCases.isNullOrEmpty()
                    && vp_pager.currentItem == 0
                    && PrefUtils.getBoolean2("discuss_mcase_gift_hint", true)
                ) {
                    tv_gift_hint.visibility = View.VISIBLE
                    iv_gift_hint.visibility = View.VISIBLE
                }
            }

            11 -> {
                // Clears both the local ids and FriendSelectActivity's static selection once the
                // batch send succeeds.
                selectedFriendIds.clear()
                FriendSelectActivity.clearSelectedContacts()
                dismissLoading()
            } else -> {

            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; cancelled pickers change nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                4177 -> {
                    val contacts = FriendSelectActivity.selectedContacts
                    // When the picker returned any contacts, only the checked ones are collected,
                    // then code 11 sends the share.
                    if (contacts != null && contacts.size > 0) {
                        selectedFriendIds.clear()
                        for (bean in FriendSelectActivity.selectedContacts) {
                            if (bean.isChecked) {
                                selectedFriendIds.add(bean.id)
                            }
                        }
                        handleMessage2(11)
                    }
                }

                4178 -> {
                    // Sends straight through ShareMessageBuilder with the returned group ids and
                    // names, without going through handleMessage2.
                    if (data == null) return
                    val ids = data.getStringArrayListExtra("data")
                    val names = data.getStringArrayListExtra("names")
                    ShareMessageBuilder.sendMdtShare(ids!!, names!!, task!!, orderImages)
                }

                2432 -> {
                    // The returned content becomes the end message. The chat selection is captured
                    // first so code 3 can serialize it.
                    val gift = data?.getStringExtra("content")
                    imMessages = ConsultGroupChatFragment.selectedMessages
                    handleMessage2(3, gift) //结束MDT
                }
            }
        }
    }

    /**
     * The hint stays enabled until the timer fires or the user dismisses it; either path writes
     * the preference false, so later screens skip it.
     */
    private fun showGuideMore() {
        iv_more.visibility = View.VISIBLE
        if (PrefUtils.getBoolean2("discuss_guide_more", true)) {
            tv_more_hint.visibility = View.VISIBLE
            tipTimer = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    tipTimer = null
                    val transition = Fade()
                    transition.duration = 1000

                    // Fades the hint over 1000 ms by animating its parent's layout change.
                    TransitionManager.beginDelayedTransition(tv_more_hint.parent as ViewGroup, transition)
                    tv_more_hint.visibility = View.GONE
                    PrefUtils.putBoolean2("discuss_guide_more", false) // 成功执行后，永远不会再进入此分支
                }
        }
    }

    override fun onBackPressed() {
        // A scheme launch has no screen beneath it, so back opens HomeActivity instead.
        if (fromScheme) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
            return
        }
        super.onBackPressed()
    }

    @OnClick(
        R.id.tv_back,
        R.id.iv_more,
        R.id.tv_dismiss_mcase_give,
        R.id.tv_dismiss_gift_hint,
        R.id.tv_to_reply,
        R.id.tv_praise,
        R.id.iv_gift_hint
    )
    /**
     * Back mirrors onBackPressed. The gift icon dismisses its hint for good before opening the
     * popup. The more button waits for task because discussMenu reads it when first created.
     * Praise sends code 5, and reply opens the comment dialog.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_back -> {
                if (fromScheme) {
                    startActivity(Intent(this, HomeActivity::class.java))
                }
                finish()
            }
            R.id.iv_gift_hint -> {
                if (tv_gift_hint.visibility == View.VISIBLE) {
                    tv_gift_hint.visibility = View.GONE
                    iv_gift_hint.visibility = View.GONE
                    PrefUtils.putBoolean2("discuss_mcase_gift_hint", false)
                }
                if (!task?.newsId.isNullOrEmpty()) {
                    giftPop.setHasDs(!medicalCases.isNullOrEmpty())
                    giftPop.show()
                } else {
                    ToastUtils.show(this, "无文章ID")
                }
            }
            R.id.iv_more -> {
                if (task == null) return
                discussMenu.show()
                tv_more_hint.visibility = View.GONE
                PrefUtils.putBoolean2("discuss_guide_more", false)
                tipTimer?.dispose()
                tipTimer = null
            }
            R.id.tv_dismiss_gift_hint -> {
                if (tv_gift_hint.visibility == View.VISIBLE) {
                    tv_gift_hint.visibility = View.GONE
                    iv_gift_hint.visibility = View.GONE
                    PrefUtils.putBoolean2("discuss_mcase_gift_hint", false)
                }
            }
            R.id.tv_dismiss_mcase_give -> {
                tv_more_hint.visibility = View.GONE
                PrefUtils.putBoolean2("discuss_guide_more", false)
                tipTimer?.dispose()
                tipTimer = null
            }
            R.id.tv_praise -> {
                if (!task?.newsId.isNullOrEmpty()) {
                    handleMessage2(5)
                } else {
                    ToastUtils.show(this, "无文章ID")
                }
            }
            R.id.tv_to_reply -> {
                commentFragment.openCommentDialog()
            }
        }
    }

    override fun onDestroy() {
        // Public-discussion visitors leave the IM group. On success a ConversationEvent with flag
        // 7 and the group id is posted, and EventBus is unregistered in both callbacks; all other
        // users unregister here directly.
        if (isVisitor && task?.type == 0) {
            V2TIMManager.getInstance().quitGroup(groupId, object : V2TIMCallback {
                override fun onSuccess() {
                    val event = ConversationEvent()
                    event.flag = 7
                    event.data = groupId
                    EventBus.getDefault().post(event)
                    EventBus.getDefault().unregister(this@DiscussDetailActivity)
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    EventBus.getDefault().unregister(this@DiscussDetailActivity)
                }
            })
        } else {
            EventBus.getDefault().unregister(this)
        }
        // Stops pending timers and clears the shared chat selection so it does not carry over to
        // another discussion.
        loadTimer?.dispose()
        tipTimer?.dispose()
        ConsultGroupChatFragment.clearSelectedMessages()
        super.onDestroy()
    }

    /**
     * The comment bar appears only on page 0; any other page also hides the gift hint.
     */
    private fun updateBottomBar() {
        if (vp_pager.currentItem == 0) {
            group_bottom_comment.visibility = View.VISIBLE
        } else {
            group_bottom_comment.visibility = View.GONE
            tv_gift_hint.visibility = View.GONE
            iv_gift_hint.visibility = View.GONE
        }
    }

    /**
     * Banner page holder: createView makes one center-cropped ImageView, and UpdateUI loads each
     * node's image into it with Glide.
     */
    class ImageHolder : Holder<ContentNode> {
        private lateinit var imageView: ImageView
        override fun createView(context: Context): View {
            imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return imageView
        }

        override fun UpdateUI(context: Context, position: Int, data: ContentNode) {
            // Image URLs go through ApiUrls.getFullUrl before loading.
            Glide.with(context).load(ApiUrls.getFullUrl(data.imgUrl)).into(imageView)
        }
    }

    /**
     * Reacts only when the invite names the current user and this group. The user then stops being
     * a visitor and the chat page refreshes membership; isLeader is not recomputed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMdtInviteEvent(event: MdtInviteMsg) {
        if (TextUtils.equals(UserInfo.getInstance().uuid, event.userID) && TextUtils.equals(event.linkId, groupId)) {
            isVisitor = false
            groupChatFragment.setVisitor(isVisitor)
            groupChatFragment.refreshGroupMembership()
        }
    }

    /**
     * Type 3 opens the verdict page. Type 2 switches to comments and opens the dialog. Type 1
     * lifts the time limit for a leader of an open task. Type 4 switches to the chat page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: DiscussEvent) {
        when (msg.type) {
            3 -> {
                openVerdictPageView()
            }
            2 -> {
                vp_pager.currentItem = 0
                updateBottomBar()
                commentFragment.openCommentDialog()
            }
            1 -> {
                if (task?.status == 1 && isLeader) {
                    noTimeLimit = true
                    discussMenu.finishTask(true)
                    verdictFragment?.refreshTalkStatus(mutedUsers.isNullOrEmpty() || noTimeLimit)
                }
            }
            4 -> {
                vp_pager.currentItem = 1
                updateBottomBar()
            }
        }
    }


    /**
     * Visitors are never leaders. The task owner's uuid is a leader, and otherwise any member
     * entry for this user with leader 1 is.
     */
    private fun updateLeaderFlag() {
        if (isVisitor) {
            isLeader = false
            return
        }
        val myUuid = UserInfo.getInstance().uuid
        if (myUuid == task?.uuid) {
            isLeader = true
            return
        }
        for (user in discussUsers!!) {
            if (user.uuid == myUuid && user.leader == 1) {
                isLeader = true
                return
            }
        }
        isLeader = false
    }

    /**
     * Handles only type 1 events for this group, and never for visitors. A muted non-leader who is
     * the event's user sends code 4 once. A leader removes the matching muted member, sends code 4
     * if that member is the leader, and tells the menu everyone has spoken once the list is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: GroupInviteEvent) {
        if (isVisitor) return
        if (msg.type != 1) return
        if (msg.groupId != groupId) return
        if (!isLeader) {
            if (!canTalk && msg.uuid == UserInfo.getInstance().uuid) {
                handleMessage2(4)
                canTalk = true
            }
            return
        }
        if (mutedUsers.isNullOrEmpty()) return
        for (user in mutedUsers!!) {
            if (user.uuid == msg.uuid) {
                if (UserInfo.getInstance().uuid == user.uuid) {
                    handleMessage2(4)
                }
                mutedUsers?.remove(user)
                verdictFragment?.refreshTalkStatus(mutedUsers.isNullOrEmpty() || noTimeLimit)
                if (mutedUsers?.isEmpty() == true) {
                    discussMenu.finishTask(true) // 代表全员发言
                }
                // Stopping right after remove keeps the for loop from advancing its iterator over
                // a modified list, which would throw ConcurrentModificationException.
                break
            }
        }
    }

    /**
     * Failures are ignored, so the praise view keeps its earlier state.
     */
    private fun loadNewsLikes() {
        val params = mapOf("newsId" to task?.newsId)
        HttpClient.post(
            this,
            ApiUrls.newsDetailForReadUrl,
            params,
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    val data = jsonObject.getJSONObject("data")
                    val news = JsonUtils.fromJson(data.toString(), NewsEntity::class.java)
                    if (news == null) {
                        task?.isLikes = 0
                        task?.likesCount = 0
                    } else {
                        task?.isLikes = news.isLikes
                        task?.likesCount = news.likesCount
                    }
                    refreshPraiseView()
                }
            }
        )

    }
}
