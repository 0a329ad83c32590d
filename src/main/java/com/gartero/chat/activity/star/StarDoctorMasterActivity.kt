/*
 * Builds a dashboard screen from three grids, each filled with a fixed list of
 * StarDoctorMasterIncomeEntity items: a two-column income grid, a three-column invited grid drawn
 * with divider lines, and a three-column function grid. initView2 sets the title, hides the title
 * divider, then fills the grids in the order income, invited, function. Tapping an income cell
 * opens DirectServiceDeptActivity, while the invited and function handlers have empty bodies. The
 * back, income and rule-description views go through onClick, which either finishes the screen or
 * starts another one.
 */
package com.gartero.chat.activity.star

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.activity.patient.CommonProblemActivity
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.StarDoctorMasterIncomeEntity
import com.gartero.chat.utils.DensityUtils
import com.gartero.chat.widget.RecycleViewDivider
import ni.PersonInvitedAdapter
import ni.StarDocFuncAdapter
import ni.StarDoctorMasterIncomeAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class StarDoctorMasterActivity : BaseRefreshActivity() {

    /**
     * Each init call rebuilds these lists from scratch, replacing the old list rather than
     * appending to it.
     */
    private var incomeItems: MutableList<StarDoctorMasterIncomeEntity>? = null
    private var invitedItems: MutableList<StarDoctorMasterIncomeEntity>? = null
    private var funcItems: MutableList<StarDoctorMasterIncomeEntity>? = null

    /**
     * Each adapter stays null until its grid is first initialised. A non-null adapter means its
     * RecyclerView already has a layout manager and this adapter set.
     */
    private var incomeAdapter: StarDoctorMasterIncomeAdapter? = null
    private var invitedAdapter: PersonInvitedAdapter? = null
    private var funcAdapter: StarDocFuncAdapter? = null

    override fun initView2(savedInstanceState: Bundle?) {

        findViewById<TextView>(R.id.tv_title).text = "星医大使"
        val viewById = findViewById<View>(R.id.title_bottom_divider)
        viewById.visibility = View.GONE

        // Each init builds its adapter only on the first call. Later calls keep the existing
        // adapter and pass it the rebuilt list through setNewInstance.
        initIncomeList()
        initInvitedList()
        initFuncList()

    }

    /**
     * Fills the function grid with five cells, two of whose labels break onto a second line
     * through the embedded newline.
     */
    private fun initFuncList() {

        // These entries pass an empty second string and a drawable id, whereas the counter lists
        // pass a measure word and 0.
        funcItems = mutableListOf(

            StarDoctorMasterIncomeEntity("邀请专家\n二维码", "", R.drawable.ic_invited_expert_bg),
            StarDoctorMasterIncomeEntity("智连患者\n二维码", "", R.drawable.ic_ilink_pat_bg),
            StarDoctorMasterIncomeEntity("代理注册", "", R.drawable.ic_agent_reg_bg),
            StarDoctorMasterIncomeEntity("临床试验", "", R.drawable.ic_invite_lc_bg),
            StarDoctorMasterIncomeEntity("敬请期待", "", R.drawable.ic_waiting_bg),

            )

        if (funcAdapter == null) {

            funcAdapter = StarDocFuncAdapter(this, funcItems).apply {

                setOnItemClickListener { adapter, view, position ->
                    onFuncItemClick(adapter, view, position)
                }

            }

            val find = findViewById<RecyclerView>(R.id.rv_func)

            // If the layout has no view with this id, the adapter is still created but no grid
            // displays it.
            if (find != null) {
                find.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
                find.adapter = funcAdapter
            }

        } else {
            funcAdapter?.setNewInstance(funcItems)
        }
    }

    private fun initInvitedList() {

        // Nine counters, all starting at 0, laid out three per row. Row one covers today, the past
        // week and the past month for recommended ambassadors, row two for expert registrations,
        // and row three for linked patients.
        invitedItems = mutableListOf(

            StarDoctorMasterIncomeEntity("今日推荐大使", "个", 0),
            StarDoctorMasterIncomeEntity("近一周推荐大使", "个", 0),
            StarDoctorMasterIncomeEntity("近一月推荐大使", "位", 0),
            StarDoctorMasterIncomeEntity("今日专家注册", "位", 0),
            StarDoctorMasterIncomeEntity("近一周专家注册", "位", 0),
            StarDoctorMasterIncomeEntity("近一月专家注册", "位", 0),
            StarDoctorMasterIncomeEntity("今日智连患者", "位", 0),
            StarDoctorMasterIncomeEntity("近一周智连患者", "位", 0),
            StarDoctorMasterIncomeEntity("近一月智连患者", "位", 0),

            )

        if (invitedAdapter == null) {

            invitedAdapter = PersonInvitedAdapter(this, invitedItems).apply {

                setOnItemClickListener { adapter, view, position ->
                    onInvitedItemClick(adapter, view, position)
                }

            }

            val find = findViewById<RecyclerView>(R.id.rv_invited)

            if (find != null) {

                find.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
                // Adds one divider for each orientation, 0.67dp converted to pixels. They are
                // added only on this first-time path, so repeated init calls never stack extra
                // decorations.
                find.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 0.67f), ContextCompat.getColor(this, R.color.gray_10)))
                find.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(this, 0.67f), ContextCompat.getColor(this, R.color.gray_10)))
                find.adapter = invitedAdapter

            }

        } else {
            invitedAdapter?.setNewInstance(invitedItems)
        }
    }

    /**
     * ButterKnife binds this to three views. A null view returns at once, and any other id reaches
     * the empty branch.
     */
    @OnClick(R.id.iv_back, R.id.tv_my_income, R.id.tv_rule_desc)
    fun onClick(view: View?) {
        val id = view?.id

        if (id == null) {
            return
        }

        when (id) {

            R.id.iv_back -> {
                finish()
            }

            R.id.tv_my_income -> {
                startActivity(Intent(this, MyPromotionEarningsActivity::class.java))
            }
            R.id.tv_rule_desc -> {
                startActivity(Intent(this, CommonProblemActivity::class.java).putExtra("type", 3))
            }

            else -> {
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_star_doctor_master
    }

    override fun onRefreshData() {

    }

    /**
     * Six cumulative counters in two columns, which gives three rows. Every count starts at 0.
     */
    private fun initIncomeList() {

        incomeItems = mutableListOf(

            StarDoctorMasterIncomeEntity("直接服务科室", "个", 0),
            StarDoctorMasterIncomeEntity("协助服务科室", "个", 0),
            StarDoctorMasterIncomeEntity("累计邀请专家", "位", 0),
            StarDoctorMasterIncomeEntity("累计推荐大使", "位", 0),
            StarDoctorMasterIncomeEntity("累计智连患者", "位", 0),
            StarDoctorMasterIncomeEntity("累计临床试验病例", "例", 0),

            )

        if (incomeAdapter == null) {

            incomeAdapter = StarDoctorMasterIncomeAdapter(this, incomeItems).apply {

                // Inside apply the receiver is the adapter, so the labelled this is needed to pass
                // the activity itself.
                setOnItemClickListener { adapter, view, position ->
                    openDirectService(this@StarDoctorMasterActivity, adapter, view, position)
                }

            }

            val find = findViewById<RecyclerView>(R.id.rv_income)

            if (find != null) {
                // Two columns instead of the three used by the other grids.
                find.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
                find.adapter = incomeAdapter
            }

        } else {
            incomeAdapter?.setNewInstance(incomeItems)
        }

    }

    /**
     * Ignores both parameters and always asks ImmersionBar for a dark status-bar font on this
     * activity.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    companion object {

        /**
         * A companion function has no activity instance of its own, so the caller passes one in.
         * Adapter, view and position are not read, so every income cell opens the same screen.
         */
        private fun openDirectService(activity: StarDoctorMasterActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            activity.startActivity(Intent(activity, DirectServiceDeptActivity::class.java))

        }

        /**
         * Taps on invited and function cells land in these two handlers, whose bodies are empty.
         */
        private fun onInvitedItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        }

        private fun onFuncItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        }

    }
}
