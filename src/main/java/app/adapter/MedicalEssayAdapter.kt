/*
 * Binds each medical essay entry into an item_work_note row through convert. convert fills the
 * time and the view and comment counts, then runs a fixed series of private bind steps:
 * checkboxes, star, praise, images, title and content, labels, author sign and match tag.
 * Constructor flags shape the row: showAvatar shows the author header and drops the open-state
 * icon, checkMode and showDel expose selection boxes, and caseCheck changes both the checkbox used
 * and the title/content logic. Most steps set visibility in every branch because rows are
 * recycled. setCheckMode rebinds all rows when the mode changes.
 */
package app.adapter

import android.content.Context
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.donkingliang.labels.LabelsView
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

/**
 * 医学随笔列表适配器
 */
class MedicalEssayAdapter(
    private val mContext: Context,
    data: MutableList<MedicalEssayEntity>? = null,
    private var checkMode: Boolean = false, // 是否显示选择框
    private var showDel: Boolean = false, // 是否显示选择框（另一种）
    private var showAvatar: Boolean = false, //显示头像和昵称
    private var caseCheck: Boolean = false
) : BaseQuickAdapter<MedicalEssayEntity, BaseViewHolder>(R.layout.item_work_note, data) {
    /**
     * Search term to highlight in titles and content; null or empty turns highlighting off.
     * convert reads it at bind time, so rows already on screen keep their old highlighting until
     * they are rebound.
     */
    var keyword: String? = null

    override fun convert(baseViewHolder: BaseViewHolder, entity: MedicalEssayEntity) {
        baseViewHolder.setText(R.id.tv_time, DateUtils2.formatSlashDateTime(entity.noteTime * 1000))
        baseViewHolder.setText(R.id.tv_see, "浏览" + StringUtils.formatCount(entity.seeRecord) + "次")
        baseViewHolder.setText(R.id.tv_comment, StringUtils.formatCount(entity.commCount))
        if (showAvatar) {
            baseViewHolder.setGone(R.id.group_header, false)
            Glide.with(mContext).load(ApiUrls.getFullUrl(entity.imgUrl)).apply(ImageOptions.avatarOptions()).into(baseViewHolder.getView<ImageView>(R.id.iv_avatar))
            baseViewHolder.setText(R.id.tv_name, entity.nickName)
            // The more button is visible only when the logged-in uuid differs from the entry's
            // uuid. On the user's own notes it is made invisible rather than gone.
            baseViewHolder.setVisible(R.id.ib_more, UserInfo.getInstance().uuid != entity.uuid)
        } else {
            baseViewHolder.setGone(R.id.group_header, true)
        }

        // type "0" hides the essay title block, and any other type shows it. The tagLayout
        // visibility set here is overwritten by bindLabels, which runs later and decides it from
        // labelList alone.
        if (entity.type == "0") {
            baseViewHolder.setGone(R.id.ll_essay, true)
            baseViewHolder.setGone(R.id.tagLayout, false)
        } else {
            baseViewHolder.setGone(R.id.ll_essay, false)
            baseViewHolder.setGone(R.id.tagLayout, true)
            // A trailing 笔记 is cut off, so 病例笔记 becomes 病例. A null title fails the endsWith check
            // and is passed through unchanged.
            baseViewHolder.setText(R.id.tv_zn_title, if (entity.noteTitle
                    ?.endsWith("笔记") == true) entity.noteTitle!!.substring(0, entity.noteTitle!!.length - 2) else entity.noteTitle)
        }
        bindCheckBox(baseViewHolder, entity)
        hideStar(baseViewHolder, entity)
        bindPraise(baseViewHolder.getView(R.id.tv_favorite), entity)
        bindImages(baseViewHolder, entity)
        bindTitle(baseViewHolder, entity) // 标题部分, 根据 caseCheck 决定逻辑
        bindLabels(baseViewHolder, entity)
        bindAuthSign(baseViewHolder, entity)
        bindMatchCase(baseViewHolder, entity)
    }

    /**
     * Parses the authinfo JSON into AuthInfoEntity and gives the sign view the formatted text plus
     * authType. When parsing yields null, authType is passed as null.
     */
    private fun bindAuthSign(baseViewHolder: BaseViewHolder, entity: MedicalEssayEntity) {
        val sign = baseViewHolder.getView<SignTextView>(R.id.tv_hispital)
        val authStr = entity.authinfo
        val auth = JsonUtils.fromJson(authStr, AuthInfoEntity::class.java)
        sign.setSignText(StringUtils.formatAuthInfo(auth), auth?.authType)
    }

    /**
     * 统一标题和内容显示逻辑（当 caseCheck 为 true 时使用）
     */
    private fun bindTitleAndContent(baseViewHolder: BaseViewHolder, entity: MedicalEssayEntity) {
        // Without a title, tv_title is hidden and the open-state icon goes at the start of
        // tv_content, with the body appended after it, so the icon and the text share one view.
        if (entity.noteTitle.isNullOrEmpty()) {
            baseViewHolder.setGone(R.id.tv_title, true)
            // 标题为空，在内容控件中显示图标和内容
            val tvContent = baseViewHolder.getView<TextView>(R.id.tv_content)
            // setOpenIcon replaces the view's text in the cases it covers, so it must run before
            // the appends that follow.
            setOpenIcon(tvContent, entity.open)
            if (keyword.isNullOrEmpty()) {
                tvContent.append(entity.noteInfo)
            } else {
                tvContent.append(StringUtils.highlightKeyword(entity.noteInfo, keyword, ContextCompat.getColor(mContext, R.color.guide_key_orange)))
            }
        } else {
            // With a title, the icon precedes the title in tv_title, and tv_content gets the plain
            // or highlighted body through setText.
            baseViewHolder.setGone(R.id.tv_title, false)
            // 处理标题
            val title = baseViewHolder.getView<TextView>(R.id.tv_title)
            setOpenIcon(title, entity.open)
            if (entity.noteTitle.isNullOrEmpty()) {
                title.append("无标题笔记")
            } else {
                if (keyword.isNullOrEmpty()) {
                    title.append(entity.noteTitle)
                } else {
                    val spanText = StringUtils.highlightKeyword(entity.noteTitle, keyword, ContextCompat.getColor(mContext, R.color.guide_key_orange))
                    title.append(spanText)
                }
            }
            // 处理内容
            if (keyword.isNullOrEmpty()) {
                baseViewHolder.setText(R.id.tv_content, entity.noteInfo)
            } else {
                baseViewHolder.setText(R.id.tv_content, StringUtils.highlightKeyword(entity.noteInfo, keyword, ContextCompat.getColor(mContext, R.color.guide_key_orange)))
            }
        }
    }

    /**
     * 设置选择框逻辑（当 caseCheck 为 true 时显示 cb_check_case）
     */
    private fun bindCheckBox(baseViewHolder: BaseViewHolder, entity: MedicalEssayEntity) {
        // Both generic boxes are hidden first so a recycled row keeps no box from an earlier mode.
        // caseCheck wins over checkMode, and cb_delete appears only when checkMode and showDel are
        // both true.
        var cbView: CompoundButton? = null
        baseViewHolder.setGone(R.id.cb_check_item, true)
        baseViewHolder.setGone(R.id.cb_delete, true)
        if (caseCheck) {
            baseViewHolder.setGone(R.id.cb_check_case, false)
            cbView = baseViewHolder.getView(R.id.cb_check_case)
        } else if (checkMode) {
            baseViewHolder.setGone(R.id.cb_check_item, false)
            if (showDel) baseViewHolder.setGone(R.id.cb_delete, false)
            cbView = baseViewHolder.getView(R.id.cb_check_item)
        }
        if (cbView != null) {
            // isChecked is set before the new listener is attached, so the listener left from the
            // previous binding may fire. The isPressed guard lets only user taps write back, which
            // stops that call from changing another entity's isChecked.
            cbView.isChecked = entity.isChecked
            cbView.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) entity.isChecked = isChecked
            }
        }
    }

    /**
     * 隐藏收藏按钮
     */
    private fun hideStar(baseViewHolder: BaseViewHolder, entity: MedicalEssayEntity) {
        // tv_star is hidden for every row, whatever the entity holds.
        baseViewHolder.setGone(R.id.tv_star, true)
    }

    /**
     * 处理 match 标签部分
     */
    private fun bindMatchCase(baseViewHolder: BaseViewHolder, entity: MedicalEssayEntity) {
        // Only the first matchList entry is shown. Status "3" gives the 已参加 prefix and any other
        // status gives 正在参加; the match name follows.
        if (entity.matchList.isNullOrEmpty()) {
            baseViewHolder.setGone(R.id.tv_mcase_title, true)
        } else {
            baseViewHolder.setGone(R.id.tv_mcase_title, false)
            val matchEntity = entity.matchList!![0]
            val status = if (matchEntity.status == "3") "已参加" else "正在参加"
            baseViewHolder.setText(R.id.tv_mcase_title, status + matchEntity.name)
        }
    }

    /**
     * Shows up to four thumbnails from the comma-separated noteImgs string.
     */
    private fun bindImages(baseViewHolder: BaseViewHolder, entity: MedicalEssayEntity) {
        if (entity.noteImgs.isNullOrEmpty()) {
            baseViewHolder.setGone(R.id.tv_img_num, true)
            baseViewHolder.setGone(R.id.iv_img1, true)
            baseViewHolder.setGone(R.id.iv_img2, true)
            baseViewHolder.setGone(R.id.iv_img3, true)
            baseViewHolder.setGone(R.id.iv_img4, true)
        } else {
            // A non-empty list first makes all four slots invisible, keeping their space, then
            // reveals one slot per URL. With two URLs, slots 1 and 2 show, while 3 and 4 stay
            // blank but still take room.
            baseViewHolder.setVisible(R.id.iv_img1, false)
            baseViewHolder.setVisible(R.id.iv_img2, false)
            baseViewHolder.setVisible(R.id.iv_img3, false)
            baseViewHolder.setVisible(R.id.iv_img4, false)
            val urls = entity.noteImgs!!.split(",")
            // The total count appears only beyond four images. With 6 URLs it reads 6, while only
            // the first four are loaded.
            baseViewHolder.setGone(R.id.tv_img_num, !(urls.size > 4))
            baseViewHolder.setText(R.id.tv_img_num, urls.size.toString())
            baseViewHolder.setVisible(R.id.iv_img1, true)
            // Visibility is toggled on iv_img1..iv_img4, while the images load into
            // iv_one..iv_four.
            Glide.with(mContext).load(ApiUrls.getFullUrl(urls[0])).apply(ImageOptions.defaultOptions()).into(baseViewHolder.getView<ImageView>(R.id.iv_one))
            if (urls.size >= 2) {
                baseViewHolder.setVisible(R.id.iv_img2, true)
                Glide.with(mContext).load(ApiUrls.getFullUrl(urls[1])).apply(ImageOptions.defaultOptions()).into(baseViewHolder.getView<ImageView>(R.id.iv_two))
            }
            if (urls.size >= 3) {
                baseViewHolder.setVisible(R.id.iv_img3, true)
                Glide.with(mContext).load(ApiUrls.getFullUrl(urls[2])).apply(ImageOptions.defaultOptions()).into(baseViewHolder.getView<ImageView>(R.id.iv_three))
            }
            if (urls.size >= 4) {
                baseViewHolder.setVisible(R.id.iv_img4, true)
                Glide.with(mContext).load(ApiUrls.getFullUrl(urls[3])).apply(ImageOptions.defaultOptions()).into(baseViewHolder.getView<ImageView>(R.id.iv_four))
            }
        }
    }

    private fun bindLabels(baseViewHolder: BaseViewHolder, entity: MedicalEssayEntity) {
        val data = entity.labelList
        val mTagLayout: LabelsView = baseViewHolder.getView(R.id.tagLayout)
        // A null or empty labelList hides the tag layout. Otherwise each label's text comes from
        // its label field.
        if (data == null || data.isEmpty()) {
            baseViewHolder.setGone(R.id.tagLayout, true)
        } else {
            baseViewHolder.setGone(R.id.tagLayout, false)
            mTagLayout.setLabels(data) { _, _, data -> data!!.label }
        }
    }

    /**
     * Public. Writes the formatted likeCount and picks the icon: isLikes == 1 gives the on
     * drawable, and any other value gives the plain one, drawn left of the text.
     */
    fun bindPraise(tvPraise: TextView, item: MedicalEssayEntity) {
        tvPraise.text = StringUtils.formatCount(item.likeCount)
        val drawable = ContextCompat.getDrawable(mContext, if (item.isLikes == 1) R.drawable.ic_dynamic_praise_on else R.drawable.ic_dynamic_praise)
        tvPraise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    /**
     * 设置内容开始的图标
     * @param tvName 名称
     * @param open   0:私有  1:公开  2:匿名
     */
    private fun setOpenIcon(tvName: TextView, open: Int) {
        // With showAvatar the text is only cleared. Otherwise an icon span for open 0, 1 or 2
        // replaces the text and a space follows, so callers append after it.
        if (showAvatar) {
            tvName.text = ""
        } else {
            if (open == 0) tvName.text = ChatUiUtils.createIconSpan(mContext, R.drawable.ic_label_sy) else if (open == 1) tvName.text = ChatUiUtils.createIconSpan(mContext, R.drawable.ic_label_gk) else if (open == 2) tvName.text = ChatUiUtils.createIconSpan(mContext, R.drawable.ic_label_nm)
            tvName.append(" ")
        }
    }

    /**
     * 统一处理标题和图标显示逻辑
     */
    private fun bindTitle(baseViewHolder: BaseViewHolder, entity: MedicalEssayEntity) {
        // caseCheck rows use bindTitleAndContent, which may move the icon into tv_content. All
        // other rows keep the icon and title in tv_title.
        if (caseCheck) {
            bindTitleAndContent(baseViewHolder, entity)
            return
        }
        val title = baseViewHolder.getView<TextView>(R.id.tv_title)
        if (showAvatar) {
            title.text = ""
         } else {
            // Same icon choice as setOpenIcon, written inline for tv_title. It must run before the
            // appends below, which add to whatever text it leaves.
            if (entity.open == 0) title.text = ChatUiUtils.createIconSpan(mContext, R.drawable.ic_label_sy) else if (entity.open == 1) title.text = ChatUiUtils.createIconSpan(mContext, R.drawable.ic_label_gk) else if (entity.open == 2) title.text = ChatUiUtils.createIconSpan(mContext, R.drawable.ic_label_nm)
            title.append(" ")
        }
        if (entity.noteTitle.isNullOrEmpty()) {
            // A null or empty title shows the 无标题笔记 placeholder after the icon.
            title.append("无标题笔记")
        } else {
            if (keyword.isNullOrEmpty()) {
                title.append(entity.noteTitle)
            } else {
                val spanText = StringUtils.highlightKeyword(entity.noteTitle, keyword, ContextCompat.getColor(mContext, R.color.guide_key_orange))
                // With a keyword, an extra space comes before the highlighted title; the plain
                // branch has none.
                title.append(" ")
                title.append(spanText)
            }
        }
        if (keyword.isNullOrEmpty()) {
            baseViewHolder.setText(R.id.tv_content, entity.noteInfo)
        } else {
            baseViewHolder.setText(R.id.tv_content, StringUtils.highlightKeyword(entity.noteInfo, keyword, ContextCompat.getColor(mContext, R.color.guide_key_orange)))
        }
    }

    /**
     * 切换选择模式，有变化时刷新列表
     */
    fun setCheckMode(checkMode: Boolean) {
        // Rebinds all rows only on a real change, because bindCheckBox reads checkMode during
        // convert.
        if (this.checkMode != checkMode) {
            this.checkMode = checkMode
            notifyDataSetChanged()
        }
    }
}
