/*
 * Shows a fixed list of three material entries and routes taps on them. The first two open
 * TaiQianApplyActivity with flag "1" or "2", and any other position closes the screen. The
 * header's record button opens MaterialRecordActivity. Pull-to-refresh is forwarded to
 * refreshHelper when one is set.
 */
package com.gartero.chat.activity.work

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter5.MaterialReceiveAdapter
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.MaterialEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

/**
 * 物料领取
 */
class MaterialReceiveActivity : BaseRefreshActivity() {

    /**
     * Built in setupAdapter and handed to the adapter; its positions 0 to 2 line up with the
     * branches of the click listener.
     */
    private var materials: MutableList<MaterialEntity>? = null
    private var adapter: MaterialReceiveAdapter? = null
    private var refreshHelper: PagingHelper<MaterialEntity, MaterialReceiveAdapter>? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_material_receive
    }

    /**
     * Ignores both arguments and always sets dark status bar text, a gray_10 navigation bar and
     * dark navigation icons.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.gray_10)
            .navigationBarDarkIcon(true).init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "物料领取"
        setupAdapter()
    }

    private fun setupAdapter() {

        materials = mutableListOf(
            MaterialEntity("专家二维码台签", "放在诊室桌面上，让患者扫码报到", "免费领取"),
            MaterialEntity("专家二维码报到条", "门诊/病房时发放给患者，患者可带走", "免费领取"),
            MaterialEntity("专家二维码名片", "可将图片发送给患者，让患者扫码报到", "立即使用")
        )
        adapter = MaterialReceiveAdapter(this, materials)
        // Position picks the action: 0 and 1 open the application screen with flag "1" or "2",
        // while 2, the card entry, simply finishes this screen.
        adapter?.setOnItemClickListener { adapter, view, position ->
            when(position){
                0-> {
                    startActivity(    Intent(this, TaiQianApplyActivity::class.java)
                        .putExtra("flag", "1"))

                }
                1-> {
                    startActivity(    Intent(this, TaiQianApplyActivity::class.java)
                        .putExtra("flag", "2"))
                }
                else->{
                    finish()
                }
            }
        }
        // Inside run the bare name adapter means the RecyclerView's property, so the activity's
        // adapter is qualified with this@MaterialReceiveActivity.
        findViewById<RecyclerView>(R.id.rv_recycle).run {
            layoutManager = CustomLinearLayoutManager(this@MaterialReceiveActivity)
            adapter = this@MaterialReceiveActivity.adapter
        }
    }

    @OnClick(R.id.back_btn, R.id.claim_record_btn)
    fun onClick(v: View) {

        when (v.id) {
            R.id.back_btn -> finish()
            R.id.claim_record_btn -> {
                startActivity(Intent(this, MaterialRecordActivity::class.java))
            }
        }
    }

    /**
     * When refreshHelper is null the safe call skips the reload.
     */
    override fun onRefreshData() {
        refreshHelper?.reload()
    }
}
