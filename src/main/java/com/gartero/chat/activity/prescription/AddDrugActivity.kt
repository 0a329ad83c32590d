/*
 * Lets the user pick drugs for a prescription from a category list on the left and the drugs of
 * the chosen category on the right. A bottom sheet sets each drug's count, route, single dose and
 * frequency, and the drugs with a count above zero are returned as the "list" extra. Start-up runs
 * in a fixed order: initView2 seeds selectedList from the "seList" extra and requests favorites
 * (tag 4) and the dose and frequency dictionaries (tag 3). Only the favorites response requests
 * the categories (tag 1), which then get a favorites group put at index 0. Drugs of the other
 * groups load with tag 2 when a group is tapped while it has no children. Every change to a drug
 * goes through updateSelectedItem or syncSelectedItems, which copy its fields onto each child in
 * leftList with the same id, and refreshSummary rebuilds the total, the kind count and the submit
 * button state from selectedList.
 */
package com.gartero.chat.activity.prescription

import app.drug.DrugLeftAdapter
import app.drug.DrugRightAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.patient.pop.PopDrugConsult
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.PopDrugCallback
import com.gartero.chat.entity.DrugLeftEntity
import com.gartero.chat.entity.DrugLeftEntity.ChildrenBean
import com.gartero.chat.entity.DrugsEntity
import com.gartero.chat.event.DrugEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lxj.xpopup.core.BasePopupView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import network.HttpClient
import json.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.Serializable

/**
 * Implements PopDrugCallback so the consult popup, which is built with this activity and the same
 * selectedList object, can report changes back through onOptAction.
 */
class AddDrugActivity : BaseCommonActivity<Any>(), PopDrugCallback {
    /**
     * 搜索选择列表
     */
    private var searchSelectedList: MutableList<ChildrenBean>? = null

    /**
     * 左侧适配器
     */
    private var leftAdapter: DrugLeftAdapter? = null

    /**
     * 左侧集合
     */
    private var leftList: MutableList<DrugLeftEntity>? = null

    /**
     * 收藏
     */
    private var favoriteList: MutableList<ChildrenBean>? = null

    /**
     * 右侧
     */
    private var rightItems: MutableList<ChildrenBean> = ArrayList()
    /**
     * Drugs the user has added, and the source of the submit result; an entry removed from the
     * right list stays here with number 0, and refreshSummary and btn_submit skip entries whose
     * number is not above zero.
     */
    private var selectedList: MutableList<ChildrenBean> = ArrayList()
    /**
     * Created once by the first initRightList call; later calls only swap its data with setList.
     */
    private var rightAdapter: DrugRightAdapter? = null
    /**
     * Kept so that refreshSummary can dismiss it when the total drops to 0 and showConsultPopup
     * can avoid opening a second one.
     */
    private var consultPopup: PopDrugConsult? = null
    /**
     * These four views belong to the bottom sheet opened most recently; each showAddDrugDialog
     * call overwrites them, and the pickers and submitDrug read and write them.
     */
    private var usesRoadView: TextView? = null
    private var freqView: TextView? = null
    private var singleDoseView: TextView? = null
    private var singleDoseValueView: TextView? = null
    var selectedValue: String? = null
    /**
     * Codes picked in the dose, frequency and route choices; showAddDrugDialog seeds them from the
     * drug and submitDrug writes them back onto it.
     */
    var singleDoseCode: String? = null
    var drugFreqCode: String? = null
    var usesRoadCode: String? = null

    /**
     * 剂量
     */
    private var doseOptions: List<DrugsEntity>? = null

    /**
     * 频率
     */
    private var freqOptions: List<DrugsEntity>? = null

    /**
     * 外界传入的选择集合
     */
    private var initialSelected: MutableList<ChildrenBean>? = null

    /**
     * 左侧索引
     */
    private var selectedLeftIndex = -1
    /**
     * Row of the right list tapped last; submitDrug with tag 0 redraws this row after saving.
     */
    private var selectedRightIndex = -1

    /**
     * Passed to the consult popup as its callback; both hooks are empty, so show and dismiss
     * trigger no extra work.
     */
    class PopupStateListener : com.lxj.xpopup.interfaces.SimpleCallback() {
        override fun onShow(popupView: BasePopupView) {
        }

        override fun onDismiss(popupView: BasePopupView) {
        }
    }

