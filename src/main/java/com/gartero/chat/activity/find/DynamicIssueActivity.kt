/*
 * Builds and posts a feed entry: a text body with at most one kind of attachment (picked images,
 * one video, a shared link or a voice recording), plus a visibility setting, a topic circle and,
 * in organization mode, organization circles. initView2 reads the launch extras and picks one of
 * three layouts by the "isType" value. It then loads circle lists and hint text through
 * loadCycleList, and may open a picker at once. The field viewType records which attachment is
 * active: results in onActivityResult change it, setMediaButtonsEnabled locks the other attachment
 * buttons, and updateSubmitButton decides whether saving is allowed. On save, submitPublish
 * rebuilds dataMap and uploads or encodes the attachment where needed, then handleMessage2 posts
 * dataMap to apiUrl; onSuccess2 broadcasts events, may open a feed screen and share the post, and
 * finishes.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.moments.MomentsActivity
import com.gartero.chat.adapter.OrganSelectAdapter
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.adapter.TopicCircleAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.DynamicEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.CircleEvent
import com.gartero.chat.event.PostSuccessEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.utils.KeyboardUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.PictureUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.widget.pop.PopPublicCheck
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.timcommon.component.face.CustomFace
import com.tencent.qcloud.tuikit.timcommon.component.face.Emoji
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.face.FaceFragment
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import api.ApiUrls
import app.main.PermissionHelper2
import app.main.VoiceHoldButton
import androidx.core.content.ContextCompat
import callback.PermissionCallback
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import network.HttpClient
import oss.OssService
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject

/**
 * Also serves as the PublishImgAdapter listener for both the image and the video adapter, so add
 * taps and selection changes in either list come back through onAddClicked and onSelectionChanged.
 */
class DynamicIssueActivity : BaseCommonActivity<Any>(), PublishImgAdapter.OnOptEventListener {
    override fun isBackEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_dynamic_issue

    /**
     * Shared by loadCycleList and submitPublish. Each assigns its endpoint just before a request,
     * and handleMessage2 posts to whatever value is held at that moment, so submitPublish must set
     * it before it reaches handleMessage2.
     */
    private var apiUrl: String? = null
    private var linkImgUrl: String? = null
    private var contactText: String? = null
    /**
     * Holds at most three circles for the chip row, trimmed by handleCycleResponse. The chosen
     * chip has its checked flag set, and its id is copied into cycleId.
     */
    var cycleList: List<CircleEntity> = ArrayList()
    /**
     * Full list for the organization popup, filled only after the popup is first built and its
     * flag-1 request returns. checkedCycleIds reads the checked entries from here, so it yields
     * nothing before that.
     */
    private var selectAllCycles: List<CircleEntity> = ArrayList()
    private var hasTopic: Boolean = false
    /**
     * Topic circle id, sent as "cycleId" only for a public post outside mode "3"; empty means no
     * topic. It is set from the launch extra, a chip tap or the circle selector reply, and cleared
     * by resetTopic.
     */
    private var cycleId: String = ""
    private var organId: String = ""
    private var orgName: String? = null
    private var orgDeptName: String? = null
    /**
     * Keeps the value cycleId had at launch; later changes to cycleId do not touch it.
     */
    private var initialCycleId: String = ""
    private var topicTitle: String? = null
    private var optionPopup: PopupWindow? = null
    private var rvSelectOrg: RecyclerView? = null
    /**
     * Launch mode from the "isType" extra: "2" and "3" get their own layouts in initView2, any
     * other value the default one. submitPublish and onSuccess2 branch on it again.
     */
    private var publishMode: String = ""
    private val blueColor:Int by lazy { Color.parseColor("#2c74fe") }
    private val lightGrayColor:Int by lazy { Color.parseColor("#b4b4b4") }
    private val grayColor:Int by lazy { Color.parseColor("#747474") }
    /**
     * Built on first use. submitPublish sets its title before showing it whenever the chosen
     * attachment type has nothing selected.
     */
    private val checkPopup:PopPublicCheck by lazy {
        PopPublicCheck(this, null).apply {
            setTextAndCallBack("",null,null){
                _, _, _ ->
                this@DynamicIssueActivity.dataMap["viewType"] = 5
                // "Submit as plain text" reuses the dataMap that submitPublish already built
                // (text, "open", cycle ids) and only changes "viewType" to 5. Any "imgUrl" key is
                // therefore never added on this path.
                this@DynamicIssueActivity.handleMessage2(0)
            }
        }
    }
    /**
     * Active attachment type, sent as "viewType": 5 plain text, 2 video, 3 link, 4 images, 7
     * voice, as handled in submitPublish. submitPublish writes 1 into dataMap instead of 4 when
     * more than one image is sent.
     */
    private var viewType = 5
    /**
     * "1" public, "0" private, sent as "open". It is set from the visibility chooser reply
     * (request code 3). Only a public post carries topic circle ids outside mode "3".
     */
    private var visibility = "1"
    /**
     * Views put into group_topic in mode "2", so that group's visibility then drives them.
     */
    var referencedIds = intArrayOf(R.id.group_one,R.id.group_two)
    /**
     * True while the emoji panel (more_groups) is shown in place of the soft keyboard. The emoji
     * button and the text field's touch listener both flip it.
     */
    private var emojiVisible = false
    private var type = 0
    private var sending = false
    private var position = 1
    /**
     * Launch-source code. 1 makes onSuccess2 post a PostSuccessEvent, and 3 keeps onSuccess2 from
     * opening a feed screen or sharing.
     */
    private var fromType = 0
    /**
     * Stays 0 until a circle is chosen through the selector (request code 2), then becomes 1. It
     * is passed in PostSuccessEvent.
     */
    private var postStatus = 0

    /**
     * Created on the first pick by setupImageList and reused afterwards. submitPublish and
     * updateSubmitButton read the current selection from these adapters.
     */
    private var imgAdapter: PublishImgAdapter? = null
    private var videoAdapter: PublishImgAdapter? = null
    private var cycleAdapter: TopicCircleAdapter? = null
    /**
     * Created when the organization popup is first built; handleCycleResponse fills it for flag 1.
     */
    private var optionAdapter: OrganSelectAdapter? = null

    private var audioRecorder: VoiceHoldButton? = null
    /**
     * Path of the recorded audio; null means nothing is recorded. In voice mode a null value makes
     * submitPublish offer the plain-text popup.
     */
    private var voicePath:String?=null
    /**
     * Set from the link editor reply and cleared by the link close button. updateSubmitButton
     * counts a non-null value as content in link mode.
     */
    private var linkPath: String? = null
    private var linkTitle: String? = null

    private var faceFragment: FaceFragment? = null

