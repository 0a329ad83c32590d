/*
 * Shows one parent comment, passed in as "entity", at the top of a paged list of its replies, and
 * lets the user reply to, like or delete entries. PagingHelper calls buildUrl and parseList to
 * fetch each page, and parseList puts the parent in as row 0 of page one. A reply goes from
 * openReplyDialog to the dialog activity, back through onActivityResult into submitComment, which
 * posts it and reloads the list. The fields currentPosition, imgPath and commentText carry the
 * selected row and the draft between these steps. Changes to the parent's likes or to its first
 * two replies go back to the caller through setResult on one shared result Intent.
 */
package com.gartero.chat.activity.mdt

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
import com.chad.library.adapter.base.BaseQuickAdapter

class CommentListDialogMdtActivity : AppCompatActivity(), PagingHelper.LoadMoreDataSource {
    /**
     * The same Intent is reused for every setResult call, so extras from a like and from a reply
     * preview build up in one result.
     */
    private val intentLazy = lazy { Intent() }
    /**
     * The popup callback ignores its arguments and deletes whatever row currentPosition points at.
     */
    private val popDelLazy = lazy { PopCommentDel(this@CommentListDialogMdtActivity) { _, _, _ -> deleteComment() } }
/**
 * 子项点击事件
 *
 */
private fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    // Stored before the dispatch because openReplyDialog and toggleLike read the row from
    // currentPosition rather than from position.
    currentPosition = position
    val comment = mAdapter.getItem(position) as CommentMdtEntity
    when (view.getId()) {
        R.id.iv_avatar_item -> startActivity(Intent(this@CommentListDialogMdtActivity, FriendCircleV2Activity::class.java).putExtra("uuid", comment.getUuid()))
        R.id.tv_reply_do -> openReplyDialog()
        R.id.item_praise -> toggleLike(view, position)
    }
}
/**
 * 子项长按事件
 *
 */
