/*
 * Builds on the invite-expert screen by adding direct sharing to chosen platforms and an
 * auto-scrolling list of entries next to the statistics and description. initView2 starts three
 * independent POST requests. The stats and description requests fill TextViews. The list request
 * stores its parsed result in turnEntities and then calls setupAdapter, which reads that field and
 * so must run after it is set. Each share icon maps to a SHARE_MEDIA constant and goes through
 * shareToPlatform, which hands a link, title, text and thumbnail to the shared UmengShareHelper
 * instance. Failed requests change no view.
 */
package com.gartero.chat.activity.work

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.star.EarningsRecordActivity
import com.gartero.chat.app.BaseCommonActivity
import app.adapter5.InviteExpertLoopAdapter
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.InviteExpertTurnEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.AutoPollRecyclerView
import com.gartero.chat.widget.ScrollSpeedLinearLayoutManger
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import java.math.BigDecimal
import org.json.JSONObject

class InviteExpertV2Activity : BaseCommonActivity<Any?>() {

    /**
     * The last list parsed by loadTurnList, or null until that request succeeds; it is passed to
     * the adapter as is, so a null or empty list reaches it unchanged.
     */
    private var turnEntities: MutableList<InviteExpertTurnEntity>? = null
    /**
     * Created once by setupAdapter; once it is non-null, every later call takes the data-replacing
     * branch.
     */
    private var adapter: InviteExpertLoopAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_invite_expert_v2

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "邀请专家"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        loadStats()
        loadInviteDesc()
        loadTurnList()
    }

    /**
     * Each of the three share icons only picks a platform constant, and the rest of the sharing
     * flow is the same for all of them.
     */
    @OnClick(R.id.btn_back, R.id.tv_check_ilink_record, R.id.tv_check_income_record, R.id.iv_wechat, R.id.iv_wechat_moments, R.id.iv_qq)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
            R.id.iv_wechat -> {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }
            R.id.iv_wechat_moments -> {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            R.id.iv_qq -> {
                shareToPlatform(SHARE_MEDIA.QQ)
            }
            R.id.tv_check_ilink_record -> {
                val intent = Intent(this, MyInvitedExpertActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_check_income_record -> {
                val intent = Intent(this, EarningsRecordActivity::class.java)
                // This passes the same "type" value "1" as the first invite-expert screen, while
                // the patient screen passes "0".
                intent.putExtra("type", "1")
                startActivity(intent)
            }
        }
    }

    fun shareToPlatform(shareMedia: SHARE_MEDIA) {
        // setListener is called before shareLink on every share, so the toast callback is
        // registered before the share starts. The toast uses applicationContext, which outlives
        // this activity.
        val shareHelper = UmengShareHelper.INSTANCE
        shareHelper.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(succeed: Boolean, msg: String) {
                ToastUtils.show(applicationContext, msg)
            }
        })
        // The launcher icon is decoded and compressed to serve as the share thumbnail.
        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val image = UMImage(this, UmengShareHelper.compressBitmap(bitmap))
        // The link is the H5 host followed by "/?uuid=" and the uuid held by UserInfo, so the
        // shared page receives that uuid as a query parameter.
        val url = ApiUrls.getH5Host() + "/?uuid=" + UserInfo.getInstance().uuid
        shareHelper.shareLink(
            url,
            "欢迎加入康途平台",
            "拓展真实医脉，助力医生成长，打造医护交流学习一站式平台",
            image,
            shareMedia,
            this
        )
    }

    fun loadInviteDesc() {
        val params = mapOf("dictType" to "infomation")
        HttpClient.post(this, ApiUrls.dictListUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                val infomation = jsonObject.getJSONObject("data").getString("infomation")
                val entities = JsonUtils.fromJsonList<DictionaryEntity>(infomation, DictionaryEntity::class.java)
                val entity = entities?.find { it.dictValue == "infomation_invite_experts" }
                if (entity != null) {
                    findViewById<TextView>(R.id.tv_ilink_desc).text = entity.remark
                }
            }

            override fun onFailure(result: String?) {}
        })
    }

    fun loadTurnList() {
        val params = mapOf<String, Any>()
        HttpClient.post(this, ApiUrls.doctorShareExpertUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                // The list arrives as a JSON string under data.list, and org.json's getString
                // throws if that key is missing.
                turnEntities = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getString("list"), InviteExpertTurnEntity::class.java)
                setupAdapter()
            }

            override fun onFailure(result: String?) {}
        })
    }

    // Builds the auto-scrolling list on first load; later loads only replace its data.
    fun setupAdapter() {
        if (adapter == null) {
            adapter = InviteExpertLoopAdapter(this, turnEntities)
            val recyclerView = findViewById<AutoPollRecyclerView>(R.id.rv_experts)

            // If the view lookup returns null, the adapter is still created but never attached,
            // and later calls still take the else branch.
            recyclerView?.let {
                val linearLayoutManager = ScrollSpeedLinearLayoutManger(this)
                linearLayoutManager.isSmoothScrollbarEnabled = true
                linearLayoutManager.isAutoMeasureEnabled = true
                it.layoutManager = linearLayoutManager
                // This tells RecyclerView that changes to the content do not change its own size,
                // so it can skip a full relayout when items change.
                it.setHasFixedSize(true)
                it.adapter = adapter
                // Auto-polling starts only when the first loaded list has entries. An empty first
                // list leaves the view still, and the else branch below does not call start.
                if (turnEntities?.isNotEmpty() == true) {
                    it.start()
                }
            }
        } else {
            // The new list goes to the existing adapter, and the layout manager and view setup
            // above are not repeated.
            adapter?.setNewInstance(turnEntities)
        }
    }

    fun loadStats() {
        HttpClient.post(this, ApiUrls.getShareStatsUrl, mapOf(), object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                findViewById<TextView>(R.id.tv_ilink_num).text = jsonObject.getJSONObject("data").getString("number")
                findViewById<TextView>(R.id.tv_bean_num).text = jsonObject.getJSONObject("data").getString("integral")
                // A non-numeric amount makes BigDecimal throw, so tv_income is not set on that
                // response.
                val df = BigDecimal(jsonObject.getJSONObject("data").getString("amount"))
                // Padded to two places, so "7" shows as "7.00" and "0.5" as "0.50". An amount with
                // more than two decimals is rounded half up.
                findViewById<TextView>(R.id.tv_income).text = df.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            }

            override fun onFailure(result: String?) {}
        })
    }

}
