/*
 * Shows one root comment and its replies as a paged list, and lets the user reply, like, delete or
 * open a commenter's profile. PagingHelper drives loading: it calls buildUrl for the request and
 * parseList for each page, and parseList puts the root comment at index 0 of the first page. The
 * shared position field records the item being acted on; replying, deleting and liking all read
 * it. A reply draft is edited in CommentDialogActivity, returned via onActivityResult and sent by
 * sendComment. Changes are broadcast as CommentEvent: 1 after posting, 0 after deleting.
 */
package com.gartero.chat.activity.friend

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.gson.JsonObject
import com.gartero.chat.R
import com.gartero.chat.adapter.CommentAdapter3
import com.gartero.chat.entity.CommentEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.CommentEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.pop.PopCommentDel
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import network.HttpClient
import oss.OssService
import org.json.JSONObject

class CommentListDialogActivity: AppCompatActivity(), PagingHelper.LoadMoreDataSource {

    /**
     * Adapter index of the item targeted by the next reply, delete or like. 0 means the root
     * comment, so a reply at 0 goes to the root's author.
     */
    private var position = 0
    /**
     * Created on first long press; its callback deletes the item at position.
     */
    private val popCommentDel by lazy {
        PopCommentDel(this) { _, _, _ ->
            deleteComment()
        }
    }
    /**
     * Root comment from the launching intent. Its id is the toid for both loading and posting
     * replies.
     */
    private lateinit var entity: CommentEntity
    private lateinit var adapter: CommentAdapter3
    /**
     * Draft image path and text from the dialog. They are passed back into the dialog so an unsent
     * draft reappears, and are cleared only after a successful post.
     */
    private var imgPath: String? = null
    private var text: String? = null
    /**
     * When true, any reply may be deleted, not just the user's own.
     */
    private var isIssuer = false
    private var authorId: String? = null
    /**
     * Created at the end of initRecyclerView; parseList and sendComment use it, so they rely on
     * that having run.
     */
    private lateinit var helper: PagingHelper<CommentEntity, CommentAdapter3>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_list_dialog)
        // The window fills the screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        ButterKnife.bind(this)
        // The cast throws if the extra is missing or not a CommentEntity.
        entity = intent.getSerializableExtra("entity") as CommentEntity
        isIssuer = intent.getBooleanExtra("issuer", false)
        authorId = intent.getStringExtra("authorId")
        initRecyclerView()
    }

    /**
     * Runs on every resource lookup. A default Configuration has font scale 1, so the system
     * font-size setting never enlarges this screen's text.
     */
    override fun getResources(): Resources? {
        val res = super.getResources()
        //重置字体为正常大小
        val configuration = Configuration()
        configuration.setToDefaults()
        res.updateConfiguration(configuration,res.displayMetrics)
        return res
    }

    @OnClick(R.id.et_apply, R.id.iv_report_close, R.id.text_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.et_apply -> {
                // Resetting to 0 makes the bottom input box always reply to the root comment,
                // whatever item was touched last.
                position = 0
                openCommentDialog()
            }
            R.id.iv_report_close, R.id.text_back -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun initRecyclerView() {
        val adapter = CommentAdapter3(this, null, authorId)
        adapter.addChildClickViewIds(R.id.item_praise, R.id.tv_reply_do, R.id.iv_avatar_item)
        adapter.setOnItemChildClickListener { _, view, position ->
            this.position = position
            val entity = adapter.getItem(position) as CommentEntity
            when (view.id) {
                R.id.item_praise -> likeComment(view, position)
                R.id.tv_reply_do -> openCommentDialog()
                R.id.iv_avatar_item -> startActivity(Intent(this, FriendCircleV2Activity::class.java).putExtra("uuid", entity.getUuid()))
            }
        }
        this.adapter = adapter
        adapter.setOnItemLongClickListener { _, _, position ->
            // Only the issuer or the comment's own author may delete it; the header item is never deletable
            if (position != 0 && (isIssuer || TextUtils.equals(adapter.getItem(position).getUuid(), UserInfo.getInstance().uuid))) {
                this.position = position
                popCommentDel.showAtLocation(window.decorView, Gravity.BOTTOM, 0,0)
            }
            true
        }
        val rvRecycle = findViewById<RecyclerView>(R.id.rv_recycle)
        rvRecycle.layoutManager = CustomLinearLayoutManager(this)
        rvRecycle.adapter = adapter
        helper = PagingHelper(adapter, rvRecycle, this)
    }

    override fun parseList(jo: JSONObject): List<Any> {
        // The count label changes only when the response has totalNum; otherwise it keeps its last
        // value.
        if (jo.has("totalNum")) {
            val tvCount = findViewById<TextView>(R.id.tv_count)
            tvCount.text = "${jo.getInt("totalNum")}条回复"
        }
        val list = JsonUtils.fromJsonList(jo.getString("commentList"), CommentEntity::class.java)
        // Only page 1 gets the root prepended, so it appears once at index 0 and reply indices
        // start at 1.
        if (helper.getPage() == 1) {
            list.add(0, entity)
        }
        return list
    }

    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        map["toid"] = entity.getId()
        return ApiUrls.circleNewsQueryCommentUrl
    }

    private fun openCommentDialog() {
        if (ChatUiUtils.ensureRealNameAuth(this)) {
            val intent = Intent(this, CommentDialogActivity::class.java)
                .putExtra("text", text).putExtra("path", imgPath)
            // The hint names the reply target only for replies to replies. At position 0 the
            // dialog gets no hint.
            if (position > 0) {
                intent.putExtra("hint", "回复 ${(adapter.getItem(position) as CommentEntity).uuidName}:")
            }
            startActivityForResult(intent, 2456)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with no data or a non-OK code are ignored, so the stored draft is kept as it
        // was.
        if (resultCode == Activity.RESULT_OK && requestCode == 2456 && data != null) {
            val type = data.getIntExtra("type", 0)
            imgPath = data.getStringExtra("path")
            text = data.getStringExtra("text")
            // Any other type only saves the draft without sending.
            if (type == 1) {
                sendComment()
            }
        }
    }

    private fun sendComment() {
        val item = adapter.getItem(position) as CommentEntity
        val map = ArrayMap<String, Any?>()
        map["newsId"] = item.getNewsId()
        map["comment"] = text
        map["toid"] = entity.getId()
        map["touuid"] = entity.getUuid()
        if (!TextUtils.isEmpty(imgPath)) {
            try {
                val json = JsonObject()
                json.addProperty("ext", "png")
                // If the upload throws, its message is shown and nothing is posted, so the draft
                // stays.
                json.addProperty("imgUrl", OssService.pathToUpload(imgPath!!))
                map["imgUrl"] = json.toString()
            } catch (ex: Exception) {
                ToastUtil.toastShortMessage(ex.toString())
                return
            }
        }
        if (position > 0) {
            map["touuid"] = item.getUuid()
            map["touuidName"] = item.getUuidName()
        }
        HttpClient.post(this, ApiUrls.cycleCommentNewsUrl, map, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                ToastUtil.toastShortMessage(msg)
                // Reloads from page 1 instead of inserting locally, so the new reply comes with
                // server data and the root is prepended again.
                helper.reload()
                imgPath = null
                text = null
                EventBus.getDefault().post(CommentEvent(entity.getNewsId(), 1))
            }

            override fun onFailure(msg: String) {
                ToastUtil.toastShortMessage(msg)
            }
        })
    }

    private fun deleteComment() {
        val item = adapter.getItem(position) as CommentEntity
        val request = ArrayMap<String, Any?>()
        request["id"] = item.getId()
        HttpClient.post(this, ApiUrls.healthnoDelCommentUrl, request, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                // Removes the item locally without a reload, so the reply count label is not
                // refreshed here.
                adapter.remove(item)
                EventBus.getDefault().post(CommentEvent(item.getNewsId(), 0))
            }

            override fun onFailure(msg: String) {
                ToastUtil.toastShortMessage(msg)
            }
        })
    }


    private fun likeComment(view: View, position: Int) {
        // Reads the item through the field, which the child-click listener set to the same index
        // just before this call.
        val it = adapter.getItem(this.position) as CommentEntity
        val request = ArrayMap<String, Any?>()
        request["commentId"] = it.getId()
        HttpClient.post(this, ApiUrls.cycleLikeCommentsUrl, request, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                // The like is flipped on the local entity only after the server succeeds. For
                // example, isLikes 1 with 5 likes becomes isLikes 0 with 4.
                if (it.getIsLikes() == 1) {
                    it.setIsLikes(0)
                    it.setLikesCount(it.getLikesCount() - 1)
                } else {
                    it.setIsLikes(1)
                    it.setLikesCount(it.getLikesCount() + 1)
                }
                adapter.bindPraise(view as TextView?, it)
                // Only a like on the root is reported back to the caller as a result, carrying its
                // id, flag and count.
                if (position == 0) {
                    setResult(Activity.RESULT_OK, Intent().putExtra("commentId", it.getId()).putExtra("isLikes", it.getIsLikes()).putExtra("likesCount", it.getLikesCount()))
                }
            }

            override fun onFailure(msg: String) {
                ToastUtil.toastShortMessage(msg)
            }
        })
    }
}
