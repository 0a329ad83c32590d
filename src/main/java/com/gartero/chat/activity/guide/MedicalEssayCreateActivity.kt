/*
 * A screen for writing or editing a note tied to a plan, identified by cgpfId: free text, a star
 * rating, up to nine images and a visibility choice. initView2 takes an existing
 * MedicalEssayEntity, which means edit mode, or else reads plain intent extras. It then fills the
 * editor and, unless the source is "case", asks the server whether matching plans exist.
 * handleMessage2 builds one parameter map per numbered request and posts it. The success body goes
 * on with the same number and arguments, and onSuccess2 switches on that number. A save (1) can
 * chain into a form check (3). Image picks and plan picks come back through onActivityResult.
 */
package com.gartero.chat.activity.guide

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import api.ApiUrls

import app.clinic.ContentNode

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.comp.SignCompForMdtActivity
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.adapter.PublishImgHelper
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.MedicalEssayEntity
import com.gartero.chat.entity.event.EssayEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PictureUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.addTextChangeListener
import com.gartero.chat.utils.preventScrollConflict
import com.gartero.chat.widget.VerticalImageSpan
import com.gartero.chat.widget.pop.PopPublicCheck
import com.gartero.chat.widget.pop.PopRecordHint
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil

import json.JsonUtils

import network.HttpClient

import oss.OssService

import org.json.JSONException
import org.json.JSONObject

