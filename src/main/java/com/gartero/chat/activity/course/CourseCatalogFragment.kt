/*
 * Shows a course's catalog as a paged list and opens a chapter when the user taps it. newInstance
 * stores the course id in the arguments, and initData reads it back before building the adapter
 * and PagingHelper. PagingHelper then pulls pages through this class's LoadMoreDataSource methods:
 * buildUrl supplies the endpoint and courseId, and parseList turns each response into entities. A
 * tap reaches openChapter through the adapter callback. openChapter asks the server whether the
 * chapter may be opened. An empty result posts a purchase event, and any other result opens the
 * chapter's video in a web view and reports the chapter.
 */
package com.gartero.chat.activity.course

import app.course.CourseCatalogAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.callback.CourseCatalogCallback
import com.gartero.chat.entity.CourseCatalogEntity
import com.gartero.chat.event.CourseBuyEvent
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import app.main.AppJumpHelper
import kotlinx.android.synthetic.main.fragment_course_catalog.*
import network.HttpClient
import org.json.JSONObject

class CourseCatalogFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource, CourseCatalogCallback {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Stays null until initData runs; buildUrl and openChapter both send it as the request's
     * courseId.
     */
    private var courseId: String? = null
    /**
     * Null until initAdapter runs, so refresh does nothing before initData.
     */
    var pagingLoader: PagingHelper<CourseCatalogEntity, CourseCatalogAdapter>? = null
    /**
     * Set in initAdapter; openChapter reads its data list to find the tapped chapter, so initData
     * must run before any tap.
     */
    private lateinit var mAdapter: CourseCatalogAdapter
    /**
     * Passed to the adapter only when it is built, so only a value set before initData reaches the
     * list.
     */
    var catalogList: List<CourseCatalogEntity>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_catalog
    }

    private fun initAdapter() {
        val catalogAdapter = CourseCatalogAdapter(getHostActivity(), catalogList)
        // Routes chapter taps back to onCourseCatalogClickEvent on this fragment.
        catalogAdapter.callback = this
        mAdapter = catalogAdapter
        // With no view yet the adapter is not attached here, but PagingHelper is still built with
        // the same reference.
        rv_recycler?.let {
            it.layoutManager = CustomLinearLayoutManager(getHostActivity())
            it.adapter = mAdapter
        }
        pagingLoader = PagingHelper(
            mAdapter,
            rv_recycler,
            this,
            14
        )
    }

    /**
     * The course id must be read before initAdapter, because PagingHelper's requests call
     * buildUrl, which reads courseId.
     */
    override fun initData() {
        courseId = arguments?.getString(courseIdKey)
        initAdapter()
    }

    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        // PagingHelper passes in the request parameter map; the course id is added to it on each
        // page request.
        map["courseId"] = courseId
        return ApiUrls.courseOneDirectoryUrl
    }

    override fun parseList(jo: JSONObject): List<*> {
        // Each page's entities come from the response's "list" field; a missing field makes
        // org.json throw.
        return JsonUtils.fromJsonList(
            jo.getString("list"),
            CourseCatalogEntity::class.java
        )
    }

    override fun refresh() {
        pagingLoader?.reload()
    }

    override fun onCourseCatalogClickEvent(groupPosition: Int, childPosition: Int) {
        openChapter(groupPosition, childPosition)
    }

    private fun openChapter(groupPosition: Int, childPosition: Int) {
        loading()
        HttpClient.post(this, ApiUrls.openAiGUrl, mapOf("courseId" to courseId, "arg" to "b"), object : HttpClient.Listener {
            override fun onFailure(errorMsg: String?) {
                hideLoading()
            }


            // groupPosition picks a catalog group and childPosition picks a chapter in that
            // group's courseChaptersList; both are read only when the response arrives.
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                hideLoading()
                val dataInfo = jsonObject.getJSONObject("data")
                val result = dataInfo.getString("result")
                // org.json's getString returns the text "null" for a JSON null, so that text and
                // an empty string both count as no access.
                if (TextUtils.isEmpty(result) || TextUtils.equals("null", result)) {
                    EventBus.getDefault().post(CourseBuyEvent(1))
                    return
                }
                // If courseChaptersList is null, the url and title extras are null.
                startActivity(
                    Intent(
                        getHostActivity(),
                        MyWebViewActivity::class.java
                    ).putExtra("url", mAdapter.data[groupPosition].courseChaptersList?.get(childPosition)?.video).putExtra("hasMore", false).putExtra(
                        "title",
                        mAdapter.data[groupPosition].courseChaptersList?.get(childPosition)?.chaptersName
                    ).putExtra("isCourse", true)
                )
                // Runs only after the web view has been started, and reports the course, directory
                // and chapter ids of the same tapped entry.
                AppJumpHelper.reportCourseChapter(getHostActivity(),
                    courseId,
                    mAdapter.data[groupPosition].courseChaptersList?.get(childPosition)?.directoryId,
                    mAdapter.data[groupPosition].courseChaptersList?.get(childPosition)?.id
                )
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Course id.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CourseCatalogFragment.
         */
        @JvmStatic
        fun newInstance(param1: String?, param2: String): CourseCatalogFragment {
            val fragment = CourseCatalogFragment()
            val args = Bundle()
            // initData reads this key back into courseId.
            args.putString(courseIdKey, param1)
            args.putString(param2Key, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
