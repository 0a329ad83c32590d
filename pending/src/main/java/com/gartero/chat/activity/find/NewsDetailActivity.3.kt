package com.gartero.chat.activity.find

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.NewsDetailHeadBinding
import com.gartero.chat.R
import com.gartero.chat.activity.moments.PostMomentsActivity
import com.gartero.chat.adapter.GiveLikeAdapter
import com.gartero.chat.adapter.FenraLiaLoopAdapter2
import com.gartero.chat.adapter.NewsListAdapter
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.SplashActivity
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.AdEntity
import com.gartero.chat.entity.GiveLikeEntity
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.fragment.CommentFragment
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.ScrollSpeedLinearLayoutManger
import com.gartero.chat.widget.pop.PopDynamicAdmin
import com.gartero.chat.widget.pop.PopDynamicMore
import com.gartero.chat.widget.pop.PopDynamicReport
import com.gartero.chat.widget.pop.PopFileShare
import com.gartero.chat.widget.pop.PopMcaseGift
import com.tencent.imsdk.v2.V2TIMManager
import app.main.AdJumper

class NewsDetailActivity : BaseRefreshActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var mBinding: NewsDetailHeadBinding
    private var newsId: String? = null
    private var newsId2: String? = null
    private lateinit var mEntity: NewsEntity
    private var commentFragment: CommentFragment? = null
    var recyclerView: RecyclerView? = null
    var swipeRefreshLayout2: SwipeRefreshLayout? = null
    var adapter2: GiveLikeAdapter? = null
    var likeCountView: TextView? = null
    var countText: TextView? = null
    var likePosition = 0
    var likeList2: List<GiveLikeEntity>? = null
    private var likeWindow: PopupWindow? = null
    private var sortWindow: PopupWindow? = null
    private var fromLinkLaunch = false
    var followUuid: String? = null
    private var hasLoaded = false
    private var titleView: TextView? = null
    private var adminPop: PopDynamicAdmin? = null
    private var morePop: PopDynamicMore? = null
    private var adJumpHelper: AdJumper? = null
    private var fenraLiaAdapter: FenraLiaLoopAdapter2? = null
    private var medicalCases: List<FenraLiaCompEntity>? = null
    val reportPopup by lazy {
        PopDynamicReport(this@NewsDetailActivity)
    }
    val popupWindow by lazy {
        PopupWindow(this@NewsDetailActivity)
    }
    val fileSharePopup by lazy {
        PopFileShare(this@NewsDetailActivity)
    }
    val giftPopup by lazy {
        PopMcaseGift(this@NewsDetailActivity)
    }

    fun shareToMoments() {
        val intent = Intent(this, PostMomentsActivity::class.java).apply {
            putExtra("is_share_article", true)
            putExtra("newsId", mEntity.getNewsId())
            putExtra("link_title", mEntity.getTitle())
            putExtra("link_favicon", mEntity.getBgimg())
            // The subtitle uses mani when it is non-empty; otherwise it uses a summary built from
            // newsInfo.
            putExtra("link_subtitle", if (TextUtils.isEmpty(mEntity.getMani())) StringUtils.getSummary(mEntity.getNewsInfo()) else mEntity.getMani())
        }
        startActivity(intent)
    }

    fun showAdminPopup() {
        if (adminPop == null) {
            // Built on first use and reused afterwards.
            adminPop = PopDynamicAdmin(this) { index, data, args ->
                onCommentMenuClick(this@NewsDetailActivity, index, data, args)
            }
        }
        adminPop!!.show()
    }

    fun showMorePopup() {
        if (morePop == null) {
            morePop = PopDynamicMore(this) { index, data, args ->
                onReportMenuClick(this@NewsDetailActivity, index, data, args)
            }
            // Applied once when the popup is created, so it holds for every later show().
            morePop!!.disableNotIntereste()
        }
        morePop!!.show()
    }

    override fun getLayoutId(): Int =
        R.layout.activity_dynamic_detail

    fun parseIntent() {
        // Without a stored API token the screen goes to the splash screen and finishes, and
        // returning here keeps init() from running.
        if (TextUtils.isEmpty(PrefUtils.getString2("API_TOKEN", null))) {
            startActivity(Intent(this@NewsDetailActivity, SplashActivity::class.java))
            finish()
            return
        }

        // An empty scheme means an in-app start, where the ids come from the extras; anything else
        // is a link launch.
        if (TextUtils.isEmpty(intent.scheme)) {
            newsId = intent.getStringExtra("newsId")
            newsId2 = intent.getStringExtra("source")
        } else {
            // Opened from a link: the news id comes from the uri
            BaseApplication.getInstance().initComponents()
            try {
                // Set only when the IM SDK reports it is not logged in. If the status call throws,
                // the flag stays false.
                fromLinkLaunch = V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val uri = intent.data
            if (uri != null) {
                newsId = uri.getQueryParameter("newsId")
            } else {
                // A link launch with no uri has no id to load, so the screen shows a toast and
                // finishes.
                ToastUtils.show(this@NewsDetailActivity, "系统开小差了，请稍候再试")
                finish()
            }
        }

        init()
    }

    fun showRelatedNews(list: List<NewsEntity>) {
        // A null or empty list returns before the bottom group is made visible.
        if (list == null || list.isEmpty()) return
        mBinding.groupBottom.setVisibility(View.VISIBLE)
        val adapter = NewsListAdapter(this@NewsDetailActivity, list).apply {
            setMode(1)
            setOnItemClickListener { baseAdapter, view, position ->
                onDynamicItemClick(this, this@NewsDetailActivity, baseAdapter, view, position)
            }
        }
        mBinding.rvSecond.setLayoutManager(LinearLayoutManager(this))
        mBinding.rvSecond.setAdapter(adapter)
    }

    fun updateOwnerControls() {
        // Other users' posts get the action button and handleMessage2(3). The author's own post
        // hides the button. The more icon is shown in both cases.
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
            // The banner is filled and shown only for a non-empty list. A null or empty list
            // leaves it untouched.
            mBinding.banner.setPages(
                { createPlaceholder() },
                ads
            )
            mBinding.banner.setVisibility(View.VISIBLE)
            mBinding.banner.setOnItemClickListener({ position -> onAdClick(this@NewsDetailActivity, ads, position) })
            // Paging, looping and the indicator are set up only for two or more ads, so a single
            // ad does not loop.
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
        // Inflates the binding that every other method reads through the lateinit mBinding. It
        // must run before any of them, or they throw.
        mBinding = NewsDetailHeadBinding.inflate(layoutInflater)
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
        // The sort popup is built once and reused. -2 is WRAP_CONTENT for both sizes, and true
        // makes it focusable.
        sortWindow?:run {
            val popupWindow = layoutInflater.inflate(R.layout.pop_dynamic_sort, null, false)
            sortWindow = PopupWindow(popupWindow, -2, -2, true)
            (popupWindow.findViewById<View>(2131364557) as RadioGroup)
                .setOnCheckedChangeListener { group, checkedId ->
                    onSortChanged(this@NewsDetailActivity, group, checkedId)
                }
        }

        sortWindow?.showAsDropDown(mBinding.tvCount, 0, 0)
    }

    fun showLikePopup() {
        val inflate = layoutInflater.inflate(R.layout.item_popupwindow_like, null, false)
        // A new like popup is built on every call. -1 is MATCH_PARENT width and -2 is WRAP_CONTENT
        // height.
        likeWindow = PopupWindow(inflate, -1, -2, true)
        recyclerView = inflate.findViewById<RecyclerView>(com.gartero.chat.R.id.recycler)
        likeCountView = inflate.findViewById<TextView>(R.id.tx_like_count)
        countText = inflate.findViewById<TextView>(R.id.tx_star_count)
        swipeRefreshLayout2 = inflate.findViewById<SwipeRefreshLayout>(2131364987)?.apply {
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener(this@NewsDetailActivity)
        }

        inflate.findViewById<ImageView>(R.id.clear)
            .setOnClickListener {
                onShareCancel(this@NewsDetailActivity, it)
            }

        recyclerView?.setLayoutManager(LinearLayoutManager(this))
        adapter2 = GiveLikeAdapter(null).apply {
            addChildClickViewIds(2131365301)
            addChildClickViewIds(R.id.linearlayout)
            setOnItemChildClickListener { baseAdapter, view, position ->
                onItemChildClick(this@NewsDetailActivity, baseAdapter, view, position)
            }
            getLoadMoreModule()?.let {
                it.setEnableLoadMore(true)
            }
        }
        handleMessage2(19)
        adapter2?.getLoadMoreModule()?.let {
            it.setOnLoadMoreListener {
                onLoadMore(this@NewsDetailActivity)
            }
        }
        recyclerView?.setAdapter(adapter2)
        // A transparent background together with setOutsideTouchable lets a touch outside the
        // popup dismiss it.
        likeWindow?.setBackgroundDrawable(ColorDrawable(0))
        likeWindow?.setOutsideTouchable(true)
        inflate.findViewById<RelativeLayout>(R.id.picpopwindow)
            .setOnClickListener {
                onSharePopupDismiss(this@NewsDetailActivity, it)
            }
        // 80 is Gravity.BOTTOM, so the popup sits at the bottom of the window.
        likeWindow?.showAtLocation(this.window.decorView, 80, 0, 0)
    }

    fun showCommentFragment(str: String?) {
        // The fragment is created only once, so later calls with a different str are ignored.
        if (commentFragment == null) {
            commentFragment = CommentFragment.newInstanceWithLink(1, newsId, str)
            // The detail header becomes the list header, so it scrolls together with the comments.
            commentFragment?.setHeaderView(mBinding.root)
            (commentFragment)?.setDataChangedListener {
                onCommentListReady(this@NewsDetailActivity)
            }
            replaceFragment(R.id.content, commentFragment)
        }
    }

    fun startFenraLiaScroll() {
        // Does nothing while medicalCases is null or empty.
        this.medicalCases?.let {
            if (it.isEmpty())
                return
            refreshGiftVisibility()
            updateLikeState()
            // On the first call a single adapter is created and shared by both auto-poll lists,
            // which start only for two or more cases.
            val adapter = fenraLiaAdapter ?: run {
                fenraLiaAdapter = FenraLiaLoopAdapter2(it)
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
                // Returning here skips the refresh path below, which applies only when the adapter
                // already exists.
                return
            }
            // On later calls both lists are stopped first, then given the new data, then restarted
            // only for two or more cases.
            mBinding.autoPollOne.stop()
            mBinding.autoPollTwo.stop()
            adapter.setList(it)
            if (it.size > 1) {
                mBinding.autoPollOne.start()
                mBinding.autoPollTwo.start()
            }
        }
    }
}
