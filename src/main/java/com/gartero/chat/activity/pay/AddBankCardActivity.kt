/*
 * Lets the user add a bank card, or edit one when the intent's "type" extra is "1", and choose the
 * card's bank from a list loaded from the server. Both server calls go through handleMessage2,
 * which fills dataMap and cachedString for a request code and posts them. The response body goes
 * to handleResponseString with the same code, and onSuccess2 and onErrorCode switch on that code.
 * Code 2 loads the bank list and opens a picker that sets bankName. Code 1 submits the card and,
 * on success, returns RESULT_OK and closes.
 */
package com.gartero.chat.activity.pay

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import api.ApiUrls
import butterknife.OnClick
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.BankEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ViewUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

/**
 * 添加银行卡
 */
class AddBankCardActivity : BaseCommonActivity<Any>() {
    /**
     * Set only in edit mode, and used only to prefill the card field.
     */
    private var cardNo: String? = null
    /**
     * "1" means edit an existing card; any other value, null included, means add.
     */
    private var type: String? = null
    /**
     * Sent as "id" only with an update.
     */
    private var bankId: String? = null
    /**
     * Stays null until a bank is picked, and only then is "bankName" sent.
     */
    private var bankName: String? = null
    /**
     * Replaced on every bank-list load; the picker callback indexes into it by the chosen row.
     */
    private var bankList: List<BankEntity>? = null

    override fun getLayoutId(): Int = R.layout.activity_add_bank_card

    /**
     * The name shown in tv_name is read back as "userName" on submit, so the submitted holder name
     * comes from UserInfo.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        type = intent.getStringExtra("type")
        if (type.equals("1")) {
            cardNo = intent.getStringExtra("cardNo")
            bankId=intent.getStringExtra("id")
            findViewById<TextView>(R.id.textView).text = "修改银行卡"
            if (!TextUtils.isEmpty(cardNo)) {
                findViewById<EditText>(R.id.et_card).setText(cardNo)
            }
        } else {
            findViewById<TextView>(R.id.textView).text = "添加银行卡"
        }
        findViewById<TextView>(R.id.tv_name).text = UserInfo.getInstance().getRealname()
        findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_team_helper)
    }

    /**
     * Only request 1 is handled here: tv_describe is shown for any code other than 200 and hidden
     * for 200.
     */
    override fun onErrorCode(code: Int, what: Int) {
        when (what) {
            1 -> {
                if (code != 200) {
                    findViewById<TextView>(R.id.tv_describe).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_describe).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Request 1 shows the server message, returns RESULT_OK and closes. Request 2 parses
     * data.data.list into BankEntity items and opens the picker, so each tap on the bank field
     * fetches the list again.
     */
    override fun onSuccess2(what: Int, data: JSONObject?, msg: String?, vararg args: String?) {
        when (what) {
            1 -> {
                ToastUtils.show(this@AddBankCardActivity, msg)
                setResult(RESULT_OK)
                finish()
            }

            2 -> {
                val jsonObject = data?.getJSONObject("data")
                val jsonArray = jsonObject?.getJSONArray("list")
                bankList = JsonUtils.fromJsonList(jsonArray.toString(), BankEntity::class.java)
                showBankPicker()
            }
        }

    }

    override fun handleMessage2(what: Int, vararg args: String?) {
        // A new map on each call keeps one request's fields, such as "id", out of the next one.
        dataMap = ArrayMap()
        when (what) {
            1 -> {
                // An update also sends "id" from the intent; an add sends only the name, card
                // number and the bank picked, if any, to a different URL.
                if (type.equals("1")) {
                    dataMap.put("id", bankId)
                    cachedString = ApiUrls.userBankUpdateUrl
                } else {
                    cachedString = ApiUrls.userBankAddUrl
                }
                dataMap.put("userName", findViewById<TextView>(R.id.tv_name).text.toString())
                dataMap.put("cardNo", findViewById<EditText>(R.id.et_card).text.toString())
                if (bankName != null) dataMap.put("bankName", bankName)
            }

            2 -> {
                // Asks for the first page of up to 1000 banks, so the list comes back in a single
                // call.
                dataMap.put("page", "1")
                dataMap.put("pageSize", "1000")
                cachedString = ApiUrls.userWxBankListUrl
            }
        }
        // On success the loading view is dismissed before the body is handled; on error only
        // showNetworkError is called here.
        showLoading()
        HttpClient.postRaw(this@AddBankCardActivity, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(what, response.body(), *args)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }


    @OnClick(
        R.id.tx_select_bank,
        R.id.btn_submit,
        R.id.iv_back,
        R.id.iv_right,
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tx_select_bank -> {
                ScreenUtils.hideKeyboard(this@AddBankCardActivity)
                handleMessage2(2)
            }

            R.id.btn_submit -> {
                // Only an empty or all-blank card number is refused. Picking a bank is optional,
                // and the untrimmed text is what gets sent.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_card).text.toString().trim())) {
                    ToastUtils.show(this@AddBankCardActivity, "请填写本人银行卡号")
                    return
                }
                handleMessage2(1)
            }

            R.id.iv_back -> {
                finish()
            }

            R.id.iv_right -> {
                ViewUtils.openCustomerService(this@AddBankCardActivity)
            }
        }
    }

    /**
     * Builds a one-level dialog picker over bankList. Confirming row n sets bankName to
     * bankList[n].bankName and shows it in tx_select_bank; for example, the third row uses
     * bankList[2].
     */
    private fun showBankPicker() {
        var pvOptions = OptionsPickerBuilder(
            this@AddBankCardActivity,
            { options1, option2, options3, v ->
                // 返回的分别是三个级别的选中位置
                bankName = bankList?.get(options1)?.bankName
                findViewById<TextView>(R.id.tx_select_bank).text = bankName
            })
            .setTitleText("选择开户银行")
            .setTitleBgColor(ContextCompat.getColor(this, R.color.gray_f5))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(this, R.color.gray_9))
            .isDialog(true)
            .setLineSpacingMultiplier(1.6f)
            .build<BankEntity>()
        // Only the first level is supplied, so option2 and options3 are unused.
        pvOptions.setPicker(bankList, null, null)
        pvOptions.show()
    }

}
