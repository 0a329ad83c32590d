/*
 * Shows one cloud ward-round record for a patient and lets the current doctor respond to it.
 * initView2 reads the intent extras and calls loadDetail. loadDetail posts to one of two endpoints
 * and hands the JSON to bindDetail. bindDetail fills the header and condition label, then the
 * optional zip block (voice clip, description, images), and ends with updateReplyState, which
 * switches between the reply buttons and the reply list. patient.replyId is shared state:
 * bindDetail overwrites it on every load, and both reply paths read it. Any successful reply leads
 * back to loadDetail, so the screen is rebuilt from fresh server data.
 */
package com.gartero.chat.activity.ward

import json.AppUtils
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.google.gson.Gson
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.patient.pacase.FenraLiaV2Activity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.event.EvaEvent
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultationCaseZip
import com.tencent.qcloud.tuikit.tuichat.bean.SoundEntity
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer

import app.clinic.ContentNode
import app.cloud.adapter.LandeMexDetailReplyAdapter
import app.image.ImageAdapter

import java.io.Serializable

import api.ApiUrls
import json.JsonUtils
import network.HttpClient

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class LandeMexRoundDetailActivity : BaseCommonActivity<Any?>() {

    /**
     * Comes from the "entity" extra. Its detailId keys the detail request, and its replyId is
     * replaced by the id found in each loaded detail.
     */
    private var patient: PatientEntity? = null
    /**
     * A value of 1 selects the ward detail endpoint. Any other value, including the default 0,
     * selects the zip endpoint.
     */
    private var businessType = 0
    /**
     * Holds at most one entry, the current doctor's reply. The same list instance is refilled on
     * each reload and given to replyAdapter.
     */
    private var patients: MutableList<PatientEntity>? = null
    /**
     * Created lazily by setupReplyList, then only refreshed through setList on later loads.
     */
    private var replyAdapter: LandeMexDetailReplyAdapter? = null
    /**
     * Created lazily by setupImageList on the first non-empty image list.
     */
    private var pictureAdapter: ImageAdapter? = null
    /**
     * Parsed from the zip "img" string. It is only assigned when that string is non-empty.
     */
    private var imageUrls: List<String>? = null
    override fun getLayoutId(): Int = R.layout.activity_cloud_ward_detail

    override fun initView2(savedInstanceState: Bundle?) {
        // With the extra missing, patient stays null, so every patient?. read below yields null,
        // including the request id.
        patient = intent.getSerializableExtra("entity") as PatientEntity?
        businessType = intent.getIntExtra("businessType", 0)
        findViewById<TextView>(R.id.tv_title).text = "云查房详情"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<TextView>(R.id.tv_right).apply {
            text = "查看病历>"
            setTextColor(
                ContextCompat.getColor(
                    this@LandeMexRoundDetailActivity,
                    R.color.colorAccent
                )
            )
            visibility = View.VISIBLE
        }

        loadDetail()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed reply screen leaves the shown data untouched.
        if (resultCode != Activity.RESULT_OK) return
        // Request code 4000 is the one used for the reply screen in onClick, so only a confirmed
        // reply triggers a reload.
        if (requestCode == 4000) loadDetail()
    }

    /**
     * Shows the loading state, requests the detail for patient.detailId and passes the response to
     * bindDetail. It is called on start, after a manual reply and after the quick acknowledgement.
     */
    private fun loadDetail() {
        showLoading()
        val url =
            if (businessType == 1) ApiUrls.inpatientWardDetailUrl else ApiUrls.inpatientWarDetailForZipUrl

        HttpClient.post(
            this, url,
            mapOf("id" to patient?.detailId, "descType" to "2"),
            object : HttpClient.Listener {
                // Only the loading indicator is removed, so the views keep whatever an earlier
                // load bound.
                override fun onFailure(msg: String) {
                    dismissLoading()
                }

                override fun onSuccess(
                    data: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    dismissLoading()
                    bindDetail(data)
                }
            })
    }

    @OnClick(R.id.iv_back, R.id.btn_reply, R.id.btn_konwn, R.id.tv_right)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()

            R.id.btn_reply -> {
                var i = Intent(this, ReplyToPatientActivity::class.java)
                // replyId here is the detail id set by the last bindDetail, not the value that
                // came with the intent.
                startActivityForResult(i.putExtra("id", patient?.replyId), 4000)
            }

            R.id.btn_konwn -> {
                // Before the first successful load the id may still be empty, so the fixed
                // acknowledgement is refused with a toast.
                if (TextUtils.isEmpty(patient?.replyId)) {
                    ToastUtils.show(this, "系统开小差了，请稍后再试~")
                    return
                }
                // Sends the canned reply text without any confirmation step.
                submitReply()
            }

            R.id.tv_right -> {
                Log.e("ckbl", "${patient?.patNo}------------")
                var i = Intent(this, FenraLiaV2Activity::class.java)
                startActivity(i.putExtra("patNo", patient?.patNo))
            }
        }

    }

    private fun bindDetail(data: JSONObject) {
        Log.e("detail", data.toString())
        // getJSONObject, getString and getLong throw JSONException on missing keys. Nothing in
        // this method catches it, so a malformed response stops binding partway.
        val detail = data.getJSONObject("data").getJSONObject("detail")

        // Turns the numeric detail id into the string both reply paths send, e.g. 5821 becomes
        // "5821".
        patient?.replyId = java.lang.String.valueOf(detail.getLong("id"))
        val nameTv = findViewById<TextView>(R.id.tv_name_gender_age)
        nameTv.text = detail.getString("patName")
        val sex = detail.getString("sex")
        if (!TextUtils.isEmpty(sex)) {
            // Only "1" maps to the first label. Any other non-empty value gets the second, and an
            // empty value adds nothing.
            val gender = if (TextUtils.equals("1", sex)) "男" else "女"
            nameTv.append("  $gender")
        }
        val age = AppUtils.getAgeText(detail.getString("realAge"), detail.getString("realMonth"))
        // An empty age text is skipped, so no trailing spaces are added.
        if (!TextUtils.isEmpty(age)) nameTv.append("  $age")

        // addTime is in seconds and the formatter takes milliseconds, e.g. 1000 becomes 1000000.
        val time = detail.getLong("addTime") * 1000L
        findViewById<TextView>(R.id.tv_check_time).text =
            DateUtils2.formatSlashDateTime(time)

        // Read without using the values; getString still fails on missing keys
        detail.getString("isChange")
        detail.getString("isNew")
        val isAdd: String = detail.getString("isAdd")

        val illnessTv = findViewById<TextView>(R.id.tv_illness)
        // The four codes "0" to "3" each get their own label and colour. Any other value,
        // including an empty one, shows the placeholder in the same colour as "0".
        when (isAdd) {
            "0" -> {
                illnessTv.text = "感觉正常"
                illnessTv.setTextColor(Color.parseColor("#25D49D"))
            }

            "1" -> {
                illnessTv.text = "较前减轻"
                illnessTv.setTextColor(Color.parseColor("#3291f8"))
            }

            "2" -> {
                illnessTv.text = "感觉稳定"
                illnessTv.setTextColor(Color.parseColor("#FF9F00"))
            }

            "3" -> {
                illnessTv.text = "较前加重"
                illnessTv.setTextColor(Color.parseColor("#FE4D3B"))
            }

            else -> {
                illnessTv.text = "暂无"
                illnessTv.setTextColor(Color.parseColor("#25D49D"))
            }
        }

        // A missing key and an explicit JSON null are handled alike: placeholder description and
        // no images.
        val hasZip = data.has("zip") && !data.isNull("zip")

        if (hasZip) {

            val zipObject = data.getJSONObject("zip")
            // Both getString calls throw if the zip object lacks "introduce" or "img".
            val zipIntroduce = zipObject.getString("introduce")
            val zipImg = zipObject.getString("img")
            val zipModel =
                Gson().fromJson(zipObject.toString(), ConsultationCaseZip::class.java)

            // sound holds a JSON array of clips, and only the first entry is read. A non-empty
            // string must therefore parse to at least one element.
            if (!TextUtils.isEmpty(zipModel.sound)) {
                val sounds = Gson().fromJson(zipModel.sound, Array<SoundEntity>::class.java)
                findViewById<ConstraintLayout>(R.id.ctrl_audio_parent).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_seconds_v).text = sounds[0].time
                // First tap while anything is playing stops it and returns without restarting. An
                // empty clip url only shows a toast. Otherwise the animated icon starts and
                // playback begins.
                findViewById<ConstraintLayout>(R.id.ctrl_main_v).setOnClickListener { _ ->
                    when {
                        AudioPlayer.getInstance().isPlaying -> {
                            AudioPlayer.getInstance().stopPlay()
                            return@setOnClickListener
                        }

                        TextUtils.isEmpty(sounds[0].url) -> {
                            ToastUtils.show(this@LandeMexRoundDetailActivity, "请稍候再试。。。")
                            return@setOnClickListener
                        }
                    }

                    val voice: ImageView = findViewById(R.id.iv_level_v)
                    voice.setImageResource(R.drawable.play_voice_message_for_consult)
                    val voiceAnim: AnimationDrawable = (voice.drawable as AnimationDrawable)
                    voiceAnim.start()
                    // The completion callback ignores its Boolean and always resets the icon.
                    AudioPlayer.getInstance().startPlay(sounds[0].url) { b: Boolean? ->
                        voice.post {
                            stopAudioAnimation(voiceAnim, this@LandeMexRoundDetailActivity)
                        }
                    }
                }
            }

            findViewById<TextView>(R.id.tv_illness_desc).text =
                if (TextUtils.isEmpty(zipIntroduce)) "暂无" else zipIntroduce

            if (TextUtils.isEmpty(zipImg)) {
                showNoImages()
            } else {
                imageUrls = JsonUtils.fromJsonList(zipImg, String::class.java)
                // An "img" string that parses to nothing, or to an empty list, is shown like a
                // missing one.
                if (imageUrls.isNullOrEmpty()) {
                    showNoImages()
                } else {
                    findViewById<TextView>(R.id.tv_img_desc).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.rv_image).visibility = View.VISIBLE
                    setupImageList(imageUrls!!)
                }
            }

        } else {
            findViewById<TextView>(R.id.tv_illness_desc).text = "暂无"
            showNoImages()
        }

        updateReplyState(detail)
    }

    private fun updateReplyState(detail: JSONObject) {

        // Finds the signed-in doctor's entry by uuid in doctorList. A null parse result or no
        // match both count as not yet answered.
        val list = JsonUtils.fromJsonList(detail.getString("doctorList"), PatientEntity::class.java)
        var myEntity = list?.find { it.uuid == UserInfo.getInstance().uuid }

        when {
            // No entry for this doctor: both reply buttons are offered.
            myEntity == null -> {
                findViewById<Button>(R.id.btn_konwn).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_reply).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_replay).visibility = View.GONE
            }

            // A positive replyTime means this doctor has already replied. The buttons are hidden
            // and the list shows only that reply.
            myEntity.replyTime > 0 -> {
                findViewById<Button>(R.id.btn_konwn).visibility = View.GONE
                findViewById<Button>(R.id.btn_reply).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_replay).visibility = View.VISIBLE
                // Keeps the same list instance and swaps its content, so replyAdapter is built
                // once with it and later refreshed through setList.
                if (patients == null) patients = mutableListOf(myEntity!!) else patients?.run {
                    clear(); patients?.add(myEntity!!)
                }
                setupReplyList()
            }

            else -> {
                findViewById<Button>(R.id.btn_konwn).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_reply).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_replay).visibility = View.GONE

            }

        }
    }

    /**
     * Posts the fixed acknowledgement text against patient.replyId. On success it broadcasts
     * EvaEvent on the default EventBus and reloads. The buttons disappear once the reloaded detail
     * carries a positive replyTime for this doctor.
     */
    private fun submitReply() {
        showLoading()
        HttpClient.post(
            this, ApiUrls.replyInpatientWardUrl,
            mapOf(
                "id" to patient?.replyId, "replyText" to "您的病情我已查看！请继续密切观察病情，" +
                        "若发现紧急情况需线下及时联系相关专家。"
            ),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                }

                override fun onSuccess(
                    data: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    dismissLoading()
                    EventBus.getDefault().post(EvaEvent())
                    loadDetail()
                }
            })
    }

    /**
     * Shared placeholder for every path that has no images to show.
     */
    private fun showNoImages() {
        findViewById<RecyclerView>(R.id.rv_image).visibility = View.GONE
        findViewById<TextView>(R.id.tv_img_desc).apply {
            visibility = View.VISIBLE
            text = "暂无"
        }
    }

    /**
     * The first call wraps the urls in ContentNode objects for the preview screen, builds the
     * adapter with a three-column grid and wires taps to open the preview at the tapped position.
     * Later calls only hand the new urls to the existing adapter.
     */
    private fun setupImageList(urls: List<String>) {
        val nodes = mutableListOf<ContentNode>().apply {
            for (url in urls) {
                add(ContentNode(url))
            }
        }
        if (pictureAdapter == null) {
            pictureAdapter = ImageAdapter(this, urls, 0)
            pictureAdapter?.setOnItemClickListener { a, v, p ->
                val i = Intent(
                    this@LandeMexRoundDetailActivity,
                    PicturePreviewV2Activity::class.java
                ).putExtra("position", p)
                    .putExtra("list", nodes as Serializable)
                startActivity(i)
            }
            findViewById<RecyclerView>(R.id.rv_image)?.apply {
                layoutManager = GridLayoutManager(
                    this@LandeMexRoundDetailActivity,
                    3
                )
                adapter = pictureAdapter
            }

        } else {
            pictureAdapter?.setList(urls)
        }
    }

    /**
     * Binds the patients list built by updateReplyState. The first call creates the adapter and
     * layout manager, and later calls only pass the list again.
     */
    private fun setupReplyList() {
        if (replyAdapter == null) {
            replyAdapter = LandeMexDetailReplyAdapter(this, patients)
            findViewById<RecyclerView>(R.id.rv_replay).apply {
                layoutManager = CustomLinearLayoutManager(this@LandeMexRoundDetailActivity)
                adapter = replyAdapter
            }
        } else {
            replyAdapter?.setList(patients)
        }
    }

    companion object {
        /**
         * Stops the frame animation and restores the static level icon. It sits in the companion
         * object, so the activity whose view is reset is passed in explicitly.
         */
        private fun stopAudioAnimation(
            animationDrawable: AnimationDrawable,
            activity: LandeMexRoundDetailActivity
        ) {
            animationDrawable.stop()
            activity.findViewById<ImageView>(R.id.iv_level_v)
                .setImageResource(R.drawable.ic_audio_level_three)
        }
    }
}
