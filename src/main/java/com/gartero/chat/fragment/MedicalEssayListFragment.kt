/*
 * Shows a paged RecyclerView list of MedicalEssayEntity rows, with the integer `type` from the
 * arguments choosing the endpoint, the adapter flags and the empty-view setup. PagingHelper pulls
 * each page through buildUrl and parseList. A row click or long press stores its index in
 * `position`. The collect, like, delete, report and send methods then read that index, POST to the
 * server and patch the adapter on success. Each successful action posts an EssayEvent on EventBus,
 * which this fragment also receives in onEssayChange, so it sets ignoreEvent first to drop the
 * echo. The sort, type, header and search setters only act at once after initData has built the
 * loader.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.guide.GuideSummaryActivity
import com.gartero.chat.activity.guide.MedicalEssayDetailActivity
import com.gartero.chat.activity.guide.MedicalGuideActivity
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
import com.gartero.chat.widget.pop.PopDynamicReport
import com.gartero.chat.widget.pop.PopPublicCheck
import com.tencent.qcloud.tuicore.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import api.ApiUrls
import network.HttpClient
import json.JsonUtils
import com.gartero.chat.utils.PagingHelper.LoadMoreDataSource
import app.clinic.ContentNode
import kotlinx.android.synthetic.main.layout_recycle.*
import java.util.ArrayList

/**
 * Implements LoadMoreDataSource so that PagingHelper asks this fragment for the request URL and
 * parameters and for the parsed page list.
 */
class MedicalEssayListFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    /**
     * Read from the arguments in initData. The values 0 to 5 pick branches in initAdapter,
     * buildUrl, the long-press handler and onEssayChange, and any other value falls to the else
     * branches.
     */
    private var type: Int = 0
    /**
     * Sent as cgpfId for types 0, 1, 2 and 5. When it is non-null, it also switches the adapter's
     * isZn flag on.
     */
    private var linkId: String? = null
    private var param1: String? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var searchValue: String? = null

    /**
     * Built lazily, so it is only created on the first long press in a type 4 list. Its confirm
     * callback calls toggleCollect(null), which acts on the row saved in `position`.
     */
    private val collectCancelDialog: PopPublicCheck by lazy {
        PopPublicCheck(mActivity, null).apply {
            setTextAndCallBack("是否取消收藏该笔记?", null, null) { state, popup, args ->
                toggleCollect(null)
            }
        }
    }

    /**
     * Before initAdapter has run, loader is null, so the value is only stored and picked up by the
     * first buildUrl. buildUrl sends it only for type 0.
     */
    var sort: String? = null
        set(value) {
            field = value
            if (loader != null) loader!!.reload()
        }

    /**
     * Actions 0 to 2 send a fixed reason text through sendComment, and action 10 reopens the more
     * menu.
     */
    private val reportMenu: PopDynamicReport by lazy {
        PopDynamicReport(mActivity) { action, _, _ ->
            when (action) {
                0 -> sendComment("动态不属于所在圈子")
                1 -> sendComment("垃圾内容广告")
                2 -> sendComment("低俗")
                10 -> moreMenu.show()
            }
        }.apply { setBackShow() }
    }
    /**
     * The two rows are relabelled, and action 0 deletes the essay while action 1 calls sendToUser.
     */
    private val moreMenu: PopDynamicMore by lazy {
        PopDynamicMore(mActivity) { action, _, _ ->
            if (action == 0) {
                deleteEssay()
            } else if (action == 1) {
                sendToUser()
            }
        }.apply {
            hideReport()
            contentView.findViewById<TextView>(R.id.tv_one).text = "删除"
            contentView.findViewById<TextView>(R.id.tv_two).text = "发送给作者"
        }
    }
    private var headerView: View? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_recycle
    }

    /**
     * setType runs before initAdapter, so loader is still null and no reload starts before the
     * adapter and loader are built for this type.
     */
    override fun initData() {
        if (arguments != null) {
            setType(arguments!!.getInt("type"))
            linkId = arguments!!.getString("linkId")
            param1 = arguments!!.getString("param1")
        }
        initAdapter()
        EventBus.getDefault().register(this)
    }

    /**
     * A null starView means the cancel-collect dialog of list type 4 called this. A successful cancel
     * then removes the item from the list. From the star view, the star is hidden after a
     * successful collect.
     */
    fun toggleCollect(starView: View?) {
        // The essay is taken at request time, and the same object is checked again in onSuccess.
        // The success branch therefore matches the URL chosen here.
        val essay = mAdapter.getItem(position)
        val map = ArrayMap<String, Any?>()
        map["linkVal"] = essay.id
        map["linkKey"] = "note"

        // An isMark of 0 requests a mark, and any other value requests a cancel; for example, 1
        // cancels.
        val apiUrl = if (essay.isMark == 0)
            ApiUrls.markLinkKeyUrl
        else
            ApiUrls.markCancelUrl

        loading()
        HttpClient.post(this@MedicalEssayListFragment, apiUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                if (essay.isMark == 0) {
                    ToastUtils.show(mActivity, "收藏成功")
                    essay.isMark = 1
                    starView?.visibility = View.GONE
                    // ignoreEvent is set before the post below, so onEssayChange returns early on
                    // the next event it gets instead of re-applying a change already made here.
                    ignoreEvent = true
                } else {
                    ToastUtils.show(mActivity, "已取消收藏")
                    ignoreEvent = true
                    essay.isMark = 0
                    // Only the long-press dialog path, where starView is null, removes the row. A
                    // cancel from the star view leaves the row in place.
                    if (starView == null) mAdapter.removeAt(position)
                }

                EventBus.getDefault().post(EssayEvent(2, essay))
            }
        })
    }

    fun sendToUser() {
        // The author's uuid is sent as touuid. On success the only effect is EssayEvent(6), and
        // every subscriber answers it with a full reload, this one included, since ignoreEvent is
        // not set here.
        val essay = mAdapter.getItem(position)
        val map = ArrayMap<String, Any?>()
        map["touuid"] = essay.uuid
        loading()
        HttpClient.post(this@MedicalEssayListFragment, ApiUrls.findImUserByPhoneUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                EventBus.getDefault().post(EssayEvent(6, essay))
            }
        })
    }

    fun deleteEssay() {
        val essay = mAdapter.getItem(position)
        val map = ArrayMap<String, Any?>()
        map["id"] = essay.id
        loading()
        HttpClient.post(this@MedicalEssayListFragment, ApiUrls.delNewsUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                // The row is removed by entity, not by index, so the saved position is not used
                // for the removal.
                mAdapter.remove(essay)
                // The count is only lowered when a listener is set and it is above zero. The
                // prefix decrement stores and passes the new value, so 10 becomes 9 and 9 is
                // reported.
                if (totalCountCallback != null && totalCount > 0) {
                    totalCountCallback?.invoke(--totalCount)
                }

                ignoreEvent = true
                EventBus.getDefault().post(EssayEvent(5, essay))
            }
        })
    }

    fun toggleLike(likeView: View) {
        val entity = mAdapter.getItem(position)
        val map = ArrayMap<String, Any?>()
        map["id"] = entity.id
        // The request carries the opposite of the current state: an isLikes of 1 sends 0 (unlike),
        // and anything else sends 1.
        map["type"] = if (entity.isLikes == 1) 0 else 1

        loading()
        HttpClient.post(this@MedicalEssayListFragment, ApiUrls.likeNewsUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                // The state is flipped locally because the response carries no like data back. The
                // count never drops below zero.
                val item = mAdapter.getItem(position)
                if (item.isLikes == 1) {
                    // Worked example: likeCount 5 with isLikes 1 becomes likeCount 4 with isLikes
                    // 0.
                    if (item.likeCount > 0) item.likeCount = item.likeCount-1
                    item.isLikes = 0
                } else {
                    item.likeCount = item.likeCount+1
                    item.isLikes = 1
                }
                // The tapped view is rebound directly instead of notifying the adapter, so only
                // that TextView is redrawn.
                mAdapter.bindPraise(likeView as TextView, item)
                ignoreEvent = true
                EventBus.getDefault().post(EssayEvent(1, item))
            }
        })
    }

    /**
     * Posts the chosen reason with the essay id and the author uuid to the tip endpoint. On
     * success the row at `position` is dropped, and EssayEvent(5) lets other lists remove the same
     * entity by id.
     */
    fun sendComment(reason: String) {
        val essay = mAdapter.getItem(position)
        val map = ArrayMap<String, Any?>()
        map["newsId"] = essay.id
        map["content"] = reason
        map["touuid"] = essay.uuid

        loading()
        HttpClient.post(this@MedicalEssayListFragment, ApiUrls.addTipUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                mAdapter.removeAt(position)
                if (totalCountCallback != null && totalCount > 0) {
                    totalCountCallback?.invoke(--totalCount)
                }

                ignoreEvent = true
                EventBus.getDefault().post(EssayEvent(5, essay))
            }
        })
    }

    /**
     * refreshCallback runs before the reload on every pull-to-refresh.
     */
    override fun refresh() {
        refreshCallback?.invoke()
        loader?.reload()
    }

    /**
     * Unregisters in onDestroy to match the register call in initData. It is not done in
     * onDestroyView, so events still arrive while the view is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private lateinit var mAdapter: MedicalEssayAdapter
    private var loader: PagingHelper<MedicalEssayEntity, MedicalEssayAdapter>? = null

    /**
     * showStar is set for types 0 and 2, isSelf for type 1, and isZn whenever linkId is present.
     */
    private fun initAdapter() {
        mAdapter = MedicalEssayAdapter(
            mActivity,
            showStar = type == 0 || type == 2,
            isSelf = type == 1, isZn = linkId != null
        ).apply {
            addChildClickViewIds(R.id.iv_avatar, R.id.tv_name, R.id.ib_more, R.id.iv_like,
                R.id.tv_mcase_title, R.id.ib_more_placeholder2, R.id.ib_more_placeholder3,
                R.id.ib_more_placeholder4, R.id.iv_four, R.id.tv_star, R.id.tv_zn_title)
            setOnItemChildClickListener { _, view, index -> onItemChildClick(view, index) }
            setOnItemClickListener { _, view, index -> onItemClick(view, index) }
        }
        mAdapter.setOnItemLongClickListener { _, view, index -> onItemLongClick(view, index) }
        // This covers a header set before initAdapter; setHeaderView adds one set later.
        if (headerView != null) mAdapter.addHeaderView(headerView!!)

        val rvRecycle = rv_recycle
        rvRecycle.layoutManager = LinearLayoutManager(mActivity)
        rvRecycle.adapter = mAdapter

        // Type 2 loads pages of 6 without item decoration. Type 5 uses empty view 18, whose clicks
        // go to onEmptyViewClick. Every other type uses empty view 14 with the default paging.
        loader = when (type) {
            0 -> PagingHelper(mAdapter, rvRecycle, this, emptyView = 14)
            2 -> PagingHelper(mAdapter, rvRecycle, this, pageSize = 6, hasItemDecoration = false)
            5 -> {
                val listener = object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        onEmptyViewClick(v!!)
                    }
                }
                PagingHelper(mAdapter, rvRecycle, this, emptyView = 18, emptyClickListener = listener)
            }
            else -> PagingHelper(mAdapter, rvRecycle, this, emptyView = 14)
        }
    }

    private fun onItemChildClick(view: View, index: Int) {
        // The index is saved before acting, because the menu and toggle methods read `position`
        // rather than taking an index.
        this.position = index
        val essay = this.mAdapter.getItem(index)
        when (view.id) {
            R.id.tv_zn_title -> {
                startActivity(Intent(mActivity, GuideSummaryActivity::class.java)
                    .putExtra("cgpfId", essay.cgpfId))
            }
            R.id.ib_more -> {
                if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
                    moreMenu.show()
                }
            }
            // The three placeholder buttons and iv_four open the preview at images 0, 1, 2 and 3.
            R.id.ib_more_placeholder2 -> {
                openPicturePreview(essay, 0)
            }
            R.id.ib_more_placeholder3 -> {
                openPicturePreview(essay, 1)
            }
            R.id.ib_more_placeholder4 -> {
                openPicturePreview(essay, 2)
            }
            R.id.iv_four -> {
                openPicturePreview(essay, 3)
            }
            R.id.tv_mcase_title -> {
                startActivity(Intent(activity, FenraLiaCompDetailActivity::class.java)
                    .putExtra("matchId", essay.matchList!![0].id.toString()))
            }
            R.id.tv_star -> {
                toggleCollect(view)
            }
            R.id.iv_avatar, R.id.tv_name -> {
                // When open equals 2 and the author is not the current user, nothing happens.
                // Otherwise the author's circle page opens.
                if (essay.open == 2
                    && UserInfo.getInstance().uuid != essay.uuid
                ) {
                } else startActivity(Intent(mActivity, FriendCircleV2Activity::class.java)
                    .putExtra("uuid", essay.uuid))
            }
            R.id.iv_like -> {
                toggleLike(view)
            }
        }
    }

    private fun onItemClick(view: View, index: Int) {
        this.position = index
        // The list type is passed on so the detail screen receives the same type value.
        startActivity(Intent(mActivity, MedicalEssayDetailActivity::class.java)
            .putExtra("id", this.mAdapter.getItem(index).id)
            .putExtra("linkId", this.mAdapter.getItem(index).cgpfId)
            .putExtra("type", type))
    }

    /**
     * Always returns true, so every long press is consumed. Types 1 and 5 show the delete sheet,
     * type 4 shows the cancel-collect dialog, and other types do nothing.
     */
    private fun onItemLongClick(view: View, index: Int): Boolean {
        if (type == 1 || type == 5) {
            showCommentDeleteSheet(this.mAdapter.getItem(index), index)
        }

        if (type == 4) {
            this.position = index
            collectCancelDialog.show()
        }

        return true
    }

    private fun onEmptyViewClick(view: View) {
        when (view.id) {
            R.id.tv_none_guide -> {
                // Builds the help page URL from the H5 host with "/#" stripped, plus a JSON data
                // query that carries the stored API token.
                var url = ApiUrls.getH5Host()
                url = url.replace("/#", "")
                url += "/help/particulars.html?data={\"id\":67,\"token\":\"" + PrefUtils.getString2("API_TOKEN", null)+ "\"}"
                startActivity(Intent(context, MyWebViewActivity::class.java)
                    .putExtra("title", "帮助和反馈")
                    .putExtra("hasMore", false)
                    .putExtra("url", url))
            }
            R.id.btn_create -> {
                if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
                    startActivity(Intent(mActivity, MedicalGuideActivity::class.java))
                }
            }
        }
    }

    /**
     * Invoked from refresh() on each pull-to-refresh, before the loader reloads.
     */
    var refreshCallback: (() -> Unit)? = null

    /**
     * The header is always stored for initAdapter. It is only added to the adapter now if the
     * loader, and so the adapter, already exists.
     */
    fun setHeaderView(header: View) {
        this.headerView = header
        if (loader != null) mAdapter.addHeaderView(header)
    }

    /**
     * parseList reads totalNum only while this is set, and the delete and remove paths only lower
     * totalCount while it is set.
     */
    var totalCountCallback: ((Int) -> Unit)? = null

    /**
     * The adapter keyword is updated on every call, but a reload only happens when the value
     * changes. For example, setting "a" twice reloads once.
     */
    fun setSearchValue(v: String?) {
        if (loader != null) mAdapter.keyword = v

        if (searchValue != v) {
            searchValue = v

            if (loader != null) loader!!.reload()
        }
    }

    /**
     * Fills the request map and returns the endpoint for the current type. searchValue is added
     * only when it is non-empty.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        if (!searchValue.isNullOrEmpty()) {
            map["searchValue"] = searchValue
        }

        return when (type) {
            0 -> {
                if (sort != null) {
                    map["sort"] = sort
                }
                // For type 0, sort is sent only when it is non-null, and cgpfId is always put,
                // even when linkId is null.
                map["cgpfId"] = linkId
                ApiUrls.openListUrl
            }
            5 -> {
                map["cgpfId"] = linkId
                ApiUrls.ownListUrl
            }
            // Type 1 sends the same endpoint and parameters as type 5.
            1 -> {
                map["cgpfId"] = linkId
                ApiUrls.ownListUrl
            }
            2 -> {
                map["cgpfId"] = linkId
                // Type 2 always sorts by like and ignores the sort property.
                map["sort"] = "like"
                ApiUrls.noteAllListUrl
            }
            // Types 3 and 4 share the mark-list endpoint and send no cgpfId.
            3, 4 -> {
                ApiUrls.noteMarkListUrl
            }
            else -> {
                ApiUrls.openListUrl
            }
        }
    }

    /**
     * The row index last touched. It is shared by the action methods, their callbacks and
     * onEssayChange.
     */
    private var position = 0
    private var totalCount: Int = 0

    /**
     * A missing or bad totalNum is swallowed and leaves totalCount as it was. A missing "list" key
     * still throws JSONException to the caller.
     */
    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): MutableList<*> {
        if (totalCountCallback != null) {
            try {
                totalCount = jo.getInt("totalNum")
                totalCountCallback?.invoke(totalCount)
            } catch (ignore: Exception) { }
        }

        return JsonUtils.fromJsonList(jo.getString("list"), MedicalEssayEntity::class.java)
    }

    fun getType(): Int {
        return type
    }

    /**
     * After init this updates isSelf and reloads. showStar, isZn and the loader's page size and
     * empty view stay as built for the first type.
     */
    fun setType(value: Int) {
        type = value
        if (loader != null) {
            mAdapter.isSelf = value == 1
            loader!!.reload()
        }
    }

    fun openPicturePreview(essay: MedicalEssayEntity, startIndex: Int = 0) {
        // noteImgs is a comma-separated list. startIndex is the starting image, 0 to 3 from the four image
        // views.
        if (essay.noteImgs.isNullOrEmpty()) return

        // split keeps empty pieces, so "a,,b" yields three entries, one of them empty.
        val images = essay.noteImgs!!.split(",")
        val list = ArrayList<ContentNode>()
        for (imageUrl in images) {
            list.add(ContentNode(imageUrl))
        }

        startActivity(Intent(mActivity, PicturePreviewV2Activity::class.java)
            .putExtra("position", startIndex)
            .putExtra("list", list))
    }

    /**
     * A one-shot flag set just before this fragment posts its own EssayEvent.
     */
    private var ignoreEvent: Boolean = false
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEssayChange(event: EssayEvent) {
        // Clearing the flag here means exactly one event is skipped per set.
        if (ignoreEvent) {
            ignoreEvent = false
            return
        }

        // The saved row is checked first. If its id does not match, a linear scan by id finds the
        // row instead.
        val clicked = mAdapter.getItemOrNull(position)
        when (event.type) {
            0 -> { // 内容变更
                if (clicked != null && TextUtils.equals(clicked.id, event.entity.id)) {
                    mAdapter.getItem(position).copyInfo(event.entity)
                    // Adapter positions shift by one when a header exists, so data index 3 with a
                    // header notifies position 4.
                    mAdapter.notifyItemChanged(if (mAdapter.hasHeaderLayout()) position + 1 else position)
                } else {
                    for (i in mAdapter.data.indices) {
                        if (TextUtils.equals(mAdapter.getItem(i).id, event.entity.id)) {
                            mAdapter.getItem(i).copyInfo(event.entity)
                            mAdapter.notifyItemChanged(if (mAdapter.hasHeaderLayout()) i + 1 else i)
                            break
                        }
                    }
                }
            }
            1 -> { // 点赞
                if (clicked != null && TextUtils.equals(clicked.id, event.entity.id)) {
                    // updateLikes copies the count only when isLikes differs, so an event that
                    // matches the local state causes no redraw.
                    if (updateLikes(mAdapter.getItem(position), event.entity))
                        mAdapter.notifyItemChanged(if (mAdapter.hasHeaderLayout()) position + 1 else position)
                } else {
                    for (i in 0 until mAdapter.data.size) {
                        if (TextUtils.equals(mAdapter.getItem(i).id, event.entity.id)) {
                            if (updateLikes(mAdapter.getItem(i), event.entity))
                                mAdapter.notifyItemChanged(if (mAdapter.hasHeaderLayout()) i + 1 else i)

                            break
                        }
                    }
                }
            }
            2 -> { // 收藏或取消收藏
                // Collect state is mirrored only in the lists that show the star, types 0 and 2.
                if (type == 0 || type == 2) {
                    if (clicked != null && TextUtils.equals(clicked.id, event.entity.id)) {
                        if (mAdapter.getItem(position).isMark != event.entity.isMark) {
                            mAdapter.getItem(position).isMark = event.entity.isMark
                            mAdapter.notifyItemChanged(if (mAdapter.hasHeaderLayout()) position + 1 else position)
                        }
                    } else {
                        for (i in mAdapter.data.indices) {
                            if (TextUtils.equals(mAdapter.getItem(i).id, event.entity.id)) {
                                if (mAdapter.getItem(i).isMark != event.entity.isMark) {
                                    mAdapter.getItem(i).isMark = event.entity.isMark
                                    mAdapter.notifyItemChanged(if (mAdapter.hasHeaderLayout()) i + 1 else i)
                                }
                                break
                            }
                        }
                    }
                }
            }
            // Events 11 and 6 trigger a full reload, not a row update.
            11, 6 -> {
                if (loader != null) loader!!.reload()
            }
            5 -> {
                // Removes the first row with a matching id and lowers the count. The break also
                // stops iterating over the list that was just modified.
                for (x in mAdapter.data) {
                    if (TextUtils.equals(x.id, event.entity.id)) {
                        mAdapter.remove(x)
                        if (totalCountCallback != null && totalCount > 0) {
                            totalCountCallback?.invoke(--totalCount)
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the like flag differed and both fields were copied from the event.
     */
    fun updateLikes(self: MedicalEssayEntity, event: MedicalEssayEntity): Boolean {
        if (self.isLikes != event.isLikes) {
            self.likeCount = event.likeCount
            self.isLikes = event.isLikes
            return true
        }

        return false
    }

    /**
     * The index is captured at long-press time and used to remove the row after the server
     * deletes it.
     */
    fun showCommentDeleteSheet(entity: MedicalEssayEntity, index: Int) {
        // A new dialog is built on each long press, replacing the field.
        val dialogView = LayoutInflater.from(mActivity).inflate(R.layout.view_moments_del_comment, null)
        bottomSheetDialog = BottomSheetDialog(mActivity, R.style.BottomSheetDialog)
        bottomSheetDialog!!.setContentView(dialogView)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val tvDelete = dialogView.findViewById<TextView>(R.id.tv_del)
        tvCancel.setOnClickListener { bottomSheetDialog?.dismiss() }
        tvDelete.setOnClickListener {
            bottomSheetDialog?.dismiss()
            deleteItem(entity.id!!, index)
        }

        bottomSheetDialog?.show()
    }

    /**
     * On success it removes the row at the index captured at long-press time, not at `position`.
     */
    fun deleteItem(id: String, index: Int) {
        val map = ArrayMap<String, Any?>()
        map["id"] = id
        loading()
        HttpClient.post(this@MedicalEssayListFragment, ApiUrls.delCommentUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                mAdapter.removeAt(index)
            }
        })
    }

    companion object {
        /**
         * Values meant for the sort property, which buildUrl sends for type 0.
         */
        const val SORT_HOT = "hot"
        const val SORT_TIME = "time"

        @JvmStatic
        fun newInstance(type: Int, linkId: String? = null, param1: String? = null): MedicalEssayListFragment {
            return MedicalEssayListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    if (linkId != null) putString("linkId", linkId)
                    if (param1 != null) putString("param1", param1)
                }
            }
        }
    }
}