private fun onItemLongClick(baseAdapter: BaseQuickAdapter<*, *>, v: View, position: Int): Boolean {
    // Row 0 is the parent comment, so a long press on it never offers deletion.
    if (position != 0) {
        // A non-master may delete only their own replies; the long press is still consumed by
        // returning true.
        if (!isMaster && !TextUtils.equals((mAdapter.getItem(position) as CommentMdtEntity).getUuid(), UserInfo.getInstance().uuid)) {
            return true
        }
        currentPosition = position
        popCommentDel.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }
    return true
}
   private lateinit var mAdapter: com.gartero.chat.adapter.CommentAdapter2
   private lateinit var mEntity: com.gartero.chat.entity.CommentMdtEntity
   private lateinit var mHelper: com.gartero.chat.utils.PagingHelper<com.gartero.chat.entity.CommentMdtEntity,com.gartero.chat.adapter.CommentAdapter2>
   /**
    * Adapter index of the row being replied to, liked or deleted; 0 means the parent comment.
    */
   private var currentPosition:Int = 0
   private var imgPath:String? = null
   private var commentText:String? = null
   private var isMaster:Boolean = false
   /**
    * Set by submitComment when a reply to the parent is sent while few rows are shown, so the next
    * first page also reports its leading replies to the caller.
    */
   private var needSubList:Boolean = false
   /**
    * Reply total from the server, shown in tv_count and lowered on delete without going below
    * zero.
    */
   private var totalCount:Int = 0
   override fun parseList(jo:JSONObject):List<Any>  {
    // Only responses that carry totalNum refresh the counter label.
    if (jo.has("totalNum")) {
        totalCount = jo.getInt("totalNum")
        findViewById<TextView>(R.id.tv_count).setText(totalCount.toString() + " 条回复")
    }
    val list = JsonUtils.fromJsonList(jo.getString("list"), com.gartero.chat.entity.CommentMdtEntity::class.java)

    // On the first page the parent is added in front, so adapter row n holds reply n-1 of that
    // page.
    if (mHelper.getPage() == 1) {
        if (needSubList) {
            val usList = list
            if (!usList.isEmpty()) {
                // Cleared only when the page has replies, so an empty first page leaves the
                // request pending for the next reload.
                needSubList = false
                // Caps the preview at two replies; for example 5 replies give a list of 2, and 1
                // reply gives 1.
                val size = if (usList.size <= 2) usList.size else 2
                val shortList = ArrayList<CommentMdtEntity>()
                shortList.addAll(usList.subList(0, size))
                val intent = resultIntent
                setResult(Activity.RESULT_OK, intent.putExtra("commentId", mEntity.getId()).putExtra("subList", shortList))
            }
        }
        list.add(0, mEntity)
    }

    return list
}
   /**
    * Resets the configuration to defaults on each call, so system settings such as font scale do
    * not change this screen's resources.
    */
   override fun getResources():Resources?  {
    val resources = super.getResources()
    val configuration = Configuration()
    configuration.setToDefaults()
    resources.updateConfiguration(configuration, resources.getDisplayMetrics())
    return resources
}
   /**
    * PagingHelper supplies the paging params; the parent's order id and comment id select which
    * replies come back.
    */
   override fun buildUrl(params:ArrayMap<String,Any>):String  {
    params.put("basicId", mEntity.getOrderId())
    params.put("toId", mEntity.getId())
    return ApiUrls.mdtTaskCommentListChildUrl
}
    val popCommentDel: com.gartero.chat.widget.pop.PopCommentDel
        get() = popDelLazy.value

    private val resultIntent: Intent
        get() = intentLazy.value

    fun dismissLoading()  {

}   fun setupAdapter()  {
    // The adapter starts with only the parent, so it shows before the first page loads.
    val list = ArrayList<com.gartero.chat.entity.CommentMdtEntity>()
    list.add(mEntity)

    mAdapter = CommentAdapter2(this@CommentListDialogMdtActivity, list)
    mAdapter.addChildClickViewIds(R.id.item_praise, R.id.tv_reply_do, R.id.iv_avatar_item)
    mAdapter.setOnItemChildClickListener{ baseAdapter, view, position ->onItemChildClick(baseAdapter, view, position)}

    mAdapter.setOnItemLongClickListener{ baseAdapter, view, position ->onItemLongClick(baseAdapter, view, position)}

    val rv = findViewById<RecyclerView>(R.id.rv_recycle)
    rv.setLayoutManager(CustomLinearLayoutManager(this@CommentListDialogMdtActivity))
    rv.setAdapter(mAdapter)

    // Created last because it needs the adapter already attached; parseList reads mHelper's page,
    // so no load may finish before this runs.
    mHelper = PagingHelper(mAdapter, findViewById(R.id.rv_recycle), this)
}   override fun onActivityResult(requestCode:Int, resultCode:Int, intent:android.content.Intent?)  {
    super.onActivityResult(requestCode, resultCode, intent)
    // 2456 is the request code used by openReplyDialog.
    if (resultCode == RESULT_OK && requestCode == 2456 && intent != null) {
        val type = intent.getIntExtra("type", 0)
        imgPath = intent.getStringExtra("path")
        commentText = intent.getStringExtra("text")
        // Text and path are kept for any type, so reopening the dialog restores the draft; only
        // type 1 sends it.
        if (type == 1) {
            submitComment()
        }
    }
}
/**
 * 点击事件
 *
 */
    @OnClick(R.id.id_0733, R.id.id_167f, R.id.id_0369)
