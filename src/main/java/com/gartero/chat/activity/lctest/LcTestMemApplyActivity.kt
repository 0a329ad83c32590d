/*
 * Shows a paged list of applications for one ctraId, with PagingHelper driving the loading and
 * this activity acting as its data source. buildUrl supplies the endpoint and the ctraId
 * parameter, and parseList turns each response into adapter rows. The first page puts pending
 * entries, wrapped with result -5, ahead of the history records, and later pages carry history
 * only. Row buttons open the detail or refuse screen under request code 1. Each successful result
 * updates the tapped row and reports the reduced pending total back to the caller.
 */
package com.gartero.chat.activity.lctest

import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendHomeActivity
import com.gartero.chat.activity.lctest.entity.LcTestApplyEntity
import com.gartero.chat.adapter.MemberApplyAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.RecycleViewDivider
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_title_recycle.*
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class LcTestMemApplyActivity : BaseCommonActivity<Any>(), PagingHelper.LoadMoreDataSource {
    var listLoader: PagingHelper<LcTestApplyEntity, MemberApplyAdapter>? = null
    lateinit var mAdapter: MemberApplyAdapter
    var ctraId: String? = null
    var groupId: String? = null
    /**
     * Holds the count from the latest response that carried totalApply. It is lowered by one for
     * each successful result and sent back to the caller.
     */
    var totalApply = 0
    /**
     * Holds the row index of the last child click. It is set before either result-returning screen
     * launches, so onActivityResult knows which row to update.
     */
    var selectedPosition = -1
    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<out Any> {
        // A missing "list" field throws JSONException out of this method, as declared, while
        // totalApply and histList are optional.
        val ingList = JsonUtils.fromJsonList(
            jo.getString("list"),
            LcTestApplyEntity.LcTestApplyingEntity::class.java
        )
        try {
            totalApply = jo.getInt("totalApply")
        } catch (e: Exception) {
            // keep the previous total when the field is missing
        }
        val hisList = jo.run {
            if (has("histList")) {
                JsonUtils.fromJsonList(getString("histList"), LcTestApplyEntity::class.java)
            } else {
                ArrayList<LcTestApplyEntity>()
            }
        }
        // Pending rows are prepended only for page 1, so later pages never repeat them. Example:
        // page 1 with 2 pending and 3 history entries yields 5 rows, with the 2 wrapped rows
        // first, and page 2 yields only its history. With listLoader null the check fails and
        // nothing is prepended.
        if (listLoader?.getPage() == 1) {
            hisList.addAll(
                0,
                ingList.map { LcTestApplyEntity().apply {
                    this.result = -5
                    this.applying = it
                } }
            )
        }
        return hisList
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_title_recycle
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {}
    override fun initView2(bundle: Bundle?) {
        tv_title.text = "新申请"
        ctraId = intent.getStringExtra("ctraId")
        groupId = intent.getStringExtra("groupId")
        initAdapter()
    }

    /**
     * Adds ctraId to the request parameters and names the endpoint. A missing intent extra puts
     * null in the map.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        map.put("ctraId", ctraId)
        return ApiUrls.lcTestApplyUserUrl
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // receive true marks the row 1, and false or absent marks it 2. A result is set
                // only while totalApply is above zero, so the count stops at zero. Each call
                // replaces the earlier result: with 3 pending and two rows handled, the caller
                // receives totleNum 1.
                val receive = data?.getBooleanExtra("receive", false) ?: false
                (mAdapter.getItem(selectedPosition) as LcTestApplyEntity).result = if (receive) 1 else 2
                mAdapter.notifyItemChanged(selectedPosition)
                if (totalApply > 0) {
                    totalApply--
                    setResult(RESULT_OK, Intent()
                        .putExtra("totleNum", totalApply)
                        .putExtra("receive", data?.getBooleanExtra("receive", false)))
                }
            }
        }
    }

    @OnClick(R.id.iv_back)
    fun onClick() {
        finish()
    }

    fun initAdapter() {
        mAdapter = MemberApplyAdapter(this)
        mAdapter.addChildClickViewIds(
            R.id.btn_agree_item,
            R.id.ib_close_item,
            R.id.iv_avatar_item,
            R.id.tv_name_item)
        // The agree and close buttons share request code 1, so onActivityResult tells their
        // outcomes apart only through the receive extra.
        mAdapter.setOnItemChildClickListener { _, v, position ->
            selectedPosition = position
            val entity = mAdapter.getItem(position) as LcTestApplyEntity
            when (v.id) {
                R.id.btn_agree_item -> startActivityForResult(Intent(
                    this@LcTestMemApplyActivity,
                    LeTestMemApplyDetailActivity::class.java).putExtra("entity", entity.applying as Serializable).putExtra("ctraId", ctraId).putExtra("groupId", groupId),
                    1
                )
                R.id.ib_close_item -> startActivityForResult(
                    Intent(
                    this@LcTestMemApplyActivity,
                    LcTestApplyRefuseActivity::class.java
                    ).putExtra("entity", entity.applying as Serializable),
                    1
                )
                // Rows wrapped from the pending list carry the user in applying. History rows have
                // applying null and use their own uuid.
                R.id.iv_avatar_item,
                R.id.tv_name_item -> if (entity.applying == null) {
                    startActivity(Intent(this@LcTestMemApplyActivity, FriendHomeActivity::class.java)
                        .putExtra("uuid", entity.uuid))
                } else {
                    startActivity(Intent(this@LcTestMemApplyActivity, FriendHomeActivity::class.java)
                        .putExtra("uuid", entity.applying?.uuid))
                }
            }
        }
        rv_recycle.apply {
            layoutManager = LinearLayoutManager(applicationContext)
            addItemDecoration(
                RecycleViewDivider(
                    applicationContext,
                    LinearLayoutManager.HORIZONTAL,
                    1,
                    ContextCompat.getColor(applicationContext, R.color.gray_f5)
                )
            )
            adapter = mAdapter
        }
        // Created only after the adapter and RecyclerView are wired, passing this activity as the
        // source for buildUrl and parseList.
        listLoader = PagingHelper(mAdapter, rv_recycle, this)
    }

}
