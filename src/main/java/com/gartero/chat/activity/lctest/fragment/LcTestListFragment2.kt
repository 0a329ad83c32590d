/*
 * Shows a paged, filterable list of LcTestEntity items under a header that carries a contact card
 * and a quick-registration banner. initView builds the adapter and PagingHelper first, then
 * inflates the header and fetches the contact info from ctraMyCommUrl. As the paging callback, the
 * fragment supplies buildUrl, which turns the current filter fields into request parameters, and
 * parseList, which reads the banner data and the entities from each response. setSearchValue and
 * updateFilters change those fields and then call refresh, which asks pagingHelper to reload.
 */
package com.gartero.chat.activity.lctest.fragment

import json.AppUtils
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HeaderLcTestListBinding
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.LcTestDetailActivity
import com.gartero.chat.activity.lctest.LcTestQuickRegActivity
import com.gartero.chat.activity.lctest.adapter.LcTestListAdapter
import com.gartero.chat.activity.lctest.entity.LcTestCommEntity
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.callback.StaffCallback
import com.gartero.chat.entity.LcTestEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.StringUtils
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import org.json.JSONArray
import org.json.JSONObject

/**
 * The five filters start from these constructor values; buildUrl leaves any null or empty one out
 * of the request.
 */
class LcTestListFragment2(
    private var searchValue: String? = null,
    private var indication: String? = null,
    private var area: String? = null,
    private var stage: String? = null,
    private var category: String? = null
) : BaseFragment2(), PagingHelper.LoadMoreDataSource {

    /**
     * Memoizes findViewById results by view id; emptied in onDestroyView so a recreated view
     * hierarchy is looked up afresh.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private lateinit var pagingHelper: PagingHelper<LcTestEntity, LcTestListAdapter>
    private var adapter: LcTestListAdapter? = null

    /**
     * Id taken from the latest fastInfo and sent as the "fastId" extra when the banner image is
     * tapped; stays null until a response carries fastInfo.
     */
    private var fastId: String? = null

    /**
     * Written only by staffCallback, just before it opens the chat.
     */
    private var pendingUuid: String? = null
    private var binding: HeaderLcTestListBinding? = null
    /**
     * Filled by loadCommInfo; the phone and chat listeners in setupBinding do nothing while it is
     * null or lacks the field they need.
     */
    private var commInfo: LcTestCommEntity? = null

    override fun getLayoutId(): Int = R.layout.layout_recycle

    /**
     * setupRecycler must run first: setupBinding adds the header through adapter?., which would
     * skip silently if the adapter were still null.
     */
    override fun initView() {
        setupRecycler()
        setupBinding()
    }

    /**
     * pagingHelper is lateinit, so this must not run before initView has called setupRecycler.
     */
    override fun refresh() {
        pagingHelper.reload()
    }

    /**
     * When the response has fastInfo, its id is kept for the banner click and its image is loaded
     * center-cropped with 12-pixel rounded corners before the banner layout is shown; without
     * fastInfo the banner's visibility is left as it was. The entities are read from the "list"
     * field as a string and parsed by JsonUtils.
     */
    override fun parseList(jo: JSONObject): List<*> {
        if (jo.has("fastInfo")) {
            val fastInfo = jo.getJSONObject("fastInfo")
            val imgUrl = fastInfo.getString("imgUrl")
            fastId = fastInfo.getString("id")
            Glide.with(this)
                .load(AppUtils.getFullUrl(imgUrl))
                .transform(CenterCrop(), RoundedCorners(12))
                .into(binding?.imageThree!!)
            binding?.contentLayout?.visibility = View.VISIBLE
        }
        return JsonUtils.fromJsonList(jo.getString("list"), LcTestEntity::class.java)
    }

    private fun setupBinding() {
        binding = HeaderLcTestListBinding.inflate(layoutInflater)
        binding?.subtitleText?.setOnClickListener {
            if (!commInfo?.phone.isNullOrEmpty()) StringUtils.callPhone(commInfo?.phone, activity)
        }
        binding?.actionText?.setOnClickListener {
            if (!commInfo?.uuid.isNullOrEmpty()) ChatUiUtils.openPrivateChat(
                commInfo?.uuid,
                activity,
                null
            )
        }
        binding?.imageThree?.setOnClickListener {
            startActivity(
                Intent(getHostActivity(), LcTestQuickRegActivity::class.java)
                    .putExtra("fastId", fastId))
        }
        // Opens a private chat with a fixed id, whatever commInfo holds.
        binding?.imageTwo?.setOnClickListener {
            ChatUiUtils.openPrivateChat(
                "help_99905310010",
                activity,
                null
            )
        }
        adapter?.addHeaderView(binding?.root!!)
        loadCommInfo()
    }

    private fun setupRecycler() {
        // The adapter receives the search term as searchKey, which setSearchValue updates later.
        adapter = LcTestListAdapter(getHostActivity(), searchKey = searchValue).apply {
            // Tapping a row opens the detail screen with that item's id as the "ctraId" extra.
            setOnItemClickListener { _, _, position ->
                startActivity(
                    Intent(getHostActivity(), LcTestDetailActivity::class.java)
                        .putExtra("ctraId", adapter!!.getItem(position).id)
                )
            }
        }
        val rv = getCachedView(R.id.rv_recycle) as RecyclerView
        rv.layoutManager = LinearLayoutManager(getHostActivity())
        rv.adapter = adapter

        // Uses a page size of 20, with this fragment as the callback that builds URLs and parses
        // responses.
        pagingHelper = PagingHelper(
            adapter = adapter!!,
            recyclerView = getCachedView(R.id.rv_recycle) as RecyclerView,
            callback = this,
            pageSize = 20
        )
    }

    /**
     * Adds only non-empty filters to params, so a null or empty filter is omitted rather than sent
     * blank, then returns the fixed list URL.
     */
    override fun buildUrl(params: ArrayMap<String, Any>): String {
        if (!searchValue.isNullOrEmpty()) params["searchValue"] = searchValue!!
        if (!stage.isNullOrEmpty()) params["stage"] = stage!!
        if (!category.isNullOrEmpty()) params["category"] = category!!
        if (!area.isNullOrEmpty()) params["area"] = area!!
        if (!indication.isNullOrEmpty()) {
            // The indication filter is a JSON array sent as comma-separated values
            val jsonArray = JSONArray(indication)
            val sbIndication = StringBuilder()
            // For ["A","B"] the loop builds "A,B," and the deletion below leaves "A,B".
            for (i in 0 until jsonArray.length()) sbIndication.append(jsonArray.getString(i))
                .append(",")
            // Drops the trailing comma. An empty array adds no ctraClass parameter.
            if (sbIndication.isNotEmpty()) {
                sbIndication.deleteCharAt(sbIndication.length - 1)
                params["ctraClass"] = sbIndication.toString()
            }
        }
        return ApiUrls.lcTestListUrl
    }


    /**
     * Posts with no parameters. The contact card (rootLayout) is shown, titled with nickName, only
     * when data is present and has a non-empty uuid; in every other case, failure included, it is
     * hidden. Both callbacks call hideLoading.
     */
    private fun loadCommInfo() {
        HttpClient.post(this, ApiUrls.ctraMyCommUrl, HashMap(),
            object : HttpClient.Listener {
                override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                    hideLoading()
                    if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                        commInfo = JsonUtils.fromJson(
                            jsonObject.getString("data"),
                            LcTestCommEntity::class.java
                        )
                        if (!TextUtils.isEmpty(commInfo?.uuid)) {
                            binding?.rootLayout?.visibility = View.VISIBLE
                            binding?.titleText?.text = commInfo?.nickName
                        } else {
                            binding?.rootLayout?.visibility = View.GONE
                        }
                    } else {
                        binding?.rootLayout?.visibility = View.GONE
                    }
                }

                override fun onFailure(msg: String) {
                    hideLoading()
                    binding?.rootLayout?.visibility = View.GONE
                }
            }
        )
    }


    /**
     * Stores the returned uuid in pendingUuid and opens a private chat with it; on failure shows
     * err as a toast.
     */
    val staffCallback: StaffCallback = object : StaffCallback {
        override fun onSuccess(uuid: String?, jsonObject: JSONObject?) {
            pendingUuid = uuid
            ChatUiUtils.openPrivateChat(
                pendingUuid,
                activity,
                null
            )
        }

        override fun onFailure(err: String?) {
            ToastUtils.show(activity, err)
        }
    }

    /**
     * Updates the adapter's searchKey as well as the field before reloading, so the adapter and
     * buildUrl see the same term.
     */
    fun setSearchValue(
        searchValue: String?
    ) {
        this.searchValue = searchValue
        adapter?.searchKey = searchValue
        refresh()
    }

    /**
     * Replaces all four filters at once; passing null clears one, since buildUrl skips null
     * values. searchValue is left unchanged.
     */
    fun updateFilters(
        stage: String?,
        category: String?,
        area: String?,
        indication: String?
    ) {
        this.stage = stage
        this.category = category
        this.area = area
        this.indication = indication
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    fun clearCachedViews() {
        viewCache.clear()
    }

    /**
     * Returns null when the fragment has no view or the id is not found; such misses are not
     * cached, so a later call retries the lookup.
     */
    fun getCachedView(viewId: Int): View? {
        var cached = viewCache[viewId]
        if (cached == null) {
            cached = view?.findViewById<View>(viewId) ?: return null
            viewCache[viewId] = cached
        }
        return cached
    }
}
