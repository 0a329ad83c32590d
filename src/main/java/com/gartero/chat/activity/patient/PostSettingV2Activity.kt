/*
 * Collects the publishing settings for an article whose content blocks come from
 * PublishArticleActivity.getInstance(), then posts the article with those settings. On start,
 * initView2 reads the intent extras and restores the cached subject and disease. It then sends
 * requests 1 and 2 through handleMessage2, and onSuccess2 fills the type list and the circle chips
 * from their responses. Submitting builds the content JSON with buildContentJson, on a worker
 * thread unless the article is an outer link. The result is handed back through handler to
 * handleMessage2(3), which assembles dataMap from the view state and both chip lists. On success,
 * onSuccess2(3) broadcasts PostEvent(0), may share the article, and finishes the activity.
 */
package com.gartero.chat.activity.patient

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gartero.chat.R
import com.gartero.chat.activity.auth.ChooseMajorActivity
import com.gartero.chat.activity.common.PublishArticleActivity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.guide.DiseaseActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.PostLabelEntity
import com.gartero.chat.entity.PublishArticleEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.PostEvent
import com.gartero.chat.fragment.DynamicFragment
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.PictureUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ScreenUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.PictureConfig
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import app.main.PermissionHelper2
import callback.PermissionCallback
import app.adapter4.PostLabelAdapter
import app.adapter4.CircleLabelAdapter
import json.JsonUtils
import oss.OssService
import api.ApiUrls
import network.HttpClient
import kotlin.text.startsWith
import kotlin.text.trim
import kotlin.text.contains

class PostSettingV2Activity : BaseCommonActivity<Any?>() {
    /**
     * Read from the "isNotice" extra; when true, handleMessage2(3) replaces the picked typeNew
     * with a fixed value.
     */
    private var isNotice = false
    private var title: String? = null
    private var newsInfo: String? = null
    private var img: String? = null
    private var imgIg: String? = null
    private var video: String? = null
    private var file: String? = null
    var audio: String? = null
    /**
     * Holds the content blocks serialized by buildContentJson, set either by the worker thread or
     * by submit(), and read when handleMessage2(3) fills "newsContent".
     */
    var contentArray: JSONArray? = null
    var diseaseId = 0 // 疾病编号
    var isOuterLinkArticle = false // 是否是外链文章，外链发送时只有link属性

    /**
     * Media picked through the gallery for the cover; only the first item is previewed and sent as
     * "bgimg".
     */
    private var selectedMedia: MutableList<LocalMedia>? = null // 选择的图片
    /**
     * Chips for rv_label: server circles from request 2, plus the fixed entries onSuccess2 inserts
     * at the front; the entries with isChoose == 1 feed "doctorCircle", "wechatCircle", "cycleIds"
     * and the classes marks.
     */
    private var circleList: MutableList<CircleEntity>? = ArrayList()
    /**
     * Chips for rv_label2: two fixed entries added in initView2, followed by organizations
     * delivered through onEvaEvent; chosen entries feed "unCycleIds" and the classes marks.
     */
    private var circleList2: MutableList<CircleEntity>? = ArrayList()
    /**
     * Type options from request 1; stays null until that response arrives, and the type picker
     * opens only when it is non-empty.
     */
    private var labelList: List<PostLabelEntity>? = null
    private var link: String? = null // 外链

    private var subjectId = -1 // 科室编号
    private var fromType = 0
    private var labelId: String? = null // 标签编号
    private var newsEntity: NewsEntity? = null // 分享到微信的实体类

    /**
     * Set to 1 when the post is public or when the fixed "微信朋友圈" chip is chosen; onSuccess2(3)
     * shares the new article only when it is 1 and the article is not an outer link.
     */
    private var wechatShare // 1：微信朋友圈
            = 0

    private var labelAdapter: CircleLabelAdapter? = null
    private var circleAdapter: PostLabelAdapter? = null
    var permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Bound to the main looper so that a result posted from the worker thread in
     * loadPublishArticles is handled on the UI thread.
     */
    var handler: Handler = Handler(Looper.getMainLooper()) { handleMessage(it) }

    override fun getLayoutId(): Int {
        return R.layout.activity_post_setting_v2
    }

    /**
     * Returns false and shows a toast while the type field is blank; the field is filled only by
     * showOptionPicker.
     */
    override fun isBackEnabled(): Boolean {
        if (TextUtils.isEmpty((findViewById<View>(R.id.tv_select_type) as TextView).text.toString().trim())) {
            ToastUtils.show(this, "请选择类型")
            return false
        }
        return true
    }

