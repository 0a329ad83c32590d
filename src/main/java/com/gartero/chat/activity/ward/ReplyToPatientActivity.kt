/*
 * Screen for composing a reply to a patient from typed text plus recorded voice clips, then
 * posting it to the ward reply endpoint. initView2 reads the patient id and builds the clip list,
 * and the shared audioList and audioAdapter then hold the clips across recording, removal and
 * submission. Tapping add asks for two permissions in sequence before the recording popup opens,
 * and each successful recording appends a clip and refreshes the list. Submitting sends the
 * trimmed text and a JSON array of the clips, converting local file paths first; on success it
 * posts an EvaEvent, sets RESULT_OK and closes.
 */
package com.gartero.chat.activity.ward

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.patient.pop.PopRecordForConsult
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.event.EvaEvent
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper

import app.adapter4.NoticeAudioAdapter
import api.ApiUrls
import app.clinic.VoiceEntity
import org.greenrobot.eventbus.EventBus
import network.HttpClient
import oss.OssService
import com.lxj.xpopup.XPopup

import org.json.JSONArray
import org.json.JSONObject

class ReplyToPatientActivity : BaseCommonActivity<Any?>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_reply_to_patient
    }

    /**
     * 初始化UI
     */
    override fun initView2(savedInstanceState: Bundle?) {
        // The "id" extra is stored unchecked; if it is absent, null is later sent as the "id"
        // request parameter.
        patientId = this.getIntent().getStringExtra("id")
        (findViewById<View>(R.id.tv_title) as TextView?)!!.setText("回复患者")
        findViewById<View>(R.id.title_bottom_divider)!!.setVisibility(
            View.GONE
        )
        setupAudioList()
    }

    @OnClick(
        R.id.tv_back, R.id.btn_submit,
        R.id.tv_add_audio
    )
    fun onClick(view: View) {
        when (view.getId()) {
            R.id.tv_back -> this.finish()
            // 依次申请两项权限后再弹出录音框
            R.id.tv_add_audio -> PermissionHelper.requestPermission(
                1,
                object : PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        PermissionHelper.requestPermission(
                            3,
                            object : PermissionHelper.PermissionCallback {
                                override fun onGranted() {
                                    showRecordPopup()
                                }

                                // Denial at either permission step silently does nothing, so no
                                // popup appears.
                                override fun onDenied() {}
                            })
                    }

                    override fun onDenied() {}
                })

            R.id.btn_submit -> {
                if (TextUtils.isEmpty(
                        (findViewById<View>(R.id.et_content) as EditText?)!!.getText()
                            .toString().trim()
                    )
                ) {
                    // The toast blocks submission only when the text is blank and the adapter
                    // reports no clips. Because the test is == true, a null adapter falls through
                    // to submitReply.
                    if (audioAdapter?.getData()?.isEmpty() == true) {
                        ToastUtils.show(this, "请添加回复内容")
                        return
                    }
                }
                submitReply()
            }
        }
    }

    private fun showRecordPopup() {
        val voiceContainer =
            findViewById<View>(R.id.voice_container) as RelativeLayout
        val recordingIcon =
            findViewById<View>(R.id.recording_icon) as ImageView
        val recordingTips = findViewById<View>(R.id.recording_tips) as TextView
        val recordView = PopRecordForConsult(
            this,
            voiceContainer,
            recordingIcon,
            recordingTips
        ) { data, duration, errorCode ->
            when (errorCode) {
                0 -> {
                    // The duration is divided by 1000 before formatting, so a value of 65000
                    // passes 65 to formatDuration with "." as the separator.
                    audioList.add(
                        VoiceEntity(
                            data, StringUtils.formatDuration((duration / 1000).toLong(), ".")
                        )
                    )
                    // 录音少于5条时才可继续添加
                    if (audioAdapter?.getData()?.size!! < 5) {
                        (findViewById<View>(R.id.tv_add_audio) as TextView?)!!.setVisibility(
                            View.VISIBLE
                        )
                    } else {
                        (findViewById<View>(R.id.tv_add_audio) as TextView?)!!.setVisibility(
                            View.GONE
                        )
                    }
                    audioAdapter?.setList(audioList)
                    // recordPopup points to the popup built by the latest tap, which lets this
                    // callback close it.
                    recordPopup?.dismiss()
                }

                -2 -> {
                    ToastUtils.show(this, "录音失败")
                    recordPopup?.dismiss()
                }
            }
        }
        recordPopup = recordView
        // The popup is destroyed on dismiss, so every tap builds a new one. It ignores outside
        // touches, so it closes only through the callbacks above.
        XPopup.Builder(this).isDestroyOnDismiss(true).dismissOnTouchOutside(false)
            .asCustom(recordView).show()
    }

    /**
     * 设置音频列表
     */
    private fun setupAudioList() {
        // After the first setup the adapter is kept, and a later call only pushes audioList into
        // it.
        if (audioAdapter == null) {
            val adapter = NoticeAudioAdapter(this, audioList, false)
            adapter.addChildClickViewIds(R.id.audio_play_icon)
            // Tapping the view with id audio_play_icon stops any current playback and then removes
            // that clip from the list.
            adapter.setOnItemChildClickListener { _, view, position ->
                if (view.getId() == R.id.audio_play_icon) {
                    if (AudioPlayer.getInstance()
                            .isPlaying()
                    ) {
                        AudioPlayer.getInstance().stopPlay()
                    }
                    adapter.removeAt(position)
                    // audioList is re-pointed at the adapter's data, so later recordings are
                    // appended to and reset from the list the adapter shows.
                    audioList = adapter.getData()
                    // After a removal, the add button is shown again while fewer than five clips
                    // remain.
                    if (adapter.getData().size < 5) {
                        (findViewById<View>(R.id.tv_add_audio) as TextView?)!!.setVisibility(
                            View.VISIBLE
                        )
                    } else {
                        (findViewById<View>(R.id.tv_add_audio) as TextView?)!!.setVisibility(
                            View.GONE
                        )
                    }
                }
            }
            audioAdapter = adapter
            val rv = findViewById<View>(R.id.rv_audio) as RecyclerView?
            rv!!.setLayoutManager(CustomLinearLayoutManager(this))
            rv.setAdapter(adapter)
        } else {
            audioAdapter!!.setList(audioList)
        }
    }

    /**
     * 提交回复
     */
    private fun submitReply() {
        // The loading indicator is dismissed in both HTTP callbacks.
        this.showLoading()
        val jsonArray = JSONArray()
        val dataList = audioAdapter?.getData()
        if (dataList != null && !dataList.isEmpty()) {
            for (i in dataList.indices) {
                val audio = dataList[i]
                val audioUrl = audio.getUrl()
                val url: String?
                // 本地录音路径需转换为上传地址
                if (audioUrl != null && !audioUrl.startsWith("http")) {
                    url = OssService.pathToUploadNotPic(audio.getUrl())
                } else {
                    url = audio.getUrl()
                }
                val jsonAudio = JSONObject()
                jsonAudio.put("url", url)
                jsonAudio.put("time", audio.getTime())
                jsonArray.put(jsonAudio)
            }
        }
        val params: MutableMap<String?, Any?> = java.util.HashMap<String?, Any?>()
        params.put("id", patientId)
        params.put(
            "replyText",
            (findViewById<View>(R.id.et_content) as EditText?)!!.getText()
                .toString().trim()
        )
        // The clips go as a serialized JSON string of objects with url and time keys, and "[]" is
        // sent when there are no clips.
        params.put("replyVoice", jsonArray.toString())

        HttpClient.post(
            this,
            ApiUrls.replyInpatientWardUrl,
            params,
            object : HttpClient.Listener {
                // On failure only the loading indicator is hidden, so the screen and its input
                // stay in place for another attempt.
                override fun onFailure(error: String) {
                    dismissLoading()
                }

                override fun onSuccess(
                    responseObject: JSONObject,
                    message: String,
                    requestParams: Map<String, Any>
                ) {
                    dismissLoading()
                    // The event is posted before the result is set and the activity finishes, so
                    // listeners are notified even though this screen is closing.
                    EventBus.getDefault().post(EvaEvent())
                    setResult(android.app.Activity.RESULT_OK)
                    finish()
                }
            })
    }

    // 录音弹窗
    private var recordPopup: PopRecordForConsult? = null

    private var patientId: String? = null
    private var audioAdapter: NoticeAudioAdapter? = null
    /**
     * This list is the working set of clips. It is passed to the adapter at creation and
     * reassigned to the adapter's data after each removal.
     */
    private var audioList: MutableList<VoiceEntity> =
        ArrayList<VoiceEntity>()
}
