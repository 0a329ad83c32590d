/*
 * Lists CircleEntity search results, highlighting the current keyword inside each department name
 * in colorAccent, while the hospital name is always shown as plain text.
 */
package ui.adapter

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.StringUtils

class SearchDeptAdapter(val mContext : Context,data: MutableList<CircleEntity>?) : BaseQuickAdapter<CircleEntity, BaseViewHolder>(
        R.layout.item_search_dept, data) {

    /**
     * Read on every bind; assigning it does not rebind rows, so visible rows change only when they
     * are next bound. Null or empty shows the plain name.
     */
    var keyword : String? = null

    override fun convert(holder: BaseViewHolder, item: CircleEntity) {
        if (TextUtils.isEmpty(keyword)){
            holder.setText(R.id.tv_dept_name,item.deptName)
        }else{
            val spannable = StringUtils.highlightKeyword(item.deptName,keyword,ContextCompat.getColor(mContext, R.color.colorAccent))
            holder.setText(R.id.tv_dept_name,spannable)
        }
        holder.setText(R.id.tv_hosp_name,item.hospName)
    }
}
