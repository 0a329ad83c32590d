/*
 * Shows one article: it fetches the article by id, renders its HTML body in a WebView, and fills a
 * header view with the author, follow state, likes, collect count, attachments, related articles,
 * ads and case cards, which is handed to a comment fragment as that fragment's header. Network
 * work goes through handleMessage2, which maps an integer task to an endpoint and parameters;
 * onSuccess2 branches on the same task numbers to update the shared mEntity and the views. Order
 * matters: init sends task 0 and then inflates mBinding, and only the task 0 response assigns
 * mEntity, which most later tasks and binders read. EventBus events keep like, follow, comment and
 * delete state in step with other screens. Share popups send the article to friends, groups,
 * moments or the Umeng share platforms.
 */
package com.gartero.chat.activity.find

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import app.bannerholder.AdBannerHolder
import app.clinic.ContentNode
import app.clinic.FileRecord
import app.databinding.NewsDetailHeadBinding
import app.main.AdJumper
import app.main.AppJumpHelper
import app.main.PermissionHelper2
import app.main.ShareMessageBuilder
import com.gartero.chat.callback.AuthCallback
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gartero.chat.R
import com.gartero.chat.activity.common.ImageGalleryActivity
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.common.PdfViewerActivity
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity
import com.gartero.chat.activity.common.VideoPreviewActivity
import com.gartero.chat.activity.contact.FriendSelectActivity
import com.gartero.chat.activity.contact.GroupDiskFileActivity
import com.gartero.chat.activity.friend.CommentDialogActivity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity
import com.gartero.chat.activity.mcase.MedicalShareDetailTwoActivity
import com.gartero.chat.activity.moments.PostMomentsActivity
import com.gartero.chat.activity.vip.VipCenterActivity
import com.gartero.chat.adapter.ActivityLoopAdapter
import com.gartero.chat.adapter.FenraLiaLoopAdapter2
import com.gartero.chat.adapter.GiveLikeAdapter
import com.gartero.chat.adapter.NewsAccessoryAdapter
import com.gartero.chat.adapter.NewsListAdapter
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.HomeActivity
import com.gartero.chat.app.SplashActivity
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.callback.ArticlePointCallback
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.callback.VipCallback
import com.gartero.chat.entity.AdEntity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.DynamicEntity
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.entity.GiveLikeEntity
import com.gartero.chat.entity.ImageItem
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.StartLikeEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.CommentEvent
import com.gartero.chat.entity.event.DynamicEvent
import com.gartero.chat.entity.event.NewsEvent
import com.gartero.chat.entity.ilinkDeptChangeEvent
import com.gartero.chat.event.ApplyChangeEvent
import com.gartero.chat.event.VoteEvent
import com.gartero.chat.fragment.CommentFragment
import com.gartero.chat.fragment.DynamicFragment
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.ScrollSpeedLinearLayoutManger
import com.gartero.chat.widget.pop.PopDynamicAdmin
import com.gartero.chat.widget.pop.PopDynamicMore
import com.gartero.chat.widget.pop.PopDynamicReport
import com.gartero.chat.widget.pop.PopFileShare
import com.gartero.chat.widget.pop.PopMcaseGift
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.CustomShareArticleMessage
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.Serializable
import java.util.AbstractCollection
import java.util.concurrent.TimeUnit
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.nodes.Node
import oss.OssService
import json.AppUtils

/**
 * desc:图文详情
 * 资讯详情
 */
