/*
 * Binds pending patient entries to list rows: identity, illness description, elapsed time, avatar,
 * a colored condition tag and an optional grid of attached images. The image grid is rebuilt on
 * every bind from a JSON array in img, with its own ImageAdapter. Tapping a thumbnail opens a
 * preview screen with the full list and the tapped position.
 */
package app.adapter5

import json.AppUtils
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import app.clinic.ContentNode
import app.image.ImageAdapter
import json.JsonUtils
import java.io.Serializable

class PendingLandeMexRoundAdapter(val mContext: Context, data: MutableList<PatientEntity>?) :
    BaseQuickAdapter<PatientEntity, BaseViewHolder>(
        R.layout.item_pending_cloud_ward_round,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: PatientEntity) {
        holder.setText(R.id.tv_name,item.patName)
        val tvAgeSex = holder.getView<TextView>(R.id.tv_age_sex)
        tvAgeSex.setText(if (TextUtils.equals("1", item.sex)) "男" else "女")
        tvAgeSex.append("  ${AppUtils.getAgeText(item.realAge,item.realMonth)}")
        // A null or empty introduce shows a placeholder after the prefix instead of the word null.
        holder.setText(R.id.tv_content,  "病情描述：${if (TextUtils.isEmpty(item.introduce)) "暂无" else item.introduce}")
        // Elapsed time is formatted from addTime to nowTime and given a fixed suffix.
        holder.setText(R.id.tv_time,DateUtils2.formatDuration(item.addTime,item.nowTime)+"前")
        // Without an imgUrl, the avatar falls back to a bundled drawable chosen by sex code, with
        // "1" picking the male one.
        Glide.with(mContext)
            .load(if (!TextUtils.isEmpty(item.imgUrl)) item.imgUrl else (if (TextUtils.equals("1", item.sex)) R.drawable.avatar_man_on  else R.drawable.avatar_woman_on))
            .apply(ImageOptions.defaultOptions())
            .into(holder.getView<ImageView>(R.id.iv_avatar))
        val tvTag = holder.getView<TextView>(R.id.tv_tag)
        // Levels 5 and 6 share text and color, and any other value leaves the tag as the previous
        // binding set it.
        when(item.dangerLevel){
            "1"-> {
                tvTag.setText("感觉正常")
                tvTag.setTextColor(Color.parseColor("#25D49D"))
            }
            "2"-> {
                tvTag.setText("较前减轻")
                tvTag.setTextColor(Color.parseColor("#3291f8"))
            }
            "3"-> {
                tvTag.setText("感觉稳定")
                tvTag.setTextColor(Color.parseColor("#FF9F00"))
            }
            "4"-> {
                tvTag.setText("较前加重")
                tvTag.setTextColor(Color.parseColor("#FE4D3B"))
            }
            "5"-> {
                tvTag.setText("有新症状")
                tvTag.setTextColor(Color.parseColor("#FE4D3B"))
            }
            "6"-> {
                tvTag.setText("有新症状")
                tvTag.setTextColor(Color.parseColor("#FE4D3B"))
            }
        }

        // The grid is hidden when img is empty or its JSON parses to a null or empty list.
        if (TextUtils.isEmpty(item.img)){
            holder.setGone(R.id.rv_image,true)
        }else{
            var imgsList = JsonUtils.fromJsonList(item.img, String::class.java)
            if (imgsList.isNullOrEmpty()) {
                holder.setGone(R.id.rv_image,true)
            } else {
                holder.setGone(R.id.rv_image,false)
                var recyclerView = holder.getView<RecyclerView>(R.id.rv_image)
                // Each URL is wrapped in a ContentNode in the same order as the thumbnails, so the
                // click position indexes both lists.
                var allPicList = mutableListOf<ContentNode>()
                for (childPicUrl: String in imgsList!!) {
                    allPicList.add(ContentNode(childPicUrl))
                }

                var adapter = ImageAdapter(mContext, imgsList, 0)
                // The list is passed as Serializable, which holds because mutableListOf produces
                // an ArrayList.
                adapter.setOnItemClickListener { adapter, view, position ->
                    mContext.startActivity(
                        Intent(mContext, PicturePreviewV2Activity::class.java).putExtra("position", position)
                            .putExtra("list", allPicList as Serializable))
                }
                // The grid has four columns, and both the layout manager and the adapter are
                // replaced on every bind.
                recyclerView.layoutManager = GridLayoutManager(mContext, 4)
                recyclerView.adapter = adapter
            }
        }
    }
}
