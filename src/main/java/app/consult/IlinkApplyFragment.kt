/*
 * Shows a paged list of ilink applications that can be narrowed by a name search. Each row opens a
 * patient screen. Tapping a row's status text opens a bottom sheet with a switch, which posts the
 * flipped open state for that patient. The new state comes from the server response and is written
 * back into the row. The fragment acts as PagingHelper's data source: buildUrl adds the optional
 * name and returns the list endpoint, and parseList reads the "list" array. selectedPosition links
 * the tapped row to the dialog and to the toggle request.
 */
package app.consult

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.collection.ArrayMap
import api.ApiUrls
import app.adapter5.ApplyAdapter
import app.databinding.ViewHeaderIlinkApplyListBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.patient.pacase.FenraLiaV2Activity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.ilinkApplyEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import kotlinx.android.synthetic.main.fragment_ilink_apply_list.*
import network.HttpClient
import org.json.JSONObject

/**
 * ilink 申请列表，支持按名称搜索及切换开关
 */
class IlinkApplyFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {

    companion object {
        @JvmStatic
        fun newInstance(businessType: String, param2: String) = IlinkApplyFragment().apply {
            arguments = Bundle().apply {
                putString("businessType", businessType)
                putString(BundleKeys.param2Key, param2)
            }
        }
    }

    private var businessType: String? = null
    private var param2: String? = null
    private var applyList: MutableList<ilinkApplyEntity>? = null
    private var adapter: ApplyAdapter? = null
    private var loadMoreHelper: PagingHelper<ilinkApplyEntity, ApplyAdapter>? = null
    private var headerBinding: ViewHeaderIlinkApplyListBinding? = null
    private var searchName: String? = null
    /**
     * Stays -1 until a row is tapped. The dialog and the toggle request both read the item at this
     * index.
     */
    private var selectedPosition = -1 // 用于记录当前点击的条目位置
    private var bottomSheet: BottomSheetDialog? = null
    private var toggleImage: ImageView? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_ilink_apply_list
    }

    override fun initData() {
        businessType = arguments?.getString("businessType")
        setupAdapter()
    }

    override fun refresh() {
        loadMoreHelper?.reload()
    }

    override fun parseList(jo: JSONObject): List<*> {
        return JsonUtils.fromJsonList(jo.getString("list"), ilinkApplyEntity::class.java)
    }

    /**
     * A null or empty name clears the search, because buildUrl then leaves the name parameter out.
     * Either way the list reloads from the first page.
     */
    fun setSearchName(name: String? = null) {
        searchName = name;
        refresh();
    }

    /**
     * The adapter?. call does nothing if it runs before setupAdapter has created the adapter, so
     * the header is only added after that point.
     */
    fun initHeader() {
        headerBinding = ViewHeaderIlinkApplyListBinding.inflate(layoutInflater)
        adapter?.addHeaderView(headerBinding!!.root)
    }


    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        if (!TextUtils.isEmpty(searchName)) {
            map.put("name", searchName)
        }
        return ApiUrls.consultIlinkListUrl
    }

    private fun setupAdapter() {
        adapter = ApplyAdapter(getHostActivity(), applyList).apply {
            // A row tap opens FenraLiaV2Activity for the tapped patient, passing patNo as an
            // extra.
            setOnItemClickListener { _, _, i ->
                selectedPosition = i
                startActivity(
                    Intent(getHostActivity(), FenraLiaV2Activity::class.java).putExtra(
                        "patNo", getItem(i).patNo
                    )
                )
            }
            addChildClickViewIds(R.id.tv_status_text)
            setOnItemChildClickListener { _, view, i ->
                selectedPosition = i
                // Only the status text opens the toggle sheet.
                if (R.id.tv_status_text == view.id) {
                    showToggleDialog()
                }
            }
        }
        rv_recycler.apply {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            adapter = this@IlinkApplyFragment.adapter
        }
        loadMoreHelper = PagingHelper<ilinkApplyEntity, ApplyAdapter>(
            adapter!!,
            rv_recycler,
            this,
            14
        )
    }

    private fun showToggleDialog() {
        val modelInfo = adapter?.getItem(selectedPosition)
        val dialogView = LayoutInflater.from(getHostActivity()).inflate(R.layout.view_bottom_ilink_toggle, null)
        // A new dialog is built on every tap and replaces the stored one.
        bottomSheet = BottomSheetDialog(getHostActivity(), R.style.BottomSheetDialogTransparentBG)
        bottomSheet?.setContentView(dialogView)
        toggleImage = dialogView.findViewById(R.id.img_toggle)
        // "0" means open, so it shows the on icon. Any other value, or a null item, shows the off
        // icon.
        toggleImage?.setImageResource(if ("0" == modelInfo?.opend) R.drawable.ic_switch_on else R.drawable.ic_switch_off)
        toggleImage?.setOnClickListener {
            // The request is fired and the sheet is dismissed straight away, without waiting for
            // the response.
            toggleOpenState()
            bottomSheet?.dismiss()
        }
        bottomSheet?.show()
    }

    private fun toggleOpenState() {
        val url = ApiUrls.updatePatLinkOpenStatusUrl
        val params: MutableMap<String, Any?> = HashMap()
        // The current state is flipped. For example, an opend of "0" sends turnOpen "1", and any
        // other value sends "0".
        params["turnOpen"] =
            if (TextUtils.equals("0", adapter?.getItem(selectedPosition)?.opend)) "1" else "0"
        params["patNo"] = adapter?.getItem(selectedPosition)?.patNo.toString()
        // The loading indicator is hidden in both callbacks.
        loading()
        HttpClient.post(this, url, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any?>) {
                hideLoading()
                //0 为开启，其他为关闭
                adapter?.getItem(selectedPosition)?.opend = jsonObject.getString("data")
                adapter?.notifyItemChanged(selectedPosition)
            }

            // On failure, only the loading indicator is hidden and the row keeps its old state.
            override fun onFailure(msg: String) {
                hideLoading()
            }
        })
    }
}
