/*
 * Shows the user's certification records of types "1", "2" and "3" and lets the user pick one as
 * the default. Each resume posts to the auth list endpoint, filters the records into authList and
 * renders them. After a non-empty response it fetches the user label and marks the matching record
 * as default. Tapping the check view of a non-default record posts it as the new label and, on
 * success, reloads the whole chain, so the marker shown comes from the server's label rather than
 * from a local change.
 */
package com.gartero.chat.activity.auth.v2

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import auth.AuthRecordAdapter

import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.auth.AuthDetailForHealthUserActivity
import com.gartero.chat.activity.auth.AuthDetailForMedicalActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.utils.ViewUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import json.JsonUtils

import api.ApiUrls

import network.HttpClient

import org.json.JSONObject

class MyAuthV2Activity : BaseCommonActivity<Any?>() {

    /**
     * Holds only the filtered records; each successful non-empty load points this field at a new
     * list object, so read the field itself rather than keep an earlier reference.
     */
    var authList: MutableList<AuthInfoEntity> = ArrayList<AuthInfoEntity>()
    /**
     * Built once by updateAdapter; later loads hand it the new list through setList.
     */
    var adapter: AuthRecordAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_auth_record_v2
    }

    /**
     * Ignores both parameters and always requests a dark status-bar font.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * Reuses the shared title bar: shows the right-hand icon with the helper image, sets the title
     * and hides the divider under it.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_right).visibility = android.view.View.VISIBLE
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_team_helper)
        findViewById<TextView>(R.id.tv_title).text = "职业认证"
        findViewById<android.view.View>(R.id.title_bottom_divider).visibility =
            android.view.View.GONE
    }

    /**
     * Bound by ButterKnife; after the add flow returns, the new record appears through the reload
     * in onResume.
     */
    @OnClick(R.id.iv_title_back, R.id.tv_customer_online_right, R.id.tv_add_auth)
    fun onClick(view: android.view.View) {
        when (view.id) {
            R.id.iv_title_back -> finish()
            R.id.tv_customer_online_right -> ViewUtils.openCustomerService(this)
            R.id.tv_add_auth -> startActivity(
                Intent(
                    this@MyAuthV2Activity,
                    AuthTypeListActivity::class.java
                )
            )
        }
    }

    /**
     * Reloading on every resume rather than once in initView2 picks up records added or changed in
     * other screens.
     */
    override fun onResume() {
        super.onResume()
        this.loadAuthList()
    }

    private fun loadAuthList() {
        HttpClient.post(
            this,
            ApiUrls.authVerifyListUrl,
            emptyMap(),
            object : HttpClient.Listener {
                override fun onSuccess(
                    response: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    // org.json's getJSONObject and getString throw JSONException if data or
                    // authList is missing.
                    val dataObj: JSONObject = response.getJSONObject("data")
                    val arrayStr: String? = dataObj.getString("authList")
                    val results: MutableList<AuthInfoEntity>? =
                        JsonUtils.fromJsonList(arrayStr, AuthInfoEntity::class.java)
                    // A null or empty parse result only hides the list; authList and the adapter
                    // keep their old contents and the default label is not fetched.
                    if (results == null || results.isEmpty()) {
                        findViewById<RecyclerView>(R.id.rv_auth).visibility =
                            android.view.View.GONE
                        return
                    }
                    // This empties the old list object before authList is pointed at a new one, so
                    // anything still holding the old object sees it empty until updateAdapter
                    // calls setList.
                    authList.clear()
                    val vipAuthList = ArrayList<AuthInfoEntity>()
                    // Keeps types "1", "2" and "3" unless isDel is "0"; a null isDel is kept.
                    // Example: (type "1", isDel "1"), (type "5", isDel "1"), (type "2", isDel "0")
                    // leave only the first.
                    for (authInfoEntity in results) {
                        if (("1" == authInfoEntity.authType
                                    || "2" == authInfoEntity.authType
                                    || "3" == authInfoEntity.authType) && "0" != authInfoEntity.isDel
                        ) {
                            vipAuthList.add(authInfoEntity)
                        }
                    }
                    authList = vipAuthList
                    // When every record is filtered out the list is hidden, but loadDefaultAuth
                    // still runs and its updateAdapter call builds or refreshes the adapter with
                    // the empty list.
                    if (authList.isEmpty()) {
                        findViewById<RecyclerView>(R.id.rv_auth).visibility =
                            android.view.View.GONE
                    } else {
                        findViewById<RecyclerView>(R.id.rv_auth).visibility = android.view.View.VISIBLE
                        updateAdapter()
                    }
                    // Runs after updateAdapter, so the marker it sets is drawn by a second
                    // updateAdapter call; each load parses fresh entities, so no earlier marker
                    // survives.
                    loadDefaultAuth()
                }

                override fun onFailure(msg: String) {
                    findViewById<RecyclerView>(R.id.rv_auth).visibility = android.view.View.GONE
                }
            })
    }

    private fun loadDefaultAuth() {
        HttpClient.post(this, ApiUrls.userLabelUrl, emptyMap(),
            object : HttpClient.Listener {
                override fun onSuccess(
                    response: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    val dataObj = response.getJSONObject("data")
                    // userLabelList is read as one JSON object, not an array, and mapped to a
                    // single label.
                    val labelList = dataObj.getJSONObject("userLabelList")
                    val authDefaultEntity = JsonUtils.fromJson<AuthDefaultEntity?>(
                        labelList.toString(),
                        AuthDefaultEntity::class.java
                    )
                    // No label means no record is marked; the list stays as updateAdapter last
                    // drew it.
                    if (authDefaultEntity == null) {
                        return
                    }
                    val defaultChildAuth = authDefaultEntity.workType
                    val defaultAuth = authDefaultEntity.authType
                    val defaultAuthId = authDefaultEntity.linkedId
                    // The label's authType is compared with the record's authType. Example:
                    // authType "2" and linkedId 15 mark the first record with authType "2" and
                    // authId 15. A linkedId of 0 matches nothing.
                    val res = authList.firstOrNull { i: AuthInfoEntity ->
                        defaultAuth != null
                                && TextUtils.equals(defaultAuth, i.authType)
                                && defaultAuthId != 0
                                && defaultAuthId == i.authId
                    }
                    // Only the first match is marked; if none matches, no row is default and the
                    // check view can be tapped on every row.
                    res?.setDefault(true)
                    updateAdapter()
                }

                // A failed label request leaves the list without a default marker.
                override fun onFailure(msg: String) {
                }
            })
    }

    /**
     * The first call builds the adapter, its click handlers and the RecyclerView wiring; later
     * calls only pass the current authList to setList, so handlers are attached once.
     */
    private fun updateAdapter() {
        if (null == adapter) {
            adapter = AuthRecordAdapter(this@MyAuthV2Activity, authList)
            adapter!!.addChildClickViewIds(R.id.tv_auth_checked)
            adapter!!.setOnItemChildClickListener { _, view, position ->
                if (R.id.tv_auth_checked == view.id) {
                    // Tapping the row that is already default sends nothing to the server.
                    if (adapter!!.data[position].isDefault) {
                        return@setOnItemChildClickListener
                    }
                    submitDefaultAuth(adapter!!.data[position])
                }
            }
            // Type "1" opens the medical detail screen, "2" and "3" the health-user screen, each
            // with the row's authId and type; any other type does nothing.
            adapter!!.setOnItemClickListener { _, _, position ->
                when (adapter!!.data[position].authType) {
                    "1" -> {
                        startActivity(
                            Intent(this, AuthDetailForMedicalActivity::class.java)
                                .putExtra("authId", adapter!!.data[position].authId)
                                .putExtra("authType", "1")
                        )
                    }

                    "2" -> {
                        startActivity(
                            Intent(
                                this,
                                AuthDetailForHealthUserActivity::class.java
                            )
                                .putExtra("authId", adapter!!.data[position].authId)
                                .putExtra("authType", "2")
                        )
                    }

                    "3" -> {
                        startActivity(
                            Intent(
                                this,
                                AuthDetailForHealthUserActivity::class.java
                            )
                                .putExtra("authId", adapter!!.data[position].authId)
                                .putExtra("authType", "3")
                        )
                    }
                }
            }

            val rvAuth: RecyclerView = findViewById<RecyclerView>(R.id.rv_auth)
            rvAuth.layoutManager = CustomLinearLayoutManager(this)
            rvAuth.adapter = adapter
        } else {
            adapter!!.setList(authList)
        }
    }


    /**
     * 改变默认的
     */
    private fun submitDefaultAuth(authInfoEntity: AuthInfoEntity) {
        // The loading indicator is dismissed on both outcomes; on success loadAuthList reloads the
        // records and then the label, so the new default appears only after both requests finish.
        showLoading()
        HttpClient.post(
            this,
            ApiUrls.updUserLabelUrl,
            mapOf("authType" to authInfoEntity.authType, "linkedId" to authInfoEntity.authId),
            object : HttpClient.Listener {
                override fun onSuccess(
                    response: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    dismissLoading()
                    loadAuthList()
                }

                override fun onFailure(msg: String) {
                    dismissLoading()
                }
            })
    }

}
