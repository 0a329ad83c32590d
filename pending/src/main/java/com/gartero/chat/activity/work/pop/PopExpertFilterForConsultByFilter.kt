package com.gartero.chat.activity.work.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.donkingliang.labels.LabelsView
import com.gartero.chat.R
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.lxj.xpopup.impl.PartShadowPopupView

/**
 * Lint is suppressed because the popup needs a callback in its constructor, so it can only be
 * created from code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class PopExpertFilterForConsultByFilter(
    context: Context,
    public val callback: PopFilterCallback?
) : PartShadowPopupView(context) {
    private var levelLabels: LabelsView? = null
    private var consultTypeLabels: LabelsView? = null
    private var titleLabels: LabelsView? = null
    private var statusLabels: LabelsView? = null
    private var resetView: TextView? = null
    private var confirmView: TextView? = null

    override fun getImplLayoutId(): Int = R.layout.pop_tj_expert_for_consult_filter

    override fun onCreate() {
        initViews()
        // initViews must run first: the label views stay null until looked up, and every ?. call
        // in loadLabelData would then silently do nothing.
        loadLabelData() // 在 onCreate() 中直接加载数据
    }

    // 标签显示文字
    private fun levelLabel(label: TextView, pos: Int, data: DictionaryEntity): CharSequence {
       return data.dictLabel
    }

    private fun consultTypeLabel(label: TextView, pos: Int, data: DictionaryEntity): CharSequence {
        return data.dictLabel
    }

    private fun titleLabel(label: TextView, pos: Int, data: DictionaryEntity): CharSequence {
        return data.dictLabel
    }

    private fun statusLabel(label: TextView, pos: Int, data: DictionaryEntity): CharSequence {
        return data.dictLabel
    }

    private fun initViews() {
        levelLabels = findViewById(R.id.lv_1)
        consultTypeLabels = findViewById(R.id.lv_2)
        titleLabels = findViewById(R.id.lv_3)
        statusLabels = findViewById(R.id.lv_4)
        resetView = findViewById(R.id.tv_reset)
        confirmView = findViewById(R.id.tv_confirm)
        resetView?.setOnClickListener {
            levelLabels?.clearAllSelect()
            consultTypeLabels?.clearAllSelect()
            titleLabels?.clearAllSelect()
            statusLabels?.clearAllSelect()
            // Reset sends all five slots as null, the same shape confirm uses, so the callback
            // sees every filter cleared.
            callback?.onMultiMapAction(null, null, null, null, null)
            dismiss()
        }
        confirmView?.setOnClickListener {
            // 返回级别选择（如果有选择）
            val levelSelected = levelLabels?.getSelectLabelDatas<DictionaryEntity>()?.takeIf { it.isNotEmpty() }?.let { datas ->
                hashMapOf("name" to "${datas[0]?.dictLabel}", "lid" to "${datas[0]?.dictValue}")
            }
            // Each group gives null when nothing is picked; otherwise only the first selected
            // entry is sent, as a "name"/"lid" map.
            val consultTypeSelected = consultTypeLabels?.getSelectLabelDatas<DictionaryEntity>()?.takeIf { it.isNotEmpty() }?.let { datas ->
                hashMapOf("name" to "${datas[0]?.dictLabel}", "lid" to "${datas[0]?.dictValue}")
            }
            val titleSelected = titleLabels?.getSelectLabelDatas<DictionaryEntity>()?.takeIf { it.isNotEmpty() }?.let { datas ->
                hashMapOf("name" to "${datas[0]?.dictLabel}", "lid" to "${datas[0]?.dictValue}")
            }
            val statusSelected = statusLabels?.getSelectLabelDatas<DictionaryEntity>()?.takeIf { it.isNotEmpty() }?.let { datas ->
                hashMapOf("name" to "${datas[0]?.dictLabel}", "lid" to "${datas[0]?.dictValue}")
            }
            // The fifth slot is always null, on confirm as on reset.
            callback?.onMultiMapAction(levelSelected, consultTypeSelected,titleSelected,statusSelected, null)
            dismiss()
        }
    }

    private fun loadLabelData() {
        // The option lists are fixed here; every group uses dictLabel as its display text.
        levelLabels?.setLabels(listOf<DictionaryEntity>(
            DictionaryEntity("三级甲等","2")
        ), ::levelLabel)
        consultTypeLabels?.setLabels(listOf<DictionaryEntity>(
            DictionaryEntity("图文咨询","1"),
            DictionaryEntity("直通电话","3"),
            DictionaryEntity("视频咨询","5")
        ), ::consultTypeLabel)
        // Titles use the label text itself as the value, so their "lid" carries the title name.
        titleLabels?.setLabels(listOf<DictionaryEntity>(
            DictionaryEntity("主任医师","主任医师"),
            DictionaryEntity("副主任医师","副主任医师"),
            DictionaryEntity("主治医师","主治医师")
        ), ::titleLabel)
        statusLabels?.setLabels(listOf<DictionaryEntity>(
            DictionaryEntity("义诊中","0")
        ), ::statusLabel)
    }

}
