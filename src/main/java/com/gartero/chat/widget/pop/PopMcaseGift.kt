/*
 * Shows a bottom popup where the user picks a gift from a list loaded from the server, sets a
 * quantity and sends it for points. initUI binds the views and requests the gift list, and the
 * response builds the adapter. Each show() fetches the current point balance into mBalance.
 * pIndex, num and mBalance are shared by the click handlers: a selection sets pIndex and makes num
 * at least 1, plus and minus change num, and every change recomputes the total. On submit the
 * total is checked against the balance, which either opens PopMcaseNotEnough or sends the gift and
 * posts a VoteEvent.
 */
package com.gartero.chat.widget.pop

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.gartero.chat.R
import com.gartero.chat.adapter.GiftAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.GiftEntity
import com.gartero.chat.event.VoteEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

import org.json.JSONObject

import api.ApiUrls
import json.JsonUtils
import network.HttpClient

/**
 * newsId is sent with the gift request, and may be null. type is only carried into the VoteEvent
 * posted after a successful send.
 */
class PopMcaseGift(activity: FragmentActivity, private val newsId: String? = null, private val type: Int, callBack: BasePopWindow.PopCallBack? = null) : BasePopWindow(activity, callBack), View.OnClickListener {

    private var rvGift: RecyclerView? = null
    private var tvSubtract: ImageView? = null
    private var tvGiftNum: TextView? = null
    private var tvPlus: ImageView? = null
    private var tvGiftName: TextView? = null
    private var tvPayTotal: TextView? = null
    private var tvBalance: TextView? = null
    private var btnSubmit: TextView? = null
    private var mAdapter: GiftAdapter? = null
    private var mGiftData: MutableList<GiftEntity>? = null
    // position of the selected gift, -1 while nothing is selected
    private var pIndex = -1
    /**
     * Gift count. It starts at 0, becomes 1 on the first selection and is never taken below 0.
     */
    private var num = 0
    /**
     * Point balance from requestBalance. It stays 0 until that response arrives, so a submit
     * before then is compared against 0.
     */
    private var mBalance = 0
    /**
     * Passed to the adapter and used to pick the success toast text.
     */
    private var hasDs = false
    /**
     * Created on the first shortage and then reused. requestBalance keeps its balance current.
     */
    private var mNotEnoughPop: PopMcaseNotEnough? = null

    override fun getLayoutId(): Int {
        return R.layout.pop_mcase_gift
    }

