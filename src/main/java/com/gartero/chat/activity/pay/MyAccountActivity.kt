/*
 * Account hub screen that sends no requests and only routes taps. Taps open the wallet, bank card,
 * income, bill and withdrawal screens, and back closes the hub.
 */
package com.gartero.chat.activity.pay

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.MyIncomeActivity
import com.gartero.chat.activity.wallet.BillActivity
import com.gartero.chat.activity.wallet.MyWalletActivity
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject

class MyAccountActivity : BaseCommonActivity<Any>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_account
    }


    /**
     * Left empty along with initView2 and onSuccess2, because this screen loads nothing and has no
     * replies to handle.
     */
    override fun handleMessage2(nextTag: Int, vararg params: String) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
    }

    override fun onSuccess2(nextTag: Int, jsonObject: JSONObject?, msg: String?, vararg params: String) {
    }

    /**
     * The id here must match the one in the when branch below. Change both together.
     */
    @OnClick(R.id.ic_change, R.id.tv_bank_card,
            R.id.ic_income, R.id.btn_charge, R.id.tv_billing,
            R.id.iv_back)
    fun onViewClicked(view: View) {
        // Each destination is started with a plain Intent that carries no extras, so the target
        // screens get no data from here.
        when (view.id) {
            R.id.ic_change -> {
                startActivity(Intent(this, MyWalletActivity::class.java))
            }
            R.id.tv_bank_card -> {
                startActivity(Intent(this, MyBankCardActivity::class.java))
            }
            R.id.ic_income -> {
                startActivity(Intent(this, MyIncomeActivity::class.java))
            }
            R.id.tv_billing -> {
                startActivity(Intent(this, BillActivity::class.java))
            }
            R.id.btn_charge -> {
                startActivity(Intent(this, WithdrawalActivity::class.java))
            }
            R.id.iv_back -> {
                finish()
            }
        }
    }

}
