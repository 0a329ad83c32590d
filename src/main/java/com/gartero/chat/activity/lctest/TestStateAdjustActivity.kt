/*
 * Lists a trial's hospitals page by page and lets the user change each hospital's trial state.
 * PagingHelper calls back into buildUrl and parseList, since the activity is its
 * LoadMoreDataSource. Tapping a row's status opens a bottom sheet. Picking a state sets it on the
 * row at once, and handleMessage2 then posts it to the server. If the request fails or is refused,
 * the row goes back to previousState. selectedPosition and previousState are shared by all these
 * steps and are set by the row click handlers before the sheet opens.
 */
package com.gartero.chat.activity.lctest

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.adapter.HospStateAdapter
import com.gartero.chat.activity.lctest.entity.HospManageEntity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

class TestStateAdjustActivity
    : BaseCommonActivity<Any>(), PagingHelper.LoadMoreDataSource {
    private var hospAdapter: HospStateAdapter? = null
    private var ctraId: String? = null
    // Index of the row last tapped; every state handler and onErrorCode act on it.
    private var selectedPosition = 0
    private var ctraRule: String? = null
    private var loader: PagingHelper<HospManageEntity, HospStateAdapter>? = null
    private var stateDialog: BottomSheetDialog? = null
    // It stays null in this class, so the adapter gets null as its starting list and rows arrive
    // only through the pager.
    private var hospList: List<HospManageEntity>? = null
    // State the row had when its status view was tapped, kept so a failed update can restore it.
    private var previousState: String? = null

    override fun getLayoutId(): Int =
        R.layout.activity_test_state_adjust

    @Throws(JSONException::class)
    override fun parseList(response: JSONObject): List<Any> {
        // getString throws JSONException when the response has no "list" field, which is why the
        // method declares it.
        val list =
            JsonUtils.fromJsonList(
                response.getString("list"),
                HospManageEntity::class.java
            )
        val btnSave =
            findViewById<Button>(R.id.btn_save)
        // Each parsed response sets Save again: it is disabled when that list and the adapter are empty.
        btnSave.isEnabled = !list.isNullOrEmpty() || !hospAdapter?.data.isNullOrEmpty()
        return list
    }

    // Submits the state of the selected hospital
    override fun handleMessage2(tag: Int, vararg params: String) {
        // A new map on each submit, so no key from an earlier request is carried along.
        dataMap = HashMap()
        showLoading()
        dataMap["ctraId"] = ctraId
        // The click handler has already written the new state to the row, so status sends the
        // chosen value. For example, a row in "2" set to "3" sends "3", while previousState holds
        // "2".
        dataMap["hospId"] = hospAdapter?.getItem(selectedPosition)?.getHospId()
        dataMap["status"] = hospAdapter?.getItem(selectedPosition)?.getState()
        // Copied into locals so onError restores the row that was submitted, even if another row
        // is selected before the reply arrives; onErrorCode reads the fields instead.
        val position = selectedPosition
        val oldState = previousState
        cachedString = ApiUrls.ctraUpdStatusUrl
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            // Failure goes through onRequestError; the local row returns to its earlier state.
            override fun onError(response: Response<String>) {
                super.onError(response)
                hospAdapter?.getItem(position)?.setState(oldState)
                hospAdapter?.notifyItemChanged(position)
                LogUtils.log(this@TestStateAdjustActivity.simpleName, "onError:" + response.body())
                this@TestStateAdjustActivity.showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(this@TestStateAdjustActivity.simpleName, "onSuccess:" + response.body())
                this@TestStateAdjustActivity.dismissLoading()
                this@TestStateAdjustActivity.handleResponseString(tag, response.body(), *params)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        val tvTitle =
            findViewById<TextView>(R.id.tv_title)
        tvTitle.text =
            "\u8bd5\u9a8c\u72b6\u6001\u8c03\u6574"
        val intent = this.intent
        this.ctraId = intent.getStringExtra("ctraId")
        this.ctraRule =
            this.intent.getStringExtra("ctraRule")
        this.setupRecyclerView()
    }

    // Always adds ctraId and queryUser 0, and adds hospId 1 unless the rule is exactly "1".
    // TextUtils.equals treats a null rule as unequal, so a missing rule also adds hospId.
    override fun buildUrl(params: ArrayMap<String, Any?>): String {
        params["ctraId"] = this.ctraId
        params["queryUser"] = 0
        if (!TextUtils.equals("1", this.ctraRule)) {
            params["hospId"] = 1
        }
        return ApiUrls.ctraListHospUrl
    }

    // Only shows the server message; the list is not reloaded, and the row keeps the state set
    // locally.
    override fun onSuccess2(tag: Int, result: JSONObject?, msg: String?, vararg params: String) {
        ToastUtils.show(
            this,
            msg
        )
    }

    // A refusal from the server (a code other than 200) also returns the row to its earlier state.
    override fun onErrorCode(code: Int, what: Int) {
        hospAdapter?.getItem(selectedPosition)?.setState(previousState)
        hospAdapter?.notifyItemChanged(selectedPosition)
    }

    @OnClick(
        R.id.iv_left, R.id.btn_save
    )
    fun onClick(view: View) {
        when (view.id) {
            // Sends nothing, because each state change was posted when it was chosen. Save only
            // checks real-name auth and returns RESULT_OK. If the check fails, the screen stays
            // open.
            R.id.btn_save ->
                if (ChatUiUtils.ensureRealNameAuth(
                        this
                    )
                ) {
                    this.setResult(RESULT_OK)
                    this.finish()
                }

            R.id.iv_left -> this.finish()
        }
    }

    // The three sheet handlers differ only in the code they set: "2", "3" or "4". If the auth
    // check fails, the row and server are left unchanged.
    private fun onNotStartClick(view: View) {
        stateDialog?.dismiss()
        if (ChatUiUtils.ensureRealNameAuth(
                this
            )
        ) {
            hospAdapter?.getItem(selectedPosition)?.setState("2")
            hospAdapter?.notifyItemChanged(selectedPosition)
            handleMessage2(0)
        }
    }

    private fun onOngoingClick(v: View) {
        stateDialog?.dismiss()
        if (ChatUiUtils.ensureRealNameAuth(
                this
            )
        ) {
            hospAdapter?.getItem(selectedPosition)?.setState("3")
            hospAdapter?.notifyItemChanged(selectedPosition)
            handleMessage2(0)
        }
    }

    private fun onEndClick(v: View) {
        stateDialog?.dismiss()
        if (ChatUiUtils.ensureRealNameAuth(
                this
            )
        ) {
            hospAdapter?.getItem(selectedPosition)?.setState("4")
            hospAdapter?.notifyItemChanged(selectedPosition)
            handleMessage2(0)
        }
    }

    // A plain row tap only moves the selection and sends no request.
    private fun onItemClick(position: Int) {
        selectedPosition = position
    }

    // Any child click moves the selection, but only the status view saves the current state and
    // opens the sheet.
    private fun onItemChildClick(view: View, position: Int) {
        selectedPosition = position
        if (R.id.tv_test_status ==
            view.id
        ) {
            previousState = hospAdapter?.getItem(position)?.getState()
            showStateDialog()
        }
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_test)
            .layoutManager =
            CustomLinearLayoutManager(
                this
            )
        hospAdapter =
            HospStateAdapter(
                this,
                this.hospList
            )
        findViewById<RecyclerView>(R.id.rv_test)
            .adapter = hospAdapter
        // Passing this as the data source is what makes the pager call buildUrl and parseList.
        loader =
            PagingHelper(
                hospAdapter!!,
                findViewById<RecyclerView>(R.id.rv_test),
                this
            )
        hospAdapter?.setOnItemClickListener { _, _, position -> onItemClick(position) }
        // Child clicks fire only for ids registered here, so tv_test_status is the only child view
        // that reaches onItemChildClick.
        hospAdapter?.addChildClickViewIds(R.id.tv_test_status)
        hospAdapter?.setOnItemChildClickListener { _, view, position -> onItemChildClick(view, position) }
    }

    private fun showStateDialog() {
        // The sheet is built once and reused. Its handlers read selectedPosition when clicked, so
        // they always act on the row chosen last.
        if (stateDialog == null) {
            val view =
                LayoutInflater.from(this).inflate(R.layout.view_lc_test_hosp_state, null)
            stateDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG)
            stateDialog?.setContentView(view)
            view.findViewById<View>(R.id.tv_not_start)
                .setOnClickListener { view: View -> this.onNotStartClick(view) }
            view.findViewById<View>(R.id.tv_ing)
                .setOnClickListener { view: View -> this.onOngoingClick(view) }
            view.findViewById<View>(R.id.tv_end)
                .setOnClickListener { view: View -> this.onEndClick(view) }
        }
        stateDialog?.show()
    }
}