    /**
     * Opens the edit sheet for data; tag says who handles the submit: 0 updates this activity's
     * lists, 1 and 2 only post a DrugEvent. The plus and minus buttons change data.number at once,
     * so a count change stays on data even if the sheet is closed with ic_clear.
     */
    fun showAddDrugDialog(
        context: Activity,
        data: ChildrenBean,
        tag: Int,
        doseOptions: List<DrugsEntity>?,
        freqOptions: List<DrugsEntity>?,
    ) {
        val modalDialogView = LayoutInflater.from(context).inflate(R.layout.view_add_drug, null)
        val modalDialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
        modalDialog.setContentView(modalDialogView)
        // Read after setContentView, because only then does the inflated view have the sheet
        // container as its parent, and BottomSheetBehavior.from needs that container.
        val parent = modalDialogView.parent
        modalDialogView.findViewById<TextView>(com.gartero.chat.R.id.tv_name).text = data.goodsName
        modalDialogView.findViewById<TextView>(R.id.tv_specification_name).text = data.specs
        modalDialogView.findViewById<TextView>(R.id.tv_dose_name).text = data.dose
        val behavior = BottomSheetBehavior.from(parent as ViewGroup)
        behavior.setState(3)
        val tvCount = modalDialogView.findViewById<TextView>(R.id.tv_count)
        // The label never shows less than 1 when the sheet opens, but data.number itself is left
        // alone: number 0 shows "1", and submitDrug later raises the stored 0 to 1.
        if (data.number <= 0) {
            tvCount.text = "1"
        } else {
            tvCount.text = data.number.toString()
        }
        // Stored in fields rather than locals so the picker callbacks, which run later, update the
        // views of this same sheet.
        usesRoadView = modalDialogView.findViewById(R.id.tv_way)
        usesRoadView?.text = data.usesRoad
        usesRoadCode = data.usesRoadCode

        freqView = modalDialogView.findViewById(R.id.tv_pinlv)
        freqView?.text = data.drugFreq
        drugFreqCode = data.drugFreqCode

        singleDoseView = modalDialogView.findViewById(R.id.tv_pian)
        singleDoseView?.text = data.singleDose
        singleDoseCode = data.singleDoseCode

        singleDoseValueView = modalDialogView.findViewById(R.id.et_count)
        singleDoseValueView?.text = data.singleDoseValue
        // Closing here writes none of the edited text back onto data.
        modalDialogView.findViewById<ImageView>(R.id.ic_clear)
            .setOnClickListener { modalDialog.dismiss() }
        modalDialogView.findViewById<Button>(com.gartero.chat.R.id.btn_submit)
            .setOnClickListener { submitDrug(tvCount, context, data, tag, modalDialog) }
        modalDialogView.findViewById<ImageView>(R.id.ic_add)
            .setOnClickListener {
                // Example: number 0 shown as "1"; the first tap makes number 1, so the label still
                // reads "1".
                data.number = data.number + 1
                tvCount.text = data.number.toString()
            }
        modalDialogView.findViewById<ImageView>(R.id.ic_jian)
            .setOnClickListener {
                // The count only goes down while it is above 1; with number 0 a tap leaves it at 0
                // and shows "0", which submitDrug then refuses with "请添加数量".
                if (data.number > 1) {
                    data.number = data.number - 1
                }
                tvCount.text = data.number.toString()
            }

        // onUsesRoadClick has an empty body, so tapping the route field does nothing.
        modalDialogView.findViewById<TextView>(R.id.tv_way).setOnClickListener { onUsesRoadClick(it) }
        // Inside this lambda, this is the activity, which is passed on as the activity argument;
        // the picker opens only once the tag 3 dictionaries have arrived.
        modalDialogView.findViewById<TextView>(R.id.tv_pian).setOnClickListener {
            onDoseClick(doseOptions, this, context, it)
        }
        modalDialogView.findViewById<TextView>(R.id.tv_pinlv).setOnClickListener {
            onFreqClick(freqOptions, this, context, it)
        }
        modalDialog.show()
    }

