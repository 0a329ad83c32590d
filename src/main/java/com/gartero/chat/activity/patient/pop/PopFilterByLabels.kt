/*
 * Shows a popup of labels fetched from the server and hands the chosen one back through
 * PopFilterCallback. onCreate binds the views before starting the request, so the network
 * callbacks can reach the placeholder text and the LabelsView. When the list arrives, the labels
 * are rendered by name, and a label whose id matches selectedId is preselected. Reset clears the
 * selection and reports five nulls. Confirm reports a map built from the first selected label as
 * the third argument of onMultiMapAction. Both buttons then close the popup.
 */
package com.gartero.chat.activity.patient.pop

import android.content.Context
import android.text.TextUtils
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

class PopFilterByLabels(
    context: Context,
    private val callback: PopFilterCallback?,
    private val selectedId: String? = null
) :
    PartShadowPopupView(context) {

    private var labelsView: LabelsView? = null
    private var tvReset: TextView? = null
    private var tvConfirm: TextView? = null
    /**
     * Placeholder text shown in place of labelsView when the request fails or returns no labels.
     */
    private var tvDefault: TextView? = null
    override fun getImplLayoutId() = R.layout.pop_filter_by_label

    fun loadData() {
        getPersonalLabel()
    }

    override fun onCreate() {
        initViews()
        loadData()
    }

    fun initViews() {
        tvDefault = findViewById<View>(R.id.tv_default_1) as TextView?
        labelsView = findViewById<View>(R.id.lv_disease) as LabelsView?
        tvReset = findViewById<View>(R.id.tv_reset) as TextView?
        tvConfirm = findViewById<View>(R.id.tv_confirm) as TextView?

        tvReset?.setOnClickListener {
            // Reporting all-null arguments makes the caller drop the label filter, not just the
            // on-screen selection.
            labelsView?.clearAllSelect()
            callback?.onMultiMapAction(null, null, null, null, null)
            dismiss()
        }

        tvConfirm?.setOnClickListener {
            // 获取选中的标签
            val param = if (labelsView?.getSelectLabelDatas<NewLabelEntity>().isNullOrEmpty()) {
                null
            } else {
                // Only the first selected label is used, and each value goes through toString, so
                // a null name, id or cloudTypeGroup arrives as the text "null" rather than as a
                // missing key.
                HashMap<String, String>().apply {
                    this["name"] = labelsView?.getSelectLabelDatas<NewLabelEntity>()?.get(0)?.name.toString()
                    this["lid"] = labelsView?.getSelectLabelDatas<NewLabelEntity>()?.get(0)?.id.toString()
                    this["cloudTypeGroup"] = labelsView?.getSelectLabelDatas<NewLabelEntity>()?.get(0)?.cloudTypeGroup.toString()
                }
            }
            callback?.onMultiMapAction(null, null, param, null, null)
            dismiss()
        }
    }

    private fun getPersonalLabel() {
        HttpClient.post(this, ApiUrls.personalGroupListUrl, emptyMap(), object : HttpClient.Listener {
            override fun onSuccess(
                jsonObject: JSONObject, msg: String,
                params: Map<String, Any?>
            ) {
                // Expects data.list in the response to hold a JSON array of NewLabelEntity; a null
                // or empty result goes to the placeholder branch.
                val knowledgeList = JsonUtils.fromJsonList(
                    jsonObject.getJSONObject("data").getString("list"),
                    NewLabelEntity::class.java
                )

                if (knowledgeList.isNullOrEmpty()) {
                    tvDefault?.visibility = View.VISIBLE
                    labelsView?.visibility = View.GONE
                } else {
                    tvDefault?.visibility = View.GONE
                    labelsView?.visibility = View.VISIBLE
                    labelsView?.setLabels(knowledgeList) { view: TextView?, position: Int, data: NewLabelEntity ->
                        data.name
                    }
                    // Ids are compared as text: with selectedId "12" and labels with ids 5 and 12,
                    // index 1 is selected, while a null, empty or unmatched selectedId leaves
                    // nothing selected.
                    if (!TextUtils.isEmpty(selectedId)) {
                        val selectedMainLabel = knowledgeList.find { mainLabel -> TextUtils.equals(selectedId, mainLabel.id.toString()) }
                        if (selectedMainLabel != null) {
                            labelsView?.setSelects(*arrayOf(knowledgeList.indexOf(selectedMainLabel)).toIntArray())
                        }
                    }


                }
            }

            // A failed request is shown the same way as an empty list.
            override fun onFailure(msg: String) {
                tvDefault?.visibility = View.VISIBLE
                labelsView?.visibility = View.GONE
            }
        })
    }
}
