/*
 * Shows a pageable list of essay entries for a drug id or search keyword, loaded through
 * PagingHelper, which calls buildUrl for the endpoint and parameters and parseList for each JSON
 * page. Tapping a row opens a detail, profile, drug, match or picture-preview screen. The like,
 * collect, delete and send actions post through HttpClient and then change the tapped entity in
 * place. Most row actions read selectedPosition, which the click handlers set before a popup or
 * request uses it. Changes go out as EssayEvent on EventBus; onEssayChange applies events to
 * matching rows, and the dirty flag makes it skip one event after a local change. Hosts set type,
 * sort, keyword, header and callbacks through setters, which reload only once setupAdapter has
 * run.
 */
package com.gartero.chat.activity.drug.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.drug.DrugActivity
import com.gartero.chat.activity.drug.DrugDetailV2Activity
import com.gartero.chat.activity.drug.DrugEssayDetailActivity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity
import com.gartero.chat.adapter.MedicalEssayAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.MedicalEssayEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.EssayEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.PopDynamicMore
import com.gartero.chat.widget.pop.PopPublicCheck
import com.tencent.qcloud.tuicore.util.ToastUtil
import kotlinx.android.synthetic.main.fragment_drug_seeay.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import app.clinic.ContentNode
import api.ApiUrls
import json.JsonUtils
import network.HttpClient

class DrugEssayListFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    /**
     * Chooses the endpoint and parameters in buildUrl, the adapter flags and paging options in
     * setupAdapter, and which long-press action runs.
     */
    private var type : Int = 0
    private var drugId : String?=null
    private var param1 : String?=null
    private lateinit var adapter : MedicalEssayAdapter
    /**
     * Data index of the last clicked row, not counting any header. toggleCollect, toggleLike,
     * deleteEssay, sendToUser and the event fast paths read it.
     */
    private var selectedPosition : Int =0
    /**
     * Stored so setupAdapter can attach a header that setHeader supplied before the adapter
     * existed.
     */
    private var header : View?=null
    private var recycleCallback: ((RecyclerView) -> Unit)? = null
    private var totalCallback : ((Int ) ->Unit)? = null
    private var dismissCallback : (() -> Unit)? = null
    private var commentDialog : BottomSheetDialog?=null
    /**
     * Total reported by the last parsed page. It is lowered locally on deletes and is never taken
     * below zero.
     */
    private var totalNum : Int = 0
    private var keyword : String?=null
    /**
     * Set just before this fragment posts its own EssayEvent, so its own subscriber skips that
     * event once and clears the flag instead of applying the change twice.
     */
    private var dirty : Boolean = false
    private var sort : String?=null
    private var pagingLoader : PagingHelper<MedicalEssayEntity, MedicalEssayAdapter>?=null
    /**
     * Created on first use. Its confirm action calls toggleCollect(null), which works on
     * selectedPosition; onItemLongClick sets that position before showing the popup. The null view
     * tells toggleCollect to remove the row once the mark is cancelled.
     */
    private val checkPop : PopPublicCheck by lazy {
        PopPublicCheck(mActivity,null).apply {
            setTextAndCallBack("是否取消收藏该笔记?",null,null) { _, _, _ ->
                toggleCollect(null)
            }
        }
    }
    private val morePop  : PopDynamicMore by lazy {
        // Option 0 deletes and option 1 sends to the author. Both act on selectedPosition, which
        // onItemChildClick sets before showing this popup.
        PopDynamicMore(mActivity) { position, _, _ ->
            if(position==0){
                deleteEssay()
            }else if(position==1){
                sendToUser()
            }
        }.apply {
            hideReport()
            contentView.findViewById<TextView>(R.id.tv_one).text = "删除"
            contentView.findViewById<TextView>(R.id.tv_two).text = "发送给作者"
        }
    }
    companion object {
        const val SORT_TIME : String="time"
        const val SORT_HOT : String="hot"
        @JvmStatic
        fun newInstance( type : Int,  linkId:String? = null,  param1:String? = null):DrugEssayListFragment {
            val fragment = DrugEssayListFragment()
            val bundle = Bundle()
            bundle.putInt("type",type)
            if(linkId!=null) {
                bundle.putString("linkId", linkId)
            }
            if(param1!=null) {
                bundle.putString("param1", param1)
            }
            fragment.arguments=bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_drug_seeay
    }

    fun getSort() :String? {
        return sort
    }

    fun getType(): Int {
        return type
    }

    fun getRecycleCallback():((RecyclerView) -> Unit)?{
        return recycleCallback
    }

    fun getDismissCallback():(() -> Unit)?{
        return dismissCallback
    }

    fun getTotalCallback():((Int) -> Unit)?{
        return totalCallback
    }

    /**
     * Must run after the view exists, because it binds rv_recycle, and after type, drugId and
     * keyword are set, because they shape the adapter flags and the paging setup. It is the point
     * where pagingLoader becomes non-null, and the setters check that to decide whether to touch
     * the adapter or reload.
     */
    fun setupAdapter(){
        adapter = MedicalEssayAdapter(mActivity,null,type==0||type==2,type==1
                ,drugId!=null,true)
        adapter.keyword = keyword
        adapter.addChildClickViewIds(R.id.iv_avatar,R.id.tv_name,R.id.ib_more,R.id.tv_like_count
                ,R.id.tv_mcase_title,R.id.iv_condition_1,R.id.iv_condition_2,R.id.iv_condition_3,R.id.iv_four
                ,R.id.tv_star,R.id.tv_zn_title
        )
        adapter.setOnItemChildClickListener(this::onItemChildClick)
        adapter.setOnItemClickListener(this::onItemClick)
        adapter.setOnItemLongClickListener(this::onItemLongClick)
        header?.let {
            adapter.addHeaderView(it)
        }
        val view : RecyclerView = rv_recycle
        view.layoutManager = LinearLayoutManager(mActivity)
        view.adapter=adapter
        // Type 5 sends a tap on the empty view to onGuideClick. Type 2 hides the empty-state
        // button and gives the empty view a top margin. Every other type uses the default paging
        // options.
        pagingLoader =when(type){
            5 ->{
                PagingHelper(adapter, rv_recycle,this@DrugEssayListFragment,18
                , emptyClickListener=this@DrugEssayListFragment::onGuideClick)
            }
            2 ->{
                PagingHelper(adapter, rv_recycle,this@DrugEssayListFragment,14
                , emptyTopMargin=6, showEmptyButton=false)
            }else ->{
                PagingHelper(adapter, rv_recycle,this@DrugEssayListFragment,14)
            }
        }
        // Hands the list to the host, for example so it can link its own scrolling to this list.
        if(recycleCallback!=null) {
            recycleCallback?.invoke(rv_recycle)
        }
    }

    override fun initView() {
        // setType runs before setupAdapter here, so pagingLoader is still null and no extra reload
        // is started.
        arguments?.let{
            setType(arguments?.getInt("type")!!)
            drugId = arguments?.getString("linkId")
            param1 = arguments?.getString("param1")
        }
        setupAdapter()
        EventBus.getDefault().register(this)
    }

    /**
     * Called by the paging flow for each request. It fills params in place and returns the
     * endpoint.
     */
    override fun buildUrl(params: ArrayMap<String, Any?>): String {
        // A null or empty keyword sends no searchValue, so the list is not filtered.
        if(!keyword.isNullOrEmpty()){
            params["searchValue"]=keyword
        }
        var url: String
        when (type) {
            0 -> {
                // Type 0 sends sort only when setSort has given a non-null value.
                sort?.let {
                    params["sort"] = it
                }
                params["drugId"] = drugId
                url = ApiUrls.drugListUrl
            }
            1 -> {
                params["drugId"] = drugId
                url = ApiUrls.myDrugEssayListUrl
            }
            // Types 1 and 5 share the same endpoint and parameters.
            5 -> {
                params["drugId"] = drugId
                url = ApiUrls.myDrugEssayListUrl
            }
            2 -> {
                params["drugId"] = drugId
                params["sort"] = "like"
                url = ApiUrls.drugDetailEssayListUrl
            }
            // Types 3 and 4 send no drugId. Any unknown type falls back to drugListUrl, also
            // without drugId.
            3,
            4 -> {
                url = ApiUrls.drugEssayListYxUrl
            }
            else -> url = ApiUrls.drugListUrl
        }
        return url
    }

    /**
     * Invokes the host's dismiss hook first, then restarts paging from the first page.
     */
    override fun refresh() {
        dismissCallback?.invoke()
        pagingLoader?.reload()
    }

    @Throws(JSONException::class)
    override fun parseList(jsonObject: JSONObject): List<Any> {
        // totalNum is read only when a host listens for it. A missing or non-integer totalNum
        // throws inside the try and keeps the previous count, while a missing list makes getString
        // throw JSONException to the caller.
        if(totalCallback!=null) {
            try {
                totalNum=jsonObject.getInt("totalNum")
                totalCallback?.invoke(totalNum)
            }catch (e:Exception){
                // the total count is optional in the response
            }
        }
        val list : List<MedicalEssayEntity> = JsonUtils.fromJsonList(jsonObject.getString("list"),
            MedicalEssayEntity::class.java)
        return list
    }

    /**
     * noteImgs holds a comma-separated list. For example, "a,b,c" gives three nodes, and index 2
     * opens the preview on the third one. An empty or null value opens nothing.
     */
    fun openPreview(v:MedicalEssayEntity,index:Int = 0){
        val imgs=v.noteImgs
        if(imgs.isNullOrEmpty()){
            return
        }
        val strs = v.noteImgs!!.split(",")
        val items = arrayListOf<ContentNode>()
        for (str in strs) {
            items.add(ContentNode(str))
        }
        startActivity(
            Intent(
                mActivity,
                PicturePreviewV2Activity::class.java
            ).putExtra("position", index)
                .putExtra("list", items)
        )
    }

    fun onItemChildClick(adapter1:BaseQuickAdapter<*,*>,view:View,position:Int){
        // Stored before the dispatch so that later popup and request callbacks act on this row.
        selectedPosition=position
        val v= adapter.getItem(position) as MedicalEssayEntity
        when(view.id){
            R.id.iv_avatar,R.id.tv_name->{
                // A profile with open equal to 2 opens only when it belongs to the current user.
                // Otherwise the tap does nothing.
                if(v.open==2&&v.uuid!=UserInfo.getInstance().uuid){
                    return
                }
                startActivity(Intent(mActivity,FriendCircleV2Activity::class.java).putExtra("uuid",v.uuid))
            }
            R.id.tv_zn_title->{
                startActivity(Intent(mActivity,DrugDetailV2Activity::class.java).putExtra("drugId",v.drugId))
            }
            R.id.tv_star->{
                toggleCollect(view)
            }
            R.id.ib_more->{
                // The more menu appears only after ChatUiUtils.ensureRealNameAuth returns true.
                if(ChatUiUtils.ensureRealNameAuth(mActivity)) {
                    morePop.show()
                }
            }
            R.id.tv_mcase_title->{
                // Opens the detail screen for the first entry of matchList, passing its id as a
                // string.
                val card = v.matchList!!.get(0)
                startActivity(Intent(activity, FenraLiaCompDetailActivity::class.java).putExtra("matchId",card.id.toString()))
            }
            // The three condition images and the fourth image map to preview start indexes 0 to 3.
            R.id.iv_condition_1->{
                openPreview(v,0)
            }
            R.id.iv_condition_2->{
                openPreview(v,1)
            }
            R.id.iv_condition_3->{
                openPreview(v,2)
            }
            R.id.iv_four->{
                openPreview(v,3)
            }
            R.id.tv_like_count->{
                toggleLike(view)
            }
        }
    }

    fun onItemClick(adapter:BaseQuickAdapter<*,*>,view: View,position: Int){
        selectedPosition=position
        // Passes the fragment's type along with the essay id and drugId, so the detail screen can
        // tell which list opened it.
        startActivity(Intent(mActivity,DrugEssayDetailActivity::class.java).putExtra("id",
            (adapter.getItem(position) as MedicalEssayEntity).id).putExtra("linkId",
            (adapter.getItem(position) as MedicalEssayEntity).drugId
        ).putExtra("type",type))
    }

    fun onItemLongClick(adapter:BaseQuickAdapter<*,*>,view: View,position: Int):Boolean{
        // Types 1 and 5 offer deletion through the bottom sheet, using the position given here
        // rather than selectedPosition. Type 4 asks to cancel the collection. Returning true
        // consumes the long press for every type, including types that show nothing.
        if(type==1||type==5){
            showCommentDialog(adapter.getItem(position) as MedicalEssayEntity,position)
        }
        if(type==4){
            selectedPosition=position
            checkPop.show()
        }
        return true
    }


    /**
     * view is the star from a row tap, or null when checkPop's confirm calls it. When adding, a
     * non-null view is hidden; when cancelling, a null view removes the row. The chosen endpoint
     * depends on isMark being 0 or not.
     */
    fun toggleCollect(view: View?){
        val v= adapter.getItem(selectedPosition) as MedicalEssayEntity
        val params=ArrayMap<String,Any?>()
        params["linkVal"]=v.id
        params["linkKey"]="drug"
        var url : String
        if(v.isMark==0){
            url = ApiUrls.collectAddUrl
        }else{
            url = ApiUrls.collectCancelUrl
        }
        loading()
        HttpClient.post(this,url,params,object :HttpClient.Listener{
            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }

            // The entity v was captured before the request, so the outcome applies to that row
            // even if selectedPosition changes while the request is pending.
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                if(v.isMark==0){
                    ToastUtils.show(mActivity,"收藏成功")
                    v.isMark=1
                    view?.visibility=View.GONE
                    dirty=true
                }else{
                    ToastUtils.show(mActivity,"已取消收藏")
                    dirty=true
                    v.isMark=0
                    if(view==null) {
                        adapter.remove(v)
                    }
                }
                // Posted as type 2 so other lists can sync isMark. The dirty flag set above makes
                // this fragment skip it.
                EventBus.getDefault().post(EssayEvent(2,v))
            }
        })
    }

    fun toggleLike(view: View){
        val v= adapter.getItem(selectedPosition) as MedicalEssayEntity
        val params: MutableMap<String, Any?> = ArrayMap()
        params["id"] = v.id
        // Sends 0 to unlike an entry that is already liked and 1 to like it. The flip is applied
        // locally only after the server succeeds.
        params["type"] = if (v.isLikes == 1) 0 else 1
        loading()
        HttpClient.post(this, ApiUrls.drugEssayLikeUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                // The entity captured when the request was sent is updated, so a changed selection
                // or removed row while the request was pending does not matter.
                val newLike : Int
                // The count is not taken below zero. For example, isLikes 1 and likeCount 5 become
                // 0 and 4, while likeCount 0 stays 0.
                if (v.isLikes == 1) {
                    if (v.likeCount > 0) {
                        v.likeCount = v.likeCount - 1
                    }
                    newLike=0
                } else {
                    v.likeCount = v.likeCount + 1
                    newLike=1
                }
                v.isLikes = newLike
                // Redraws only the tapped like view rather than the whole row. This needs view to
                // be the TextView bound to tv_like_count.
                adapter.bindPraise(view as TextView, v)
                dirty=true
                EventBus.getDefault().post(EssayEvent(1,v))
            }
        })
    }

    fun deleteEssay(){
        val v= adapter.getItem(selectedPosition) as MedicalEssayEntity
        val params: MutableMap<String, Any?> = ArrayMap()
        params["id"] = v.id
        loading()
        HttpClient.post(this, ApiUrls.drugDelUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                // Removes by entity rather than by index, so a shift in positions while the
                // request was pending still removes the right row.
                adapter.remove(v)
                if(totalCallback!=null){
                    // For example, a totalNum of 3 makes the callback receive 2. At 0 the callback
                    // is not called.
                    if(totalNum>0) {
                        totalCallback?.invoke(--totalNum)
                    }
                }
                dirty=true
                EventBus.getDefault().post(EssayEvent(5,v))
            }
        })
    }

    /**
     * Sends only the author's uuid. On success it posts type 6, which makes onEssayChange reload
     * this list, since dirty is not set here.
     */
    fun sendToUser(){
        val v= adapter.getItem(selectedPosition) as MedicalEssayEntity
        val params: MutableMap<String, Any?> = ArrayMap()
        params["touuid"] = v.uuid
        loading()
        HttpClient.post(this, ApiUrls.sendToUserUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                EventBus.getDefault().post(EssayEvent(6,v))
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEssayChange(event:EssayEvent){
        // Skips exactly one event after a local change. The skipped event is expected to be the
        // one this fragment just posted.
        if(dirty){
            dirty=false
            return
        }
        // Types 6 and 12 reload the list. Type 1 syncs likes, type 2 syncs the collect mark, type
        // 0 copies the whole entry, and type 5 removes it. Other types are ignored.
        when(event.type){
            6->{
               pagingLoader?.reload()
            }
            1->{
                // Checks the last selected row first, since events usually come back from the
                // screen that row opened. If it does not match, the code scans all rows and stops
                // at the first row with the same id.
                if(selectedPosition in adapter.data.indices&&TextUtils.equals((adapter.getItem(selectedPosition) as MedicalEssayEntity).id,event.entity.id)){
                    var change=false
                    if(mergeLikes((adapter.getItem(selectedPosition) as MedicalEssayEntity),event.entity)){
                        change=true
                    }
                    if(change)
                        // Adapter positions count the header, so the data index moves by one when
                        // a header is present. For example, data index 2 is redrawn at position 3.
                        adapter.notifyItemChanged(if(adapter.hasHeaderLayout()) selectedPosition+1 else selectedPosition)
                    return
                }
                for((index,item) in adapter.data.withIndex()){
                    val v=item as MedicalEssayEntity
                    if(TextUtils.equals(v.id,event.entity.id)){
                        var change=false
                        if(mergeLikes(v,event.entity)){
                            change=true
                        }
                        if(change)
                            adapter.notifyItemChanged(if(adapter.hasHeaderLayout()) index+1 else index)
                        return
                    }
                }
            }
            12->{
                pagingLoader?.reload()
            }
            2->{
                // Collect marks are synced only for types 0 and 2. The adapter shows the star only
                // for those types.
                if(type!=0&&type!=2){
                    return
                }
                if(selectedPosition in adapter.data.indices&&TextUtils.equals((adapter.getItem(selectedPosition) as MedicalEssayEntity).id,event.entity.id)){
                    if((adapter.getItem(selectedPosition) as MedicalEssayEntity).isMark!=event.entity.isMark){
                        (adapter.getItem(selectedPosition) as MedicalEssayEntity).isMark=event.entity.isMark
                        adapter.notifyItemChanged((if (adapter.hasHeaderLayout())selectedPosition+1 else selectedPosition))
                    }
                    return
                }
                for((index,item) in adapter.data.withIndex()){
                    val v=item as MedicalEssayEntity
                    if(TextUtils.equals(v.id,event.entity.id)){
                        if(v.isMark!=event.entity.isMark){
                            v.isMark=event.entity.isMark
                            adapter.notifyItemChanged((if (adapter.hasHeaderLayout())index+1 else index))
                        }
                        return
                    }
                }
            }
            0->{
                if(selectedPosition in adapter.data.indices&&TextUtils.equals((adapter.getItem(selectedPosition) as MedicalEssayEntity).id,event.entity.id)){
                    (adapter.getItem(selectedPosition) as MedicalEssayEntity).copyInfo(event.entity)
                    adapter.notifyItemChanged(if(adapter.hasHeaderLayout()) selectedPosition+1 else selectedPosition)
                    return
                }
                for((index,item) in adapter.data.withIndex()){
                    val v=item as MedicalEssayEntity
                    if(TextUtils.equals(v.id,event.entity.id)){
                        v.copyInfo(event.entity)
                        adapter.notifyItemChanged(if(adapter.hasHeaderLayout()) index+1 else index)
                        return
                    }
                }
            }
            5->{
                // There is no fast path here. The code scans for the id, removes the first match,
                // and lowers totalNum without taking it below zero.
                for((index,item) in adapter.data.withIndex()){
                    val v=item as MedicalEssayEntity
                    if(TextUtils.equals(v.id,event.entity.id)){
                        adapter.remove(v)
                        if(totalCallback!=null){
                            if(totalNum>0) {
                                totalCallback?.invoke(--totalNum)
                            }
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * Copies likeCount only when the like state differs, and returns whether it did, so callers
     * redraw only on a real change. When the state matches, the count is left alone even if it
     * differs.
     */
    private fun mergeLikes(self:MedicalEssayEntity,event:MedicalEssayEntity):Boolean{
        if(self.isLikes!=event.isLikes){
            self.likeCount=event.likeCount
            self.isLikes=event.isLikes
            return true
        }
        return false
    }

    /**
     * Before setupAdapter, this only stores the type. After setupAdapter, it also updates
     * adapter.isSelf and reloads, but the adapter flags and paging options chosen in setupAdapter
     * stay as they were.
     */
    fun setType(type :Int ) {
        this.type = type
        if(pagingLoader!=null) {
            adapter.isSelf = type==1
            pagingLoader?.reload()
        }
    }

    /**
     * The sort reaches the server only for type 0, through buildUrl. Any other type reloads with
     * the same parameters.
     */
    fun setSort( type:String?){
        sort=type
        pagingLoader?.reload()
    }

    fun setDismissCallback(dismissCallback: (() -> Unit)?) {
        this.dismissCallback = dismissCallback
    }

    fun setRecycleCallback(recycleCallback: ((RecyclerView) -> Unit)?) {
        this.recycleCallback = recycleCallback
    }

    fun setTotalCallback(totalCallback: ((Int) -> Unit)?) {
        this.totalCallback = totalCallback
    }

    /**
     * Before setupAdapter, the keyword is only stored, and setupAdapter copies it into the adapter
     * later. After that, the adapter's keyword is always updated, and a reload happens only when
     * the value actually changes.
     */
    fun setKeyword(keyword:String?){
        if(pagingLoader!=null){
            adapter.keyword = keyword
        }
        if(this.keyword!=keyword){
            this.keyword=keyword
            pagingLoader?.reload()
        }
    }

    /**
     * Before setupAdapter, the header is stored and added there. After that, it is added to the
     * adapter immediately.
     */
    fun setHeader(header :View){
        this.header=header
        if(pagingLoader!=null){
            adapter.addHeaderView(header)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles taps on the empty-state guide, which setupAdapter wires up for type 5 only.
     */
    fun onGuideClick(view: View){
        when (view.id) {
            R.id.ib_back -> {
                // DrugActivity opens only after ChatUiUtils.ensureRealNameAuth returns true.
                if(ChatUiUtils.ensureRealNameAuth(mActivity)) {
                    startActivity(Intent(mActivity, DrugActivity::class.java))
                }
            }
            R.id.tv_none_guide -> {
                val url = ApiUrls.getH5Host()
                // Removes "/#" from the H5 host, then appends the help page path with a JSON data
                // query that includes the stored API_TOKEN preference.
                val newUrl = url.replace("/#", "") + "/help/particulars.html?data={\"id\":68,\"token\":\""+ PrefUtils.getString2("API_TOKEN", null) +"\"}"
                startActivity(
                    Intent(context, MyWebViewActivity::class.java)
                        .putExtra("title", "帮助和反馈")
                        .putExtra("hasMore", false)
                        .putExtra("url", newUrl)
                )
            }
        }
    }

    /**
     * Each call inflates a new sheet and replaces commentDialog, so the cancel and delete handlers
     * dismiss the most recent sheet.
     */
    private fun showCommentDialog(v:MedicalEssayEntity , position : Int) {
        val view = LayoutInflater.from(mActivity).inflate(R.layout.view_moments_del_comment, null)
        commentDialog = BottomSheetDialog(mActivity, R.style.BottomSheetDialog)
        commentDialog?.setContentView(view)

        val cancel = view.findViewById<TextView>(R.id.tv_cancel)
        val del = view.findViewById<TextView>(R.id.tv_del)


        cancel.setOnClickListener(this::onCommentCancel)
        del.setOnClickListener{
            onCommentDelete(v,position,it)
        }

        commentDialog?.show()
    }

    private fun onCommentCancel(view: View) {
        commentDialog?.dismiss()
    }

    /**
     * Dismisses the sheet before the request starts. v.id must be non-null here.
     */
    private fun onCommentDelete(v:MedicalEssayEntity , position : Int,view: View) {
        commentDialog?.dismiss()
        deleteEssayById(v.id!!,position)
    }



    /**
     * Removes the row by the position captured when the sheet opened. It posts no EssayEvent and
     * does not change totalNum, unlike deleteEssay.
     */
    fun deleteEssayById(id :String ,position: Int){
        val params: MutableMap<String, Any?> = ArrayMap()
        params["id"] = id
        loading()
        HttpClient.post(this, ApiUrls.drugEssayRemoveUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                adapter.removeAt(position)
            }
        })
    }


}
