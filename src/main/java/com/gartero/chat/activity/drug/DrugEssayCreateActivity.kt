/*
 * Lets the user write or edit a rated note about a drug, with up to nine images, a visibility
 * choice and optional linked match ids, then sends it to the server. handleMessage2 builds a
 * request for one of three message codes into the inherited dataMap and cachedString, and
 * onSuccess2 reacts to the result under the same code and params: 1 submits the note, 2 counts
 * matches and 3 checks for a form. An entity passed in the intent puts the screen in edit mode,
 * where fillEssayFields prefills text, rating, remote images and visibility and shows the delete
 * button. Picked images reach setupImageList through onActivityResult, and submitEssay joins
 * remote and local paths before sending code 1.
 */
package com.gartero.chat.activity.drug

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRatingBar
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.comp.SignCompForMdtActivity
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.adapter.PublishImgHelper
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.MedicalEssayEntity
import com.gartero.chat.entity.event.EssayEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PictureUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.addTextChangeListener
import com.gartero.chat.utils.preventScrollConflict
import com.gartero.chat.widget.VerticalImageSpan
import com.gartero.chat.widget.pop.PopPublicCheck
import com.gartero.chat.widget.pop.PopRecordHint
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil

import app.clinic.ContentNode
import api.ApiUrls
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import network.HttpClient
import oss.OssService

import org.json.JSONObject

class DrugEssayCreateActivity : BaseCommonActivity<Any>(), PublishImgAdapter.OnOptEventListener {

    /**
     * Lazy, so the popup is built only on the first record click.
     */
    private val recordHintPopup by lazy { PopRecordHint(this) }

    /**
     * Stays null until setupImageList first runs, so submitEssay and the image-upload click check
     * it before use.
     */
    private var imgAdapter: PublishImgAdapter? = null

    private var drugId: String? = null
    private var drugName: String? = null
    private var factory: String? = null
    private var logo: String? = null
    private var essayEntity: MedicalEssayEntity? = null
    /**
     * Filled by the result of request code 2 and cleared when visibility leaves public; after a
     * submit, the form check runs only when this holds exactly one id.
     */
    private var matchIds: List<String>? = null
    /**
     * When it is "case", the match link is hidden and the radio group is disabled in initView2.
     */
    private var source: String? = null

