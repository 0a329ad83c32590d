/*
 * Shows one medical case loaded by the id in the intent: patient profile, labels, a horizontal
 * progress strip, and a vertical list of progress details followed by remarks. Users can add
 * remarks and labels, share, delete, or link the case to other items. Every server call goes
 * through handleMessage2, which picks a URL and body by a numeric "what" code; onSuccess2 applies
 * each result by the same code. Code 0 runs at start and on each refresh, and its result rebuilds
 * the views through initProcessInfo. Child screens return through onActivityResult, which turns
 * their results into further requests.
 */
package com.gartero.chat.activity.mcase

import json.AppUtils
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import api.ApiUrls
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.common.ShareSelectFriendsActivity
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity
import com.gartero.chat.activity.comp.SignCompForMdtActivity
import com.gartero.chat.activity.contact.FriendSelectActivity
import com.gartero.chat.activity.idea.AddIdeaLabelActivity
import com.gartero.chat.activity.lctest.PatientAddRemarkActivity
import com.gartero.chat.activity.lctest.SelectLcTestActivity
import com.gartero.chat.activity.lctest.adapter.HealthRecordRemarkAdapter
import com.gartero.chat.activity.lctest.entity.HealthRecordRemarkEntity
import com.gartero.chat.activity.mcase.entity.CaseGetQueryEntity
import com.gartero.chat.adapter.CaseShareRemarkAdapter
import com.gartero.chat.adapter.CaseProgressAdapter
import com.gartero.chat.adapter.CaseProgressDetailAdapter
import com.gartero.chat.adapter.FenraLiaLabelAdapter
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.IdeaLabelEntity
import com.gartero.chat.entity.FenraLiaEntityV2
import com.gartero.chat.entity.FenraLiaLabel
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.event.LabelEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.pop.PopLinkShare
import com.gartero.chat.widget.pop.PopPublicCheck
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import network.HttpClient
import json.JsonUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import oss.OssService
import app.main.ShareMessageBuilder
import java.util.concurrent.TimeUnit

class MedicalShareDetailThreeActivity : BaseRefreshActivity(), View.OnClickListener {

    /**
     * Assigned only when a code-0 response parses. Most binders and click handlers read it, so
     * they rely on that first load having finished.
     */
    private lateinit var mEntity: FenraLiaEntityV2
    /**
     * Read from the "id" extra. Sent as "id" or "caseId" in every request that handleMessage2
     * builds.
     */
    var caseId: String? = null
    /**
     * Set from a 2001 result whose flag is "1", then sent by code 3.
     */
    private var fastId: String? = null
    /**
     * Adapter for the horizontal strip. Created only once the case has at least two progress
     * entries, so it can stay null; every later use goes through ?.
     */
    private var processAdapter: CaseProgressAdapter? = null
    /**
     * First section of concatAdapter. It is given the same entry list as the strip, so strip index
     * i and list row i show the same entry.
     */
    private var detailAdapter: CaseProgressDetailAdapter? = null
    /**
     * Read from the "newsId" extra. Appended to the share link and sent by bindMatchNews as a
     * one-item JSON array.
     */
    var newsId: String? = null
    private var remarkAdapter: HealthRecordRemarkAdapter? = null
    /**
     * Middle section of concatAdapter. It shows the remark count and the two add-remark buttons.
     */
    var remarkShareAdapter: CaseShareRemarkAdapter? = null
    private var bottomSheet: BottomSheetDialog? = null
    private var deletePop: PopPublicCheck? = null
    private var optMenuView: View? = null
    /**
     * Built once in bindRemarks. Later reloads update its three section adapters in place instead
     * of rebuilding it.
     */
    private var concatAdapter: ConcatAdapter? = null
    /**
     * Labels returned by the label screen. Held from sending code 11 until that request succeeds,
     * then converted into mEntity.listLabel and cleared.
     */
    private var pendingLabels: MutableList<IdeaLabelEntity>? = null
    /**
     * Images picked together with a remark. Read when code 10 builds its request.
     */
    private var pendingMedia: List<LocalMedia>? = null
    /**
     * JSON array text of the remark's upload paths. Set while code 10 builds its request, then
     * copied onto the new remark entry on success and cleared.
     */
    private var pendingRemarkImages: String? = null
    private var firstImgUrl: String? = null
    /**
     * Non-null for 500 ms after a strip tap. updateFloatPraise returns early while it is set, so
     * the smooth scroll that the tap starts cannot overwrite the tapped selection.
     */
    private var scrollDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Ids returned by the 2001 screen. Code 2 sends them as ctraIdArr.
     */
    private var ctraIds: ArrayList<String>? = null
    /**
     * The share popup is built on first access through dialog. Its callback forwards only the menu
     * type to onShareMenuItemClick, and collect and copy are hidden.
     */
    private val shareLazy = lazy {
        PopLinkShare(this) { type, _, _ ->
            onShareMenuItemClick(type)
        }.apply {
            hideCollect()
            hideCopy()
            toFriendEnable(true)
            toGroupEnable(true)
        }
    }
    /**
     * Set to true after bindMatchNews succeeds. checkHasForm opens the enlist screen only while it
     * is true.
     */
    private var hasForm = false
    /**
     * Filled from data.no in the checkHasForm response when that key is present. Otherwise it
     * keeps its previous value.
     */
    private var matchNo: String?=null
    private var hasFormValue: Int = 0

