/*
 * Renders selectable doctor rows for item_director_medical, where the isChecked flag on each
 * entity drives the checkbox icon. The calling code flips that flag and refreshes the row. Empty
 * text fields become blank strings, and the hospital grade view is hidden when it has no text.
 */
package app.adapter5

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DirectorEntity
import com.gartero.chat.utils.ImageOptions
import com.chad.library.adapter.base.BaseQuickAdapter

class DirectorAdapter(val context: Context, data: MutableList<DirectorEntity>?) : BaseQuickAdapter<DirectorEntity, BaseViewHolder>(R.layout.item_director_medical, data) {
    override fun convert(helper: BaseViewHolder, item: DirectorEntity) {
        if(item.isChecked){
            helper.setImageResource(R.id.iv_select,R.drawable.check_box_selected)
        }else{
            helper.setImageResource(R.id.iv_select,R.drawable.check_box_unselected)
        }

        Glide.with(context).load(item.imgUrl).apply(ImageOptions.avatarOptions()).into(helper.getView<View>(R.id.iv_doctor_avatar) as ImageView)
        helper.setText(R.id.tv_doctor_name,if (!TextUtils.isEmpty(item.realName))item.realName else "")
        // The department and title are concatenated, with a space added only before a non-empty
        // title; for example "Cardiology" and "Chief" give "Cardiology Chief", and an empty
        // department gives " Chief".
        helper.setText(R.id.tv_doctor_dept,(if (!TextUtils.isEmpty(item.compDeptName))
            item.compDeptName.orEmpty()
        else "")+if (!TextUtils.isEmpty(item.hospTitleName))" "+item.hospTitleName.orEmpty()else "")
        helper.setText(R.id.tv_doctor_org,if (!TextUtils.isEmpty(item.compName))item.compName else "")

        helper.setText(R.id.tv_job, item.hospGradeName)
        // The grade text is set first and then hidden when empty, so a recycled row never shows an
        // empty grade chip.
        if(!TextUtils.isEmpty(item.hospGradeName)){
            helper.setGone(R.id.tv_job, false)
        }else{
            helper.setGone(R.id.tv_job, true)
        }

    }

}
