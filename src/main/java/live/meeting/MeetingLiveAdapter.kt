/*
 * Binds meeting entries to item_live_meeting rows. With businessType "1" it also fills time and
 * week labels; every bind sets start time, organisation name, title with optional keyword
 * highlight and cover. Status "1" hides the start time and status icon and shows a living block
 * with an image from ic_video, other statuses reverse that, and a final when picks the status
 * icon.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * 直播列表adapter
 */
class MeetingLiveAdapter(private val mContext: Context, data: MutableList<MeetingLiveEnity>?, private val businessType: String? = "0") :
    BaseQuickAdapter<MeetingLiveEnity, BaseViewHolder>(R.layout.item_live_meeting, data) {

    //搜索关键字，不需要则为空或null
    var keyword:String?=null

    override fun convert(holder: BaseViewHolder, item: MeetingLiveEnity) {
        // Outside businessType "1" these labels are not touched, so they keep what the layout
        // defines.
        if(businessType=="1"){
            // Both branches set tv_time and tv_time_tv, so a recycled holder never keeps the
            // previous row's time.
            if(!TextUtils.isEmpty(item.time)){
                holder.setText(R.id.tv_time,item.time)
                holder.setGone(R.id.tv_time_tv,false)
            }else{
                holder.setGone(R.id.tv_time_tv,true)
                holder.setText(R.id.tv_time,"")
            }

            if(!TextUtils.isEmpty(item.weeks)){
                holder.setText(R.id.tv_week,item.weeks)
            }else{
                holder.setText(R.id.tv_week,"")
            }

        }
        holder.setText(R.id.tv_start_time,DateUtils2.formatChineseMonthDayTime(item.startTime*1000))

        // Hidden when orgName is null or empty; the text is still set so no earlier name stays
        // behind.
        holder.setGone(R.id.tv_out_name, TextUtils.isEmpty(item.orgName))

        holder.setText(R.id.tv_out_name,item.orgName)

        if(TextUtils.isEmpty(keyword)){
            holder.setText(R.id.tv_title,item.title)
        }else{
            holder.setText(R.id.tv_title,StringUtils.highlightKeyword(item.title,keyword,ContextCompat.getColor(mContext, R.color.colorAccent)))
        }

        Glide.with(mContext).load(item.img).apply(ImageOptions.defaultOptions()).into(holder.getView<ImageView>(R.id.iv_meeting))

        // Both branches set all three views, so recycled holders switch cleanly between live and
        // non-live rows.
        if(item.meetstatus=="1"){
            holder.setGone(R.id.ll_living,false)
            holder.setGone(R.id.iv_live_status,true)
            holder.setGone(R.id.tv_start_time,true)
            val imageView=holder.getView<ImageView>(R.id.image)

            // DiskCacheStrategy.NONE keeps this bundled drawable out of Glide's disk cache.
            Glide.with(mContext).load(R.drawable.ic_video).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView)

        }else{
            holder.setGone(R.id.ll_living,true)
            holder.setGone(R.id.iv_live_status,false)
            holder.setGone(R.id.tv_start_time,false)

        }

        // The else branch covers every other status, including null.
        when (item.meetstatus) {
            "1" -> {
                holder.setImageResource(R.id.iv_live_status,R.drawable.ic_live_status)
            }
            "2" -> {
                holder.setImageResource(R.id.iv_live_status,R.drawable.ic_live_trailer_status)
            }
            else -> {
                holder.setImageResource(R.id.iv_live_status,R.drawable.ic_live_rewind_status)
            }
        }

    }
}
