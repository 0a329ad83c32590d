/*
 * Shows a drop-down list of consult teams from the server as selectable rows, and reports the
 * tapped team to the caller. onCreate builds an empty list and an adapter that share one list
 * instance. getTeamData then refills that list in place and refreshes the adapter. A row whose id
 * matches teamId starts selected. A tap reports the choice through the callback with code 19 and
 * closes the popup.
 */
package com.gartero.chat.activity.before.pop

import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.adapter4.DictionaryFilterAdapter
import com.gartero.chat.R
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.ConsultTeamEntity
import com.gartero.chat.entity.DictionaryEntity
import com.lxj.xpopup.impl.PartShadowPopupView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

class PopPatEduByAttendingGroup(
    context: Context,
    val teamId: String? = null,
    private val callback: PopFilterCallback
) : PartShadowPopupView(context) {
    private lateinit var recyclerView: RecyclerView
    /**
     * The adapter holds this same list instance, so getTeamData must change it in place rather
     * than assign a new one, or the adapter would never see the rows.
     */
    private var entities: MutableList<DictionaryEntity>? = null

    override fun getImplLayoutId(): Int = R.layout.pop_date_filter_for_consult

    override fun onCreate() {
        recyclerView = findViewById(R.id.rv_recycler)
        initRecyclerView()
        // initRecyclerView has just set entities to an empty list, so this check is true on every
        // onCreate and the fetch runs each time.
        if (entities.isNullOrEmpty()) {
            getTeamData()
        }
    }

    /**
     * 获取团队列表
     */
    private fun getTeamData() {
        HttpClient.post(context, ApiUrls.consultTeamListUrl, emptyMap(), object : HttpClient.Listener {
            @Throws(JSONException::class)
            override fun onSuccess(
                jsonObject: JSONObject, msg: String, params: Map<String, Any>
            ) {
                // getString throws JSONException if the response has no "data" field, and the rows
                // are then never filled.
                val datas: MutableList<ConsultTeamEntity> = JsonUtils.fromJsonList(
                    jsonObject.getString("data"), ConsultTeamEntity::class.java
                )
                // The list is cleared before it is refilled, so a second response replaces the
                // rows instead of adding duplicates.
                entities?.clear()
                for (data in datas) {
                    val entity = DictionaryEntity()
                    entity.dictValue = data.id.toString()
                    entity.dictLabel = data.teamName.toString()
                    entity.uuid = data.teamUuid
                    // Preselects the team whose id text equals teamId. For example, teamId "5"
                    // marks the team with id 5. A null teamId matches nothing.
                    if (TextUtils.equals(data.id.toString(), teamId)) entity.isSelected = true
                    entities?.add(entity)
                }
                recyclerView.adapter?.notifyDataSetChanged()
            }

            // On failure the list stays empty and the popup shows no rows.
            override fun onFailure(msg: String) {}
        })
    }

    private fun initRecyclerView() {
        entities = mutableListOf()
        val adapter = DictionaryFilterAdapter(context, entities)
        // Tapping an unselected row marks it, reports it, then unmarks the others. Tapping the
        // selected row reports nothing. Both cases end with dismiss().
        adapter.setOnItemClickListener { _, _, position ->
            if (!adapter.getItem(position).isSelected) {
                adapter.getItem(position).isSelected = true
                adapter.notifyItemChanged(position)
                // The fixed code 19 is passed as the filter type, together with the row position
                // and its entity.
                callback.onPopItemAction(19, position, adapter.getItem(position))

                for (i in adapter.data.indices) {
                    if (i != position && adapter.data[i].isSelected) {
                        adapter.data[i].isSelected = false
                        adapter.notifyItemChanged(i)
                    }
                }

            }
            dismiss()
        }
        recyclerView.layoutManager = CustomLinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

}