    val dialog: PopLinkShare
        get() = shareLazy.value

    /**
     * Creates the detail adapter in compact mode on the first call; later calls swap its list. It
     * then flattens every image of every detail of every entry, in order, into one list for
     * imgList. Example: two entries whose details hold 2 and 1 images give 3 images, and
     * firstImgUrl is entry one's first image. An empty list leaves imgList and firstImgUrl as the
     * previous load left them.
     */
    fun bindCaseProgress(list: MutableList<CaseGetQueryEntity>) {
        if (detailAdapter == null) {
            detailAdapter = CaseProgressDetailAdapter(this, list)
            detailAdapter!!.compactMode = true
        } else {
            detailAdapter?.setList(list)
        }
        if (list.isNotEmpty()) {
            val images = ArrayList<CaseGetQueryEntity.ListDetailBean.ListImgBean>()
            for (item in list) {
                if (item.listDetail != null && item.listDetail.isNotEmpty()) {
                    for (detail in item.listDetail) {
                        if (detail.listImg != null && detail.listImg.isNotEmpty()) {
                            images.addAll(detail.listImg)
                        }
                    }
                }
            }
            if (images.isNotEmpty()) {
                firstImgUrl = images[0].imgUrl
            }
            detailAdapter?.imgList = images
        }
    }

    /**
     * Parses mEntity.newsInfo into progress entries. The strip and its divider appear only with
     * two or more entries. With 0 or 1, bindProcessList is skipped and processAdapter may stay
     * null. bindRemarks runs in both cases.
     */
    fun loadCaseProgress() {
        val list = JsonUtils.fromJsonList(mEntity.newsInfo, CaseGetQueryEntity::class.java)
        if (list.size <= 1) {
            findViewById<View>(R.id.view_line_progress).setVisibility(View.GONE)
            findViewById<RecyclerView>(R.id.rv_process).setVisibility(View.GONE)
        } else {
            findViewById<View>(R.id.view_line_progress).setVisibility(View.VISIBLE)
            findViewById<RecyclerView>(R.id.rv_process).setVisibility(View.VISIBLE)
            bindProcessList(list)
        }
        bindRemarks(list)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_medical_share_detail_three
    }

    /**
     * Order matters. refreshRemarkAdapter and bindCaseProgress must create remarkAdapter and
     * detailAdapter before the first call builds concatAdapter from them, in the order details,
     * remark header, remarks. The first call also attaches the list and registers the scroll
     * listeners. Later calls only update the remark count.
     */
    fun bindRemarks(list: MutableList<CaseGetQueryEntity>) {
        refreshRemarkAdapter()
        bindCaseProgress(list)
        // 添加到列表最后一条下添加adapter
        val markList = mEntity.listMarks
        val remarkNum = if (markList != null) markList.size else 0
        if (concatAdapter == null) {

            // The remark count at the time of the first build. Later changes reach it through
            // setRemarkNum.
            val remarkShareAdapter1 = CaseShareRemarkAdapter(this, remarkNum)

            remarkShareAdapter1.addChildClickViewIds(R.id.tv_remark_add,R.id.tv_remark_add_two)
            //remarkShareAdapter的点击事件
            remarkShareAdapter1.setOnItemChildClickListener { a, v, position ->

                startActivityForResult(Intent(this, PatientAddRemarkActivity::class.java), 4165)
            }

            this.remarkShareAdapter =remarkShareAdapter1
            concatAdapter = ConcatAdapter(detailAdapter, remarkShareAdapter1, remarkAdapter)
            val layoutManager = LinearLayoutManager(this)
            val recyclerView = findViewById<RecyclerView>(R.id.rv_recycle)
            recyclerView.setLayoutManager(layoutManager)
            recyclerView.setAdapter(concatAdapter)
            // Registered only in this branch, which runs once, so the listeners are never added
            // twice.
            bindScrollListeners()
        } else {
            remarkShareAdapter!!.setRemarkNum(remarkNum)
        }
    }

    fun refreshRemarkAdapter() {
        if (remarkAdapter == null) {
            remarkAdapter = HealthRecordRemarkAdapter(this, mEntity.listMarks)
        } else {
            remarkAdapter?.setNewInstance(mEntity.listMarks)
        }
    }

