/*
 * Shows a paged list of medical calculators whose source depends on the integer type in the
 * arguments: 0 is used tools, 1 is collected tools, any other value is all tools. Type 3 also
 * shows points and gets an empty-state button that opens feedback. As PagingHelper's data source,
 * buildUrl picks the endpoint and adds the search value, while parseList decodes the "list" array
 * and hands the current key to the adapter. The search key comes from the arguments, from
 * updateSearchKey or from searchKeyProvider on refresh. CalculateEvent posts mark a matching list
 * as stale, and it is reloaded on the next onResume.
 */
package com.gartero.chat.activity.calculate

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.adapter.MedicalCalculateAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.MedicalCalculateEntity
import com.gartero.chat.entity.event.CalculateEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import json.JsonUtils
import kotlinx.android.synthetic.main.layout_recycle.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.Serializable

class MedicalCalculateListFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    private lateinit var adapter: MedicalCalculateAdapter
    /**
     * Nullable because updateSearchKey already runs in initView before setupRecycler creates the
     * helper; reloads asked for earlier are skipped.
     */
    private var helper: PagingHelper<MedicalCalculateEntity, MedicalCalculateAdapter>? = null
    private var needRefresh = false

    //0我使用过的 1我收藏的 其他全部
    private var type = 0

    private var linkId: String? = null
    var searchKey: String? = null
        private set
    /**
     * When set, refresh() takes the search key from this provider before it reloads.
     */
    var searchKeyProvider: (() -> String?)? = null

    override fun getLayoutId() = R.layout.layout_recycle

    override fun initView() {
        arguments?.let {
            type = it.getInt("type")
            linkId = it.getString("linkId")
            val initialSearchKey = it.getString(ARG_SEARCH_KEY)
            // helper is still null here, so this only stores the key and no reload happens.
            updateSearchKey(initialSearchKey)
        }

        setupRecycler()
        EventBus.getDefault().register(this)
    }

    override fun refresh() {
        // With a provider, the provided key is taken first; the list reloads also when it is unchanged.
        if (searchKeyProvider == null) {
            helper?.reload()
        } else {
            // The provided key replaces the old one without the equality check that
            // updateSearchKey makes.
            searchKey = searchKeyProvider?.invoke()
            helper?.reload()
        }
    }

    override fun parseList(jo: JSONObject): List<Any> {
        // The adapter's keyword is set from whatever key is current when the response is parsed.
        adapter.keyword = searchKey
        return JsonUtils.fromJsonList(jo.getString("list"), MedicalCalculateEntity::class.java)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addFriend(event: CalculateEvent) {
        when (event.type) {
            // Event type 0 marks only the used list and type 1 only the collected list. Any other
            // pairing is ignored, and the reload waits for onResume.
            0 -> if (type == 0) needRefresh = true
            1 -> if (type == 1) needRefresh = true
        }
    }

    fun setupRecycler() {
        // Times are shown only for the used list and points only for type 3.
        adapter = MedicalCalculateAdapter(
            showTime = type == 0,
            showPoint = type == 3
        )
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
        rv_recycle.layoutManager = LinearLayoutManager(getHostActivity())
        rv_recycle.adapter = adapter
        // Types 0, 1 and 3 pass an extra count (16, 4, 15) to PagingHelper; any other type takes
        // its default.
        helper = when (type) {
            0 -> PagingHelper(adapter, rv_recycle, this, 16)
            1 -> PagingHelper(adapter, rv_recycle, this, 4)
            3 -> PagingHelper(
                adapter,
                rv_recycle,
                this,
                15,
                emptyClickListener = View.OnClickListener { onButtonClick(it) })

            else -> PagingHelper(adapter, rv_recycle, this)
        }
    }

    private fun onItemClick(position: Int) {
        var calcuId = (this.adapter.getItem(position) as MedicalCalculateEntity).id
        // Entries in the collected list carry the calculator id in toolsId rather than id.
        if (type == 1) {
            calcuId = (this.adapter.getItem(position) as MedicalCalculateEntity).toolsId
        }
        startActivity(
            Intent(
                getHostActivity(),
                MedicalCalculateUseActivity::class.java
            ).putExtra("calcuId", calcuId)
                .putExtra("title", (this.adapter.getItem(position) as MedicalCalculateEntity).title)
                .putExtra(
                    "calcuUrl",
                    (this.adapter.getItem(position) as MedicalCalculateEntity).url
                )
                .putExtra(
                    "iscookies",
                    (this.adapter.getItem(position) as MedicalCalculateEntity).iscookies
                )
                .putExtra("entity", this.adapter.getItem(position) as Serializable)
        )
    }

    private fun onButtonClick(view: View) {
        ChatUiUtils.openFeedback(getHostActivity())
    }

    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        // A null or empty key sends no searchValue, so the unfiltered list is requested.
        if (!searchKey.isNullOrEmpty()) {
            map.put("searchValue", searchKey)
        }
        return when (type) {
            0 -> ApiUrls.medicalCalculateListUseUrl
            1 -> ApiUrls.medicalCalculateListCollectUrl
            else -> ApiUrls.medicalCalculateListUrl
        }
    }

    fun updateSearchKey(keyword: String?) {
        val previous = searchKey
        searchKey = keyword
        // The key is stored even when equal, and only a change reloads: "" then "" does nothing,
        // while null then "a" reloads.
        if (previous == keyword) {
            return
        }

        helper?.reload()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // Waits until the view is prepared. The flag is cleared first so that any number of events
        // before resuming cause one reload.
        if (isViewPrepared() && needRefresh) {
            needRefresh = false
            helper?.reload()
        }

        super.onResume()
    }

    companion object {
        private const val ARG_SEARCH_KEY = "searchKey"

        /**
         * linkId and searchKey default to null. initView reads all three back from the arguments.
         */
        fun newInstance(
            type: Int,
            linkId: String? = null,
            searchKey: String? = null
        ): MedicalCalculateListFragment {
            val fragment = MedicalCalculateListFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("linkId", linkId)
            args.putString(ARG_SEARCH_KEY, searchKey)
            fragment.arguments = args
            return fragment
        }
    }
}
