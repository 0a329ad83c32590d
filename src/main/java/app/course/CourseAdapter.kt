/*
 * Binds each CourseEntity into an item_course row: the name, disease and score are always set,
 * then one of two groups is chosen from the type field, and finally Glide loads the image. When
 * type is "2", the row shows a relative study time. Any other value, including null, shows a
 * learner count instead.
 */
package app.course

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CourseEntity
import com.gartero.chat.utils.DateUtils2

class CourseAdapter(val mContext: Context, data: List<CourseEntity>?) :
    BaseQuickAdapter<CourseEntity, BaseViewHolder>(R.layout.item_course, data) {

    var type: String? = null

    override fun convert(holder: BaseViewHolder, item: CourseEntity) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_disease, item.disease)
        holder.setText(R.id.tv_point, item.score.toString())
        // type is read on every bind, so rows already on screen keep their old group until they
        // are bound again.
        if ("2" == type) {
            holder.setGone(R.id.group_public, true)
            holder.setGone(R.id.group_my, false)
            val text = DateUtils2.formatTimeAgo(item.addTime) + "学习"
            holder.setText(R.id.tv_study_time, text)
        } else {
            holder.setGone(R.id.group_public, false)
            holder.setGone(R.id.group_my, true)
            // A personNumber of "5" gives "5人学习". An empty, null or "0" value sets empty text, so
            // a recycled row does not keep an earlier count.
            if (!TextUtils.isEmpty(item.personNumber) && !TextUtils.equals("0", item.personNumber)) {
                holder.setText(R.id.tv_people, item.personNumber + "人学习")
            } else {
                holder.setText(R.id.tv_people, "")
            }
        }
        Glide.with(mContext)
            .load(item.img)
            .into(holder.getView<ImageView>(R.id.iv_img))
    }
}
