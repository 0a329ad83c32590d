/*
 * Shows one drug note and lets the user comment on it, like it, collect it, edit it, block it and
 * share it. Each action has a numeric tag: handleMessage2 builds the URL and parameters for that
 * tag and posts them, and onSuccess2 handles the reply with the same tag. A reply updates the
 * local `essay`, refreshes its views and posts an EssayEvent. The header views are inflated by
 * initBinding and handed to a CommentEssayFragment as its header. onUpdate listens for EssayEvents
 * about the same note id and rebinds the note or closes the screen.
 */
package com.gartero.chat.activity.drug

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.clinic.ContentNode
import api.ApiUrls
import app.databinding.ViewEssayHeaderBinding
import app.main.ShareMessageBuilder
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity
import com.gartero.chat.activity.contact.FriendSelectActivity
import com.gartero.chat.activity.friend.CommentDialogActivity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity
import com.gartero.chat.adapter.FenraLiaLoopAdapter
import com.gartero.chat.adapter.DynamicGridAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.entity.DrugEntity
import com.gartero.chat.entity.MedicalEssayEntity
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
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import network.HttpClient
import oss.OssService
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import butterknife.OnClick

class DrugEssayDetailActivity : BaseCommonActivity<Any>(), View.OnClickListener {
    /**
     * Note id from the intent extra "id". It is sent as "id" in the detail request and passed to
     * the comment fragment.
     */
    private var essayId: String? = null
    /**
     * Sent as "drugId" in the detail request, and only when type is 2.
     */
    private var linkId: String? = null
    /**
     * When this equals "case", the edit button stays hidden even for the note's owner.
     */
    private var source: String? = null
    /**
     * Picks the list endpoint for tag 1: 0 and unknown values use the open list, 1 the own list, 2
     * the all list with drugId, and 3 or 4 the mark list. When it is 2, a click on the drug title
     * closes this screen instead of opening the drug detail.
     */
    private var type: Int = 0

    /**
     * Stays null until the tag 1 reply arrives. Several handlers dereference it with !!, so they
     * rely on the detail having loaded.
     */
    private var essay: MedicalEssayEntity? = null
    /**
     * Loaded only by the first edit click (tag 2) and reused on later clicks.
     */
    private var entity: DrugEntity? = null
    private lateinit var binding: ViewEssayHeaderBinding

    /**
     * Draft image path from the comment dialog. It is sent back to the dialog when the dialog
     * reopens and cleared after a comment posts successfully.
     */
    private var imgPath: String? = null
    /**
     * Draft comment text, kept and cleared together with imgPath.
     */
    private var comment: String? = null

    /**
     * Created on the first bind that has matches; later binds refill it with setList.
     */
    private var compAdapter: FenraLiaLoopAdapter? = null
    private var commentFragment: CommentEssayFragment? = null
    /**
     * Ids of the friends checked in the picker, read by tag 11. They are cleared after the batch
     * send succeeds or fails.
     */
    private val selectedIds = mutableListOf<String>()
    
    // PopWindow 初始化（懒加载）
    private val moreMenu by lazy {
        // Menu item 0 blocks the note (tag 7) and item 1 blocks its author (tag 8). The report
        // entry is hidden.
        PopDynamicMore(this) { id, _, _ ->
            when (id) {
                0 -> handleMessage2(7)
                1 -> handleMessage2(8)
            }
        }.apply { hideReport() }
    }
    
