/*
 * Loads one LcTestEntity record, named by the ctraId extra, and drives every follow-up action from
 * it: marking, sharing, recommending cases, joining its group chat and applying to take part.
 * initView2 builds the four tab fragments before it sends request type 0, so the fragments already
 * exist when onSuccess2 parses the entity and bindEntity pushes HTML and data into them. Each
 * server call goes through handleMessage2 with an integer type, and the same type comes back to
 * onSuccess2 to choose how the response is handled. Screens started for a result report back
 * through onActivityResult, which often loops into handleMessage2 again. The entity, shareUrl,
 * shareMedia, groupIds and selectedContactIds fields are read and written by popups, click
 * handlers and response branches alike.
 */
package com.gartero.chat.activity.lctest

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity
import com.gartero.chat.activity.contact.FriendSelectActivity
import com.gartero.chat.activity.contact.GroupDiskActivity
import com.gartero.chat.activity.contact.JoinGroupChatActivity
import com.gartero.chat.activity.lctest.adapter.GxzTestIntAdapter
import com.gartero.chat.activity.lctest.adapter.HospUserAdapter
import com.gartero.chat.activity.lctest.fragment.LcTestHospFragment
import com.gartero.chat.activity.lctest.fragment.WebFragment
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.StaffCallback
import com.gartero.chat.entity.ContactItemChildBean
import com.gartero.chat.entity.LcTestEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.pop.PopLcTestApply
import com.gartero.chat.widget.pop.PopLcTestAuth
import com.gartero.chat.widget.pop.PopLcTestTj
import com.gartero.chat.widget.pop.PopLinkShare
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import api.ApiUrls
import app.main.ShareMessageBuilder
import json.JsonUtils
import network.HttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.math.BigDecimal

class LcTestDetailActivity : BaseCommonActivity<Any?>() {

    /**
     * Read once from the launching Intent in initView2 and sent by every request that names the
     * record, while the management screens pass entity?.id instead.
     */
    private var ctraId: String? = null
    /**
     * Null until the type 0 response is parsed; several click branches test it before acting.
     */
    private var entity: LcTestEntity? = null
    /**
     * Holds the platform a share was requested for while request 2 fetches the invite link; when
     * it is null, the type 2 response fills the apply popup's QR code instead of sharing.
     */
    private var shareMedia: SHARE_MEDIA? = null
    /**
     * Built from the type 2 response as url followed by uuidNo; once it is set, shareVia shares
     * straight away without another request.
     */
    private var shareUrl: String? = null

    private var introFragment: WebFragment? = null
    private var standardFragment: WebFragment? = null
    private var benefitFragment: WebFragment? = null
    private var hospFragment: LcTestHospFragment? = null
    private var hospUserAdapter: HospUserAdapter? = null

    /**
     * Text for the private chat that staffCallback opens; the help buttons set it just before they
     * open the help chat.
     */
    var shareText: String? = null
    private var actionSheet: BottomSheetDialog? = null
    /**
     * Null means the group list has not been loaded yet; an empty list means it was loaded and
     * holds no ids.
     */
    private var groupIds: MutableList<String>? = null
    /**
     * Tracks whether view_top already sits at alpha 0, so the expanded-range branch writes the
     * alpha only once per transition.
     */
    private var titleHidden = true
    /**
     * Filled from the friend picker, read by ShareMessageBuilder when request 11 is built, and
     * cleared when that request succeeds.
     */
    private val selectedContactIds = mutableListOf<String>()
    private var staffId: String? = null

    companion object {
        /**
         * onActivityResult has a branch for REQ_APPLY_JOIN_AGAIN that reopens the apply screen;
         * results for REQ_APPLY_JOIN fall to its empty else branch.
         */
        private const val REQ_APPLY_JOIN = 1
        private const val REQ_APPLY_JOIN_AGAIN = 2
    }

    /**
     * Created on first use; the type 2 response fills its QR code through initRQCode when no share
     * platform is pending.
     */
    private val applyPopup: PopLcTestApply by lazy {
        PopLcTestApply(this, null)
    }

