/*
 * Binds meeting entries to item_live_meeting_top rows. It builds time labels from startTime and
 * endTime, styles the card by meetstatus ("1" shows the living image and status text on a purple
 * gradient, "2" a time range, trailer icon and light gradient), then sets organisation name, title
 * with optional keyword highlight, and the first non-empty logo parsed from the orgs JSON.
 */
package live.meeting

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.entity.LiveAssociationEntity
import com.gartero.chat.entity.MeetingLiveEnity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import androidx.core.content.ContextCompat
import json.JsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * 直播列表adapter
 */
class MeetingLiveTopAdapter(private val mContext: Context, data: MutableList<MeetingLiveEnity>?) :
    BaseQuickAdapter<MeetingLiveEnity, BaseViewHolder>(R.layout.item_live_meeting_top, data) {

    //搜索关键字，不需要则为空或null
    var keyword:String?=null

    override fun convert(holder: BaseViewHolder, item: MeetingLiveEnity) {
        var time1=""
        // A zero or negative startTime leaves the label empty.
        if(item.startTime>0){
            time1=DateUtils2.formatChineseMonthDayTime(item.startTime*1000)
        }

        var time2=""
        // endTime is formatted only when both times are positive; otherwise time2 stays empty.
        if(item.startTime>0&& item.endTime>0){
            time2=DateUtils2.formatChineseMonthDayTime(item.endTime*1000)
            val time11=time1.split(" ")
            val time22=time2.split(" ")
            //同一天时结束时间只显示时分
            if(time11.size>=2&& time22.size>=2){
                if(time11[0]==time22[0]){
                    time2=time22[1]
                }
            }

        }
        holder.setText(R.id.tv_out_name,time1)


        val constraint=holder.getView<ConstraintLayout>(R.id.constraint)
        // Hidden first so a holder that last showed a live row doesn't keep these views for other
        // statuses.
        holder.setGone(R.id.image,true)
        holder.setGone(R.id.tx_status,true)
        if(item.meetstatus=="1"){
            holder.setGone(R.id.image,false)
            holder.setGone(R.id.tx_status,false)
            holder.setGone(R.id.iv_live_status,true)

            constraint.setBackgroundResource(R.drawable.shape_gradient_purple_white)
            holder.setBackgroundResource(R.id.ll_living, R.drawable.blue_shape2)

            val imageView=holder.getView<ImageView>(R.id.image)
            Glide.with(mContext).load(R.drawable.ic_video).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView)

        }else if(item.meetstatus=="2"){
            // Replaces the start-only label, e.g. "X 09-11" for the split above.
            if(item.endTime>0){
                holder.setText(R.id.tv_out_name,"$time1-$time2")
            }
            holder.setBackgroundColor(R.id.ll_living,ContextCompat.getColor(mContext,R.color.transparent))
            holder.setGone(R.id.iv_live_status, false)
            holder.setImageResource(R.id.iv_live_status,R.drawable.ic_live_trailer_status)
            constraint.setBackgroundResource(R.drawable.shape_gradient_f4f9ff_white)
        }


        holder.setText(R.id.tv_name,item.orgName)
        if(TextUtils.isEmpty(keyword)){
            holder.setText(R.id.tv_title,item.title)
        }else{
            holder.setText(R.id.tv_title,StringUtils.highlightKeyword(item.title,keyword,ContextCompat.getColor(mContext, R.color.colorAccent)))
        }



        // Clearing the pending load and drawable first means a row without a usable logo shows
        // nothing instead of the previous row's logo.
        Glide.with(mContext).clear(holder.getView<ImageView>(R.id.iv_org))
        holder.setImageDrawable(R.id.iv_org, null)
        if(!TextUtils.isEmpty(item.orgs)){
            // Only the first element with a non-empty logo is loaded; the break keeps later ones
            // from replacing it.
            val list= JsonUtils.fromJsonList(item.orgs,LiveAssociationEntity::class.java)
            if(list!=null&&list.size>0){
                for (element in list) {
                    if (!TextUtils.isEmpty(element.logo)) {
                        Glide.with(mContext).load(element.logo).apply(ImageOptions.groupAvatarOptions()).into(holder.getView<ImageView>(R.id.iv_org))
                        break
                    }
                }
            }
        }

    }
}