    private val shareMenu by lazy {
        // Item 1 opens the friend picker and item 2 the group picker. Items 10 to 12 share through
        // Umeng to WeChat, WeChat Moments and QQ. Collect and copy are hidden.
        PopLinkShare(this) { id, _, _ ->
            when (id) {
                1 -> startFriendSelect()
                2 -> startBusinessGroupSelect()
                10 -> shareEssay(SHARE_MEDIA.WEIXIN)
                11 -> shareEssay(SHARE_MEDIA.WEIXIN_CIRCLE)
                12 -> shareEssay(SHARE_MEDIA.QQ)
            }
        }.apply {
            hideCollect()
            hideCopy()
            toFriendEnable(true)
            toGroupEnable(true)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_medical_essay_detail

    /**
     * Each call starts with a new dataMap, sets cachedString to the tag's URL, fills the
     * parameters and posts them. The reply body is passed on with the same tag and args to
     * handleResponseString. Tags used here: 1 detail, 2 drug info, 4 comment, 5 like, 6 mark, 7
     * and 8 block, 11 batch share.
     */
    override fun handleMessage2(tag: Int, vararg args: String?) {
        dataMap = ArrayMap()

        when (tag) {
            1 -> {
                cachedString = when (type) {
                    0 -> ApiUrls.drugOpenListUrl
                    1 -> ApiUrls.drugOwnListUrl
                    2 -> {
                        // Only type 2 adds a drugId filter, on top of the note id added below.
                        dataMap!!["drugId"] = linkId
                        ApiUrls.drugAllListUrl
                    }

                    3, 4 -> ApiUrls.drugMarkListUrl
                    else -> ApiUrls.drugOpenListUrl
                }

                dataMap!!["id"] = essayId
            }

            2 -> {
                cachedString = ApiUrls.drugViewUrl
                dataMap!!["drugId"] = essay?.drugId
            }

            4 -> {
                cachedString = ApiUrls.drugCommentUrl
                dataMap!!["toolId"] = essay?.id
                // args[0] is the comment text and args[1] the local image path, in the order
                // onActivityResult passes them. The image path is turned into an upload path only
                // when it is non-empty.
                dataMap!!["comment"] = args[0]
                if (!TextUtils.isEmpty(args[1])) {
                    dataMap!!["imgUrl"] = OssService.pathToUpload(args[1]!!)
                }
            }

            5 -> {
                cachedString = ApiUrls.drugCommentVoteUrl
                dataMap!!["id"] = essay?.id
                // Sends the opposite of the current state. A liked note (isLikes 1) sends type 0
                // to unlike, and any other value sends 1.
                dataMap!!["type"] = if (essay?.isLikes == 1) 0 else 1
            }

            6 -> {
                // isMark 0 means the note is not collected, so this call collects it. Any other
                // value cancels the collection.
                cachedString = if (essay?.isMark == 0) ApiUrls.markLinkKeyUrl else ApiUrls.markCancelUrl
                dataMap!!["linkKey"] = "drug"
                dataMap!!["linkVal"] = essay?.id
            }

            7 -> {
                cachedString = ApiUrls.drugAddBlackUrl
                dataMap!!["id"] = essay?.id
            }

            8 -> {
                cachedString = ApiUrls.blackAddUrl
                dataMap!!["touuid"] = essay?.uuid
            }

            11 -> {
                cachedString = ApiUrls.batchSendMsgUrl
                try {
                    // Replaces the whole parameter map. If building it throws JSONException,
                    // dataMap stays the empty map created above.
                    dataMap = ShareMessageBuilder.buildWorkNoteShare(selectedIds, essay)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                showLoading()
            }
        }

        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
                // The selection is dropped after a failed batch send, so the next pick starts
                // empty.
                if (tag == 11) {
                    selectedIds.clear()
                    FriendSelectActivity.clearSelectedContacts()
                }
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The tag and the original args travel with the reply, so one callback serves
                // every request type.
                handleResponseString(tag, response.body(), *args)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "笔记详情"
        // The extras are read before handleMessage2(1), because the detail request reads essayId,
        // linkId and type.
        essayId = intent.getStringExtra("id")
        linkId = intent.getStringExtra("linkId")
        type = intent.getIntExtra("type", 0)
        source = intent.getStringExtra("source")
        handleMessage2(1)
        initBinding()

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onSuccess2(tag: Int, response: JSONObject?, desc: String?, vararg args: String) {
        if (tag == 1) {
            val data = response?.getJSONObject("data")
            val strList = data?.getString("list")
            // Only the first entry of the returned list is used. An empty list shows a toast and
            // closes the screen.
            val entities = JsonUtils.fromJsonList(strList, MedicalEssayEntity::class.java)
            if (entities.isEmpty()) {
                ToastUtils.show(this, "系统开小差了，请稍候再试")
                finish()
                return
            }

            essay = entities[0]

            bindEssayDetail()

            // The comment fragment is created only after the note loads, because it needs the
            // owner uuid and the note's open value.
            showCommentFragment(essay?.uuid)

        } else if (tag == 2) {
            // After the drug loads, the editor opens with the note, the drug name, the factory and
            // the first logo image, or "" when the drug has no images.
            entity = JsonUtils.fromJson(response?.getString("data"), DrugEntity::class.java)
            entity?.run {
                val logoPaths = this.imgUrlFormat
                val path = if (!logoPaths.isNullOrEmpty()) logoPaths[0] else ""
                startActivity(
                    Intent(this@DrugEssayDetailActivity, DrugEssayCreateActivity::class.java)
                        .putExtra("entity", essay)
                        .putExtra("drugName", entity!!.drugName)
                        .putExtra("factory", entity!!.factory)
                        .putExtra("logo", path)
                )
            }

        } else if (tag == 4) {
            // 提交评论
            ToastUtil.toastShortMessage("评论成功")
            essay?.run {
                // The count is raised locally instead of refetched. For example, commCount 4
                // becomes 5, the header reads "全部评论 (5)" and the bottom reply counter shows the
                // formatted 5.
                commCount += 1
                binding.nameText.text = "全部评论 (" + commCount + ")"
                findViewById<TextView>(R.id.tv_raply).text = StringUtils.formatCount(commCount)
            }
            commentFragment?.refresh()
            // 初始状态， 重置评论内容
            imgPath = null
            comment = null
            // Event type 12 reports the new comment to other subscribers.
            EventBus.getDefault().post(EssayEvent(12, essay!!))
        } else if (tag == 5) {
            essay?.run {
                // Mirrors the toggle sent in tag 5. A liked note with likeCount 3 becomes unliked
                // with 2. An unliked note with 3 becomes liked with 4. The count never goes below
                // 0.
                var likes = 0
                if (isLikes == 1) {
                    if (likeCount > 0) likeCount -= 1
                } else {
                    likeCount += 1
                    likes = 1
                }
                isLikes = likes
                refreshLikeState()
                EventBus.getDefault().post(EssayEvent(1, this))
            }
        } else if (tag == 6) {
            essay?.run {
                // Flips the local flag to match the add or cancel request that tag 6 sent.
                isMark = if (isMark == 0) 1 else 0
            }
            refreshCollectIcon()
            EventBus.getDefault().post(EssayEvent(2, essay!!))
        } else if (tag == 7) {
            // Event 5 reports the blocked note before the screen closes. onUpdate receives event 5
            // too and also calls finish.
            EventBus.getDefault().post(EssayEvent(5, essay!!))
            finish()
        } else if (tag == 8) {
            EventBus.getDefault().post(EssayEvent(6, essay!!))
            finish()
        } else if (tag == 11) {
            selectedIds.clear()
            FriendSelectActivity.clearSelectedContacts()
            dismissLoading()
        }
    }
    
    /**
     * Picks the first entry of the comma-separated noteImgs as the share image, or a fixed default
     * image when the list is empty. The title is cgpfTitle followed by "笔记", and the link comes
     * from newsId.
     */
    private fun shareEssay(platform: SHARE_MEDIA) {
        // 设置回调
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, message: String) {
                ToastUtils.show(application, message)
            }
        })
        
        // 构建分享内容
        val umImage: UMImage = if (TextUtils.isEmpty(essay?.noteImgs)) {
            UMImage(this, "https://static.example/imlogo/xynote.png")
        } else {
            val images = essay?.noteImgs?.split(",")
            val imageUrl = images!![0]
            UMImage(this, imageUrl)
        }
        
        val title = essay?.cgpfTitle + "笔记"
        val description = essay?.noteInfo
        val targetUrl = ApiUrls.getArticleDetailUrl(essay?.newsId)
        
        UmengShareHelper.INSTANCE.shareLink(targetUrl, title, description, umImage, platform, this)
    }
    
    private fun startFriendSelect() {
        // Request code 4177 is handled in onActivityResult, which reads the picked friends from
        // FriendSelectActivity.
        startActivityForResult(FriendSelectActivity.newIntent(this, null), 4177)
    }
    
    private fun startBusinessGroupSelect() {
        // Request code 4178 returns the chosen group ids and names as extras.
        startActivityForResult(Intent(this, ShareToMyBusinessGroupsActivity::class.java), 4178)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Canceled results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                2456 -> {
                    if (data != null) {
                        // Only type 1 posts the comment. Any other type keeps the text and image
                        // as a draft, which is restored the next time the dialog opens.
                        val commentType = data.getIntExtra("type", 0)
                        imgPath = data.getStringExtra("path")
                        comment = data.getStringExtra("text")
                        if (commentType == 1) {
                            handleMessage2(4, comment, imgPath)
                        }
                    }
                }

                4177 -> {
                    // The picker's selection is read from its static field rather than from the
                    // result intent. Only checked entries become selectedIds.
                    val data1 = FriendSelectActivity.selectedContacts

                    if (data1.isNullOrEmpty()) return

                    selectedIds.clear()
                    for (bean in data1) {
                        if (bean.isChecked) {
                            selectedIds.add(bean.id)
                        }
                    }

                    handleMessage2(11)

                }

                4178 -> {
                    if (data == null) return

                    // The group share is sent directly by ShareMessageBuilder and does not go
                    // through handleMessage2.
                    val selectedIds1 = data.getStringArrayListExtra("data")
                    val selectedNames1 = data.getStringArrayListExtra("names")
                    // 使用ShareMessageBuilder发送消息
                    val sourceUser = essay!!
                    
                    ShareMessageBuilder.sendWorkNoteShare(selectedIds1!!, selectedNames1!!, sourceUser)
                }
            }
        }
    }

    /**
     * These ids come from the activity layout. Header views get their click listener in
     * initBinding, and both paths lead into onClick.
     */
    @OnClick(
        R.id.ib_back,
        R.id.tv_edit,
        R.id.iv_collect,
        R.id.tv_to_reply,
        R.id.tv_raply,
        R.id.ll_bottom_like,
        R.id.tv_share
    )
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ib_back -> finish()
            R.id.ib_more -> {
                // The real-name check must pass before the menu opens. The same check guards
                // writing a comment.
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    moreMenu.show()
                }
            }

            R.id.iv_collect -> {
                handleMessage2(6)
            }

            R.id.ll_bottom_like -> {
                handleMessage2(5)
            }

            R.id.tv_to_reply -> {
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    startActivityForResult(
                        Intent(this, CommentDialogActivity::class.java)
                            .putExtra("text", comment)
                            .putExtra("path", imgPath),
                        2456
                    )
                }
            }

            R.id.tv_raply -> {
                commentFragment?.scrollToTop()
            }
            com.gartero.chat.R.id.iv_avatar, com.gartero.chat.R.id.tv_name -> {
                // Anonymous notes (open 2) do not open the author's profile.
                if (essay?.open == 2) return
                val intent = Intent(this, FriendCircleV2Activity::class.java)
                startActivity(intent.putExtra("uuid", essay?.uuid))
            }
            R.id.tv_zn_title -> {
                // With type 2 the title click only closes this screen. Otherwise it opens the drug
                // detail for the note's drugId.
                if (type == 2) {
                    finish()
                } else {
                    essay?.run{
                        startActivity(
                            Intent(this@DrugEssayDetailActivity, DrugDetailV2Activity::class.java)
                                .putExtra("drugId", drugId)
                        )
                    }
                }
            }

            R.id.autoPollRecyclerView -> {
                val entity =
                    compAdapter?.getItem(binding.autoPollRecyclerView.index) ?: return
                startActivity(
                    Intent(this, FenraLiaCompDetailActivity::class.java)
                        .putExtra("matchId", entity.id.toString())
                )
            }

            R.id.tv_edit -> {
                // Does nothing until the note has loaded. The first click fetches the drug through
                // tag 2, and that reply opens the editor. Later clicks use the stored entity.
                essay ?: return

                if (entity == null) {
                    handleMessage2(2)

                } else {
                    entity?.run {
                        val drugLogo = this.imgUrlFormat
                        val logoPath = if (!drugLogo.isNullOrEmpty()) drugLogo[0] else ""
                        startActivity(
                            Intent(
                                this@DrugEssayDetailActivity,
                                DrugEssayCreateActivity::class.java
                            )
                                .putExtra("entity", essay)
                                .putExtra("drugName", entity?.drugName)
                                .putExtra("factory", entity?.factory)
                                .putExtra("logo", logoPath)

                        )
                    }
                }
            }
            R.id.tv_share -> {
                shareMenu.show()
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        // 清除保存的联系人选择状态
        FriendSelectActivity.clearSelectedContacts()
        
        super.onDestroy()
    }

    /**
     * 跟新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdate(event: EssayEvent) {
        // Ignores events before the note loads and events about other notes.
        essay ?: return
        if (essay!!.id != event.entity.id) return

        when (event.type) {
            0 -> {
                // Type 0 copies the updated fields into the local note, then rebinds the header,
                // the images and the rating.
                essay?.copyInfo(event.entity)
                bindHeader(essay!!)
                bindImages(essay!!)
                binding.ratingBar.rating = essay!!.score.toFloat()
            }

            5 -> {
                finish()
            }
        }
    }

    /**
     * Splits noteImgs on commas into grid nodes. For example, "a.jpg,b.jpg" gives two nodes. The
     * 3-column grid and its adapter are created once and then refilled with setList. An empty
     * value hides the grid.
     */
    private fun bindImages(essay: MedicalEssayEntity) {
        val noteImgs = essay.noteImgs ?: ""
        if (TextUtils.isEmpty(noteImgs)) {
            binding.recyclerView.isVisible = false
            return
        }
        binding.recyclerView.isVisible = true
        val images = noteImgs.split(",")
        val nodes: MutableList<ContentNode> = ArrayList()
        for (image in images) {
            nodes.add(ContentNode(image))
        }
        if (binding.recyclerView.adapter == null) {
            val adapter = DynamicGridAdapter(nodes, this, R.layout.item_selector_img)
            binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
            binding.recyclerView.adapter = adapter
        } else {
            val adapter = binding.recyclerView.adapter as DynamicGridAdapter?
            adapter!!.setList(nodes)
        }
    }

    private fun bindAuthInfo() {
        essay ?: return
        // The authinfo string is parsed into AuthInfoEntity before formatting.
        val entity = JsonUtils.fromJson(essay!!.authinfo, AuthInfoEntity::class.java)

        if (essay!!.open == 2) {
            val authInfo = StringUtils.parseAuthInfo(entity)
            var authTitle: String? = null
            if (authInfo != null) {
                // For anonymous notes only a title is shown: element 1 of the parsed info for
                // authType "4" or "6", element 2 for other types. "未定级" is shown when there is
                // none.
                authTitle = if ("4" == entity?.authType || "6" == entity?.authType) {
                    authInfo[1]
                } else {
                    authInfo[2]
                }
            }

            binding.signText.setSignText(authTitle, entity?.authType, emptyText = "未定级")
        } else {
            binding.signText.setSignText(StringUtils.formatAuthInfo(entity), entity?.authType)
        }
    }

    private fun refreshCollectIcon() {
        // 是否显示 收藏图标
        if (UserInfo.getInstance().uuid != essay?.uuid) {
            findViewById<ImageView>(R.id.iv_collect).isVisible = true
            if (essay?.isMark == 0) {
                findViewById<ImageView>(R.id.iv_collect).setImageResource(R.drawable.ic_link_collect)
            } else {
                findViewById<ImageView>(R.id.iv_collect).setImageResource(R.drawable.ic_link_collected)
            }
        } else {
            findViewById<ImageView>(R.id.iv_collect).isVisible = false
        }
    }

    private fun bindHeader(essay: MedicalEssayEntity) {
        // Anonymous notes (open 2) get the default avatar. All other notes load the author's
        // image.
        when (essay.open) {
            2 -> {
                Glide.with(this)
                    .load(R.drawable.headimg)
                    .into(binding.avatarView)
            }

            else -> {
                Glide.with(this)
                    .load(ApiUrls.getFullUrl(essay.imgUrl))
                    .apply(ImageOptions.defaultOptions())
                    .into(binding.avatarView)
            }
        }

        // open 0, 1 and 2 each prefix a different label icon. Only open 2 replaces the author's
        // nickname with "匿名".
        when (essay.open) {
            0 -> {
                binding.contentText.text = ChatUiUtils.createIconSpan(this@DrugEssayDetailActivity, R.drawable.ic_label_sy)
                binding.dateText.text = essay.nickName
            }

            1 -> {
                binding.contentText.text = ChatUiUtils.createIconSpan(this@DrugEssayDetailActivity, R.drawable.ic_label_gk)
                binding.dateText.text = essay.nickName
            }

            2 -> {
                binding.contentText.text = ChatUiUtils.createIconSpan(this@DrugEssayDetailActivity, R.drawable.ic_label_nm)
                binding.dateText.text = "匿名"
            }
        }

        // The note text is appended after the label icon and a space, so both share one TextView.
        binding.contentText.append(" " + essay.noteInfo)
    }

    private fun bindEssayDetail() {
        essay ?: return

        // 顶部样式
        binding.likeText.text = DateUtils2.formatSlashDateTime(essay!!.noteTime.toLong() * 1000)
        binding.viewCountText.text = "浏览" + StringUtils.formatCount(essay!!.seeRecord) + "次"
        findViewById<TextView>(R.id.tv_raply).text = StringUtils.formatCount(essay!!.commCount)
        binding.shareText.text = essay!!.cgpfTitle
        binding.nameText.text = "全部评论 (" + essay!!.commCount + ")"
        binding.ratingBar.rating = essay!!.score.toFloat()

        val isMine = UserInfo.getInstance().uuid == essay!!.uuid
        // isInvisible keeps the more button's space in the layout while hiding it on the user's
        // own notes.
        binding.moreButton.isInvisible = isMine

        // Notes with open 0 hide the comment count label and the bottom action bar.
        if (essay!!.open == 0) {
            binding.nameText.visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
        }
        // 判断是否是公开的，则需要显示分享按钮
        if (essay!!.open == 1) {
            findViewById<ImageButton>(R.id.tv_share).visibility = View.VISIBLE
        } else {
            findViewById<ImageButton>(R.id.tv_share).visibility = View.GONE
        }

        bindAuthInfo()

        // 初始化点赞
        refreshLikeState()

        // 头像 名称 类型
        bindHeader(essay!!)

        // 绑定图片
        bindImages(essay!!)

        refreshCollectIcon()

        bindMatchList()
    }

    /**
     * With no matches, the owner may get an edit button, unless source is "case". With matches,
     * the title and the looping list are shown.
     */
    private fun bindMatchList() {
        essay ?: return
        val compList = essay?.matchList

        if (compList.isNullOrEmpty()) {

            // 显示编辑按钮
            if (essay!!.uuid == UserInfo.getInstance().uuid && source != "case") {
                findViewById<TextView>(R.id.tv_edit).isVisible = true
            }
            return
        }

        binding.titleText.isVisible = true
        binding.autoPollRecyclerView.isVisible = true

        if (compAdapter == null) {
            compAdapter = FenraLiaLoopAdapter(compList.toMutableList())
            // 设置循环滚动
            binding.autoPollRecyclerView.run {
                layoutManager = ScrollSpeedLinearLayoutManger(this@DrugEssayDetailActivity).apply {
                    isSmoothScrollbarEnabled = true
                    isAutoMeasureEnabled = true
                }
                setHasFixedSize(true)
                adapter = compAdapter
                // Auto-scrolling starts only when there is more than one match.
                if (compList.size > 1) start()
            }

        } else {
            // Scrolling is stopped before the list is replaced, and restarts only when the new
            // list has more than one item.
            binding.autoPollRecyclerView.stop()
            compAdapter?.setList(compList)
            if (compList.size > 1) {
                binding.autoPollRecyclerView.start()
            }
        }
    }

    /**
     * Shows the formatted likeCount with the filled icon when isLikes is 1 and the outline icon
     * otherwise. It is called on the first bind and after every like toggle.
     */
    private fun refreshLikeState() {
        essay ?: return
        findViewById<TextView>(R.id.tv_praise).text = StringUtils.formatCount(essay!!.likeCount)
        findViewById<TextView>(R.id.tv_praise).setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                this,
                if (essay!!.isLikes == 1) R.drawable.ic_detail_like_on else R.drawable.ic_detail_like
            ), null, null, null
        )
    }

    private fun initBinding() {
        // The header is inflated without a parent and only added to the screen through the comment
        // fragment.
        binding = ViewEssayHeaderBinding.inflate(layoutInflater)
        binding.imageView.setOnClickListener(this)
        binding.dateText.setOnClickListener(this)
        binding.moreButton.setOnClickListener(this)
        binding.shareText.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.avatarView.setOnClickListener(this)

        binding.ratingBar.isVisible = true

        // The name view's end margin is set in pixels.
        val params = binding.dateText.layoutParams as ConstraintLayout.LayoutParams
        params.marginEnd = 438
        binding.dateText.layoutParams = params
    }

    private fun showCommentFragment(uuid: String?) {
        // The open value defaults to 1 when the note is null. The header binding becomes the
        // fragment's header, so it must already be inflated.
        commentFragment = CommentEssayFragment.newInstance(essayId, essay?.open ?: 1, 1, uuid)
        commentFragment?.setHeaderView(binding.root)
        replaceFragment(R.id.fragment_container, commentFragment)
    }
}
