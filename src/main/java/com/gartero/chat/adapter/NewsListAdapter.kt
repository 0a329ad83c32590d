/*
 * Binds a mixed list of news entries whose layouts are registered per view type. Types 100 and 101
 * are rank rows filled by bindTopRankItem and bindRankItem. Every other registered type goes
 * through the article path in convert, which builds the title, one author line, a category tag and
 * the read count. Each row's tap goes to openNewsItem, which picks a share-detail, web or
 * news-detail screen, unless mode is 1. The typeface and the keyWord used for title highlighting
 * are held by the adapter and shared by all rows.
 */
package com.gartero.chat.adapter

import com.gartero.chat.utils.DateUtils2
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.find.NewsDetailActivity
import com.gartero.chat.activity.mcase.MedicalShareDetailTwoActivity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import androidx.core.content.ContextCompat
import androidx.annotation.DrawableRes
import api.ApiUrls
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter

/**
 * 新闻列表Adapter
 */
class NewsListAdapter constructor(
    val context: Context,
    data: MutableList<NewsEntity>? = null,
    var keyWord: String? = null
) : BaseMultiItemQuickAdapter<NewsEntity, BaseViewHolder>(data) {

    /**
     * Loaded once when the adapter is built and reused for every rank number, rather than read
     * from assets on each bind.
     */
    private var typeface: Typeface = Typeface.createFromAsset(context.assets, "DINCond-BoldAlternate.otf")
    var mode = -1 // 为 1 时条目不响应点击

    /**
     * Several types share a layout: 11, 20 and 15 use the plain article layout, and 12, 2 and 21
     * use the image layout, so convert tells them apart only by the type number.
     */
    init {
        // 健康号排行
        addItemType(100, R.layout.item_jkh_hot)
        // 首页榜单条目
        addItemType(101, R.layout.item_home_tj_hot)
        addItemType(11, R.layout.item_article_nothing)
        addItemType(20, R.layout.item_article_nothing)
        addItemType(15, R.layout.item_article_nothing)
        addItemType(12, R.layout.item_article_img)
        addItemType(2, R.layout.item_article_img)
        addItemType(21, R.layout.item_article_img)
    }

    /**
     * 加载封面图片
     *
     * @param holder      ViewHolder
     * @param item        数据对象
     * @param placeholder 占位图资源ID
     */
    private fun loadCoverImage(holder: BaseViewHolder, item: NewsEntity, @DrawableRes placeholder: Int) {
        // Cover loader used by the type 12 branch; the placeholder differs by media kind, so audio
        // and video rows look different before the image arrives.
        Glide.with(context)
            .load(ApiUrls.getFullUrl(item.bgimg))
            .placeholder(placeholder)
            .into(holder.getView(R.id.iv_img_item))
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        if (mode != 1) {
            // Set before the type branches, so rank rows open the same way as articles; the
            // listener captures this bind's item, so a recycled row opens its current item.
            helper.itemView.setOnClickListener {
                openNewsItem(item)
            }
        }
        // Rank rows return early because their layouts are filled only by their own binders.
        if (helper.itemViewType == 100) {
            bindTopRankItem(helper, item)
            return
        } else if (helper.itemViewType == 101) {
            bindRankItem(helper, item)
            return
        }
        val tvTitle = helper.getView<TextView>(R.id.tv_title_item)
        // A null or empty keyWord shows the plain title; otherwise matches are drawn in the accent
        // color.
        if (android.text.TextUtils.isEmpty(keyWord)) {
            helper.setText(R.id.tv_title_item, item.title)
        } else {
            tvTitle.setText(StringUtils.highlightKeyword(item.title, keyWord, ContextCompat.getColor(context, R.color.colorAccent)))
        }

        // 新闻置顶
        helper.setGone(R.id.tag, true)
        // author
        val authinfoFormat = item.authinfoFormat

        // 姓名
        var author = ""
        // 赋值姓名
        author = if (!android.text.TextUtils.isEmpty(item.nickName)) {
            item.nickName + "  "
        } else {
            if (authinfoFormat != null) {
                if (authinfoFormat.nickName.isNotEmpty()) authinfoFormat.nickName + "  " else ""
            } else ""
        }
        // 科室匹配
        if (authinfoFormat != null && !android.text.TextUtils.isEmpty(authinfoFormat.authType) && android.text.TextUtils.equals("1",
                authinfoFormat.workType) && !android.text.TextUtils.isEmpty(authinfoFormat.subjectName)
        ) {
            author += authinfoFormat.subjectName + "  "
        }

        // 阅读数
        author += if (!android.text.TextUtils.isEmpty(item.readCount.toString())) {
            StringUtils.formatCount(item.readCount) + "阅读  "
        } else {
            ""
        }
        // 时间
        author += StringUtils.formatTime(item.addTime)
        helper.setText(R.id.tv_name_item, author)

        // The category label is removed from the layout when tradeclassName is null or empty.
        if (android.text.TextUtils.isEmpty(item.tradeclassName)) {
            helper.setGone(R.id.tv_type_item, true)
        } else {
            helper.setGone(R.id.tv_type_item, false)
            helper.setText(R.id.tv_type_item, item.tradeclassName)
        }
        // 浏览次数
        helper.setText(R.id.tv_view_item, item.readCount.toString())
        // Only type 12 gets the play icon and cover here; types 2 and 21 share the image layout,
        // but this method does not touch their cover or icon.
        if (helper.getItemViewType() == 12) {
            val iconIv = helper.getView<ImageView>(R.id.iv_play_item)
            val hasVideo = item.hasVideo// hasVideo	是否有视频或者音频 0.没有，1：视频 2. 音频
            when (hasVideo) {
                2 -> {
                    helper.setGone(R.id.iv_play_item, false)
                    iconIv.setImageResource(R.drawable.ic_redio_play)
                    loadCoverImage(helper, item, R.drawable.img_bg_audio)
                }
                1 -> {
                    helper.setGone(R.id.iv_play_item, false)
                    iconIv.setImageResource(R.drawable.ic_chat_play_icon)
                    loadCoverImage(helper, item, R.drawable.img_bg_video)
                }
                else -> {
                    helper.setGone(R.id.iv_play_item, true)
                    loadCoverImage(helper, item, R.drawable.ic_grid_placeholder_gray)
                }
            }
            helper.setGone(R.id.group_cycle, true)
        }
    }

    /**
     * 绑定排名item
     * @param helper ViewHolder
     * @param item 数据对象
     */
    private fun bindRankItem(helper: BaseViewHolder, item: NewsEntity) {
        // The rank is the row's layout position plus one, so it follows the displayed order. The
        // first three positions get their own colors, the rest share one, and the number carries a
        // trailing space.
        val position = helper.layoutPosition
        helper.setText(R.id.tv_title_item, item.title)
        helper.setText(R.id.tv_name_item, item.nickName)
        helper.setText(R.id.tv_hot_item, StringUtils.formatCount(item.hotValue) + "热度")
        StringUtils.applyTypeface(helper.getView(R.id.tv_index_item), typeface, true)
        helper.setText(R.id.tv_index_item, "${position + 1} ")
        when (position) {
            0 -> helper.setTextColor(R.id.tv_index_item, Color.parseColor("#FE4D3B"))
            1 -> helper.setTextColor(R.id.tv_index_item, Color.parseColor("#FFA408"))
            2 -> helper.setTextColor(R.id.tv_index_item, Color.parseColor("#FFD800"))
            else -> helper.setTextColor(R.id.tv_index_item, Color.parseColor("#9A9B9F"))
        }
    }

    /**
     * 绑定置顶排名item
     * @param helper ViewHolder
     * @param item 数据对象
     */
    private fun bindTopRankItem(helper: BaseViewHolder, item: NewsEntity) {
        // Numbers and colors work as in bindRankItem, but here the image is shown only for the
        // first three positions and removed from the layout for the rest.
        val position = helper.layoutPosition
        helper.setText(R.id.tv_title_item, item.title)
        StringUtils.applyTypeface(helper.getView(R.id.tv_index_item), typeface, true)
        helper.setText(R.id.tv_index_item, "${position + 1} ")
        when (position) {
            0 -> {
                helper.setTextColor(R.id.tv_index_item, Color.parseColor("#FE4D3B"))
                helper.setGone(R.id.iv_img_item, false)
            }
            1 -> {
                helper.setTextColor(R.id.tv_index_item, Color.parseColor("#FFA408"))
                helper.setGone(R.id.iv_img_item, false)
            }
            2 -> {
                helper.setTextColor(R.id.tv_index_item, Color.parseColor("#FFD800"))
                helper.setGone(R.id.iv_img_item, false)
            }
            else -> {
                helper.setTextColor(R.id.tv_index_item, Color.parseColor("#9A9B9F"))
                helper.setGone(R.id.iv_img_item, true)
            }
        }
    }

    /**
     * 绑定带排行标签的item
     * @param helper ViewHolder
     * @param item 数据对象
     */
    private fun bindNormalItem(helper: BaseViewHolder, item: NewsEntity) {
        // Pm 排行，数字
        val pm = item.pm
        // The tag shows only when pm is from 1 to 10; otherwise it stays invisible and keeps its
        // space.
        helper.setVisible(R.id.iv_tag, pm in 1..10)

        // 模块类型固定为 "3"
        when {
            "3" == "3" -> {
                // An empty logo loads the default drawable; otherwise the logo gets rounded
                // corners and a thin border, with the same drawable as placeholder.
                if (android.text.TextUtils.isEmpty(item.logo)) {
                    Glide.with(context).load(R.drawable.img_zz_default).into(helper.getView(R.id.iv_logo_item))
                } else {
                    Glide.with(context).load(ApiUrls.getFullUrl(item.logo)).apply(
                        ImageOptions.roundedBorder(
                            6,
                            1f,
                            Color.parseColor("#E5E5E5"),
                            R.drawable.img_zz_default
                        )
                    ).into(helper.getView(R.id.iv_logo_item))
                }
            }
            "2" == "3" -> {
                Glide.with(context).load(R.drawable.img_xh_default_c).into(helper.getView(R.id.iv_logo_item))
            }
            "7" == "3" -> {
                Glide.with(context).load(R.drawable.img_xzq_default_c).into(helper.getView(R.id.iv_logo_item))
            }
            else -> {
                Glide.with(context).load(R.drawable.img_ks_default_c).into(helper.getView(R.id.iv_logo_item))
            }
        }
        // The more button is removed from the layout on the current user's own items, matched by
        // uuid.
        if (TextUtils.equals(item.uuid, UserInfo.getInstance().getUuid())) {
            helper.setGone(R.id.ib_more, true)
        } else {
            helper.setGone(R.id.ib_more, false)
        }
        Glide.with(context)
            .load(ApiUrls.getFullUrl(item.bgimg))
            .apply(ImageOptions.defaultOptions())
            .into(
                helper.getView<ImageView>(R.id.iv_img_item)
            )
        Glide.with(context)
            .load(ApiUrls.getFullUrl(item.headUrl))
            .apply(ImageOptions.avatarOptions())
            .into(helper.getView(R.id.iv_avatar_item))
        helper.setText(R.id.tv_name_tj_item, item.cycleName)
        helper.setText(R.id.tv_title_item, item.title)
        helper.setText(R.id.tv_name_item, item.nickName)
        helper.setText(R.id.tv_view_item, item.readCount.toString())
        helper.setText(R.id.tv_time_item, DateUtils2.formatDateTimeFromSeconds(item.addTime))
    }

    /**
     * 打开新闻展示
     */
    private fun openNewsItem(item: NewsEntity) {
        // Checks run in order: a share article opens the share detail even if articleType is "1",
        // articleType "1" opens the web view with newsInfo as its url, and anything else opens the
        // news detail by newsId. No new-task flag is added, so context should be an Activity.
        val i: Intent
        // 分享文章
        if (item.isShareArticle) {
            i = Intent(context, MedicalShareDetailTwoActivity::class.java).putExtra("newsId", item.newsId)
            context.startActivity(i)
            return
        }
        if ("1" == item.articleType) { // 外部链接
            i = Intent(context, MyWebViewActivity::class.java)
                .putExtra("url", item.newsInfo)
            context.startActivity(i)
            return
        }
        i = Intent(context, NewsDetailActivity::class.java)
            .putExtra("newsId", item.newsId)
        context.startActivity(i)
    }
}
