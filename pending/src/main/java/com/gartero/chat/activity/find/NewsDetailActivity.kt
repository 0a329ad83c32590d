package com.gartero.chat.activity.find

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bannerholder.AdBannerHolder
import org.jsoup.nodes.Node
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.mcase.MedicalShareDetailTwoActivity
import com.gartero.chat.activity.vip.VipCenterActivity
import com.gartero.chat.adapter.ActivityLoopAdapter
import com.gartero.chat.adapter.GiveLikeAdapter
import com.gartero.chat.adapter.FenraLiaLoopAdapter2
import com.gartero.chat.adapter.NewsListAdapter
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.callback.ArticlePointCallback
import com.gartero.chat.entity.AdEntity
import com.gartero.chat.entity.DynamicEntity
import com.gartero.chat.entity.GiveLikeEntity
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.StartLikeEntity
import com.gartero.chat.fragment.CommentFragment
import com.gartero.chat.utils.ChatUtils
import com.gartero.chat.widget.pop.PopDynamicAdmin
import com.gartero.chat.widget.pop.PopDynamicMore
import com.gartero.chat.widget.pop.PopDynamicReport
import com.gartero.chat.widget.pop.PopFileShare
import com.gartero.chat.widget.pop.PopMcaseGift
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.umeng.socialize.bean.SHARE_MEDIA
import app.databinding.NewsDetailHeadBinding
import app.main.AdJumper
import app.main.AppJumpHelper
import app.clinic.ContentNode
import com.chad.library.adapter.base.BaseQuickAdapter
import org.json.JSONObject
import java.util.AbstractCollection

