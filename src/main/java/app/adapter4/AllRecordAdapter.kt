/*
 * Binds each RecordEntity into item_all_record as a formatted time plus a label naming who filled
 * in the record. A non-empty updateUuid takes precedence: the label uses the first dictionary
 * label parsed from hospLabel and the realName. Otherwise a non-empty submitUserId gives "患者" plus
 * the relation name and the patRealName.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.StringUtils
import json.JsonUtils

/**
 * 全部记录适配器
 */
class AllRecordAdapter(private val context: Context,  data: List<RecordEntity>?) :
    BaseQuickAdapter<RecordEntity, BaseViewHolder>(R.layout.item_all_record, data) {

    /**
     * addTime is multiplied by 1000 before it is handed to DateUtils2.formatIsoDate.
     */
    override fun convert(holder: BaseViewHolder, item: RecordEntity) {
        //设置时间
        val timeStr: String = DateUtils2.formatIsoDate(item.addTime * 1000L)
        holder.setText(R.id.tv_time, timeStr)

        //设置名称
        var patTypeStr: String = ""
        var relationStr = ""

        if (!TextUtils.isEmpty(item.updateUuid)) {
            //医生填写
            var kinshipName: String = ""
            if (!TextUtils.isEmpty(item.hospLabel)) {
                // hospLabel holds a JSON list of DictionaryEntity. Only the first element's
                // dictLabel is used, and an empty list leaves the label blank.
                val labels = JsonUtils.fromJsonList(item.hospLabel, DictionaryEntity::class.java)
                if (labels.isNotEmpty()) {
                    kinshipName = labels[0].dictLabel
                }
            }
            patTypeStr = kinshipName
            relationStr = item.realName + " "

        } else if (!TextUtils.isEmpty(item.submitUserId)) {
            //自己填写
            var title = ""; // 称谓
            // 与患者关系
            if (!TextUtils.isEmpty(item.kinship)) {
                title = AppUtils.getRelationName(item.kinship)
            }
            patTypeStr = "患者$title"
            relationStr = item.patRealName + " "
        }

        // This is empty only when neither id is set. With an empty kinship the result is "患者" +
        // patRealName + " " + "记录".
        var approvalStr = patTypeStr+relationStr

        if(!TextUtils.isEmpty(approvalStr)){
            approvalStr += "记录"
            holder.setText(R.id.tv_approval_name, approvalStr)
        }else{
            holder.setText(R.id.tv_approval_name, "")
        }

    }
}
