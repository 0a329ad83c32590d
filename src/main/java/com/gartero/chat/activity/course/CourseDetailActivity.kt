/*
 * Shows one course, identified by the "courseId" intent extra, as a header with three swipeable
 * tab pages, and handles buying, playing, favouriting and sharing it. On start it fires three
 * independent requests for course details, study status and favourite state, and each response
 * updates its own part of the screen. The needBuy flag from the status request decides whether the
 * study button opens the buy dialog or plays a chapter. EventBus events from other screens can
 * open the buy dialog, jump to the comment tab or reload the details. Registration happens in
 * initView2 and must be undone in onDestroy.
 */
package com.gartero.chat.activity.course

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.flyco.tablayout.SlidingTabLayout
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.CourseCatalogChildEntity
import com.gartero.chat.entity.CourseEntity
import com.gartero.chat.event.CourseBuyEvent
import com.gartero.chat.event.CourseBuySuccessEvent
import com.gartero.chat.event.CourseNewComment
import com.gartero.chat.event.CourseToComment
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.CustomDialog
import com.gartero.chat.widget.pop.PopFileShare
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import api.ApiUrls
import app.main.AppJumpHelper
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The generic argument to BaseCommonActivity is Any, so this screen declares no typed data of its
 * own.
 */
class CourseDetailActivity : BaseCommonActivity<Any>() {

    /**
     * Order and size matter: index 1 must stay the catalog page and index 2 the comment page,
     * because the code switches tabs by those numbers. The size also sets the off-screen page
     * limit.
     */
    var tabTitles = arrayOf<CharSequence>("简介", "目录", "评价")
    lateinit var fragments: List<BaseRefreshFragment>

    lateinit var commentFragment :CourseCommentFragment
    lateinit var catalogFragment :CourseCatalogFragment
    lateinit var  descFragment : CourseDescFragment

    /**
     * Read once from the intent and sent unchanged, possibly null, in every request map and to
     * every fragment.
     */
    var courseId: String? = null
    var course: CourseEntity? = null
    /**
     * Written only by loadStudyStatus. It starts false, so a tap on the study button before the
     * status reply arrives goes straight to playChapter.
     */
    var needBuy = false
    var currentChapter: CourseCatalogChildEntity? = null
    /**
     * Filled only by bindCourseInfo. If the buy dialog opens before the detail reply arrives, the
     * message shows "null" in place of the price.
     */
    var score: String? = null


    override fun getLayoutId(): Int = R.layout.activity_course_detail
    /**
     * EventBus is registered before any request is sent, so events posted while the page loads are
     * still received.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        courseId = intent.getStringExtra("courseId")
        findViewById<TextView>(R.id.tv_title).setText("课程详情")
        initTabs()
        loadCourseDetail()
        loadStudyStatus()
        loadFavState()
    }

    /**
     * Lets other components, for example a page fragment, ask this screen to show the purchase
     * prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onCourseBuyEvent(event: CourseBuyEvent) {
        showBuyDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onCourseToComment(event: CourseToComment) {
        // Index 2 is the third tab, the comment page from initTabs.
        findViewById<ViewPager>(R.id.viewPager)?.setCurrentItem(2, true)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Re-fetching the details refreshes the rating shown in the sub-title after a comment is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onNewComment(event: CourseNewComment) {
        loadCourseDetail()
    }

    fun initTabs() {
        descFragment = CourseDescFragment.newInstance(courseId, "")
        catalogFragment = CourseCatalogFragment.newInstance(courseId, "")
        commentFragment = CourseCommentFragment.newInstance(courseId, "")
        fragments = listOf(descFragment, catalogFragment, commentFragment)
        val adapter = ContactPagerAdapter(supportFragmentManager, tabTitles, fragments)
        // A limit of 3 with 3 pages keeps every fragment alive, so switching tabs does not
        // recreate pages or lose their loaded data.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = tabTitles.size
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // The tab strip reads its pages from the adapter, so the adapter has to be set on the
        // pager first.
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
    }

    fun loadCourseDetail() {
        HttpClient.post(
            this, ApiUrls.courseOneUrl, mapOf("id" to courseId),
            object : HttpClient.Listener {
                override fun onSuccess(obj: JSONObject, message: String, map: MutableMap<String, Any>?) {
                    // Calls dismissLoading without calling showLoading itself, relying on the
                    // loading state started by the other start-up requests.
                    dismissLoading()
                    // getString throws if "data" is missing, and bindCourseInfo is not reached in
                    // that case.
                    course = JsonUtils.fromJson(obj.getString("data"), CourseEntity::class.java)
                    bindCourseInfo()
                }

                override fun onFailure(message: String?) {
                    dismissLoading()
                }
            }
        )
    }

    /**
     * showBuy is false on start-up and after a purchase, so those calls never pop the buy dialog
     * by themselves.
     */
    fun loadStudyStatus(showBuy: Boolean = false) {
        showLoading()
        HttpClient.post(
            this, ApiUrls.viewCourseXJUrl, mapOf("courseId" to courseId, "arg" to "b"),
            object : HttpClient.Listener {
                override fun onSuccess(obj: JSONObject, message: String, map: MutableMap<String, Any>?) {
                    dismissLoading()
                    var data = obj.getJSONObject("data").getString("result")
                    // A JSON null read with getString comes back as the text "null", so both that
                    // and an empty result mean the course is not owned yet.
                    if (TextUtils.isEmpty(data) || TextUtils.equals("null", data)) {
                        needBuy = true
                        findViewById<TextView>(R.id.tv_study).setText("开始学习")
                        if (showBuy) {
                            showBuyDialog()
                        }
                    } else {
                        needBuy = false
                        findViewById<TextView>(R.id.tv_study).setText("继续学习")
                    }
                }

                // A failed request is treated the same as not owned, so the user is offered the
                // purchase again.
                override fun onFailure(message: String?) {
                    dismissLoading()
                    needBuy = true
                    findViewById<TextView>(R.id.tv_study).setText("开始学习")
                }
            }
        )
    }

