/*
 * Shows a consultation list with filter headers for time range, consult type and order status,
 * plus a search box. initView2 reads the starting status and time range from the launching Intent,
 * sets the matching header labels, and places a ConsultFragment in the vp_order container. Changes
 * in the filters and the search box are passed to that fragment through setFilter with numeric
 * keys. Each filter popup is built once on its first tap and reused. Its show and dismiss
 * callbacks switch its header between the accent and dark styles.
 */
package com.gartero.chat.activity.consult

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.consult.ConsultFragment
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.patient.ServiceNewSettingActivity
import com.gartero.chat.activity.patient.pop.PopConsultTypeFilter
import com.gartero.chat.activity.patient.pop.PopDateFilterForConsult
import com.gartero.chat.activity.patient.pop.PopOrderStatusFilter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.widget.ClearEditText
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.XPopup
import androidx.core.content.ContextCompat
import com.lxj.xpopup.interfaces.SimpleCallback
import org.json.JSONObject

/**
 * The activity implements PopFilterCallback and passes itself to each popup, so popup selections
 * arrive in onPopItemAction. Every filter change reaches the list only through frg.
 */
class AllConsultActivity : BaseCommonActivity<Any>(), PopFilterCallback {
    private var position: Int = 0
    private var orderStatus: String? = null
    private var timeScope: String? = null
    /**
     * Assigned in initView2. onPopItemAction and the search listener read it without a check, so
     * reaching them before initView2 has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var frg: ConsultFragment
    /**
     * The three popups start as null and are created lazily by their show methods. Keeping them
     * means a popup keeps its state between openings and its callback is attached only once.
     */
    private var dateFilterPopup: PopDateFilterForConsult? = null
    private var consultTypePopup: PopConsultTypeFilter? = null
    private var orderStatusPopup: PopOrderStatusFilter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_all_consult
    }

    override fun initView2(savedInstanceState: Bundle?) {
        //初始化顶部导航
        findViewById<TextView>(R.id.tv_title).text = "咨询服务"

        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        // The right-hand title action is relabelled, recoloured and made visible. The onClick
        // handler maps it to the settings screen.
        findViewById<TextView>(R.id.tv_right).text = "服务设置"
        findViewById<TextView>(R.id.tv_right).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_dark_common
            )
        )

        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE

        //默认顶部显示全部咨询和时间的筛选条件
        orderStatus = intent.getStringExtra("orderStatus")
        timeScope = intent.getStringExtra("timeScope")
        // Defaults to 0 when the extra is absent.
        position = intent.getIntExtra("position",0)

        // 1=今日,2=一周内,3=1个月内,4=3个月内,5=6个月内,6=一年内
        val allTimeTextView = findViewById<TextView>(R.id.tv_all_time)
        // The labels follow the codes listed above. For example, "3" shows 一个月内 and null shows
        // 全部时间.
        when (timeScope) {
            "1" -> allTimeTextView.text = "今日"
            "2" -> allTimeTextView.text = "一周内"
            "3" -> allTimeTextView.text = "一个月内"
            "4" -> allTimeTextView.text = "三个月内"
            "5" -> allTimeTextView.text = "六个月内"
            "6" -> allTimeTextView.text = "一年内"
            else -> allTimeTextView.text = "全部时间"
        }

        // 状态：1=待接单,2=咨询中,5=已结束,3,4=已拒绝
        val orderStatusTextView = findViewById<TextView>(R.id.tv_order_type)
        // The cases match whole strings, so the combined code "3,4" is a single case. An extra of
        // just "3" or "4" falls to else and shows 全部.
        when (orderStatus) {
            "1" -> orderStatusTextView.text = "待接单"
            "2" -> orderStatusTextView.text = "咨询中"
            "5" -> orderStatusTextView.text = "已结束"
            "3,4" -> orderStatusTextView.text = "已拒绝"
            else -> orderStatusTextView.text = "全部"
        }


        // The status code is passed to the factory, but the time range is set as a property
        // afterwards. Both are in place before the fragment is put into vp_order.
        frg = ConsultFragment.newInstance("1", orderStatus)
        frg.timeScope = timeScope

        replaceFragment(R.id.vp_order, frg)

        //订单筛选搜索条件
        findViewById<ClearEditText>(R.id.et_search).setEditEvent { s ->
            frg.setFilter(4, s)
        }
    }

    /**
     * Left empty, so any request results routed to this activity are ignored.
     */
    override fun onSuccess2(what: Int, jsonObject: JSONObject?, msg: String?, vararg args: String) {

    }

    /**
     * Left empty, so handler messages routed here have no effect.
     */
    override fun handleMessage2(what: Int, vararg args: String) {

    }

    //点击
    @OnClick(
        R.id.iv_back,
        R.id.tv_right,
        R.id.tv_all_time,
        R.id.tv_consult_type,
        R.id.tv_order_type
    )
    /**
     * Dispatches by view id. A null view gives a null id, which matches no branch and does
     * nothing.
     */
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_right -> {
                startActivity(Intent(this, ServiceNewSettingActivity::class.java))
            }
            R.id.tv_all_time -> {
                // The clicked header becomes the anchor when the popup is first built. Later taps
                // reuse that popup.
                showDateFilterPopup(view)

            }
            R.id.tv_consult_type -> {
                showConsultTypePopup(view)
            }
            R.id.tv_order_type -> {
                showOrderStatusPopup(view)
            }
        }
    }

    /**
     * The color and darkFont arguments are ignored. The bars are always set to a white status bar
     * with dark font and a gray_10 navigation bar with dark icons.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.gray_10)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * Popup filter types are translated to fragment filter keys: type 1 goes to key 1, type 3 to
     * key 2 and type 4 to key 3. Any other type is ignored. The header label is replaced with the
     * chosen label before the fragment is told about the change.
     */
    override fun onPopItemAction(
        filterType: Int, position: Int, dictionaryEntity: DictionaryEntity?
    ) {
        when (filterType) {
            1 -> {//筛选时间范围
                // If dictionaryEntity is null, the header text becomes empty and the fragment
                // receives a null value.
                findViewById<TextView>(R.id.tv_all_time).text = dictionaryEntity?.dictLabel
                frg.setFilter(1, dictionaryEntity?.dictValue)
            }
            3 -> {
                findViewById<TextView>(R.id.tv_consult_type).text = dictionaryEntity?.dictLabel
                frg.setFilter(2, dictionaryEntity?.dictValue)
            }
            4 -> {
                findViewById<TextView>(R.id.tv_order_type).text = dictionaryEntity?.dictLabel
                frg.setFilter(3, dictionaryEntity?.dictValue)
            }
        }
    }

    /**
     * On the first call this builds an anchored, shadowless popup that dismisses itself
     * automatically and on outside touch. Later calls only show the cached instance.
     */
    private fun showConsultTypePopup(view : View?) {
        if (consultTypePopup == null) {
            consultTypePopup = XPopup.Builder(this)
                .atView(view)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .isDarkTheme(true)
                .autoDismiss(true)
                .setPopupCallback(object : SimpleCallback(){
                    // While the popup is open, the header switches to the accent color and the
                    // accent triangle.
                    override fun onShow(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_consult_type).setTextColor(
                            ContextCompat.getColor(
                                this@AllConsultActivity,
                                R.color.colorAccent
                            )
                        )
                        findViewById<TextView>(R.id.tv_consult_type).setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(this@AllConsultActivity, R.drawable.ic_triangle_accent),
                            null
                        )
                    }

                    // Undoes the onShow styling with text_dark and the dark triangle. This fires
                    // on every close, whether after a selection or an outside touch.
                    override fun onDismiss(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_consult_type).setTextColor(
                            ContextCompat.getColor(
                                this@AllConsultActivity,
                                R.color.text_dark
                            )
                        )
                        findViewById<TextView>(R.id.tv_consult_type).setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(this@AllConsultActivity, R.drawable.ic_triangle_drak),
                            null
                        )
                    }

                })
                .asCustom(PopConsultTypeFilter(this,this)) as PopConsultTypeFilter
        }
        // The safe call only covers the field's nullable type, since the branch above has just
        // assigned it.
        consultTypePopup?.show()
    }

    /**
     * Same build-once-then-show pattern as the consult type popup, anchored to and styling the
     * time header.
     */
    private fun showDateFilterPopup(view: View?) {
        if (dateFilterPopup == null) {
            dateFilterPopup = XPopup.Builder(this)
                .atView(view)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .isDarkTheme(true)
                .autoDismiss(true)
                .setPopupCallback(object : SimpleCallback(){
                    // Highlights the time header while its popup is open.
                    override fun onShow(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_all_time).setTextColor(
                            ContextCompat.getColor(
                                this@AllConsultActivity,
                                R.color.colorAccent
                            )
                        )
                        findViewById<TextView>(R.id.tv_all_time).setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(this@AllConsultActivity, R.drawable.ic_triangle_accent),
                            null
                        )
                    }

                    // Restores the time header's dark text and triangle on close.
                    override fun onDismiss(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_all_time).setTextColor(
                            ContextCompat.getColor(
                                this@AllConsultActivity,
                                R.color.text_dark
                            )
                        )
                        findViewById<TextView>(R.id.tv_all_time).setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(this@AllConsultActivity, R.drawable.ic_triangle_drak),
                            null
                        )
                    }

                })
                .asCustom(PopDateFilterForConsult(this,this)) as PopDateFilterForConsult
        }
        dateFilterPopup?.show()
    }

    /**
     * Same pattern again, anchored to and styling the order status header.
     */
    private fun showOrderStatusPopup(view: View?) {
        if (orderStatusPopup == null) {
            orderStatusPopup = XPopup.Builder(this)
                .atView(view)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .isDarkTheme(true)
                .autoDismiss(true)
                .setPopupCallback(object : SimpleCallback(){
                    // Highlights the status header while its popup is open.
                    override fun onShow(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_order_type).setTextColor(
                            ContextCompat.getColor(
                                this@AllConsultActivity,
                                R.color.colorAccent
                            )
                        )
                        findViewById<TextView>(R.id.tv_order_type).setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(this@AllConsultActivity, R.drawable.ic_triangle_accent),
                            null
                        )
                    }

                    // Restores the status header's dark styling on close.
                    override fun onDismiss(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_order_type).setTextColor(
                            ContextCompat.getColor(
                                this@AllConsultActivity,
                                R.color.text_dark
                            )
                        )
                        findViewById<TextView>(R.id.tv_order_type).setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(this@AllConsultActivity, R.drawable.ic_triangle_drak),
                            null
                        )
                    }
                })
                .asCustom(PopOrderStatusFilter(this,this)) as PopOrderStatusFilter
        }
        // Shows the cached status popup, which was built on the first tap.
        orderStatusPopup?.show()
    }

}
