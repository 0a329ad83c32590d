/*
 * Lets a user grant or revoke the admin role for members of the item identified by ctraId.
 * PagingHelper loads the member list through buildUrl and parseList. Tapping a row with role 0 or
 * 2 stores its index in position and opens a shared confirm dialog, whose button calls
 * toggleAdminRole. That method posts a set or cancel request through handleMessage2 with the
 * member's uuid, and onSuccess2 then updates that row's role in place. Tap, confirm and reply all
 * read the same position field.
 */
package com.gartero.chat.activity.lctest

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.adapter.MemberIdentityAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.LcTestHospUserTwoEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.widget.pop.PopPublicCheck
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

/** 设置成员身份：设置或撤销成员的管理员身份。 */
class LcTestMemIdentityActivity : BaseCommonActivity<Any>(), PagingHelper.LoadMoreDataSource {

    /**
     * Read once from the launching intent and sent with the list request and with every role
     * change; null if the extra is absent.
     */
    private var ctraId: String? = null
    private var adapter: MemberIdentityAdapter? = null
    private var listLoader: PagingHelper<LcTestHospUserTwoEntity, MemberIdentityAdapter>? = null
    /**
     * Index of the last tapped row, or -1 until a row is tapped. toggleAdminRole and onSuccess2
     * both read it, and onSuccess2 compares uuids so that a reply meant for another row is dropped
     * rather than applied to the wrong one.
     */
    private var position: Int = -1

    /** 设置/撤销用户是否为管理员的对话框 */
    private val roleDialog: PopPublicCheck by lazy {
        // Built on first use and reused. The click handler sets a new title before each show, and
        // the confirm callback ignores its arguments and acts on the row at position.
        PopPublicCheck(this, null).apply {
            setTextAndCallBack("", null, "确认") { _, _, _ ->
                toggleAdminRole()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_title_recycle

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "设置成员身份"
        ctraId = intent.getStringExtra("ctraId")
        initRecyclerView()
    }

    /**
     * Called through PagingHelper.LoadMoreDataSource when the list loads; adds ctraId to the
     * request parameters and returns the member list endpoint.
     */
    override fun buildUrl(arrayMap: ArrayMap<String, Any?>): String {
        arrayMap["ctraId"] = ctraId
        return ApiUrls.lcTestMemberListUrl
    }

    override fun parseList(jsonObject: JSONObject): List<Any> {
        // The list arrives as the cycleUserList field; getString throws a JSONException if that
        // key is missing.
        val json = jsonObject.getString("cycleUserList")
        return JsonUtils.fromJsonList(json, LcTestHospUserTwoEntity::class.java)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg params: String?) {
        // role：0 为普通成员，2 为管理员
        when (tag) {
            TAG_SET_ADMIN -> {
                (adapter!!.getItem(position) as LcTestHospUserTwoEntity).run {
                    // Applies only if the row at position still holds the uuid that was sent, so a
                    // changed list or a tap on another row leaves the data untouched.
                    if (uuid == params[0]) {
                        role = 2
                        adapter?.notifyItemChanged(position)
                    }
                }
            }
            TAG_CANCEL_ADMIN -> {
                (adapter!!.getItem(position) as LcTestHospUserTwoEntity).run {
                    if (uuid == params[0]) {
                        role = 0
                        adapter?.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    override fun handleMessage2(tag: Int, vararg params: String?) {
        // A new map for each call, so keys from an earlier request are not sent again.
        dataMap = ArrayMap()
        when (tag) {
            TAG_SET_ADMIN -> {
                cachedString = ApiUrls.cycleLcSetAdminUrl
                dataMap.run {
                    put("ctraId", ctraId)
                    put("uuid", params[0])
                }
            }
            TAG_CANCEL_ADMIN -> {
                cachedString = ApiUrls.cycleLcCancelAdminUrl
                dataMap.run {
                    put("ctraId", ctraId)
                    put("uuid", params[0])
                }
            }
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The tag and params are passed on unchanged, so the uuid sent in params[0] is
                // still available when the reply is handled.
                handleResponseString(tag, response.body(), *params)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    @OnClick(R.id.iv_back)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            else -> {}
        }
    }

    private fun initRecyclerView() {
        adapter = MemberIdentityAdapter(this).apply {
            // Only roles 0 and 2 open the dialog. Any other role does nothing, although position
            // is still updated.
            setOnItemClickListener { _, _, position ->
                this@LcTestMemIdentityActivity.position = position
                (this@LcTestMemIdentityActivity.adapter!!.getItem(position) as LcTestHospUserTwoEntity).run {
                    when (role) {
                        0 -> {
                            roleDialog.setTitle("是否将 $nickName 设为管理员")
                            roleDialog.show()
                        }
                        2 -> {
                            roleDialog.setTitle("是否撤销 $nickName 的管理员身份")
                            roleDialog.show()
                        }
                        else -> {}
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_recycle).run {
            layoutManager = LinearLayoutManager(this@LcTestMemIdentityActivity)
            adapter = this@LcTestMemIdentityActivity.adapter
        }
        // Passing this as the data source makes PagingHelper call buildUrl and parseList.
        listLoader = PagingHelper(adapter!!, findViewById<RecyclerView>(R.id.rv_recycle), this)
    }

    /**
     * Chooses the request from the current role: role 0 sends set-admin, role 2 sends
     * cancel-admin, and any other role sends nothing. It must run only after a row tap has set
     * position, or getItem is called with -1.
     */
    private fun toggleAdminRole() {
        (adapter!!.getItem(position) as LcTestHospUserTwoEntity).run {
            when (role) {
                0 -> handleMessage2(TAG_SET_ADMIN, uuid)
                2 -> handleMessage2(TAG_CANCEL_ADMIN, uuid)
                else -> {}
            }
        }
    }

    companion object {
        private const val TAG_SET_ADMIN = 0
        private const val TAG_CANCEL_ADMIN = 1
    }
}
