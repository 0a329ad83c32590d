/*
 * Shows one shared medical case post. It loads the post by newsId and fills an inflated header
 * with the author, case stages and images, competition loops, star-doctor likes, ads and circle
 * info. That header is handed to a CommentFragment, which scrolls it together with the comments.
 * Every server call goes through handleMessage2, which picks a URL and parameters by an integer
 * what code; onSuccess2 handles each reply under the same code. Some replies request more codes: 0
 * leads to 15, 16 and 18, 18 to 21 and sometimes 22, and 12 to 13. mEntity, set by reply 0, is the
 * state that most later requests and view updates read.
 */
package com.gartero.chat.activity.mcase

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity
import com.gartero.chat.activity.contact.FriendSelectActivity
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.activity.friend.CommentDialogActivity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.mcase.entity.CaseGetQueryEntity
import com.gartero.chat.activity.mcase.entity.QuestionEntity
import com.gartero.chat.activity.mcase.fragment.HomeCaseListFragment
import com.gartero.chat.activity.moments.PostMomentsActivity
import com.gartero.chat.adapter.ActivityLoopAdapter
import com.gartero.chat.adapter.CaseProgressAdapter
import com.gartero.chat.adapter.CaseProgressDetailAdapter
import com.gartero.chat.adapter.GiveLikeAdapter
import com.gartero.chat.adapter.FenraLiaLoopAdapter2
import com.gartero.chat.adapter.NewsListAdapter
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.HomeActivity
import com.gartero.chat.app.SplashActivity
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.ActivityEntity
import com.gartero.chat.entity.AdEntity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.ContactItemChildBean
import com.gartero.chat.entity.GiveLikeEntity
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.StartLikeEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.CommentEvent
import com.gartero.chat.entity.event.DynamicEvent
import com.gartero.chat.entity.event.NewsEvent
import com.gartero.chat.event.VoteEvent
import com.gartero.chat.fragment.CommentFragment
import com.gartero.chat.fragment.DynamicFragment
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.ScrollSpeedLinearLayoutManger
import com.gartero.chat.widget.VerticalImageSpan
import com.gartero.chat.widget.pop.PopDynamicReport
import com.gartero.chat.widget.pop.PopFileShare
import com.gartero.chat.widget.pop.PopMcaseGift
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.databinding.CaseShareDetailHeadBinding
import app.main.AdJumper
import app.main.ShareMessageBuilder
import app.bannerholder.AdBannerHolder
import json.HttpUtils
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import com.bumptech.glide.request.RequestOptions
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import oss.OssService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Serves as the click listener for both the header views and the ButterKnife-bound ids, and as the
 * refresh listener for the SwipeRefreshLayout in the like-users popup.
 */
