/*
 * Shows a paged list of invited experts and reloads it whenever the search box or the popup filter
 * changes. initView2 builds the adapter and a PagingHelper that is given this activity, which
 * implements PagingHelper.LoadMoreDataSource. onRefreshData only calls reload on that helper,
 * while buildUrl reads filterType and searchName when it is called, so both fields must be set
 * before onRefreshData runs. The title bar's right button opens a record popup, the activity
 * implements PopFilterCallback and handles picks in onPopItemAction, and each row's call icon
 * dials that row's phone number.
 */
package com.gartero.chat.activity.work

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.lxj.xpopup.XPopup

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.patient.pop.PopMyExpertRecord
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.MyInvitedExpertEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.StringUtils
import com.lxj.xpopup.core.BasePopupView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import json.JsonUtils

import api.ApiUrls

import androidx.collection.ArrayMap

import com.lxj.xpopup.interfaces.SimpleCallback

import kotlinx.android.synthetic.main.activity_my_invited_expert.*

import org.json.JSONObject

import app.adapter5.MyInvitedExpertAdapter

/**
 * Paged list of experts the user invited, narrowed by the popup filter and the search box; each
 * row can place ArrayMap call.
 */
class MyInvitedExpertActivity : BaseRefreshActivity() ,PagingHelper.LoadMoreDataSource,PopFilterCallback{

    var adapter: MyInvitedExpertAdapter? = null
    var expertList: MutableList<MyInvitedExpertEntity>? = null
    var refreshHelper:PagingHelper<MyInvitedExpertEntity,MyInvitedExpertAdapter>?=null
    private var searchName:String?=null
    var filterType:String?=null
    private var recordPopup: PopMyExpertRecord?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_invited_expert
    }

    /**
     * Only popup action id 7 is handled: the picked entry's label goes to the filter text, its
     * value goes to filterType, and the list reloads. A null dict leaves both null, so the next
     * request omits "type".
     */
    override fun onPopItemAction(id: Int, position: Int, dict: DictionaryEntity?) {
        when(id){
            7->{
                tv_filter.text = dict?.dictLabel
                filterType = dict?.dictValue
                onRefreshData()
            }
        }
    }

    override fun handleMessage2(tag: Int, vararg params: String?) {
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        super.initStatusBar(R.color.white, true)
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "我邀请的专家"
        title_bottom_divider.visibility = View.GONE

        initRecyclerView()

        // Every edit event stores the text and reloads; an empty string is dropped later in
        // buildUrl, so the request then carries no name filter.
        et_search.setEditEvent {
            searchName = it
            onRefreshData()
        }
    }


    /**
     * Wires each row's call icon, then creates refreshHelper; until this has run, refreshHelper is
     * null and onRefreshData does nothing.
     */
    private fun initRecyclerView() {
        adapter= MyInvitedExpertAdapter(this@MyInvitedExpertActivity, expertList).also {
            it.addChildClickViewIds(R.id.iv_call)
            it.setOnItemChildClickListener { _, view, position ->
                when(view.id){
                    R.id.iv_call->{
                        // position indexes the adapter's items, so the number dialed is the one on
                        // the tapped row.
                        StringUtils.callPhone(it.getItem(position).phone,this)
                    }
                }
            }
        }

        rv_recycler.layoutManager=CustomLinearLayoutManager(this)
        rv_recycler.adapter=adapter
        // The non-null assertion holds because adapter was assigned a few lines above.
        refreshHelper= PagingHelper(adapter!!,rv_recycler,this,14)
    }

    override fun buildUrl(params: ArrayMap<String, Any>): String {
        // "type" is sent only after ArrayMap filter has been picked.
        filterType?.let {
            params.put("type",it)
        }
        // Null or empty names are skipped, so clearing the search reloads without ArrayMap name filter.
        if(!TextUtils.isEmpty(searchName)){
            params.put("realName",searchName)
        }
        return ApiUrls.getInviteInfoUrl
    }

    override fun parseList(jsonObject: JSONObject): List<Any> {
        // The response must carry ArrayMap "list" string; getString throws JSONException when it is
        // missing.
        return JsonUtils.fromJsonList(
            jsonObject.getString("list"),
            MyInvitedExpertEntity::class.java
        )
    }

    /**
     * Both the filter pick and the search box route through here; reloading is handed entirely to
     * refreshHelper and is skipped while it is null.
     */
    override fun onRefreshData() {
        refreshHelper?.reload()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg params: String?) {

    }


    /**
     * The left title button closes the screen; the right one opens the record popup anchored to
     * itself.
     */
    @OnClick( R.id.tv_title_left,R.id.tv_title_right)
    fun onClick(view: View?) {
        when(view?.id){
            R.id.tv_title_left->{
                finish()
            }

            R.id.tv_title_right->{
                showRecordPopup(view)
            }
        }
    }





    /**
     * The popup is built on the first tap only and, with isDestroyOnDismiss(false), kept after
     * dismissal; later taps show the same instance, still anchored to the view from that first
     * call.
     */
    private fun showRecordPopup(targetView: View?) {
        if(recordPopup==null){
            recordPopup= XPopup.Builder(this)
                .atView(targetView)
                .isClickThrough(true)
                .isViewMode(false)
                .isRequestFocus(true)
                .isDestroyOnDismiss(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                    }
                })
                .asCustom(PopMyExpertRecord(this, this)) as PopMyExpertRecord
        }
        recordPopup?.show()
    }




}