    /**
     * Builds the strip once, with a horizontal layout and a snap helper. Later calls only replace
     * its list.
     */
    fun bindProcessList(list: MutableList<CaseGetQueryEntity>) {
        if (processAdapter == null) {
            processAdapter = CaseProgressAdapter(this, list)
            // A tap makes the detail list show the same entry. The tap position is used directly
            // as the list position, which works because the detail section comes first and holds
            // the same list.
            processAdapter!!.setOnItemClickListener { _, _, position ->
                // 停止滚动
                //滑动停止
                val emptyEvent1 = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
                findViewById<RecyclerView>(R.id.rv_recycle).dispatchTouchEvent(emptyEvent1)
                val emptyEvent2 = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                findViewById<RecyclerView>(R.id.rv_recycle).dispatchTouchEvent(emptyEvent2)
                // Collapsing the app bar gives the target row room to show.
                findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false, true)
                findViewById<RecyclerView>(R.id.rv_recycle).smoothScrollToPosition(position)
                processAdapter?.selectPosition(position)
                // 500ms 内不根据滚动位置更新选中项
                scrollDisposable?.dispose()
                scrollDisposable = io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { scrollDisposable = null }
            }
            val recyclerView: RecyclerView? = findViewById(R.id.rv_process)
            recyclerView!!.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
            recyclerView.setItemAnimator(DefaultItemAnimator())
            val linearSnapHelper = LinearSnapHelper()
            linearSnapHelper.attachToRecyclerView(recyclerView)
            recyclerView!!.setAdapter(processAdapter)
        } else {
            processAdapter?.setList(list)
        }
    }

    /**
     * Both list scrolls and app-bar offset changes recompute the selection, because collapsing the
     * app bar moves the content without scrolling the list.
     */
    private fun bindScrollListeners() {
        findViewById<RecyclerView>(R.id.rv_recycle)?.run {
            setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                updateFloatPraise()
            }
        }
        findViewById<AppBarLayout>(R.id.app_bar)?.run {
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
                updateFloatPraise()
            })
        }
    }

    /**
     * Chooses the strip selection from the detail list's visible rows. It prefers fully visible
     * rows and falls back to partly visible ones when none is fully shown (-1). It returns if
     * nothing is visible or a tap guard is running. While row 0 and another row are both on
     * screen, it decides by how far the app bar has collapsed. Otherwise it selects the last
     * visible position.
     */
    fun updateFloatPraise() {
        if (this.scrollDisposable != null) {
            return
        }
        val recyclerView = findViewById<RecyclerView>(R.id.rv_recycle)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        var firstVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (firstVisiblePos == -1) {
            firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
        }
        var lastVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition()
        if (lastVisiblePos == -1) {
            lastVisiblePos = layoutManager.findLastVisibleItemPosition()
        }
        if (firstVisiblePos < 0) {
            return
        }
        if (firstVisiblePos == 0 && lastVisiblePos >= 1) {
            val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
            val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = layoutParams.behavior
            if (behavior is AppBarLayout.Behavior) {
                // Collapse distance in pixels; the behavior's offset is zero or negative, hence
                // abs.
                val verticalOffset = Math.abs(behavior.getTopAndBottomOffset())
                val targetOffset = findViewById<ConstraintLayout>(R.id.cl_process).y
                // Example with cl_process at y = 400: an offset above 250 selects the last visible
                // row, above 200 selects 1, and anything less selects 0.
                if (verticalOffset.toFloat() > targetOffset - 150) {
                    processAdapter?.selectPosition(lastVisiblePos)
                } else if (verticalOffset.toFloat() > targetOffset / 2) {
                    processAdapter?.selectPosition(1)
                } else {
                    processAdapter?.selectPosition(0)
                }
            }
        } else {
            processAdapter?.selectPosition(lastVisiblePos)
        }
    }

    fun getFlag(): Boolean {
        return hasForm
    }

    fun setHasForm(value: Boolean) {
        hasForm = value
    }

    /**
     * matchIds is comma-joined and newsId is JSON array text. On success the case reloads and
     * hasForm is set. The form check runs only for a single non-empty id; with several ids it is
     * skipped.
     */
    fun bindMatchNews(matchIds: String, newsId: String) {
        val reqMap: MutableMap<String, Any> = HashMap()
        reqMap["matchId"] = matchIds
        reqMap["newsIds"] = newsId
        showLoading()
        HttpClient.post(this, ApiUrls.matchBindNewsUrl, reqMap, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                // 刷新接口
                onRefreshData()
                setHasForm(true)
                if (!TextUtils.isEmpty(matchIds) && !matchIds.contains(",")) {
                    checkHasForm(matchIds)
                }
            }
        })
    }

    /**
     * Reads data.no if present and data.hasForm as an int. The enlist screen opens with matchNo
     * only when the hasForm flag is true and the server value is 0.
     */
    fun checkHasForm(matchId: String) {
        showLoading()
        val reqMap: MutableMap<String, Any> = HashMap()
        reqMap["matchId"] = matchId
        HttpClient.post(this, ApiUrls.checkHasFormUrl, reqMap, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                if (jsonObject.getJSONObject("data").has("no")) {
                    matchNo = jsonObject.getJSONObject("data").getString("no")
                }
                hasFormValue = jsonObject.getJSONObject("data").getInt("hasForm")
                if (hasForm) {
                    if (hasFormValue == 0) {
                        ChatUiUtils.openActivityEnlist(this@MedicalShareDetailThreeActivity, matchNo)
                    }
                }
            }
        })
    }

    // 分享菜单项：1 好友，2 业务群，10-12 第三方平台
    private fun onShareMenuItemClick(type: Int) {
        // Types other than 1, 2 and 10–12 do nothing.
        when (type) {
            1 -> {
                openShareGroups()
            }
            2 -> {
                openShareBusinessGroups()
            }
            10 -> {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }
            11 -> {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            12 -> {
                shareToPlatform(SHARE_MEDIA.QQ)
            }
        }
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // The extras are read first because the code-0 request sent next includes caseId.
        newsId = intent.getStringExtra("newsId")
        caseId = intent.getStringExtra("id")
        handleMessage2(0)
        // The add hint stays visible until either tap below stores false under this key.
        if (PrefUtils.getBoolean2("sp_health_record_hint", true)) {
            findViewById<ImageView>(R.id.iv_add_hint).visibility = View.VISIBLE
        }
        // Moves the top background with the app bar. The offset is zero when expanded and negative
        // while collapsing.
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            findViewById<ImageView>(R.id.iv_top_bg).top = verticalOffset
        })
        if (intent.getBooleanExtra("hideBottomBtn", false)) {
            findViewById<Group>(R.id.group_opt_menu).visibility = View.GONE
        } else {
            findViewById<Group>(R.id.group_opt_menu).visibility = View.VISIBLE
        }
    }

    /**
     * Runs after every successful code-0 load. It rebinds progress and labels, then fills the
     * profile fields. Empty or null fields fall back to the fixed placeholder texts.
     */
    fun initProcessInfo() {
        loadCaseProgress()
        refreshInfoViews()
        if (!TextUtils.isEmpty(mEntity.title)) {
            findViewById<TextView>(R.id.tv_to_share_detail).setVisibility(View.VISIBLE)
        }
        //初始的头像昵称，电话号码等，描述
        findViewById<TextView>(R.id.tv_name_common).setText(mEntity.realName) //姓名
        var sex = "男"
        var defaultAvatar = R.drawable.avatar_man_on
        // Only "2" selects the female text and avatar. Any other value, including null, keeps the
        // male defaults.
        if ("2" == mEntity.sex) {
            sex = "女"
            defaultAvatar = R.drawable.avatar_woman_on
        }
        // With no headImg the local default avatar is loaded. Otherwise the full URL is
        // circle-cropped, with a placeholder shown while it loads.
        if (TextUtils.isEmpty(mEntity.headImg)) {
            Glide.with(this).load(defaultAvatar)
                .into(findViewById<CircleImageView>(R.id.iv_avatar))
        } else {
            Glide.with(this).load(ApiUrls.getFullUrl(mEntity.headImg)).placeholder(R.drawable.headimg)
                .apply(RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .into(findViewById<CircleImageView>(R.id.iv_avatar))
        }

        findViewById<TextView>(R.id.tv_age_common).setText(sex) //性别
        if (!TextUtils.isEmpty(mEntity.age)) {
            findViewById<TextView>(R.id.tv_age_common).append(" · " + mEntity.age)
        }
        //地区
        val address = if (mEntity.localAreaName != null && mEntity.localAreaName.isNotEmpty()) "所在地区：" + mEntity.localAreaName else "所在地区：暂未填写"
        findViewById<TextView>(R.id.tv_address_common).setText(address) //地区

        //所患疾病
        val disease = if (mEntity.localDisease != null && mEntity.localDisease.isNotEmpty()) "所患疾病：" + mEntity.localDisease else "所患疾病：暂未填写"
        findViewById<TextView>(R.id.tv_case_common).setText(disease) //所患疾病

        findViewById<TextView>(R.id.tv_phone_common).setText(if (mEntity.localTel != null && mEntity.localTel.isNotEmpty()) mEntity.localTel else "暂未填写") //电话

        // The chat button is hidden when there is no hzuuid, or when hzuuid is the signed-in
        // user's own uuid.
        if (mEntity.hzuuid != null && mEntity.hzuuid.isNotEmpty()) {
            if (mEntity.hzuuid == UserInfo.getInstance().uuid) {
                findViewById<ImageView>(R.id.iv_send_yx).visibility = View.GONE
            }
        } else {
            findViewById<ImageView>(R.id.iv_send_yx).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_news_title).setText(mEntity.title) //标题
    }

    /**
     * With no labels, shows the empty-state views. Otherwise it creates the label adapter once on
     * a wrapping, left-aligned flex row layout and later only swaps its list. The cast assumes
     * nothing else ever sets an adapter on rv_label.
     */
    fun refreshInfoViews() {
        val hasLabel = mEntity.listLabel != null && !mEntity.listLabel.isEmpty()
        if (!hasLabel) {
            findViewById<TextView>(R.id.tv_label_none).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_label_none).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_label).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_label_none).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_label_none).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_label).visibility = View.VISIBLE
            if (findViewById<RecyclerView>(R.id.rv_label).adapter == null) {
                val layoutManager = FlexboxLayoutManager(this)
                layoutManager.setFlexDirection(FlexDirection.ROW)
                layoutManager.setFlexWrap(FlexWrap.WRAP)
                layoutManager.justifyContent = JustifyContent.FLEX_START
                findViewById<RecyclerView>(R.id.rv_label).layoutManager = layoutManager
                val adapter = FenraLiaLabelAdapter(mEntity.listLabel)
                findViewById<RecyclerView>(R.id.rv_label).adapter = adapter
            } else {
                val adapter = findViewById<RecyclerView>(R.id.rv_label).adapter as FenraLiaLabelAdapter
                adapter.setList(mEntity.listLabel)
            }
        }
    }

    /**
     * Ignores both parameters and always asks for dark status-bar text.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    @OnClick(
        R.id.back_image, R.id.tv_cp_share, R.id.tv_detail_show, R.id.iv_add_again, R.id.iv_add_hint,
        R.id.tv_label_add, R.id.iv_phone_call, R.id.iv_send_sms, R.id.iv_send_yx, R.id.tv_join_test,
        R.id.tv_more_menu
    )
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_more_menu -> {
                showOptMenu()
            }
            R.id.tv_join_test -> {
                val intent = Intent(this, SelectLcTestActivity::class.java)
                intent.putExtra("caseId", caseId)
                // Its result returns under 2001 and becomes code 2 or code 3.
                startActivityForResult(intent, 2001)
            }
            R.id.back_image -> {
               finish()
            }
            R.id.tv_cp_share -> {
                startActivity(Intent(this, MedicalShareDetailTwoActivity::class.java).putExtra("newsId", newsId))
            }
            R.id.tv_detail_show -> {
                val intent = Intent(this, MedicalShareThreeLxrActivity::class.java)
                intent.putExtra("entity", mEntity)
                startActivity(intent)
            }
            R.id.tv_label_add -> {
                val intent = Intent(this, AddIdeaLabelActivity::class.java)
                intent.putExtra("type", "1")
                // Its result returns under 10 as selected labels, which are sent as code 11.
                startActivityForResult(intent, 10)
            }
            R.id.iv_add_again -> {
                // Opening the add screen also dismisses the hint for good. The 4224 result reloads
                // the case.
                if (findViewById<ImageView>(R.id.iv_add_hint).visibility == View.VISIBLE) {
                    PrefUtils.putBoolean2("sp_health_record_hint", false)
                    findViewById<ImageView>(R.id.iv_add_hint).visibility = View.GONE
                }
                startActivityForResult(Intent(this, AddAgainCaseActivity::class.java).putExtra("id", caseId).putExtra("localDisease", mEntity.localDisease), 4224)
            }
            R.id.iv_add_hint -> {
                PrefUtils.putBoolean2("sp_health_record_hint", false)
                findViewById<ImageView>(R.id.iv_add_hint).visibility = View.GONE
            }
            R.id.iv_phone_call -> {
                // ACTION_DIAL only fills the dialer with the number. The user still places the
                // call.
                if (mEntity.localTel==null||mEntity.localTel.isEmpty()) {
                    ToastUtils.show(this, "暂无联系电话..");
                } else {
                    val it = Intent()
                    it.action = Intent.ACTION_DIAL
                    it.data = Uri.parse("tel:" + mEntity.localTel)
                    startActivity(it)
                }
            }
            R.id.iv_send_sms -> {
                if (mEntity.localTel==null||mEntity.localTel.isEmpty()) {
                    ToastUtils.show(this, "暂无联系电话..");
                } else {
                    val uri = Uri.parse("smsto:" + mEntity.localTel)// 联系人地址
                    val it = Intent(Intent.ACTION_SENDTO, uri)
                    startActivity(it)
                }
            }
            R.id.iv_send_yx -> {
                ChatUiUtils.openPrivateChat(mEntity.hzuuid, this, "")
            }
        }
    }

    /**
     * Registers a callback that toasts the share result, then shares a link made of the case URL
     * plus newsId. The thumbnail is the first case image when there is one; otherwise a fixed
     * default image is used.
     */
    private fun shareToPlatform(platform: SHARE_MEDIA) {
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, message: String) {
                ToastUtils.show(application, message)
            }
        })
        val image: UMImage
        if (mEntity.imgUrl != null && mEntity.imgUrl.size > 0) {
            image = UMImage(this, AppUtils.getFullUrl(mEntity.imgUrl[0].imgUrl))
        } else {
            image = UMImage(this, "https://assets.example/imlogo/blfxnote.png")
        }
        UmengShareHelper.INSTANCE.shareLink(ApiUrls.getCaseUrl() + newsId, mEntity.title, mEntity.content, image, platform, this)
    }

    /**
     * Replaced by the 4177 result and emptied after a successful send. On failure it keeps the
     * picked ids.
     */
    private var selectedUuids: MutableList<String> = ArrayList()

    /**
     * Builds the body from the picked uuids and mEntity. Success clears both this list and
     * FriendSelectActivity's stored selection.
     */
    private fun sendFenraLiaShare() {
        showLoading()
        val url = ApiUrls.shareCaseC2cUrl
        val map = ShareMessageBuilder.buildFenraLiaShare(selectedUuids, mEntity)
        HttpClient.post(this, url, map, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                selectedUuids.clear()
                FriendSelectActivity.clearSelectedContacts()
            }
        })
    }

    private fun openShareGroups() {
        startActivityForResult(Intent(this@MedicalShareDetailThreeActivity, ShareSelectFriendsActivity::class.java), 4177)
    }

    private fun openShareBusinessGroups() {
        startActivityForResult(Intent(this@MedicalShareDetailThreeActivity, ShareToMyBusinessGroupsActivity::class.java), 4178)
    }

    /**
     * A null result is ignored. The picked ids and names are passed on together with the case.
     */
    private fun handleShareSelectedGroups(resultIntent: Intent?) {
        if (resultIntent == null) return
        val uuids = resultIntent.getStringArrayListExtra("data")
        val names = resultIntent.getStringArrayListExtra("names")
        ShareMessageBuilder.sendFenraLiaShare(uuids, names, mEntity)
    }

    /**
     * A new popup is made on each call. Confirming sends code 1, whose success returns RESULT_OK
     * and closes the screen.
     */
    private fun showDeleteConfirm() {
        deletePop = PopPublicCheck(this) { _, _, _ -> handleMessage2(1) }
        deletePop!!.setTitle("删除该病例?")
        deletePop?.show()
    }

    /**
     * The sheet and its click handlers are built only once, but visibility is recomputed on every
     * open because a reload can change listMatch. When the case has any match, edit, add-more,
     * delete and their dividers are hidden. tv_add_lctest is always hidden.
     */
    private fun showOptMenu() {
        if (bottomSheet == null) {
            bottomSheet = BottomSheetDialog(this@MedicalShareDetailThreeActivity, R.style.BottomSheetDialogTransparentBG)
            val contentView = LayoutInflater.from(this).inflate(R.layout.view_medical_case_opt_menu, null)
            optMenuView = contentView
            bottomSheet!!.setContentView(contentView)
            if (optMenuView != null) {
                val editCaseView = optMenuView!!.findViewById<View>(R.id.tv_edit_case)
                editCaseView?.setOnClickListener { v2: View? ->
                    bottomSheet?.dismiss()
                    // Both edit and add-more use 4215, and that result only reloads the case.
                    startActivityForResult(
                        Intent(this@MedicalShareDetailThreeActivity, UpdateCaseActivity::class.java).putExtra("id", caseId)
                            .putExtra("flag", "3"), 4215
                    )
                }
            }
            optMenuView?.findViewById<View>(R.id.tv_add_more)?.setOnClickListener { v1: View? ->
                bottomSheet?.dismiss()
                startActivityForResult(
                    Intent(this@MedicalShareDetailThreeActivity, AddAgainCaseActivity::class.java).putExtra("id", caseId)
                        .putExtra("localDisease", mEntity.localDisease), 4215
                )
            }
            optMenuView?.findViewById<View>(R.id.tv_sign_comp)?.setOnClickListener { v: View? ->
                bottomSheet?.dismiss()
                val intent1 = Intent(this@MedicalShareDetailThreeActivity, SignCompForMdtActivity::class.java)
                intent1.putExtra("businessType", 6)
                intent1.putExtra("selectMode", false)
                // The selected ids return under 3 and go to bindMatchNews.
                startActivityForResult(intent1, 3)
            }
            optMenuView?.findViewById<View>(R.id.tv_start_discuss)?.setOnClickListener { v: View? ->
                bottomSheet?.dismiss()
                val intent11 = Intent(this@MedicalShareDetailThreeActivity, MedicalMDTActivity::class.java)
                intent11.putExtra("caseId", caseId)
                intent11.putExtra("caseNo", mEntity.caseNo)
                startActivity(intent11)
            }
            optMenuView?.findViewById<View>(R.id.tv_checked_match)?.setOnClickListener { v: View? ->
                dialog.show()
                bottomSheet?.dismiss()
            }
            optMenuView?.findViewById<View>(R.id.tv_del)?.setOnClickListener { v: View? ->
                showDeleteConfirm()
                bottomSheet?.dismiss()
            }
        }
        val hasMatch = mEntity.listMatch != null && mEntity.listMatch.size > 0
        if (optMenuView != null) {
            optMenuView!!.findViewById<View?>(R.id.tv_edit_case)
                ?.setVisibility(if (hasMatch) View.GONE else View.VISIBLE)
            optMenuView!!.findViewById<View?>(R.id.tv_add_lctest)?.setVisibility(View.GONE)
            optMenuView!!.findViewById<View?>(R.id.tv_add_more)
                ?.setVisibility(if (hasMatch) View.GONE else View.VISIBLE)
            optMenuView!!.findViewById<View?>(R.id.tv_del)
                ?.setVisibility(if (hasMatch) View.GONE else View.VISIBLE)
            optMenuView!!.findViewById<View?>(R.id.tv_sign_comp)?.setVisibility(View.VISIBLE)
            optMenuView!!.findViewById<View?>(R.id.tv_checked_match)?.setVisibility(View.VISIBLE)
            optMenuView!!.findViewById<View?>(R.id.tv_start_discuss)?.setVisibility(View.VISIBLE)
            optMenuView!!.findViewById<View?>(R.id.view_share)
                ?.setVisibility(if (hasMatch) View.GONE else View.VISIBLE)
            optMenuView!!.findViewById<View?>(R.id.view_add_more)
                ?.setVisibility(if (hasMatch) View.GONE else View.VISIBLE)
            optMenuView!!.findViewById<View?>(R.id.view_edit_case)
                ?.setVisibility(if (hasMatch) View.GONE else View.VISIBLE)
        }
        bottomSheet!!.show()
    }

    /**
     * The "what" codes are: 0 loads the case, 1 deletes it, 2 adds it to the selected ctraIds, 3
     * fast-applies with fastId, 10 adds a remark, and 11 replaces the labels. Codes 10 and 11 need
     * strings[0]. The URL is kept in cachedString and the body in dataMap.
     */
    override fun handleMessage2(what: Int, vararg strings: String) {
        // A fresh map is made on each call, so no field from an earlier request leaks into the
        // next one.
        val reqMap: MutableMap<String, Any?> = ArrayMap()
        // reqMap and dataMap are the same map, so writes through either name end up in the
        // request.
        this.dataMap = reqMap
        when (what) {
            0 -> {
                cachedString = ApiUrls.getCaseByIdV2Url
                reqMap["id"] = caseId
            }
            1 -> {
                cachedString = ApiUrls.caseRemoveUrl
                reqMap["id"] = caseId
            }
            2 -> {
                cachedString = ApiUrls.caseAddV2Url
                reqMap["caseId"] = caseId
                val ctraIdArr = JSONArray()
                // A null or empty ctraIds still sends an empty array.
                if (ctraIds != null && ctraIds!!.size > 0) {
                    for (ctraId in ctraIds!!) {
                        ctraIdArr.put(ctraId)
                    }
                }
                dataMap["ctraIdArr"] = ctraIdArr
            }
            3 -> {
                cachedString = ApiUrls.ctraFastApplyAddUrl
                reqMap["caseId"] = caseId
                dataMap["fastId"] = fastId
            }
            10 -> {
                cachedString = ApiUrls.caseMarkAddUrl
                reqMap["caseId"] = caseId
                // strings[0] must be present or this throws.
                dataMap["remark"] = strings[0]
                val mediaList: List<LocalMedia>? = this.pendingMedia
                if (mediaList != null && !mediaList.isEmpty()) {
                    val images = JSONArray()
                    for (media in mediaList) {
                        // The compressed file is used when one exists, otherwise the real path;
                        // each becomes an upload path.
                        val `val` = if (media.isCompressed()) media.compressPath else media.realPath
                        images.put(OssService.pathToUpload(`val`))
                    }
                    dataMap["remarkImg"] = images
                    pendingRemarkImages = images.toString()
                }
            }
            11 -> {
                cachedString = ApiUrls.caseUpdLabelsUrl
                reqMap["caseId"] = caseId
                dataMap["labelIds"] = strings[0]
            }
        }
        // The loading state is shown for every code. Success dismisses it.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, cachedString + "--onError:" + response.body())
                showNetworkError()
                // A failed initial load closes the screen, since there is no case to show.
                if (what == 0) {
                    finish()
                }
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, cachedString + "--onSuccess:" + response.body())
                dismissLoading()
                // what and strings are passed on so the success handler can reuse them; code 10
                // takes strings[0] as the new remark's text.
                handleResponseString(what, response.body(), *strings)
            }
        })
    }

    /**
     * Only an error on the load request closes the screen. Errors on other codes keep it open.
     */
    override fun onErrorCode(status: Int, what: Int) {
        if (what == 0) {
            finish()
        }
    }

    /**
     * Applies each result by the code that handleMessage2 sent. Code 0 replaces mEntity and
     * rebuilds everything. Codes 2 and 3 reload. Codes 10 and 11 patch the local state without
     * reloading.
     */
    override fun onSuccess2(what: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        if (what == 0) {
            try {
                mEntity = JsonUtils.fromJson(jsonObject?.getString("data"), FenraLiaEntityV2::class.java)
                // The id this screen was opened with is written onto the entity, so the entity
                // carries it when passed to other screens.
                mEntity.id = caseId
                initProcessInfo()
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.show(this, "系统开小差了，请稍候再试")
                finish()
            }
        } else if (what == 1) {
            ToastUtils.show(this, msg)
            setResult(Activity.RESULT_OK)
            finish()
        } else if (what == 2) {
            ToastUtils.show(this, msg)
            onRefreshData()
        } else if (what == 3) {
            ToastUtils.show(this, msg)
            onRefreshData()
        } else if (what == 10) {
            val entity = HealthRecordRemarkEntity()
            entity.remark = strings[0]
            // Time in seconds.
            entity.addTime = System.currentTimeMillis() / 1000
            entity.remarkImg = pendingRemarkImages
            pendingRemarkImages = null
            // A null list is replaced and the adapter rebound. Otherwise the new remark is
            // appended and announced as a single insert at the end.
            if (mEntity.listMarks == null) {
                mEntity.listMarks = mutableListOf(entity)
                refreshRemarkAdapter()
            } else {
                mEntity.listMarks.add(entity)
                remarkAdapter?.notifyItemInserted(mEntity.listMarks.size - 1)
            }
            if (mEntity.listMarks != null) {
                remarkShareAdapter?.setRemarkNum(mEntity.listMarks.size)
            } else {
                remarkShareAdapter?.setRemarkNum(0)
            }
        } else if (what == 11) {
            // Only the names are kept. For example, choosing three labels gives three name-only
            // chips.
            if (pendingLabels != null) {
                val inputListBean: MutableList<FenraLiaLabel> = ArrayList()
                for (entity in pendingLabels!!) {
                    val bean = FenraLiaLabel()
                    bean.name = entity.label
                    inputListBean.add(bean)
                }
                mEntity.listLabel = inputListBean
                refreshInfoViews()
            }
            pendingLabels = null
            // The event is posted even when pendingLabels was already null.
            org.greenrobot.eventbus.EventBus.getDefault().post(LabelEvent(1))
        }
    }

    override fun onRefreshData() {
        handleMessage2(0)
    }

    /**
     * Only RESULT_OK results are handled; cancelled child screens change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10) {
                if (data != null) {
                    // The ids are comma-joined without the trailing comma, so ids 5 and 8 send
                    // "5,8". An empty pick sends nothing, and pendingLabels stays set.
                    pendingLabels = data.getSerializableExtra("labels") as MutableList<IdeaLabelEntity>
                    if (!pendingLabels!!.isEmpty()) {
                        val labelBuilder = StringBuilder()
                        for (entity in pendingLabels!!) {
                            labelBuilder.append(entity.id).append(",")
                        }
                        handleMessage2(11, labelBuilder.substring(0, labelBuilder.length - 1))
                    }
                }
            } else if (requestCode == 4215) {
                onRefreshData()
            } else if (requestCode == 3) { //是否要添加到MDT时的选择类型的返回
                // Ids "a" and "b" become "a,b". newsId is wrapped as a one-item JSON array.
                val list = data!!.getStringArrayListExtra("list")
                if (list != null && !list.isEmpty()) {
                    val selBuffer = StringBuilder()
                    for (id in list) {
                        selBuffer.append(id).append(",")
                    }
                    selBuffer.deleteCharAt(selBuffer.length - 1)
                    val ngRows = JSONArray()
                    ngRows.put(newsId)
                    bindMatchNews(selBuffer.toString(), ngRows.toString())
                }
            } else if (requestCode == 4165) {
                val remark = data?.getStringExtra("remark")
                this.pendingMedia = data?.getParcelableArrayListExtra<LocalMedia>("media")
                // Only a non-empty remark is sent. Media picked without text is stored but no
                // request goes out.
                if (!TextUtils.isEmpty(remark)) {
                    handleMessage2(10, remark!!)
                }
            } else if (requestCode == 4177) {
                // Handle share selected friends
                if (data == null) return
                selectedUuids.clear()
                selectedUuids = data.getStringArrayListExtra("data")!!
                try {
                    this.sendFenraLiaShare()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (requestCode == 4178) {
                this.handleShareSelectedGroups(data)
            } else if (requestCode == 2001) {
                if (data == null) return
                // Flag "1" fast-applies with a single fastId (code 3). Any other flag adds the
                // returned id list (code 2).
                if ("1" == data.getStringExtra("flag")) {
                    fastId = data.getStringExtra("fastId")
                    handleMessage2(3)
                } else {
                    ctraIds = data.getStringArrayListExtra("data")
                    handleMessage2(2)
                }
            } else if (requestCode == 4224) {
                onRefreshData()
            }
        }
    }
}