    /**
     * 校验弹窗输入并保存到药品，再按来源分别处理
     */
    private fun submitDrug(
        countView: TextView,
        context: Activity,
        data: ChildrenBean,
        tag: Int,
        dialog: BottomSheetDialog,
    ) {
        // Checks run in this order and the first failure shows a toast and returns with the sheet
        // still open and data unchanged; the count text is always digits set by this sheet, so
        // toInt does not see free text.
        if (countView.text.toString().toInt() <= 0) {
            ToastUtils.show(context, "请添加数量")
            return
        }
        if (TextUtils.isEmpty(singleDoseValueView?.text.toString())) {
            ToastUtils.show(context, "请填写单次药量")
            return
        }
        if (TextUtils.isEmpty(singleDoseView?.text.toString())) {
            ToastUtils.show(context, "请选择单次药量")
            return
        }
        if (TextUtils.isEmpty(freqView?.text.toString())) {
            ToastUtils.show(context, "请选择用药频率")
            return
        }
        // Covers the case where the label showed "1" for a stored 0 and the user never pressed
        // plus, so the stored count matches what was shown.
        if (data.number <= 0) {
            data.number = data.number + 1
        }
        // Type 1 marks the drug as added; the right list's add button checks type 0 to decide
        // between opening this sheet and removing the drug.
        data.type = 1
        data.usesRoad = usesRoadView?.text.toString()
        data.usesRoadCode = usesRoadCode
        data.singleDoseValue = singleDoseValueView?.text.toString()
        data.singleDoseCode = singleDoseCode
        data.singleDose = singleDoseView?.text.toString()
        data.drugFreqCode = drugFreqCode
        data.drugFreq = freqView?.text.toString()
        // Tag 0 comes from this activity's right list; tags 1 and 2 only post a DrugEvent, and
        // onDiseaseGroupEvent in this class acts only on flag 3.
        when (tag) {
            0 -> {
                rightAdapter?.notifyItemChanged(selectedRightIndex)
                // Replaces the entry with the same id, or appends data once if no entry has that
                // id; size is fixed before the loop, so an appended item is not visited. Example:
                // [A, B] with C: at i=0 C is missing and is appended, and at i=1 C is found, so
                // the result is [A, B, C].
                if (selectedList.isNotEmpty()) {
                    val size = selectedList.size
                    for (i in 0 until size) {
                        if (selectedList[i].id.equals(data.id)) {
                            selectedList[i] = data
                        } else {
                            if (!selectedList.any { it.id == data.id }) {
                                selectedList.add(data)
                            }
                        }
                    }
                } else {
                    selectedList.add(data)
                }
                // Copies the saved fields onto every same-id child in the categories and refreshes
                // the bottom summary.
                updateSelectedItem(data)
            }

            1 -> EventBus.getDefault().post(DrugEvent(1, ""))
            2 -> EventBus.getDefault().post(DrugEvent(2, ""))
        }
        dialog.dismiss()
    }

    private fun onUsesRoadClick(view: View?) {

    }

    /**
     * Does nothing while the dose options are null or empty, for example before the tag 3 response
     * has come back.
     */
    private fun onDoseClick(
        doseOptions: List<DrugsEntity>?,
        activity: AddDrugActivity,
        context: Activity,
        it: View,
    ) {
        if (doseOptions != null && doseOptions.isNotEmpty()) {
            activity.showDosePicker(context, doseOptions)

        }
    }

    private fun onFreqClick(
        freqOptions: List<DrugsEntity>?,
        activity: AddDrugActivity,
        context: Activity,
        it: View,
    ) {
        if (freqOptions != null && freqOptions.isNotEmpty()) {
            activity.showFreqPicker(context, freqOptions)
        }
    }