    /**
     * Menu types: 0 picks cases (result 4216, which then sends request 3), 1 shares to WeChat, 2
     * opens the SMS screen, and 3 opens LcTestRecommendActivity when ctraRule is "2" or otherwise
     * LcTestPerfectActivity, whose result 4228 reloads the record. Every type except 1 first
     * passes ensureRealNameAuth. Because the popup is lazy, setTjhzText reads ctraRule only at the
     * first show, and later reloads do not update it.
     */
    private val tjPopup: PopLcTestTj by lazy {
        PopLcTestTj(this) { type, _, _ ->
            when (type) {
                0 -> if (ChatUiUtils.ensureRealNameAuth(this)) {
                    startActivityForResult(Intent(this, LcSelectCaseActivity::class.java), 4216)
                }
                1 -> shareVia(SHARE_MEDIA.WEIXIN)
                2 -> if (ChatUiUtils.ensureRealNameAuth(this)) {
                    startActivity(Intent(this, com.gartero.chat.activity.lctest.LcTestSendSmsActivity::class.java).putExtra("ctraId", ctraId))
                }
                3 -> if (ChatUiUtils.ensureRealNameAuth(this)) {
                    if ("2" == entity?.ctraRule) {
                        startActivity(Intent(this, com.gartero.chat.activity.lctest.LcTestRecommendActivity::class.java).putExtra("ctraId", ctraId))
                    } else {
                        startActivityForResult(Intent(this, com.gartero.chat.activity.lctest.LcTestPerfectActivity::class.java)
                            .putExtra("ctraId", ctraId)
                            .putExtra("ctraPatId", "")
                            .putExtra("flag", "2"), 4228)
                    }
                }
            }
        }.also { it.setTjhzText("2" == entity?.ctraRule) }
    }

    /**
     * Maps type 10 to WeChat, 11 to WeChat moments, 12 to QQ, 1 to the friend picker (result 4177)
     * and 2 to the group picker (result 4178); the collect and copy entries are hidden.
     */
    private val sharePopup: PopLinkShare by lazy {
        PopLinkShare(this) { type, _, _ ->
            when (type) {
                10 -> { shareVia(SHARE_MEDIA.WEIXIN) }
                1 -> { selectFriends() }
                2 -> { selectGroups() }
                11 -> { shareVia(SHARE_MEDIA.WEIXIN_CIRCLE) }
                12 -> { shareVia(SHARE_MEDIA.QQ) }
            }
        }.also {
            it.hideCollect()
            it.hideCopy()
            it.toFriendEnable(true)
            it.toGroupEnable(true)
        }
    }

