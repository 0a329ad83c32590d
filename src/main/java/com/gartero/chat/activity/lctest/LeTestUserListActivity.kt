/*
 * Shows a searchable list of contacts passed in the launching intent under "hospUser" and makes no
 * network requests of its own. filteredUsers is the one list object handed to the adapter, so
 * filterUsers refills it in place and each search edit calls notifyDataSetChanged to redraw it.
 */
package com.gartero.chat.activity.lctest

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.adapter.TestMemberManageAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.LcTestHospUserEntity
import com.gartero.chat.widget.ClearEditText
import org.json.JSONObject

class LeTestUserListActivity : BaseCommonActivity<Any?>() {
    public override fun getLayoutId(): Int
        = R.layout.activity_title_search_recycle

    public override fun handleMessage2(requestCode: Int, vararg data: String?) {
    }

    public override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View?>(R.id.tv_title) as TextView).setText("联系人")
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        ctraId = getIntent().getStringExtra("ctraId")
        // This is null when the extra is absent, which leaves the list empty.
        hospUsers = getIntent().getSerializableExtra("hospUser") as MutableList<LcTestHospUserEntity>?
        filterUsers()
        setupRecyclerView()
        (findViewById<View?>(R.id.et_search) as ClearEditText).setEditEvent { s: String ->
            keyword = s
            filterUsers()
            adapter?.notifyDataSetChanged()
        }
    }

    public override fun onSuccess2(requestCode: Int, jsonObject: JSONObject?, message: String?, vararg data: String?) {
    }

    var adapter: TestMemberManageAdapter? = null
    var hospUsers: MutableList<LcTestHospUserEntity>? = null
    var keyword: String = ""
    /**
     * Never reassigned: the adapter holds this instance, so filtering must clear and refill it
     * rather than replace it.
     */
    var filteredUsers: MutableList<LcTestHospUserEntity> = ArrayList()
    fun setupRecyclerView() {
        adapter = TestMemberManageAdapter(this, filteredUsers)
        val recyclerView: RecyclerView = findViewById<View?>(R.id.rv_recycle) as RecyclerView
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.setAdapter(adapter)
    }

    var ctraId: String? = null
    /**
     * Rebuilds filteredUsers from hospUsers. An empty keyword keeps everyone; otherwise a
     * case-sensitive substring match on userName decides, so "Li" matches "Lily" but not "lily".
     * Users with a null name are kept only when the keyword is empty.
     */
    fun filterUsers() {
        filteredUsers.clear()
        if (hospUsers == null || hospUsers!!.isEmpty()) {
            return
        }
        if (keyword.isEmpty()) {
            filteredUsers.addAll(hospUsers!!)
        } else {
            for (user in hospUsers!!) {
                val get = user!!.userName
                if (get != null) {
                    if (get.contains(keyword)) {
                        filteredUsers.add(user)
                    }
                }
            }
        }
    }
}
