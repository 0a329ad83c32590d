/*
 * Shows a paged list of courses, with this fragment acting as the data source for PagingHelper:
 * buildUrl picks the endpoint and query parameters, and parseList turns each response's "list"
 * field into CourseEntity items. The businessType argument is stored by newInstance and read back
 * in initView. It chooses between the course-page and comment-list endpoints, and it allows rows
 * to be removed when it equals "2". search stores a keyword and reloads, so the next buildUrl call
 * sends it. Removing a row asks for confirmation, posts the request, drops the row locally and
 * reloads the list once it is empty.
 */
package com.gartero.chat.activity.course

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.CourseEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.widget.CustomDialog
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.course.CourseAdapter
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

class CourseListFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    private var businessType: String? = null
    private var param2: String? = null
    private var dataList: MutableList<CourseEntity>? = null
    private var adapter: CourseAdapter? = null
    private var loader: PagingHelper<CourseEntity, CourseAdapter>? = null
    private var keyWord: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_list
    }

    override fun initView() {
        val args = arguments
        // This must be read before setupList, which copies businessType into the adapter once; a
        // later change to this field does not reach the adapter's type.
        businessType = args?.getString("businessType")
        setupList()
    }

    override fun refresh() {
        loader?.reload()
    }

    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<Any> {
        // getString throws JSONException when the response has no "list" key, so a page without it
        // never reaches the adapter.
        val entityList = JsonUtils.fromJsonList(jo.getString("list"), CourseEntity::class.java)
        return entityList
    }

    private fun deleteCourse(id: String?, pos: Int) {
        loading()
        // The id may be null and goes into the map unchanged.
        val headers = mapOf(
            "arg" to "e",
            "id" to id
        )
        HttpClient.post(this, ApiUrls.openAiAUrlAlt, headers, object : HttpClient.Listener {
            override fun onFailure(errMsg: String?) {
                // On failure only the loading indicator is cleared; the row stays in the list.
                hideLoading()
            }

            override fun onSuccess(
                jsonObject: JSONObject,
                msg: String,
                extras: Map<String, Any>?
            ) {
                hideLoading()
                // pos is the position captured when the dialog was opened, and it is used only
                // after the request returns.
                adapter?.removeAt(pos)
                val mData = adapter?.data
                // Reload once the last item has been removed
                if (mData.isNullOrEmpty()){
                    refresh()
                }
            }
        })
    }

    /**
     * The keyword takes effect through buildUrl on the reload, which starts again from the first
     * page.
     */
    fun search(keyWord: String) {
        this.keyWord = keyWord
        refresh()
    }

    private fun setupList() {
        val hostActivity = activity
        adapter = CourseAdapter(getHostActivity(), dataList)
        adapter?.type = businessType
        adapter?.setOnItemClickListener { adapter1, view1, position ->
            startActivity(Intent(activity, CourseDetailActivity::class.java).putExtra("courseId", adapter?.getItem(position)?.id))
        }
        adapter?.addChildClickViewIds(R.id.iv_action)
        adapter?.setOnItemChildClickListener { adapter1, view, position ->
            if ("2" == businessType) {
                when (view.id) {
                    R.id.iv_action -> {
                        // The removal sends the item's chaptersHistoryId, not the course id used
                        // to open the detail screen.
                        showDeleteDialog(adapter!!.getItem(position).chaptersHistoryId, position)
                    }

                    else -> {}
                }
            }

        }
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_recycler)
        if (recyclerView != null) {
            val layoutManager = CustomLinearLayoutManager(hostActivity)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }
        // PagingHelper calls back into buildUrl and parseList on this fragment. requireView throws
        // if this runs before the fragment's view exists, so setupList must stay inside initView.
        loader = PagingHelper(adapter!!, requireView().findViewById(R.id.rv_recycler), this, 14)
    }

    override fun buildUrl(map: androidx.collection.ArrayMap<String, Any?>): String {
        // For example, search("x") with businessType "2" sends disease=x and arg=g to
        // courseCommentListUrl, while an empty keyword adds no disease entry at all.
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("disease", keyWord)
        }
        return if ("2" == businessType) {
            map.put("arg", "g")
            ApiUrls.courseCommentListUrl
        } else {
            ApiUrls.coursePageUrl
        }
    }

    private fun showDeleteDialog(chaptersHistoryId: String?, pos: Int) {
        val hostActivity = activity
        val dialog = CustomDialog(hostActivity)
        dialog
            .setMessage("是否移除该课程？\n移除后可在课程列表找回")
            .setTitle("温馨提示")
            .setPositive("确认")
            .setSingle(false)
            .setOnClickBottomListener(object : CustomDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    dialog.dismiss()
                    deleteCourse(chaptersHistoryId, pos)
                }

                override fun onNegtiveClick() {
                    dialog.dismiss()
                }
            }).show();
    }

    companion object {
        @JvmStatic
        fun newInstance(businessType: String, param2: String): CourseListFragment {
            val fragment = CourseListFragment()
            val args = Bundle()
            args.putString("businessType", businessType)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