    fun playChapter() {
        showLoading()
        HttpClient.post(
            this, ApiUrls.viewCourseChapterUrl, mapOf("arg" to "f", "courseId" to courseId),
            object : HttpClient.Listener {
                override fun onSuccess(obj: JSONObject, message: String, map: MutableMap<String, Any>?) {
                    dismissLoading()
                    // With no chapter to resume, the user is sent to the catalog tab (index 1) to
                    // pick one.
                    if (!obj.has("data") || obj.isNull("data")) {
                        findViewById<ViewPager>(R.id.viewPager)?.setCurrentItem(1, true)
                        return
                    }

                    currentChapter = JsonUtils.fromJson(obj.getString("data"), CourseCatalogChildEntity::class.java)

                    this@CourseDetailActivity.startActivity(
                        Intent(this@CourseDetailActivity, MyWebViewActivity::class.java)
                            .putExtra("url", currentChapter?.video)
                            .putExtra("hasMore", false)
                            .putExtra("title", currentChapter?.chaptersName)
                            .putExtra("isCourse", true)
                    )
                    // Switches the pager to the catalog tab behind the player, so returning from
                    // the player lands there.
                    findViewById<ViewPager>(R.id.viewPager)?.setCurrentItem(1, true)

                    // Reports the chosen chapter with its directory and chapter ids. The values
                    // can be null if the parsed entity lacks them.
                    AppJumpHelper.reportCourseChapter(this@CourseDetailActivity, courseId, currentChapter?.directoryId, currentChapter?.id)


                }

                override fun onFailure(message: String?) {
                    dismissLoading()
                }
            }
        )
    }

