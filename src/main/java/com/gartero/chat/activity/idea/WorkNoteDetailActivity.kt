/*
 * Loads one work note by its id, shows it above a comment list, and lets the user like, collect,
 * comment on, block, and share it. Every request goes through handleMessage2. It takes a numeric
 * code, picks a URL and parameters for that code, posts them, and passes the reply body and code
 * to handleResponseString. onSuccess2 then handles the result for that same code. Code 1 is sent
 * first from initView2, and its result fills `essay`, which every other code and every render
 * method reads. Changes are posted on EventBus as EssayEvent or CommentEvent. The activity also
 * subscribes to both, so counts and content stay in step with other screens and with its own
 * posts.
 */
package com.gartero.chat.activity.idea

import com.gartero.chat.activity.guide.MedicalEssayCreateActivity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import api.ApiUrls
import app.clinic.ContentNode
import app.databinding.ViewWorkNoteHeaderBinding
import app.main.ShareMessageBuilder
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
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
import com.gartero.chat.entity.MedicalEssayEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.CommentEvent
import com.gartero.chat.entity.event.EssayEvent
import com.gartero.chat.fragment.CommentFragment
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import network.HttpClient
import oss.OssService
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

class WorkNoteDetailActivity : BaseCommonActivity<Any>(), View.OnClickListener {
    /**
     * Read from the "id" extra and sent by code 1 to fetch the note.
     */
    var noteId: String? = null
    /**
     * Read from the "newsId" extra and given to the comment fragment. Requests after loading use
     * essay.newsId instead.
     */
    private var newsId: String? = null
    /**
     * Read from the "source" extra. The value "case" keeps the edit entry hidden in
     * renderMatchList.
     */
    private var source: String? = null

    /**
     * The header is inflated on its own rather than set as content view, and it becomes the
     * comment fragment's header. Its views are therefore reached through this binding, while
     * toolbar and bottom-bar views come from findViewById on the activity layout.
     */
    private lateinit var binding: ViewWorkNoteHeaderBinding

    private var essay: MedicalEssayEntity? = null
    private var matchAdapter: FenraLiaLoopAdapter? = null

    /**
     * Created on first use. Index 0 sends code 7 (hide this note by its id) and index 1 sends code
     * 8 (block the author by uuid); both close the screen on success.
     */
    private val morePopup: PopDynamicMore by lazy {
        PopDynamicMore(this) { index, strings, names ->
            when (index) {
                0 -> {
                    handleMessage2(7)
                }

                1 -> {
                    handleMessage2(8)
                }
            }
        }.apply { hideReport() }
    }

    /**
     * Called only after code 1 succeeds. The header must be attached before the fragment is placed
     * into fl_frame_layout so the list shows the note above the comments. Type 1 and the intent's
     * newsId select the comment thread.
     */
    private fun showCommentFragment(uuid: String?) {
        commentFragment = CommentFragment.newInstanceWithLink(1, newsId, uuid)
        commentFragment?.setHeaderView(binding.root)
        replaceFragment(
            R.id.fl_frame_layout, commentFragment
        )
    }