    /**
     * 安卓M以上需要动态申请权限
     */
    private fun requestStoragePermission() {
        // The gallery opens only when every requested permission is granted; a refusal does
        // nothing, so the cover stays unchanged.
        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
            override fun onAllGranted() {
                PictureUtils.openGallery(this@PostSettingV2Activity)
            }

            override fun onAllRefused() {
            }
        })
    }

    /**
     * Only what == 1, the message sent by loadPublishArticles, is acted on. It stores the built
     * array and starts the publish request; returning false leaves the message unconsumed.
     */
    private fun handleMessage(it: Message): Boolean {
        if (1 == it.what) {
            contentArray = it.obj as JSONArray
            handleMessage2(3)
        }
        return false
    }

    /**
     * 在子线程中构建文章内容，再通知主线程提交
     */
    private fun loadPublishArticles(activity: PostSettingV2Activity) {
        val list = PublishArticleActivity.getInstance()?.contentData!!
        // Building the JSON is kept off the main thread because it may call OssService for every
        // media item. The result is handed back through handler so the request starts on the main
        // looper.
        // A block that fails to build stops the publish here, on the main thread, with a toast.
        activity.contentArray = try {
            buildContentJson(list)
        } catch (e: Exception) {
            activity.runOnUiThread { activity.dismissLoading(); ToastUtils.show(activity, "发布失败") }
            return
        }
        // what must be 1 here, since handleMessage ignores every other value.
        val msg = Message()
        msg.what = 1
        msg.obj = activity.contentArray
        activity.handler.sendMessage(msg)
    }

    /**
     * Outer-link articles carry a single viewType 7 block, so the JSON is built inline. For
     * example, link "x" gives [{"type":"7","content":"x"}], and an empty link gives [], since
     * blocks of type 7 with no link are dropped. Other articles are built on a new thread because
     * buildContentJson may call OssService for every media item.
     */
    fun submit() {
        showLoading()
        if (isOuterLinkArticle) {
            val entity = PublishArticleEntity()
            entity.viewType = 7
            entity.outLink = link
            contentArray = buildContentJson(mutableListOf(entity))
            handleMessage2(3)
        } else {
            //开启子线程来加载
            Thread { this@PostSettingV2Activity.loadPublishArticles(this@PostSettingV2Activity) }.start()
        }
    }

    /**
     * Fills the shared dataMap and cachedString for the given tag, then posts them. Tags 1 and 2
     * only pick a URL and send an empty map. Tag 3 assembles the whole publish form. Tag 0 sets no
     * URL, so it posts to whatever cachedString already holds. The tag and any strings are passed
     * on to handleResponseString on success.
     */
    override fun handleMessage2(tag: Int, vararg strings: String?) {
        // A fresh map on every call, so fields from an earlier request never leak into the next
        // one.
        dataMap = HashMap()
        when (tag) {
            0 -> showLoading()

            1 -> {
                showLoading()
                // Type list request; its response is handled as tag 1 in onSuccess2.
                cachedString = ApiUrls.hospTypeUrl
            }

            2 -> {
                showLoading()
                cachedString = ApiUrls.cycleMyPatUrl
            }

            // Publish request. It must run on the main thread, because it reads the radio buttons
            // and the quote field directly from the views.
            3 -> {
                dataMap["title"] = title
                if (contentArray != null) {
                    dataMap["newsContent"] = contentArray.toString()
                }
                val select = StringBuilder()
                val noChooseIds = JSONArray()
                // Chosen fixed chips are matched by title. "医友圈" and "微信朋友圈" only set flags,
                // "个人主页" adds mark 5 to classes, and any other chosen circle adds its mark (once)
                // and its cycleId.
                if (circleList != null && circleList!!.size > 0) {
                    for (entity in circleList!!) {
                        if (entity.isChoose == 1) {
                            if (entity.title.equals("医友圈")) {
                                dataMap["doctorCircle"] = "1"
                            } else if (entity.title.equals("微信朋友圈")) {
                                wechatShare = 1
                                dataMap["wechatCircle"] = "1"
                            } else if (entity.title.equals("个人主页")) {
                                select.append("5")
                                select.append(",")
                            } else {
                                // The check compares whole marks in the joined text, so a mark
                                // that was already appended is not appended again. Its
                                // cycleId is still added.
                                if (!select.toString().split(",").contains(entity.mark!!)) {
                                    select.append(entity.mark)
                                    select.append(",")
                                }
                                noChooseIds.put(entity.cycleId)
                            }
                        }
                    }
                }

                // cycleIds from circleList go under "cycleIds", and those from circleList2 go
                // under "unCycleIds"; the keys are sent exactly as written.
                dataMap["cycleIds"] = noChooseIds

                // Chosen circleList2 chips add their mark to the same classes text, with the same
                // whole-mark check, and every chosen chip's cycleId goes into the array.
                val cycleIds = JSONArray()
                if (circleList2 != null && circleList2!!.size > 0) {
                    for (entity in circleList2!!) {
                        if (entity.isChoose == 1) {
                            if (!select.toString().split(",").contains(entity.mark!!)) {
                                select.append(entity.mark)
                                select.append(",")
                            }
                            cycleIds.put(entity.cycleId)
                        }
                    }
                }

                // Drops the trailing comma. For example, choosing "个人主页", a circle with mark "2",
                // another with mark "2" and an added organization with mark "3" builds "5,2,3,"
                // and sends "5,2,3". With nothing chosen the text stays empty.
                if (select.length > 0) {
                    select.deleteCharAt(select.length - 1)
                }

                dataMap["unCycleIds"] = cycleIds
                //判断：公开时，特殊参数classes不变；私密时，传递所选的组织classes
                if ((findViewById<View>(R.id.rb_public) as RadioButton).isChecked) {
                    dataMap["classes"] = "5,2,3,6,7"
                } else {
                    dataMap["classes"] = select.toString()
                }

                // labelId is null until a type is picked in showOptionPicker.
                dataMap["typeNew"] = labelId
                if (isNotice) {
                    dataMap["typeNew"] = "285"//特殊时候发布的文章（通知）
                }

                dataMap["isorginal"] =
                    if ((findViewById<View>(R.id.rb_originality) as RadioButton).isChecked) "1" else "0"
                dataMap["quote"] = (findViewById<View>(R.id.et_text) as EditText).text.toString()

                // A public post always asks for the share after publishing, even when the "微信朋友圈"
                // chip is not chosen.
                if ((findViewById<View>(R.id.rb_public) as RadioButton).isChecked) {
                    wechatShare = 1
                }

                dataMap["publicAccess"] =
                    if ((findViewById<View>(R.id.rb_public) as RadioButton).isChecked) "1" else "0"

                // The cover comes from the picked gallery media when there is any. A path that
                // does not start with "http" is replaced by what OssService.pathToUpload returns
                // for the compressed path (or the real path if not compressed). An "http" path is
                // sent unchanged.
                if (selectedMedia != null && selectedMedia!!.size > 0) {
                    val isCompressed = selectedMedia?.get(0)?.isCompressed == true
                    val compressPath = if (isCompressed) selectedMedia?.get(0)?.compressPath else selectedMedia?.get(0)?.realPath

                    val path =
                        if (!selectedMedia?.get(0)!!.path.startsWith("http")) OssService.pathToUpload(compressPath!!) else selectedMedia?.get(
                            0
                        )!!.path

                    dataMap["bgimg"] = path
                } else {
                    // 抽取内容中的第一个图片
                    PublishArticleActivity.getInstance()?.contentData?.let {
                        if (it.isNotEmpty()) {
                            // Without a picked cover, the first image of the first viewType 2
                            // block with images is used. return@let ends the scan at that match,
                            // so later image blocks are never uploaded here. If no block has an
                            // image, no "bgimg" key is sent.
                            it.forEach { item ->
                                if (item.viewType == 2 && item.selectImageList?.isNotEmpty() == true) {
                                    val localMedia = item.selectImageList!![0]
                                    val path = if (!localMedia.path.startsWith("http")) {
                                        val isCompressed = localMedia.isCompressed
                                        val compressPath =
                                            if (isCompressed) localMedia.compressPath else localMedia.realPath
                                        OssService.pathToUpload(compressPath)
                                    } else {
                                        localMedia.path
                                    }
                                    dataMap["bgimg"] = path
                                    return@let
                                }
                            }
                        }
                    }
                }

                cachedString = ApiUrls.addNewsForAppUrl
            }
        }

        // Loading is dismissed before the response is handed on, so the handlers for tags 1–3 run
        // with the spinner already gone.
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onSuccess(response: Response<String?>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    dismissLoading()
                    handleResponseString(tag, response.body(), *strings)
                }

                override fun onError(response: Response<String?>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                }
            },
        )
    }

    /**
     * Registers for EventBus first, so that organizations posted back from AddOrganizationActivity
     * reach onEvaEvent. onDestroy unregisters it.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        (findViewById<View>(R.id.tv_title) as TextView).text = "发布设置"

        // Of the extras read here, only title, isNotice, fromType, isOuterLinkArticle and link are
        // used later in this class.
        isNotice = intent.getBooleanExtra("isNotice", false)

        title = intent.getStringExtra("title")
        newsInfo = intent.getStringExtra("newsInfo")
        img = intent.getStringExtra("img")
        imgIg = intent.getStringExtra("imgIg")
        video = intent.getStringExtra("video")
        file = intent.getStringExtra("file")
        audio = intent.getStringExtra("audio")
        fromType = intent.getIntExtra("fromType", 0)

        isOuterLinkArticle = intent.getBooleanExtra("isOuterLinkArticle", false)
        link = intent.getStringExtra("link")

        (findViewById<View>(R.id.tv_channel_desc) as TextView).visibility =
            if (isOuterLinkArticle) View.GONE else View.VISIBLE

        // 加载科室信息
        val cacheDepartmentName = PrefUtils.getString2("post_subject_name", null)
        // Cached subject and disease are restored from PrefUtils. An id is applied only when it is
        // positive, so the defaults of -1 and 0 stay when nothing was cached.
        if (!TextUtils.isEmpty(cacheDepartmentName)) {
            (findViewById<View>(R.id.tv_select_subject) as TextView).text = cacheDepartmentName
        }
        val cacheDepartmentId = PrefUtils.getInt2("post_subject_id", -1)
        if (cacheDepartmentId > 0) {
            subjectId = cacheDepartmentId
        }

        // 加载疾病
        val cacheDiseaseName = PrefUtils.getString2("post_disease_name", null)
        if (!TextUtils.isEmpty(cacheDiseaseName)) {
            (findViewById<View>(R.id.tv_select_disease) as TextView).text = cacheDiseaseName
        }
        val cacheDiseaseId = PrefUtils.getInt2("post_disease_id", -1)
        if (cacheDiseaseId > 0) {
            diseaseId = cacheDiseaseId
        }

        // Both requests start before any chip adapter for rv_label exists; initCircleAdapter runs
        // only when the tag 2 response arrives.
        handleMessage2(1)
        handleMessage2(2)

        initFlexLayouts()


        (findViewById<View>(R.id.radioGroup) as RadioGroup).setOnCheckedChangeListener { radioGroup, i ->
            //选择转载时显示输入框，选择原创时隐藏输入框
            when (i) {
                R.id.rb_reprint -> (findViewById<View>(R.id.et_text) as EditText).visibility = View.VISIBLE

                R.id.rb_originality -> (findViewById<View>(R.id.et_text) as EditText).visibility = View.GONE
            }
        }

        (findViewById<View>(R.id.radioGroup2) as RadioGroup).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_public) {
                (findViewById<View>(R.id.tv_public) as TextView).visibility = View.VISIBLE
                (findViewById<View>(R.id.rv_label) as RecyclerView).visibility = View.GONE
                (findViewById<View>(R.id.rv_label2) as RecyclerView).visibility = View.GONE
            } else if (checkedId == R.id.rb_private) {
                (findViewById<View>(R.id.tv_public) as TextView).visibility = View.GONE
                (findViewById<View>(R.id.rv_label) as RecyclerView).visibility = View.VISIBLE
                (findViewById<View>(R.id.rv_label2) as RecyclerView).visibility = View.VISIBLE
            }
        }

        // Two fixed chips head rv_label2: a non-clickable caption (id "-988") and an add button
        // (id "-98"). Their clicks never toggle isChoose, but the fixed marks still take part in
        // the classes text whenever isChoose is 1.
        var bean = CircleEntity()
        bean.id = "-988"
        bean.title = "对外投稿："
        bean.cycleId = "对外投稿："
        bean.mark = "-1111"

        circleList2?.add(bean)

        bean = CircleEntity()
        bean.id = "-98"
        bean.title = "+添加"
        bean.cycleId = "+添加"
        bean.mark = "-1112"

        circleList2?.add(bean)

        initLabelAdapter()
    }

    /**
     * The first call creates the adapter and its click handling; later calls only swap in
     * circleList2 again.
     */
    private fun initLabelAdapter() {
        //把专业标签列表添加进去
        if (labelAdapter == null) {
            labelAdapter = CircleLabelAdapter(circleList2, this)
            (findViewById<View>(R.id.rv_label2) as RecyclerView).adapter = labelAdapter
            // The caption chip ignores clicks. The add chip opens AddOrganizationActivity with
            // request code 1, passing the whole circleList2 and the mark of the first chosen chip.
            // Request code 1 has no branch in onActivityResult.
            labelAdapter?.setOnItemClickListener { adapter, view, position ->
                if (!TextUtils.isEmpty(circleList2?.get(position)?.id) && circleList2?.get(position)?.id
                        .equals("-988")
                ) {
                    return@setOnItemClickListener
                } else if (!TextUtils.isEmpty(circleList2?.get(position)?.id) && circleList2?.get(position)?.id
                        .equals("-98")
                ) {
                    // Falls back to an empty mark when no chip is chosen.
                    val mark = labelAdapter?.data?.firstOrNull { 1 == it.isChoose }?.mark ?: ""
                    startActivityForResult(
                        Intent(this, AddOrganizationActivity::class.java).putExtra(
                            "list",
                            circleList2 as Serializable
                        ).putExtra("mark", mark),
                        1,
                    )
                    return@setOnItemClickListener
                }

                // Toggles the chip: 0 becomes 1, and any other value, not only 1, becomes 0.
                val bean = labelAdapter?.data?.get(position)!!
                if (bean.isChoose == 0) {
                    labelAdapter?.data?.get(position)!!.isChoose = 1
                } else {
                    labelAdapter?.data?.get(position)!!.isChoose = 0
                }
                labelAdapter?.notifyItemChanged(position)
            }
        } else {
            labelAdapter?.setList(circleList2)
        }
    }

    /**
     * Same pattern as initLabelAdapter, for rv_label and circleList. Its add check matches id
     * "-98", which none of the fixed entries inserted in onSuccess2 carries, and it passes only
     * the mark, not the list.
     */
    private fun initCircleAdapter() {
        //把专业标签列表添加进去
        if (circleAdapter == null) {
            circleAdapter = PostLabelAdapter(circleList, this)
            (findViewById<View>(R.id.rv_label) as RecyclerView).adapter = circleAdapter

            circleAdapter?.setOnItemClickListener { adapter, view, position ->
                if (!TextUtils.isEmpty(circleList?.get(position)?.id) && circleList?.get(position)?.id
                        .equals("-98")
                ) {
                    val mark = circleAdapter?.data?.firstOrNull { 1 == it.isChoose }?.mark ?: ""
                    startActivityForResult(
                        Intent(this, AddOrganizationActivity::class.java).putExtra(
                            "mark",
                            mark
                        ), 1
                    )
                    return@setOnItemClickListener
                }

                val bean = circleAdapter?.data?.get(position)!!
                if (bean.isChoose == 0) {
                    circleAdapter?.data?.get(position)!!.isChoose = 1
                } else {
                    circleAdapter?.data?.get(position)!!.isChoose = 0
                }
                circleAdapter?.notifyItemChanged(position)
            }
        } else {
            circleAdapter?.setList(circleList)
        }
    }

    /**
     * Branches on the tag handleMessage2 sent. Tags 1 and 2 fill the type list and the circle
     * chips; tag 3 completes a publish.
     */
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg args: String?) {
        when (tag) {
            1 -> {
                // jsonObject and "data" are taken as present; org.json getJSONArray throws when
                // the key is missing.
                val dataList = jsonObject?.getJSONArray("data")
                labelList =
                    JsonUtils.fromJsonList(dataList.toString(), PostLabelEntity::class.java)
            }

            2 -> {
                // Circles arrive in a "data" object keyed "6", "2", "3" and "7"; every key must be
                // present, or getJSONArray throws.
                val ptjz = jsonObject?.getJSONObject("data")?.getJSONArray("6")
                val listPtjz = JsonUtils.fromJsonList(
                    ptjz.toString(),
                    CircleEntity::class.java,
                )
                val yqq = jsonObject?.getJSONObject("data")?.getJSONArray("2")
                val listYqq = JsonUtils.fromJsonList(
                    yqq.toString(),
                    CircleEntity::class.java,
                )
                val jqq = jsonObject?.getJSONObject("data")?.getJSONArray("3")
                val listJqq = JsonUtils.fromJsonList(
                    jqq.toString(),
                    CircleEntity::class.java,
                )
                val outer = jsonObject?.getJSONObject("data")?.getJSONArray("7")
                val listOuter = JsonUtils.fromJsonList(
                    outer.toString(),
                    CircleEntity::class.java,
                )
                // Builds the chip order. For example, with two circles under "6", one under "2"
                // and none elsewhere, the list becomes [个人主页, 医友圈, 微信朋友圈, a, b, c], or [个人主页, 医友圈,
                // a, b, c] for an outer link.
                circleList?.clear()
                circleList?.addAll(listPtjz)
                circleList?.addAll(listYqq)
                circleList?.addAll(listJqq)
                circleList?.addAll(listOuter)
                //类型选择处添加个人主页、医友圈
                val bean = CircleEntity()
                bean.id ="-100"
                bean.title="个人主页"
                bean.cycleId="个人主页"
                bean.mark="5"

                circleList?.add(0,bean)

                val doctorBean = CircleEntity()
                doctorBean.id ="-102"
                doctorBean.title="医友圈"
                doctorBean.cycleId="医友圈"
                doctorBean.mark="-104"

                circleList?.add(1,doctorBean)

                // 只有为原创文章时才显示微信朋友圈分享选项
                if (!isOuterLinkArticle) {
                    val wechatBean = CircleEntity()
                    wechatBean.id = "-103"
                    wechatBean.title = "微信朋友圈"
                    wechatBean.cycleId = "微信朋友圈"
                    wechatBean.mark = "-100"

                    // Index 2 is valid because the two inserts before it guarantee at least two
                    // entries.
                    circleList?.add(2, wechatBean)
                }

                initCircleAdapter()
            }

            // Publish succeeded. PostEvent(0) goes to all subscribers, and unless fromType is 3
            // the user's FriendCircleV2Activity is opened, keyed by the current uuid.
            3 -> {
                ToastUtils.show(this, "发布成功")
                EventBus.getDefault().post(PostEvent(0))
                if (fromType != 3) startActivity(
                    Intent(this, FriendCircleV2Activity::class.java).putExtra(
                        "uuid",
                        UserInfo.getInstance().uuid,
                    )
                )

                // 发布成功后分享到微信朋友圈
                if (wechatShare == 1 && !isOuterLinkArticle) {
                    // The share reads the article back from data.newsInfo in the response, not
                    // from the local fields, so bgimg, title and newsId come from the server.
                    newsEntity = JsonUtils.fromJson(jsonObject?.getJSONObject("data")?.getJSONObject("newsInfo").toString(), NewsEntity::class.java)
                    shareToWeChat(SHARE_MEDIA.WEIXIN_CIRCLE)
                }

                // The result and finish run right after the share call, without waiting for the
                // share callback.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Only RESULT_OK is handled; a cancelled picker or chooser leaves the state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // Replaces any earlier pick. The preview uses the same compressed-or-real path
                    // rule that handleMessage2(3) uses for upload.
                    selectedMedia = PictureSelector.obtainSelectorList(data)
                    if (selectedMedia != null && selectedMedia!!.size > 0) {
                        val isCompressed = selectedMedia?.get(0)?.isCompressed == true
                        val compressPath: String? =
                            if (isCompressed) selectedMedia?.get(0)?.compressPath else selectedMedia?.get(0)?.realPath

                        Glide.with(activity).load(compressPath)
                            .into(findViewById<View>(R.id.image) as ImageView)
                    }
                }

                2 -> {
                    run {
                        if (data != null) {
                            // The "major" extra is a JSON object with "name" and "id". The shown
                            // name is cut with StringUtils.truncate to 5, and that shortened text
                            // is what gets cached for the next launch.
                            val result = JSONObject(data.getStringExtra("major") ?: "")
                            (findViewById<View>(R.id.tv_select_subject) as TextView).text =
                                StringUtils.truncate(result.getString("name"), 5)
                            subjectId = result.getInt("id")
                            PrefUtils.putString2(
                                "post_subject_name",
                                (findViewById<View>(R.id.tv_select_subject) as TextView).text.toString()
                            )
                            PrefUtils.putInt2("post_subject_id", subjectId)
                        }
                    }
                }

                3 -> {
                    val disease = data?.getStringExtra("disease")
                    // A missing data intent throws here through !!. The name and the id are cached
                    // under the keys that initView2 restores.
                    diseaseId = data?.getIntExtra("id", 0)!!
                    (findViewById<View>(R.id.tv_select_disease) as TextView).text = disease
                    PrefUtils.putString2(
                        "post_disease_name",
                        (findViewById<View>(R.id.tv_select_disease) as TextView).text.toString()
                    )
                    PrefUtils.putInt2("post_disease_id", diseaseId)
                }
            }
        }
    }

    @OnClick(
        R.id.tv_back,
        R.id.image,
        R.id.tv_select_type,
        R.id.tv_select_subject,
        R.id.tv_select_disease,
        R.id.btn_submit
    )
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_submit -> {
                // A private post needs at least one chosen chip in either list, fixed chips
                // included, before submit runs. A public post skips this check.
                if ((findViewById<View>(R.id.rb_private) as RadioButton).isChecked) {
                    var hasChoose = false
                    if (circleList != null && circleList!!.size > 0) {
                        for (entity in circleList!!) {
                            if (entity.isChoose == 1) {
                                hasChoose = true
                            }
                        }
                    }
                    if (circleList2 != null && circleList2!!.size > 0) {
                        for (entity in circleList2!!) {
                            if (entity.isChoose == 1) {
                                hasChoose = true
                            }
                        }
                    }
                    if (!hasChoose) {
                        ToastUtils.show(this, "请选择组织")
                        return
                    }
                }

                submit()
            }

            R.id.tv_select_subject ->  //跳转到专业选择页面
                startActivityForResult(
                    Intent(this, ChooseMajorActivity::class.java),
                    2,
                )

            R.id.tv_select_disease -> startActivityForResult(
                Intent(this, DiseaseActivity::class.java),
                3,
            )

            R.id.tv_select_type -> {
                //防止部分小米手机点击 tv类型 卡顿
                ScreenUtils.hideKeyboard(this)

                // Does nothing until request 1 has returned a non-empty type list.
                if (labelList != null && labelList!!.size > 0) {
                    showOptionPicker()
                }
            }

            R.id.image -> {
                //获取相册或者相机权限
                requestStoragePermission()
            }

            R.id.tv_back -> finish()
        }
    }

    /**
     * 分享给微信朋友
     */
    private fun shareToWeChat(shareMedia: SHARE_MEDIA?) {
        // The listener is set on the shared UmengShareHelper.INSTANCE, so it replaces whatever
        // listener was set there before. On finish it shows the message and records the share for
        // newsId.
        val shareHelper = UmengShareHelper.INSTANCE
        shareHelper.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(result: Boolean, msg: String) {
                ToastUtils.show(application, msg)
                DynamicFragment.recordNewsShare(
                    this@PostSettingV2Activity,
                    newsEntity?.newsId,
                )
            }
        })
        // A fixed image is used when the article has no bgimg; otherwise bgimg is turned into a
        // full URL by ApiUrls.getFullUrl.
        var bitmap: UMImage
        if (newsEntity?.bgimg.isNullOrEmpty()) {
            //来源图片
            bitmap =
                UMImage(this, "https://media.example/imlogo/wx_xwz.png")
        } else {
            bitmap = UMImage(this, ApiUrls.getFullUrl(newsEntity?.bgimg))
        }

        // The title falls back to the plain-text body, and the body falls back to a sentence built
        // from cycleName. For example, an empty title with body "abc" shares "abc" as both title
        // and description.
        var title: String? = newsEntity?.title
        var des: String? = StringUtils.toPlainText(newsEntity?.newsInfo)
        if (TextUtils.isEmpty(title)) {
            title = des
        }

        if (TextUtils.isEmpty(des)) {
            des = ("来自 " + newsEntity?.cycleName + " 医友的最新分享，快来围观吧")
        }

        // shareMedia must be non-null; the only caller passes SHARE_MEDIA.WEIXIN_CIRCLE.
        shareHelper.shareLink(
            ApiUrls.getArticleDetailUrl(newsEntity?.newsId),
            title,
            des,
            bitmap,
            shareMedia!!,
            this,
        )
    }

    override fun onDestroy() {
        // Clears messages already queued on handler, so a built content array waiting in the queue
        // does not start handleMessage2(3) after destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvaEvent(entity: CircleEntity) {
        // An organization posted on EventBus is skipped when a chip in circleAdapter has the same
        // cycleId. Otherwise it is marked chosen and appended to circleList2. Before the tag 2
        // response, circleAdapter is null, so the filter gives null and the entity is always
        // added.
        val newList: List<CircleEntity>? =
            circleAdapter?.data?.filter { it.cycleId == entity.cycleId }

        // 该组织不在已有列表中时才添加
        if (newList.isNullOrEmpty()) {
            entity.isChoose = 1
            circleList2?.add(entity)
            labelAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 初始化焦点选择的Flexbox布局
     */
    fun initFlexLayouts() {
        // Both chip lists use separate Flexbox managers with row direction, wrapping and start
        // alignment, so the chips flow onto several lines; this runs before either adapter is
        // attached.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection =
            FlexDirection.ROW // 水平排列
        layoutManager.setFlexWrap(FlexWrap.WRAP) // 设置自动换行
        layoutManager.justifyContent =
            JustifyContent.FLEX_START // 左对齐

        (findViewById<View>(R.id.rv_label) as RecyclerView).setLayoutManager(
            layoutManager,
        )

        val layoutManager2 = FlexboxLayoutManager(this)
        layoutManager2.flexDirection = FlexDirection.ROW// 水平排列
        layoutManager2.setFlexWrap(FlexWrap.WRAP) // 设置自动换行
        layoutManager2.justifyContent = JustifyContent.FLEX_START // 左对齐

        (findViewById<View>(R.id.rv_label2) as RecyclerView).setLayoutManager(
            layoutManager2,
        )
    }

    fun showOptionPicker() {
        // Only the first option level is used. The pick writes the label name into the type field,
        // which is what isBackEnabled checks, and stores its id as labelId for "typeNew".
        val optionsPickerView =
            OptionsPickerBuilder(this) { options1: Int, option2: Int, options3: Int, v: View? ->
                //获取选择类型的文本，如 语音
                (findViewById<View>(R.id.tv_select_type) as TextView).text =
                    labelList!![options1].name
                labelId = labelList!![options1].id.toString()
            }
                .setTitleText("请选择类型")
                .setTitleBgColor(ContextCompat.getColor(this, R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setCancelColor(ContextCompat.getColor(this, R.color.gray_9))
                .isDialog(true)
                .build<Any?>()

        // The picker reads labelList directly, so the list must not change while the picker is
        // open.
        optionsPickerView.setPicker(labelList, null, null)
        optionsPickerView.show()
    }

    companion object {
        /**
         * 构建为json数组格式
         *
         * @param contentData 数据源数据
         * @return 构建好的json 数组
         */
        fun buildContentJson(contentData: List<PublishArticleEntity>): JSONArray? {
            // Turns the editor blocks into the JSON array sent as "newsContent", one object per
            // kept block with "type" as the viewType string. Local paths go through OssService,
            // and its exceptions reach the caller. For example, text "hi" followed by two local
            // images gives [{"type":"1","content":"hi"},{"type":"2","content":[u1,u2]}], where u1
            // and u2 are the values returned by pathToUpload.
            if (contentData.isEmpty()) {
                return JSONArray()
            }

            val contentArray = JSONArray()

            // Reassigned to a new array inside each image or video block, so no two blocks share
            // an array.
            var content = JSONArray()

            contentData.forEach {
                val `object` = JSONObject()
                val viewType = it.viewType
                // Blocks of types 2 to 7 with no data are dropped whole, type included. Type 1 and
                // unknown types are always kept.
                `object`.put("type", viewType.toString())
                when (viewType) {
                    1 -> {
                        `object`.put("content", it.text)
                        contentArray.put(`object`)
                    }

                    // Each image uses the compressed path when it is compressed, otherwise the
                    // real path. Paths that already start with "http" are kept as they are.
                    2 -> if (it.selectImageList?.isNotEmpty() == true) {
                        content = JSONArray()
                        it.selectImageList!!.forEach { localMedia ->
                            val isCom = localMedia.isCompressed
                            val path = localMedia.path
                            // 指定上传已选择的和压缩过的图片路径
                            val imagePath =
                                if (!path.startsWith("http")) OssService.pathToUpload(if (isCom) localMedia.compressPath else localMedia.realPath) else localMedia.path

                            //指定上传已经选择过的图片
                            content.put(imagePath)
                        }

                        `object`.put("content", content)
                        contentArray.put(`object`)
                    }

                    // The video block is dropped when pathToUploadNotPic returns an empty value.
                    3 -> if (!TextUtils.isEmpty(it.video)) {
                        val isHttp = it.video.startsWith("http")
                        val videoUrl =
                            if (!isHttp) OssService.pathToUploadNotPic(it.video) else it.video
                        if (!TextUtils.isEmpty(videoUrl)) {
                            content = JSONArray()
                            content.put(videoUrl)
                            `object`.put("content", content)
                            contentArray.put(`object`)
                        }
                    }

                    // Each voice entry becomes an object with url and time. A null entry fails
                    // here through obj?.url!!.
                    4 -> if (it.voiceList?.isNotEmpty() == true) {
                        val contentVoiceJsonArray = JSONArray()
                        // If building a voice item throws, the error is passed on to the caller,
                        // as for the other block types.
                        try {
                            it.voiceList?.forEach { obj ->
                                val isHttp = obj?.url?.startsWith("http") == true
                                val voiceUrl =
                                    if (!isHttp) OssService.pathToUploadNotPic(obj?.url!!) else obj?.url
                                val contentObject = JSONObject()
                                contentObject.put("url", voiceUrl)
                                contentObject.put("time", obj.time)
                                contentVoiceJsonArray.put(contentObject)
                            }

                            `object`.put("content", contentVoiceJsonArray)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throw e
                        }
                        contentArray.put(`object`)
                    }

                    5 -> {
                        // fileId, filePath and parent are added only when fileId parses to a
                        // number above 0. A non-numeric fileId throws NumberFormatException, which
                        // reaches the caller.
                        if (it.fileList?.isNotEmpty() == true) {
                            val contentFileArray = JSONArray()
                            it.fileList!!.forEach { file ->
                                val isHttp = file.ossUrl.startsWith("http")
                                val fileUrl =
                                    if (!isHttp) OssService.pathToUploadNotPic(file.ossUrl) else file.ossUrl
                                val contentObject = JSONObject()
                                contentObject.put("name", file.name)
                                contentObject.put("fileSize", file.fileSize)
                                contentObject.put("ossUrl", fileUrl)
                                if (!TextUtils.isEmpty(file.fileId) && file.fileId
                                        ?.toInt()!! > 0
                                ) {
                                    contentObject.put("fileId", file.fileId)
                                    contentObject.put("filePath", file.filePath)
                                    contentObject.put("parent", file.parent)
                                }
                                contentFileArray.put(contentObject)
                            }

                            `object`.put("content", contentFileArray)
                            contentArray.put(`object`)
                        }
                    }

                    6 -> {
                        // Links are sent as objects with name and url, taken from linkTitle and
                        // link, without any upload.
                        if (it.linkList?.isNotEmpty() == true) {
                            val contentLinkArray = JSONArray()
                            it.linkList!!.forEach { link ->
                                val contentObject = JSONObject()
                                contentObject.put("name", link.linkTitle)
                                contentObject.put("url", link.link)
                                contentLinkArray.put(contentObject)
                            }

                            `object`.put("content", contentLinkArray)
                            contentArray.put(`object`)
                        }
                    }

                    7 -> {
                        // The outer-link block carries the link as a plain string, not as an
                        // array.
                        if (!TextUtils.isEmpty(it.outLink)) {
                            `object`.put("content", it.outLink)
                            contentArray.put(`object`)
                        }
                    }

                    else -> contentArray.put(`object`)
                }
            }
            // Never null despite the declared type; an empty input gives an empty array.
            return contentArray
        }
    }
}
