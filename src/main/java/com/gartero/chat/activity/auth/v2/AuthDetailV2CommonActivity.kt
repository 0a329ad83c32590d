/*
 * Shows the user's certification details: on creation it posts to the detail endpoint and loads
 * the returned authList into an image grid. handleMessage2 sends the request and passes the raw
 * body, together with the same request code, to handleResponseString. onSuccess2 acts only on
 * requestTag and fills the grid. The reason line is styled by coloring its leading label.
 */
package com.gartero.chat.activity.auth.v2

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.adapter.GridImageAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ViewUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_auth_detail_v2_common.*
import network.HttpClient
import org.json.JSONObject
import java.util.HashMap

class AuthDetailV2CommonActivity : BaseCommonActivity<Any?>() {
    var authList: List<AuthInfoEntity>? = null
    var gridImageAdapter: GridImageAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_auth_detail_v2_common
    }

    override fun initView2(savedInstanceState: Bundle?) {
        iv_right.visibility = View.VISIBLE
        iv_right.setImageResource(R.drawable.ic_team_helper)
        // Starts the detail request with requestTag, which also picks the URL and shows loading.
        handleMessage2(requestTag)
        val reasonSpan = SpannableString("驳回原因：" + "111111111111")
        // Only characters 0 to 5, the label prefix, get the orange_reason color; the text after it
        // keeps the view's default color.
        reasonSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange_reason)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tx_reason.append(reasonSpan)
    }

    override fun handleMessage2(what: Int, vararg objs: String) {
        // A fresh empty map is used on every call, so the request carries no parameters.
        dataMap = HashMap<String, String>()
        if (what == requestTag) {
            showLoading()
            // cachedString is set only for requestTag; any other code posts to whatever URL it
            // already holds.
            cachedString = ApiUrls.authDetailUrl
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                // On error the network-error view is shown; dismissLoading is called only on
                // success.
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(what, response.body())
            }
        })
    }

    @OnClick(R.id.iv_left, R.id.iv_right, R.id.tx_edit)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_left -> finish()
            R.id.iv_right -> ViewUtils.openCustomerService(this)
        }
    }

    override fun onSuccess2(what: Int, jsonObject: JSONObject?, msg: String?, vararg objs: String) {
        if (what == requestTag) {
            // Reads data.authList and re-serializes it so JsonUtils can map it to a list of
            // AuthInfoEntity.
            val dataStr = jsonObject!!.getJSONObject("data").getJSONArray("authList").toString()
            authList = JsonUtils.fromJsonList(dataStr, AuthInfoEntity::class.java)
            val list = authList
            if (list != null && list.size > 0) {
                // Each entity with images replaces the grid adapter, so the grid ends up showing
                // the images of the last such entity in the list.
                for (authInfoEntity in list) {
                    val authPicList = authInfoEntity.imgs
                    if (authPicList != null && authPicList.size > 0) {
                        gridImageAdapter = GridImageAdapter(activity, authPicList, R.layout.item_grid_image)
                        grid_media.setAdapter(gridImageAdapter)
                    }
                }
            }
        }
    }

    /**
     * Request code shared by initView2, handleMessage2 and onSuccess2; being a property
     * initializer, it is set before initView2 runs.
     */
    private val requestTag = 6
}
