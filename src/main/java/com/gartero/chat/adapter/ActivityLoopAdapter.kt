/*
 * Shows activity entries in a list that seems to loop forever. getItemCount reports Int.MAX_VALUE,
 * and getItem and getItemViewType wrap each position onto the real data by modulo. Each row gets
 * the same rounded icon and a title that starts with a tag chosen from the entry's type and
 * linkType, then an optional preText.
 */
package com.gartero.chat.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.ActivityEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ImageOptions

class ActivityLoopAdapter(
    private val preText: String? = null,
    data: MutableList<ActivityEntity>?
) : BaseQuickAdapter<ActivityEntity, BaseViewHolder>(R.layout.item_zz_active_loop, data) {
    private val backgroundColor: Int

    init {
        this.backgroundColor = Color.parseColor("#E0E0E0")
    }

    override fun convert(holder: BaseViewHolder, item: ActivityEntity) {
        val view = holder.getView<ImageView>(R.id.iv_img_item)
        Glide.with(view.context)
            .load(R.drawable.ic_ac_blue)
            .apply(ImageOptions.roundedBorder(8, 1f, backgroundColor, R.drawable.ic_ac_blue))
            .into(view)
        val type = item.type
        // The tag is picked in order: type "0" gives "activity" and type "1" gives "meeting"; any
        // other type goes by linkType, so type "2" with linkType "3" gives "naxin" and anything
        // else gives "recruit".
        val url = if (type == "0") {
            "activity"
        } else if (type == "1") {
            "meeting"
        } else if (TextUtils.equals("3", item.linkType)) {
            "naxin"
        } else {
            "recruit"
        }

        val textView = holder.getView<TextView>(R.id.tv_title_item)

        ChatUiUtils.setTagText(textView.context, textView, url)
        // append keeps the tag that setTagText put into the view. A non-null preText is followed
        // by a space, so preText "Hot" with title "Meet" adds "Hot Meet", and a null preText adds
        // only the title.
        textView.append((preText?.let { "$it " } ?: "") + item.title)
    }

    override fun getItem(position: Int): ActivityEntity {
        // With 3 entries, position 7 maps to 7 % 3 = 1, so rows repeat the data in order.
        val subPosition = position % data.size
        return data[subPosition]
    }

    override fun getItemCount(): Int {
        return Int.Companion.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        val subPosition = position % data.size
        return getDefItemViewType(subPosition)
    }
}
