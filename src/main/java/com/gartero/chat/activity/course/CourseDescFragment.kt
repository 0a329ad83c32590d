/*
 * Shows a course's description together with a short preview of its comments. initData registers
 * with EventBus and builds the comment adapter on rv_comment. It then adds a footer that posts
 * CourseToComment when tapped, and starts two independent requests: one for the course and one for
 * the first comments page. refresh and the CourseNewComment event reload only the comment preview
 * and its total; the description is loaded once.
 */
package com.gartero.chat.activity.course

import app.course.CourseCommentAdapter
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.CourseCommentEntity
import com.gartero.chat.entity.CourseEntity
import com.gartero.chat.event.CourseNewComment
import com.gartero.chat.event.CourseToComment
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.databinding.FooterCourseDescCommentBinding
import network.HttpClient
import json.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Argument key shared by newInstance and initData for the course id.
 */
private const val COURSE_ID_KEY = "courseId"

class CourseDescFragment : BaseRefreshFragment() {
    private var extraText: String? = null
    private var courseId: String? = null
    private var commentAdapter: CourseCommentAdapter? = null
    private var binding: FooterCourseDescCommentBinding? = null
    private var course: CourseEntity? = null
    private var comments: List<CourseCommentEntity>? = null

    override fun getLayoutId(): Int
        = R.layout.fragment_course_desc

    /**
     * setupCommentList must precede setupBinding; in the other order commentAdapter is still null
     * and the footer is silently never added.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        courseId = arguments?.getString(COURSE_ID_KEY)

        setupCommentList()
        setupBinding()
        loadCourse()
        loadComments()
    }

    override fun refresh() {
        loadComments()
    }

    /**
     * Tapping the footer text only posts CourseToComment; another subscriber decides what happens.
     */
    private fun setupBinding() {
        binding = FooterCourseDescCommentBinding.inflate(layoutInflater)
        commentAdapter?.addFooterView(binding!!.root)
        binding?.commentText?.setOnClickListener { EventBus.getDefault().post(CourseToComment()) }
    }

    /**
     * Does nothing until loadCourse has stored a course; the !! throws if the view is gone or
     * lacks tv_desc.
     */
    private fun updateDescription() {
        course?.let {
            view?.findViewById<TextView>(R.id.tv_desc)!!.text = it.getDescription()
        }
    }

    /**
     * Asks for page 1 with pageSize 2 and replaces the adapter's items with the result. The count
     * shown comes from totalNum, not the list size: with totalNum 37 the screen shows "37" beside
     * at most the returned preview items.
     */
    private fun loadComments() {
        HttpClient.post(
            this,
            ApiUrls.courseCommentListUrl,
            mapOf(
                "page" to 1,
                "pageSize" to 2,
                "courseId" to courseId,
                "arg" to "d"
            ),
            object : HttpClient.Listener {
                override fun onFailure(error: String?) {
                    hideLoading()
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                    hideLoading()
                    comments = JsonUtils.fromJsonList<CourseCommentEntity>(
                        jsonObject.getJSONObject("data").getString("list"), CourseCommentEntity::class.java
                    )
                    commentAdapter?.setList(comments)
                    val num = jsonObject.getJSONObject("data").getInt("totalNum")
                    view?.findViewById<TextView>(R.id.tv_comment_num)!!.text = num.toString()
                }
            })
    }

    /**
     * Fetches the course by id, stores it in course, and then renders its description.
     */
    private fun loadCourse() {
        HttpClient.post(
            this,
            ApiUrls.courseOneUrl,
            mapOf("id" to courseId),
            object : HttpClient.Listener {
                override fun onFailure(error: String?) {
                    hideLoading()
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                    hideLoading()
                    course = JsonUtils.fromJson(jsonObject.getString("data"), CourseEntity::class.java)
                    updateDescription()
                }
            })
    }

    /**
     * Creates the adapter from comments, which is still null at this point, and attaches it only
     * if the view and rv_comment exist.
     */
    private fun setupCommentList() {
        commentAdapter = CourseCommentAdapter(getHostActivity(), comments)
        view?.findViewById<RecyclerView>(R.id.rv_comment)?.apply {
            layoutManager = CustomLinearLayoutManager(this@CourseDescFragment.getHostActivity())
            adapter = commentAdapter
        }
    }

    /**
     * Matches the register call in initData.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A comment posted elsewhere reloads the preview and its count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewComment(event: CourseNewComment) {
        refresh()
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CourseDescFragment.
         */
        @JvmStatic
        fun newInstance(param1: String?, param2: String): CourseDescFragment {
            // param1 becomes the course id; if null, the requests carry a null id.
            val fragment = CourseDescFragment()
            val args = Bundle()
            args.putString(COURSE_ID_KEY, param1)
            args.putString(PARAM2_KEY, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
