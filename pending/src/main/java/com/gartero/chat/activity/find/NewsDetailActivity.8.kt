package com.gartero.chat.activity.find

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.adapter.GiveLikeAdapter
import com.gartero.chat.adapter.NewsAccessoryAdapter
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.GiveLikeEntity
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.StartLikeEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.DynamicEvent
import com.gartero.chat.event.VoteEvent
import com.gartero.chat.fragment.CommentFragment
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.PopDynamicAdmin
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.CustomShareArticleMessage
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.gartero.chat.entity.ImageItem
import java.io.File
import java.io.Serializable
import java.util.concurrent.TimeUnit
import api.ApiUrls
import app.databinding.NewsDetailHeadBinding
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import network.HttpClient
import app.main.ShareMessageBuilder
import util.AppUtils

class NewsDetailActivity : BaseRefreshActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private lateinit var mEntity: NewsEntity
    private var commentFragment: CommentFragment? = null
    private var hasLoaded = false
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var textView: TextView? = null
    private var stringList: List<String> = ArrayList()

    fun updateLikeButton() {
        // The last argument is true when the article is not liked.
        ChatUiUtils.setFollowButtonState(this, mBinding.btnAction, !hasLoaded)
    }

    private var imageList: List<ImageItem>? = null

    // Event type 9 carries the like state of an article
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamic(event: DynamicEvent) {
        if (event.type == 9) {
            if (TextUtils.equals(mEntity.uuid, event.entity.uuid)) {
                // Only events for this article's uuid change the like state. mEntity.isLike is
                // kept equal to hasLoaded so later reads match the button.
                hasLoaded = event.entity.isLike == 1
                updateLikeButton()
                if (hasLoaded) {
                    mEntity.isLike = 1
                } else {
                    mEntity.isLike = 0
                }
            }
        }
    }

    fun shareToChats(selectedUserIds: ArrayList<String>, selectedNicknames: ArrayList<String>) {
        // Nicknames are read by the same index as ids, so selectedNicknames must be at least as
        // long as selectedUserIds.
        if (selectedUserIds.size < 1) return
        for (userId in selectedUserIds.indices) {
            var msg = CustomShareArticleMessage()
            var articleTitle = mEntity.title
            msg.businessID = "msg_share_article"
            msg.type = "msg_share_article"
            msg.version = 4
            msg.title = articleTitle
            // When mani is empty, the subtitle falls back to newsInfo converted to plain text.
            msg.subTitle = if (TextUtils.isEmpty(mEntity.mani)) StringUtils.toPlainText(mEntity.newsInfo) else mEntity.mani
            msg.imgUrl = mEntity.bgimg
            msg.authorUrl = mEntity.headUrl
            msg.authorNick = mEntity.nickName
            msg.readNum = mEntity.readCount.toString()
            msg.linkUrl = ApiUrls.getArticleDetailUrl(mEntity.newsId)
            msg.linkId = mEntity.newsId
            var jsonMessage = Gson().toJson(msg)
            var message = ChatMessageBuilder.buildCustomMessage(jsonMessage, null, null)
            var chatInfo = ChatInfo()
            chatInfo.type = 2
            chatInfo.id = selectedUserIds.get(userId)
            chatInfo.chatName = selectedNicknames.get(userId)
            // The recipient sees the sender's nickname followed by ": 分享了一篇文章".
            ShareMessageBuilder.sendCustomMessage(message, chatInfo, selectedNicknames.get(userId), UserInfo.getInstance().nickName + ": " + "分享了一篇文章", null)
        }
    }

    override fun onRefreshData() {
        handleMessage2(0)
        // This is skipped when no comment fragment has been attached.
        commentFragment?.resetLoadMore()
    }

    override fun onRefresh() {
        // Pull-to-refresh restarts paging from the first page.
        page = 1
        handleMessage2(19)
    }

    fun setupImageList() {
        // A null or empty list leaves the accessory list untouched and hidden.
        if (mEntity.imgUrlFormat.isNullOrEmpty()) return
        // Note and MDT articles are both treated as questions by the adapter.
        val isQuestion = mEntity.isNoteArticle || mEntity.isMdtArticle
        var adapter = NewsAccessoryAdapter(this, mEntity.imgUrlFormat, isQuestion)
        adapter.setOnItemClickListener { adapter2, view2, position ->
            onItemClick(adapter2, view2, position)
        }
        mBinding.rvMedicalText.visibility = View.VISIBLE
        mBinding.rvMedicalText.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
    }

    private lateinit var mBinding: NewsDetailHeadBinding
    private var adminPop: PopDynamicAdmin? = null
    private var newsId: String? = null

    override fun onStop() {
        super.onStop()
        try {
            // Glide is touched only when AppUtils allows it. Any exception is printed so that
            // stopping continues.
            if (AppUtils.isSafeForGlide()) {
                Glide.with(this).onStop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setGiveLikes(likeList: List<GiveLikeEntity>?) {
        this.likeList2 = likeList
    }

    fun downloadFile(
        itemText: String,
        itemTag: String
    ) {
        //itemText下载链接，itemTag 文件名
        val file = File(ChatUiUtils.getDownloadDirectory(this), File.separator + itemTag)
        // An existing file with the same name is opened directly, and the link in itemText is then
        // ignored.
        if (file.exists()) {
            openFile(file)
        } else {
            showLoading()
            HttpClient.downloadFile(this, itemText, ChatUiUtils.getDownloadDirectory(this), itemTag, object : FileCallback() {
                override fun onSuccess(response: Response<File>) {
                    // dismissLoading runs here and again in onFinish, so it must tolerate a second
                    // call.
                    dismissLoading()
                    onFileReady(response.body())
                }

                override fun onError(response: Response<File>) {
                    dismissLoading()
                    super.onError(response)
                }

                override fun onFinish() {
                    dismissLoading()
                    super.onFinish()
                }
            })
        }
    }

    fun hideNews() {
        val params = ArrayMap<String, Any>()
        params["newsId"] = mEntity.newsId
        params["uuid"] = mEntity.uuid
        showLoading()
        HttpClient.post(this, ApiUrls.limitShowUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                // After success the activity closes; on failure it stays open with a toast.
                ToastUtils.showToast(applicationContext, msg)
                org.greenrobot.eventbus.EventBus.getDefault().post(DynamicEvent(5, mEntity))
                finish()
            }

            override fun onFailure(msg: String) {
                dismissLoading()
                ToastUtil.toastShortMessage(msg)
            }
        })
    }

    private var type = "0"
    private var page = 1
    private var likePosition = 0
    private var likeList2: List<GiveLikeEntity>? = null
    private var adapter2: GiveLikeAdapter? = null
    private var authCallback: io.reactivex.disposables.Disposable? = null
    private var recyclerView: RecyclerView? = null
    private var dialog: Dialog? = null
    override fun onResume() {
        super.onResume()
        // The WebView is paused and resumed together with the activity.
        mBinding.webContent.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.webContent.onPause()
        try {
            if (AppUtils.isSafeForGlide()) {
                Glide.with(this).pauseRequests()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showVipDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.view_open_vip_result, null, false)
        val closeView = view.findViewById<TextView>(R.id.tv_my_tag)
        val confirmButton = view.findViewById<Button>(R.id.btn_confirm)
        val ivClose = view.findViewById<View>(R.id.iv_close)
        ivClose.visibility = View.VISIBLE
        closeView.text = "此文章为会员专享 需开通\n会员后查看"
        ivClose.setOnClickListener { v -> onBackClick2(v) }
        confirmButton.text = "开通会员>"
        confirmButton.setOnClickListener { v -> onVipClick(v) }
        dialog = AlertDialog.Builder(this, R.style.CustomDialog)
            .setView(view)
            .create()
        // The dialog cannot be dismissed by back or an outside tap, so the close icon and the
        // confirm button are the only ways out.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
        val window = dialog?.window
        // Width is three quarters of the screen with integer division first: a width of 1080 gives
        // 1080 / 4 * 3 = 810, and 1083 also gives 810.
        window!!.setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    private var followUuid: String? = null
    fun deleteNews2() {
        val ja = JsonArray()
        // The request sends a one-element JSON array as text: newsId "42" becomes ["42"].
        ja.add(newsId)
        val params: MutableMap<String, Any> = HashMap()
        params["newsId"] = ja.toString()
        showLoading()
        HttpClient.post(this, ApiUrls.deleteMyNewsUrl, params, object : HttpClient.Listener {
            @Throws(JSONException::class)
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                ToastUtils.showToast(BaseApplication.getInstance(), "删除成功")
                org.greenrobot.eventbus.EventBus.getDefault().post(DynamicEvent(5, mEntity))
                finish()
            }

            override fun onFailure(msg: String) {
                dismissLoading()
                ToastUtil.toastShortMessage(msg)
            }
        })
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun vote(event: VoteEvent?) {
        // A null event is ignored.
        if (event == null) return
        handleMessage2(22)
    }

    fun showAuthInfo() {
        val authInfo = StringUtils.getAuthText(mEntity.authinfoFormat)
        // Without auth text, a fixed label is shown and no nickname styling is scheduled.
        if (TextUtils.isEmpty(authInfo)) {
            mBinding.tvTrampleCount.setText("未职业认证")
            return
        }
        authCallback = io.reactivex.Observable.timer(400, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { applyNicknameStyle(authInfo, it) }
    }

    fun updateCommentCount() {
        // For example, commentCount 12 shows "评论(12)".
        mBinding.tvPraiseCount.text = "评论(" + mEntity.commentCount + ")"
        val tvRaply = findViewById<TextView>(R.id.tv_raply)
        tvRaply.text = mEntity.commentCount.toString()
    }

    fun updateLikeCount() {
        val tvPraise = findViewById<TextView>(R.id.tv_praise)
        tvPraise.text = mEntity.likesCount.toString()
        // The icon follows isLikes, which onDynamic never changes; onDynamic updates only isLike.
        if (mEntity.isLikes == 1) {
            findViewById<TextView>(R.id.tv_praise).setCompoundDrawablesWithIntrinsicBounds(
                androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_detail_like_on),
                null,
                null,
                null
            )
        } else {
            findViewById<TextView>(R.id.tv_praise).setCompoundDrawablesWithIntrinsicBounds(
                androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_detail_like),
                null,
                null,
                null
            )
        }
    }

    fun setType(type: String) {
        this.type = type
    }

    private var likeList: List<StartLikeEntity>? = null
    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    fun setAdapter(adapter: GiveLikeAdapter?) {
        adapter2 = adapter
    }

    fun setPosition(position: Int) {
        likePosition = position
    }

    fun setStartLikes(startLikes: List<StartLikeEntity>?) {
        likeList = startLikes
    }

    fun setTag(uuid: String?) {
        followUuid = uuid
    }

    fun updateFloatPraise() {
        // With no medical cases, or when isLikes is 1, both float views stay hidden whatever the
        // scroll position.
        if (medicalCases.isNullOrEmpty() || mEntity.isLikes == 1) {
            findViewById<View>(R.id.tv_float_praise).visibility = View.GONE
            findViewById<View>(R.id.tv_praise_ticket).visibility = View.GONE
            return
        }
        // When medical cases exist, commentFragment must already be set here; the !! throws
        // otherwise.
        val offset = commentFragment!!.recyclerView.computeVerticalScrollOffset()
        val containerHeight = findViewById<FrameLayout>(R.id.fl_fragment).height
        // The date row's bottom edge, moved up by the scroll offset plus a 200 px margin, is
        // tested against the container height. For example, bottom 1500, offset 400 and margin 200
        // give 1300, which is over a 1200 px container, so the float praise is shown.
        if (mBinding.tvDate.bottom - offset + 200 > containerHeight) {
            findViewById<View>(R.id.tv_float_praise).visibility = View.VISIBLE
            findViewById<View>(R.id.tv_praise_ticket).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.tv_float_praise).visibility = View.GONE
            findViewById<View>(R.id.tv_praise_ticket).visibility = View.GONE
        }
    }

    private var medicalCases: List<FenraLiaCompEntity>? = null
    /**
     * Page JavaScript can call this, and it runs on a WebView thread rather than the main thread.
     * The position is passed on unchecked.
     */
    @JavascriptInterface
    fun showPreview(position: Int) {
        if (imageList == null) return
        startActivity(
            Intent(this, PicturePreviewV2Activity::class.java)
                .putExtra("position", position)
                .putExtra("list", imageList as Serializable)
        )
    }
}
