/*
 * Binds prescription records to rows that show patient, diagnosis, date, gender with age, a nested
 * medicine list and a colored status label. On each bind the record's drugInfo JSON is parsed into
 * drug entries. When there are any, a new PrescriptionRecordAdapter2 is built for a nested
 * RecyclerView. Tapping any medicine row opens PrescriptionRecordDetailActivity for the whole
 * record. The status code picks both the label text and its color.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.patient.PrescriptionRecordDetailActivity
import com.gartero.chat.entity.DrugLeftEntity
import com.gartero.chat.entity.PrescriptionEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.StringUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class PrescriptionRecordAdapter3(mContext: Context, data: List<PrescriptionEntity>?) :
    BaseQuickAdapter<PrescriptionEntity, BaseViewHolder>(R.layout.item_prescription_record, data) {
    /**
     * Kept from the constructor because the nested adapter, its layout manager and the click
     * intent all need it.
     */
    private val context: Context

    init {
        context = mContext
    }

    public override fun convert(helper: BaseViewHolder, item: PrescriptionEntity) {
        helper.setText(R.id.tv_name, item.patName)
        helper.setText(
            R.id.tv_disease,
            "诊断：" + (if (!TextUtils.isEmpty(item.diseaseName)) item.diseaseName else "")
        )
        helper.setText(R.id.tv_date, DateUtils2.formatDateTimeFromSeconds(item.addTime))
        val tv_gender: TextView = helper.getView(R.id.tv_gender)
        // Only sex "1" gives 男. Any other value, null included, gives 女, and the age text is then
        // appended after two spaces.
        tv_gender.setText(if (TextUtils.equals("1", item.sex)) "男" else "女")
        tv_gender.append("  " + AppUtils.getAgeText(item.getRealAge(), item.getRealMonth()))

        val rv_medicine: RecyclerView = helper.getView(R.id.rv_medicine)
        // Missing drug JSON, or JSON that parses to an empty list, hides the nested list.
        if (TextUtils.isEmpty(item.drugInfo)) {
            rv_medicine.visibility = View.GONE
        } else {
            val leftList: List<DrugLeftEntity.ChildrenBean> =
                JsonUtils.fromJsonList(item.drugInfo, DrugLeftEntity.ChildrenBean::class.java)
            if (leftList.isEmpty()) {
                rv_medicine.visibility = View.GONE
            } else {
                // A fresh nested adapter is built on every bind, so the nested list shows this
                // row's drugs.
                val medicineAdapter = PrescriptionRecordAdapter2(context, leftList.toMutableList())
                // The click ignores which medicine was tapped, so every row opens the same record.
                // It passes imGroupId as groupId and the id converted to a String.
                medicineAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                    // 跳转详情页
                    context.startActivity(
                        Intent(context, PrescriptionRecordDetailActivity::class.java)
                            .putExtra("groupId", item.imGroupId)
                            .putExtra("id", item.id.toString())
                    )
                }

                rv_medicine.visibility = View.VISIBLE
                // The layout manager is set before the adapter, because RecyclerView needs one to
                // lay out its items.
                rv_medicine.setLayoutManager(CustomLinearLayoutManager(context))
                rv_medicine.setAdapter(medicineAdapter)
            }
        }

        // Codes 1 through 8 each set a label and a color. Any other code sets neither.
        when (item.status) {
            1 -> {
                helper.setText(R.id.tv_status, "待支付")
                helper.setTextColor(R.id.tv_status, Color.parseColor("#2C74FE"))
            }

            2 -> {
                helper.setText(R.id.tv_status, "待审核")
                helper.setTextColor(R.id.tv_status, Color.parseColor("#2C74FE"))
            }

            3 -> {
                helper.setText(R.id.tv_status, "待发货")
                helper.setTextColor(R.id.tv_status, Color.parseColor("#00AFF1"))
            }

            4 -> {
                helper.setText(R.id.tv_status, "待收货")
                helper.setTextColor(R.id.tv_status, Color.parseColor("#25D49D"))
            }

            5 -> {
                helper.setText(R.id.tv_status, "已完成")
                helper.setTextColor(R.id.tv_status, Color.parseColor("#999999"))
            }

            6 -> {
                helper.setText(R.id.tv_status, "已取消")
                helper.setTextColor(R.id.tv_status, Color.parseColor("#666666"))
            }

            7 -> {
                helper.setText(R.id.tv_status, "已退款")
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FA8625"))
            }

            8 -> {
                helper.setText(R.id.tv_status, "审核驳回")
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FF4141"))
            }
            else -> {}
        }
    }
}
