/*
 * Shows the receive addresses as a paged list and works as a picker for AddAddressActivity.
 * PagingHelper loads pages from the URL given by buildUrl, and parseList turns each response into
 * AddressEntity items for AddressAdapter. Tapping a row returns that AddressEntity as the result.
 * The edit and add buttons open AddAddressActivity with flag "1" and reload the list when it
 * returns RESULT_OK. Leaving by the back icon or the back key always returns RESULT_OK with no
 * data.
 */
package com.gartero.chat.activity.work

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import app.adapter5.AddressAdapter
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.AddressEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_address_list.*
import org.json.JSONException
import org.json.JSONObject

class AddressListActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {
    var adapter: AddressAdapter? = null
    var refreshHelper: PagingHelper<AddressEntity, AddressAdapter>? = null
    /**
     * This is never assigned in this class and is only passed to the adapter constructor.
     */
    var addressList: MutableList<AddressEntity>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_address_list
    }

    /**
     * Ignores both arguments and always uses a dark status bar font.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView?>(R.id.tv_title)!!.text = "收货地址"
        initAdapter()
    }

    fun initAdapter() {
        adapter = AddressAdapter(this, addressList)
        // The clicked entity is put in the result intent, which AddAddressActivity reads under
        // request 4374.
        adapter!!.setOnItemClickListener { _, _, position ->
            val intent = Intent()
            intent.putExtra("entity", adapter?.getItem(position) as AddressEntity?)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Child clicks fire only for views registered here, so the edit button has to be added for
        // the child listener below to see it.
        adapter!!.addChildClickViewIds(R.id.tv_edit)
        adapter!!.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_edit) {
                val intent = Intent(this, AddAddressActivity::class.java).putExtra("flag", "1")
                // 4376: edit address
                startActivityForResult(intent.putExtra("entity", adapter?.getItem(position) as AddressEntity?), 4376)
            }
        }

        val recyclerView = rv_recycle
        recyclerView.layoutManager = CustomLinearLayoutManager(this)
        recyclerView.adapter = adapter
        // refreshHelper stays null until this line, so any earlier call to onRefreshData or
        // onActivityResult skips the reload through the safe call.
        refreshHelper = PagingHelper(adapter!!, rv_recycle, this, 27)
    }

    /**
     * The same URL serves every page; the map argument is not used here.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        return ApiUrls.receiveAddressPageUrl
    }

    override fun onRefreshData() {
        refreshHelper?.reload()
    }

    @Throws(JSONException::class)
    override fun parseList(jsonObject: JSONObject): List<Any> {
        // Throws JSONException when the response has no "list" field.
        return JsonUtils.fromJsonList(jsonObject.getString("list"), AddressEntity::class.java)
    }

    @OnClick(R.id.img_back, R.id.btn_submit)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_back -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            R.id.btn_submit -> {
                // 4375: add address
                startActivityForResult(Intent(this, AddAddressActivity::class.java).putExtra("flag", "1"), 4375)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Both add and edit reload the whole list so that saved or changed addresses
                // appear; a cancelled result leaves the list as it is.
                4375, 4376 -> refreshHelper?.reload()
            }
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }
}