class NewsDetailActivity : BaseRefreshActivity(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Article id, taken from the "newsId" extra or from the launch uri's query. Tasks 0, 1, 21 and
     * 22, deleteNews and the lock update in onDestroy send it as is, so it is usable before
     * mEntity exists.
     */
    private var newsId: String? = null
    /**
     * Holds the "source" extra when the screen is opened by intent rather than by a link.
     */
    private var newsId2: String? = null
    /**
     * Set only when the task 0 response is parsed. It is rebound on every refresh, and the like,
     * collect, step and follow toggles mutate it in place before it is posted in events.
     */
    private lateinit var mEntity: NewsEntity
    /**
     * One adapter instance feeds both auto-polling case lists. It is created on the first
     * startFenraLiaScroll call with data, and later calls only swap its list.
     */
    private var fenraLiaAdapter: FenraLiaLoopAdapter2? = null
    /**
     * Case list from the task 18 response. Null and empty are treated alike: either one hides the
     * gift, vote and floating-praise UI.
     */
    private var medicalCases: List<FenraLiaCompEntity>? = null
    /**
     * Liker list from task 21. Once the names line is built, it is cut to its first three entries.
     */
    private var likeList: List<StartLikeEntity>? = null
    private var morePop: PopDynamicMore? = null
    private var sortWindow: PopupWindow? = null
    private var likeWindow: PopupWindow? = null
    private var authCallback: io.reactivex.disposables.Disposable? = null
    private var detailSubscription: io.reactivex.disposables.Disposable? = null
    private var dialog: Dialog? = null
    private var collectText: TextView? = null
    private var commentFragment: CommentFragment? = null
    private lateinit var mBinding: NewsDetailHeadBinding
    private var sortOrder = "0"
    /**
     * Receives one ContentNode per img tag found by collectImages. showPreview hands it to the
     * picture preview as the gallery list.
     */
    private var imageList: MutableList<ContentNode?>? = null
    /**
     * Image path of the pending comment draft. It comes from the "path" result of the comment
     * dialog, is passed back to that dialog to restore the draft, and is cleared after task 4
     * succeeds.
     */
    private var commentContent: String? = null
    /**
     * Text of the pending comment draft, from the dialog's "text" result. It travels with
     * commentContent and is cleared at the same time.
     */
    private var commentTarget: String? = null
    /**
     * Built on first use. Actions 0 to 2 send task 8 with a fixed reason string as data[0]; action
     * 10 goes back to the "more" popup.
     */
    private val reportPop: PopDynamicReport by kotlin.lazy {
        PopDynamicReport(
            this
        ) { action, _, _ ->
            when (action) {
                0 -> this.handleMessage2(8, "动态不属于所在圈子")
                1 -> this.handleMessage2(8, "垃圾内容广告")
                2 -> this.handleMessage2(8, "低俗")
                10 -> this.showMorePopup()
            }
        }.apply { setBackShow() }
    }
    /**
     * Built on first access. The collect label is read from mEntity only at that moment, so it
     * needs mEntity to be set; task 9 keeps collectText current afterwards.
     */
    private val moreWindow: PopupWindow by kotlin.lazy {
        val contentView = layoutInflater.inflate(R.layout.pop_dynamic_detail_more, null, false)
        contentView.findViewById<View>(R.id.deleteNews).setOnClickListener { view: View ->
            onDeleteClick(
                view
            )
        }
        contentView.findViewById<View>(R.id.reportNews).setOnClickListener { view: View ->
            onMoreReportClick(
                view
            )
        }
        // collectText stays null until this popup is first built. Task 9 writes to it with a
        // null-safe call, so a toggle made before then only changes the bottom bar.
        collectText = contentView.findViewById<TextView>(R.id.collectNews)
        collectText?.setOnClickListener { view: View ->
            onBlockClick(
                view
            )
        }
        collectText?.text =
            if (mEntity.isCookies == 1) "取消收藏" else "收藏"
        PopupWindow(contentView, RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT, true)
    }
    /**
     * Action codes 0 to 2 share inside the app: a friend picker, business groups, or a moments
     * post. Codes 10 to 12 go to the Umeng platforms through shareNews.
     */
    private val fileSharePopup: PopFileShare by kotlin.lazy {
        PopFileShare(
            this
        ) { action, _, _ ->
            when (action) {
                0 -> this.selectFriend()
                1 -> this.shareToBusinessGroups()
                2 -> this.shareToMoments()
                10 -> this.shareNews(SHARE_MEDIA.WEIXIN)
                11 -> this.shareNews(SHARE_MEDIA.WEIXIN_CIRCLE)
                12 -> this.shareNews(SHARE_MEDIA.QQ)
            }
        }
    }
    private var adminPop: PopDynamicAdmin? = null
    /**
     * Page of the liker list for task 19. showLikePopup and onRefresh reset it to 1, and
     * onLikeLoadMore increments it.
     */
    private var page = 1
    private var swipeRefreshLayout2: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ActivityLoopAdapter? = null
    private var likeList2: MutableList<GiveLikeEntity>? = null
    private var adapter2: GiveLikeAdapter? = null
    private var transmitNum: TextView? = null
    private var likeCountView: TextView? = null
    /**
     * Row index and uuid of the liker whose follow button was tapped. Task 20 sends followUuid,
     * and its response updates likeList2 at likePosition.
     */
    private var likePosition = 0
    private var followUuid: String? = null
    /**
     * True only when the screen was opened from a link while the chat SDK reported a non-logged-in
     * status. Back then leads to HomeActivity instead of the previous screen.
     */
    private var fromLinkLaunch = false
    private var commentCount = 0
    /**
     * Lazy, so newsId is captured when the popup is first shown, not when the activity is built.
     */
    private val giftPopup: Lazy<PopMcaseGift> = kotlin.lazy { PopMcaseGift(this, newsId, 5) }
    /**
     * Shared by two flows. Choosing friends fills it with the chosen contact ids for task 11. The
     * page's image-path callback replaces it with image sources. Task 11 clears it on both success
     * and error.
     */
    private var imagePaths: MutableList<String> = java.util.ArrayList()
    /**
     * Set by task 18 to true when any case has a status other than "3". While true, the like label
     * shows "+1" or "投票" instead of the count.
     */
    private var allStatusThree = false
    /**
     * Follow state of the author, or of the tapped liker for task 20, taken from the last isLike
     * response or event. updateLikeButton draws from it.
     */
    private var hasLoaded = false
    /**
     * Full-screen video view from the WebView, with its callback. Both are non-null only between
     * onShowCustomView and onHideCustomView.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var videoOrientation: Int = 0
    var countText: TextView? = null
    private var adJumpHelper: AdJumper? = null
    /**
     * System UI flags saved before the video goes full screen and restored when it is hidden.
     */
    private var savedSystemUiVisibility = 0
    var flag = false
    var textView: TextView? = null
    private var stringList: List<String> = ArrayList()
    private var type = "0"

    // Delete entry of the "more" popup
    private fun onDeleteClick(view: View) {
        if (ChatUiUtils.ensureRealNameAuth(this)) {
            moreWindow.dismiss()
            handleMessage2(7)
        }
    }

    // Report entry of the "more" popup
    private fun onMoreReportClick(view: View) {
        // The popup is dismissed after the report popup is shown, so the report options replace it
        // on screen.
        if (ChatUiUtils.ensureRealNameAuth(this)) {
            reportPop.show()
            moreWindow.dismiss()
        }
    }

    // Collect entry of the "more" popup
    private fun onBlockClick(view: View) {
        // Toggles collection through task 9. There is no auth check here, unlike the other two
        // entries.
        handleMessage2(9)
    }

    /**
     * Called when the 400 ms timer from showAuthInfo fires. tick is not used. authCallback is
     * cleared because the timer has completed. updateFloatPraise runs again because the author
     * line can change the header height.
     */
    private fun onAuthNameDelay(name: String?, tick: Long?) {
        authCallback = null
        ChatUiUtils.setTextWithEndIcon(mBinding.viewAuthor, name, this, R.drawable.ic_auth_thin_v, 12)
        updateFloatPraise()
    }

    /**
     * Index 0 blocks the author via submitUserAction, and index 1 opens the VIP dialog. This
     * matches the labels that showAdminPopup writes over the popup entries.
     */
    private fun onAdminItemClick(position: Int, data: Any?, args: Array<String>?) {
        when (position) {
            0 -> submitUserAction()
            1 -> showVipDialog()
        }
    }

    // Switches the comment order between hottest and newest
    private fun onSortChecked(group: RadioGroup, checkedId: Int) {
        // Sort code 2 means by heat and 1 means by time, as passed to the comment fragment. The
        // label on the header is kept in step. Any other id only closes the popup.
        if (checkedId == R.id.rb_sort_hot) {
            mBinding.tvSort.text = "按热度"
            commentFragment?.changeSort(2)
        } else if (checkedId == R.id.rb_sort_time) {
            mBinding.tvSort.text = "按时间"
            commentFragment?.changeSort(1)
        }
        sortWindow?.dismiss()
    }

    /**
     * Index 0 hides the article, 1 marks it as not of interest, and 2 opens the report popup. Both
     * 0 and 1 close the screen on success.
     */
    private fun onMoreItemClick(position: Int, data: Any?, args: Array<String>?) {
        when (position) {
            0 -> hideNews()
            1 -> submitNewsRemoval()
            2 -> reportPop.show()
        }
    }

    private fun onLikeWindowCloseClick(view: View) {
        likeWindow?.dismiss()
    }

    private fun onLikeItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position and uuid are stored before the request. Task 20's response finds the row to
        // update from likePosition, not from its own parameters.
        if (view.id == R.id.action_button) {
            likePosition = position
            followUuid = likeList2?.get(position)?.uuid
            handleMessage2(20)
        } else if (view.id == R.id.linearlayout) {
            val intent = Intent(this, FriendCircleV2Activity::class.java)
            startActivity(intent.putExtra("uuid", likeList2!![position]!!.uuid))
        }
    }

    private fun onLikeLoadMore() {
        // Task 19 appends to likeList2 when page is above 1, so the counter must move before the
        // request.
        page++
        handleMessage2(19)
    }

    // Closes the popup and restores the window dimming
    private fun onLikeWindowDismissClick(view: View) {
        likeWindow?.dismiss()
        val attributes: WindowManager.LayoutParams = window.attributes
        // Alpha 1.0 undoes any dimming of the host window behind the popup.
        attributes.alpha = 1.0f
        window.attributes = attributes
    }

    private fun onNewsItemClick(mAdapter: NewsListAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity: DynamicEntity = mAdapter.getItem(position)
        // Shared articles open a separate detail screen by newsId. For every other item this
        // screen only shows and hides the loading indicator around the claimArticlePoints call.
        if (entity.isShareArticle) {
            startActivity(
                Intent(UMSLEnvelopeBuild.mContext, MedicalShareDetailTwoActivity::class.java)
                    .putExtra("newsId", entity.newsId)
            )
        } else {
            showLoading()
            AppJumpHelper.claimArticlePoints(this, entity.newsId, object : ArticlePointCallback {
                override fun onFailure(msg: String, newsId: String) {
                    dismissLoading()
                }

                override fun onSuccess(code: Int, jsonObject: JSONObject, newsId: String) {
                    dismissLoading()
                }
            })
        }
    }

    private fun createBannerHolder(): Any {
        return AdBannerHolder()
    }

    private fun onBannerClick(list: List<*>, position: Int) {
        // Each banner item must be an AdEntity. showAds passes the same list it paged, so
        // positions line up.
        AdJumper.openAd(this, list[position] as AdEntity)
    }

    private fun onCommentListReady() {
        // Requires commentFragment to be created first, otherwise this throws.
        val view = commentFragment!!.rvRecycle
        // From here on, scrolling the comment list re-evaluates whether the floating praise button
        // shows.
        setScrollListener(view)
    }

    private fun onHeadScrollChanged(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        updateFloatPraise()
    }

    // Collects the image urls of the article's html content
    private fun collectImages(emitter: io.reactivex.ObservableEmitter<*>) {
        // Parses the raw newsInfo with jsoup and records every img src in document order. The
        // emitter is not used. Any exception is only logged, so imageList can be left empty or
        // partly filled.
        try {
            imageList = java.util.ArrayList()
            val collection: AbstractCollection<*>? = org.jsoup.Jsoup.parse(mEntity.newsInfo).select("img")
            if (collection != null) {
                val iterator = collection.iterator()
                while (iterator.hasNext()) {
                    // Each element of the selection is cast to a jsoup Element; only its src
                    // attribute is read.
                    val node: Node = iterator.next() as org.jsoup.nodes.Element
                    val list = imageList
                    if (list != null) {
                        val item = ContentNode()
                        item.imgUrl = node.attr("src")
                        list.add(item)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reached only from the owner's delete confirmation in onClick.
     */
    private fun onDeleteConfirm() {
        deleteNews()
    }

    private fun onDialogCloseClick(view: View) {
        // Closing the VIP gate leaves the article entirely. The screen finishes before the dialog
        // is dismissed.
        finish()
        dialog?.dismiss()
    }

    private fun onVipClick(view: View) {
        // Request code 4233 returns to onActivityResult, which reloads the article a second later
        // so a new VIP state is applied.
        startActivityForResult(Intent(this, VipCenterActivity::class.java), 4233)
    }


    fun updateCollectState() {
        // The bottom-bar collect view shows the count, with a filled or outline icon chosen by
        // isCookies.
        findViewById<TextView>(R.id.tv_collect).text = mEntity!!.cookCount.toString()
        if (mEntity!!.isCookies == 1) {

            findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_link_collected),
                null,
                null,
                null
            )
        } else {

            findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_link_collect),
                null,
                null,
                null
            )
        }
    }

    fun bindNewsData() {
        // Loads the WebView first. The remaining steps only fill header views, then start the
        // follow-up requests for organisation accounts.
        loadNewsHtml()
        val glideRequest = Glide.with(this)
            .load(ApiUrls.getFullUrl(mEntity!!.headUrl))
            .placeholder(R.drawable.headimg)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
        glideRequest.into(mBinding.ivAvatar)
        // The tag icon shows only when pm is from 1 to 10 inclusive. 0, 11 and negative values
        // hide it.
        mBinding.ivTag.visibility =
            if (mEntity!!.pm in 1..10) View.VISIBLE else View.GONE
        //名字 时间 阅读数
        mBinding.tvNtThree.text = mEntity.nickName
        mBinding.tvTime.text = mEntity!!.addTimeS
        mBinding.tvCount.text = mEntity!!.readCount.toString() + "阅读"
        mBinding.tvHeadline.text = mEntity!!.title

        // Every bind posts the current mEntity, so a refresh reposts it.
        EventBus.getDefault().post(DynamicEvent(7, mEntity))

        // Note and MDT articles hide the source line but keep its space, since INVISIBLE is used
        // rather than GONE.
        if (mEntity.isNoteArticle || mEntity.isMdtArticle) {
            mBinding.tvSource.visibility = View.INVISIBLE
        } else {
            mBinding.tvSource.visibility = View.VISIBLE
            // isorginal "1" shows an authored-by notice with the nickname. Any other value shows
            // the reprint notice, with an empty source when quote is null.
            if (mEntity.isorginal == "1") {

                mBinding.tvSource.text =
                    "@本文由 " + mEntity.nickName + " 发布于示例平台，任何形式转载请联系作者"
            } else {

                mBinding.tvSource.text = "文章来源：" + (mEntity.quote
                    ?: "") + " " + "\n" + "本文转载自网络，如有侵权请联系作者删除"
            }

        }


        updateCommentCount()

        //判断机构服务号 专家号 组织
        var flag = false
        // Classes "2", "6" and "7" show the round logo, and "3" shows the rounded-border logo. Any
        // other class leaves both hidden and skips follow state and task 23.
        when (mEntity!!.classes) {

            "2", "6", "7" -> { //服务号
                flag = true
                mBinding.ivXh.visibility = View.VISIBLE
                Glide.with(this)
                    .load(ApiUrls.getFullUrl(mEntity!!.logo))
                    .placeholder(R.drawable.img_jkh_default)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(mBinding.ivXh)
            }
            "3" -> { //组织号
                flag = true
                mBinding.ivZz.visibility = View.VISIBLE
                Glide.with(this)
                    .load(ApiUrls.getFullUrl(mEntity!!.logo))
                    .apply(
                        ImageOptions.roundedBorder(
                            6,
                            1f,
                            Color.parseColor("#E5E5E5"),
                            R.drawable.img_zz_default
                        )
                    )
                    .into(mBinding.ivZz)
            }
        }
        if (flag) {
            mBinding.tvTag.text = mEntity.cycleName
            updateFollowState()
            // Task 23 loads the follower count of the circle into commentCount for the follow
            // toggle in task 10.
            handleMessage2(23)
        }

        refreshGiftVisibility()

        updateLikeCount()

        showAuthInfo()

        // Attachments are bound last. They come from imgUrlFormat, not from the HTML body.
        setupImageList()

        // 初始化收藏标签状态
        updateCollectState()
    }

    /**
     * 更新点赞踩状态
     */
    fun updateLikeState() {
        // The step count is always written. The like label depends on allStatusThree: for example,
        // with allStatusThree true and isLikes 0 it shows "投票", and with allStatusThree false it
        // shows likesCount.
        mBinding.tvGroupsHint.text = mEntity.stepCount.toString()

        if (allStatusThree) {
            if (mEntity.isLikes == 1) {
                mBinding.tvName.text = "+1"
            } else {
                mBinding.tvName.text = "投票"
            }
        } else {
            mBinding.tvName.text = mEntity.likesCount.toString()
        }

        // A like forces the trample icon off. Only when not liked does isStep choose the trample
        // icon. The floating praise icon follows isLikes alone.
        if (mEntity.isLikes == 1) {

            mBinding.ivMcasePraise.setImageResource(R.drawable.ic_mcase_praise_on)
            mBinding.ivMcaseTrample.setImageResource(R.drawable.ic_mcase_trample_off)
            findViewById<TextView>(R.id.tv_float_praise).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_detail_like_on), null, null, null
            )
        } else {

            mBinding.ivMcasePraise.setImageResource(R.drawable.ic_mcase_praise_off)
            if (mEntity.isStep == 1) {
                mBinding.ivMcaseTrample.setImageResource(R.drawable.ic_mcase_trample_on)
            } else {
                mBinding.ivMcaseTrample.setImageResource(R.drawable.ic_mcase_trample_off)
            }

            findViewById<TextView>(R.id.tv_float_praise).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_detail_like), null, null, null
            )
        }
    }

    fun updateFollowState() {
        // isLike 1 means the user follows the account and shows the grey tick; anything else shows
        // the blue add button.
        if (mEntity.isLike == 1) {
            mBinding.ivZzAttent.setBackgroundResource(R.drawable.shape_gray_f5_round_solid)
            mBinding.ivZzAttent.setImageResource(R.drawable.ic_gray_correct)
        } else {
            mBinding.ivZzAttent.setBackgroundResource(R.drawable.shape_blue_7671f8)
            mBinding.ivZzAttent.setImageResource(R.drawable.ic_white_add)
        }
    }

    fun createEmptyView(): View {
        // recyclerView must already sit in a parent ViewGroup, which showLikePopup sets up;
        // otherwise the cast of a null parent throws.
        val view = layoutInflater.inflate(R.layout.layout_empty, recyclerView?.parent as ViewGroup, false)
        val errorMessage = view.findViewById<TextView>(R.id.errorMessage)
        return view
    }

    fun shareNews(platform: SHARE_MEDIA) {
        // The listener is set on the shared helper before each share. onFinish records a share for
        // this article whatever the success flag is, and toasts the helper's message.
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, msg: String) {

                ToastUtils.show(application, msg)
                DynamicFragment.recordNewsShare(this@NewsDetailActivity, mEntity.newsId)
            }
        })
        // A default logo image is used when the article has no cover.
        val img = if (mEntity.bgimg.isNullOrEmpty()) UMImage(
            this,
            "https://static.example/imlogo/wx_xwz.png"
        ) else UMImage(this, ApiUrls.getFullUrl(mEntity.bgimg))
        val title = mEntity.title
        var content: String? = StringUtils.toPlainText(mEntity.newsInfo)
        // The title falls back to the plain body text. This is chosen before the body's own
        // fallback, so an article with neither title nor text is shared with an empty title but
        // with the template content.
        val finalTitle = if (TextUtils.isEmpty(title)) content else title
        if (TextUtils.isEmpty(content)) {
            content = "来自 ${mEntity.cycleName} 医友的最新分享，快来围观吧"
        }
        val shareLinkUrl = ApiUrls.getArticleDetailUrl(mEntity.newsId)
        UmengShareHelper.INSTANCE.shareLink(
            shareLinkUrl,
            finalTitle,
            content,
            img,
            platform,
            this@NewsDetailActivity)

    }

    fun selectFriend() {
        // Result code 4177 is handled in onActivityResult, which reads the chosen contacts from
        // FriendSelectActivity.selectedContacts rather than from the result intent.
        var intent = FriendSelectActivity.newIntent(this, null)
        startActivityForResult(intent, 4177)
    }

    fun shareToBusinessGroups() {
        // Result code 4178 returns parallel "data" (ids) and "names" lists, which shareToChats
        // pairs by index.
        val intent = Intent(this, ShareToMyBusinessGroupsActivity::class.java)
        startActivityForResult(intent, 4178)
    }

    /**
     * Holds the click handler for the attachment list. It is static and takes the activity as a
     * parameter.
     */
    companion object {


        /**
         * 查看文件
         */
        @JvmStatic
        fun onItemClick(
            activity: NewsDetailActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {

            // The file type code decides the viewer: 68 opens the video player with the url also
            // used as thumbnail, 67 opens a one-image gallery, and any other code is opened as a
            // group-disk file.
            val adapter = adapter as NewsAccessoryAdapter
            val curNode = adapter.getItem(position)
            val imgUrl = curNode.imgUrl
            if (imgUrl.isEmpty()) {
                ToastUtils.show(
                    activity.applicationContext,
                    "系统开小差了，请稍候再试"
                )
                return

            }
            val fileTypeCode = ChatUiUtils.getFileTypeCode(imgUrl)
            when (fileTypeCode) {

                // 视频
                68 -> {
                    val intent = Intent(activity, VideoPreviewActivity::class.java)
                    intent.putExtra("url", imgUrl)
                    intent.putExtra("autoPlay", true)
                    intent.putExtra("thumbUrl", imgUrl)
                    activity.startActivity(intent)
                }
                // 图片
                67 -> {

                    //查看图片
                    val imgs = ArrayList<String>()
                    imgs.add(imgUrl)
                    activity.startActivity(
                        Intent(
                            activity,
                            ImageGalleryActivity::class.java
                        ).putExtra("list", imgs).putExtra(
                            "position",
                            0
                        )
                    )
                }
                else -> {

                    // Construct OSS file object
                    val entity = FileRecord()


                    // For a stored file, everything after the first storage host suffix becomes
                    // filePath. A url without that suffix splits into one piece and is rejected
                    // with a toast.
                    val list = imgUrl.split("aliyuncs.com/")
                    if (list.size < 2) {
                        ToastUtils.show(
                            activity.applicationContext,
                            "不是OSS文件, 请联系技术处理"
                        )
                        return
                    }

                    entity.orgialName = curNode.name
                    entity.parent = "active"
                    entity.filePath = list[1]


                    // orgialName and size come from the attachment node, and parent is fixed to
                    // "active".
                    entity.sizeStr = curNode.size

                    activity.startActivity(
                        Intent(
                            activity,
                            GroupDiskFileActivity::class.java
                        )
                            .putExtra("entity", entity)
                    )
                }
            }

        }
    }

    fun shareToMoments() {
        // The subtitle falls back to the plain body text when mani is empty, the same rule
        // shareToChats uses.
        val intent = Intent(this, PostMomentsActivity::class.java).apply {
            putExtra("is_share_article", true)
            putExtra("newsId", mEntity.getNewsId())
            putExtra("link_title", mEntity.getTitle())
            putExtra("link_favicon", mEntity.getBgimg())
            putExtra("link_subtitle", if (TextUtils.isEmpty(mEntity.getMani())) StringUtils.toPlainText(mEntity.getNewsInfo()) else mEntity.getMani())
        }
        startActivity(intent)
    }

    fun showAdminPopup() {
        // Built once and reused. Its two entries are relabelled to block-author and open-VIP to
        // match onAdminItemClick's indices 0 and 1.
        if (adminPop == null) {
            adminPop = PopDynamicAdmin(this) { index, data, args ->
                onAdminItemClick(index, data, args)
            }.apply {
                contentView.findViewById<TextView>(R.id.tv_put).text = "屏蔽作者"
                contentView.findViewById<TextView>(R.id.tv_delete).text = "开通会员"
            }
        }
        adminPop!!.show()
    }

    fun showMorePopup() {
        if (morePop == null) {
            // Built once. The not-interested option is disabled on that first build.
            morePop = PopDynamicMore(this) { index, data, args ->
                onMoreItemClick(index, data, args)
            }
            morePop!!.disableNotIntereste()
        }
        morePop!!.show()
    }

    override fun getLayoutId(): Int =
        R.layout.news_detail

    fun parseIntent() {
        // Without a stored API token the screen jumps to splash and returns before init, so
        // mBinding is never inflated on that path.
        if (TextUtils.isEmpty(PrefUtils.getString2("API_TOKEN", null))) {
            startActivity(Intent(this@NewsDetailActivity, SplashActivity::class.java))
            finish()
            return
        }

        // A normal launch reads newsId and source from extras. A scheme launch initialises app
        // components first and takes newsId from the uri.
        if (TextUtils.isEmpty(intent.scheme)) {
            newsId = intent.getStringExtra("newsId")
            newsId2 = intent.getStringExtra("source")
        } else {
            // Opened from a link: the news id comes from the uri
            BaseApplication.getInstance().initComponents()
            try {
                // If the status query throws, fromLinkLaunch keeps its false value.
                fromLinkLaunch = V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val uri = intent.data
            if (uri != null) {
                newsId = uri.getQueryParameter("newsId")
            } else {
                ToastUtils.show(this@NewsDetailActivity, "系统开小差了，请稍候再试")
                // This path still falls through to init with newsId null, while finish is already
                // pending.
                finish()
            }
        }

        init()
    }

    fun showRelatedNews(list: List<NewsEntity>) {
        // The related list appears only when it has at least one item. Task 1's response has
        // already removed the current article.
        if (list == null || list.isEmpty()) return
        mBinding.groupBottom.setVisibility(View.VISIBLE)
        val adapter = NewsListAdapter(this@NewsDetailActivity, list.toMutableList()).apply {
            // Mode 1 is the adapter's display mode for this list. Item clicks go to
            // onNewsItemClick.
            mode = 1
            setOnItemClickListener { baseAdapter, view, position ->
                onNewsItemClick(this, baseAdapter, view, position)
            }
        }
        mBinding.rvSecond.setLayoutManager(LinearLayoutManager(this))
        mBinding.rvSecond.setAdapter(adapter)
    }

    fun updateOwnerControls() {
        // For another user's article the follow button shows and task 3 loads its state. For your
        // own article it is hidden. The more icon shows in both cases.
        if (!TextUtils.equals(mEntity.getUuid(), UserInfo.getInstance().getUuid())) {
            mBinding.btnAction.setVisibility(View.VISIBLE)
            (findViewById<View>(R.id.iv_more) as ImageView).setVisibility(View.VISIBLE)
            handleMessage2(3)
            return
        } else {
            mBinding.btnAction.setVisibility(View.GONE)
            (findViewById<View>(R.id.iv_more) as ImageView).setVisibility(View.VISIBLE)
        }
    }

    fun showAds(ads: List<out AdEntity?>?) {
        if (ads != null && ads.isNotEmpty()) {
            // Pages are set only for a non-empty list. Looping, indicators and auto-turning every
            // 4000 ms with 800 ms page scrolls start only when there are at least two ads.
            mBinding.banner.setPages(
                { createBannerHolder() },
                ads
            )
            mBinding.banner.setVisibility(View.VISIBLE)
            mBinding.banner.setOnItemClickListener({ position -> onBannerClick(ads, position) })
            if (ads.size > 1) {
                mBinding.banner.setPageIndicator(intArrayOf(R.drawable.indicator_point_nomal, R.drawable.indicator_point_select))
                mBinding.banner.setManualPageable(true)
                mBinding.banner.setCanLoop(true)
                mBinding.banner.setScrollDuration(800)
                mBinding.banner.startTurning(4000L)
            }
        }
    }

    override fun isBackEnabled(): Boolean =
        false

    fun setClickListeners() {
        // Inflates the mBinding that every other method reads through the lateinit mBinding. It
        // must run before any of them, or they throw.
        mBinding = NewsDetailHeadBinding.inflate(layoutInflater)
        // Every header view shares this activity as click listener; onClick dispatches on the view
        // id.
        mBinding.tvCount.setOnClickListener(this)
        mBinding.btnAction.setOnClickListener(this)
        mBinding.ivZzAttent.setOnClickListener(this)
        mBinding.ivAvatar.setOnClickListener(this)
        mBinding.llZz.setOnClickListener(this)
        mBinding.tvCaseCount.setOnClickListener(this)
        mBinding.tvMedicalOne.setOnClickListener(this)
        mBinding.tvMedicalTwo.setOnClickListener(this)
        mBinding.cardLayout.setOnClickListener(this)
        mBinding.viewLine.setOnClickListener(this)
    }

    fun showSortPopup() {
        // The sort popup is built once and reused, and true makes it focusable.
        sortWindow?:run {
            val popupWindow = layoutInflater.inflate(R.layout.pop_dynamic_sort, null, false)
            sortWindow = PopupWindow(popupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            (popupWindow.findViewById<View>(R.id.rg_sort_order) as RadioGroup)
                .setOnCheckedChangeListener { group, checkedId ->
                    onSortChecked(group, checkedId)
                }
        }

        // The popup drops down below the read-count view. Picking an option triggers
        // onSortChecked, which closes it.
        sortWindow?.showAsDropDown(mBinding.tvCount, 0, 0)
    }

    fun showLikePopup() {
        // Building anew each time drops any earlier list, so the popup always starts from page 1.
        val inflate = layoutInflater.inflate(R.layout.item_popupwindow_like, null, false)
        // A new like popup is built on every call.
        likeWindow = PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        recyclerView = inflate.findViewById<RecyclerView>(com.gartero.chat.R.id.recycler)
        likeCountView = inflate.findViewById<TextView>(R.id.tx_like_count)
        countText = inflate.findViewById<TextView>(R.id.tx_star_count)
        // Pull-to-refresh in the popup calls this activity's onRefresh, which reloads page 1.
        swipeRefreshLayout2 = inflate.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.apply {
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener(this@NewsDetailActivity)
        }

        inflate.findViewById<ImageView>(R.id.clear)
            .setOnClickListener {
                onLikeWindowCloseClick(it)
            }

        recyclerView?.setLayoutManager(LinearLayoutManager(this))
        adapter2 = GiveLikeAdapter(null).apply {
            addChildClickViewIds(R.id.action_button)
            addChildClickViewIds(R.id.linearlayout)
            setOnItemChildClickListener { baseAdapter, view, position ->
                onLikeItemChildClick(baseAdapter, view, position)
            }
            getLoadMoreModule()?.let {
                it.setEnableLoadMore(true)
            }
        }
        page = 1
        // Task 19 is sent before the adapter is attached to the list. Its response fills adapter2,
        // which already exists at that point.
        handleMessage2(19)
        adapter2?.getLoadMoreModule()?.let {
            it.setOnLoadMoreListener {
                onLikeLoadMore()
            }
        }
        recyclerView?.setAdapter(adapter2)
        likeWindow?.setBackgroundDrawable(ColorDrawable(0))
        likeWindow?.setOutsideTouchable(true)
        inflate.findViewById<RelativeLayout>(R.id.picpopwindow)
            .setOnClickListener {
                onLikeWindowDismissClick(it)
            }
        // The popup is anchored to the window's decor view with a fixed gravity and no offset.
        likeWindow?.showAtLocation(this.window.decorView, 80, 0, 0)
    }

    fun showCommentFragment(authorId: String?) {
        // The fragment is created only once, so later calls with a different authorId are ignored.
        if (commentFragment == null) {
            commentFragment = CommentFragment.newInstanceWithLink(1, newsId, authorId)
            commentFragment?.setHeaderView(mBinding.root)
            (commentFragment)?.setDataChangedListener {
                onCommentListReady()
            }
            replaceFragment(R.id.content, commentFragment)
        }
    }

    fun startFenraLiaScroll() {
        // Returns at once when the case list is null or empty. Otherwise gift visibility and like
        // labels are refreshed before the polls are touched.
        this.medicalCases?.let {
            if (it.isEmpty())
                return
            refreshGiftVisibility()
            updateLikeState()
            // On the first call both lists get their layout managers and the shared adapter, and
            // return at once. They only auto-scroll when there are at least two cases.
            val adapter = fenraLiaAdapter ?: run {
                fenraLiaAdapter = FenraLiaLoopAdapter2(it.toMutableList())
                mBinding.autoPollOne.apply {
                    setLayoutManager(ScrollSpeedLinearLayoutManger(this@NewsDetailActivity).apply {
                        setSmoothScrollbarEnabled(true)
                        setAutoMeasureEnabled(true)
                    })
                    setHasFixedSize(true)
                    setAdapter(fenraLiaAdapter)
                    if (it.size > 1) {
                        mBinding.autoPollOne.start()
                    }
                }

                mBinding.autoPollTwo.apply {
                    setLayoutManager(ScrollSpeedLinearLayoutManger(this@NewsDetailActivity).apply {
                        setSmoothScrollbarEnabled(true)
                        setAutoMeasureEnabled(true)
                    })
                    setHasFixedSize(true)
                    setAdapter(fenraLiaAdapter)
                    if (it.size > 1) {
                        mBinding.autoPollTwo.start()
                    }
                }
                return
            }
            // Later calls stop both polls before swapping data and restart them only for two or
            // more cases, so a list that shrank to one stays still.
            mBinding.autoPollOne.stop()
            mBinding.autoPollTwo.stop()
            adapter.setList(it)
            if (it.size > 1) {
                mBinding.autoPollOne.start()
                mBinding.autoPollTwo.start()
            }
        }
    }

    fun setScrollListener(recyclerView: RecyclerView) {
        recyclerView.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onHeadScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // Registration comes before parseIntent so that events posted during loading are received;
        // onDestroy unregisters.
        EventBus.getDefault().register(this)
        parseIntent()
    }

    fun refreshGiftVisibility() {
        // With no cases, the gift and case sections hide and the plain praise count shows instead
        // of the gift icon.
        if (medicalCases.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.iv_mcase_gift).visibility = View.GONE
            findViewById<TextView>(R.id.tv_praise).visibility = View.VISIBLE
            mBinding.mcaseLayout.visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_mcase_gift).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_praise).visibility = View.GONE

            // 送礼提示开关开启时显示
            if (PrefUtils.getBoolean2("news_mcase_gift_hint", true)) {
                findViewById<TextView>(R.id.tv_gift_hint).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_gift_hint).visibility = View.VISIBLE
            }


            mBinding.mcaseLayout.visibility = View.VISIBLE
            mBinding.mcaseLayout.let {
                mBinding.llMcasePraise.setOnClickListener(this@NewsDetailActivity)
                mBinding.llMcaseTrample.setOnClickListener(this@NewsDetailActivity)

                // 投票提示只显示一次
                if (PrefUtils.getBoolean2("news_mcase_ticket_hint", true)) {
                    // The flag is cleared the moment the hint is shown, so it appears on only one
                    // screen visit.
                    PrefUtils.putBoolean2("news_mcase_ticket_hint", false)
                    mBinding.ivMcaseTicketHint.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun handleMessage2(task: Int, vararg data: String?) {
        // A fresh map per call, so no parameters leak from one task into the next. cachedString is
        // a shared field, and the callbacks read it when the response arrives.
        dataMap = ArrayMap<String, Any>()
        // 按请求类型设置接口地址和参数
        when (task) {
            0 -> {
                // Task 0 loads the article and shows loading. The loading indicator is dismissed
                // in onSuccess2 after the follow-up requests are sent.
                cachedString = ApiUrls.newsDetailForReadUrl
                dataMap["newsId"] = newsId
                showLoading()
            }

            // Every task except 0, 16, 20, 21 and 22 reads the lateinit mEntity, so it must be set
            // before they run or an access error is thrown.
            1 -> {
                cachedString = ApiUrls.authorListHotNewsUrl
                dataMap["uuid"] = mEntity.uuid
                dataMap["newsId"] = newsId
                // Asks for three of the author's hot articles. The current one may be among them
                // and is removed in the response.
                dataMap["pageSize"] = 3
            }

            2 -> {
                // Follow toggle for the author, sent from the follow button. The response carries
                // the new isLike state.
                cachedString = ApiUrls.followUsersUrl
                dataMap["followUuid"] = mEntity.uuid
            }

            3 -> {
                val url = ApiUrls.followUserStatusUrl
                cachedString = url
                dataMap["followUuid"] = mEntity.uuid
            }

            4 -> {
                cachedString = ApiUrls.cycleCommentNewsUrl
                dataMap["newsId"] = mEntity.newsId
                // data[0] is the comment text and data[1] an optional local image path, in the
                // order onActivityResult passes them.
                dataMap["comment"] = data[0]
                dataMap["touuid"] = mEntity.uuid
                // The image field is added only when a path is given. If pathToUpload throws, the
                // user is told and the comment is not sent.
                if (!TextUtils.isEmpty(data[1])) {
                    try {
                        val json = JsonObject()
                        json.addProperty("ext", "png")
                        json.addProperty("imgUrl", OssService.pathToUpload(data[1]!!))
                        dataMap["imgUrl"] = json.toString()
                    } catch (e: java.lang.Exception) {
                        ToastUtils.show(this, "系统开小差了，请稍候再试")
                        return
                    }
                }
                showLoading()
            }

            5 -> {
                // Like toggle. The server answers with the new isLike, and the count is then
                // adjusted locally.
                cachedString = ApiUrls.likeNewsAltUrl
                dataMap["newsId"] = mEntity.newsId
                showLoading()
            }

            7 -> {
                // Adds the author to the block list. The response posts DynamicEvent(6) and closes
                // the screen.
                cachedString = ApiUrls.blackAddUrl
                dataMap["touuid"] = mEntity.uuid
                showLoading()
            }

            8 -> {
                cachedString = ApiUrls.addTipUrl
                dataMap["newsId"] = mEntity.newsId
                // data[0] is the report reason from the report popup. The article's circle goes
                // with it.
                dataMap["content"] = data[0]
                dataMap["touuid"] = mEntity.uuid
                dataMap["cycleId"] = mEntity.cycleId
                showLoading()
            }

            9 -> {
                // Collect toggle. The response flips the local flag without reading the server
                // state.
                cachedString = ApiUrls.healthnoCookieNewsUrl
                dataMap["newsId"] = mEntity.newsId
                showLoading()
            }

            10 -> {
                // Follows the article's circle by cycleId. The response adjusts the follower count
                // shown in the author line.
                cachedString = ApiUrls.likeHealthnoUrl
                dataMap["cycleId"] = mEntity.cycleId
                showLoading()
            }

            11 -> {
                //分享
                cachedString = ApiUrls.batchSendMsgUrl
                try {
                    // The whole map is replaced by the built share payload. If building throws,
                    // the empty map from above is posted as is.
                    dataMap =
                        ShareMessageBuilder.buildArticleShare(imagePaths, mEntity)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                showLoading()
            }

            15 -> {
                // Fetches the comment count only. Loading is not shown for this background call.
                cachedString = ApiUrls.healthnoListCommentCountUrl
                dataMap["newsId"] = mEntity.newsId

            }

            18 -> {
                cachedString = ApiUrls.healthnoListCasesUrl
                dataMap["newsId"] = mEntity.newsId
            }

            16 -> {
                cachedString = ApiUrls.adviceListUrl
                // Ad list of type 5 for the banner. This is one of the tasks that does not need
                // mEntity.
                dataMap["type"] = 5
            }

            17 -> {
                cachedString = ApiUrls.stepNewsUrl
                dataMap["newsId"] = mEntity.newsId
                showLoading()
            }

            19 -> {
                cachedString = ApiUrls.healthnoListLikeUsersUrl
                dataMap["newsId"] = mEntity.newsId
                // page is the popup's current page and pageSize is fixed at 10. The response
                // decides between replacing and appending by page.
                dataMap["page"] = page
                dataMap["pageSize"] = 10
                showLoading()
            }

            20 -> {
                cachedString = ApiUrls.followUsersUrl
                // Follows a user from the liker popup, using the uuid stored by
                // onLikeItemChildClick.
                dataMap["followUuid"] = followUuid
            }

            21 -> {
                cachedString = ApiUrls.healthnoListLikeStartUsersUrl
                // Always the first page of three star likers. The names line shows at most three,
                // with the total appended.
                dataMap["page"] = 1
                dataMap["pageSize"] = 3
                dataMap["newsId"] = newsId
            }

            22 -> {
                cachedString = ApiUrls.matchNewsOrderUrl
                // Vote and rank numbers of the article's case, read into the top group.
                dataMap["newsId"] = newsId
            }

            23 -> {
                cachedString = ApiUrls.listHealthnoUrl
                // The account class is sent as mark, together with the circle id, to look up the
                // circle's follower count.
                dataMap["mark"] = mEntity.classes
                dataMap["cycleId"] = mEntity.cycleId
            }

        }
        // The task number is captured for the response. data is forwarded as is, so data[0] and
        // data[1] arrive unchanged.
        val requestId = task
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(
                    simpleName,
                    "$cachedString--onError:${response.body()}"
                )
                // On error, task 0 closes the screen because there is nothing to show. Task 11
                // drops the pending share targets, as on success.
                showNetworkError()
                when (task) {
                    0 -> finish()
                    11 -> {
                        imagePaths.clear()
                        FriendSelectActivity.selectedContacts?.let { list ->
                            list.clear()
                            FriendSelectActivity.selectedContacts = null
                        }
                    }
                }
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(
                    simpleName,
                    "$cachedString--onSuccess:${response.body()}"
                )
                // The body goes to the base handler with the same task number; onSuccess2 below
                // branches on those numbers.
                handleResponseString(requestId, response.body(), *data)
            }
        })
    }
    fun loadNewsHtml(){
        // Without a body nothing is loaded, and the image collection and page callbacks below are
        // never set up.
        if (mEntity.newsInfo == null) return
        // Every img src is moved to data-original with class lazy, so the lazyload script fetches
        // images as they scroll in. The closing script binds a click on each img to
        // window.news.showPreview with that image's index.
        val html = "<!DOCTYPE html><head><meta name=\"viewport\" content=\"initial-scale=1.0,maximum-scale=1.0,minimum-scale=1.0,user-scalable=no,width=device-width\"><style type=\"text/css\">body {font-size:16px; width: 98%; margin: 0 auto; word-wrap:break-word}</style><style>@import url('https://cdn.news.example/css/article.css');</style></head><body>" +
            mEntity.newsInfo?.let { StringUtils.cleanArticleHtml(it) }?.replace("<img src", "<img class=\"lazy\" data-original")+
            "<script src=\"https://www.news.example/common/jquery-1.11.0.min.js\"></script>\n" +
            "<script src=\"https://www.news.example/common/jquery.lazyload.js?v=1.9.1\"></script>\n" +
            "\n" +
            "<script type=\"text/javascript\" charset=\"utf-8\">\n" +
            "  $(function() {\n" +
            "      $(\"img.lazy\").lazyload({\n" +
            "\t\t  placeholder : \"https://www.news.example/common/1.png\", //用图片提前占位\n" +
            "\t\t  effect: \"fadeIn\"\n" +
            "\t\t  \n" +
            "\t\t  });\n" +
            "  });\n" +
            "</script>" +
            "<script>" +
            "var list = document.getElementsByTagName('img');" +
            "for(var i=0;i<list.length;i++){const a = i; list[i].addEventListener('click',function(){window.news.showPreview(a)});}" +
            "</script>" +
            "</body></html>"

        mBinding.webContent.settings.mediaPlaybackRequiresUserGesture = false
        mBinding.webContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)

        val webSettings = mBinding.webContent.settings
        // JavaScript must stay enabled for the lazy-loading and click scripts. The interface name
        // "news" is the one the page script calls.
        webSettings.javaScriptEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        mBinding.webContent.addJavascriptInterface(this@NewsDetailActivity, "news")
        mBinding.webContent.isVerticalScrollBarEnabled = false
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // Network images are blocked while the page is configured and unblocked further down.
        webSettings.blockNetworkImage = true
        webSettings.setGeolocationEnabled(true)
        webSettings.domStorageEnabled = true

        mBinding.webContent.webChromeClient = object : WebChromeClient(){
            // Flips between portrait and landscape from the current configuration. It is called on
            // both show and hide, so a video shown from portrait returns to portrait.
            private fun toggleOrientation() {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    Log.e("aa", "横屏-------------------")
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    Log.e("aa", "竖屏-------------------")
                }
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                // A second show while a custom view is already up hides the current one and
                // returns, without showing the new view.
                if (customView != null) {
                    onHideCustomView()
                    return
                }
                toggleOrientation()
                customView = view
                customView?.setBackgroundColor(Color.WHITE)
                // The flags are saved before the immersive flags replace them, so onHideCustomView
                // can restore them.
                savedSystemUiVisibility = window.decorView.systemUiVisibility
                customViewCallback = callback
                (window.decorView as FrameLayout).addView(
                    customView, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
                // The flags hide the status and navigation bars and lay content out behind them.
                val option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
                window.decorView.systemUiVisibility = option
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                toggleOrientation()
                (window.decorView as FrameLayout).removeView(customView)
                customView = null
                window.decorView.systemUiVisibility = savedSystemUiVisibility
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
            }
        }

        mBinding.webContent.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Every branch returns true, so the WebView never navigates away from the article
                // itself.
                if (url.isNullOrEmpty()){
                    ToastUtils.show(applicationContext, "标签链接为空")
                    return true
                }
                // Any url ending in "pdf" opens the PDF viewer with the article title, before the
                // type code is checked.
                if (url.endsWith("pdf")){
                    startActivity(Intent(applicationContext,PdfViewerActivity::class.java)
                        .putExtra("title",mEntity.title)
                        .putExtra("pdfUrl",url))
                    return true
                }

                // 类型码：60 交给外部应用打开，67 图片预览，68 视频预览，其余下载
                val fileExtension: Int = ChatUiUtils.getFileTypeCode(url)
                if (fileExtension == 60) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                    return true
                }
                // Types other than image (67) and video (68) are downloaded once media permission
                // is granted.
                if (fileExtension != 68 && fileExtension != 67) {
                    // For example, with ".../uploadImg/a/b.doc" the name is "b.doc" and filePath
                    // is "uploadImg/a/b.doc". When "/uploadImg/" is absent, pos is -1 and filePath
                    // is the whole url.
                    val pos: Int = url.indexOf("/uploadImg/")
                    val fileRecord = FileRecord()
                    var pos2: Int = url.lastIndexOf("/")
                    if (pos2 == -1) {
                        pos2 = pos
                    }
                    val name: String = url.substring(pos2 + 1, url.length)
                    fileRecord.setOrgialName(name)
                    fileRecord.setParent("")
                    fileRecord.setFilePath(url.substring(pos + 1, url.length))
                    fileRecord.setDownUrl(url)
                    fileRecord.setSizeStr("未知")
                    PermissionHelper2.requestMediaPermissions(
                        this@NewsDetailActivity,
                        DownloadPermissionCallback(this@NewsDetailActivity, fileRecord)
                    )
                }
                if (fileExtension == 67) {
                    startActivity(
                        PicturePreviewV2Activity.createIntent(
                            this@NewsDetailActivity,
                            url
                        )
                    )
                }
                if (fileExtension == 68) {
                    val intent = Intent(this@NewsDetailActivity, VideoPreviewActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("autoPlay", true)
                    intent.putExtra("thumbUrl", url)
                    startActivity(intent)
                }
                return true
            }
        }

        //允许webview显示图片内容，0为允许
        mBinding.webContent.settings.mixedContentMode = 0
        // Network images are unblocked once the clients are set.
        webSettings.blockNetworkImage = false

        // Created and observed on the main thread. collectImages fills imageList, then a script
        // gathers the rendered img sources, and the result is emitted and kept in imagePaths. The
        // subscriber ignores the items and only logs errors.
        detailSubscription = io.reactivex.Observable.create<List<String>> { emitter ->
            collectImages(emitter)
            // 在WebView中注入JavaScript接口
            mBinding.webContent.addJavascriptInterface(object: Any(){
                @JavascriptInterface
                fun onGetImagePaths(html: String) {
                    emitter.onNext(listOf(html))
                }
            }, "jsInterface")
            mBinding.webContent.evaluateJavascript("""
            (function() {
                var images = document.getElementsByTagName('img');
                var paths = [];
                for (var i = 0; i < images.length; i++) {
                    paths.push(images[i].src);
                }
                return JSON.stringify(paths);
            })()
        """.trimIndent(), {value ->
            var cleanedString = value.trim {
                it == '[' || it == ']' ||  it == '"'
            }
            emitter.onNext(cleanedString.split(","))
            imagePaths = cleanedString.split(",").toMutableList()
            emitter.onComplete()
        })
        }
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({}, { it.printStackTrace() })
    }

    fun init() {
        // The request goes out before mBinding is inflated. The response arrives later on the main
        // thread, by which time the binding exists.
        handleMessage2(0)
        setClickListeners()
    }

    override fun onErrorCode(requstCode: Int, errorCode: Int) {
        when(errorCode) {
            // Only error code 0 closes the screen. The request code is not used.
            0 -> finish()
        }
    }

    fun openFile(tempFile: File) {
        // On Android 7.0 and above, the second setFlags replaces the new-task flag, so only the
        // read grant is set there.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var uri = Uri.fromFile(tempFile)
        //使用URI获取后缀
        val film: String? = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        //获取文件类型
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(film)
        // 由于Android 7.0开始不允许私自将文件暴露给其他APP，否则将会抛出FileUriExposedException
        // 需要使用provider来进行跨进程文件共享
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // android 7.0
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // 给目标文件临时授权
            uri = FileProvider.getUriForFile(
                this,
                "com.gartero.chat.fileprovider",
                tempFile
            )
        }
        intent.setDataAndType(uri, type)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtil.toastShortMessage("第三方应用打开失败")
        }
    }

    /**
     * 查询当前是否vip
     */
    fun checkVip(){

        // When the user is a VIP, any open gate dialog is dismissed. Otherwise the dialog is shown
        // once. A failed check toasts and closes the screen.
        AppJumpHelper.fetchVipStatus(this, object : VipCallback {
            override fun onSuccess(isVip: Boolean, jsonObject: JSONObject) {
                dismissLoading()
                if (isVip) {
                    dialog?.takeIf { it.isShowing }?.dismiss()
                } else {
                    // 如果已经显示，不重复弹
                    dialog?.takeIf { it.isShowing }
                        ?: showVipDialog()
                }
            }

            override fun onFailure(msg: String) {
                dismissLoading()
                ToastUtils.show(activity, "系统开小差了，请稍候再试~")
                finish()
            }
        })
    }

    fun deleteNews(){
        val map = ArrayMap<String, Any?>()
        // Sends the raw newsId field. On success DynamicEvent(5) lets list screens drop the
        // article, and the screen closes.
        map["newsId"] = newsId

        showLoading()
        HttpClient.post(this, ApiUrls.deleteMyNewsUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                ToastUtils.show(applicationContext, "删除成功")
                org.greenrobot.eventbus.EventBus.getDefault().post(DynamicEvent(5, mEntity))
                finish()
            }
        })
    }

    @SuppressLint("SetTextI18n")
    @Throws(JSONException::class)
    public override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            // 获取新闻详情
            0 -> {
                EventBus.getDefault().post(ilinkDeptChangeEvent(0))
                // mEntity is replaced wholesale on every load, including refreshes after a VIP
                // purchase.
                mEntity = JsonUtils.fromJson(
                    jsonObject?.getJSONObject("data")
                        .toString(), NewsEntity::class.java
                )
                updateOwnerControls()
                bindNewsData()
                // Related articles are skipped when newsId is the literal "case". Comment count,
                // ads and cases are always requested.
                if (newsId != "case") {
                    handleMessage2(1)
                }
                handleMessage2(15)
                handleMessage2(16)
                handleMessage2(18)
                dismissLoading()

                // 加载评论Fragment
                showCommentFragment(mEntity.getUuid())

                // 检查是否需要验证VIP等级
                val vLevel = mEntity.getViperLevel()
                // Only viper level "1" gates the article, and not for its own author. Any other
                // non-empty level dismisses an open gate. An empty level leaves the dialog as it
                // is.
                if (!TextUtils.isEmpty(vLevel)) {
                    if (vLevel == "1") {
                        // 作者本人无需验证
                        if (mEntity.getUuid().equals(UserInfo.getInstance().uuid)) {
                            if (dialog?.isShowing == true) {
                                dialog?.dismiss()
                            }
                        } else {
                            // 显示VIP验证弹窗
                            checkVip()
                        }
                    } else {
                        if (dialog?.isShowing == true) {
                            dialog?.dismiss()
                        }
                    }
                }
            }

            // 获取相关新闻列表
            1 -> {
                val data = jsonObject?.getJSONObject("data")
                val newsListData = data?.getString("newsList")
                val newsEntities = JsonUtils.fromJsonList(
                    newsListData,
                    NewsEntity::class.java
                )
                // Only the first entry with the current newsId is removed, and the loop stops
                // right after the removal.
                for (temp in newsEntities) {
                    if (temp.newsId == mEntity.newsId) {
                        newsEntities.remove(temp)
                        break
                    }
                }

                if (newsEntities.isEmpty()) {
                    return
                }
                // 更新相关新闻UI
                showRelatedNews(newsEntities)
            }

            // 关注/取消关注
            2 -> {
                val resultData = jsonObject?.getJSONObject("data")
                // A missing data object counts as not following. The local flag and the
                // follow-state event both follow the server value.
                hasLoaded = resultData != null && resultData.getInt("isLike") == 1
                updateLikeButton()
                if (hasLoaded) {
                    mEntity.setIsLike(1)
                    ToastUtils.show(this, "已关注")
                } else {
                    mEntity.setIsLike(0)
                    ToastUtils.show(this, "已取消关注")
                }
                EventBus.getDefault().post(ApplyChangeEvent())
                EventBus.getDefault().post(DynamicEvent(9, mEntity))
            }

            // 查询关注状态
            3 -> {
                val resultObj = jsonObject?.getJSONObject("data")
                hasLoaded = resultObj != null && resultObj.getInt("isLike") == 1
                updateLikeButton()
            }

            // 发表评论
            4 -> {
                ToastUtils.show(this, "评论成功")
                // The fragment reloads and the draft is cleared. CommentEvent type 1 also makes
                // onComment here add one to the count.
                commentFragment?.refresh()
                commentContent = null
                commentTarget = null
                val newsId = mEntity.getNewsId()
                EventBus.getDefault().post(CommentEvent(newsId, 1))
                dismissLoading()
            }

            // 点赞/取消点赞
            5 -> {
                val resultData = jsonObject?.getJSONObject("data")
                val likeStatus = resultData?.getInt("isLike")
                // Any status other than 1, including a missing one, counts as unliked. For
                // example, a count of 7 becomes 6 with a toast, or 8 on a like.
                if (likeStatus != 1) {
                    mEntity.setIsLikes(0)
                    mEntity.setLikesCount(mEntity.getLikesCount() - 1)
                    ToastUtils.show(this, "已取消点赞")
                } else {
                    mEntity.setIsLikes(1)
                    mEntity.setLikesCount(mEntity.getLikesCount() + 1)

                    if (!medicalCases.isNullOrEmpty()) {
                        // VoteEvent(2) is posted only when cases exist; this screen's vote handler
                        // refetches task 22 as well.
                        EventBus.getDefault().post(VoteEvent(2))
                    }
                    ToastUtils.show(this, "点赞成功")
                }
                // Vote numbers and star likers are refetched, since a like changes both.
                handleMessage2(22)
                handleMessage2(21)
                updateLikeState()
                updateLikeCount()
                updateFloatPraise()

                // 通知动态更新点赞状态
                EventBus.getDefault().post(DynamicEvent(1, mEntity))
                dismissLoading()
            }

            // 提示结果，通知动态并关闭页面
            7 -> {
                ToastUtil.toastShortMessage(msg)
                EventBus.getDefault().post(DynamicEvent(6, mEntity))
                // finish is called before dismissLoading; the dismiss still runs in the same call.
                finish()
                dismissLoading()
            }

            // 提示结果并关闭页面
            8 -> {
                ToastUtil.toastShortMessage(msg)
                finish()
                dismissLoading()
            }

            // 收藏/取消收藏
            9 -> {
                val cookStatus: Int
                // The new state comes from flipping the previous local flag. For example,
                // collected with cookCount 5 becomes 4 and the popup label returns to "收藏".
                if (mEntity.getIsCookies() == 1) {
                    mEntity.setCookCount(mEntity.getCookCount() - 1)
                    cookStatus = 0
                    ToastUtils.show(this, "取消成功")
                } else {
                    mEntity.setCookCount(mEntity.getCookCount() + 1)
                    cookStatus = 1
                    ToastUtils.show(this, "收藏成功")
                }

                mEntity.setIsCookies(cookStatus)
                collectText?.text = if ((mEntity.getIsCookies() == 1)) "取消收藏" else "收藏"

                updateCollectState()

                EventBus.getDefault().post(NewsEvent(4, mEntity))
                dismissLoading()
            }

            // 关注作者/取消关注
            10 -> {
                val resultData = jsonObject?.getJSONObject("data")
                val followStatus = resultData?.getInt("isLike")
                // A missing status counts as unfollowed. The author line is rewritten with the
                // adjusted count, for example 999 becomes 1000 on a follow.
                if (followStatus != 1) {
                    mEntity.setIsLike(0)
                    // Here commentCount holds the follower count shown in viewAuthor, loaded by
                    // task 23. It moves by one per toggle rather than being reloaded.
                    commentCount--
                } else {
                    mEntity.setIsLike(1)
                    commentCount++
                }
                mBinding.viewAuthor.setText(StringUtils.formatCount(commentCount) + "人关注")
                updateFollowState()
                dismissLoading()
            }

            // 清空已选内容和已选联系人
            11 -> {
                imagePaths.clear()
                // The static contact selection is cleared and released so the next friend picker
                // starts empty.
                val selectedContacts = FriendSelectActivity.selectedContacts
                if (selectedContacts != null) {
                    selectedContacts.clear()
                    FriendSelectActivity.selectedContacts = null
                }
                dismissLoading()
            }

            // 获取评论数
            15 -> {
                try {
                    // This local shadows the follower-count field. Any parse failure is ignored
                    // and the old count stays.
                    val commentCount = jsonObject!!.getInt("data")
                    mEntity.setCommentCount(commentCount)
                    updateCommentCount()
                } catch (e: Exception) {
                }
            }

            // 获取广告列表
            16 -> {
                val adList = JsonUtils.fromJsonList(
                    jsonObject?.getJSONObject("data")?.getJSONArray("list").toString(),
                    AdEntity::class.java
                )
                showAds(adList)
            }

            // 点踩
            17 -> {
                if (mEntity.getIsStep() == 1) {
                    mEntity.setIsStep(0)
                    mEntity.setStepCount(mEntity.getStepCount() - 1)
                } else {
                    mEntity.setIsStep(1)
                    mEntity.setStepCount(mEntity.getStepCount() + 1)
                }
                updateLikeState()
                dismissLoading()
            }

            // 获取病例列表
            18 -> {
                var list: String? = null
                if (jsonObject != null) {
                    val data = jsonObject.getJSONObject("data")
                    if (data != null) {
                        list = data.getString("list")
                    }
                }
                // A missing data object leaves list null, which is passed on to the parser. Task
                // 21 is sent next, and its response starts the case polls.
                medicalCases =
                    JsonUtils.fromJsonList(
                        list,
                        FenraLiaCompEntity::class.java
                    )
                // 获取点赞用户列表
                handleMessage2(21)

                // 检查是否存在状态不为3的病例
                if (!medicalCases.isNullOrEmpty()) {
                    // any() is true as soon as one case's status is not "3"; for example statuses
                    // "3" and "1" give true. Only a true value refreshes the labels here.
                    allStatusThree = medicalCases!!.any { it.status != "3" }

                    // 存在状态不为3的病例时刷新点赞状态
                    if (allStatusThree) {
                        updateLikeState()
                    }
                }

                // 只有一个病例时获取其统计数据
                if (medicalCases?.size == 1) {
                    handleMessage2(22)
                }
            }

            // 获取点赞用户列表（详细）
            19 -> {
                dismissLoading()

                // 处理分页加载
                val list3 = jsonObject?.getJSONObject("data")?.getJSONArray("list")
                val temp = JsonUtils.fromJsonList(
                    list3.toString(),
                    GiveLikeEntity::class.java
                )

                if (temp != null && temp.size > 0) {
                    swipeRefreshLayout2?.setRefreshing(false)
                    // Page 1 replaces the list and later pages append to it. Auto load-more is
                    // off, so the next page loads only when triggered.
                    if (page == 1) {
                        likeList2 = temp
                        adapter2?.setList(temp)
                    } else {
                        likeList2?.addAll(temp)
                        adapter2?.setList(likeList2!!)
                    }
                    adapter2!!.loadMoreModule.setAutoLoadMore(false)
                    adapter2!!.loadMoreModule.setEnableLoadMore(true)
                    adapter2!!.loadMoreModule.loadMoreComplete()
                } else {
                    // An empty first page shows the empty view; any empty page ends load-more.
                    if (page == 1) {
                        swipeRefreshLayout2?.setRefreshing(false)
                        adapter2?.setList(null)
                        adapter2?.setEmptyView(createEmptyView()!!)
                    }
                    adapter2?.loadMoreModule?.loadMoreEnd()
                }
                // 获取点赞统计
                val numObj = jsonObject!!.getJSONObject("count")
                val goalNum: String = numObj.getString("starCount")
                val likeNum: String = numObj.getString("likeCount")
                if (!TextUtils.isEmpty(goalNum)) {
                    countText?.setText(" " + goalNum + " ")
                }
                if (!TextUtils.isEmpty(likeNum)) {
                    likeCountView?.setText("总获赞" + likeNum + "，其中")
                }
            }

            // 关注/取消关注用户
            20 -> {
                val likeResult = jsonObject?.getJSONObject("data")
                // The list item at likePosition gets "1" or "0" and the whole list is redrawn.
                hasLoaded = likeResult != null && likeResult.getInt("isLike") == 1
                if (hasLoaded) {
                    ToastUtils.show(this, "已关注")
                    // likePosition must be the index of the tapped row in likeList2, set before
                    // this request was sent.
                    val localItem = likeList2?.get(likePosition)
                    localItem?.setUserCycleLike("1")
                    adapter2?.notifyDataSetChanged()
                } else {
                    ToastUtils.show(this, "已取消关注")
                    val temp = likeList2?.get(likePosition)
                    temp?.setUserCycleLike("0")
                    adapter2?.notifyDataSetChanged()
                }
            }

            // 星医点赞用户列表
            21 -> {
                // The polls start before the liker list is parsed, since startFenraLiaScroll
                // depends only on medicalCases.
                startFenraLiaScroll()
                val totalNum = jsonObject!!.getJSONObject("data").getString("totalNum")
                val list = jsonObject.getJSONObject("data")
                likeList = JsonUtils.fromJsonList(
                    list?.getJSONArray("list").toString(),
                    StartLikeEntity::class.java
                )

                // Likers and cases both present show the combined layout. Only likers show the
                // card. Only cases show the first poll with its count. When neither is present,
                // visibility is left as it was.
                if (likeList.isNullOrEmpty() && medicalCases.isNullOrEmpty()) {
                    // 两者都为空
                } else {
                    if (!likeList.isNullOrEmpty() && !medicalCases.isNullOrEmpty()) {
                        // 显示根布局
                        mBinding.rootRelative.setVisibility(View.VISIBLE)
                        mBinding.cardLayout.setVisibility(View.GONE)
                        mBinding.autoPollOne.setVisibility(View.GONE)
                        mBinding.tvCaseCount.setVisibility(View.GONE)
                    } else if (!likeList.isNullOrEmpty()) {
                        // 只有点赞用户
                        mBinding.cardLayout.setVisibility(View.VISIBLE)
                        mBinding.rootRelative.setVisibility(View.GONE)
                        mBinding.autoPollOne.setVisibility(View.GONE)
                        mBinding.tvCaseCount.setVisibility(View.GONE)
                    } else if (!medicalCases.isNullOrEmpty()) {
                        // 只有病例
                        mBinding.autoPollOne.setVisibility(View.VISIBLE)
                        mBinding.tvCaseCount.setVisibility(View.VISIBLE)
                        mBinding.cardLayout.setVisibility(View.GONE)
                        mBinding.rootRelative.setVisibility(View.GONE)
                    }
                }

                if (likeList != null && likeList!!.size > 0) {
                    if (likeList!!.size > 3) {
                        likeList = likeList!!.subList(0, 3)
                    }

                    // For example, likers A, B, C, D with totalNum 5 give "星医点赞：A、B、C等5位". With
                    // totalNum 3 the suffix is omitted.
                    var names = "星医点赞："
                    for (temp in likeList!!) {
                        names += temp.nickName + "、"
                    }

                    // Drops the trailing separator left by the loop.
                    var result = names.substring(0, names.length - 1)
                    if (totalNum.toInt() > 3) {
                        result += "等" + totalNum + "位"
                    } else {
                        result = "" + result
                    }
                    mBinding.tvMedicalThree.text = result
                    mBinding.tvMedicalTwo.text = StringUtils.formatCount(totalNum.toLong()) + "位星医点赞"
                }
            }

            // 病例得票统计
            22 -> {
                try {
                    val list = jsonObject?.getJSONObject("data")
                    val goalListJson = list?.getString("goalList")
                    val listData =
                        JsonUtils.fromJsonListOfMaps<Any>(goalListJson)
                    // Only the first goalList entry is used. An empty list, a missing key or a
                    // parse error all hide the top group.
                    val item: MutableMap<String, Any> = listData[0]
                    mBinding.tvMcasePraise.text = item.get("goal").toString()
                    mBinding.tvTicket.text = item.get("order").toString()
                    mBinding.tvMcaseTrample.text = item.get("beatgoal").toString()
                    mBinding.groupTop.setVisibility(View.VISIBLE)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mBinding.groupTop.setVisibility(View.GONE)
                }
            }

            // 机构关注人数
            23 -> {
                val list = JsonUtils.fromJsonList(jsonObject?.getJSONObject("data")?.getString("cycleList"), CircleEntity::class.java)
                // Only the first circle's likeCount is used; an empty list keeps the previous
                // value.
                if (list.isNotEmpty()) commentCount = list[0].likeCount
            }
        }
    }

    fun submitUserAction() {
        val params: MutableMap<String, Any?> = ArrayMap()
        // Posts the author's uuid as touuid. On success a DynamicEvent(6) carrying this mEntity is
        // broadcast.
        params["touuid"] = mEntity.uuid
        showLoading()
        HttpClient.post(this@NewsDetailActivity, ApiUrls.blackAddUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any?>) {
                dismissLoading()
                ToastUtils.show(applicationContext, msg)
                EventBus.getDefault().post(DynamicEvent(6, mEntity))
            }

            override fun onFailure(msg: String) {
                dismissLoading()
                ToastUtil.toastShortMessage(msg)
            }
        })
    }

    fun submitNewsRemoval() {
        val params: MutableMap<String, Any?> = ArrayMap()
        params["newsId"] = newsId
        params["uuid"] = mEntity.uuid
        showLoading()
        // On success a DynamicEvent(5) carrying this mEntity is broadcast and the screen closes.
        HttpClient.post(this@NewsDetailActivity, ApiUrls.lostInterestNewsUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any?>) {
                dismissLoading()
                ToastUtils.show(applicationContext, msg)
                EventBus.getDefault().post(DynamicEvent(5, mEntity))
                finish()
            }

            override fun onFailure(msg: String) {
                dismissLoading()
                ToastUtil.toastShortMessage(msg)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode){
                2456->{
                    data?.let {
                        // 评论类型
                        val type = it.getIntExtra("type", 0)
                        commentContent = it.getStringExtra("path")
                        commentTarget = it.getStringExtra("text")
                        // Only type 1 sends the comment now. Other types just keep the returned
                        // text and path as a draft for the next dialog.
                        if (type == 1) {
                            handleMessage2(4, commentTarget, commentContent)
                        }
                    }
                }
                4233->{
                    showLoading()
                    // A 1000 ms delay passes before the article is reloaded after the VIP screen
                    // returns, which re-evaluates the gate.
                    Handler().postDelayed({   this@NewsDetailActivity.onRefreshData() }, 1000L)
                }
                4177-> {
                    val contacts = FriendSelectActivity.selectedContacts
                    // Only checked contacts are collected. An empty or null selection returns
                    // without a request.
                    if (contacts == null || contacts.size <= 0) return
                    imagePaths.clear()
                    for (bean in contacts){
                        if (bean.isChecked){
                            val id = bean.id
                            imagePaths.add(id)
                        }
                    }
                    handleMessage2(11)

                }
                4178->{
                    val data = data ?:return
                    val uuids = data.getStringArrayListExtra("data")
                    val names = data.getStringArrayListExtra("names")
                    // Both lists are required. shareToChats sends one message per id.
                    shareToChats(uuids!!, names!!)
                }
                else->{}
            }
        }
    }

    override fun onBackPressed() {
        // After a link launch, back goes to HomeActivity with the isLinkLaunch extra instead of
        // the previous screen.
        if (fromLinkLaunch) {
            startActivity(Intent(this, HomeActivity::class.java).putExtra("isLinkLaunch", true))
            finish()
            return
        }
        super.onBackPressed()
    }

    @OnClick(R.id.iv_back, R.id.tv_to_reply, R.id.iv_up, R.id.iv_comment, R.id.iv_share, R.id.iv_more, R.id.tv_gift,
        R.id.tv_item_praise, R.id.iv_gift, R.id.tv_del, R.id.banner_mask, R.id.btn_submit)
    /**
     * One dispatcher for every clickable view, by id. Ids listed in the annotation and ids set by
     * setOnClickListener both end up here.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        if (id == com.gartero.chat.R.id.btn_submit){
            startActivityForResult(Intent(this, VipCenterActivity::class.java), 4233)
        }else if (id == R.id.iv_back){
            if (fromLinkLaunch){
                startActivity(Intent(this, HomeActivity::class.java).putExtra("isLinkLaunch",true))
            }
            finish()
        }else if (id == R.id.tv_to_reply){
            if (ChatUiUtils.ensureRealNameAuth(this)) {
                startActivityForResult(Intent(this, CommentDialogActivity::class.java)
                    .putExtra("text",commentTarget)
                    .putExtra("path",commentContent),2456
                )
            }
        }else if (id == R.id.iv_up){//评论列表滚动到顶部
            commentFragment?.scrollToTop()
        }else if (id == R.id.iv_comment){
            // The comment icon sends task 5, the like toggle, and the delete text sends task 9,
            // the collect toggle.
            handleMessage2(5)
        }else if (id == R.id.tv_del){
            handleMessage2(9)
        }else if (id == R.id.iv_share){
            fileSharePopup.show()
        }else if(id == R.id.action_button){
            handleMessage2(2)
        }else if (id == R.id.iv_zz_attent){
            handleMessage2(10)
        }else if (id == R.id.iv_like){
            showLikePopup()
        }else if (id == R.id.tv_like){
            showLikePopup()
        }else if (id == R.id.ll_zz){ // 圈子信息
            // Classes 2, 3, 6 and 7 pass through as mark; every other class opens the circle as
            // mark "3".
            val mark = when(mEntity.classes){
                "2", "3", "6", "7"->mEntity.classes
                else->"3"
            }
            startActivity(Intent(this, ZzDetailV2Activity::class.java)
                .putExtra("cycleId",mEntity.cycleId)
                .putExtra("mark",mark)
            )
        }else if (id == R.id.iv_more){ // 点击更多
            // The author gets a delete confirmation. Others must pass real-name auth, then see the
            // admin popup when logged in or the more popup otherwise.
            if (TextUtils.equals(mEntity.uuid, UserInfo.getInstance().uuid)){
                ChatUiUtils.showDeleteCommentDialog(this@NewsDetailActivity, object : DialogOptCallback {
                    override fun onNegtiveAction() {}

                    override fun onPositiveAction() {
                        onDeleteConfirm()
                    }
                })
            } else {
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    if (BaseApplication.getInstance().isLoggedIn) {
                        showAdminPopup()
                    } else {
                        showMorePopup()
                    }
                }
            }
        }else if (id == com.gartero.chat.R.id.iv_avatar){
            startActivity(Intent(this, FriendCircleV2Activity::class.java).putExtra("uuid", mEntity.uuid))
        }else if (id == R.id.v_author_info){
            startActivity(Intent(this, FriendCircleV2Activity::class.java).putExtra("uuid", mEntity.uuid))
        }else if (id == R.id.iv_sort){ // 评论排序
            showSortPopup()
        }else if (id == R.id.tv_groups_hint){
            // Opens the H5 event page of the item at the current index of the activity poll, with
            // the user's uuid in its query.
            adapter?.run {
                val item = getItem(mBinding.rvActive.index)
                val url = "${ApiUrls.getH5Host()}/pages/activity/event_details/eventDetails?no=${item.no}&uuid=${UserInfo.getInstance().uuid}"
                startActivity(Intent(this@NewsDetailActivity, MyWebViewActivity::class.java)
                    .putExtra("title", "${mEntity.cycleName} ${item.title}")
                    .putExtra("url", url))
            }
        }else if (id == R.id.ll_mcase_praise || id == R.id.tv_item_praise){
            if (mBinding.ivMcaseTicketHint.visibility == View.VISIBLE){ mBinding.ivMcaseTicketHint.visibility = View.GONE }
            // Like and step exclude each other: a like is sent only when not stepped, and the
            // trample branch below steps only when not liked.
            if (mEntity.isStep != 1){
                handleMessage2(5)
            }
        }else if (id == R.id.ll_mcase_trample){
            if (mEntity.isLikes != 1){
                handleMessage2(17) // 不是点赞者，才可以点赞
            }
        }else if (id == R.id.tv_gift){ // 病例赠送
            if (findViewById<TextView>(R.id.tv_gift_hint).visibility == View.VISIBLE){
                findViewById<TextView>(R.id.tv_gift_hint).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_gift_hint).visibility = View.GONE
                PrefUtils.putBoolean2("news_mcase_gift_hint",false)
            }
            // The gift popup is told whether cases exist before each show.
            giftPopup.value.setHasDs(!(medicalCases.isNullOrEmpty()))
            giftPopup.value.show()
        }else if (id == R.id.iv_gift){
            if (findViewById<TextView>(R.id.tv_gift_hint).visibility == View.VISIBLE){
                findViewById<TextView>(R.id.tv_gift_hint).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_gift_hint).visibility = View.GONE
                PrefUtils.putBoolean2("news_mcase_gift_hint",false)
            }
        }else if (id == R.id.rv_medical_text){
            fenraLiaAdapter?.run {
                // Both case lists open the detail of the item at their own current poll index.
                val item = getItem(mBinding.autoPollTwo.index)
                startActivity(Intent(this@NewsDetailActivity, FenraLiaCompDetailActivity::class.java)
                    .putExtra("matchId", item.id.toString()))
            }
        }else if (id == R.id.rv_medical_img){
            fenraLiaAdapter?.run {
                val item = getItem(mBinding.autoPollOne.index)
                startActivity(Intent(this@NewsDetailActivity, FenraLiaCompDetailActivity::class.java)
                    .putExtra("matchId", item.id.toString()))
            }
        }
    }

    // 评论增删后同步评论数
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onComment(event: CommentEvent) {
        // Only events for this article count. Type 0 lowers the count but not below zero, and any
        // other type adds one.
        if (TextUtils.equals(mEntity.newsId, event.newsId)){
            var count = mEntity.commentCount
            if (event.type == 0){
                if (count > 0)count -= 1
            }else{
                count += 1
            }
            mEntity.commentCount = count
            updateCommentCount()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape clears the force-not-fullscreen flag and sets fullscreen; portrait reverses
        // both.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The static selection is cleared here too, so a picker opened later does not see this
        // screen's choice.
        val selectedContacts = FriendSelectActivity.selectedContacts
        if (selectedContacts != null){
            selectedContacts.clear()
            FriendSelectActivity.selectedContacts = null
        }
        detailSubscription?.dispose()
        authCallback?.dispose()
        // mBinding may never have been inflated when parseIntent returned early, hence the check
        // before the polls are stopped and the WebView destroyed.
        if (::mBinding.isInitialized) {
            mBinding.rvActive.stop()
            mBinding.autoPollOne.stop()
            mBinding.autoPollTwo.stop()
            if (mBinding.webContent != null) mBinding.webContent.destroy()
        }
        // A fire-and-forget lock update is posted with the article id whenever one was read.
        if (newsId != null){
            val reqMap = ArrayMap<String, Any?>()
            reqMap["msgId"] = newsId

            HttpClient.post(this, ApiUrls.updateLockUrl, reqMap)
        }

        detailSubscription?.takeIf { !it.isDisposed }?.dispose()
        detailSubscription = null
        super.onDestroy()
    }


    fun updateLikeButton() {
        // The button is passed the inverse of the follow state.
        ChatUiUtils.setFollowButton(this, mBinding.btnAction, !hasLoaded)
    }

    // Event type 9 carries the like state of an article
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamic(event: DynamicEvent) {
        if (event.type == 9) {
            // Matches by author uuid, so a follow changed on any screen, including task 2's own
            // post, updates this button.
            if (TextUtils.equals(mEntity.uuid, event.entity.uuid)) {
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
        if (selectedUserIds.size < 1) return
        // Each index pairs an id with the nickname at the same index, so names must be at least as
        // long as ids.
        for (userId in selectedUserIds.indices) {
            var msg = CustomShareArticleMessage()
            var articleTitle = mEntity.title
            msg.businessID = "msg_share_article"
            msg.type = "msg_share_article"
            msg.version = 4
            msg.title = articleTitle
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
            // Every target is sent as chat type 2, with the sender's nickname in the preview text.
            chatInfo.type = 2
            chatInfo.id = selectedUserIds.get(userId)
            chatInfo.chatName = selectedNicknames.get(userId)
            ShareMessageBuilder.sendCustomMessage(message, chatInfo, selectedNicknames.get(userId), UserInfo.getInstance().nickName + ": " + "分享了一篇文章", null)
        }
    }

    override fun onRefreshData() {
        // Reloads the article, which rebinds the header, and reloads comments.
        handleMessage2(0)
        commentFragment?.refresh()
    }

    override fun onRefresh() {
        // Pull-to-refresh in the liker popup restarts from page 1.
        page = 1
        handleMessage2(19)
    }

    fun setupImageList() {
        // The attachment list shows only when imgUrlFormat is non-empty. Note and MDT articles
        // pass true as the adapter's third argument.
        if (mEntity.imgUrlFormat.isNullOrEmpty()) return
        val isQuestion = mEntity.isNoteArticle || mEntity.isMdtArticle
        var adapter = NewsAccessoryAdapter(this, mEntity.imgUrlFormat, isQuestion)
        adapter.setOnItemClickListener { adapter2, view2, position ->
            onItemClick(this, adapter2, view2, position)
        }
        mBinding.rvMedicalText.visibility = View.VISIBLE
        mBinding.rvMedicalText.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
    }


    override fun onStop() {
        super.onStop()
        try {
            // Glide is paused only when AppUtils reports it can be used. Exceptions are logged.
            if (AppUtils.isSafeForGlide()) {
                Glide.with(this).onStop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setGiveLikes(likeList: List<GiveLikeEntity>?) {
        // A mutable copy is stored, because task 19 appends pages to it.
        this.likeList2 = likeList?.toMutableList()
    }

    fun downloadFile(
        itemText: String,
        itemTag: String
    ) {
        //itemText下载链接，itemTag 文件名
        val file = File(ChatUiUtils.getDownloadDirectory(this, itemText), itemTag)
        // An existing file with the same name in the folder named from the link in itemText is
        // opened directly, so two links with one file name keep apart copies.
        if (file.exists()) {
            openFile(file)
        } else {
            showLoading()
            // The file is saved into the same folder and name that were checked, then opened.
            // Loading is dismissed on success, error and finish alike.
            HttpClient.downloadFile(this, itemText, file.parent, itemTag, object : FileCallback() {
                override fun onSuccess(response: Response<File>) {
                    dismissLoading()
                    openFile(response.body())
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
        // Posts the article and author. On success DynamicEvent(5) removes the article from lists
        // and the screen closes.
        params["newsId"] = mEntity.newsId
        params["uuid"] = mEntity.uuid
        showLoading()
        HttpClient.post(this, ApiUrls.limitShowUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                ToastUtils.show(applicationContext, msg)
                org.greenrobot.eventbus.EventBus.getDefault().post(DynamicEvent(5, mEntity))
                finish()
            }

            override fun onFailure(msg: String) {
                dismissLoading()
                ToastUtil.toastShortMessage(msg)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The WebView is resumed and paused with the activity.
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
        // Not cancelable by back or outside touch. Closing finishes the screen, and confirming
        // opens the VIP center under request code 4233.
        closeView.text = "此文章为会员专享 需开通\n会员后查看"
        ivClose.setOnClickListener { v -> onDialogCloseClick(v) }
        confirmButton.text = "开通会员>"
        confirmButton.setOnClickListener { v -> onVipClick(v) }
        dialog = AlertDialog.Builder(this, R.style.CustomDialog)
            .setView(view)
            .create()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
        val window = dialog?.window
        // Width is three quarters of the screen with integer division, for example 1080 / 4 * 3 =
        // 810.
        window!!.setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    fun deleteNews2() {
        val ja = JsonArray()
        // Here newsId is sent as a JSON array string of one element, unlike deleteNews, which
        // sends the raw id.
        ja.add(newsId)
        val params: MutableMap<String, Any> = HashMap()
        params["newsId"] = ja.toString()
        showLoading()
        HttpClient.post(this, ApiUrls.deleteMyNewsUrl, params, object : HttpClient.Listener {
            @Throws(JSONException::class)
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                ToastUtils.show(BaseApplication.getInstance(), "删除成功")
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
        if (event == null) return
        // Any non-null vote event refetches the case vote numbers.
        handleMessage2(22)
    }

    fun showAuthInfo() {
        // Without formatted auth info the line reads "未职业认证". Otherwise the author line is updated
        // after a 400 ms timer on the main thread.
        val authInfo = StringUtils.formatAuthInfo(mEntity.authinfoFormat)
        if (TextUtils.isEmpty(authInfo)) {
            mBinding.tvTrampleCount.setText("未职业认证")
            return
        }
        authCallback = io.reactivex.Observable.timer(400, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { onAuthNameDelay(authInfo, it) }
    }

    fun updateCommentCount() {
        // Both the header label and the bottom bar show mEntity.commentCount.
        mBinding.tvPraiseCount.text = "评论(" + mEntity.commentCount + ")"
        val tvRaply = findViewById<TextView>(R.id.tv_raply)
        tvRaply.text = mEntity.commentCount.toString()
    }

    fun updateLikeCount() {
        // Mirrors the like state in the bottom bar: the count and a filled or outline icon.
        val tvPraise = findViewById<TextView>(R.id.tv_praise)
        tvPraise.text = mEntity.likesCount.toString()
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
        // Hidden when there are no cases or the user already liked. Otherwise the button shows
        // while the date line's bottom, minus the scroll offset, plus 200 exceeds the container
        // height. For example, 1500 - 300 + 200 = 1400 > 1300 shows it.
        if (medicalCases.isNullOrEmpty() || mEntity.isLikes == 1) {
            findViewById<View>(R.id.tv_float_praise).visibility = View.GONE
            findViewById<View>(R.id.tv_praise_ticket).visibility = View.GONE
            return
        }
        val offset = commentFragment!!.recyclerView.computeVerticalScrollOffset()
        val containerHeight = findViewById<FrameLayout>(R.id.fl_fragment).height
        if (mBinding.tvDate.bottom - offset + 200 > containerHeight) {
            findViewById<View>(R.id.tv_float_praise).visibility = View.VISIBLE
            findViewById<View>(R.id.tv_praise_ticket).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.tv_float_praise).visibility = View.GONE
            findViewById<View>(R.id.tv_praise_ticket).visibility = View.GONE
        }
    }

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
