package app.bannerholder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gartero.chat.R
import com.gartero.chat.entity.MeetingLiveEnity
import com.gartero.chat.utils.DateUtils2
import com.bigkoo.convenientbanner.holder.Holder

class MeetingLiveBannerHolder : Holder<MeetingLiveEnity> {

    private lateinit var image: ImageView
    private lateinit var timeView:TextView
    private lateinit var nameView:TextView
    private lateinit var descView:TextView
    private lateinit var liveIconView: ImageView
    private lateinit var lineView: LinearLayout

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_banner_meeting_live,null)
        image = view.findViewById(com.gartero.chat.R.id.image)!!
        timeView = view.findViewById(R.id.tv_time)!!
        nameView = view.findViewById(R.id.tv_name)!!
        descView = view.findViewById(R.id.tv_desc)!!
        liveIconView = view.findViewById(R.id.imageview)!!
        lineView = view.findViewById(R.id.line)!!
        return view
    }

    override fun UpdateUI(context: Context, position: Int, item: MeetingLiveEnity) {

        // If meetstatus is empty, both views keep the visibility they were last given.
        if (!TextUtils.isEmpty(item.meetstatus)){
            // Any status containing "1" shows the line and hides the start time.
            if (item.meetstatus!!.contains("1")){
                lineView.visibility = View.VISIBLE
                timeView.visibility = View.GONE
            }else{
                lineView.visibility = View.GONE
                timeView.visibility = View.VISIBLE
            }
        }

        nameView.text = item.title
        descView.text = item.msg
        // startTime is treated as seconds, not milliseconds.
        timeView.text = DateUtils2.formatShortDateTimeFromSeconds(item.startTime)

        Glide.with(context).load(item.img).into(image)
        // The same drawable is loaded on every bind, and the disk cache keeps repeat loads cheap.
        Glide.with(context)
            .load(R.drawable.ic_video)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(liveIconView)
    }
}
