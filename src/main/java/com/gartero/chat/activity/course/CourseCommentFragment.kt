/*
 * Shows a course's comments as a paged list, with a header card above it that holds rating totals
 * and the viewer's latest comment. initData registers with EventBus, builds the main adapter and
 * its PagingHelper, and inflates the header into that adapter. It then starts a comment check and
 * a stats request, which finish independently. checkCommentPermission has two modes: in init mode
 * it either hides the header's comment area or goes on to fetch the latest comment; in button mode
 * it either posts CourseBuyEvent or opens PostCourseCommentActivity. Purchase and new-comment bus
 * events re-run these requests until onDestroy unregisters the fragment.
 */
package com.gartero.chat.activity.course

import app.course.CourseCommentAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.CourseCommentEntity
import com.gartero.chat.event.CourseBuyEvent
import com.gartero.chat.event.CourseBuySuccessEvent
import com.gartero.chat.event.CourseNewComment
import com.gartero.chat.utils.PagingHelper
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.databinding.HeaderCourseCommentTopBinding
import network.HttpClient
import json.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Argument key under which newInstance stores the course id and initData reads it back.
 */
private const val COURSE_ID_KEY = "courseId"

class CourseCommentFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    private var extraLabel: String? = null
    private var extraText: String? = null
    private var courseId: String? = null
    private var commentList: List<CourseCommentEntity>? = null
    private var comments: List<CourseCommentEntity>? = null
    private lateinit var mMyAdapter: CourseCommentAdapter
    private var binding: HeaderCourseCommentTopBinding? = null
    private var loadMoreHelper: PagingHelper<CourseCommentEntity, CourseCommentAdapter>? = null
    override fun getLayoutId(): Int
        = R.layout.fragment_course_comment

    private lateinit var mAdapter: CourseCommentAdapter

    /**
     * setupAdapter must run before setupViews, because setupViews adds the header to the lateinit
     * mAdapter and would throw UninitializedPropertyAccessException otherwise; registration comes
     * first so bus events arriving while requests run are received.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        courseId = arguments?.getString(COURSE_ID_KEY)
        setupAdapter()
        setupViews()
        checkCommentPermission(true)
        loadCommentStats()
    }

    /**
     * Reloads only the paged list through the helper; the header's stats and latest comment are
     * reloaded separately, as in onNewComment.
     */
    override fun refresh() {
        loadMoreHelper?.reload()
    }

    /**
     * Takes the "list" array of a page response; JSONObject.getString throws JSONException when
     * that key is absent.
     */
    override fun parseList(jo: JSONObject): List<Any> {
        return JsonUtils.fromJsonList(jo.getString("list"), CourseCommentEntity::class.java)
    }

    /**
     * Fills the shared parameter map in place with arg "d" and the course id, and returns the list
     * endpoint to post it to.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        map.put("arg", "d")
        map.put("courseId", courseId)
        return ApiUrls.courseCommentListUrl
    }

    /**
     * loadExisting is true on init and after a purchase, and false from the write-comment button.
     * An empty result, or the text "null" that JSONObject.getString returns for a JSON null, takes
     * the negative branch.
     */
    private fun checkCommentPermission(loadExisting: Boolean = false) {
        HttpClient.post(
            this,
            ApiUrls.openAiGUrl,
            mapOf(
                "courseId" to courseId,
                "arg" to "b"
            ),
            object : HttpClient.Listener {
                // Only the loading indicator is cleared; the header keeps whatever state it had.
                override fun onFailure(error: String?) {
                    hideLoading()
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                    hideLoading()
                    val result = jsonObject.getJSONObject("data").getString("result")
                    if (TextUtils.isEmpty(result) || TextUtils.equals("null", result)) {
                        // Init mode, negative result: both the label and the empty-state group are
                        // hidden, so the header shows only the stats.
                        if (loadExisting) {
                            binding?.tvFive?.visibility = View.GONE
                            binding?.group?.visibility = View.GONE
                        } else {
                            // Button mode, negative result: no screen opens here; the event is
                            // left for another subscriber.
                            EventBus.getDefault().post(CourseBuyEvent(2))
                        }
                    } else if (loadExisting) {
                        // Init mode, positive result: the header is filled from a second request.
                        loadLatestComment()
                    } else {
                        startActivity(
                            Intent(getHostActivity(), PostCourseCommentActivity::class.java).putExtra(
                                "courseId",
                                courseId
                            )
                        )
                    }
                }
            })
    }

    /**
     * Requests four totals with arg "e" and writes them into the header. Failures are ignored,
     * leaving the previous text. An empty value shows "--": sumnrsy "" displays "--", while "4.5"
     * displays "4.5".
     */
    private fun loadCommentStats() {
        HttpClient.post(
            this,
            ApiUrls.openAiGUrl,
            mapOf(
                "courseId" to courseId,
                "arg" to "e"
            ),
            object : HttpClient.Listener {
                override fun onFailure(error: String?) {
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                    val data = jsonObject.getJSONObject("data")
                    val sumCourse = data.getString("sumCourse")
                    val sumnrsy = data.getString("sumnrsy")
                    val sumtsyd = data.getString("sumtsyd")
                    val sumljqx = data.getString("sumljqx")
                    binding?.tvSeven?.text = if (TextUtils.isEmpty(sumCourse)) "--" else sumCourse
                    binding?.tvTwo?.text = if (TextUtils.isEmpty(sumnrsy)) "--" else sumnrsy
                    binding?.tvEight?.text = if (TextUtils.isEmpty(sumtsyd)) "--" else sumtsyd
                    binding?.tvThree?.text = if (TextUtils.isEmpty(sumljqx)) "--" else sumljqx
                }
            })
    }

    /**
     * Requests the latest comment with arg "c". A present, non-null "data" object shows that one
     * comment in the header list; otherwise the empty-state group is shown and the list hidden.
     */
    private fun loadLatestComment() {
        HttpClient.post(
            this,
            ApiUrls.openAiGUrl,
            mapOf(
                "courseId" to courseId,
                "arg" to "c"
            ),
            object : HttpClient.Listener {
                override fun onFailure(error: String?) {
                    hideLoading()
                }

                override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any>?) {
                    hideLoading()
                    if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                        binding?.tvFive?.visibility = View.VISIBLE
                        binding?.group?.visibility = View.GONE
                        binding?.rvComments?.visibility = View.VISIBLE
                        val entity = JsonUtils.fromJson(
                            jsonObject.getString("data"),
                            CourseCommentEntity::class.java
                        )
                        // Each success builds a new one-element adapter, replacing the one set in
                        // setupViews rather than updating it.
                        comments = mutableListOf(entity)
                        val latestAdapter = CourseCommentAdapter(getHostActivity(), comments)
                        binding?.rvComments?.layoutManager = CustomLinearLayoutManager(getHostActivity())
                        binding?.rvComments?.adapter = latestAdapter
                    } else {
                        binding?.tvFive?.visibility = View.VISIBLE
                        binding?.group?.visibility = View.VISIBLE
                        binding?.rvComments?.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * The header is inflated without a parent and added to the main adapter, so it scrolls with
     * the comment list. mMyAdapter starts from comments, which is null until loadLatestComment
     * assigns it.
     */
    private fun setupViews() {
        binding = HeaderCourseCommentTopBinding.inflate(layoutInflater)
        mAdapter.addHeaderView(
            binding!!.root
        )
        mMyAdapter = CourseCommentAdapter(getHostActivity(), comments)
        binding?.rvComments?.run {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            adapter = mMyAdapter
        }
        binding?.run {
            // The button is looked up in the fragment's own layout, not the header binding; a tap
            // runs the check in button mode.
            this@CourseCommentFragment.view?.findViewById<View>(R.id.btn_write_comment)?.setOnClickListener { checkCommentPermission() }
        }
    }

    /**
     * After a purchase the check re-runs in init mode, so the header can switch from hidden to
     * showing the latest comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCourseBuySuccessEvent(event: CourseBuySuccessEvent) {
        checkCommentPermission(true)
    }

    /**
     * Unregistering here matches the register call in initData; it is not done in onDestroyView.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reloads the list, the latest comment and the stats as three independent requests that may
     * complete in any order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewComment(event: CourseNewComment) {
        refresh()
        loadLatestComment()
        loadCommentStats()
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CourseCommentFragment.
         */
        @JvmStatic
        fun newInstance(param1: String?, param2: String): CourseCommentFragment {
            // If param1 is null, courseId stays null and is sent as null in every request map.
            val fragment = CourseCommentFragment()
            val args = Bundle()
            args.putString(COURSE_ID_KEY, param1)
            args.putString(PARAM2_KEY, param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Binds the main adapter to rv_recycler and gives the paging helper this fragment as its data
     * source. It needs the fragment's view to exist already; the !! below throws
     * NullPointerException if the view or rv_recycler is missing.
     */
    private fun setupAdapter() {
        mAdapter = CourseCommentAdapter(getHostActivity(), commentList)
        // Item clicks are intentionally ignored
        mAdapter.setOnItemClickListener { _, _, _ -> }
        view?.findViewById<RecyclerView>(R.id.rv_recycler)?.apply {
            layoutManager = CustomLinearLayoutManager(this@CourseCommentFragment.getHostActivity())
            adapter = mAdapter
        }

        val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_recycler)!!
        loadMoreHelper = PagingHelper<CourseCommentEntity, CourseCommentAdapter>(
            mAdapter,
            recyclerView,
            this,
            14
        )
    }
}
