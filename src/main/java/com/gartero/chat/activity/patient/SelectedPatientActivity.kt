/*
 * Shows the patients chosen as recipients, in one of two modes set by the IS_PREVIEW extra. In
 * preview mode the add and bottom controls are hidden, and if a noticeId is given the list comes
 * from the server through onSuccess2. Otherwise the list comes from the "list" extra and can be
 * edited. Patients returned from ToChoosePatientV2Activity under request code 156 are merged in
 * and deduplicated by patNo, and the row delete icon removes entries. The confirm button returns
 * the adapter's current data as the "list" result. Each time the patients field is replaced,
 * setupAdapter passes the new list to the adapter.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import api.ApiUrls
import app.adapter4.PatientAdapter
import json.JsonUtils
import network.HttpClient
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import org.json.JSONObject

/**
 * 已选择的患者
 * */
class SelectedPatientActivity : BaseCommonActivity<Any?>() {

    /**
     * The current selection. It is replaced by a new list after a server load or a merge, and it
     * is sent to the picker as checkedData.
     */
    private var patients: MutableList<PatientEntity>? = mutableListOf()
    private var adapter: PatientAdapter? = null
    private var noticeId:String? = null
    /**
     * Read once in initView2 and passed to the PatientAdapter constructor, so changing it later
     * does not reach an adapter that already exists.
     */
    private var isPreview = false
    override fun getLayoutId(): Int {

        return R.layout.activity_selected_patient
    }


    override fun handleMessage2(what: Int, vararg args: String) {
        dataMap = HashMap<String, Any?>()
        // noticeId is non-null here because initView2 makes this call only after checking it. The
        // what tag only travels through to the response and does not choose the URL.
        dataMap?.put("id", noticeId)
        showLoading()
        HttpClient.postRaw(this, ApiUrls.messageGetByIdUrl, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(what, response.body(), *args)
            }
        })
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {

        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<TextView>(R.id.tv_title).text = "已选择患者"
        // Both modes read all three extras before branching, so the patients field holds the
        // extra's list even in preview mode until a server load replaces it.
        isPreview = intent.getBooleanExtra("IS_PREVIEW", false)
        noticeId = intent.getStringExtra("noticeId")
        // This is an unchecked cast; a missing extra gives null.
        patients = intent.getSerializableExtra("list") as MutableList<PatientEntity>?;
        if (isPreview){
            findViewById<TextView>(R.id.tv_add_new).visibility = View.GONE
            findViewById<Group>(R.id.group_bottom).visibility = View.GONE
            // In preview mode without a noticeId, setupAdapter is never called, so the
            // RecyclerView gets no adapter and the list stays empty.
            if (null != noticeId){
                handleMessage2(0)
            }
        }else{
            // A missing or empty list is replaced by a new mutable list so that a later addAll has
            // a target. The count label changes only when the list is not empty.
            if (patients == null || patients!!.isEmpty()) {
                patients = mutableListOf()
            }else{
                findViewById<TextView>(R.id.tv_select).text = "已选"+patients?.size.toString()+"人"
            }
            setupAdapter()
        }


    }


    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        // "data.list" is read as a raw JSON string and then parsed. The tag is not checked because
        // this screen sends only one kind of request.
        var list = jsonObject?.getJSONObject("data")?.getString("list")
        patients = JsonUtils.fromJsonList(list, PatientEntity::class.java)
        setupAdapter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 156 must match the request code used when opening the picker in onClick.
        if ((resultCode == RESULT_OK) && (requestCode == 156)) {
            if (data == null) return
            val patientData = data.getSerializableExtra("list") as MutableList<PatientEntity>?
            if (patientData == null || patientData.isEmpty()) {
                return
            }
            // New picks are added after the existing ones, and the loop keeps the first entry for
            // each patNo. Existing entries win over duplicates and the order is kept. For example,
            // existing [A, B] plus returned [B, C] gives A, B, B, C, which becomes A, B, C, and
            // the label shows 3.
            patients?.addAll(patientData)
            val uniqueList = patients?.let {
                val seenIds = HashSet<String?>()//去重
                ArrayList<PatientEntity>().apply {
                    for (item in it) {
                        // A null item in the list throws here. Patients whose patNo is null all
                        // share the single null slot in the set, so only the first of them is
                        // kept.
                        if (seenIds.add(item!!.patNo)) {
                            add(item)
                        }
                    }

                }
            }
            patients = uniqueList
            findViewById<TextView>(R.id.tv_select).text = "已选" + patients?.size.toString() + "人"
            setupAdapter()
        }
    }

    @OnClick(R.id.iv_back, R.id.tv_add_new, R.id.btn_add_patient)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.tv_add_new -> {
                var intent = Intent(this, ToChoosePatientV2Activity::class.java)
                // The cast needs patients to be a Serializable list. The picker's answer comes
                // back in onActivityResult with code 156.
                startActivityForResult(intent.putExtra("checkedData", patients as Serializable), 156)

            }

            R.id.btn_add_patient -> {
                var intent = Intent()
                // Returns adapter.data rather than patients, so rows removed with the delete icon
                // are left out of the result.
                setResult(RESULT_OK, intent.putExtra("list", adapter?.data as Serializable))
                finish()
            }
        }
    }


    /**
     * The adapter and RecyclerView are set up once. Later calls hand the new list to the existing
     * adapter through setNewInstance.
     */
    private fun setupAdapter() {
        if (adapter == null) {
            adapter = PatientAdapter(this, patients,isPreview)
            adapter?.addChildClickViewIds(R.id.iv_item_delete)
            adapter?.setOnItemChildClickListener { adapter, view, position ->
                if (R.id.iv_item_delete == view.id) {
                    // The count label is recomputed from the adapter's data after each removal,
                    // not from the patients field.
                    this.adapter?.removeAt(position)
                    findViewById<TextView>(R.id.tv_select).text = "已选"+this.adapter?.data?.size.toString()+"人"
                }
            }
            val recyclerView = findViewById<RecyclerView>(R.id.rv_select)
            val layoutManager = CustomLinearLayoutManager(this)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter

        } else {
            adapter?.setNewInstance(patients)
        }

    }


}
