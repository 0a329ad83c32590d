/*
 * Shows invite statistics and an invite description for experts, and sends taps to a share screen,
 * the invited-expert list and the earnings records. initView2 sets the title bar, then starts two
 * independent POST requests. Their success callbacks fill separate TextViews, so whichever returns
 * first draws first. Each callback reads a "data" object from the response, and a failed request
 * changes no view.
 */
package com.gartero.chat.activity.work

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.my.InviteShareActivity
import com.gartero.chat.activity.star.EarningsRecordActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import java.math.BigDecimal
import org.json.JSONObject

class InviteExpertActivity : BaseCommonActivity<Any?>() {

    override fun getLayoutId(): Int = R.layout.activity_invite_expert

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "邀请专家"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        loadStats()
        loadInviteDesc()
    }

    /**
     * ButterKnife binds this one handler to the four listed view IDs, so a view left out of the
     * annotation never reaches the when block.
     */
    @OnClick(R.id.btn_back, R.id.tv_check_ilink_record, R.id.tv_check_income_record, R.id.iv_share_btn)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
            R.id.iv_share_btn -> {
                startActivity(Intent(this, InviteShareActivity::class.java))
            }
            R.id.tv_check_ilink_record -> {
                val intent = Intent(this, MyInvitedExpertActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_check_income_record -> {
                val intent = Intent(this, EarningsRecordActivity::class.java)
                // This screen passes "1" as the "type" extra, while the patient invite screen
                // passes "0" for the same key.
                intent.putExtra("type", "1")
                startActivity(intent)
            }
        }
    }

    fun loadInviteDesc() {
        val params = mapOf("dictType" to "infomation")
        HttpClient.post(this, ApiUrls.dictListUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                // The dictionary list arrives as a JSON string under data.infomation and is parsed
                // into entities here; org.json's getString throws if either key is absent.
                val infomation = jsonObject.getJSONObject("data").getString("infomation")
                val entities = JsonUtils.fromJsonList<DictionaryEntity>(infomation, DictionaryEntity::class.java)
                // find keeps only the first entry whose dictValue matches, and a null list or no
                // match leaves the description view as it is.
                val entity = entities?.find { it.dictValue == "infomation_invite_experts" }
                if (entity != null) {
                    findViewById<TextView>(R.id.tv_ilink_desc).text = entity.remark
                }
            }

            override fun onFailure(result: String?) {}
        })
    }

    fun loadStats() {
        HttpClient.post(this, ApiUrls.getShareStatsUrl, mapOf(), object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                findViewById<TextView>(R.id.tv_ilink_num).text = jsonObject.getJSONObject("data").getString("number")
                findViewById<TextView>(R.id.tv_bean_num).text = jsonObject.getJSONObject("data").getString("integral")
                // BigDecimal parses the decimal string exactly, with no binary floating-point
                // error, and a non-numeric amount throws before the income view is set.
                val df = BigDecimal(jsonObject.getJSONObject("data").getString("amount"))
                // Padded to two places, so "12" shows as "12.00" and "3.5" as "3.50". An amount
                // with more than two decimals is rounded half up.
                findViewById<TextView>(R.id.tv_income).text = df.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            }

            override fun onFailure(result: String?) {}
        })
    }
}
