/*
 * Shows a paged list of plain strings. initData builds the adapter, attaches it to the rv_recycle
 * list with a linear layout manager, and passes adapter, list and this fragment to a PagingHelper
 * with a page size of 14. The fragment is the helper's data source: buildUrl gives the request
 * address and parseList turns each response's "list" field into strings. refresh runs the base
 * refresh first, then asks the helper to reload.
 */
package landemex

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.cloud.adapter.CloudRoundsRecordAdapter
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.json.JSONException
import org.json.JSONObject

class CloudRoundsRecordFragment :
    BaseRefreshFragment(),
    PagingHelper.LoadMoreDataSource {

    // —— 参数 ——
    private var param1: String? = null
    private var param2: String? = null

    // —— 视图组件 ——
    private lateinit var adapter  : CloudRoundsRecordAdapter
    /**
     * Not assigned anywhere in this class, so the adapter is built with a null list and gets its
     * rows through the paginator.
     */
    private var items: MutableList<String>? = null
    /**
     * Stays null until setupRecycler runs, so the safe call in refresh does nothing before
     * initData.
     */
    private var paginator: PagingHelper<String, CloudRoundsRecordAdapter>? = null

    /*──────────────── 生命周期 ────────────────*/

    override fun getLayoutId(): Int = R.layout.fragment_cloud_rounds_record


    override fun initData() {
        // 初始化列表
        setupRecycler()
    }

    /*──────────────── 刷新列表 ────────────────*/
    override fun refresh() {
        super.refresh()
        // Runs after the base refresh, so the helper reloads from its first page each time the
        // screen is refreshed.
        paginator?.reload()
    }

    /*──────────────── 解析数据 ────────────────*/
    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): MutableList<String> {
        // getString throws JSONException when "list" is missing, and @Throws declares that. An
        // array value comes back as its JSON text, which JsonUtils then decodes into strings.
        return JsonUtils.fromJsonList(
            jo.getString("list"),
            String::class.java
        )
    }

    /*──────────────── 初始化 RecyclerView ────────────────*/
    private fun setupRecycler() {
        // 1. Adapter
        adapter = CloudRoundsRecordAdapter(getHostActivity(), items).apply {
            setOnItemClickListener { _, _, pos ->
            }
        }

        // 2. RecyclerView
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            // The label is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property, not the fragment's field.
            adapter = this@CloudRoundsRecordFragment.adapter
        }

        // 3. PagingHelper
        paginator = PagingHelper(
            adapter,
            requireView().findViewById(R.id.rv_recycle),
            this,
            pageSize = 14
        )
    }

    /*──────────────── PagingCallback 实现 ────────────────*/
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        // Puts no parameters into map, so every page request goes to the base address with only
        // what PagingHelper adds itself.
        return ApiUrls.baseUrl
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @Suppress("unused")
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CloudRoundsRecordFragment().apply {
                arguments = Bundle().apply {
                    // These keys come from RoundsArgKeys, and both values are written even though
                    // initData reads neither.
                    putString(RoundsArgKeys.PARAM1_KEY, param1)
                    putString(RoundsArgKeys.PARAM2_KEY, param2)
                }
            }
    }

}
