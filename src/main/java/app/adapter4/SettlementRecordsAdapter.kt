/*
 * Binds monthly settlement record rows that expand and collapse by item.isChecked. Checked rows
 * show the details block and the collapse icon; unchecked rows hide it and show the expand icon.
 * Money fields are formatted to two decimals with a unit suffix. The settlement date is either
 * converted from a numeric seconds value or shown as given.
 */
package app.adapter4

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.RecordsEntity
import androidx.core.content.ContextCompat
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.StringUtils
import java.math.BigDecimal

/**
 *  结算记录
 */
class SettlementRecordsAdapter(
    val mContext: Context,
    data: MutableList<RecordsEntity>? = null
) :
    BaseQuickAdapter<RecordsEntity, BaseViewHolder>(
        R.layout.item_settlement_records, data
    ) {

    override fun convert(holder: BaseViewHolder, item: RecordsEntity) {
        val tvPrice = holder.getView<TextView>(R.id.tv_price)

        // isChecked is read only here, so toggling it takes effect once the row is bound again.
        if (item.isChecked) {
            holder.setGone(R.id.ll_details, false)
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ContextCompat.getDrawable(mContext, R.drawable.ic_se_pack_up), null
            )
        } else {
            holder.setGone(R.id.ll_details, true)
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ContextCompat.getDrawable(mContext, R.drawable.ic_se_unfold), null
            )
        }

        holder.setText(
            R.id.tv_month,
            item.currentMonths.toString() + "收入结算"
        )

        // Amounts keep two decimals, so "12.5" becomes "12.50元" and "12.345" is rounded half up
        // to "12.35元". The BigDecimal constructor rejects non-numeric text. An empty value shows
        // "0.00元".
        holder.setText(
            R.id.tv_price,
            if (!TextUtils.isEmpty(item.afterTax)) BigDecimal(item.afterTax).setScale(
                2,
                BigDecimal.ROUND_HALF_UP
            )
                .toString() + "元" else "0.00元"
        )

        // Uses the same two-decimal rounding after its label. An empty settleAmount shows the
        // label with "0.00元".
        holder.setText(
            R.id.tv_income_money,
            if (!TextUtils.isEmpty(item.settleAmount)) "收入金额：" + BigDecimal(item.settleAmount).setScale(
                2,
                BigDecimal.ROUND_HALF_UP
            )
                .toString() + "元" else "收入金额：" + "0.00元"
        )

        holder.setText(
            R.id.tv_taxes_paid,
            if (!TextUtils.isEmpty(item.tax)) "税金缴纳：" + BigDecimal(item.tax).setScale(
                2,
                BigDecimal.ROUND_HALF_UP
            )
                .toString() + "元" else "税金缴纳：" + "0.00元"
        )

        // afterTax is formatted twice: once for tv_price above and again here with its label.
        holder.setText(
            R.id.tv_after_income,
            if (!TextUtils.isEmpty(item.afterTax)) "税后收入：" + BigDecimal(item.afterTax).setScale(
                2,
                BigDecimal.ROUND_HALF_UP
            )
                .toString() + "元" else "税后收入：" + "0.00元"
        )

        if (!TextUtils.isEmpty(item.currentDates)) {
            // A numeric value is taken as seconds and multiplied by 1000 for
            // DateUtils2.formatIsoDate, so "60" becomes 60000 ms. Other text is shown unchanged
            // after the label.
            if (StringUtils.isNumeric(item.currentDates)) {
                holder.setText(
                    R.id.tv_sett_datetime,
                    "结算日期：" + DateUtils2.formatIsoDate(item.currentDates.toLong() * 1000)
                )
            } else {
                holder.setText(
                    R.id.tv_sett_datetime,
                    "结算日期：" + item.currentDates
                )
            }

        } else {
            // Cleared explicitly so a recycled row does not keep an earlier record's date.
            holder.setText(R.id.tv_sett_datetime, "")
        }
    }
}
