/*
 * Binds PatientEntity rows into a patient list through BaseQuickAdapter.convert. Each bind fills
 * name, age, disease, remark, gender and avatar. It then reads the mutable flags selectMode and
 * highlighted, which set the row background and checkbox. Because these flags are read at bind
 * time, changing them affects only rows bound afterwards.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils

class PatientListAdapter(
    private val mContext: Context, val qfType: Int = 0,
    data: MutableList<PatientEntity>?
) : BaseQuickAdapter<PatientEntity, BaseViewHolder>(
    R.layout.item_patient_for_label_list,
    data
) {
    //0 隐藏选中状态图标，其他值显示
    var selectMode = 0
    //当前列表的标签名
    var tagName: String? = null
    //该列表是否需要展示背景高亮显示
    var highlighted = false
    //搜索关键字
    var searchText: String? = null

    override fun convert(holder: BaseViewHolder, item: PatientEntity) {
        // qfType 1 hides the right arrow; any other value, including the default 0, shows it.
        if (qfType == 1) {
            holder.setGone(R.id.iv_right_arrow, true)
        } else {
            holder.setGone(R.id.iv_right_arrow, false)
        }

        holder.setText(R.id.tv_name, item.patName)
        holder.setText(R.id.tv_age, AppUtils.getAgeText(item.realAge, item.realMonth))
        holder.setText(R.id.tv_disease, item.disease)
        // A null or empty disease hides the field instead of leaving a blank line.
        holder.setGone(R.id.tv_disease, TextUtils.isEmpty(item.disease))
        holder.setText(
            R.id.tv_remark,
            if (!TextUtils.isEmpty(item.remark)) item.remark else "无备注"
        )
        // A "1" code maps to 男 and anything else, including null, to 女; a value already "男" or "女"
        // is kept as is, so "2" gives 女 and "男" gives 男.
        var sex = if (TextUtils.equals("1", item.sex)) "男" else "女"
        sex = if (listOf("男", "女").contains(item.sex)) item.sex.toString() else sex
        holder.setText(R.id.tv_gender, sex)

        if (highlighted) {
            holder.setBackgroundResource(R.id.ctrl_main, R.drawable.shape_gray_f5f6f8_r10)
        } else {
            holder.setBackgroundResource(R.id.ctrl_main, R.drawable.shape_white_r10)
        }
        Glide.with(mContext).load(item.imgUrl).apply(ImageOptions.avatarOptions()).into(
            holder.getView<ImageView>(R.id.iv_avatar)
        )

        // With selectMode 0 the checkbox is hidden; otherwise its icon follows item.isChecked on
        // every bind.
        if (selectMode == 0) {
            holder.setGone(R.id.iv_selected_status, true)
        } else {
            val selectIcon = if (item.isChecked) R.drawable.check_box_selected
            else R.drawable.check_box_unselected
            holder.setImageResource(R.id.iv_selected_status, selectIcon)
            holder.setGone(R.id.iv_selected_status, false)
        }
    }
}
