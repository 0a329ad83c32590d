/*
 * Binds FenraLiaCompEntity rows for a load-more list of competitions. convert builds a unit word
 * and a prompt from item.type, formats the total and a start-to-end date range, and chooses the
 * button text and icon from item.status. It shows a type tag for types 3 to 6, then loads the
 * first URL from the JSON array in imgUrl or falls back to a default drawable.
 * FenraLiaDiffCallback matches rows by id and compares imgUrl, name, total and addTime.
 */
package app.comp

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.StringUtils
import org.json.JSONArray
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 病例大赛列表适配器
 * 支持多种赛事类型展示，使用DiffUtil进行高效更新
 */
class FenraLiaCompAdapter(
    data: MutableList<FenraLiaCompEntity>?,
    var activity: Activity
) : BaseQuickAdapter<FenraLiaCompEntity, BaseViewHolder>(R.layout.item_comp_list, data), LoadMoreModule {

    /**
     * For the unit, types 2 and 4 share a word and 5 has its own, while 1 and every unlisted type,
     * 6 included, use the default. Type 5 also swaps the prompt to the sign-up wording. startDay
     * and endDay are multiplied by 1000L, so they are read as seconds; for example, 60 becomes
     * 60000 ms.
     */
    override fun convert(helper: BaseViewHolder, item: FenraLiaCompEntity) {
        // 根据类型确定单位
        val unit = when(item.type) {
            "1" -> "个"
            "2" -> "篇"
            "3" -> "例"
            "4" -> "篇"
            "5" -> "人"
            else -> "个"
        }
        
        // 设置提示文本
        val caseNumTip = if(item.type == "5") "报名人数：" else "参赛作品："
        
        // 使用链式调用设置多个文本
        helper.setText(R.id.tv_comp_name, item.name)
              .setText(R.id.tv_sign_number, "$caseNumTip${StringUtils.formatCount(item.total.toLong())}$unit")
              .setText(R.id.tv_comp_time, 
                       "${DateUtils2.formatSlashDate(item.startDay * 1000L)}-${DateUtils2.formatSlashMonthDay(item.endDay * 1000L)}")
        
        // 设置按钮文本和图标
        if (!TextUtils.equals("1", item.status) && !TextUtils.equals("2", item.status)) {
            // Any status other than "1" or "2", null included, gets the details text and
            // ic_comp_end; those two values get the sign-up text and ic_comp_ing.
            helper.setText(R.id.tv_check, "查看详情")
            helper.setImageResource(R.id.iv_comp, R.drawable.ic_comp_end)
        } else {
            helper.setText(R.id.tv_check, "点击报名")
            helper.setImageResource(R.id.iv_comp, R.drawable.ic_comp_ing)
        }
        
        // 设置类型标签
        when (item.type) {
            "3" -> {
                // setGone(false) shows the tag again, because a recycled view may have been hidden
                // by the else branch; types 3, 4, 5 and 6 each get their own tag text.
                helper.setGone(R.id.iv_type, false)
                helper.setText(R.id.iv_type, "MDT大赛")
            }
            "4" -> {
                helper.setGone(R.id.iv_type, false)
                helper.setText(R.id.iv_type, "笔记大赛")
            }
            "5" -> {
                helper.setGone(R.id.iv_type, false)
                helper.setText(R.id.iv_type, "活动报名")
            }
            "6" -> {
                helper.setGone(R.id.iv_type, false)
                helper.setText(R.id.iv_type, "病例大赛")
            }
            else -> {
                // Types 1 and 2 and any unlisted value hide the tag.
                helper.setGone(R.id.iv_type, true)
            }
        }
        
        // 解析并加载图片URL
        var url: String? = null
        // JSONArray throws on text that is not a JSON array, so the error is only printed, url
        // stays null, and the row falls back to the default image.
        try {
            if (!TextUtils.isEmpty(item.imgUrl)) {
                val jsonArray = JSONArray(item.imgUrl)
                if (jsonArray.length() > 0) {
                    url = jsonArray.getString(0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        // 加载图片，如果URL无效使用默认图片
        if (!TextUtils.isEmpty(url) && "null" != url) {
            // The URL is loaded exactly as it came from the array, without getFullUrl, and is
            // skipped when it is empty or the literal text "null".
            Glide.with(activity)
                .load(url)
                .into(helper.getView<ImageView>(R.id.iv_avatar))
        } else {
            Glide.with(activity)
                .load(R.drawable.ic_comp_event_default)
                .into(helper.getView<ImageView>(R.id.iv_avatar))
        }
    }
    
    /**
     * DiffUtil回调用于高效更新列表
     */
    object FenraLiaDiffCallback : DiffUtil.ItemCallback<FenraLiaCompEntity>() {
        /**
         * Identity is the id alone, so edited entities with the same id go on to the content
         * check.
         */
        override fun areItemsTheSame(oldItem: FenraLiaCompEntity, newItem: FenraLiaCompEntity): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: FenraLiaCompEntity, newItem: FenraLiaCompEntity): Boolean {
            // Only imgUrl, name, total and addTime are compared, so a change limited to status,
            // type or the start and end days does not count as changed content.
            return oldItem.imgUrl.equals(newItem.imgUrl) &&
                    oldItem.name.equals(newItem.name) &&
                    oldItem.total == newItem.total &&
                    oldItem.addTime == newItem.addTime
        }
    }
}
