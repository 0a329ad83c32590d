package com.gartero.chat.activity.pay

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject

class WithdrawalResultActivity : BaseCommonActivity<Any>() {


    override fun getLayoutId(): Int {
        // This uses activity_pay_results, not activity_pay_result. The title set in initView2
        // adapts it for withdrawals.
        return R.layout.activity_pay_results
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "提现"
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String?
    ) {
    }

    /**
     * The id here must stay equal to the one in the when branch. iv_back returns
     * RESULT_CANCELED and the other view returns RESULT_OK.
     */
    @OnClick(R.id.iv_back, R.id.btn_save)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.btn_save -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