class MedicalEssayCreateActivity : BaseCommonActivity<Any>(),
    PublishImgAdapter.OnOptEventListener {

    /**
     * Shown in the header by initEditor together with designBy and addTime.
     */
    private var cgpfTitle: String? = null
    private var designBy: String? = null
    /**
     * Seconds since the epoch. It is read only from the intent when no entity is passed, so in
     * edit mode it stays 0 and the date is hidden.
     */
    private var addTime: Long = 0
    private var essayEntity: MedicalEssayEntity? = null
    private var cgpfId: String? = null
    /**
     * Plan ids returned by SignCompForMdtActivity. It is cleared when a non-public option is
     * chosen, and a single entry triggers the form check after saving.
     */
    private var selectedList: MutableList<String>? = null
    /**
     * Stays null until setupImageGrid first runs; submitEssay treats null as "no images".
     */
    private var imgAdapter: PublishImgAdapter? = null
    /**
     * The value "case" skips the plan-match query and locks the visibility radio group.
     */
    private var source: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_medical_essay_create
    }

    override fun initView2(savedInstanceState: Bundle?) {

        source = intent.getStringExtra("source")

        findViewById<TextView>(R.id.tv_title).text = "笔记"
        // fillEssayFields restores the radio state before the listener is attached below, so
        // onOpenRadioChanged does not run for the restored choice.
        essayEntity = intent.getSerializableExtra("entity") as MedicalEssayEntity?
        fillEssayFields()

        if (essayEntity != null) {
            cgpfId = essayEntity!!.cgpfId
            cgpfTitle = essayEntity!!.cgpfTitle
            designBy = essayEntity!!.designBy
        } else {
            // These extras are only used for a new note; in edit mode the entity supplies the same
            // values.
            cgpfId = intent.getStringExtra("cgpfId")
            cgpfTitle = intent.getStringExtra("cgpfTitle")
            designBy = intent.getStringExtra("designBy")
            addTime = intent.getLongExtra("addTime", 0)
        }

        // Must come after the assignments above, because it reads cgpfTitle, designBy and addTime.
        initEditor()
        if (source == "case") {
            findViewById<TextView>(R.id.tv_active).visibility = View.GONE
            findViewById<TextView>(R.id.tv_match_star).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_hint_two).visibility = View.VISIBLE
            findViewById<RadioGroup>(R.id.rg_group).isEnabled = false
        } else {
            // Request 2 has no parameters; its totalNum decides whether the plan-link views are
            // shown.
            handleMessage2(2)
            val activity = this
            findViewById<RadioGroup>(R.id.rg_group)
                .setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
                    onOpenRadioChanged(
                        activity,
                        group,
                        checkedId
                    )
                }
        }
    }

    /**
     * Only public notes can link plans, so leaving "public" drops any chosen plans and submitEssay
     * then sends no matchIds.
     */
    private fun onOpenRadioChanged(
        activity: MedicalEssayCreateActivity,
        group: RadioGroup,
        checkedId: Int
    ) {
        val v = activity.findViewById<TextView>(R.id.tv_active)
        var enabled = false
        if (checkedId == R.id.rb_public) {
            enabled = true
        } else {  // 非公开时都重置选择的方案
            activity.selectedList = null
            activity.findViewById<TextView>(R.id.tv_already_active).visibility = View.GONE
        }
        v.isEnabled = enabled
    }

    /**
     * Both popups are built lazily on first show.
     */
    private val recordHintPop: PopRecordHint by lazy { PopRecordHint(this) }
    private val publicCheckPop: PopPublicCheck by lazy {
        PopPublicCheck(this, null).apply {
            setTextAndCallBack(
                "删除笔记会将该笔记下的评论一起删除\n是否继续?",
                null,
                "删除",
            ) { _, _, _ -> deleteEssay() }
        }
    }

    override fun onAddClicked() {
        PublishImgHelper.bindPublishImg(this)
    }

    /**
     * The image group is hidden only when the local selection and the remote images are both
     * empty.
     */
    override fun onSelectionChanged(
        position: Int,
        changedItems: MutableList<LocalMedia>?,
        newSize: Int
    ) {
        // 已选全删除
        if (changedItems.isNullOrEmpty() &&
            imgAdapter?.getRemoteData()?.isEmpty() == true) {
            findViewById<Group>(R.id.group_imgs).visibility = View.GONE
        }
    }

    /**
     * tag is the request number from handleMessage2, and tipMsg carries the same extra arguments,
     * so tipMsg[2] is the matchIds string from submitEssay.
     */
    @Throws(JSONException::class)
    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg tipMsg: String?
    ) {
        when (tag) {
            1 -> {
                if (essayEntity != null) {
                    try {
                        // In edit mode the server's "note" is parsed and broadcast as event 0; a
                        // parse failure is only printed and the save still completes.
                        val noteStr = jsonObject?.getString("note")
                        val newEntity = JsonUtils.fromJson(noteStr, MedicalEssayEntity::class.java)
                        org.greenrobot.eventbus.EventBus.getDefault().post(EssayEvent(0, newEntity))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                setResult(RESULT_OK)
                // Exactly one linked plan, for example matchIds "a" from selectedList ["a"], leads
                // to a form check for that id before closing; zero or several plans finish at
                // once.
                if (!tipMsg[2].isNullOrEmpty() && selectedList != null && selectedList!!.size == 1) {
                    handleMessage2(3, selectedList!![0])
                } else {
                    finish()
                }
            }

            2 -> { // 检测是否在方案
                // A null body counts as 0 and hides all three plan views.
                val totalNum = jsonObject?.getJSONObject("data")?.getInt("totalNum") ?: 0
                if (totalNum >= 1) {
                    findViewById<TextView>(R.id.tv_active).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_match_star).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_hint_two).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_active).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_match_star).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_hint_two).visibility = View.GONE
                }
            }

            3 -> {
                try {
                    val sessionId = jsonObject?.getJSONObject("data")?.getString("no")
                    val hasForm = jsonObject?.getJSONObject("data")?.getInt("hasForm")
                    // The enlist screen opens only for a non-empty "no" and hasForm 0; in every
                    // case the screen finishes afterwards.
                    if (sessionId != null && !TextUtils.isEmpty(sessionId) && hasForm != null && hasForm == 0) {
                        ChatUiUtils.openActivityEnlist(this, sessionId)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                finish()
            }
        }
    }

    @OnClick(
        R.id.btn_submit,
        R.id.iv_back,
        R.id.iv_record_hint,
        R.id.tv_record_hint,
        R.id.iv_img_upd,
        R.id.tv_img_upd,
        R.id.btn_del,
        R.id.tv_active
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_del -> publicCheckPop.show()
            R.id.btn_submit -> {
                // Text that is only whitespace counts as empty and is not submitted.
                if (findViewById<EditText>(R.id.et_content).text.toString().trim().isNotEmpty()) {
                    submitEssay()
                } else {
                    ToastUtils.show(this, "笔记不能为空..")
                    findViewById<EditText>(R.id.et_content).requestFocus()
                }
            }
            R.id.iv_back -> finish()
            R.id.iv_img_upd, R.id.tv_img_upd -> {
                // 更新图片
                if (findViewById<RecyclerView>(R.id.rv_imgs).adapter == null) {
                    // The current local picks are passed in so they stay selected; the picker is
                    // capped at 9.
                    PictureUtils.selectImages(this, mutableListOf<LocalMedia>(), 9)
                } else {
                    PictureUtils.selectImages(this, imgAdapter!!.getData(), 9)
                }
            }
            R.id.iv_record_hint, R.id.tv_record_hint -> recordHintPop.show()
            R.id.tv_active -> {
                // Request code 2 is matched in onActivityResult.
                startActivityForResult(
                    Intent(this, SignCompForMdtActivity::class.java).putExtra(
                        "businessType",
                        4
                    ), 2
                )
            }

            else -> {}
        }
    }


    /**
     * Joins the images and plan ids into comma-separated strings and chooses viewType: "5" when
     * there is no adapter or no photo, "4" for one photo and "1" for more. For example, one remote
     * and two local images give three entries and type "1". An adapter with no images sends
     * noteImgs "" with type "5".
     */
    private fun submitEssay() {
        var noteImgs: String? = null
        var type: String? = "5" // 1图文
        if (imgAdapter != null) {
            val sb = StringBuilder()
            if (!imgAdapter!!.getRemoteData().isNullOrEmpty()) {
                // Remote images already on the server keep their realPath and are listed before
                // the local ones.
                for (it in imgAdapter!!.getRemoteData()) {
                    sb.append(it.realPath).append(",")
                }
            }
            if (!imgAdapter!!.getData().isNullOrEmpty()) {
                for (it in imgAdapter!!.getData()) {
                    // A local image uses its compressed file when it was compressed, and it is
                    // then mapped through OssService.pathToUpload.
                    val fPath =
                        if (it.isCompressed) it.compressPath else it.realPath
                    sb.append(OssService.pathToUpload(fPath)).append(",")
                }
            }
            // Drops the trailing comma, so "x,y," becomes "x,y".
            noteImgs = if (sb.isNotEmpty()) sb.substring(0, sb.length - 1) else ""
            val photoSize = imgAdapter!!.getData().size + (imgAdapter!!.getRemoteData()?.size ?: 0)
            if (photoSize == 1) {
                type = "4"
            } else if (photoSize > 1) {
                type = "1"
            }
        }

        var matchIds = ""
        if (selectedList != null) {
            if (selectedList!!.isNotEmpty()) {
                val sb = StringBuilder()
                for (s in selectedList!!) {
                    sb.append(s).append(",")
                }
                // ["a","b"] becomes "a,b"; an empty list leaves matchIds as "".
                matchIds = sb.substring(0, sb.length - 1)
            }
        }
        handleMessage2(1, noteImgs, type, matchIds)
    }

    /**
     * Each call stores a fresh map in dataMap and the endpoint in cachedString before posting, so
     * values from an earlier request never leak into the next one.
     */
    override fun handleMessage2(type: Int, vararg tipMsg: String?) {
        val param: MutableMap<String, Any?> = ArrayMap()
        dataMap = param
        when (type) {
            1 -> {
                cachedString = ApiUrls.noteAddUrl
                if (essayEntity != null) {
                    // The id is sent only in edit mode; a new note is posted without it.
                    param["id"] = essayEntity!!.id
                }
                param["cgpfId"] = cgpfId
                param["noteInfo"] =
                    findViewById<EditText>(R.id.et_content).text.toString().trim()
                param["noteImgs"] = tipMsg[0]
                param["score"] = findViewById<AppCompatRatingBar>(R.id.ratingBar).rating
                param["viewType"] = tipMsg[1]
                // matchIds is left out entirely when no plan was chosen.
                if (!tipMsg[2].isNullOrEmpty()) {
                    param["matchIds"] = tipMsg[2]
                }
                val checkedRadioButtonId =
                    findViewById<RadioGroup>(R.id.rg_group).checkedRadioButtonId
                // The open values 1 = public, 2 = anonymous and 0 = private match the mapping that
                // fillEssayFields reads back.
                val openValue = when (checkedRadioButtonId) {
                    R.id.rb_public -> 1
                    R.id.rb_anonymity -> 2
                    else -> 0
                }
                param["open"] = openValue
            }

            2 -> {
                cachedString = ApiUrls.noteListNewsMatchUrl
            }

            3 -> {
                cachedString = ApiUrls.checkHasFormUrl
                param["matchId"] = tipMsg[0]
            }
        }

        showLoading()

        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            // The loading indicator is dismissed before the body is handled, because a handler may
            // start another request.
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(type, response.body(), *tipMsg)
            }

        })
    }

    /**
     * Reached only from the confirm popup, whose button becomes visible in edit mode, so
     * essayEntity is set here. On success it broadcasts event 5 with the deleted entity, returns
     * RESULT_OK and closes.
     */
    private fun deleteEssay() {
        val param: MutableMap<String?, Any?> = ArrayMap()
        param["id"] = essayEntity?.id
        showLoading()
        HttpClient.post(this, ApiUrls.noteDelUrl, param, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(data: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                ToastUtils.show(this@MedicalEssayCreateActivity, "已删除")
                org.greenrobot.eventbus.EventBus.getDefault().post(EssayEvent(5, essayEntity!!))
                setResult(RESULT_OK)
                finish()
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers are ignored, so the earlier images and plans stay as they were.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择
                    val selectList = PictureSelector.obtainSelectorList(data)
                    // An empty pick leaves the grid and its visibility unchanged.
                    if (!selectList.isNullOrEmpty()) {
                        setupImageGrid(selectList)
                        findViewById<Group>(R.id.group_imgs).visibility = View.VISIBLE
                    }
                }

                2 -> { // 从签约方案选择
                    // Replaces any earlier plan selection instead of merging with it; an empty
                    // result leaves the "already linked" label as it was.
                    selectedList = data?.getStringArrayListExtra("list")
                    if (!selectedList.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tv_already_active).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Runs only in edit mode. It copies the text, score, images and visibility into the views and
     * shows the delete button.
     */
    private fun fillEssayFields() {
        essayEntity?.let {
            findViewById<EditText>(R.id.et_content).setText(it.noteInfo)
            // Updates the counter here because the text watcher is added later by initEditor.
            val length = it.noteInfo?.length ?: 0
            findViewById<TextView>(R.id.tv_num).text = "$length/500"
            findViewById<AppCompatRatingBar>(R.id.ratingBar).rating = it.score.toFloat()
            if (!it.noteImgs.isNullOrEmpty()) {
                // The stored images are comma-separated URLs. They go into an empty grid as remote
                // nodes, so they are kept apart from newly picked local files.
                val splitUrls = it.noteImgs!!.split(",")
                val nodes = mutableListOf<ContentNode>()
                for (s in splitUrls) {
                    nodes.add(ContentNode(s))
                }
                val selectList: MutableList<LocalMedia> = ArrayList()
                setupImageGrid(selectList)
                imgAdapter?.setRemoteImages(nodes)
                findViewById<Group>(R.id.group_imgs).visibility = View.VISIBLE
            }
            when (it.open) {
                1 -> findViewById<RadioButton>(R.id.rb_public).isChecked = true
                2 -> findViewById<RadioButton>(R.id.rb_anonymity).isChecked = true
                else -> findViewById<RadioButton>(R.id.rb_private).isChecked = true
            }
            findViewById<Button>(R.id.btn_del).visibility = View.VISIBLE
        }
    }

    private fun initEditor() {
        findViewById<TextView>(R.id.tv_zn_name).text = cgpfTitle
        findViewById<TextView>(R.id.tv_hint).text = if (designBy.isNullOrEmpty()) "未填写制定者" else designBy
        // 添加时间为 0 时隐藏日期
        if (addTime == 0L) {
            findViewById<TextView>(R.id.tv_date).visibility = View.GONE
        } else {
            // Seconds are multiplied by 1000 to give milliseconds.
            findViewById<TextView>(R.id.tv_date).text =
                DateUtils2.formatIsoDate(addTime * 1000)
        }

        // The hint starts with three spaces; the first one, range [0,1), is replaced by the icon
        // span below.
        val textHint = SpannableString("   写点什么 ...")
        val drawable: Drawable? = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_et_hint)
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            // Replace the leading space with the icon.
            textHint.setSpan(VerticalImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<EditText>(R.id.et_content).hint = textHint
        }
        ChatUiUtils.addInputFilter(findViewById(R.id.et_content))
        findViewById<EditText>(R.id.et_content).addTextChangeListener {
            findViewById<TextView>(R.id.tv_num).text = "${it.length}/500"
        }
        findViewById<EditText>(R.id.et_content).preventScrollConflict()
    }

    /**
     * The adapter is created once, on the first call, with a 3-column grid, a limit of 9 and this
     * activity as listener; later calls replace its local data.
     */
    private fun setupImageGrid(selectList: MutableList<LocalMedia>) {
        if (findViewById<RecyclerView>(R.id.rv_imgs).adapter == null) {
            imgAdapter = PublishImgAdapter.ImageAdapterBuilder()
                .setMaxCount(9)
                .setData(selectList)
                .build(this)
            imgAdapter?.setOnOptEventListener(this)
            findViewById<RecyclerView>(R.id.rv_imgs).apply {
                layoutManager = GridLayoutManager(this@MedicalEssayCreateActivity, 3)
                adapter = imgAdapter
            }
        } else {
            imgAdapter?.setData(selectList)
        }
    }

}
