/*
 * Shows the user's bank card. On start it posts to the bank list URL with tag 1 and fills the card
 * panel from the first entry of data.list, or shows an add button when the list is empty. The add
 * and update buttons open AddBankCardActivity under request code 4246, sending type "0" for add,
 * or type "1" together with the current card's id and number. When that screen returns RESULT_OK,
 * the list is fetched again. cardId and cardNo carry the first card's values from the reply to the
 * update button.
 */
package com.gartero.chat.activity.pay

import com.gartero.chat.adapter.BankCardAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.my.CustomerActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.BankCardEntity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import app.databinding.ItemHeaderBankCardBinding
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_bank_card.*
import network.HttpClient
import org.json.JSONObject

class MyBankCardActivity : BaseCommonActivity<Any>() {

    private val cards: MutableList<BankCardEntity?> = ArrayList()
    private var adapter: BankCardAdapter? = null
    /**
     * Inflated once in initAdapter and attached as the adapter's footer; tapping it opens
     * AddBankCardActivity with no extras.
     */
    private var headerBinding: ItemHeaderBankCardBinding? = null

    /**
     * Both come from the first card in a reply and stay null until one arrives; a later reply with
     * no cards leaves them unchanged.
     */
    private var cardId: String? = null
    private var cardNo: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_bank_card
    }


    override fun handleMessage2(nextTag: Int, vararg params: String) {
        // A new map is built on each call, so nothing from earlier calls is sent; tag 1 posts an
        // empty map.
        dataMap = ArrayMap()
        if (nextTag == 1) {
            cachedString = ApiUrls.userBankListUrl
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(nextTag, response.body(), *params)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.setText("我的银行卡")
        initAdapter()
        // Initial load of the card list; onActivityResult repeats it after an add or update
        // succeeds.
        handleMessage2(1)
    }

    override fun onSuccess2(nextTag: Int, jsonObject: JSONObject?, msg: String?, vararg params: String) {
        if (nextTag == 1) {
            // Expects {"data":{"list":[...]}}; org.json's getJSONObject and getJSONArray throw
            // JSONException if "data" or "list" is missing.
            val jsonArray = jsonObject?.getJSONObject("data")?.getJSONArray("list")
            val cards = JsonUtils.fromJsonList<BankCardEntity>(jsonArray.toString(), BankCardEntity::class.java)
            // Only the first card is shown, even when the list holds several.
            if (cards != null && cards.size > 0) {
                cardId = cards[0]!!.getId()
                cardNo = cards[0]!!.getCardNo()
                group.setVisibility(View.VISIBLE)
                tv_add_bank_card.setVisibility(View.GONE)
                tv_update_card.setVisibility(View.VISIBLE)
                tv_bank_name.setText(cards[0]!!.getBankName())
                tv_bank_no.setText(cards[0]!!.getCardNoSecret())
                // Type codes "1" to "4" each map to a fixed label; an empty type or any other code
                // leaves tv_type as it was.
                if (!TextUtils.isEmpty(cards[0]!!.getType())) {
                    if (cards[0]!!.getType().equals("1")) {
                        tv_type.setText("储蓄卡")
                    } else if (cards[0]!!.getType().equals("2")) {
                        tv_type.setText("信用卡")
                    } else if (cards[0]!!.getType().equals("3")) {
                        tv_type.setText("准贷记卡")
                    } else if (cards[0]!!.getType().equals("4")) {
                        tv_type.setText("预付费卡")
                    }
                }
            } else {
                // With no cards, the card panel and update link are hidden and the add button is
                // shown instead.
                group.setVisibility(View.GONE)
                tv_update_card.setVisibility(View.GONE)
                tv_add_bank_card.setVisibility(View.VISIBLE)

            }
        }
    }

    @OnClick(R.id.iv_back, R.id.tv_customer_service, R.id.text_a,
            R.id.tv_update_card,
            R.id.tv_add_bank_card)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            // Both ids open the same customer screen.
            R.id.text_a, R.id.tv_customer_service -> {
                startActivity(Intent(this, CustomerActivity::class.java))
            }
            R.id.tv_add_bank_card -> {
                // Type "0" asks for a new card; request code 4246 ties the returned result back to
                // onActivityResult.
                startActivityForResult(Intent(this, AddBankCardActivity::class.java)
                        .putExtra("type", "0"), 4246)
            }
            R.id.tv_update_card -> {
                // Type "1" edits the shown card, and the stored id and number are sent as they
                // are, including null if the first card lacked them.
                startActivityForResult(Intent(this, AddBankCardActivity::class.java)
                        .putExtra("type", "1")
                        .putExtra("id", cardId)
                        .putExtra("cardNo", cardNo), 4246)
            }
        }
    }


    private fun initAdapter() {
        adapter = BankCardAdapter(this)
        adapter!!.setOnItemClickListener { _, _, position ->
            val card = adapter!!.getItem(position) as BankCardEntity
        }
        headerBinding = ItemHeaderBankCardBinding.inflate(layoutInflater)
        adapter!!.addFooterView(headerBinding!!.root)
        headerBinding!!.root.setOnClickListener(View.OnClickListener {
            startActivityForResult(Intent(this, AddBankCardActivity::class.java), 4246)
        })
        recycler.setLayoutManager(LinearLayoutManager(this))
        recycler.setAdapter(adapter!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other non-OK returns are ignored, and only RESULT_OK triggers a refetch.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            4246 -> {
                handleMessage2(1)
            }
        }
    }

    /**
     * Sets RESULT_OK the same way iv_back does, so the caller sees the same result whichever way
     * the user leaves.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
        super.onBackPressed()
    }
}
