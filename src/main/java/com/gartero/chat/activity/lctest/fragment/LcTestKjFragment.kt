/*
 * Shows a paged list of LcTestKjEntity records whose request URL and tap target depend on
 * businessType. onCreate reads businessType and fastId from the arguments. initView then builds
 * the adapter and a PagingHelper, and refresh asks the pager to reload, with buildUrl and
 * parseList supplying the request and the rows. With businessType 1, a tap opens a detail screen
 * for a result, and a RESULT_OK return reloads the list. Any other type opens a patient detail
 * screen instead.
 */
package com.gartero.chat.activity.lctest.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.LcTestKjDetailActivity
import com.gartero.chat.activity.lctest.LcTestPatientDetailActivity
import com.gartero.chat.activity.lctest.adapter.PatientCaseAdapter
import com.gartero.chat.activity.lctest.entity.LcTestKjEntity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.utils.PagingHelper
import json.JsonUtils
import org.json.JSONObject

/**
 * A simple [Fragment] subclass.
 * Use the [LcTestKjFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LcTestKjFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    /**
     * Stays 0 unless the arguments set it; only the value 1 changes the URL and the tap behavior.
     */
    private var businessType = 0
    private var fastId: String? = null
    private var projectList: MutableList<LcTestKjEntity>? = null
    private var pager: PagingHelper<LcTestKjEntity, PatientCaseAdapter>? = null
    private var adapter: PatientCaseAdapter? = null

    override fun getLayoutId(): Int = R.layout.layout_recycle

    override fun initView() {
        setupRecycler()
    }

    override fun refresh() {
        if (isViewPrepared()) {
            pager?.reload()
        }
    }

    /**
     * The rows come from the "list" field, parsed as LcTestKjEntity.
     */
    override fun parseList(jo: JSONObject): List<*>{
        return JsonUtils.fromJsonList(jo.getString("list"), LcTestKjEntity::class.java)
    }

    fun setupRecycler() {
        // The adapter is created once, with businessType fixed at that moment; later calls only
        // swap its list.
        if (adapter == null) {
            adapter = PatientCaseAdapter(requireActivity(), projectList, businessType)
            val rv = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
            rv.layoutManager = LinearLayoutManager(requireActivity())
            rv.adapter = adapter
        } else {
            adapter?.setList(projectList)
        }

        // A new pager is built on every call, over the same adapter and RecyclerView, with this
        // fragment passed as its LoadMoreDataSource.
        pager = PagingHelper(
            adapter!!,
            requireView().findViewById(R.id.rv_recycle),
            this,
            14,
            1,
            10,
            true,
            -1
        )
        adapter?.setOnItemClickListener { _, _, position ->
            if (businessType == 1) {
                startActivityForResult(
                    Intent(
                        requireActivity(),
                        LcTestKjDetailActivity::class.java
                    ).putExtra("entity", adapter?.getItem(position)),
                    4230
                )
            } else {
                // Each extra re-reads the item at the same position; NEED_IMPROVE is always sent
                // as 0.
                startActivity(
                    Intent(
                        requireActivity(),
                        LcTestPatientDetailActivity::class.java
                    ).putExtra("patientId", adapter?.getItem(position)?.ctraPatId)
                        .putExtra("testName", adapter?.getItem(position)?.title)
                        .putExtra("ctraId", adapter?.getItem(position)?.ctraId)
                        .putExtra("NEED_IMPROVE", 0)
                )
            }
        }
    }

    override fun buildUrl(params: ArrayMap<String?, Any?>): String {
        // fastId is sent only when it is non-empty.
        if (!TextUtils.isEmpty(fastId)) {
            params.put("fastId", fastId)
        }
        // Example: businessType 1 selects ctraFastWaitApplyUrl, while 0 or any other value selects
        // ctraFastRetApplyUrl.
        return if (businessType == 1)
            ApiUrls.ctraFastWaitApplyUrl
        else
            ApiUrls.ctraFastRetApplyUrl
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 4230 triggers a reload; cancelled results and other
        // request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4230) {
                refresh()
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param businessType Business type.
         * @param fastId Fast id.
         * @return A new instance of fragment LcTestKjFragment.
         */
        @JvmStatic
        fun newInstance(businessType: Int, fastId: String): LcTestKjFragment {
            val fragment = LcTestKjFragment()
            val args = Bundle()
            // businessType is stored as an Int under param1, matching the getInt in onCreate.
            args.putInt(FragmentArgKeysAlt.PARAM1_KEY, businessType)
            args.putString(FragmentArgKeysAlt.PARAM2_KEY, fastId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // onCreate runs before the view exists, so these values are set before setupRecycler
            // and buildUrl read them; getInt returns 0 when the key is missing.
            businessType = it.getInt(FragmentArgKeysAlt.PARAM1_KEY)
            fastId = it.getString(FragmentArgKeysAlt.PARAM2_KEY)
        }
    }
}
