/*
 * Shows one row per HospManageEntity with the hospital name and a nested member list, and forwards
 * clicks from that list and its footer to one HospManageListener. Each bind builds a fresh
 * HospMemberAdapter over the row's userList, wires its identity and delete child clicks, and
 * attaches a newly inflated footer. The row's isFlag decides whether the nested list is expanded
 * or collapsed. The listener is registered through setType; until then clicks do nothing, because
 * it is always called through a safe call.
 */
package com.gartero.chat.activity.lctest.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FooterTestManageBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.entity.HospManageEntity
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter

class HospManageAdapter2(
    private val activity: Activity,
    data: MutableList<HospManageEntity>?
) : BaseQuickAdapter<HospManageEntity, BaseViewHolder>(R.layout.item_test_hosp_manage,data) {

    private var listener:HospManageListener? = null
    /**
     * memberAdapter and binding are overwritten on every convert, so they refer only to the most
     * recently bound row.
     */
    private var memberAdapter:HospMemberAdapter? =null
    private var binding:FooterTestManageBinding?=null

    override fun convert(holder: BaseViewHolder, item: HospManageEntity) {
        val rvUserList = holder.getView<RecyclerView>(R.id.rv_user_list)
        holder.setText(R.id.tv_hosp_name, item.hospName)
        rvUserList.layoutManager = CustomLinearLayoutManager(activity)
        val userList = item.userList
        memberAdapter = HospMemberAdapter(activity,userList)
        rvUserList.adapter = memberAdapter
        memberAdapter?.addChildClickViewIds(R.id.tv_identity,R.id.iv_delete)
        memberAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id==R.id.tv_identity){
                val tvRule = view.findViewById<TextView>(R.id.tv_identity)
                // Both positions are read when the click happens, not when the row is bound. id
                // and hospId are non-null-asserted, so a member missing either throws here instead
                // of reaching the listener.
                listener?.onRuleClick(holder.layoutPosition,position,tvRule,item.userList[position].id!!,item.userList[position].hospId!!)
            }else if (view.id==R.id.iv_delete){
                listener?.onDelete(holder.layoutPosition,position)
            }
        }
        binding = FooterTestManageBinding.inflate(activity.layoutInflater)
        memberAdapter?.addFooterView(binding?.root!!)

        // The when has only an else branch, so a click anywhere on the footer root reports the
        // parent row's position through onClick.
        binding?.root?.setOnClickListener {
            when(it.id){
                else-> listener?.onClick(holder.layoutPosition)
            }
        }
        //展开收缩
        val ivRule = holder.getView<ImageView>(R.id.iv_rule)
        // When isFlag is true the row shows the down arrow with the list visible; otherwise it
        // shows the right arrow with the list gone.
        if (item.isFlag){
            ivRule.setImageResource(R.drawable.ic_exp_down)
            rvUserList.visibility = View.VISIBLE
        }else{
            ivRule.setImageResource(R.drawable.ic_exp_right)
            rvUserList.visibility = View.GONE
        }

    }

    interface HospManageListener{
        fun onDelete(position:Int,childPosition: Int)
        fun onClick(position: Int)
        fun onRuleClick(position: Int,childPosition: Int,view: TextView,userId:String,hospId:String)
    }

    fun setType(onClickEvent: HospManageListener){
        listener = onClickEvent
    }
}
