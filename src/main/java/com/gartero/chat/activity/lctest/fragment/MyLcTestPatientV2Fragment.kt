/*
 * Hosts two child list fragments, a project list and a patient list, in one container and swaps
 * them with hide/show transactions picked from a bottom-sheet menu. currentTab records the chosen
 * view. Together with each child's visibility, it decides where the search keyword and the chosen
 * status filter go. Status options are fetched from the server on first use and cached in
 * projectOptions or statusOptions with a leading '全部' entry. Each bottom sheet is built once and
 * then reused. All view lookups go through findChildView's cache, which onDestroyView clears.
 */
package com.gartero.chat.activity.lctest.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.adapter.FilterStatusAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.widget.ClearEditText
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

/**
 * [MyLcTestPatientV2Fragment] 展示「按试验项目/按患者」两套视图，通过筛选按钮切换。
 * 1. 切换视图时同步更新筛选标题；
 * 2. “项目状态/患者状态”弹窗通过接口拉取字典并渲染，选中后回填标题并通知对应列表；
 * 3. 弹窗列表统一使用 [FilterStatusAdapter]，并补充“全部”选项；
 * 4. 搜索框的输入回调把关键字透传给当前显示的列表 Fragment。
 */
class MyLcTestPatientV2Fragment : BaseFragment2() {

    /** Fragment 参数 param1/param2。 */
    private var argParam1: String? = null
    private var argParam2: String? = null

    /** 按项目维度的列表页（默认展示）。 */
    private var projectTab: LcTestByProjectFragment? = null

    /** 按患者维度的列表页（切换到患者视图时加载）。 */
    private var statusTab: PatientManageFragment? = null

    /** 当前展示的 Tab（0=项目，1=患者）。 */
    private var currentTab = 0

    /** 接口拉取到的项目状态字典，供弹窗多次复用。 */
    private var projectOptions: MutableList<DictionaryEntity>? = null

    /** 接口拉取到的患者状态字典。 */
    private var statusOptions: MutableList<DictionaryEntity>? = null

    /** 筛选菜单（项目/患者）弹窗。 */
    private var filterDialog: BottomSheetDialog? = null

    /** 项目状态筛选弹窗。 */
    private var projectPopup: BottomSheetDialog? = null

