/*
 * Shows one note in detail and lets the reader like it, collect it, comment on it, hide it, block
 * its author or share it. initView2 reads the intent and sends request tag 1. Every action goes
 * through handleMessage2, which builds the URL and parameters and posts them with
 * HttpClient.postRaw. The success body goes to handleResponseString, and onSuccess2 branches on
 * the same integer tag to update `entity` and the views. State changes are sent to other screens
 * as EssayEvent posts, and onUpdate picks up edits or removals of the same note made elsewhere.
 */
package com.gartero.chat.activity.guide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import api.ApiUrls
import app.clinic.ContentNode
import app.main.ShareMessageBuilder
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity
import com.gartero.chat.activity.contact.FriendSelectActivity
import com.gartero.chat.activity.friend.CommentDialogActivity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity
import com.gartero.chat.adapter.DynamicGridAdapter
import com.gartero.chat.adapter.FenraLiaLoopAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.entity.ContactItemChildBean
import com.gartero.chat.entity.MedicalEssayEntity
import com.gartero.chat.entity.MedicalGuideEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.EssayEvent
import com.gartero.chat.fragment.CommentEssayFragment
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.ScrollSpeedLinearLayoutManger
import com.gartero.chat.widget.pop.PopDynamicMore
import com.gartero.chat.widget.pop.PopLinkShare
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.gartero.chat.activity.guide.MedicalEssayDetailBinding
import json.JsonUtils
import network.HttpClient
import oss.OssService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class MedicalEssayDetailActivity : BaseCommonActivity<Any>(), View.OnClickListener {

    private lateinit var binding: MedicalEssayDetailBinding

    /**
     * Menu actions 0 and 1 become request tags 7 and 8. Tag 7 posts the note id to noteAddBlackUrl
     * and tag 8 posts the author uuid to blackAddUrl. Both tags finish the screen once the server
     * confirms.
     */
    private val moreMenu by lazy {
        PopDynamicMore(this) { ac, _, _ ->
            when (ac) {
                0 -> handleMessage2(7)
                1 -> handleMessage2(8)
            }
        }.apply {
            hideReport()
        }
    }

    private var essayId: String? = null
    private var linkId: String? = null
    /**
     * Picks the list endpoint for tag 1. The value 2 also makes a tap on the guide title close
     * this screen instead of opening GuideSummaryActivity.
     */
    private var entryType = 0
    private var source: String? = null
    override fun getLayoutId() = R.layout.activity_medical_essay_detail

    /**
     * These two fields hold the draft comment text and image path returned by
     * CommentDialogActivity. They go back to the dialog the next time it opens, so the draft is
     * kept, and tag 4 success clears them.
     */
    private var sharePath: String? = null
    private var shareText: String? = null

    /**
     * Codes 1 and 2 open recipient pickers, whose results come back to onActivityResult under
     * request codes 4177 and 4178. Codes 10 to 12 share a web link through the Umeng helper.
     */
    private val shareMenu by lazy {
        PopLinkShare(this) { ac, _, _ ->
            //1 分享至好友 2 分享到群聊 10 微信 11 微信朋友圈 12 QQ
            when (ac) {
                1 -> {
                    //发送GO消息到好友
                    selectFriendsForShare()
                }
                2 -> {
                    //发送GO消息到群
                    selectGroupsForShare()
                }
                10 -> shareLink(SHARE_MEDIA.WEIXIN)
                11 -> shareLink(SHARE_MEDIA.WEIXIN_CIRCLE)
                12 -> shareLink(SHARE_MEDIA.QQ)
            }
        }.apply {
            hideCollect()
            hideCopy()
            toFriendEnable(true)
            toGroupEnable(true)
        }
    }

    /**
     * Sets the listener on the shared helper instance each time, replacing any earlier one, so
     * only this call's result is toasted.
     */
    private fun shareLink(share: SHARE_MEDIA) {
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(result: Boolean, msg: String) {
                ToastUtils.show(application, msg)
            }
        })
        // The share thumbnail is the first entry of the comma-separated noteImgs. For example,
        // "a.jpg,b.jpg" gives a.jpg, and the fixed logo is used when the field is empty.
        val image = if (TextUtils.isEmpty(entity?.noteImgs)) {
            UMImage(
                this,
                "https://static.example/imlogo/znnote.png"
            )
        } else {
            val sp = entity?.noteImgs?.split(",")
            UMImage(this, sp!![0])
        }
        val title = entity?.cgpfTitle + "笔记"
        val info = entity?.noteInfo
        val url = ApiUrls.getArticleDetailUrl(entity?.newsId)
        UmengShareHelper.INSTANCE.shareLink(url, title, info, image, share, this)
    }


    /**
     * The tag 1 request starts before initBinding runs. This works because the network reply
     * arrives asynchronously, by which time `binding` is set. The EventBus registration made here
     * is undone in onDestroy.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "笔记详情"
        essayId = intent.getStringExtra("id")
        linkId = intent.getStringExtra("linkId")
        entryType = intent.getIntExtra("type", 0)
        source = intent.getStringExtra("source")
        handleMessage2(1)
        initBinding()
        EventBus.getDefault().register(this)
    }

    /**
     * Null until the tag 1 response arrives. Until then, handlers that use safe calls do nothing.
     */
    private var entity: MedicalEssayEntity? = null
    private fun initBinding() {
        binding = MedicalEssayDetailBinding.inflate(layoutInflater)
        binding.ivAvatar.setOnClickListener(this)
        binding.tvName.setOnClickListener(this)
        binding.ibMore.setOnClickListener(this)
        binding.tvZnTitle.setOnClickListener(this)
        binding.llMatch.setOnClickListener(this)
    }

    /**
     * noteTime is in seconds and is multiplied by 1000 for the formatter, so 1 becomes 1000 ms.
     * open 0 hides the comment heading and the bottom bar, and only open 1 shows the share button.
     * INVISIBLE for the author's own note hides the more button but keeps its space in the layout.
     */
    private fun bindData() {
        val entity = this.entity ?: return
        binding.tvTime.text =
            DateUtils2.formatSlashDateTime(entity.noteTime.toLong() * 1000)
        binding.tvSeeCount.text =
            "浏览" + StringUtils.formatCount(entity.seeRecord) + "次"
        findViewById<TextView>(R.id.tv_raply).text =
            StringUtils.formatCount(entity.commCount)
        binding.tvZnTitle.text = entity.cgpfTitle
        binding.tvAllComment.text = "全部评论 (" + entity.commCount + ")"
        binding.ibMore.visibility =
            if (UserInfo.getInstance().uuid == entity.uuid) View.INVISIBLE else View.VISIBLE
        if (entity.open == 0) {
            binding.tvAllComment.visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
        }
        if (entity.open == 1) {
            findViewById<ImageButton>(R.id.tv_share).visibility = View.VISIBLE
        } else {
            findViewById<ImageButton>(R.id.tv_share).visibility = View.GONE
        }
        updateAuthInfo()
        updateLikeView()
        updateHeader(entity)
        updateImageGrid(entity)
        updateCollectIcon()
        updateMatchList()
    }

 


    /**
     * With no matches, only the author sees the edit button, and only when the screen was not
     * opened with source "case". With matches, the adapter and layout manager are created once.
     * Later calls stop the scrolling, replace the data and restart it. Scrolling runs only when
     * there are at least two items.
     */
    private fun updateMatchList() {
        val essay = this.entity ?: return
        val compList = essay.matchList
        if (compList.isNullOrEmpty()) {
            val uuid = UserInfo.getInstance().uuid
            if (essay.uuid == uuid && source != "case") {
                findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
            }
        } else {
            binding.llMatch.visibility = View.VISIBLE
            binding.rvMatch.visibility = View.VISIBLE
            if (matchAdapter == null) {
                matchAdapter = FenraLiaLoopAdapter(compList.toMutableList())
                val recyclerView = binding.rvMatch
                val linearLayoutManger = ScrollSpeedLinearLayoutManger(this)
                linearLayoutManger.isSmoothScrollbarEnabled = true
                linearLayoutManger.isAutoMeasureEnabled = true
                recyclerView.setLayoutManager(linearLayoutManger)
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = matchAdapter
                if (compList.size > 1) {
                    recyclerView.start()
                }
            } else {
                binding.rvMatch.stop()
                matchAdapter?.setNewData(compList)
                if (compList.size > 1) {
                    binding.rvMatch.start()
                }
            }
        }
    }

    /**
     * Clicks on these ids and on the views wired in initBinding all end up in the same method.
     */
    @OnClick(
        R.id.ib_back,
        R.id.tv_edit,
        R.id.iv_collect,
        R.id.tv_to_reply,
        R.id.rl_all_comment,
        R.id.iv_praise,
        R.id.tv_share
    )
    override fun onClick(view: View?) {
        val vId = view?.id
        if (vId == R.id.ib_back) {
            finish()
        } else if (vId == R.id.rl_all_comment) {
            commentFragment?.scrollToTop()
        } else if (vId == R.id.iv_praise) {
            handleMessage2(5)
        } else if (vId == R.id.iv_collect) {
            handleMessage2(6)
        } else if (vId == com.gartero.chat.R.id.iv_avatar || vId == com.gartero.chat.R.id.tv_name) {
            // 匿名笔记不能查看作者主页
            if (entity?.open == 2) return
            val intent = Intent(this, FriendCircleV2Activity::class.java)
            startActivity(intent.putExtra("uuid", entity?.uuid))
        } else if (vId == R.id.tv_to_reply) {
            // Stops here unless the real-name check in ChatUiUtils returns true.
            if (ChatUiUtils.ensureRealNameAuth(this) == false) return
            val intent = Intent(this, CommentDialogActivity::class.java)
            intent
                .putExtra("text", shareText)
                .putExtra("path", sharePath)
            // 2456 is matched in onActivityResult, where the returned draft is stored and a type
            // of 1 triggers the comment request.
            startActivityForResult(intent, 2456)
        } else if (vId == R.id.ib_more) {
            if (ChatUiUtils.ensureRealNameAuth(this) == false) return
            moreMenu.show()
        } else if (vId == R.id.tv_edit) {
            startActivity(
                Intent(
                    this,
                    MedicalEssayCreateActivity::class.java
                ).putExtra("entity", entity)
            )
        } else if (vId == R.id.tv_share) {
            shareMenu.show()
        } else if (vId == R.id.tv_zn_title) {
            // Builds a MedicalGuideEntity from linkId ("0" when missing) and the note's title and
            // designBy, then hands it to the guide summary screen.
            if (entryType == 2) {
                finish()
            } else {
                val med = MedicalGuideEntity().apply {
                    cgpfId = linkId ?: "0"
                    cgpfTitle = entity?.cgpfTitle
                    designBy = entity?.designBy
                }
                startActivity(
                    Intent(
                        this,
                        GuideSummaryActivity::class.java
                    ).putExtra("entity", med)
                )
            }
        } else if (vId == R.id.ll_match) {
            // Opens the match at the looping list's current index, which is the item shown when
            // the user tapped.
            val adapter = this.matchAdapter ?: return
            val compEvent = adapter.getItem(binding.rvMatch.index)
            startActivity(
                Intent(
                    this,
                    FenraLiaCompDetailActivity::class.java
                ).putExtra("matchId", compEvent.id.toString())
            )
        }
    }

    /**
     * Request code 4177. The chosen contacts are read back from FriendSelectActivity's static
     * selection, not from the result intent.
     */
    private fun selectFriendsForShare() {
        val intent = FriendSelectActivity.newIntent(this, null)
        startActivityForResult(intent, 4177)
    }

    /**
     * Request code 4178. The result intent carries the chosen group ids under "data" and their
     * names under "names".
     */
    private fun selectGroupsForShare() {
        startActivityForResult(
            Intent(
                this,
                ShareToMyBusinessGroupsActivity::class.java
            ), 4178
        )
    }

    /**
     * Null until the tag 1 response, so the scrollToTop and refresh calls before then do nothing.
     */
    private var commentFragment: CommentEssayFragment? = null
    /**
     * Passes the note's open value, or 1 when `entity` is null, and the author uuid. The detail
     * layout is set as the list header so it scrolls with the comments.
     */
    private fun showCommentFragment(uuid: String?) {
        commentFragment = CommentEssayFragment.newInstance(
            essayId,
            entity?.open ?: 1,
            0,
            uuid
        )
        commentFragment?.setHeaderView(binding.root)
        replaceFragment(R.id.fl_comment_container, commentFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 2456) {
            if (data == null) return
            val type = data.getIntExtra("type", 0)
            val path = data.getStringExtra("path")
            val text = data.getStringExtra("text")
            // The draft is stored whether or not the dialog asked to publish, so the next dialog
            // opens with it.
            sharePath = path
            shareText = text
            if (type == 1) {
                //发布评论
                handleMessage2(4, text, path)
            }
        } else if (requestCode == 4177) {
            // Only contacts marked checked are kept. The uuid list is cleared first so earlier
            // selections do not carry over into the tag 11 send.
            val contacts: List<ContactItemChildBean>? =
                FriendSelectActivity.selectedContacts
            if (contacts != null && contacts.isNotEmpty()) {
                selectedUuids.clear()
                for (contact in contacts) {
                    if (contact.isChecked) {
                        selectedUuids.add(contact.id)
                    }
                }
                handleMessage2(11)
            }
        } else if (requestCode == 4178) {
            if (data == null) return
            val selectedId = data.getStringArrayListExtra("data")
            val selectedName = data.getStringArrayListExtra("names")
            // The group share is sent straight through ShareMessageBuilder, with no request
            // through handleMessage2 and no follow-up in onSuccess2.
            ShareMessageBuilder.sendWorkNoteShare(
                selectedId!!,
                selectedName!!,
                entity!!
            )
        }
    }

    /**
     * Each call starts a fresh parameter map. The branch sets cachedString to the endpoint, and
     * then one shared postRaw call sends it. `what` is passed back as the tag so the response
     * lands in the matching onSuccess2 branch. The varargs are forwarded unchanged, so tag 4
     * receives the comment text as args[0] and the image path as args[1].
     */
    override fun handleMessage2(what: Int, vararg args: String?) {
        dataMap = ArrayMap<String, Any>()
        when (what) {
            1 -> {
                cachedString = when (entryType) {
                    0 -> ApiUrls.openListUrl
                    1 -> ApiUrls.ownListUrl
                    2 -> {
                        dataMap["cgpfId"] = linkId
                        ApiUrls.noteAllListUrl
                    }
                    // Entry types 3 and 4 both read from the collected-notes list, and any unknown
                    // type falls back to the public list.
                    3, 4 -> ApiUrls.noteMarkListUrl
                    else -> ApiUrls.openListUrl
                }
                dataMap["id"] = essayId
            }
            4 -> {
                cachedString = ApiUrls.noteCommentUrl
                dataMap["toolId"] = entity?.id
                dataMap["comment"] = args[0]
                //如果有，就上传图片信息
                if (!TextUtils.isEmpty(args[1])) {
                    // The local image path is turned by OssService into the value stored as
                    // imgUrl. Without an image, the parameter is left out.
                    dataMap["imgUrl"] = OssService.pathToUpload(args[1]!!)
                }
            }
            5 -> {
                cachedString = ApiUrls.noteCommentVoteUrl
                dataMap["id"] = entity?.id
                // Sends the opposite of the current like state. A note with isLikes 1 sends type
                // 0, an unlike, and any other value sends 1.
                dataMap["type"] = if (entity?.isLikes == 1) 0 else 1
            }
            6 -> {
                // Chooses the mark endpoint only when the note is loaded and not yet marked. In
                // every other case it uses the cancel endpoint.
                cachedString = if (entity != null && entity?.isMark == 0) ApiUrls.markLinkKeyUrl else ApiUrls.markCancelUrl
                dataMap["linkKey"] = "note"
                dataMap["linkVal"] = entity?.id
            }
            7 -> {
                cachedString = ApiUrls.noteAddBlackUrl
                dataMap["id"] = entity?.id
            }
            8 -> {
                cachedString = ApiUrls.blackAddUrl
                dataMap["touuid"] = entity?.uuid
            }
            11 -> {
                cachedString = ApiUrls.batchSendMsgUrl
                try {
                    // The whole parameter map is replaced by the batch share payload for the
                    // selected uuids. If building it throws, the freshly created empty map is sent
                    // instead.
                    dataMap = ShareMessageBuilder.buildWorkNoteShare(
                        selectedUuids,
                        entity
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                showLoading()
            }
        }
        showLoading()
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                    // A failed batch send clears both the local and the static selection, so a
                    // retry needs a new pick.
                    if (what == 11) {
                        selectedUuids.clear()
                        FriendSelectActivity.clearSelectedContacts()
                    }
                }

                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    dismissLoading()
                    handleResponseString(what, response.body(), *args)
                }
            })
    }

    /**
     * Local state changes only after the server confirms. Each branch then posts an EssayEvent
     * with its own type code so list screens can follow: 5 hide, 6 block, 1 like, 2 mark, 11
     * comment.
     */
    @Throws(JSONException::class)
    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg args: String?
    ) {
        when (tag) {
            7 -> {
                EventBus.getDefault().post(EssayEvent(5, entity!!))
                finish()
            }
            8 -> {
                EventBus.getDefault().post(EssayEvent(6, entity!!))
                finish()
            }
            5 -> {
                entity?.let {
                    // The count moves the same way as the toggle and never goes below zero. For
                    // example, 3 likes while liked becomes 2 with isLikes 0, and 0 while liked
                    // stays 0.
                    if (it.isLikes == 1) {
                        if (it.likeCount > 0) it.likeCount -= 1
                    } else {
                        it.likeCount += 1
                    }
                    it.isLikes = if (it.isLikes == 1) 0 else 1
                    updateLikeView()
                    EventBus.getDefault().post(EssayEvent(1, it))
                }
            }
            6 -> {
                entity?.let {
                    it.isMark = if (it.isMark == 0) 1 else 0
                }
                updateCollectIcon()
                EventBus.getDefault().post(EssayEvent(2, entity!!))
            }
            1 -> {
                // The note arrives as the first element of data.list. An empty list is treated as
                // a load failure: the user gets a toast and the screen closes before anything is
                // bound.
                val json = jsonObject?.getJSONObject("data")
                    ?.getString("list")
                val list = JsonUtils.fromJsonList(json, MedicalEssayEntity::class.java)
                if (list.isEmpty()) {
                    ToastUtils.show(this, "系统开小差了，请稍候再试")
                    finish()
                    return
                }
                entity = list[0]
                bindData()
                // The comment fragment is created only after the note loads, because it needs the
                // note's open value and author uuid.
                showCommentFragment(entity?.uuid)
            }
            4 -> {
                ToastUtil.toastShortMessage("评论成功")
                entity?.let {
                    // The counter is raised locally rather than reloaded. For example, 4 comments
                    // becomes 5 in both the heading and the bottom bar.
                    it.commCount += 1
                    binding.tvAllComment.text = "全部评论 (" + it.commCount + ")"
                    findViewById<TextView>(R.id.tv_raply).text =
                        StringUtils.formatCount(it.commCount)
                }
                commentFragment?.refresh()
                sharePath = null
                shareText = null
                EventBus.getDefault().post(EssayEvent(11, entity!!))
            }
            // A successful batch share clears the selection and hides the loading view that
            // handleMessage2 showed for this tag.
            11 -> {
                selectedUuids.clear()
                FriendSelectActivity.clearSelectedContacts()
                dismissLoading()
            }
        }
    }

    /**
     * Shows the formatted like count, with a left icon that is the filled variant only when
     * isLikes is 1.
     */
    private fun updateLikeView() {
        val entity = entity ?: return
        val count = StringUtils.formatCount(entity.likeCount)
        findViewById<TextView>(R.id.tv_praise).text = count
        findViewById<TextView>(R.id.tv_praise).setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                this,
                if (entity.isLikes == 1) R.drawable.ic_detail_like_on else R.drawable.ic_detail_like
            )
            , null, null, null
        )
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The contact selection is static and would otherwise be still present for the next share
        // from another screen.
        FriendSelectActivity.clearSelectedContacts()
        super.onDestroy()
    }

    /**
     * Events for other notes are ignored. Type 0 copies edited content in and redraws the header,
     * images and rating, and type 5 closes the screen. Other types are only handled by other
     * subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdate(event: EssayEvent) {
        val entity = entity ?: return
        if (entity.id != event.entity.id) return
        when (event.type) {
            0 -> {
                entity.copyInfo(event.entity)
                updateHeader(entity)
                updateImageGrid(entity)
                binding.ratingBar.rating = entity.score.toFloat()
            }
            5 -> {
                finish()
            }
        }
    }

    private var matchAdapter: FenraLiaLoopAdapter? = null
    /**
     * Filled from the friend picker result and cleared after tag 11 succeeds or fails.
     */
    private var selectedUuids: MutableList<String> = ArrayList()

    /**
     * A null or empty noteImgs hides the grid. Otherwise each comma-separated path becomes one
     * cell in a 3-column grid. The adapter is created on the first call and only given new data
     * afterwards.
     */
    private fun updateImageGrid(entity: MedicalEssayEntity) {
        if (entity.noteImgs.isNullOrEmpty()) {
            binding.rvImages.visibility = View.GONE
            return
        }
        binding.rvImages.visibility = View.VISIBLE
        val sp = entity.noteImgs!!.split(",")
        val images: MutableList<ContentNode> = ArrayList()
        for (path in sp) {
            images.add(ContentNode(path))
        }
        if (binding.rvImages.adapter == null) {
            val adapter =
                DynamicGridAdapter(images, this, R.layout.item_selector_img)
            val gridLayoutManager = GridLayoutManager(this, 3)
            binding.rvImages.layoutManager = gridLayoutManager
            binding.rvImages.adapter = adapter
        } else {
            (binding.rvImages.adapter as DynamicGridAdapter).setNewData(images)
        }
    }

    /**
     * open 2 shows the default avatar and the anonymous name. Each open value from 0 to 2 resets
     * the content to its label icon, and the note text is appended after one space.
     */
    private fun updateHeader(entity: MedicalEssayEntity) {
        if (entity.open == 2) {
            Glide.with(this).load(R.drawable.headimg)
                .into(binding.ivAvatar)

        } else {
            Glide.with(this).load(ApiUrls.getFullUrl(entity.imgUrl))
                .apply(ImageOptions.avatarOptions())
                .into(binding.ivAvatar)
        }
        when (entity.open) {
            0 -> {
                binding.tvContent.text = ChatUiUtils.createIconSpan(this, R.drawable.ic_label_sy)
                binding.tvName.text = entity.nickName
            }
            1 -> {
                binding.tvContent.text = ChatUiUtils.createIconSpan(this, R.drawable.ic_label_gk)
                binding.tvName.text = entity.nickName
            }
            2 -> {
                binding.tvContent.text = ChatUiUtils.createIconSpan(this, R.drawable.ic_label_nm)
                binding.tvName.text = "匿名"
            }
        }
        binding.tvContent.append(" " + entity.noteInfo)
    }

    /**
     * The collect button is hidden on the author's own notes. Otherwise an isMark of 0 shows the
     * empty icon and any other value shows the collected icon.
     */
    private fun updateCollectIcon() {
        val uuid = UserInfo.getInstance().uuid
        if (uuid != entity?.uuid) {
            val view = findViewById<ImageView>(R.id.iv_collect)
            view.visibility = View.VISIBLE
            if (entity?.isMark == 0) {
                view.setImageResource(R.drawable.ic_link_collect)
            } else {
                view.setImageResource(R.drawable.ic_link_collected)
            }
        } else {
            findViewById<ImageView>(R.id.iv_collect).visibility = View.GONE
        }
    }

    /**
     * For open 2, only one part of the parsed auth info is shown: index 1 for auth types "4" and
     * "6", index 2 for others. A fallback text is passed for when nothing is available. Other open
     * values show the fully formatted auth info.
     */
    private fun updateAuthInfo() {
        val entity = entity ?: return
        val info = JsonUtils.fromJson(
            entity.authinfo,
            AuthInfoEntity::class.java
        )
        if (entity.open == 2) {
            //认证标识
            val split = StringUtils.parseAuthInfo(info)
            var content: String? = null
            if (split != null) {
                content =
                    if (info?.authType == "4" || info?.authType == "6") split[1] else split[2]
            }
            binding.tvDuty.setSignText(
                content,
                info?.authType,
                emptyText = "未定级"
            )
        } else {
            //认证标识
            binding.tvDuty.setSignText(
                StringUtils.formatAuthInfo(info),
                info?.authType
            )
        }
    }

}
