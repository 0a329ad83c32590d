/*
 * Shows a paged, single-choice list of the user's departments and acts on the chosen one according
 * to the intent's "type" extra. With type 0 the choice goes to SearchDeptActivity under request
 * code 2022, and an OK result from there is passed back to this screen's caller. With type 1 the
 * request asks for role 1, the entry matching the "cycleId" extra starts checked, and submitting
 * posts that entry's authType and authId. initView2 must read type and cycleId before initRecycler
 * builds the PagingHelper, whose data source is this activity.
 */
package com.gartero.chat.activity.ilink

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.activity.auth.AuthMedicalUserActivity
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject
import ui.adapter.SelectIlinkDeptAdapter

class SelectilinkDeptListActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {
    /**
     * Adds role=1 to the request parameters only in switch mode (type 1); in type 0 the map is
     * sent as the caller filled it. Both modes use the same endpoint.
     */
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        if (1 == type) {
            map.put("role", "1")
        }

        return ApiUrls.myAdminDeptListUrl
    }

    /**
     * Reads the "list" array from the page object. In type 1 only the first entry whose cycleId
     * equals the intent's cycleId is pre-checked, so the current default shows as selected; with
     * no match nothing is checked.
     */
    override fun parseList(jo: JSONObject): MutableList<CircleEntity> {
        val lis = JsonUtils.fromJsonList(
            jo.getString("list"),
            CircleEntity::class.java
        )
        if (type == 1 && !lis.isNullOrEmpty()) {
            lis.find {
                TextUtils.equals(it.cycleId, cycleId)
            }?.apply {
                isChecked = true
            }
        }
        return lis
    }

    override fun onRefreshData() {
        pageHelper?.reload()
    }

    private var circles: MutableList<CircleEntity>? = null
    private var adapter: SelectIlinkDeptAdapter? = null
    private var pageHelper: PagingHelper<CircleEntity, SelectIlinkDeptAdapter>? = null//分页工具

    /**
     * Sets up single-choice click handling and attaches the PagingHelper to the RecyclerView; it
     * is called once, from initView2, after type and cycleId are set.
     */
    fun initRecycler() {
        val adapter = SelectIlinkDeptAdapter(this, circles)

        adapter.setOnItemClickListener { _, _, position ->
            val b = adapter.getItem(position).isChecked
            // Only a tap on an unchecked row changes the selection: that row becomes checked and
            // every other checked row is cleared, so after such a tap exactly one row is checked.
            // Tapping the already checked row leaves it checked, so a row cannot be deselected.
            if (!b) {
                adapter.getItem(position).isChecked =
                    !adapter.getItem(position).isChecked
                adapter.notifyItemChanged(position)
                for (i in 0 until adapter.data.size) {
                    if (i != position) {
                        if (adapter.data[i].isChecked) {
                            adapter.data[i].isChecked = false
                            adapter.notifyItemChanged(i)
                        }
                    }
                }
            }


            // The submit button's enabled state is recomputed only here, after a tap. In type 1 it
            // stays disabled while the checked row is the one named by cycleId; for example,
            // tapping the current default keeps it off, so the current default cannot be
            // resubmitted.
            if (type == 0) {
                val btnSubmit = findViewById<Button>(R.id.btn_submit)
                btnSubmit.isEnabled = adapter.data.any {
                    it.isChecked
                }
            } else if (type == 1) {
                val btnSubmit = findViewById<Button>(R.id.btn_submit)
                btnSubmit.isEnabled = adapter.data.any {
                    it.isChecked && it.cycleId != cycleId
                }
            }
        }

        this.adapter = adapter
        findViewById<RecyclerView>(R.id.rv_recycler).apply {
            layoutManager = CustomLinearLayoutManager(this@SelectilinkDeptListActivity)
            this.adapter = adapter
            pageHelper = PagingHelper(
                adapter,
                findViewById<RecyclerView>(R.id.rv_recycler),
                this@SelectilinkDeptListActivity,
                14
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_selectilink_dept_list
    }

    private var type = 0
    private var cycleId: String? = null
    /**
     * type falls back to 0 when the extra is absent. Both values are set before initRecycler, so
     * the helper's requests and parsing see them.
     */
    override fun initView2(bundle: Bundle?) {
        type = intent.getIntExtra("type", 0)
        cycleId = intent.getStringExtra("cycleId")
        findViewById<TextView>(R.id.tv_title).text = if (type == 0) {
            "选择为哪个科室添加"
        } else {
            "切换默认科室"
        }
        findViewById<TextView>(R.id.tv_right).apply {
            text = "添加"
            setTextColor(ContextCompat.getColor(this@SelectilinkDeptListActivity, R.color.colorAccent))
            visibility = View.VISIBLE
        }
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

        initRecycler()
    }

    @OnClick(R.id.iv_back, R.id.btn_submit, R.id.tv_auth)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                // Passes the checked row's cycleId to SearchDeptActivity, or null if no row is
                // checked. Request code 2022 is the one onActivityResult forwards to this screen's
                // caller.
                if (type == 0) {
                    startActivityForResult(Intent(this, SearchDeptActivity::class.java)
                        .putExtra("myDeptId", adapter?.data?.find { it.isChecked }?.cycleId)
                        , 2022
                    )
                } else if (type == 1) { // 切换默认科室
                    // Both lookups return the first checked row, which after any tap is the only
                    // one, so authType and authId come from the same entry.
                    val authType = adapter?.data?.find { it.isChecked }?.authType
                    val linkedId = adapter?.data?.find { it.isChecked }?.authId
                    submitAuth(authType, linkedId)
                }
            }
            R.id.iv_back -> finish()
            R.id.tv_auth -> { // 认证
                startActivity(Intent(this, AuthMedicalUserActivity::class.java))
            }
        }
    }

    /**
     * Does nothing when linkedId is empty or the text "null". On failure only the loading
     * indicator is hidden and the screen stays open; on success RESULT_OK is returned to the
     * caller and the screen closes.
     */
    fun submitAuth(authType: String? = null, linkedId: String? = null) {
        if (TextUtils.isEmpty(linkedId) || "null" == linkedId) {
            return
        }
        showLoading()
        HttpClient.post(this,
            ApiUrls.updUserLabelUrl,
            mapOf(
                "authType" to authType,
                "linkedId" to linkedId
            ),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    dismissLoading()
                    setResult(RESULT_OK)
                    finish()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only an OK result for request 2022 closes this screen and reports OK onward. A cancel
        // leaves the list open for another choice.
        if (RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            2022 -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
