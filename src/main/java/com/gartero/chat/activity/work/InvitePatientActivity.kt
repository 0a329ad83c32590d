/*
 * Shows invite statistics and the description whose dictValue is infomation_invite_patients, and
 * sends taps to a QR-code screen, the invited-patient list and the earnings records. initView2
 * sets the title bar and starts two independent POST requests. Their success callbacks fill
 * separate TextViews, and a failed request changes no view.
 */
package com.gartero.chat.activity.work

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.star.EarningsRecordActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import java.math.BigDecimal
import org.json.JSONObject

class InvitePatientActivity : BaseCommonActivity<Any?>() {

    override fun getLayoutId(): Int = R.layout.activity_invite_patient

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "邀请患者"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        loadStats()
        loadInviteDesc()
    }

    @OnClick(R.id.btn_back, R.id.tv_check_ilink_record, R.id.tv_check_income_record, R.id.iv_share_btn, R.id.iv_qr_btn)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
            // The share button and the QR button both open the same QR-code screen.
            R.id.iv_share_btn,R.id.iv_qr_btn -> {
                startActivity(Intent(this, ilinkQrCodeActivity::class.java))
            }
            R.id.tv_check_ilink_record -> {
                val intent = Intent(this, MyilinkPatientActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_check_income_record -> {
                val intent = Intent(this, EarningsRecordActivity::class.java)
                // This passes "0" as the "type" extra, where both expert invite screens pass "1".
                intent.putExtra("type", "0")
                startActivity(intent)
            }
        }
    }

    fun loadInviteDesc() {
        val params = mapOf("dictType" to "infomation")
        HttpClient.post(this, ApiUrls.dictListUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                val infomation = jsonObject.getJSONObject("data").getString("infomation")
                val entities = JsonUtils.fromJsonList<DictionaryEntity>(infomation, DictionaryEntity::class.java)
                // Only the first entry with this dictValue is used, and no match or a null list
                // keeps the layout's own text.
                val entity = entities?.find { it.dictValue == "infomation_invite_patients" }
                if (entity != null) {
                    findViewById<TextView>(R.id.tv_ilink_desc).text = entity.remark
                }
            }

            override fun onFailure(result: String?) {}
        })
    }

    fun loadStats() {
        // Stats come from getLinkStatsUrl rather than the expert screens' share-stats URL, but the
        // response is read with the same number, integral and amount keys.
        HttpClient.post(this, ApiUrls.getLinkStatsUrl, mapOf(), object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                findViewById<TextView>(R.id.tv_ilink_num).text = jsonObject.getJSONObject("data").getString("number")
                findViewById<TextView>(R.id.tv_bean_num).text = jsonObject.getJSONObject("data").getString("integral")
                // BigDecimal parses the amount exactly, and a non-numeric amount throws before
                // tv_income is set.
                val df = BigDecimal(jsonObject.getJSONObject("data").getString("amount"))
                // Padded to two places, so "20" shows as "20.00". An amount with more than two
                // decimals is rounded half up.
                findViewById<TextView>(R.id.tv_income).text = df.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            }

            override fun onFailure(result: String?) {}
        })
    }
}
