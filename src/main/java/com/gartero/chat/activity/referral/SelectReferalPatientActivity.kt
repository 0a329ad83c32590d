/*
 * Lets the user pick one patient from a paged list filtered by name and returns that patient to
 * the caller. PagingHelper requests pages through buildUrl, which adds the trimmed search text as
 * "name", and parses each response through parseList. A search change disables submit and reloads
 * the list; tapping a row checks only that row and enables submit; submit returns the checked
 * patient under "entity" with RESULT_OK.
 */
package com.gartero.chat.activity.referral

import app.adapter4.ChoosePatientAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.ClearEditText
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.json.JSONObject

class SelectReferalPatientActivity : BaseCommonActivity<Any>() ,PagingHelper.LoadMoreDataSource{
    var patientAdapter: ChoosePatientAdapter? = null
    var patients : MutableList<PatientEntity>?= null
    /**
     * Throws JSONException if the response has no "list" key.
     */
    override fun parseList(jo: JSONObject): List<Any> {
        return JsonUtils.fromJsonList(jo.getString("list"), PatientEntity::class.java)
    }
    override fun getLayoutId(): Int {
     return R.layout.activity_select_referal_patient
    }
    private var pageLoader: PagingHelper<PatientEntity, ChoosePatientAdapter>? = null
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "选择转诊患者"
        findViewById<View>(R.id.title_bottom_divider).visibility =  View.GONE
        setupRecyclerView()
        findViewById<ClearEditText>(R.id.et_search).setEditEvent {
            onSearchTextChanged(it)
        }
    }
    /**
     * The search box is read when each request is built, so every reload uses its current text.
     */
    override fun buildUrl(params: ArrayMap<String, Any>): String {
        params.put("name", findViewById<ClearEditText>(R.id.et_search).text.toString().trim())
        return ApiUrls.choosePatReferalUrl
    }

    @OnClick(R.id.iv_left, R.id.btn_submit)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> finish()
            R.id.btn_submit -> {
                setResult(Activity.RESULT_OK, Intent().putExtra("entity", getCheckedPatient()))
                finish()
            }
        }
    }
    /**
     * Submit is disabled so nothing is submitted until a row is picked again from the reloaded
     * list.
     */
    private fun onSearchTextChanged(s: String) {
        findViewById<Button>(R.id.btn_submit).isEnabled = false
        pageLoader?.reload()
    }
     /**
      * Returns the first checked row; the !! throws NullPointerException when the adapter is
      * missing or no row is checked.
      */
     fun getCheckedPatient(): PatientEntity {
        return patientAdapter?.data?.find{
            it.isChecked
        }!!
    }
    /**
     * 设置RecyclerView适配器和监听器
     */
    private fun setupRecyclerView() {
        val chooseAdapter = ChoosePatientAdapter(this, patients)


        // Keeps at most one row checked: tapping row 3 while row 1 is checked sets row 3, clears
        // row 1 and refreshes just those two rows.
        chooseAdapter.setOnItemClickListener { adapter, view, position ->
            // 修改选中状态
            if (chooseAdapter.getItem(position).isChecked) {
                return@setOnItemClickListener
            }
            chooseAdapter.getItem(position).isChecked = true
            chooseAdapter.notifyItemChanged(position)
            // 取消之前选中项的状态
            repeat(chooseAdapter.data.size) {
                if (it != position && chooseAdapter.data[it].isChecked) {
                    chooseAdapter.data[it].isChecked = false
                    chooseAdapter.notifyItemChanged(it)
                }
            }
            // 启用提交按钮
            findViewById<Button>(R.id.btn_submit).isEnabled =  true
        }
        patientAdapter = chooseAdapter

        // 设置适配器和布局管理器
        val recyclerView = findViewById<RecyclerView>(R.id.rv_recycler)
        recyclerView.layoutManager = CustomLinearLayoutManager(this)
        recyclerView.adapter = patientAdapter

        // Created after the adapter because it wraps patientAdapter and the RecyclerView and calls
        // back into buildUrl and parseList of this activity.
        pageLoader = PagingHelper<PatientEntity, ChoosePatientAdapter>(patientAdapter!!,findViewById<RecyclerView>(R.id.rv_recycler),this, 14)

    }
}
