/*
 * Lists LandeMexEntity records filtered by a business type and pages through them with a
 * PagingHelper of page size 14. initData reads "businessType" from the arguments before
 * setupRecycler, because both the adapter constructor and buildUrl use it. buildUrl sends it as
 * searchType to the ward start address, and parseList decodes each response's "list" into
 * entities. Tapping a row opens CloudServiceDetailsActivity with that row's id. refresh only
 * reloads the paginator and does not call the base refresh.
 */
package landemex

import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.cloud.adapter.LandeMexAdapter
import com.gartero.chat.R
import com.gartero.chat.activity.ward.CloudServiceDetailsActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.LandeMexEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 实现 PagingHelper.LoadMoreDataSource<LandeMexEntity, LandeMexAdapter> 接口
 *    - buildUrl(params)      : 返回接口地址
 *    - parseList(JSONObject) : 抽取 list 并转为 T 类型列表
 */
class LandeMexFragment :
    BaseRefreshFragment(),
    PagingHelper.LoadMoreDataSource {

    // —— 参数 ——
    private var businessType: String? = null
    private var param2: String? = null

    // —— 视图组件 ——
    private lateinit var adapter  : LandeMexAdapter
    private var items: MutableList<LandeMexEntity>? = null
    private var paginator: PagingHelper<LandeMexEntity, LandeMexAdapter>? = null

    /*──────────────── 生命周期 ────────────────*/

    override fun getLayoutId(): Int = R.layout.fragment_cloud_ward

    override fun initData() {
        // 拿到参数
        businessType = arguments?.getString("businessType")

        // 初始化列表
        setupRecycler()
    }

    /*──────────────── 刷新列表 ────────────────*/
    override fun refresh() {
        // Reloads from the first page, and the base refresh is not called here.
        paginator?.reload()
    }

    /*──────────────── 解析数据 ────────────────*/
    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): MutableList<LandeMexEntity> {
        return JsonUtils.fromJsonList(
            jo.getString("list"),
            LandeMexEntity::class.java
        )
    }

    /*──────────────── 初始化 RecyclerView ────────────────*/
    private fun setupRecycler() {
        // 1. Adapter
        adapter = LandeMexAdapter(getHostActivity(), businessType, items).apply {
            setOnItemClickListener { _, _, pos ->
                val item = getItemOrNull(pos)
                startActivity(
                    Intent(getHostActivity(), CloudServiceDetailsActivity::class.java)
                        .putExtra("id", item?.id)
                )
            }
        }

        // 2. RecyclerView
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            // The label selects the fragment's adapter field over the RecyclerView's own adapter
            // property inside apply.
            adapter = this@LandeMexFragment.adapter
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
        // Written on every page request. A null businessType is stored as a null value under
        // searchType.
        map["searchType"] = businessType
        return ApiUrls.exclusiveInpatientWardStartingUrl
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @Suppress("unused")
        @JvmStatic
        fun newInstance(businessType: String, param2: String? = null) =
            LandeMexFragment().apply {
                arguments = Bundle().apply {
                    // The literal key must match the one initData reads. param2 goes under
                    // WardArgKeys.PARAM2_KEY.
                    putString("businessType", businessType)
                    putString(WardArgKeys.PARAM2_KEY, param2)
                }
            }
    }

}
