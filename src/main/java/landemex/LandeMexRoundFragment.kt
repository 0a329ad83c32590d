/*
 * Shows a paged list of PatientEntity ward-round entries through a PagingHelper with a page size
 * of 14. The adapter has two ways to open LandeMexRoundDetailActivity. The btn_check button sends
 * the row's entity plus businessType 1, and a tap on the row sends only the entity. buildUrl
 * returns the inpatient ward page address without adding parameters, and parseList decodes the
 * response's "list". submitRound posts a row's mainId to the read-status address, and on success
 * calls refresh, which reloads the paginator.
 */
package landemex

import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.cloud.adapter.LandeMexRoundAdapter
import com.gartero.chat.R
import com.gartero.chat.activity.ward.LandeMexRoundDetailActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

/**
 * 实现 PagingHelper.LoadMoreDataSource<PatientEntity, LandeMexRoundAdapter> 接口
 *    - buildUrl(params)      : 返回接口地址
 *    - parseList(JSONObject) : 抽取 list 并转为 T 类型列表
 */
class LandeMexRoundFragment :
    BaseRefreshFragment(),
    PagingHelper.LoadMoreDataSource {

    // —— 参数 ——
    private var businessType: String? = null
    private var param2: String? = null

    // —— 视图组件 ——
    private lateinit var adapter  : LandeMexRoundAdapter
    private var items: MutableList<PatientEntity>? = null
    /**
     * Null until setupRecycler, so refresh does nothing before initData has run.
     */
    private var paginator: PagingHelper<PatientEntity, LandeMexRoundAdapter>? = null

    /*──────────────── 生命周期 ────────────────*/

    override fun getLayoutId(): Int = R.layout.fragment_cloud_ward_round

    /**
     * Reads businessType before building the list, but buildUrl here does not send it.
     */
    override fun initData() {
        // 拿到参数
        businessType = arguments?.getString("businessType")

        // 初始化列表
        setupRecycler()
    }

    /*──────────────── 刷新列表 ────────────────*/
    override fun refresh() {
        paginator?.reload()
    }

    /*──────────────── 解析数据 ────────────────*/
    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): MutableList<PatientEntity> {
        return JsonUtils.fromJsonList(
            jo.getString("list"),
            PatientEntity::class.java
        )
    }

    /*──────────────── 初始化 RecyclerView ────────────────*/
    private fun setupRecycler() {
        // 1. Adapter
        adapter = LandeMexRoundAdapter(getHostActivity(), items).apply {
            // Only child views registered here pass their clicks to the child click listener
            // below. Without it, btn_check taps would be handled as nothing.
            addChildClickViewIds(R.id.btn_check)
            setOnItemChildClickListener{adapter, view, i ->
                when(view.id){
                    // Sends the integer 1 as businessType, not the fragment's String field, so the
                    // detail screen receives an Int extra.
                    R.id.btn_check->{
                        startActivity(
                            Intent(getHostActivity(),
                                LandeMexRoundDetailActivity::class.java)
                                .putExtra("entity",data[i])
                                .putExtra("businessType", 1))
                    }
                }
            }
            // This path adds no businessType extra, so the detail screen finds it absent and can
            // tell the two entry points apart.
            setOnItemClickListener { _, _, pos ->
                startActivity(
                    Intent(getHostActivity(),
                        LandeMexRoundDetailActivity::class.java)
                        .putExtra("entity",data[pos])
                   )
            }
        }

        // 2. RecyclerView
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            adapter = this@LandeMexRoundFragment.adapter
        }

        // 3. PagingHelper
        paginator = PagingHelper(
            adapter,
            requireView().findViewById(R.id.rv_recycle),
            this,
            pageSize = 14
        )
    }

    /**
     * i must be a valid index into the adapter's current data, and the request sends that row's
     * mainId, not its id.
     */
    fun submitRound(i:Int){
        HttpClient.post(this,
            ApiUrls.settingInpatientWardReadStatusUrl,
            mapOf( "id" to adapter?.data!![i].mainId),object :HttpClient.Listener{
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any?>
                ) {
                    // Reloads the list after the server accepts the read status, so the changed
                    // row is fetched again.
                    refresh()
                }

                // A failed post leaves the list as it was.
                override fun onFailure(msg: String) {
                }

            })
    }

    /*──────────────── PagingCallback 实现 ────────────────*/
    override fun buildUrl(map: ArrayMap<String, Any?>): String {

        // map gets no entries, so page requests carry only the helper's own paging parameters.
        return ApiUrls.inpatientWardPageUrl
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @Suppress("unused")
        @JvmStatic
        fun newInstance(businessType: String, param2: String) =
            LandeMexRoundFragment().apply {
                arguments = Bundle().apply {
                    // The literal key matches the one initData reads back.
                    putString("businessType", businessType)
                    putString(WardArgKeys.PARAM2_KEY, param2)
                }
            }
    }
}
