/*
 * Runs a withdrawal screen where the user types an amount, picks a payout method (WeChat, Alipay
 * or bank card) in a bottom sheet, and submits. Every server call goes through handleMessage2,
 * which picks an endpoint and body by a numeric id and posts it. The reply body is passed to
 * handleResponseString under that same id, and onSuccess2 handles the replies by matching tags.
 * Those replies fill shared fields such as the card data, the Alipay identity and maxAmount, which
 * the sheet and the labels then read. onResume reloads the balance (6) and the Alipay auth info
 * (5). Binding Alipay takes three steps: fetch an auth string (3), run the SDK's authV2 on a
 * worker thread, then send the returned auth code (4).
 */
package com.gartero.chat.activity.pay

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.collection.ArrayMap

import butterknife.OnClick

import com.alipay.sdk.app.AuthTask
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.patient.CommonProblemActivity
import com.gartero.chat.activity.wallet.BillActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.PayFailedCallback
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.BankCardEntity
import com.gartero.chat.entity.UserAuthInfoEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DecimalInputFilter
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.MyRadioGroup
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import auth.AuthResult

import kotlinx.android.synthetic.main.activity_withdrawal.*

import java.math.BigDecimal

import org.json.JSONObject

class WithdrawalActivity : BaseCommonActivity<Any>() {
    private var aliId: String? = null
    private var nickName: String? = null
    private var aliPhone: String? = null
    /**
     * Holds -1 until the user picks a method. onPayTypeChanged sets it to 1 for WeChat, 2 for
     * Alipay or 3 for bank card. When the sheet opens, any other value clears the radio group.
     */
    private var payType = -1
    private var bankCardId: String? = null
    /**
     * Holds the balance from reply 6, rounded to two places. While it is still null, submit skips
     * the cap check and the "all" button does nothing.
     */
    private var maxAmount: String? = null
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Reply 0 fills these fields. When cardNo is not empty, the sheet shows the bank radio instead
     * of the add-card row.
     */
    private var bankName: String? = null
    private var bankSubName: String? = null
    private var bankArea: String? = null
    private var cardNo: String? = null

    /**
     * These point at views inside the latest sheet and are rebound each time showBankSelectDialog
     * inflates one. Until the first sheet opens they are null, so the ?. calls on them do nothing.
     */
    private var ivAvatar: CircleImageView? = null
    private var tvPay: TextView? = null
    private var rbBank: RadioButton? = null
    private var ivAdd: ImageView? = null
    private var rlAdd: RelativeLayout? = null
    private var tvAlipay: TextView? = null
    private var tvBindAlipay: TextView? = null
    private var rbAlipay: RadioButton? = null
    private var ivCut: ImageView? = null

