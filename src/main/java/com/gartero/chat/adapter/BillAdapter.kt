package com.gartero.chat.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.BillEntity
import com.gartero.chat.utils.DateUtils2
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 账单明细：类型、金额、时间、状态
 */
class BillAdapter(val context: Context, data: MutableList<BillEntity>?) :
    BaseQuickAdapter<BillEntity, BaseViewHolder>(R.layout.item_bill, data) {

    override fun convert(holder: BaseViewHolder, item: BillEntity) {
        holder.setText(R.id.tv_type, item.transType)
        holder.setText(R.id.tv_price, item.price)
        // createTime is seconds that may carry a fraction, as BillDetailActivity reads it.
        holder.setText(R.id.tv_time, DateUtils2.formatSlashDateTime(BigDecimal(item.createTime).setScale(0, RoundingMode.DOWN).toLong() * 1000))
        // The status in words, as the bill's detail gives them for each kind of sourceCode (BillDetailActivity.kt:111-169).
        val code = item.sourceCode.orEmpty()
        val kind = if (code.startsWith("100")) "充值" else if (code.startsWith("99")) "提现" else if (code.startsWith("407")) "结算" else if (code.matches(Regex("[6-9].*"))) "交易" else ""
        holder.setText(R.id.tv_status, if (item.status == "1") (if (kind == "结算") "已结算" else kind + "成功") else if (item.status == "2") kind + "失败" else "处理中")
    }
}