    /**
     * Runs once during setup. It reads the extras, lays out one of three modes, fills the topic
     * header, wires the text watcher and the chip list, and may open a picker at once according to
     * "pubType". Both initial circle requests are also started here.
     */
    override fun initView2(intent: Bundle?) {
        fromType = getIntent().getIntExtra("fromType", 0)
        type = getIntent().getIntExtra("type", 0)
        position = getIntent().getIntExtra("position", 1)
        publishMode = getIntent().getStringExtra("isType") ?: ""
        organId = getIntent().getStringExtra("organId") ?: ""
        orgName = getIntent().getStringExtra("orgName") ?: null
        orgDeptName = getIntent().getStringExtra("orgDeptName") ?: null
        // Mode "2": topic selection is switched off. The clear button, circle label and chip row
        // are hidden, the topic icon is tinted light gray, and the topic button and visibility
        // label are disabled.
        if (!TextUtils.isEmpty(publishMode) && publishMode == "2") {

            findViewById<ImageButton>(R.id.ib_clear).setVisibility(View.INVISIBLE)
            findViewById<Group>(R.id.group_topic).setReferencedIds(referencedIds)
            findViewById<TextView>(R.id.tx_htq).setVisibility(View.INVISIBLE)
            findViewById<ConstraintLayout>(R.id.select_constraint).setVisibility(View.VISIBLE)
            findViewById<RecyclerView>(R.id.recycler).setVisibility(View.INVISIBLE)
            val topic = findViewById<ImageView>(R.id.ib_topic)
            topic.getDrawable()
                .setTint(lightGrayColor)
            topic.setEnabled(false)
            findViewById<ConstraintLayout>(R.id.cl_bottom_topic).setEnabled(false)
            findViewById<TextView>(R.id.tx_select_num).setEnabled(false)
        } else if (!TextUtils.isEmpty(publishMode) && publishMode == "3") {
            findViewById<ConstraintLayout>(R.id.select_constraint).setVisibility(View.VISIBLE)
            findViewById<ConstraintLayout>(R.id.contact2).setVisibility(View.GONE)
            val group = findViewById<Group>(R.id.group_topic)
            group.setVisibility(View.GONE)
            findViewById<TextView>(R.id.tx_htq).setVisibility(View.INVISIBLE)
            findViewById<RecyclerView>(R.id.recycler).setVisibility(View.INVISIBLE)
            val topic = findViewById<ImageView>(R.id.ib_topic)
            topic.getDrawable()
                .setTint(lightGrayColor)
            topic.setEnabled(false)
            findViewById<ConstraintLayout>(R.id.cl_bottom_topic).setEnabled(false)
            findViewById<TextView>(R.id.tx_select_num).setEnabled(false)
            if (TextUtils.isEmpty(orgName)) {
                findViewById<TextView>(R.id.tx_select).setVisibility(View.INVISIBLE)
            } else {
                findViewById<TextView>(R.id.tx_select).setText(orgName)
                if (!TextUtils.isEmpty(orgDeptName)) {
                    findViewById<TextView>(R.id.tx_select).append("・${orgDeptName}")
                }
                findViewById<TextView>(R.id.tx_select).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                findViewById<TextView>(R.id.tx_select).setVisibility(View.VISIBLE)
                // Both views get click listeners with empty bodies, which replace whatever
                // listener each held before this call.
                findViewById<TextView>(R.id.tx_select).setOnClickListener {

                }
                findViewById<ConstraintLayout>(R.id.select_constraint).setOnClickListener {

                }
            }
        } else {
            // Default mode: the topic icon and button are enabled, and the chip row with its label
            // is shown.
            val topic = findViewById<ImageView>(R.id.ib_topic)
            topic.getDrawable()
                .setTint(grayColor)
            topic.setEnabled(true)
            findViewById<ConstraintLayout>(R.id.cl_bottom_topic).setEnabled(true)
            findViewById<ConstraintLayout>(R.id.select_constraint).setVisibility(View.VISIBLE)
            findViewById<ConstraintLayout>(R.id.contact2).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tx_htq).setVisibility(View.VISIBLE)
            findViewById<RecyclerView>(R.id.recycler).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tx_select_num).setEnabled(true)
        }

        // A "type" of 0 gives the first title; any other value gives the second.
        findViewById<TextView>(R.id.tv_title).setText(if (type == 0) "发布动态" else "发文章")
        // A circle id passed at launch preselects the topic. The topic group is shown except in
        // mode "3", and the title is truncated to 15 by StringUtils.truncate.
        cycleId = getIntent().getStringExtra("cycleId") ?: ""
        initialCycleId = cycleId
        if (!TextUtils.isEmpty(cycleId)) {
            hasTopic = true
            if (!TextUtils.isEmpty(publishMode) && publishMode == "3") {
                findViewById<Group>(R.id.group_topic).setVisibility(View.GONE)
            } else {
                findViewById<Group>(R.id.group_topic).setVisibility(View.VISIBLE)
            }
            topicTitle = getIntent().getStringExtra("title")
            findViewById<TextView>(R.id.tv_topic).setText(
                StringUtils.truncate(
                    topicTitle,
                    15
                )
            )
            findViewById<TextView>(R.id.tv_hint_two).setText("勾选后仅发布到本话题圈")
        }
        // Starts with every attachment button usable, since nothing is attached yet.
        setMediaButtonsEnabled(true)
        findViewById<EditText>(R.id.et_title).addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit re-checks the save button and refreshes the counter; 12 characters, for
            // example, show "12/1000".
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
                findViewById<TextView>(R.id.tv_num).setText("${s.toString().length}/1000")
            }
        })
        // pubType picks a flow to open right away: 2 the video picker, 3 the link editor (request
        // code 1), 4 the image picker. Any other value, including the default 5, opens nothing.
        val pubType = getIntent().getIntExtra("pubType", 5)
        when (pubType) {
            2 -> selectMedia(true)
            3 -> startActivityForResult(
                Intent(
                    this,
                    DynamicLinkEditActivity::class.java
                ), 1
            )

            4 -> selectMedia(false)
        }

        //点击输入框的时候
        findViewById<EditText>(R.id.et_title).setOnTouchListener { _, event ->
            if (event.getAction() == MotionEvent.ACTION_DOWN && emojiVisible) {
                // A press on the text field while the emoji panel is open closes the panel and
                // restores the emoji icon.
                emojiVisible = false
                findViewById<RelativeLayout>(R.id.more_groups).setVisibility(View.GONE)
                findViewById<ImageView>(R.id.ib_emoji)
                    .setImageResource(R.drawable.ic_dyn_pub_emoji)
            }
            // Returning false leaves the touch unconsumed, so the EditText still handles it
            // normally for focus, cursor and keyboard.
            false
        }
        findViewById<CheckBox>(R.id.rb_check).setOnCheckedChangeListener { _, _ ->
        }

        //话题圈列表
        loadCycleList(0)
        //发布提示信息
        loadCycleList(2)
        //展示话题圈列表
        val selectLayoutManager = FlexboxLayoutManager(this)
        selectLayoutManager.setFlexDirection(FlexDirection.ROW) //设置主轴排列方式
        selectLayoutManager.setFlexWrap(FlexWrap.WRAP) //设置是否换行
        selectLayoutManager.setJustifyContent(JustifyContent.FLEX_START)
        // The chip row wraps its items left to right across as many lines as needed.
        findViewById<RecyclerView>(R.id.recycler).setLayoutManager(selectLayoutManager)
        // The adapter starts with no data; handleCycleResponse fills it when the flag-0 request
        // returns.
        cycleAdapter = TopicCircleAdapter(null)
        findViewById<RecyclerView>(R.id.recycler).setAdapter(cycleAdapter)
        // Single selection: every chip is unchecked, then the tapped one is checked and becomes
        // the topic, with its title shown truncated to 15.
        cycleAdapter?.setOnItemClickListener { _, _, pos: Int ->
            for (aCycleList in cycleList) {
                aCycleList.setChecked(false)
            }
            cycleList.get(pos).setChecked(true)
            findViewById<Group>(R.id.group_topic).setVisibility(View.VISIBLE)
            cycleId = cycleList.get(pos).cycleId ?: ""
            topicTitle = cycleList.get(pos).title
            findViewById<TextView>(R.id.tv_topic).setText(
                StringUtils.truncate(
                    topicTitle,
                    15
                )
            )
            findViewById<TextView>(R.id.tv_hint_two).setText("勾选后仅发布到本话题圈")
            setTopicHintVisibility(0)
            cycleAdapter!!.notifyDataSetChanged()
        }
    }


    /**
     * Hides the media list and the hold-to-record button before a new image or video pick replaces
     * them.
     */
    private fun hideRecyclerAndVoice() {
        findViewById<RecyclerView>(R.id.rv_recycle).setVisibility(View.GONE)
        findViewById<Button>(R.id.voice_input).setVisibility(View.GONE)
    }

    /**
     * Switches to voice mode (viewType 7) and attaches a VoiceHoldButton to the record views. Its
     * callback stores the file path, locks the attachment buttons and shows the length. The
     * duration is divided by 1000 before formatting, so 65000 becomes 65.
     */
    private fun startVoiceInput() {
        findViewById<Button>(R.id.voice_input).setVisibility(View.VISIBLE)
        viewType = 7
        audioRecorder = VoiceHoldButton(
            findViewById<Button>(R.id.voice_input),
            findViewById<RelativeLayout>( R.id.voice_container),
            findViewById<ImageView>( R.id.recording_icon),
            findViewById<TextView>( R.id.recording_tips ),
            mapper = { filePath, duration ->
                    // 获取创建的文件路径
                    this.voicePath = filePath
                    setMediaButtonsEnabled(false)
                    // 显示录音时长
                findViewById<ConstraintLayout>( R.id.cl_audio).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_audio_time).setText(
                    StringUtils.formatDuration((duration/1000).toLong(),".")
                )
            }
        )
    }

    /**
     * Toggles the image, video and link buttons together. Disabling tints all three light gray and
     * turns off their containers, then re-enables only the icon that matches viewType: 2 keeps
     * video, 3 keeps link, and any other value (4, 5, 7) keeps image. The containers stay
     * disabled.
     */
    private fun setMediaButtonsEnabled(enabled: Boolean) {
        findViewById<ImageView>(R.id.ib_img).setEnabled(enabled)
        findViewById<ImageView>(R.id.ib_video).setEnabled(enabled)
        findViewById<ImageView>(R.id.ib_link).setEnabled(enabled)

        if (enabled) {
            findViewById<ImageView>(R.id.ib_img).getDrawable()
                .setTint(grayColor)
            findViewById<ImageView>(R.id.ib_video).getDrawable()
                .setTint(grayColor)
            findViewById<ImageView>(R.id.ib_link).getDrawable()
                .setTint(grayColor)
            findViewById<ConstraintLayout>(R.id.cl_bottom_img).setEnabled(true)
            findViewById<ConstraintLayout>(R.id.cl_bottom_video).setEnabled(true)
            findViewById<ConstraintLayout>(R.id.cl_bottom_link).setEnabled(true)
        } else {
            // mutate() gives each icon its own drawable state, so this tint does not spread to
            // other users of the same drawable resource.
            findViewById<ImageView>(R.id.ib_img).getDrawable().mutate().setTint(lightGrayColor)
            findViewById<ImageView>(R.id.ib_video).getDrawable().mutate().setTint(lightGrayColor)
            findViewById<ImageView>(R.id.ib_link).getDrawable().mutate().setTint(lightGrayColor)
            findViewById<ConstraintLayout>(R.id.cl_bottom_img).setEnabled(false)
            findViewById<ConstraintLayout>(R.id.cl_bottom_video).setEnabled(false)
            findViewById<ConstraintLayout>(R.id.cl_bottom_link).setEnabled(false)
            //根据viewType,保留当前类型的图标可用
            val selectIcon = when (viewType) {
                2 -> findViewById<ImageView>(R.id.ib_video)
                3 -> findViewById<ImageView>(R.id.ib_link)
                else -> findViewById<ImageView>(R.id.ib_img)
            }
            selectIcon.setEnabled(true)
            selectIcon.getDrawable().mutate().setTint(grayColor)
        }
    }

    /**
     * 清空话题
     */
    private fun resetTopic() {
        // Clears the topic: the hints and the topic group are hidden, cycleId and the title are
        // emptied, and every chip is unchecked so none shows as selected.
        setTopicHintVisibility(1)
        cycleId = ""
        topicTitle = null
        findViewById<Group>(R.id.group_topic).setVisibility(View.GONE)
        findViewById<TextView>(R.id.tv_hint_two).setText("勾选仅发布到医友动态 医友可见")
        if (cycleList.size > 0) {
            for (aCycleList in cycleList) {
                aCycleList.setChecked(false)
                cycleAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The adapter's add tile reopens the image picker, which is handed the current selection.
     */
    override fun onAddClicked() = selectMedia(false)

    override fun onSelectionChanged(type:Int,
        selectedItems: MutableList<LocalMedia>?,
        currentPosition: Int,
    ) {
        // Only an empty selection is acted on. Removing the last item unlocks all attachment
        // buttons and re-checks the save button; any other change leaves state as it is.
        if (selectedItems == null || selectedItems?.isEmpty() == true) {
            setMediaButtonsEnabled(true)
            updateSubmitButton()
        }
    }

    /**
     * 创建空的视图供展示
     */
    private fun createEmptyView(): View {
        // Inflated against rvSelectOrg's parent, so rvSelectOrg must already be set.
        // showOptionPopup assigns it before it starts the flag-1 request whose empty result uses
        // this view.
        val inflater = layoutInflater
        val empty_layout: View =
            inflater.inflate(R.layout.layout_empty, rvSelectOrg?.getParent() as ViewGroup, false)
        (empty_layout.findViewById<View?>(R.id.empty_img) as ImageView).setImageResource(R.drawable.img_none_notice)
        (empty_layout.findViewById<View?>(R.id.errorMessage) as TextView).setText("暂无加入或关注的组织~")
        return empty_layout
    }

    /**
     * 获取勾选的组织/话题id
     */
    private val checkedCycleIds: ArrayList<String>
        get() {
            // Recomputed on every read from selectAllCycles. Each id is concatenated onto an empty
            // string, so a null id enters the list as "null".
            val selectedCycleList = ArrayList<String>()
            for (cycle in selectAllCycles) {
                if (cycle.isChecked) {
                    selectedCycleList.add("" + cycle.cycleId)
                }
            }
            return selectedCycleList
        }


    /**
     * 设置话题提示的可见性
     *
     * @param flag:
     */
    private fun setTopicHintVisibility(flag: Int) {
        // Either flag value hides the checkbox and both hint texts, so callers passing 0 or 1 get
        // the same result.
        if (flag == 1) {
            findViewById<CheckBox>(R.id.rb_check).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tv_hint_one).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tv_hint_two).setVisibility(View.GONE)
        } else {
            findViewById<CheckBox>(R.id.rb_check).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tv_hint_one).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tv_hint_two).setVisibility(View.GONE)
        }
    }

    private fun setupImageList(isVideo: Boolean, selectedItems: MutableList<LocalMedia>) {
        // Shows the list and loads the selection into the adapter for its type, creating that
        // adapter on first use with this activity as listener. Video uses a single-column linear
        // layout and images a three-column grid. Both the layout manager and the adapter are set
        // on every call, because one RecyclerView alternates between the two.
        findViewById<RecyclerView>(R.id.rv_recycle).setVisibility(View.VISIBLE)
        if (isVideo) {
            if (videoAdapter == null) {
                videoAdapter = PublishImgAdapter.VideoAdapterBuilder().setLayoutId(R.layout.item_selector_video)
                    .setData(selectedItems).build(this)
                videoAdapter?.setOnOptEventListener(this)
            } else
                videoAdapter?.setData(selectedItems)
            //更换布局
            val videoLayoutManager =
                CustomLinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_recycle).setLayoutManager(videoLayoutManager)
            findViewById<RecyclerView>(R.id.rv_recycle).setAdapter(videoAdapter)
        } else {
            if (imgAdapter == null) {
                imgAdapter = PublishImgAdapter.ImageAdapterBuilder().setData(selectedItems).build(this)
                imgAdapter?.setOnOptEventListener(this)
            } else
                imgAdapter?.setData(selectedItems)
            //更换布局
            val imageLayoutManager = GridLayoutManager(this, 3)
            findViewById<RecyclerView>(R.id.rv_recycle).setLayoutManager(imageLayoutManager)
            findViewById<RecyclerView>(R.id.rv_recycle).setAdapter(imgAdapter)
        }
    }

    private fun submitPublish() {
        // Publishing always targets this endpoint, whatever loadCycleList last left in apiUrl.
        this.apiUrl = ApiUrls.addDongTaiForNewUrl
        // Rebuilt on every save, so keys from an earlier attempt, such as "imgUrl", do not carry
        // over.
        dataMap = HashMap()
        dataMap["newsInfo"] = findViewById<EditText>(R.id.et_title).getText().toString().trim()
        dataMap["viewType"] = viewType
        dataMap["open"] = visibility
        // Holds the launch organization id when one was given. It is sent only in mode "3" with
        // switch_one on.
        var list = java.util.ArrayList<String>()
        if (!TextUtils.isEmpty(organId)) {
            list.add(organId)
        }
        val ids = checkedCycleIds
        // Circle targeting. In mode "3" only the organization id goes out, and only when the
        // switch is on. Otherwise a public post sends the topic as "cycleId" and any popup-checked
        // circles as "cycleIds", while a private post sends neither; public with cycleId "7" and
        // nothing checked sends only "cycleId".
        if (!TextUtils.isEmpty(publishMode) && publishMode == "3") { //发布组织动态
            if (findViewById<Switch>(R.id.switch_one).isChecked) { //发布组织话题
                dataMap["cycleIds"] = list
            }
        } else {
            if (visibility == "1") { //公开
                if (!TextUtils.isEmpty(cycleId)) {
                    dataMap["cycleId"] = cycleId
                }
                if (!ids.isEmpty()) {
                    dataMap["cycleIds"] = ids
                }
            }
        }
        // The attachment step depends on viewType. Each branch ends in handleMessage2, in the
        // plain-text popup or, on a failed upload or read, in a message.
        when (viewType) {
            2 -> { //视频
                // With no video adapter no video was ever picked, so the post goes out as text
                // (viewType 5) without asking.
                if (videoAdapter == null) {
                    dataMap["viewType"] = 5
                    handleMessage2(0)
                    return
                }
                if ((videoAdapter!!.getData().size) == 0) {
                    checkPopup.setTitle("未选择视频,是否提交纯文本动态?")
                    checkPopup.show()
                } else {
                    // Only the first selected video is uploaded. The loading view stays up through
                    // the upload, and handleMessage2 shows and dismisses it again for the post.
                    showLoading()
                    //视频 目前只支持一个视频
                    val media = videoAdapter!!.getData().get(0)
                    val realPath = media.getRealPath()
                    val oss = OssService
                    // The object name returned here is both the upload target and, behind the
                    // fixed CDN prefix, the "videoimgUrl" value.
                    val videoPath = oss.getFriendUpdateName(realPath)

                    oss.uploadFile(
                        videoPath,
                        realPath,
                        object : OssService.TransferCallback {
                            override fun onSuccess(OssID: String?) {
                                val array = JsonArray()
                                val obj = JsonObject()
                                // Size, type "2", extension and URL go into a single entry built
                                // only after the upload succeeds.
                                obj.addProperty("height", media.getHeight())
                                obj.addProperty("width", media.getWidth())

                                obj.addProperty("type", "2")
                                // The extension is taken from the last '.' in the file name onward, so
                                // "/sdcard/clip.mp4" gives ".mp4". A name without a '.' gives "".
                                val s = realPath.substringAfterLast('/').substringAfterLast('.', "").let { if (it.isEmpty()) it else ".$it" }
                                obj.addProperty("videoext", s)
                                obj.addProperty("videoimgUrl", "https://cdn.example/${videoPath}")
                                array.add(obj)
                                // The array is stored in dataMap as a JSON string, not as a nested
                                // object.
                                dataMap["imgUrl"] = array.toString()
                                handleMessage2(0)
                            }

                            override fun onProgress(progress: Long, max: Long) {

                            }

                            // When the upload fails nothing is posted; the loading view is removed
                            // and the message is shown.
                            override fun onFailure(message: String?) {
                                dismissLoading()
                                ToastUtil.toastShortMessage(message)
                            }
                        })
                }
            }

            3 -> { //分享链接
                // A link post carries one entry of type "3" whose "shareInfo" holds the title, URL
                // and image from the link editor reply. Gson stores any null field as JSON null.
                val array = JsonArray()

                val obj = JsonObject()
                val obj_one = JsonObject()
                obj_one.addProperty("title", linkTitle)
                obj_one.addProperty("url", linkPath)
                obj_one.addProperty("imgUrl", linkImgUrl)

                obj.addProperty("type", "3")
                obj.add("shareInfo", obj_one)
                array.add(obj)
                dataMap["imgUrl"] = array.toString()
                handleMessage2(0)
            }

            4 -> { //上传图片
                // As with video, no image adapter means the post is sent as text without asking.
                if (imgAdapter == null) {
                    dataMap["viewType"] = 5
                    handleMessage2(0)
                    return
                }
                if ((imgAdapter!!.getData().size) == 0) {
                    checkPopup.setTitle("未选择图片,是否提交纯文本动态?")
                    checkPopup.show()
                    return
                }
                // More than one image switches the sent type to 1: three images send viewType 1,
                // while a single image keeps 4.
                if ((imgAdapter!!.getData().size) > 1)
                    dataMap["viewType"] = 1
                val array = JsonArray()
                for (media in imgAdapter!!.getData()) {
                    // A compressed file is preferred when the picker produced one. Each entry
                    // stores what OssService.pathToUpload returns for that file, with a fixed
                    // "png" extension and type "1".
                    val realPath = if (media.isCompressed()) media.getCompressPath() else media.getRealPath()
                    val pathToUpload = OssService.pathToUpload(realPath)
                    val obj = JsonObject()
                    obj.addProperty("height", media.getHeight())
                    obj.addProperty("width", media.getWidth())
                    obj.addProperty("ext", "png")
                    obj.addProperty("type", "1")
                    obj.addProperty("imgUrl", pathToUpload)
                    array.add(obj)
                }
                dataMap["imgUrl"] = array.toString()
                handleMessage2(0)
            }

            5 -> { //纯文
                // Plain text sends dataMap exactly as built above.
                handleMessage2(0)
            }

            7 -> { //语音
                // With no recording the user is asked whether to send plain text instead.
                if (voicePath == null) {
                    checkPopup.setTitle("未录制音频,是否提交纯文本动态?")
                    checkPopup.show()
                    return
                }

                val array = JsonArray()

                val obj = JsonObject()
                // The recording is placed inline as Base64 with extension "m4a". A read failure
                // shows a toast and stops before any request or loading view.
                val base64 = try {
                    StringUtils.fileToBase64(voicePath)
                } catch (e: Exception) {
                    ToastUtil.toastShortMessage("音频文件异常!")
                    return
                }
                obj.addProperty("videoext", "m4a")
                obj.addProperty("videobase64", base64)
                array.add(obj)
                dataMap["imgUrl"] = array.toString()
                handleMessage2(0)
            }

        }
    }

    /**
     * The flag selects the endpoint: 0 feeds the chip row, 1 the organization popup, 2 the hint
     * banner. The request body is always empty. apiUrl is read when HttpClient.post is called, so
     * two calls in a row each reach their own URL, though the field keeps the last one.
     */
    private fun loadCycleList(flag: Int) {
        val params: HashMap<String, Any> = HashMap()
        when (flag) {
            0 -> {
                apiUrl = ApiUrls.usedCycleUrl
            }

            1 -> {
                apiUrl = ApiUrls.listJoinHealthnoSimpleUrl
            }

            2 -> {
                apiUrl = ApiUrls.publishCheckUrl
            }
        }
        showLoading()
        HttpClient.post(
            this, apiUrl, params,
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    additional: MutableMap<String?, Any?>?
                ) {
                    dismissLoading()
                    // For flag 2 the reply message itself is the hint. It shows in the banner
                    // unless it is empty or the literal "null".
                    if (flag == 2) {
                        this@DynamicIssueActivity.contactText = msg
                        if (!TextUtils.isEmpty(msg) && msg != "null") {
                            findViewById<ConstraintLayout>(R.id.contact).setVisibility(View.VISIBLE)
                            findViewById<TextView>(R.id.textView).setText(msg)
                        } else {
                            findViewById<ConstraintLayout>(R.id.contact).setVisibility(View.GONE)
                        }
                    }
                    // Called for every flag; handleCycleResponse acts only on 0 and 1.
                    this@DynamicIssueActivity.handleCycleResponse(jsonObject, flag)
                }

                // On failure the message is shown and loading removed; lists and banner keep their
                // previous state.
                override fun onFailure(message: String?) {
                    ToastUtil.toastShortMessage(message)
                    dismissLoading()
                }
            }
        )
    }


    /**
     * Both handled flags parse data.cycleList into CircleEntity objects. Flag 0 keeps at most the
     * first three for the chip row, so five circles become three and two stay two; an empty list
     * hides the row label. Flag 1 fills the popup, or its empty view when nothing comes back.
     */
    private fun handleCycleResponse(jsonObject: JSONObject, flag: Int) {
        when (flag) {
            0 -> {
                cycleList = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getString("cycleList"), CircleEntity::class.java)
                if (cycleList.isEmpty() || cycleList.size <= 0) {
                    findViewById<TextView>(R.id.tx_htq).setVisibility(View.GONE)
                } else {
                    // The row label is visible only when no launch mode is set; in mode "2" or "3"
                    // it stays invisible.
                    if (!TextUtils.isEmpty(publishMode)) { //组织相关动态
                        findViewById<TextView>(R.id.tx_htq).setVisibility(View.INVISIBLE)
                    } else {
                        findViewById<TextView>(R.id.tx_htq).setVisibility(View.VISIBLE)
                    }
                    cycleList = if (cycleList.size > 3) {
                        cycleList.subList(0, 3)
                    } else {
                        cycleList.subList(0, cycleList.size)
                    }
                    cycleAdapter?.setList(cycleList)
                }
            }

            1 -> {
                selectAllCycles =
                    JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getString("cycleList"), CircleEntity::class.java)
                if (selectAllCycles.isEmpty() || selectAllCycles.size <= 0) {
                    optionAdapter?.setEmptyView(createEmptyView())
                } else {
                    optionAdapter?.setList(selectAllCycles)
                }
            }
        }
    }

    /**
     * Called by submitPublish and by the plain-text popup. It relies on both dataMap and apiUrl
     * having been prepared by submitPublish. On error the loading view is not dismissed here;
     * showNetworkError is called instead.
     */
    override fun handleMessage2(tag: Int, vararg args: String?) {
        showLoading()
        // The request goes to the current apiUrl with dataMap as the raw body. A successful
        // reply is handed to handleResponseString with the same tag and extras.
        HttpClient.postRaw(this@DynamicIssueActivity, apiUrl, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(this@DynamicIssueActivity.simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *args)
            }

            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(this@DynamicIssueActivity.simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }
    /**
     * Success handling. A PostSuccessEvent carrying postStatus goes out only when fromType is 1,
     * and a CircleEvent with code 99 goes out every time; then the server message is toasted.
     * "data" is parsed as a DynamicEntity for sharing.
     */
    override fun onSuccess2(tag: Int,
        responseObj: JSONObject?,
        message: String?,
        vararg others: String?,
    ) {
        if (1 == fromType) {
            EventBus.getDefault()
                .post(PostSuccessEvent(postStatus))
        }
        EventBus.getDefault().post(CircleEvent(99, CircleEntity()))
        ToastUtil.toastShortMessage(message)
        val fromJson =
            JsonUtils.fromJson(
                (responseObj?.getJSONObject("data")).toString(), DynamicEntity::class.java
            )
        // Navigation. With no mode, a public post opens FriendCircleV2Activity for the current
        // user, starts a WeChat Moments share and sets RESULT_OK, while a private one opens
        // MomentsActivity. Modes "2" and "3" take the public path. fromType 3 skips all of this.
        // The activity finishes in every case.
        if (publishMode.isEmpty() && fromType != 3) {
            if (visibility == "1") { //公开
                startActivity(
                    Intent(this, FriendCircleV2Activity::class.java)
                        .putExtra("uuid", UserInfo.getInstance().getUuid())
                )
                shareNewsLink(SHARE_MEDIA.WEIXIN_CIRCLE, fromJson)
                setResult(RESULT_OK)
            } else {
                startActivity(Intent(this, MomentsActivity::class.java))
            }
        } else {
            if (TextUtils.equals("2", publishMode) && fromType != 3) {
                //保存至组织朋友圈
                startActivity(
                    Intent(this, FriendCircleV2Activity::class.java)
                        .putExtra("uuid", UserInfo.getInstance().getUuid())
                )
                shareNewsLink(SHARE_MEDIA.WEIXIN_CIRCLE, fromJson)
                setResult(RESULT_OK)
            } else if ("3" == publishMode && fromType != 3) {
                //保存至组织朋友圈
                startActivity(
                    Intent(this, FriendCircleV2Activity::class.java)
                        .putExtra("uuid", UserInfo.getInstance().getUuid())
                )
                shareNewsLink(SHARE_MEDIA.WEIXIN_CIRCLE, fromJson)
                setResult(RESULT_OK)
            }
        }
        finish()
    }

    /**
     * 分享动态链接
     */
    private fun shareNewsLink(media: SHARE_MEDIA, entity: DynamicEntity? = null) {
        // Nothing is shared while apiUrl is unset. Share results are toasted through the helper's
        // listener.
        if (this.apiUrl == null) {
            return
        }
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, message: String) {
                ToastUtils.show(
                    this@DynamicIssueActivity.getApplication(), message
                )
            }
        })
        var cycleNameMsg:String? = null
        var shareTitle:String? = null
        var shareImgUrl: UMImage? = null
        // The !! makes a null entity or a null image list throw here. The first entry's URL
        // becomes the share image; an empty list or an empty URL falls back to the default image.
        val img_url_format = entity?.getImgUrlFormat()!!
        var img_url_one: String? = null
        if (img_url_format != null && !img_url_format.isEmpty()) {
            for (temp in img_url_format) {
                img_url_one = temp.getImgUrl()
                break
            }
        }
        if (img_url_format == null ||
            img_url_format.isEmpty() || android.text.TextUtils.isEmpty(img_url_one)
        ) {
            //默认图
            shareImgUrl =
                UMImage(
                    this,
                    "https://cdn.example/imlogo/wx_xdt.png"
                )
        } else {
            //动态内容里的图片
            shareImgUrl = UMImage(this, img_url_one)
        }
        // The subtitle is added only when the post has a circle name. The title falls back to
        // fixed text when the post has no text, and the link is built from the post's newsId.
        if (!android.text.TextUtils.isEmpty(entity!!.getCycleName())) {
            cycleNameMsg = "来自 " + entity.getCycleName() + " 医友的最新分享，快来围观吧"
        }
        shareTitle =
            if (!android.text.TextUtils.isEmpty(entity.getNewsInfo())) entity.getNewsInfo() else "示例动态，分享更多精彩"
        val link_url = ApiUrls.getArticleDetailUrl(entity.getNewsId())
        UmengShareHelper.INSTANCE.shareLink(
            link_url,
            shareTitle,
            cycleNameMsg,
            shareImgUrl,
            media,
            this
        )
    }

    /**
     * ButterKnife routes clicks on every listed view to this method.
     */
    @OnClick(
        R.id.ib_cancel, R.id.tx_select, R.id.btn_save, R.id.cl_bottom_emoji, R.id.cl_bottom_img,
        R.id.cl_bottom_video, R.id.ib_audio_close, R.id.cl_bottom_topic, R.id.cl_bottom_link,
        R.id.ib_link_close, R.id.ib_clear, R.id.tx_select_option, R.id.ic_clear, R.id.v_empty
    )
    fun onClick(view: View?) {
        when (view?.getId()) {
            // A media pick first asks for camera and storage permissions with a rationale. Only a
            // full grant clears the current list and voice button and opens the picker; refusal
            // does nothing.
            R.id.cl_bottom_video -> //视频
                PermissionHelper2.requestMediaPermissionsWithRationale(
                    this,
                    "需要您同意以下权限才能使用相机或访问相册，以拍摄或选择视频用作发布动态",
                    object : PermissionCallback {
                        override fun onAllGranted() {
                            hideRecyclerAndVoice()
                            selectMedia(true)
                        }

                        override fun onAllRefused() {
                        }
                    })

            R.id.cl_bottom_img -> //图片
                PermissionHelper2.requestMediaPermissionsWithRationale(
                    this,
                    "需要您同意以下权限才能使用相机或访问相册，以拍摄或选择照片用作发布动态",
                    object : PermissionCallback {
                        override fun onAllGranted() {
                            hideRecyclerAndVoice()
                            selectMedia(false)
                        }

                        override fun onAllRefused() {
                        }
                    }
            )

            // viewType drops to 5 while the editor is open and becomes 3 only on a RESULT_OK reply
            // under request code 1, so cancelling leaves the post as text.
            R.id.cl_bottom_link -> { //链接
                hideRecyclerAndVoice()
                viewType = 5
                startActivityForResult(Intent(this, DynamicLinkEditActivity::class.java), 1)
            }

            R.id.cl_bottom_topic -> {
                //话题
                startActivityForResult(Intent(this, CircleSelectorActivity::class.java), 2)
            }

            // Toggles between the emoji panel and the soft keyboard, swapping the button icon to
            // offer the other one.
            R.id.cl_bottom_emoji -> if (emojiVisible) {
                emojiVisible = false
                findViewById<RelativeLayout>(R.id.more_groups)!!.setVisibility(View.GONE)
                findViewById<ImageView>(R.id.ib_emoji)
                    .setImageResource(R.drawable.ic_dyn_pub_emoji)
                KeyboardUtils.showKeyboard(
                    this@DynamicIssueActivity,
                    findViewById<EditText>(R.id.et_title)
                )
            } else {
                emojiVisible = true
                findViewById<ImageView>(R.id.ib_emoji)
                    .setImageResource(R.drawable.action_textinput_selector)
                showFaceKeyboard()
            }


            // Drops the recording reference and unlocks the attachment buttons; viewType stays
            // unchanged.
            R.id.ib_audio_close -> {
                findViewById<ConstraintLayout>( R.id.cl_audio).setVisibility(View.GONE)
                voicePath = null
                setMediaButtonsEnabled(true)
            }

            // Hides the link card and clears linkPath. viewType stays 3, so updateSubmitButton
            // then requires text before saving.
            R.id.ib_link_close -> { //删除链接
                findViewById<ConstraintLayout>(R.id.cl_link).setVisibility(View.GONE)
                linkPath = null
                setMediaButtonsEnabled(true)
                updateSubmitButton()
            }


            R.id.btn_save -> //保存
                submitPublish()


            R.id.ib_cancel -> finish()

            R.id.ic_clear -> {
                //关闭提示框
                findViewById<ConstraintLayout>(R.id.contact).setVisibility(View.GONE)
            }

            // The current state is read back from the label text and sent to the chooser as
            // "flag"; its reply arrives under request code 3.
            R.id.tx_select -> { //选择可见范围
                if (findViewById<TextView>(R.id.tx_select_num).getText() == "公开") {
                    visibility = "1"
                } else {
                    visibility = "0"
                }
                startActivityForResult(Intent(this, ChooseDynamicActivity::class.java).putExtra("flag",visibility), 3)
            }

            R.id.ib_clear -> {
                //清空话题
                resetTopic()
            }

            R.id.tx_select_option -> { //选择组织
                showOptionPopup()
            }

            // Tapping the empty area brings up the keyboard on the text field.
            R.id.v_empty -> KeyboardUtils.showKeyboard(this,findViewById<EditText>(R.id.et_title))
        }
    }

    /**
     * 重置提交按钮的可用状态
     */
    private fun updateSubmitButton() {
        // Any non-blank text enables saving. With blank text the attachment decides: images (1 or
        // 4) or video need a non-empty adapter list, and link needs linkPath. Plain text (5) stays
        // disabled, and any other type, such as voice (7), leaves the button unchanged. Blank text
        // with viewType 4 and two images, for example, enables it.
        val isContentEmpty = findViewById<EditText>(R.id.et_title).getText().toString()
            .isBlank()
        if (!isContentEmpty) {
            findViewById<Button>(R.id.btn_save).setEnabled(true)
            return
        } else {
            when (viewType) {
                1, 4 -> {
                    val imgList = imgAdapter?.getData()
                    findViewById<Button>(R.id.btn_save)
                        .setEnabled(!imgList.isNullOrEmpty())
                }

                2 -> {
                    val videoList = videoAdapter?.getData()
                    findViewById<Button>(R.id.btn_save)
                        .setEnabled(!videoList.isNullOrEmpty())
                }

                3 -> findViewById<Button>(R.id.btn_save).setEnabled(linkPath != null)
                5 -> findViewById<Button>(R.id.btn_save).setEnabled(false)
                else -> return
            }
        }
    }

    /**
     * Sets viewType to match the picker it opens; onActivityResult reads picker replies under
     * request code 188. For images the current adapter list is passed as the preselection, with a
     * cap of 9.
     */
    private fun selectMedia(isVideo: Boolean) {
        var selectedItems:MutableList<LocalMedia>?=null
        if (isVideo) {
            PictureUtils.openVideoSelector(this)
            viewType = 2
        } else {
            if(imgAdapter==null){
                selectedItems = mutableListOf()
            }else selectedItems=imgAdapter!!.getData()
            PictureUtils.selectImages(
                this,
                selectedItems,
                9
            )
            viewType = 4
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every branch needs RESULT_OK, so a cancelled or failed return changes nothing.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // Link editor reply: switches to link mode and uses the URL as the title when the
            // title is blank. It loads the preview through ApiUrls.getFullUrl with a placeholder,
            // then locks the other attachments.
            1 -> {
                viewType = 3
                linkPath = data?.getStringExtra("path")
                linkTitle = data?.getStringExtra("title")
                linkImgUrl = data?.getStringExtra("imgUrl")

                findViewById<ConstraintLayout>(R.id.cl_link).setVisibility(View.VISIBLE)
                if (linkTitle.isNullOrBlank()) {
                    linkTitle = linkPath
                }
                findViewById<TextView>(R.id.tv_link_title).setText(linkTitle)
                Glide.with(this@DynamicIssueActivity)
                    .load(ApiUrls.getFullUrl(linkImgUrl))
                    .placeholder(R.drawable.ic_moments_link)
                    .error(R.drawable.ic_moments_link)
                    .into(findViewById<ImageView>(R.id.img_link))
                setMediaButtonsEnabled(false)
                updateSubmitButton()
            }

            // Picker reply: an empty selection is ignored. Whether it is treated as video depends
            // on the viewType selectMedia set before the picker opened.
            188 -> {
                val selectedList = PictureSelector.obtainSelectorList(data)
                if (selectedList.isNullOrEmpty()) return
                val isVideo = viewType == 2
                setupImageList(isVideo, selectedList)
                setMediaButtonsEnabled(false)
                updateSubmitButton()

            }

            // Circle selector reply: sets the topic and marks postStatus 1 for the success event.
            // It checks the chip whose id matches and unchecks the rest.
            2 -> {
                postStatus = 1
                findViewById<Group>(R.id.group_topic).setVisibility(View.VISIBLE)
                cycleId = data?.getStringExtra("cycleId") ?: ""
                topicTitle = data?.getStringExtra("title")
                findViewById<TextView>(R.id.tv_topic)!!.setText(
                    StringUtils.truncate(
                        topicTitle,
                        15
                    )
                )
                setTopicHintVisibility(0)
                if (cycleList.size > 0) {
                    for (i in cycleList.indices) {
                        cycleList.get(i).setChecked(
                            cycleList.get(i).cycleId == cycleId
                        )
                        cycleAdapter?.notifyDataSetChanged()
                    }
                }
            }

            // Visibility reply: "1" makes the post public and re-enables topic controls, showing
            // the topic group only when a cycleId is set. Any other value, including a missing
            // extra, makes it private and hides and disables them.
            3 -> {
                //可见人选择
                if (data?.getStringExtra("flag").equals("1")) {
                    visibility = "1"
                    findViewById<TextView>(R.id.tx_select_num).setText("公开")
                    if (!TextUtils.isEmpty(cycleId)) {
                        findViewById<Group>(R.id.group_topic).setVisibility(View.VISIBLE)
                    } else {
                        findViewById<Group>(R.id.group_topic).setVisibility(View.GONE)
                    }
                    findViewById<TextView>(R.id.tx_htq).setVisibility(View.VISIBLE)
                    findViewById<RecyclerView>(R.id.recycler).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tx_select).setVisibility(View.VISIBLE)
                    val topic = findViewById<ImageView>(R.id.ib_topic)
                    topic.getDrawable()
                        .setTint(grayColor)
                    topic.setEnabled(true)
                    findViewById<ConstraintLayout>(R.id.cl_bottom_topic).setEnabled(true)
                    findViewById<ConstraintLayout>(R.id.select_constraint).setEnabled(true)
                } else {
                    visibility = "0"
                    findViewById<TextView>(R.id.tx_select_num).setText("私密")
                    findViewById<Group>(R.id.group_topic).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tx_htq).setVisibility(View.INVISIBLE)
                    findViewById<RecyclerView>(R.id.recycler).setVisibility(View.INVISIBLE)
                    findViewById<TextView>(R.id.tx_select).setVisibility(View.INVISIBLE)
                    val topic = findViewById<ImageView>(R.id.ib_topic)
                    topic.getDrawable()
                        .setTint(lightGrayColor)
                    topic.setEnabled(false)
                    findViewById<ConstraintLayout>(R.id.cl_bottom_topic).setEnabled(false)
                    findViewById<ConstraintLayout>(R.id.select_constraint).setEnabled(false)
                }
            }

        }
    }

    /**
     * Hides the soft keyboard, shows the emoji container and keeps focus on the text field. The
     * FaceFragment and its listener are created and added only on the first call; later calls just
     * reveal the container.
     */
    private fun showFaceKeyboard() {
        KeyboardUtils.hideKeyboard(this, findViewById<EditText>(R.id.et_title))
        findViewById<RelativeLayout>(R.id.more_groups).setVisibility(View.VISIBLE)
        findViewById<View>(R.id.et_title).requestFocus()
        if (faceFragment == null) {
            faceFragment = FaceFragment()

            // 设置表情点击监听
            faceFragment!!.setListener(object : FaceFragment.OnEmojiClickListener {
                // Inserts the emoji's key at the cursor, then FaceManager re-renders the field
                // from its full text.
                override fun onEmojiClick(emoji: Emoji) {
                    // 在光标位置插入表情
                    val start: Int = findViewById<EditText>(R.id.et_title)!!.getSelectionStart()
                    val editableText: Editable = findViewById<EditText>(R.id.et_title)!!.getText()
                    editableText.insert(start, emoji.getFaceKey())
                    FaceManager.handlerEmojiText(
                        findViewById<EditText>(R.id.et_title),
                        editableText.toString(),
                        true
                    )
                }

                // Backspace from the emoji panel removes a whole emoji key when the text just
                // before the cursor forms one, and otherwise a single character; at the start of
                // the text it does nothing.
                override fun onEmojiDelete() {
                    val selectionStart: Int =
                        findViewById<EditText>(R.id.et_title).getSelectionStart()
                    val editableText: Editable = findViewById<EditText>(R.id.et_title).getText()

                    if (selectionStart <= 0) {
                        return  // 光标在开头，不能删除
                    }


                    // 检查是否需要删除整个表情
                    var deleted = false

                    // 光标前是 "]" 时，向前查找 "[" 判断是否为表情
                    if (editableText.get(selectionStart - 1) == ']') {
                        // Take "hi[smile]" with the cursor at 9. Index 8 is ']', the scan back
                        // from 7 stops at the nearest '[' at index 2, and "[smile]" is removed
                        // only if FaceManager recognises it.
                        var startIndex = -1
                        for (i in selectionStart - 2 downTo 0) {
                            if (editableText.get(i) == '[') {
                                startIndex = i
                                break
                            }
                        }

                        if (startIndex >= 0) {
                            val possibleEmoji: String =
                                editableText.subSequence(startIndex, selectionStart).toString()

                            if (FaceManager.isFaceChar(possibleEmoji)) {
                                editableText.delete(startIndex, selectionStart)
                                deleted = true
                            }
                        }
                    }

                    // 如果不是表情，则删除一个字符
                    if (!deleted) {
                        editableText.delete(selectionStart - 1, selectionStart)
                    }
                }

                override fun onCustomFaceClick(position: Int, face: CustomFace?) {
                }
            })

            // 显示Fragment
            val transaction = supportFragmentManager.beginTransaction()
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost of losing the change if the activity is restored.
            transaction.replace(com.gartero.chat.R.id.more_groups, faceFragment!!)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Builds the organization popup on the first call only: it inflates the view, wires cancel and
     * confirm, sets a linear list, starts the flag-1 request and lets the select icon toggle
     * entries. Every call then shows the popup at the bottom of the window.
     */
    private fun showOptionPopup() {
        if (optionPopup == null) {
            val dynamicOption =
                getLayoutInflater().inflate(R.layout.view_dynamic_opt, null, false)
            optionPopup = PopupWindow(dynamicOption, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            //组织选择列表
            rvSelectOrg = dynamicOption.findViewById<RecyclerView?>(com.gartero.chat.R.id.recycler)
            //点击取消
            dynamicOption.findViewById<TextView>(R.id.tx_cancel).setOnClickListener { v: View? -> optionPopup?.dismiss() }
            //  确定保存
            dynamicOption.findViewById<TextView>(R.id.tx_submit).setOnClickListener { v: View? ->
                optionPopup?.dismiss()
                // Confirm sums up the choice in the selector label. With two checked, the text
                // "已选择2" is colored from index 3, past the three-character prefix, to the end, so
                // only the count is tinted; "个组织" is then appended uncolored. With none checked,
                // the placeholder and gray icon are shown.
                val selectedCycleList = checkedCycleIds
                if (selectedCycleList.size > 0) {
                    val organs = "已选择" + selectedCycleList.size
                    val spannableString = SpannableString(organs)
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                this@DynamicIssueActivity,
                                R.color.violet2
                            )
                        ),
                        3,
                        organs.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    findViewById<TextView>(R.id.tx_select).setText(spannableString)
                    findViewById<TextView>(R.id.tx_select).append("个组织")

                    findViewById<TextView>(R.id.tx_select).setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            getApplicationContext(), R.drawable.ic_select_zuzhi
                        ), null, null, null
                    )
                } else {
                    findViewById<TextView>(R.id.tx_select).setText("可选择组织")
                    findViewById<TextView>(R.id.tx_select).setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            getApplicationContext(), R.drawable.ic_select_gray_zz
                        ), null, null, null
                    )
                }
            }

            val selectLayoutManager =
                LinearLayoutManager(this@DynamicIssueActivity)
            rvSelectOrg?.setLayoutManager(selectLayoutManager)
            optionAdapter = OrganSelectAdapter(null)
            rvSelectOrg?.setAdapter(optionAdapter)
            loadCycleList(1)
            // Only taps on img_select inside a row toggle that row's checked flag in
            // selectAllCycles, after which the row is redrawn.
            optionAdapter!!.addChildClickViewIds(R.id.img_select)
            //点击子控件切换勾选状态
            optionAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                selectAllCycles[position].setChecked(!selectAllCycles[position].isChecked())
                optionAdapter!!.notifyItemChanged(position)
            }

            // A transparent background together with outside-touchable lets touches outside the
            // popup dismiss it.
            optionPopup?.setBackgroundDrawable(ColorDrawable(0))
            optionPopup?.setOutsideTouchable(true)
            // Tapping the popup's root layout dismisses it and resets the window alpha to fully
            // opaque.
            dynamicOption.findViewById<RelativeLayout>(R.id.picpopwindow)
                .setOnClickListener { v: View? ->
                    optionPopup?.dismiss()
                    val lp = getWindow().getAttributes()
                    lp.alpha = 1.0f
                    getWindow().setAttributes(lp)
                }
        }
        optionPopup?.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0)
    }

    /**
     * Cancels the recorder's pending hide if voice input was ever started.
     */
    override fun onDestroy() {
        audioRecorder?.let {
            it.cancelScheduledHide()
        }
        super.onDestroy()
    }

}
