/*
 * Binds CompEventEntity rows in a load-more list, and the businessType passed at construction
 * switches how each row looks. For each item, convert sets the checkbox icon, the name, host and
 * total, and a count message when mytotal is non-zero. It then sets a unit label, and finally
 * either a status icon with a JSON-parsed cover (businessType 99) or the checkbox with a cover
 * loaded straight from imgUrl. CompEventDiffCallback matches rows by id and compares their shown
 * fields.
 */
package app.comp

import json.AppUtils
import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CompEventEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import json.JsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 赛事适配器
 * 支持选择功能
 */
class CompEventAdapter(data: MutableList<CompEventEntity>,
                       var businessType: Int,
                       var activity: Activity
                       ) : BaseQuickAdapter<CompEventEntity, BaseViewHolder>(R.layout.item_sign_comp_for_mdt, data), LoadMoreModule {

    /**
     * The two-way branches write both states of a view, such as the selected or unselected
     * checkbox icon, because rows are recycled and an untouched view would keep the previous
     * item's state.
     */
    override fun convert(helper: BaseViewHolder, item: CompEventEntity) {
        // 设置选中状态图标
        if (item.isChecked()) {
            helper.setImageResource(R.id.item_contact_chosen_checkbox, R.drawable.check_box_selected)
        }else {
            helper.setImageResource(R.id.item_contact_chosen_checkbox, R.drawable.check_box_unselected)
        }

        // 设置赛事基本信息
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_org, item.host)
                .setText(R.id.tv_sign_number, item.total.toString())

        // 如果用户已参与，显示参与标签和提示
        if(item.mytotal == 0) {
            // A zero mytotal hides the whole ll_tag block, so tv_comp_name is not rewritten for
            // that row.
            helper.setGone(R.id.ll_tag, true)
        }else {
            helper.setVisible(R.id.ll_tag, true)
            // The count message wraps mytotal in wording chosen by businessType, and 3 and 6
            // produce identical text. With mytotal 2 and businessType 4, the number 2 is placed
            // inside the note wording. Any other businessType, including 99, writes no text here.
            if (businessType == 3){
                helper.setText(R.id.tv_comp_name, "已有" + item.mytotal + "例病例报过此大赛")
            }else if (businessType == 4){
                helper.setText(R.id.tv_comp_name, "已有" + item.mytotal + "篇笔记报过此大赛")
            }else if (businessType == 2){
                helper.setText(R.id.tv_comp_name, "已有" + item.mytotal + "篇文章报过此大赛")
            }else if (businessType == 1){
                helper.setText(R.id.tv_comp_name, "已有" + item.mytotal + "个动态报过此大赛")
            }else if (businessType == 5) {
                helper.setText(R.id.tv_comp_name, "已有" + item.mytotal + "个活动报过此大赛")
            }else if (businessType == 6) {
                helper.setText(R.id.tv_comp_name, "已有" + item.mytotal + "例病例报过此大赛")
            }
        }

        // 设置类型文本
        if (businessType == 3){
            helper.setText(R.id.tv_comp_type, "例参赛")
        }else if (businessType == 4){
            helper.setText(R.id.tv_comp_type, "篇参赛")
        }else if (businessType == 2){
            helper.setText(R.id.tv_comp_type, "篇参赛")
        }else if (businessType == 1){
            helper.setText(R.id.tv_comp_type, "个参赛")
        }else if (businessType == 5) {
            helper.setText(R.id.tv_comp_type, "个参赛")
        }else if (businessType == 6) {
            helper.setText(R.id.tv_comp_type, "例参赛")
        }

        // 类型为99时显示状态图标而不是复选框
        if (businessType == 99){
            // Mode 99 hides the checkbox and shows iv_comp, and the else branch does the reverse,
            // so a recycled view is set correctly whichever mode bound it last.
            helper.setGone(R.id.item_contact_chosen_checkbox, true)
            helper.setVisible(R.id.iv_comp, true)
            
            // Only a status of "1" or "2" gives ic_comp_ing; any other value, null included, gives
            // ic_comp_end.
            if (!"1".equals(item.status) && !"2".equals(item.status)){
                helper.setImageResource(R.id.iv_comp, R.drawable.ic_comp_end)
            }else {
                helper.setImageResource(R.id.iv_comp, R.drawable.ic_comp_ing)
            }

            // 加载图片
            if (!TextUtils.isEmpty(item.imgUrl)){
                // In this mode imgUrl holds a JSON array of strings, and only its first entry is
                // loaded through AppUtils.getFullUrl. For example, ["a.jpg","b.jpg"] loads the
                // full URL of a.jpg, while a null or empty parse result falls back to the default
                // drawable.
                val imgList = JsonUtils.fromJsonList(item.imgUrl.toString(), String::class.java)
                if (imgList == null || imgList.isEmpty()) {
                    Glide.with(activity).load(R.drawable.ic_comp_event_default).apply(ImageOptions.defaultOptions()).into(helper.getView<ImageView>(R.id.iv_mdt))
                }else {
                    Glide.with(activity).load(AppUtils.getFullUrl(imgList[0])).apply(ImageOptions.defaultOptions()).into(helper.getView<ImageView>(R.id.iv_mdt))
                }
            }else {
                Glide.with(activity).load(R.drawable.ic_comp_event_default).apply(ImageOptions.defaultOptions()).into(helper.getView<ImageView>(R.id.iv_mdt))
            }
        }else {
            // 其他类型显示复选框
            helper.setVisible(R.id.item_contact_chosen_checkbox, true)
            helper.setGone(R.id.iv_comp, true)
            // Outside mode 99, imgUrl is passed to getFullUrl as a single address, with no JSON
            // parsing and no default-image fallback.
            Glide.with(activity).load(AppUtils.getFullUrl(item.imgUrl)).apply(ImageOptions.defaultOptions()).into(helper.getView<ImageView>(R.id.iv_mdt))
        }
    }

    /**
     * DiffUtil回调用于高效更新列表
     */
    object CompEventDiffCallback : DiffUtil.ItemCallback<CompEventEntity>() {
        /**
         * Identity is the id alone, so an entity with the same id but edited fields counts as the
         * same row and goes on to areContentsTheSame.
         */
        override fun areItemsTheSame(oldItem: CompEventEntity, newItem: CompEventEntity): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CompEventEntity, newItem: CompEventEntity): Boolean {
            // Content equality covers name, imgUrl, total, mytotal and host; a change limited to
            // fields outside this list does not count as changed content.
            return oldItem.name.equals(newItem.name) &&
                    oldItem.imgUrl.equals(newItem.imgUrl) &&
                    oldItem.total == newItem.total &&
                    oldItem.mytotal == newItem.mytotal &&
                    oldItem.host.equals(newItem.host)
        }
    }
}
