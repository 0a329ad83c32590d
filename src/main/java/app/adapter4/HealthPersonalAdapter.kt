/*
 * Binds health record rows into item_health_new_personal, showing a section header chosen by the
 * adapter-wide businessType and an update line built from time, filler type and names. isStranger
 * hides the icon view for every row. After each row is bound, its ll_parent container is passed to
 * the registered OnRecordClickListener together with the item and businessType.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.StringUtils
import java.math.BigDecimal
import api.ApiUrls

/**
 * 健康数据适配器
 */
class HealthPersonalAdapter(private val context: Context, private val isStranger:Boolean, private val businessType:String?, data: List<RecordEntity>?) :
    BaseQuickAdapter<RecordEntity, BaseViewHolder>(R.layout.item_health_new_personal, data) {
    /**
     * The callback fires from convert on every bind rather than on a tap. It reaches only rows
     * bound after setRecyclerItemClickListener is called.
     */
    interface OnRecordClickListener{
        fun onRecordClick(parentLinear: LinearLayout, item: RecordEntity,businessType:String?)
    }
    private var listener: OnRecordClickListener? = null

    fun setRecyclerItemClickListener(listener: OnRecordClickListener){
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: RecordEntity) {

        // Header by businessType. "1" shows the constraint block, loads the headImg avatar via
        // ApiUrls.getFullUrl and Glide, and titles it 基本信息. "2", "3", "5" and "6" hide the block
        // with their own titles. Any other value, null included, only clears the text.
        if(businessType.equals("1")){
            holder.setGone(R.id.constraint,false)
            Glide.with(context)
                .load(ApiUrls.getFullUrl(item.headImg))
                .apply(ImageOptions.defaultOptions())
                .into(holder.getView<ImageView>(R.id.iv_avatar))
            holder.setText(R.id.tv_text,"基本信息")
        }else if(businessType.equals("2")){
            holder.setGone(R.id.constraint,true)
            holder.setText(R.id.tv_text,"既往史")
        }else if(businessType.equals("3")){
            holder.setGone(R.id.constraint,true)
            holder.setText(R.id.tv_text,"现病史")
        }else if(businessType.equals("5")){
            holder.setGone(R.id.constraint,true)
            holder.setText(R.id.tv_text,"主诉")
        }else if(businessType.equals("6")){
            holder.setGone(R.id.constraint,true)
            holder.setText(R.id.tv_text,"过敏史")
        }else{
            holder.setText(R.id.tv_text,"")
        }
        if(isStranger){
            //进入的是陌生人的健康档案页面，需要隐藏
            holder.setGone(R.id.icon,true)
        }else{
            //进入的是自己或者好友的健康档案页面，显示
            holder.setGone(R.id.icon,false)
        }

        //设置时间
        val timeStr: String =
            if (item.addTime > 0){
                // Only a positive addTime is formatted. setScale(0, ROUND_DOWN) drops any fraction
                // before toLong, and the result is passed as seconds.
                DateUtils2.formatShortDateTimeFromSeconds(BigDecimal(item.addTime).setScale(0, BigDecimal.ROUND_DOWN).toLong())
            }else{
                ""
            }

        //设置名称
        var patTypeStr = ""
        var relationStr = ""
        var title = ""
        // patType "0" adds " 患者" plus the relation name. patType "1" adds " " + hospTitleName and
        // " " + patName when present. Any other value adds nothing.
        if (!TextUtils.isEmpty(item.patType)) {
            // 填写方是患者
            if (item.patType == "0") {
                // 与患者关系
                if (!TextUtils.isEmpty(item.kinship)) {
                    title = AppUtils.getRelationName(item.kinship)
                }
                patTypeStr += " 患者$title"
            } else if (item.patType == "1") {
                // 填写方是医生
                // 填写方是医生，填写方:{医生*}:{名字*}
                if (!TextUtils.isEmpty(item.hospTitleName)) {
                    patTypeStr += " " + item.hospTitleName
                }
                if (!TextUtils.isEmpty(item.patName)) {
                    relationStr += " " + item.patName
                }
            }
        }
        // For example, patType "0" with an empty kinship gives time + " 患者" + " 更新". With no
        // patType it gives time + " 更新".
        relationStr = timeStr + patTypeStr + relationStr + " 更新"
        holder.setText(R.id.tv_approval_name, relationStr)

        val parentLinear = holder.getView<LinearLayout>(R.id.ll_parent)
        // This runs on every bind, and only when a listener is set.
        listener?.onRecordClick(parentLinear,item,businessType)
    }
}
