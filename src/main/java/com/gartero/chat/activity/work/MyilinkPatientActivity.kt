/*
 * Shows a paged list of invite records that reloads when the search text or the popup filter
 * changes, and lets each row join a group for its patient. A PagingHelper is given this activity,
 * which implements PagingHelper.LoadMoreDataSource; onRefreshData calls its reload, and buildUrl
 * turns filterId, searchName and filterType into request parameters at call time. handleMessage2
 * sends a raw POST with an empty map to cachedString and passes the reply, with the same tag and
 * params, to handleResponseString; onSuccess2 opens a private chat for tag 3. The title bar's
 * right button opens a record popup that is built once and reused.
 */
package com.gartero.chat.activity.work

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.lxj.xpopup.XPopup

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.patient.pop.PopMyIlinkRecord
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.MyILinkPatEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PagingHelper
import com.lxj.xpopup.core.BasePopupView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import json.JsonUtils

import api.ApiUrls

import androidx.collection.ArrayMap

import com.lxj.xpopup.interfaces.SimpleCallback

import kotlinx.android.synthetic.main.activity_my_ilink_patient.*

import network.HttpClient

import org.json.JSONObject

import app.adapter5.MyIlinkPatientAdapter

import app.main.AppJumpHelper

class MyilinkPatientActivity : BaseRefreshActivity() ,PagingHelper.LoadMoreDataSource,PopFilterCallback {

    var adapter: MyIlinkPatientAdapter?=null
    private var patientList: MutableList<MyILinkPatEntity>?=null
    var refreshHelper:PagingHelper<MyILinkPatEntity,MyIlinkPatientAdapter>?=null
    private var recordPopup: PopMyIlinkRecord?=null

    /**
     * Starts at 0, and buildUrl adds a parameter for it only when it is above zero.
     */
    var filterId:Long=0
    private var searchName:String?=null
    /**
     * Unlike searchName, this is put into every request by buildUrl, even after a popup pick
     * without an entry sets it to null.
     */
    var filterType:String?=""

    override fun getLayoutId(): Int {
        return R.layout.activity_my_ilink_patient
    }

    /**
     * Action id 7 is the only one handled: the label goes to the filter text, the value goes to
     * filterType, then the list reloads.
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
        // Each call starts with ArrayMap fresh empty map, so nothing from an earlier request is posted.
        dataMap= ArrayMap()
        // Loading is dismissed only in onSuccess; the error path logs the body and shows the
        // network error view.
        showLoading()
        HttpClient.postRaw(this,cachedString,dataMap,object : StringCallback(){
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName,"onError:${response.body()}");
                showNetworkError();
            }
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName,"onSuccess:${response.body()}");
                dismissLoading();
                // The tag and the spread params reach handleResponseString unchanged.
                handleResponseString(tag,response.body(),*params);
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {

        tv_title.text = "邀请记录"
        title_bottom_divider.visibility = View.GONE

        initRecyclerView()

        // Each edit event stores the text and reloads; empty text is left out in buildUrl.
        et_search.setEditEvent {
            searchName = it
            onRefreshData()
        }

    }


    private fun initRecyclerView() {
        adapter= MyIlinkPatientAdapter(this, patientList).also {
            it.addChildClickViewIds(R.id.iv_to_chat)
            it.setOnItemChildClickListener { _, view, position ->
                when(view.id){
                    R.id.iv_to_chat->{
                        // The patient number and uuid are both read by position from the same
                        // tapped row.
                        AppJumpHelper.fetchGroupAndJoin(this,it.getItem(position).getPatNo(),it.getItem(position).uuid,null)
                    }
                }
            }
        }
        rv_recycler.layoutManager=CustomLinearLayoutManager(this)
        rv_recycler.adapter=adapter
        // The non-null assertion holds because adapter was assigned just above.
        refreshHelper= PagingHelper(adapter!!,rv_recycler,this,14)
    }

    override fun buildUrl(params: ArrayMap<String, Any>): String {
        params.run {
            if(filterId>0){
                put("",filterId)
            }
            // Null or empty search text adds no realName, so clearing the box reloads with no name
            // filter.
            if(!TextUtils.isEmpty(searchName)){
                put("realName", searchName)
            }
            // type is put unconditionally, so a null filterType is put as a null value.
            put("type", filterType)
        }
        return ApiUrls.getDoctorZlRecordUrl
    }

    override fun parseList(jsonObject: JSONObject): List<Any> {
        // Needs ArrayMap "list" string in the response, or getString throws JSONException.
        return JsonUtils.fromJsonList(
            jsonObject.getString("list"),
            MyILinkPatEntity::class.java
        )
    }

    override fun onRefreshData() {
        refreshHelper?.reload()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg params: String?) {
        when(tag){
            // Tag 3 needs params[0] as the chat target; ArrayMap call with no params throws
            // ArrayIndexOutOfBoundsException.
            3->{
                ChatUiUtils.openPrivateChat(params[0], this, null)
            }
        }
    }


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
     * Built on the first tap and kept, since isDestroyOnDismiss(false) holds it after dismissal;
     * later taps reuse it, anchored to the view from that first call.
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
                .asCustom(PopMyIlinkRecord(this, this)) as PopMyIlinkRecord
        }
        recordPopup?.show()
    }




}
