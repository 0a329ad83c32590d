/*
 * Shows a paged list of project entries, filtered by status and search keyword, under a header
 * card that describes an optional featured item. initView builds the RecyclerView, the adapter,
 * the header binding and a PagingHelper. refresh then asks the pager to reload, with this fragment
 * supplying the request through buildUrl and the row parsing through parseList. setKeyword and
 * setProjectStatus store a filter and call refresh, so the next buildUrl includes it. Taps on
 * rows, on the check-more child view and on the header open detail activities, using ids taken
 * from the loaded data.
 */
package com.gartero.chat.activity.lctest.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.TestKjDetailActivity
import com.gartero.chat.activity.lctest.TestZhaomuDetailActivity
import com.gartero.chat.activity.lctest.adapter.LcTestProjectAdapter
import com.gartero.chat.activity.lctest.entity.LcTestFastInfo
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.LcTestEntityByProject
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.databinding.ItemKjCaseBinding
import json.JsonUtils
import org.json.JSONObject

/**
 * A simple [Fragment] subclass.
 * Use the [LcTestByProjectFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LcTestByProjectFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    /**
     * Read from the arguments in onCreate; nothing else in this class reads them.
     */
    private var argOne: String? = null
    private var argTwo: String? = null

    /**
     * Stays null here; it is only handed to the adapter as its starting list.
     */
    private var projectList: MutableList<LcTestEntityByProject>? = null
    private var pager: PagingHelper<LcTestEntityByProject, LcTestProjectAdapter>? = null
    private var adapter: LcTestProjectAdapter? = null
    private var keyword: String? = null
    private var projectStatus: String? = null
    private var applyNum: String? = null
    /**
     * Assigned in setupRecycler; parseList and the header click both use it, so they must run
     * after initView.
     */
    private lateinit var headerBinding: ItemKjCaseBinding
    /**
     * Null until a response carries fastInfo; the header click forwards whatever value it holds,
     * null included.
     */
    private var fastInfoId: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_patient_by_project

    override fun initView() {
        setupRecycler()
    }

    override fun refresh() {
        // Skips the reload while the view is not ready; filters set in the meantime are kept and
        // used by the next buildUrl.
        if (isViewPrepared()) {
            pager?.reload()
        }
    }

    override fun parseList(jo: JSONObject): List<*> {
        // org.json getString throws JSONException when "applynum" is absent, so every response
        // parsed here must contain it.
        applyNum = jo.getString("applynum")
        headerBinding.tvDetail.text = applyNum
        // The header is filled and shown only when fastInfo is present; otherwise its visibility
        // and texts are left as they were.
        if (jo.has("fastInfo")) {
            val fastInfo = JsonUtils.fromJson(jo.getString("fastInfo"), LcTestFastInfo::class.java)
            headerBinding.tvSubtitle.text = fastInfo.title
            fastInfoId = fastInfo.id

            // Rounds the cover image's corners with a 12 pixel radius before it is loaded into the
            // header.
            val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(12))
            Glide.with(this).load(ApiUrls.getFullUrl(fastInfo.imgUrl2))
                .apply(requestOptions)
                .into(headerBinding.ivCover)
            headerBinding.rootLayout?.visibility = View.VISIBLE
        }
        // The rows come from the "list" field, parsed as LcTestEntityByProject.
        return JsonUtils.fromJsonList(jo.getString("list"), LcTestEntityByProject::class.java)
    }

    /**
     * Stores the search text and reloads; an empty string drops searchValue from the next request.
     */
    fun setKeyword(keyWord: String) {
        this.keyword = keyWord
        refresh()
    }

    /**
     * Works like setKeyword, but for the status filter.
     */
    fun setProjectStatus(projectStatus: String) {
        this.projectStatus = projectStatus
        refresh()
    }

    fun setupRecycler() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_patient)
        rv.layoutManager = CustomLinearLayoutManager(requireActivity())
        adapter = LcTestProjectAdapter(requireActivity(), projectList)
        requireView().findViewById<RecyclerView>(R.id.rv_patient).adapter = adapter
        // The pager wraps the same adapter and RecyclerView, with this fragment passed as its
        // LoadMoreDataSource.
        pager = PagingHelper(
            adapter!!, requireView().findViewById(R.id.rv_patient), this, 14, 1, 10, true, -1
        )

        // Row taps open TestZhaomuDetailActivity; toString on a null item or ctraId sends the text
        // "null" as ctraId.
        adapter?.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(
                    requireActivity(), TestZhaomuDetailActivity::class.java
                ).putExtra("ctraId", adapter?.getItem(position)?.ctraId.toString())
            )
        }

        // Three child views are registered, but the listener below reacts only to tv_check_more,
        // which repeats the row-tap navigation.
        adapter?.addChildClickViewIds(
            R.id.tv_check_more, R.id.tv_to_call, R.id.tv_to_chat
        )
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (R.id.tv_check_more == view.id) {
                startActivity(
                    Intent(
                        requireActivity(), TestZhaomuDetailActivity::class.java
                    ).putExtra("ctraId", this.adapter?.getItem(position)?.ctraId.toString())
                )
            }
        }

        // Inflated after the adapter exists so it can be added as the list header; this is the
        // line that initializes the lateinit field.
        headerBinding = ItemKjCaseBinding.inflate(layoutInflater)
        adapter?.addHeaderView(headerBinding.root)

        // Opens TestKjDetailActivity with the fastInfo id from the latest parsed response.
        headerBinding.root.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(), TestKjDetailActivity::class.java
                ).putExtra("id", fastInfoId)
            )
        }
    }

    /**
     * Adds only non-empty filters: with status "2" and keyword null, this adds just status=2, then
     * returns the project URL.
     */
    override fun buildUrl(params: ArrayMap<String?, Any?>): String {
        if (!TextUtils.isEmpty(projectStatus)) {
            params.put("status", projectStatus)
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("searchValue", keyword)
        }

        return ApiUrls.lcTestMyByProjectUrl
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment LcTestByProjectFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): LcTestByProjectFragment {
            val fragment = LcTestByProjectFragment()
            val args = Bundle()
            // These keys match the ones read back in onCreate.
            args.putString(FragmentArgKeys.PARAM1_KEY, param1)
            args.putString(FragmentArgKeys.PARAM2_KEY, param2)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no arguments were set, both fields stay null.
        arguments?.let {
            argOne = it.getString(FragmentArgKeys.PARAM1_KEY)
            argTwo = it.getString(FragmentArgKeys.PARAM2_KEY)
        }
    }
}
