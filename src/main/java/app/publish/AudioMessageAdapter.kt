/*
 * Lists voice entries in rows; a row click plays the entry's url through the AudioPlayer instance
 * while an AnimationDrawable animates the level icon. A click during any playback only stops that
 * playback, and a row with an empty url shows a toast instead. When the player reports a state
 * change, the animation is stopped on the icon's thread and the static level image is restored.
 */
package app.publish

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import app.clinic.VoiceEntity

class AudioMessageAdapter(
    val mContext: Context,
    data: MutableList<VoiceEntity>?, val hideDeleteButton: Boolean = false
) : BaseQuickAdapter<VoiceEntity, BaseViewHolder>(R.layout.item_notice_audio, data) {

    private fun onPlayStateChanged(
        ivLevel: ImageView,
        animationDrawable: AnimationDrawable,
        playing: Boolean?
    ) {
        // Posting moves the reset onto the icon's UI thread, whatever state the player reports.
        ivLevel.post {
            stopLevelAnimation(animationDrawable, ivLevel)
        }
    }

    private fun onPlayClick(item: VoiceEntity, ivLevel: ImageView, view: View) {
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay()
            return
        }
        if (TextUtils.isEmpty(item.url)) {
            ToastUtils.show(mContext, "请稍候再试。。。")
            return
        }
        ivLevel?.setImageResource(R.drawable.play_voice_message_for_consult)
        // The cast relies on the drawable just set being an AnimationDrawable.
        val animationDrawable = ivLevel?.drawable as AnimationDrawable
        animationDrawable.start()
        AudioPlayer.getInstance().startPlay(item.url) { playing ->
            onPlayStateChanged(ivLevel, animationDrawable, playing)
        }
    }

    override fun convert(holder: BaseViewHolder, item: VoiceEntity) {
        holder.setText(R.id.tv_seconds, item.time.toString() + "′′")
        // The divider is hidden only on the last row, e.g. position 2 of 3 items.
        holder.setVisible(
            com.gartero.chat.R.id.v_divider,
            holder.layoutPosition != data.size - 1
        )
        holder.setGone(R.id.iv_check, hideDeleteButton)
        val ctrlMain = holder.getView<View>(com.gartero.chat.R.id.ctrl_main)
        val ivLevel = holder.getView<ImageView>(R.id.iv_level)
        ctrlMain.setOnClickListener { view ->
            onPlayClick(item, ivLevel, view)
        }
    }

    private fun stopLevelAnimation(animationDrawable: AnimationDrawable?, ivLevel: ImageView?) {
        animationDrawable?.stop()
        ivLevel?.setImageResource(R.drawable.ic_audio_level_three)
    }
}
