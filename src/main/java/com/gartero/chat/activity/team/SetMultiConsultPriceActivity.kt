/*
 * Loads a team's consultation service entries, adds up the price of qualifying entries into
 * totalPrice, shows that sum, and lists all entries. loadPriceData posts teamId, parses data.list
 * into priceList, then calls updateAdapter. updateAdapter builds the adapter on its first call and
 * only swaps in the new list after that.
 */
package com.gartero.chat.activity.team

import app.team.adapter.ConsultPriceAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import app.clinic.ConsultServiceInfo
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import java.math.BigDecimal
import network.HttpClient
import org.json.JSONObject

/**
 * 设置多人会诊服务价格
 */
class SetMultiConsultPriceActivity : BaseCommonActivity<Any>() {
    private var teamId: String? = null

    /**
     * Holds every returned entry, counted or not; the adapter is given this same list.
     */
    private var priceList: MutableList<ConsultServiceInfo>? = null
    private var adapter: ConsultPriceAdapter? = null
    /**
     * BigDecimal keeps decimal prices exact when they are added together.
     */
    private var totalPrice = BigDecimal(0)

    override fun getLayoutId(): Int = R.layout.activity_set_multi_consult_price

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title)!!.text = "会诊价格管理"
        teamId = intent.getStringExtra("teamId")
        loadPriceData()
    }

    @OnClick(R.id.iv_back) fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    private fun loadPriceData() {
        showLoading()
        HttpClient.post(this, ApiUrls.openAiGUrl,
            mapOf(
                "arg" to "o",
                "teamId" to teamId,
            ),
            object : HttpClient.Listener {
                override fun onFailure(msg: String?) {
                    dismissLoading()
                }

                override fun onSuccess(o: JSONObject, msg: String, list: Map<String, Any?>?) {
                    dismissLoading()
                    priceList = JsonUtils.fromJsonList(o.getJSONObject("data").getString("list"),
                        ConsultServiceInfo::class.java)
                    for (m in priceList!!) {
                        // Only entries with twStatus "0" and twShenQing 2 add to the total. For
                        // example, qualifying prices "30" and "20.5" give ￥50.5, and other entries
                        // are still listed but not summed.
                        if (TextUtils.equals("0", m.twStatus) && 2 == m.twShenQing) {
                            totalPrice = totalPrice.add(BigDecimal(m.twPrice))
                        }
                    }
                    findViewById<TextView>(R.id.tv_price)!!.text = "￥" + totalPrice
                    updateAdapter()
                }
            }
        )
    }

    /**
     * The first call creates the adapter and attaches it. Later calls keep that adapter and pass
     * it the new list through setList.
     */
    private fun updateAdapter() {
        if (adapter == null) {
            adapter = ConsultPriceAdapter(this, priceList)

            val rvMem = findViewById<RecyclerView>(R.id.rv_mem)
            // If rv_mem is not in the layout, the adapter is still created but never attached, so
            // no list is shown.
            if (rvMem != null) {
                rvMem.layoutManager = CustomLinearLayoutManager(this)
                rvMem.adapter = adapter
            }
        } else {
            adapter?.setList(priceList)
        }
    }
}