fun onClick(view:View)  {
    when (view.getId()) {
        R.id.et_apply -> {
            // The input bar always replies to the parent comment.
            currentPosition = 0
            openReplyDialog()
        }
        R.id.iv_report_close, R.id.id_apply_cancel -> finish()
    }

}   override fun onCreate(savedInstanceState:android.os.Bundle?)  {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_comment_list_dialog)
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    ButterKnife.bind(this)

    // The "entity" extra is required; the cast throws if it is missing, before setupAdapter runs.
    mEntity = intent.getSerializableExtra("entity") as com.gartero.chat.entity.CommentMdtEntity
    isMaster = intent.getBooleanExtra("isMaster", false)
    setupAdapter()
}   fun showLoading()  {

}   fun submitComment()  {
    val args = ArrayMap<String, Any?>()
    args.put("basicId", mEntity.getOrderId())
    args.put("comment", commentText)
    args.put("toid", mEntity.getId())
    // A reply to a row other than the parent also names that row's author through touuid, while
    // toid keeps it under the parent.
    if (currentPosition > 0) {

        val item = mAdapter.getItem(currentPosition) as CommentMdtEntity
        args.put("touuid", item.getUuid())
    } else {
        // Fewer than 3 rows means the parent plus at most one reply, so the caller's two-reply
        // preview is not full and the reload should refresh it.
        if (mAdapter.getData().size < 3) needSubList = true
    }

    showLoading()
    if (!TextUtils.isEmpty(imgPath)) {
        // The object name is made from the local path, and the image URL sent with the comment is
        // built from that same name.
        val img = OssService.getFriendUpdateName(imgPath!!)
        OssService.uploadFile(img, imgPath!!, null)
        args.put("imgUrl", "https://media.oss.example/" + img + "!resizepic")
    }

    HttpClient.post(this@CommentListDialogMdtActivity, ApiUrls.mdtTaskCommentAddUrl, args, object : HttpClient.Listener{
        override fun onFailure(msg:String)  {
                dismissLoading()
                ToastUtil.toastShortMessage(msg)
                            }
        override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>)  {
                dismissLoading()
                ToastUtil.toastShortMessage(msg)

                // Reloads from page one so the new reply appears and parseList can act on
                // needSubList.
                mHelper.reload()
                // The draft is cleared only on success, so a failed send can be retried with the
                // same content.
                imgPath = null
                commentText = null
            }
    })
}   private fun deleteComment()  {
    // The item is captured before the request, so onSuccess removes that same object.
    val item = mAdapter.getItem(currentPosition) as CommentMdtEntity
    val args = ArrayMap<String, Any>()
    args.put("commentId", item.getId())
    HttpClient.post(this@CommentListDialogMdtActivity, ApiUrls.mdtTaskCommentDeleteUrl, args, object : HttpClient.Listener{
        override fun onFailure(msg:String)  {
                ToastUtil.toastShortMessage(msg)
                            }
        override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>)  {
                mAdapter.remove( item)

                if (totalCount > 0) totalCount = totalCount - 1
                findViewById<TextView>(R.id.tv_count).setText(totalCount.toString() + " 条回复")

                val usList = mAdapter.data
                // The result carries up to the first two rows after the parent row. For example, 4 rows give 2.
                val shortList = ArrayList(usList.drop(1).take(2))
                val intent = resultIntent
                setResult(Activity.RESULT_OK, intent.putExtra("commentId", mEntity.getId()).putExtra("subList", shortList))
            }
    })
}   fun toggleLike(view:View, position:Int)  {
    // The row comes from currentPosition, which onItemChildClick set just before.
    val item = mAdapter.getItem(currentPosition) as CommentMdtEntity
    val args = ArrayMap<String, Any>()
    args.put("commentId", item.getId())
    // Sends "1" to like and "0" to unlike, chosen from the item's current state.
    args.put("type", if (item.getIsLikes() == 1) "0" else "1")

    showLoading()
    HttpClient.post(this@CommentListDialogMdtActivity, ApiUrls.mdtTaskCommentLikeUrl, args, object : HttpClient.Listener{
        override fun onFailure(msg:String)  {
                dismissLoading()
                ToastUtil.toastShortMessage(msg)
                            }
        override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>)  {
                dismissLoading()

                // Local state flips only after the server accepts; for example, liked with 5
                // becomes unliked with 4.
                if (item.getIsLikes() == 1) {
                    item.setIsLikes(0)
                    item.setLikesCount( item.getLikesCount() - 1)
                } else {
                    item.setIsLikes(1)
                    item.setLikesCount( item.getLikesCount() + 1)
                }
                mAdapter.bindPraise(view as TextView, item)

                // Only the parent's like state is returned to the caller.
                if (position == 0) setResult(Activity.RESULT_OK, resultIntent.putExtra("commentId", item.getId()).putExtra("isLikes", item.getIsLikes()).putExtra("likesCount", item.getLikesCount()))
            }
    })
}   fun openReplyDialog()  {
    // The reply dialog opens only when the real-name check passes.
    if (ChatUiUtils.ensureRealNameAuth(this)) {
            val i = Intent(this@CommentListDialogMdtActivity, CommentDialogActivity::class.java)
                                .putExtra("text", commentText)
                                .putExtra("path", imgPath)

            // The hint names the author of the selected reply; a reply to the parent keeps the
            // dialog's own hint.
            if (currentPosition > 0) {
                val item = mAdapter.getItem(currentPosition) as CommentMdtEntity
                i.putExtra("hint", "回复 " + item.getUuidName() + ":")
            }

            startActivityForResult(i, 2456)
        }
}
}
