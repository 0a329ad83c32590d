/*
 * Binds each OutpatManageCalendarEntity to a month card holding a month label and five nested
 * grids. One grid holds the week headers, and the other four hold slot lists for the time-of-day
 * periods named in the inline comments. Every bind builds fresh child adapters and 7-column
 * GridLayoutManagers, so each grid row lines up with a seven-day week. Tapping a slot in any of
 * the four slot grids starts HomeVisitSettingDetailActivity with an Intent that carries no extras,
 * whichever slot or position was tapped.
 */
package app.adapter4

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.plus.HomeVisitSettingDetailActivity
import com.gartero.chat.entity.OutpatManageCalendarEntity
import java.text.SimpleDateFormat
import java.util.Date

class OutpatManageCalendarAdapter(
    private val mContext: Context,
    data: MutableList<OutpatManageCalendarEntity>?
): BaseQuickAdapter<OutpatManageCalendarEntity, BaseViewHolder>(R.layout.item_out_pat_manage_setting,data){
    override fun convert(holder: BaseViewHolder, item: OutpatManageCalendarEntity) {
        // milliseconds is read as epoch milliseconds and formatted in the default locale and time
        // zone, so a timestamp in March renders as "03月".
        holder.setText(R.id.tv_month, SimpleDateFormat("MM月").format(Date(item.milliseconds)))
        val weekRecycleView = holder.getView<RecyclerView>(R.id.rv_week)
        val morningRecycleView = holder.getView<RecyclerView>(R.id.rv_morning)
        val noonRecycleView = holder.getView<RecyclerView>(R.id.rv_noon)
        val afternoonRecycleView = holder.getView<RecyclerView>(R.id.rv_afternoon)
        val eveningRecycleView = holder.getView<RecyclerView>(R.id.rv_evening)

        // The week header grid gets no click listener, so only the four slot grids respond to
        // taps.
        val weekAdapter = OutPatManageWeekAdapter(mContext,item.weekList)
        // The grid has 7 spans, laid out vertically and not reversed. Items fill left to right, so
        // the 8th item starts the second row.
        weekRecycleView.layoutManager = GridLayoutManager(mContext, 7, LinearLayoutManager.VERTICAL, false)
        weekRecycleView.adapter = weekAdapter

        // The four slot adapters differ only in the list they show. Their listeners ignore the
        // adapter, view and position they receive.
        val morningAdapter = OutPatManageSettingDateAdapter(mContext,item.morningList)
        morningAdapter.setOnItemClickListener { adapter, view, position ->
            mContext.startActivity(Intent(mContext,HomeVisitSettingDetailActivity::class.java))

        }
        val noonAdapter = OutPatManageSettingDateAdapter(mContext,item.noonList)
        noonAdapter.setOnItemClickListener { adapter, view, position ->
            mContext.startActivity(Intent(mContext,HomeVisitSettingDetailActivity::class.java))
        }
        val afternoonAdapter = OutPatManageSettingDateAdapter(mContext,item.afternoonList)
        afternoonAdapter.setOnItemClickListener { adapter, view, position ->
            mContext.startActivity(Intent(mContext,HomeVisitSettingDetailActivity::class.java))
        }
        val eveningAdapter = OutPatManageSettingDateAdapter(mContext,item.eveningList)
        eveningAdapter.setOnItemClickListener { adapter, view, position ->
            mContext.startActivity(Intent(mContext,HomeVisitSettingDetailActivity::class.java))
        }
        //上午
        morningRecycleView.layoutManager = GridLayoutManager(mContext, 7, LinearLayoutManager.VERTICAL, false)
        morningRecycleView.adapter = morningAdapter
        //中午
        noonRecycleView.layoutManager = GridLayoutManager(mContext, 7, LinearLayoutManager.VERTICAL, false)
        noonRecycleView.adapter = noonAdapter
        //下午
        afternoonRecycleView.layoutManager = GridLayoutManager(mContext, 7, LinearLayoutManager.VERTICAL, false)
        afternoonRecycleView.adapter = afternoonAdapter
        //晚上
        eveningRecycleView.layoutManager = GridLayoutManager(mContext, 7, LinearLayoutManager.VERTICAL, false)
        eveningRecycleView.adapter = eveningAdapter

    }
}
