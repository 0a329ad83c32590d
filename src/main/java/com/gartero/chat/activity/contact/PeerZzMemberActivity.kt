/*
 * Shows a paged list of peers for one cycle and lets the user act on each row according to its
 * friend state. The intent supplies cycleId, title and authType, and initMark turns authType into
 * mark. initRecycler passes the adapter, the RecyclerView and this activity, as data source
 * through buildUrl and parseList, to PagingHelper. A tap on a row's action records
 * selectedPosition, and an AddFriendEvent later received on the main thread updates that row.
 * EventBus registration in initView2 is paired with unregistering in onDestroy.
 */
package com.gartero.chat.activity.contact

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.adapter.ExpansionPeerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ExpansionPeerEntity
import com.gartero.chat.event.AddFriendEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import api.ApiUrls
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class PeerZzMemberActivity :
    BaseCommonActivity<Any?>(), PagingHelper.LoadMoreDataSource {

    var cycleId: String? = null
    /**
     * Index of the row whose action was last tapped, or -1 until the first tap; addFriend reads it
     * to find the row to update.
     */
    private var selectedPosition = -1

    var mark: String? = null
    lateinit var adapter: ExpansionPeerAdapter
    var listHelper: PagingHelper<ExpansionPeerEntity, ExpansionPeerAdapter>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_peer_zz_member
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).setText("医脉拓展")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(View.OnClickListener { v: View? -> finish() })
        // cycleId and mark are read before initRecycler creates the PagingHelper, so they are
        // already set for any request it builds.
        this.cycleId = getIntent().getStringExtra("cycleId")
        initMark()
        val title = getIntent().getStringExtra("title")
        findViewById<TextView>(R.id.tv_zz_title).setText(title)
        initRecycler()
        // Registered after the adapter exists, since addFriend reads the adapter.
        EventBus.getDefault().register(this)
    }


    /**
     * Adds the fixed type 1 plus cycleId and mark to the request parameters; a null cycleId or
     * mark is put into the map as it is.
     */
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        map.put("type", 1)
        map.put("id", cycleId)
        map.put("mark", mark)
        return ApiUrls.expGetUserUrl
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<Any> {
        return JsonUtils.fromJsonList(
            jo.getString("list"),
            ExpansionPeerEntity::class.java
        )
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg rq: String?
    ) {
    }

    override fun handleMessage2(tag: Int, vararg rq: String?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun initRecycler() {
        adapter = ExpansionPeerAdapter(this)
        adapter.addChildClickViewIds(R.id.tv_zz_action)
        adapter.setOnItemChildClickListener { _, view, i ->
            selectedPosition = i
            val item: ExpansionPeerEntity = adapter.getItem(i)
            if (view.getId() == R.id.tv_zz_action) {
                // fri 0 opens AddFriendActivity only if the real-name check passes, and fri 1
                // opens a private chat. Any other value does nothing, including the 2 that
                // addFriend sets.
                when (item.fri) {
                    0 -> {
                        if (ChatUiUtils.ensureRealNameAuth(this)) {
                            val intent = Intent(
                                this,
                                AddFriendActivity::class.java
                            )
                            intent.putExtra("uuid", item.uuid)
                            startActivity(intent)
                        }
                    }

                    1 -> {
                        ChatUiUtils.openPrivateChat(
                            item.uuid,
                            this,
                            null
                        )
                    }

                    else -> {}
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_recycle).setLayoutManager(
            LinearLayoutManager(
                applicationContext
            )
        )
        findViewById<RecyclerView>(R.id.rv_recycle).setAdapter(adapter)
        listHelper = PagingHelper<ExpansionPeerEntity, ExpansionPeerAdapter>(
            adapter,
            findViewById<RecyclerView>(R.id.rv_recycle),
            this
        )
    }

    fun initMark() {
        val type = this.getIntent().getStringExtra("authType")
        // "2" is the default when authType is missing or not listed: "4" gives "3", "6" gives "2",
        // and "5" leaves "2".
        mark = "2"
        if (type != null) {
            when (type) {
                "4" -> mark = "3"
                "6" -> mark = "2"
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addFriend(event: AddFriendEvent?) {
        if (event == null) return
        // Returns if no row has been tapped yet or the list has shrunk since the tap, so getItem
        // stays in range.
        if (selectedPosition == -1) return
        if (selectedPosition >= adapter.getData().size) return
        val item: ExpansionPeerEntity = adapter.getItem(selectedPosition)
        // Marks the row only when the event's uuid matches the tapped row; fri 2 then makes its
        // action do nothing.
        if (event.uuid == item.uuid) {
            item.fri = 2
            adapter.notifyItemChanged(selectedPosition)
        }
    }
}
