/*
 * Binds one prescription record to each row and nests a second RecyclerView of its drugs inside
 * that row. convert fills the patient and diagnosis text and a read-status dot. It then parses the
 * JSON string drug_info into DrugLeftEntity.ChildrenBean items and hands them to a new
 * DrugChildAdapter. Tapping a drug opens PrescriptionRecordDetailActivity for the outer record,
 * and the integer status then picks a label and a fixed colour.
 */
package app.adapter4

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.patient.PrescriptionRecordDetailActivity
import com.gartero.chat.entity.DrugLeftEntity
import com.gartero.chat.entity.PrescriptionRecordEntity
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils

/**
 * 处方列表
 */
class PrescriptionRecordAdapter(private val mContext: Context, data: MutableList<PrescriptionRecordEntity>?) :
    BaseQuickAdapter<PrescriptionRecordEntity, BaseViewHolder>(R.layout.item_prescription_record, data) {

    override fun convert(helper: BaseViewHolder, item: PrescriptionRecordEntity) {

        helper.setText(R.id.tv_name, item.pat_name)
        helper.setText(R.id.tv_disease, "诊断：" + item.d_name)
        helper.setText(R.id.tv_create_time, item.create_time)
        // In BaseViewHolder.setGone, a true argument hides the view. The dot therefore shows only
        // while docIsRead equals "0", and null or any other value hides it.
        helper.setGone(R.id.v_read_status, !"0".equals(item.docIsRead))
        var tvAge: TextView = helper.getView(R.id.tv_age)
        tvAge.setText(if (TextUtils.equals("1",item.pat_sex)) "男" else "女")
        // Age here is pat_age followed by 岁, so 45 appends "  45岁" after the sex label.
        tvAge.append("  ${item.pat_age}岁")

        var recyclerView: RecyclerView = helper.getView(R.id.rv_medicine)
        // The drug list stays hidden both when drug_info is empty and when the JSON parses to an
        // empty list.
        if (TextUtils.isEmpty(item.drug_info)){
            recyclerView.visibility = View.GONE
        } else{
            val mDrugList : MutableList<DrugLeftEntity.ChildrenBean> =
                JsonUtils.fromJsonList(item.drug_info, DrugLeftEntity.ChildrenBean::class.java)
            if (mDrugList.isEmpty()) {
                recyclerView.visibility = View.GONE
            } else {
                // A new child adapter and layout manager are created on every bind. The nested
                // list therefore shows the drugs of the item being bound, not those of the row the
                // holder last showed.
                val adapter:DrugChildAdapter = DrugChildAdapter(mContext, mDrugList)
                // The listener captures the outer item, so tapping any drug row opens the same
                // record. It passes imGroupId as groupId and the whole item as entity.
                adapter.setOnItemClickListener { adapter, view, position ->
                    mContext.startActivity(Intent(mContext, PrescriptionRecordDetailActivity::class.java)
                        .putExtra("groupId", item.imGroupId)
                        .putExtra("entity", item))
                }
                recyclerView.visibility = View.VISIBLE
                recyclerView.layoutManager = CustomLinearLayoutManager(mContext)
                recyclerView.adapter = adapter
            }
        }

        // No branch runs for values outside 0 to 6, so the text and colour of tv_status are not
        // set for those values.
        when (item.status) {
            0 -> {
                helper.setText(R.id.tv_status, "待支付")
                helper.setTextColor(R.id.tv_status, Color.parseColor("#2C74FE"))
            }
            1 -> {
                helper.setText(R.id.tv_status, "待审核")
                helper.setTextColor(R.id.tv_status, Color.parseColor("#2C74FE"))
            }
            2 -> {
                helper.setText(R.id.tv_status, "待发货")
                helper.setTextColor(R.id.tv_status, Color.parseColor("#00AFF1"))
            }
            3 -> {
                helper.setText(R.id.tv_status, "待收货")
                helper.setTextColor(R.id.tv_status, Color.parseColor("#25D49D"))
            }
            4 -> {
                helper.setText(R.id.tv_status, "已完成")
                helper.setTextColor(R.id.tv_status, Color.parseColor("#999999"))
            }
            5 -> {
                helper.setText(R.id.tv_status, "已取消")
                helper.setTextColor(R.id.tv_status, Color.parseColor("#666666"))
            }
            6 -> {
                helper.setText(R.id.tv_status, "已退款")
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FA8625"))
            }
        }
    }
}
