/*
 * Shows mutual-help group chats split by type, one WorkGroupChatFragment per type, plus one
 * reusable search fragment. initView2 builds the type list with an adapter that has no data yet,
 * creates the search fragment, wires the search box, then calls loadGroupTypes. That call fills
 * the adapter, creates a fragment for each type in the same order and shows the first. Tapping a
 * type keeps exactly one entry checked and swaps pages by hide/show through switchFragment.
 * currentPosition indexes both the fragments list and the adapter data. Entering a query hides the
 * type list and the current page behind the search fragment, and clearing the query reverses that.
 */
package com.gartero.chat.activity.work

import app.adapter5.HelpGroupChatTypeAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.WorkGroupChatTypeEntity
import com.gartero.chat.widget.ClearEditText
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class HelpGroupChatActivity : BaseCommonActivity<Any?>() {
    /**
     * Assigned in initView2 before the search listeners are attached, so the listeners always see
     * it initialised.
     */
    private lateinit var searchFragment: WorkGroupChatFragment
    /**
     * Starts at 0 to match the first page shown after loading. switchFragment is the only place
     * that changes it.
     */
    private var currentPosition = 0
    private var typeAdapter: HelpGroupChatTypeAdapter? = null
    /**
     * Empty until loadGroupTypes succeeds. Index i holds the page for groupTypes[i].
     */
    private val fragments: MutableList<WorkGroupChatFragment> = ArrayList<WorkGroupChatFragment>()
    private var groupTypes: MutableList<WorkGroupChatTypeEntity>? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_help_group_chat
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.title_bottom_divider).setVisibility(View.GONE)
        findViewById<TextView>(R.id.tv_title).setText("互助交流群")
        setupTypeList()
        // Created once and reused for every query; the "2" and "" arguments differ from the
        // per-type pages' "1" and type id.
        searchFragment = WorkGroupChatFragment.Companion.newInstance("2", "")
        findViewById<ClearEditText>(R.id.et_search).setEditEvent { s ->
            applySearchQuery(s)
        }
        findViewById<ClearEditText>(R.id.et_search).setClearListener {
            applySearchQuery(null)
        }
        loadGroupTypes()
    }

    private fun loadGroupTypes() {
        showLoading()
        HttpClient.post(this, ApiUrls.doctorGroupListOneUrl, mapOf<String?, Any?>(), object : HttpClient.Listener {
            override fun onSuccess(response: JSONObject, msg: String, dataMap: MutableMap<String, Any>?) {
                dismissLoading()
                val list = response.getJSONObject("data").getString("list")
                groupTypes = JsonUtils.fromJsonList(list, WorkGroupChatTypeEntity::class.java)
                // Checking the first entry matches the list highlight to fragments[0], which is
                // shown below.
                groupTypes?.get(0)?.setChecked(true)
                typeAdapter?.setNewInstance(groupTypes)
                // One page per type, built in list order, so an adapter position can index
                // fragments directly.
                for (i in 0..<groupTypes!!.size) {
                    fragments.add(WorkGroupChatFragment.Companion.newInstance("1", groupTypes?.get(i)?.id))
                }
                // Shows the first type's page, consistent with currentPosition 0.
                replaceFragment(R.id.container, fragments[0])
            }

            override fun onFailure(msg: String?) {
                dismissLoading()
            }
        })
    }

    private fun setupTypeList() {
        val adapter = HelpGroupChatTypeAdapter(this, groupTypes)
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i)
            // Tapping the entry that is already checked does nothing, so no transaction runs for
            // the page already on screen.
            if (item.isChecked()) {
                return@setOnItemClickListener
            }
            item.setChecked(true)
            adapter.notifyItemChanged(i)
            // Unchecks every other checked entry so exactly one stays checked. Only rows that
            // changed are redrawn.
            for (index in adapter.getData().indices) {
                if (index == i) {
                    continue
                }
                if ((adapter.getData()[index] as WorkGroupChatTypeEntity).isChecked()) {
                    (adapter.getData()[index] as WorkGroupChatTypeEntity).setChecked(false)
                    adapter.notifyItemChanged(index)
                }
            }
            // Example: on type 0, tapping type 2 hides fragments[0], adds fragments[2] on its
            // first visit, shows it and sets currentPosition to 2.
            switchFragment(i, currentPosition)
        }
        typeAdapter = adapter
        val recyclerView = findViewById<RecyclerView>(R.id.rv_type)
        recyclerView.setLayoutManager(CustomLinearLayoutManager(this))
        recyclerView.setAdapter(typeAdapter)
    }

    /**
     * Pages are added lazily on first visit and afterwards only hidden and shown, so each keeps
     * its state between switches.
     */
    private fun switchFragment(targetPosition: Int, previousPosition: Int) {
        val transaction = getSupportFragmentManager().beginTransaction()
        transaction.hide(fragments[previousPosition])
        if (!fragments[targetPosition].isAdded()) {
            transaction.add(R.id.container, fragments[targetPosition])
        }
        transaction.show(fragments[targetPosition])
        transaction.commit()
        currentPosition = targetPosition
    }

    @OnClick(R.id.iv_btn_left)
    fun onClick(view: View?) {
        if (view?.getId() == R.id.iv_back) {
            finish()
        }
    }

    // An empty query brings back the selected group page; otherwise the search page replaces it.
    private fun applySearchQuery(query: String? = null) {
        // Before the types load there is no page to restore or hide, so search input is ignored.
        if (fragments.isEmpty()) {
            return
        }
        val transaction = getSupportFragmentManager().beginTransaction()
        // Both null, from the clear button, and an empty string restore the type page.
        if (TextUtils.isEmpty(query)) {
            findViewById<RecyclerView>(R.id.rv_type).setVisibility(View.VISIBLE)
            // Clearing the name and list means the next search starts from an empty result.
            searchFragment.searchName = null
            searchFragment.clearList()
            transaction.hide(searchFragment)
            if (!fragments[currentPosition].isAdded()) {
                transaction.add(R.id.container, fragments[currentPosition])
            }
            transaction.show(fragments[currentPosition])
            transaction.commit()
        } else {
            // The type list is hidden while searching, so the type cannot change under the search
            // page.
            findViewById<RecyclerView>(R.id.rv_type).setVisibility(View.GONE)
            transaction.hide(fragments[currentPosition])
            if (!searchFragment.isAdded()) {
                transaction.add(R.id.container, searchFragment)
            }
            transaction.show(searchFragment)
            transaction.commit()
            // The query is pushed after the transaction is committed, so each new text refreshes
            // the same search fragment.
            searchFragment.setSearchNameAndRefresh(query)
        }
    }
}