    private var commentFragment: CommentFragment? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_medical_essay_detail
    }

    private fun initBinding() {
        binding = ViewWorkNoteHeaderBinding.inflate(layoutInflater)
        binding.ivAvatar.setOnClickListener(this)
        binding.tvName.setOnClickListener(this)
        binding.ibMore.setOnClickListener(this)
        binding.matchLayout.setOnClickListener(this)
    }

    /**
     * Code 1 is sent before the binding is inflated. Its success callback runs after this method
     * returns, so renderDetail finds the binding assigned.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "笔记详情"

        noteId = intent.getStringExtra("id")
        newsId = intent.getStringExtra("newsId")
        source = intent.getStringExtra("source")
        handleMessage2(1)

        initBinding()

        EventBus.getDefault().register(this)
    }

    /**
     * The count text uses StringUtils.formatCount. The filled icon shows only when isLikes is
     * exactly 1; any other value shows the empty one.
     */
    private fun renderLikeState() {
        essay?.let {
            findViewById<TextView>(R.id.tv_praise).text = StringUtils.formatCount(it.likeCount)
            findViewById<TextView>(R.id.tv_praise).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this@WorkNoteDetailActivity,if(it.isLikes==1) R.drawable.ic_detail_like_on else R.drawable.ic_detail_like), null, null, null)
        }
    }

    /**
     * dataMap is replaced on every call so parameters from an earlier code never leak into the
     * next request.
     */
    override fun handleMessage2(what: Int, vararg params: String?) {
        dataMap = ArrayMap()
        when (what) {
            4 -> {
                // params[0] is the comment text and params[1] an optional local image path, as
                // passed from onActivityResult for request 2456.
                cachedString = ApiUrls.cycleCommentNewsUrl
                dataMap["newsId"] = essay?.newsId
                dataMap["comment"] = params[0]
                dataMap["touuid"] = essay?.uuid
                if (!TextUtils.isEmpty(params[1])) {
                    // The path is uploaded through OssService and sent as a JSON string
                    // {"ext":"png","imgUrl":...}. If anything throws, the comment is still posted,
                    // just without an image.
                    try {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("ext", "png")
                        jsonObject.addProperty("imgUrl", OssService.pathToUpload(params[1]!!))
                        dataMap.put("imgUrl", jsonObject.toString())
                    } catch (e: Exception) {
                    }
                }
            }

            1 -> {
                cachedString = ApiUrls.workNoteListUrl
                dataMap["id"] = noteId
            }

            5 -> {
                cachedString = ApiUrls.likeNewsAltUrl
                dataMap["newsId"] = essay?.newsId
            }

            6 -> {
                cachedString = ApiUrls.healthnoCookieNewsUrl
                dataMap["newsId"] = essay?.newsId
            }

            7 -> {
                cachedString = ApiUrls.workAddBlackUrl
                dataMap["id"] = essay?.id
            }

            8 -> {
                cachedString = ApiUrls.blackAddUrl
                dataMap["touuid"] = essay?.uuid
            }

            11 -> {
                cachedString = ApiUrls.batchSendMsgUrl
                try {
                    // Code 11 replaces dataMap entirely with the builder's map for the selected
                    // friend ids. If building throws JSONException, the fresh empty map from the
                    // top is posted.
                    dataMap = ShareMessageBuilder.buildWorkNoteShare(selectedFriendIds, essay)
                } catch (v: JSONException) {
                    v.printStackTrace()
                }

                showLoading()
            }
        }

        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The original params are forwarded so a code's result handler can see what was
                // sent.
                handleResponseString(what, response.body(), *params)
            }

            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                // On failure of code 11 the friend selection is cleared, so the next share starts
                // from an empty pick.
                showNetworkError()
                if (what == 11)
                {
                    selectedFriendIds.clear()
                    FriendSelectActivity.clearSelectedContacts()
                }
            }
        })
    }

    override fun onSuccess2(
            what: Int,
            jsonObject: JSONObject?,
            methodName: String?,
            vararg params: String?
    ) {
        when (what) {
            1 -> {
                // The note arrives as data.list, and only the first entry is used. An empty list
                // means the note can't be shown, so the screen closes.
                val strList = jsonObject?.getJSONObject("data")?.getString("list")
                val weekList = JsonUtils.fromJsonList(strList, MedicalEssayEntity::class.java)
                if (weekList.isEmpty()) {
                    ToastUtils.show(this, "系统开小差了，请稍候再试")
                    finish()
                    return
                }
                essay = weekList[0]
                renderDetail()
                showCommentFragment(essay?.uuid)

            }

            6 -> {
                essay?.let {
                    // The collect flag is flipped locally rather than read from the reply: 0
                    // becomes 1 and any other value becomes 0. EssayEvent type 2 then tells other
                    // screens.
                    it.isMark = if(it.isMark==0) 1 else 0
                }
                ChatUiUtils.showCollectToast(this, essay!!.isMark)
                renderCollectState()
                EventBus.getDefault().post(EssayEvent(2, essay!!))
            }

            5 -> {
                essay?.let {
                    // Worked cases: isLikes 0 with likeCount 3 gives count 4 and isLikes 1.
                    // isLikes 1 with count 0 keeps the count at 0, so it never goes negative, and
                    // sets isLikes 0.
                    val isIncrease = it.isLikes!=1
                    if(it.isLikes !=1) {
                        it.likeCount += 1
                    } else if(it.likeCount>0) {
                        it.likeCount -=1
                    }
                    it.isLikes = if(isIncrease) 1 else 0
                    renderLikeState()
                    EventBus.getDefault().post(EssayEvent(1, it))
                }
            }

            4 -> {
                ToastUtil.toastShortMessage("评论成功")
                commentFragment?.refresh()
                // The saved draft is cleared so the comment dialog opens empty next time.
                sharePath = null
                shareText = null
                // This activity also receives the CommentEvent type 1 in onComment, which raises
                // commCount by one and refreshes both count labels.
                EventBus.getDefault().post(CommentEvent(essay?.newsId, 1))
                EventBus.getDefault().post(EssayEvent(10, essay!!))
            }

            7 -> {
                // EssayEvent type 5 after hiding the note. Other open detail screens for the same
                // id close through onUpdate.
                EventBus.getDefault().post(EssayEvent(5, essay!!))
                finish()
            }

            8 -> {
                EventBus.getDefault().post(EssayEvent(6, essay!!))
                finish()
            }

            11 -> {
                // The selection is cleared so the static list in FriendSelectActivity does not
                // carry into the next pick.
                selectedFriendIds.clear()
                FriendSelectActivity.clearSelectedContacts()
                dismissLoading()
            }
        }
    }

    private fun renderLabels() {
        //展示内容
        essay?.let { itLet ->
            val labelList = itLet.labelList
            val labelEmpty = labelList == null || labelList.isEmpty()
            if (labelEmpty) {
                binding.lvImage.visibility = View.GONE
            } else {
                binding.lvImage.visibility = View.VISIBLE
                // The lambda supplies each item's display text from its label field.
                binding.lvImage.setLabels(essay?.labelList) { label, position, data ->
                    data.label
                }
            }
        }
    }

    private fun renderMatchList() {
        essay?.let {
            if (it.matchList.isNullOrEmpty()) {
                // With no matches, the author sees the edit entry unless the screen was opened
                // from "case". The match views are hidden and their scrolling stops.
                binding.rvLike.stop()
                binding.matchLayout.visibility = View.GONE
                binding.rvLike.visibility = View.GONE
                if (it.uuid == UserInfo.getInstance().uuid && source != "case") {
                    findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                }
                return
            }
            binding.matchLayout.visibility = View.VISIBLE
            binding.rvLike.visibility = View.VISIBLE
            // The adapter and layout manager are built once; later calls stop the loop, swap the
            // data and restart it.
            if (matchAdapter == null) {
                matchAdapter = FenraLiaLoopAdapter(it.matchList!!.toMutableList())
                with(binding.rvLike) {
                    val manger = ScrollSpeedLinearLayoutManger(this@WorkNoteDetailActivity)
                    manger.isSmoothScrollbarEnabled = true
                    manger.isAutoMeasureEnabled = true
                    layoutManager = manger
                    setHasFixedSize(true)
                    adapter = matchAdapter
                    // Looping scroll starts only with two or more matches; a single match stays
                    // still.
                    if (it.matchList!!.size > 1) {
                        start()
                    }
                }
            } else {
                binding.rvLike.stop()
                matchAdapter?.setNewData(it.matchList)
                //有数据源的时候
                if (it.matchList!!.size > 1) {
                    binding.rvLike.start()
                }
            }
        }
    }

    /**
     * Draft text and image path returned by the comment dialog. They are handed back when the
     * dialog reopens and cleared once a comment posts.
     */
    private var sharePath: String? = null
    private var shareText: String? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                2456 -> {
                    if (data != null) {
                        // Only type 1 sends the comment; any other type just keeps the returned
                        // text and path as a draft.
                        val type = data.getIntExtra("type", 0)
                        sharePath = data.getStringExtra("path")
                        shareText = data.getStringExtra("text")
                        if (type == 1) {
                            //评论
                            handleMessage2(4, shareText, sharePath)
                        }
                    }
                }
                4177 -> {
                    // The picker leaves its result in a static list rather than in the Intent.
                    // Only checked entries are collected before code 11 sends the share.
                    val selected = FriendSelectActivity.selectedContacts
                    if (selected != null && selected.size > 0) {
                        selectedFriendIds.clear()
                        for (b in selected) {
                            if (b.isChecked) {
                                selectedFriendIds.add(b.getId())
                            }
                        }
                        handleMessage2(11)
                    }
                }
                4178 -> {
                    // The group picker returns ids and display names in the Intent. They are sent
                    // straight through ShareMessageBuilder, not through handleMessage2.
                    data ?: return
                    val selectedIds = data.getStringArrayListExtra("data")
                    val displayNames = data.getStringArrayListExtra("names")
                    ShareMessageBuilder.sendWorkNoteShare(
                        selectedIds!!,
                        displayNames!!,
                        essay!!
                    )
                }
            }
        }
    }

    //分享联系到好友
    private var selectedFriendIds: MutableList<String> = ArrayList()

    /**
     * These ids belong to the activity layout; the header's clickable views are wired in
     * initBinding instead.
     */
    @OnClick(
        R.id.rl_back,
        R.id.tv_edit,
        R.id.iv_collect,
        R.id.tv_to_reply,
        R.id.iv_comment,
        R.id.iv_praise,
        R.id.tv_share
    )
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_back -> {
                finish()
            }

            R.id.tv_to_reply -> {
                // Opening the comment dialog, like the more menu, is allowed only when
                // ChatUiUtils.ensureRealNameAuth returns true.
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    startActivityForResult(
                        Intent(
                            this,
                            CommentDialogActivity::class.java
                        ).putExtra("text", shareText).putExtra("path", sharePath),
                        2456
                    )
                }
            }

            R.id.iv_comment -> commentFragment?.scrollToTop()

            R.id.iv_praise -> handleMessage2(5)

            R.id.iv_collect -> handleMessage2(6)

            R.id.iv_avatar, R.id.tv_name -> {
                startActivity(
                    Intent(
                        this, FriendCircleV2Activity::class.java
                    ).putExtra(
                        "uuid", essay?.uuid
                    )
                )
            }

            R.id.tv_edit -> {
                startActivity(
                    Intent(this, MedicalEssayCreateActivity::class.java)
                        .putExtra("entity", essay)
                )
            }

            R.id.match_layout -> {
                matchAdapter?.let {
                    // rvLike.index is used as the position of the currently shown match, so
                    // tapping opens the detail for that match.
                    val item = it.getItem(binding.rvLike.index)
                    startActivity(
                        Intent(this, FenraLiaCompDetailActivity::class.java)
                            .putExtra("matchId", item.id.toString())
                    )
                }
            }

            R.id.ib_more -> {
                if (ChatUiUtils.ensureRealNameAuth(this)) morePopup.show()
            }

            R.id.tv_share -> sharePopup.show()
        }
    }

    /**
     * Indexes 1 and 2 share inside the app through pickers, with results in onActivityResult.
     * Indexes 10 to 12 share a link to external platforms.
     */
    private val sharePopup: PopLinkShare by lazy {
        PopLinkShare(
            this
        ) { index, strings, names ->
            when (index) {
                1 -> openFriendPicker()

                2 -> openGroupPicker()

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

    private fun shareLink(shareMedia: SHARE_MEDIA) {
        // The listener is set before every share so the toast reports this share's outcome.
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(result: Boolean, msg: String) {
                ToastUtils.show(application, msg)
            }
        })
        // noteImgs is a comma-separated list; the first entry becomes the thumbnail, and an empty
        // list falls back to a fixed logo.
        val logo =
            if (TextUtils.isEmpty(essay?.noteImgs)) UMImage(this, "https://assets.example/imlogo/note.png") else UMImage(
                this,
                essay?.noteImgs?.split(",")!![0]
            )
        // An empty or null title falls back to the same placeholder that renderTitle shows.
        val title = essay?.noteTitle.takeUnless { TextUtils.isEmpty(it) } ?: "无标题笔记"
        val desc = essay?.noteInfo
        val url = ApiUrls.getArticleDetailUrl(essay?.newsId)
        UmengShareHelper.INSTANCE.shareLink(url, title, desc, logo, shareMedia, this)
    }

    private fun openFriendPicker() {
        startActivityForResult(
            FriendSelectActivity.newIntent(this, null),
            4177
        )
    }

    private fun openGroupPicker() {
        startActivityForResult(
            Intent(this, ShareToMyBusinessGroupsActivity::class.java),
            4178
        )
    }

    private fun renderDetail() {
        essay?.let { it ->
            //头部显示
            Glide.with(this)
                .load(ApiUrls.getFullUrl(it.imgUrl))
                .apply(ImageOptions.avatarOptions())
                .into(binding.ivAvatar)
            binding.tvName.text = it.nickName
            // noteTime is treated as seconds and multiplied to milliseconds; for example 60
            // becomes 60000.
            binding.tvTime.text = DateUtils2.formatSlashDateTime(it.noteTime * 1000)
            binding.tvAddress.text = "浏览${StringUtils.formatCount(it.seeRecord)}次"
            findViewById<TextView>(R.id.tv_raply).text = StringUtils.formatCount(it.commCount)
            binding.tvDepartment.text = "全部评论 (${it.commCount})"
            // For the author, the more button is INVISIBLE rather than GONE, so it keeps its space
            // in the header.
            binding.ibMore.visibility = if (UserInfo.getInstance().uuid == it.uuid) View.INVISIBLE
            else View.VISIBLE
            // Only open == 1 shows the share button; any other value removes it.
            if (it.open == 1) {
                findViewById<ImageButton>(R.id.tv_share).visibility = View.VISIBLE
            } else {
                findViewById<ImageButton>(R.id.tv_share).visibility = View.GONE
            }

            renderLabels()
            renderAuth()
            renderLikeState()
            renderTitle(it)
            renderImages(it)
            renderCollectState()
            renderMatchList()
        }
    }

    /**
     * Type 0 lowers commCount, never below zero; any other type raises it. Only events whose
     * newsId matches this note count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onComment(updateCommentEvent: CommentEvent) {
        val it = essay ?: return
        if (TextUtils.equals(it.newsId, updateCommentEvent.newsId)) {
            if (updateCommentEvent.type == 0) {
                if (it.commCount > 0) it.commCount -= 1
            } else {
                it.commCount += 1
            }
            findViewById<TextView>(R.id.tv_raply).text = StringUtils.formatCount(it.commCount)
            binding.tvDepartment.text = "全部评论 (${it.commCount})"
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The static picker selection is cleared so it does not outlive this screen.
        FriendSelectActivity.clearSelectedContacts()
        super.onDestroy()
    }

    /**
     * Events for another note id are ignored. Type 5 closes the screen. Type 0 copies edited
     * content in and re-renders only the content parts; counts and like or collect state are left
     * as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdate(essayEvent: EssayEvent) {
        val it = essay ?: return
        if (it.id != essayEvent.entity.id) return
        when (essayEvent.type) {
            5 -> finish()
            0 -> {
                it.copyInfo(essayEvent.entity)
                renderLabels()
                renderTitle(it)
                renderImages(it)
                renderMatchList()
            }
        }
    }

    private fun renderImages(it: MedicalEssayEntity) {
        val noteImgs = it.noteImgs
        // A null or empty string hides the grid.
        if (noteImgs.isNullOrEmpty()) {
            binding.rv.visibility = View.GONE
        } else {
            binding.rv.visibility = View.VISIBLE
            //解析图片
            val split = noteImgs.split(",")
            val mutableList = ArrayList<ContentNode>()
            split.forEach {
                mutableList.add(ContentNode(it))
            }
            if (binding.rv.adapter == null) {
                val imgAdapter =
                    DynamicGridAdapter(mutableList, this, R.layout.item_selector_img)
                with(binding.rv) {
                    layoutManager = GridLayoutManager(this@WorkNoteDetailActivity, 3)
                    adapter = imgAdapter
                }
            } else {
                (binding.rv.adapter as DynamicGridAdapter).setNewData(mutableList)
            }
        }
    }

    private fun renderAuth() {
        essay?.let { essayEntity ->
            val entity =
                JsonUtils.fromJson(essayEntity.authinfo, AuthInfoEntity::class.java)
            binding.tvLabel.setSignText(StringUtils.formatAuthInfo(entity), entity?.authType)
        }
    }

    private fun renderCollectState(){
        val mUserInfo = UserInfo.getInstance()
        // The author cannot collect their own note, so the button is hidden for them. For others,
        // isMark 0 shows the empty icon and any other value the collected one.
        if (mUserInfo.uuid != essay?.uuid) {
            findViewById<ImageView>(R.id.iv_collect).visibility = View.VISIBLE
            if (essay?.isMark == 0) {
                findViewById<ImageView>(R.id.iv_collect).setImageResource(R.drawable.ic_link_collect)
            } else {
                findViewById<ImageView>(R.id.iv_collect).setImageResource(R.drawable.ic_link_collected)
            }
        } else {
            findViewById<ImageView>(R.id.iv_collect).visibility =
                View.GONE
        }
    }

    private fun renderTitle(it: MedicalEssayEntity) {
        binding.tvSubject.text = if (it.noteTitle.isNullOrEmpty()) "无标题笔记" else it.noteTitle
        binding.tvDesc.text = it.noteInfo
    }

}
