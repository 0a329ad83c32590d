/*
 * Displays reservation entries in a refreshable list screen. newInstance stores the business type
 * in the fragment arguments, and initView reads it back before calling loadData. loadData builds
 * the item list, binds it to the RecyclerView and attaches a PagingHelper that uses this fragment
 * as its load-more source. refresh delegates to that helper, so it does anything only after
 * loadData has run.
 */
package app.patientvisit

import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.clinic.adapter.ReservationPlusAdapter
import com.gartero.chat.R
import com.gartero.chat.activity.plus.ReservationPlusDetailsActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.ReservationPlusEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.json.JSONObject

class LandeMexFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {

    /**
     * 传过来的业务类型
     */
    private var businessType: String? = null
    private var param2: String? = null
    private var adapter: ReservationPlusAdapter? = null
    private var items: MutableList<ReservationPlusEntity>? = null
    private var pageLoader: PagingHelper<ReservationPlusEntity, ReservationPlusAdapter>? = null

    companion object {

        @JvmStatic
        fun newInstance(businessType: String, param2: String? = null): LandeMexFragment {
            val fragment = LandeMexFragment()
            val args = Bundle()
            // initView reads this same literal key back, so the two strings must stay identical.
            args.putString("businessType", businessType)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cloud_ward
    }


    override fun initView() {
        businessType = arguments?.getString("businessType")
        loadData()
    }


    override fun refresh() {
        // The null check turns a refresh that arrives before loadData has created the helper into
        // a no-op.
        pageLoader?.reload()
    }


    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        return ApiUrls.baseUrl
    }


    override fun parseList(jo: JSONObject): List<Any> {
        return ArrayList<Any>()
    }

    fun loadData() {
        items = mutableListOf(
            ReservationPlusEntity("马天宇"),
            ReservationPlusEntity("蔡徐坤")
        )
        adapter = ReservationPlusAdapter(getHostActivity(), items)
        // 设置点击事件
        adapter?.setOnItemClickListener{ _, _, _ ->
            startActivity(Intent(getHostActivity(), ReservationPlusDetailsActivity::class.java))
        }
        val linearLayoutManager = CustomLinearLayoutManager(getHostActivity())
        // requireView throws IllegalStateException if the view does not exist yet, so this must
        // run only after the layout is inflated.
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = linearLayoutManager
            // The qualifier is needed because a bare adapter inside apply would refer to the
            // RecyclerView's own property.
            adapter = this@LandeMexFragment.adapter
        }.let {
            // Here it is the RecyclerView returned by apply, and adapter was assigned above, so
            // the non-null assertion holds.
            pageLoader = PagingHelper(adapter!!, it, this, 14)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