    /**
     * Tag on the message that startAuth's worker thread posts to handler.
     */
    private val MSG_AUTH = 2

    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        super.initStatusBar(R.color.gray_10, true)
    }

    /**
     * Every edit to the filtered amount field reruns updateSubmitState, so the button's enabled
     * state follows the text.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "提现"
        val editText = et_amount
        editText.setFilters(arrayOf<InputFilter>(DecimalInputFilter()))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
    }

    @OnClick(R.id.btn_submit, R.id.iv_add, R.id.ll_pay_type, R.id.iv_back, R.id.tv_all)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                val money = et_amount.text.toString()
                // Both values are compared as Float. With maxAmount "100.00", typing "100.01"
                // shows the toast and stops, while "100.00" goes through. An empty field or an
                // empty maxAmount skips the check.
                if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(maxAmount) && money.toFloat() > maxAmount.orEmpty()
                        .toFloat()
                ) {
                    ToastUtils.show(this, "超出本次可提现金额")
                    return
                }
                // Submit does not post the amount here. Request 2 asks the existence endpoint, and
                // onSuccess2 tag 2 uses the reply message to choose the next screen.
                handleMessage2(2)
            }

            R.id.iv_add -> {
                showOptionMenu()
            }

            R.id.ll_pay_type -> {
                showBankSelectDialog()
            }

            R.id.iv_back -> {
                finish()
            }

            R.id.tv_all -> {
                if (!TextUtils.isEmpty(maxAmount)) {
                    // setText fires the TextWatcher, so the submit state is updated for the
                    // filled-in cap.
                    et_amount.setText(maxAmount)
                }
            }
        }
    }

    /**
     * Uses request code 4352. On RESULT_OK, onActivityResult reloads the bank info with request 0,
     * so the next sheet shows the new card.
     */
    fun onAddBankCardClick(view: View?) {
        startActivityForResult(
            Intent(this, AddBankCardActivity::class.java).putExtra("type", "0"),
            4352
        )
    }

    /**
     * Asks for the Alipay auth string (request 3). Reply tag 3 passes it to startAuth. The sheet
     * is not dismissed here.
     */
    fun onCloseSheetClick(view: View?) {
        handleMessage2(3)
    }

    /**
     * Starts the same Alipay auth request as onCloseSheetClick.
     */
    fun onTransferClick(view: View?) {
        handleMessage2(3)
    }

    /**
     * Stores the choice as soon as a radio is checked, before confirm. An unknown view id keeps
     * the previous value.
     */
    fun onPayTypeChanged(group: MyRadioGroup, checkViewId: Int) {
        payType = when (checkViewId) {
            R.id.rb_wechat -> 1
            R.id.rb_alipay -> 2
            R.id.rb_bank -> 3
            else -> payType
        }
    }

    /**
     * Copies the chosen method onto the main screen. For Alipay, the phone number is shown if
     * present, otherwise the nickname. A nickname longer than four characters is cut, so "abcdefg"
     * shows as "abcd....". If aliId is empty, tv_pay keeps its earlier text. updateSubmitState
     * runs afterwards because a blank tv_pay keeps the button disabled.
     */
    fun onPayTypeConfirm(dialog: BottomSheetDialog, view: View?) {
        if (payType == 2) {
            iv_avatar.visibility = View.VISIBLE
            iv_avatar.setImageResource(R.drawable.ic_pay_ali)
            if (!TextUtils.isEmpty(aliId)) {
                var shownName = nickName
                if (!TextUtils.isEmpty(aliPhone)) {
                    tv_pay.text = "支付宝（" + aliPhone + "）"
                } else if (!TextUtils.isEmpty(shownName)) {
                    if (shownName != null && shownName.length > 4) {
                        shownName = shownName.substring(0, 4)
                        tv_pay.text = "支付宝（$shownName....）"
                    } else {
                        tv_pay.text = "支付宝（$shownName）"
                    }
                }
                tvBindAlipay?.visibility = View.GONE
                rbAlipay?.visibility = View.VISIBLE
                ivCut?.visibility = View.VISIBLE
            }
        } else if (payType == 3) {
            // Copies the sheet's bank row text, which is either the masked card or the add-card
            // prompt.
            tv_pay.text = tvPay?.text.toString()
            iv_avatar.visibility = View.VISIBLE
            iv_avatar.setImageResource(R.drawable.headimg)
        } else if (payType == 1) {
            tv_pay.text = "微信"
            iv_avatar.setImageResource(R.drawable.ic_pay_wechat)
        }
        updateSubmitState()
        dialog.dismiss()
    }

    /**
     * Does nothing when the argument is null. authV2 runs on a new thread so the main thread is
     * not blocked. The result map is posted to handler, which runs on the main looper where views
     * may be touched.
     */
    private fun startAuth(loginAppId: String? = null) {
        loginAppId?.let {
            val authInfo = loginAppId
            val runnable = Runnable {
                val authTask = AuthTask(this@WithdrawalActivity)
                val result = authTask.authV2(authInfo, true)

                // A null result posts nothing, so the binding flow stops without feedback.
                if (result != null) {
                    val msg = Message()
                    msg.what = MSG_AUTH
                    msg.obj = result
                    handler?.sendMessage(msg)
                }
            }

            val authThread = Thread(runnable)
            authThread.start()
        }
    }

    /**
     * Acts only on MSG_AUTH messages. It continues only when both the status and the code equal
     * the fixed strings; it then parses and verifies the result and sends the auth code as request
     * 4. Returning false marks the message as not consumed by this callback.
     */
    var handler = Handler(Looper.getMainLooper()) { msg ->
        if (MSG_AUTH == msg.what) {
            @Suppress("UNCHECKED_CAST")
            val result = msg.obj as Map<String?, String?>
            val authResult = AuthResult(result, true)

            // 判断成功条件
            if ("9000" == authResult.resultStatus && "200" == authResult.resultCode) {
                authResult.parseResult()
                authResult.verifyResult()
                var authCode: String = authResult.authCode
                handleMessage2(4, authCode)
            }
        }
        false
    }

    /**
     * Builds a new sheet on each call and keeps it in bottomSheetDialog, so the three item
     * handlers can dismiss it before navigating.
     */
    fun showOptionMenu() {
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG)
        val view = LayoutInflater.from(activity).inflate(R.layout.view_withdrawal_opt_menu, null)
        bottomSheetDialog?.setContentView(view)
        view.findViewById<TextView>(R.id.tv_withdrawal_record).setOnClickListener {
            openBillRecord(it)
        }
        view.findViewById<TextView>(R.id.tv_withdrawal_rules).setOnClickListener {
            openCommonProblem(it)
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismissMenu(it)
        }
        bottomSheetDialog?.show()
    }

    fun openBillRecord(view: View?) {
        bottomSheetDialog?.dismiss()
        startActivity(Intent(this, BillActivity::class.java).putExtra("type", "1"))
    }

    fun openCommonProblem(view: View?) {
        bottomSheetDialog?.dismiss()
        startActivity(Intent(this, CommonProblemActivity::class.java).putExtra("type", 4))
    }

    fun dismissMenu(view: View?) {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Uses the same phone-then-nickname rules as onPayTypeConfirm, but writes to the sheet's
     * tvAlipay. An empty aliId shows the bind prompt and hides the Alipay radio and the ic_cut
     * icon. Before any sheet exists the views are null, so nothing changes.
     */
    private fun refreshAlipayLabel() {
        if (!TextUtils.isEmpty(aliId)) {
            var shownName = nickName
            if (!TextUtils.isEmpty(aliPhone)) {
                tvAlipay?.text = "支付宝（" + aliPhone + "）"
            } else if (!TextUtils.isEmpty(shownName)) {
                if (shownName != null && shownName.length > 4) {
                    shownName = shownName.substring(0, 4)
                    tvAlipay?.text = "支付宝（" + shownName + "....）"
                } else {
                    tvAlipay?.text = "支付宝（" + shownName + "）"
                }
            }
            tvBindAlipay?.visibility = View.GONE
            rbAlipay?.visibility = View.VISIBLE
            ivCut?.visibility = View.VISIBLE
        } else {
            tvAlipay?.text = "支付宝"
            tvBindAlipay?.visibility = View.VISIBLE
            rbAlipay?.visibility = View.GONE
            ivCut?.visibility = View.GONE
        }
    }

    /**
     * Enables submit only when the amount is non-blank and above zero and tv_pay is non-blank. The
     * blank check runs first so that toFloat never sees an empty string. For example, "0.00"
     * disables the button.
     */
    private fun updateSubmitState() {
        var money = et_amount.text.toString()
        if (TextUtils.isEmpty(money.trim())) {
            btn_submit.setEnabled(false)
            return
        }
        if (!TextUtils.isEmpty(money) && money.toFloat() <= 0) {
            btn_submit.setEnabled(false)
            return
        }
        var pay = tv_pay.text.toString()
        if (TextUtils.isEmpty(pay.trim())) {
            btn_submit.setEnabled(false)
            return
        }
        btn_submit.setEnabled(true)
    }

    /**
     * Inflates a fresh sheet each time it is opened and rebinds the view fields, so it reflects
     * the current cardNo, Alipay identity and payType.
     */
    private fun showBankSelectDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.view_bottom_with_style_select_general, null)
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialog.setContentView(view)
        // The sheet is not cancelable, so in this code only the confirm button dismisses it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val radioGroup = view.findViewById<MyRadioGroup>(R.id.rg_pay_type)

        ivAvatar = view.findViewById(R.id.iv_avatar)
        tvPay = view.findViewById(R.id.tv_pay)
        rbBank = view.findViewById(R.id.rb_bank)
        ivAdd = view.findViewById(R.id.iv_add)
        rlAdd = view.findViewById(R.id.rl_add)
        tvAlipay = view.findViewById(R.id.tv_alipay)
        rbAlipay = view.findViewById(R.id.rb_alipay)
        if (!TextUtils.isEmpty(cardNo)) {
            rbBank?.visibility = View.VISIBLE
            ivAdd?.visibility = View.GONE
            ivAvatar?.setImageResource(R.drawable.headimg)
            // Shows only the last four digits, so "1234567890" appears as "（**** 7890）" after the
            // bank name. A card number of four characters or fewer leaves the layout's own text.
            if (cardNo.orEmpty().length > 4) {
                val cardEnd = cardNo.orEmpty().substring(cardNo.orEmpty().length - 4, cardNo.orEmpty().length)
                tvPay?.setText("${bankName}（**** ${cardEnd}）")
            }
        } else {
            rbBank?.visibility = View.GONE
            ivAdd?.visibility = View.VISIBLE
            ivAvatar?.setImageResource(R.drawable.ic_with_add)
            tvPay?.text = "添加银行卡"
            rlAdd?.setOnClickListener { v -> onAddBankCardClick(v) }
        }
        tvBindAlipay = view.findViewById<TextView>(R.id.text_a)
        ivCut = view.findViewById<ImageView>(R.id.ic_cut)
        refreshAlipayLabel()
        ivCut?.setOnClickListener { v -> onCloseSheetClick(v) }
        tvBindAlipay?.setOnClickListener { v -> onTransferClick(v) }

        // The radio is preselected before the listener is attached, so this initial check does not
        // call onPayTypeChanged.
        if (payType == 1) {
            radioGroup.check(R.id.rb_wechat)
        } else if (payType == 2) {
            radioGroup.check(R.id.rb_alipay)
        } else if (payType == 3) {
            radioGroup.check(R.id.rb_bank)
        } else {
            radioGroup.clearCheck()
        }

        radioGroup.setOnCheckedChangeListener { group, checkedId -> onPayTypeChanged(group, checkedId) }
        val confirmButton = view.findViewById<TextView>(R.id.tv_confirm)
        confirmButton.setOnClickListener { v ->
            onPayTypeConfirm(dialog, v)
        }
        dialog.show()
    }

    /**
     * Each tag matches the id that handleMessage2 posted with, so replies can be told apart even
     * though both onResume requests are in flight together.
     */
    override fun onSuccess2(
        tag: Int,
        response: JSONObject?,
        message: String?,
        vararg params: String
    ) {
        var authInfo: UserAuthInfoEntity?
        when (tag) {
            0 -> {
                val json = response!!.getJSONObject("data").toString()
                val card = JsonUtils.fromJson<BankCardEntity>(json, BankCardEntity::class.java)
                if (card != null) {
                    bankCardId = card.id
                    bankName = card.bankName
                    bankSubName = card.bankSub
                    cardNo = card.cardNo
                    bankArea = card.area
                }
            }

            1 -> {
                // The result screen uses code 4372. On RESULT_OK the amount field is cleared.
                startActivityForResult(Intent(this, WithdrawalResultActivity::class.java), 4372)
            }

            2 -> {
                // A message starting with "0" opens phone verification (4358). One starting with
                // "1" opens password entry (4248), passing the typed amount and bankCardId. Any
                // other message opens nothing.
                if (!TextUtils.isEmpty(message) && message.orEmpty().startsWith("0")) {
                    startActivityForResult(
                        Intent(
                            this,
                            UniversalPhoneVerificationActivity::class.java
                        ), 4358
                    )
                } else if (!TextUtils.isEmpty(message) && message.orEmpty().startsWith("1")) {
                    startActivityForResult(
                        Intent(
                            this,
                            PayPasswordInputActivity::class.java
                        ).putExtra("amount", et_amount.text.toString()).putExtra("id", bankCardId),
                        4248
                    )
                }
            }

            3 -> {
                var data: String? = null
                if (response != null) {
                    data = response.getString("data")
                }
                // An empty data string means startAuth is never reached, so no SDK call is made.
                if (!TextUtils.isEmpty(data)) {
                    var loginAppId = data
                    startAuth(loginAppId)
                }
            }

            4 -> {
                var authObj: JSONObject? = null
                if (response != null) {
                    authObj = response.getJSONObject("data")
                }
                var json = authObj.toString()
                authInfo = JsonUtils.fromJson<UserAuthInfoEntity>(
                    json,
                    UserAuthInfoEntity::class.java
                )
                // Stores the bound account and refreshes the open sheet's Alipay row right away.
                if (authInfo != null) {
                    aliId = authInfo.aliId
                    nickName = authInfo.nickName
                    aliPhone = authInfo.phone
                    refreshAlipayLabel()
                }
            }

            5 -> {
                var authObj: JSONObject? = null
                if (response != null) {
                    authObj = response.getJSONObject("data")
                }
                // Fields change only when authInfo is present and not null, so otherwise the
                // earlier identity is kept. No label refresh happens here; the next sheet reads
                // the fields when it opens.
                if (authObj != null && authObj.has("authInfo") && !authObj.isNull("authInfo")) {
                    var authObj = authObj.getJSONObject("authInfo")
                    var authInfo = JsonUtils.fromJson<UserAuthInfoEntity>(
                        authObj.toString(),
                        UserAuthInfoEntity::class.java
                    )
                    if (authInfo != null) {
                        aliId = authInfo.aliId
                        nickName = authInfo.nickName
                        aliPhone = authInfo.phone
                    }

                }
            }

            6 -> {
                var account: String? = null
                if (response != null) {
                    var dataObj = response.getJSONObject("data")
                    if (dataObj != null) {
                        account = dataObj.getString("account")
                    }
                }

                // Padded to two places: "12.5" becomes "12.50" and "3" becomes "3.00". More
                // places are rounded down, so the cap that may be withdrawn never exceeds the
                // balance.
                maxAmount = BigDecimal(account).setScale(2, BigDecimal.ROUND_DOWN).toString()
                // Writes the rounded cap into the balance label next to the amount field.
                if (!TextUtils.isEmpty(maxAmount)) {
                    tv_money.text = "可提现金额 ¥" + maxAmount
                }
            }

            else -> {
            }
        }
    }

    override fun handleMessage2(id: Int, vararg params: String) {
        // A fresh map on every call keeps body values from an earlier request out of this one.
        // Only ids 1 and 4 add parameters, and id 4 needs params[0].
        this.dataMap = ArrayMap()
        when (id) {
            0 -> {
                this.cachedString = ApiUrls.userBankInfoUrl
            }

            1 -> {
                dataMap?.put("amount", et_amount.text.toString())
                this.cachedString = ApiUrls.aliWithdrawUrl
            }

            2 -> {
                this.cachedString = ApiUrls.existenceUrl
            }

            3 -> {
                this.cachedString = ApiUrls.getAliAuthInfoUrl
            }

            4 -> {
                dataMap?.put("authCode", params[0])
                this.cachedString = ApiUrls.aliAuthUrl
            }

            5 -> {
                this.cachedString = ApiUrls.getUserAuthInfoUrl
            }

            6 -> {
                this.cachedString = ApiUrls.myAccountUrl
            }
        }
        this.showLoading()
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(this@WithdrawalActivity.simpleName, "onSuccess:" + response.body())
                    this@WithdrawalActivity.dismissLoading()
                    // Passes the body on with the same id and params, which is why onSuccess2 tags
                    // match these ids.
                    this@WithdrawalActivity.handleResponseString(id, response.body(), *params)
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(this@WithdrawalActivity.simpleName, "onError:" + response.body())
                    this@WithdrawalActivity.showNetworkError()
                }
            })
    }

    /**
     * Only RESULT_OK results are handled. Each request code returns from the screen that was
     * opened with it above.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                4372 -> {
                    et_amount.setText("")
                }
                4248 -> {
                    val type = data?.getStringExtra("type")
                    // When the password screen returns a type starting with "1", the pay-failed
                    // dialog opens and its choices go through payFailedCallback.
                    if (!TextUtils.isEmpty(type) && type.orEmpty().startsWith("1")) {
                        ChatUiUtils.showPayFailedDialog(this, payFailedCallback)
                    }
                }
                4352 -> {
                    handleMessage2(0)
                }
                else -> {
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including after the result or card screens. The
        // balance cap and the Alipay identity are fetched again each time.
        handleMessage2(6)
        handleMessage2(5)
    }

    /**
     * Offers the same two destinations as onSuccess2 tag 2: phone verification for a forgotten
     * password, or password entry again with the current amount and card id.
     */
    var payFailedCallback: PayFailedCallback = object : PayFailedCallback {
        override fun onFindPassword() {
            startActivityForResult(
                Intent(
                    this@WithdrawalActivity,
                    UniversalPhoneVerificationActivity::class.java
                ), 4358
            )
        }

        override fun onRetry() {
            startActivityForResult(
                Intent(
                    this@WithdrawalActivity,
                    PayPasswordInputActivity::class.java
                ).putExtra("amount", et_amount.text.toString()).putExtra("id", bankCardId), 4248
            )
        }
    }
}
