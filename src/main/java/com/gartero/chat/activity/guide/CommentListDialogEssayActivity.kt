/*
 * Shows one parent comment fixed as row 0 with its paged replies below it, and lets the user like,
 * reply to or delete rows. PagingHelper drives loading: it takes the request URL from buildUrl and
 * turns each response into rows through parseList. Replies are written in CommentDialogActivity,
 * started with request code 2456, whose result stores the draft and calls sendComment, which posts
 * and reloads. clickedPosition, set by each tap or long-press, tells the reply, like and delete
 * calls which row to act on. Like, count and first-reply changes go into one shared result Intent
 * so the caller can update its copy of the comment.
 */
package com.gartero.chat.activity.guide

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
import com.gartero.chat.R
import com.gartero.chat.activity.friend.CommentDialogActivity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.adapter.CommentAdapter2
import com.gartero.chat.entity.CommentMdtEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.pop.PopCommentDel
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import oss.OssService
import org.json.JSONObject

class CommentListDialogEssayActivity : AppCompatActivity(),
    PagingHelper.LoadMoreDataSource {
    /**
     * Set by sendComment when replying to the parent while the list holds fewer than three rows,
     * so the next first-page parse reports the newest replies to the caller; parseList clears it
     * once used.
     */
    private var needSubList = false
    private var helper: PagingHelper<CommentMdtEntity, CommentAdapter2>? = null

    private var isIssuer = false
    /**
     * Mirrors the server's totalNum and is decremented locally on delete, never below zero.
     */
    private var commentTotal = 0

    private var imagePath: String? = null
    private var commentText: String? = null

    /**
     * Row the next reply, like or delete acts on; 0 is the parent, so a reply with 0 goes to the
     * parent without a target user.
     */
    private var clickedPosition = 0
    private var adapter: CommentAdapter2? = null

    /**
     * Reused for every setResult, so extras from likes and deletes accumulate and the caller
     * receives all of them together.
     */
    private val resultIntent: Intent by lazy { Intent() }
    /**
     * The popup's arguments are ignored; deletion uses clickedPosition, which the long-click
     * handler sets before showing it.
     */
    private val popDel: PopCommentDel by lazy { PopCommentDel(this) { _, _, _ ->
        deleteComment()
    } }

    private var entity: CommentMdtEntity? = null

    private var authorId: String? = null
    private var type = 0

    @OnClick(R.id.iv_report_close, R.id.et_apply, R.id.tv_cannel)
    fun onClick(view: View) {
        when (view.id) {
            R.id.et_apply -> {
                // The bottom input always replies to the parent, so the row from an earlier tap
                // must not carry over.
                clickedPosition = 0
                openCommentDialog()
            }

            R.id.iv_report_close, R.id.tv_cannel -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_list_dialog)
        // This lets the dialog-styled activity fill the screen.
        this.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        ButterKnife.bind(this)

        // The cast throws if the "entity" extra is absent, so every caller must pass it.
        entity = intent.getSerializableExtra("entity") as CommentMdtEntity
        isIssuer = intent.getBooleanExtra("issuer", false)
        // Selects note endpoints when 0 and the other endpoint set for any other value, in
        // buildUrl, sendComment and likeComment.
        type = intent.getIntExtra("type", 0)
        authorId = intent.getStringExtra("authorId")
        setupAdapter()
    }

    private fun setupAdapter() {
        // The adapter starts with only the parent so it shows before the first page arrives.
        val list = mutableListOf(entity!!)
        adapter = CommentAdapter2(this, list, authorId)
        adapter!!.addChildClickViewIds(R.id.item_praise, R.id.tv_reply_do, R.id.iv_avatar_item)
        adapter!!.setOnItemChildClickListener { _, v, position ->
            clickedPosition = position.toInt()
            val item = adapter!!.getItem(clickedPosition) as CommentMdtEntity
            when (v.id) {
                R.id.item_praise -> likeComment(v, clickedPosition)
                R.id.tv_reply_do -> openCommentDialog()
                R.id.iv_avatar_item ->  startActivity(
                    Intent(
                        this,
                        FriendCircleV2Activity::class.java
                    ).putExtra("uuid", item.uuid)
                )
            }
        }
        adapter!!.setOnItemLongClickListener { _, _, p ->
            if (p == 0) return@setOnItemLongClickListener true
            // Only the issuer may delete any reply; other users may delete only replies whose uuid
            // matches their own.
            if (!isIssuer) {
                val entity = adapter!!.getItem(p) as CommentMdtEntity
                if (!TextUtils.equals(entity.uuid, UserInfo.getInstance().uuid)) {
                    return@setOnItemLongClickListener true
                }
            }
            clickedPosition = p.toInt()
            this@CommentListDialogEssayActivity.popDel.showAtLocation(
                window.decorView, Gravity.BOTTOM, 0, 0
            )
            true
        }
        val recycle = findViewById<RecyclerView>(R.id.rv_recycle)
        recycle.layoutManager = CustomLinearLayoutManager(this)
        recycle.adapter = adapter
        // Built last, after the adapter is attached; parseList dereferences helper, so it must
        // exist before any response is parsed.
        this.helper = PagingHelper(adapter!!, recycle, this)
    }

    override fun buildUrl(params: ArrayMap<String?, Any?>): String {
        // Replies are fetched by the parent's toolId and id.
        params.put("toolId", entity!!.toolId)
        params.put("toId", entity!!.id)
        return  if(type==0){
            ApiUrls.noteCommentSubListUrl
        }else{
            ApiUrls.drugCommentSubListUrl
        }
    }


    /**
     * Resets the configuration to defaults on each call, so system settings such as font scale do
     * not change this screen's layout.
     */
    override fun getResources(): Resources? {
        val resource = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        resource.updateConfiguration(configuration, resource.displayMetrics)
        return resource
    }

    override fun parseList(jo: JSONObject): List<CommentMdtEntity> {
        // totalNum is optional; without it the counter keeps its previous value.
        if (jo.has("totalNum")) {
            commentTotal = jo.getInt("totalNum")
            findViewById<TextView>(R.id.tv_count).text = "$commentTotal 条回复"
        }
        val list = JsonUtils.fromJsonList(jo.getString("list"), CommentMdtEntity::class.java)
        // Only the first page re-inserts the parent at index 0, since a reload replaces all rows
        // while later pages are appended.
        if (helper!!.getPage() == 1) {
            if (needSubList && list.isNotEmpty()) {
                needSubList = false
                // Reports at most two replies: a page of 5 sends the first 2, a page of 1 sends
                // just that one.
                val count = if (list.size > 2) 2 else list.size
                val subLst = ArrayList<CommentMdtEntity?>(list.subList(0, count))
                setResult(RESULT_OK, resultIntent.putExtra("commentId", entity!!.id).putExtra("subList", subLst))
            }
            list.add(0, entity!!)
        }
        return list
    }


    fun showLoading() {
    }

    fun hideLoading() {
    }

    /**
     * 回复或回复回复
     */
    private fun sendComment() {
        // Posts the draft in commentText and imagePath as a reply under the parent.
        val parms = ArrayMap<String?, Any?>()
        parms.put("toolId", entity!!.toolId)
        parms.put("comment", commentText)
        parms.put("toid", entity!!.id)
        // A positive row means answering a reply, so its author becomes touuid; with the parent
        // plus one reply, data.size is 2 and needSubList is set instead.
        if(clickedPosition>0){
             val bean =  adapter!!.getItem(clickedPosition) as CommentMdtEntity
             parms.put("touuid", bean.uuid)
        }else if(adapter!!.data.size<3){
            needSubList = true
        }
        showLoading()
        if (!TextUtils.isEmpty(imagePath)) parms.put("imgUrl", OssService.pathToUpload(imagePath!!))
        HttpClient.post(this,
            if(type==0){
                ApiUrls.noteCommentUrl
            }else{
                ApiUrls.drugCommentUrl
            }, parms, object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    hideLoading()
                    ToastUtil.toastShortMessage(msg)
                    // Success reloads from page 1 and clears the draft; on failure the draft is
                    // kept, so the composer reopens prefilled.
                    helper!!.reload()
                    imagePath = null
                    commentText = null
                }

                override fun onFailure(msg: String) {
                    hideLoading()
                    ToastUtil.toastShortMessage(msg)
                }
            })
    }

    /**
     * 删除回复或评论
     */
    private fun deleteComment() {
        // Reads the row chosen by the long-press before the request, so the same entity is removed
        // on success.
        val entity = adapter!!.getItem(clickedPosition) as CommentMdtEntity
        val parms = ArrayMap<String?, Any?>()
        parms.put("id", entity.id)
        HttpClient.post(this, ApiUrls.commentDelUrl, parms, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                adapter!!.remove(entity)
                if(commentTotal>0) commentTotal--
                findViewById<TextView>(R.id.tv_count).text = "$commentTotal 条回复"
                val data = adapter!!.data
                //只保存前2条
                val subList = ArrayList<CommentMdtEntity?>(data.subList(1, minOf(data.size, 3)))
                setResult(RESULT_OK, resultIntent.putExtra("commentId", this@CommentListDialogEssayActivity.entity!!.id).putExtra("subList", subList))

            }

            override fun onFailure(msg: String) {
                ToastUtil.toastShortMessage(msg)
            }
        })
    }

    private fun likeComment(view: View, position: Int) { //点赞
        // Uses clickedPosition, which the click listener has just set to the same value as
        // position.
        val entity = adapter!!.getItem(clickedPosition) as CommentMdtEntity
        val parms = ArrayMap<String?, Any?>()
        parms.put("id", entity.id)
        // Sends "0" to remove an existing like and "1" to add one.
        parms.put("type", if (entity.isLikes == 1) "0" else "1")
        showLoading()
        HttpClient.post(this,
            if(type==0){
                ApiUrls.commentVoteUrl
            }else{
                ApiUrls.dommCommentVoteUrl
            }, parms, object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    hideLoading()
                    // Local state flips only after the server confirms, adjusting the count by
                    // exactly one.
                    if (entity.isLikes == 1) {
                        entity.isLikes = 0
                        entity.likesCount = entity.likesCount - 1
                    } else {
                        entity.isLikes = 1
                        entity.likesCount = entity.likesCount + 1
                    }
                    adapter!!.bindPraise(view as TextView, entity)
                    // Only the parent's like state is reported back to the caller.
                    if (position == 0) {
                        resultIntent.putExtra("commentId", entity.id)
                            .putExtra("isLikes", entity.isLikes)
                            .putExtra("likesCount", entity.likesCount)
                        setResult(RESULT_OK, resultIntent)
                    }
                }

                override fun onFailure(msg: String) {
                    hideLoading()
                    ToastUtil.toastShortMessage(msg)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2456 matches the request code used in openCommentDialog.
        if(resultCode == RESULT_OK && requestCode == 2456 && data!=null) {
            val type = data.getIntExtra("type",0)
            imagePath = data.getStringExtra("path")
            commentText = data.getStringExtra("text")
            // Any other type keeps the returned text and path as a draft without sending, and the
            // next composer opens with them.
            if (type == 1) {
                sendComment()
            }
        }
    }

    private fun openCommentDialog() {
        // Nothing opens when the real-name check returns false.
        if (ChatUiUtils.ensureRealNameAuth(this)) {
            val intent =  Intent(this, CommentDialogActivity::class.java).putExtra("text", commentText).putExtra("path",  imagePath)
            if(clickedPosition>0){
                // The hint names the author of the reply being answered; parent replies get no
                // hint.
                intent.putExtra("hint", "回复 ${(adapter!!.getItem(clickedPosition) as CommentMdtEntity).uuidName}:" )
            }
            startActivityForResult(intent, 2456)
        }
    }

}