    /**
     * Only the positive button leads to buyCourse. The negative button just closes the dialog.
     * With score "50", the message shows 50 just before the points suffix.
     */
    fun showBuyDialog() {
        var dlg = CustomDialog(this)
        dlg.setMessage("是否购买该课程？\n该课程需要消耗$score" + "积分")
            .setTitle("温馨提示")
            .setPositive("确认")
            .setSingle(false).setOnClickBottomListener(object : CustomDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    dlg.dismiss()
                    buyCourse()
                }

                override fun onNegtiveClick() {
                    dlg.dismiss()
                }

            }).show()
    }

    /**
     * Null or empty messages produce no dialog. setSingle(true) gives one button, and both
     * callbacks only dismiss.
     */
    fun showMessageDialog(msg: String?) {
        if (TextUtils.isEmpty(msg)) return
        var dlg = CustomDialog(this)
        dlg.setMessage(msg)
            .setTitle("温馨提示")
            .setPositive("确认")
            .setSingle(true).setOnClickBottomListener(object : CustomDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    dlg.dismiss()
                }

                override fun onNegtiveClick() {
                    dlg.dismiss()
                }

            }).show()
    }

    fun buyCourse() {
        showLoading()
        HttpClient.post(
            this, ApiUrls.buyCourseUrl, mapOf("courseId" to courseId, "arg" to "b"),
            object : HttpClient.Listener {
                // On success the screen shows a toast, posts CourseBuySuccessEvent(2), and then
                // re-queries the status. That request sets needBuy to false and changes the button
                // label.
                override fun onSuccess(obj: JSONObject, message: String, map: MutableMap<String, Any>?) {
                    dismissLoading()

                    ToastUtils.show(this@CourseDetailActivity, "已购买")
                    EventBus.getDefault().post(CourseBuySuccessEvent(2))
                    loadStudyStatus()
                }

                override fun onFailure(message: String?) {
                    dismissLoading()
                    // The server's failure message is shown as is, and the dialog is skipped if
                    // that message is empty.
                    showMessageDialog(message)
                }
            }
        )
    }


    fun loadFavState() {
        showLoading()
        HttpClient.post(
            this,
            ApiUrls.courseCollectStatusUrl, mapOf("courseId" to courseId, "arg" to "a"),
            object : HttpClient.Listener {
                override fun onSuccess(obj: JSONObject, message: String, map: MutableMap<String, Any>?) {
                    dismissLoading()
                    // Here "data" is read as a bare integer, while toggleCollect reads it as an
                    // object holding "collect".
                    setFavIcon(obj.getInt("data"))
                }

                override fun onFailure(message: String?) {
                    dismissLoading()
                }
            }
        )
    }

    /**
     * Only 1 selects the collected icon. Any other value, including the default 0, shows the
     * uncollected one.
     */
    fun setFavIcon(collect: Int = 0) {
        if (collect == 1) {
            findViewById<TextView>(R.id.tv_fav)
                .setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_book_collected), null, null
                )
        } else {
            findViewById<TextView>(R.id.tv_fav)
                .setCompoundDrawablesWithIntrinsicBounds(
                    null, ContextCompat.getDrawable(this, R.drawable.ic_book_collect), null, null
                )
        }
    }

    /**
     * The sub-title is reset with setText before the appends, so reloading after a new comment
     * rebuilds it instead of repeating parts. With disease "A", personNumber "120" and sumCourse
     * "4.5", it reads "A · 120…" followed by " · 4.5…" with the suffixes.
     */
    fun bindCourseInfo() {
        course?.let {
            score = it.score
            findViewById<TextView>(R.id.tv_course_title).setText(it.name)
            findViewById<TextView>(R.id.tv_sub_title).setText(it.disease)
            if (!TextUtils.isEmpty(it.personNumber)) {
                findViewById<TextView>(R.id.tv_sub_title).append(" · " + it.personNumber + "人学习")
            }
            // The evaluation map is read for its "sumCourse" key only, and a missing or empty
            // value adds nothing.
            if (!it.appDoctorCourseEvaluation.isNullOrEmpty() && it.appDoctorCourseEvaluation?.size!! > 0 ) {
                var sum = it.appDoctorCourseEvaluation?.get("sumCourse")
                if (!TextUtils.isEmpty(sum)) {
                    findViewById<TextView>(R.id.tv_sub_title).append(" · " + sum + "分")
                }
            }
            Glide.with(this)
                .load(it.img)
                .into(findViewById<ImageView>(R.id.iv_cover))
        }
    }

    fun shareCourse(platform: SHARE_MEDIA) {
        // The share callback ignores its result, so the user gets no feedback on success or
        // failure.
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, message: String) {
            }
        })
        val image = UMImage(this, R.drawable.logo_download)
        // The title is the course name, which is null if the details have not loaded yet.
        UmengShareHelper.INSTANCE.shareLink(
            "https://m.rehab-app.example/download",
            course?.name, "精选康复课程，助您早日康复", image, platform, this
        )
    }

    /**
     * The server flips the saved state and returns the new value, and the icon is redrawn from
     * that reply, not toggled locally.
     */
    fun toggleCollect() {
        showLoading()
        HttpClient.post(
            this, ApiUrls.viewCollectCourseUrl, mapOf("arg" to "a", "courseId" to courseId),
            object : HttpClient.Listener {
                override fun onSuccess(obj: JSONObject, message: String, map: MutableMap<String, Any>?) {
                    dismissLoading()
                    val collect = obj.getJSONObject("data").getInt("collect");
                    setFavIcon(collect)
                }

                override fun onFailure(message: String?) {
                    dismissLoading()
                }
            }
        )
    }

    /**
     * A single click handler for the four header and footer views, bound by ButterKnife through
     * the annotation.
     */
    @OnClick(R.id.iv_back, R.id.iv_share, R.id.tv_fav, R.id.tv_study)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.iv_share -> {
                shareDialog.show()
            }
            R.id.tv_fav -> {
                toggleCollect()
            }
            R.id.tv_study -> {
                // The study button's action depends on the last status reply: buy when not owned,
                // otherwise resume a chapter.
                if (needBuy) {
                    showBuyDialog()
                } else {
                    playChapter()
                }
            }
        }
    }

    /**
     * Built on first use and then reused. Three targets are hidden, and type codes other than
     * 10–12 do nothing.
     */
    private val shareDialog by lazy {
        // Share target codes: 10 WeChat, 11 WeChat Moments, 12 QQ
        PopFileShare(this) { type, _, _ ->
            when (type) {
                10 -> {
                    shareCourse(SHARE_MEDIA.WEIXIN)
                }
                11 -> {
                    shareCourse(SHARE_MEDIA.WEIXIN_CIRCLE)
                }
                12 -> {
                    shareCourse(SHARE_MEDIA.QQ)
                }
            }
        }.apply {
            hideYyq()
            hideGroup()
            hideFriend()
        }

    }
}
