/*
 * Binds meeting entries to item_meeting_live rows, setting the start date, the more-action button,
 * the title with optional keyword highlight, the Glide-loaded cover and a status icon.
 * businessType is fixed at construction and only drives the more-action button, while keyword can
 * change between binds.
 */
package live.meeting

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.MeetingLiveEnity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 直播列表adapter
 */
class MeetingListAdapter(private val mContext: Context, data: MutableList<MeetingLiveEnity>?, private val businessType: String? = "0") :
    BaseQuickAdapter<MeetingLiveEnity, BaseViewHolder>(R.layout.item_meeting_live, data) {

    //搜索关键字，不需要则为空或null
    var keyword:String?=null

    override fun convert(holder: BaseViewHolder, item: MeetingLiveEnity) {
        // startTime is scaled by 1000 before formatting, e.g. 1700000000 becomes 1700000000000.
        holder.setText(R.id.tv_out_name,DateUtils2.formatSlashDateTime(item.startTime*1000))
        // Hidden only when businessType is "1"; null or the default "0" keep it visible.
        holder.setGone(R.id.iv_more_action,"1"==businessType)



        if(TextUtils.isEmpty(keyword)){
            holder.setText(R.id.tv_title,item.title)
        }else{
            holder.setText(R.id.tv_title,StringUtils.highlightKeyword(item.title,keyword,ContextCompat.getColor(mContext, R.color.colorAccent)))
        }


        Glide.with(mContext).load(item.img).apply(ImageOptions.defaultOptions()).into(holder.getView<ImageView>(R.id.iv_meeting))

        // Any status other than "1" or "2", including null or empty, takes the third icon.
        when (item.meetstatus) {
            "1" -> {
                holder.setImageResource(R.id.iv_live_status,R.drawable.ic_meeting_ing)
            }
            "2" -> {
                holder.setImageResource(R.id.iv_live_status,R.drawable.ic_test_not_start)
            }
            else -> {
                holder.setImageResource(R.id.iv_live_status,R.drawable.ic_test_end)
            }
        }

    }
}