    /**
     * options1 is the index of the chosen row in doseOptions; the selection stores that entry's
     * code in singleDoseCode and shows its name in the sheet.
     */
    fun showDosePicker(ct: Activity, doseOptions: List<DrugsEntity>?) {
        val pvNoLinkOptions = OptionsPickerBuilder(ct) { options1, _, _, _ ->
            singleDoseCode = doseOptions?.get(options1)?.code
            singleDoseView?.text = doseOptions?.get(options1)?.name
        }
            .setTitleText("请选择")
            .setTitleBgColor(androidx.core.content.ContextCompat.getColor(ct, R.color.gray_f5))
            .setSubmitColor(androidx.core.content.ContextCompat.getColor(ct, R.color.colorAccent))
            .setCancelColor(androidx.core.content.ContextCompat.getColor(ct, R.color.gray_9))
            .isDialog(true)
            .isCenterLabel(true)
            .build<Any>()
        pvNoLinkOptions.setPicker(doseOptions, null, null)
        val dialog = pvNoLinkOptions.dialog
        //设置弹窗的宽高
        val dialogContainerLayout = pvNoLinkOptions.dialogContainerLayout
        // Side margins are cleared so the picker container spans the full width of the bottom
        // dialog.
        val params = dialogContainerLayout.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = 0
        params.rightMargin = 0
        val dialogWindow = pvNoLinkOptions.dialog
        if (dialogWindow != null) {
            dialogWindow.window?.setWindowAnimations(R.style.picker_view_slide_anim)
        }
        pvNoLinkOptions.dialogContainerLayout.layoutParams = params
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // The activity window is dimmed to 0.8 while the picker shows. The dismiss
                // listener sets it back to 1.0 unless isShowing() is true.
                setWindowAlpha(ct, 0.8f)
                val layoutParams = window.attributes
                layoutParams.dimAmount = 0.5f //设置Dialog背景暗度
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT //宽度占满
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT //高度自适应
                layoutParams.gravity = Gravity.BOTTOM //居下
                window.attributes = layoutParams
            }
        }
        // Once the picker is no longer showing, the activity window goes back to full opacity.
        pvNoLinkOptions.setOnDismissListener {
            if (pvNoLinkOptions.isShowing()) {
                setWindowAlpha(ct, 0.8f)
            } else {
                setWindowAlpha(ct, 1.0f)
            }
        }
        pvNoLinkOptions.show()
    }

    /**
     * Same layout, animation and dimming as showDosePicker; the selection sets drugFreqCode and
     * the frequency label from freqOptions[options1].
     */
    fun showFreqPicker(ct: Activity, freqOptions: List<DrugsEntity>?) {
        val pvNoLinkOptions = OptionsPickerBuilder(ct) { options1, _, _, _ ->
            drugFreqCode = freqOptions?.get(options1)?.code
            freqView?.text = freqOptions?.get(options1)?.name
        }
            .setTitleText("请选择")
            .setTitleBgColor(androidx.core.content.ContextCompat.getColor(ct, R.color.gray_f5))
            .setSubmitColor(androidx.core.content.ContextCompat.getColor(ct, R.color.colorAccent))
            .setCancelColor(androidx.core.content.ContextCompat.getColor(ct, R.color.gray_9))
            .isDialog(true)
            .isCenterLabel(true)
            .build<Any>()
        pvNoLinkOptions.setPicker(freqOptions, null, null)
        val dialog = pvNoLinkOptions.dialog
        //设置弹窗的宽高
        val dialogContainerLayout = pvNoLinkOptions.dialogContainerLayout
        val params = dialogContainerLayout.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = 0
        params.rightMargin = 0
        val dialogWindow = pvNoLinkOptions.dialog
        if (dialogWindow != null) {
            dialogWindow.window?.setWindowAnimations(R.style.picker_view_slide_anim)
        }
        pvNoLinkOptions.dialogContainerLayout.layoutParams = params
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                setWindowAlpha(ct, 0.8f)
                val layoutParams = window.attributes
                layoutParams.dimAmount = 0.5f //设置Dialog背景暗度
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT //宽度占满
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT //高度自适应
                layoutParams.gravity = Gravity.BOTTOM //居下
                window.attributes = layoutParams
            }
        }
        // Restores the activity alpha to 1.0 when the frequency picker closes, as in
        // showDosePicker.
        pvNoLinkOptions.setOnDismissListener {
            if (pvNoLinkOptions.isShowing()) {
                setWindowAlpha(ct,0.8f)
            } else {
                setWindowAlpha(ct, 1.0f)
            }
        }
        pvNoLinkOptions.show()
    }

    /**
     * On the first call leftList is still null, because categories arrive later, so the adapter
     * starts empty and the tag 1 response fills it through setNewInstance; later calls only swap
     * in leftList.
     */
    private fun initLeftList() {
        if (leftAdapter == null) {
            val adapter = DrugLeftAdapter(leftList)
            adapter.setOnItemClickListener { _, _, position ->
                selectedLeftIndex = position
                // Tapping a group toggles it, so a second tap on the checked group unchecks it and
                // leaves the right list as it was.
                adapter.getItem(position).isChecked = !adapter.getItem(position).isChecked
                adapter.notifyItemChanged(position)
                // Only one group stays checked: when the tapped group becomes checked, every other
                // checked group is cleared and redrawn.
                if (adapter.getItem(position).isChecked) {
                    val n = leftList!!.size
                    for (i in 0 until n) {
                        if (i != position) {
                            if (leftList!![i].isChecked) {
                                leftList!![i].isChecked = false
                                adapter.notifyItemChanged(i)
                            }
                        }
                    }
                    // Index 0 is the favorites group built in onSuccess2; it is always shown from
                    // its local children, even when it has none, and never requests tag 2.
                    if (position == 0) {
                        initRightList(leftList!![0].children)
                    } else {
                        val children = leftList!![position].children
                        // A group without loaded drugs is fetched with tag 2; the right list keeps
                        // the previous group's drugs until onSuccess2 fills this one and shows it.
                        if (children == null || children.isEmpty()) {
                            handleMessage2(2, adapter.getItem(position).id)
                        } else {
                            initRightList(leftList!![position].children)
                        }
                    }
                }
            }
            leftAdapter = adapter
        } else {
            leftAdapter?.setList(leftList)
        }
        // The layout manager and adapter are set again on every call.
        findViewById<RecyclerView>(R.id.rv_left).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_left).adapter = leftAdapter
    }

    /**
     * Builds the right list once, with an item click that opens the details screen and an add or
     * remove action on tv_medical_add; later calls only replace its data.
     */
    private fun initRightList(items: MutableList<ChildrenBean>?) {
        if (rightAdapter == null) {
            val adapter = DrugRightAdapter(this, items)
            adapter.setOnItemClickListener { _, _, position ->
                selectedRightIndex = position
                // Passes the drug id, the drug object and an H5 page address made from the H5 host
                // plus the drug id.
                startActivity(Intent(
                    this,
                    DrugDetailsActivity::class.java
                ).putExtra("id",
                    adapter.getItem(position).id)
                    .putExtra("entity", adapter.getItem(position))
                    .putExtra("url",
                    ApiUrls.getH5Host() + "/pages/drugs/medicationDetails/indexPublic?id=" + adapter.getItem(
                        position).id))
            }
            // The child click listener below handles taps on tv_medical_add, the view registered
            // here.
            adapter.addChildClickViewIds(R.id.tv_medical_add)
            adapter.setOnItemChildClickListener { _, view, position ->
                selectedRightIndex = position
                if (view.id == R.id.tv_medical_add) {
                    // type 0 means not yet added, so the add dialog opens with tag 0 for the
                    // drug of the tapped row. Any other type removes the drug
                    // instead: type 0 and number 0.
                    if (adapter.getItem(position).type == 0) {
                        showAddDrugDialog(this,
                            adapter.getItem(position), 0,
                            doseOptions, freqOptions)
                    } else {
                        adapter.getItem(position).type = 0
                        adapter.notifyItemChanged(position)
                        // The drug keeps its place in selectedList with number 0, so
                        // refreshSummary leaves it out of the total and btn_submit leaves it out
                        // of the result.
                        adapter.getItem(position).number = 0
                        updateSelectedItem(adapter.getItem(position))
                    }
                }
            }
            rightAdapter = adapter
        } else {
            rightAdapter?.setList(items)
        }
        findViewById<RecyclerView>(R.id.rv_right).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_right).adapter = rightAdapter
    }

    /**
     * 外界初始选择回填到分类子项
     */
    fun syncSelectedItems(selected: List<ChildrenBean>?) {
        // For each selected drug, copies its fields onto every child with the same id across all
        // groups, including the favorites group, so rows show their saved counts and doses; this
        // needs leftList to be loaded, and it returns at once for a null or empty list.
        if (selected == null || selected.size <= 0) return
        val size = selected.size
        for (i in 0 until size) {
            val categories = leftList!!
            for (group in categories) {
                val children = group.children ?: continue
                if (children.isEmpty()) continue
                for (child in children) {
                    if (selected[i].id.equals(child.id)) {
                        child.goodsName = selected[i].goodsName
                        child.price = selected[i].price
                        child.number = selected[i].number
                        child.usesRoad = selected[i].usesRoad
                        child.usesRoadCode = selected[i].usesRoadCode
                        child.singleDoseValue = selected[i].singleDoseValue
                        child.singleDoseCode = selected[i].singleDoseCode
                        child.singleDose = selected[i].singleDose
                        child.drugFreqCode = selected[i].drugFreqCode
                        child.drugFreq = selected[i].drugFreq
                        child.type = selected[i].type
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_drug
    }

    /**
     * Recomputes the summary from selectedList alone. Example: A number 2, B number 0, C number 3
     * give total 5 and 2 kinds, so the badge shows "5" and submit is enabled.
     */
    private fun refreshSummary() {
        val list = selectedList
        var totalCount = 0
        var addedKinds = 0
        if (list != null && list.isNotEmpty()) {
            for (child in list) {
                if (child.number > 0) {
                    totalCount += child.number
                    addedKinds++
                }
            }
        }
        // 底部总数角标
        val amount = findViewById<TextView>(R.id.tv_amount)
        amount.text = totalCount.toString()

        findViewById<Button>(R.id.btn_submit).isEnabled = totalCount > 0

        // 已选择药材种类
        findViewById<TextView>(R.id.tv_select).text = "已选择${addedKinds}种药品"

        // 如果数量为0，关闭咨询弹窗
        if (amount.text.toString().toInt() == 0) {
            // When the total drops to 0 the consult popup is closed and the badge is hidden,
            // because the popup's entries no longer add up to anything.
            if (consultPopup != null && consultPopup!!.isShow()) {
                consultPopup?.dismiss()
            }
            amount.visibility = View.GONE
        } else {
            amount.visibility = View.VISIBLE
        }
    }

    /**
     * Pushes updated's fields onto every same-id child in leftList, then replaces same-id entries
     * in selectedList with the updated object itself; a drug that is not yet in selectedList is
     * not added here.
     */
    private fun updateSelectedItem(updated: ChildrenBean) {
        val categories = leftList
        if (categories != null && categories.isNotEmpty()) {
            for (group in categories) {
                val children = group.children ?: continue
                if (children.isEmpty()) continue
                for (child in children) {
                    if (updated.id.equals(child.id)) {
                        child.goodsName = updated.goodsName
                        child.price = updated.price
                        child.number = updated.number
                        child.usesRoad = updated.usesRoad
                        child.usesRoadCode = updated.usesRoadCode
                        child.singleDoseValue = updated.singleDoseValue
                        child.singleDoseCode = updated.singleDoseCode
                        child.singleDose = updated.singleDose
                        child.drugFreqCode = updated.drugFreqCode
                        child.drugFreq = updated.drugFreq
                        child.type = updated.type
                    }
                }
            }
        }

        // 同步selectedList中的对象引用
        val size = selectedList.size
        for (i in 0 until size) {
            if (selectedList[i].id.equals(updated.id)) {
                selectedList[i] = updated
            }
        }
        // Always ends by refreshing the bottom summary, even when no id matched.
        refreshSummary()
    }

    /**
     * tag 1 gets categories, 2 the drugs of the category id in params[0], 3 dose and frequency, 4
     * favorites. dataMap is rebuilt on every call, so only tag 2 sends a parameter.
     */
    public override fun handleMessage2(tag: Int, vararg params: String) {
        dataMap = HashMap()
        // Loading shows before the request; the success path dismisses it before the body is
        // handled.
        showLoading()
        when (tag) {
            // 药品分类
            1 -> {
                cachedString = ApiUrls.getDrugCategoryListUrl
            }

            // 分类下药品列表
            2 -> {
                cachedString = ApiUrls.drugListUrl
                // params[0] 为分组id
                dataMap["categoryId"] = params[0]
            }

            // 剂量与频率
            3 -> {
                cachedString = ApiUrls.drugDictUrl
            }

            // 获取收藏
            4 -> {
                cachedString = ApiUrls.getDrugFavoriteListUrl
            }

        }
        // The tag and params go with the request, so the response handling knows the tag and, for
        // tag 2, the requested category id.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:${response.body()}")
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:${response.body()}")
                dismissLoading()
                handleResponseString(tag, response.body(), *params)
            }
        })
    }

    /**
     * Changes the alpha of the whole activity window; the attributes object must be set back on
     * the window for the change to apply.
     */
    fun setWindowAlpha(act: Activity, alpha: Float) {
        val lp = act.window.attributes
        lp.alpha = alpha
        act.window.attributes = lp
    }

    /**
     * Startup: reads the caller's selection, registers for DrugEvent (unregistered in onDestroy),
     * shows the summary for that selection, then requests favorites before anything else.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "添加药品"
        initialSelected = intent.getSerializableExtra("seList") as MutableList<ChildrenBean>?
        EventBus.getDefault().register(this)
        if (initialSelected != null && initialSelected!!.isNotEmpty()) {

            // A new list holds the same drug objects, so adding or removing entries does not
            // change the caller's list object, but edits to a drug show in both.
            selectedList = ArrayList()
            selectedList.addAll(initialSelected!!)
            // 计算显示
            var count = 0
            var addedKinds = 0
            // Same counting as refreshSummary: only drugs with a number above 0 add to the total
            // and the kind count.
            for (child in selectedList) {
                if (child.number > 0) {
                    count += child.number
                    addedKinds++
                }
            }
            // 底部总数角标
            val amount = findViewById<TextView>(R.id.tv_amount)
            amount.text = count.toString()
            if (amount.text.toString().toInt() > 0) {
                amount.visibility = View.VISIBLE
            } else {
                amount.visibility = View.GONE
            }
            findViewById<Button>(R.id.btn_submit).isEnabled = count > 0

            // 已选择药材种类
            findViewById<TextView>(R.id.tv_select).text = "已选择${addedKinds}种药品"
        }

        // Runs before any category data exists, so the left adapter exists by the time the tag 1
        // response calls setNewInstance.
        initLeftList()
        // Favorites go first because their response starts the category request; the dictionaries
        // load in parallel.
        handleMessage2(4)
        handleMessage2(3)

    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg params: String) {
        when (tag) {
            1 -> {
                // Tag 1 replaces leftList with the server categories; an empty or missing list
                // skips everything below, so no favorites group is added either.
                val list = jsonObject?.getJSONObject("data")?.getJSONArray("list")
                leftList = JsonUtils.fromJsonList(list.toString(), DrugLeftEntity::class.java)
                if (!leftList.isNullOrEmpty()) {
                    leftList?.let {
                        // The favorites group gets a fixed id and the name 我的收藏, and its children
                        // are the drugs in favoriteList, which tag 4 set before this request was
                        // made.
                        val entity = DrugLeftEntity()
                        entity.id = "19999"
                        entity.name="我的收藏"
                        if (!favoriteList.isNullOrEmpty()) {
                            entity.children.addAll(favoriteList!!)
                        }
                        it.add(0, entity)
                    }

                    leftAdapter?.setNewInstance(leftList)
                    // The favorites group starts checked and its drugs fill the right list.
                    leftList!![0].isChecked = true
                    selectedLeftIndex = 0

                    // 右侧选择项
                    initRightList(leftList!![0].children)

                    // The caller's selection is applied first and the search result second, so for
                    // the same id the search values win. Example: initial A number 2, search A
                    // number 5, so child A ends with number 5.
                    if (initialSelected != null && initialSelected!!.isNotEmpty()) {
                        syncSelectedItems(initialSelected)
                    }
                    if (searchSelectedList != null && searchSelectedList!!.isNotEmpty()) {
                        syncSelectedItems(searchSelectedList)
                    }
                }
            }

            // Tag 2 fills the group whose id was requested in params[0]. An
            // empty result leaves the group and the right list unchanged, so the next tap on that
            // group requests again.
            2 -> {
                val list = jsonObject?.getJSONObject("data")?.getJSONArray("list")
                val items = JsonUtils.fromJsonList(list.toString(),
                    ChildrenBean::class.java)

                // The group is matched on the category id sent as params[0]; an id no longer in
                // leftList gives -1 and nothing changes.
                val groupIndex = leftList!!.indexOfFirst { it.id == params[0] }
                if (items.isNotEmpty() && groupIndex >= 0) {
                    leftList!![groupIndex].children.clear()
                    leftList!![groupIndex].children.addAll(items)

                    if (initialSelected != null && initialSelected!!.isNotEmpty()) {
                        syncSelectedItems(initialSelected)
                    }

                    if (searchSelectedList != null && searchSelectedList!!.isNotEmpty()) {
                        syncSelectedItems(searchSelectedList)
                    }
                    // The group marked checked and shown is the one at selectedLeftIndex, the last
                    // one tapped, which is not necessarily the group just fetched if another was
                    // tapped while the request ran.
                    leftList!![selectedLeftIndex].isChecked = true
                    // 取消其他选中项
                    val n: Int = leftList!!.size
                    for (i in 0..<n) {
                        if (i != selectedLeftIndex) {
                            if (leftList!![i].isChecked) {
                                leftList!![i].isChecked = false
                            }
                        }
                    }
                    leftAdapter?.notifyDataSetChanged()
                    // rightItems holds the group's own children list, so later changes to that
                    // group show up in the right list data.
                    rightItems = leftList!![selectedLeftIndex].children
                    initRightList(rightItems)
                }
            }

            3 -> {
                val doseMap = jsonObject?.getJSONObject("data")?.getJSONArray("doseMap")
                // Until this response arrives, doseOptions and freqOptions stay null and the dose
                // and frequency fields in the sheet do not open a picker.
                doseOptions = JsonUtils.fromJsonList(doseMap.toString(), DrugsEntity::class.java)
                val freqMap = jsonObject?.getJSONObject("data")?.getJSONArray("freqMap")
                freqOptions = JsonUtils.fromJsonList(freqMap.toString(), DrugsEntity::class.java)

            }

            4 -> {
                val list = jsonObject?.getJSONObject("data")?.getJSONArray("list")
                // Stored before the categories are requested so that the tag 1 response can fill
                // the favorites group from it.
                favoriteList =
                    JsonUtils.fromJsonList(list.toString(), ChildrenBean::class.java)
                // Categories are requested only after favorites arrive, which fixes the start-up
                // order described above.
                handleMessage2(1)
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // 1119 is the request code onClick uses to open SearchDrugActivity.
            if (requestCode == 1119) {
                // Kept in a field so that later tag 1 and tag 2 responses apply the search
                // selection again to newly loaded children.
                searchSelectedList = data?.getSerializableExtra("list") as MutableList<ChildrenBean>?
                if (!searchSelectedList.isNullOrEmpty()) {
                    //目前集合还是没数据的进行添加，已存在数据，需要进行判断是否存在
                    if (selectedList.isNotEmpty()) {
                        // Merges like submitDrug: entries with the same id are replaced and new
                        // ids are appended once. Example: [A] with search [A', B] gives [A', B].
                        if (!searchSelectedList.isNullOrEmpty()) {
                            for (entity in searchSelectedList!!) {
                                val n: Int = selectedList.size
                                for (i in 0 until n) {
                                    if (entity.id.equals(selectedList[i].id)) {
                                        selectedList[i] = entity
                                    } else {
                                        if (!selectedList.any { it.id == entity.id }) {
                                            selectedList.add(entity)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        selectedList.addAll(searchSelectedList!!)
                    }

                    // Applies the merged drugs to the category children and recomputes the total
                    // and the kind count.
                    syncSelectedItems(searchSelectedList)
                    refreshSummary()
                }
            }
        }
    }

    @OnClick(
        R.id.iv_back, R.id.tv_amount, R.id.btn_submit,
        R.id.v_bg
    )
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.v_bg -> {
                // The search screen receives the current selection and answers under request code
                // 1119.
                startActivityForResult(
                    Intent(this,
                        SearchDrugActivity::class.java).putExtra("list", selectedList as Serializable),
                    1119)
            }

            R.id.tv_amount -> {
                val amount = findViewById<TextView>(R.id.tv_amount)
                // The consult popup opens only when the badge shows a total other than "0",
                // anchored to v_divider.
                if (!TextUtils.isEmpty(amount.text.toString()) && amount.text.toString() != "0") {
                    val view = findViewById<View>(R.id.v_divider)
                    showConsultPopup(view)
                }
            }

            com.gartero.chat.R.id.btn_submit -> {
                // Only drugs with a number above 0 are returned; if none qualify, the tap does
                // nothing and the screen stays open.
                val selected: MutableList<ChildrenBean> = mutableListOf()
                for (entity in selectedList) {
                    if (entity.number > 0) {
                        selected.add(entity)
                    }
                }
                if (selected.isNotEmpty()) {
                    val intent =
                        Intent().putExtra("list", selected as Serializable?)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

            R.id.iv_back -> {
                // Leaves without setting a result.
                finish()
            }
        }
    }

    /**
     * Unregisters from EventBus to balance the register call in initView2.
     */
    public override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiseaseGroupEvent(event: DrugEvent) {
        // Flag 3 updates the favorites: result "0" removes the entity by id, and any other result
        // puts it at the front when some existing favorite has a different id. Example: [A, B]
        // with C gives [C, A, B]. An empty list gets the entity added whatever the result, and a
        // null list stays null.
        if (event.flag == 3) {
            val result = event.result
            val entity = event.entity
            if (!favoriteList.isNullOrEmpty()) {
                val it = favoriteList?.iterator()!!
                var tag = 0
                while (it.hasNext()) {
                    val e = it.next()
                    if (result.equals("0")) {
                        if (e.id.equals(entity.id)) {
                            it.remove()
                        }
                    } else {
                        if (!e.id.equals(entity.id)) {
                            tag++
                        }
                    }
                }
                if (tag > 0) {
                    favoriteList?.add(0, entity)
                }
            } else {
                favoriteList?.add(0, entity)
            }

            // Index 0 is the favorites group, so its children are rebuilt from favoriteList and
            // the selected group's row and drugs are redrawn.
            leftList?.get(0)?.children?.clear()
            if (!favoriteList.isNullOrEmpty()) {
                leftList?.get(0)?.children?.addAll(favoriteList!!)
            }

            leftAdapter?.notifyItemChanged(selectedLeftIndex)
            initRightList(leftList?.get(selectedLeftIndex)?.children)
        }
    }

    /**
     * opt is not used; index points into selectedList, whose entry is pushed onto the category
     * children before the right list redraws with the new values.
     */
    override fun onOptAction(opt: Int, index: Int) {
        val e = selectedList[index]
        updateSelectedItem(e)
        rightAdapter?.notifyDataSetChanged()
    }

    /**
     * 显示固定位置
     */
    private fun showConsultPopup(v: View, offsetX: Int = 0) {
        // Returns early while a popup is already open, so repeated taps on the badge do not stack
        // popups.
        if (consultPopup != null && consultPopup!!.isShow()) return
        // The popup is built above the anchor, lets touches pass through and ignores outside taps,
        // so refreshSummary closing it at total 0 is the path shown here; each call builds a new
        // instance over the shared selectedList.
        val xp: BasePopupView = com.lxj.xpopup.XPopup.Builder(this)
            .atView(v)
            .offsetX(offsetX)
            .offsetY(0)
            .isClickThrough(true)
            .isViewMode(true)
            .isRequestFocus(false)
            .hasShadowBg(true)
            .dismissOnTouchOutside(false)
            .popupPosition(com.lxj.xpopup.enums.PopupPosition.Top)
            .setPopupCallback(PopupStateListener())
            .asCustom(PopDrugConsult(this, selectedList, this))
        // The cast holds because asCustom was given a PopDrugConsult.
        consultPopup = xp as PopDrugConsult
        consultPopup!!.show()
    }
}
