/*
 * Shows one shared medical case post and its comments, likes, gifts and sharing actions. Every
 * request to the server goes through handleMessage2: an integer tag picks the endpoint and fills
 * the inherited dataMap, and onSuccess2 uses the same tag numbers to update mEntity and the views.
 * Several successes start further requests, so tag 0 leads to 15, 16 and 18, and 18 leads to 21
 * and sometimes 22. mEntity is lateinit and is set only when tag 0 succeeds, so anything that
 * reads it must run after the detail has loaded. The main list is a ConcatAdapter of case
 * sections, a header and paged comments, and a horizontal tab strip follows the scroll position.
 */
package com.gartero.chat.activity.mcase

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonObject
import com.gartero.chat.R
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity
import com.gartero.chat.activity.contact.FriendSelectActivity
import com.gartero.chat.activity.friend.CommentDialogActivity
import com.gartero.chat.activity.friend.CommentListDialogActivity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.mcase.entity.CaseGetQueryEntity
import com.gartero.chat.activity.mcase.entity.QuestionEntity
import com.gartero.chat.activity.mcase.fragment.HomeCaseListFragment
import com.gartero.chat.activity.moments.PostMomentsActivity
import com.gartero.chat.adapter.CaseProgressAdapter
import com.gartero.chat.adapter.CaseProgressDetailAdapter
import com.gartero.chat.adapter.CommentAdapter
import com.gartero.chat.adapter.GiveLikeAdapter
import com.gartero.chat.adapter.FenraLiaLoopAdapter2
import com.gartero.chat.adapter.MedicalShareDetailAdapter
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.HomeActivity
import com.gartero.chat.app.SplashActivity
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.AdEntity
import com.gartero.chat.entity.CommentEntity
import com.gartero.chat.entity.GiveLikeEntity
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.StartLikeEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.CommentEvent
import com.gartero.chat.entity.event.DynamicEvent
import com.gartero.chat.entity.event.NewsEvent
import com.gartero.chat.event.VoteEvent
import com.gartero.chat.fragment.DynamicFragment
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.AutoPollRecyclerView
import com.gartero.chat.widget.ScrollSpeedLinearLayoutManger
import com.gartero.chat.widget.pop.PopCommentDel
import com.gartero.chat.widget.pop.PopDynamicAdmin
import com.gartero.chat.widget.pop.PopDynamicMore
import com.gartero.chat.widget.pop.PopDynamicReport
import com.gartero.chat.widget.pop.PopFileShare
import com.gartero.chat.widget.pop.PopMcaseGift
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import network.HttpClient
import json.JsonUtils
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import app.main.ShareMessageBuilder
import oss.OssService

