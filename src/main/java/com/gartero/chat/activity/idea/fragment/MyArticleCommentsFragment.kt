/*
 * Lists the user's own article comments page by page, and lets the user open the commented article
 * or delete a comment. setupRecyclerView builds the adapter and RecyclerView and hands both to a
 * PagingHelper, with this fragment as its LoadMoreDataSource. buildUrl supplies the request URL
 * and its parameters, and parseList decodes each page's "list" field. refresh reloads through the
 * helper. A delete goes through a bottom-sheet confirmation, then a POST, and on success the row
 * is removed from the adapter without reloading.
 */
package com.gartero.chat.activity.idea.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.adapter.MyArticleCommentsAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.find.NewsDetailActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.MyArticleCommentsEntity
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

class MyArticleCommentsFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    /**
     * Only buildUrl reads this. Setting it does not reload the list, so the new value applies on
     * the next request built through buildUrl.
     */
    private var searchValue: String? = null
    private var pagingHelper: PagingHelper<MyArticleCommentsEntity, MyArticleCommentsAdapter>? =
        null
    private var comments: MutableList<MyArticleCommentsEntity>? =
        null
    private var commentAdapter: MyArticleCommentsAdapter? = null
    var param1: String? = null
    var param2: String? = null
    override fun getLayoutId(): Int
        = R.layout.fragment_my_article_comments

    override fun initData() {
        setupRecyclerView()
    }

    override fun refresh() {
        pagingHelper?.reload()
    }

    private fun setupRecyclerView() {
        val activity = mActivity
        commentAdapter = MyArticleCommentsAdapter(activity, comments)
        // These ids must be registered, or the child-click listener below never fires for those
        // views.
        commentAdapter?.addChildClickViewIds(R.id.tv_zn_title, R.id.ib_more)
        commentAdapter?.setOnItemChildClickListener { _, view, p ->
            when (view.id) {
                R.id.tv_zn_title -> {
                    // A null item at this position puts a null "newsId" extra into the intent.
                    startActivity(Intent(mActivity, NewsDetailActivity::class.java).putExtra("newsId", commentAdapter?.getItem(p)?.newsId))
                }
                R.id.ib_more -> {
                    // The more button and a long press lead to the same delete confirmation.
                    showDeleteDialog(commentAdapter?.getItem(p)!!, p)
                }

            }
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        commentAdapter?.setOnItemLongClickListener { _, _, p -> showDeleteDialog(commentAdapter!!.getItem(p), p)
            true
        }
        var rvRecycle: RecyclerView? = null
        rvRecycle = requireView().findViewById(R.id.rv_recycle)
        rvRecycle!!.setLayoutManager(CustomLinearLayoutManager(activity))
        rvRecycle!!.setAdapter(commentAdapter)
        // pagingHelper stays null until this runs, so a refresh before initData does nothing
        // because of the safe call.
        pagingHelper = PagingHelper(commentAdapter!!, rvRecycle, this, 14)
    }

    /**
     * Replaced on every showDeleteDialog call, so only the most recently opened sheet is held.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    private fun showDeleteDialog(
        entity: MyArticleCommentsEntity,
        position: Int
    ) {
        val view = LayoutInflater.from(mActivity).inflate(R.layout.view_moments_del_comment, null)
        bottomSheetDialog = BottomSheetDialog(mActivity, R.style.BottomSheetDialog)
        bottomSheetDialog?.setContentView(view)
        val cancel = view.findViewById<TextView>(R.id.tv_cancel)
        val ok = view.findViewById<TextView>(R.id.tv_del)
        cancel.setOnClickListener { v: View? ->
            bottomSheetDialog?.dismiss()
        }
        // The sheet is dismissed before the request starts. The entity's id is required here, and
        // the position is the one captured when the sheet opened.
        ok.setOnClickListener { v: View? ->
            bottomSheetDialog?.dismiss()
            deleteComment(entity.id!!, position)
        }
        bottomSheetDialog?.show()
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): MutableList<*> = JsonUtils.fromJsonList(jo.getString("list"), MyArticleCommentsEntity::class.java)

    /**
     * For example, a searchValue of "abc" adds searchValue=abc to the map. A null or "" value adds
     * nothing and leaves the list unfiltered. The URL returned is the same in every case.
     */
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        if(!searchValue.isNullOrEmpty()){
            map["searchValue"] = searchValue!!
        }
        return ApiUrls.myCommentListUrl
    }

    /**
     * Calling this with no argument clears the filter.
     */
    fun setSearchValue(value: String? = null) {
        this.searchValue = value
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): MyArticleCommentsFragment {
            val fragment = MyArticleCommentsFragment()
            val args = Bundle()
            args.putString("", param1)
            args.putString("", param2)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun deleteComment(id: String, p: Int) {
        val params: MutableMap<String, Any?> = ArrayMap()
        params["id"] = id
        // Both callbacks call hideLoading, so the indicator is cleared whether the delete succeeds
        // or fails.
        loading()
        HttpClient.post(
            this,
            ApiUrls.delCommentUrl,
            params,
            object : HttpClient.Listener {
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    hideLoading()
                    // Removes the row locally by the captured position instead of fetching the
                    // page again.
                    commentAdapter?.removeAt(p)
                }

                override fun onFailure(msg: String) {
                    // On failure the server message is shown in a toast and the list is left
                    // unchanged.
                    hideLoading()
                    ToastUtil.toastShortMessage(msg)
                }
            })
    }
}
