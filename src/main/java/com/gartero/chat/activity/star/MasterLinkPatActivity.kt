/*
 * Shows a three-column grid of six fixed entries whose labels name spans from today up to a year,
 * each with the unit 位 and a count of 0. initView2 sets the title and hides the title divider,
 * then calls loadIncomeData. loadIncomeData rebuilds the list on every call. On the first call it
 * also creates the adapter and configures the grid; on later calls it only hands the new list to
 * the existing adapter.
 */
package com.gartero.chat.activity.star

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.StarDoctorMasterIncomeEntity
import com.gartero.chat.utils.DensityUtils
import com.gartero.chat.widget.RecycleViewDivider
import ni.PersonInvitedAdapter

class MasterLinkPatActivity : BaseCommonActivity<Any>() {

    private var incomeList: MutableList<StarDoctorMasterIncomeEntity> ?= null
    private var adapter: PersonInvitedAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_master_link_pat
    }

    /**
     * Ignores the color and font flag that are passed in and always asks the base class for a
     * white bar with dark font.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        super.initStatusBar(R.color.white, true)
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "智连的患者"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

        loadIncomeData()
    }
    @OnClick(R.id.iv_back,)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> finish()
        }
    }
    private fun loadIncomeData() {

        incomeList = mutableListOf(
            StarDoctorMasterIncomeEntity("今日智连", "位", 0),
            StarDoctorMasterIncomeEntity("近1周智连", "位", 0),
            StarDoctorMasterIncomeEntity("近1个月智连", "位", 0),
            StarDoctorMasterIncomeEntity("3个月内智连", "位", 0),
            StarDoctorMasterIncomeEntity("6个月内智连", "位", 0),
            StarDoctorMasterIncomeEntity("近一年智连", "位", 0)
        )

        // The first call creates the adapter and sets up the grid. If rv_invited cannot be found,
        // the adapter is still created but is never attached.
        if (adapter == null) {
            adapter = PersonInvitedAdapter(this, incomeList)

            adapter!!.setOnItemClickListener { adapter, view, position -> }
            var recyclerView: RecyclerView? =
                findViewById<View?>(R.id.rv_invited) as RecyclerView?
            if (recyclerView != null) {
                // With three columns per row, the six entries fill two rows.
                recyclerView.setLayoutManager(
                    GridLayoutManager(
                        this, 3, RecyclerView.VERTICAL, false
                    )
                )
                // Two dividers, one per orientation, each 0.67dp converted to pixels, draw the
                // lines between grid cells.
                recyclerView.addItemDecoration(
                    RecycleViewDivider(
                        this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 0.67f), ContextCompat.getColor(
                            this, R.color.gray_10
                        )
                    )
                )
                recyclerView.addItemDecoration(
                    RecycleViewDivider(
                        this, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(this, 0.67f), ContextCompat.getColor(
                            this, R.color.gray_10
                        )
                    )
                )
                recyclerView.setAdapter(adapter)
            }
        } else {
            // Later calls replace the adapter's data with the newly built list.
            adapter?.setNewInstance(incomeList)
        }
    }
}
