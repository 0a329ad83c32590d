/*
 * Shows one circle's group chats in a paged list, deletes a group after a confirm popup, and opens
 * a creation screen for new groups. Pages come through buildUrl and parseList, and parseList also
 * keeps a running group count that it posts on the event bus. A delete stores the tapped row in
 * selectedPosition, then handleMessage2(0) posts the request, and onSuccess2 removes that row,
 * lowers the count and returns it as the activity result. When the creation screen returns
 * RESULT_OK, the count is reset and the list reloaded.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.contact.CreateGroupChatByTypeActivity
import com.gartero.chat.adapter.GroupChatManagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.JkhGroupEntity
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.pop.PopPublicCheck
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import api.ApiUrls
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

class GroupChatManagerActivity : BaseCommonActivity<Any>(), PagingHelper.LoadMoreDataSource{
    /**
     * Set in initView2 from the "entity" extra; it supplies cycleId for paging and the fields
     * passed to the creation screen.
     */
    private var circle : CircleEntity? = null // 可选
    private lateinit var mAdapter : GroupChatManagerAdapter
    private var pagingHelper: PagingHelper<JkhGroupEntity, GroupChatManagerAdapter>? = null
    /**
     * Stays -1 until a delete icon is tapped; handleMessage2 and onSuccess2 both use it as the
     * adapter index of the row being deleted.
     */
    private var selectedPosition = -1
    /**
     * Built on first use; confirming calls handleMessage2(0), so the delete goes through the
     * shared request path.
     */
    private val deletePopup: PopPublicCheck by lazy {
        PopPublicCheck(this, null).apply {
            setTextAndCallBack("是否要删除群聊", null, "确认") { _, _, _ ->
                handleMessage2(0)
            }
        }
    }

    /**
     * Rises by each parsed page's size, drops by one per successful delete, and is zeroed before a
     * reload.
     */
    var groupCount = 0;

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<Any> {
        // Reads the "groupInfo" array; a missing key throws JSONException, which the declaration
        // passes on to the caller.
        val entityList = JsonUtils.fromJsonList(
            jo.getString("groupInfo"), JkhGroupEntity::class.java
        )
        // Holds the total size of the lists parsed since the last load; the event below carries it with type 3.
        groupCount += entityList.size
        EventBus.getDefault().post(CircleEventV2(3, groupCount) );
        return entityList
    }

    override fun isBackEnabled() = false

    override fun getLayoutId()=R.layout.activity_title_recycle
    override fun handleMessage2(tag: Int, vararg strings: String) {
        // A fresh map per call means no field from an earlier request is sent again.
        dataMap = ArrayMap<String,Any>()
        // Only tag 0 sets the URL and the GroupId of the row at selectedPosition; any other tag
        // posts the empty map to whatever cachedString already holds.
        if(tag==0){
            cachedString = ApiUrls.decodeGroupcUrl
            dataMap.put("GroupId", (mAdapter.getItem(selectedPosition) as JkhGroupEntity).groupid)
        }
        showLoading()
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    dismissLoading()
                    // Forwards the tag and extra strings with the body to handleResponseString.
                    handleResponseString(tag, response.body(), *strings)
                }
            }
        )
    }

    override fun initView2(savedInsatnceState: Bundle?) {
        circle= intent.getSerializableExtra("entity")as CircleEntity
        initTitle()
        initRecycler()
    }

    /**
     * Puts the circle's cycleId in the request map, null when circle is null, and returns the
     * group list endpoint.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        map.put("cycleId",circle?.cycleId)
        return ApiUrls.listHealthnoGroupUrl
    }
    /**
     * Only tag 0 is handled. For example, with 5 groups loaded, one delete leaves 4 rows and sets
     * result "num" to 4.
     */
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        if (tag == 0) {
            ToastUtil.toastShortMessage(msg)
            mAdapter.removeAt(selectedPosition)
            groupCount--
            setResult(RESULT_OK, Intent().putExtra("num", groupCount))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 0x1025 is the request code that all three creation branches in onClick use.
        if (resultCode == RESULT_OK && requestCode == 0x1025) {
            // Zeroing first makes the reload count from scratch: with 4 groups and one created,
            // the reload parses 5 and the count becomes 5, not 9.
            groupCount = 0
            pagingHelper?.reload();
        }
    }

    private fun initTitle() {
        (findViewById<View>(R.id.tv_title) as TextView).text = "群聊管理"
        (findViewById<View>(R.id.tv_right) as TextView).visibility = View.VISIBLE
        (findViewById<View>(R.id.tv_right) as TextView).text = "新建群聊"
    }

    @OnClick(R.id.tv_right,R.id.tv_left)
    fun onClick(view:View){
        when(view.id){
            R.id.tv_left->{
                finish()
            }
            R.id.tv_right->{
                // mark "7" does nothing; "2" opens type 2 with assName/assId; "6" opens type 4
                // with hospital and department fields; any other value, null included, opens type
                // 3. Types 2 and 3 convert linkId to Int with 0 when null, while type 4 passes it
                // as is.
                when(circle?.mark){
                    "7"-> return
                    "2"-> startActivityForResult(Intent(this,CreateGroupChatByTypeActivity::class.java)
                        .putExtra("group_type",2).putExtra("titleName","协会群").putExtra("groupLabel","ea")
                        .putExtra("assName",circle?.title).putExtra("assId",
                            circle?.linkId?.toInt() ?:0 ).putExtra("group_tag","Public"),0x1025)
                    "6"-> startActivityForResult(Intent(this,CreateGroupChatByTypeActivity::class.java)
                        .putExtra("group_type",4).putExtra("titleName","科室群").putExtra("groupLabel","ec")
                        .putExtra("hospName",circle?.hospName).putExtra("hospId",circle?.hospId)
                        .putExtra("deptName",circle?.title)
                        .putExtra("deptId",circle?.linkId).putExtra("group_tag","Public"),0x1025)
                    else ->startActivityForResult(Intent(this,CreateGroupChatByTypeActivity::class.java)
                        .putExtra("group_type",3).putExtra("titleName","杂志群").putExtra("groupLabel","eb")
                        .putExtra("assName",circle?.title).putExtra("assId",
                            circle?.linkId?.toInt() ?: 0 ).putExtra("group_tag","Public"),0x1025)
                }

            }
        }
    }

    fun initRecycler(){
        mAdapter= GroupChatManagerAdapter(this)
        mAdapter.addChildClickViewIds(R.id.ib_close_item)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ib_close_item) {
                // A row with a blank groupid cannot be deleted, so a toast is shown and
                // selectedPosition keeps its old value.
                if (TextUtils.isEmpty((mAdapter.getItem(position) as JkhGroupEntity).groupid)) {
                    ToastUtil.toastShortMessage("系统开小差了，请稍候再试~")
                    return@setOnItemChildClickListener
                }
                selectedPosition = position
                deletePopup!!.show()
            }
        }
        findViewById<RecyclerView>(R.id.rv_recycle).layoutManager = CustomLinearLayoutManager(applicationContext)
        findViewById<RecyclerView>(R.id.rv_recycle).adapter = mAdapter
        // This activity is passed as the LoadMoreDataSource, so the helper's page requests go
        // through buildUrl and parseList above.
        pagingHelper = PagingHelper<JkhGroupEntity, GroupChatManagerAdapter>(
            mAdapter,
            findViewById(R.id.rv_recycle),
            this
        )
    }
}
