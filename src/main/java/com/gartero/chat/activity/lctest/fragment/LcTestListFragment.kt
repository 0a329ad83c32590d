/*
 * Shows a paged, searchable list of LcTestEntity items where the user can tick items and then
 * submit them from the host screen. setupRecyclerView builds the adapter and the PagingHelper, and
 * refresh asks that helper to reload. buildUrl supplies the list URL with its query parameters,
 * and parseList turns a response into items. parseList also fills the host's header views from an
 * optional fastInfo object. Ticking an item flips its isChecked flag and updates the host's submit
 * button, and getSelectedIds reads those flags back.
 */
package com.gartero.chat.activity.lctest.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.LcTestDetailActivity
import com.gartero.chat.activity.lctest.SelectLcTestActivity
import com.gartero.chat.activity.lctest.adapter.LcTestAdapter2
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.LcTestEntity
import com.gartero.chat.utils.PagingHelper
import json.JsonUtils
import org.json.JSONObject

/**
 * A simple [Fragment] subclass.
 * Use the [LcTestListFragment.createInstance] factory method to
 * create an instance of this fragment.
 */
class LcTestListFragment(searchKey: String? = null) : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    /**
     * Read from the arguments in onCreate. When it is 0, buildUrl also filters by caseId.
     */
    private var businessType: Int = 0
    private var caseId: String? = null
    var fastInfoId: String? = null
    var descRule: String? = null
    private var adapter: LcTestAdapter2? = null
    /**
     * Set only in setupRecyclerView, so calling refresh before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mHelper: PagingHelper<LcTestEntity, LcTestAdapter2>
    /**
     * The initializer writes the field without running the setter. Each later assignment pushes
     * the key to the adapter and reloads, which needs initView to have run first.
     */
    var searchValue: String? = searchKey
        set(value) {
            field = value
            adapter?.searchKey = value
            refresh()
        }

    override fun getLayoutId() = R.layout.layout_recycle

    override fun initView() {
        setupRecyclerView()
    }

    override fun refresh() {
        mHelper.reload()
    }

    /**
     * When fastInfo is present, its title, introduce and imgUrl2 values fill the host's views, and
     * its id and descRule are kept on the fragment. A missing key makes getString throw, and a
     * host that is not a SelectLcTestActivity fails the cast.
     */
    override fun parseList(jo: JSONObject): List<*> {
        if (jo.has("fastInfo")) {
            val jsonObject = jo.getJSONObject("fastInfo")
            val title = jsonObject.getString("title")
            (getHostActivity() as SelectLcTestActivity).findViewById<TextView>(R.id.tx_title).text =
                title
            val introduce = jsonObject.getString("introduce")
            (getHostActivity() as SelectLcTestActivity).findViewById<TextView>(R.id.introduce).text =
                introduce
            val imgUrl = jsonObject.getString("imgUrl2")
            fastInfoId = jsonObject.getString("id")
            // Glide options with rounded corners of radius 10
            val options = com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(10))
            Glide.with(this)
                .load(ApiUrls.getFullUrl(imgUrl))
                .apply(options)
                .into((getHostActivity() as SelectLcTestActivity).findViewById<ImageView>(R.id.imageView))
            descRule = jsonObject.getString("descRule")
        }
        return JsonUtils.fromJsonList(
            jo.getString("list"),
            LcTestEntity::class.java
        )
    }

    /**
     * Returns the ids of checked items in adapter order. It needs the adapter to exist and every
     * checked item to have a non-null id.
     */
    fun getSelectedIds(): ArrayList<String> {
        val list = ArrayList<String>()
        val selectedItems = adapter!!.data
        for (entity in selectedItems) {
            if (entity.isChecked) {
                list.add(entity.id!!)
            }
        }
        return list
    }

    private fun setupRecyclerView() {
        // The adapter starts with the current search key.
        adapter = LcTestAdapter2(getHostActivity(), searchKey = searchValue)
        adapter!!.setOnItemClickListener { _, _, position ->
            this.openDetail(
                position
            )
        }
        // Only views registered here report to the child click listener below.
        adapter!!.addChildClickViewIds(R.id.iv_selected_status)
        adapter!!.setOnItemChildClickListener { _, view, position ->
            this.onSelectStatusClick(
                view,
                position
            )
        }
        val rvRecycle: RecyclerView = requireView().findViewById(R.id.rv_recycle)
        rvRecycle.layoutManager = LinearLayoutManager(getHostActivity())
        rvRecycle.adapter = adapter
        // The helper is created last, after the adapter and layout manager are attached.
        mHelper = PagingHelper(adapter!!, rvRecycle, this, 20)
    }

    private fun openDetail(position: Int) {
        val intent = Intent(getHostActivity(), LcTestDetailActivity::class.java)
        // The detail screen receives the tapped item's id under "ctraId".
        startActivity(intent.putExtra("ctraId", this.adapter!!.getItem(position).id))
    }

    private fun onSelectStatusClick(view: View, position: Int) {
        if (view.id == R.id.iv_selected_status) {
            val entity: LcTestEntity? = this.adapter?.getItem(position)
            // Flips the flag, so false becomes true. A missing item changes nothing.
            entity?.isChecked = !(entity?.isChecked ?: false)
            this.adapter?.notifyItemChanged(position)
            if (getHostActivity() is SelectLcTestActivity) {
                val btnSubmit: Button = (getHostActivity() as SelectLcTestActivity).findViewById(R.id.btn_submit)
                // Rescans the whole list, so the button stays enabled while at least one item is
                // ticked.
                btnSubmit.isEnabled = getSelectedIds().isNotEmpty()
            }
        }
    }

    override fun buildUrl(map: androidx.collection.ArrayMap<String, Any>): String {
        // An empty search value sends no searchValue parameter.
        if (!searchValue.isNullOrEmpty()) {
            map.put("searchValue", searchValue)
        }
        // For example, createInstance(1, "x") sends no caseId, while createInstance(0, "x") sends
        // caseId=x.
        if (businessType == 0 && !TextUtils.isEmpty(caseId)) {
            map.put("caseId", caseId)
        }
        return ApiUrls.lcTestListUrl
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment built through the constructor has no arguments, so it keeps businessType 0
        // and caseId null.
        if (arguments != null) {
            businessType = requireArguments().getInt(BUSINESS_TYPE_KEY, 0)
            caseId = requireArguments().getString(CASE_ID_KEY)
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param businessType Business type; when 0 the list is filtered by [caseId].
         * @param caseId       Case id used to filter the list.
         * @return A new instance of fragment LcTestListFragment.
         */
        @JvmStatic
        fun createInstance(businessType: Int, caseId: String? = null): LcTestListFragment {
            // Built without a search key, so searchValue starts null. A null caseId is stored as
            // null.
            val fragment = LcTestListFragment()
            val args = Bundle()
            args.putInt(BUSINESS_TYPE_KEY, businessType)
            args.putString(CASE_ID_KEY, caseId)
            fragment.arguments = args
            return fragment
        }
    }
}
