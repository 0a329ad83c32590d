/*
 * Shows a patient contact list with an alphabetical side index. Rows 0 and 1 are fixed entries,
 * both tagged "↑". After them come patients from one request, then starred patients from a second
 * request that starts only after the first succeeds. A single `patients` list is created in
 * addTopEntries, grown by the network callbacks and shared by the adapter, the suspension
 * decoration and the IndexBar. A DiseaseGroupEvent trims that list back to the fixed rows and
 * loads everything again.
 */
package com.gartero.chat.activity.patient.pacase

import app.adapter4.PatientAdapter2
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.PatientAddressBookLabelActivity
import com.gartero.chat.activity.patient.PatientAddressBookSearchActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.event.DiseaseGroupEvent
import com.gartero.chat.utils.ScreenUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class PatientAddressBookActivity : BaseCommonActivity<Any>() {
    val indexLetters = arrayOf<CharSequence>(
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
        "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    )

    /**
     * Stays null until addTopEntries creates it, so every later append is guarded by a null check.
     */
    private var patients: MutableList<PatientEntity>? = null
    private var adapter: PatientAdapter2? = null
    /**
     * The same layout manager goes to the RecyclerView and to the IndexBar, so touching a letter
     * scrolls the list that is actually shown.
     */
    private fun initIndexBar() {
        val layoutManager = CustomLinearLayoutManager(this)
        (findViewById<View>(R.id.rv_contact) as RecyclerView).setLayoutManager(layoutManager)
        (findViewById<View>(R.id.index_bar) as IndexBar)
            .setPressedShowTextView(findViewById(R.id.tvSideBarHint)) //设置HintTextView
            .setNeedRealIndex(true)
            .setLayoutManager(layoutManager)
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this)
        (findViewById<View>(R.id.tv_title) as TextView).text = "患者通讯录"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        initIndexBar()
        // Must run before loadPatients: it creates `patients` and puts the two fixed rows first.
        // If the list were null, appendPatients would drop the response.
        addTopEntries()
        loadPatients()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_patient_address_book
    }

    @OnClick(R.id.btn_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiseaseGroupEvent(event: DiseaseGroupEvent) {
        // Runs on the main thread, because it changes the list the adapter is showing.
        resetDiseaseGroups()
    }

    private fun addTopEntries() {
        patients = ArrayList()
        //添加上标(↑)
        val headEntity = PatientEntity()
        headEntity.itemStyleType = 3
        headEntity.isTop = true
        headEntity.baseIndexTag = "↑"
        if (patients != null) {
            patients!!.add(headEntity)
        }
        //添加“标签”
        val tagEntity = PatientEntity()
        tagEntity.isTop = true
        tagEntity.itemStyleType = 1
        tagEntity.groupName = "标签"
        tagEntity.groupDrawable = R.drawable.ic_p_type_tag
        tagEntity.baseIndexTag = "↑"
        if (patients != null) {
            patients!!.add(tagEntity)
        }
        refreshContactList()
    }

    private fun resetDiseaseGroups() {
        // The check guards against an empty list, but subList(2, size) also needs at least the two
        // fixed rows to be present.
        if (patients != null && patients!!.isNotEmpty()) {
            val subList: MutableList<PatientEntity> =
                patients!!.subList(2, patients!!.size)
            // Clears the range in place, so the adapter, decoration and IndexBar keep the same
            // list object. With 10 entries, indices 2 to 9 are removed and the two fixed rows
            // remain.
            subList.clear()
            // Shows the trimmed list at once, then reloads both patient groups on top of it.
            refreshContactList()
            loadPatients()
        }
    }

    private fun refreshContactList() {
        // The adapter and the SuspensionDecoration are built only on the first call, so the
        // decoration is added once. Later calls only pass the list to setList. The IndexBar gets
        // the list again on every call.
        if (adapter == null) {
            adapter = PatientAdapter2(this, patients)
            // Positions 0 and 1 are the fixed rows from addTopEntries. Row 0 opens search and row
            // 1 opens labels.
            adapter!!.setOnItemClickListener { _, _, position ->
                when (position) {
                    0 -> {
                        val intent = Intent(
                            this@PatientAddressBookActivity,
                            PatientAddressBookSearchActivity::class.java
                        )
                        startActivity(intent)
                    }

                    1 -> {
                        val intent = Intent(
                            this@PatientAddressBookActivity,
                            PatientAddressBookLabelActivity::class.java
                        )
                        startActivity(intent)
                    }

                    else -> {
                        val intent = Intent(
                            this@PatientAddressBookActivity,
                            FenraLiaV2Activity::class.java
                        )
                        // Any other position is read from the adapter's data by index and passes
                        // that patient's patNo on.
                        intent.putExtra("patNo", adapter!!.data[position].patNo)
                        startActivity(intent)
                    }
                }
            }
            (findViewById<View>(R.id.rv_contact) as RecyclerView).setAdapter(adapter)
            (findViewById<View>(R.id.rv_contact) as RecyclerView).addItemDecoration(
                SuspensionDecoration(this, patients)
                    .setTitleFontSize(ScreenUtils.dp2px(this, 15f).toInt())
                    .setColorTitleFont(getColor(R.color.gray_a))
                    .setColorTitleBg(getColor(R.color.white))
            )
        } else {
            adapter?.setList(patients)
        }
        (findViewById<View>(R.id.index_bar) as IndexBar)
            .setSourceDatas(patients) //设置数据
            .invalidate()
    }

    private fun loadPatients() {
        showLoading()
        HttpClient.post(
            this, ApiUrls.patientAddressBookUrl, emptyMap(),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    // On failure the starred request is never sent, so only the fixed rows stay
                    // visible.
                    dismissLoading()
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    dismissLoading()
                    // The regular patients are appended and shown first. Then the starred request
                    // is started, so starred entries always come after them.
                    appendPatients(jsonObject)
                    refreshContactList()
                    loadStarPatients()
                }
            })
    }

    private fun appendPatients(objects: JSONObject) {
        val patList = JsonUtils.fromJsonList(
            objects.getJSONObject("data").getString("list"),
            PatientEntity::class.java
        )
        // `map` is used only for its side effect: it sets item style 0 on each parsed patient.
        patList?.map { it.itemStyleType = 0 }
        // A null or empty result leaves `patients` unchanged.
        if (patList != null && patList.isNotEmpty()) {
            if (patients != null) {
                patients!!.addAll(patList)
            }
        }
    }

    private fun loadStarPatients() {
        HttpClient.post(
            this, ApiUrls.asteriskPatientListUrl, emptyMap(),
            object : HttpClient.Listener {
                // Failure is ignored: there is no loading dialog to dismiss and no message is
                // shown.
                override fun onFailure(msg: String) {}

                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    val list = JsonUtils.fromJsonList(
                        jsonObject.getJSONObject("data").getString("list"),
                        PatientEntity::class.java
                    )
                    if (list != null && list.isNotEmpty()) {
                        for (entity in list) {
                            // Starred entries get style 2 and the "★" index tag, so they are
                            // grouped under their own index entry.
                            entity.itemStyleType = 2
                            entity.baseIndexTag = "★"
                            entity.baseChildIndexTag = "PAT"
                        }
                        if (patients != null) {
                            patients!!.addAll(list)
                        }
                        // The list is refreshed only when starred patients were actually added.
                        refreshContactList()
                    }
                }
            })
    }
}
