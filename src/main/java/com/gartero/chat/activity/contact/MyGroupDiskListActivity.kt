/*
 * Lists the user's cloud drives in a paged RecyclerView and offers a filter popup. Paging is done
 * by PagingHelper, with this activity as its LoadMoreDataSource: buildUrl adds the current filter
 * as "mark" and returns the endpoint, and parseList turns "list" into MyCloudDrive items. A choice
 * in PopOrgType calls onPopItemAction, which stores the value, relabels the filter, reloads and
 * switches the adapter mode. Tapping a drive opens GroupDiskActivity with request code 5000, and
 * an OK result from it is passed back to this screen's caller before this screen closes.
 */
package com.gartero.chat.activity.contact

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.contact.pop.PopOrgType
import com.gartero.chat.adapter.MyCloudDriveAdapter
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.MyCloudDrive
import com.gartero.chat.utils.PagingHelper
import com.lxj.xpopup.core.BasePopupView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import json.JsonUtils

import org.json.JSONObject

import com.chad.library.adapter.base.BaseQuickAdapter

import com.lxj.xpopup.interfaces.SimpleCallback

import api.ApiUrls

class MyGroupDiskListActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource,
    PopFilterCallback {

    private var driveList: MutableList<MyCloudDrive>? = null
    private var adapter: MyCloudDriveAdapter? = null
    private var refreshHelper: PagingHelper<MyCloudDrive, MyCloudDriveAdapter>? = null
    private var orgTypePopup: PopOrgType? = null
    /**
     * This stays null until a filter is picked, so requests before then send "mark" as null.
     */
    private var filterValue: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_group_disk_list
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "我的云盘"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        initRecyclerView()
    }

    @OnClick(*intArrayOf(R.id.iv_back, R.id.tv_filter))
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.tv_filter -> showOrgTypePopup(view)
            else -> {}
        }
    }

    private fun onDiskItemClick(
        mAdapter: MyCloudDriveAdapter,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        startActivityForResult(
            Intent(this@MyGroupDiskListActivity, GroupDiskActivity::class.java)
                .putExtra("groupID", mAdapter.getItem(position).groupid).putExtra("mode", 1),
            5000
        )
    }

    private fun showOrgTypePopup(view: View) {
        // The popup is built on the first tap, anchored to the view tapped then, and reused after
        // that.
        if (orgTypePopup == null) {
            orgTypePopup = XPopup.Builder(this)
                .atView(view).isViewMode(true).hasShadowBg(false)
                .isClickThrough(true).isCenterHorizontal(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {}
                    override fun onDismiss(popupView: BasePopupView) {}
                }).asCustom(PopOrgType(this, this)) as PopOrgType
        }
        orgTypePopup?.show()
    }

    private fun initRecyclerView() {
        adapter = MyCloudDriveAdapter(this, driveList, 0)
        adapter!!.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, itemView: View, position: Int ->
            onDiskItemClick(adapter!!, baseQuickAdapter, itemView, position)
        }
        val view: RecyclerView = findViewById<RecyclerView>(R.id.rv_recycler)
        view.layoutManager = CustomLinearLayoutManager(this)
        view.adapter = adapter
        // The helper is created after the adapter is attached to the RecyclerView, and this
        // activity is passed in as its data source.
        refreshHelper = PagingHelper(adapter!!, findViewById(R.id.rv_recycler), this, 14)
    }


    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        // This runs for each request, so every page carries the current filter value.
        map["mark"] = filterValue
        return ApiUrls.myCloudDriveUrl
    }

    override fun parseList(jo: JSONObject): List<Any> {
        // getString throws JSONException if the response has no "list".
        return JsonUtils.fromJsonList(jo.getString("list"), MyCloudDrive::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Only request 5000 with RESULT_OK is forwarded, with data passed on unchanged, and
            // then this screen closes as well.
            if (requestCode == 5000) {
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    override fun onPopItemAction(type: Int, keyResId: Int, value: DictionaryEntity?) {
        // Only type 9 is handled here, and all other types are ignored.
        if (type == 9) {
            filterValue = value?.dictValue
            findViewById<TextView>(R.id.tv_filter).text = value?.dictLabel
            onRefreshData()
            // A dict value of "6" selects adapter mode 6. Any other value, including null, selects
            // mode 0.
            if (TextUtils.equals("6", filterValue)) {
                adapter?.setMode(6)
            } else {
                adapter?.setMode(0)
            }
        }
    }

    override fun onRefreshData() {
        // Before initRecyclerView creates the helper, this does nothing.
        refreshHelper?.reload()
    }

}