class MedicalShareDetailTwoActivity : BaseRefreshActivity(),
    View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    private val TAG = "MedicalShareDetailTwoActivity"
    var source: String? = null
    /**
     * Comes from the "newsId" extra, or from the deep link's query parameter. Tags 0, 21 and 22,
     * adminDeleteNews and dislikeNews read this field directly rather than mEntity.newsId.
     */
    var newsId: String? = null
    /**
     * Assigned only in onSuccess2 tag 0. Any handler, popup or click path that touches it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mEntity: NewsEntity
    /**
     * Follow state for the post's author, set by tags 2 and 3 and passed negated to
     * updateAttentionButton. Tag 20 also overwrites it when a user in the like list is followed.
     */
    var isStar = false

    /**
     * Built on first use. Choices 0 to 2 send a report (tag 8) with a fixed reason string as
     * params[0]. Choice 10 goes back to the more menu instead of reporting.
     */
    private val reportPopup: PopDynamicReport by lazy {
        val mReportPop =
            PopDynamicReport(this) { index: Int, `object`: Any?, values: Array<String>? ->
                if (index == 0) {
                    handleMessage2(8, "动态不属于所在圈子")
                } else if (index == 1) {
                    handleMessage2(8, "垃圾内容广告")
                } else if (index == 2) {
                    handleMessage2(8, "低俗")
                } else if (index == 10) {
                    showMoreMenu()
                }
            }
        mReportPop.setBackShow()
        mReportPop
    }
    /**
     * Reads mEntity.isCookies while it is being built, so it must be first touched after the
     * detail has loaded. Its buttons block the author (tag 7), open the report popup, or toggle
     * collecting (tag 9); the block and report buttons first require real-name auth.
     */
    private val collectPopup: PopupWindow by lazy {
        val view = layoutInflater.inflate(R.layout.pop_dynamic_detail_more, null, false)
        view.findViewById<View>(R.id.text_j).setOnClickListener {
            if (ChatUiUtils.ensureRealNameAuth(
                    this@MedicalShareDetailTwoActivity
                )
            ) {
                collectPopup.dismiss()
                handleMessage2(7)
            }
        }
        view.findViewById<View>(R.id.tv_report).setOnClickListener {
            if (ChatUiUtils.ensureRealNameAuth(
                    this@MedicalShareDetailTwoActivity
                )
            ) {
                reportPopup.show()
                collectPopup.dismiss()
            }
        }
        // Kept as a field so that the tag 9 success handler can relabel this button after a
        // toggle. It stays null until this popup has been built.
        collectView = view.findViewById(R.id.tv_collect)
        collectView?.setOnClickListener { handleMessage2(9) }
        collectView?.text = if (mEntity.isCookies == 1) "取消收藏" else "收藏"
        PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }
    var collectView: TextView? = null
    /**
     * Choice 0 opens friend selection (request 4177), 1 opens group selection (request 4178), and
     * 10 to 12 share a link through UMeng to WeChat, WeChat Moments or QQ.
     */
    private val sharePopup: PopFileShare by lazy {
        val mSharePop = PopFileShare(this) { i, `object`, values ->
            when (i) {
                0 -> {
                    shareToFriends()
                }

                1 -> {
                    shareToGroups()
                }

                10 -> sharePlatform(SHARE_MEDIA.WEIXIN)
                11 -> sharePlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                12 -> sharePlatform(SHARE_MEDIA.QQ)
            }
        }
        mSharePop.hideYyq()
        mSharePop
    }
    private val giftPopup: PopMcaseGift by lazy {
        PopMcaseGift(this@MedicalShareDetailTwoActivity, newsId, 5)
    }
    /**
     * Any choice in the popup deletes the comment at commentIndex with tag 31. That index was set
     * by the comment callback just before the popup opened.
     */
    private val commentDelPopup: PopCommentDel by lazy {
        PopCommentDel(this@MedicalShareDetailTwoActivity) { index: Int, `object`: Any?, str: Array<String>? ->
            handleMessage2(
                31
            )
        }
    }
    /**
     * Page number for the like-user list sent by tag 19. Load-more adds one to it and onRefresh
     * resets it to 1; reopening the popup does not reset it.
     */
    private var pageNum = 1
    /**
     * True when the screen was opened from a deep link while the IM SDK was not logged in. Back
     * navigation then starts HomeActivity before finishing.
     */
    var isLink: Boolean = false
    /**
     * User whose follow state tag 20 toggles; it is taken from the tapped row of the like list.
     */
    var selectUuid: String? = null
    /**
     * Draft comment image path and text returned by CommentDialogActivity (request 2456). They are
     * passed back in when the dialog reopens, so an unsent draft survives, and they are cleared
     * after tag 4 succeeds.
     */
    var sharePath: String? = null
    var shareText: String? = null
    /**
     * Ids of the friends checked for forwarding by tag 11. The list is cleared on both success and
     * error of that request.
     */
    var selectUuids: MutableList<String> = ArrayList()
    /**
     * All like users loaded so far: page 1 replaces the list and later pages are appended to it.
     * likePosition indexes into it for follow toggles.
     */
    var giveLikeList: MutableList<GiveLikeEntity>? = null
    var likePosition: Int = 0
    var recyclerView: RecyclerView? = null
    var likeAdapter: GiveLikeAdapter? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    var tv_like_count: TextView? = null
    var tx_star_count: TextView? = null

    /**
     * Builds the like-user popup once and only shows it on later calls. The first build also sends
     * the first page request (tag 19) before the adapter is attached, so the response fills an
     * adapter that is already set up.
     */
    fun showLikeWindow() {
        if (likePopupwindow == null) {
            val contentView = layoutInflater.inflate(R.layout.item_popupwindow_like, null, false)
            likePopupwindow = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            recyclerView = contentView.findViewById(R.id.recycler)
            tv_like_count = contentView.findViewById(R.id.tx_like_count)
            tx_star_count = contentView.findViewById(R.id.tx_star_count)
            refreshLayout = contentView.findViewById(R.id.refresh)
            refreshLayout?.setColorSchemeResources(R.color.colorAccent)
            refreshLayout?.setOnRefreshListener(this)
            contentView.findViewById<ImageView>(R.id.clear).setOnClickListener {
                likePopupwindow?.dismiss()
            }
            val layoutManager = LinearLayoutManager(this)
            recyclerView?.setLayoutManager(layoutManager)
            // Starts empty. Tag 19 fills it through setList, or sets an empty view when page 1
            // returns nothing.
            likeAdapter = GiveLikeAdapter(null)
            likeAdapter?.addChildClickViewIds(R.id.action_button)
            likeAdapter?.addChildClickViewIds(R.id.linearlayout)
            // The follow button records the row position and user for tag 20. Tapping the row body
            // opens that user's FriendCircleV2Activity.
            likeAdapter?.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.action_button) {
                    likePosition = position
                    val entity = giveLikeList?.get(position)
                    selectUuid = entity?.uuid
                    handleMessage2(20)
                } else if (view.id == R.id.linearlayout) {
                    val intent = Intent(
                        this@MedicalShareDetailTwoActivity,
                        FriendCircleV2Activity::class.java
                    )
                    startActivity(intent.putExtra("uuid", giveLikeList!![position].uuid))
                }
            }
            likeAdapter?.getLoadMoreModule()?.setEnableLoadMore(true)
            handleMessage2(19)
            // Each load-more event asks for the next page. For example, after page 1 the first
            // scroll to the end sends page 2 with pageSize 10.
            likeAdapter?.getLoadMoreModule()?.setOnLoadMoreListener {
                pageNum++
                handleMessage2(19)
            }
            recyclerView?.setAdapter(likeAdapter)
            // A transparent background together with outside-touchable lets a tap outside the
            // content close the popup.
            likePopupwindow?.setBackgroundDrawable(ColorDrawable(0x00000000))
            likePopupwindow?.setOutsideTouchable(true)
            // Tapping the outer layout closes the popup and sets the activity window's alpha back
            // to 1.
            contentView.findViewById<RelativeLayout>(R.id.picpopwindow).setOnClickListener { v ->
                likePopupwindow?.dismiss()
                val lp = window.attributes
                lp.alpha = 1f
                window.attributes = lp
            }
        }
        likePopupwindow?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    private var likePopupwindow: PopupWindow? = null

    /**
     * Used by the progress tabs. It collapses the app bar, scrolls rv_recycle to the tapped
     * position and marks that tab. The pos value is used directly as an adapter position in
     * rv_recycle, where caseAdapter's rows come first.
     */
    fun selectTab(pos: Int) {
        //先取消惯性，避免cl_process被拖动
        var event = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
        val rvRecycle = findViewById<RecyclerView>(R.id.rv_recycle)
        // An ACTION_DOWN followed by an ACTION_CANCEL ends any fling that is running, so
        // smoothScrollToPosition starts from rest.
        rvRecycle.dispatchTouchEvent(event)
        event = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
        rvRecycle.dispatchTouchEvent(event)

        findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false, true)
        rvRecycle.smoothScrollToPosition(pos)
        processAdapter?.selectPosition(pos)

        //滚动结束前不随列表同步选中的进度
        scrollDisposable?.dispose()
        // While this 500 ms timer is pending, scrollDisposable is not null, and updateAppBarState
        // returns at once. Without the timer, the scroll callbacks would move the selection away
        // from the tapped tab mid-scroll.
        scrollDisposable = io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
                scrollDisposable = null
            }
    }

    private var processAdapter: CaseProgressAdapter? = null
    private var caseAdapter: CaseProgressDetailAdapter? = null
    private var shareImage: String? = null

    /**
     * Creates the tab adapter and horizontal list on the first call only; later calls (after a
     * detail reload) just replace its data. The LinearSnapHelper makes a fling end with a tab
     * snapped into place.
     */
    fun initProcessView(dataList: List<CaseGetQueryEntity>) {
        if (processAdapter == null) {
            processAdapter =
                CaseProgressAdapter(this@MedicalShareDetailTwoActivity, dataList.toMutableList())
            processAdapter?.setOnItemClickListener { adapter, view, position ->
                selectTab(position)
            }
            val cl_process = findViewById<RecyclerView>(R.id.rv_process)
            val linearLayoutManager = LinearLayoutManager(
                this@MedicalShareDetailTwoActivity,
                RecyclerView.HORIZONTAL,
                false
            )
            cl_process.layoutManager = linearLayoutManager
            cl_process.itemAnimator = DefaultItemAnimator()
            androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(cl_process)
            cl_process.adapter = processAdapter
        } else {
            processAdapter?.setList(dataList)
        }
    }

    private var loadMoreWrapper: LoadMoreWrapper? = null
    private var emptyView: View? = null
    private var footerView: View? = null

    /**
     * Also used as a flag: it is not null only while a tab-triggered scroll is settling.
     */
    private var scrollDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Called once, when setupRecyclerAdapter first creates the ConcatAdapter. Both list scrolling
     * and app bar movement recompute the selected tab; list scrolling also updates the floating
     * praise button.
     */
    private fun setupScrollListeners() {
        findViewById<RecyclerView>(R.id.rv_recycle)?.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            updateFloatPraise()
            updateAppBarState()
        }

        findViewById<AppBarLayout>(R.id.app_bar)?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                updateAppBarState()
            })
    }

    /**
     * Handle given by LoadMoreWrapper's listener on each load-more request. Until the first such
     * callback it is null, and finishLoadMore then does nothing.
     */
    private var loadMoreState: LoadMoreAdapter.Enabled? = null
    /**
     * Turns off further comment loading when noMore is true and turns it back on otherwise.
     */
    private fun finishLoadMore(noMore: Boolean) {
        loadMoreState?.let {
            it.setLoadMoreEnabled(!noMore)
            if (noMore) {
                commentAdapter?.let { adapter -> adapter.notifyItemChanged(adapter.itemCount) }
            }
        }
    }

    /**
     * loadState 1 means the empty view has already been added as a footer, so a repeat call
     * returns early. onCommentsFetched resets loadState to 0 when comments arrive.
     */
    private fun showEmptyState() {
        if (loadState == 1) {
            return
        }
        loadMoreWrapper?.setShowNoMoreEnabled(false)
        if (emptyView == null) {
            emptyView = ChatUiUtils.createEmptyStateView(BaseApplication.getInstance(), 13, null)
        }
        emptyView?.let { commentAdapter?.addFooterView(it) }
        finishLoadMore(true)
        if (loadState == 2) {
            footerView?.let { commentAdapter?.removeFooterView(it) }
        }
        loadState = 1
    }

    /**
     * Keeps the tab strip in step with the scroll. It prefers the fully visible positions and
     * falls back to partly visible ones when the layout manager reports -1 for them.
     */
    private fun updateAppBarState() {
        if (scrollDisposable != null) return

        val rvlayoutManager =
            findViewById<RecyclerView>(R.id.rv_recycle).layoutManager as LinearLayoutManager
        var firstVisibleItemPosition = rvlayoutManager.findFirstCompletelyVisibleItemPosition()
        firstVisibleItemPosition =
            if (firstVisibleItemPosition == -1) rvlayoutManager.findFirstVisibleItemPosition() else firstVisibleItemPosition
        var lastPos = rvlayoutManager.findLastCompletelyVisibleItemPosition()
        lastPos = if (lastPos == -1) rvlayoutManager.findLastVisibleItemPosition() else lastPos
        if (firstVisibleItemPosition < 0) {
            return
        }
        // At the top of the list, the app bar's offset decides the tab. With cl_process at y=600:
        // an offset of 500 is more than 450, so lastPos is selected; 350 is more than 300, so tab
        // 1; 200 gives tab 0. Further down, lastPos is selected.
        if (firstVisibleItemPosition == 0 && lastPos >= 1) {
            val appBarLayoutParams =
                findViewById<AppBarLayout>(R.id.app_bar).layoutParams as CoordinatorLayout.LayoutParams
            val behavior = appBarLayoutParams.behavior
            if (behavior is AppBarLayout.Behavior) {
                val totalOffset = Math.abs(behavior.getTopAndBottomOffset())
                val processTop =
                    findViewById<ConstraintLayout>(R.id.cl_process).getY()
                if (totalOffset > processTop - 150) {
                    processAdapter?.selectPosition(lastPos)
                } else if (totalOffset > processTop / 2) {
                    processAdapter?.selectPosition(1)
                } else {
                    processAdapter?.selectPosition(0)
                }
            }
        } else {
            processAdapter?.selectPosition(lastPos)
        }
    }

    private var headerAdapter: MedicalShareDetailAdapter? = null
    /**
     * Refreshes the comment and case adapters on every call. The header, ConcatAdapter, load-more
     * wrapper and scroll listeners are created only on the first call, while concatAdapter is
     * still null.
     */
    private fun setupRecyclerAdapter(caseList: List<CaseGetQueryEntity>) {
        initCommentAdapter()
        bindCaseQuestions(caseList)
        if (concatAdapter == null) {
            var questionEntity: QuestionEntity? = null
            if (caseList.isNotEmpty()) {
                // The header gets the question of the last case entry, and null when newsInfo had
                // no entries.
                questionEntity = caseList[caseList.size - 1].listQues
            }
            headerAdapter = MedicalShareDetailAdapter(this@MedicalShareDetailTwoActivity, mEntity, questionEntity)
            // The order is case rows, then the one header row, then comments. The comment callback
            // relies on this order when it subtracts caseAdapter.itemCount + 1 from the adapter
            // position.
            concatAdapter = ConcatAdapter(caseAdapter!!, headerAdapter!!, commentAdapter!!)

            val rvRecycle = findViewById<RecyclerView>(R.id.rv_recycle)
            rvRecycle.setLayoutManager(LinearLayoutManager(this))
            rvRecycle.setAdapter(concatAdapter)
            val wrapper = LoadMoreWrapper.with(concatAdapter)
            wrapper.setShowNoMoreEnabled(true)
            // Each load-more event stores the Enabled handle and requests the comment page held in
            // commentPage (tag 30).
            wrapper.setListener { enabled ->
                loadMoreState = enabled
                handleMessage2(30)
            }.into(rvRecycle)
            loadMoreWrapper = wrapper
            setupScrollListeners()
        }
    }

    /**
     * Feeds the case rows and collects every image from every detail of every case, in order. For
     * cases A (images x, y) and B (image z), imageList is [x, y, z] and shareImage becomes x's
     * URL. With an empty caseList, imgList and shareImage keep their previous values.
     */
    private fun bindCaseQuestions(caseList: List<CaseGetQueryEntity>) {
        if (caseAdapter == null) {
            caseAdapter = CaseProgressDetailAdapter(this@MedicalShareDetailTwoActivity, caseList.toMutableList())

        } else {
            caseAdapter?.setList(caseList)
        }
        if (caseList.isNotEmpty()) {
            val imageList = ArrayList<CaseGetQueryEntity.ListDetailBean.ListImgBean>()
            for (bean in caseList) {
                if (!bean.listDetail.isNullOrEmpty()) {
                    for (detailBean in bean.listDetail) {
                        if (!detailBean.listImg.isNullOrEmpty()) {
                            imageList.addAll(detailBean.listImg)
                        }
                    }
                }
            }
            if (imageList.isNotEmpty()) {
                shareImage = imageList[0].imgUrl
            }
            caseAdapter?.imgList = imageList
        }
    }

    /**
     * Stays null until the first setupRecyclerAdapter call and then serves as that method's
     * one-time setup flag.
     */
    private var concatAdapter: ConcatAdapter? = null

    /**
     * Sent as "orderby" by tag 30. The sort menu sets it to 2 for radio1 and to 1 for radio2; it
     * starts at 1.
     */
    var orderBy = 1
    /**
     * 0 after comments have loaded and 1 once the empty-state footer has been added;
     * showEmptyState also checks for 2 to remove footerView.
     */
    var loadState = 0
    var commentAdapter: CommentAdapter? = null
    var comments: List<CommentEntity>? = null
    /**
     * Index into commentAdapter's own data, not a ConcatAdapter position. Comment likes, deletion
     * and the result of request 30 all use it.
     */
    var commentIndex: Int = 0
    /**
     * Builds the comment adapter once; later calls just swap in the comments list.
     */
    private fun initCommentAdapter() {
        if (commentAdapter == null) {
            commentAdapter =
                CommentAdapter(
                    comments, this, mEntity.uuid
                ) { view, adapterPosition, actionType ->
                    val index = adapterPosition - (caseAdapter?.itemCount ?: 0) - 1
                    val entity = commentAdapter?.getItem(index)

                    commentIndex = index
                    if (actionType == 0) {
                        when (view.id) {
                            R.id.item_praise -> {
                                likeComment(view)
                            }

                            R.id.iv_avatar_item -> {
                                startActivity(
                                    Intent(
                                        this@MedicalShareDetailTwoActivity,
                                        FriendCircleV2Activity::class.java
                                    ).putExtra("uuid", entity!!.uuid)
                                )
                            }

                            // Opens the reply thread for request 30, so a like changed in the
                            // thread can be copied back onto this row in onActivityResult.
                            R.id.tv_reply_do, R.id.tv_topic_reply_open -> {
                                if (ChatUiUtils.ensureRealNameAuth(
                                        this@MedicalShareDetailTwoActivity
                                    )
                                ) {
                                    startActivityForResult(
                                        Intent(
                                            this@MedicalShareDetailTwoActivity,
                                            CommentListDialogActivity::class.java
                                        )
                                            .putExtra("entity", entity)
                                            .putExtra("issuer", isIssuer)
                                            .putExtra("authorId", mEntity.uuid),
                                        30
                                    )
                                }
                            }
                        }
                    } else if (isIssuer || entity?.uuid == UserInfo.getInstance().uuid) {
                        commentIndex = index
                        commentDelPopup.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
                    }
                }
        } else {
            //刷新
            commentAdapter?.setList(comments)
        }
    }

    private var sortPopup: PopupWindow? = null

    private var adminPop: PopDynamicAdmin? = null
    private var morePopFind: PopDynamicMore? = null
    /**
     * True when the signed-in user wrote the post. It is set on detail load and lets the author
     * delete any comment.
     */
    private var isIssuer = false

    /**
     * EventBus is registered before the first request, so onComment receives events posted by this
     * screen's own handlers; onDestroy unregisters it.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        initData()
    }

    override fun getLayoutId(): Int
        = R.layout.activity_medical_share_detail

    /**
     * Without a stored API token it goes to the splash screen and stops. A plain launch reads
     * newsId from the extras. A launch with a URI scheme first starts the app components, notes
     * whether IM is logged out, and takes newsId from the URI query.
     */
    fun initData() {
        if (TextUtils.isEmpty(PrefUtils.getString2("API_TOKEN", null))) {
            startActivity(Intent(this@MedicalShareDetailTwoActivity, SplashActivity::class.java))
            finish()
            return
        }
        if (TextUtils.isEmpty(intent.scheme)) {
            newsId = intent.getStringExtra("newsId")
            source = intent.getStringExtra("source")
        } else {
            //外链快速登录
            BaseApplication.getInstance().initComponents()
            try {
                // If the status check throws, isLink keeps its value of false, so back navigation
                // just finishes this screen.
                isLink = V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val uri = intent.data
            if (uri != null) {
                //获取参数值
                newsId = uri.getQueryParameter("newsId")
            } else {
                ToastUtils.show(this@MedicalShareDetailTwoActivity, "系统开小差了，请稍候再试")
                finish()
            }
        }
        init()
    }

    /**
     * An error code of 0 closes the screen; other codes leave it open.
     */
    override fun onErrorCode(tag: Int, errorCode: Int) {
        if (errorCode == 0) {
            finish()
        }
    }

    fun init() {
        handleMessage2(0)
    }

    /**
     * Inflated with the like list's parent so the layout params fit, but not attached to it. It is
     * used as the like adapter's empty view.
     */
    fun createEmptyView(): View {
        return layoutInflater.inflate(R.layout.layout_empty, recyclerView?.parent as ViewGroup, false)
    }

    /**
     * Shared sender for every tagged request. dataMap is replaced with a new map on each call, so
     * keys never carry over from one request to the next. The callback keeps this call's tag and
     * params, so a late reply is handled under the tag that sent it.
     */
    override fun handleMessage2(tag: Int, vararg params: String?) {
        dataMap = ArrayMap()
        when (tag) {
            0 -> {
                // The detail request uses the newsId field, because mEntity does not exist yet at
                // this point.
                cachedString = ApiUrls.newsDetailUrl//详情
                dataMap["newsId"] = newsId
                showLoading()
            }

            2 -> {
                cachedString = ApiUrls.followToggleUrl
                dataMap["followUuid"] = mEntity.uuid
            }

            3 -> {
                cachedString = ApiUrls.followUserStatusUrl
                dataMap["followUuid"] = mEntity.uuid
            }

            4 -> {
                cachedString = ApiUrls.addCommentUrl
                dataMap["newsId"] = mEntity.newsId
                // params[0] is the comment text and params[1] an optional local image path. The
                // image goes up as a small JSON object with ext and imgUrl. If building it throws,
                // imgUrl is left out and the text is still posted.
                dataMap["comment"] = params[0]

                dataMap["touuid"] = mEntity.uuid
                if (!TextUtils.isEmpty(params[1])) {
                    try {
                        val json = JsonObject()
                        json.addProperty("ext", "png")
                        json.addProperty("imgUrl", OssService.pathToUpload(params[1]!!))
                        dataMap["imgUrl"] = json.toString()
                    } catch (ignored: Exception) {
                    }
                }
                showLoading()
            }

            5 -> {
                cachedString = ApiUrls.likeNewsUrl//点赞
                dataMap["newsId"] = mEntity.newsId
                showLoading()
            }

            7 -> {
                cachedString = ApiUrls.blockUserUrl
                dataMap["touuid"] = mEntity.uuid
                showLoading()
            }

            8 -> {
                cachedString = ApiUrls.reportNewsUrl//举报
                dataMap["newsId"] = mEntity.newsId
                // params[0] is the fixed reason string chosen in reportPopup.
                dataMap["content"] = params[0]
                dataMap["touuid"] = mEntity.uuid
                dataMap["cycleId"] = mEntity.cycleId
                showLoading()
            }

            9 -> {
                cachedString = ApiUrls.collectNewsUrl//收藏
                dataMap["newsId"] = mEntity.newsId
                showLoading()
            }

            11 -> {
                cachedString = ApiUrls.forwardToFriendsUrl
                try {
                    // Replaces the whole dataMap with the map built from the selected friend ids
                    // and the post.
                    dataMap = ShareMessageBuilder.buildFenraLiaShare(
                        selectUuids,
                        mEntity
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                showLoading()
            }

            15 -> {
                cachedString = ApiUrls.commentCountUrl
                dataMap["newsId"] = mEntity.newsId
            }

            16 -> {
                cachedString = ApiUrls.adListUrl
                dataMap["type"] = 5
            }

            17 -> {
                //踩
                cachedString = ApiUrls.stepNewsUrl
                dataMap["newsId"] = mEntity.newsId
                showLoading()
            }

            18 -> {
                cachedString = ApiUrls.caseCompListUrl
                dataMap["newsId"] = mEntity.newsId
            }

            19 -> {
                cachedString = ApiUrls.likeUserListUrl//领赞用户列表
                dataMap["newsId"] = mEntity.newsId
                // Pages of 10 users; pageNum moves forward on load-more and back to 1 on
                // pull-to-refresh.
                dataMap["page"] = pageNum
                dataMap["pageSize"] = 10
                showLoading()
            }

            20 -> {
                cachedString = ApiUrls.followToggleUrl
                dataMap["followUuid"] = selectUuid
            }

            21 -> {
                cachedString = ApiUrls.starLikeListUrl//星医点赞
                // Asks for at most three star likers. The tag 21 handler still cuts the list to
                // three before building the names line.
                dataMap["page"] = 1
                dataMap["pageSize"] = 3
                dataMap["newsId"] = newsId
            }

            22 -> {
                cachedString = ApiUrls.caseRankUrl//病例排名信息
                dataMap["newsId"] = newsId
            }

            30 -> {//评论列表
                cachedString = ApiUrls.commentListUrl
                dataMap["newsId"] = mEntity.newsId
                dataMap["orderby"] = orderBy
                // commentPage goes up by one after each tag 30 success. A new comment or a sort
                // change sets it back to 1, so the next response replaces the list instead of
                // adding to it.
                dataMap["page"] = commentPage
                dataMap["pageSize"] = 10
            }

            31 -> { //删除评论

                // commentPosting stops a second delete from being sent while one is still in
                // flight. It is cleared when a tag 30 or tag 31 response arrives, whether it
                // succeeds or fails.
                if (commentPosting) {
                    return
                }
                commentPosting = true
                cachedString = ApiUrls.delCommentUrl
                dataMap["id"] = commentAdapter?.getItem(commentIndex)?.id

                showLoading()
            }

            else -> {}
        }
        // On error, tag 0 closes the screen because nothing can show without mEntity. Tag 11
        // empties both its own selection and FriendSelectActivity's static selection, so the next
        // pick starts empty.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(TAG, "$cachedString--onError:" + response.body())
                showNetworkError()
                if (tag == 0) {
                    finish()
                } else if (tag == 11) {
                    selectUuids.clear()
                    if (FriendSelectActivity.selectedContacts != null) {
                        FriendSelectActivity.selectedContacts!!.clear()
                        FriendSelectActivity.selectedContacts = null
                    }
                } else if (tag == 30 || tag == 31) {
                    commentPosting = false
                }
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(TAG, "$cachedString--onSuccess:" + response.body())
                // Hands the raw body on with the same tag and params; onSuccess2 below switches on
                // those tag numbers.
                handleResponseString(
                    tag,
                    response.body(),
                    *params
                )
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun onSuccess2(
        tag: Int,
        result: JSONObject?,
        msg: String?,
        vararg params: String?
    ) {
        when (tag) {
            0 -> {
                //详情
                mEntity = JsonUtils.fromJson(
                    result?.getJSONObject("data").toString(),
                    NewsEntity::class.java
                )
                isIssuer = TextUtils.equals(mEntity.uuid, UserInfo.getInstance().uuid)
                org.greenrobot.eventbus.EventBus.getDefault().post(DynamicEvent(7, mEntity))
                updateFollowButton()
                bindNewsInfo()
                handleMessage2(15)
                handleMessage2(16)
                handleMessage2(18)
                dismissLoading()
            }

            2 -> {
                // A data.isLike of 1 means the author is now followed. The toast uses that same
                // value.
                isStar = result?.getJSONObject("data")?.getInt("isLike") == 1
                updateAttentionButton()
                ChatUiUtils.showFollowToast(this, result!!.getJSONObject("data").getInt("isLike"))
            }

            3 -> {
                isStar = result?.getJSONObject("data")?.getInt("isLike") == 1
                updateAttentionButton()
            }

            4 -> { //评论
                // After a new comment, the list restarts at page 1 and the draft is dropped. The
                // CommentEvent with type 1 also reaches onComment here, which adds one to the
                // shown count.
                ToastUtil.toastShortMessage("评论成功")
                //加载第一页
                commentPage = 1
                handleMessage2(30)
                sharePath = null
                shareText = null
                org.greenrobot.eventbus.EventBus.getDefault().post(CommentEvent(mEntity.newsId, 1))
                dismissLoading()
            }

            5 -> {
                //点赞
                val isLike = result?.getJSONObject("data")?.getInt("isLike")
                if (isLike == 1) {
                    mEntity.isLikes = 1
                    mEntity.likesCount += 1
                    if (!giftsList.isNullOrEmpty()) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(VoteEvent(2))
                    }
                    ToastUtils.show(this, "点赞成功")
                } else {
                    mEntity.isLikes = 0
                    mEntity.likesCount -= 1
                    ToastUtils.show(this, "已取消点赞")
                }
                refreshLikeState()
                updatePraiseView()
                updateFloatPraise()

                org.greenrobot.eventbus.EventBus.getDefault().post(DynamicEvent(1, mEntity))
                dismissLoading()
            }

            // A successful block closes the screen; listeners receive the DynamicEvent with type
            // 6.
            7 -> {
                ToastUtil.toastShortMessage(msg)
                org.greenrobot.eventbus.EventBus.getDefault().post(DynamicEvent(6, mEntity))
                finish()
                dismissLoading()
            }

            8 -> {
                ToastUtil.toastShortMessage(msg)
                org.greenrobot.eventbus.EventBus.getDefault().post(DynamicEvent(5, mEntity))
                finish()
                dismissLoading()
            }

            9 -> {
                // The count moves based on the old flag, and the flag flips afterwards. For
                // example, isCookies 1 with cookCount 5 becomes cookCount 4 with isCookies 0, and
                // the popup label goes back to the collect text.
                if (mEntity.isCookies == 1) {
                    mEntity.cookCount -= 1
                    ToastUtil.toastShortMessage("已取消收藏")
                } else {
                    mEntity.cookCount += 1
                    ToastUtil.toastShortMessage("收藏成功")
                }
                mEntity.isCookies =
                    (if (mEntity.isCookies == 1) 0 else 1)
                collectView?.setText(if (mEntity.isCookies == 1) "取消收藏" else "收藏")
                updateCollectView()
                org.greenrobot.eventbus.EventBus.getDefault().post(NewsEvent(4, mEntity))
                dismissLoading()
            }

            11 -> {
                selectUuids.clear()
                if (FriendSelectActivity.selectedContacts != null) {
                    FriendSelectActivity.selectedContacts!!.clear()
                    FriendSelectActivity.selectedContacts = null
                }
                dismissLoading()
            }

            15 -> {
                //评论数
                try {
                    // The data field is the bare count. If parsing fails, the count already shown
                    // stays.
                    val count = result!!.getInt("data")
                    mEntity.commentCount = count
                    updateCommentCount()
                } catch (e: Exception) {
                }
            }

            16 -> {
                setAdList(
                    JsonUtils.fromJsonList(
                        result?.getJSONObject("data")?.getJSONArray("list").toString(),
                        AdEntity::class.java
                    )
                )
            }

            // The step state flips locally on success, with stepCount moving by one; the response
            // body is not read.
            17 -> {
                if (mEntity.isStep == 1) {
                    mEntity.isStep = 0
                    mEntity.stepCount -= 1
                } else {
                    mEntity.isStep = 1
                    mEntity.stepCount += 1
                }
                refreshLikeState()
                dismissLoading()
            }

            18 -> {
                val list = result?.getJSONObject("data")?.getString("list")
                // Tag 21 is always requested next, and its handler binds the gift carousels using
                // this list. Tag 22 runs only when there is exactly one entry. hasUnfinishedCase
                // is true when any entry has a status other than "3".
                giftsList = JsonUtils.fromJsonList(list, FenraLiaCompEntity::class.java)
                handleMessage2(21)
                if (!giftsList.isNullOrEmpty()) {
                    //存在状态不为3的病例
                    hasUnfinishedCase = giftsList!!.any { it.status != "3" }
                    if (hasUnfinishedCase) {
                        refreshLikeState()
                    }
                }

                if (giftsList != null && giftsList!!.size == 1) handleMessage2(22)
            }

            19 -> {
                dismissLoading()
                val likeArray = result?.getJSONObject("data")?.getJSONArray("list")
                val list = JsonUtils.fromJsonList(likeArray.toString(), GiveLikeEntity::class.java)
                // A page with rows replaces the list when it is page 1 and is appended otherwise;
                // for example, 10 more rows on page 2 make 20 in all. An empty page 1 shows the
                // empty view, and an empty page ends load-more.
                if (list != null && list.size > 0) {
                    refreshLayout?.isRefreshing = false
                    if (pageNum == 1) {
                        giveLikeList = list
                        likeAdapter?.setList(list)
                    } else {
                        giveLikeList?.addAll(list)
                        likeAdapter?.setList(giveLikeList!!)
                    }
                    likeAdapter!!.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false)
                    likeAdapter!!.getLoadMoreModule().setEnableLoadMore(true)
                    likeAdapter!!.getLoadMoreModule().loadMoreComplete()
                } else {
                    if (pageNum == 1) {
                        refreshLayout?.isRefreshing = false
                        likeAdapter?.setList(null)
                        likeAdapter?.setEmptyView(createEmptyView())
                    }
                    likeAdapter?.getLoadMoreModule()?.loadMoreEnd()
                }
                // The totals sit in a top-level "count" object, not under "data". They update the
                // header texts whenever they are not empty.
                val count = result!!.getJSONObject("count")
                val starCount = count.getString("starCount")
                val likeCount = count.getString("likeCount")

                if (!TextUtils.isEmpty(starCount)) {
                    tx_star_count?.setText(" $starCount ")
                }
                if (!TextUtils.isEmpty(likeCount)) {
                    tv_like_count?.setText("总获赞" + likeCount + "，其中")
                }
            }

            20 -> {
                // Writes the new follow flag into the tapped row (likePosition) and redraws the
                // whole list. isStar is also overwritten with this value.
                val isLike = result?.getJSONObject("data")?.getInt("isLike") == 1
                isStar = isLike
                val entity = giveLikeList?.get(likePosition)
                entity?.userCycleLike = if (isLike) "1" else "0"
                likeAdapter?.notifyDataSetChanged()
                ChatUiUtils.showFollowToast(this, result!!.getJSONObject("data").getInt("isLike"))
            }

            21 -> {
                // Binds the gift carousels first, using giftsList from tag 18, and then decides
                // which of the star, gift and hint areas are visible.
                bindMedicalCases()
                val allNum = result!!.getJSONObject("data").getString("totalNum")
                starsList = JsonUtils.fromJsonList(
                    result.getJSONObject("data").getJSONArray("list").toString(),
                    StartLikeEntity::class.java
                )
                updateGiftStarViews()

                if (starsList != null && starsList!!.size > 0) {
                    if (starsList!!.size > 3) {
                        starsList = starsList!!.subList(0, 3)
                    }
                    // Joins up to three nicknames with "、" and then drops the trailing separator.
                    // For A, B and C with totalNum 7, the text is the prefix plus "A、B、C" and then
                    // "等7位"; with totalNum 3 or less, the count is not added.
                    var names = "星医点赞："
                    for (entily in starsList!!) {
                        names += entily.nickName + "、"
                    }
                    names = names.substring(0, names.length - 1)
                    if (Integer.parseInt(allNum) > 3) {
                        //如果用户获赞多于三个人
                        names = names + "等" + allNum + "位"
                    } else {
                        names = "" + names
                    }
                    findViewById<TextView>(R.id.tleft).text = names
                    findViewById<TextView>(R.id.textView).text =
                        StringUtils.formatCount(java.lang.Long.parseLong(allNum)) + "位星医点赞"
                }

            }

            22 -> try {
                val goalList = result?.getJSONObject("data")?.getString("goalList")
                // Only the first map in goalList is shown. Any parse or index failure lands in the
                // catch, which hides the rank group.
                val goal = JsonUtils.fromJsonListOfMaps<Any>(goalList)[0] as Map<*, *>
                findViewById<TextView>(R.id.tv_num_one).text = goal["goal"].toString()
                findViewById<TextView>(R.id.tv_num_two).text = goal["order"].toString()
                findViewById<TextView>(R.id.tv_num_three).text = goal["beatgoal"].toString()
                findViewById<Group>(R.id.group_case_rank).visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
                findViewById<Group>(R.id.group_case_rank).visibility = View.GONE
            }

            30 -> {
                val commentList = result?.getJSONObject("data")?.getString("commentList")
                val list = JsonUtils.fromJsonList(commentList, CommentEntity::class.java)
                // The page number goes up after the page is applied. For example, the first load
                // runs with commentPage 1 and leaves it at 2 for the next load-more.
                onCommentPageLoaded(list)
                commentPage++
                commentPosting = false
            }

            31 -> {

                dismissLoading()
                commentPosting = false
                // Removes the row at commentIndex. The CommentEvent with type 0 lowers the shown
                // count through onComment, but never below 0.
                commentAdapter?.removeAt(commentIndex)
                org.greenrobot.eventbus.EventBus.getDefault().post(CommentEvent(mEntity.newsId, 0))
            }

            else -> {}
        }
    }

    private fun updateAttentionButton() {
        ChatUiUtils.setFollowButton(this, findViewById<Button>(R.id.tv_attent), !isStar)
    }

    /**
     * Handles page 1. An empty list shows no rows and turns off loading. Otherwise it clears
     * footers such as the empty view, re-enables the end-of-list marker, and ends paging when
     * there are fewer than 10 rows (the page size). For example, 7 comments show all 7 with
     * load-more off.
     */
    private fun onCommentsFetched(list: List<CommentEntity>) {
        comments = list
        if (list.isEmpty()) {
            //没有更多数据了
            commentAdapter?.setList(comments)
            finishLoadMore(true)
        } else {
            commentAdapter?.removeAllFooterView()
            loadState = 0
            commentAdapter?.setList(comments)
            loadMoreWrapper?.setShowNoMoreEnabled(true)
            finishLoadMore(list.size < 10)
        }
    }

    /**
     * Pages after the first are appended. A page with fewer than 10 rows, or none, ends loading.
     */
    private fun onCommentPageLoaded(list: List<CommentEntity>) {
        if (commentPage <= 1) {
            onCommentsFetched(list)
        } else {
            if (list.isNotEmpty()) {
                commentAdapter?.addData(list)
            }
            if (list.isEmpty() || list.size < 10) {
                finishLoadMore(true)
            }
        }
    }

    /**
     * Other users' posts show the follow and more buttons and fetch the follow state (tag 3). On
     * the user's own post, the follow button is hidden and iv_more is left as it is.
     */
    private fun updateFollowButton() {
        //关注状态

        if (!TextUtils.equals(mEntity.uuid, UserInfo.getInstance().uuid)) {
            findViewById<Button>(R.id.tv_attent).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_more).visibility = View.VISIBLE
            handleMessage2(3)
        } else {
            findViewById<Button>(R.id.tv_attent).visibility = View.GONE
        }
    }

    private fun setAdList(ads: List<AdEntity>) {
        headerAdapter?.setBanner(ads)
    }

    /**
     * loadCaseInfo runs first because it creates headerAdapter, which updateCommentCount and the
     * later handlers use. The iv_tag badge shows for pm from 1 to 10 inclusive: pm 10 shows it and
     * pm 11 hides it.
     */
    private fun bindNewsInfo() {
        loadCaseInfo()
        (Glide.with(this).load(ApiUrls.getFullUrl(mEntity.headUrl))
            .placeholder(R.drawable.headimg) as RequestBuilder<*>)
            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(findViewById<CircleImageView>(R.id.iv_avatar))
        findViewById<ImageView>(R.id.iv_tag).visibility =
            if (1 <= mEntity.pm && mEntity.pm < 11) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_name).text = mEntity.nickName
        findViewById<TextView>(R.id.tv_news_title).text = mEntity.title
        updateCommentCount()
        loadAuthBadge()
        updatePraiseView()
        updateCollectView()
    }

    private var titleDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Bottom-bar collect count with a filled or outline icon, chosen by isCookies.
     */
    private fun updateCollectView() {
        findViewById<TextView>(R.id.tv_collect).text = mEntity.cookCount.toString()
        if (mEntity.isCookies == 1) {
            findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_link_collected), null, null, null
            )
        } else {
            findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_link_collect), null, null, null
            )
        }
    }

    /**
     * Bottom-bar like count with the on or off icon, chosen by isLikes.
     */
    private fun updatePraiseView() {
        findViewById<TextView>(R.id.tv_praise).text = mEntity.likesCount.toString()
        if (mEntity.isLikes == 1) {
            findViewById<TextView>(R.id.tv_praise).setCompoundDrawablesWithIntrinsicBounds(
                androidx.core.content.ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_detail_like_on
                ), null, null, null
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

    /**
     * Keeps the header's count and the bottom bar's count the same.
     */
    private fun updateCommentCount() {
        headerAdapter?.setCommentCount(mEntity.commentCount)
        findViewById<TextView>(R.id.tv_raply).text = mEntity.commentCount.toString()
    }

    /**
     * Without a formatted auth string, fallback text is shown at once. Otherwise the text with an
     * end icon is set after 400 ms on the main thread, and the floating praise visibility is
     * checked again afterwards. onDestroy disposes the timer.
     */
    private fun loadAuthBadge() {
        val prefix = StringUtils.formatAuthInfo(mEntity.authinfoFormat)
        if (TextUtils.isEmpty(prefix)) {
            findViewById<TextView>(R.id.tv_duty).text = "未职业认证"
            return
        }
        titleDisposable =
            io.reactivex.Observable.timer(400L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    titleDisposable = null
                    ChatUiUtils.setTextWithEndIcon(
                        findViewById<TextView>(R.id.tv_duty),
                        prefix,
                        this,
                        R.drawable.ic_auth_thin_v,
                        12
                    )
                    updateFloatPraise()
                }
    }

    /**
     * Set by tag 18 and null before that. Many view updates use null or empty here as "this post
     * has no gift entries".
     */
    private var giftsList: List<FenraLiaCompEntity>? = null
    private var starsList: List<StartLikeEntity>? = null

    /**
     * newsInfo holds a JSON list of case entries. With at most one entry the progress tabs are
     * hidden, since there is nothing to switch between; with more, the tab strip is built. The
     * main list is set up in both cases.
     */
    private fun loadCaseInfo() {
        val newsInfo = mEntity.newsInfo
        val json = newsInfo
        val titleBeans =
            JsonUtils.fromJsonList(json, CaseGetQueryEntity::class.java)
        if (titleBeans.size <= 1) {
            findViewById<View>(R.id.view_line_progress).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_process).visibility = View.GONE
        } else {
            findViewById<View>(R.id.view_line_progress).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_process).visibility = View.VISIBLE
            initProcessView(titleBeans)
        }
        setupRecyclerAdapter(titleBeans)
    }

    private var fenraLiaAdapter: FenraLiaLoopAdapter2? = null
    /**
     * Returns without changes when there are no gift entries. The first call sets up both
     * auto-polling lists; later calls stop them, swap the data and start them again. They poll
     * only when there is more than one entry.
     */
    private fun bindMedicalCases() {
        if (giftsList.isNullOrEmpty()) {
            return
        }
        updateGiftViews()
        refreshLikeState()
        if (fenraLiaAdapter == null) {
            fenraLiaAdapter = FenraLiaLoopAdapter2(giftsList?.toMutableList())
            // Both pollers share fenraLiaAdapter, so one data update reaches both.
            val recyclerFenraLia = findViewById<AutoPollRecyclerView>(R.id.rv_medical_case)
            val linearLayoutManager = ScrollSpeedLinearLayoutManger(this)
            linearLayoutManager.setSmoothScrollbarEnabled(true)
            linearLayoutManager.isAutoMeasureEnabled = true
            recyclerFenraLia.layoutManager = (linearLayoutManager)
            recyclerFenraLia.setHasFixedSize(true)
            recyclerFenraLia.setAdapter(fenraLiaAdapter)
            if (giftsList!!.size > 1) recyclerFenraLia.start()
            val recyclerFenraLia2 = findViewById<AutoPollRecyclerView>(R.id.rv_medical_case2)
            val linearLayoutManager2 = ScrollSpeedLinearLayoutManger(this)
            linearLayoutManager2.setSmoothScrollbarEnabled(true)
            linearLayoutManager2.isAutoMeasureEnabled = true
            recyclerFenraLia2.layoutManager = (linearLayoutManager2)
            recyclerFenraLia2.setHasFixedSize(true)
            recyclerFenraLia2.setAdapter(fenraLiaAdapter)
            if (giftsList!!.size > 1) recyclerFenraLia2.start()
        } else {
            findViewById<AutoPollRecyclerView>(R.id.rv_medical_case).stop()
            findViewById<AutoPollRecyclerView>(R.id.rv_medical_case2).stop()
            fenraLiaAdapter?.setList(giftsList)
            if (giftsList!!.size > 1) {
                findViewById<AutoPollRecyclerView>(R.id.rv_medical_case).start()
                findViewById<AutoPollRecyclerView>(R.id.rv_medical_case2).start()
            }
        }
    }

    private var hasUnfinishedCase: Boolean = false

    /**
     * With gift entries, the gift icon replaces the praise count. The one-time hint shows while
     * the news_mcase_gift_hint preference is still true, which is its default. The header gets the
     * post and gift list in every case.
     */
    private fun updateGiftViews() {
        if (giftsList.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.iv_mcase_gift).visibility = View.GONE
            findViewById<TextView>(R.id.tv_praise).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_mcase_gift).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_praise).visibility = View.GONE
            if (PrefUtils.getBoolean2("news_mcase_gift_hint", true)) {
                findViewById<TextView>(R.id.tv_gift_hint).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_gift_hint).visibility = View.VISIBLE
            }
        }

        headerAdapter?.setData(mEntity, giftsList)
    }

    /**
     * Star likers together with gifts show the combined area; only stars show the star-only area;
     * only gifts show the carousel and its hint. When both lists are empty, visibility is left as
     * it was.
     */
    private fun updateGiftStarViews() {
        if (!starsList.isNullOrEmpty() && !giftsList.isNullOrEmpty()) {
            findViewById<RelativeLayout>(R.id.relative).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.layout_give_live).visibility = View.GONE
            findViewById<AutoPollRecyclerView>(R.id.rv_medical_case).visibility = View.GONE
            findViewById<TextView>(R.id.tv_case_hint).visibility = View.GONE
        } else if (!starsList.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.layout_give_live).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.relative).visibility = View.GONE
            findViewById<AutoPollRecyclerView>(R.id.rv_medical_case).visibility = View.GONE
            findViewById<TextView>(R.id.tv_case_hint).visibility = View.GONE
        } else if (!giftsList.isNullOrEmpty()) {
            findViewById<AutoPollRecyclerView>(R.id.rv_medical_case).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_case_hint).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.layout_give_live).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.relative).visibility = View.GONE
        }
    }

    /**
     * Sets the floating praise icon from isLikes and asks the header to redraw its own praise
     * control.
     */
    private fun refreshLikeState() {
        if (mEntity.isLikes == 1) {
            findViewById<TextView>(R.id.tv_float_praise).setCompoundDrawablesWithIntrinsicBounds(
                androidx.core.content.ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_detail_like_on
                ), null, null, null
            )
        } else {
            findViewById<TextView>(R.id.tv_float_praise).setCompoundDrawablesWithIntrinsicBounds(
                androidx.core.content.ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_detail_like
                ), null, null, null
            )
        }

        headerAdapter?.refreshPraiseView()
    }

    /**
     * Hidden when there are no gift entries or the post is already liked. Otherwise it shows only
     * while the last visible row is still a case row. With 4 case rows, a last visible position of
     * 3 shows it; position 4 (the header) hides it.
     */
    private fun updateFloatPraise() {
        if (giftsList.isNullOrEmpty() || mEntity.isLikes == 1) {
            findViewById<TextView>(R.id.tv_float_praise).visibility = View.GONE
            findViewById<ImageView>(R.id.tv_praise_ticket).visibility = View.GONE
            return
        }

        var isVisibleScroll = false
        val rvlayoutManager =
            findViewById<RecyclerView>(R.id.rv_recycle).layoutManager as LinearLayoutManager
        val lastPosition = rvlayoutManager.findLastVisibleItemPosition()
        val totalCount = (caseAdapter?.itemCount ?: 0)
        isVisibleScroll = lastPosition < totalCount
        findViewById<TextView>(R.id.tv_float_praise).visibility =
            if (isVisibleScroll) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.tv_praise_ticket).visibility =
            if (isVisibleScroll) View.VISIBLE else View.GONE
    }

    @OnClick(
        R.id.iv_back, R.id.tv_to_reply, R.id.tv_raply, R.id.tv_praise, R.id.tv_share, R.id.iv_more, R.id.view_send_gift,
        R.id.tv_float_praise, R.id.id_0fa5, R.id.action_button, R.id.text_a, R.id.header_layout, R.id.iv_avatar, R.id.id_0b5d,
        R.id.text_c, R.id.tv_collect
    )
    /**
     * Dispatches by view id. Several actions first pass ChatUiUtils.ensureRealNameAuth.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                if (isLink) {
                    startActivity(
                        Intent(
                            this@MedicalShareDetailTwoActivity,
                            HomeActivity::class.java
                        ).putExtra("isLinkLaunch", true)
                    )
                }
                finish()
            }

            R.id.tv_to_reply -> {
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    // Reopens the comment dialog with any saved draft; request 2456 returns the
                    // draft and whether to post it.
                    startActivityForResult(
                        Intent(this, CommentDialogActivity::class.java).putExtra("text", shareText)
                            .putExtra("path", sharePath), 2456
                    )
                }
            }

            R.id.tv_raply -> {}

            R.id.tv_praise -> handleMessage2(5)
            R.id.tv_collect -> handleMessage2(9)
            R.id.tv_share -> sharePopup.show()
            R.id.action_button -> handleMessage2(2)
            R.id.text_a, R.id.header_layout -> showLikeWindow()
            R.id.iv_more -> {
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    // The result of isLoggedIn decides between the admin menu (delete or hide) and
                    // the regular more menu (dislike, block, report).
                    if (BaseApplication.getInstance().isLoggedIn()) {
                        showAdminMenu()
                    } else {
                        showMoreMenu()
                    }

                }
            }

            R.id.iv_avatar -> {
                startActivity(
                    Intent(
                        this@MedicalShareDetailTwoActivity,
                        FriendCircleV2Activity::class.java
                    ).putExtra("uuid", mEntity.uuid)
                )
            }

            R.id.view_send_gift -> {
                // Tapping either gift control hides the hint and saves false, so updateGiftViews
                // will not show the hint again.
                if (findViewById<TextView>(R.id.tv_gift_hint).visibility == View.VISIBLE) {
                    findViewById<TextView>(R.id.tv_gift_hint).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_gift_hint).visibility = View.GONE
                    PrefUtils.putBoolean2("news_mcase_gift_hint", false)
                }
                giftPopup.setHasDs(!giftsList.isNullOrEmpty())
                giftPopup.show()
            }

            R.id.id_0fa5 -> {
                if (findViewById<TextView>(R.id.tv_gift_hint).visibility == View.VISIBLE) {
                    findViewById<TextView>(R.id.tv_gift_hint).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_gift_hint).visibility = View.GONE
                    PrefUtils.putBoolean2("news_mcase_gift_hint", false)
                }
            }

            R.id.rv_medical_text -> {
                //点击跳转病例
                if (fenraLiaAdapter != null) {
                    // Opens the detail of whichever entry rv_medical_case2 currently shows. The
                    // text_c branch below does the same for rv_medical_case; both read the same
                    // shared adapter.
                    val index =
                        findViewById<AutoPollRecyclerView>(R.id.rv_medical_case2).index
                    val current = fenraLiaAdapter!!.getItem(index)
                    startActivity(
                        Intent(
                            this@MedicalShareDetailTwoActivity,
                            FenraLiaCompDetailActivity::class.java
                        )
                            .putExtra("matchId", current.id.toString())
                    )
                }
            }

            R.id.text_c -> {
                //点击跳转病例
                if (fenraLiaAdapter != null) {
                    val index =
                        findViewById<AutoPollRecyclerView>(R.id.rv_medical_case).index
                    val current = fenraLiaAdapter!!.getItem(index)
                    startActivity(
                        Intent(
                            this@MedicalShareDetailTwoActivity,
                            FenraLiaCompDetailActivity::class.java
                        )
                            .putExtra("matchId", current.id.toString())
                    )
                }
            }

            R.id.tv_sort -> showSortMenu()

            R.id.ll_mcase_praise, R.id.tv_float_praise -> {
                //关闭答案
                if (headerAdapter != null) {
                    val tv_view = headerAdapter!!.getTicketHintView()
                    if (tv_view != null && tv_view.visibility == View.VISIBLE) {
                        tv_view.visibility = View.GONE
                    }
                }


                if (mEntity.isStep == 1) { //自己踩过了
                    return
                }

                //点赞
                handleMessage2(5)
            }

            // Stepping is refused while the post is liked, the reverse of the rule for the praise
            // button above.
            R.id.ll_mcase_trample -> {
                //踩

                if (mEntity.isLikes == 1) { //自己赞过了
                    return
                }

                handleMessage2(17)
            }

            R.id.cl_ques -> {
                if (mEntity.classes == "21") {
                    startActivity(Intent(this, MedicalChooseActivity::class.java).putExtra("newsId", mEntity.newsId))
                }

            }

        }
    }

    /**
     * 显示更多菜单
     */
    private fun showMoreMenu() {
        // Built once. Choice 0 dislikes the post, 1 blocks the author, and 2 opens the report
        // reasons.
        if (morePopFind == null) {
            morePopFind =
                PopDynamicMore(this) { index: Int, `object`: Any?, values: Array<String>? ->
                    if (index == 0) {
                        dislikeNews()
                    } else if (index == 1) {
                        blockUser()
                    } else if (index == 2) {
                        reportPopup.show()
                    }
                }
        }
        morePopFind!!.show()
    }

    /**
     * 显示排序菜单
     */
    private fun showSortMenu() {
        // Built once. Picking an order sets orderBy and restarts comments at page 1. The popup is
        // anchored below the header's sort view, and nothing shows if the header has none.
        if (sortPopup == null) {
            val contentView = layoutInflater.inflate(R.layout.pop_dynamic_sort, null, false)
            sortPopup = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true
            )
            (contentView.findViewById<View>(R.id.radioGroup1) as RadioGroup)
                .setOnCheckedChangeListener { radioGroup: RadioGroup, i: Int ->
                    if (i == R.id.radio1) {
                        headerAdapter?.getSortView()?.text = "按热度"
                        orderBy = 2
                        commentPage = 1
                        handleMessage2(30)
                    } else if (i == R.id.radio2) {
                        headerAdapter?.getSortView()?.text = "按时间"
                        orderBy = 1
                        commentPage = 1
                        handleMessage2(30)
                    }
                    sortPopup?.dismiss()
                }
        }
        val tvSort = headerAdapter?.getSortView()
        if (tvSort != null) {
            sortPopup?.showAsDropDown(tvSort, 0, 0)
        }
    }

    /**
     * 显示管理员菜单
     */
    private fun showAdminMenu() {
        // Built once. Choice 0 deletes the post and choice 1 hides it; both close this screen on
        // success.
        if (adminPop == null) {
            adminPop =
                PopDynamicAdmin(this@MedicalShareDetailTwoActivity) { index: Int, `object`: Any?, values: Array<String>? ->
                    if (index == 0) {
                        adminDeleteNews()
                    } else if (index == 1) {
                        hideNews()
                    }
                }
        }
        adminPop!!.show()
    }

    /**
     * Deletes using the newsId field. On success it posts DynamicEvent type 5, the same type that
     * dislike and hide post, and finishes.
     */
    private fun adminDeleteNews() {
        val data: MutableMap<String, Any?> = ArrayMap()
        data["newsId"] = newsId
        showLoading()
        HttpClient.post(
            this, ApiUrls.deleteNewsUrl, data,
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                    ToastUtil.toastShortMessage(msg)
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    values: Map<String, Any>
                ) {
                    dismissLoading()
                    ToastUtils.show(applicationContext, "删除成功")
                    org.greenrobot.eventbus.EventBus.getDefault().post(DynamicEvent(5, mEntity))
                    finish()
                }
            })
    }

    /**
     * Blocks the author through a direct post. Unlike the tag 7 path, this one stays on the screen
     * after success.
     */
    private fun blockUser() {
        val data: MutableMap<String, Any?> = ArrayMap()
        data["touuid"] = mEntity.uuid
        showLoading()
        HttpClient.post(
            this, ApiUrls.blockUserUrl, data,
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                    ToastUtil.toastShortMessage(msg)
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    values: Map<String, Any>
                ) {
                    dismissLoading()
                    ToastUtils.show(getApplicationContext(), msg)
                    org.greenrobot.eventbus.EventBus.getDefault().post(DynamicEvent(6, mEntity))
                }
            })
    }

    /**
     * On success, listeners receive DynamicEvent type 5 and the screen closes.
     */
    private fun dislikeNews() {
        val data: MutableMap<String, Any?> = ArrayMap()
        data["newsId"] = newsId
        data["uuid"] = mEntity.uuid
        showLoading()
        HttpClient.post(
            this, ApiUrls.dislikeNewsUrl, data,
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                    ToastUtil.toastShortMessage(msg)
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    values: Map<String, Any>
                ) {
                    dismissLoading()
                    ToastUtils.show(applicationContext, msg)
                    org.greenrobot.eventbus.EventBus.getDefault().post(DynamicEvent(5, mEntity))
                    finish()
                }
            })
    }

    private fun hideNews() {
        val data: MutableMap<String, Any?> = ArrayMap()
        // Uses mEntity.newsId, where adminDeleteNews uses the newsId field.
        data["newsId"] = mEntity.newsId
        data["uuid"] = mEntity.uuid
        showLoading()
        HttpClient.post(
            this, ApiUrls.hideNewsUrl, data,
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                    ToastUtil.toastShortMessage(msg)
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    values: Map<String, Any>
                ) {
                    dismissLoading()
                    ToastUtils.show(applicationContext, msg)
                    org.greenrobot.eventbus.EventBus.getDefault().post(DynamicEvent(5, mEntity))
                    finish()
                }
            })
    }

    /**
     * Guard for the tag 31 delete, set before sending; tag 30 and 31 replies clear it.
     */
    var commentPosting: Boolean = false
    var commentPage: Int = 1

    /**
     * Reads the comment at commentIndex, which the adapter callback set just before calling here.
     * On success the like flag and count flip locally, and only the tapped TextView is redrawn.
     */
    fun likeComment(view: View) {
        val entity: CommentEntity? = commentAdapter?.getItem(commentIndex)
        val data: MutableMap<String, Any?> = ArrayMap()
        data["commentId"] = entity?.id
        showLoading()
        HttpClient.post(
            this, ApiUrls.likeCommentUrl, data,
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                    ToastUtil.toastShortMessage(msg)
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    values: Map<String, Any>
                ) {
                    dismissLoading()
                    entity?.apply {
                        //点赞成功
                        if (isLikes == 1) {
                            isLikes = 0
                            likesCount -= 1
                        } else {
                            isLikes = 1
                            likesCount += 1
                        }
                        commentAdapter?.updateLikeView(view as TextView, entity)
                    }
                }
            })
    }

    private fun sharePlatform(platform: SHARE_MEDIA) {
        // The callback records a share for the post whether or not the UMeng result reports
        // success.
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, message: String) {
                ToastUtils.show(getApplication(), message)
                DynamicFragment.recordNewsShare(
                    this@MedicalShareDetailTwoActivity,
                    mEntity.newsId
                )
            }
        })

        // Uses the first case image when one was found in bindCaseQuestions, and otherwise a fixed
        // default image.
        val thumb =
            if (TextUtils.isEmpty(shareImage)) UMImage(
                this,
                "https://assets.example/imlogo/blfxnote.png"
            ) else UMImage(
                this, ApiUrls.getFullUrl(
                    shareImage
                )
            )
        // The link is the case URL base plus newsId, and the description is the first content
        // taken from newsInfo.
        UmengShareHelper.INSTANCE.shareLink(
            ApiUrls.getCaseUrl() + mEntity.newsId,
            mEntity.title,
            HomeCaseListFragment.extractFirstContent(mEntity.newsInfo),
            thumb,
            platform,
            this
        )

    }

    private fun shareToFriends() {
        startActivityForResult(FriendSelectActivity.newIntent(this, null), 4177)
    }

    private fun shareToGroups() {
        startActivityForResult(Intent(this, ShareToMyBusinessGroupsActivity::class.java), 4178)
    }

    /**
     * The subtitle is mani when it has text, and otherwise the first content taken from newsInfo.
     */
    fun shareToMoments() {
        val intent = Intent(this, PostMomentsActivity::class.java)
        intent.putExtra("is_share_article", true)
        intent.putExtra("newsId", mEntity.newsId)
        intent.putExtra("link_title", mEntity.title)
        intent.putExtra("link_favicon", mEntity.bgimg)
        val subtitle = if (!TextUtils.isEmpty(mEntity.mani)) {
            mEntity.mani
        } else {
            HomeCaseListFragment.extractFirstContent(mEntity.newsInfo)
        }
        intent.putExtra("link_subtitle", subtitle)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are handled only when the result code is RESULT_OK.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                4177 -> {
                    // 获取选中的人
                    if (FriendSelectActivity.selectedContacts != null && FriendSelectActivity.selectedContacts!!.size > 0) {
                        selectUuids.clear()
                        for (i in FriendSelectActivity.selectedContacts!!) {
                            if (i.isChecked) {
                                selectUuids.add(i.id)
                            }
                        }
                        handleMessage2(11)
                    }
                }

                4178 -> {
                    if (data != null) {
                        // Group sharing is sent straight from the returned group ids and names,
                        // without a tagged request.
                        ShareMessageBuilder.sendFenraLiaShare(data.getStringArrayListExtra("data"), data.getStringArrayListExtra("names"), mEntity)
                    }
                }

                2456 -> {
                    if (data != null) {
                        // The returned draft is always stored. It is posted through tag 4 only
                        // when type is 1; any other type keeps it for the next time the dialog
                        // opens.
                        val type = data.getIntExtra("type", 0)
                        sharePath = data.getStringExtra("path")
                        shareText = data.getStringExtra("text")
                        if (type == 1) {
                            handleMessage2(4, shareText, sharePath)
                        }
                    }
                }

                30 -> {
                    // The like state is copied only when the index still fits and the row's id
                    // matches the returned commentId, since the list may have changed while the
                    // thread was open.
                    if (commentIndex >= 0) {
                        //评论列表返回
                        val size = commentAdapter?.data?.size ?: 0
                        if (commentIndex < size && data != null) {
                            if (commentAdapter!!.data[commentIndex].id == data.getStringExtra("commentId")) {
                                val entity = commentAdapter!!.data[commentIndex]
                                entity.isLikes = data.getIntExtra("isLikes", 0)
                                entity.likesCount = data.getIntExtra("likesCount", 0)
                                commentAdapter?.notifyItemChanged(commentIndex)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // A deep-link launch goes back to HomeActivity instead of the previous screen.
        if (isLink) {
            startActivity(
                Intent(
                    this@MedicalShareDetailTwoActivity,
                    HomeActivity::class.java
                ).putExtra("isLinkLaunch", true)
            )
            finish()
            return
        }
        super.onBackPressed()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onComment(event: CommentEvent) {
        if (TextUtils.equals(mEntity.newsId, event.newsId)) {
            var num = mEntity.commentCount
            if (event.type == 0) {
                if (num > 0) {
                    num -= 1
                }
            } else {
                num += 1
            }
            mEntity.commentCount = num
            updateCommentCount()
        }
    }

    override fun onDestroy() {
        // Releases the static friend selection and both timers, and stops the auto-polling lists
        // before the views go away.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        if (FriendSelectActivity.selectedContacts != null) {
            FriendSelectActivity.selectedContacts!!.clear()
            FriendSelectActivity.selectedContacts = null
        }
        titleDisposable?.dispose()

        scrollDisposable?.dispose()

        findViewById<AutoPollRecyclerView>(R.id.rv_medical_case2).stop()
        findViewById<AutoPollRecyclerView>(R.id.rv_medical_case).stop()
        super.onDestroy()
    }

    /**
     * Pull-to-refresh in the like popup restarts the like list at page 1.
     */
    override fun onRefresh() {
        pageNum = 1
        handleMessage2(19)
    }

    /**
     * Reloads the detail with tag 0, which rebinds everything; adapters that already exist are
     * reused and only given new data.
     */
    override fun onRefreshData() {
        handleMessage2(0)
    }
}
