/*
 * Shows a reservation details screen with a back button and a submit button, where submit opens a
 * bottom-sheet dialog whose cancel and confirm buttons both just close it. Layout, status bar and
 * view setup are hooks supplied to BaseCommonActivity. Network requests go through handleMessage2,
 * which posts to the URL held in cachedString and passes the action number on to
 * handleResponseString with the reply body.
 */
package com.gartero.chat.activity.plus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_reservation_plus_detail.*
import network.HttpClient
import org.json.JSONObject

class ReservationPlusDetailsActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_reservation_plus_detail
    }
    /**
     * Both parameters are ignored, so dark status-bar icons are requested whatever the caller
     * passes.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {

    }

    /**
     * Holds the most recently built sheet; each showDialog call replaces it with a new instance.
     */
    var dialog: BottomSheetDialog? = null

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "预约详情"
    }
    /**
     * ButterKnife routes clicks only from these two ids into this handler.
     */
    @OnClick(R.id.img_back, R.id.btn_submit)
    fun onClick(v: View) {
        when (v.id) {
            R.id.img_back -> {
                finish()
            }

            R.id.btn_submit -> {
              showDialog()
            }
        }
    }

    fun showDialog(){
        val dialogView = LayoutInflater.from(this).inflate(R.layout.view_in_plus_dialog, null)
        // A new sheet and view are built on every call, so no state carries over from a previous
        // dialog.
        dialog = BottomSheetDialog(this, R.style.BottomSheetDialog);
        dialog?.setContentView(dialogView);
        // With both flags off, touching outside and pressing back do not close the sheet, so only
        // its two buttons can.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialogView.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dialog?.dismiss()
        }
        dialogView.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            dialog?.dismiss()

        }
        dialog?.show()

    }


    override fun handleMessage2(action: Int, vararg strings: String?) {
        // A fresh empty map means no parameters from an earlier request are sent again.
        dataMap = HashMap()
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:${response.body()}")
                dismissLoading()
                // The action and the extra strings are forwarded unchanged so the reply can be
                // matched to the request that produced it.
                handleResponseString(action, response.body(), *strings)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:${response.body()}")
                showNetworkError()

            }
        })
    }
}
