/*
 * Shows three sets of labels for one patient and links to the screens that edit each set.
 * initView2 builds three flexbox lists, reads patNo, userAuthType and cardNo, then fires requests
 * 0, 1 and 2, which fetch disease, department and personal labels. Each response returns to
 * onSuccess2 under its request number and refills only the matching adapter. Tapping a section
 * opens its editor with request code 4354, 4355 or 4356, and onActivityResult reloads only that
 * list when the editor returns RESULT_OK.
 */
package com.gartero.chat.activity.patient.pacase

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.GroupLabelEntity
import com.gartero.chat.entity.NewLabelEntity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import app.adapter4.NewLabelAdapter
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_add_group_label.*
import network.HttpClient
import org.json.JSONObject

/**
 * 添加分组标签
 */
class AddGroupLabelActivity : BaseCommonActivity<Any>() {
    private var patientLabelAdapter: NewLabelAdapter? = null
    private var groupLabelAdapter: NewLabelAdapter? = null
    private var personalLabelAdapter: NewLabelAdapter? = null
    private var patientLabels: MutableList<NewLabelEntity?>? = null
    private var groupLabels: MutableList<NewLabelEntity?>? = null
    private var personalLabels: MutableList<NewLabelEntity?>? = null
    private var patNo: String? = null
    private var userAuthType: String? = null
    private var cardNo: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_add_group_label
    }

    override fun handleMessage2(what: Int, vararg args: String?) {
        // A fresh map is made on each call, so the three back-to-back calls from initView2 each
        // hand postRaw a separate map rather than one that is later overwritten.
        dataMap = ArrayMap()
        showLoading()
        dataMap["patNo"] = patNo
        dataMap["cardNo"] = cardNo
        // what selects the endpoint and comes back as the tag in onSuccess2; a value other than 0,
        // 1 or 2 leaves cachedString as it was after the previous call.
        when (what) {
            0 -> cachedString = ApiUrls.diseaseLabelListUrl
            1 -> cachedString = ApiUrls.departmentLabelListUrl
            2 -> cachedString = ApiUrls.personalLabelListUrl
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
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

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "添加分组标签"
        // Runs before the requests so the adapters exist when data arrives; onSuccess2 reaches
        // them through ?. and would drop the data if they were still null.
        initRecyclerViews()
        patNo = intent.getStringExtra("patNo")
        userAuthType = intent.getStringExtra("userAuthType")
        cardNo = intent.getStringExtra("cardNo")
        // The department section is shown only when userAuthType is exactly "1"; null, empty or
        // any other value hides it, though its list is still requested.
        if (!TextUtils.isEmpty(userAuthType) && userAuthType.equals("1")) {
            lin_group.visibility = View.VISIBLE
        } else {
            lin_group.visibility = View.GONE
        }
        // The three responses may arrive in any order; each tag writes only its own list and
        // adapter.
        handleMessage2(0)
        handleMessage2(1)
        handleMessage2(2)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg args: String?) {
        when (tag) {
            0 -> {
                // Disease labels come as a data object holding patient and doctor arrays; names
                // that are null, empty or a single space are dropped, and patient labels come
                // first, e.g. patient ["A", " "] and doctor ["", "B"] give ["A", "B"].
                val labels = JsonUtils.fromJson(jsonObject?.getJSONObject("data").toString(), GroupLabelEntity::class.java)
                // A new list for each response means a reload replaces the shown labels instead of
                // appending to them.
                patientLabels = ArrayList()
                if (labels.patient.isNotEmpty()) {
                    // 去掉名称为空的标签
                    labels.patient.removeAll { it.name == null || it.name == "" || it.name == " " }
                    patientLabels?.addAll(labels.patient)
                }
                if (labels.doctor.isNotEmpty()) {
                    labels.doctor.removeAll { it.name == null || it.name == "" || it.name == " " }
                    patientLabels?.addAll(labels.doctor)
                }
                patientLabelAdapter?.listMode = "1"
                patientLabelAdapter?.setNewData(patientLabels)
            }
            1 -> {
                // Department and personal labels are read straight from the data array, with no
                // empty-name filtering.
                groupLabels =
                    JsonUtils.fromJsonList(jsonObject?.getJSONArray("data").toString(), NewLabelEntity::class.java)
                groupLabelAdapter?.listMode = "1"
                groupLabelAdapter?.setNewData(groupLabels)
            }
            2 -> {
                personalLabels =
                    JsonUtils.fromJsonList(jsonObject?.getJSONArray("data").toString(), NewLabelEntity::class.java)
                personalLabelAdapter?.listMode = "1"
                personalLabelAdapter?.setNewData(personalLabels)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled edits change nothing; only a RESULT_OK return triggers a reload.
        if (resultCode != RESULT_OK) return
        // Each code matches the one its editor was started with in onClick, e.g. 4355 from
        // lin_group reloads request 1.
        when (requestCode) {
            4354 -> handleMessage2(0)
            4355 -> handleMessage2(1)
            4356 -> handleMessage2(2)
        }
    }

    override fun onBackPressed() {
        // RESULT_OK is returned whether or not any label was changed, both here and on the back
        // icon.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    @OnClick(R.id.img_back, R.id.lin_disease_group, R.id.lin_group, R.id.lin_personal_group)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_back -> {
                setResult(RESULT_OK)
                finish()
            }
            R.id.lin_disease_group -> startActivityForResult(
                Intent(this@AddGroupLabelActivity, SetDiseaseGroupLabelActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("cardNo", cardNo), 4354
            )
            R.id.lin_group -> startActivityForResult(
                Intent(this@AddGroupLabelActivity, SetGroupLabelActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("cardNo", cardNo), 4355
            )
            R.id.lin_personal_group -> startActivityForResult(
                Intent(this@AddGroupLabelActivity, SetPersonLabelActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("cardNo", cardNo), 4356
            )
        }
    }

    private fun initRecyclerViews() {
        // Each RecyclerView gets its own FlexboxLayoutManager, since one layout manager cannot be
        // attached to two lists; all three wrap rows from the start edge.
        val flexManager = FlexboxLayoutManager(this)
        flexManager.flexDirection = FlexDirection.ROW
        flexManager.flexWrap = FlexWrap.WRAP
        flexManager.justifyContent = JustifyContent.FLEX_START
        rv_label.layoutManager = flexManager
        // The list fields are still null here; contents are supplied later through setNewData.
        patientLabelAdapter = NewLabelAdapter(patientLabels, this)
        rv_label.adapter = patientLabelAdapter
        val flexManager1 = FlexboxLayoutManager(this)
        flexManager1.flexDirection = FlexDirection.ROW
        flexManager1.flexWrap = FlexWrap.WRAP
        flexManager1.justifyContent = JustifyContent.FLEX_START
        rv_group_label.layoutManager = flexManager1
        groupLabelAdapter = NewLabelAdapter(groupLabels, this)
        rv_group_label.adapter = groupLabelAdapter
        val flexManager2 = FlexboxLayoutManager(this)
        flexManager2.flexDirection = FlexDirection.ROW
        flexManager2.flexWrap = FlexWrap.WRAP
        flexManager2.justifyContent = JustifyContent.FLEX_START
        rv_personal_label.layoutManager = flexManager2
        personalLabelAdapter = NewLabelAdapter(personalLabels, this)
        rv_personal_label.adapter = personalLabelAdapter
    }
}
