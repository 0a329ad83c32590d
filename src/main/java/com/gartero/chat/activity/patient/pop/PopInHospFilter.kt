/*
 * Shows a two-row filter popup: disease labels fetched from the server, and personal labels built
 * locally from fixed entries. onCreate binds every view before loadData, because loadStaticLabels
 * fills the personal row at once and the request callback also writes to the views. Confirm builds
 * at most one map per row from its first selected label. It passes the disease map as the first
 * argument of onMultiMapAction and the personal map as the third, leaving the other slots null.
 * Reset clears both rows and reports all nulls, and either button then dismisses the popup.
 */
package com.gartero.chat.activity.patient.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import api.ApiUrls
import com.donkingliang.labels.LabelsView
import com.gartero.chat.R
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.NewLabelEntity
import com.lxj.xpopup.impl.PartShadowPopupView
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class PopInHospFilter(
    context: Context,
    private val callback: PopFilterCallback?,
    private val businessType: String? = null
) :
    PartShadowPopupView(context) {

    private var diseaseLabels: LabelsView? = null
    private var personalLabels: LabelsView? = null
    private var tvReset: TextView? = null
    private var tvConfirm: TextView? = null
    /**
     * Placeholder text views shown in place of each row's LabelsView when that row has nothing to
     * show.
     */
    private var diseaseEmptyView: TextView? = null
    private var personalEmptyView: TextView? = null
    override fun getImplLayoutId() = R.layout.pop_in_hosp_filter

    fun loadData() {
        // The two loads are independent: the disease row waits for the network, while the personal
        // row is filled immediately.
        getDiseaseData()
        loadStaticLabels()
    }

    override fun onCreate() {
        initViews()
        loadData()
    }

    fun initViews() {
        diseaseEmptyView = findViewById<View>(R.id.tv_default_1) as TextView?

        personalEmptyView = findViewById<View>(R.id.tv_default_3) as TextView?

        diseaseLabels = findViewById<View>(R.id.lv_disease) as LabelsView?
        personalLabels = findViewById<View>(R.id.lv_personal) as LabelsView?
        tvReset = findViewById<View>(R.id.tv_reset) as TextView?
        tvConfirm = findViewById<View>(R.id.tv_confirm) as TextView?

        tvReset?.setOnClickListener {
            // Both rows are cleared before the all-null report, so the visible state matches what
            // the caller receives.
            diseaseLabels?.clearAllSelect()
            personalLabels?.clearAllSelect()
            callback?.onMultiMapAction(null, null, null, null, null)
            dismiss()
        }

        // Each row is read on its own, so the caller can get a disease map, a personal map, both,
        // or neither.
        tvConfirm?.setOnClickListener {
            // 获取选中的标签
            val param1 = if (diseaseLabels?.getSelectLabelDatas<NewLabelEntity>().isNullOrEmpty()) {
                null
            } else {
                // The disease map carries only name and lid; unlike the personal map, it has no
                // cloudTypeGroup key.
                HashMap<String, String>().apply {
                    this["name"] = diseaseLabels?.getSelectLabelDatas<NewLabelEntity>()?.get(0)?.name.toString()
                    this["lid"] = diseaseLabels?.getSelectLabelDatas<NewLabelEntity>()?.get(0)?.id.toString()
                }
            }

            val param3 = if (personalLabels?.getSelectLabelDatas<NewLabelEntity>().isNullOrEmpty()) {
                null
            } else {
                // The personal map adds cloudTypeGroup. Every fixed personal label has id -1, so
                // lid is "-1" for each of them and only name and cloudTypeGroup tell them apart;
                // as in the disease map, null fields become the text "null".
                HashMap<String, String>().apply {
                    this["name"] = personalLabels?.getSelectLabelDatas<NewLabelEntity>()?.get(0)?.name.toString()
                    this["lid"] = personalLabels?.getSelectLabelDatas<NewLabelEntity>()?.get(0)?.id.toString()
                    this["cloudTypeGroup"] = personalLabels?.getSelectLabelDatas<NewLabelEntity>()?.get(0)?.cloudTypeGroup.toString()
                }
            }

            callback?.onMultiMapAction(param1, null, param3, null, null)
            dismiss()
        }
    }

    private fun getDeptLabel() {
    }

    /**
     * Reads data.list from the response as a JSON array of NewLabelEntity and shows the disease
     * row only when that array is non-empty; an empty or null result shows the placeholder
     * instead.
     */
    private fun getDiseaseData() {
        HttpClient.post(
            this,
            ApiUrls.selectTopRecordForDoctorAllUrl,
            emptyMap(),
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject, msg: String,
                    params: Map<String, Any?>
                ) {
                    val knowledgeList = JsonUtils.fromJsonList(
                        jsonObject.getJSONObject("data").getString("list"),
                        NewLabelEntity::class.java
                    )

                    if (knowledgeList.isNullOrEmpty()) {
                        diseaseEmptyView?.visibility = View.VISIBLE
                        diseaseLabels?.visibility = View.GONE
                    } else {
                        diseaseEmptyView?.visibility = View.GONE
                        diseaseLabels?.visibility = View.VISIBLE
                        diseaseLabels?.setLabels(knowledgeList) { view: TextView?, position: Int, data: NewLabelEntity ->
                            data.name
                        }
                    }
                }

                // A failure is shown like an empty list, with the row hidden.
                override fun onFailure(msg: String) {
                    diseaseEmptyView?.visibility = View.VISIBLE
                    diseaseLabels?.visibility = View.GONE
                }
            })
    }


    private fun getPersonalLabel() {
        HttpClient.post(
            this,
            ApiUrls.doctorPersonalLabelListUrl,
            emptyMap(),
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject, msg: String,
                    params: Map<String, Any?>
                ) {
                    val knowledgeList = JsonUtils.fromJsonList(
                        jsonObject.getJSONObject("data").getString("list"),
                        NewLabelEntity::class.java
                    )

                    // 在列表前插入固定标签
                    val labelLv = NewLabelEntity().apply {
                        name = "绿通门诊"
                        id = -1
                        cloudTypeGroup = "510"
                    }
                    knowledgeList.add(0, labelLv)

                    val labelSs = NewLabelEntity().apply {
                        name = "私人医生"
                        id = -1
                        cloudTypeGroup = "509"
                    }

                    knowledgeList.add(0, labelSs)

                    if (knowledgeList.isEmpty()) {
                        personalEmptyView?.visibility = View.VISIBLE
                        personalLabels?.visibility = View.GONE
                    } else {
                        personalEmptyView?.visibility = View.GONE
                        personalLabels?.visibility = View.VISIBLE
                        personalLabels?.setLabels(knowledgeList) { view: TextView?, position: Int, data: NewLabelEntity ->
                            data.name
                        }

                    }
                }

                override fun onFailure(msg: String) {
                    personalEmptyView?.visibility = View.VISIBLE
                    personalLabels?.visibility = View.GONE
                }
            })
    }

    /**
     * Builds the personal row without any request, in the order 私人医生, 绿通门诊, 备注; selecting 备注
     * produces name 备注, lid "-1" and cloudTypeGroup "-9".
     */
    fun loadStaticLabels() {
        // 初始化静态数据
        val labelList = ArrayList<NewLabelEntity>()

        val labelSs = NewLabelEntity().apply {
            name = "私人医生"
            id = -1
            cloudTypeGroup = "509"
        }
        labelList.add(labelSs)

        val labelLv = NewLabelEntity().apply {
            name = "绿通门诊"
            id = -1
            cloudTypeGroup = "510"
        }
        labelList.add(labelLv)

        val labelBz = NewLabelEntity().apply {
            name = "备注"
            id = -1
            cloudTypeGroup = "-9"
        }
        labelList.add(labelBz)

        // The placeholder is hidden without a check because this list always holds three entries.
        personalEmptyView?.visibility = View.GONE
        personalLabels?.visibility = View.VISIBLE
        personalLabels?.setLabels(labelList) { view: TextView?, position: Int, data: NewLabelEntity ->
            data.name
        }
    }


}
