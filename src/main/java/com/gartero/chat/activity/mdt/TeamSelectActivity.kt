package com.gartero.chat.activity.mdt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.adapter.TeamSelectAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.MdtEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.ClearEditText
import json.JsonUtils
import org.json.JSONObject

/**
 * Shows a searchable, paged list of MDT teams through PagingHelper, with this activity as its data
 * source. buildUrl adds the current keyword to each request, and parseList turns the response's
 * "list" string into MdtEntity objects. Submitting returns the selected team's id (as "consultId")
 * and name to the caller. Creating a team, either from the create button or by clicking the empty
 * state, launches TeamCreateActivity with request code 1. A RESULT_OK reply to that code reloads
 * the list so the new team can appear.
 */
class TeamSelectActivity : BaseCommonActivity<Any?>(), PagingHelper.LoadMoreDataSource {
    private lateinit var mHelper: PagingHelper<MdtEntity, TeamSelectAdapter>
    /**
     * Starts empty, so the first load sends an empty searchValue. It changes only in
     * onSearchChanged.
     */
    private var searchKeyword = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_team_select
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun handleMessage2(tag: Int, vararg args: String?) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "选择MDT团队"
        setupList()
        findViewById<ClearEditText>(R.id.et_search).setEditEvent { onSearchChanged(it) }
    }

    /**
     * Puts the current keyword under "searchValue" in the shared parameter map and returns the
     * free-team list endpoint.
     */
    override fun buildUrl(params: ArrayMap<String, Any>): String {
        params.put("searchValue", searchKeyword)
        return ApiUrls.listFreeMdtUrl
    }

    /**
     * getString throws if "list" is absent. The parsed list is typed as MdtEntity but returned as
     * List<Any>.
     */
    override fun parseList(jsonObject: JSONObject): List<Any> {
        val jsonList = jsonObject.getString("list")
        return JsonUtils.fromJsonList(jsonList, MdtEntity::class.java)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg args: String?) {
    }

    @OnClick(R.id.back,  R.id.btn_submit, R.id.tv_create)
    fun onClick(v: View) {
        when (v.id) {
            R.id.back -> finish()
            R.id.btn_submit -> {
                // -1 is the adapter's "nothing selected" value; the check stops data[-1] from
                // being read below.
                val position = mHelper.adapter.selectedPosition
                if (position == -1) {
                    ToastUtils.show(this, "请选择团队")
                    return
                }
                // The position indexes the adapter's current data, so after a reload it refers to
                // whatever row now sits at that index.
                val entity = mHelper.adapter.data[position]
                setResult(
                    RESULT_OK,
                    Intent().putExtra("consultId", entity.id)
                        .putExtra("teamName", entity.teamName)
                )
                finish()
            }

            R.id.tv_create -> startActivityForResult(
                Intent(this, TeamCreateActivity::class.java),
                1
            )
        }
    }

    private fun setupList() {
        val adapter = TeamSelectAdapter(this)
        val rvRecycle = findViewById<RecyclerView>(R.id.rv_recycle)
        rvRecycle.layoutManager = LinearLayoutManager(this)
        rvRecycle.adapter = adapter
        // Clicking the empty state leads to team creation, the same as the create button.
        mHelper = PagingHelper(
            adapter,
            rvRecycle,
            this,
            12,
            emptyClickListener = View.OnClickListener { v: View -> onAddTeamClick(v) })
    }

    private fun onAddTeamClick(v: View) {
        startActivityForResult(Intent(this, TeamCreateActivity::class.java), 1)
    }

    /**
     * Reloads only when the text has really changed. For example, if "abc" is reported twice, only
     * the first report triggers a reload.
     */
    private fun onSearchChanged(keyword: String) {
        if (searchKeyword != keyword) {
            searchKeyword = keyword
            mHelper.reload()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both create launches use request code 1, so whichever one returns RESULT_OK refreshes
        // the list with the current keyword.
        if (resultCode == RESULT_OK && requestCode == 1) {
            mHelper.reload()
        }
    }
}
