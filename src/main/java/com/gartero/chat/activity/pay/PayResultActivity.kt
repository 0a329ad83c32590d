/*
 * Shows a payment result: the amount from the launching intent's "money" extra goes into
 * tv_amount, and the save button reports RESULT_OK to the caller before closing. The inherited
 * request and response hooks are left empty.
 */
package com.gartero.chat.activity.pay

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject

class PayResultActivity : BaseCommonActivity<Any>() {
    private var money: String? = null

    /**
     * The id here and in the when branch must stay equal, or the click goes unhandled.
     */
    @OnClick(R.id.btn_save)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_save -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {

    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String?
    ) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_result
    }

    override fun initView2(bundle: Bundle?) {
        // When the extra is missing or empty, tv_amount keeps the text from the layout, because it
        // is only replaced for a non-empty value.
        money = intent.getStringExtra("money")
        if (!TextUtils.isEmpty(money)) {
            findViewById<TextView>(R.id.tv_amount).text = money
        }
    }
}
