/*
 * Shows a drop-down popup with four filter groups (level, consult type, doctor title and status),
 * each filled from a fixed DictionaryEntity list, plus reset and confirm buttons. onCreate looks
 * the views up before filling the labels, because every later step goes through nullable fields
 * and does nothing for a view that was not found. The label widgets hold the selection state, and
 * the popup keeps no copy of it. Confirm turns each group's first selected entry into a name/lid
 * map, or null when nothing is selected, and reports all four through onMultiMapAction. Reset
 * clears every group and reports only nulls.
 */
package com.gartero.chat.activity.work.pop

import android.content.Context
import android.view.View
import android.widget.TextView
import com.donkingliang.labels.LabelsView
import com.gartero.chat.R
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.lxj.xpopup.impl.PartShadowPopupView

/**
 * callback may be null. Reset and confirm still run their label calls and dismiss() and only skip the
 * report.
 */
class PopExpertFilterByFilter(context: Context, val callback: PopFilterCallback?) :
    PartShadowPopupView(context) {
    /**
     * Each group stays null until initViews runs, and stays null afterwards if the layout lacks
     * that id. initLabels, reset and confirm all skip a null group.
     */
    var labelsLevel: LabelsView? = null
    var labelsType: LabelsView? = null
    var labelsDoctor: LabelsView? = null
    var labelsStatus: LabelsView? = null

    var resetView: TextView? = null
    var confirmView: TextView? = null

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getImplLayoutId() = R.layout.pop_tj_expert_filter

    override fun onCreate() {
        initViews()
        initLabels()
    }

    /**
     * 清除之前所有的视图缓存。
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 缓存查找视图方法
     *
     * @param id 视图的唯一标识符，用于在缓存或视图层次结构中查找视图。
     * @return 返回对应的View对象，如果找不到，则返回null。
     *
     * 此函数用于根据给定的ID查找并缓存视图。
     */
    fun findViewCache(id: Int): View? {
        // A miss is not cached, so a missing id repeats the findViewById search on each call.
        var cache = viewCache[id]
        if (cache == null) {
            cache = findViewById(id)
            if (cache != null) {
                viewCache[id] = cache
            }
        }
        return cache
    }

    /**
     * The shown text comes only from data.dictLabel, while dictValue stays on the entity as the
     * label's data, which confirm reads back.
     */
    private fun formatTypeLabel(label: TextView, position: Int, data: DictionaryEntity): CharSequence {
        return data.dictLabel
    }

    private fun formatDoctorLabel(label: TextView, position: Int, data: DictionaryEntity): CharSequence {
        return data.dictLabel
    }

    private fun formatStatusLabel(label: TextView, position: Int, data: DictionaryEntity): CharSequence {
        return data.dictLabel
    }

    /**
     * 处理重置按钮点击事件
     *
     * 当用户点击重置按钮时，重置所有筛选器的选择状态，并通知回调无任何选择改变。
     *
     * @param filter: PopExpertFilterByFilter 过滤器对象，包含需要重置的筛选器集合。
     * @param view: View 被点击的视图对象，通常是重置按钮。
     */
    private fun onResetClick(filter: PopExpertFilterByFilter, view: View) {
        filter.labelsLevel?.clearAllSelect()
        filter.labelsType?.clearAllSelect()
        filter.labelsDoctor?.clearAllSelect()
        filter.labelsStatus?.clearAllSelect()
        // Every reported value is null, which is the same result confirm sends when no group has a
        // selection.
        filter.callback?.onMultiMapAction(null, null, null, null, null)
        filter.dismiss()
    }

    /**
     * 处理确认点击事件，收集并传递用户选择的筛选条件。
     *
     * @param filter 筛选器实例，包含所有筛选条件的标签视图。
     * @param view 确认按钮视图。
     */
    private fun onConfirmClick(filter: PopExpertFilterByFilter, view: View) {
        // 收集等级筛选条件
        val level = filter.labelsLevel?.getSelectLabelDatas<DictionaryEntity>()?.let { labels ->
            if (labels.isNotEmpty()) {
                // Only labels[0] is read, so if the group holds several selections the rest are
                // dropped. A null entry still yields a map, because calling toString on null gives
                // the text "null" for both keys. For example, picking the single status entry
                // gives name set to its label and lid "2".
                hashMapOf("name" to labels[0]?.dictLabel.toString(), "lid" to labels[0]?.dictValue.toString())
            } else {
                null
            }
        }

        // 收集类型筛选条件
        val type = filter.labelsType?.getSelectLabelDatas<DictionaryEntity>()?.let { labels ->
            if (labels.isNotEmpty()) {
                hashMapOf("name" to labels[0]?.dictLabel.toString(), "lid" to labels[0]?.dictValue.toString())
            } else {
                null
            }
        }

        // 收集医生类型筛选条件
        val doctor = filter.labelsDoctor?.getSelectLabelDatas<DictionaryEntity>()?.let { labels ->
            if (labels.isNotEmpty()) {
                // Doctor entries use their title as the value as well, so lid equals name for this
                // group.
                hashMapOf("name" to labels[0]?.dictLabel.toString(), "lid" to labels[0]?.dictValue.toString())
            } else {
                null
            }
        }

        // 收集状态筛选条件
        val status = filter.labelsStatus?.getSelectLabelDatas<DictionaryEntity>()?.let { labels ->
            if (labels.isNotEmpty()) {
                hashMapOf("name" to labels[0]?.dictLabel.toString(), "lid" to labels[0]?.dictValue.toString())
            } else {
                null
            }
        }
        // 传递收集到的筛选条件
        filter.callback?.onMultiMapAction(level, type, doctor, status, null)
        // Both buttons pass null as the fifth onMultiMapAction argument.
        filter.dismiss()
    }

    /**
     * This must run after initViews, because each setLabels call is skipped while its group field
     * is still null.
     */
    fun initLabels() {
        // 定义等级
        labelsLevel?.setLabels(
            mutableListOf(
                DictionaryEntity("三级甲等", "2")
            )
        ) { label, position, data ->
            formatTypeLabel(label, position, data)
        }
        // 定义类型
        labelsType?.setLabels(
            mutableListOf(
                DictionaryEntity("图文咨询", "1"),
                DictionaryEntity("直通电话", "3"),
                DictionaryEntity("视频咨询", "5")
            )
        ) { label, position, data ->
            formatTypeLabel(label, position, data)
        }

        // 定义医生类型
        labelsDoctor?.setLabels(
            mutableListOf(
                DictionaryEntity("主任医师", "主任医师"),
                DictionaryEntity("副主任医师", "副主任医师"),
                DictionaryEntity("主治医师", "主治医师")
            )
        ) { label, position, data ->
            formatDoctorLabel(label, position, data)
        }

        // 定义状态
        labelsStatus?.setLabels(
            mutableListOf(
                DictionaryEntity("接单中", "2")
            )
        ) { label, position, data ->
            formatStatusLabel(label, position, data)
        }
    }

    /**
     * The click listeners pass this popup as the filter argument, so reset and confirm act on this
     * instance's own groups and callback.
     */
    fun initViews() {
        labelsLevel = findViewById(R.id.lv_1)
        labelsType = findViewById(R.id.lv_2)
        labelsDoctor = findViewById(R.id.lv_3)
        labelsStatus = findViewById(R.id.lv_4)

        resetView = findViewById(R.id.tv_reset)
        confirmView = findViewById(R.id.tv_confirm)

        resetView?.setOnClickListener {
            onResetClick(this, it)
        }
        confirmView?.setOnClickListener {
            onConfirmClick(this, it)
        }
    }
}