class NewsDetailActivity : BaseRefreshActivity(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    private var newsId: String? = null
    private var newsId2: String? = null
    private lateinit var mEntity: NewsEntity
    private var fenraLiaAdapter: FenraLiaLoopAdapter2? = null
    private var medicalCases: List<FenraLiaCompEntity?>? = null
    private var likeList: List<StartLikeEntity?>? = null
    private var dynamicMorePopup: PopDynamicMore? = null
    private var sortWindow: PopupWindow? = null
    private var likeWindow: PopupWindow? = null
    private var authCallback: io.reactivex.disposables.Disposable? = null
    private var detailSubscription: io.reactivex.disposables.Disposable? = null
    private var dialog: Dialog? = null
    private var collectText: TextView? = null
    private var mFragment: CommentFragment? = null
    private lateinit var mBinding: NewsDetailHeadBinding
    private var sortOrder = "0"
    private var imageList: MutableList<ContentNode?>? = null
    private var commentContent: String? = null
    private var commentTarget: String? = null
    private val reportPop: PopDynamicReport by kotlin.lazy {
        PopDynamicReport(
            this
        ) { i1, _, _ ->
            when (i1) {
                // Codes 0 to 2 send message 8 with the chosen reason text. Code 10 goes back to
                // the "more" popup.
                0 -> this.handleMessage2(8, "动态不属于所在圈子")
                1 -> this.handleMessage2(8, "垃圾内容广告")
                2 -> this.handleMessage2(8, "低俗")
                10 -> this.showMorePopup()
            }
        }.apply { setBackShow() }
    }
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
        collectText = contentView.findViewById<TextView>(R.id.collectNews)
        collectText?.setOnClickListener { view: View ->
            onBlockClick(
                view
            )
        }
        // This runs only once, when the popup is first built, so mEntity must be set before
        // moreWindow is first used. A lateinit that is still unset throws here.
        collectText?.text =
            if (mEntity.isCookies == 1) "取消收藏" else "收藏"
        PopupWindow(contentView, RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT, true)
    }
    private val fileSharePopup: PopFileShare by kotlin.lazy {
        PopFileShare(
            this
        ) { i1, _, _ ->
            when (i1) {
                0 -> this.selectFriend()
                1 -> this.shareToBusinessGroups()
                2 -> this.shareToMoments()
                // Codes 10 to 12 share outside the app. Codes 0 to 2 share within it.
                10 -> this.shareNews(SHARE_MEDIA.WEIXIN)
                11 -> this.shareNews(SHARE_MEDIA.WEIXIN_CIRCLE)
                12 -> this.shareNews(SHARE_MEDIA.QQ)
            }
        }
    }
    private var adminPop: PopDynamicAdmin? = null
    private var page = 1
    private var swipeRefreshLayout2: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ActivityLoopAdapter? = null
    private var likeList2: List<GiveLikeEntity?>? = null
    private var adapter2: GiveLikeAdapter? = null
    private var transmitNum: TextView? = null
    private var likeCountView: TextView? = null
    private var likePosition = 0
    private var followUuid: String? = null
    private var fromLinkLaunch = false
    private var commentCount = 0
    /**
     * newsId is read on first access, so later changes to it do not reach the gift popup.
     */
    private val giftPopup: Lazy<PopMcaseGift> = kotlin.lazy { PopMcaseGift(this, newsId, 5) }
    private val imagePaths: MutableList<String?> = java.util.ArrayList()
    private var allStatusThree = false
    private var hasLoaded = false
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var videoOrientation: Int = 0

    // Delete entry of the "more" popup
    private fun onDeleteClick(view: View) {
        // When the login check fails, nothing happens and the popup stays open.
        if (ChatUtils.checkLogin(this)) {
            moreWindow.dismiss()
            handleMessage2(7)
        }
    }

    // Report entry of the "more" popup
    private fun onMoreReportClick(view: View) {
        if (ChatUtils.checkLogin(this)) {
            // The report popup is shown before the "more" popup is dismissed.
            reportPop.show()
            moreWindow.dismiss()
        }
    }

    // Collect entry of the "more" popup
    private fun onBlockClick(view: View) {
        handleMessage2(9)
    }

    private fun onAuthNameDelay(name: String?, tick: Long?) {
        // The reference is cleared first, so the finished callback is not kept around.
        authCallback = null
        ChatUtils.setTextWithIcon(mBinding.tvAuthor, name, this, R.drawable.ic_auth_thin_v, 12)
        updateFloatPraise()
    }

    private fun onAdminItemClick(position: Int, data: Any?, args: Array<String>?) {
        when (position) {
            0 -> submitUserAction()
            1 -> showVipDialog()
        }
    }

    // Switches the comment order between hottest and newest
    private fun onSortChecked(group: RadioGroup, checkedId: Int) {
        // Any other id leaves the label and the sort order unchanged, but the popup is still
        // dismissed.
        if (checkedId == 2131364433) {
            mBinding.tvSort.text = "按热度"
            mFragment?.changeSort(2)
        } else if (checkedId == 2131364453) {
            mBinding.tvSort.text = "按时间"
            mFragment?.changeSort(1)
        }
        sortWindow?.dismiss()
    }

    private fun onMoreItemClick(position: Int, data: Any?, args: Array<String>?) {
        when (position) {
            0 -> hideNews()
            1 -> submitNewsRemoval()
            2 -> reportPop.show()
        }
    }

    /**
     * Unlike onLikeWindowDismissClick, this closes the popup without restoring the window alpha.
     */
    private fun onLikeWindowCloseClick(view: View) {
        likeWindow?.dismiss()
    }

    private fun onLikeItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == 2131365301) {
            // The position and uuid are saved before message 20 is sent, so they are already set
            // when it is handled.
            likePosition = position
            followUuid = likeList2?.get(position)?.uuid
            handleMessage2(20)
        } else if (view.id == R.id.linearlayout) {
            val intent = Intent(this, FriendCircleV2Activity::class.java)
            // Here likeList2 and its entry are force-unwrapped, so a null list or item throws. The
            // other branch uses safe calls instead.
            startActivity(intent.putExtra("uuid", likeList2!![position]!!.uuid))
        }
    }

    private fun onLikeLoadMore() {
        // The page is incremented before the request, so message 19 loads the next page. It starts
        // at 1.
        page++
        handleMessage2(19)
    }

    // Closes the popup and restores the window dimming
    private fun onLikeWindowDismissClick(view: View) {
        likeWindow?.dismiss()
        // Window attributes only take effect when assigned back. Setting alpha to 1.0 clears the
        // dimming applied while the popup is shown.
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.alpha = 1.0f
        window.attributes = attributes
    }

    private fun onNewsItemClick(mAdapter: NewsListAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity: DynamicEntity = mAdapter.getItem(position)
        if (entity.isShareArticle) {
            startActivity(
                Intent(UMSLEnvelopeBuild.mContext, MedicalShareDetailTwoActivity::class.java)
                    .putExtra("newsId", entity.newsId)
            )
        } else {
            showLoading()
            AppJumpHelper.checkArticlePoint(this, entity.newsId, object : ArticlePointCallback {
                override fun onFailure(msg: String, newsId: String) {
                    // Loading is dismissed on both failure and success, so the indicator never
                    // stays up.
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
        // Throws ClassCastException if the item at position is not an AdEntity.
        AdJumper.jump(this, list[position] as AdEntity)
    }

    private fun onCommentListReady() {
        // Requires mFragment to be created first, otherwise this throws.
        val view = mFragment!!.rvRecycle
        setScrollListener(view)
    }

    private fun onHeadScrollChanged(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        updateFloatPraise()
    }

    // Collects the image urls of the article's html content
    private fun collectImages(emitter: io.reactivex.ObservableEmitter<*>) {
        try {
            // Making a new list on each call means calling this again does not duplicate images.
            imageList = java.util.ArrayList()
            // A null result leaves imageList empty rather than null. Any exception keeps the items
            // added so far and returns without rethrowing.
            val collection: AbstractCollection<*>? = org.jsoup.Jsoup.parse(mEntity.newsInfo).select("img")
            if (collection != null) {
                val iterator = collection.iterator()
                while (iterator.hasNext()) {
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

    private fun onDeleteConfirm() {
        deleteNews()
    }

    private fun onDialogCloseClick(view: View) {
        // finish() does not end the activity at once, so the dialog is still dismissed afterwards.
        finish()
        dialog?.dismiss()
    }

    private fun onVipClick(view: View) {
        // The result comes back in onActivityResult under request code 4233.
        startActivityForResult(Intent(this, VipCenterActivity::class.java), 4233)
    }

}
