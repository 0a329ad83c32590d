/*
 * Shows a paged list of earnings records, filtered by a month and an income category that the user
 * picks from two drop-down popups. buildUrl adds the intent's type and the current month and
 * income values to the request parameters. parseList turns the response's list array into
 * PromotionEarningsEntity objects, and PagingHelper, built once in setupRecycler, is handed this
 * activity as its LoadMoreDataSource. A popup pick arrives in onPopItemAction, which stores the
 * chosen value and calls onRefreshData, so the reload carries the new filter.
 */
package com.gartero.chat.activity.star

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.activity.patient.CommonProblemActivity
import com.gartero.chat.activity.patient.pop.PopDateFilterForIncome
import com.gartero.chat.activity.patient.pop.PopIncomeType
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.PromotionEarningsEntity
import com.gartero.chat.utils.PagingHelper
import com.lxj.xpopup.core.BasePopupView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.lxj.xpopup.interfaces.SimpleCallback
import json.JsonUtils
import ni.EarningsRecordAdapter
import org.json.JSONObject
import api.ApiUrls

class EarningsRecordActivity : BaseRefreshActivity(),
    PagingHelper.LoadMoreDataSource , PopFilterCallback{

    /**
     * Read once from the launching intent's "type" extra in initView2. It is null when that extra
     * is absent, and it is sent unchanged with every request.
     */
    private var type:String?=null
    /**
     * Month and income filter values. They stay empty until onPopItemAction stores a dictionary
     * value, and buildUrl reads them for each request.
     */
    private var month: String? = ""
    private var income: String? = ""
    /**
     * Never assigned in this class, so the adapter is constructed with null.
     */
    private var earningsList: MutableList<PromotionEarningsEntity>? = null
    private var adapter: EarningsRecordAdapter? = null
    private var refreshHelper: PagingHelper<PromotionEarningsEntity, EarningsRecordAdapter>?=null

    /**
     * Each popup is created on first use and then kept. Because the popups are built with
     * isDestroyOnDismiss(false), later taps reopen the same instance.
     */
    private var datePopup: PopDateFilterForIncome?=null
    private var incomeTypePopup: PopIncomeType?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_earnings_record
    }

    /**
     * Reads type before setupRecycler runs, so the paging helper is created only after the type
     * filter is known.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_settlement_rules).visibility = View.GONE
        type = intent.getStringExtra("type")
        findViewById<TextView>(R.id.tv_title).text = "收益记录"


        setupRecycler()
    }


    /**
     * Called for each request. It writes the current filters into params, replacing any earlier
     * values under the same keys, and returns the endpoint. Example: after picking a month whose
     * dictValue is V, the next request carries month=V along with the unchanged type and income.
     */
    override fun buildUrl(params: ArrayMap<String, Any?>): String {
        params["type"] = type
        params["month"] = month
        params["income"] = income
        return ApiUrls.invitedIncomeUrl
    }
    /**
     * org.json's getString throws a JSONException when the response object has no "list" key.
     */
    override fun parseList(data: JSONObject): List<*> {
        // 解析返回的列表数据
        return JsonUtils.fromJsonList(data.getString("list"),PromotionEarningsEntity::class.java)
    }

    /**
     * Attaches the layout manager and adapter to rv_recycle first, then gives both to PagingHelper
     * with this activity as its data source.
     */
    private fun setupRecycler() {

        findViewById<RecyclerView>(R.id.rv_recycle).layoutManager = CustomLinearLayoutManager(this)
        adapter = EarningsRecordAdapter(this, earningsList)
        adapter!!.setOnItemClickListener { adapter, view, position -> startActivity(Intent(this, EarningsRecordActivity::class.java)) }
        findViewById<RecyclerView>(R.id.rv_recycle).adapter = adapter
        refreshHelper = PagingHelper(adapter!!, findViewById<RecyclerView>(R.id.rv_recycle), this, 14)

    }

    @OnClick(
        R.id.iv_back,
        R.id.tv_all_time,
        R.id.tv_select_time,
        R.id.tv_type_income,
        R.id.tv_earnings_instructions,
    )
    /**
     * Handles the Butterknife-bound taps. A null view, or an id with no branch here, does nothing.
     */
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> finish()
            R.id.tv_all_time -> {
                showDatePopup(view)
            }
            R.id.tv_type_income -> {
                showIncomeTypePopup(view)
            }
            // Opens CommonProblemActivity with an Int extra "type" of 2.
            R.id.tv_earnings_instructions -> {
                val intent = Intent(this, CommonProblemActivity::class.java)
                intent.putExtra("type",2)
                startActivity(intent)
            }
        }
    }


    /**
     * Reloads through the paging helper. It does nothing before setupRecycler has created the
     * helper.
     */
    override fun onRefreshData() {
        refreshHelper?.reload()
    }

    /**
     * Builds the month popup anchored to the tapped view and passes in the activity, which
     * implements PopFilterCallback. Its callback tints tv_all_time and its triangle with the
     * accent color while the popup is shown, and restores the dark color and icon on dismiss.
     */
    private fun showDatePopup(view: View?) {
        if (datePopup==null){
            datePopup = XPopup.Builder(this)
                .atView(view)
                .isClickThrough(true)
                .isViewMode(false)
                .isRequestFocus(true)
                .isDestroyOnDismiss(false)
                .setPopupCallback(object : SimpleCallback(){
                    override fun onShow(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_all_time).setTextColor(ContextCompat.getColor(this@EarningsRecordActivity,R.color.colorAccent))
                        findViewById<TextView>(R.id.tv_all_time).setCompoundDrawablesWithIntrinsicBounds(null,null, ContextCompat.getDrawable(this@EarningsRecordActivity,R.drawable.ic_triangle_accent),null)

                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_all_time).setTextColor(ContextCompat.getColor(this@EarningsRecordActivity,R.color.text_dark))
                        findViewById<TextView>(R.id.tv_all_time).setCompoundDrawablesWithIntrinsicBounds(null,null, ContextCompat.getDrawable(this@EarningsRecordActivity,R.drawable.ic_triangle_drak),null)

                    }
                })
                .asCustom(PopDateFilterForIncome(this, this)) as PopDateFilterForIncome
        }
        datePopup?.show()
    }
    /**
     * Follows the same pattern as showDatePopup, but for the income type popup and the
     * tv_type_income tab.
     */
    private fun showIncomeTypePopup(view: View?) {
        if (incomeTypePopup==null){
            incomeTypePopup = XPopup.Builder(this)
                .atView(view)
                .isClickThrough(true)
                .isViewMode(false)
                .isRequestFocus(true)
                .isDestroyOnDismiss(false)
                .setPopupCallback(object : SimpleCallback(){
                    override fun onShow(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_type_income).setTextColor(ContextCompat.getColor(this@EarningsRecordActivity,R.color.colorAccent))
                        findViewById<TextView>(R.id.tv_type_income).setCompoundDrawablesWithIntrinsicBounds(null,null, ContextCompat.getDrawable(this@EarningsRecordActivity,R.drawable.ic_triangle_accent),null)

                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_type_income).setTextColor(ContextCompat.getColor(this@EarningsRecordActivity,R.color.text_dark))
                        findViewById<TextView>(R.id.tv_type_income).setCompoundDrawablesWithIntrinsicBounds(null,null, ContextCompat.getDrawable(this@EarningsRecordActivity,R.drawable.ic_triangle_drak),null)

                    }
                })
                .asCustom(PopIncomeType(this, this)) as PopIncomeType
        }
        incomeTypePopup?.show()
    }

    /**
     * Handles a pick from either popup. Type 1 sets the month filter and type 8 sets the income
     * filter, each showing dictLabel on its tab and storing dictValue. A null dict sets both the
     * label and the filter to null. Any other type leaves the filters unchanged, but a reload
     * still runs.
     */
    override fun onPopItemAction(
        type: Int,
        position: Int,
        dict: DictionaryEntity?
    ) {
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.tv_all_time).text = dict?.dictLabel
                month = dict?.dictValue
            }

            8 -> {
                findViewById<TextView>(R.id.tv_type_income).text = dict?.dictLabel
                income = dict?.dictValue
            }
        }
        onRefreshData()
    }
}
