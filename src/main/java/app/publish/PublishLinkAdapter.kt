/*
 * Shows each link row with its title and an icon that Glide loads from linkImg using the default
 * ImageOptions; clicks and removal are wired by the code that creates the adapter, as
 * PublishArticleAdapter does.
 */
package app.publish

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.LinkEntity
import com.gartero.chat.utils.ImageOptions

class PublishLinkAdapter(val mContext: Context, data: MutableList<LinkEntity>?) : BaseQuickAdapter<LinkEntity, BaseViewHolder>(R.layout.item_publish_article_link, data) {

    override fun convert(holder: BaseViewHolder, item: LinkEntity) {

        holder.setText(R.id.tv_link_title, item.linkTitle)

        Glide.with(mContext).load(item.linkImg).apply(ImageOptions.defaultOptions()).into(holder.getView<ImageView>(R.id.iv_link_icon))

    }

}