    /** 患者状态筛选弹窗。 */
    private var statusPopup: BottomSheetDialog? = null
    /**
     * Backing map for findChildView. It is emptied in onDestroyView so a recreated view hierarchy
     * is looked up again rather than served from stale entries.
     */
    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        /**
         * 创建 Fragment 实例并写入参数。
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): MyLcTestPatientV2Fragment {
            return MyLcTestPatientV2Fragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_lc_test_patient_v2

    override fun initView() {
        // 默认加载项目 Tab，并绑定搜索框输入回调，把关键字同步到对应子 Fragment。
        projectTab = LcTestByProjectFragment.newInstance("", "")
        // Both children are created up front, but only projectTab is passed to replaceFragment
        // here. statusTab is added to fcv_container by the first switchTab(1).
        statusTab = PatientManageFragment.newInstance("", 3, "")
        replaceFragment(R.id.fcv_container, projectTab!!)
        (findChildView(R.id.et_search) as ClearEditText).setEditEvent {
            // The keyword goes only to the child that is both visible and matches currentTab. When
            // neither pair agrees, the keyword is dropped.
            if (projectTab?.isVisible == true && currentTab == 0) {
                projectTab?.setKeyword(it)
            } else if (statusTab?.isVisible == true && currentTab == 1) {
                statusTab?.setKeyWord(it)
            }
        }
    }

    /**
     * 拉取患者状态字典，随后自动展示弹窗。
     */
    private fun loadStatusOptions() {
        // loading() is paired with hideLoading() in both callbacks. On failure statusOptions keeps
        // its old value, so a null or empty list makes the next status click request again.
        loading()
        val params = mutableMapOf<String, Any>()
        params["dictType"] = "ctra_status"
        HttpClient.post(this, ApiUrls.ctraPatStepsUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String?) {
                hideLoading()
            }

            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                map: MutableMap<String, Any>?
            ) {
                hideLoading()
                // JSONObject.getString throws if 'data' is absent. On success the list replaces
                // any earlier one, but a sheet already built by showStatusPopup keeps the list it
                // was created with.
                statusOptions = JsonUtils.fromJsonList(
                    jsonObject.getString("data"),
                    DictionaryEntity::class.java
                )
                // 手动补一个“全部”，便于快速清空筛选。
                statusOptions?.add(0, DictionaryEntity().apply {
                    dictLabel = "全部"
                    dictValue = ""
                })
                // Showing the sheet here finishes the click that started the load, so the user
                // does not have to tap again once the data arrives.
                showStatusPopup()
            }
        })
    }

    /**
     * 加载项目状态字典（dictType 与患者状态相同，接口地址不同），用于项目 Tab。
     */
    private fun loadProjectOptions() {
        // Same flow as loadStatusOptions but against ctraPatCtraStatusUrl, filling projectOptions
        // and then opening the project sheet.
        loading()
        val params = mutableMapOf<String, Any>()
        params["dictType"] = "ctra_status"
        HttpClient.post(this, ApiUrls.ctraPatCtraStatusUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String?) {
                hideLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: MutableMap<String, Any>?) {
                hideLoading()
                projectOptions = JsonUtils.fromJsonList(
                    jsonObject.getString("data"),
                    DictionaryEntity::class.java
                )
                projectOptions?.add(0, DictionaryEntity().apply {
                    dictLabel = "全部"
                    dictValue = ""
                })
                showProjectPopup()
            }
        })
    }

    /**
     * 显示患者状态筛选弹窗，首次调用时创建。
     */
    private fun showStatusPopup() {
        // The sheet and its adapter are created only on the first call. Both callers reach this
        // method after the options list has been set, and later calls just show the existing sheet
        // again.
        if (statusPopup == null) {
            var view = LayoutInflater.from(getHostContext()).inflate(
                R.layout.view_test_status_by_project, null
            )
            statusPopup = BottomSheetDialog(getHostContext(), R.style.BottomSheetDialogTransparentBG)
            statusPopup!!.setContentView(view)
            var rv_status = view.findViewById<RecyclerView>(R.id.rv_status)

            rv_status.layoutManager = CustomLinearLayoutManager(getHostContext())
            rv_status.setHasFixedSize(true)
            var adapter = FilterStatusAdapter(statusOptions)
            rv_status.adapter=adapter
            // Position indexes the options list with '全部' at 0. Picking it writes '全部' into the
            // status title and passes its empty dictValue to setPatientStatus.
            adapter.setOnItemClickListener { _, _, position ->
                statusPopup?.dismiss()
                (findChildView(R.id.tv_filter_status) as TextView).text =
                    adapter.getItem(position).dictLabel
                statusTab?.setPatientStatus(adapter.getItem(position).dictValue)
            }
        }
        statusPopup?.show()
    }
    /**
     * 显示项目状态筛选弹窗，首次调用时创建。
     */
    private fun showProjectPopup() {
        // Built once, like the patient sheet. Its adapter keeps the projectOptions list from that
        // first call.
        if (projectPopup == null) {
            var view = LayoutInflater.from(getHostContext()).inflate(
                R.layout.view_test_status_by_project, null
            )
            projectPopup = BottomSheetDialog(getHostContext(), R.style.BottomSheetDialogTransparentBG)
            projectPopup!!.setContentView(view)
            var rv_status = view.findViewById<RecyclerView>(R.id.rv_status)

            rv_status.layoutManager = CustomLinearLayoutManager(getHostContext())
            rv_status.setHasFixedSize(true)
            var adapter = FilterStatusAdapter(projectOptions)
            rv_status.adapter=adapter
            // Picking a row dismisses the sheet, copies its label into the status title and hands
            // its dictValue to projectTab. Row 0 gives '全部' and an empty value.
            adapter.setOnItemClickListener { _, _, position ->
                projectPopup?.dismiss()
                (findChildView(R.id.tv_filter_status) as TextView).text =
                    adapter.getItem(position).dictLabel
                projectTab?.setProjectStatus(adapter.getItem(position).dictValue)
            }
        }
        projectPopup?.show()
    }

    /**
     * 在按项目 / 按患者之间切换列表所显示的  [Fragment]。
     */
    private fun switchTab(tab: Int) {
        // currentTab is set before any early return, so search and status clicks follow the chosen
        // view even when no transaction is committed.
        currentTab = tab
        val ft = childFragmentManager.beginTransaction()
        when (tab) {
            0 -> {
                // statusTab is hidden only when it is both attached and visible.
                if (statusTab?.isAdded == true && statusTab?.isVisible == true) {
                    ft.hide(statusTab!!)
                }
                // The add is queued only when projectTab is not yet attached. A null projectTab
                // skips it, because null == false is false.
                if (projectTab?.isAdded == false) ft.add(R.id.fcv_container, projectTab!!)
                // Already visible: return without committing, after resetting the filter to match
                // the "项目状态" title.
                if (projectTab?.isVisible == true) {
                    projectTab?.setProjectStatus("")
                    // The transaction is abandoned uncommitted, so any hide queued above does not
                    // run.
                    return
                }
                ft.show(projectTab!!)

                ft.commit()
                // The filter is reset right after commit, matching the '项目状态' title that
                // showFilterMenu set before calling here.
                projectTab?.setProjectStatus("")
            }

            1 -> {
                // Unlike tab 0, projectTab is hidden whenever it is attached, without checking
                // visibility.
                if (projectTab?.isAdded == true) {
                    ft.hide(projectTab!!)
                }
                if (statusTab?.isAdded == false) ft.add(R.id.fcv_container, statusTab!!)
                // Same early return as tab 0: an already visible statusTab only has its patient
                // filter cleared.
                if (statusTab?.isVisible == true) {
                    statusTab?.setPatientStatus("")
                    return
                }
                ft.show(statusTab!!)
                ft.commit()
                statusTab?.setPatientStatus("")
            }
        }
    }

    /**
     * 展示“按项目/按患者”筛选菜单，并绑定标题。
     */
    private fun showFilterMenu() {
        // The menu sheet is built once, and later calls only show it again.
        if (filterDialog == null) {
            val view = LayoutInflater.from(getHostContext()).inflate(R.layout.view_my_test_patient_frg, null)
            filterDialog = BottomSheetDialog(getHostContext(), R.style.BottomSheetDialogTransparentBG)
            filterDialog!!.setContentView(view)
            // Both titles are set before switchTab runs, so the status title names the filter that
            // switchTab resets to empty.
            view.findViewById<View>(R.id.tv_project).setOnClickListener {
                filterDialog?.dismiss()
                (findChildView(R.id.tv_filter_project) as TextView).text = "按试验项目查看"
                (findChildView(R.id.tv_filter_status) as TextView).text = "项目状态"
                switchTab(0)
            }
            view.findViewById<View>(R.id.tv_patient).setOnClickListener {
                filterDialog?.dismiss()
                (findChildView(R.id.tv_filter_project) as TextView).text = "按患者查看"
                (findChildView(R.id.tv_filter_status) as TextView).text = "患者状态"
                switchTab(1)
            }
        }
        filterDialog?.show()
    }

    @OnClick(
        R.id.ll_filter_project,
        R.id.ll_filter_status
    )
    fun onClick(v: View) {
        when (v.id) {
            // 点击主按钮：弹出筛选菜单。
            R.id.ll_filter_project -> {
                showFilterMenu()
            }

            // 状态按钮：若字典已加载则直接显示弹窗；否则拉取字典。
            R.id.ll_filter_status -> {
                (findChildView(R.id.et_search) as ClearEditText).setText("")
                // Both branches need currentTab and the child's visibility to agree. If neither
                // does, the click only clears the search box. Options are fetched whenever the
                // cached list is null or empty, and the sheet is otherwise shown directly.
                if (projectTab?.isVisible==true && currentTab==0) {
                    // 项目Tab 的状态需要单独接口。
                    if (projectOptions == null || projectOptions?.isEmpty() == true) {
                        loadProjectOptions()
                        return
                    }
                    showProjectPopup()
                } else  if (statusTab?.isVisible==true && currentTab==1) {
                    // 患者Tab，字典已加载时直接复用。
                    if (statusOptions == null || statusOptions?.isEmpty() == true) {
                        loadStatusOptions()
                        return
                    }
                    showStatusPopup()
                }
            }

            else -> {}
        }
    }

    /**
     * Reads the two values written by newInstance. If no arguments are set, both fields stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            argParam1 = getString(ARG_PARAM1)
            argParam2 = getString(ARG_PARAM2)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * 清理绑定后的视图缓存。
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 根据 id 获取缓存视图，未命中时从根视图查找并缓存。
     */
    fun findChildView(viewId: Int): View? {
        // Unlike LcTestDetailFragment's getOrPut version, this spells the steps out, but the rule
        // is the same: a miss that finds nothing caches nothing. For example, a call while view is
        // null returns null, and the next call searches again.
        val cached = viewCache[viewId]
        if (cached != null) return cached
        val viewToSearch = view
        val found = viewToSearch?.findViewById<View>(viewId)
        if (found != null) {
            viewCache[viewId] = found
        }
        return found
    }
}
