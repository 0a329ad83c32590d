/*
 * Loads a page of help entries from the help-list endpoint, shows them in a RecyclerView and opens
 * a web page with an item's details on tap. initData reads the arguments set by newInstance and
 * starts the first load. Later loads come from updateDictValue or the tx_batch button, and both
 * advance pageNum before requesting. Each successful response replaces customers, and setupAdapter
 * either creates the adapter once or swaps in the new list. A failure only hides the loading
 * indicator.
 */
package com.gartero.chat.activity.my

import com.gartero.chat.adapter.CustomerAdapter
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.my.entity.CustomerEntity
import com.gartero.chat.app.partial.BaseFragment2
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

class CustomerListFragment : BaseFragment2() {
    private var businessType: String? = null
    private var dictValue: String? = null
    private var customers: List<CustomerEntity>? = null
    private var adapter: CustomerAdapter? = null
    /**
     * Starts at 1 and only increases. For example, after two batch taps the request carries
     * pageNum "3".
     */
    private var pageNum = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_customer_list
    }

    override fun initData() {
        if (arguments != null) {
            businessType = arguments?.getString(ARG_PARAM1)
            dictValue = arguments?.getString(ARG_PARAM2)
        }
        loadCustomers()
    }

    private fun loadCustomers() {
        loading()
        // type is the current dictValue, which is null if no argument was given. pageNum is sent
        // as a string, while totalPage is sent as the Int 6.
        HttpClient.post(this, ApiUrls.helpListUrl, mapOf(
            "type" to dictValue, "pageNum" to pageNum.toString(),
            "totalPage" to 6
        ), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
            }

            @Throws(JSONException::class)
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                // getJSONObject and getJSONArray throw JSONException when data or helpList is
                // missing; the listener declares this rather than catching it.
                var dataObject = jsonObject.getJSONObject("data")
                customers = JsonUtils.fromJsonList(
                    dataObject.getJSONArray("helpList").toString(),
                    CustomerEntity::class.java
                )

                // A null or empty list leaves the adapter and its current rows untouched, so a
                // page with no entries does not clear the screen.
                if (customers != null && customers!!.size > 0) {
                    setupAdapter()
                }

            }
        })
    }

    fun updateDictValue(dictValue: String) {
        // Changing the type also advances pageNum, so the request after a switch asks for the next
        // page rather than page 1.
        pageNum++
        this.dictValue = dictValue
        loadCustomers()
    }

    private fun setupAdapter() {
        // The first non-empty result creates the adapter and sets up the RecyclerView; later
        // results go to setList.
        if (adapter == null) {
            adapter = CustomerAdapter(customers, getHostContext())
            val rvRecycler = requireView().findViewById<RecyclerView>(R.id.rv_recycler)
            rvRecycler.layoutManager = CustomLinearLayoutManager(getHostContext())
            //设置Adapter
            rvRecycler.adapter = adapter
            adapter!!.setOnItemClickListener { _, _, i ->
                val path: String =
                    (ApiUrls.getH5Host().replace("/#", "", false) + "/help/particulars.html?data={\"id\":\"" + adapter!!.getItem(i).getId() + "\"}")
                Log.e("aa", "path------------$path")
                val intent = Intent(getHostContext(), MyWebViewActivity::class.java)
                intent.putExtra("title", "详情") // 设置标题
                intent.putExtra("hasMore", true)
                intent.putExtra("url", path)
                this.startActivity(intent)
            }
        } else {
            adapter!!.setList(customers)
        }

    }

    @OnClick(R.id.tx_batch)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tx_batch -> {
                pageNum++
                loadCustomers()
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param businessType Business type.
         * @param dictValue Dictionary value sent as the query type.
         * @return A new instance of fragment CustomerListFragment.
         */
        fun newInstance(businessType: String?, dictValue: String): CustomerListFragment {
            val fragment = CustomerListFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, businessType)
            args.putString(ARG_PARAM2, dictValue)
            fragment.setArguments(args)
            return fragment
        }
    }
}
