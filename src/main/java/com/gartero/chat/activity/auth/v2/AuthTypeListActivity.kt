/*
 * Shows the auth types fetched from the dictionary endpoint when the screen is created. initView2
 * sends the request under dictRequestCode, onSuccess2 parses the auth_type list, and
 * setupRecyclerView binds or refreshes the adapter. Tapping an item starts
 * ChooseProfessionActivity with that item's dictValue as authType and request code 4000. An OK
 * result from that page makes this screen return OK and close.
 */
package com.gartero.chat.activity.auth.v2

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.auth.ChooseProfessionActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthTypeEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.ViewUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import java.util.HashMap

import org.json.JSONObject

import auth.AuthTypeAdapter

import api.ApiUrls
import json.JsonUtils
import network.HttpClient

class AuthTypeListActivity : BaseCommonActivity<Any?>() {
    private var workType: String? = null
    override fun getLayoutId(): Int = R.layout.activity_auth_type_list

    override fun handleMessage2(tag: Int, vararg args: String) {
        // dataMap is reset on every call, but only dictRequestCode sets the URL. Any other tag
        // reuses whatever cachedString already holds.
        dataMap = HashMap()
        showLoading()

        if (tag == dictRequestCode) {
            cachedString = ApiUrls.dictListUrl
            dataMap["dictType"] = "auth_type" //认证类型
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                handleResponseString(tag, response.body(), *args)
                dismissLoading()
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_team_helper)
        workType = PrefUtils.getString2("workType", null)

        // The list stays empty until this request succeeds, and a failure only shows the network
        // error.
        handleMessage2(dictRequestCode)
    }

    /**
     * Null until the first dict response, and replaced whole by each later one.
     */
    private var authTypes: List<AuthTypeEntity?>? = null
    /**
     * Tag shared by the request in handleMessage2 and the branch in onSuccess2. The two must match
     * for the list to appear.
     */
    private val dictRequestCode = 6
    override fun onSuccess2(tag: Int, data: JSONObject?, msg: String?, vararg args: String) {
        // Responses with any other tag are ignored here.
        if (tag == dictRequestCode) {
            // The list arrives as the auth_type string inside the response's data object and is
            // parsed into AuthTypeEntity items.
            authTypes = JsonUtils.fromJsonList(data?.getJSONObject("data")?.getString("auth_type"),
                AuthTypeEntity::class.java)
            setupRecyclerView()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        // 4000: the chosen auth flow finished
        if (requestCode == 4000) {
            setResult(RESULT_OK)
            finish()
        }
    }

    @OnClick(R.id.btn_back, R.id.ll_help)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.ll_help -> ViewUtils.openCustomerService(this)
            else -> {}
        }
    }

    private var adapter: AuthTypeAdapter? = null
    private fun setupRecyclerView() {
        // The first response builds the adapter and binds it. Later responses pass the new list to
        // setList on the existing adapter instead of rebuilding it.
        if (adapter == null) {
            adapter = AuthTypeAdapter(this, authTypes).apply {
                setOnItemClickListener { _, _, position ->
                    if (TextUtils.equals("1", data[position].dictValue)) {
                    } else if (TextUtils.equals("2", data[position].dictValue)) {
                    } else if (TextUtils.equals("3", data[position].dictValue)) {
                    }
                    // The clicked item's dictValue, read from the adapter's data at that position,
                    // becomes the authType extra.
                    startActivityForResult(Intent(this@AuthTypeListActivity,
                        ChooseProfessionActivity::class.java).putExtra("authType",
                        data[position].dictValue), 4000)
                }
            }
            findViewById<RecyclerView>(R.id.rv_auth).apply {
                layoutManager = CustomLinearLayoutManager(this@AuthTypeListActivity)
                // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
                // activity field is named through this@AuthTypeListActivity.
                adapter = this@AuthTypeListActivity.adapter
            }
        } else {
            adapter?.setList(authTypes)
        }
    }
}