    val staffCallback: StaffCallback = object : StaffCallback {
        // Stores the returned staff id and opens a private chat with it, prefilled with shareText.
        override fun onSuccess(str: String?, jsonObject: JSONObject?) {
            staffId = str
            ChatUiUtils.openPrivateChat(staffId, this@LcTestDetailActivity, shareText)
        }

        override fun onFailure(str: String?) {
            ToastUtils.show(this@LcTestDetailActivity, str)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_lc_test_detail

    /**
     * The navigation bar is fixed to white with dark icons, and darkFont controls only the
     * status-bar text.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarDarkFont(darkFont).navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true).init()
    }

    /**
     * Order matters here. ctraId must be read before request 0 uses it, and setupTabs must create
     * the fragments before the response reaches bindEntity, which calls showHtml on them.
     */
    override fun initView2(bundle: Bundle?) {
        ctraId = intent.getStringExtra("ctraId")
        setupAppBarListener()
        setupTabs()
        handleMessage2(0)
        setupQuickTip()
    }

    /**
     * Builds the parameters for one request type, posts them to cachedString, and passes the body
     * and strArr to handleResponseString, so onSuccess2 receives the same type. A type not listed
     * below leaves cachedString unchanged from the previous call.
     */
    override fun handleMessage2(type: Int, vararg strArr: String) {
        val map = ArrayMap<String, Any?>().also {
            // The request is built from dataMap, not map. Type 11 replaces dataMap wholesale,
            // and its entries are what get sent.
            dataMap = it
        }
        when (type) {
            0 -> {
                cachedString = ApiUrls.lcTestDetailUrl
                map["ctraId"] = ctraId
            }
            1 -> {
                cachedString = ApiUrls.lcTestMarkUrl
                map["ctraId"] = ctraId
                // Works as a toggle: an empty markId sends isMark "1", otherwise "0". The type 1
                // success branch then flips markId locally to match, without reloading the record.
                if (entity?.markId.isNullOrEmpty()) map["isMark"] = "1" else map["isMark"] = "0"
            }
            2 -> {
                cachedString = ApiUrls.lcTestInviteCodeUrl
                map["ctraId"] = ctraId
            }
            3 -> {
                cachedString = ApiUrls.lcTestRecommendCasesUrl
                map["ctraId"] = ctraId
                // strArr[0] must be a JSON array string; it comes from the caseIds extra in
                // onActivityResult, and a malformed value throws JSONException here, before
                // showLoading runs.
                map["caseArr"] = JSONArray(strArr[0])
            }
            22 -> {
                cachedString = ApiUrls.lcTestAuthListUrl
                // onAuthResult sends this request only when cycleId is non-empty.
                map["cycleId"] = entity?.cycleId
            }
            20 -> {
                cachedString = ApiUrls.joinedGroupListUrl
                // The response to this request fills groupIds, which openGroupChat then searches.
                map["Member_Account"] = UserInfo.getInstance().uuid
            }
            11 -> {
                cachedString = ApiUrls.sendShareMessageUrl
                try {
                    // If building throws, dataMap stays the empty map created above, and that
                    // empty map is what gets posted.
                    dataMap = ShareMessageBuilder.buildLcTestShare(selectedContactIds, entity)
                } catch (e: JSONException) { e.printStackTrace() }
            }
        }
        // onSuccess dismisses the loading indicator, while onError calls showNetworkError instead.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(res: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:${res.body()}")
                dismissLoading()
                handleResponseString(type, res.body(), *strArr)
            }
            override fun onError(res: Response<String>) {
                super.onError(res)
                LogUtils.log(simpleName, "onError:${res.body()}")
                showNetworkError()
            }
        })
    }

    override fun onErrorCode(responseType: Int, state: Int) {
        // A state of 0 closes the screen, whichever request type produced it.
        if (state == 0) finish()
    }

    override fun onSuccess2(type: Int, response: JSONObject?, msg: String?, vararg extra: String) {
        when (type) {
            0 -> {
                try {
                    // Any parse failure, including a missing data key, shows an error toast and
                    // closes the screen, leaving nothing to display.
                    entity = JsonUtils.fromJson(response?.getString("data"), LcTestEntity::class.java)
                    bindEntity()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show(this, "系统开小差了，请稍候再试")
                    finish()
                }
            }
            1 -> {
                // Flips local state instead of reloading: an empty markId becomes "1" and a set
                // one becomes null, so updateCollectIcon and the next type 1 request both see the
                // new state.
                entity?.let { it.markId = if (it.markId.isNullOrEmpty()) "1" else null }
                updateCollectIcon()
            }
            2 -> {
                try {
                    val data = response?.getJSONObject("data")
                    val uuidNo = data?.getString("uuidNo")
                    // Example: a url of "A" and a uuidNo of "B" give shareUrl "AB". If either key
                    // is missing, getString throws and the catch below shows the message.
                    shareUrl = data?.getString("url") + uuidNo
                    val media = shareMedia
                    // A pending platform means shareVia started this request, so the share goes
                    // ahead now; otherwise the apply popup asked for the link and receives it as a
                    // QR code.
                    if (media == null) applyPopup.initRQCode(shareUrl) else shareByLink(media)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show(this, "获取邀请编码异常: ${e.message}")
                }
            }
            3 -> ToastUtils.show(this, msg)
            11 -> {
                // Clearing both the local id list and the selection held by FriendSelectActivity
                // keeps the next friend pick from carrying over old contacts.
                selectedContactIds.clear()
                FriendSelectActivity.clearSelectedContacts()
            }
            20 -> {
                val d = response?.getJSONObject("data")
                val arr = d?.getJSONArray("GroupIdList")
                // A fresh list replaces any previous one, so an empty GroupIdList still marks the
                // ids as loaded, and openGroupChat then sends the user to the join screen.
                groupIds = mutableListOf()
                if (arr != null && arr.length() > 0) {
                    for (i in 0 until arr.length()) {
                        groupIds?.add(arr.getJSONObject(i).getString("GroupId"))
                    }
                }
                openGroupChat()
            }
            22 -> {
                // Missing data or a missing list opens a new application directly.
                if (response?.isNull("data") == true || response?.getJSONObject("data")?.isNull("list") == true) openApplyJoin()
                else {
                    val list = response?.getJSONObject("data")?.getJSONArray("list")
                    if (list!!.length() == 0) openApplyJoin()
                    else {
                        // Only the last list entry is examined. authStatus "1" opens a fresh
                        // application, "2" opens the apply screen with mark "27" plus that entry's
                        // authId and cycleId, and any other value only shows a toast.
                        val last = list.getJSONObject(list.length() - 1)
                        val authStatus = last.getString("authStatus")
                        val authId = last.getString("authId")
                        val cycleId = last.getString("cycleId")
                        if ("1" == authStatus) {
                            openApplyJoin()
                        } else if ("2" == authStatus) {
                            startActivity(Intent(this, LcTestApplyJoinActivity::class.java)
                                .putExtra("authId", authId)
                                .putExtra("mark", "27")
                                .putExtra("ctraId", ctraId)
                                .putExtra("cycleId", cycleId))
                        } else {
                            ToastUtils.show(this, "您已经提交过申请，请耐心等待")
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled, so backing out of any started screen does nothing
        // here.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                4177 -> {
                    // The selection is read from FriendSelectActivity rather than from the Intent,
                    // and only checked beans are kept; nothing is sent when the list is null or
                    // empty.
                    val selected: List<ContactItemChildBean>? = FriendSelectActivity.selectedContacts
                    if (selected != null && selected.size > 0) {
                        selectedContactIds.clear()
                        for (bean in selected) if (bean.isChecked) selectedContactIds.add(bean.id)
                        handleMessage2(11)
                    }
                }
                4178 -> {
                    if (data != null) {
                        val data2 = data.getStringArrayListExtra("data")
                        val names2 = data.getStringArrayListExtra("names")
                        // Group shares skip handleMessage2: the id and name lists from the result
                        // go straight to ShareMessageBuilder, and both extras must be present.
                        ShareMessageBuilder.sendLcTestShare(data2!!, names2!!, entity)
                    }
                }
                4216 -> {
                    val caseIds = data?.getStringExtra("caseIds")
                    // caseIds becomes strArr[0] of request 3, which parses it as a JSON array.
                    if (!caseIds.isNullOrEmpty()) handleMessage2(3, caseIds)
                }
                // Reloads the whole record, which rebinds every view and fragment.
                4228 -> handleMessage2(0)
                REQ_APPLY_JOIN_AGAIN -> openApplyJoin()
                else -> {}
            }
        }
    }

    /**
     * The first share fetches the invite link (request 2) and parks the platform in shareMedia,
     * and onSuccess2 then calls shareByLink. Once shareUrl is cached, sharing runs at once and the
     * pending platform is cleared.
     */
    private fun shareVia(platform: SHARE_MEDIA) {
        if (shareUrl.isNullOrEmpty()) {
            shareMedia = platform
            handleMessage2(2)
        } else {
            shareMedia = null
            shareByLink(platform)
        }
    }

    private fun shareByLink(platform: SHARE_MEDIA) {
        // Returns without sharing while no link exists yet.
        val url = shareUrl ?: return
        // The helper is a single INSTANCE, so its listener is set again before every share.
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, msg: String) {
                ToastUtils.show(applicationContext, msg)
            }
        })
        val thumb = UMImage(this, "https://images.example/imlogo/linchuang.png")
        // The message names the logged-in user's realname, and the record's title becomes the
        // share title.
        val content = "试验招募中，${UserInfo.getInstance().realname} 医生推荐您参加，点击报名"
        UmengShareHelper.INSTANCE.shareLink(url, entity?.title, content, thumb, platform, this)
    }

    /**
     * Results arrive in onActivityResult under 4177 for friends and 4178 for groups.
     */
    private fun selectFriends() { startActivityForResult(FriendSelectActivity.newIntent(this, null), 4177) }
    private fun selectGroups() { startActivityForResult(Intent(this, ShareToMyBusinessGroupsActivity::class.java), 4178) }

    private fun openHelpChat(text: String?) {
        // Opens a private chat with a fixed help account, optionally prefilled with text.
        ChatUiUtils.openPrivateChat("help_99905310010", this, text)
    }

    private fun setupAppBarListener() {
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val toolbarHeight = findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout).height
            // view_top fades in over the last 450 px of collapse. With a 1200 px toolbar, offsets
            // below 750 keep alpha 0, an offset of 975 gives (975+450-1200)/450 = 0.5, and 1200
            // reaches 1.
            val offset = Math.abs(verticalOffset).toFloat()
            if (offset < toolbarHeight - 450f) {
                if (!titleHidden) { findViewById<View>(R.id.view_top).alpha = 0f; titleHidden = true }
            } else {
                findViewById<View>(R.id.view_top).alpha = (offset + 450f - toolbarHeight) / 450f
                titleHidden = false
            }
            // AppBarLayout offsets are zero or negative, so setting img_bg's top to the offset
            // moves the background image up with the collapsing bar.
            findViewById<ImageView>(R.id.img_bg).top = verticalOffset
        })
    }

    private fun setupQuickTip() {
        val sb = SpannableStringBuilder()
        sb.append("您好，我是")
        sb.append("试验小助手")
        // The colour span starts at 5 because the prefix appended first is five characters long,
        // and it covers the length of the label; changing the prefix text means moving this index
        // too.
        sb.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), 5, 5 + "试验小助手".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.append("，有什么可以帮助您的，点我聊聊吧~")
        findViewById<TextView>(R.id.tv_quick_tip).text = sb
    }

    private fun updateStatusIcon() {
        entity?.let {
            // A status not listed here leaves the previous drawable in place.
            when (it.status) {
                "1" -> findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.img_lc_detail_wait_audit)
                "2" -> findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.img_lc_detail_not_begun)
                "3" -> findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.img_lc_detail_ing)
                "4" -> findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.img_lc_detail_end)
                "11" -> findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.img_lc_detail_not_begun)
                "12" -> findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.img_lc_detail_refuse)
                "31" -> findViewById<ImageView>(R.id.iv_status).setImageResource(R.drawable.img_lc_detail_pause)
            }
            // btn_left and btn_right, which open the management sheet, appear only for status "3",
            // and tv_finished only for "4".
            if ("3" == it.status) { findViewById<TextView>(R.id.btn_left).visibility = View.VISIBLE; findViewById<TextView>(R.id.btn_right).visibility = View.VISIBLE }
            else { findViewById<TextView>(R.id.btn_left).visibility = View.GONE; findViewById<TextView>(R.id.btn_right).visibility = View.GONE }
            findViewById<TextView>(R.id.tv_finished).visibility = if ("4" == it.status) View.VISIBLE else View.GONE
        }
    }

    private fun updateGroupInfo() {
        val gid = entity?.groupId
        // The group row and cloud icon are hidden when there is no groupId or when status is "1";
        // otherwise the cloud icon appears only when groupJoin is "1".
        if (gid.isNullOrEmpty() || "1" == entity?.status) {
            findViewById<Group>(R.id.group_joined).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_cloud).visibility = View.GONE
        } else {
            findViewById<Group>(R.id.group_joined).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_cloud).visibility = if ("1" == entity?.groupJoin) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_groups_name).text = entity?.groupTitle
            // A null or zero count falls back to the fixed label; a count of 8 shows "8人正在热聊".
            val count = entity?.groupCount ?: 0
            if (count > 0) findViewById<TextView>(R.id.tv_chat_num).text = "${entity?.groupCount}人正在热聊"
            else findViewById<TextView>(R.id.tv_chat_num).text = "协作组"
        }
    }

    private fun bindEntity() {
        // This method depends on setupTabs having run, since the fragment fields are null before
        // that and their showHtml calls would be skipped.
        updateStatusIcon()
        updateCollectIcon()
        updateGroupInfo()
        entity?.let {
            findViewById<TextView>(R.id.tv_lc_title).text = it.title
            findViewById<TextView>(R.id.tv_fq).text = "试验分期：${it.stageName ?: "无分期"}"
            findViewById<TextView>(R.id.tv_type).text = it.categoryName ?: "无分类"
            if (!it.drugLineName.isNullOrEmpty()) findViewById<TextView>(R.id.tv_type).append("/${it.drugLineName}")
            findViewById<TextView>(R.id.tv_syz_val).text = it.indication
            findViewById<TextView>(R.id.tv_syyp_val).text = it.proDrug
            findViewById<TextView>(R.id.tv_dzz_val).text = it.controlGroup?.subInfo ?: "暂无"

            val commissionStr = it.commission
            if (!commissionStr.isNullOrEmpty() && "null" != commissionStr && "0" != commissionStr) {
                // Commission is divided by 1000 and truncated. "3500" gives 3, drawn as three
                // items in rv_gxz; "12000" gives 12, shown as the text " X12"; "800" gives 0 and
                // hides all three views. A non-numeric string makes BigDecimal throw, which the
                // type 0 branch of onSuccess2 catches before closing the screen.
                val percent = BigDecimal(commissionStr).divide(BigDecimal(1000)).setScale(0, BigDecimal.ROUND_DOWN).toInt()
                when {
                    percent in 1..10 -> {
                        findViewById<TextView>(R.id.tv_gxz_tag).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_gxz).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_gxz_value).visibility = View.GONE
                        showGxzList(percent)
                    }
                    percent > 10 -> {
                        findViewById<TextView>(R.id.tv_gxz_tag).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_gxz).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_gxz_value).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_gxz_value).text = " X$percent"
                    }
                    else -> {
                        findViewById<TextView>(R.id.tv_gxz_tag).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_gxz).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_gxz_value).visibility = View.GONE
                    }
                }
            } else {
                findViewById<TextView>(R.id.tv_gxz_tag).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_gxz).visibility = View.GONE
                findViewById<TextView>(R.id.tv_gxz_value).visibility = View.GONE
            }

            // The management icons replace the collect icon only when groupJoin is "1", the user
            // is a manager (manage not "0") or the owner (uuid match), and status is one of the
            // listed values.
            if ("1" == it.groupJoin && ("0" != it.manage || UserInfo.getInstance().uuid == it.uuid) &&
                (it.status in listOf("2", "3", "4", "11", "31"))) {
                findViewById<ImageView>(R.id.iv_manager).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_manager_tag).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_collect).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.iv_manager).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_manager_tag).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_collect).visibility = View.VISIBLE
            }
        }
        // Each tab's HTML is subInfo followed by one img tag per comma-separated subImg entry,
        // capped at 100% width; "a.png,b.png" appends two tags after a blank line.
        val sb11 = StringBuilder(entity?.proInfo?.subInfo ?: "")
        if (!entity?.proInfo?.subImg.isNullOrEmpty()) {
            sb11.append("<br><br>")
            entity?.proInfo?.subImg?.split(",")?.forEach { sb11.append("<img src=\"${it}\" contenteditable=\"false\" style=\"max-width: 100%;\"/>") }
        }
        introFragment?.showHtml(sb11.toString())
        val sb12 = StringBuffer()
        // Inclusion text goes under one bold heading and subRemark under a second, and either part
        // is skipped when it is empty.
        if (!entity?.proRule?.subInfo.isNullOrEmpty()) { sb12.append("<b>纳入标准</b><br/>").append(entity?.proRule?.subInfo) }
        if (!entity?.proRule?.subRemark.isNullOrEmpty()) { sb12.append("<br/><br/><b>排除标准</b><br/>").append(entity?.proRule?.subRemark) }
        if (!entity?.proRule?.subImg.isNullOrEmpty()) { sb12.append("<br><br>"); entity?.proRule?.subImg?.split(",")?.forEach { sb12.append("<img src=\"${it}\" contenteditable=\"false\" style=\"max-width: 100%;\"/>") } }
        standardFragment?.showHtml(sb12.toString())
        val sb13 = StringBuffer(entity?.patGain?.subInfo ?: "")
        if (!entity?.patGain?.subImg.isNullOrEmpty()) { sb13.append("<br><br>"); entity?.patGain?.subImg?.split(",")?.forEach { sb13.append("<img src=\"${it}\" contenteditable=\"false\" style=\"max-width: 100%;\"/>") } }
        benefitFragment?.showHtml(sb13.toString())
        hospFragment?.showEntity(entity)
    }

    private fun updateCollectIcon() {
        findViewById<ImageView>(R.id.iv_collect).setImageResource(
            if (entity?.markId.isNullOrEmpty()) R.drawable.ic_link_collect else R.drawable.ic_link_collected
        )
    }

    private fun showGxzList(percent: Int) {
        findViewById<RecyclerView>(R.id.rv_gxz).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // IntArray(percent) supplies percent zero-valued items, and only the count matters: a
        // percent of 3 yields three entries in a horizontal row.
        findViewById<RecyclerView>(R.id.rv_gxz).adapter = GxzTestIntAdapter(IntArray(percent).toMutableList())
    }

    private fun setupTabs() {
        val titles = arrayOf("项目介绍", "参加标准", "患者获益", "开展医院")
        val fragments = mutableListOf<Fragment>()
        introFragment = WebFragment()
        standardFragment = WebFragment()
        benefitFragment = WebFragment()
        hospFragment = LcTestHospFragment()
        fragments.add(introFragment!!)
        fragments.add(standardFragment!!)
        fragments.add(benefitFragment!!)
        fragments.add(hospFragment!!)
        findViewById<ViewPager>(R.id.vp_pager).adapter = ContactPagerAdapter(supportFragmentManager, titles, fragments)
        // A limit equal to the page count keeps all four pages created and retained, not just
        // those next to the visible tab.
        findViewById<ViewPager>(R.id.vp_pager).offscreenPageLimit = fragments.size
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById<ViewPager>(R.id.vp_pager))
    }

    private fun showActionSheet() {
        // The sheet is inflated once and cached, so the owner check that shows tv_base_info uses
        // the entity as it was at the first show.
        if (actionSheet == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.view_my_lc_test_opt, null)
            actionSheet = BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG)
            actionSheet!!.setContentView(view)
            val tvBaseInfo = view.findViewById<TextView>(R.id.tv_base_info)
            val spaceView = view.findViewById<View>(R.id.space)
            if (UserInfo.getInstance().uuid == entity?.uuid) { tvBaseInfo.visibility = View.VISIBLE; spaceView.visibility = View.VISIBLE }
            else { tvBaseInfo.visibility = View.GONE; spaceView.visibility = View.GONE }
            view.findViewById<View>(R.id.tv_patient).setOnClickListener { onPatientManageClick(it) }
            view.findViewById<View>(R.id.tv_test_status).setOnClickListener { onTestStateClick(it) }
            tvBaseInfo.setOnClickListener { onAddClinicalClick(it) }
            view.findViewById<View>(R.id.tv_hosp_manage).setOnClickListener { onHospManageClick(it) }
            view.findViewById<View>(R.id.tv_mem).setOnClickListener { onMemberManageClick(it) }
        }
        actionSheet?.show()
    }

    private fun onMemberManageClick(v: View) {
        actionSheet?.dismiss()
        if (ChatUiUtils.ensureRealNameAuth(this)) {
            // ctraRule is "1" for the owner, "2" when manage is not "0", and empty otherwise; the
            // other sheet handlers repeat the same rule.
            val ctraRule = when {
                UserInfo.getInstance().uuid == entity?.uuid -> "1"
                "0" != entity?.manage -> "2"
                else -> ""
            }
            startActivity(Intent(this, com.gartero.chat.activity.lctest.TestMemManageActivity::class.java)
                .putExtra("ctraId", entity?.id)
                .putExtra("ctraRule", ctraRule)
                .putExtra("groupId", entity?.groupId))
        }
    }

    private fun onPatientManageClick(v: View) {
        actionSheet?.dismiss()
        val ctraRule = when {
            UserInfo.getInstance().uuid == entity?.uuid -> "1"
            "0" != entity?.manage -> "2"
            else -> ""
        }
        startActivity(Intent(this, TestPatientManageActivity::class.java)
            .putExtra("ctraId", entity?.id)
            .putExtra("title", entity?.title)
            .putExtra("ctraRule", ctraRule))
    }

    private fun onTestStateClick(v: View) {
        actionSheet?.dismiss()
        val ctraRule = when {
            UserInfo.getInstance().uuid == entity?.uuid -> "1"
            "0" != entity?.manage -> "2"
            else -> ""
        }
        startActivityForResult(Intent(this, TestStateAdjustActivity::class.java)
            .putExtra("ctraId", entity?.id)
            .putExtra("ctraRule", ctraRule), 4226)
    }

    private fun onAddClinicalClick(v: View) {
        actionSheet?.dismiss()
        if (ChatUiUtils.ensureRealNameAuth(this)) {
            startActivityForResult(Intent(this, AddClinicalActivity::class.java).putExtra("ctraId", entity?.id), 4225)
        }
    }

    private fun onHospManageClick(v: View) {
        actionSheet?.dismiss()
        val ctraRule = when {
            UserInfo.getInstance().uuid == entity?.uuid -> "1"
            "0" != entity?.manage -> "2"
            else -> ""
        }
        startActivityForResult(Intent(this, TestHospManageActivity::class.java)
            .putExtra("ctraId", entity?.id)
            .putExtra("ctraRule", ctraRule), 4226)
    }

    /**
     * Butter Knife binds each listed id to onClick, so a new clickable id needs an entry here and
     * a branch below.
     */
    @OnClick(
        R.id.iv_back, R.id.iv_gd_user, R.id._btn_sx_apply,
        R.id.tx_hz_apply, R.id.tx_hz_recommended, R.id.tx_hz_join,
        R.id.btn_left, R.id.btn_right,
        R.id.iv_collect, R.id.tv_finished, R.id.tv_more_mem,
        R.id.iv_robot, R.id.tex_chart, R.id.tv_quick_tip,
        R.id.rv_groups, R.id.iv_cloud
    )
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.btn_left, R.id.btn_right -> showActionSheet()
            // Collecting and sharing wait for the record to load, and taps before that are
            // ignored.
            R.id.iv_collect -> if (entity != null) handleMessage2(1)
            R.id.iv_gd_user -> if (entity != null) sharePopup.show()
            R.id.tv_more_mem -> {
                // The member list itself travels as a Serializable extra, so the cast requires
                // hospUser's runtime type to be Serializable.
                if (entity?.hospUser.isNullOrEmpty()) ToastUtils.show(this, "暂无成员")
                else startActivity(Intent(this, LeTestUserListActivity::class.java)
                    .putExtra("ctraId", entity?.id)
                    .putExtra("hospUser", entity!!.hospUser as Serializable))
            }
            R.id._btn_sx_apply -> if (entity != null) tjPopup.show()
            R.id.tx_hz_apply -> {
                // The popup opens immediately. When no link is cached, request 2 runs alongside it
                // and, if no share platform is pending, fills the popup's QR code when the
                // response arrives.
                if (shareUrl == null) handleMessage2(2)
                applyPopup.show()
            }
            R.id.iv_robot, R.id.tex_chart, R.id.tv_quick_tip -> { shareText = null; openHelpChat(null) }
            R.id.tx_hz_join -> { shareText = "我想参加临床试验"; openHelpChat("我想参加临床试验") }
            R.id.tx_hz_recommended -> { shareText = "我有患者推荐"; openHelpChat("我有患者推荐") }
            R.id.rv_groups -> {
                if (entity?.groupId.isNullOrEmpty()) { ToastUtils.show(this, "群组ID为空"); return }
                // When groupJoin is "1", the group ids are fetched once through request 20, which
                // then opens the chat, and are reused afterwards; otherwise the auth dialog leads
                // on to request 22.
                if ("1" == entity?.groupJoin) { if (groupIds == null) handleMessage2(20) else openGroupChat() }
                else showAuthDialog()
            }
            R.id.iv_cloud -> {
                if (entity?.groupId.isNullOrEmpty()) ToastUtils.show(this, "无群组ID!")
                else startActivity(Intent(this, GroupDiskActivity::class.java).putExtra("groupID", entity?.groupId))
            }
        }
    }

    private fun showAuthDialog() {
        // Whatever the popup reports back, onAuthResult runs next.
        PopLcTestAuth(this) { _, _, _ -> onAuthResult() }.show()
    }

    private fun onAuthResult() {
        // Request 22 needs cycleId, so without it only an error toast appears.
        if (entity?.cycleId.isNullOrEmpty()) ToastUtils.show(this, "系统开小差了，请稍候再试")
        else handleMessage2(22)
    }

    private fun openApplyJoin() {
        startActivityForResult(Intent(this, LcTestApplyJoinActivity::class.java)
            .putExtra("cycleId", entity?.cycleId)
            .putExtra("ctraId", ctraId), REQ_APPLY_JOIN)
    }

    private fun openGroupChat() {
        // Membership in groupIds decides between opening the chat and the join screen, and entity
        // must already be loaded here.
        val joined = groupIds?.contains(entity!!.groupId) == true
        if (joined) ChatUiUtils.openGroupChat(entity?.groupId, this)
        else startActivity(Intent(this, JoinGroupChatActivity::class.java).also {
            it.putExtra("group_id", entity?.groupId)
        })
    }
}
