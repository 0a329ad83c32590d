/*
 * Shows a horizontal list of VIP rights, with the title and description of the selected right
 * shown in text views above it. The rights normally come from the launching intent's "data" extra,
 * along with a "position" index. If that list is missing or empty, handleMessage2 requests page 1
 * and onSuccess2 fills the list and selects its first entry. refreshAdapter builds the adapter
 * only once and afterwards just replaces its list, and its click listener moves the checked flag
 * and the details to the tapped entry.
 */
package com.gartero.chat.activity.vip

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.VipRightEntity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import api.ApiUrls
import org.json.JSONObject
import com.gartero.chat.adapter.VipRightAdapter
import network.HttpClient

class VipRightDetailActivity : BaseCommonActivity<Any?>() {
    /**
     * Stays null until it is read from the intent or parsed from the response, and the adapter is
     * built on this list.
     */
    var rights: MutableList<VipRightEntity>? = null
    /**
     * Index of the right shown first, read from the "position" extra and 0 when the extra is
     * absent.
     */
    var position: Int = 0
    var adapter: VipRightAdapter? = null
    override fun getLayoutId(): Int
        = R.layout.activity_vip_right_detail

    // Request tag for loading the rights list
    val loadTag = 10
    /**
     * Only loadTag sets the URL and the page parameter; any other tag posts to whatever
     * cachedString already holds, with an empty map. On success the body goes to
     * handleResponseString with the same tag and args.
     */
    override fun handleMessage2(tag: Int, vararg args: String) {
        // A fresh map for each call keeps parameters from an earlier request from being sent
        // again.
        dataMap = HashMap()
        if (tag == this.loadTag) {
            showLoading()
            cachedString = ApiUrls.vipRightListUrl
            dataMap["page"] = 1
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                LogUtils.log(simpleName, "onError:" + response.body())
                super.onError(response)
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *args)
            }
        })
    }

    /**
     * The color and flag passed in are ignored, so the bar always uses vip_right_detail with a
     * dark font.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        super.initStatusBar(R.color.vip_right_detail, true)
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "会员权益"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        position = intent.getIntExtra("position", 0)
        rights = intent.getSerializableExtra("data") as MutableList<VipRightEntity>?
        initRecyclerView()
        // When the list was passed in, the entry at position is checked, shown and scrolled to;
        // for example, position 2 shows the third entry's title and description.
        if (rights == null || rights!!.isEmpty()) {
            handleMessage2(loadTag)
        } else {
            rights!![position].isChecked = true
            findViewById<TextView>(R.id.tv_vip_right_title).text = rights!![position].title
            findViewById<TextView>(R.id.tv_vip_right_desc).text = rights!![position].introduce
            refreshAdapter()
            findViewById<RecyclerView>(R.id.rv_recycle).smoothScrollToPosition(position)
        }
    }

    override fun onSuccess2(tag: Int, rootJson: JSONObject?, msg: String?, vararg args: String) {
        if (tag == loadTag) {
            // The rights arrive under data.list and are parsed into VipRightEntity objects; if the
            // result is null or empty, the method returns with nothing selected.
            val jsonArray = rootJson?.getJSONObject("data")?.getString("list")
            rights = JsonUtils.fromJsonList<VipRightEntity>(jsonArray, VipRightEntity::class.java)
            if (rights.isNullOrEmpty()) return
            rights!![0].isChecked = true
            findViewById<TextView>(R.id.tv_vip_right_title).text = rights!![0].title
            findViewById<TextView>(R.id.tv_vip_right_desc).text = rights!![0].introduce
            refreshAdapter()
        }
    }

    /**
     * ButterKnife binds this to the back icon, and tapping it closes the screen.
     */
    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_recycle).layoutManager = layoutManager
    }

    /**
     * Later calls pass the new rights list to the existing adapter through setList instead of
     * building another adapter.
     */
    fun refreshAdapter() {
        if (adapter == null) {
            adapter = VipRightAdapter(this, rights)
            findViewById<RecyclerView>(R.id.rv_recycle).adapter = adapter
            // Selecting an item unchecks the others and shows its details
            adapter?.setOnItemClickListener { _, _, position ->
                if (!adapter?.data!![position].isChecked) {
                    adapter?.data!![position].isChecked = true
                    adapter?.notifyItemChanged(position)
                    // Only rows whose flag actually changes are notified, so unchanged rows are
                    // not rebound.
                    for (index in 0 until adapter?.data?.size!!) {
                        if (index != position) {
                            if (adapter?.data!![index].isChecked) {
                                adapter?.data!![index].isChecked = false
                                adapter?.notifyItemChanged(index)
                            }
                        }
                    }
                    findViewById<TextView>(R.id.tv_vip_right_title).text = adapter?.data!![position].title
                    findViewById<TextView>(R.id.tv_vip_right_desc).text = adapter?.data!![position].introduce
                    findViewById<RecyclerView>(R.id.rv_recycle).smoothScrollToPosition(position)
                }
            }
        } else {
            adapter!!.setList(rights)
        }
    }

}