class MedicalShareDetailActivity : BaseRefreshActivity(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Detail entity set by reply 0. It is lateinit, so any method that reads it before that reply
     * throws. Its like, step, collect and follow flags and counts are changed locally after each
     * matching reply instead of reloading the post.
     */
    private lateinit var mEntity: NewsEntity
    /**
     * Read from the extras or from the deep-link query in parseIntentData; used by requests 0, 21
     * and 22, by the comment fragment and by the gift popup.
     */
    private var newsId: String? = null
    private var source: String? = null
    /**
     * Whether the current user follows the post's author, taken from isLike == 1 in replies 2 and
     * 3, and in reply 20 for a user picked in the like popup.
     */
    private var liked = false
    var sortType: String = "0"
    /**
     * User ids picked in FriendSelectActivity for sending the article by message (request 11);
     * cleared after that request succeeds or fails.
     */
    private val selectedUuids = mutableListOf<String>()
    /**
     * Page of the like-users list in the like popup; reset to 1 on pull-to-refresh and incremented
     * on each load-more.
     */
    private var page = 1
    /**
     * Star-doctor likes from reply 21, cut to at most three entries before their names are joined.
     */
    var starLikes: List<StartLikeEntity>? = null
    /**
     * Rows shown in the like popup; replaced on page 1, appended on later pages, and indexed by
     * selectedPosition for follow toggles.
     */
    var likeEntities: MutableList<GiveLikeEntity>? = null
    /**
     * Competitions linked to this case, from reply 18. While this is null or empty the gift, vote
     * and loop views stay hidden and the plain like count is shown.
     */
    private var medicalCases: List<FenraLiaCompEntity>? = null
    /**
     * True when any linked competition has status "3"; the vote label then shows "+1" or "投票"
     * instead of a like count.
     */
    private var hasWinningComp = false
    /**
     * Both case adapters are created on the first setupCaseViews call and only refreshed with
     * setList afterwards.
     */
    private var caseTopAdapter: CaseProgressAdapter? = null
    private var caseImageAdapter: CaseProgressDetailAdapter? = null
    private var activityAdapter: ActivityLoopAdapter? = null
    /**
     * First image across all case stages, used as the share thumbnail; stays null when the case
     * has no images.
     */
    private var firstImageUrl: String? = null
    private var mFragment: CommentFragment? = null
    private var fenraLiaAdapter: FenraLiaLoopAdapter2? = null
    var likeAdapter: GiveLikeAdapter? = null
    private var pendingDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Pending 400 ms timer started by loadAuthInfo; cleared when it fires and disposed in
     * onDestroy.
     */
    private var authHintDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Set only for launches with a URI scheme when the chat SDK reports it is not logged in; back
     * and the back button then open HomeActivity before closing.
     */
    private var notLoggedIn = false
    var likeRecycler: RecyclerView? = null
    var refreshLayout: SwipeRefreshLayout? = null
    /**
     * Row and user picked for a follow toggle in the like popup, read by request 20 and by its
     * reply.
     */
    var selectedPosition = 0
    var selectedUuid: String? = null
    /**
     * Collect label inside the more popup; null until that popup is first built.
     */
    private var collectView: TextView? = null
    private var sortPopup: PopupWindow? = null
    private var likePopup: PopupWindow? = null
    var likeCountView: TextView? = null
    var starCountView: TextView? = null

    /**
     * Follower count of the post's circle, seeded from reply 12 and moved by one on each circle
     * follow toggle (reply 10).
     */
    private var likeCount = 0
    /**
     * Header views, inflated in bindViews; never initialized when parseIntentData returns early
     * for a missing token.
     */
    private lateinit var mBinding: CaseShareDetailHeadBinding

    override fun getLayoutId(): Int = R.layout.activity_dynamic_detail

    override fun isBackEnabled(): Boolean = false

    /**
     * Registers with EventBus first so onComment receives events; onDestroy unregisters. Intent
     * parsing then decides whether the page loads at all.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        parseIntentData()
    }

    /**
     * Starts the detail request before inflating the header. The request is asynchronous, and its
     * reply binds into mBinding, which bindViews creates in this same call.
     */
    fun init() {
        handleMessage2(0)
        bindViews()
    }

    /**
     * Wires header views to onClick, where their ids are matched by the when branches. The same
     * header root is later passed to the comment fragment as its header view.
     */
    fun bindViews() {
        mBinding = CaseShareDetailHeadBinding.inflate(layoutInflater)
        mBinding.textL.setOnClickListener(this)
        mBinding.actionButton.setOnClickListener(this)
        mBinding.zzAttentIcon.setOnClickListener(this)
        mBinding.avatar.setOnClickListener(this)
        mBinding.zzLayout.setOnClickListener(this)
        mBinding.textC.setOnClickListener(this)
        mBinding.medicalText.setOnClickListener(this)
        mBinding.textA.setOnClickListener(this)
        mBinding.headerLayout.setOnClickListener(this)
        mBinding.questionLayout.setOnClickListener(this)
    }

    /**
     * Switches between the plain like count and the competition gift entry. The gift hint stays
     * until the user taps the gift or the hint, which sets its flag to false. The ticket hint
     * appears only once, because its flag is set to false as soon as it is read as true.
     */
    fun updateGiftView() {
        if (medicalCases.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.iv_mcase_gift).visibility = View.GONE
            findViewById<TextView>(R.id.tv_praise).visibility = View.VISIBLE
            mBinding.caseLayout.visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_mcase_gift).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_praise).visibility = View.GONE
            val showHint = PrefUtils.getBoolean2("news_mcase_gift_hint", true)
            if (showHint) {
                findViewById<TextView>(R.id.tv_gift_hint).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_gift_hint).visibility = View.VISIBLE
            }
            mBinding.caseLayout.visibility = View.VISIBLE
            // The vote and trample rows get their listeners only when competitions exist.
            mBinding.praiseLayout.setOnClickListener(this)
            mBinding.trampleLayout.setOnClickListener(this)
            if (PrefUtils.getBoolean2("news_mcase_ticket_hint", true)) {
                PrefUtils.putBoolean2("news_mcase_ticket_hint", false)
                mBinding.ticketHintIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs after each data change of the comment fragment, so the scroll hook sits on its current
     * RecyclerView; it needs mFragment, which commentFragmentInit sets before registering this
     * callback.
     */
    private fun setCommentListRecycler() {
        val recyclerView = mFragment!!.rvRecycle
        setScrollListener(recyclerView)
    }

    /**
     * View.setOnScrollChangeListener holds a single listener, so repeated calls replace the
     * previous one instead of stacking; each scroll re-evaluates the floating vote button.
     */
    fun setScrollListener(recyclerView: RecyclerView) {
        recyclerView.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int -> updateFloatPraise() }
    }

    /**
     * Passes !liked, so the button's flag is true while the author is not followed.
     */
    fun updateLikeState() {
        ChatUiUtils.setFollowButton(this, mBinding.actionButton, !liked)
    }

    /**
     * Writes mEntity.commentCount both into the header label and into the bottom bar.
     */
    fun updateCommentCount() {
        mBinding.commentCount.text = "评论(" + mEntity.commentCount + ")"
        findViewById<TextView>(R.id.tv_raply).text = mEntity.commentCount.toString()
    }

    /**
     * Popup positions 0 to 2 map to fixed reason texts that request 8 sends as its content; other
     * positions do nothing. A successful report closes the page.
     */
    private val dynamicReportPopup: PopDynamicReport by lazy {
        PopDynamicReport(this) { position, _, _ ->
            if (position == 0) {
                handleMessage2(8, "动态不属于所在圈子")
            } else if (position == 1) {
                handleMessage2(8, "垃圾内容广告")
            } else if (position == 2) {
                handleMessage2(8, "低俗")
            }
        }
    }
    /**
     * Built once, on first use. Blacklisting and reporting both require real-name auth first. The
     * collect label is read from isCookies when the popup is built and refreshed later by reply 9.
     */
    private val morePopup: PopupWindow by lazy {
        val morePopupView =
            layoutInflater.inflate(R.layout.pop_dynamic_detail_more, null, false)
        morePopupView.findViewById<View>(R.id.ll_add_black).setOnClickListener {
            if (ChatUiUtils.ensureRealNameAuth(this)) {
                morePopup.dismiss()
                handleMessage2(7)
            }
        }
        morePopupView.findViewById<View>(R.id.ll_tip)
            .setOnClickListener {
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    dynamicReportPopup.show()
                    morePopup.dismiss()
                }
            }
        collectView = morePopupView.findViewById<TextView>(R.id.tv_collect)
        collectView?.setOnClickListener { handleMessage2(9) }
        collectView?.text = if (mEntity.isCookies == 1) "取消收藏" else "收藏"
        PopupWindow(morePopupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
    }

    /**
     * Bottom-bar like count and icon, both taken from mEntity; isLikes 1 means the post is liked.
     */
    fun updatePraiseView() {
        findViewById<TextView>(R.id.tv_praise).text = mEntity.likesCount.toString()
        if (mEntity.isLikes == 1) {
            // 已点赞
            findViewById<TextView>(R.id.tv_praise).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_detail_like_on), null, null, null
            )
        } else {
            // 未点赞
            findViewById<TextView>(R.id.tv_praise).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_detail_like), null, null, null
            )
        }
    }

    /**
     * Circle follow icon, taken from mEntity.isLike, which reply 10 toggles.
     */
    fun updateFollowButton() {
        if (mEntity.isLike == 1) {
            mBinding.zzAttentIcon.setBackgroundResource(R.drawable.shape_gray_f5_round_solid)
            mBinding.zzAttentIcon.setImageResource(R.drawable.ic_gray_correct)
        } else {
            mBinding.zzAttentIcon.setBackgroundResource(R.drawable.shape_blue_7671f8)
            mBinding.zzAttentIcon.setImageResource(R.drawable.ic_white_add)
        }
    }

    /**
     * Sets the finish callback before sharing. The callback shows the message and records the
     * share whether or not success is true. With firstImageUrl null or empty the fixed asset image
     * is the thumbnail; otherwise it is the full URL of the first case image.
     */
    private fun shareLink(platform: SHARE_MEDIA) {
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, message: String) {
                ToastUtils.show(application, message)
                DynamicFragment.recordNewsShare(
                    this@MedicalShareDetailActivity,
                    mEntity.newsId
                )
            }
        })
        val thumb: UMImage = if (TextUtils.isEmpty(firstImageUrl)) {
            UMImage(this, "https://assets.example/imlogo/blfxnote.png")
        } else {
            UMImage(this, ApiUrls.getFullUrl(firstImageUrl))
        }
        // The link is the case URL base with newsId appended; the description is the first content
        // extracted from newsInfo.
        val url: String = ApiUrls.getCaseUrl() + mEntity.newsId
        val title: String? = mEntity.title
        UmengShareHelper.INSTANCE.shareLink(
            url,
            title,
            HomeCaseListFragment.extractFirstContent(mEntity.newsInfo),
            thumb,
            platform,
            this
        )
    }

    /**
     * Share popup positions: 0 opens the friend picker (request code 4177), 1 the group picker
     * (4178), and 10 to 12 share to WeChat, WeChat moments and QQ. Other positions are ignored.
     */
    private val fileSharePopup: PopFileShare by lazy {
        PopFileShare(this) { position, _, _ ->
            if (position == 0) {
                openFriendPicker()
            } else if (position == 1) {
                openGroupPicker()
            } else if (position == 10) {
                shareLink(SHARE_MEDIA.WEIXIN)
            } else if (position == 11) {
                shareLink(SHARE_MEDIA.WEIXIN_CIRCLE)
            } else if (position == 12) {
                shareLink(SHARE_MEDIA.QQ)
            }
        }.apply { hideYyq() }
    }

    /**
     * The picked friends come back through the static FriendSelectActivity.selectedContacts read
     * in onActivityResult, not through the result intent.
     */
    private fun openFriendPicker() {
        val intent = FriendSelectActivity.newIntent(this, null)
        startActivityForResult(intent, 4177)
    }

    private fun openGroupPicker() {
        startActivityForResult(
            Intent(this, ShareToMyBusinessGroupsActivity::class.java),
            4178
        )
    }

    /**
     * Created on first tap, with the newsId it has at that moment.
     */
    private val mcaseGiftPopup by lazy { PopMcaseGift(this, newsId, 5) }


    /**
     * Shows the floating vote button only while competitions exist, the post is not yet liked, and
     * the case detail list's bottom, shifted by the comment list scroll plus 200 px, is below the
     * fragment area. Example: bottom 1500 and scroll 300 give 1500 - 300 + 200 = 1400, which is
     * greater than a 1200 px area, so the button shows. At scroll 500 the value is 1200, not
     * greater, so it hides.
     */
    fun updateFloatPraise() {
        if (medicalCases.isNullOrEmpty() || mEntity.isLikes == 1) {
            findViewById<TextView>(R.id.tv_float_praise).visibility = View.GONE
            findViewById<ImageView>(R.id.tv_praise_ticket).visibility = View.GONE
            return
        }
        val scroll = mFragment!!.rvRecycle.computeVerticalScrollOffset()
        val contentH = findViewById<FrameLayout>(R.id.fl_fragment).height
        val praise = mBinding.caseDetailList.bottom - scroll + 200
        if (praise > contentH) {
            findViewById<TextView>(R.id.tv_float_praise).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.tv_praise_ticket).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_float_praise).visibility = View.GONE
            findViewById<ImageView>(R.id.tv_praise_ticket).visibility = View.GONE
        }
    }

    /**
     * The subtitle prefers mani and falls back to newsInfo converted to plain text.
     */
    fun openPostMoments() {
        val intent = Intent(this, PostMomentsActivity::class.java).apply {
            putExtra("is_share_article", true)
            putExtra("newsId", mEntity.newsId)
            putExtra("link_title", mEntity.title)
            putExtra("link_favicon", mEntity.bgimg)
            putExtra("link_subtitle",
                if (!TextUtils.isEmpty(mEntity.mani)) mEntity.mani
                else StringUtils.toPlainText(mEntity.newsInfo)
            )
        }
        startActivity(intent)
    }

    /**
     * Shows the circle's activities in an auto-scrolling loop list; tapping the hint opens the
     * item at the list's current index (see tv_groups_hint in onClick).
     */
    fun setupActivityList(list: List<ActivityEntity>) {
        mBinding.activeList.visibility = View.VISIBLE
        mBinding.groupsHint.setOnClickListener(this)
        val manager: ScrollSpeedLinearLayoutManger = ScrollSpeedLinearLayoutManger(this)
        manager.setSmoothScrollbarEnabled(true)
        manager.setAutoMeasureEnabled(true)
        activityAdapter = ActivityLoopAdapter(mEntity.cycleName, list.toMutableList())
        mBinding.activeList.run {
            layoutManager = manager
            setHasFixedSize(true)
            adapter = activityAdapter
            start()
        }
    }

    /**
     * Built once and reused. The hot option sets sort 2 and the time option sort 1 on the comment
     * fragment, each with its label text; choosing either also dismisses the popup.
     */
    fun showSortPopup() {
        if (sortPopup == null) {
            val view: View =
                layoutInflater.inflate(R.layout.pop_dynamic_sort, null, false)
            sortPopup = PopupWindow(
                view,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                true
            )
            val radioGroup = view.findViewById<View>(R.id.radio_group) as RadioGroup
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.rb_ascending) {
                    mBinding.textL.text = "按热度"
                    mFragment?.changeSort(2)
                } else if (checkedId == R.id.rb_descending) {
                    mBinding.textL.text = "按时间"
                    mFragment?.changeSort(1)
                }
                sortPopup?.dismiss()
            }
        }
        sortPopup?.showAsDropDown(mBinding.textL, 0, 0)
    }

    /**
     * For someone else's post, shows the follow and more buttons and asks for the follow status
     * (request 3); for the user's own post, hides the follow button.
     */
    fun updateOwnerButtons() {
        val isOwnPost = TextUtils.equals(mEntity.uuid, UserInfo.getInstance().uuid)
        if (!isOwnPost) {
            mBinding.actionButton.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_more).visibility = View.VISIBLE
            handleMessage2(3)
        } else {
            mBinding.actionButton.visibility = View.GONE
        }
    }

    /**
     * Without auth info, shows a fixed placeholder at once. Otherwise the text is set 400 ms later
     * on the main thread through showAuthTitle.
     */
    fun loadAuthInfo() {
        val authInfo = StringUtils.formatAuthInfo(mEntity.authinfoFormat)
        if (TextUtils.isEmpty(authInfo)) {
            mBinding.authText.text = "未职业认证"
            return
        }
        authHintDisposable = Observable.timer(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aLong: Long? -> showAuthTitle(authInfo, aLong) }
    }

    /**
     * A null or empty list leaves the banner as it is. One ad is shown without indicator or
     * looping; more than one ad gets indicators, manual paging, looping, 800 ms page animations
     * and a page turn every 4000 ms.
     */
    fun setupBanner(list: List<AdEntity>?) {
        if (!list.isNullOrEmpty()) {
            mBinding.banner.setPages({ AdBannerHolder() }, list)
            mBinding.banner.setVisibility(View.VISIBLE)
            mBinding.banner.setOnItemClickListener { position ->
                AdJumper.openAd(this, list[position])
            }
            if (list.size > 1) {
                mBinding.banner.setPageIndicator(
                    intArrayOf(
                        R.drawable.indicator_point_nomal,
                        R.drawable.indicator_point_select
                    )
                )
                mBinding.banner.setManualPageable(true)
                mBinding.banner.setCanLoop(true)
                mBinding.banner.setScrollDuration(800)
                mBinding.banner.startTurning(4000L)
            }
        }
    }

    /**
     * Recommended news list in the header, shown only for a non-empty list.
     */
    fun setupRecommend(list: List<NewsEntity>) {
        if (list.isNotEmpty()) {
            mBinding.recommendLayout.visibility = View.VISIBLE
            val adapter = NewsListAdapter(this, list.toMutableList())
            val layoutManager: LinearLayoutManager = LinearLayoutManager(this)
            mBinding.recommendList.run {
                this.layoutManager = layoutManager
                this.adapter = adapter
            }
        }
    }

    /**
     * One adapter backs both loop lists, so a data update reaches both. The first call creates it
     * along with the layout managers; later calls stop both loops, swap the data and restart them.
     * The loops scroll only when there is more than one competition.
     */
    fun setupFenraLiaLoop() {
        if (medicalCases.isNullOrEmpty()) {
            return
        }
        updateGiftView()
        updateLikeAndStep()
        if (fenraLiaAdapter == null) {
            fenraLiaAdapter = FenraLiaLoopAdapter2(medicalCases?.toMutableList())
            val manager = ScrollSpeedLinearLayoutManger(this)
            manager.setSmoothScrollbarEnabled(true)
            manager.setAutoMeasureEnabled(true)
            mBinding.matchLoopList.run {
                layoutManager = manager
                setHasFixedSize(true)
                adapter = fenraLiaAdapter
                if (medicalCases!!.size > 1) {
                    start()
                }
            }
            val bottomManager = ScrollSpeedLinearLayoutManger(this)
            bottomManager.setSmoothScrollbarEnabled(true)
            bottomManager.setAutoMeasureEnabled(true)
            mBinding.medicalLoopList.run {
                layoutManager = bottomManager
                setHasFixedSize(true)
                adapter = fenraLiaAdapter
                if (medicalCases!!.size > 1) {
                    start()
                }
            }
        } else {
            mBinding.matchLoopList.stop()
            mBinding.medicalLoopList.stop()
            fenraLiaAdapter?.setList(medicalCases)
            if (medicalCases!!.size > 1) {
                mBinding.matchLoopList.start()
                mBinding.medicalLoopList.start()
            }
        }
    }

    /**
     * Parses newsInfo as a JSON list of stages. With no stages, the three case views hide.
     * Otherwise both adapters are created once or refreshed with the new stages.
     */
    fun setupCaseViews() {
        val stages: MutableList<CaseGetQueryEntity>? = JsonUtils
            .fromJsonList(
                mEntity.newsInfo,
                CaseGetQueryEntity::class.java
            )
        if (stages.isNullOrEmpty()){
            mBinding.caseTopTitle.visibility = View.GONE
            mBinding.caseTopList.visibility = View.GONE
            mBinding.caseDetailList.visibility = View.GONE
            return
        }
        mBinding.caseTopTitle.visibility = View.VISIBLE
        mBinding.caseTopList.visibility = View.VISIBLE
        mBinding.caseDetailList.visibility = View.VISIBLE
        if (caseTopAdapter == null) {
            caseTopAdapter = CaseProgressAdapter(this, stages)
            mBinding.caseTopList.run {
                layoutManager = LinearLayoutManager(this@MedicalShareDetailActivity,LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = caseTopAdapter
            }
        } else caseTopAdapter?.run { setList(stages) }
        if (caseImageAdapter == null) {
            caseImageAdapter = CaseProgressDetailAdapter(this, stages)
            mBinding.caseDetailList.run {
                layoutManager = LinearLayoutManager(this@MedicalShareDetailActivity)
                adapter = caseImageAdapter
            }
        } else caseImageAdapter?.run { setList(stages) }
        // Collects every image of every stage detail, in order, skipping stages or details without
        // images. Example: stage A whose one detail has 2 images plus stage B with no details give
        // a list of 2, and firstImageUrl is the first image of A.
        val listImg = ArrayList<CaseGetQueryEntity.ListDetailBean.ListImgBean>()
        for (stage in stages) {
            if (stage.listDetail.isNullOrEmpty()) continue
            for (item2 in stage.listDetail) {
                if (item2.listImg.isNullOrEmpty()) continue
                listImg.addAll(item2.listImg)
            }
        }
        if (listImg.isNotEmpty()) firstImageUrl = listImg[0].imgUrl
        caseImageAdapter?.imgList = listImg
        // Only the last stage's question is shown, and only when classes is "21". The two leading
        // spaces let the icon span replace the first character without hiding any text.
        val listQues: QuestionEntity? = stages[stages.size - 1].listQues
        if (listQues == null || mEntity.classes != "21") {
            mBinding.questionLayout.visibility = View.GONE
        } else {
            mBinding.questionLayout.visibility = View.VISIBLE
            val title: String = "  " + listQues.noteInfo
            val ss = SpannableString(title)
            val color =
                ContextCompat.getDrawable(this, R.drawable.ic_ques_sign)
            if (null != color) {
                color.setBounds(0, 0, color.intrinsicWidth, color.intrinsicHeight)
                val span = VerticalImageSpan(color)
                ss.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            mBinding.questionTitle.text = ss
        }
    }

    /**
     * Clears the timer handle once it has fired, sets the auth text with an end icon, and
     * re-checks the floating vote button after the header text changes.
     */
    private fun showAuthTitle(title: String?, aLong: Long?) {
        authHintDisposable = null
        ChatUiUtils.setTextWithEndIcon(mBinding.authText, title, this, R.drawable.ic_auth_thin_v, 12)
        updateFloatPraise()
    }

    /**
     * Built once. Building it sends the first like-users request (19) for the current page; later
     * opens show the same popup again at the bottom.
     */
    fun showLikePopup() {
        if (likePopup == null) {
            val view: View = layoutInflater.inflate(R.layout.item_popupwindow_like, null, false)
            likePopup = PopupWindow(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                true
            )
            likeRecycler = view.findViewById(com.gartero.chat.R.id.recycler)
            likeCountView = view.findViewById(R.id.tx_like_count)
            starCountView = view.findViewById(R.id.tx_star_count)
            refreshLayout = view.findViewById(R.id.refreshLayout)
            refreshLayout?.setColorSchemeResources(R.color.colorAccent)
            refreshLayout?.setOnRefreshListener(this)
            val clearBtn = view.findViewById<View>(R.id.clear) as ImageView
            clearBtn.setOnClickListener { likePopup?.dismiss() }
            val manager = LinearLayoutManager(this)
            likeRecycler?.layoutManager = manager
            // On the follow button of a row, records the row position and uuid and sends request
            // 20; tapping the row itself opens that user's moments page.
            likeAdapter = GiveLikeAdapter(null).apply { addChildClickViewIds(R.id.tv_gz) }
            likeAdapter?.addChildClickViewIds(R.id.linearlayout)
            likeAdapter?.setOnItemChildClickListener { adapter, childView, position ->
                if (childView.id == R.id.tv_gz) {
                    selectedPosition = position
                    selectedUuid = likeEntities?.get(position)?.uuid
                    handleMessage2(20)
                } else if (childView.id == R.id.linearlayout) {
                    startActivity(
                        Intent(
                            this@MedicalShareDetailActivity,
                            FriendCircleV2Activity::class.java
                        )
                            .putExtra("uuid", likeEntities!![position].uuid)
                    )
                }
            }
            likeAdapter?.getLoadMoreModule()?.setEnableLoadMore(true)
            handleMessage2(19)
            likeAdapter?.getLoadMoreModule()?.setOnLoadMoreListener {
                page++
                handleMessage2(19)
            }
            likeRecycler?.adapter = likeAdapter
            // A background drawable together with outside-touchable lets a touch outside the popup
            // dismiss it.
            likePopup?.setBackgroundDrawable(ColorDrawable(0))
            likePopup?.isOutsideTouchable = true
            // Tapping the popup root dismisses it and resets the window alpha to 1.
            val linearLayout = view.findViewById<RelativeLayout>(R.id.picpopwindow)
            linearLayout.setOnClickListener {
                likePopup?.dismiss()
                val lp = window.attributes
                lp.alpha = 1f
                window.attributes = lp
            }
        }
        likePopup?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Fills the header from mEntity: case views, avatar, rank badge (only when pm is 1 to 10),
     * name, time, read count, title and comment count.
     */
    fun bindDetailInfo() {
        setupCaseViews()
        Glide.with(this)
            .load(ApiUrls.getFullUrl(mEntity.headUrl))
            .placeholder(R.drawable.headimg)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(mBinding.avatar)
        mBinding.rankBg.visibility =
            if (mEntity.pm in 1..10) View.VISIBLE else View.GONE
        mBinding.name.text = mEntity.nickName
        mBinding.textM.text = mEntity.addTimeS
        mBinding.readView.text = StringUtils.formatCount(mEntity.readCount) + "人阅读"
        mBinding.titleView.text = mEntity.title
        updateCommentCount()
        // Classes "3" shows the rounded zz icon and "2", "6" or "7" the round xh icon. Either one
        // shows the circle row and sends request 12 for the circle's followers and mark. Example:
        // classes "21" shows no circle row and makes no circle request.
        val isCircle = when (mEntity.classes) {
            "3" -> {
                mBinding.zzIcon.visibility = View.VISIBLE
                Glide.with(this).load(ApiUrls.getFullUrl(mEntity.logo))
                    .apply(
                        ImageOptions.roundedBorder(
                            6,
                            1f,
                            Color.parseColor("#E5E5E5"),
                            R.drawable.img_zz_default
                        )
                    )
                    .into(mBinding.zzIcon)
                true
            }

            "2", "6", "7" -> {
                mBinding.xhIcon.visibility = View.VISIBLE
                Glide.with(this)
                    .load(ApiUrls.getFullUrl(mEntity.logo))
                    .placeholder(R.drawable.img_jkh_default)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(mBinding.xhIcon)
                true
            }

            else -> false
        }
        if (isCircle) {
            mBinding.zzLayout.visibility = View.VISIBLE
            mBinding.cycleNameView.text = mEntity.cycleName
            updateFollowButton()
            handleMessage2(12, mEntity.cycleId)
        }
        updateGiftView()
        updatePraiseView()
        loadAuthInfo()
    }

    /**
     * With a status-"3" competition, the vote label reads "+1" once liked and "投票" before;
     * otherwise it shows the like count. When liked, the trample icon is forced off; otherwise it
     * follows isStep. The floating vote icon shows the liked state.
     */
    fun updateLikeAndStep() {
        mBinding.stepCount.text = mEntity.stepCount.toString()
        if (hasWinningComp) {
            mBinding.likeText.text = if (mEntity.isLikes == 1) "+1" else "投票"
        } else {
            mBinding.likeText.text = mEntity.likesCount.toString()
        }
        if (mEntity.isLikes == 1) {
            mBinding.praiseIcon.setImageResource(R.drawable.ic_mcase_praise_on)
            mBinding.trampleIcon.setImageResource(R.drawable.ic_mcase_trample_off)
            findViewById<TextView>(R.id.tv_float_praise).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_detail_like_on), null, null, null
            )
        } else {
            mBinding.praiseIcon.setImageResource(R.drawable.ic_mcase_praise_off)
            if (mEntity.isStep == 1) {
                mBinding.trampleIcon.setImageResource(R.drawable.ic_mcase_trample_on)
            } else {
                mBinding.trampleIcon.setImageResource(R.drawable.ic_mcase_trample_off)
            }
            findViewById<TextView>(R.id.tv_float_praise).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_detail_like), null, null, null
            )
        }
    }

    /**
     * Inflates the empty view for the like list against the recycler's parent, so it gets layout
     * params without being attached.
     */
    fun createEmptyView(): View {
        val view: View = layoutInflater.inflate(R.layout.layout_empty, likeRecycler?.parent as ViewGroup, false)
        view.findViewById<TextView>(R.id.errorMessage)
        return view
    }

    /**
     * Single entry point for every request. Each call replaces dataMap, puts the URL in
     * cachedString, fills the parameters by what and posts; some codes also show a loading
     * indicator. handleResponseString gets the body with the same what and strings, and the what
     * cases in onSuccess2 mirror the ones here. On error, a failed request 0 closes the page and a
     * failed request 11 clears the friend selection.
     */
    override fun handleMessage2(what: Int, vararg strings: String?) {
        dataMap = ArrayMap<String, Any>()
        when (what) {
            0 -> {
                cachedString = ApiUrls.newsDetailForReadUrl
                dataMap["newsId"] = newsId
                showLoading()
            }

            // Hot news by the same author, four per page.
            1 -> {
                cachedString = ApiUrls.listHotNewsUrl
                dataMap["uuid"] = mEntity.uuid
                dataMap["pageSize"] = 4
            }

            // Follows or unfollows the author; request 20 does the same for a user picked in the
            // like popup.
            2 -> {
                cachedString = ApiUrls.followUsersUrl
                dataMap["followUuid"] = mEntity.uuid
            }

            3 -> {
                cachedString = ApiUrls.followUserStatusUrl
                dataMap["followUuid"] = mEntity.uuid
            }

            // strings[0] is the comment text and strings[1] an optional local image path. The
            // image is sent as a small JSON object with ext "png" and the uploaded OSS path; if
            // building it throws, the comment is sent with text only.
            4 -> {
                cachedString = ApiUrls.cycleCommentNewsUrl
                dataMap["newsId"] = mEntity.newsId
                dataMap["comment"] = strings[0]
                dataMap["touuid"] = mEntity.uuid
                if (!TextUtils.isEmpty(strings[1])) {
                    try {
                        val json = JsonObject().apply {
                            addProperty("ext", "png")
                            addProperty("imgUrl", OssService.pathToUpload(strings[1]!!))
                        }
                        dataMap["imgUrl"] = json.toString()
                    } catch (ignored: Exception) {
                    }
                }
                showLoading()
            }

            // Like toggle; the reply's isLike tells which state the post ended in.
            5 -> {
                cachedString = ApiUrls.likeNewsAltUrl
                dataMap["newsId"] = mEntity.newsId
                showLoading()
            }

            7 -> {
                cachedString = ApiUrls.blackAddUrl
                dataMap["touuid"] = mEntity.uuid
                showLoading()
            }

            8 -> {
                cachedString = ApiUrls.addTipUrl
                dataMap["newsId"] = mEntity.newsId
                dataMap["content"] = strings[0]
                dataMap["touuid"] = mEntity.uuid
                dataMap["cycleId"] = mEntity.cycleId
                showLoading()
            }

            9 -> {
                cachedString = ApiUrls.healthnoCookieNewsUrl
                dataMap["newsId"] = mEntity.newsId
                showLoading()
            }

            10 -> {
                cachedString = ApiUrls.likeHealthnoUrl
                dataMap["cycleId"] = mEntity.cycleId
                showLoading()
            }

            // dataMap is replaced by the map the share builder makes from selectedUuids and
            // mEntity.
            11 -> {
                cachedString = ApiUrls.batchSendMsgUrl
                try {
                    dataMap = ShareMessageBuilder.buildArticleShare(selectedUuids, mEntity)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                showLoading()
            }

            // strings[0] is the circle id.
            12 -> {
                cachedString = ApiUrls.healthnoCirclesUrl
                dataMap["cycleId"] = strings[0]
            }

            // strings[0] is the circle mark from reply 12; asks for up to 100 activities of the
            // circle, all on page 1.
            13 -> {
                cachedString = ApiUrls.linkIngDemaListUrl
                dataMap["linkType"] = strings[0]
                dataMap["linkId"] = mEntity.cycleId
                dataMap["page"] = 1
                dataMap["pageSize"] = 100
            }

            15 -> {
                cachedString = ApiUrls.healthnoListCommentCountUrl
                dataMap["newsId"] = mEntity.newsId
            }

            // Ads of type 5, shown in the header banner.
            16 -> {
                cachedString = ApiUrls.adviceListUrl
                dataMap["type"] = 5
            }

            17 -> {
                cachedString = ApiUrls.stepNewsUrl
                dataMap["newsId"] = mEntity.newsId
                showLoading()
            }

            // Competitions linked to this post; its reply starts the chain described at reply 18.
            18 -> {
                cachedString = ApiUrls.jkhNewsListUrl
                dataMap["newsId"] = mEntity.newsId
            }

            // Uses the current page, ten users per page.
            19 -> {
                cachedString = ApiUrls.healthnoListLikeUsersUrl
                dataMap["newsId"] = mEntity.newsId
                dataMap["page"] = page
                dataMap["pageSize"] = 10
                showLoading()
            }

            20 -> {
                cachedString = ApiUrls.followUsersUrl
                dataMap["followUuid"] = selectedUuid
            }

            // First three star-doctor likes; the reply also carries totalNum.
            21 -> {
                cachedString = ApiUrls.healthnoListLikeStartUsersUrl
                dataMap["page"] = 1
                dataMap["pageSize"] = 3
                dataMap["newsId"] = newsId
            }

            22 -> {
                cachedString = ApiUrls.matchNewsOrderUrl
                dataMap["newsId"] = newsId
            }
        }
        HttpUtils.post(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(
                        this@MedicalShareDetailActivity.simpleName,
                        cachedString + "--onError:" + response.body()
                    )
                    showNetworkError()
                    if (what == 0) {
                        finish()
                    } else if (what == 11) {
                        selectedUuids.clear()
                        if (FriendSelectActivity.selectedContacts != null) {
                            FriendSelectActivity.selectedContacts!!.clear()
                            FriendSelectActivity.selectedContacts = null
                        }
                    }
                }

                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(
                        this@MedicalShareDetailActivity.simpleName,
                        cachedString + "--onSuccess:" + response.body()
                    )
                    handleResponseString(what, response.body(), *strings)
                }
            })
    }

    /**
     * Error code 0 closes the page; other codes are ignored here.
     */
    override fun onErrorCode(what: Int, errorCode: Int) {
        if (errorCode == 0) {
            finish()
        }
    }

    /**
     * Handles each reply by the what code its request used. Replies that change counts update
     * mEntity locally instead of reloading the post.
     */
    override fun onSuccess2(
        what: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String?
    ) {
        when (what) {
            // Binds the page in order: owner buttons, header, then requests for the comment count
            // (15), ads (16) and competitions (18), and finally the comment fragment that displays
            // the header.
            0 -> {
                mEntity = JsonUtils.fromJson(
                    jsonObject?.getJSONObject("data").toString(),
                    NewsEntity::class.java
                )
                updateOwnerButtons()
                bindDetailInfo()
                handleMessage2(15) //获取评论数量
                handleMessage2(16) //获取广告
                handleMessage2(18) //获取病例比赛数据
                dismissLoading()
                commentFragmentInit(mEntity.uuid)
            }

            // Removes the current post from the author's hot list (first match only) and shows the
            // rest if any remain.
            1 -> {
                val json = jsonObject?.getJSONObject("data")?.getString("newsList")
                val list: MutableList<NewsEntity> = JsonUtils.fromJsonList(json, NewsEntity::class.java)
                for (entity in list) {
                    if (entity.newsId == mEntity.newsId) {
                        list.remove(entity)
                        break
                    }
                }
                if (list.isEmpty()) return
                setupRecommend(list)
            }

            // Author follow toggle; a null reply counts as not following.
            2 -> {
                liked = jsonObject != null && jsonObject.getJSONObject("data")?.getInt("isLike") == 1
                updateLikeState()
                ChatUiUtils.showFollowToast(this, jsonObject!!.getJSONObject("data").getInt("isLike"))
            }

            3 -> {
                liked = jsonObject != null && jsonObject.getJSONObject("data")?.getInt("isLike") == 1
                updateLikeState()
            }

            4 -> {
                ToastUtil.toastShortMessage("评论成功")
                mFragment?.refresh()
                imagePath = null
                text = null
                org.greenrobot.eventbus.EventBus.getDefault().post(CommentEvent(mEntity.newsId, 1))
                dismissLoading()
            }

            // isLike 1 marks the post liked and adds one to the count, posting VoteEvent(2) when
            // competitions exist; any other value unmarks it and subtracts one. Example: 10 likes
            // and isLike 1 give 11, and "+1" under a status-"3" competition. The change is
            // broadcast as DynamicEvent(1).
            5 -> {
                val data = jsonObject?.getJSONObject("data")?.getInt("isLike")
                if (data == 1) {
                    mEntity.isLikes = 1
                    mEntity.likesCount += 1
                    if (!medicalCases.isNullOrEmpty()) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(VoteEvent(2))
                    }
                    ToastUtils.show(this, "点赞成功")
                } else {
                    mEntity.isLikes = 0
                    mEntity.likesCount -= 1
                    ToastUtils.show(this, "已取消点赞")
                }
                updateLikeAndStep()
                updatePraiseView()
                updateFloatPraise()
                org.greenrobot.eventbus.EventBus.getDefault().post(DynamicEvent(1, mEntity))
                dismissLoading()
            }

            // Blacklisting succeeded: broadcasts DynamicEvent(6) and closes the page.
            7 -> {
                ToastUtil.toastShortMessage(msg)
                org.greenrobot.eventbus.EventBus.getDefault().post(DynamicEvent(6, mEntity))
                finish()
                dismissLoading()
            }

            // Report succeeded: broadcasts DynamicEvent(5) and closes the page.
            8 -> {
                ToastUtil.toastShortMessage(msg)
                org.greenrobot.eventbus.EventBus.getDefault().post(DynamicEvent(5, mEntity))
                finish()
                dismissLoading()
            }

            // Collect is a toggle. The new state is the opposite of the local flag, not a value
            // from the reply, and it is shown on the label and broadcast as NewsEvent(4).
            9 -> {
                if (mEntity.isCookies == 1) {
                    ToastUtil.toastShortMessage("已取消收藏")
                    mEntity.isCookies = 0
                } else {
                    ToastUtil.toastShortMessage("收藏成功")
                    mEntity.isCookies = 1
                }
                collectView?.text = if (mEntity.isCookies == 1) "取消收藏" else "收藏"
                org.greenrobot.eventbus.EventBus.getDefault().post(NewsEvent(4, mEntity))
                dismissLoading()
            }

            // Circle follow toggle; the follower count moves by one. Example: 120 followers and
            // isLike 1 give "121人关注" after formatting.
            10 -> {
                val data = jsonObject?.getJSONObject("data")?.getInt("isLike")
                if (data == 1) {
                    mEntity.isLike = 1
                    likeCount += 1
                } else {
                    mEntity.isLike = 0
                    likeCount -= 1
                }
                mBinding.attentionCountView.text = StringUtils.formatCount(likeCount) + "人关注"
                updateFollowButton()
                dismissLoading()
            }

            // Sending succeeded: clears the ids and the static selection, so the next pick starts
            // empty.
            11 -> {
                selectedUuids.clear()
                if (FriendSelectActivity.selectedContacts != null) {
                    FriendSelectActivity.selectedContacts!!.clear()
                    FriendSelectActivity.selectedContacts = null
                }
                dismissLoading()
            }

            // Uses only the first circle: seeds likeCount and requests its activities by mark.
            12 -> {
                val json = jsonObject?.getJSONObject("data")?.getString("cycleList")
                val list: List<CircleEntity> = JsonUtils.fromJsonList(json, CircleEntity::class.java)
                if (list.isNotEmpty()) {
                    likeCount = list[0].likeCount
                    mBinding.attentionCountView.text = StringUtils.formatCount(likeCount) + "人关注"
                    handleMessage2(13, list[0].mark)
                }
            }

            13 -> {
                val list1: List<ActivityEntity> =
                    JsonUtils.fromJsonList(jsonObject?.getJSONObject("data")?.getString("list"), ActivityEntity::class.java)
                if (list1.isNotEmpty()) setupActivityList(list1)
            }

            // data is the count itself; a missing or malformed value leaves the old count
            // unchanged.
            15 -> try {
                mEntity.commentCount = jsonObject!!.getInt("data")
                updateCommentCount()
            } catch (ignored: Exception) {
            }

            16 -> setupBanner(
                JsonUtils.fromJsonList(
                    jsonObject?.getJSONObject("data")?.getJSONArray("list").toString(),
                    AdEntity::class.java
                )
            )

            // Trample is toggled locally, like collect: stepCount moves by one together with
            // isStep.
            17 -> {
                if (mEntity.isStep == 1) {
                    mEntity.isStep = 0
                    mEntity.stepCount -= 1
                } else {
                    mEntity.isStep = 1
                    mEntity.stepCount += 1
                }
                updateLikeAndStep()
                dismissLoading()
            }

            18 -> {
                // Responses chain from here. medicalCases is assigned first, then code 21 is
                // requested, and that response calls setupFenraLiaLoop with this list. Code 22,
                // which fetches the goal and ranking row, is requested only when exactly one
                // competition is attached.
                medicalCases = JsonUtils.fromJsonList(
                    jsonObject?.getJSONObject("data")?.getString("list"),
                    FenraLiaCompEntity::class.java
                )
                handleMessage2(21)
                if (!medicalCases.isNullOrEmpty()) {
                    hasWinningComp = medicalCases!!.any { it.status == "3" }
                    if (hasWinningComp) {
                        updateLikeAndStep()
                    }
                }
                if (medicalCases?.size == 1) {
                    handleMessage2(22)
                }
            }

            // Page 1 replaces the list and later pages append. Example: page 2 returns 10 rows
            // after 10, so the adapter gets 20. An empty page 1 clears the list and shows the
            // empty view; any empty page ends load-more. The totals come from a count object
            // beside data, and each is written only when it is not empty.
            19 -> {
                dismissLoading()
                val list: MutableList<GiveLikeEntity>? = JsonUtils.fromJsonList(
                    jsonObject?.getJSONObject("data")?.getJSONArray("list")
                        .toString(), GiveLikeEntity::class.java
                )
                if (list != null && list.size > 0) {
                    refreshLayout?.isRefreshing = false
                    if (page == 1) {
                        likeEntities = list
                        likeAdapter?.setList(list)
                    } else {
                        likeEntities?.addAll(list)
                        likeAdapter?.setList(likeEntities!!)
                    }
                    likeAdapter?.getLoadMoreModule()?.setEnableLoadMoreIfNotFullPage(false)
                    likeAdapter?.getLoadMoreModule()?.setEnableLoadMore(true)
                    likeAdapter?.getLoadMoreModule()?.loadMoreComplete()
                } else {
                    if (page == 1) {
                        refreshLayout?.isRefreshing = false
                        likeAdapter?.setList(null)
                        likeAdapter?.setEmptyView(createEmptyView())
                    }
                    likeAdapter?.getLoadMoreModule()?.loadMoreEnd()
                }
                // 获取星星数量
                val countJson = jsonObject!!.getJSONObject("count")
                val starCount = countJson.getString("starCount")
                val likeCount = countJson.getString("likeCount")
                if (!TextUtils.isEmpty(starCount)) {
                    starCountView?.text = " $starCount "
                }
                if (!TextUtils.isEmpty(likeCount)) {
                    likeCountView?.text = "总获赞" + likeCount + "，其中"
                }
            }

            // Updates only the row picked in the like popup: its userCycleLike becomes "1" or "0"
            // and the list redraws.
            20 -> {
                liked = jsonObject != null && jsonObject.getJSONObject("data")?.getInt("isLike") == 1
                val entity: GiveLikeEntity? = likeEntities?.get(selectedPosition)
                entity?.userCycleLike = if (liked) "1" else "0"
                likeAdapter?.notifyDataSetChanged()
                ChatUiUtils.showFollowToast(this, jsonObject!!.getJSONObject("data").getInt("isLike"))
            }

            // Builds the competition loops first, then picks the header block. With star likes and
            // competitions, it shows the star-case layout; with only star likes, the header row;
            // with only competitions, the match loop and its label. With neither, visibility is
            // left as it was.
            21 -> {
                setupFenraLiaLoop()
                val totalNum = jsonObject!!.getJSONObject("data").getString("totalNum")
                starLikes = JsonUtils.fromJsonList(
                    jsonObject.getJSONObject("data")?.getJSONArray("list").toString(),
                    StartLikeEntity::class.java
                )
                if (!starLikes.isNullOrEmpty() && !medicalCases.isNullOrEmpty()) {
                    mBinding.starCaseLayout.visibility = View.VISIBLE
                    mBinding.headerLayout.visibility = View.GONE
                    mBinding.matchLoopList.visibility = View.GONE
                    mBinding.textC.visibility = View.GONE
                } else if (!starLikes.isNullOrEmpty()) {
                    mBinding.headerLayout.visibility = View.VISIBLE
                    mBinding.starCaseLayout.visibility = View.GONE
                    mBinding.matchLoopList.visibility = View.GONE
                    mBinding.textC.visibility = View.GONE
                } else if (!medicalCases.isNullOrEmpty()) {
                    mBinding.matchLoopList.visibility = View.VISIBLE
                    mBinding.textC.visibility = View.VISIBLE
                    mBinding.headerLayout.visibility = View.GONE
                    mBinding.starCaseLayout.visibility = View.GONE
                }

                // Joins up to three names. Example: five star likes A to E with totalNum "5". The
                // list is cut to A, B and C, which gives "星医点赞：A、B、C、". The trailing separator is
                // dropped, and since 5 > 3, "等5位" is appended.
                if (starLikes != null && starLikes!!.size > 0) {
                    if (starLikes!!.size > 3) {
                        starLikes = starLikes!!.subList(0, 3)
                    }
                    var nicknames =  "星医点赞："
                    for (like in this.starLikes!!) {
                        nicknames += like.nickName + "、"
                    }
                    nicknames = nicknames.substring(0, nicknames.length - 1)
                    // totalNum is the full count from the reply, not the trimmed list size, so it
                    // decides the "等…位" suffix and the textA total.
                    if (totalNum.toInt() > 3) {
                        nicknames = "$nicknames${"等"}$totalNum${"位"}"
                    }
                    mBinding.starLikeNames.text = nicknames
                    mBinding.textA.text = StringUtils.formatCount(totalNum.toLong()) + "位星医点赞"
                }
            }

            // Shows goal, order and beatgoal from the first goal map. Any failure, including an
            // empty list, hides the row.
            22 -> try {
                val goalInfo =
                    JsonUtils.fromJsonListOfMaps<Any>(jsonObject?.getJSONObject("data")?.getString("goalList"))[0]
                mBinding.goalText.text = goalInfo["goal"].toString()
                mBinding.orderText.text = goalInfo["order"].toString()
                mBinding.beatGoalText.text = goalInfo["beatgoal"].toString()
                mBinding.goalLayout.visibility = View.VISIBLE
            } catch (ignored: Exception) {
                ignored.printStackTrace()
                mBinding.goalLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Creates the comment fragment once, with the header binding as its header view, and
     * re-attaches the scroll hook after every data change.
     */
    fun commentFragmentInit(circleUuid: String?) {
        if (mFragment == null) {
            mFragment = CommentFragment.newInstanceWithLink(1, newsId, circleUuid)
            mFragment?.setHeaderView(mBinding.root)
            mFragment?.setDataChangedListener { setCommentListRecycler() }
            replaceFragment(R.id.fl_fragment, mFragment)
        }
    }

    /**
     * Comment draft, kept between openings of the comment dialog and cleared after a successful
     * comment (reply 4).
     */
    private var imagePath: String? = null
    private var text: String? = null

    /**
     * Request codes: 2456 is the comment dialog (type 1 means submit), 4177 the friend picker and
     * 4178 the group picker. Other codes and results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 2456) {
                if (data != null) {
                    val type = data.getIntExtra("type", 0)
                    imagePath = data.getStringExtra("path")
                    text = data.getStringExtra("text")
                    if (type == 1) {
                        handleMessage2(4, text, imagePath)
                    }
                }
            } else if (requestCode == 4177) {
                // Only checked contacts are taken; a null or empty selection sends nothing.
                val selectedFriends: List<ContactItemChildBean>? = FriendSelectActivity.selectedContacts
                if (selectedFriends != null && selectedFriends.size > 0) {
                    selectedUuids.clear()
                    for (bean in selectedFriends) {
                        if (bean.isChecked) {
                            selectedUuids.add(bean.id)
                        }
                    }
                    handleMessage2(11)
                }
            } else if (requestCode == 4178) {
                if (data == null) return
                val uuidList = data.getStringArrayListExtra("data")
                val nameList = data.getStringArrayListExtra("names")
                // Group ids and names come back as two parallel string lists.
                ShareMessageBuilder.shareToGroups(uuidList!!, nameList!!, mEntity)
            }
        }
    }

    /**
     * ButterKnife binds these layout ids to onClick; header views are wired in bindViews, and the
     * popups use their own lambdas.
     */
    @OnClick(
        R.id.back,
        R.id.tv_to_reply,
        R.id.tv_raply,
        R.id.tv_praise,
        R.id.iv_share,
        R.id.iv_more,
        R.id.ll_mcase_gift,
        R.id.tv_float_praise,
        R.id.tv_gift_hint
    )
    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the competition at the bottom loop list's current index.
            R.id.rv_medical_text -> {
                val adapter = fenraLiaAdapter
                if (adapter != null) {
                    val matchEntity: FenraLiaCompEntity = adapter.getItem(mBinding.medicalLoopList.index)
                    startActivity(
                        Intent(this, FenraLiaCompDetailActivity::class.java)
                            .putExtra("matchId", matchEntity.id.toString())
                    )
                }
            }

            // Opens the competition at the top loop list's current index.
            R.id.next_match -> {
                val adapter = fenraLiaAdapter
                if (adapter != null) {
                    val matchEntity: FenraLiaCompEntity = adapter.getItem(mBinding.matchLoopList.index)
                    startActivity(
                        Intent(this, FenraLiaCompDetailActivity::class.java)
                            .putExtra("matchId", matchEntity.id.toString())
                    )
                }
            }

            // Tapping the gift also retires its hint for good through the pref flag; the popup is
            // told whether competitions exist.
            R.id.ll_mcase_gift -> {
                if (findViewById<TextView>(R.id.tv_gift_hint).visibility == View.VISIBLE) {
                    findViewById<TextView>(R.id.tv_gift_hint).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_gift_hint).visibility = View.GONE
                    PrefUtils.putBoolean2("news_mcase_gift_hint", false)
                }
                mcaseGiftPopup.setHasDs(!medicalCases.isNullOrEmpty())
                mcaseGiftPopup.show()
            }

            // Hides the ticket hint, then refuses to like while the post is trampled; like and
            // trample exclude each other (see ll_mcase_trample).
            R.id.tv_float_praise, R.id.ll_mcase_praise -> {
                if (mBinding.ticketHintIcon.visibility == View.VISIBLE){
                    mBinding.ticketHintIcon.visibility = View.GONE
                }
                if (mEntity.isStep == 1) {
                    return
                }
                handleMessage2(5)
            }

            R.id.ll_mcase_trample -> {
                if (mEntity.isLikes == 1) {
                    return
                }
                handleMessage2(17)
            }

            // Launches by URI scheme without a chat login open HomeActivity with isLinkLaunch
            // before this page closes.
            R.id.back -> {
                if (notLoggedIn) {
                    startActivity(Intent(this, HomeActivity::class.java).putExtra("isLinkLaunch", true))
                }
                finish()
            }

            R.id.iv_more -> morePopup.showAsDropDown(findViewById<ImageView>(R.id.iv_more), 0, 0)
            R.id.tv_gift_hint -> if (findViewById<TextView>(R.id.tv_gift_hint).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.tv_gift_hint).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_gift_hint).visibility = View.GONE
                PrefUtils.putBoolean2("news_mcase_gift_hint", false)
            }

            R.id.tv_raply -> mFragment?.scrollToTop()
            R.id.tv_praise -> handleMessage2(5)
            R.id.iv_share -> fileSharePopup.show()
            R.id.tv_z1 -> showSortPopup()
            R.id.tx_like -> showLikePopup()
            R.id.praise_layout -> showLikePopup()
            com.gartero.chat.R.id.iv_avatar -> startActivity(
                Intent(this, FriendCircleV2Activity::class.java)
                    .putExtra("uuid", mEntity.uuid)
            )

            R.id.tv_gz -> handleMessage2(2)
            R.id.iv_zz_attent -> handleMessage2(10)
            // Opens the activity at the loop list's current index as an H5 page built from its no
            // and the current user's uuid, titled with the circle and activity names.
            R.id.tv_groups_hint -> {
                if (activityAdapter == null) return
                val entity: ActivityEntity = (activityAdapter!!.getItem(mBinding.activeList.index))
                val url: String =
                    ApiUrls.getH5Host() + "/pages/activity/event_details/eventDetails?no=" + entity.no + "&uuid=" + UserInfo.getInstance().uuid
                startActivity(
                    Intent(this, MyWebViewActivity::class.java)
                        .putExtra("title", "${mEntity.cycleName} ${entity.title}")
                        .putExtra("url", url)
                )
            }

            // mark defaults to "3" and takes classes when classes is "2", "3", "6" or "7".
            // Example: classes "21" still opens with mark "3".
            R.id.ll_zz -> {
                var mark: String? = "3"
                when (mEntity.classes) {
                    "2", "3", "6", "7" -> mark = mEntity.classes
                }
                startActivity(
                    Intent(this, ZzDetailV2Activity::class.java)
                        .putExtra("cycleId", mEntity.cycleId)
                        .putExtra("mark", mark)
                )
            }

            // The question row opens the choice page only for classes "21", the same rule
            // setupCaseViews uses to show it.
            R.id.cl_ques -> {
                if (mEntity.classes == "21") {
                    startActivity(
                        Intent(this, MedicalChooseActivity::class.java)
                            .putExtra("newsId", mEntity.newsId)
                    )
                }
            }

            // Passes the current draft so an unsent comment appears again; the result comes back
            // under code 2456.
            R.id.tv_to_reply -> {
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    startActivityForResult(
                        Intent(this, CommentDialogActivity::class.java)
                            .putExtra("text", text)
                            .putExtra("path", imagePath),
                        2456
                    )
                }
            }
        }
    }

    /**
     * Keeps the count in step with comment changes made elsewhere for the same post: type 0
     * removes one but never goes below zero, and any other type adds one. Example: a count of 0
     * with type 0 stays 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onComment(event: CommentEvent) {
        if (TextUtils.equals(mEntity.newsId, event.newsId)) {
            var count = mEntity.commentCount
            if (event.type == 0) {
                if (count > 0) {
                    count--
                }
            } else {
                count++
            }
            mEntity.commentCount = count
            updateCommentCount()
        }
    }

    /**
     * Without a stored API token, opens the splash screen and closes before init, so nothing is
     * requested or inflated. Plain launches read newsId and source from the extras. Launches with
     * a URI scheme initialize the app components, record the chat login state and read newsId from
     * the URI query.
     */
    fun parseIntentData() {
        if (TextUtils.isEmpty(PrefUtils.getString2("API_TOKEN", null))) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            return
        }
        if (TextUtils.isEmpty(intent.scheme)) {
            newsId = intent.getStringExtra("newsId")
            source = intent.getStringExtra("source")
        } else {
            BaseApplication.getInstance().initComponents()
            try {
                val timStatus = V2TIMManager.getInstance().loginStatus
                notLoggedIn = timStatus != V2TIMManager.V2TIM_STATUS_LOGINED
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val uri = intent.data
            if (uri != null) {
                newsId = uri.getQueryParameter("newsId")
            } else {
                ToastUtils.show(this, "系统开小差了，请稍候再试")
                finish()
            }
        }
        init()
    }

    /**
     * Landscape turns fullscreen on and portrait turns it off; the two flags are always swapped as
     * a pair, so only one of them is set.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    /**
     * Unregisters from EventBus, clears the static friend selection, disposes the timers, and
     * stops every loop list and the banner.
     */
    override fun onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        if (FriendSelectActivity.selectedContacts != null) {
            FriendSelectActivity.selectedContacts!!.clear()
            FriendSelectActivity.selectedContacts = null
        }
        pendingDisposable?.dispose()
        authHintDisposable?.dispose()
        // The header binding is only created once a token was found
        if (::mBinding.isInitialized) {
            mBinding.activeList.stop()
            mBinding.matchLoopList.stop()
            mBinding.medicalLoopList.stop()
            mBinding.banner.stopTurning()
        }
        super.onDestroy()
    }

    /**
     * The same rule as the back view: launches by URI scheme without a chat login go to
     * HomeActivity first.
     */
    override fun onBackPressed() {
        if (notLoggedIn) {
            startActivity(Intent(this, HomeActivity::class.java).putExtra("isLinkLaunch", true))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Pull-to-refresh in the like popup reloads page 1 of the like users.
     */
    override fun onRefresh() {
        page = 1
        handleMessage2(19)
    }

    /**
     * Refresh from the base class reloads the detail (request 0, whose reply requests 15, 16 and
     * 18 again) and the comments.
     */
    override fun onRefreshData() {
        handleMessage2(0)
        mFragment?.refresh()
    }
}
