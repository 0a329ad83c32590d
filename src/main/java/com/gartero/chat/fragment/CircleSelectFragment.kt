/*
 * Shows circles in a refreshable list where at most one stays checked after a tap. The preselected
 * circle id comes from the businessType argument, which is read in onCreate and read again in
 * initData. parseList checks each loaded circle whose cycleId equals that id. Requests go to the
 * URL from buildUrl with mark "6", and PagingHelper loads one page of up to 1000 with load-more
 * turned off.
 */
package com.gartero.chat.fragment

import android.os.Bundle
import androidx.collection.ArrayMap
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.adapter.SwitchDeptAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import kotlinx.android.synthetic.main.fragment_dept_list.*
import org.json.JSONException
import org.json.JSONObject

/**
 * 圈子单选列表，默认选中与 businessType 相同的圈子
 */
class CircleSelectFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    var circleList: MutableList<CircleEntity>? = null
    var adapter: SwitchDeptAdapter? = null
    var pagingHelper: PagingHelper<CircleEntity, SwitchDeptAdapter>? = null
    var businessType: String? = null
    override fun getLayoutId()= R.layout.fragment_dept_list
    override fun initData() {
        businessType = arguments?.getString(FragmentArgs.KEY_BUSINESS_TYPE)
        initRecyclerView()

    }

    /**
     * Throws JSONException when cycleList is missing. If several circles share the matching
     * cycleId, all of them are checked.
     */
    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<*> {
        // 解析圈子列表
        val list: List<CircleEntity> =JsonUtils.fromJsonList(jo.getString("cycleList"),CircleEntity::class.java)!!
        // 选中与 businessType 相同的圈子
        if(list.isNotEmpty()){
            list.forEach {
                if(it.cycleId.equals(businessType)){
                    it.isChecked=true
                }
            }
        }
        return list
    }
    private fun initRecyclerView() {
        // A tap toggles the row, and if the row became checked, every other checked row is
        // unchecked and redrawn. Example: with row 1 checked, tapping row 3 leaves only row 3
        // checked. Tapping the checked row unchecks it and leaves none checked.
        adapter = SwitchDeptAdapter(getHostActivity(), circleList).also {
            // 设置条目点击事件
            it.setOnItemClickListener { _, _, position ->
                it.getItem(position).isChecked =
                    !it.getItem(position).isChecked
                it.notifyItemChanged(position)
                // 处理单选
                if (it.getItem(position).isChecked) {
                    for (a in 0 until it.data.size) {
                        if (a != position) {
                            if (it.data[a].isChecked){
                                it.data[a].isChecked =
                                    !it.data[a].isChecked
                                it.notifyItemChanged(a)
                            }

                        }
                    }
                }

            }
        }
        rv_recycler.setLayoutManager(CustomLinearLayoutManager(getHostActivity()))
        rv_recycler.setAdapter(adapter)
        // A pageSize of 1000 with load-more off means the whole list comes from a single request.
        pagingHelper = PagingHelper(adapter!!, rv_recycler, this, pageSize = 1000, enableLoadMore = false)
    }


    override fun buildUrl(params: ArrayMap<String?, Any?>): String {

        // mark is added to the request parameters on every load.
        params["mark"] = "6"
        return ApiUrls.jkhListJoinV2Url
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            businessType = it.getString(FragmentArgs.KEY_BUSINESS_TYPE)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        /**
         * 创建实例并传入参数
         *
         * @param businessType 默认选中的圈子 id
         * @param param2 附加参数
         * @return CircleSelectFragment 实例
         */
        @JvmStatic
        fun newInstance(businessType:String, param2: String): CircleSelectFragment {
            // Both strings go into the arguments bundle under FragmentArgs keys, and onCreate
            // reads businessType back.
            return CircleSelectFragment().apply {
                arguments = Bundle().apply {
                    putString(FragmentArgs.KEY_BUSINESS_TYPE, businessType)
                    putString(FragmentArgs.KEY_PARAM2, param2)
                }
            }
        }
    }
}
