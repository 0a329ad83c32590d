/*
 * Shows a two-column grid of recommended experts that the user can follow one at a time or all at
 * once, then closes with RESULT_OK. Every request goes through handleMessage2, which picks a URL
 * and a body by a message number (1 for the list page, 2 for a single follow toggle, 3 for the
 * batch follow) and posts it. Successful replies for 2 and 3 are handled in onSuccess2 under the
 * same number. A tap on an item's follow icon stores its position and icon in fields that
 * onSuccess2 reads later. Closing by skip, submit or a finished batch also posts HomeTjEvent on
 * EventBus.
 */
package com.gartero.chat.activity.account

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.adapter.TjExpertAdapter
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.TjExpertEntity
import com.gartero.chat.entity.event.HomeTjEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import network.HttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TjPersonActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {

    /**
     * Row and icon of the last follow-icon tap. They are set before request 2 is sent and read
     * when its reply arrives, so they must still point at that row then.
     */
    private var clickedPosition: Int = 0
    private var experts: MutableList<TjExpertEntity>? = null
    private var adapter: TjExpertAdapter? = null
    private var clickedImage: ImageView? = null
    private var pageLoader: PagingHelper<TjExpertEntity, TjExpertAdapter>? = null
    private var followUuids: JSONArray? = null

    @OnClick(
        R.id.iv_back,
        R.id.tv_pass,
        R.id.btn_submit
    )
    fun onClick(v: View){
        when(v.id){
            R.id.btn_submit -> {//完成
                submitFollow()
            }
            // Skip and back both return RESULT_OK, but only skip posts HomeTjEvent.
            R.id.tv_pass -> {//跳过
                setResult(Activity.RESULT_OK)
                finish()
                EventBus.getDefault().post(HomeTjEvent())
            }
            R.id.iv_back -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * With no data nothing happens. Example: isLike values 1, 0, 0 give two uuids and start
     * request 3. If every value is 1 the array is empty, so the screen closes at once with
     * RESULT_OK and HomeTjEvent.
     */
    fun submitFollow() {
        if (adapter == null || adapter!!.data.isEmpty()) {
            return
        } else {
            followUuids = collectUnlikedUuids(adapter!!.data)
            adapter!!.notifyDataSetChanged()
            if (followUuids != null && followUuids?.length() == 0) {
                setResult(Activity.RESULT_OK)
                finish()
                EventBus.getDefault().post(HomeTjEvent())
            } else {
                handleMessage2(3)
            }
        }
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<*> {
        return JsonUtils.fromJsonList(jo.getString("list"), TjExpertEntity::class.java)
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int = R.layout.activity_tj_person

    override fun handleMessage2(msgItem: Int, vararg strings: String?) {
        val result = ArrayMap<String, Any?>().apply {
            // result and dataMap are the same map, so keys set below through either name all go
            // into the one request body.
            dataMap = this
        }
        when(msgItem){
            1->{
                // cachedString holds the URL posted below, and each case sets it along with the
                // body keys it needs.
                cachedString = ApiUrls.hasIntersetDoctorUrl
                result["page"]= 1
                dataMap["pageSize"] = "10"
            }
            2->{
                cachedString = ApiUrls.followUsersUrl
                result["followUuid"]= strings[0]
            }
            3->{
                cachedString = ApiUrls.batchFollowUsersUrl
                result["followUuidList"]= followUuids
            }
        }
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The body is passed on with the same msgItem and arguments, so the reply can be
                // routed to the case that sent it.
                handleResponseString(msgItem, response.body(), *strings)
            }

            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        initRecyclerView();
    }

    fun initRecyclerView(){
        adapter = TjExpertAdapter(this, experts).also {
            it.addChildClickViewIds(R.id.iv_attent_item)
            it.setOnItemChildClickListener { _, view, position ->
                clickedPosition = position
                clickedImage = view as ImageView
                // Sends request 2 with the tapped expert's uuid. The follow state in the list and
                // the icon change only after the reply comes back.
                handleMessage2(2, it.data[position].uuid)
            }
        }
        findViewById<RecyclerView>(R.id.rv_recycle).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_recycle).adapter = adapter
        pageLoader = PagingHelper(adapter!!, findViewById(R.id.rv_recycle), this, 29)
    }

    /**
     * Builds a new array on each call, so it never returns null even though the type allows it.
     * The uuids keep the list's order.
     */
    fun collectUnlikedUuids(mData: List<TjExpertEntity>): JSONArray? {
        var i = 0
        val j1 = JSONArray()
        while (i < mData.size) {
            if (mData[i].isLike != 1) {
                j1.put(mData[i].uuid)
            }
            i++
        }
        return j1
    }

    override fun onSuccess2(msgItem: Int, jo: JSONObject?, msg: String?, vararg strings: String?) {
        when(msgItem){
            2->{
                // Flips isLike, turning 1 into 0 and any other value into 1. The toast and the
                // stored icon then show the new state.
                var entity = adapter!!.data[clickedPosition]
                entity =
                    if (entity.isLike == 1) {
                        entity.isLike = 0
                        entity
                    } else {
                        entity.isLike = 1
                        entity
                    }
                ChatUiUtils.showFollowToast(this, entity.isLike)
                adapter?.setAttentionIcon(clickedImage, entity)
            }
            3->{
                // The batch succeeded, so every loaded row is marked as followed before the screen
                // closes.
                adapter?.data?.forEach { it.isLike = 1 }//更新状态
                adapter?.notifyDataSetChanged()
                ToastUtils.show(this, "操作成功")
                setResult(Activity.RESULT_OK)
                finish()
                EventBus.getDefault().post(HomeTjEvent())
            }
        }
    }

    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        return ApiUrls.hasIntersetDoctorUrl
    }

    /**
     * The result is set before super, so it is in place when the activity finishes.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onRefreshData() {
        pageLoader?.reload()
    }
}
