/*
 * A list screen built on BaseRefreshActivity that sets its own title and hides the divider under
 * the title bar. The request URL is the base URL alone. Parsing returns no rows, and onRefreshData
 * has an empty body.
 */
package com.gartero.chat.activity.star

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.AmbassadorEntity
import com.gartero.chat.utils.PagingHelper
import ni.AmbassadorAdapter
import org.json.JSONObject

/**
 * 我推荐的大使
 **/
class MyRecommendAmbassadorActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {

    private var holder: AmbassadorAdapter? = null
    private var ambassadors: List<AmbassadorEntity>? = null
    private var ambassadorAdapter: PagingHelper<AmbassadorEntity, AmbassadorAdapter>? = null

    /**
     * Returns ApiUrls.baseUrl unchanged and never reads the parameter map.
     */
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        return ApiUrls.baseUrl
    }

    /**
     * Builds a new empty list whatever the JSON object holds.
     */
    override fun parseList(jo: JSONObject): List<Any> {

        return ArrayList()
    }

    override fun initView2(savedInstanceState: Bundle?) {

        // The count in brackets is part of the fixed title text, not a computed value.
        findViewById<TextView>(R.id.tv_title).text = "我推荐的大使(62)"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_recommend_expert
    }

    override fun onRefreshData() {

    }
}
