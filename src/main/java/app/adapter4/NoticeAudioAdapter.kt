/*
 * Lists voice clips as tappable rows that show each clip's length and play it through the shared
 * AudioPlayer singleton. Each bind sets row spacing from the spacious flag and wires a click
 * handler. That handler starts a level animation, begins playback and resets the icon when
 * playback completes. Because the player is a single instance, a tap while anything is playing
 * only stops it and starts nothing.
 */
package app.adapter4

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.legacy.widget.Space

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.utils.DensityUtils
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer

import app.clinic.VoiceEntity

class NoticeAudioAdapter(private val mContext: Context, data: MutableList<VoiceEntity>?, private val hideFooter: Boolean = false)
    : BaseQuickAdapter<VoiceEntity, BaseViewHolder>(R.layout.item_notice_audio, data) {
    /**
     * Read during each bind, so changing it affects only rows bound afterwards.
     */
    var spacious = true

    override fun convert(holder: BaseViewHolder, item: VoiceEntity) {
        // A clip with time 5 shows as 5''.
        holder.setText(R.id.tv_seconds, ""+ item.time + "''")
        // The divider shows only between rows: with 3 items rows 0 and 1 get it and row 2 doesn't,
        // and no row gets it when spacious is false.
        holder.setVisible(R.id.v_divider, (holder.layoutPosition != data.size - 1) && spacious)

        holder.setGone(R.id.v_divider_1, hideFooter)

        val vCtrlMain: View = holder.getView(R.id.ctrl_main)
        val ivLevel: ImageView = holder.getView(R.id.iv_level)
        val ctrlRoot: ConstraintLayout = holder.getView(R.id.ctrl_root)
        //底部间距
        val spBottom: Space = holder.getView(R.id.sp_bottom)
        val lp = spBottom.layoutParams
        if (spacious){
            ctrlRoot.setPadding(0, DensityUtils.dp2px(16f), 0, 0)
            lp.height = DensityUtils.dp2px(16f)
        } else {
            ctrlRoot.setPadding(0, DensityUtils.dp2px(6.67F), 0, 0)
            lp.height = DensityUtils.dp2px(6.67F)
        }

        vCtrlMain.setOnClickListener {

            if (AudioPlayer.getInstance().isPlaying) {
                AudioPlayer.getInstance().stopPlay()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(item.url)){
                ToastUtils.show(mContext, "请稍候再试。。。")
                return@setOnClickListener
            }
            ivLevel.setImageResource(R.drawable.play_voice_message_for_consult)
            // The cast throws ClassCastException if the drawable just set is not an
            // AnimationDrawable.
            val drawable = ivLevel.drawable as AnimationDrawable
            drawable.start()
            // post moves the reset onto the image view's UI thread whatever thread the completion
            // callback runs on; stopLevelAnimation then stops the animation and restores the
            // static level icon.
            AudioPlayer.getInstance().startPlay(item.url) { _ ->
                ivLevel.post { stopLevelAnimation(drawable, ivLevel) }
            }
        }

    }

    private fun stopLevelAnimation(ad: AnimationDrawable, ivLevel: ImageView) {
        ad.stop()
        ivLevel.setImageResource(R.drawable.ic_audio_level_three)
    }

}
