/*
 * Fragment showing a paged list of department entries through DirectServiceDeptAdapter. initView
 * reads the business type argument and then builds the list. That list has placeholder entities, a
 * child click on flApplyAssist that opens ApplyAssistDeptActivity, and a PagingHelper bound to the
 * same adapter and RecyclerView. The fragment passes itself to that pager as its data source, and
 * refresh delegates to the pager's reload. Views are found through a cache that onDestroyView
 * clears.
 */
package app.directservice

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import ni.DirectServiceDeptAdapter
import com.gartero.chat.R
import com.gartero.chat.activity.star.ApplyAssistDeptActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.BaseEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.json.JSONObject

class DirectServiceDeptFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource,
    DirectServiceDeptAdapter.OnChildOptListener {
    private var businessType: String? = null
    private var param2: String? = null

    private var xData: MutableList<BaseEntity>? = null

    private var xAdapter: DirectServiceDeptAdapter? = null

    /**
     * Maps view ids to views found in the current view hierarchy; its entries are valid only until
     * onDestroyView.
     */
    private val cachedViews: MutableMap<Int, View> = mutableMapOf()

    private var xPager: PagingHelper<BaseEntity, DirectServiceDeptAdapter>? = null

    override fun getLayoutId(): Int
        = R.layout.fragment_direct_service_dept

    override fun initView() {
        businessType = arguments?.getString(ARG_BUSINESS_TYPE)
        setupRecycler()
    }

    override fun refresh() {
        xPager?.reload( )
    }

    /**
     * Returns an empty list whatever jo contains.
     */
    override fun parseList(jo: JSONObject): MutableList<*> = mutableListOf<Any?>()

    private fun setupRecycler() {
        // Seeds the adapter with nine empty BaseEntity rows.
        xData = mutableListOf(BaseEntity(), BaseEntity(), BaseEntity(), BaseEntity(), BaseEntity(), BaseEntity(), BaseEntity(), BaseEntity(), BaseEntity())
        xAdapter =
            DirectServiceDeptAdapter(mActivity, xData, this).apply {
                addChildClickViewIds(R.id.flApplyAssist)
                setOnItemChildClickListener { _, view, _ ->
                    if (R.id.flApplyAssist == view.id) {
                        Intent(
                            mActivity,
                            ApplyAssistDeptActivity::class.java
                        ).apply {
                            startActivity(this)
                        }
                    }
                }
                setOnItemClickListener { _, _, _ ->
                }
            }
        // rv_recycler must exist in the layout, because the later RecyclerView cast and xAdapter!!
        // throw otherwise; the pager is created with 14 items per page.
        findCachedView(R.id.rv_recycler)?.let {
            val rv = it as? RecyclerView
            rv?.layoutManager = CustomLinearLayoutManager(mActivity)
            rv?.adapter = xAdapter
        }
        // 分页加载
            xPager = PagingHelper(xAdapter!!, findCachedView(R.id.rv_recycler) as RecyclerView, this, pageSize = 14 )
    }

    /**
     * Adapter callback; item is used as an adapter position to scroll the list to.
     */
    override fun onChildOpt(item: Int) {
        (findCachedView(R.id.rv_recycler) as RecyclerView).scrollToPosition(item)
    }

    /**
     * Ignores the parameters in builder and returns the base URL.
     */
    override fun buildUrl(builder: ArrayMap<String, Any>): String {
        return ApiUrls.baseUrl
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
    }

    companion object {
        @JvmStatic
        fun newInstance(businessType: String, param2: String) =
            DirectServiceDeptFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_BUSINESS_TYPE, businessType)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * getOrPut stores each view it finds. A missing view leaves through the non-local return null
     * without being cached, so a later call looks it up again.
     */
    public fun findCachedView(viewId: Int): View? {
        return cachedViews.getOrPut(viewId) { view?.findViewById<View>(viewId) ?: return null }
    }

}
