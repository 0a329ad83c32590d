/*
 * Fills item_medical_essay rows from MedicalEssayEntity: time, view and comment counts, a more
 * button, an optional section title, a star count, likes, an author sign, up to four images, the
 * note text with the author's name and avatar, a score and the first matched case. convert runs a
 * fixed chain of bind helpers. Four constructor flags (showStar, isSelf, isZn, showScore) and the
 * keyword are read at bind time, so changing them needs a rebind. The open field picks whether the
 * author is shown openly or anonymously. Several helpers compare entity.uuid with UserInfo's
 * current uuid to tell own posts from others.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import api.ApiUrls
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.entity.MedicalEssayEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.centertext.SignTextView
import json.JsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class MedicalEssayAdapter(
    private val mContext: Context,
    data: List<MedicalEssayEntity>? = null,
    var showStar: Boolean = false,
    var isSelf: Boolean = false,
    var isZn: Boolean = false,
    var showScore: Boolean = false
) : BaseQuickAdapter<MedicalEssayEntity, BaseViewHolder>(R.layout.item_medical_essay, data) {
    /**
     * This keyword is passed to StringUtils.highlightKeyword together with the guide_key_orange
     * colour for every row's note text. It can be null.
     */
    var keyword: String? = null

    override fun convert(holder: BaseViewHolder, item: MedicalEssayEntity) {
        // noteTime is multiplied by 1000 before formatting, so the stored value is treated as a
        // count of seconds.
        holder.setText(R.id.tv_time, DateUtils2.formatSlashDateTime(item.noteTime * 1000))
        holder.setText(
            R.id.tv_see,
            "浏览" + StringUtils.formatCount(item.seeRecord) + "次"
        )
        holder.setText(R.id.tv_comment, StringUtils.formatCount(item.commCount))
        // setVisible(false) makes the button invisible but keeps its space. The more button is
        // shown only on posts whose uuid differs from the current user's.
        holder.setVisible(R.id.ib_more, UserInfo.getInstance().uuid != item.uuid)
        if (this.isZn) {
            holder.setGone(R.id.rl_zn, true)
        } else {
            holder.setGone(R.id.rl_zn, false)
            holder.setText(R.id.tv_zn_title, item.cgpfTitle)
        }

        bindStar(holder, item)
        val tvPraise = holder.getView<TextView>(R.id.tv_praise)
        bindPraise(tvPraise, item)
        bindSignText(holder, item)
        bindImages(holder, item)
        bindContent(holder, item)
        bindScore(holder, item)
        bindMatchCase(holder, item)
    }

    private fun bindSignText(
        holder: BaseViewHolder,
        entity: MedicalEssayEntity
    ) {
        val stvSign = holder.getView<SignTextView>(R.id.stv_sign)
        val authInfoBean = JsonUtils.fromJson(
            entity.authinfo,
            AuthInfoEntity::class.java
        )
        // Anonymous posts (open 2) seen by anyone other than the author take one entry of the
        // parsed auth texts: index 1 when authType is "4" or "6", otherwise index 2. For example,
        // authType "6" gives authTexts[1]. If parsing returns null, the sign gets null text and
        // the "未定级" empty text. Every other case uses formatAuthInfo.
        if (entity.open == 2 && !this.isSelf) {
            val authTexts = StringUtils.parseAuthInfo(authInfoBean)
            var tAuthText: String? = null
            if (authTexts != null) {
                // fromJson may give no bean. authType is then null and falls through to index 2.
                val authType = if (authInfoBean != null) authInfoBean.authType else null
                tAuthText = if ("4" == authType || "6" == authType) authTexts[1] else authTexts[2]
            }
            stvSign.setSignText(tAuthText, authInfoBean?.authType, emptyText = "未定级")
        } else {
            val authText = StringUtils.formatAuthInfo(authInfoBean)
            stvSign.setSignText(authText, authInfoBean?.authType)
        }
    }

    private fun bindStar(
        holder: BaseViewHolder,
        entity: MedicalEssayEntity
    ) {
        // All three conditions must hold: showStar on, isMark equal to 0, and a post by another
        // user. Otherwise tv_star is removed from the layout.
        if (this.showStar && entity.isMark == 0 && UserInfo.getInstance().uuid != entity.uuid) {
            holder.setGone(R.id.tv_star, false)
            holder.setText(R.id.tv_star, StringUtils.formatCount(entity.markCount))
        } else {
            holder.setGone(R.id.tv_star, true)
        }
    }

    private fun bindContent(holder: BaseViewHolder, entity: MedicalEssayEntity) {
        // tv_content, tv_name and iv_avatar come from the app's R, so the item layout
        // must use those ids.
        val tvName = holder.getView<TextView>(R.id.tv_content)
        val highlightedText = StringUtils.highlightKeyword(
            entity.noteInfo, this.keyword,
            ContextCompat.getColor(this.mContext, R.color.guide_key_orange)
        )
        // For the author (isSelf), each open value puts its own label icon before the text: 0 uses
        // ic_label_sy, 1 uses ic_label_gk and 2 uses ic_label_nm. For any open value other than 0,
        // 1 or 2, no branch runs, and tv_content, tv_name and iv_avatar keep whatever the recycled
        // holder last showed.
        when (entity.open) {
            0 -> {
                if (this.isSelf) {
                    tvName.text = ChatUiUtils.createIconSpan(
                        this.mContext,
                        R.drawable.ic_label_sy
                    )
                    // The icon span is set as the text first and the rest is appended, so the
                    // label always comes before the highlighted note.
                    tvName.append(" ")
                    tvName.append(highlightedText)
                } else {
                    tvName.text = highlightedText
                }
                holder.setText(R.id.tv_name, entity.nickName)
                Glide.with(mContext).load(ApiUrls.getFullUrl(entity.imgUrl))
                    .apply(ImageOptions.avatarOptions())
                    .into(holder.getView<ImageView>(R.id.iv_avatar))
            }

            // open 为 2 时，非本人查看以匿名显示
            2 -> {
                if (this.isSelf) {
                    tvName.text = ChatUiUtils.createIconSpan(
                        this.mContext,
                        R.drawable.ic_label_nm
                    )
                    tvName.append(" ")
                    tvName.append(highlightedText)

                    holder.setText(R.id.tv_name, entity.nickName)
                    Glide.with(mContext).load(ApiUrls.getFullUrl(entity.imgUrl))
                        .apply(ImageOptions.avatarOptions())
                        .into(holder.getView<ImageView>(R.id.iv_avatar))
                } else {
                    // Viewers other than the author see the text without a label, the fixed name
                    // "匿名" and the bundled headimg. Neither nickName nor imgUrl is shown to them.
                    tvName.text = highlightedText
                    holder.setText(R.id.tv_name, "匿名")
                    Glide.with(mContext).load(R.drawable.headimg)
                        .into(holder.getView<ImageView>(R.id.iv_avatar))
                }
            }

            1 -> {
                if (this.isSelf) {
                    tvName.text = ChatUiUtils.createIconSpan(
                        this.mContext,
                        R.drawable.ic_label_gk
                    )
                    tvName.append(" ")
                    tvName.append(highlightedText)
                } else {
                    tvName.text = highlightedText
                }
                holder.setText(R.id.tv_name, entity.nickName)
                Glide.with(mContext).load(ApiUrls.getFullUrl(entity.imgUrl))
                    .apply(ImageOptions.avatarOptions())
                    .into(holder.getView<ImageView>(R.id.iv_avatar))
            }
        }

    }


    private fun bindMatchCase(
        holder: BaseViewHolder,
        entity: MedicalEssayEntity
    ) {
        if (entity.matchList == null || entity.matchList!!.isEmpty()) {
            holder.setGone(R.id.tv_mcase_title, true)
        } else {
            // 有病例，显示病例信息
            holder.setGone(R.id.tv_mcase_title, false)

            val match = entity.matchList!![0]
            val title = if (match.status == "3") {
                "已参加"
            } else {
                "正在参加"
            } + match.name
            holder.setText(R.id.tv_mcase_title, title)
        }
    }


    // 解析图片字符串并显示
    private fun bindImages(holder: BaseViewHolder, entity: MedicalEssayEntity) {
        val imgUrlsStr = entity.noteImgs //图片字符串，用逗号分隔
        if (imgUrlsStr == null || imgUrlsStr.isEmpty()) {
            holder.setGone(R.id.tv_img_num, true)
            holder.setGone(R.id.iv_img1, true)
            holder.setGone(R.id.iv_img2, true)
            holder.setGone(R.id.iv_img3, true)
            holder.setGone(R.id.iv_img4, true)
        } else {
            // 隐藏所有图片视图
            holder.setVisible(R.id.iv_img1, false)
            holder.setVisible(R.id.iv_img2, false)
            holder.setVisible(R.id.iv_img3, false)
            holder.setVisible(R.id.iv_img4, false)

            // noteImgs is split on commas. For example, "a,b,c" shows slots 1 to 3. With six URLs
            // only the first four load and tv_img_num shows "6", since the count is hidden for
            // four or fewer. A trailing comma adds an empty entry that is counted and loaded.
            val urlList = entity.noteImgs!!.split(",")
            holder.setGone(R.id.tv_img_num, urlList.size <= 4)
            holder.setText(R.id.tv_img_num, urlList.size.toString())
            holder.setVisible(R.id.iv_img1, true)
            // Visibility is toggled on iv_img1 to iv_img4, while the images load into auth_icon,
            // iv_second, iv_third and iv_four.
            Glide.with(mContext).load(ApiUrls.getFullUrl(urlList[0]))
                .apply(ImageOptions.defaultOptions())
                .into(holder.getView<ImageView>(R.id.auth_icon))
            if (urlList.size >= 2) {
                holder.setVisible(R.id.iv_img2, true)
                Glide.with(mContext).load(ApiUrls.getFullUrl(urlList[1]))
                    .apply(ImageOptions.defaultOptions())
                    .into(holder.getView<ImageView>(R.id.iv_second))
            }
            if (urlList.size >= 3) {
                holder.setVisible(R.id.iv_img3, true)
                Glide.with(mContext).load(ApiUrls.getFullUrl(urlList[2]))
                    .apply(ImageOptions.defaultOptions())
                    .into(holder.getView<ImageView>(R.id.iv_third))
            }
            if (urlList.size >= 4) {
                holder.setVisible(R.id.iv_img4, true)
                Glide.with(mContext).load(ApiUrls.getFullUrl(urlList[3]))
                    .apply(ImageOptions.defaultOptions())
                    .into(holder.getView<ImageView>(R.id.iv_four))
            }
        }


    }

    /**
     * Public, and it touches only the given TextView, so a caller can refresh the like count and
     * icon without rebinding the row. An isLikes of exactly 1 selects the "on" icon. The drawable
     * goes on the start side at its intrinsic size.
     */
    fun bindPraise(tvPraise: TextView, item: MedicalEssayEntity) {
        tvPraise.text = StringUtils.formatCount(item.likeCount)
        tvPraise.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                this.mContext,
                if (item.isLikes == 1) R.drawable.ic_dynamic_praise_on else R.drawable.ic_dynamic_praise
            ), null, null, null
        )
    }

    private fun bindScore(holder: BaseViewHolder, entity: MedicalEssayEntity) {
        // When showScore is false, this helper changes nothing. When it is true, tv_name's end
        // margin becomes 438 pixels and rb_star is shown with the score as a Float.
        if (this.showScore) {
            val tvName = holder.getView<TextView>(R.id.tv_name)
            val params = tvName.layoutParams as ConstraintLayout.LayoutParams
            params.marginEnd = 438
            tvName.layoutParams = params

            val rbStar: AppCompatRatingBar = holder.getView(R.id.rb_star)
            rbStar.setRating(entity.score.toFloat())
            holder.setGone(R.id.rb_star, false)
        }
    }
}
