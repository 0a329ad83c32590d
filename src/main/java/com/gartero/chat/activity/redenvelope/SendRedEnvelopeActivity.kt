/*
 * Builds the send-red-envelope form, keeping a live formatted amount in tv_rmb_tag_2 and enabling
 * the submit button only when both count and amount are filled. The user can switch the displayed
 * envelope type through a bottom sheet that is built on first use. Submitting calls
 * handleMessage2(0), which fills dataMap and cachedString and posts them with HttpClient; the
 * response body goes to handleResponseString along with the same tag. The type picked in the sheet
 * only changes two labels, while the request always sends type "3".
 */
package com.gartero.chat.activity.redenvelope

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import api.ApiUrls
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.DecimalInputFilter2
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.addTextChangeListener
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import network.HttpClient
import org.json.JSONObject

/**
 * 发红包
 */
class SendRedEnvelopeActivity : BaseCommonActivity<Any>() {
    private var bottomSheet: BottomSheetDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_send_red_envelope

    /**
     * A fresh dataMap is created on every call, but only tag 0 fills it and sets cachedString, so
     * any other tag posts an empty map to whatever URL cachedString already holds.
     */
    override fun handleMessage2(requestTag: Int, vararg data: String?) {
        dataMap = ArrayMap<String, Any>()
        if (requestTag == 0) {
            cachedString = ApiUrls.createBagUrl
            dataMap.put("type", "3")
            dataMap.put("toUuid", UserInfo.getInstance().getUuid())
            // The amount is read from the formatted label, not from et_amount, so typing 12 sends
            // "12.00" and an empty field sends "0.00".
            dataMap.put("amount", findViewById<TextView>(R.id.tv_rmb_tag_2).text.toString() + "")
            dataMap.put("totalNum", findViewById<EditText>(R.id.et_num).text.toString() + "")
            dataMap.put("mark", "测试红包") // 红包留言
            dataMap.put("groupId", "") // 群ID
        }

        showLoading()
        HttpClient.postRaw(
            this, cachedString, dataMap,
            object : StringCallback() {
                // On error only showNetworkError runs; the body is not passed to
                // handleResponseString.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    dismissLoading()
                    // Loading is dismissed before handing off, and the caller's data varargs are
                    // forwarded unchanged.
                    handleResponseString(requestTag, response.body(), *data)
                }
            }
        )
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "发红包"

        // 红包个数
        findViewById<EditText>(R.id.et_num).addTextChangeListener {
            updateSubmitButton()
        }

        // 红包金额
        findViewById<EditText>(R.id.et_amount).addTextChangeListener {
            // Formats the label from the raw text: empty becomes "0.00", a value without a dot
            // gets ".00" appended (5 becomes 5.00), and a value with a dot is copied as is (5.5
            // stays 5.5).
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_amount).text.toString())) {
                findViewById<TextView>(R.id.tv_rmb_tag_2).text = "0.00"
            } else {
                if (!findViewById<EditText>(R.id.et_amount).text.toString().contains(".")) {
                    findViewById<TextView>(R.id.tv_rmb_tag_2).text = findViewById<EditText>(R.id.et_amount).text.toString() + ".00"
                } else {
                    findViewById<TextView>(R.id.tv_rmb_tag_2).text = findViewById<EditText>(R.id.et_amount).text.toString()
                }

            }
            updateSubmitButton()
        }

        // 红包金额输入框，使用自定义的InputFilter
        val filters =  arrayOf<InputFilter>(DecimalInputFilter2(this));
        // setFilters replaces the field's whole filter array, so DecimalInputFilter2 is the only
        // filter left on et_amount.
        findViewById<EditText>(R.id.et_amount).setFilters(filters)
        // Runs once at startup so the button state matches the fields before any text changes.
        updateSubmitButton()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, retDesc: String?, vararg resultCode: String?) {
    }

    @OnClick(R.id.iv_back, R.id.tv_income, R.id.btn_red_submit)
    fun onClick(view: View?) {
        val tag = view?.id
        if (tag == null) {
            return
        }
        when(tag) {
            R.id.iv_back -> { // 返回
                finish()
            }
            R.id.tv_income -> { // 选择红包类型
                showBottomSheet()
            }
            R.id.btn_red_submit -> { // 提交红包数据
                handleMessage2(0)
            }
        }
    }

    // 当金额和发的红包个数都不为空的时候提交按钮才可以用
    private fun updateSubmitButton() {
        // Both values are trimmed, so whitespace-only input counts as empty and keeps the button
        // disabled; the count is checked first and returns early.
        val numText = findViewById<EditText>(R.id.et_num).text.toString().trim() // 发的红包个数
        if (TextUtils.isEmpty(numText)) {
            findViewById<Button>(R.id.btn_red_submit).isEnabled = false
            return
        }

        val amountText = findViewById<EditText>(R.id.et_amount).text.toString().trim() // 红包金额
        if (TextUtils.isEmpty(amountText)) {
            findViewById<Button>(R.id.btn_red_submit).isEnabled = false
            return
        }

        findViewById<Button>(R.id.btn_red_submit).isEnabled = true
    }

    // 实例化并 显示弹窗
    private fun showBottomSheet() {
        // The sheet and its listeners are built only on the first call; later calls reuse it and
        // just show it again.
        if (bottomSheet == null) {
            bottomSheet = BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG)
            val contentView = LayoutInflater.from(this).inflate(R.layout.view_send_red_envelopes, null)
            bottomSheet?.setContentView(contentView)
            contentView.findViewById<View>(R.id.tv_lucky_red_envelopes).setOnClickListener { // 拼手气红包
                findViewById<TextView>(R.id.textView).text = "拼手气红包" // 类型
                findViewById<TextView>(R.id.tx_total_amount).text = "总金额" // 标题
                bottomSheet?.dismiss()
            }
            contentView.findViewById<View>(R.id.tv_red_envelopes).setOnClickListener { // 普通红包
                findViewById<TextView>(R.id.textView).text = "普通红包" // 类型
                findViewById<TextView>(R.id.tx_total_amount).text = "单个金额" // 标题
                bottomSheet?.dismiss()
            }
            contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                bottomSheet?.dismiss()
            }
        }

        bottomSheet?.show()
    }
}
