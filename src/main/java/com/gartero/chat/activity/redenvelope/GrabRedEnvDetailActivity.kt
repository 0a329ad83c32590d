/*
 * Shows a detail screen for grabbed red envelopes, with a white-tinted back button, a hidden title
 * divider and a RecyclerView. The RecyclerView's adapter gets a header view and is driven by a
 * PagingHelper that uses this activity as its LoadMoreDataSource. initView2 builds the list first
 * and then the header, because the header is attached through the adapter created in
 * setupRecycler. parseList returns an empty list, so the rows shown come from the local list built
 * in setupRecycler.
 */
package com.gartero.chat.activity.redenvelope

import com.gartero.chat.adapter.GrabRedEnvAdapter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.databinding.ViewHeaderRedEnvDetailTopBinding
import org.json.JSONObject
import util.ColorUtils

/**
 * 抢红包详情
 */
class GrabRedEnvDetailActivity : BaseCommonActivity<Any>(), PagingHelper.LoadMoreDataSource {

    private var dataList: List<String>? = null
    private var adapter: GrabRedEnvAdapter? = null
    private var pagingHelper: PagingHelper<String, GrabRedEnvAdapter>? = null
    private var headerBinding: ViewHeaderRedEnvDetailTopBinding? = null

    override fun buildUrl(params: ArrayMap<String, Any>): String {
        // Returns the base URL whatever params holds.
        return ApiUrls.baseUrl
    }

    override fun getLayoutId(): Int = R.layout.activity_grab_red_env_detail

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        // statusBarDarkFont(false) ignores the color and darkFont arguments, so the status bar
        // always uses light icons on this screen.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_back).imageTintList = ColorStateList.valueOf(ColorUtils.getColor(this, R.color.white))

        // Order matters: setupHeader reaches the adapter through a safe call, so running it before
        // setupRecycler would silently skip adding the header.
        setupRecycler()
        setupHeader()
    }

    @OnClick(R.id.iv_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    private fun setupHeader() {
        headerBinding = ViewHeaderRedEnvDetailTopBinding.inflate(layoutInflater)
        adapter?.addHeaderView(headerBinding?.root!!)
    }

    override fun parseList(jsonObject: JSONObject): List<Any> {
        return ArrayList()
    }

    private fun setupRecycler() {
        // Seeds the adapter with 17 empty strings, so the adapter starts out holding 17 rows.
        dataList = arrayListOf<String>("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
        findViewById<RecyclerView>(R.id.rv_recycle).layoutManager = CustomLinearLayoutManager(this)
        adapter = GrabRedEnvAdapter(this, dataList)
        findViewById<RecyclerView>(R.id.rv_recycle).adapter = adapter
        // The same RecyclerView is looked up again and handed to PagingHelper together with this
        // activity, which serves as its load-more data source; the numeric arguments are passed
        // through as given.
        pagingHelper = PagingHelper<String, GrabRedEnvAdapter>(
            adapter!!,
            findViewById<RecyclerView>(R.id.rv_recycle),
            this,
            14, 1, 10, true, -1
        )
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, retDesc: String?, vararg resultCode: String?) {
    }

    override fun handleMessage2(tag: Int, vararg data: String?) {
    }
}
