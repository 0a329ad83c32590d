/*
 * Binds one doctor reply per row: name, hospital line, optional reply text, formatted reply time,
 * an optional nested list of voice clips and the avatar. The voice clips arrive as a JSON string
 * in replyVoice. On every bind they are parsed into VoiceEntity items and handed to a
 * NoticeAudioAdapter inside the row.
 */
package app.cloud.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.NoticeAudioAdapter
import app.clinic.VoiceEntity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class LandeMexDetailReplyAdapter(
    private val context: Context,
    data: MutableList<PatientEntity>?
) : BaseQuickAdapter<PatientEntity, BaseViewHolder>(R.layout.item_cloud_ward_detail_reply, data) {

    override fun convert(holder: BaseViewHolder, item: PatientEntity) {
        holder.setText(R.id.tv_name, item.realName)
        // Hospital and department are split by two spaces, but the title name follows the
        // department directly with no separator.
        holder.setText(R.id.tv_org, item.hospName + "  " + item.deptName + item.hospTitleName)
        // The reply view is hidden for a null or empty replyText and shown otherwise, so a
        // recycled row does not keep the previous row's visibility.
        holder.setGone(R.id.tv_reply, TextUtils.isEmpty(item.replyText))
        holder.setText(R.id.tv_reply, item.replyText)
        holder.setText(
            R.id.tv_time,
            DateUtils2.formatSmartTimestampNoWeek(item.replyTime.toString())
        )
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_inquiry_list)
        // A missing voice string and a JSON array with no entries both hide the nested list.
        if (TextUtils.isEmpty(item.replyVoice)) {
            holder.setGone(R.id.rv_inquiry_list, true)
        } else {
            val voiceList =
                JsonUtils.fromJsonList(
                    item.replyVoice,
                    VoiceEntity::class.java
                )
            if (voiceList.isEmpty()) {
                holder.setGone(R.id.rv_inquiry_list, true)
            } else {
                holder.setGone(R.id.rv_inquiry_list, false)
                // Each bind creates a new audio adapter and layout manager for the nested
                // RecyclerView, replacing whatever a recycled row held.
                val audioAdapter = NoticeAudioAdapter(context, voiceList, true)
                recyclerView.setLayoutManager(CustomLinearLayoutManager(context))
                recyclerView.setAdapter(audioAdapter)
            }
        }
        Glide.with(context).load(item.imgUrl).apply(ImageOptions.avatarOptions()).into(holder.getView<ImageView>(R.id.iv_avatar))
    }
}
