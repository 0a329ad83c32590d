/*
 * Binds each consult record row to one of five displays (text, voice, video, pictures or file
 * name), picked by the first non-empty field in that order. It then writes a summary of sender,
 * send time and patient count under the row. Voice taps go to a companion helper that toggles the
 * shared AudioPlayer and runs a frame animation, which the playback callback stops. Video taps
 * hand the URL to a preview helper, and picture taps open a preview activity with every parsed
 * picture.
 */
package app.adapter4

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clinic.ConsultRecord
import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.VoiceEntity
import app.image.ImageAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import json.JsonUtils
import java.io.Serializable

/**
 * mContext is a public property so the companion helpers can reach the context through the adapter
 * passed to them.
 */
class GroupMsgRecordAdapter(val mContext:Context,data:MutableList<ConsultRecord>?) : BaseQuickAdapter<ConsultRecord,BaseViewHolder>(R.layout.item_group_msg_record,data) {
    override fun convert(helper: BaseViewHolder, item: ConsultRecord) {
        // The branches are exclusive and checked in priority order, so a record with both content
        // and voice shows only the text. Each branch hides the other views explicitly, because
        // recycled rows keep the visibility set by the record bound before.
        if (!TextUtils.isEmpty(item.content)) {
            helper.setGone(R.id.tv_content,false)
            helper.setGone(R.id.cl_voice,true)
            helper.setGone(R.id.cl_video,true)
            helper.setGone(R.id.rv_image,true)
            helper.setGone(R.id.tv_file_name,true)
            helper.setText(R.id.tv_content,item.content)
        } else if (!TextUtils.isEmpty(item.voice)) {
            helper.setGone(R.id.tv_content,true)
            helper.setGone(R.id.cl_voice,false)
            helper.setGone(R.id.cl_video,true)
            helper.setGone(R.id.rv_image,true)
            helper.setGone(R.id.tv_file_name,true)
            val ivLevel = helper.getView<ImageView>(R.id.iv_volume_level)
            val clVoice = helper.getView<ConstraintLayout>(R.id.cl_voice)
            // The voice field holds a JSON array. Only its first entry is shown and played, and a
            // null or empty parse hides the voice block.
            val voices = JsonUtils.fromJsonList(item.voice,VoiceEntity::class.java)
            if (voices == null || voices.isEmpty()) {
                helper.setGone(R.id.cl_voice,true)
            } else {
                helper.setGone(R.id.cl_voice,false)
                val voice = voices[0]
                // Duration followed by two prime marks, so a time of 12 shows as 12′′.
                helper.setText(R.id.tv_seconds,"${voice.time}\u2032\u2032")
                // The listener is replaced on every bind, so it always captures the voice of the
                // record now in this row.
                clVoice.setOnClickListener { v-> playVoiceMessage (voice, this,ivLevel,v)}
            }
        } else if (!TextUtils.isEmpty(item.video)) {
            helper.setGone(R.id.tv_content,true)
            helper.setGone(R.id.cl_voice,true)
            helper.setGone(R.id.cl_video,false)
            helper.setGone(R.id.rv_image,true)
            helper.setGone(R.id.tv_file_name,true)
            // The video URL itself is loaded as the cover image, center-cropped and then given
            // 20-pixel rounded corners.
            Glide.with(mContext).load(item.video)
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCorners(20))
                .into(helper.getView<ImageView>(R.id.iv_cover))
            helper.getView<ImageView>(R.id.iv_cover).setOnClickListener { v-> openVideo(this ,item,v)}
        } else if (!TextUtils.isEmpty(item.picture)) {
            helper.setGone(R.id.tv_content,true)
            helper.setGone(R.id.cl_voice,true)
            helper.setGone(R.id.cl_video,true)
            helper.setGone(R.id.tv_file_name,true)
            val pictures = JsonUtils.fromJsonList(item.picture,String::class.java)
            if (pictures == null || pictures.isEmpty()) {
                helper.setGone(R.id.rv_image,true)
            } else {
                helper.setGone(R.id.rv_image,false)
                // Only the first picture is listed; the preview receives all of them
                val pictureAdapter = ImageAdapter(mContext, pictures.subList(0, 1), 0)
                val recyclerView: RecyclerView = helper.getView(R.id.rv_image)
                // The three-column grid holds just the one picture that is listed.
                val layoutManager = GridLayoutManager(mContext, 3)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = pictureAdapter
                // Nodes are built from all parsed pictures, not the sublist, so the preview can
                // page through the full set.
                val nodes : MutableList<ContentNode> = mutableListOf()
                pictures.forEach {
                    ContentNode().apply {
                        this.imgUrl = it
                        nodes.add(this)
                    }
                }
                // Position comes from the one-item sublist, so it is always 0 and the preview
                // opens on the first picture.
                pictureAdapter.setOnItemClickListener { adapter, view, position ->
                    mContext.startActivity(Intent(BaseApplication.getInstance(), PicturePreviewV2Activity::class.java)
                            .putExtra("list", nodes as Serializable)
                            .putExtra("position", position))
                }
            }
        } else if (!TextUtils.isEmpty(item.file)) {
            helper.setGone(R.id.tv_content,true)
            helper.setGone(R.id.cl_voice,true)
            helper.setGone(R.id.cl_video,true)
            helper.setGone(R.id.rv_image,true)
            // Only the first file's name is shown, and no tap handler is set for files.
            val files = JsonUtils.fromJsonList(item.file,FileEntity::class.java)
            if (files == null || files.isEmpty()) {
                helper.setGone(R.id.tv_file_name,true)
            } else {
                helper.setGone(R.id.tv_file_name,false)
                helper.setText(R.id.tv_file_name,files[0].name)
            }
        }
        // The patient count falls back to 1 when no patient list is present
        val patNumber = if (TextUtils.isEmpty(item.patNo)) null else JsonUtils.fromJsonList(item.patNo,String::class.java)
        // The sender shown is the current user from UserInfo, not a value read from the record.
        val realName = UserInfo.getInstance().realname
        // addTime is read as seconds. For example, a patNo of ["a","b","c"] gives a count of 3,
        // while an empty or unparsable list gives 1.
        val summary = "发送人：$realName\n发送时间：${DateUtils2.formatDateTimeFromSeconds(item.addTime.toLong())}\n发送患者数：${if (patNumber == null||patNumber.isEmpty()) 1 else patNumber.size}"
        helper.setText(R.id.tv_index,summary)
    }
    companion object {
        fun playVoiceMessage(voiceEntity: VoiceEntity, adapter: GroupMsgRecordAdapter, volumeImageView:ImageView,v: View) {
            // Any tap while audio is playing only stops playback, even audio started from another
            // row, and does not start this voice.
            if (AudioPlayer.getInstance().isPlaying) {
                AudioPlayer.getInstance().stopPlay()
            } else if(TextUtils.isEmpty(voiceEntity.url)){
                ToastUtils.show(adapter.mContext,"请稍候再试。。。")
            } else {
                volumeImageView.setImageResource(R.drawable.play_voice_message_for_consult)
                // The cast holds only while the play_voice_message_for_consult drawable is an
                // animation list.
                val animationDrawable = volumeImageView.drawable as AnimationDrawable
                animationDrawable.start()
                // The stop is posted to the image view so the animation is stopped and the icon
                // reset on the UI thread, whatever thread delivers the callback.
                AudioPlayer.getInstance().startPlay(voiceEntity.url) { b: Boolean? ->
                    volumeImageView.post { stopVoiceAnimation(animationDrawable, volumeImageView) }
                }
            }
        }
        private fun stopVoiceAnimation(animationDrawable: AnimationDrawable, ivLevel: ImageView) {
            animationDrawable.stop()
            // Puts back the static volume icon that the animation replaced.
            ivLevel.setImageResource(R.drawable.ic_audio_level_three)
        }
        fun openVideo(adapter: GroupMsgRecordAdapter,item: ConsultRecord ,v: View) {
            ChatUiUtils.openVideoPreview(adapter.mContext,item.video,null)
        }
    }
}