    override fun initUI(view: View?) {
        rvGift = view?.findViewById(R.id.rv_gift)
        tvSubtract = view?.findViewById(R.id.tv_subtract)
        tvPlus = view?.findViewById(R.id.tv_plus)
        tvGiftNum = view?.findViewById(R.id.tv_gift_num)
        tvGiftName = view?.findViewById(R.id.tv_gift_name)
        tvPayTotal = view?.findViewById(R.id.tv_pay_total)
        tvBalance = view?.findViewById(R.id.tv_balance)
        btnSubmit = view?.findViewById(com.gartero.chat.R.id.btn_submit)

        view?.findViewById<View>(R.id.iv_close)?.setOnClickListener(this)
        tvSubtract?.setOnClickListener(this)
        tvPlus?.setOnClickListener(this)
        btnSubmit?.setOnClickListener(this)

        // pIndex is still -1 here, so the total shows 0 until a gift is picked.
        setTotal()
        requestGift()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> dismiss()
            R.id.tv_subtract -> {
                // Guard that keeps the count from going negative. At 0 the minus icon and the
                // count turn grey.
                if (num > 0) {
                    num--
                    setTotal()
                    tvGiftNum?.text = num.toString()
                    if (num <= 0) {
                        val color = Color.parseColor("#B4B4B4")
                        tvSubtract?.drawable?.setTint(color)
                        tvGiftNum?.setTextColor(color)
                    }
                }
            }
            R.id.tv_plus -> add()
            com.gartero.chat.R.id.btn_submit -> {
                // num only rises after a gift is selected, so getting past this check means pIndex
                // points at a real item.
                if (num <= 0) {
                    ToastUtils.show(mActivity, "请至少送出1个")
                    return
                }

                // For example, jf 10 and num 3 give 30. With a balance of 25 this opens the
                // shortage popup instead of sending.
                val total = mAdapter!!.data[pIndex].jf * num
                if (total > mBalance) {
                    dismiss()
                    if (mNotEnoughPop == null) mNotEnoughPop = PopMcaseNotEnough(mActivity, mBalance)
                    mNotEnoughPop?.show()
                    return
                }

                requestSend()
            }
        }
    }

    private fun add() {
        // Plus has no effect until a gift is selected.
        if (pIndex == -1) return
        num++
        setTotal()
        tvGiftNum?.text = num.toString()
        tvSubtract?.drawable?.setTint(Color.BLACK)
        tvGiftNum?.setTextColor(Color.BLACK)
    }

    private fun setTotal() {
        // Before the list loads or a gift is chosen, the total is 0. Otherwise it is price ×
        // count, e.g. 5 × 4 = 20.
        val total: Int = if (pIndex == -1 || mAdapter == null) {
            0
        } else {
            mAdapter!!.data[pIndex].jf * num
        }

        tvPayTotal?.apply {
            text = "实付 "
            append(ChatUiUtils.createColorSpan(total.toString(), Color.parseColor("#F09B0F")))
            append(" 积分")
        }
    }

    private fun initRecycle() {
        val adapter = GiftAdapter(mActivity, mGiftData, hasDs)
        // Clicking a different item unchecks the previous one and checks the new one. Clicking the
        // already selected item adds one.
        adapter.setOnItemClickListener { _, _, position ->
            if (position != pIndex) {
                //取消之前的状态
                if (pIndex != -1) {
                    mAdapter?.getItem(pIndex)?.isChecked = false
                    mAdapter?.notifyItemChanged(pIndex)
                }

                pIndex = position
                mAdapter?.getItem(position)?.isChecked = true
                mAdapter?.notifyItemChanged(position)

                tvGiftName?.text = mAdapter?.getItem(position)?.name
                // An existing count is kept when switching gifts, and only the price changes in
                // the total.
                setIconEnable()
            } else {
                add()
            }
        }

        mAdapter = adapter
        rvGift?.apply {
            layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            this.adapter = mAdapter
        }
    }

    private fun setIconEnable() {
        tvSubtract?.drawable?.setTint(Color.BLACK)
        tvPlus?.drawable?.setTint(Color.BLACK)
        tvGiftNum?.setTextColor(Color.BLACK)

        // The first selection starts the count at 1.
        if (num <= 0) num = 1
        tvGiftNum?.text = num.toString()
        setTotal()
        btnSubmit?.isEnabled = true
    }

    /**
     * If called before the list loads, mAdapter is null. The stored flag is then applied when
     * initRecycle creates the adapter.
     */
    fun setHasDs(hasDs: Boolean) {
        this.hasDs = hasDs
        mAdapter?.setShowTicket(hasDs)
    }

    private fun requestGift() {
        HttpClient.post(mActivity, ApiUrls.giftListUrl, mapOf("type" to 1), object : HttpClient.Listener {
            override fun onFailure(statusCode: String?) {
                ToastUtils.show(mActivity, statusCode)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any?>?) {
                // Reads the array at data.list and builds a new adapter from it.
                mGiftData = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getString("list"), GiftEntity::class.java)
                initRecycle()
            }
        })
    }

    private fun requestSend() {
        (mActivity as BaseCommonActivity<*>).showLoading()
        val item = mAdapter!!.getItem(pIndex)
        HttpClient.post(mActivity, ApiUrls.sendGiftUrl, mapOf("id" to item.id, "newsId" to newsId, "num" to num), object : HttpClient.Listener {
            override fun onFailure(statusCode: String?) {
                (mActivity as BaseCommonActivity<*>).dismissLoading()
                ToastUtils.show(mActivity, statusCode)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any?>?) {
                (mActivity as BaseCommonActivity<*>).dismissLoading()
                ToastUtils.show(mActivity, if (hasDs) "投票成功" else "赠送成功")
                // Other screens receive the type given at construction through this event.
                EventBus.getDefault().post(VoteEvent(type))
                dismiss()
            }
        })
    }

    private fun requestBalance() {
        HttpClient.post(mActivity, ApiUrls.pointBalanceUrl, emptyMap(), object : HttpClient.Listener {
            override fun onFailure(statusCode: String?) {
                ToastUtils.show(mActivity, statusCode)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any?>?) {
                try {
                    // The balance is read from data.jfAccount. A parse error is swallowed and
                    // leaves the previous balance in place.
                    mBalance = jsonObject.getJSONObject("data").getInt("jfAccount")
                    mNotEnoughPop?.mBalance = mBalance
                    tvBalance?.text = mBalance.toString()
                } catch (ignored: Exception) {
                }
            }
        })
    }

    override fun show() {
        super.show()
        // The balance is refreshed on every show. The gift list is requested only from initUI.
        requestBalance()
    }
}
