/*
 * Lists the user's part-time certification records, those with authType "4" or "6", and opens a
 * detail screen for the tapped one. Every resume posts to the same auth list endpoint, rebuilds
 * authList in place from the response and renders it through an adapter built on first use. There
 * is no default selection here, and the add button starts the profession chooser with authType
 * "4".
 */
package com.gartero.chat.activity.auth.v2

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import auth.AuthRecordAdapter

import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.auth.AuthDetailForAssociationActivity
import com.gartero.chat.activity.auth.ChooseProfessionActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthInfoEntity
import com.gartero.chat.utils.ViewUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import api.ApiUrls

import json.JsonUtils

import network.HttpClient

import org.json.JSONObject

class MyPartTimeAuthActivity : BaseCommonActivity<Any?>() {

    /**
     * Cleared and refilled in place on each non-empty response rather than replaced, so the field
     * keeps the same list object the adapter was built with.
     */
    var authList: MutableList<AuthInfoEntity> = ArrayList<AuthInfoEntity>()
    var adapter: AuthRecordAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_part_time_auth
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_right).visibility = android.view.View.VISIBLE
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_team_helper)
        findViewById<TextView>(R.id.tv_title).text = "兼职认证"
        findViewById<android.view.View>(R.id.title_bottom_divider).visibility =
            android.view.View.GONE
    }

    @OnClick(R.id.iv_title_back, R.id.tv_customer_online_right, R.id.tv_add_auth)
    fun onClick(view: android.view.View) {
        when (view.id) {
            R.id.iv_title_back -> finish()
            R.id.tv_customer_online_right -> ViewUtils.openCustomerService(this)
            // Only type "4" is passed to the chooser from this screen.
            R.id.tv_add_auth -> startActivity(
                Intent(
                    this@MyPartTimeAuthActivity,
                    ChooseProfessionActivity::class.java
                ).putExtra("authType", "4")
            )
        }
    }

    /**
     * Reloads on every return so records added through the chooser appear.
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
                    val dataObj: JSONObject = response.getJSONObject("data")
                    val arrayStr: String? = dataObj.getString("authList")
                    val results: MutableList<AuthInfoEntity>? =
                        JsonUtils.fromJsonList(arrayStr, AuthInfoEntity::class.java)
                    // A null or empty parse result only hides the list; authList is not cleared,
                    // so the adapter keeps its old rows.
                    if (results == null || results.isEmpty()) {
                        findViewById<RecyclerView>(R.id.rv_auth).visibility =
                            android.view.View.GONE
                        return
                    }
                    this@MyPartTimeAuthActivity.authList.clear()
                    // Type "4" rows are added before type "6" rows whatever the server order;
                    // records with isDel "0" are dropped and a null isDel is kept. Example: (6,
                    // A), (4, B), (4, C with isDel "0") gives [B, A].
                    val integerList = results
                        .filter { i: AuthInfoEntity -> ("4" == i.authType) && "0" != i.isDel }
                    if (!integerList.isEmpty()) {
                        this@MyPartTimeAuthActivity.authList.addAll(integerList)
                    }

                    val staffList = results
                        .filter { i: AuthInfoEntity -> ("6" == i.authType) && "0" != i.isDel }
                    if (!staffList.isEmpty()) {
                        this@MyPartTimeAuthActivity.authList.addAll(staffList)
                    }

                    // If no record survives the filters the list is hidden and the adapter is not
                    // refreshed.
                    if (this@MyPartTimeAuthActivity.authList.isEmpty()) {
                        this@MyPartTimeAuthActivity.findViewById<RecyclerView>(R.id.rv_auth).visibility =
                            android.view.View.GONE
                        return
                    }
                    this@MyPartTimeAuthActivity.findViewById<RecyclerView>(R.id.rv_auth).visibility =
                        android.view.View.VISIBLE
                    refreshAdapter()
                }

                // A failed request hides the list without clearing authList.
                override fun onFailure(msg: String) {
                    this@MyPartTimeAuthActivity.findViewById<RecyclerView>(R.id.rv_auth).visibility =
                        android.view.View.GONE
                }
            })
    }


    /**
     * The first call builds the adapter, its click handler and the RecyclerView wiring; later
     * calls only pass authList to setList.
     */
    private fun refreshAdapter() {
        if (null == adapter) {
            adapter = AuthRecordAdapter(this@MyPartTimeAuthActivity, authList)
            // Every row opens the same detail screen, passing the row's authId, authType and
            // authStatus.
            adapter!!.setOnItemClickListener { _, _, position ->
                startActivity(
                    Intent(
                        this@MyPartTimeAuthActivity,
                        AuthDetailForAssociationActivity::class.java
                    )
                        .putExtra("authId", adapter!!.data[position].authId)
                        .putExtra("authType", adapter!!.data[position].authType)
                        .putExtra("authStatus", adapter!!.data[position].authStatus)
                )
            }
            val rvAuth: RecyclerView = findViewById<RecyclerView>(R.id.rv_auth)
            rvAuth.layoutManager = CustomLinearLayoutManager(this)
            rvAuth.adapter = adapter
        } else {
            adapter!!.setList(authList)
        }
    }
}