    /**
     * Confirmation dialog whose confirm callback runs deleteEssay.
     */
    private val deletePopup by lazy {
        PopPublicCheck(this, null).apply {
            setTextAndCallBack("删除笔记会将该笔记下的评论一起删除\n是否继续?", null, "删除") { _, _, _ ->
                deleteEssay()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_drug_essay_create

    override fun initView2(savedInstanceState: Bundle?) {
        source = intent.getStringExtra("source")
        findViewById<TextView>(R.id.tv_title).text = "笔记"
        // A null entity means a new note; a non-null one means edit mode.
        essayEntity = intent.getSerializableExtra("entity") as MedicalEssayEntity?
        fillEssayFields()
        // In edit mode the drug id comes from the entity, and the intent extra is ignored.
        drugId = if (essayEntity != null) essayEntity?.drugId else intent.getStringExtra("drugId")
        drugName = intent.getStringExtra("drugName")
        factory = intent.getStringExtra("factory")
        logo = intent.getStringExtra("logo")
        initDrugInfo()
        if (source == "case") {
            findViewById<TextView>(R.id.tv_active).visibility = View.GONE
            findViewById<TextView>(R.id.tv_match_star).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_hint_two).visibility = View.VISIBLE
            findViewById<RadioGroup>(R.id.rg_group).isEnabled = false
        } else {
            // Asks the server how many matches exist; onSuccess2 code 2 shows or hides the match
            // views from the count.
            handleMessage2(2)
            findViewById<RadioGroup>(R.id.rg_group)
                .setOnCheckedChangeListener { _, checkedId -> onOpenRadioChanged(checkedId) }
        }
    }


    override fun handleMessage2(message: Int, vararg params: String?) {
        // A new map on every call, so keys from an earlier request are never resent.
        dataMap = ArrayMap<String, Any>()
        when (message) {
            1 -> {
                cachedString = ApiUrls.drugAddUrl
                // The id is only sent in edit mode, so the request names the existing note.
                essayEntity?.let {
                    dataMap["id"] = it.id
                }
                dataMap["drugId"] = drugId
                dataMap["noteInfo"] = findViewById<EditText>(R.id.et_content)
                    .text.toString().trim()
                // The params follow the order from submitEssay: 0 is the joined image paths, 1 the
                // catalog, 2 the joined match ids.
                dataMap["noteImgs"] = params[0]
                dataMap["score"] = findViewById<AppCompatRatingBar>(R.id.ratingBar).rating
                dataMap["viewType"] = params[1]
                // The matchIds key is left out when no ids were joined.
                if (!TextUtils.isEmpty(params[2])) {
                    dataMap["matchIds"] = params[2]
                }
                // Maps the radio choice to public 1 and anonymous 2, with 0 for anything else;
                // fillEssayFields reverses the same mapping.
                dataMap["open"] = when (findViewById<RadioGroup>(R.id.rg_group)
                    .checkedRadioButtonId) {
                    R.id.rb_public -> 1
                    R.id.rb_anonymity -> 2
                    else -> 0
                }
            }
            // Code 2 sends an empty map.
            2 -> cachedString = ApiUrls.noteListNewsMatchUrl
            3 -> {
                cachedString = ApiUrls.checkHasFormUrl
                dataMap["matchId"] = params[0]
            }
        }
        showLoading()
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:${response.body()}")
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(simpleName, "onSuccess:${response.body()}")
                    dismissLoading()
                    // Passes the code and the spread params on, so onSuccess2 sees the same
                    // arguments the request was built with.
                    handleResponseString(
                        message,
                        response.body(),
                        *params
                    )
                }
            }
        )
    }


    override fun onSuccess2(message: Int, respJson: JSONObject?, msg: String?, vararg params: String?) {
        when (message) {
            1 -> {
                // Only in edit mode is the returned "note" parsed and posted as EssayEvent 0; a
                // parse failure is only printed and the screen still proceeds.
                if (essayEntity != null) {
                    try {
                        val noteJson = respJson?.getString("note");
                        val entity = JsonUtils.fromJson(noteJson, MedicalEssayEntity::class.java);
                        EventBus.getDefault().post(EssayEvent(0, entity))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                setResult(RESULT_OK)
                // Needs both a non-empty joined id string and exactly one chosen id; with two ids,
                // for example, the screen just finishes.
                if (!params[2].isNullOrEmpty() && (matchIds != null && matchIds!!.size == 1)) {
                    handleMessage2(3, matchIds!![0])
                } else {
                    finish()
                }
            }
            2 -> {
                // A null response counts as zero, which hides all three match views.
                val totalNum = respJson?.getJSONObject("data")?.getInt("totalNum") ?: 0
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
                    val noJson = respJson?.getJSONObject("data")
                    val no = noJson?.getString("no");
                    var hasForm: Int? = respJson?.getJSONObject("data")?.getInt("hasForm");
                    // The enlist screen opens only when "no" is non-empty and hasForm is 0; any
                    // parse error is printed, and the activity finishes in every case.
                    if (!TextUtils.isEmpty(no) && hasForm != null && hasForm == 0) {
                        ChatUiUtils.openActivityEnlist(this@DrugEssayCreateActivity, no)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers and screens change nothing.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            188 -> {
                val localMedias = PictureSelector.obtainSelectorList(data)
                // An empty selection leaves the current image list as it is.
                if (localMedias.isNullOrEmpty()) return
                // Replaces the local image list with the returned selection, or creates the
                // adapter on first use.
                setupImageList(localMedias)
                findViewById<Group>(R.id.group_imgs).visibility = View.VISIBLE
            }

            2 -> {
                // Result of the match screen opened from tv_active with request code 2; a
                // non-empty list shows the linked indicator.
                matchIds = data?.getStringArrayListExtra("list")
                if (!matchIds.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tv_already_active).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Butterknife binds every listed view to onClick.
     */
    @OnClick(
        R.id.iv_back,
        R.id.btn_submit,
        R.id.iv_img_upd,
        R.id.tv_img_upd,
        R.id.tv_active,
        R.id.iv_record,
        R.id.tv_record,
        R.id.btn_del
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.btn_del -> deletePopup.show()
            R.id.iv_record,
            R.id.tv_record ->
                recordHintPopup.show()

            R.id.iv_img_upd,
            R.id.tv_img_upd -> {
                // No adapter means no image has been picked and none was loaded from an existing
                // note.
                if (findViewById<RecyclerView>(R.id.rv_imgs).adapter == null) {
                    PictureUtils.selectImages(this, arrayListOf(), 9)
                } else {
                    val data = imgAdapter!!.data
                    // Passes the current local items to the picker with the same limit of 9 that
                    // setupImageList sets.
                    PictureUtils.selectImages(this, data, 9)
                }
            }

            R.id.btn_submit -> {
                // Text that is empty after trimming is rejected with a toast, and focus moves back
                // to the editor.
                if (findViewById<EditText>(R.id.et_content).text.trim().isNotEmpty()) {
                    submitEssay()
                } else {
                    ToastUtils.show(this, "笔记不能为空..")
                    findViewById<EditText>(R.id.et_content).requestFocus()
                }
            }
            R.id.tv_active -> {
                // Opens the match screen with businessType 4; its result arrives in
                // onActivityResult under request code 2.
                startActivityForResult(
                    Intent(
                        this,
                        SignCompForMdtActivity::class.java
                    ).putExtra("businessType", 4),
                    2
                )
            }
        }
    }


    /**
     * Reached only from the delete popup, whose button fillEssayFields shows only in edit mode, so
     * essayEntity is set there.
     */
    private fun deleteEssay() {
        var resultMap: ArrayMap<String, Any?> = ArrayMap<String, Any?>().apply {
            put("id", essayEntity?.id)
        };
        showLoading()
        HttpClient.post(
            this,
            ApiUrls.drugDelUrl,
            resultMap,
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                    ToastUtil.toastShortMessage(msg)
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    dismissLoading()
                    ToastUtils.show(this@DrugEssayCreateActivity, "已删除")
                    // EssayEvent 5 carries the deleted entity; the activity then returns RESULT_OK
                    // and closes.
                    EventBus.getDefault().post(EssayEvent(5, essayEntity!!))
                    setResult(RESULT_OK)
                    finish();
                }

            }
        )
    }


    /**
     * Only the public choice allows linking matches; any other choice drops the chosen ids and
     * hides the linked indicator, so they are not sent on submit.
     */
    private fun onOpenRadioChanged(checkedId: Int) {
        val enabled = R.id.rb_public == checkedId
        if (!enabled) {
            matchIds = null;
            findViewById<TextView>(R.id.tv_already_active).visibility = View.GONE;
        }
        findViewById<TextView>(R.id.tv_active).isEnabled = enabled
    }

    private fun submitEssay() {
        var rating = findViewById<AppCompatRatingBar>(R.id.ratingBar).rating
        // A rating below one star is rejected before any path building.
        if (rating < 1f) {
            ToastUtils.show(this, "请选择评分..")
            return
        }
        // The catalog goes as viewType: "5" with no adapter or no images, "4" for one image, "1"
        // for more; for example 2 remote plus 1 local gives 3 and so "1".
        var catalog = "5";
        var filepath: String? = null;
        if (imgAdapter != null) {
            val sb = StringBuilder();
            // Remote images are appended by realPath as they are, while local ones go through
            // OssService.pathToUpload, using the compressed path when one exists.
            if (!imgAdapter!!.remoteData.isNullOrEmpty()) {
                for (localMedia in imgAdapter!!.remoteData) {
                    sb.apply {
                        append(localMedia.realPath)
                        append(",")
                    }
                }
            }
            if (!imgAdapter!!.data.isNullOrEmpty()) {
                for (localMedia in imgAdapter!!.data) {
                    sb.apply {
                        val filepath = if (localMedia.isCompressed) localMedia.compressPath else localMedia.realPath
                        append(OssService.pathToUpload(filepath))
                        append(",")
                    }
                }
            }
            // Drops the trailing comma, so "a,b," becomes "a,b"; with no images the value is an
            // empty string.
            filepath = if (sb.isNotEmpty()) sb.substring(0, sb.length - 1) else ""
            var imgSize = imgAdapter!!.data.size + (imgAdapter!!?.remoteData?.size ?: 0)
            if (imgSize == 1) {
                catalog = "4"
            } else if (imgSize > 1) {
                catalog = "1"
            }
        }
        // Joined like the paths, for example ["7","9"] becomes "7,9"; it stays empty when no ids
        // are chosen.
        var matchIdsStr: String = "";
        if (!matchIds.isNullOrEmpty()) {
            val sb = StringBuilder();
            for (matchId in matchIds!!) {
                sb.append(matchId).append(",")
            }
            matchIdsStr = sb.substring(0, sb.length - 1)
        }
        //发送请求
        handleMessage2(1, filepath, catalog, matchIdsStr)
    }

    /**
     * When the local selection becomes empty, the image group is hidden only if the remote list is
     * also empty; a null remote list keeps it visible.
     */
    override fun onSelectionChanged(requestCode: Int, selectionResult: List<LocalMedia>?, position: Int) {

        if (selectionResult.isNullOrEmpty()) {
            var remoteSize = imgAdapter?.run {
                remoteData?.isEmpty() ?: false
            } ?: false;
            if (remoteSize) {
                findViewById<Group>(R.id.group_imgs).visibility = View.GONE;
            }
        }
    }

    private fun fillEssayFields() {
        essayEntity?.apply {
            findViewById<EditText>(R.id.et_content).setText(noteInfo)
            // Sets the counter directly because the text listener is only attached later in
            // initDrugInfo.
            val count = noteInfo?.length ?: 0
            findViewById<TextView>(R.id.tv_num).text = "${count}/500"
            findViewById<AppCompatRatingBar>(R.id.ratingBar).rating = score.toFloat()
            noteImgs?.let {
                if (it.isNotEmpty()) {
                    // Splits the stored comma-joined paths into one ContentNode each.
                    val split = this.noteImgs!!.split(",")
                    val resultList: MutableList<ContentNode> = ArrayList()
                    for (s in split) {
                        resultList.add(ContentNode(s))
                    }
                    // Creates the adapter with an empty local list first, so setRemoteImages has
                    // an adapter to act on.
                    setupImageList(arrayListOf<LocalMedia>())
                    imgAdapter?.setRemoteImages(resultList)
                    findViewById<Group>(R.id.group_imgs).visibility = View.VISIBLE
                }
            }
            // Same open codes as in handleMessage2: 1 public, 2 anonymous, anything else private.
            when (open) {
                1 -> findViewById<RadioButton>(R.id.rb_public).isChecked = true
                2 -> findViewById<RadioButton>(R.id.rb_anonymity).isChecked = true
                else -> findViewById<RadioButton>(R.id.rb_private).isChecked = true
            }
            findViewById<Button>(R.id.btn_del).visibility = View.VISIBLE
        }
    }

    override fun onAddClicked() {
        // Delegates the add-image action to PublishImgHelper.
        PublishImgHelper.bindPublishImg(this)
    }

    private fun initDrugInfo() {
        findViewById<TextView>(R.id.tv_zn_name).text = drugName
        findViewById<TextView>(R.id.tv_factory).text = factory
        Glide.with(this)
            .load(ApiUrls.getFullUrl(logo))
            .placeholder(R.drawable.ic_drug_brand_default)
            .into(findViewById<ImageView>(R.id.iv_img))

        // The leading spaces let the first character be replaced by the hint icon span over range
        // 0 to 1.
        val pointStr = "   写点什么 ..."
        val spannable = SpannableString(pointStr)
        // If the drawable cannot be loaded, the editor gets no hint at all.
        ContextCompat.getDrawable(this, R.drawable.ic_et_hint)?.let { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val imageSpan = VerticalImageSpan(drawable)
            spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<EditText>(R.id.et_content).hint = spannable
        }
        ChatUiUtils.addInputFilter(findViewById<EditText>(R.id.et_content));
        // Keeps the counter in step with every edit, out of the same 500 shown when the text is
        // prefilled.
        findViewById<EditText>(R.id.et_content).addTextChangeListener {
            findViewById<TextView>(R.id.tv_num).text = "${it.length}/500"
        }
        findViewById<EditText>(R.id.et_content).preventScrollConflict()
    }

    private fun setupImageList(list: List<LocalMedia>) {
        // The first call builds the adapter with a maximum of 9 images on a 3-column grid and
        // registers this activity for its events; later calls only replace its data.
        if (findViewById<RecyclerView>(R.id.rv_imgs).adapter == null) {
            imgAdapter = PublishImgAdapter.ImageAdapterBuilder()
                .setMaxCount(9)
                .setData(list)
                .build(this)
            imgAdapter?.apply {
                setOnOptEventListener(this@DrugEssayCreateActivity)
            }
            findViewById<RecyclerView>(R.id.rv_imgs).apply {
                layoutManager = GridLayoutManager(this@DrugEssayCreateActivity, 3)
                adapter = imgAdapter
            }
        } else {
            imgAdapter?.setData(list)
        }
    }

}
