/*
 * Shows a server-provided list of medical calculator classes and opens a detail screen for the
 * tapped class. It clears that class's new-mark when the screen returns RESULT_OK. The fragment is
 * the data source for PagingHelper: buildUrl supplies the endpoint and parseList decodes the
 * response's "list" array into MedicalCalculateClassEntity items. refresh reloads through the
 * helper, so initView must have run setupRecycler first. clickedPosition carries the tapped row
 * from onItemClick to onActivityResult.
 */
package com.gartero.chat.activity.calculate

import android.app.Activity
import android.content.Intent
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.adapter.CalculateSysAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.MedicalCalculateClassEntity
import com.gartero.chat.utils.PagingHelper
import json.JsonUtils
import kotlinx.android.synthetic.main.layout_recycle.*
import org.json.JSONObject

class MedicalCalculateClassFragment : BaseFragment2(), PagingHelper.LoadMoreDataSource {
    private lateinit var adapter: CalculateSysAdapter
    private lateinit var helper: PagingHelper<MedicalCalculateClassEntity, CalculateSysAdapter>
    /**
     * Index of the last tapped row, so onActivityResult updates that same row; stays 0 until a
     * tap.
     */
    private var clickedPosition = 0

    override fun getLayoutId(): Int = R.layout.layout_recycle

    override fun initView() {
        setupRecycler()
    }

    override fun refresh() {
        // helper is lateinit, so calling this before initView has built it throws.
        helper.reload()
    }

    fun setupRecycler() {
        adapter = CalculateSysAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
        rv_recycle.layoutManager = LinearLayoutManager(getHostActivity())
        rv_recycle.adapter = adapter
        // Built after the adapter and layout manager are attached, with this fragment as its data
        // source.
        helper = PagingHelper(adapter, rv_recycle, this)
    }

    private fun onItemClick(position: Int) {
        clickedPosition = position
        val item = adapter.getItem(position) as MedicalCalculateClassEntity
        // Request code 0 is the one onActivityResult matches to clear the mark.
        startActivityForResult(
            Intent(
                getHostActivity(),
                MedicalCalculateClassActivity::class.java
            ).putExtra("dictLabel", item.dictLabel).putExtra("dictValue", item.dictValue), 0
        )
    }

    override fun parseList(jo: JSONObject): List<Any> {
        return JsonUtils.fromJsonList(jo.getString("list"), MedicalCalculateClassEntity::class.java)
    }

    /**
     * The parameter map is left untouched, so this list sends no extra query values.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String = ApiUrls.medicalCalculateSysClassUrl

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // If the list now holds no more rows than the stored index (e.g. 3 rows,
            // clickedPosition 5), nothing is changed.
            0 -> if (adapter.data.size > clickedPosition) {
                (adapter.getItem(clickedPosition) as MedicalCalculateClassEntity).setHasNew(0)
                adapter.notifyItemChanged(clickedPosition)
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
