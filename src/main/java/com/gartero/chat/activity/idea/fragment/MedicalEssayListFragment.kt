/*
 * Shows a paged list of note and essay entries whose source URL, adapter flags and long-press
 * actions depend on the integer mode read from the fragment arguments. initData reads the
 * arguments, then setupList builds the adapter and a PagingHelper, which calls back into buildUrl
 * for the request URL and parameters and into parseList to turn each response into entities. Item
 * taps store selectedPosition, and each action method reads the entity at that position, posts to
 * the server through HttpClient, updates the adapter and may post an EssayEvent. onEssayChange
 * applies events from other screens to this list, and ignoreNextChange makes it skip one event
 * after this fragment posts its own.
 */
package com.gartero.chat.activity.idea.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.drug.DrugEssayDetailActivity
import com.gartero.chat.activity.guide.MedicalEssayDetailActivity
import com.gartero.chat.activity.idea.WorkNoteDetailActivity
import com.gartero.chat.activity.idea.WorkNoteListActivity
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.MedicalEssayEntity
import com.gartero.chat.entity.event.EssayEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.PopDynamicMore
import com.gartero.chat.widget.pop.PopPublicCheck
import com.tencent.qcloud.tuicore.util.ToastUtil
import app.adapter.MedicalEssayAdapter
import app.clinic.ContentNode
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * 医学文章碎片
 */
class MedicalEssayListFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {

    /**
     * Builds the fragment with its arguments; linkId and param1 are put in the bundle only when
     * non-null, so initData then reads null for them.
     */
    companion object {
        @JvmStatic
        fun create(
            type: Int,
            linkId: String? = null,
            param1: String? = null,
        ): MedicalEssayListFragment {
            val fragment = MedicalEssayListFragment()
            val bundle = Bundle().apply {
                putInt("type", type)
                linkId?.let { putString("linkId", it) }
                param1?.let { putString("param1", it) }
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Selects the list source in buildUrl: 1 is the collection list, 2 and 3 are the label list
     * with suffix /1 and /0, 5 is the match selection list, and any other value uses the work note
     * list. It also sets the adapter flags in setupList and gates the long-press and event
     * behaviour.
     */
    var mode = 0
    /**
     * Every assignment reloads the list, even when the value is unchanged; before setupList the
     * reload does nothing because loader is still null. In mode 5, parseList pre-checks the items
     * whose id equals this value.
     */
    var keyword: String? = null
        set(value) {
            field = value
            refresh()
        }
    /**
     * Kept so that a header set before setupList runs can still be attached when the adapter is
     * created.
     */
    private var headerView: View? = null
    private var linkId: String? = null
    /**
     * date and searchValue are sent as request parameters by buildUrl only when non-empty.
     */
    private var date: String? = null
    private var extraParam: String? = null
    lateinit var adapter: MedicalEssayAdapter
    private var loader: PagingHelper<MedicalEssayEntity, MedicalEssayAdapter>? = null
    /**
     * parseList toggles its visibility from the size of each loaded page and of the adapter data.
     */
    var emptyView: View? = null
    /**
     * One-shot flag: it is set just before this fragment posts its own EssayEvent, so that
     * onEssayChange skips exactly one event and then clears the flag.
     */
    private var ignoreNextChange = false
    private var commentDeleteDialog: BottomSheetDialog? = null
    /**
     * Data index of the last tapped item, without the header. The action methods read the entity
     * at this index before sending the request, so a later tap does not change which entity the
     * callback updates.
     */
    private var selectedPosition = 0
    private var searchValue: String? = null

    /**
     * Created on first use. Option 0 calls refreshEssay and option 1 calls removeFromLabel, and
     * both act on the item at selectedPosition. The report entry is hidden, and the two remaining
     * labels are replaced.
     */
    private val moreMenu: PopDynamicMore by lazy {
        PopDynamicMore(getHostActivity()) { which, _, _ ->
            when (which) {
                0 -> refreshEssay()
                1 -> removeFromLabel()
            }
        }.apply {
            hideReport()
            contentView.findViewById<TextView>(R.id.tv_one).text = "刷新"
            contentView.findViewById<TextView>(R.id.tv_two).text = "移出标签"
        }
    }

    /**
     * Confirmation shown on long press in mode 1. It calls toggleFavorite with a null view, which
     * makes a successful un-favourite remove the item from the list.
     */
    private val checkDialog: PopPublicCheck by lazy {
        PopPublicCheck(getHostActivity(), null).apply {
            setTextAndCallBack(
                "是否取消收藏该笔记?", null, null
            ) { _, _, _ -> toggleFavorite(null) }
        }
    }

    /**
     * The arguments must be read before setupList, because the adapter flags, the long-press
     * branches and the PagingHelper setup all depend on mode. The EventBus registration made here
     * is undone in onDestroy.
     */
    override fun initData() {
        if (arguments != null) {
            arguments?.let { mode = it.getInt("type") }
            linkId = arguments?.getString("linkId")
            extraParam = arguments?.getString("param1")
        }
        setupList()
        EventBus.getDefault().register(this)
    }

    /**
     * Each adapter flag is true for exactly one mode: 3 enables check mode, 2 shows delete, 1
     * shows the avatar, and 5 turns on case checking.
     */
    fun setupList() {
        adapter = MedicalEssayAdapter(
            getHostActivity(),
            checkMode = mode == 3, showDel = mode == 2,
            showAvatar = mode == 1, caseCheck = mode == 5
        )
        adapter.addChildClickViewIds(
            R.id.ib_more, R.id.tv_like, R.id.tv_delete_label,
            R.id.tv_mcase_title, R.id.iv_one, R.id.iv_two,
            R.id.iv_three, R.id.iv_four, R.id.tv_star
        )
        // selectedPosition is set before dispatch because moreMenu, toggleLike, toggleFavorite and
        // removeCheckedItemsLabel all read the item through it, not through the position argument.
        adapter.setOnItemChildClickListener { f, view, s ->
            selectedPosition = s
            val thoughtEntity = adapter.getItem(s)
            when (view.id) {
                R.id.ib_more -> if (ChatUiUtils.ensureRealNameAuth(getHostActivity())) {
                    moreMenu.show()
                }

                // Each image view opens the preview at its own index, iv_one to iv_four giving 0
                // to 3.
                R.id.iv_one -> previewImages(thoughtEntity, 0)
                R.id.iv_two -> previewImages(thoughtEntity, 1)
                R.id.iv_four -> previewImages(thoughtEntity, 3)
                R.id.iv_three -> previewImages(thoughtEntity, 2)
                R.id.tv_mcase_title -> {
                    // Opens the competition detail screen for the first entry of matchList.
                    val matchId = thoughtEntity.matchList!![0].getId().toString()
                    startActivity(
                        Intent(
                            activity,
                            FenraLiaCompDetailActivity::class.java
                        ).putExtra("matchId", matchId)
                    )
                }

                R.id.tv_like -> toggleLike(view)
                R.id.tv_star -> toggleFavorite(view)
                R.id.tv_delete_label -> removeCheckedItemsLabel()
            }
        }
        // Routing is by entity type: "1" opens the medical essay detail, "2" opens the drug essay
        // detail, and anything else opens the work note detail with newsId. The source extra is
        // "case" only in mode 5 and null otherwise.
        adapter.setOnItemClickListener { f, view, s ->
            selectedPosition = s
            val thoughtEntity = adapter.getItem(s)
            var source: String? = null
            if (mode == 5) {
                source = "case"
            }
            if ("1" == thoughtEntity.type) {
                startActivity(
                    Intent(getHostActivity(), MedicalEssayDetailActivity::class.java)
                        .putExtra("id", thoughtEntity.id)
                        .putExtra("type", 1).putExtra("source", source)
                )
            } else if ("2" == thoughtEntity.type) {
                startActivity(
                    Intent(getHostActivity(), DrugEssayDetailActivity::class.java)
                        .putExtra("id", thoughtEntity.id)
                        .putExtra("type", 1).putExtra("source", source)
                )
            } else {
                startActivity(
                    Intent(getHostActivity(), WorkNoteDetailActivity::class.java)
                        .putExtra("id", thoughtEntity.id)
                        .putExtra("source", source)
                        .putExtra("newsId", thoughtEntity.newsId)
                )
            }
        }
        // In modes 0 and 4, the item can be deleted only when it has no match entries; otherwise a
        // tip explains why it can't. In mode 1, a long press asks to un-favourite the item. The
        // listener returns true in every mode, so the long press is always consumed.
        adapter.setOnItemLongClickListener { f, view, s ->
            if (mode == 0 || mode == 4) {
                val thoughtEntity = adapter.getItem(s)
                if (thoughtEntity.matchList == null ||
                    thoughtEntity.matchList!!.isEmpty()
                ) {
                    showDeleteCommentDialog(thoughtEntity, s)
                } else {
                    showCannotDeleteTip()
                }
            }
            if (mode == 1) {
                selectedPosition = s
                checkDialog.show()
            }
            true
        }

        // Attaches a header that was set before the adapter existed; after this point,
        // setHeaderView adds headers directly.
        if (headerView != null) {
            adapter.addHeaderView(headerView!!)
        }
        val rv_recycle = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
        rv_recycle.layoutManager = LinearLayoutManager(getHostActivity())
        rv_recycle.adapter = adapter
        // Only mode 4 gets a click listener for its empty state, with a help link and an upload
        // entry.
        if (mode == 4) {
            val listener = View.OnClickListener { view: View ->
                when (view.id) {
                    R.id.tv_none_guide -> {
                        // The help URL is the H5 host with "/#" removed, followed by a data query
                        // parameter holding a JSON object with the stored API token concatenated
                        // in.
                        val preHost = ApiUrls.getH5Host().replace("/#", "")
                        val HELP_DETAIL_URL = preHost + "/help/particulars.html?data={\"id\":69,\"token\":\"" +
                                PrefUtils.getString2("API_TOKEN", null) + "\"}"
                        startActivity(
                            Intent(context, MyWebViewActivity::class.java)
                                .putExtra("title", "帮助和反馈")
                                .putExtra("hasMore", false)
                                .putExtra("url", HELP_DETAIL_URL)
                        )
                    }

                    // Opening the work note list requires the real-name check to pass first.
                    R.id.tv_upload -> if (ChatUiUtils.ensureRealNameAuth(getHostActivity())) {
                        startActivity(
                            Intent(
                                getHostActivity(),
                                WorkNoteListActivity::class.java
                            )
                        )
                    }
                }
            }
            loader = PagingHelper(
                adapter, rv_recycle,
                this, 18,
                emptyClickListener = listener
            )
        } else {
            loader = PagingHelper(
                adapter, rv_recycle,
                this, 14
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_drug_seeay
    }

    /**
     * The direction is chosen from the local isMark when the response arrives. Going from 0 to 1
     * hides the given view, and going from 1 to 0 removes the item only when no view is passed, as
     * from checkDialog. In both cases the flag is set and an event of type 2 is posted.
     */
    fun toggleFavorite(c: View?) {
        val b = adapter.getItem(selectedPosition)
        val params = ArrayMap<String, Any?>()
        val url = ApiUrls.noteCollectUrl
        params["newsId"] = b.newsId
        loading()
        HttpClient.post(this, url, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                if (b.isMark == 0) {
                    ToastUtils.show(getHostActivity(), "收藏成功")
                    b.isMark = 1
                    c?.setVisibility(View.GONE)
                    ignoreNextChange = true
                } else {
                    ToastUtils.show(getHostActivity(), "已取消收藏")
                    ignoreNextChange = true
                    b.isMark = 0
                    if (c == null) {
                        adapter.remove(b)
                    }
                }
                EventBus.getDefault().post(EssayEvent(2, b))
            }

            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }
        })
    }

    /**
     * Does nothing until setupList has created the loader.
     */
    override fun refresh() {
        loader?.reload()
    }

    /**
     * Sends the item's uuid as touuid. It does not set ignoreNextChange, so this fragment's own
     * subscriber also receives the type 6 event and reloads the list.
     */
    fun removeFromLabel() {
        val b = adapter.getItem(selectedPosition)
        val url = ApiUrls.removeFromLabelUrl
        val params = ArrayMap<String, Any?>()
        params["touuid"] = b.uuid
        loading()
        HttpClient.post(this, url, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                EventBus.getDefault().post(EssayEvent(6, b))
            }

            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }
        })
    }

    /**
     * On success, the item is removed here and a type 5 event is posted, so other lists holding
     * the same id remove it through onEssayChange.
     */
    fun refreshEssay() {
        val b = adapter.getItem(selectedPosition)
        val url = ApiUrls.refreshNoteUrl
        val params = ArrayMap<String, Any?>()
        params["id"] = b.id
        loading()
        HttpClient.post(this, url, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                adapter.remove(b)
                ignoreNextChange = true
                EventBus.getDefault().post(EssayEvent(5, b))
            }

            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }
        })
    }

    /**
     * 点赞
     */
    fun toggleLike(b: View) {
        // The like state is flipped from the local isLikes at response time, and the count never
        // goes below zero. For example, isLikes 1 with likeCount 3 becomes 0 and 2, while isLikes
        // 0 with likeCount 3 becomes 1 and 4. The view must be a TextView for bindPraise.
        val entity = adapter.getItem(selectedPosition)
        val url = ApiUrls.noteLikeUrl
        val params = ArrayMap<String, Any?>()
        params["newsId"] = entity.newsId
        loading()
        HttpClient.post(this, url, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                var isLike = 0
                if (entity.isLikes == 1) {
                    if (entity.likeCount > 0) {
                        entity.likeCount = entity.likeCount - 1
                    }
                } else {
                    isLike = 1
                    entity.likeCount = entity.likeCount + 1
                }
                entity.isLikes = isLike
                adapter.bindPraise(b as TextView, entity)
                ignoreNextChange = true
                EventBus.getDefault().post(EssayEvent(1, entity))
            }

            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }
        })
    }

    /**
     * Sends only the selected entity's id as mvNoteIds for the label linkId. On success, the
     * entity is removed locally, and no event is posted.
     */
    fun removeCheckedItemsLabel() {
        val entity = adapter.getItem(selectedPosition)
        val url = ApiUrls.removeLabelNotesUrl
        val params = ArrayMap<String, Any?>()
        params["labelId"] = linkId
        params["mvNoteIds"] = entity.id
        loading()
        HttpClient.post(this, url, params, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                ToastUtils.show(getHostActivity(), "删除成功")
                adapter.remove(entity)
            }
        })
    }

    /**
     * Before setupList, the header is only stored; after it, the header is added to the adapter at
     * once.
     */
    fun setHeaderView(header: View) {
        headerView = header
        if (loader != null) {
            adapter.addHeaderView(header)
        }
    }

    /**
     * The adapter keyword is updated only once the list exists, while searchValue is stored in
     * either case, so the first load already uses it. A reload happens only when the value
     * actually changes.
     */
    fun setSearchValue(r: String?) {
        if (loader != null) {
            adapter.keyword = r
        }
        if (searchValue != r) {
            searchValue = r
            loader?.reload()
        }
    }

    /**
     * The date is stored in either case, and a reload happens only when it changes and the loader
     * exists.
     */
    fun setDate(q: String?) {
        if (date != q) {
            date = q
            loader?.reload()
        }
    }

    fun showCannotDeleteTip() {
        val builder = AlertDialog.Builder(getHostActivity())
        builder.setTitle("提示：")
        builder.setMessage("正在参赛的作品不能删除")
        builder.setCancelable(true)
        builder.setPositiveButton(
            "我知道了",
            null
        )
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Ignored until setupList has created the adapter and loader.
     */
    fun setSelectable(selectable: Boolean) {
        if (loader != null) {
            adapter.setCheckMode(selectable)
        }
    }

    /**
     * Reads the "list" field as a string and converts it into entities; getString throws
     * JSONException when the field is missing. The empty view is hidden only when both the new
     * page and the current adapter data are empty, and is shown otherwise.
     */
    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<Any> {
        val list = jo.getString("list")
        val list1 = JsonUtils.fromJsonList(
            list,
            MedicalEssayEntity::class.java
        )
        if (mode == 5 && keyword != null) {
            val newKeyword = keyword
            val filtered = list1.filter { it.id == newKeyword }
            filtered.forEach { it.setChecked(true) }
        }
        emptyView?.visibility =
            if (list1.isEmpty() && (adapter.getData().isEmpty())
            ) View.GONE else View.VISIBLE
        return list1
    }

    /**
     * 预览图片
     */
    fun previewImages(entity: MedicalEssayEntity, position: Int = 0) {
        // noteImgs is a comma-separated list of images. A null or empty value returns without
        // opening the preview; otherwise each part becomes one ContentNode, and position picks the
        // first image shown.
        val noteImgs = entity.noteImgs
        if (noteImgs == null || noteImgs.isEmpty()) {
            return
        }
        val split = noteImgs.split(",")
        val list1 = java.util.ArrayList<ContentNode>()
        for (value in split) {
            list1.add(ContentNode(value))
        }
        startActivity(
            Intent(getHostActivity(), PicturePreviewV2Activity::class.java)
                .putExtra("position", position)
                .putExtra("list", list1)
        )
    }

    /**
     * Fills the request parameters and returns the URL for the current mode. For example, mode 2
     * with linkId "7" returns labelNoteListUrl + "/7/1", and mode 5 also adds linkId as matchId.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        if (!(searchValue == null || searchValue!!.isEmpty())) {
            map["searchValue"] = searchValue
        }
        if (!(date == null || date!!.isEmpty())) {
            map["date"] = date
        }
        if (mode == 1) {
            return ApiUrls.collectNoteListUrl
        } else if (mode == 2) {
            return ApiUrls.labelNoteListUrl + "/" + linkId + "/1"
        } else if (mode == 3) {
            return ApiUrls.labelNoteListUrl + "/" + linkId + "/0"
        } else if (mode == 5) {
            map["matchId"] = linkId
            return ApiUrls.matchNoteSelectListUrl
        }
        return ApiUrls.workNoteListUrl
    }

    /**
     * Sets the flag on every loaded item and redraws the whole list.
     */
    fun setAllChecked(checked: Boolean) {
        val data = adapter.getData()
        data.forEach { it.setChecked(checked) }
        adapter.notifyDataSetChanged()
    }

    /**
     * Pairs with the EventBus registration in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 想法信息有所变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEssayChange(event: EssayEvent) {
        // 跳过本页面自己发出的事件
        if (ignoreNextChange) {
            // Cleared here so that only one event is skipped per flag setting.
            ignoreNextChange = false
            return
        }
        // getItemOrNull is used because items may have been removed since the tap. The selected
        // item is checked first by id, and otherwise the handler scans all items for the first one
        // with the same id.
        val selected = adapter.getItemOrNull(selectedPosition)
        when (event.type) {
            0 -> {
                if (selected != null && TextUtils.equals(
                        selected.id,
                        event.entity.id
                    )
                ) {
                    adapter.getItem(selectedPosition).copyInfo(event.entity)
                    // Adapter positions count the header, so one is added to the data index when a
                    // header is present.
                    adapter.notifyItemChanged(if (adapter.hasHeaderLayout()) selectedPosition + 1 else selectedPosition)
                } else {
                    for (i in 0 until adapter.getData().size) {
                        val thoughtEntity = adapter.getItem(i)
                        if (TextUtils.equals(thoughtEntity.id, event.entity.id)) {
                            thoughtEntity.copyInfo(event.entity)
                            adapter.notifyItemChanged(if (adapter.hasHeaderLayout()) i + 1 else i)
                            break
                        }
                    }
                }
            }

            // Type 1 syncs likes, and the row is redrawn only when syncLikeState reports a change.
            1 -> {
                if (selected != null && TextUtils.equals(
                        selected.id,
                        event.entity.id
                    )
                ) {
                    if (syncLikeState(adapter.getItem(selectedPosition), event.entity)) {
                        adapter.notifyItemChanged(if (adapter.hasHeaderLayout()) selectedPosition + 1 else selectedPosition)
                    }
                } else {
                    for (i in 0 until adapter.getData().size) {
                        val thoughtEntity = adapter.getItem(i)
                        if (TextUtils.equals(thoughtEntity.id, event.entity.id)) {
                            if (syncLikeState(thoughtEntity, event.entity)) {
                                adapter.notifyItemChanged(if (adapter.hasHeaderLayout()) i + 1 else i)
                            }
                            break
                        }
                    }
                }
            }

            // Type 2 syncs the favourite mark only in modes 0 and 2; other modes ignore it.
            2 -> if (mode == 0 || mode == 2) {
                if (selected != null && TextUtils.equals(
                        selected.id,
                        event.entity.id
                    )
                ) {
                    if (adapter.getItem(selectedPosition).isMark != event.entity.isMark) {
                        adapter.getItem(selectedPosition).isMark = event.entity.isMark
                        adapter.notifyItemChanged(if (adapter.hasHeaderLayout()) selectedPosition + 1 else selectedPosition)
                    }
                } else {
                    for (i in 0 until adapter.getData().size) {
                        val thoughtEntity = adapter.getItem(i)
                        if (TextUtils.equals(thoughtEntity.id, event.entity.id)) {
                            if (thoughtEntity.isMark != event.entity.isMark) {
                                thoughtEntity.isMark = event.entity.isMark
                                adapter.notifyItemChanged(if (adapter.hasHeaderLayout()) i + 1 else i)
                            }
                            break
                        }
                    }
                }
            }

            // The loop stops right after the removal, so it does not go on iterating over the list
            // it just changed.
            5 -> for (entity in adapter.getData()) {
                if (TextUtils.equals(entity.id, event.entity.id)) {
                    adapter.remove(entity)
                    break
                }
            }

            // Types 6 and 10 reload the whole list; event types not handled here are ignored.
            6, 10 -> loader?.reload()
        }
    }

    /**
     * 同步点赞状态
     */
    fun syncLikeState(self: MedicalEssayEntity, event: MedicalEssayEntity): Boolean {
        // The count is copied only when the like flag differs, and the return value tells the
        // caller whether to redraw. For example, self with isLikes 0 and count 3, against an event
        // with isLikes 1 and count 4, becomes 1 and 4 and returns true.
        if (self.isLikes != event.isLikes) {
            self.likeCount = event.likeCount
            self.isLikes = event.isLikes
            return true
        }
        return false
    }

    /**
     * 显示删除评论框
     */
    fun showDeleteCommentDialog(entity: MedicalEssayEntity, position: Int) {
        // A new bottom sheet is created on each call and replaces the field, which the cancel and
        // delete handlers use to dismiss it.
        val commentView = LayoutInflater.from(activity)
            .inflate(R.layout.view_moments_del_comment, null)
        commentDeleteDialog = BottomSheetDialog(activity!!, R.style.BottomSheetDialog)
        commentDeleteDialog!!.setContentView(commentView)
        val cancel = commentView.findViewById<TextView>(R.id.tv_cancel)
        val del = commentView.findViewById<TextView>(R.id.tv_del)
        cancel.setOnClickListener { v -> onDeleteCancel() }
        del.setOnClickListener { v -> onDeleteConfirmed(entity, position) }
        commentDeleteDialog?.show()
    }

    private fun onDeleteConfirmed(
        entity: MedicalEssayEntity,
        position: Int,
    ) {
        commentDeleteDialog?.dismiss()
        // Passes on the position captured at long press; deleteEssay removes the item at that
        // position when the response arrives.
        deleteEssay(entity.id!!, position)
    }

    private fun onDeleteCancel() {
        commentDeleteDialog?.dismiss()
    }

    /**
     * 删除文章
     */
    fun deleteEssay(essayId: String, position: Int) {
        // On success, the item is removed by data index; no event is posted to other lists.
        val url = ApiUrls.noteDelUrl
        val params = ArrayMap<String, Any?>()
        params["id"] = essayId
        loading()
        HttpClient.post(this, url, params, object : HttpClient.Listener {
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

    fun removeCheckedItems() {
        // The loop walks backwards so that each removeAt does not shift items not yet visited.
        // With checked items at 1 and 2, removing 2 and then 1 removes both, whereas a forward
        // walk would skip the item that moves into index 1. Only the local list is changed.
        for (i in adapter.getData().size - 1 downTo 0) {
            val entity = adapter.getData()[i] as MedicalEssayEntity
            if (entity.isChecked()) {
                adapter.removeAt(i)
            }
        }
    }

}
