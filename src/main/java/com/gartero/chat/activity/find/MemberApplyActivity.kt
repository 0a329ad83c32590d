package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendHomeActivity
import com.gartero.chat.adapter.ApplyMemberAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.XhApplyEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.RecycleViewDivider
import json.JsonUtils
import org.json.JSONObject
import java.io.Serializable

class MemberApplyActivity : BaseCommonActivity<Any>(), PagingHelper.LoadMoreDataSource {
    lateinit var mAdapter: ApplyMemberAdapter
    private var cycleId: String? = null
    private var mark: String? = null
    private var clickedPosition = -1 //从列表点进去的位置，处理结果返回有用
    private var totalNum = 0 //待处理的申请数量
    private var listLoader: PagingHelper<XhApplyEntity, ApplyMemberAdapter>? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_title_recycle
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "新申请"
        cycleId = intent.getStringExtra("cycleId")
        mark = intent.getStringExtra("mark")
        setupRecycler()
    }

    override fun buildUrl(map: ArrayMap<String, Any>): String {
        map["mark"] = mark
        map["cycleId"] = cycleId
        return ApiUrls.jkhMemberApplyListUrl
    }

    override fun parseList(jo: JSONObject): List<Any?> {
        val list: MutableList<XhApplyEntity> =
            JsonUtils.fromJsonList(jo.getString("list"), XhApplyEntity.XhApplyingEntity::class.java)
                .map {
                    val hist = XhApplyEntity()
                    hist.result = -5
                    hist.applying = it
                    hist
                }.toMutableList()
        try {
            totalNum = list.size //记录 总数量
        } catch (_: Exception) {
        }
        var histList: MutableList<XhApplyEntity>
        if (jo.has("histList")) histList =
            JsonUtils.fromJsonList(jo.getString("histList"), XhApplyEntity::class.java)
        else histList = arrayListOf()
        if (listLoader?.getPage() == 1)//只在第一页插入新申请
            histList.addAll(0, list)
        return histList
    }

    override fun onSuccess2(tag: Int, result: JSONObject?, msg: String?, vararg strings: String?) {
    }

    override fun isBackEnabled(): Boolean = false

    @OnClick(R.id.iv_back)
    fun onClick() {
        finish()
    }

    private fun setupRecycler() {
        mAdapter = ApplyMemberAdapter(this)
        mAdapter.addChildClickViewIds(
            R.id.btn_agree_item,
            R.id.ib_close_item,
            R.id.iv_avatar_item,
            R.id.tv_name_item,
        )
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
                clickedPosition = position
                val entity = mAdapter.getItem(position) as XhApplyEntity
                when (view.id) {
                    R.id.btn_agree_item -> {//通过
                        if (mark == "7") {
                            startActivityForResult(
                                Intent(
                                    applicationContext,
                                    MemberApplyDetailXzqActivity::class.java
                                ).putExtra("entity", entity.applying as Serializable), 1
                            )
                        } else {
                            startActivityForResult(
                                Intent(
                                    applicationContext,
                                    MemberApplyDetailActivity::class.java
                                ).putExtra("entity", entity.applying as Serializable), 1
                            )
                        }
                    }

                    R.id.ib_close_item -> {//拒绝
                        startActivityForResult(
                            Intent(
                                applicationContext,
                                ApplyRefuseActivity::class.java
                            ).putExtra("entity", entity.applying as Serializable), 1
                        )
                    }

                    R.id.iv_avatar_item, R.id.tv_name_item -> {
                        startActivity(
                            if (entity.applying == null)
                                Intent(
                                    applicationContext,
                                    FriendHomeActivity::class.java
                                ).putExtra("uuid", entity.uuid)
                            else
                                Intent(
                                    applicationContext,
                                    FriendHomeActivity::class.java
                                ).putExtra("uuid", entity.applying?.uuid)
                        )
                    }

                }
            }
        val recyclerView = findViewById<RecyclerView>(R.id.rv_recycle)
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        val color = ContextCompat.getColor(applicationContext, R.color.gray_f5)
        recyclerView.addItemDecoration(RecycleViewDivider(applicationContext, 0, 1, color))
        recyclerView.adapter = mAdapter
        listLoader = PagingHelper(mAdapter, findViewById(R.id.rv_recycle), this)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                val result = data?.getBooleanExtra("receive", false) == true
                (mAdapter.getItem(clickedPosition) as XhApplyEntity).result = if (result) 1 else 2
                mAdapter.notifyItemChanged(clickedPosition)
                if (totalNum > 0) {
                    setResult(
                        RESULT_OK,
                        Intent().putExtra("totleNum", --totalNum)
                            .putExtra("receive", data?.getBooleanExtra("receive", false))
                    )
                }
            }
        }
    }
}
